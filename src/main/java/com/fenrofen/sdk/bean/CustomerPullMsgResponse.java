package com.fenrofen.sdk.bean;

import java.util.List;

/** A page of pulled customer-service messages. */
public class CustomerPullMsgResponse {
    /**
     * params and params.data both start null; check each before reading the messages.
     */
    public Params params;

    public static class Params {
        public List<CustomerPullResponse> data;
    }
}

package com.fenrofen.sdk.bean;

import java.util.List;

/** The messages of one customer-service conversation. */
public class CustomerPullMsgDetailResponse {
    /**
     * Starts null and nothing here creates the list, so check before iterating.
     */
    public List<CustomerPullResponse> params;
}

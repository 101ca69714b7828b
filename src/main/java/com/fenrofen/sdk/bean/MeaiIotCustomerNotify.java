package com.fenrofen.sdk.bean;

import java.util.List;

/** A customer-service notice pushed over the IoT channel; each part's content is Base64-encoded. */
public class MeaiIotCustomerNotify {
    /**
     * Public fields with no defaults: params and the inner list are null until filled.
     */
    public Param params;

    public static class Param {
        public List<InnerParam> params;

        public static class InnerParam {
            public String content;
        }
    }
}

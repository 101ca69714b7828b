package com.fenrofen.sdk.bean;

/** One customer-service message as pulled; content arrives Base64-encoded. */
public class CustomerPullResponse {
    /**
     * Holds the encoded text as stored; decode it before showing it.
     */
    public String content;
}

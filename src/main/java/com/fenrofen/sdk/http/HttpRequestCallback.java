package com.fenrofen.sdk.http;

/** Receives the reply of one SDK request together with the id the request was given. */
public interface HttpRequestCallback {
    /**
     * StringCallback calls this for success and failure alike; the ResponseData codes tell the two
     * apart.
     */
    void callback(ResponseData data, int id);
}

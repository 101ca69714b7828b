package com.fenrofen.sdk.http;

/**
 * Text reply callback of an SDK request: the reply, good or bad, is handed on as a
 * {@link ResponseData} to the {@link HttpRequestCallback} together with the request's id.
 */
public class StringCallback {
    private final HttpRequestCallback callback;

    public StringCallback(HttpRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Success and error take the same path; a null HttpRequestCallback silently drops both.
     */
    public void onSuccess(ResponseData data, int id) {
        if (callback != null) callback.callback(data, id);
    }

    public void onError(ResponseData data, int id) {
        if (callback != null) callback.callback(data, id);
    }
}

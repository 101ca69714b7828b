package com.fenrofen.sdk.callback;


/** Result callback of the camera SDK, as its callers use it. */
public interface IPayCallback {
    /**
     * Success hands back the order id as a String.
     */
    void onSuccess(String orderId);
    void onError(int code, String message);
}

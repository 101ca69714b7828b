package com.fenrofen.sdk.callback;


/** Result callback of the camera SDK, as its callers use it. */
public interface IAdvertMark {
    /**
     * The result arrives as a raw string; parse it if you need structure.
     */
    void onSuccess(String result);
    void onError(int code, String message);
}

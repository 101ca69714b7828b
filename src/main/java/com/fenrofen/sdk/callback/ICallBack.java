package com.fenrofen.sdk.callback;

/** The error half that the SDK's result callbacks share. */
public interface ICallBack {
    /**
     * onError is the only method, so this is a functional interface and a lambda fits.
     */
    void onError(int code, String message);
}

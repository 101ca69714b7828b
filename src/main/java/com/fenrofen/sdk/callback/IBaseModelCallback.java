package com.fenrofen.sdk.callback;

/** Result callback of the camera SDK carrying one model object. */
public interface IBaseModelCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String message);

    /**
     * Forwards to onFailed, so implementers need only onFailed; overriding this bypasses it.
     */
    default void onError(int code, String message) {
        onFailed(code, message);
    }
}

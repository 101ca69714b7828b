/*
 * Generic request result callback; a failure carries a string code and message.
 */
package com.mivaro.sdk.alify.callback;

public interface IAliRequestCallback {
    void onFail(String code, String message);

    void onSuccess();
}

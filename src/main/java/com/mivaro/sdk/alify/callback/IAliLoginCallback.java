/*
 * Login result callback; a failure carries a numeric code and message.
 */
package com.mivaro.sdk.alify.callback;

public interface IAliLoginCallback {
    void onLoginFailed(int code, String message);

    void onLoginSuccess();
}

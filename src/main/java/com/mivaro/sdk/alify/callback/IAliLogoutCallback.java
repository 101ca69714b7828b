/*
 * Logout result callback; a failure carries a numeric code and message.
 */
package com.mivaro.sdk.alify.callback;

public interface IAliLogoutCallback {
    void onLogoutFailed(int code, String message);

    void onLogoutSuccess();
}

/*
 * Stand-in for the Xiaohongshu share SDK (a vendor library, not served here); the Xiaohongshu app is not on this host, so it reports the app as not installed and shares nothing.
 */
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}

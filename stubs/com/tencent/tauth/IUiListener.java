/*
 * Stand-in for the Tencent QQ open SDK (not served here); the QQ app is not on this host, so it reports QQ as not installed and every share as failed.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}

/*
 * Single-method sink that receives a tag and a message for debug logging.
 */
package com.mivaro.sdk.alify.callback;

public interface ILogCallback {
    void d(String tag, String message);
}

package com.mivaro.sdk.js_executor.jsc;

import com.facebook.react.bridge.JavaScriptModule;

/**
 * The JS side of a separate JS context: runs methodName with param and answers through
 * {@link JSCallee} under invokeKey.
 */
public interface JSCaller extends JavaScriptModule {
    void invoke(String invokeKey, String methodName, String param);
}

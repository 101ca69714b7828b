/*
 * Contract for one isolated JavaScript engine: build it from a bundle path and initial props,
 * invoke named methods with a result callback, check readiness, report its id and close it.
 */
package com.mivaro.sdk.js_executor;

import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactApplicationContext;

import java.io.Closeable;

public interface JSC extends Closeable {
    public void createExecutor(ReactApplicationContext reactApplicationContext, String bundlePath, String initProps, JavaScriptExecutorFactory mJavaScriptExecutorFactory) throws Exception;

    public void executeMethod(String methodName, String params, ExecuteCallback executeCallback);

    public boolean isReady();

    public String getId();
}

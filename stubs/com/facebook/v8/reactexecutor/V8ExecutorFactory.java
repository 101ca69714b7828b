/*
 * Stand-in for react-native-v8 (npm only, not served here): the V8 JavaScript executor factory.
 * The V8 engine is a native library, which can't load here, so create() reports that.
 */
package com.facebook.v8.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

public class V8ExecutorFactory implements JavaScriptExecutorFactory {

    @Override
    public JavaScriptExecutor create() throws Exception {
        throw new UnsupportedOperationException("the V8 engine's native library is not available");
    }

    @Override
    public void startSamplingProfiler() {
    }

    @Override
    public void stopSamplingProfiler(String filename) {
    }

    @Override
    public String toString() {
        return "V8Executor";
    }
}

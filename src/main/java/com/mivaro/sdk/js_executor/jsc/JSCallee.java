package com.mivaro.sdk.js_executor.jsc;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.mivaro.sdk.js_executor.ExecuteCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The native module a separate JS context answers through: each {@link JSCaller#invoke} call is
 * kept under its key until the JS side resolves or rejects it.
 */
public class JSCallee extends BaseJavaModule {
    private static final AtomicLong KEY_INDEX = new AtomicLong();
    private final Map<String, ExecuteCallback> callbacks = new ConcurrentHashMap<>();

    @Override
    public String getName() {
        return "JSCallee";
    }

    public String add(ExecuteCallback callback) {
        String key = "invoke_" + KEY_INDEX.incrementAndGet();
        callbacks.put(key, callback);
        return key;
    }

    /**
     * @return true if the JS side already answered under this key; otherwise the key is dropped.
     */
    public boolean checkInvokedAndRemove(String invokeKey) {
        return callbacks.remove(invokeKey) == null;
    }

    @ReactMethod
    public void resolve(String invokeKey, String result) {
        ExecuteCallback callback = callbacks.remove(invokeKey);
        if (callback != null) callback.executeSuccess(result);
    }

    @ReactMethod
    public void reject(String invokeKey, String error) {
        ExecuteCallback callback = callbacks.remove(invokeKey);
        if (callback != null) callback.executeFail(error);
    }
}

/*
 * Keeps a process-wide list of JavaScript engines, each paired with a weak reference to the React
 * context that created it, and finds them by engine id. The list is copy-on-write, so a lookup can
 * iterate while other threads add or remove entries. A lookup that finds an engine whose context
 * is gone returns null and closes and removes that entry on a new thread.
 */
package com.mivaro.sdk.js_executor;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理各个react实例的创建生命周期
 */
public final class JSCManager {
    private static final String TAG = JSCManager.class.getName();

    private final List<JSCManager.Executor> executorList = new CopyOnWriteArrayList<>();
    private static final JSCManager instance = new JSCManager();

    private JSCManager() {
    }

    public static String getTag() {
        return TAG;
    }

    public static JSCManager getInstance() {
        return instance;
    }

    /**
     * 存储Executor
     *
     * @param executor
     */
    public void addExecutor(JSCManager.Executor executor) {
        executorList.add(executor);
    }

    /**
     * 移除Executor
     */
    public void removeExecutor(JSCManager.Executor executor) {
        executorList.remove(executor);
    }

    /**
     * 根据key获取Executor
     */
    public final JSCManager.Executor getExecutor(String key) {
        // Linear scan; the first entry whose engine id matches the key is the one returned.
        for (JSCManager.Executor executor : executorList) {
            if (executor.jsc != null && executor.jsc.getId().equals(key)) {
                // A null reference, as left by close, is treated the same as a context that has
                // been collected.
                ReactApplicationContext reactApplicationContext = executor.getContextReference() == null ? null : executor.getContextReference().get();
                if (reactApplicationContext == null) {
                    // The caller gets null at once, before this cleanup has finished.
                    new Thread(() -> {
                        //context已被回收,在子线程中清除executor
                        executor.close();
                        JSCManager.getInstance().executorList.remove(executor);
                    }).start();
                    return null;
                }
                return executor;
            }
        }
        return null;
    }

    /**
     * 包含了 JSC,ModuleContext
     */
    public static class Executor {
        /**
         * Weak, so this entry does not stop the context from being garbage collected.
         */
        private Reference<ReactApplicationContext> contextReference;
        public JSC jsc = null;

        public Executor(ReactApplicationContext reactApplicationContext) {
            contextReference = new WeakReference<>(reactApplicationContext);
        }

        /**
         * A second call after a successful close only clears the reference again.
         */
        public final void close() {
            if (jsc != null) {
                try {
                    // jsc is cleared only when close succeeds; if it throws, the error is logged
                    // and jsc keeps pointing at the engine.
                    jsc.close();
                    jsc = null;
                } catch (Exception e) {
                    Log.d(JSCManager.getTag(), "close: " + e.toString());
                }
            }
            contextReference = null;
        }

        public Reference<ReactApplicationContext> getContextReference() {
            return contextReference;
        }

    }
}

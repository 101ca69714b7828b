/*
 * Runs a JavaScript bundle in its own React Native catalyst instance and lets native code call
 * named functions inside it. createExecutor registers a JSCallee native module, builds the
 * instance with JS and native-module background threads named after this object's id, loads a
 * shared base script followed by the requested bundle, and starts it. executeMethod stores the
 * callback with the callee, which hands back a key, and passes that key with the method name and
 * params to the JS-side JSCaller module. close destroys the instance, and isReady reports whether
 * the bundle has run and the instance is still alive.
 */
package com.mivaro.sdk.js_executor;

import android.os.Build;
import android.util.Log;

import com.mivaro.sdk.js_executor.jsc.JSCallee;
import com.mivaro.sdk.js_executor.jsc.JSCaller;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.MessageQueueThreadSpec;
import com.facebook.react.bridge.queue.ReactQueueConfigurationSpec;
import com.facebook.react.jscexecutor.JSCExecutorFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class JSCImpl implements JSC {

    private static final String TAG = JSCImpl.class.getName();

    /**
     * Shared by all instances; it starts at 100 and is incremented before use, so ids run jsc_101,
     * jsc_102 and so on, unique within the process.
     */
    private static final AtomicLong AtomicIndex = new AtomicLong(100);
    private final Map<String, ModuleHolder> moduleHolderMap = new HashMap<>();
    private JSCallee jsCallee = null;
    private CatalystInstanceImpl catalystInstance = null;
    private final String id;

    public JSCImpl() {
        id = "jsc_" + AtomicIndex.incrementAndGet();
    }

    @Override
    public void close() {
        if (catalystInstance != null) {
            // An instance that is already destroyed only needs its reference cleared.
            if (catalystInstance.isDestroyed()) {
                catalystInstance = null;
                return;
            }
            // The destroyed state is checked again under the lock on this object before destroy is
            // called.
            synchronized (this) {
                if (!catalystInstance.isDestroyed()) catalystInstance.destroy();
            }
            catalystInstance = null;
        }
    }

    @Override
    public final void createExecutor(ReactApplicationContext context, String bundlePath, String initProps, JavaScriptExecutorFactory mJavaScriptExecutorFactory) throws Exception {
        // Uses the supplied factory when one is given; otherwise a JSC factory gets the app
        // package name as app name and model plus brand as device name.
        JavaScriptExecutor javaScriptExecutor
                = mJavaScriptExecutorFactory != null ? mJavaScriptExecutorFactory.create()
                : new JSCExecutorFactory(context.getPackageName(), Build.MODEL + Build.BRAND).create();

        jsCallee = new JSCallee();
        String name = jsCallee.getName();
        Class clazz = jsCallee.getClass();

        // A holder already stored under the callee's name may only be replaced if it allows
        // overriding; otherwise creation fails with IllegalStateException.
        if (this.moduleHolderMap.containsKey(name)) {
            ModuleHolder oldModuleHolder = this.moduleHolderMap.get(name);
            if (!oldModuleHolder.getCanOverrideExistingModule()) {
                throw new IllegalStateException("Native module " + clazz
                        .getSimpleName() + " tried to override " + oldModuleHolder
                        .getClassName() + " for module name " + name + ". If this was your intention, set canOverrideExistingModule=true");
            }

            this.moduleHolderMap.remove(oldModuleHolder);
        }

        this.moduleHolderMap.put(name, new ModuleHolder(jsCallee));
        // The native module registry for this engine is built from this map alone.
        NativeModuleRegistry nativeModuleRegistry = new NativeModuleRegistry(context, moduleHolderMap);

        CatalystInstanceImpl.Builder catalystInstanceBuilder =
                new CatalystInstanceImpl.Builder();

        JSBundleLoader jsBundleLoader = new JSBundleLoader() {
            public final String loadScript(JSBundleLoaderDelegate delegate) {
                JSBundleLoader.createAssetLoader(context, "assets://plugin/RNExecutorBase.jx", false).loadScript(delegate);//加载公用base.js
                if (bundlePath.startsWith("assets://")) {
                    return JSBundleLoader.createAssetLoader(context, bundlePath, false).loadScript(delegate);
                }
                return JSBundleLoader.createFileLoader(bundlePath, bundlePath, false).loadScript(delegate);
            }
        };

        catalystInstanceBuilder.setJSBundleLoader(jsBundleLoader);
        // JS exceptions in this engine are only logged here and are not passed to any caller.
        catalystInstanceBuilder.setJSExceptionHandler((e) -> {
            Log.d(TAG, "handleException: " + e.toString());
        });

        String name1 = getId();
        // Native modules run on a thread named with the id and JS on one named id plus _js, e.g.
        // jsc_101 and jsc_101_js.
        MessageQueueThreadSpec backgroundThreadSpec = MessageQueueThreadSpec.newBackgroundThreadSpec(name1);

        catalystInstanceBuilder.setReactQueueConfigurationSpec(ReactQueueConfigurationSpec.builder()
                .setJSQueueThreadSpec(MessageQueueThreadSpec.newBackgroundThreadSpec(name1 + "_js"))
                .setNativeModulesQueueThreadSpec(backgroundThreadSpec)
                .build());

        catalystInstanceBuilder.setJSExecutor(javaScriptExecutor);
        catalystInstanceBuilder.setRegistry(nativeModuleRegistry);

        catalystInstance = catalystInstanceBuilder.build();

        // Set before the bundle runs, so code that executes at load time can already read
        // initialProps.
        catalystInstance.setGlobalVariable("initialProps", initProps);
        catalystInstance.runJSBundle();
    }

    @Override
    public final void executeMethod(String methodName, String param, ExecuteCallback executeCallback) {
        Log.d(TAG, "executeMethod: " + param);
        // A null callee means createExecutor never got this far; both this case and a closed
        // instance fail through the callback instead of throwing.
        if ((jsCallee == null) || !isReady()) {
            executeCallback.executeFail("jsc is not ready");
            return;
        }
        String invokeKey = jsCallee.add(executeCallback);

        //run js method
        try {
            // JS module calls through the bridge are queued to the JS thread, so a result arrives
            // later through the callee rather than from this call.
            catalystInstance.getJSModule(JSCaller.class).invoke(invokeKey, methodName, param);
        } catch (Exception e) {

            // The callee's check for this key decides whether the callback gets the exception
            // message; when the check returns true, the callback is not called here.
            if (!jsCallee.checkInvokedAndRemove(invokeKey)) executeCallback.executeFail(e.getMessage());

        }
    }

    @Override
    public final boolean isReady() {
        // False before createExecutor has built the instance and after close has cleared it.
        return catalystInstance != null && catalystInstance.hasRunJSBundle() && !catalystInstance.isDestroyed();
    }

    @Override
    public final String getId() {
        return id;
    }
}

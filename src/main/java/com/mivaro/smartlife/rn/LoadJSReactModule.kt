/*
 * Native module, reached from JavaScript as LoadJSModule, that loads an extra asset bundle into
 * the running React context on request. loadJS maps the viewName option to a bundled asset path
 * and evaluates that script on the context's catalyst instance. It then settles the promise with
 * "Success" or a rejection.
 */
package com.mivaro.smartlife.rn

import android.dreame.module.util.LogUtil

import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class LoadJSReactModule internal constructor(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * RN 通知 Native 加载 JS
     */
    @ReactMethod
    fun loadJS(options: ReadableMap, promise: Promise) {
        LogUtil.d("JS Bundle Loaded = load js call， Promise = $promise")
        LogUtil.d("JS Bundle Loaded = load js call， options = $options")
        val assets = when (options.getString("viewName")) {
            "vacuum" -> "assets://deviceVacuum.android.bundle"
            "mop" -> "assets://deviceMop.android.bundle"
            else -> null
        }

        if (assets != null) {
            LogUtil.d("JS Bundle Loaded = load js call， assets = $assets")
            val catalystInstance = reactContext.catalystInstance

            try {
                // Any Exception from creating or running the loader is caught and turned into a
                // rejection with code Error, so it does not propagate to the bridge.
                JSBundleLoader.createAssetLoader(reactContext, assets, false)
                    .loadScript(catalystInstance)
                LogUtil.d("JS Bundle Loaded = load js success")
                promise.resolve("Success")
            } catch (e: java.lang.Exception) {
                LogUtil.d("JS Bundle Loaded = load js error")
                promise.reject("Error", e)
            }

        } else {
            LogUtil.d("JS Bundle Loaded = load js error")
            promise.reject("Error", Throwable("load script error, no map js bundle"))
        }
    }

    /**
     * JavaScript looks the module up by this string, not by the class name.
     */
    override fun getName(): String {
        return "LoadJSModule"
    }
}

/*
 * Registers a JavaScript native module named "LoadJSModule". Its loadJS method only logs the
 * options and the promise, then resolves with "Success" without loading any bundle.
 */
package com.mivaro.smartlife.rn.debug

import android.dreame.module.util.LogUtil
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class LoadJSReactDebugModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript looks up this module by the returned name.
     */
    public override fun getName(): String {
        return "LoadJSModule"
    }

    @ReactMethod
    fun loadJS(options:ReadableMap,promise:Promise) {
        LogUtil.d("JS Bundle Loaded = "+"load js debug call，"+" Promise = "+promise)
        LogUtil.d("JS Bundle Loaded = "+"load js debug call，"+" options = "+options)
        promise.resolve("Success");
    }

}

/*
 * Receives device parameters from the SDK and settles a React Native promise through the module.
 * On success, the parameters are mapped against the requested array and resolved with code 0.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback

class DeviceInfoCallback(
    private val array: ReadableArray,
    private val module: P2PClientNativeModule,
    private val promise: Promise,
    private val method: String,
) : IGetDeviceParamsCallback {
    override fun onSuccess(params: DeviceParams?) {
        val result = FenrofenDeviceManager.getDeviceParamsToMap(array, params)
        module.resolvePromise(0, result, "success", promise, method)
    }

    override fun onFailed(code: Int, message: String?) {
        // On failure, the SDK's own code and message are passed on with null data, rather than a
        // fixed -1.
        module.resolvePromise(code, null, message, promise, method)
    }
}

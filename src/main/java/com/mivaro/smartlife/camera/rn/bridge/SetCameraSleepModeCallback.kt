/*
 * Resolves the promise from a sleep-mode write: code 0 with an empty message on success, or the
 * device's code and message on failure. Module state is left unchanged.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback

/**
 * 设置摄像头休眠模式回调
 */
class SetCameraSleepModeCallback(
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String
) : ISetDeviceParamsCallback {
    override fun onFailed(code: Int, message: String?) {
        module.resolvePromise(code, false, message, promise, method)
    }

    override fun onSuccess() {
        module.resolvePromise(0, true, "", promise, method)
    }
}

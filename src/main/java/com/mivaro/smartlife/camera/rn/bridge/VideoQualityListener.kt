/*
 * Completes a stream-quality change. Only on success is the chosen streamId stored on the module
 * before the promise resolves with 0. On failure the promise resolves with -1 and the module's
 * streamId is left unchanged.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.listener.FenrofenDeviceListener

/**
 * 视频质量回调
 */
class VideoQualityListener(
    private val module: FenrofenPlayerModule,
    private val streamId: Int,
    private val promise: Promise,
    private val method: String
) : FenrofenDeviceListener {
    override fun onSuccess(message: String?) {
        module.streamId = streamId
        module.resolvePromise(0, true, message, promise, method)
    }

    override fun onFailed(message: String?) {
        module.resolvePromise(-1, false, message, promise, method)
    }
}

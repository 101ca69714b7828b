/*
 * Handles the result of a human-tracking toggle. On success it stores the enable value on the
 * module, emits a play-info event and resolves the promise with 0; the event state is PLAYING or
 * IDLE, read from the shared playing flag when the callback fires. On failure it only resolves
 * with the device's code and message.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

/**
 * 人体追踪开关回调
 */
class HumanTrackEnableCallback(
    private val module: FenrofenPlayerModule,
    private val enable: Int,
    private val view: PPSGLSurfaceView?,
    private val playing: Ref.BooleanRef,
    private val promise: Promise,
    private val method: String
) : ISetDeviceParamsCallback {
    override fun onSuccess() {
        module.humanTrackEnable = enable
        val newState = if (playing.element) PlayerUiState.PLAYING else PlayerUiState.IDLE
        module.sendPlayInfoChangeEvent(view, newState)
        module.resolvePromise(0, true, "", promise, method)
    }

    override fun onFailed(code: Int, message: String?) {
        module.resolvePromise(code, false, message, promise, method)
    }
}

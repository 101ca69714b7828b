/*
 * Handles the result of a day/night mode write. On success it stores the mode on the module, emits
 * a play-info event and resolves the promise with 0; the event state is PLAYING or IDLE, read from
 * the shared playing flag when the callback fires. On failure it only resolves with the device's
 * code and message.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

/**
 * 日夜模式回调
 */
class DayNightVisionModeCallback(
    private val module: FenrofenPlayerModule,
    private val mode: Int,
    private val view: PPSGLSurfaceView?,
    private val playing: Ref.BooleanRef,
    private val promise: Promise,
    private val method: String
) : ISetDeviceParamsCallback {
    override fun onSuccess() {
        module.nightVisionMode = mode
        val newState = if (playing.element) PlayerUiState.PLAYING else PlayerUiState.IDLE
        module.sendPlayInfoChangeEvent(view, newState)
        module.resolvePromise(0, true, "", promise, method)
    }

    override fun onFailed(code: Int, message: String?) {
        module.resolvePromise(code, false, message, promise, method)
    }
}

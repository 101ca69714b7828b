/*
 * Reports the outcome of resuming SD-card playback. On failure it emits an ERROR play-info event,
 * then a PLAY_OTHER_ERROR play-error event carrying the message, and resolves the promise with -1.
 * On success it emits PLAYING and resolves with 0 and the message.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView

/**
 * 恢复播放监听器
 */
class ResumePlaybackListener(
    private val module: FenrofenPlayerModule,
    private val view: PPSGLSurfaceView?,
    private val promise: Promise,
    private val method: String
) : FenrofenDeviceListener {
    override fun onFailed(message: String?) {
        module.sendPlayInfoChangeEvent(view, PlayerUiState.ERROR)
        module.sendPlayErrorEvent(view, ErrorCode.PLAY_OTHER_ERROR, message)
        module.resolvePromise(-1, false, message, promise, method)
    }

    override fun onSuccess(message: String?) {
        module.sendPlayInfoChangeEvent(view, PlayerUiState.PLAYING)
        module.resolvePromise(0, true, message, promise, method)
    }
}

/*
 * Reports the outcome of starting SD-card playback back to React Native: on success it applies the
 * module's playback mute flag to the controller, marks the view as playing and resolves the
 * promise with code 0; on failure it marks the view as errored, emits a generic play error and
 * resolves with -1 and false.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView

class PlaybackSdCardListener(
    private val controller: FenrofenDeviceController,
    private val module: FenrofenPlayerModule,
    private val view: PPSGLSurfaceView?,
    private val promise: Promise,
    private val method: String
) : FenrofenDeviceListener {

    override fun onSuccess(msg: String?) {
        controller.setMute(module.playbackISMute)
        module.sendPlayInfoChangeEvent(view, PlayerUiState.PLAYING)
        module.resolvePromise(0, true, msg, promise, method)
    }

    override fun onFailed(errorMsg: String?) {
        module.sendPlayInfoChangeEvent(view, PlayerUiState.ERROR)
        module.sendPlayErrorEvent(view, ErrorCode.PLAY_OTHER_ERROR, errorMsg)
        module.resolvePromise(-1, false, errorMsg, promise, method)
    }
}

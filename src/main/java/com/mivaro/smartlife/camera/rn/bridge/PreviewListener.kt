/*
 * Handles the result of starting a live preview: success applies the module's preview mute flag,
 * reports the playing state and resolves the promise with 0, while failure reports an error state
 * and a generic play error, resolves with -1 and then disconnects the current device through the
 * device manager.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView

class PreviewListener(
    private val controller: FenrofenDeviceController,
    private val module: FenrofenPlayerModule,
    private val view: PPSGLSurfaceView,
    private val promise: Promise,
    private val method: String
) : FenrofenDeviceListener {

    override fun onSuccess(msg: String?) {
        controller.setMute(module.previewIsMute)
        module.sendPlayInfoChangeEvent(view, PlayerUiState.PLAYING)
        module.resolvePromise(0, true, msg, promise, method)
        // Only an explicit true in the module's stopPreview map for this view id triggers a stop;
        // a missing entry or false leaves the preview running.
        val shouldStop = module.stopPreview[view.id] == true
        if (shouldStop) {
            module.stopPreview(view, controller, promise)
        }
    }

    override fun onFailed(errorMsg: String?) {
        module.sendPlayInfoChangeEvent(view, PlayerUiState.ERROR)
        module.sendPlayErrorEvent(view, ErrorCode.PLAY_OTHER_ERROR, errorMsg)
        module.resolvePromise(-1, false, errorMsg, promise, method)
        FenrofenDeviceManager.disconnectDevice(FenrofenDeviceManager.getCurrentDeviceId(), controller)
    }
}

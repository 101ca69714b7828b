/*
 * Pauses SD-card playback through the controller held in the shared ref when invoke gets the
 * player view. On success it first marks the view paused, then resolves with code 0 and true. On
 * failure it resolves with -1 and false and sends no state change.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

class PauseViewInvoker(
    private val ref: Ref.ObjectRef<FenrofenDeviceController?>,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String,
): FenrofenPlayerModule.ViewMethodInvoker {
    override fun invoke(view: PPSGLSurfaceView?) {
        // The ref must hold a controller here or the non-null assertion throws.
        ref.element!!.pausePlaybackSDCard(
            object : FenrofenDeviceListener {
                override fun onSuccess(successMsg: String?) {
                    module.sendPlayInfoChangeEvent(view, PlayerUiState.PAUSED)
                    module.resolvePromise(0, true, successMsg, promise, method)
                }

                override fun onFailed(errorMsg: String?) {
                    module.resolvePromise(-1, false, errorMsg, promise, method)
                }
            },
        )
    }

}

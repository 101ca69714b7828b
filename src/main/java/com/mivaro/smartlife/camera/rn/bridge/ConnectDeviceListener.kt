/*
 * Links one device-connect attempt to a suspended coroutine. On success it stores the current
 * device info and this controller on the FenrofenUser singleton before resuming with true, so code
 * that runs after the resume can read them. On failure it resumes with false, then reports an
 * error state and a channel-disconnect error for the view.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ConnectDeviceListener(
    private val controller: FenrofenDeviceController,
    private val continuation: CancellableContinuation<Boolean>,
    private val module: FenrofenPlayerModule,
    private val view: PPSGLSurfaceView?,
) : FenrofenDeviceListener {
    override fun onSuccess(successMsg: String) {
        FenrofenUser.getInstance().cameraInfo = FenrofenDeviceManager.getCurrentDeviceInfo()
        FenrofenUser.getInstance().controller = controller
        // The isActive check skips a continuation that was already cancelled or resumed.
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

    override fun onFailed(errorMsg: String?) {
        if (continuation.isActive) {
            continuation.resume(false)
        }
        module.sendPlayInfoChangeEvent(view, PlayerUiState.ERROR)
        module.sendPlayErrorEvent(view, ErrorCode.CHANNEL_DISCONNECT, errorMsg)
        LogUtil.i("FenrofenPlayerModule", "connectDevice onFailed: $errorMsg")
    }
}

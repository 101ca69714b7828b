/*
 * Deletes one day's SD-card recordings through the controller held in the shared ref when invoke
 * gets a player view. Success resolves the promise with 1, then asks the module for delete
 * progress on that view. Failure resolves with -1 and sends a delete-playback event carrying "-1".
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

class DeletePlaybackVideoInvoker(
    private val ref: Ref.ObjectRef<FenrofenDeviceController?>,
    private val date: String,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String,
): FenrofenPlayerModule.ViewMethodInvoker {
    override fun invoke(view: PPSGLSurfaceView?) {
        // The ref must hold a controller by now or the non-null assertion throws; a missing camera
        // info or channel id falls back to channel 0.
        val channelId = ref.element!!.cameraInfo?.nvrChannelId ?: 0
        ref.element!!.deleteSdRecordOfDay(
            channelId,
            date,
            object : FenrofenDeviceListener {
                override fun onSuccess(successMsg: String?) {
                    module.resolvePromise(0, 1, successMsg, promise, method)
                    module.getDeletePlaybackVideoPercent(view)
                }

                override fun onFailed(errorMsg: String?) {
                    module.resolvePromise(-1, null, errorMsg, promise, method)
                    module.sendDeletePlaybackEvent(view, "-1")
                }
            }
        )
    }

}

package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceSdRecordDownloadListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

class StartDownloadPlaybackVideoInvoker(
    private val controllerRef: Ref.ObjectRef<FenrofenDeviceController?>,
    private val startTime: String?,
    private val endTime: String?,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String
) : FenrofenPlayerModule.ViewMethodInvoker {
    override fun invoke(view: PPSGLSurfaceView?) {
        val cameraInfo = controllerRef.element!!.cameraInfo
        // Falls back to channel 0 when the controller has no camera info.
        val channelId = cameraInfo?.nvrChannelId ?: 0
        //保存路径
        val fileName = System.currentTimeMillis().toString() + ".mp4"
        val filePath = FenrofenDeviceManager.getDeviceFilePath(
            "local_video/",
            FenrofenDeviceManager.getCurrentDeviceId(),
            fileName
        )
        controllerRef.element!!.startDownloadSdRecord(channelId, startTime, endTime, filePath, object : FenrofenDeviceSdRecordDownloadListener {
            override fun onSuccess(index: Int) {
                module.downloadPlaybackVideoIndex = index
                module.resolvePromise(0, "file://$filePath", "", promise, method)
                // The controller is read from the reference again when the callback runs, rather
                // than captured when invoke ran.
                module.getDownloadPlaybackVideoPercent(view, controllerRef.element!!, filePath)
            }

            override fun onFailed(errorCode: Int, msg: String?) {
                module.resolvePromise(errorCode, null, msg, promise, method)
                module.sendDownloadPlaybackEvent(view, "-1")
            }
        })
    }

}

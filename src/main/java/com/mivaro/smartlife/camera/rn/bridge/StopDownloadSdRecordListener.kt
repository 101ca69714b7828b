/*
 * Handles the SDK result of stopping an SD-card recording download. It settles the optional
 * promise. When a progress value was supplied, it also reports the download outcome through the
 * module's download-playback event for the view. A finished download, with progress of at least
 * 100, is first inserted into the media store on an IO thread and then reported as "100". Any
 * other case is reported as "-1".
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.rn.utils.MediaStoreUtil
import android.dreame.module.util.LogUtil
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * StopDownloadSdRecordListener — SD卡录像回放下载停止监听器。
 *
 */
class StopDownloadSdRecordListener(
    private val promise: Promise?,
    private val module: FenrofenPlayerModule,
    private val tag: String,
    private val progress: Int?,
    private val view: PPSGLSurfaceView?,
    private val path: String?
) : FenrofenDeviceListener {

    companion object {
        private const val TAG = "FenrofenPlayerModule"
    }

    override fun onSuccess(msg: String?) {
        promise?.let {
            module.resolvePromise(0, true, msg, it, tag)
        }

        // A null progress means no playback event is sent, so only the promise is settled.
        if (progress != null) {
            if (progress >= 100) {
                // The insert runs on Dispatchers.IO, while the result code is computed and the
                // event is sent back on the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    val resultCode = try {
                        val inserted = withContext(Dispatchers.IO) {
                            // A millisecond timestamp is used as the name, for example
                            // 1700000000000.mp4, so repeated downloads get distinct names.
                            val fileName = "${System.currentTimeMillis()}.mp4"
                            MediaStoreUtil.insertVideo(
                                module.reactContext,
                                path,
                                "record",
                                fileName
                            )
                            // The block yields true whenever insertVideo returns without throwing,
                            // so an insert failure reaches the catch below as an exception.
                            true
                        }
                        if (inserted) "100" else "-1"
                    } catch (e: Exception) {
                        LogUtil.i(TAG, "downloadPlaybackVideo insertVideo: ${e.message}")
                        "-1"
                    }
                    module.sendDownloadPlaybackEvent(view, resultCode)
                }
            } else {
                // A stop before completion, for example at progress 60, is reported as "-1" and
                // nothing is saved.
                module.sendDownloadPlaybackEvent(view, "-1")
            }
        }
    }

    override fun onFailed(errorStr: String?) {
        promise?.let {
            module.resolvePromise(-1, false, errorStr, it, tag)
        } ?: run {
            LogUtil.e(TAG, "stopDownloadSdRecord error: $errorStr")
        }

        // On failure, "-1" is sent whenever progress was supplied, whatever its value.
        if (progress != null) {
            module.sendDownloadPlaybackEvent(view, "-1")
        }
    }
}

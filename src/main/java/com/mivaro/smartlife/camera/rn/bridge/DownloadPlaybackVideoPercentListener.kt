/*
 * Passes a download-progress value to a suspended coroutine, resuming with the progress number on
 * success or with null after logging on failure.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.callback.IProgressCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DownloadPlaybackVideoPercentListener(private val continuation: CancellableContinuation<Int?>) :
    IProgressCallback {
        override fun onSuccess(progress: Int) {
            // A callback that arrives after the continuation was cancelled or already resumed is
            // ignored.
            if (continuation.isActive) {
                continuation.resume(progress)
            }
        }

        override fun onFailed(errorCode: Int, errorMsg: String?) {
            LogUtil.e(
                "FenrofenPlayerModule",
                "getDownloadPlaybackVideoPercent failed: $errorMsg"
            )
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

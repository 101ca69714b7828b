/*
 * Passes the SDK's SD-record delete state to a waiting coroutine. onSuccess resumes with the
 * reported state, and onFailed logs the message and resumes with null, so null marks failure.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.callback.IProgressCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DeletePlaybackVideoPercentListener(private val continuation: CancellableContinuation<Int?>) :
    IProgressCallback {
    override fun onSuccess(state: Int) {
        LogUtil.i("FenrofenPlayerModule", "getSdRecordDeleteState state: $state")
        continuation.resume(state)

    }

    override fun onFailed(errorCode: Int, errorMsg: String?) {
        LogUtil.e("FenrofenPlayerModule", "getDeletePlaybackVideoPercent error: $errorMsg")
        continuation.resume(null)
    }
}

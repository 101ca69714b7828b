/*
 * Maps an activation-code Result onto resolvePromise: Success gives code 0 with the bean's code,
 * and every other result gives -1 with the message "error".
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.data.Result
import com.mivaro.smartlife.camera.bean.FenrofenCodeBean
import com.facebook.react.bridge.Promise

internal fun P2PClientNativeModule.resolveActivationCodeResult(result: Result<FenrofenCodeBean>, promise: Promise, method: String) {
    when (result) {
        is Result.Success -> {
            val data = result.data
            // A Success whose data is null still resolves with code 0, just with a null payload.
            resolvePromise(0, data?.code, "success", promise, method)
        }
        is Result.Error -> resolvePromise(-1, null, "error", promise, method)
        else -> resolvePromise(-1, null, "error", promise, method)
    }
}

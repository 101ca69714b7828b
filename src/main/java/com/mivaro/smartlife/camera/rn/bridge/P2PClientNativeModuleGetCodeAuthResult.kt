/*
 * Settles a code-authorization promise from a Result; every outcome other than success resolves
 * with code -1 and the message "error".
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.data.Result
import com.facebook.react.bridge.Promise

internal fun resolveCodeAuthResult(
    result: Result<Int>,
    module: P2PClientNativeModule,
    promise: Promise,
    method: String,
) {
    when (result) {
        is Result.Success -> {
            val value = result.data
            // Null or non-positive data, e.g. 0, still resolves with code 0 but with the value
            // false.
            module.resolvePromise(0, value != null && value > 0, "success", promise, method)
        }
        is Result.Error -> module.resolvePromise(-1, null, "error", promise, method)
        else -> module.resolvePromise(-1, null, "error", promise, method)
    }
}

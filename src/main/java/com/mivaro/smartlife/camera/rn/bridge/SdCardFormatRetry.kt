/*
 * Decides whether a failed SD-card format flow should be retried, in the shape of a Flow.retryWhen
 * predicate that takes the cause and the attempt number.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Int>.sdCardFormatRetry(e: Throwable, attempt: Long): Boolean {
    return if (attempt < 3 && e is Exception) {
        LogUtil.w("P2PClientNativeModule", "Retrying format monitoring, attempt: $attempt")
        // Attempts 0, 1 and 2 wait 0, 1 and 2 seconds before retrying, while non-Exception
        // throwables are never retried.
        delay(1000 * attempt)
        true
    } else {
        false
    }
}

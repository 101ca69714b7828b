/*
 * Decides whether the upgrade-monitoring flow should retry, in the shape of a Flow.retryWhen
 * predicate.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<P2PClientNativeModule.UpgradeResult>.upgradeRetry(e: Throwable, attempt: Long): Boolean {
    return if (attempt < 5) {
        LogUtil.w("P2PClientNativeModule", "Retrying upgrade monitoring, attempt: $attempt")
        // Any throwable is retried on attempts 0 to 4, after waits of 0 to 4 seconds.
        delay(1000 * attempt)
        true
    } else {
        false
    }
}

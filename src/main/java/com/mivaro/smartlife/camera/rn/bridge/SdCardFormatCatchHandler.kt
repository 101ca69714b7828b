/*
 * Logs how SD card format monitoring ended, given an optional throwable; it only logs and emits
 * nothing to the collector.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.sdCardFormatCatchHandler(e: Throwable?) {
    if (e != null) {
        // A timeout cancellation gets its own message, any other throwable logs its message, and
        // null means normal completion.
        if (e is TimeoutCancellationException) {
            LogUtil.i("P2PClientNativeModule", "Format monitoring cancelled due to timeout")
        } else {
            LogUtil.i("P2PClientNativeModule", "Format monitoring completed: ${e.message}")
        }
    } else {
        LogUtil.i("P2PClientNativeModule", "Format monitoring completed normally")
    }
}

/*
 * Logs the start of SD card format monitoring and starts the five-minute sdCardFormatTimeout in
 * the given scope.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun FlowCollector<Int>.sdCardFormatMonitor(scope: CoroutineScope, module: P2PClientNativeModule) {
    // Start timeout job
    LogUtil.i("P2PClientNativeModule", "SD card format monitoring started")
    // launch returns at once, so the collector does not wait for the timeout to finish.
    scope.launch {
        sdCardFormatTimeout(module)
    }
}

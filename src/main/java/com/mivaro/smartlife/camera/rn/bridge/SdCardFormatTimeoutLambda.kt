/*
 * Ends SD card format monitoring after five minutes by sending the -1 failure event to the module
 * and cancelling the receiver scope.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.sdCardFormatTimeout(module: P2PClientNativeModule) {
    // 5 minutes timeout (300 seconds * 1000ms = 300000ms)
    delay(300000L)
    // The check stops a scope that is no longer active from getting a late failure event after a
    // format has already ended.
    if (isActive) {
        LogUtil.i("P2PClientNativeModule", "getSDCardFormatPercent timeout after 5 minutes")
        module.sendSDCardFormatEvent("-1") // Send failure state
        cancel("Timeout after 5 minutes")
    }
}

/*
 * Turns one SD card format progress value into a string event on the module, and cancels the given
 * scope on success or failure so monitoring stops.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun sdCardFormatProgress(scope: CoroutineScope, module: P2PClientNativeModule, progress: Int) {
    // For example, 100 sends "100" and cancels, -1 sends "-1" and cancels, and 42 sends "42" and
    // leaves the scope running.
    when (progress) {
        // Success case - 100% completion
        100 -> {
            LogUtil.i("P2PClientNativeModule", "SD card format completed successfully")
            module.sendSDCardFormatEvent("100")
            scope.cancel("Format completed")
        }

        // Failure case
        -1 -> {
            LogUtil.i("P2PClientNativeModule", "SD card format failed or stalled")
            module.sendSDCardFormatEvent("-1")
            scope.cancel("Format failed")
        }

        // Progress case - send percentage
        else -> {
            LogUtil.i("P2PClientNativeModule", "SD card format progress: $progress%")
            module.sendSDCardFormatEvent(progress.toString())
        }
    }
}

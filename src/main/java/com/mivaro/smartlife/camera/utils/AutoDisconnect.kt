/*
 * Waits 130 seconds, then stops the BLE net-config connection and logs either the trigger or any
 * exception, so no error reaches the caller.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.delay

private suspend fun FenrofenDeviceBleHelper.autoDisconnectAfterDelay() {
    delay(130000L)
    try {
        deviceNetConfigBle.stopConnect()
        LogUtil.i("FenrofenDeviceBleHelper", "Auto disconnect triggered after 130000 ms")
    } catch (e: Exception) {
        LogUtil.e("FenrofenDeviceBleHelper", "Auto disconnect error: ${e.message}")
    }
}

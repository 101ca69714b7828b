/*
 * Logs how upgrade-progress monitoring ended, with the error message when a throwable is given.
 * Unlike the SD card handler, it does not single out timeouts.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<P2PClientNativeModule.UpgradeResult>.upgradePercentCatchHandler(e: Throwable?) {
    if (e != null) {
        LogUtil.i("P2PClientNativeModule", "Upgrade monitoring completed with error: ${e.message}")
    } else {
        LogUtil.i("P2PClientNativeModule", "Upgrade monitoring completed normally")
    }
}

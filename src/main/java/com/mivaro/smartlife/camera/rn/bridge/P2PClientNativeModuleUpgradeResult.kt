/*
 * Turns each upgrade status into a percent-string event sent through the module and cancels the
 * supplied scope on any terminal status. Progress forwards its percent, success sends "100", and
 * failure or stall send "-1".
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal fun handleUpgradeResult(
    module: P2PClientNativeModule,
    scope: CoroutineScope,
    result: P2PClientNativeModule.UpgradeResult,
) {
    when (result) {
        is P2PClientNativeModule.UpgradeResult.Progress -> {
            LogUtil.i("P2PClientNativeModule", "Upgrade progress: ${result.percent}%")
            module.sendUpgradePercentEvent(result.percent.toString())
        }
        is P2PClientNativeModule.UpgradeResult.Success -> {
            LogUtil.i("P2PClientNativeModule", "Upgrade completed successfully")
            module.sendUpgradePercentEvent("100")
            // The event is sent before the scope is cancelled, so the final value is emitted
            // first; cancel throws IllegalStateException if the scope has no Job.
            scope.cancel("Upgrade completed")
        }
        is P2PClientNativeModule.UpgradeResult.Failure -> {
            LogUtil.i("P2PClientNativeModule", "Upgrade failed: ${result.reason}")
            // Failure and stall both send "-1", so the reason appears only in the log and in the
            // cancel message.
            module.sendUpgradePercentEvent("-1")
            scope.cancel("Upgrade failed: ${result.reason}")
        }
        is P2PClientNativeModule.UpgradeResult.Stalled -> {
            LogUtil.i("P2PClientNativeModule", "Upgrade stalled: ${result.reason}")
            module.sendUpgradePercentEvent("-1")
            scope.cancel("Upgrade stalled: ${result.reason}")
        }
    }
}

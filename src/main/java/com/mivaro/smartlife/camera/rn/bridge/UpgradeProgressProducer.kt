/*
 * Builds an upgrade-progress stream by asking the SDK for the device's upgrade percent once a
 * second and turning each callback into UpgradeResult events. The callback forwards Progress
 * readings and ends the stream with at most one terminal result: Success at 100, Failure after ten
 * failed polls in a row, or Stalled after sixty stall ticks. An AtomicBoolean shared by the
 * callback and the loop picks that single result and stops the polling.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

private suspend fun ProducerScope<P2PClientNativeModule.UpgradeResult>.upgradeProgressProducer() {
    // compareAndSet on this flag lets only the first terminal result be sent, and setting it ends
    // the polling loop.
    val isCompleted = AtomicBoolean(false)
    var lastProgress = 0
    var consecutiveFailures = 0
    var stallCount = 0

    val callback =
        object : IDeviceUpgradePercentCallback {
            override fun onFailed(code: Int, message: String?) {
                // Callbacks that arrive after completion or cancellation are dropped.
                if (isCompleted.get() || !isActive) return
                val errorMsg = "Code: $code, Message: $message"
                LogUtil.e("P2PClientNativeModule", "Upgrade failed: $errorMsg")

                // Failures also count as stall ticks, and only a changed progress value resets
                // stallCount.
                consecutiveFailures++
                stallCount++

                if (consecutiveFailures >= 10) {
                    if (isCompleted.compareAndSet(false, true)) {
                        // trySend is used because the callback is not a suspending context, and
                        // its result is discarded.
                        trySend(P2PClientNativeModule.UpgradeResult.Failure("Consecutive failures: $errorMsg"))
                    }
                    return
                }

                if (stallCount >= 100) {
                    if (isCompleted.compareAndSet(false, true)) {
                        trySend(P2PClientNativeModule.UpgradeResult.Stalled("No progress for 30 seconds"))
                    }
                }
            }

            override fun onSuccess(progress: Int) {
                if (isCompleted.get() || !isActive) return

                val currentProgress = progress
                LogUtil.d("P2PClientNativeModule", "Upgrade progress: $currentProgress%, last: $lastProgress")

                consecutiveFailures = 0

                // An unchanged reading is a stall tick, so 60 ticks end the flow with Stalled
                // instead of sending Progress.
                if (currentProgress == lastProgress) {
                    stallCount++
                    LogUtil.d("P2PClientNativeModule", "No progress change, count: $stallCount")

                    if (stallCount >= 60) {
                        if (isCompleted.compareAndSet(false, true)) {
                            trySend(P2PClientNativeModule.UpgradeResult.Stalled("No progress for 30 seconds"))
                        }
                        return
                    }
                } else {
                    // Any change, up or down, resets the stall count and becomes the new baseline.
                    stallCount = 0
                    lastProgress = currentProgress
                }

                trySend(P2PClientNativeModule.UpgradeResult.Progress(currentProgress))

                // A reading of 100 sends Progress(100) first and then a single Success(100).
                if (currentProgress >= 100) {
                    if (isCompleted.compareAndSet(false, true)) {
                        trySend(P2PClientNativeModule.UpgradeResult.Success(currentProgress))
                    }
                }
            }
        }

    // Poll the device once per second until the flow completes or the scope is cancelled
    while (isActive && !isCompleted.get()) {
        try {
            // Results arrive through the callback, and the loop only paces the requests.
            FenrofenUser.getInstance().getDeviceUpgradePercent(callback)
            delay(1000)
        } catch (e: Exception) {
            LogUtil.e("P2PClientNativeModule", "Error during upgrade polling: ${e.message}")
            // A thrown poll also waits a second, so repeated errors do not spin the loop.
            if (isActive) delay(1000)
        }
    }

    // After completion this waits until the channel is closed or cancelled, and the handler marks
    // completion so late callbacks are dropped.
    awaitClose {
        isCompleted.set(true)
        LogUtil.i("P2PClientNativeModule", "Upgrade progress flow closed")
    }
}

/*
 * Polls the SDK every 500 ms for SD card format progress and emits each percentage into the
 * producer's channel, emitting -1 when formatting keeps failing or stops moving. The callback and
 * the polling loop share isCompleted, lastPercent and stuckCount. The loop ends once the callback
 * marks completion or the scope is cancelled, and awaitClose then suspends until the consumer
 * closes the flow.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Int>.pollSDCardFormat() {
    var isCompleted = false
    var lastPercent = 0
    // Shared by onFailed and onSuccess, so failures and unchanged readings add to one counter: 9
    // unchanged readings followed by 1 failure reach 10 and emit -1.
    var stuckCount = 0
    val maxStuckCount = 60 // 30 seconds (60 * 500ms) no progress means stuck

    val seccardFormatCallback = (object : ISDCardFormatPercentCallback {
        override fun onFailed(errorCode: Int, errorMessage: String?) {
            if (!isCompleted && isActive) {
                LogUtil.e("P2PClientNativeModule", "Format failed - code: $errorCode, message: $errorMessage")
                stuckCount++
                if (stuckCount >= 10) { // After several failures, assume it's stuck
                    // Marking completion stops later callbacks from sending and lets the loop
                    // exit.
                    trySend(-1) // Send error code
                    isCompleted = true
                }
            }
        }

        override fun onSuccess(percent: Int) {
            if (!isCompleted && isActive) {
                LogUtil.d("P2PClientNativeModule", "Format progress: $percent%, last: $lastPercent")

                // Detect if progress is stuck
                if (percent == lastPercent) {
                    stuckCount++
                    if (stuckCount >= maxStuckCount) {
                        LogUtil.w("P2PClientNativeModule", "Format stalled - no progress for 30 seconds")
                        trySend(-1) // Send error code for stalled
                        isCompleted = true
                        // Returning skips sending the repeated percent, so -1 is the last value
                        // emitted.
                        return
                    }
                } else {
                    stuckCount = 0 // Reset stuck count when progress changes
                    lastPercent = percent
                }

                // trySend does not suspend; a failed send is only logged and polling continues.
                val sendResult = trySend(percent)
                if (sendResult.isFailure) {
                    LogUtil.e("P2PClientNativeModule", "Failed to send progress: ${sendResult.exceptionOrNull()?.message}")
                }

                // 100 is sent before completion is marked, so the consumer sees it as the final
                // value.
                if (percent >= 100) {
                    isCompleted = true
                }
            }
        }
    })

    // Polling loop
    while (isActive && !isCompleted) {
        try {
            FenrofenUser.getInstance().getSDCardFormatPercent(seccardFormatCallback)
            delay(500) // Poll every 500ms
        } catch (e: Exception) {
            LogUtil.e("P2PClientNativeModule", "Error during format polling: ${e.message}")
            if (isActive) {
                delay(500) // Wait before next attempt
            }
        }
    }

    // Cleanup when flow is closed
    awaitClose {
        // Setting the flag here keeps any late callback from sending after the consumer has
        // closed.
        isCompleted = true
        LogUtil.i("P2PClientNativeModule", "SD card format flow closed")
    }
}

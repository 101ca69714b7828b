/*
 * Connects a Flutter method channel to JDPayAuthor. setChannel registers this object as the
 * handler, and setActivity supplies the activity the payment is launched from. A "pay" call passes
 * its order arguments to JDPayAuthor. Later, disposeResponse sends the result string back to Dart
 * as "onPayResp". destroy unregisters the handler and clears both references.
 */
package com.mivaro.pay_kit

import android.app.Activity

import com.quanotor.author.JDPayAuthor

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class JDPayKit : MethodChannel.MethodCallHandler {
    private var activity: Activity? = null
    private var channel: MethodChannel? = null

    fun destroy() {
        channel?.setMethodCallHandler(null)
        channel = null
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if ("pay" == call.method) {
            // A missing or null argument becomes an empty string, so the call never fails for lack
            // of arguments.
            val orderId = call.argument<String?>("orderId") ?: ""
            val merchant = call.argument<String?>("merchant") ?: ""
            val appId = call.argument<String?>("appId") ?: ""
            val signData = call.argument<String?>("signData") ?: ""
            // If setActivity has not been called, nothing is launched, but the call still reports
            // success below.
            activity?.let {
                JDPayAuthor().author(
                    it,
                    orderId,
                    merchant,
                    appId,
                    signData,
                    ""
                )
            }
            // Success here only means the request was handed off. The payment outcome reaches Dart
            // later, through disposeResponse.
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    fun setChannel(channel: MethodChannel) {
        this.channel = channel
        channel.setMethodCallHandler(this)
    }

    fun disposeResponse(data: String) {
        channel?.invokeMethod("onPayResp", data)
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }
}

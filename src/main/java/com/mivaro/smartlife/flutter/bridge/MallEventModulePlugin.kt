/*
 * Receives Flutter method-channel calls and forwards three kinds of conversion events to
 * ConvertReportHelper. Each branch reads the call's argument map, casts each named value to the
 * type the helper takes, and reports it, then the call is answered with success(null).
 */
package com.mivaro.smartlife.flutter.bridge

import com.bytedance.ads.convert.event.ConvertReportHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class MallEventModulePlugin (val activity: FlutterActivity) : MethodChannel.MethodCallHandler {

    /**
     * Unknown method names and null argument maps report nothing but still reach the reply below.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {

            "eventV3" -> {
                val arguments = call.arguments<HashMap<String, Any?>>()
                arguments?.apply {
                    // A missing "params" key or a non-map value makes this cast throw before any
                    // reply is sent.
                    val params = this.get("params") as Map<*,*>
                    // The Dart map's entries become the event's JSON properties.
                    val jsonObject= JSONObject(params)
                    val eventName = this.get("eventName") as String
                    ConvertReportHelper.onEventV3(eventName, jsonObject)
                }
            }

            "register" -> {
                val arguments = call.arguments<HashMap<String, Any?>>()
                arguments?.apply {
                    val registerMethod = this.get("registerMethod") as String
                    val isSuccess = this.get("isSuccess") as Boolean
                    ConvertReportHelper.onEventRegister(registerMethod, isSuccess)
                }
            }

            "eventPurchase" -> {
                val arguments = call.arguments<HashMap<String, Any?>>()
                arguments?.apply {
                    val contentType = this.get("contentType") as String
                    val contentName = this.get("contentName") as String
                    val contentID = this.get("contentID") as String
                    // The standard codec delivers Dart ints as Int only while they fit 32 bits, so
                    // larger values fail this cast.
                    val contentNumber = this.get("contentNumber") as Int
                    val paymentChannel = this.get("paymentChannel") as String
                    val currency = this.get("currency") as String
                    val isSuccess = this.get("isSuccess") as Boolean
                    val currencyAmount = this.get("currencyAmount") as Int
                    ConvertReportHelper.onEventPurchase(contentType, contentName, contentID, contentNumber, paymentChannel, currency, isSuccess, currencyAmount)
                }

            }

        }
        // Every path that does not throw replies with null.
        result.success(null)
    }
}

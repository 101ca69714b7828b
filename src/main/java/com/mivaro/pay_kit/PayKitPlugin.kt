/*
 * Flutter plugin that owns two method channels. On "pay_kit" it answers only getPlatformVersion.
 * "jd_pay_kit" is passed to a JDPayKit instance that handles payments. On each activity attach or
 * reattach, it gives JDPayKit the activity and registers itself for activity results. It then
 * forwards the "jdpay_Result" extra to Dart through JDPayKit. Engine detach unregisters both
 * channel handlers.
 */
package com.mivaro.pay_kit

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry

class PayKitPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware,
    PluginRegistry.ActivityResultListener {
    private lateinit var channel: MethodChannel
    private val jdPayKit = JDPayKit()
    private var activity:Activity? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

        // Only result code 1024 is handled here. Returning false leaves any other result to other
        // listeners.
        if (1024 == resultCode) {
            // 获取返回信息处理回调
            val dataStr = data!!.getStringExtra("jdpay_Result") ?: ""
            Log.d("Pay kit result", "jd pay result data  = " + dataStr)
            jdPayKit.disposeResponse(dataStr)
            return true
        }
        return false
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // JDPayKit needs this activity before any "pay" call can start a payment.
        jdPayKit.setActivity(activity!!)
        binding.addActivityResultListener(this)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "pay_kit")
        channel.setMethodCallHandler(this)
        // This second channel belongs to jdPayKit, which sets itself as its handler. It is
        // released in jdPayKit.destroy.
        jdPayKit.setChannel(MethodChannel(flutterPluginBinding.binaryMessenger, "jd_pay_kit"))
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        jdPayKit.destroy()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "getPlatformVersion") {
            result.success("Android ${Build.VERSION.RELEASE}")
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    /**
     * A configuration change brings a new binding, so the activity and result listener are
     * registered again.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        jdPayKit.setActivity(activity!!)
        binding.addActivityResultListener(this)
    }



}

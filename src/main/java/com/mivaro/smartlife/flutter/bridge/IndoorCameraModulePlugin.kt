/*
 * Bridges a Flutter method channel to the indoor camera SDK reached through CameraManager, in both
 * directions. onMethodCall picks a branch by method name. Most branches launch a coroutine on
 * GlobalMainScope, read arguments with fallback defaults, call the matching CameraManager.indoor
 * operation and pass its value to the Flutter result. SDK events arrive through the
 * CameraEventCallback overrides and go back to Flutter under the same names over a channel held in
 * the companion object. setMethodChannel must be called before any event can reach Flutter.
 */
package com.mivaro.smartlife.flutter.bridge

import android.content.Context
import android.dreame.module.GlobalMainScope
import android.dreame.module.util.GsonUtils
import com.mivaro.smartlife.camera.CameraEventCallback
import com.mivaro.smartlife.camera.CameraManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch

class IndoorCameraModulePlugin(val context: Context) : MethodChannel.MethodCallHandler, CameraEventCallback {
    init {
        // Registration happens on construction, so the most recently built plugin receives every
        // SDK event and any earlier instance stops receiving them.
        CameraManager.eventCallback = this
    }

    /**
     * The map is forwarded unchanged, so its values must be types the channel's codec can encode.
     */
    override fun onBluetoothDeviceFound(deviceInfo: Map<String, *>) {
        invokeMethod("onBluetoothDeviceFound", deviceInfo)
    }

    override fun onBluetoothDeviceConfigStatus(result: Map<String, *>) {
        invokeMethod("onBluetoothDeviceConfigStatus", result)
    }

    override fun onDeviceStatusChange(result: Map<String, *>) {
        invokeMethod("onDeviceStatusChange", result)
    }

    /**
     * Method names not matched here fall into the empty else branch and get no reply on
     * flutterResult.
     */
    override fun onMethodCall(call: MethodCall, flutterResult: MethodChannel.Result) {
        when (call.method) {

            "loginSDK" -> {
                // Each launched branch replies only when its coroutine finishes, after
                // onMethodCall has already returned.
                GlobalMainScope.launch {
                    val result = CameraManager.indoor.loginSDK()
                    flutterResult.success(result)
                }
            }

            "logoutSDK" -> {
                GlobalMainScope.launch {
                    val result = CameraManager.indoor.logoutSDK()
                    flutterResult.success(result)
                }
            }

            "getDeviceList" -> {
                GlobalMainScope.launch {
                    //判断是否已经登录，没有登录就先登录
                    if (CameraManager.indoor.isLogin == false) {
                        val loginResult = CameraManager.indoor.loginSDK()
                        if (loginResult == false) {
                            // When the implicit login fails, Flutter still gets a JSON string, the
                            // encoding of an empty list, so callers can always parse an array.
                            flutterResult.success(GsonUtils.toJson(arrayListOf<Any>()))
                            return@launch
                        }
                    }
                    val result = CameraManager.indoor.getDeviceList()
                    // Only this branch encodes its result to JSON with Gson; the other branches
                    // hand the SDK value straight to the codec.
                    flutterResult.success(GsonUtils.toJson(result))
                }
            }

            "deleteDevice" -> {
                GlobalMainScope.launch {
                    // A missing deviceId becomes the empty string and is still passed to the SDK;
                    // the other branches use the same fallback.
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    val result = CameraManager.indoor.deleteDevice(deviceId)
                    flutterResult.success(result)
                }
            }

            "getAlertMsgWithVideo" -> {
                GlobalMainScope.launch {
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    val day = call.argument<String>("day") ?: ""
                    // index is read as a String defaulting to "0", while direction and eventType
                    // are Ints defaulting to 1 and 0, and aiType defaults to an empty IntArray.
                    val index = call.argument<String>("index") ?: "0"
                    val direction = call.argument<Int>("direction") ?: 1
                    val eventType = call.argument<Int>("eventType") ?: 0
                    val aiType = call.argument<IntArray>("aiType") ?: intArrayOf()

                    val result = CameraManager.indoor.getAlertMsgWithVideo(deviceId, day, index, direction, eventType, aiType)
                    flutterResult.success(result)
                }
            }

            "setCameraSleepMode" -> {
                GlobalMainScope.launch {
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    val mode = call.argument<Int>("mode") ?: 0

                    val result = CameraManager.indoor.setCameraSleepMode(deviceId, mode)
                    flutterResult.success(result)
                }
            }

            "renameDeviceNickName" -> {
                GlobalMainScope.launch {
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    val nickname = call.argument<String>("nickname") ?: ""

                    val result = CameraManager.indoor.renameDevice(deviceId,nickname)
                    flutterResult.success(result)
                }
            }

            "getDeviceStatus" -> {
                GlobalMainScope.launch {
                    // This branch reads the key "sn", not "deviceId", though it passes the value
                    // on as the device id.
                    val deviceId = call.argument<String>("sn") ?: ""
                    val result = CameraManager.indoor.getDeviceStatus(deviceId)
                    flutterResult.success(result)
                }
            }

            "startBluetoothScan" -> {
                // The scan start and stop calls run directly on the calling thread and reply at
                // once; devices found later come back through onBluetoothDeviceFound.
                flutterResult.success(CameraManager.indoor.startBluetoothScan())
            }

            "stopBluetoothScan" -> {
                flutterResult.success(CameraManager.indoor.stopBluetoothScan())
            }

            "connectBluetoothDevice" -> {
                GlobalMainScope.launch {
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    val result = CameraManager.indoor.connectBluetoothDevice(deviceId)
                    flutterResult.success(result)
                }
            }

            "addBluetoothDevice" -> {
                GlobalMainScope.launch {
                    val wifi = call.argument<String>("wifi") ?: ""
                    val password = call.argument<String>("password") ?: ""
                    val model = call.argument<String>("model") ?: ""
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    flutterResult.success(CameraManager.indoor.addBluetoothDevice(wifi, password, model, deviceId))
                }
            }

            "shareDevice" -> {
                GlobalMainScope.launch {
                    // The Flutter key "account" is passed to the SDK as the email.
                    val email = call.argument<String>("account") ?: ""
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    flutterResult.success(CameraManager.indoor.shareDevice(email, deviceId))
                }
            }

            "cancelShareDevice"->{
                GlobalMainScope.launch {
                    val email = call.argument<String>("account") ?: ""
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    flutterResult.success(CameraManager.indoor.cancelShareDevice(email, deviceId))
                }
            }

            "dealShareMessage" -> {
                GlobalMainScope.launch {
                    // dealFlag defaults to 1 when Flutter omits it.
                    val deal = call.argument<Int>("dealFlag") ?: 1
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    flutterResult.success(CameraManager.indoor.dealShareMessage(deal, deviceId))
                }
            }

            "getDeviceParams" -> {
                GlobalMainScope.launch {
                    val deviceId = call.argument<String>("deviceId") ?: ""
                    flutterResult.success(CameraManager.indoor.getDeviceParams(deviceId))
                }
            }

            "handleEncodedImage" -> {
                GlobalMainScope.launch {
                    val url = call.argument<String>("url") ?: ""
                    val sn = call.argument<String>("sn") ?: ""
                    // allPwd must be supplied, because a missing value throws a
                    // NullPointerException inside the coroutine. Copying it into a HashSet merges
                    // duplicate passwords and drops their order.
                    val allPwd = call.argument<List<String>>("allPwd")!!
                    val result = CameraManager.indoor.handleEncodedImage(url, sn, HashSet(allPwd))

                    if (result == null) {
                        // On a null result the reply holds only success = false, with no imageData
                        // key.
                        flutterResult.success(mapOf("success" to false))
                        return@launch
                    }

                    // Element 0 of the SDK result is sent as imageData and element 1 as success.
                    flutterResult.success(mapOf("imageData" to result[0], "success" to result[1]))
                }
            }


            else -> {
            }
        }
    }

    companion object {
        /**
         * The channel lives in the companion object, so callbacks from any instance use one shared
         * channel. It stays null until setMethodChannel runs.
         */
        private var indoorCameraChannel: MethodChannel? = null

        fun invokeMethod(method: String, arguments: Any? = null) {
            // The safe call silently drops events sent before a channel is set.
            indoorCameraChannel?.invokeMethod(method, arguments)
        }

        fun setMethodChannel(channel: MethodChannel) {
            // Replacing the channel redirects all later events to the new one.
            indoorCameraChannel = channel
        }

    }
}

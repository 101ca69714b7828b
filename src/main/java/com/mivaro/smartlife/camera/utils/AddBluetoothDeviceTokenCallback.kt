/*
 * Continues Bluetooth provisioning once a token has been requested. On success it sends the Wi-Fi
 * SSID, password and token through the helper's shared DeviceNetConfigBle instance, then starts
 * polling with checkDeviceAdded. On any failure it reports an Error to the caller's result lambda
 * and posts a status through the helper's notifier.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil

import com.mivaro.smartlife.camera.CameraResult
import com.mivaro.smartlife.camera.utils.FenrofenDeviceBleHelper.TAG
import com.mivaro.smartlife.camera.utils.FenrofenDeviceBleHelper.checkDeviceAdded
import com.mivaro.smartlife.camera.utils.FenrofenDeviceBleHelper.deviceNetConfigBle
import com.mivaro.smartlife.camera.utils.FenrofenDeviceBleHelper.notifyConfigStatus
import com.fenrofen.sdk.ble.FenrofenBleOpCallback
import com.fenrofen.sdk.callback.IGetTokenCallback

/**
 * The deviceId and model are used only once the credentials have been sent, to start polling for
 * the added device.
 */
class AddBluetoothDeviceTokenCallback(val ssid: String,val pwd:String,val result: (CameraResult<Boolean>) -> Unit, val deviceId : String,val model : String ) : IGetTokenCallback {
    override fun onError(errorCode: Int, errorMsg: String?) {
        result(CameraResult.Error(Exception(errorMsg ?: "获取Token失败")))
        notifyConfigStatus(errorCode, errorMsg ?: "获取Token失败")
        LogUtil.e(TAG, "addBluetoothDevice errorCode: $errorCode, errorMsg: $errorMsg")
    }

    /**
     * onFail is handled the same as onError, so both produce an Error result, a status
     * notification carrying the SDK's own error code, and a log entry.
     */
    override fun onFail(errorCode: Int, errorMsg: String?) = onError(errorCode, errorMsg)

    override fun onSuccess(token: String, tokenArg: Int, tokenExtra: Int) {
        // 2.Set Wifi Info(SSID, Password, Token)
        try {
            // The call goes to the helper's single shared instance, so it acts on whatever
            // connection that instance currently holds.
            deviceNetConfigBle.setWifiInfo(ssid, pwd,token, object : FenrofenBleOpCallback {
                override fun onFail(errorCode: Int, errorMsg: String?) {
                    result(CameraResult.Error(Exception(errorMsg ?: "发送配网信息失败")))
                    notifyConfigStatus(errorCode, errorMsg ?: "配网失败")
                    LogUtil.e(TAG, "setWifiInfo errorCode: $errorCode, errorMsg: $errorMsg")
                }

                override fun onSuccess() {
                    // Success means only that credentials were sent; whether the device was added
                    // arrives later through the pairing status (onBluetoothDeviceConfigStatus).
                    result(CameraResult.Success(true))
                    // Polling starts at attempt 0 with the default limit of 60 attempts.
                    checkDeviceAdded(deviceId,model)
                }
            })
        } catch (e: Exception) {
            // Exceptions thrown synchronously by setWifiInfo are reported with the fixed code 500,
            // the same code checkDeviceAdded sends when its attempts run out.
            result(CameraResult.Error(Exception("发送配网信息失败: ${e.message}")))
            notifyConfigStatus(500, "发送配网信息失败: ${e.message}")
            LogUtil.e(TAG, "setWifiInfo error: ${e.message}")
        }
    }
}

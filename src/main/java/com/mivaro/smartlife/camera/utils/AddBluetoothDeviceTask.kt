/*
 * Starts adding a Bluetooth device. It first deletes any leftover entry in the device manager's
 * list that matches the given id. Then it requests a user token, passing the Wi-Fi credentials,
 * model, id and result callback to the token callback. Failures are reported both through the
 * result callback and as a config status of 500.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil

import com.mivaro.smartlife.camera.CameraResult
import com.fenrofen.sdk.FenrofenUser

internal class AddBluetoothDeviceTask(
    private val deviceId: String,
    private val result: (CameraResult<Boolean>) -> Unit, private val ssid: String, private val pwd: String, private val model: String) {



    suspend fun run() {
        try {
            LogUtil.i("FenrofenDeviceBleHelper", "addBluetoothDevice sn: ${deviceId}")
            val deviceList = FenrofenDeviceManager.getDeviceList()
            if(deviceList.isNotEmpty()){
                LogUtil.i(
                    "FenrofenDeviceBleHelper",
                    "addBluetoothDevice deleteDevice: " + GsonUtils.toJson(deviceList)
                )
                // deviceId may match the device ID, serial number or device name, and only the
                // first matching entry is deleted.
                deviceList.firstOrNull {
                    (it).deviceID == deviceId || (it).snNum == deviceId || (it).deviceName == deviceId
                }?.let {
                    val retryDelete = FenrofenDeviceManager.deleteDevice((it).deviceID)
                    LogUtil.i("FenrofenDeviceBleHelper", "addBluetoothDevice retryDelete: $retryDelete")
                    // A failed delete reports an error and returns, so the token request below
                    // does not run.
                    if (!retryDelete) {
                        result(CameraResult.Error(Exception("发送配网信息操作失败: 删除遗留设备失败")))
                        FenrofenDeviceBleHelper.notifyConfigStatus(500, "发送配网信息操作失败: 删除遗留设备失败")
                        return
                    }
                }
            }
            // The result callback goes to the token callback, so on this path the outcome is
            // delivered later rather than inside run().
            FenrofenUser.getInstance().getToken(
                AddBluetoothDeviceTokenCallback(
                    ssid,
                    pwd,
                    result,
                    deviceId,
                    model
                )
            )

        } catch (e: Exception) {
            // Exceptions from the list lookup, the delete or the token request are all reported
            // here with the exception message appended, the same way a failed delete is.
            result(CameraResult.Error(Exception("发送配网信息操作失败: ${e.message}")))
            FenrofenDeviceBleHelper.notifyConfigStatus(500, "发送配网信息操作失败: ${e.message}")
            LogUtil.e("FenrofenDeviceBleHelper", "addBluetoothDevice error: ${e.message}")
        }
    }
}

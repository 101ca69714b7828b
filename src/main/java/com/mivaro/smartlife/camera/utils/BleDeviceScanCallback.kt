/*
 * Handles BLE scan results. Each non-null scanned device replaces any entry with the same sn in
 * the shared FenrofenDeviceBleHelper.fenrofenBleDevices list and is then reported to
 * CameraManager's event callback as a map. deviceId and deviceName in that map come from the
 * device itself. modelData takes the sn, an owner flag as 1 or 0 and the wifi mode from the
 * advertisement data, using an empty string or 0 when that data is missing. When the scan ends,
 * only the helper's shared isScanning flag is cleared.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil

import com.mivaro.smartlife.camera.CameraManager
import com.fenrofen.sdk.ble.DeviceScanCallback
import com.fenrofen.sdk.ble.FenrofenBleDevice

/******************** 蓝牙扫描设备回调 *****************************/
// 自定义扫描回调实现
class BleDeviceScanCallback : DeviceScanCallback {

    override fun scanning(device: FenrofenBleDevice?) {
        try {
            LogUtil.i("FenrofenDeviceBleHelper", "scanning device: ${GsonUtils.toJson(device)}")

            // A null device is logged and dropped, so it is neither stored nor reported.
            if (device == null) {
                LogUtil.i("FenrofenDeviceBleHelper", "Received null device in scanning callback")
                return
            }

            // 如果已经扫描过相同设备，先将其移除
            if (FenrofenDeviceBleHelper.fenrofenBleDevices.isNotEmpty()) {
                // Matching compares sn with ==, so a device whose sn is null also replaces earlier
                // entries whose sn is null.
                val samePeripherals = FenrofenDeviceBleHelper.fenrofenBleDevices.filter {
                    it.sn == device.sn
                }

                if (samePeripherals.isNotEmpty()) {
                    FenrofenDeviceBleHelper.fenrofenBleDevices.removeAll(samePeripherals)
                }
            }

            // 添加最新的设备
            FenrofenDeviceBleHelper.fenrofenBleDevices.add(device)

            // 构建设备信息map
            val modelData = mapOf(
                "sn" to (device.ad?.sn ?: ""),
                "hasOwner" to (if(device.ad?.isHasOwner ?: false) 1 else 0),
                "wifiMode" to (device.ad?.btWifiMode ?: 0)
            )

            // 准备设备数据
            val deviceData = mapOf(
                "deviceId" to (device.sn ?: ""),
                "deviceName" to (device.name ?: ""),
                "timestamp" to System.currentTimeMillis(),
                "modelData" to modelData
            )

            // 通知回调
            CameraManager.eventCallback?.onBluetoothDeviceFound(deviceData)

        } catch (e: Exception) {
            // Any exception from storing the device, building the maps or the event callback is
            // logged here and not rethrown to the scanner.
            LogUtil.e("FenrofenDeviceBleHelper", "Error processing scanned device: ${e.message}")
        }
    }

    /**
     * The stored device list is kept as it is; only the scanning flag is reset.
     */
    override fun finish(fenrofenBleDevices: MutableSet<FenrofenBleDevice>?) {
        try {
            // 标记扫描已完成
            FenrofenDeviceBleHelper.isScanning.set(false)
        } catch (e: Exception) {
            LogUtil.e("FenrofenDeviceBleHelper", "Error in scan finish callback: ${e.message}")
        }
    }

    override fun onScanStarted(success: Boolean) {
        LogUtil.i("FenrofenDeviceBleHelper", "Scan started: $success")
    }
}

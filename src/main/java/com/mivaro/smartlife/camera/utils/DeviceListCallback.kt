/*
 * Turns the SDK device-list callback into a coroutine result. On success it merges ordinary IPCs
 * and battery cameras into one list, rebuilds deviceInfoCache from it and resumes with that list.
 * Each successful fetch also empties deviceControllers. On error the continuation gets an empty
 * list.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.GlobalMainScope
import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.FenrofenDevice
import com.fenrofen.sdk.callback.IDevListCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DeviceListCallback(continuation: CancellableContinuation<in List<CameraInfo>>) : IDevListCallback {
    @Suppress("UNCHECKED_CAST")
    private val cont = continuation as CancellableContinuation<List<CameraInfo>>

    override fun onError(errorCode: Int, msg: String?) {
        LogUtil.e("FenrofenDeviceManager", "Get device list failed: code=$errorCode, message=$msg")
        // 错误码 1023 时在后台重新登录 SDK
        if (errorCode == 1023) {
            GlobalMainScope.launch {
                FenrofenDeviceManager.loginSDK()
            }
        }
        if (cont.isActive) cont.resume(emptyList())
    }

    override fun onSuccess(device: FenrofenDevice) {
        try {
            // 合并设备列表：普通 IPC 和电池设备
            val ipcList = device.ipcs.filterNotNull().toMutableList()
            val batteryList =  device.batteryCameras.filterNotNull()
            if (batteryList.isNotEmpty()) {
                ipcList.addAll(batteryList)
            }

            // 缓存设备信息
            FenrofenDeviceManager.deviceInfoCache.clear()
            FenrofenDeviceManager.deviceControllers.clear()
            for (item in ipcList) {
                val deviceId = item.deviceID
                // Devices with a blank ID stay in the returned list but are not cached. For
                // example, two IPCs plus one battery camera with a blank ID return three items and
                // cache two.
                if (deviceId.isNotBlank()) {
                    FenrofenDeviceManager.deviceInfoCache[deviceId] = item
                }
            }
            if (cont.isActive) cont.resume(ipcList)
        } catch (e: Exception) {
            LogUtil.e("FenrofenDeviceManager", "Process device list error: ${e.message}")
            if (cont.isActive) cont.resume(emptyList())
        }
    }
}

/*
 * Reports successful network configuration by sending status 200 with the device's ID.
 */
package com.mivaro.smartlife.camera.utils

import com.fenrofen.sdk.bean.CameraInfo

internal class CheckDeviceAddedTask(
    private val device: CameraInfo,


) {


    /**
     * 通知配网成功
     */
    suspend fun run() {

        val deviceID = device.deviceID
        FenrofenDeviceBleHelper.notifyConfigStatus(200, "配网成功", deviceID)

    }
}

package com.mivaro.smartlife.config.step

import android.dreame.module.bean.device.DreameWifiDeviceBean

object DeviceListUtils {

    /** Where [device] (the same access point, by SSID) stands in [devices]; -1 when absent. */
    @JvmStatic
    fun indexOf(devices: List<DreameWifiDeviceBean>, device: DreameWifiDeviceBean): Int =
        devices.indexOfFirst { it.ssid == device.ssid }
}

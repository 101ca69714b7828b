package com.mivaro.feature.connect.scan

import android.dreame.module.bean.device.DreameWifiDeviceBean

/**
 * Devices found by the pairing scans, kept for the account's session; emptied at logout.
 */
object DeviceScanCache {
    @JvmStatic
    val devices: MutableMap<String, DreameWifiDeviceBean> = LinkedHashMap()

    @JvmStatic
    fun clear() {
        devices.clear()
    }
}

package com.mivaro.smartlife.config.step

import android.content.Context
import android.dreame.module.LocalApplication
import android.dreame.module.bean.device.DreameWifiDeviceBean
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.SystemClock

/**
 * Finds devices among the Wi-Fi networks around: a device in pairing mode opens its own access
 * point, named after its model with dots as dashes, "_miap" and the last four digits of its MAC
 * (the name QRScanActivity derives from a code).
 */
object WifiDeviceScanner {

    private val DEVICE_SSID = Regex("^(.+)_miap([0-9A-Fa-f]{4})$")

    /** Wi-Fi is switched on. */
    @JvmStatic
    fun isOpen(): Boolean {
        val wifi = LocalApplication.getInstance().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifi.isWifiEnabled
    }

    /** The devices among [results], by SSID; the model comes from the SSID. */
    @JvmStatic
    fun devicesOf(results: List<ScanResult>): Map<String, DreameWifiDeviceBean> {
        val devices = LinkedHashMap<String, DreameWifiDeviceBean>()
        for (result in results) {
            val match = DEVICE_SSID.matchEntire(result.SSID ?: continue) ?: continue
            devices[result.SSID] = DreameWifiDeviceBean().apply {
                ssid = result.SSID
                wifiName = result.SSID
                product_model = match.groupValues[1].replace('-', '.')
                timestamp = SystemClock.elapsedRealtime()
                deviceWrapper = result
            }
        }
        return devices
    }
}

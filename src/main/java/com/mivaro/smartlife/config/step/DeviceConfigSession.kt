package com.mivaro.smartlife.config.step

import android.dreame.module.bean.device.DreameWifiDeviceBean

/**
 * What one device-setup run knows: the chosen device, the router Wi-Fi and the product. The setup
 * screens write it, the steps and the reports read it.
 */
object DeviceConfigSession {

    /**
     * Defaults used until set: channel 0, connectMode MODE_WIFI.
     */
    enum class Mode { MODE_WIFI, MODE_BLE, MODE_BOTH }

    data class DeviceInfo(
        val type: String? = null,
        val name: String? = null,
        val domain: String? = null,
        val id: String? = null,
    )

    /** Name under which stay times of the setup pages are reported. */
    var pageName: String = "device_connect"

    /** True when the device was picked from the scan list rather than from the product list. */
    var fromScanList: Boolean = false

    @JvmStatic
    var selectedDevice: DreameWifiDeviceBean? = null

    /**
     * Process-wide and never reset here: a value stays until a screen overwrites it, so a new run
     * may read the previous one's.
     */
    private var channel = 0
    private var module: String? = null
    private var oss: String? = null
    private var wifi: String? = null
    private var password: String? = null
    private var productId: String? = null
    private var deviceInfo: DeviceInfo? = null
    private var connectMode = Mode.MODE_WIFI

    /**
     * Each field has a setter and a getter of the same name, told apart by their parameters.
     */
    @JvmStatic fun channel(value: Int) { channel = value }
    @JvmStatic fun channel(): Int = channel
    @JvmStatic fun module(value: String?) { module = value }
    @JvmStatic fun module(): String? = module
    @JvmStatic fun oss(value: String?) { oss = value }
    @JvmStatic fun oss(): String? = oss
    @JvmStatic fun wifi(value: String?) { wifi = value }
    @JvmStatic fun wifi(): String? = wifi
    @JvmStatic fun password(value: String?) { password = value }
    @JvmStatic fun password(): String? = password
    @JvmStatic fun productId(value: String?) { productId = value }
    @JvmStatic fun productId(): String? = productId
    @JvmStatic fun deviceInfo(value: DeviceInfo?) { deviceInfo = value }
    @JvmStatic fun deviceInfo(): DeviceInfo? = deviceInfo
    @JvmStatic fun connectMode(value: Mode) { connectMode = value }
    @JvmStatic fun connectMode(): Mode = connectMode
}

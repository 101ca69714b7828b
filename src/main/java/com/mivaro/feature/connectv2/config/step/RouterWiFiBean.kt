/*
 * One Wi-Fi network the device reports: SSID, key management, signal strength.
 */
package com.mivaro.feature.connectv2.config.step

data class RouterWiFiBean(
    val ssid: String,
    val key_mgmt: String,
    val rssi: Int,
    @Transient val isScanning: Boolean=false
)

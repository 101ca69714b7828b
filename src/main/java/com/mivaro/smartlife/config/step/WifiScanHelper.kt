package com.mivaro.smartlife.config.step

import android.app.Activity
import android.net.wifi.ScanResult
import com.mivaro.smartlife.util.WifiScanHelper as WifiNetworkScanner

/**
 * Runs the device scan of a pairing screen: Wi-Fi scans every [init]'s interval until its timeout,
 * the devices among the networks (WifiDeviceScanner) handed to the callback and to
 * ScanDeviceResults.
 */
class WifiScanHelper(private val activity: Activity) {

    private var callback: WifiScanner.Callback? = null
    private var timeoutSeconds = 20
    private var intervalSeconds = 5

    fun init(timeoutSeconds: Int, intervalSeconds: Int) {
        this.timeoutSeconds = timeoutSeconds
        this.intervalSeconds = intervalSeconds
    }

    fun setScanCallback(callback: WifiScanner.Callback?) {
        this.callback = callback
    }

    fun startScan() {
        callback?.onScanStart()
        if (!WifiDeviceScanner.isOpen()) {
            callback?.onScanError(ERROR_WIFI_OFF)
            return
        }
        val found = HashSet<String>()
        WifiNetworkScanner.getInstance(activity).startScan(intervalSeconds * 1000, timeoutSeconds,
            object : WifiNetworkScanner.ScanCallback {
                override fun onResult(scanResults: List<ScanResult>) {
                    val devices = WifiDeviceScanner.devicesOf(scanResults)
                    if (devices.isEmpty()) return
                    found.addAll(devices.keys)
                    ScanDeviceResults.post(devices)
                    callback?.onDevicesFound(devices)
                }

                override fun onFinish() {
                    callback?.onScanWifiFinish(found.size)
                    callback?.onComplete()
                }
            })
    }

    fun rescan() {
        startScan()
    }

    fun stopScan() {
        WifiNetworkScanner.getInstance(activity).stopScan()
    }

    fun release() {
        stopScan()
        callback = null
    }

    companion object {
        const val ERROR_WIFI_OFF = 1
    }
}

/*
 * Looks through the Wi-Fi list the device reports for the network with the given SSID and logs its
 * state. Errors are logged with their code and message.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.bean.WifiBean
import com.fenrofen.sdk.callback.IDeviceWifiConnectStateCallback

internal class WifiConnectStateCallback(private val ssid: String) : IDeviceWifiConnectStateCallback {
    override fun onSuccess(list: List<WifiBean>) {
        list.forEach { wifi ->
            if (wifi?.ssid == ssid) {
                LogUtil.i("P2PClientNativeModule", "getWifiConnectState state: ${wifi.state}")
                // Find current connected wifi
            }
        }
    }
    override fun onError(errorCode: Int, errorMsg: String?) {
        LogUtil.i("P2PClientNativeModule", "getWifiConnectState onError errorCode: $errorCode, errorMsg: $errorMsg")
    }
}

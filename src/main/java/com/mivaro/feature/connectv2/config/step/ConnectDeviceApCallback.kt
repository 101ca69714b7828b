package com.mivaro.feature.connectv2.config.step

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Events of joining the device's access point: the network callbacks of the AP network and the
 * outcome. All methods have empty defaults, as in [UdpSendCallback].
 */
interface ConnectDeviceApCallback {
    /**
     * The first six mirror ConnectivityManager.NetworkCallback, so a network callback can forward
     * each call unchanged.
     */
    fun onAvailable(network: Network) {}
    fun onLosing(network: Network, maxMsToLive: Int) {}
    fun onLost(network: Network) {}
    fun onUnavailable() {}
    fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {}
    fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {}
    fun onConnectSuccess() {}
    fun onConnectFail(code: Int, message: String) {}
}

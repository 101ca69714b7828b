/*
 * Watches network callbacks and caches the latest Wi-Fi capabilities and the latest accepted link
 * properties, each with the network that reported it. maybeConnectDeviceAp later checks these
 * cached values. When they belong to the same network and show Wi-Fi transport, DNS servers and an
 * address containing "192.168.5.", it records the network and calls the overridable
 * onConnectRealSuccess hook. onAvailable sets isCallbackRegistered; onUnavailable clears it, and
 * so does onLost for the recorded network. maybeDeviceApSSID separately compares the connected
 * SSID.
 */
package com.mivaro.feature.connectv2.config.step.connect

import android.content.Context
import com.mivaro.android.netlibrary.utils.getConnectedSsid
import android.dreame.module.ext.isDeviceApSSID
import android.dreame.module.util.LogUtil
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

import androidx.annotation.RequiresApi

open class MyNetworkCallback : ConnectivityManager.NetworkCallback {
    private val context: Context
    /**
     * Last Wi-Fi capabilities seen; mCapabilitiesNetwork holds the network they were reported for.
     */
    var mNetworkCapabilities: NetworkCapabilities? = null
    var mCapabilitiesNetwork: Network? = null
    /**
     * Link properties accepted by onLinkPropertiesChanged; mLinkPropertiesNetwork holds their
     * network.
     */
    var mLinkProperties: LinkProperties? = null
    /**
     * Set only by a successful maybeConnectDeviceAp; onLost compares against it.
     */
    var mNetwork: Network? = null
    var mLinkPropertiesNetwork: Network? = null
    var isCallbackRegistered = false
    private var autoUnRegister: Boolean = true

    constructor(context: Context, autoUnRegister: Boolean = true) {
        this.context = context
        this.autoUnRegister = autoUnRegister
    }

    /**
     * Passes flags to the platform NetworkCallback constructor that takes them, which exists only
     * from API level S.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    constructor(
        context: Context,
        autoUnRegister: Boolean = true,
        flags: Int = 1
    ) : super(flags) {
        this.context = context
        this.autoUnRegister = autoUnRegister
    }


    /**
     * Returns false until both a capabilities and a link-properties callback have been cached. If
     * capabilities came from network A and link properties from network B, the match fails and the
     * result is false.
     */
    fun maybeConnectDeviceAp(network: Network): Boolean {
        if (mNetworkCapabilities == null || mLinkProperties == null) {
            return false
        }
        // NetworkCapabilities、LinkProperties与Network是三元对应关系，这里有一个条件匹配
        if (mLinkPropertiesNetwork == mCapabilitiesNetwork) {
            val linkProperties = mLinkProperties!!
            val networkCapabilities = mNetworkCapabilities!!
            // hasTransport 条件1, 是TRANSPORT_WIFI
            val hasTransport: Boolean = networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            )
            // 再检查是否有DNS和地址
            val hasDnsAndGateWay =
                linkProperties.dnsServers.isNotEmpty() && linkProperties.linkAddresses.isNotEmpty()

            // Plain substring match on each address's text form, so the prefix may appear anywhere
            // in it.
            val linkAddresses: List<LinkAddress> =
                linkProperties.linkAddresses.filter {
                    return@filter it.toString().contains("192.168.5.")
                }

            // Reaching this point only triggers the log. Success also needs a matching address, so
            // a Wi-Fi link with DNS but no matching address still returns false.
            val isApGateway = hasTransport && hasDnsAndGateWay
            val isApIp = linkAddresses.isNotEmpty()

            if (isApGateway) {
                val ssid = getConnectedSsid(context)
                val mLog = "ConnectDeviceApAfterQ"

                LogUtil.i(
                    mLog,
                    "isApGateway = $isApGateway, isApIp = $isApIp ,ssid = $ssid ,network:$network"
                )

                if (isApIp) {
                    mNetwork = network
                    onConnectRealSuccess()
                    return true
                }
            }
        }
        return false
    }

    /**
     * A non-empty ssid must equal the connected SSID exactly. A null or empty ssid falls back to
     * isDeviceApSSID, and a null connected SSID then gives false.
     */
    fun maybeDeviceApSSID(ssid: String? = null): Boolean {
        val currentSSID: String? = getConnectedSsid(context)
        return if (ssid != null && ssid.isNotEmpty()) {
            ssid == currentSSID
        } else {
            currentSSID != null && currentSSID.isDeviceApSSID()
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        LogUtil.i(
            String.format(
                "MyNetworkCallback onAvailable: network = %s %s",
                network,
                this
            )
        )
        // Set whenever any matching network becomes available, not when the callback is
        // registered.
        isCallbackRegistered = true
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        LogUtil.i(
            String.format(
                "MyNetworkCallback onCapabilitiesChanged: network = %s ,networkCapabilities = %s %s",
                network,
                networkCapabilities,
                this
            )
        )
        // Non-Wi-Fi updates are ignored, so the cache keeps the last Wi-Fi entry.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            mNetworkCapabilities = networkCapabilities
            mCapabilitiesNetwork = network
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)

        LogUtil.i(
            String.format(
                "MyNetworkCallback onLinkPropertiesChanged: network = %s ,linkProperties = %s %s",
                network,
                linkProperties,
                this
            )
        )
        val interfaceName: String? = linkProperties.interfaceName
        // Accepts wlan interfaces, or whichever network last reported Wi-Fi capabilities, even
        // when its interface name is null.
        if ((interfaceName != null
                    && interfaceName.startsWith("wlan"))
            || network == mCapabilitiesNetwork
        ) {
            mLinkProperties = linkProperties
            mLinkPropertiesNetwork = network
        }
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        LogUtil.e("MyNetworkCallback onLosing: network: $network ,maxMsToLive:$maxMsToLive")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        LogUtil.i(
            String.format(
                "MyNetworkCallback onLost: mNetwork:%s ,network = %s  %s",
                mNetwork,
                network,
                this
            )
        )
        // Only the network recorded by maybeConnectDeviceAp clears the flag; losing any other
        // network leaves it set.
        if (mNetwork == network) {
            isCallbackRegistered = false
        }
    }

    override fun onUnavailable() {
        super.onUnavailable()
        LogUtil.i(String.format("MyNetworkCallback onUnavailable: %s", this))
        isCallbackRegistered = false
    }

    /**
     * Called once for each successful maybeConnectDeviceAp call; the default only logs, so
     * subclasses override it to react.
     */
    open fun onConnectRealSuccess() {
        LogUtil.i("ConnectDeviceApAfterQ", "handleMessage: CONNECT_SUCCESS")
    }
}

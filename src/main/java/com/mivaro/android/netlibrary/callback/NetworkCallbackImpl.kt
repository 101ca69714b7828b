/*
 * Turns connectivity callbacks into NetType events posted through AnnotationUtils, and passes
 * observer registration calls on to AnnotationUtils too. onAvailable posts AUTO for every new
 * network, onCapabilitiesChanged posts a concrete type only for validated networks, and onLost
 * posts NONE. onLosing and link-property changes are only logged. Callbacks arrive only once this
 * instance is registered with a ConnectivityManager, and connMgr is read here only for logging.
 */
package com.mivaro.android.netlibrary.callback

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.mivaro.android.netlibrary.core.INetHandler
import com.mivaro.android.netlibrary.core.NetType
import com.mivaro.android.netlibrary.utils.AnnotationUtils

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkCallbackImpl(var connMgr: ConnectivityManager) : NetworkCallback(), INetHandler {

    private val TAG = NetworkCallbackImpl::class.java.simpleName
    private var netType = NetType.NONE
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.d(TAG, "onAvailable: 网络已连接 $network")
        // The lookup can return null for a network the system no longer knows, so the validated
        // flag is logged only when capabilities exist.
        val networkCapabilities = connMgr.getNetworkCapabilities(network)
        if (null != networkCapabilities) {
            Log.d(
                TAG,
                "onAvailable:---1--- ".plus(
                    networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    )
                )
            )
        }
        // AUTO is posted whether or not the network is validated; a concrete type can follow from
        // onCapabilitiesChanged.
        AnnotationUtils.post(NetType.AUTO, network)
    }

    /**
     * 网络状态发生了改变
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        Log.d(TAG, "onCapabilitiesChanged: 网络 network: $network ")
        // Unvalidated changes post nothing, so a network that never validates yields only the AUTO
        // event from onAvailable.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular transports is
            // posted as WIFI.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.d(TAG, "onCapabilitiesChanged: WI-FI网络 network: $network ")
                AnnotationUtils.post(NetType.WIFI, network)
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.d(TAG, "onCapabilitiesChanged: 蜂窝网络 network: $network ")
                // Every validated cellular network is posted as CMWAP.
                AnnotationUtils.post(NetType.CMWAP, network)
            } else {
                Log.d(TAG, "onCapabilitiesChanged: 其他网络 network: $network ")
                AnnotationUtils.post(NetType.OTHER, network)
            }
        }
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        Log.v(TAG, "onLinkPropertiesChanged: 网络 network: $network ")
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        // No event is posted here, so observers keep the current type until onLost fires.
        super.onLosing(network, maxMsToLive)
        Log.e(TAG, "onLost: 网络已断开 $network  $maxMsToLive")
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.e(TAG, "onLost: 网络已断开 $network")
        // NONE is posted with the lost network, so observers can tell which network went away.
        AnnotationUtils.post(NetType.NONE, network)
    }

    override fun registerObserver(observer: Any) {
        // The registration result is only logged and not returned to the caller.
        val registerObserver = AnnotationUtils.registerObserver(observer)
        Log.d(
            TAG,
            "registerObserver: ".plus(observer.javaClass.name).plus("注册成功 ${registerObserver}")
        )
    }

    override fun unRegisterAll() {
        AnnotationUtils.unRegisterAll()
        Log.d(
            TAG,
            "unRegisterAll: "
        )
    }

    override fun unRegisterObserver(observer: Any) {
        val unRegisterObserver = AnnotationUtils.unRegisterObserver(observer)
        Log.d(
            TAG,
            "unRegisterObserver: ".plus(observer.javaClass.name).plus("注销成功 ${unRegisterObserver}")
        )
    }

}

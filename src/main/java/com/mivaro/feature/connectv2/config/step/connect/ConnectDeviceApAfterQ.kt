/*
 * Joins a device's Wi-Fi access point on Android 10 and later and routes the whole process over
 * it. connectDeviceAp builds a WifiNetworkSpecifier request and registers a fresh
 * MyNetworkCallback through ConnectivityManager. That callback forwards each system event to the
 * matching method of this class. Each method logs the event, relays it to the caller's
 * NetworkCallback and, for most events, posts an IConnectDeviceAp result code to mHandler. The
 * shared state is mNetworkCallback: it is set when a request is registered, cleared by
 * disconnectDeviceAp, and checked by both the reuse shortcut and onLost.
 */
package com.mivaro.feature.connectv2.config.step.connect

import android.content.Context
import com.mivaro.android.netlibrary.utils.getConnectedSsid
import android.dreame.module.util.LogUtil
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.annotation.RequiresApi
import com.mivaro.android.netlibrary.externs.connectivityManager
import com.mivaro.feature.connectv2.printConnectivityManagerCallback

/**
 * mHandler does two jobs: it is the thread the system uses for network callbacks, and it receives
 * the result messages; callback gets a copy of each network event.
 */
@RequiresApi(Build.VERSION_CODES.Q)
class ConnectDeviceApAfterQ(
    val mContext: Context,
    val mHandler: Handler,
    val callback: ConnectivityManager.NetworkCallback
) : IConnectDeviceAp {

    /**
     * Lazy, so the system service is looked up once, on first use.
     */
    private val connectivityManager by lazy {
        mContext.connectivityManager()
    }

    /**
     * Non-null from a requestNetwork call until the next disconnectDeviceAp, so it marks a live
     * request.
     */
    private var mNetworkCallback: MyNetworkCallback? = null
    private var isConnecting = false

    /**
     * Both branches build the same forwarding overrides; only the base-class constructor differs,
     * gaining a third argument on Android 12 and later. Each override calls super first, so
     * MyNetworkCallback's own handling runs before this class reacts.
     */
    private fun createNetworkCallback(): MyNetworkCallback {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            object :  MyNetworkCallback(mContext, true,1){
                @RequiresApi(Build.VERSION_CODES.M)
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // Stored so that onLost can tell whether the lost network is the one this
                    // request produced.
                    mNetwork = network
                    this@ConnectDeviceApAfterQ.onAvailable(network)
                }


                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    this@ConnectDeviceApAfterQ.onLosing(network, maxMsToLive)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    this@ConnectDeviceApAfterQ.onLost(network)
                }

                override fun onLinkPropertiesChanged(
                    network: Network,
                    linkProperties: LinkProperties
                ) {
                    super.onLinkPropertiesChanged(network, linkProperties)
                    this@ConnectDeviceApAfterQ.onLinkPropertiesChanged(network, linkProperties)
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    this@ConnectDeviceApAfterQ.onCapabilitiesChanged(network, networkCapabilities)
                    connectivityManager.boundNetworkForProcess
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    this@ConnectDeviceApAfterQ.onUnavailable()
                }

                override fun onConnectRealSuccess() {
                    super.onConnectRealSuccess()
                    this@ConnectDeviceApAfterQ.onConnectRealSuccess()
                }
            }
        } else {
            object :
                MyNetworkCallback(mContext, true) {

                @RequiresApi(Build.VERSION_CODES.M)
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    mNetwork = network
                    this@ConnectDeviceApAfterQ.onAvailable(network)
                }


                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    this@ConnectDeviceApAfterQ.onLosing(network, maxMsToLive)
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    this@ConnectDeviceApAfterQ.onLost(network)
                }

                override fun onLinkPropertiesChanged(
                    network: Network,
                    linkProperties: LinkProperties
                ) {
                    super.onLinkPropertiesChanged(network, linkProperties)
                    this@ConnectDeviceApAfterQ.onLinkPropertiesChanged(network, linkProperties)
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    this@ConnectDeviceApAfterQ.onCapabilitiesChanged(network, networkCapabilities)
                    connectivityManager.boundNetworkForProcess
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    this@ConnectDeviceApAfterQ.onUnavailable()
                }

                override fun onConnectRealSuccess() {
                    super.onConnectRealSuccess()
                    this@ConnectDeviceApAfterQ.onConnectRealSuccess()
                }
            }
        }
    }


    /**
     * Returns at once; the outcome arrives later as CONNECT_SUCCESS, CONNECT_FAIL or CONNECT_LOST
     * on mHandler, through the methods below.
     */
    override fun connectDeviceAp(deviceAp: String, timeoutMs: Int) {
        LogUtil.i("ConnectDeviceApAfterQ", "connectDeviceAp deviceAp:$deviceAp")
        val currentSSID = getConnectedSsid(mContext)
        val boundNetworkForProcess = connectivityManager.boundNetworkForProcess
        // Reuse shortcut: if the phone already reports the target SSID, the process is still bound
        // and a request is still held, the success path is replayed on the bound network. For
        // example, a second connectDeviceAp("X") after a success takes this branch; after onLost
        // or onUnavailable it does not, because they clear mNetworkCallback.
        if (currentSSID == deviceAp && boundNetworkForProcess != null && mNetworkCallback != null) {
            LogUtil.i("ConnectDeviceApAfterQ", "connectDeviceAp ssid == deviceAp")
            mNetworkCallback?.onAvailable(boundNetworkForProcess)
            return
        }
        // Unregisters any earlier callback and clears the binding, so the old request cannot keep
        // delivering events into this object.
        disconnectDeviceAp()
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(deviceAp)
            .build()

        // Removing NET_CAPABILITY_INTERNET lets a network with no internet access satisfy the
        // request; the specifier restricts the match to the given SSID.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()

        // Drops a pending CONNECT_Q_DELAY message, so an earlier delayed step cannot fire during
        // this attempt.
        mHandler.removeMessages(IConnectDeviceAp.CONNECT_Q_DELAY)
        val networkCallback = createNetworkCallback()
        mNetworkCallback = networkCallback
        isConnecting = true
        networkCallback.isCallbackRegistered = true
        LogUtil.i("connectDeviceAp requestNetwork callback: $networkCallback")
        connectivityManager.printConnectivityManagerCallback()
        // Passing mHandler runs the callbacks on its looper. If no matching network appears within
        // timeoutMs (60000 by default in the interface), the system calls onUnavailable.
        connectivityManager.requestNetwork(
            request,
            networkCallback,
            mHandler,
            timeoutMs
        )
    }

    /**
     * Does nothing when no callback is registered. If unregisterNetworkCallback throws, the
     * exception is logged and the reference is still cleared. The process binding is cleared too.
     */
    override fun disconnectDeviceAp() {
        mNetworkCallback?.let {
            try {
                LogUtil.i("disconnectDeviceAp: unregisterNetworkCallback callback:$this")
                mContext.connectivityManager().unregisterNetworkCallback(it)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.e("disconnectDeviceAp unregisterNetworkCallback networkCallback:$callback  ${Log.getStackTraceString(e)}")
            }
            mNetworkCallback = null
            // Restores default routing for the process, which undoes the binding made in
            // onAvailable.
            connectivityManager.bindProcessToNetwork(null)
        }
        LogUtil.i(
            "disconnectDeviceAp bindProcessToNetwork null ,boundNetworkForProcess:${connectivityManager.boundNetworkForProcess}"
        )
    }

    /**
     * Binds every socket of the process to the access-point network, so traffic to the device uses
     * it even without internet, and then reports CONNECT_SUCCESS. This is also reached directly
     * from the reuse shortcut in connectDeviceAp.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun onAvailable(network: Network) {
        isConnecting = false
        LogUtil.i("onAvailable bindProcessToNetwork network:$network ,boundNetworkForProcess:${connectivityManager.boundNetworkForProcess}")
        connectivityManager.bindProcessToNetwork(network)
        LogUtil.i("ConnectDeviceApAfterQ", "onAvailable network:$network")
        callback.onAvailable(network)
        mHandler.sendEmptyMessage(IConnectDeviceAp.CONNECT_SUCCESS)
    }

    /**
     * Only logs and relays the change; no handler message is posted.
     */
    fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        val boundNetworkForProcess = connectivityManager.boundNetworkForProcess
        LogUtil.i("ConnectDeviceApAfterQ", "network:$network ,onCapabilitiesChanged: $networkCapabilities ,boundNetworkForProcess:$boundNetworkForProcess")
        callback.onCapabilitiesChanged(
            network,
            networkCapabilities
        )
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }


    fun onLinkPropertiesChanged(
        network: Network,
        linkProperties: LinkProperties
    ) {
        LogUtil.i("ConnectDeviceApAfterQ", "network:$network ,onLinkPropertiesChanged: $linkProperties")
        callback.onLinkPropertiesChanged(network, linkProperties)
        connectivityManager.boundNetworkForProcess
    }

    /**
     * Logs and relays only; unlike onLost, this keeps the request and the binding.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun onLosing(network: Network, maxMsToLive: Int) {
        isConnecting = false
        LogUtil.i("ConnectDeviceApAfterQ", "network:$network ,onLosing: $maxMsToLive")
        callback.onLosing(network, maxMsToLive)
    }

    fun onLost(network: Network) {
        isConnecting = false
        LogUtil.i("ConnectDeviceApAfterQ", "onLost network:$network")
        // Tears down only when the lost network is the one this request produced. Losing any other
        // network, or one lost after disconnectDeviceAp has already cleared the field, still
        // relays the event and posts CONNECT_LOST.
        if (mNetworkCallback?.mNetwork == network) {
            disconnectDeviceAp()
        }
        callback.onLost(network)
        mHandler.sendEmptyMessage(IConnectDeviceAp.CONNECT_LOST)
    }

    fun onUnavailable() {
        isConnecting = false
        // On a timeout or refusal, the request and binding are cleared before CONNECT_FAIL is
        // posted, so a retry starts from a clean state.
        disconnectDeviceAp()
        LogUtil.i("ConnectDeviceApAfterQ", "onUnavailable")
        callback.onUnavailable()
        mHandler.sendEmptyMessage(IConnectDeviceAp.CONNECT_FAIL)
    }



    /**
     * Returning false reports every message as unhandled here.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    /**
     * Returns false when no request is registered; otherwise MyNetworkCallback decides.
     */
    fun maybeConnectDeviceAp(
        network: Network
    ): Boolean {
        return mNetworkCallback?.maybeConnectDeviceAp(network) ?: false
    }

    fun maybeDeviceApSSID(deviceAp: String? = null): Boolean {
        return mNetworkCallback?.maybeDeviceApSSID(deviceAp) ?: false
    }

    /**
     * Posts CONNECT_SUCCESS_REAL as a signal separate from CONNECT_SUCCESS; MyNetworkCallback
     * decides when to call this.
     */
    fun onConnectRealSuccess() {
        mHandler.sendEmptyMessage(IConnectDeviceAp.CONNECT_SUCCESS_REAL)
    }
}

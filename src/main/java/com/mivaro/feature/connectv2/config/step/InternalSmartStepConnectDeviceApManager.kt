/*
 * Connects the app to a device's Wi-Fi access point and exchanges UDP messages with the device
 * over it. A connector chosen lazily by API level (Q and later, or before Q) shares the caller's
 * Handler and a NetworkCallback whose events are forwarded to the held connect callback.
 * Connection outcome messages arriving on that Handler are routed through handleMessage, which
 * reports each outcome once and then drops the callback. UDP work is delegated to
 * UdpSendMessageManager, whose results are relayed to mUdpSendCallback. On a UDP error, the
 * process may first be bound to the active Wi-Fi network if it looks like the device AP.
 */
package com.mivaro.feature.connectv2.config.step

import android.dreame.module.LocalApplication
import com.mivaro.android.netlibrary.utils.getConnectedSsid
import android.dreame.module.GlobalMainScope
import android.dreame.module.util.LogUtil
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Message
import com.mivaro.android.netlibrary.externs.connectivityManager
import com.mivaro.feature.connectv2.config.step.connect.ConnectDeviceApAfterQ
import com.mivaro.feature.connectv2.config.step.connect.ConnectDeviceApBeforeQ
import com.mivaro.feature.connectv2.config.step.connect.IConnectDeviceAp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InternalSmartStepConnectDeviceApManager(val mHandler: Handler) {
    val TAG = "SmartStepConnectDeviceApManager"
    private var mConnectDeviceApCallback: ConnectDeviceApCallback? = null
    /**
     * Replaced on every sendMessage call. It is cleared after a receive success or a send failure,
     * but kept after onError and onReceiveFailed.
     */
    var mUdpSendCallback: UdpSendCallback? = null

    /**
     * Lazy, so `_callback` is read on first access, after the constructor has initialized it. An
     * eager initializer here would run before `_callback` is assigned and would pass null.
     */
    private val connectDeviceAp: IConnectDeviceAp by lazy {
        val instance = LocalApplication.getInstance()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ConnectDeviceApAfterQ(
                instance,
                mHandler,
                this._callback
            )

            else -> ConnectDeviceApBeforeQ(
                instance,
                mHandler,
                this._callback,
            )
        }
    }

    private val connectivityManager by lazy {
        val instance = LocalApplication.getInstance()
        instance.connectivityManager()
    }

    /**
     * Created on first use. dispose() and resetUdpSocket() also touch it, so either one builds the
     * manager if no send has happened yet.
     */
    private val mUdpSendMessageManager by lazy {
        UdpSendMessageManager(object : UdpSendCallback {

            // Start and stop events only run the interface defaults and are not relayed to
            // mUdpSendCallback.
            override fun onStarted() {
                super.onStarted()
            }

            override fun onStoped() {
                super.onStoped()

            }

            override fun onError(code: String, e: Exception?) {
                LogUtil.i(TAG, "onError: ")
                // Network inspection and binding run on IO, then the error is reported on Main.
                // mUdpSendCallback is read when the report runs, so a newer sendMessage callback
                // set in the meantime receives this error.
                GlobalMainScope.launch(Dispatchers.IO) {
                    val instance = LocalApplication.getInstance()
                    val ssid = getConnectedSsid(instance)
                    val tempCm = connectivityManager
                    val network = tempCm.activeNetwork
                    val linkProperties = tempCm.getLinkProperties(network)
                    val capabilities = tempCm.getNetworkCapabilities(network)
                    if (linkProperties != null && capabilities != null) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            // The device AP hands out addresses in 192.168.5.x with itself as DNS server
                            val filter = linkProperties.dnsServers.filter { it.hostName == "192.168.5.1" }
                                .isNotEmpty()
                            val b = linkProperties.linkAddresses.filter {
                                it.toString().contains("192.168.5.")
                            }.isNotEmpty()
                            LogUtil.e(
                                TAG,
                                "onError: isApGateway = $filter, isApIp = $b , ssid = $ssid"
                            )
                            // Binding happens only when both the DNS check and the address check
                            // match. A Wi-Fi network that only partly matches is left unbound.
                            if (b && filter) {

                                LogUtil.e(
                                    TAG,
                                    "onError: isApGateway = $filter, isApIp = $b , ssid = $ssid ,bindProcessToNetwork network: $network ,boundNetworkForProcess:${tempCm.boundNetworkForProcess}"
                                )
                                // Routes all of the process's sockets over this network, so later
                                // UDP traffic goes to the AP even though the system may prefer
                                // another network.
                                tempCm.bindProcessToNetwork(network)
                            }
                        }
                    }
                    withContext(Dispatchers.Main) {
                        mUdpSendCallback?.onError(code, e)
                    }
                }
            }

            override fun onSendSuccess() {
                LogUtil.i(TAG, "onSendSuccess: ")
                mUdpSendCallback?.onSendSuccess()
            }

            // Clearing after delivery keeps late events from reaching a caller whose exchange has
            // already finished.
            override fun onReceiveSuccess(data: String) {
                LogUtil.i(TAG, "onReceiveSuccess: ")
                mUdpSendCallback?.onReceiveSuccess(data)
                mUdpSendCallback = null

            }

            override fun onSendFail(e: Exception) {
                LogUtil.i(TAG, "onSendFail: ")
                mUdpSendCallback?.onSendFail(e)
                mUdpSendCallback = null
            }

            // The callback is not cleared here, so a later success or failure still reaches the
            // same caller.
            override fun onReceiveFailed(error: String?, e: Exception) {
                super.onReceiveFailed(error, e)
                LogUtil.i(TAG, "onReceiveFailed: ")
                mUdpSendCallback?.onReceiveFailed(error, e)
            }
        })
    }
    /**
     * Forwards each network event unchanged to mConnectDeviceApCallback. A null callback silently
     * drops the event.
     */
    private val _callback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                mConnectDeviceApCallback?.onAvailable(network)
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                mConnectDeviceApCallback?.onLosing(network, maxMsToLive)
            }

            override fun onLost(network: Network) {
                mConnectDeviceApCallback?.onLost(network)
            }


            override fun onUnavailable() {
                // The forward is skipped below API 26 (O).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mConnectDeviceApCallback?.onUnavailable()
                }
            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                mConnectDeviceApCallback?.onLinkPropertiesChanged(network, linkProperties)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                mConnectDeviceApCallback?.onCapabilitiesChanged(network, networkCapabilities)
            }
        }

    /**
     * resetCallback runs first, so queued Handler messages are removed before the UDP manager is
     * disposed, and no outcome fires afterwards.
     */
    fun dispose() {
        resetCallback()
        mConnectDeviceApCallback = null
        mUdpSendMessageManager.dispose()
    }

    /**
     * Returns true for every `what`, including unknown ones, so the Handler treats all messages as
     * handled. Each known case nulls the callback after reporting. For example, 1008 followed by
     * 1002 reports only success.
     */
    @Suppress("NAME_SHADOWING")
    fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1008 -> {
                LogUtil.i(TAG, "handleMessage: CONNECT_SUCCESS")
                mConnectDeviceApCallback?.onConnectSuccess()
                mConnectDeviceApCallback = null
            }

            1009 -> {
                LogUtil.i(TAG, "handleMessage: CONNECT_SUCCESS_REAL")
                mConnectDeviceApCallback?.onConnectSuccess()
                mConnectDeviceApCallback = null
            }

            1002 -> {
                LogUtil.i(TAG, "handleMessage: CONNECT_FAIL")
                mConnectDeviceApCallback?.onConnectFail(-1,"CONNECT_FAIL")
                mConnectDeviceApCallback = null
            }

            10010 -> {
                LogUtil.i(TAG, "handleMessage: CONNECT_LOST")
                mConnectDeviceApCallback?.onConnectFail(-1,"CONNECT_LOST")
                mConnectDeviceApCallback = null
            }
        }

        return true
    }

    fun resetCallback() {
        // With a null token this removes every pending message and runnable on the shared Handler,
        // including ones posted by the connector.
        mHandler.removeCallbacksAndMessages(null)
        mConnectDeviceApCallback = null
    }
    /**
     * Drops pending connect messages and the connect callback before resetting the socket.
     */
    fun resetUdpSocket() {
        resetCallback()
        mUdpSendMessageManager.resetUdpSocket()
    }
    /**
     * Passing no callback silences results for this send. This also replaces any callback still
     * waiting from an earlier send.
     */
    fun sendMessage(msg:String,timeout:Int = 3000,mUdpSendCallback: UdpSendCallback? = null){
        this.mUdpSendCallback = mUdpSendCallback
        mUdpSendMessageManager.sendMessage(msg,timeout)
    }

    /**
     * Sets the callback the same way as sendMessage. How earlier messages are cleared is decided
     * by UdpSendMessageManager.
     */
    fun sendMessageAndClearBeforeMsg(msg:String,timeout:Int = 3000,mUdpSendCallback: UdpSendCallback? = null){
        this.mUdpSendCallback = mUdpSendCallback
        mUdpSendMessageManager.sendMessageAndClearBeforeMsg(msg,timeout)
    }
    /**
     * This and the socket helpers below report through their own block and never through
     * mUdpSendCallback.
     */
    fun socketDeviceApScanConnect(block:(state:Boolean,ip:String)->Unit) {
        mUdpSendMessageManager.socketDeviceApScanConnect(block)
    }
    fun socketReadRobotLastFailCode(block:(state:Boolean,code:String)->Unit) {
        mUdpSendMessageManager.socketReadRobotLastFailCode(block)
    }
    fun socketReadRobotLastFailLog(block:(state:Boolean,text:String)->Unit) {
        mUdpSendMessageManager.socketReadRobotLastFailLog(block)
    }
    fun testSocketConnect(block:(state:Boolean,msg:String)->Unit){
        mUdpSendMessageManager.testSocketConnect(block)
    }
}

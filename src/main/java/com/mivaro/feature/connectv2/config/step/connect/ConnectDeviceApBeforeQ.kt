/*
 * Implements IConnectDeviceAp with no behaviour: connecting and disconnecting do nothing and post
 * no handler messages, and handleMessage falls back to the interface default, which returns false.
 */
package com.mivaro.feature.connectv2.config.step.connect

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Message

class ConnectDeviceApBeforeQ(
    val mContext: Context,
    val mHandler: Handler,
    val callback: ConnectivityManager.NetworkCallback
) : IConnectDeviceAp {


    override fun connectDeviceAp(deviceAp: String, timeoutMs: Int) {
    }

    override fun disconnectDeviceAp() {
    }

    override fun handleMessage(msg: Message): Boolean {
        return super<IConnectDeviceAp>.handleMessage(msg)
    }
}

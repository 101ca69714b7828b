/*
 * Defines how a device access point is joined and left, and the codes posted to a Handler to
 * report the results. handleMessage returns false by default, meaning the message is not handled,
 * and connectDeviceAp times out after 60000 ms unless told otherwise.
 */
package com.mivaro.feature.connectv2.config.step.connect

import android.os.Message

interface IConnectDeviceAp {

    companion object {
        const val CONNECT_FAIL = 1002 // 连接AP失败
        const val CONNECT_SUCCESS = 1003 // 连接AP成功
        const val CONNECT_RETRY = 1004
        const val CONNECT_NETWORK = 1005
        const val CONNECT_MANUAL_FAIL = 1006
        const val CONNECT_AP_SUCCESS = 1008
        const val CONNECT_LOST = 10010
        const val CONNECT_SUCCESS_REAL = 1009

        const val DELAY_TIME_FAIL = 100L
        const val DELAY_TIME_SUCCESS = 100L

        const val CONNECT_Q_DELAY = 1007
        const val CONNECT_Q_TIME_DELAY = 20000L
    }

    fun connectDeviceAp(deviceAp: String, timeoutMs: Int = 60000)

    fun disconnectDeviceAp()

    fun handleMessage(msg: Message): Boolean {
        return false
    }
}

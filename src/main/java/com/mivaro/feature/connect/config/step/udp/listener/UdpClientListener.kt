/*
 * Callbacks of an XUdp client for start, stop, each message sent or received, and errors; the two
 * failure callbacks accept a null client and message.
 */
package com.mivaro.feature.connect.config.step.udp.listener

import com.mivaro.feature.connect.config.step.udp.UdpMsg
import com.mivaro.feature.connect.config.step.udp.XUdp

/** Events of [XUdp], delivered on the main thread. */
interface UdpClientListener {
    fun onStarted(xUdp: XUdp)
    fun onStoped(xUdp: XUdp)
    fun onSended(xUdp: XUdp, udpMsg: UdpMsg)
    fun onSendFailed(udp: XUdp?, udpMsg: UdpMsg?, e: Exception)
    fun onReceive(xUdp: XUdp, udpMsg: UdpMsg)
    fun onReceiveFailed(udp: XUdp?, udpMsg: UdpMsg?, s: String?, e: Exception)
    fun onError(xUdp: XUdp, stepRunning: String, e: Exception)
}

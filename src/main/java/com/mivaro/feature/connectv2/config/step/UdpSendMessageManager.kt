/*
 * Sends string messages over UDP to the device at a configurable address and port, and relays the
 * UDP client's events to a UdpSendCallback. Before each send, sendMessage posts a main-looper
 * handler message keyed by the UdpMsg id. A reply or send failure removes that message; otherwise
 * it fires as a "timeout" receive failure through the same listener. Once resetUdpSocket or
 * dispose clears isRunning, events are still logged but no longer reach the callback. The socket*
 * helpers pass the same target to the client and report only through their own lambdas.
 */
package com.mivaro.feature.connectv2.config.step

import android.dreame.module.LocalApplication
import android.dreame.module.util.LogUtil
import android.dreame.module.util.SpUtils
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.mivaro.feature.connect.config.step.udp.UdpClientConfig
import com.mivaro.feature.connect.config.step.udp.UdpMsg
import com.mivaro.feature.connect.config.step.udp.XUdp
import com.mivaro.feature.connect.config.step.udp.listener.UdpClientListener
import com.mivaro.smartlife.config.step.udp.TargetInfo

class UdpSendMessageManager(val callback: UdpSendCallback) {

    /**
     * Lazy, so AP_IP and AP_PORT are read from settings once, on first use; later changes to those
     * settings do not affect this instance.
     */
    private val targetInfo by lazy { TargetInfo(AP_IP, AP_PORT) }

    /**
     * Only resetUdpSocket changes this, to false, and nothing sets it back, so a reset instance
     * stays silent.
     */
    private var isRunning = true

    // Pending messages act as receive timeouts; a response or send failure removes them first.
    private val mUdpSendMsgHandler = Handler(Looper.getMainLooper()) {
        LogUtil.d("mUdpSendMsgHandler onReceiveFailed msg: ${it.obj}")
        udpClientListener.onReceiveFailed(
            udpClient,
            it.obj as UdpMsg,
            "timeout",
            Exception("timeout")
        )
        // Returning true marks the message as handled, so the Handler does no further dispatch.
        true
    }

    /**
     * The client is configured and the listener registered once, on first access; calling
     * resetUdpSocket before any send still creates the client just to close it.
     */
    private val udpClient: XUdp by lazy {
        XUdp.getUdpClient().also {
            it.config(
                UdpClientConfig.Builder()
                    .setReceiveTimeout(10000)
                    .setNeedWait(true)
                    .create()
            )
            it.addUdpClientListener(udpClientListener)
        }
    }

    fun resetUdpSocket() {
        isRunning = false
        // The listener is removed before the socket is closed, so events raised while closing are
        // not delivered here; pending timeouts are not removed and can still fire, but isRunning
        // then blocks them.
        udpClient.removeUdpClientListener(udpClientListener)
        udpClient.closeSocket()
        udpClient.stopUdpServer()
    }

    private val udpClientListener: UdpClientListener by lazy {
        object : UdpClientListener {
            override fun onReceive(xUdp: XUdp, udpMsg: UdpMsg) {
                LogUtil.i("onReceive: response json is: ${udpMsg.sourceDataString}")
                // The timeout is cancelled even after reset, so a reply never also reports a
                // timeout.
                mUdpSendMsgHandler.removeMessages(udpMsg.id)
                if (isRunning) {
                    callback.onReceiveSuccess(udpMsg.sourceDataString)
                }
            }

            override fun onReceiveFailed(udp: XUdp?, udpMsg: UdpMsg?, s: String?, e: Exception) {
                LogUtil.i("onReceiveFailed: udpMsg:$udpMsg ,e: $e")
                if (isRunning) {
                    // The text is rebuilt from the raw bytes and is null when no message is given.
                    callback.onReceiveFailed(udpMsg?.sourceDataBytes?.let { String(it) }, e)
                }
            }

            override fun onStarted(xUdp: XUdp) {
                LogUtil.i("onStarted: ")
                if (isRunning) {
                    callback.onStarted()
                }
            }

            override fun onStoped(xUdp: XUdp) {
                LogUtil.i("onStoped: ")
                if (isRunning) {
                    callback.onStoped()
                }
            }

            override fun onError(xUdp: XUdp, stepRunning: String, e: Exception) {
                // Only unreachable-network or aborted-connection errors are passed on to the
                // callback; they drop every pending timeout, so no late timeout failures follow
                // them. The rest are just logged, and their pending timeouts still report failure.
                LogUtil.e(TAG, "udpClientListener onError: stepRunning: $stepRunning  -----  ${Log.getStackTraceString(e)} ")
                if (null != e.localizedMessage) {
                    // For example, a message containing "ENETUNREACH" is forwarded, while one
                    // containing "ECONNREFUSED" is only logged.
                    if (e.localizedMessage!!.contains("ENETUNREACH") || e.localizedMessage!!.contains("ENONET") || e.localizedMessage!!.contains("ECONNABORTED")) {
                        mUdpSendMsgHandler.removeCallbacksAndMessages(null)
                        if (isRunning) {
                            callback.onError(stepRunning, e)
                        }
                    }
                }
            }

            override fun onSendFailed(udp: XUdp?, udpMsg: UdpMsg?, e: Exception) {
                LogUtil.i("onSendFailed: $udpMsg")
                // With a null message no timeout can be matched, so a timeout failure may follow
                // this send failure.
                udpMsg?.let { mUdpSendMsgHandler.removeMessages(udpMsg.id) }
                if (isRunning) {
                    callback.onSendFail(e)
                }
            }

            override fun onSended(xUdp: XUdp, udpMsg: UdpMsg) {
                LogUtil.i("onSended: $udpMsg")
                if (isRunning) {
                    callback.onSendSuccess()
                }
            }
        }
    }

    fun sendMessage(
        message: String,
        timeout: Int = 3000,
    ) {
        val udpMsg = UdpMsg(message.toByteArray(), targetInfo, UdpMsg.MsgType.Send)
        val timeoutMessage = Message.obtain().also {
            // The what field holds the message id so that removeMessages(udpMsg.id) cancels
            // exactly this timeout; obj carries the UdpMsg for the failure report.
            it.what = udpMsg.id
            it.obj = udpMsg
        }
        // The timeout is posted before sending, so a fast reply or failure can still find and
        // remove it. With the default 3000 ms, failure is reported after 3 s, even though the
        // client's receive timeout is 10000 ms.
        mUdpSendMsgHandler.sendMessageDelayed(timeoutMessage, timeout.toLong())
        udpClient.sendMsg(udpMsg, timeout, true)
        LogUtil.i("sendData sendMessage data: $message ")
    }

    fun sendMessageAndClearBeforeMsg(
        message: String,
        timeout: Int = 3000,
    ) {
        // This drops the pending timeouts of all earlier messages, so they never report failure;
        // late replies to them still reach onReceiveSuccess.
        mUdpSendMsgHandler.removeCallbacksAndMessages(null)
        sendMessage(message, timeout)
    }

    fun dispose() {
        resetUdpSocket()
    }

    companion object {
        /** The device AP's address: setting "device_ap_ip", by default the AP's own 192.168.5.1. */
        @JvmStatic
        val AP_IP: String
            get() = SpUtils.get(LocalApplication.getInstance(), "device_ap_ip", "192.168.5.1") as String

        /** The device's UDP port: setting "device_ap_port", by default 44321. */
        @JvmStatic
        val AP_PORT: Int
            get() = SpUtils.get(LocalApplication.getInstance(), "device_ap_port", 44321) as Int
        const val TAG = "UdpSendMessageManager"
    }

    fun socketDeviceApScanConnect(block: (Boolean, String) -> Unit){
        // These helpers use no timeout message and no UdpSendCallback, so isRunning does not gate
        // their results.
        udpClient.socketDeviceApScanConnect(targetInfo, block)
    }

    fun socketReadRobotLastFailCode(block: (Boolean, String) -> Unit){
        udpClient.socketReadRobotLastFailCode(targetInfo, block)
    }

    fun socketReadRobotLastFailLog(block: (Boolean, String) -> Unit){
        udpClient.socketReadRobotLastFailLog(targetInfo, block)
    }

    fun testSocketConnect(block: (Boolean, String) -> Unit){
        udpClient.testSocketConnect(targetInfo, block)
    }
}

/*
 * Keeps one lazily created InternalSmartStepConnectDeviceApManager and forwards each call to it,
 * so callers share one process-wide entry point. The instance is built on first use with a
 * main-looper handler, and that handler routes its messages back through handleMessage to the
 * current instance. After dispose the reference is dropped, so the next call builds a fresh one.
 */
package com.mivaro.feature.connectv2.config.step

import android.dreame.module.util.LogUtil
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 封装StepConnectDeviceApManager,管理UDP，收发消息接口。
 */
object SmartStepConnectDeviceApManager {

    private var mConnectDeviceAp: InternalSmartStepConnectDeviceApManager? = null
    /**
     * Not synchronized, so first access is expected from a single thread such as the main thread.
     */
    private fun getMConnectDeviceAp(): InternalSmartStepConnectDeviceApManager? {
        if (mConnectDeviceAp == null) {
            mConnectDeviceAp = InternalSmartStepConnectDeviceApManager(mHandler)
        }

        return mConnectDeviceAp
    }

    /**
     * Lazy and never reset, so instances created after dispose reuse this same handler.
     */
    val mHandler: Handler by lazy {
        Handler(
            Looper.getMainLooper()
        ) { msg -> handleMessage(msg) }
    }


    fun handleMessage(msg: Message): Boolean {
        return getMConnectDeviceAp()?.handleMessage(msg) ?: false
    }

    fun resetUdpSocket() {
        getMConnectDeviceAp()?.resetUdpSocket()
    }


    fun resetCallback() {
        getMConnectDeviceAp()?.resetCallback()
    }

    /**
     * Because getMConnectDeviceAp creates an instance when none exists, calling dispose with
     * nothing held builds an instance and disposes it at once.
     */
    fun dispose() {
        LogUtil.i("-----SmartStepConnectDeviceApManager dispose----")
        getMConnectDeviceAp()?.dispose()
        mConnectDeviceAp = null
    }

    /**
     * The only difference from sendMessage is which internal method it forwards to. Both default
     * timeout to 10000.
     */
    fun sendMessageAndClearBeforeMsg(
        msg: String,
        timeout: Int = 10000,
        callback: UdpSendCallback
    ) {
        getMConnectDeviceAp()?.sendMessageAndClearBeforeMsg(msg, timeout, callback)
    }


    fun sendMessage(msg: String, timeout: Int = 10000, callback: UdpSendCallback) {
        getMConnectDeviceAp()?.sendMessage(msg, timeout, callback)
    }


    fun socketReadRobotLastFailCode(block: (ret: Boolean, code: String) -> Unit) {
        getMConnectDeviceAp()?.socketReadRobotLastFailCode(block)
    }

    fun socketReadRobotLastFailLog(block: (ret: Boolean, code: String) -> Unit) {
        getMConnectDeviceAp()?.socketReadRobotLastFailLog(block)
    }

    fun socketDeviceApScanConnect(block: (ret: Boolean, code: String) -> Unit) {
        getMConnectDeviceAp()?.socketDeviceApScanConnect(block)
    }


    fun testSocketConnect(block: (ret: Boolean, code: String) -> Unit) {
        getMConnectDeviceAp()?.testSocketConnect(block)
    }


}

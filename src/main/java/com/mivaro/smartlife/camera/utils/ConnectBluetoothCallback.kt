/*
 * Wraps a device's FenrofenBleCallback. Connect, disconnect and failure each clear
 * FenrofenDeviceBleHelper.isConnecting before forwarding the event, so a new attempt can start.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.ble.FenrofenBleCallback
import unnamed.BleTokenDispatcher

private class ConnectBluetoothCallback(
    private val callback: FenrofenBleCallback,
    private val deviceId: String
) : FenrofenBleCallback {

    override fun connect() {
        // Cancels the pending auto-disconnect so the delayed stop cannot end a connection that has
        // just succeeded.
        FenrofenDeviceBleHelper.autoDisconnectJob?.cancel()
        FenrofenDeviceBleHelper.isConnecting.set(false)
        callback.connect()
    }

    override fun disconnect() {
        FenrofenDeviceBleHelper.isConnecting.set(false)
        callback.disconnect()
    }

    override fun failed(error: String?) {
        FenrofenDeviceBleHelper.isConnecting.set(false)
        LogUtil.e("FenrofenDeviceBleHelper", "BLE connection failed: $deviceId, error: $error")
        callback.failed(error)
    }

    override fun tokenCallback(token: String?) {
        // Passes this wrapper, not the inner callback, with the token.
        BleTokenDispatcher.dispatchTokenCallback(this, token)
    }

}

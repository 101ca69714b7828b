package com.mivaro.smartlife.config.step.bluetooth

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.dreame.module.LocalApplication
import android.os.Build
import androidx.core.content.ContextCompat

/** The phone's Bluetooth as the Bluetooth pairing steps need it. */
class BluetoothStepHelper private constructor() {

    private val context: Context get() = LocalApplication.getInstance().applicationContext

    /** The Bluetooth radio is switched on. */
    fun isBluetoothOn(): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter?.isEnabled == true
    }

    /** Bluetooth is on, the phone does BLE and the app may scan and connect. */
    fun isBluetoothAvailable(): Boolean {
        if (!isBluetoothOn()) return false
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
        return listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        @JvmField
        val instance = BluetoothStepHelper()
    }
}

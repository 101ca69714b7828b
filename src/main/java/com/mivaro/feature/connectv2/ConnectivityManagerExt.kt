package com.mivaro.feature.connectv2

import android.dreame.module.util.LogUtil
import android.net.ConnectivityManager

/** Logs the network callbacks this process has registered with the ConnectivityManager (debugging aid). */
fun ConnectivityManager.printConnectivityManagerCallback() {
    // The field is private to the platform class, so any failure is caught and logged by exception
    // type. This function never throws.
    try {
        val field = ConnectivityManager::class.java.getDeclaredField("sCallbacks")
        field.isAccessible = true
        LogUtil.i("ConnectivityManager callbacks: ${field.get(null)}")
    } catch (e: Exception) {
        LogUtil.i("ConnectivityManager callbacks: not readable (${e.javaClass.simpleName})")
    }
}

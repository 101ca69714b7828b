/*
 * Top-level helpers that query Wi-Fi and connectivity state for a given context. The JvmName lets
 * Java callers reach them as static methods of NetworkUtilsKt. The three connectivity checks read
 * the capabilities of the active network only, and differ only in which transports count.
 */
@file:JvmName("NetworkUtilsKt")

package com.mivaro.android.netlibrary.utils

import android.Manifest
import android.content.Context
import android.net.NetworkCapabilities
import android.text.TextUtils

import androidx.annotation.RequiresPermission

import com.mivaro.android.netlibrary.externs.connectivityManager
import com.mivaro.android.netlibrary.externs.wifiManager

/**
 *
 * 获取SSID（Wifi名称），开发者需在调用前注意此处是否存有权限被拒绝的可能
 *
 * */
fun getConnectedSsid(context: Context): String? {
    val wifiInfo = context.wifiManager().connectionInfo

    // 断开连接时networkId == -1
    if (wifiInfo == null || wifiInfo.networkId == -1) {
        return null
    }

    return wifiInfo.ssid
        ?.let { if (TextUtils.isEmpty(it)) it else it.replace("\"", "") }
}

fun isMobileData(context: Context): Boolean {
    val conn = context.connectivityManager()
    // With no active network the capabilities lookup yields null, so the result is false.
    val networkCapabilities = conn.getNetworkCapabilities(conn.activeNetwork)
    return networkCapabilities != null &&
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}

/**
 * 是否有网络
 *
 * @return `true`: 是<br></br>`false`: 否
 */
@RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
fun isNetConnected(context: Context): Boolean {
    val conn = context.connectivityManager()
    val networkCapabilities = conn.getNetworkCapabilities(conn.activeNetwork)
    // Wi-Fi, cellular or ethernet counts as connected; any other transport on the active network
    // gives false.
    return networkCapabilities != null &&
            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
}

/**
 * @return true:Wifi已连接
 */
fun isWifiConnected(context: Context): Boolean {
    val conn = context.connectivityManager()
    val networkCapabilities = conn.getNetworkCapabilities(conn.activeNetwork)
    return networkCapabilities != null &&
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}

package com.mivaro.android.netlibrary.externs

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

/** The system connectivity service. */
fun Context.connectivityManager(): ConnectivityManager =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/** The system Wi-Fi service (taken from the application context, as the platform asks). */
fun Context.wifiManager(): WifiManager =
    applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

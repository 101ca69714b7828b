package com.mivaro.feature.ext

import android.net.ConnectivityManager
import android.net.Network

/** A network callback that keeps the network it was given (set by its users in onAvailable). */
open class NetworkCallbackExt : ConnectivityManager.NetworkCallback() {
    /**
     * Stays null until a user sets it; nothing in this class clears it when the network is lost.
     */
    var network: Network? = null
}

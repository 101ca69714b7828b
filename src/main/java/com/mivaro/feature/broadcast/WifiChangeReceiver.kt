/*
 * Listens for Wi-Fi network state broadcasts. When the attached network info reports a connection,
 * it reads the current SSID and posts it on the default EventBus as a WifiConnectEvent.
 * Disconnects are only logged.
 */
package com.mivaro.feature.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mivaro.android.netlibrary.utils.getConnectedSsid
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.util.Log
import org.greenrobot.eventbus.EventBus

class WifiChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION == intent.action) {
            val networkInfo: NetworkInfo? = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO)
            // A missing network info extra is handled the same way as a disconnect.
            if (networkInfo != null && networkInfo.isConnected) {
                val ssid: String? = getConnectedSsid(context)
                Log.d("SSID", "Wi-Fi已连接")
                EventBus.getDefault().post(WifiConnectEvent(ssid))
            } else {
                Log.d("SSID", "Wi-Fi已断开连接")
            }
        }
    }

}

/*
 * Combines a broadcast receiver with a per-activity registry in the companion object. register()
 * leaves at most one receiver per activity, and unregister() removes that receiver and detaches
 * it. When a broadcast reports that Wi-Fi or Bluetooth has been switched off, the receiver opens
 * the matching settings screen for result.
 */
package com.mivaro.smartlife.config.step

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.provider.Settings

/**
 * Watches the phone's Wi-Fi and Bluetooth while a pairing screen is up: when one is switched off,
 * the system's switch for it is opened (for result, under the screen's request code).
 */
class DeviceOpenChangeReceiver(private val activity: Activity, private val requestCode: Int) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Both extras default to -1, so a broadcast without a state never counts as switched off.
        val switchedOff = when (intent.action) {
            WifiManager.WIFI_STATE_CHANGED_ACTION ->
                intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_DISABLED
            BluetoothAdapter.ACTION_STATE_CHANGED ->
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF
            else -> false
        }
        // Wi-Fi state changes arrive as a sticky broadcast, so registering replays the current
        // state at once. Without the sticky check, registering while Wi-Fi is already off would
        // open the settings screen immediately. A finishing activity is also skipped.
        if (!switchedOff || isInitialStickyBroadcast || activity.isFinishing) return
        val settings = if (intent.action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
            Settings.ACTION_WIFI_SETTINGS
        } else {
            Settings.ACTION_BLUETOOTH_SETTINGS
        }
        activity.startActivityForResult(Intent(settings), requestCode)
    }

    companion object {
        /**
         * Keyed by activity, and each activity is held strongly until unregister() is called for
         * it.
         */
        private val receivers = HashMap<Activity, DeviceOpenChangeReceiver>()

        fun register(activity: Activity, requestCode: Int) {
            // Dropping any earlier receiver first means that registering twice does not leave two
            // receivers, which would otherwise each open the settings screen.
            unregister(activity)
            val receiver = DeviceOpenChangeReceiver(activity, requestCode)
            val filter = IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            activity.registerReceiver(receiver, filter)
            receivers[activity] = receiver
        }

        fun unregister(activity: Activity) {
            // remove returns null for an activity that was never registered, so calling
            // unregister() for it does nothing.
            receivers.remove(activity)?.let { activity.unregisterReceiver(it) }
        }
    }
}

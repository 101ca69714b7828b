/*
 * Handles a tap on a push notification. It reads a JSON string from the intent's "data" extra and
 * copies its top-level keys into a string map. That map goes to MixPushClient.messageReceiver as
 * the extras of a MivaroPushMessage. If no receiver is set, or the receiver returns false, the
 * app's launch activity is started instead, and the activity always finishes itself at the end.
 */
package com.mivaro.mixpush.manufacturer

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.mivaro.mixpush.core.MivaroPushMessage
import com.mivaro.mixpush.core.MixPushClient
import org.json.JSONObject

class PushNotificationClickActivity : Activity() {

    companion object {
        const val TAG = "HmsMessageReceiveActivity"
    }

    private fun launchApp() {
        Log.i(TAG, "launchApp: " + packageName)
        try {
            // getLaunchIntentForPackage returns null when the package has no launch activity; any
            // exception from starting the activity is logged instead of thrown.
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        } catch (e: Exception) {
            MixPushClient.logger.log(TAG, "launchIntentForPackage error: $packageName,${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ext: MutableMap<String, String> = mutableMapOf()
        val dataString = intent.extras?.getString("data")
        try {
            // A missing or malformed "data" string makes JSONObject throw; the error is logged and
            // ext stays empty, so the receiver still gets a message, just with no extras.
            val data = JSONObject(dataString)
            val keys = data.keys()
            for (k in keys) {
                // optString turns numbers, nested objects and arrays into their string form, so
                // each value in ext is a string.
                val v: String = data.optString(k)
                ext[k] = v
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MixPushClient.logger.log(TAG, "intent data parser error:$dataString", e)
        }


        if (MixPushClient.messageReceiver == null) {
            MixPushClient.logger.log(TAG, "messageReceiver is null,launchApp")
            launchApp()
        } else {
            // The return value means "handled": true leaves launching to the receiver. The ?: true
            // covers a receiver that became null after the check above, and in that case nothing
            // is launched.
            val onMessageClicked = MixPushClient.messageReceiver?.onNotificationMessageClicked(
                this,
                MivaroPushMessage(extra = ext)
            ) ?: true

            if (!onMessageClicked) {
                MixPushClient.logger.log(
                    TAG,
                    "MixPushClient.messageReceiver?.onNotificationMessageClicked false,launchApp"
                )
                launchApp()
            }
        }
        finish()
    }

}

/*
 * Singleton that sends device requests to the Flutter side through MessageChannel.sendMessage. It
 * turns each asynchronous response into a plain callback. Binding yields a Boolean. The P2P and
 * RTC queries yield the response data as text, or null when the response is not successful. The
 * license fields are public mutable state that this object never reads.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video

import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.flutter.MessageChannel

object TXVideoSdk {
    var licenseKey: String = ""
    var licenseUrl: String = ""

    fun cloudBindDevice(
        did: String,
        uid: String,
        masterUid: String = "",
        callback: (Boolean) -> Unit
    ) {
        val params = mutableMapOf<String, Any>()
        params["did"] = did
        params["uid"] = uid
        // masterUid defaults to empty and is always included in the request.
        params["masterUid"] = masterUid

        MessageChannel.sendMessage("cloudBindDevice", params) { resp ->
            callback(resp.success())
        }
    }

    fun getP2PInfo(did: String, callback: (String?) -> Unit) {
        val params = mutableMapOf<String, Any>()
        params["did"] = did

        MessageChannel.sendMessage("getP2PInfo", params) { resp ->
            if (resp.success()) {
                // The data is converted with toString, so the callback receives its text form
                // whatever its type.
                callback(resp.data.toString())
            } else {
                callback(null)
            }
        }
    }

    fun getTxRtcInfo(did: String, callback: (String?) -> Unit) {
        val params = mutableMapOf<String, Any>()
        params["did"] = did

        MessageChannel.sendMessage("getTxRtcInfo", params) { resp ->
            if (resp.success()) {
                callback(resp.data.toString())
            } else {
                callback(null)
            }
        }
    }

    fun refreshToken() {
        // This request sends no parameters and registers no callback, so its response is not
        // handled here.
        MessageChannel.sendMessage("refreshToken")
    }
}

/*
 * Defines the method names and network-state values used in a JSON pairing exchange, builds
 * outgoing requests and parses incoming replies. Requests carry only a "method" field, and replies
 * are parsed only when they look like a JSON object or array.
 */
package com.mivaro.smartlife.config.step

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object PairNetMethod {
    const val config_router = "config_router"
    const val send_net_state = "send_net_state"

    const val response_router = "response_router"

    //   "request_ap_ssid"
    const val request_ap_ssid = "request_ap_ssid"
    const val response_ap_ssid = "response_ap_ssid"

    // "request_connection"
    const val request_connection = "request_connection"
    const val response_connection = "response_connection"

    // "request_net_state"
    const val request_net_state = "request_net_state"
    const val response_net_state = "response_net_state"

    // "request_version"
    const val request_version = "request_version"
    /**
     * Replies to request_version are matched against this value, which does not follow the
     * response_ naming of the other pairs.
     */
    const val response_version = "config_net_ver"

    // "request_quit_ap"
    const val request_quit_ap = "request_quit_ap"
    const val response_quit_ap = "response_quit_ap"

    /**
     * [response_net_state] 响应，有4个
     *  “AP_MODE”
     *  “CONNECT_WIFI_FAIL“
     *  “CONNECTING_WIFI”
     *  "CONNECT_CLOUD"
     * */
    const val NET_STATE_AP_MODE = "AP_MODE"
    const val NET_STATE_CONNECT_WIFI_FAIL = "CONNECT_WIFI_FAIL"
    const val NET_STATE_CONNECTING_WIFI = "CONNECTING_WIFI"
    const val NET_STATE_CONNECT_CLOUD = "CONNECT_CLOUD"

    /**
     * Gson escapes the value, so requestMethod(request_version) yields
     * {"method":"request_version"}.
     */
    fun requestMethod(method: String): String {
        val root = JsonObject()
        root.addProperty("method", method)
        return root.toString()
    }

    fun responseMethod(msg: String?): JsonElement? {
        if (msg == null) {
            return null
        }
        // && binds tighter than ||, so the text must start and end with matching braces or
        // brackets; "OK" returns null.
        if (msg.startsWith("{") && msg.endsWith("}")
            || msg.startsWith("[") && msg.endsWith("]")
        ) {
            // Malformed content inside the delimiters, such as "{bad", makes Gson throw instead of
            // returning null.
            return JsonParser.parseString(msg)
        }

        return null
    }
}

package com.mivaro.smartlife.config.step

import android.util.Base64
import com.google.gson.JsonObject

/**
 * The JSON messages the app sends to the device over UDP, each {"method": ..., fields}: the
 * connection request (answered with the device id "did" and its key "value") and the router
 * configuration. Field names beyond "method" are inferred; SSID and password go Base64 coded, as
 * the device's own SSID list does.
 */
open class SendDataParam {

    fun requestConnectionParam(): String {
        val root = JsonObject()
        root.addProperty("method", PairNetMethod.request_connection)
        return root.toString()
    }

    fun configureRouterParam(deviceId: String, key: String): String {
        val root = JsonObject()
        root.addProperty("method", PairNetMethod.config_router)
        root.addProperty("did", deviceId)
        root.addProperty("key", key)
        // Read when called, so the session must hold the Wi-Fi first. NO_WRAP keeps line breaks
        // out of a long value.
        root.addProperty("ssid", base64(DeviceConfigSession.wifi()))
        root.addProperty("passwd", base64(DeviceConfigSession.password()))
        // A missing domain is sent as an empty string.
        root.addProperty("domain", DeviceConfigSession.deviceInfo()?.domain ?: "")
        return root.toString()
    }

    private fun base64(text: String?): String =
        Base64.encodeToString((text ?: "").toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}

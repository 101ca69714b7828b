/*
 * Wraps a reply as a success flag, an optional message and optional data, and converts to and from
 * JSON with Gson.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.model

import com.google.gson.Gson

class FlutterResponse(private val success: Boolean, val message: String? = null, val data: Any? = null) {

    fun success(): Boolean {
        return success
    }

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {

        /**
         * Text that Gson cannot parse gives a failed response with no message instead of throwing.
         */
        fun fromJson(json: String): FlutterResponse {
            return try {
                Gson().fromJson(json, FlutterResponse::class.java)
            } catch (e: Exception) {
                FlutterResponse(false, null, null)
            }
        }

        fun error(message: String): FlutterResponse {
            return FlutterResponse(false, message, null)
        }
    }
}

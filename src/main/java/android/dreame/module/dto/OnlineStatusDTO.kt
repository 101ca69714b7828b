package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of an online-status call: the devices to ask about. */
data class OnlineStatusDTO(val ids: List<Int>) {
    /**
     * Sent as {"ids": [...]}, a list of numeric device ids.
     */
    fun getBody(): RequestBody = jsonBody()
}

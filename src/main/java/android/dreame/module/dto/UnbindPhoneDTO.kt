package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of an unbind-phone call: the key of the verified code. */
data class UnbindPhoneDTO(val codeKey: String) {
    /**
     * Sent as {"codeKey": ...}. The code itself is not sent again.
     */
    fun getBody(): RequestBody = jsonBody()
}

package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of an unbind-email call: the account password. */
data class UnbindEmailDTO(val password: String) {
    /**
     * Sent as {"password": ...}, with no further encoding here.
     */
    fun getBody(): RequestBody = jsonBody()
}

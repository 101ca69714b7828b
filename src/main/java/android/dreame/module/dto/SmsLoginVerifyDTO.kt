package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of the check step of an SMS sign-in. */
data class SmsLoginVerifyDTO(val phoneCode: String, val phone: String, val authorization: String, val type: Int) {
    /**
     * Has the same phone fields as the register step, without encryption, position or randomCode.
     */
    fun getBody(): RequestBody = jsonBody()
}

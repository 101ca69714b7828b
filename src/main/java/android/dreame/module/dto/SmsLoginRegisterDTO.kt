package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of the register step of an SMS sign-in of a new phone. */
data class SmsLoginRegisterDTO(val phoneCode: String, val phone: String, val authorization: String, val encryption: String, val position: String, val randomCode: String, val type: Int) {
    /**
     * Here authorization and encryption travel in the body, not as headers as in loginBySms.
     */
    fun getBody(): RequestBody = jsonBody()
}

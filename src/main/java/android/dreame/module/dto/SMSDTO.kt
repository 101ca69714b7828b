package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a send-SMS-code call: the phone, its country calling code and the text language. */
data class SMSDTO(val phone: String, val phoneCode: Int, val lang: String) {
    fun getBody(): RequestBody = jsonBody()
}

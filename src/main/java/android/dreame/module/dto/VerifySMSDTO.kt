package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a verify-SMS-code call: the key of the sent code, the phone, the code typed and the country calling code. */
data class VerifySMSDTO(val codeKey: String, val phoneNum: String, val msgCode: String, val countryCode: Int) {
    fun getBody(): RequestBody = jsonBody()
}

package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a verify-email-code call: the key of the sent code, the code typed and the address. */
data class VerifyEmailCodeDTO(val codeKey: String, val code: String, val email: String) {
    /**
     * The keys go out as codeKey, code and email, named after the properties.
     */
    fun getBody(): RequestBody = jsonBody()
}

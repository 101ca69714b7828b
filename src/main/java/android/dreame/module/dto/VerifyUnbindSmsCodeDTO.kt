package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of the unbind-phone code check: the key of the sent code and the code typed. */
data class VerifyUnbindSmsCodeDTO(val codeKey: String, val code: String) {
    /**
     * The keys are codeKey and code. Unlike VerifySMSDTO, no phone is sent.
     */
    fun getBody(): RequestBody = jsonBody()
}

package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a password reset by phone. */
class ResetPswPhoneDTO {
    fun getBody(): RequestBody = jsonBody()
}

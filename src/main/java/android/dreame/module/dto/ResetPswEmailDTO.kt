package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a password reset by email. */
class ResetPswEmailDTO {
    fun getBody(): RequestBody = jsonBody()
}

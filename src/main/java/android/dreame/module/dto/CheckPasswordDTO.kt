package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a password check. */
class CheckPasswordDTO {
    /**
     * The class declares no properties, so the body carries no fields of its own.
     */
    fun getBody(): RequestBody = jsonBody()
}

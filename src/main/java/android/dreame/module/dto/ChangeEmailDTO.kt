package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a change-email call: the key of the verified code and the new address. */
data class ChangeEmailDTO(val codeKey: String, val email: String) {
    /**
     * Both fields are non-null; codeKey is the key of the code that was checked.
     */
    fun getBody(): RequestBody = jsonBody()
}

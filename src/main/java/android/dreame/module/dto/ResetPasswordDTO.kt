package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a change-password call of a signed-in user: the current password and the new one twice. */
data class ResetPasswordDTO(val password: String, val newPassword: String, val confirmPassword: String) {
    /**
     * All three go out as given. Nothing here compares the two new ones.
     */
    fun getBody(): RequestBody = jsonBody()
}

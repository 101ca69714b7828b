package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a registration by email: the password twice. */
data class RegisterDTO(val username: String, val password: String, val confirmPassword: String, val code: String, val registerIp: String) {
    /**
     * Both passwords go out as given. Nothing here checks that they match.
     */
    fun getBody(): RequestBody = jsonBody()
}

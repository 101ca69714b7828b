package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a registration by phone. */
data class MobileRegisterDTO(val username: String, val password: String, val phone: String, val phoneCode: String, val code: String, val type: Int, val registerIp: String) {
    /**
     * All seven properties go out as JSON keys under their Kotlin names.
     */
    fun getBody(): RequestBody = jsonBody()
}

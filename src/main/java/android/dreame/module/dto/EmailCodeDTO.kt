package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a send-email-code call: the address and the text language. */
data class EmailCodeDTO(val email: String, val lang: String) {
    /**
     * The same two fields as the map of AccountRepository.sendEmailCode.
     */
    fun getBody(): RequestBody = jsonBody()
}

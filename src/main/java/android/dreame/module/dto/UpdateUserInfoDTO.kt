package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of an update-user call: a new nickname and/or language; null fields are left as they are. */
data class UpdateUserInfoDTO @JvmOverloads constructor(val name: String?, val lang: String? = null) {
    /**
     * A plain Gson() leaves null fields out, so UpdateUserInfoDTO(null, "de") sends only
     * {"lang":"de"}.
     */
    fun getBody(): RequestBody = jsonBody()
}

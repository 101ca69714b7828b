package android.dreame.module.dto

import android.dreame.module.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Asks for a verification code by SMS to [phone] (with its country's phone code) in [lang]. */
class SMSDTO(val phone: String, val phoneCode: Int, val lang: String) {

    /** The request body: {"phone", "phoneCode", "lang"} as JSON, as the other SMS-code requests send them. */
    fun getBody(): RequestBody =
        GsonUtils.toJson(mapOf("phone" to phone, "phoneCode" to phoneCode.toString(), "lang" to lang))
            .toRequestBody("application/json".toMediaType())
}

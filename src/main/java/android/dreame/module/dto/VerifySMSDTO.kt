package android.dreame.module.dto

import android.dreame.module.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Checks an SMS verification code: [msgCode] as the user typed it, for [phoneNum] (with its
 * country's phone code [countryCode]), against the [codeKey] the code request returned.
 */
class VerifySMSDTO(val codeKey: String, val phoneNum: String, val msgCode: String, val countryCode: Int) {

    /** The request body as JSON, the phone fields named as the other phone requests name them. */
    fun getBody(): RequestBody =
        GsonUtils.toJson(
            mapOf("codeKey" to codeKey, "phone" to phoneNum, "phoneCode" to countryCode.toString(), "msgCode" to msgCode)
        ).toRequestBody("application/json".toMediaType())
}

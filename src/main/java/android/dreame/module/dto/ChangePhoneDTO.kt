package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a change-phone call: the key of the verified code and the new phone. */
data class ChangePhoneDTO(val codeKey: String, val phoneNum: String, val countryCode: Int) {
    /**
     * countryCode is an Int here, whereas the sign-in calls send phoneCode as a String.
     */
    fun getBody(): RequestBody = jsonBody()
}

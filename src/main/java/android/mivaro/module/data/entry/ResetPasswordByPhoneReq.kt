/*
 * Immutable value pairing phone and phoneCode with codeKey and passwords.
 */
package android.mivaro.module.data.entry

data class ResetPasswordByPhoneReq(
    val codeKey: String,
    val confirmedPassword: String,
    val password: String,
    val phone: String,
    val phoneCode: String
)

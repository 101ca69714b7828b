/*
 * Immutable phone registration values, holding both password entries plus codeKey, country and
 * lang.
 */
package android.mivaro.module.data.entry

data class RegisterByPhoneReq(
    val phone: String,
    val phoneCode: String,
    val password: String,
    val confirmedPassword: String,
    val country: String,
    val lang: String,
    val codeKey: String
)

/*
 * Immutable pair of email and lang; equality compares both fields.
 */
package android.mivaro.module.data.entry

data class SendEmailReq(
    val email: String,
    val lang: String
)

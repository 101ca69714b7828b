/*
 * Immutable holder of email, codeKey and both entered password fields.
 */
package android.mivaro.module.data.entry

data class ResetPasswordByEmailReq(
    val codeKey: String,
    val confirmedPassword: String,
    val email: String,
    val password: String
)

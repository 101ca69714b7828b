package android.dreame.module.data.entry

/**
 * The reply to a verification-code request: the key the code is verified with, the seconds before
 * another code may be asked for, and whether the number or address has no account yet.
 */
data class SmsCodeRes(
    val codeKey: String = "",
    val interval: Long = 60,
    val unregistered: Boolean = false
)

package android.dreame.module.data.entry

/** The body of the set-password call (an account without a password): the new one twice. */
data class SettingPassword(
    val newPassword: String,
    val confirmPassword: String
)

package android.dreame.module.data.entry

/** The body of the change-password call: the current password and the new one twice. */
data class ModifyPassword(
    val password: String,
    val newPassword: String,
    val confirmPassword: String
)

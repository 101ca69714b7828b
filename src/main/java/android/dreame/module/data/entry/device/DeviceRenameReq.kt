package android.dreame.module.data.entry.device

/** The body of the device rename call: the device and its new name. */
data class DeviceRenameReq(
    val did: String,
    val customName: String
)

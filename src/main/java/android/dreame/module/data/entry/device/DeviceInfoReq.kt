package android.dreame.module.data.entry.device

/** The body of the device info call: the device and the language of its texts. */
data class DeviceInfoReq(
    val did: String,
    val lang: String
)

package android.dreame.module.data.entry.device

/** The server's answer on where a device is to bind: its region's address and the pairing QR key. */
data class DomainRes(
    val regionUrl: String?,
    val pairQRKey: String?
)

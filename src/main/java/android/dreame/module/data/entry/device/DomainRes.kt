package android.dreame.module.data.entry.device

/** The MQTT domain of a region, which a device is bound under, and the pairing QR key when one is given. */
data class DomainRes(val regionUrl: String?, val pairQRKey: String? = null)

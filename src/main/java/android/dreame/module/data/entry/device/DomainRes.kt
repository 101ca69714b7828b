package android.dreame.module.data.entry.device

/** The MQTT domain of a region, which a device is bound under. */
data class DomainRes(val regionUrl: String?)

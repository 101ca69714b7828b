package android.dreame.module.ext

/**
 * A device's own Wi-Fi access point is named after its model with the dots turned into dashes
 * (DeviceScanActivity matches "mivaro.vacuum.x" as "mivaro-vacuum-x"), optionally followed by "_"
 * and a suffix.
 */
private const val DEVICE_AP_PREFIX = "mivaro-"

/**
 * A null or other SSID is not a device AP. The match is case-sensitive.
 */
fun String?.isDeviceApSSID(): Boolean = this != null && startsWith(DEVICE_AP_PREFIX)

/** The device model a device AP's SSID names ("mivaro-vacuum-r2205_a1b2" gives "mivaro.vacuum.r2205"), else null. */
fun String?.ssidConvertDeviceModel(): String? {
    if (!isDeviceApSSID()) return null
    // There are at most three parts, so extra dashes stay in the last one: "mivaro-vacuum-r-1"
    // gives "mivaro.vacuum.r-1".
    val parts = this!!.substringBefore('_').split('-', limit = 3)
    // Fewer than three parts, or an empty part such as in "mivaro--x", gives null.
    return if (parts.size == 3 && parts.none { it.isEmpty() }) parts.joinToString(".") else null
}

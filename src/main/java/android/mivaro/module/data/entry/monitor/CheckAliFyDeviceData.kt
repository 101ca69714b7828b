/*
 * Pairs a bind flag with an iotId that may be null.
 */
package android.mivaro.module.data.entry.monitor

data class CheckAliFyDeviceData(
    val bind: Boolean,
    val iotId: String?
)

/*
 * Holds a success flag plus a bindCode and an iotId, both nullable.
 */
package android.mivaro.module.data.entry.monitor

data class CloudDevBindData(
    val bindCode: Int?,
    val iotId: String?,
    val success: Boolean
)

/*
 * Holds the fields of one request; category, source and type default to 0, 2 and "jpg", and all
 * other fields must be given.
 */
package android.mivaro.module.data.entry.monitor

data class MonitorAddOssReq(
    val category: Int = 0,
    val did: String,
    val fileSize: Int,
    val filename: String,
    val model: String,
    val region: String,
    val source: Int = 2,
    val type: String = "jpg",
    val uid: String,
    val key: String
)

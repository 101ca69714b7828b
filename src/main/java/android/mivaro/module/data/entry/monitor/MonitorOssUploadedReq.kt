/*
 * Pairs an ossId with a uid, both required non-null strings.
 */
package android.mivaro.module.data.entry.monitor

data class MonitorOssUploadedReq(
    val ossId: String,
    val uid:String
)

/*
 * Holds four read-only string values, all required at construction.
 */
package android.mivaro.module.data.entry.monitor

data class MonitorOssRes(
    val ossId: String,
    val url: String,
    val expiresTime: String,
    val pwd: String
)

/*
 * Wraps a single non-null id string and nothing else.
 */
package android.mivaro.module.data.entry.oss

data class VacuumLogOssIdUpdateReq(
    val id: String
)

/*
 * Gathers brand, versions and fileName; platform defaults to "android", while model and did may be
 * null.
 */
package android.mivaro.module.data.entry.oss

data class VacuumLogOssIdReq(
    val brand: String,
    val platform: String = "android",
    val platformVer: String,
    val appVer: String,
    val model: String?,
    val did: String?,
    val fileName: String
)

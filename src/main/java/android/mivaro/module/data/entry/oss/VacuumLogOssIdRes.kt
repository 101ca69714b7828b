/*
 * Pairs an id with a url, both non-null strings.
 */
package android.mivaro.module.data.entry.oss

data class VacuumLogOssIdRes(
    val id: String,
    val url: String
)

/*
 * Pairs a nullable title with a nullable Location; either may be absent.
 */
package android.mivaro.module.data.entry

data class BusinessArea(
    val title :String?,//商圈标题
    val location: Location?//商圈地标
)

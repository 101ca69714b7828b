/*
 * Holds one non-null Int, gps_lock; no range is checked here.
 */
package android.mivaro.module.data.entry

data class AppConfigRes(val gps_lock :Int)

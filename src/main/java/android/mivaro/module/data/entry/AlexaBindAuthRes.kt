/*
 * Wraps one nullable code string in an immutable data class.
 */
package android.mivaro.module.data.entry

data class AlexaBindAuthRes(
    val code :String?)

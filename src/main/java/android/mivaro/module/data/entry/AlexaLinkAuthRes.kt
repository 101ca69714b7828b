/*
 * Holds a single non-null Boolean in a field named boolean.
 */
package android.mivaro.module.data.entry

data class AlexaLinkAuthRes(val boolean :Boolean)

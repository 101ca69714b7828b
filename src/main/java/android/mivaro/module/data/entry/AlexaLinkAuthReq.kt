/*
 * Pairs two non-null strings, so both must be given at construction.
 */
package android.mivaro.module.data.entry

data class AlexaLinkAuthReq(val awsCode :String,val redirectUrl :String)

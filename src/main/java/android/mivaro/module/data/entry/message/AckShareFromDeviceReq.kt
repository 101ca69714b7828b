/*
 * Holds a yes-or-no answer together with deviceId, model and ownUid strings.
 */
package android.mivaro.module.data.entry.message

data class AckShareFromDeviceReq(
    val accept: Boolean,
    val deviceId: String,
    val model: String,
    val ownUid: String
)

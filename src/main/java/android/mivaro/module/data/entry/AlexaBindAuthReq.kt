/*
 * Carries five nullable strings in an immutable data class; any field may be null.
 */
package android.mivaro.module.data.entry

data class AlexaBindAuthReq(
    val client_id :String?,
    val redirect_uri :String?,
    val scope :String?,
    val response_type :String?,
    val state :String?)

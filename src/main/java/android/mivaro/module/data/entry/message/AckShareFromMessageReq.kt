/*
 * Carries only a single accept flag, with no identifying fields.
 */
package android.mivaro.module.data.entry.message

data class AckShareFromMessageReq(
    val accept: Boolean
)

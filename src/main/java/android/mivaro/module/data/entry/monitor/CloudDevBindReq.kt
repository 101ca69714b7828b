/*
 * Holds one did and a uids list, and type defaults to "aliiot" when omitted.
 */
package android.mivaro.module.data.entry.monitor

data class CloudDevBindReq(
    val did: String,
    val uids: List<String>,
    val type: String = "aliiot"
)

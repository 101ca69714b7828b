package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.video

/**
 * The command strings the players send to a device over XP2P, in the key=value form of the
 * device-status request ("action=inner_define&channel=0&cmd=get_device_st&type=live&quality=high").
 * The quality suffixes follow the local http-flv prefix that XP2P.delegateHttpFlv returns.
 */
object Command {
    private fun liveUrlSuffix(channel: Int, quality: String) = "ipc.flv?action=live&channel=$channel&quality=$quality"

    fun getVideoSuperQualityUrlSuffix(channel: Int) = liveUrlSuffix(channel, "super")

    fun getVideoHightQualityUrlSuffix(channel: Int) = liveUrlSuffix(channel, "high")

    fun getVideoStandardQualityUrlSuffix(channel: Int) = liveUrlSuffix(channel, "standard")

    /** Asks whether the device of [channel] takes a stream of [type]: 0 = voice (intercom), else live. */
    fun getNvrIpcStatus(channel: Int, type: Int): String {
        val kind = if (type == 0) "voice" else "live"
        return "action=inner_define&channel=$channel&cmd=get_device_st&type=$kind"
    }

    /** Opens the talk channel that XP2P.runSendService sends the microphone on. */
    fun getTwoWayRadio(channel: Int) = "channel=$channel"
}

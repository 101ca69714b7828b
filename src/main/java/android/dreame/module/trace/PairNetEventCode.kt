package android.dreame.module.trace

/**
 * The events of the pairing flow ([ModuleCode.PairNetNew]): a page entered or left, the manual
 * hotspot connection, and the transfer of the Wi-Fi data to the device (3, the step that also
 * reports the device's failure codes).
 */
enum class PairNetEventCode(val code: Int) {
    EnterPage(1),
    ExitPage(2),
    /**
     * Together with PairNetNew, this reports under the key "8_3".
     */
    UdpTransport(3),
    ManualConnectAp(4)
}

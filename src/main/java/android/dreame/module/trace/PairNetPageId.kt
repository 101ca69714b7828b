package android.dreame.module.trace

/** The pages of the pairing flow that report their enter and exit events. */
enum class PairNetPageId(val code: Int) {
    /**
     * The code is sent as the "pageId" field of the enter and exit events.
     */
    QRScanPage(1),
    QRConnectGuidePage(2),
    TriggerWifiApPage(3)
}

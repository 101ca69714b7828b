package android.dreame.module.trace

/** The app module an analytics event belongs to. PairNetNew (8) is the device pairing flow. */
enum class ModuleCode(val code: Int) {
    /**
     * The code is the first half of an event key, as in "8_1".
     */
    PairNetNew(8)
}

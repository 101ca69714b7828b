package com.mivaro.smartlife.ui2.home.connect

/**
 * Where the legacy AP pairing run ([ConnectActivity2]) stands: the current step (0 join the device's
 * AP, 1 the Wi-Fi scan / manual join, 2 send the router data, 3 query the binding, 4 pair check,
 * 5 and above finished) and each step's status (1 in progress, 8 failed, 9 succeeded).
 */
object ConnectStepState {
    private var step = 0
    private val statuses = HashMap<Int, Int>()

    /** The current step and its status. */
    @JvmStatic
    fun current(): Pair<Int, Int> = Pair(step, status(step))

    /** The status of [step], 0 while it has not run. */
    @JvmStatic
    fun status(step: Int): Int = statuses[step] ?: 0

    /**
     * Makes step the current step and records its status; the statuses of other steps are kept.
     */
    @JvmStatic
    fun update(step: Int, status: Int) {
        this.step = step
        statuses[step] = status
    }

    @JvmStatic
    fun reset() {
        // Back to step 0 with no statuses, so every step reads 0 until it runs again.
        step = 0
        statuses.clear()
    }
}

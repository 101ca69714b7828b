package com.mivaro.smartlife.config.step

import com.mivaro.feature.connect.config.step.StepCheckDevicePairStateV2

/** The pairing steps, with the id reported for each, and the step the run starts with. */
object SmartStepConfig {

    enum class Step(val id: Int) {
        STEP_SEND_DATA_WIFI_V2(2),
        /**
         * Both pair-state checks report id 10, so the id alone does not tell them apart.
         */
        STEP_CHECK_DEVICE_PAIR_STATE(10),
        STEP_CHECK_DEVICE_PAIR_STATE_V2(10),
    }

    /** The manual Wi-Fi connect step's id (the screen shows the current Wi-Fi only in it). */
    const val STEP_ID_MANUAL_CONNECT = 9

    val FIRST_STEP = Step.STEP_SEND_DATA_WIFI_V2

    /**
     * Each call builds a fresh step, and the when must cover every Step.
     */
    fun create(step: Step): BaseStep = when (step) {
        Step.STEP_SEND_DATA_WIFI_V2 -> StepSendDataWifiV2()
        Step.STEP_CHECK_DEVICE_PAIR_STATE -> StepCheckDevicePairState()
        Step.STEP_CHECK_DEVICE_PAIR_STATE_V2 -> StepCheckDevicePairStateV2()
    }
}

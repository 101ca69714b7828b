package com.mivaro.smartlife.config.step

import android.content.Context

/** Keeps the helper that tells the pairing screens where the step run stands. */
object SmartStepHelperManger {

    class SmartStepHelper {
        /** True while the run waits in the manual Wi-Fi connect step. */
        fun isManualConnectStep(): Boolean =
            StepController.getInstance().getCurrentStepId() == SmartStepConfig.STEP_ID_MANUAL_CONNECT
    }

    private var helper: SmartStepHelper? = null

    @JvmStatic
    fun getSmartStepHelper(context: Context): SmartStepHelper =
        helper ?: SmartStepHelper().also { helper = it }

    @JvmStatic
    fun clearSmartStepHelper() {
        helper = null
    }
}

package com.mivaro.smartlife.config.step

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.provider.Settings
import com.mivaro.android.netlibrary.utils.getConnectedSsid

/**
 * Runs the pairing steps one after the other for the screen that started it: each step reports
 * to the screen's handler and names the next step; a failed step is retried up to its
 * [BaseStep.maxRetryCount] and otherwise ends the run.
 */
class StepController private constructor() {

    private var activity: Activity? = null
    private var handler: Handler? = null
    private var current: BaseStep? = null
    private val retries = HashMap<SmartStepConfig.Step, Int>()

    fun start(activity: Activity, handler: Handler) {
        start(activity, handler, SmartStepConfig.FIRST_STEP)
    }

    fun start(activity: Activity, handler: Handler, first: SmartStepConfig.Step) {
        release()
        this.activity = activity
        this.handler = handler
        run(SmartStepConfig.create(first))
    }

    private fun run(step: BaseStep) {
        val a = activity ?: return
        val h = handler ?: return
        current = step
        step.start(a, h)
    }

    /** The running step's id, -1 when none runs. */
    fun getCurrentStepId(): Int = current?.stepName()?.id ?: -1

    fun getCurrentWifi(): String = activity?.let { getConnectedSsid(it) } ?: ""

    fun nextStep(from: BaseStep, step: SmartStepConfig.Step) {
        if (from !== current) return
        from.destroy()
        run(SmartStepConfig.create(step))
    }

    fun stepFailed(from: BaseStep, result: StepResult) {
        if (from !== current) return
        val name = from.stepName()
        val count = retries[name] ?: 0
        from.destroy()
        if (count < from.maxRetryCount()) {
            retries[name] = count + 1
            run(SmartStepConfig.create(name))
        } else {
            current = null
            handler?.sendMessage(Message.obtain().also { it.obj = result })
        }
    }

    fun resetRetryCount(step: SmartStepConfig.Step) {
        retries.remove(step)
    }

    /** 11001: the user asks for the Wi-Fi settings; other messages go to the running step. */
    fun handleMessage(msg: Message) {
        if (msg.what == MSG_OPEN_WIFI_SETTINGS) {
            activity?.startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), REQUEST_WIFI_SETTINGS)
            return
        }
        current?.handleMessage(msg)
    }

    /** Back from the Wi-Fi settings, the step that sent the user there runs again. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_WIFI_SETTINGS) return
        val step = current?.stepName() ?: SmartStepConfig.FIRST_STEP
        current?.destroy()
        run(SmartStepConfig.create(step))
    }

    fun release() {
        current?.destroy()
        current = null
        activity = null
        handler = null
        retries.clear()
    }

    companion object {
        const val MSG_OPEN_WIFI_SETTINGS = 11001
        const val REQUEST_WIFI_SETTINGS = 11002

        private val controller by lazy { StepController() }

        @JvmStatic
        fun getInstance(): StepController = controller
    }
}

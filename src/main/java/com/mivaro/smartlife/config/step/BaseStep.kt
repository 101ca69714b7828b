package com.mivaro.smartlife.config.step

import android.content.Context
import android.dreame.module.ext.isDeviceApSSID
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * One pairing step, run by [StepController]: it gets the screen ([context]) and its [handler],
 * reports [StepResult]s there, and moves the run on with [nextStep] or ends it with [stepFailed].
 * Its coroutines run on the main thread and end with the step.
 */
abstract class BaseStep : CoroutineScope {
    val tag: String = javaClass.simpleName
    lateinit var context: Context
    lateinit var handler: Handler
    var isStepRunning = false
    var startTime = 0L

    /**
     * SupervisorJob: one failing coroutine does not cancel the step's others.
     */
    private var job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    abstract fun stepName(): SmartStepConfig.Step
    abstract fun stepCreate()
    open fun stepDestroy() {}
    open fun handleMessage(msg: Message) {}
    open fun maxRetryCount(): Int = 0
    open fun registerNetChange(): Boolean = false

    /** Hands the run to the screen's manual Wi-Fi connect: by default a transfer failure. */
    open fun gotoNextManualStep(reason: String, manualReason: Int) {
        postResult(StepResult(StepType.STEP_TRANSFORM, StepState.FAILED, stepName().id, reason))
    }

    fun start(context: Context, handler: Handler) {
        this.context = context
        this.handler = handler
        // A cancelled job cannot run new coroutines; a fresh one lets the controller start this
        // step again after destroy().
        job = SupervisorJob()
        isStepRunning = true
        startTime = SystemClock.elapsedRealtime()
        // context and handler are set first, since stepCreate may post results; postResult before
        // start() throws on the lateinit handler.
        stepCreate()
    }

    fun destroy() {
        // Cleared before stepDestroy so callbacks checking it stop during teardown; the job is
        // cancelled last, while stepDestroy can still use it.
        isStepRunning = false
        stepDestroy()
        job.cancel()
    }

    fun postResult(result: StepResult) {
        // A pooled Message with what 0; the handler delivers it on its own thread.
        handler.sendMessage(Message.obtain().also { it.obj = result })
    }

    fun nextStep(step: SmartStepConfig.Step) {
        StepController.getInstance().nextStep(this, step)
    }

    /** Ends the run at this step (the controller first retries it up to [maxRetryCount] times). */
    fun stepFailed(result: StepResult) {
        StepController.getInstance().stepFailed(this, result)
    }

    fun resetRetryCount(step: SmartStepConfig.Step) {
        StepController.getInstance().resetRetryCount(step)
    }

    /** The phone is on the device's access point when the SSID is one of the devices' AP names. */
    fun isDeviceWifi(ssid: String?, startByQR: Boolean, isNewProtocol: Boolean): Boolean =
        ssid.isDeviceApSSID()

    /** Releases the process from the device AP network, so traffic goes back to the internet. */
    fun disconnectWifi() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // Null network removes the process binding; without a ConnectivityManager nothing happens.
        cm?.bindProcessToNetwork(null)
    }
}

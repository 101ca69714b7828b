package com.mivaro.smartlife.config.step

import com.mivaro.android.netlibrary.utils.getConnectedSsid
import com.mivaro.feature.connect.trace.EventConnectPageHelper
import com.mivaro.feature.connectv2.config.step.SmartStepConnectDeviceApManager
import kotlinx.coroutines.Job
import org.json.JSONObject

/**
 * The base of the steps that hand the router's Wi-Fi to the device over UDP: the protocol the
 * device speaks, the transfer's progress ([sendStep]) and how the transfer ends.
 */
abstract class BaseStepSendDataWifi : BaseStep() {
    abstract var connectionReqJob: Job?

    /** Where the transfer stands: 1-10 the last-failure read, 90 router sent, 91-94 net state, 100 done. */
    var sendStep = 0

    /** True when the device speaks config_net_ver V2.0 (it then reports its net state). */
    var isNewProtocol = false

    /** Reads the protocol version from the device's connection answer. */
    fun receiveDeviceNewFeature(json: JSONObject) {
        // Exact match: a missing key or any other value means the old protocol.
        isNewProtocol = json.optString("config_net_ver") == "V2.0"
    }

    fun currentConnectedSsid(): String? = getConnectedSsid(context)

    /** The device accepted the router configuration. */
    open fun onRouterResponse() {
        postResult(StepResult(StepType.STEP_TRANSFORM, StepState.SUCCESS, stepName().id))
    }

    /** Old protocol: the router configuration was the last message; pairing follows. */
    open fun onSendFinish() {
        // Results are posted before the next step starts, so the screen sees transfer success and
        // pairing start in that order.
        postResult(StepResult(StepType.STEP_TRANSFORM, StepState.SUCCESS, stepName().id))
        postResult(StepResult(StepType.STEP_PAIR, StepState.START))
        disconnectWifi()
        nextStep(SmartStepConfig.Step.STEP_CHECK_DEVICE_PAIR_STATE)
    }

    /** The transfer failed ([code] from the device, or -1): the run stops here. */
    fun sendDataError(code: String, message: String) {
        // Errors that arrive after the step ended are ignored, so the run fails only once.
        if (!isStepRunning) return
        // The request job is cancelled first so it cannot report again after the failure.
        connectionReqJob?.cancel()
        connectionReqJob = null
        SmartStepConnectDeviceApManager.resetCallback()
        EventConnectPageHelper.insertStepErrorEntity(
            context.hashCode().toString(), 3, code.toIntOrNull() ?: -1, "sendDataError", message
        )
        stepFailed(StepResult(StepType.STEP_TRANSFORM, StepState.STOP, stepName().id, message))
    }
}

package com.mivaro.smartlife.ui2.home.connect

import android.content.Intent
import android.os.Message
import com.mivaro.smartlife.config.report.PageStayReporter
import com.mivaro.smartlife.config.step.DeviceConfigSession
import com.mivaro.smartlife.config.step.StepController
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.config.step.StepHandler
import com.mivaro.smartlife.config.step.StepResult
import com.mivaro.smartlife.config.step.StepState
import com.mivaro.smartlife.config.step.StepType
import com.mivaro.smartlife.util.DeviceStateHelper
import com.mivaro.smartlife.viewmodel.DeviceViewModel

/**
 * Drives the pairing steps ([StepController]) for [ConnectActivity2]: the intent's values go into
 * [DeviceConfigSession], each step result becomes a [ConnectStepState] and a row of the screen,
 * and a paired device is loaded through [DeviceViewModel] and opened.
 */
class ConnectPresenter(private val view: ConnectActivity2, private val viewModel: DeviceViewModel) : StepHandler.Callback {
    /**
     * Routes the step controller's messages back to handleMessage.
     */
    private val handler = StepHandler(this)
    private var started = false
    /**
     * Null while the run goes on; finishConnect sets it.
     */
    private var connectResult: Boolean? = null
    private var wifiSettingRequested = false
    private var productModel = ""
    private var deviceModel = ""
    private var deviceWifiName = ""
    private var deviceDomain = ""

    fun prepare() {
        // Clears what a previous run left in the shared step state and session before this one is
        // set up.
        ConnectStepState.reset()
        connectResult = null
        DeviceConfigSession.connectMode(DeviceConfigSession.Mode.MODE_WIFI)
        DeviceConfigSession.module("")
        DeviceConfigSession.oss("")
        // Only a successful answer that carries a device opens it.
        viewModel.device.observe(view) { result ->
            val device = result?.data
            if (result != null && result.isSuccess && device != null) view.navigateToDevice(device)
        }
    }

    fun setWifiName(name: String) = DeviceConfigSession.wifi(name)
    fun setWifiPassword(password: String?) = DeviceConfigSession.password(password)

    fun setProductModel(model: String) {
        productModel = model
        StepData.productModel = model
        updateDeviceInfo()
    }

    /** The model with dashes: the device's AP name when none is handed in. */
    fun setDeviceModel(model: String) {
        deviceModel = model
        updateDeviceInfo()
    }

    fun setDeviceWifiName(name: String) {
        deviceWifiName = name
        updateDeviceInfo()
    }

    fun setDeviceDomain(domain: String) {
        deviceDomain = domain
        updateDeviceInfo()
    }

    private fun updateDeviceInfo() {
        DeviceConfigSession.deviceInfo(DeviceConfigSession.DeviceInfo(
            type = productModel, name = deviceWifiName.ifEmpty { deviceModel }, domain = deviceDomain))
    }

    fun getConnectResult(): Boolean? = connectResult

    /** Ends the run with its outcome: reported as the connect screen reports it (0 success, 1 failure). */
    fun finishConnect(success: Boolean) {
        connectResult = success
        // Outcome 0 for success and 1 for failure, settings flag 1 once the Wi-Fi settings were
        // opened, then the current step id.
        PageStayReporter.report(DeviceConfigSession.wifi(), DeviceConfigSession.deviceInfo(), DeviceConfigSession.module(),
            DeviceConfigSession.productId(), if (success) 0 else 1, if (wifiSettingRequested) 1 else 0,
            StepController.getInstance().getCurrentStepId())
        StepController.getInstance().release()
    }

    /** The scan goes on: the current step runs again. */
    fun continueScan() {
        StepController.getInstance().onActivityResult(StepController.REQUEST_WIFI_SETTINGS, 0, null)
    }

    /** Back from the Wi-Fi settings the screen opened (127), the step that needed them runs again. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_WIFI_SETTINGS) {
            // Marks the report's settings flag.
            wifiSettingRequested = true
            view.showConnectingState()
            // The screen's code (127) is passed on as the controller's own settings code, so both
            // can differ.
            StepController.getInstance().onActivityResult(StepController.REQUEST_WIFI_SETTINGS, resultCode, data)
        } else {
            StepController.getInstance().onActivityResult(requestCode, resultCode, data)
        }
    }

    /** The run starts once, when the screen first shows. */
    fun onStart() {
        // onStart comes again after the Wi-Fi settings; the guard keeps the run from starting
        // twice.
        if (started) return
        started = true
        view.showConnectingUi()
        StepController.getInstance().start(view, handler)
    }

    /** A Wi-Fi scan needs the location service: the screen asks for it while it is off. */
    fun onResume() {
        if (!DeviceStateHelper.getInstance(view).isGpsEnabled) view.showLocationDialog()
    }

    /** The run goes on while the screen is away (the Wi-Fi settings); it ends in [release]. */
    fun onPause() {}
    fun onStop() {}

    fun release() {
        StepController.getInstance().release()
    }

    override fun handleMessage(msg: Message) {
        // Messages without a step result belong to the controller itself.
        val result = msg.obj as? StepResult ?: return StepController.getInstance().handleMessage(msg)
        // Row states: 1 running, 9 done, 8 anything else, failures included.
        val status = when (result.stepState) {
            StepState.START -> 1
            StepState.SUCCESS -> 9
            else -> 8
        }
        when (result.stepType) {
            StepType.STEP_CONNECT -> {
                // Not on the device's AP yet: the manual join shows unless a later step has started.
                ConnectStepState.update(if (status == 1) 0 else 1, status)
                // A failed connect ends the scan, not the run: finishConnect is not called.
                if (status == 8) view.onWifiScanFinished(1) else view.updateDeviceConnectState(status)
            }
            // A failed transfer goes back to the join row like a failed connect and does not end
            // the run.
            StepType.STEP_TRANSFORM -> if (result.stepState == StepState.FAILED) {
                ConnectStepState.update(1, 8)
                view.onWifiScanFinished(1)
            } else {
                // A transfer that starts marks the connect row done.
                if (status == 1) view.updateDeviceConnectState(9)
                ConnectStepState.update(2, status)
                view.updateSendDataState(status)
                // Here 8 is a state other than start, success or failure, and it ends the run.
                if (status == 8) finishConnect(false)
            }
            StepType.STEP_PAIR -> {
                ConnectStepState.update(3, status)
                view.updateQueryState(status)
                if (status == 8) finishConnect(false)
            }
            StepType.STEP_CHECK -> {
                // Row 5 on success, row 4 while running or after failure.
                ConnectStepState.update(if (status == 9) 5 else 4, status)
                view.updatePairState(status)
                // Any end of the check ends the run, a success only on 9.
                if (status != 1) finishConnect(status == 9)
                // The loaded device opens through the observer set in prepare.
                if (status == 9) viewModel.loadDeviceDetail(StepData.deviceId)
            }
        }
    }

    companion object {
        /** The request code under which the screen opens the Wi-Fi settings. */
        const val REQUEST_WIFI_SETTINGS = 127
    }
}

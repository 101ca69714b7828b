/*
 * Shows the pairing run as three rows, each with a progress bar and a result icon, and drives it
 * through StepController, which posts StepResult messages back through StepHandler to
 * handleMessage. Each result picks a row by step type and switches it between running, success and
 * failure. Success of the check step enables the finish button, while any failure or stop enables
 * retry, which resets the rows and starts the controller again. The controller is released in
 * onDestroy.
 */
package com.mivaro.feature.connectv2.connect

import android.content.Intent
import android.dreame.module.event.MessageEvent
import android.dreame.module.view.CommonTitleView
import android.os.Message
import android.view.View
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.smartlife.R
import com.mivaro.smartlife.config.StepFailInfoActivity
import com.mivaro.smartlife.config.step.StepController
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.config.step.StepHandler
import com.mivaro.smartlife.config.step.StepResult
import com.mivaro.smartlife.config.step.StepState
import com.mivaro.smartlife.config.step.StepType
import com.mivaro.smartlife.connect.databinding.ActivityDeviceConnectV2Binding
import org.greenrobot.eventbus.EventBus

/**
 * Route /connect/device/connect: runs the pairing steps (the router's Wi-Fi to the device, then the
 * pairing and online check with the server) and shows them as three rows. Extra: "product_info".
 * The router's Wi-Fi comes from DeviceConfigSession (the router password screen sets it).
 */
class DeviceConnectActivity : BaseActivity<ActivityDeviceConnectV2Binding>(), StepHandler.Callback {

    /**
     * Lazy, so the handler is only made when startSteps first reads it; it sends its messages back
     * to this activity as its callback.
     */
    private val stepHandler by lazy { StepHandler(this) }

    override fun initView() {
        binding.titleView.setTitle(getString(R.string.device_connecting))
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.SimpleButtonClickListener() {
            override fun onLeftIconClick() {
                finish()
            }
        })
        binding.layoutStep.tvStep1.setText(R.string.sending_data_to_device)
        binding.layoutStep.tvStep2.setText(R.string.query_devices_state)
        binding.layoutStep.tvStep3.setText(R.string.device_connecting)
    }

    override fun observe() {}

    override fun initData() {
        // Stores the product model in StepData only when the extra and its model are both present;
        // otherwise whatever StepData already holds is kept.
        intent.getParcelableExtra<StepData.ProductInfo>("product_info")?.productModel?.let {
            StepData.productModel = it
        }
        startSteps()
    }

    /**
     * Hides every progress bar, icon and the failure link and disables the button before starting,
     * so a retry begins from a blank screen.
     */
    private fun startSteps() {
        val step = binding.layoutStep
        step.tvFailReason.visibility = View.GONE
        step.btnFinish.isEnabled = false
        listOf(step.pbStep1, step.pbStep2, step.pbStep3).forEach { it.visibility = View.GONE }
        listOf(step.ivStep1, step.ivStep2, step.ivStep3).forEach { it.visibility = View.GONE }
        StepController.getInstance().start(this, stepHandler)
    }

    override fun handleMessage(msg: Message) {
        // Messages without a StepResult are handed back to StepController to process; only results
        // update the rows.
        val result = msg.obj as? StepResult ?: return StepController.getInstance().handleMessage(msg)
        val step = binding.layoutStep
        // The third value is the step number passed to StepFailInfoActivity: the transfer row maps
        // to 2, and the pair and check rows both map to 3; the connect step has no row and is
        // ignored.
        val (progress, icon, failStep) = when (result.stepType) {
            StepType.STEP_CONNECT -> return
            StepType.STEP_TRANSFORM -> Triple(step.pbStep1, step.ivStep1, 2)
            StepType.STEP_PAIR -> Triple(step.pbStep2, step.ivStep2, 3)
            StepType.STEP_CHECK -> Triple(step.pbStep3, step.ivStep3, 3)
        }
        when (result.stepState) {
            StepState.START -> {
                progress.visibility = View.VISIBLE
                icon.visibility = View.GONE
            }
            StepState.SUCCESS -> {
                progress.visibility = View.GONE
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.icon_success)
                // Only the check step's success ends the run: it retitles the page, posts event
                // 276 with StepData.deviceId and turns the button into a finish button.
                if (result.stepType == StepType.STEP_CHECK) {
                    binding.titleView.setTitle(getString(R.string.pair_success))
                    EventBus.getDefault().post(MessageEvent(276, StepData.deviceId))
                    step.btnFinish.setText(R.string.complete)
                    step.btnFinish.isEnabled = true
                    step.btnFinish.setOnClickListener { finish() }
                }
            }
            StepState.FAILED, StepState.STOP -> {
                progress.visibility = View.GONE
                icon.visibility = View.VISIBLE
                icon.setImageResource(R.drawable.icon_failed)
                binding.titleView.setTitle(getString(R.string.pair_failure))
                step.tvFailReason.visibility = View.VISIBLE
                step.tvFailReason.setOnClickListener {
                    startActivity(Intent(this, StepFailInfoActivity::class.java).putExtra("step", failStep))
                }
                step.btnFinish.setText(R.string.retry)
                step.btnFinish.isEnabled = true
                // Retry reuses startSteps, so the rows are cleared and the controller is started
                // again with the same handler.
                step.btnFinish.setOnClickListener { startSteps() }
            }
        }
    }

    override fun onDestroy() {
        StepController.getInstance().release()
        super.onDestroy()
    }
}

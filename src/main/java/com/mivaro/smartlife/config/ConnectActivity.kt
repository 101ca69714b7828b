/*
 * Runs the device network-setup screen. It copies the launch extras into the shared
 * DeviceConfigSession, starts StepController with a StepHandler built from this activity, and
 * turns each StepResult it receives into either one of four step rows or a manual Wi-Fi layout.
 * handleMessage is the single entry point: StepResult messages update the UI, a Wi-Fi-name message
 * refreshes the manual layout's label, and any other message goes back to StepController.
 * lastStepId and wifiSettingRequested carry state across messages and feed PageStayReporter on
 * back navigation, terminal failure and success. The controller is released, and the reporter
 * cleared, once the activity is finishing.
 */
package com.mivaro.smartlife.config

import android.content.Intent
import android.dreame.module.event.MessageEvent
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.image.ImageLoader
import android.dreame.module.util.DensityUtils
import android.dreame.module.util.LogUtils
import android.os.Message
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivaro.smartlife.R
import com.mivaro.smartlife.config.report.PageStayReporter
import com.mivaro.smartlife.config.step.DeviceConfigSession
import com.mivaro.smartlife.config.step.StepController
import com.mivaro.smartlife.config.step.StepHandler
import com.mivaro.smartlife.config.step.StepResult
import com.mivaro.smartlife.config.step.StepState
import com.mivaro.smartlife.config.step.StepType
import com.mivaro.smartlife.databinding.ActivityConnect1Binding
import com.mivaro.smartlife.ui.activity.ProductConnectDescriptionActivity
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.widget.CommonTitleView
import org.greenrobot.eventbus.EventBus

/**
 * StepHandler is constructed with this instance as its Callback, which is why the class implements
 * StepHandler.Callback and overrides handleMessage.
 */
class ConnectActivity : BaseActivity<ActivityConnect1Binding>(), StepHandler.Callback {
    /**
     * Lazily created, and the same instance is kept for the activity's life. It is first used
     * either when setupViews passes it to StepController.start or when a button posts 11001 to it.
     */
    val stepHandler: StepHandler by lazy { StepHandler(this) }
    /**
     * Stays at -1 until the first StepResult arrives. The back-navigation report condition
     * compares it with the controller's current step id.
     */
    private var lastStepId = -1
    /**
     * Becomes true when the connect or transform step fails into the manual Wi-Fi layout. Every
     * report passes it as 1 or 0, and setupViews resets it to false.
     */
    private var wifiSettingRequested = false
    /**
     * Filled in by readIntentExtras and only read by setupViews for the device image, so it is
     * null if the extras are read later or are absent.
     */
    private var productPicUrl: String? = null

    /**
     * Every value is written into DeviceConfigSession rather than kept on the activity. The later
     * PageStayReporter calls read wifi, deviceInfo, module and productId back from it. A missing
     * string extra arrives as null, and a missing device_origin defaults to 0.
     */
    override fun readIntentExtras() {
        val wifiName = intent.getStringExtra("extra_wifi_name")
        val wifiPwd = intent.getStringExtra("extra_wifi_pwd")
        val pModel = intent.getStringExtra("product_model")
        val dWifiName = intent.getStringExtra("device_wifi_name")
        val dWifiDomain = intent.getStringExtra("device_domain")
        productPicUrl = intent.getStringExtra("product_pic_url")
        val scType = intent.getStringExtra("device_scType")
        val pId = intent.getStringExtra("product_id")
        val origin = intent.getIntExtra("device_origin", 0)
        DeviceConfigSession.DeviceInfo(
            type = pModel,
            name = dWifiName,
            domain = dWifiDomain,
            id = pId,
        ).also {
            DeviceConfigSession.channel(origin)
            // module and oss are set to empty strings here. module() is read back in every report
            // call.
            DeviceConfigSession.module("")
            DeviceConfigSession.oss("")
            DeviceConfigSession.wifi(wifiName)
            DeviceConfigSession.password(wifiPwd)
            DeviceConfigSession.productId(pId)
            DeviceConfigSession.deviceInfo(it)
            // "BLE" maps to MODE_BLE and "WIFI_BLE" maps to MODE_BOTH. Any other value, including
            // a null scType, falls through to MODE_WIFI.
            DeviceConfigSession.connectMode(
                when (scType) {
                    "BLE" -> DeviceConfigSession.Mode.MODE_BLE
                    "WIFI_BLE" -> DeviceConfigSession.Mode.MODE_BOTH
                    else -> DeviceConfigSession.Mode.MODE_WIFI
                })
        }
    }

    /**
     * Prepares the step layout and the manual layout, then starts the controller last, so
     * listeners and visibility are in place before any StepResult can arrive.
     */
    override fun setupViews() {
        wifiSettingRequested = false
        binding.titleView.setTitle(getString(R.string.device_connecting))
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                val stepId = StepController.getInstance().getCurrentStepId()
                // Reports only when no result has been seen yet or the last one had id 1, the
                // controller has a step, and that step differs from the last result. For example,
                // lastStepId -1 with a current step of 9 reports with code 2, while lastStepId 1
                // with a current step of 1 sends nothing. onBackPressed repeats this test, so the
                // two must be kept in sync.
                if ((lastStepId == -1 || lastStepId == 1) && stepId != -1 && lastStepId != stepId) {
                    PageStayReporter.report(
                        DeviceConfigSession.wifi(),
                        DeviceConfigSession.deviceInfo(),
                        DeviceConfigSession.module(),
                        DeviceConfigSession.productId(),
                        2,
                        if (wifiSettingRequested) 1 else 0,
                        stepId
                    )
                }
                // The activity finishes whether or not a report was sent.
                finish()
            }
        })
        val height: Int = DensityUtils.getRealScreenHeight(this@ConnectActivity)
        var screenHeight: Int = DensityUtils.getScreenHeight(this@ConnectActivity)
        val navigationBarHeight: Int = DensityUtils.getNavigationBarHeight(this@ConnectActivity)
        // Margins are raised when the usable height differs from the real height or a navigation
        // bar exists, but only when the usable height is below 1920 px. For example, real 1920
        // with usable 1800 lifts both buttons, while real 2340 with usable 2200 leaves them alone.
        if ((screenHeight != height || navigationBarHeight > 0) && screenHeight < 1920) {

            // 存在导航栏或屏幕较矮时，抬高底部按钮
            val buttonLayoutParams1 = binding.manualLayout.settingWifiButton.layoutParams as ConstraintLayout.LayoutParams
            buttonLayoutParams1.bottomMargin = DensityUtils.dp2px(this, 48f)
            binding.manualLayout.settingWifiButton.layoutParams = buttonLayoutParams1

            val buttonLayoutParams2 = binding.stepLayout.finishButton.layoutParams as ConstraintLayout.LayoutParams
            buttonLayoutParams2.bottomMargin = DensityUtils.dp2px(this, 48f)
            binding.stepLayout.finishButton.layoutParams = buttonLayoutParams2
        }
        // Starts on the step view with the finish button disabled. Only a transform STOP or a pair
        // or check outcome enables it.
        binding.stepLayout.contentLayout.visibility = View.VISIBLE
        binding.stepLayout.finishButton.isEnabled = false
        ImageLoader.getInstance().load(this, productPicUrl, binding.stepLayout.deviceImage)

        binding.manualLayout.contentLayout.visibility = View.GONE
        // 11001 carries no StepResult. If it comes back through handleMessage, it falls to the
        // last branch and is handed to StepController.
        binding.manualLayout.settingWifiButton.setOnShakeProofClickListener {
            stepHandler.sendEmptyMessage(11001)
        }
        // Called after all views and listeners are set up.
        StepController.getInstance().start(this, stepHandler)
    }

    /**
     * Routes on message content rather than on what alone: a StepResult object wins first, then
     * the Wi-Fi-name what, then everything else.
     */
    override fun handleMessage(msg: Message) {
        if (msg.obj is StepResult) {
            val result = msg.obj as StepResult
            val stepType = result.stepType
            val stepState = result.stepState
            val stepId = result.stepId
            LogUtils.info("Step", "handleMessage: result: $result, state: $stepState ,stepId: $stepId")
            // Recorded for every StepResult, including step types with no UI branch, before the
            // screen is updated.
            lastStepId = stepId
            when (stepType) {
                StepType.STEP_CONNECT -> showConnectStep(stepState, stepId)
                StepType.STEP_TRANSFORM -> showTransformStep(stepState, stepId)
                StepType.STEP_PAIR -> showPairStep(stepState)
                StepType.STEP_CHECK -> showCheckStep(stepState)
                else -> {}
            }
        } else if (msg.what == MESSAGE_WHAT_WIFI) {
            // The label only changes while the controller reports step id 9. At any other step the
            // message is dropped, and obj is expected to be the Wi-Fi name string.
            if (StepController.getInstance().getCurrentStepId() == 9) {
                binding.manualLayout.wifiNameText.setText(getString(R.string.current_wifi) + "：" + (msg.obj as String))
            }
        } else {
            // Any other message, such as 11001 from the buttons, is delegated to the controller.
            StepController.getInstance().handleMessage(msg)
        }
    }

    private fun showConnectStep(state: StepState, stepId: Int) {
        // Step 2 being visible means the flow had moved past connecting. Rows 2–4 are therefore
        // hidden so a rerun of the connect step starts from a single row again.
        if (binding.stepLayout.step2Layout.visibility == View.VISIBLE) {
            binding.stepLayout.step2Layout.setVisibility(View.GONE)
            binding.stepLayout.step3Layout.setVisibility(View.GONE)
            binding.stepLayout.step4Layout.setVisibility(View.GONE)
        }
        if (binding.stepLayout.step1Layout.visibility != View.VISIBLE) {
            binding.stepLayout.step1Layout.visibility = View.VISIBLE
        }
        if (binding.stepLayout.contentLayout.visibility != View.VISIBLE) {
            binding.stepLayout.contentLayout.visibility = View.VISIBLE
        }
        if (binding.manualLayout.contentLayout.visibility != View.GONE) {
            binding.manualLayout.contentLayout.visibility = View.GONE
        }
        // The title is reset on every connect result, which undoes the select-Wi-Fi title set by
        // an earlier failure.
        binding.titleView.setTitle(getString(R.string.device_connecting))
        when (state) {
            StepState.START -> {
                binding.stepLayout.step1Progress.visibility = View.VISIBLE
                binding.stepLayout.step1Image.visibility = View.GONE
                binding.stepLayout.step1Text.setText(R.string.phone_connecting_device)
            }
            StepState.SUCCESS -> {
                binding.stepLayout.step1Progress.visibility = View.GONE
                binding.stepLayout.step1Image.visibility = View.VISIBLE
                binding.stepLayout.step1Image.setImageResource(R.drawable.icon_success)
                binding.stepLayout.step1Text.setText(R.string.phone_connect_device_success)
            }
            // A connect failure does not end the flow. It swaps to the manual layout, shows the
            // controller's current Wi-Fi, and marks wifiSettingRequested for later reports.
            StepState.FAILED -> {
                binding.titleView.setTitle(getString(R.string.select_wifi))
                binding.stepLayout.contentLayout.visibility = View.GONE
                binding.manualLayout.contentLayout.visibility = View.VISIBLE
                binding.manualLayout.wifiNameText.setText(getString(R.string.current_wifi) + "：" + StepController.getInstance().getCurrentWifi())
                // Rebinds the same 11001 action that setupViews installed.
                binding.manualLayout.settingWifiButton.setOnShakeProofClickListener {
                    stepHandler.sendEmptyMessage(11001)
                }
                wifiSettingRequested = true
            }
            else -> {}
        }
    }

    private fun showTransformStep(state: StepState, stepId: Int) {
        if (binding.stepLayout.step2Layout.visibility != View.VISIBLE) {
            binding.stepLayout.step2Layout.visibility = View.VISIBLE
        }
        // Scrolls to the bottom so the newly shown row stays in view. The pair and check steps do
        // the same.
        binding.stepLayout.stepScrollView.pageScroll(View.FOCUS_DOWN)
        when (state) {
            StepState.START -> {
                binding.stepLayout.step2Progress.visibility = View.VISIBLE
                binding.stepLayout.step2Image.visibility = View.GONE
                binding.stepLayout.step2Text.setText(R.string.sending_data_to_device)
            }
            StepState.SUCCESS -> {
                binding.stepLayout.step2Progress.visibility = View.GONE
                binding.stepLayout.step2Image.visibility = View.VISIBLE
                binding.stepLayout.step2Image.setImageResource(R.drawable.icon_success)
                binding.stepLayout.step2Text.setText(R.string.send_data_to_device_success)
            }
            // FAILED is recoverable through the manual Wi-Fi layout, like a connect failure. STOP,
            // below, is the terminal outcome for this step.
            StepState.FAILED -> {
                binding.titleView.setTitle(getString(R.string.select_wifi))
                binding.stepLayout.contentLayout.visibility = View.GONE
                binding.manualLayout.contentLayout.visibility = View.VISIBLE
                binding.manualLayout.wifiNameText.setText(getString(R.string.current_wifi) + "：" + StepController.getInstance().getCurrentWifi())
                wifiSettingRequested = true
                binding.manualLayout.settingWifiButton.setOnShakeProofClickListener {
                    // 重试 - 开启wifi设置
                    stepHandler.sendEmptyMessage(11001)
                }
            }
            // Terminal transform failure. Retry relaunches the product description screen and
            // finishes this one, instead of retrying in place.
            StepState.STOP -> {
                binding.titleView.setTitle(R.string.pair_failure)
                binding.stepLayout.step2Progress.visibility = View.GONE
                binding.stepLayout.step2Image.visibility = View.VISIBLE
                binding.stepLayout.step2Image.setImageResource(R.drawable.icon_failed)
                binding.stepLayout.step2Text.setText(R.string.send_data_to_device_failed)
                binding.stepLayout.finishButton.setText(R.string.retry)
                binding.stepLayout.finishButton.isEnabled = true
                binding.stepLayout.finishButton.setOnShakeProofClickListener {
                    // 重试 - 开启绑定引导页
                    val intent = Intent(this, ProductConnectDescriptionActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                binding.stepLayout.failReasonText.visibility = View.VISIBLE
                binding.stepLayout.failReasonText.setOnShakeProofClickListener {
                    // 查看失败原因 - 开启失败原因页
                    val intent = Intent(this, StepFailInfoActivity::class.java)
                    // Tells the fail-reason screen which step failed, here 2.
                    intent.putExtra("step", 2)
                    startActivity(intent)
                }
                // Failure reports pass 1 as the outcome code. Code 0 appears only on check
                // success, and 2 only on back navigation.
                PageStayReporter.report(
                    DeviceConfigSession.wifi(),
                    DeviceConfigSession.deviceInfo(),
                    DeviceConfigSession.module(),
                    DeviceConfigSession.productId(),
                    1,
                    if (wifiSettingRequested) 1 else 0,
                    stepId
                )
            }
            else -> {}
        }
    }

    /**
     * Same row pattern as the transform step, but there is no recoverable FAILED path here: a pair
     * failure is terminal.
     */
    private fun showPairStep(state: StepState) {
        if (binding.stepLayout.step3Layout.visibility != View.VISIBLE) {
            binding.stepLayout.step3Layout.visibility = View.VISIBLE
        }
        binding.stepLayout.stepScrollView.pageScroll(View.FOCUS_DOWN)
        when (state) {
            StepState.START -> {
                binding.stepLayout.step3Progress.visibility = View.VISIBLE
                binding.stepLayout.step3Image.visibility = View.GONE
                binding.stepLayout.step3Text.setText(R.string.query_devices_state)
            }
            StepState.SUCCESS -> {
                binding.stepLayout.step3Progress.visibility = View.GONE
                binding.stepLayout.step3Image.visibility = View.VISIBLE
                binding.stepLayout.step3Image.setImageResource(R.drawable.icon_success)
                binding.stepLayout.step3Text.setText(R.string.query_devices_state_success)
            }
            StepState.FAILED -> {
                binding.titleView.setTitle(R.string.pair_failure)
                binding.stepLayout.step3Progress.visibility = View.GONE
                binding.stepLayout.step3Image.visibility = View.VISIBLE
                binding.stepLayout.step3Image.setImageResource(R.drawable.icon_failed)
                binding.stepLayout.step3Text.setText(R.string.query_devices_state_failed)
                binding.stepLayout.finishButton.setText(R.string.retry)
                binding.stepLayout.finishButton.isEnabled = true
                binding.stepLayout.finishButton.setOnShakeProofClickListener {
                    // 重试 - 开启绑定引导页
                    val intent = Intent(this, ProductConnectDescriptionActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                binding.stepLayout.failReasonText.visibility = View.VISIBLE
                binding.stepLayout.failReasonText.setOnShakeProofClickListener {
                    // 查看失败原因 - 开启失败原因页
                    val intent = Intent(this, StepFailInfoActivity::class.java)
                    intent.putExtra("step", 3)
                    startActivity(intent)
                }
                // Uses the fixed id 10 rather than a result's step id, because this method is not
                // given one.
                PageStayReporter.report(
                    DeviceConfigSession.wifi(),
                    DeviceConfigSession.deviceInfo(),
                    DeviceConfigSession.module(),
                    DeviceConfigSession.productId(),
                    1,
                    if (wifiSettingRequested) 1 else 0,
                    10
                )
            }
            else -> {}
        }
    }

    /**
     * Final step. Both SUCCESS and FAILED enable the finish button with the label complete, and
     * both lead to MainActivity2.
     */
    private fun showCheckStep(state: StepState) {
        if (binding.stepLayout.step4Layout.visibility != View.VISIBLE) {
            binding.stepLayout.step4Layout.visibility = View.VISIBLE
        }
        binding.stepLayout.stepScrollView.pageScroll(View.FOCUS_DOWN)
        when (state) {
            StepState.START -> {
                binding.stepLayout.step4Progress.visibility = View.VISIBLE
                binding.stepLayout.step4Image.visibility = View.GONE
                binding.stepLayout.step4Text.setText(R.string.query_devices_state)
            }
            StepState.SUCCESS -> {
                binding.titleView.setTitle(R.string.pair_success)
                binding.stepLayout.step4Progress.visibility = View.GONE
                binding.stepLayout.step4Image.visibility = View.VISIBLE
                binding.stepLayout.step4Image.setImageResource(R.drawable.icon_success)
                binding.stepLayout.step4Text.setText(R.string.pair_success)
                binding.stepLayout.finishButton.setText(R.string.complete)
                binding.stepLayout.finishButton.isEnabled = true
                binding.stepLayout.finishButton.setOnShakeProofClickListener {
                    // 开启首页
                    startActivity(Intent(this, MainActivity2::class.java))
                    finish()
                }
                // Broadcasts event code 276 with the session's device info to any EventBus
                // subscribers. This happens only on check success.
                EventBus.getDefault().post(MessageEvent(276, DeviceConfigSession.deviceInfo()))
                // The one report sent with outcome code 0, under the fixed id 11.
                PageStayReporter.report(
                    DeviceConfigSession.wifi(),
                    DeviceConfigSession.deviceInfo(),
                    DeviceConfigSession.module(),
                    DeviceConfigSession.productId(),
                    0,
                    if (wifiSettingRequested) 1 else 0,
                    11
                )
            }
            // Unlike the pair failure, there is no retry here: the button still returns to the
            // main screen.
            StepState.FAILED -> {
                binding.titleView.setTitle(R.string.pair_failure)
                binding.stepLayout.step4Progress.visibility = View.GONE
                binding.stepLayout.step4Image.visibility = View.VISIBLE
                binding.stepLayout.step4Image.setImageResource(R.drawable.icon_failed)
                binding.stepLayout.step4Text.setText(R.string.pair_failure)
                binding.stepLayout.finishButton.setText(R.string.complete)
                binding.stepLayout.finishButton.isEnabled = true
                binding.stepLayout.finishButton.setOnShakeProofClickListener {
                    // 开启首页
                    startActivity(Intent(this, MainActivity2::class.java))
                    finish()
                }
                binding.stepLayout.failReasonText.visibility = View.VISIBLE
                binding.stepLayout.failReasonText.setOnShakeProofClickListener {
                    // 查看失败原因 - 开启失败原因页
                    val intent = Intent(this, StepFailInfoActivity::class.java)
                    // Passes step 3 to the fail-reason screen, the same value used for a pair
                    // failure.
                    intent.putExtra("step", 3)
                    startActivity(intent)
                }
                PageStayReporter.report(
                    DeviceConfigSession.wifi(),
                    DeviceConfigSession.deviceInfo(),
                    DeviceConfigSession.module(),
                    DeviceConfigSession.productId(),
                    1,
                    if (wifiSettingRequested) 1 else 0,
                    11
                )
            }
            else -> {}
        }
    }

    /**
     * Forwards every result to the controller after the base class, without filtering by request
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StepController.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * super runs before the report check, and the check uses the same rule as the title back
     * button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val stepId = StepController.getInstance().getCurrentStepId()
        if ((lastStepId == -1 || lastStepId == 1) && stepId != -1 && lastStepId != stepId) {
            PageStayReporter.report(
                DeviceConfigSession.wifi(),
                DeviceConfigSession.deviceInfo(),
                DeviceConfigSession.module(),
                DeviceConfigSession.productId(),
                2,
                if (wifiSettingRequested) 1 else 0,
                stepId
            )
        }
    }

    /**
     * Releases the controller on every destroy. When the activity is finishing, onStop has already
     * released it once, so release is reached twice.
     */
    override fun onDestroy() {
        Log.d("connectActivity", "onDestroy: " + isFinishing() + " " + this)
        StepController.getInstance().release()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        Log.d("connectActivity", "onStart: $this")
    }

    override fun onResume() {
        super.onResume()
        Log.d("connectActivity", "onResume: $this")
    }

    /**
     * Only a finishing stop releases the controller and clears PageStayReporter. A stop without
     * finishing, such as the app going to the background, leaves the flow running.
     */
    override fun onStop() {
        super.onStop()
        Log.d("connectActivity", "onStop: " + isFinishing() + "  " + this)
        if (isFinishing()) {
            StepController.getInstance().release()
            PageStayReporter.clear()
        }
    }

    companion object {
        private const val MESSAGE_WHAT_WIFI = 12001 //设备wifi
        /**
         * Exposes the private 12001 constant so other code can post Wi-Fi-name messages that
         * handleMessage recognises.
         */
        fun getMessageWhat(): Int {
            return MESSAGE_WHAT_WIFI
        }
    }
}

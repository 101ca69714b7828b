/*
 * Runs the device pairing screen. It reads Wi-Fi credentials and product details from the
 * launching intent, passes them to a ConnectPresenter, and redraws a four-step progress list
 * through the public update methods, which take status codes 1 (in progress), 8 (failed) and 9
 * (succeeded). Any failure sets the title to pair failure and turns the single bottom button into
 * an enabled Retry button. What a button click does depends on the step read from the statically
 * accessed ConnectStepState. Lifecycle callbacks are forwarded to the presenter, and once the
 * activity is finishing, the step state is reset and the presenter released.
 */
package com.mivaro.smartlife.ui2.home.connect

import android.content.Intent
import android.dreame.module.bean.DeviceListBean
import android.dreame.module.event.MessageEvent
import android.dreame.module.image.ImageLoader
import android.dreame.module.manager.AccountManager
import android.dreame.module.util.DisplayUtils
import android.dreame.module.util.LogUtils
import android.dreame.module.rn.PreRNActivity
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.provider.Settings.ACTION_WIFI_SETTINGS
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelLazy

import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityConnectBinding
import com.mivaro.smartlife.util.WifiScanHelper
import com.mivaro.smartlife.ui.activity.MainActivity
import com.mivaro.smartlife.ui.activity.ProductConnectDescriptionActivity
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.viewmodel.DeviceViewModel
import com.mivaro.smartlife.widget.CommonTitleView
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus

class ConnectActivity2 : BaseActivity<ActivityConnectBinding>() {
    private val TAG = "ConnectActivity2"

    /**
     * The view model is scoped to this activity's own store and is only resolved on the first
     * getViewModel() call, which the presenter's construction triggers.
     */
    private val viewModelLazy = ViewModelLazy(DeviceViewModel::class, storeProducer = { viewModelStore }, factoryProducer = { defaultViewModelProviderFactory })
    /**
     * Created on the first getPresenter() call, normally the prepare() call in initData, and
     * reused by every later lifecycle forward.
     */
    private val presenterLazy = lazy {
        ConnectPresenter(this, getViewModel())
    }
    /**
     * The location prompt and the scan-failure prompt each have their own dialog, so the isShowing
     * guard of one never blocks the other.
     */
    private val locationDialogLazy = lazy {
        BottomConfirmDialog(this)
    }
    private val scanFailedDialogLazy = lazy {
        BottomConfirmDialog(this)
    }

    /**
     * Must be assigned by initData before initViews or showConnectingState reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var productPicUrl: String

    private fun getLocationDialog(): BottomConfirmDialog = locationDialogLazy.value
    private fun getPresenter(): ConnectPresenter = presenterLazy.value
    private fun getScanFailedDialog(): BottomConfirmDialog = scanFailedDialogLazy.value
    private fun getViewModel(): DeviceViewModel = viewModelLazy.value

    /**
     * Never requests the green style, so an enabled button gets the common enabled background.
     */
    private fun setButtonState(enable: Boolean, @StringRes textId: Int) {
        applyButtonState(enable, false, textId)
    }

    /**
     * The background follows from the two flags: enabled and green gives btn_green_bg, enabled
     * alone gives the common enabled shape, and disabled gives the disabled shape whatever isGreen
     * says, so (false, true, x) is still grey.
     */
    private fun applyButtonState(enable: Boolean, isGreen: Boolean, @StringRes textId: Int) {
        getBinding().btnNext.isEnabled = enable
        getBinding().btnNext.background = ContextCompat.getDrawable(this@ConnectActivity2,
            if (enable) {
                if (isGreen) R.drawable.btn_green_bg else R.drawable.common_shape_btn_enable_r22
            } else {
                R.drawable.common_shape_btn_disable_r22
            }
        )

        getBinding().btnNext.setText(textId)
    }

    private fun scrollToBottom() {
        // Uses a view lookup by id rather than the binding.
        var nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
        nestedScrollView.pageScroll(View.FOCUS_DOWN)
    }

    /**
     * Leaves the button enabled as Retry, but a click still goes through the step-based branches
     * in initListener.
     */
    private fun showPairFailure() {
        getBinding().titleView.setTitle(R.string.pair_failure)
        setButtonState(true, R.string.retry)
    }

    private fun showScanFailedDialog() {
        // The isShowing check keeps repeated scan failures from re-showing a dialog that is
        // already open.
        if (!getScanFailedDialog().isShowing) {
            getScanFailedDialog().run {
                showConfirm(getString(R.string.tips_device_scan_failed),
                    getString(R.string.scanning_continue),
                    getString(R.string.reset_device),
                    {
                        it.dismiss()
                        // The continue choice resumes scanning through the presenter, while the
                        // reset choice closes this screen.
                        getPresenter().continueScan()
                    }, {
                        it.dismiss()
                        finish()
                    }
                )
            }
        }

    }
    private fun showManualConnect() {
        // Runs 200 ms after it is posted, so the step is read again here rather than trusting the
        // check made before posting.
        val value = ConnectStepState.current()
        val wifiScanStepState: Int = ConnectStepState.status(1)
        // Switches to manual mode only while the current step is 0 or 1 and step 1's status is not
        // 9. For example, current() = (1, _) with status(1) = 1 shows the Wi-Fi hint, while
        // status(1) = 9 leaves the screen unchanged.
        if(value.first <= 1 && wifiScanStepState != 9){
            Log.d(TAG, "showManualConnect: ")
            // Hides the step list, swaps the device picture for the Wi-Fi settings image and shows
            // the currently connected SSID, so a click now opens Wi-Fi settings.
            getBinding().step1Layout.visibility = View.GONE
            getBinding().step2Layout.visibility = View.INVISIBLE

            ImageLoader.getInstance().loadResource(this, R.drawable.ic_wifi_setting, getBinding().deviceImage)
            setButtonState(true,R.string.go_setting_wifi)
            getBinding().wifiErrorLayout.llTipsWifi.visibility = View.VISIBLE
            getBinding().titleView.setTitle(getString(R.string.select_wifi))
            getBinding().wifiNameText.visibility = View.VISIBLE
            getBinding().wifiNameText.text = "${getString(R.string.current_wifi)}：${WifiScanHelper.getInstance(this).getConnectedSsid()}"
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this@ConnectActivity2, MainActivity::class.java))
        finish()
    }

    override fun initListener() {
        getBinding().btnNext.setOnClickListener {
            val value = ConnectStepState.current()
            // value.first is the step index that chooses the branch below.
            LogUtils.d(TAG, "btnNext: ${value.first} ${value.second}")

            // At step 5 or above the flow counts as done. The step state is marked with 126/126,
            // finishConnect(false) is called only if the presenter has no connect result yet, and
            // the main screen replaces this one.
            if (value.first >= 5) {
                LogUtils.d(TAG, "updateStepState: btnNext-----step:finish status: finish-----")
                ConnectStepState.update(126, 126)
                if (getPresenter().getConnectResult() == null) {
                    getPresenter().finishConnect(false)
                }
                openMainActivity()
            } else {
                when (value.first) {
                    0,
                    1 -> {
                        // Request code 127 comes back through onActivityResult, which hands it to
                        // the presenter.
                        startActivityForResult(Intent(ACTION_WIFI_SETTINGS), 127)
                    }
                    2,
                    3 -> {
                        // The presenter is released before this screen finishes, so it does not
                        // keep running behind the description screen.
                        getPresenter().release()
                        startActivity(Intent(this, ProductConnectDescriptionActivity::class.java))
                        finish()
                    }
                    4 -> {
                        getPresenter().release()
                        openMainActivity()
                    }
                }

                // Runs after every step below 5. For steps 0 and 1 the activity stays open, so the
                // button remains disabled as Complete until an update method changes it.
                setButtonState(false, R.string.complete)
            }
        }
        getBinding().titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                onBackPressed()
            }
        })
    }

    fun showConnectingState() {
        // Restores the connecting view that showManualConnect replaced. Because
        // updateDeviceConnectState calls this first, every step-1 update undoes manual mode. The
        // product image is loaded here without the rounded corners that initViews uses.
        Log.d(TAG, "hideManualConnect: ${getBinding().wifiErrorLayout.llTipsWifi.visibility == View.VISIBLE}")
        ImageLoader.getInstance().load(this, productPicUrl, getBinding().deviceImage)
        getBinding().step1Layout.visibility = View.VISIBLE
        getBinding().wifiErrorLayout.llTipsWifi.visibility = View.GONE
        getBinding().titleView.setTitle(getString(R.string.device_connecting))
        getBinding().wifiNameText.visibility = View.GONE
    }
    fun onWifiScanFinished(step: Int) {
        LogUtils.d(TAG, "onScanWifiFinish: ")

        val wifiScanStepState: Int = ConnectStepState.status(1)
        // Uses the same rule as showManualConnect but with the caller's step. For example, step =
        // 1 with status(1) = 1 schedules manual mode.
        if(step <= 1 && wifiScanStepState != 9){
            postShowManualConnect()
        }
    }

    /**
     * The status argument is ignored; the button is always reset to disabled Complete.
     */
    fun resetCompleteButton(status: Int) {
        setButtonState(false, R.string.complete)
    }

    override fun initViews() {
        // The rounded 15 dp image is loaded only when a picture URL was supplied. An empty string
        // leaves the layout's default image.
        if (!TextUtils.isEmpty(productPicUrl)) {
            ImageLoader.getInstance().loadRoundedImage(this@ConnectActivity2, productPicUrl, DisplayUtils.dp2px(this, 15f), getBinding().deviceImage)
        }
        getBinding().wifiErrorLayout.llTipsWifi.visibility = View.GONE
        // Keeps the screen awake while pairing runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initData() {
        // Every missing string extra becomes "" before it reaches the presenter, except the
        // password, which is passed through as a nullable value.
        val wifiName = intent.getStringExtra("extra_wifi_name")
        val wifiPwd = intent.getStringExtra("extra_wifi_pwd")
        val productModel = intent.getStringExtra("product_model")
        val productPicUrl = intent.getStringExtra("product_pic_url")
        val deviceWifi = intent.getStringExtra("device_wifi_name")
        val deviceDomain = intent.getStringExtra("device_domain")

        this.productPicUrl = productPicUrl ?: ""

        // The presenter's prepare() is called before any of its setters.
        getPresenter().prepare()

        getPresenter().run {
            setWifiName(wifiName ?: "")
            setWifiPassword(wifiPwd)
            setProductModel(productModel ?: "")
            // Turns dots into hyphens for the device model, so "a.b.c" becomes "a-b-c"; a null
            // product model gives "".
            setDeviceModel(productModel?.let { if (productModel.contains(".")) productModel.replace(".", "-") else productModel } ?: "")
            setDeviceWifiName(deviceWifi ?: "")
            setDeviceDomain(deviceDomain ?: "")
        }
    }

    fun showConnectingUi() {
        getBinding().titleView.setTitle(R.string.device_connecting)
        setButtonState(false, R.string.complete)

        // Hides all four steps so each update method can reveal only the steps that have started.
        getBinding().step1Layout.visibility = View.INVISIBLE
        getBinding().step2Layout.visibility = View.INVISIBLE
        getBinding().step3Layout.visibility = View.INVISIBLE
        getBinding().step4Layout.visibility = View.INVISIBLE
    }
    fun showLocationDialog() {
        if (!getLocationDialog().isShowing) {
            getLocationDialog().run {
                // The confirm choice opens the system location settings without waiting for a
                // result, then dismisses; cancel only dismisses.
                showConfirm(getString(R.string.turn_on_location),
                    getString(R.string.common_permission_goto),
                    getString(R.string.cancel),
                    {
                        val intent = Intent(ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                        it.dismiss()
                    }, {
                        it.dismiss()
                    }
                )
            }
        }
    }

    fun postShowManualConnect() {
        // Posting on a view runs showManualConnect on the main thread after 200 ms; it is
        // cancelled only if the view is gone.
        getBinding().wifiErrorLayout.llTipsWifi.postDelayed({ showManualConnect() }, 200)
    }

    fun navigateToDevice(device: DeviceListBean.Device) {
        // Event 276 is posted on the default EventBus before the device screen opens.
        EventBus.getDefault().post(MessageEvent<Any>(276))

        val mainActivity = Intent(this, MainActivity::class.java)
        // The device is stored in AccountManager and also sent as JSON in the "device" extra of
        // the PreRNActivity intent.
        AccountManager.getInstance().saveDevice(device)

        var rnActivity = Intent(this, PreRNActivity::class.java)
        rnActivity.putExtra("device", Gson().toJson(device))

        // Both activities start as one stack, with MainActivity below PreRNActivity, so going back
        // from the device screen lands on the main screen.
        startActivities(arrayOf(mainActivity, rnActivity))
        finish()
    }

    // status: 1 = in progress, 8 = failed, 9 = succeeded
    fun updateDeviceConnectState(status: Int) {
        // Any other status value only resets the screen to the connecting view.
        showConnectingState()
        when (status) {
            1 -> {
                getBinding().step1Layout.visibility = View.VISIBLE
                getBinding().step1Progress.visibility = View.VISIBLE
                getBinding().step1Image.visibility = View.GONE

                getBinding().step1Text.setText(R.string.phone_connecting_device)
            }

            9 -> {
                getBinding().step1Layout.visibility = View.VISIBLE
                getBinding().step1Progress.visibility = View.GONE
                getBinding().step1Image.visibility = View.VISIBLE
                ImageLoader.getInstance().loadResource(this, R.drawable.icon_success, getBinding().step1Image)

                getBinding().step1Text.setText(R.string.phone_connect_device_success)

                setButtonState(false, R.string.complete)

            }
            8 -> {
                getBinding().step1Layout.visibility = View.VISIBLE
                getBinding().step1Progress.visibility = View.GONE
                getBinding().step1Image.visibility = View.VISIBLE

                ImageLoader.getInstance().loadResource(this, R.drawable.icon_failed, getBinding().step1Image)
                getBinding().step1Text.setText(R.string.phone_connect_device_failed)

                showPairFailure()
            }
        }
    }

    /**
     * Drives step 2 with the same 1/8/9 codes as step 1. Unlike step 1, it does not call
     * showConnectingState first.
     */
    fun updateSendDataState(status: Int) {
        when (status) {
            1 -> {
                getBinding().step2Progress.visibility = View.VISIBLE
                getBinding().step2Image.visibility = View.GONE
                getBinding().step2Layout.visibility = View.VISIBLE

                getBinding().step2Text.setText(R.string.sending_data_to_device)
            }
            9 -> {
                getBinding().step2Progress.visibility = View.GONE
                getBinding().step2Image.visibility = View.VISIBLE
                ImageLoader.getInstance().loadResource(this, R.drawable.icon_success, getBinding().step2Image)

                getBinding().step2Text.setText(R.string.send_data_to_device_success)

                setButtonState(false, R.string.complete)

            }
            8 -> {
                getBinding().step2Progress.visibility = View.GONE
                getBinding().step2Image.visibility = View.VISIBLE

                ImageLoader.getInstance().loadResource(this, R.drawable.icon_failed, getBinding().step2Image)
                getBinding().step2Text.setText(R.string.send_data_to_device_failed)

                showPairFailure()
            }
        }
    }

    /**
     * Drives step 3, and on success also scrolls to the bottom so the lower steps and the button
     * come into view.
     */
    fun updateQueryState(status: Int) {
        when (status) {
            1 -> {
                getBinding().step3Progress.visibility = View.VISIBLE
                getBinding().step3Image.visibility = View.GONE
                getBinding().step3Layout.visibility = View.VISIBLE

                getBinding().step3Text.setText(R.string.query_devices_state)
            }
            9 -> {
                getBinding().step3Progress.visibility = View.GONE
                getBinding().step3Image.visibility = View.VISIBLE
                ImageLoader.getInstance().loadResource(this, R.drawable.icon_success, getBinding().step3Image)

                getBinding().step3Text.setText(R.string.query_devices_state_success)

                setButtonState(false, R.string.complete)

                // Scrolling one page down brings step 4 and the button into view.
                scrollToBottom()
            }
            8 -> {
                getBinding().step3Progress.visibility = View.GONE
                getBinding().step3Image.visibility = View.VISIBLE

                ImageLoader.getInstance().loadResource(this, R.drawable.icon_failed, getBinding().step3Image)
                getBinding().step3Text.setText(R.string.query_devices_state_failed)

                showPairFailure()
            }
        }
    }

    /**
     * Every result, including the Wi-Fi settings return with request code 127, is passed on to the
     * presenter unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        getPresenter().onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()

        // release() can be reached several times for one finish, through a button branch, onPause,
        // onStop and here. Whatever it does must tolerate repeated calls.
        getPresenter().release()
    }

    override fun onPause() {
        super.onPause()

        getPresenter().onPause()

        // ConnectStepState is accessed statically, so it outlives this activity. Resetting it when
        // finishing stops a later pairing session from reading this session's step.
        if (isFinishing) {
            ConnectStepState.reset()
            getPresenter().release()
        }
    }

    override fun onResume() {
        super.onResume()

        getPresenter().onResume()
    }

    override fun onStart() {
        super.onStart()

        getPresenter().onStart()
    }

    override fun onStop() {
        super.onStop()

        getPresenter().onStop()

        // Repeats the onPause cleanup, so finishing is also handled in onStop.
        if (isFinishing) {
            ConnectStepState.reset()
            getPresenter().release()
        }
    }
    fun onEmptyHook() {

    }

    /**
     * Uses the step-4 row for plugin set-up. Success is the only path that enables the button with
     * the green style and sets the pair success title.
     */
    fun updatePluginState(status: Int) {
        when (status) {
            1 -> {
                getBinding().step4Progress.visibility = View.VISIBLE
                getBinding().step4Image.visibility = View.GONE
                getBinding().step4Layout.visibility = View.VISIBLE

                getBinding().step4Text.setText(R.string.plugin_initial_processing)
            }
            9 -> {
                getBinding().step4Progress.visibility = View.GONE
                getBinding().step4Image.visibility = View.VISIBLE
                ImageLoader.getInstance().loadResource(this, R.drawable.icon_success, getBinding().step4Image)

                getBinding().step4Text.setText(R.string.plugin_initial_success)

                getBinding().btnNext.background = resources.getDrawable(R.drawable.btn_green_bg)

                getBinding().titleView.setTitle(R.string.pair_success)

                // applyButtonState sets the green background again with the same drawable, so the
                // result matches the line above.
                applyButtonState(true, true,R.string.complete)
            }
            8 -> {
                getBinding().step4Progress.visibility = View.GONE
                getBinding().step4Image.visibility = View.VISIBLE

                ImageLoader.getInstance().loadResource(this, R.drawable.icon_failed, getBinding().step4Image)
                getBinding().step4Text.setText(R.string.plugin_initial_failed)

                showPairFailure()
            }
        }
    }

    /**
     * Shares the step-4 row with updatePluginState, so whichever of the two runs last decides what
     * that row shows.
     */
    fun updatePairState(status: Int) {
        when (status) {
            1 -> {
                getBinding().step4Progress.visibility = View.VISIBLE
                getBinding().step4Image.visibility = View.GONE
                getBinding().step4Layout.visibility = View.VISIBLE

                getBinding().step4Text.setText(R.string.query_devices_state)
            }
            9 -> {
                getBinding().step4Progress.visibility = View.GONE
                getBinding().step4Image.visibility = View.VISIBLE
                ImageLoader.getInstance().loadResource(this, R.drawable.icon_success, getBinding().step4Image)

                getBinding().step4Text.setText(R.string.pair_success)

                getBinding().btnNext.background = resources.getDrawable(R.drawable.btn_green_bg)

                getBinding().titleView.setTitle(R.string.pair_success)

                applyButtonState(true, true, R.string.complete)

                // Unlike plugin success, pair success also posts event 276, the same event
                // navigateToDevice sends.
                EventBus.getDefault().post(MessageEvent<Any>(276))
            }
            8 -> {
                getBinding().step4Progress.visibility = View.GONE
                getBinding().step4Image.visibility = View.VISIBLE

                ImageLoader.getInstance().loadResource(this, R.drawable.icon_failed, getBinding().step4Image)
                getBinding().step4Text.setText(R.string.pair_failure)

                showPairFailure()
            }
        }
    }
}

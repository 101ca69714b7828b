/*
 * Forwards every edit, the privacy checkbox and the next tap to the view model as actions, and
 * renders back only the next button's enabled flag and the privacy block's visibility. The view
 * model answers with one-off events: a toast, focusing the Wi-Fi field, or a no-password
 * confirmation whose positive answer sends ConfirmNoPasswordSkip. The Success event hands the
 * state's network and password on and replaces this screen with the pairing screen.
 */
package com.mivaro.feature.connectv2.router.password

import android.dreame.module.view.CommonTitleView
import androidx.activity.viewModels
import com.hjq.toast.ToastUtils
import com.mivaro.android.netlibrary.utils.getConnectedSsid
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.config.step.DeviceConfigSession
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.connect.databinding.ActivityRouterConnectPasswordV2Binding
import com.therouter.TheRouter
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState

/**
 * Route /connect/device/routerPasswordV2: the router's Wi-Fi name and password for the device,
 * over [RouterConnectPasswordV2ViewModel]. Extras: "product_info", "isSupportDeviceScan". On next
 * the credentials go into DeviceConfigSession and the pairing run (/connect/device/connect) starts.
 */
class RouterConnectPasswordV2Activity : BaseActivity<ActivityRouterConnectPasswordV2Binding>() {

    private val viewModel: RouterConnectPasswordV2ViewModel by viewModels()

    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.SimpleButtonClickListener() {
            override fun onLeftIconClick() {
                finish()
            }
        })
        // Each text change is sent as a nullable string, so the view model sees every keystroke
        // rather than only the final value.
        binding.etWifi.addAfterTextChangedListener {
            viewModel.dispatchAction(RouterConnectPasswordV2UiAction.WifiChanged(it?.toString()))
        }
        binding.etPassword.addAfterTextChangedListener {
            viewModel.dispatchAction(RouterConnectPasswordV2UiAction.WifiPassword(it?.toString()))
        }
        binding.cbAgree.setOnCheckedChangeListener { _, checked ->
            viewModel.dispatchAction(RouterConnectPasswordV2UiAction.AgreePrivacy(checked))
        }
        binding.tvConfirm.setOnClickListener {
            viewModel.dispatchAction(RouterConnectPasswordV2UiAction.ClickNext)
        }
    }

    override fun initData() {
        val productInfo = intent.getParcelableExtra<StepData.ProductInfo>("product_info")
        // A missing extra counts as false; the currently connected SSID is sent as well, as an
        // empty string when none can be read.
        val configType = intent.getBooleanExtra("isSupportDeviceScan", false)
        viewModel.dispatchAction(
            RouterConnectPasswordV2UiAction.InitData(productInfo, configType, getConnectedSsid(this) ?: "")
        )
    }

    override fun observe() {
        viewModel.uiStates.observeState(this, RouterConnectPasswordV2UiState::nextTextViewEnable) {
            binding.tvConfirm.isEnabled = it
        }
        viewModel.uiStates.observeState(this, RouterConnectPasswordV2UiState::isShowPrivacy) {
            binding.clPrivacy.visibility = if (it) android.view.View.VISIBLE else android.view.View.GONE
        }
        viewModel.uiEvents.observeEvent(this) { event ->
            when (event) {
                is RouterConnectPasswordV2UiEvent.ShowToast -> ToastUtils.show(event.message)
                // The manual-entry and scan events both only move focus to the Wi-Fi field here,
                // and the access-point-disconnect event is ignored.
                RouterConnectPasswordV2UiEvent.InputRouterWifi,
                RouterConnectPasswordV2UiEvent.ShowScanRouterWifi -> binding.etWifi.requestFocus()
                RouterConnectPasswordV2UiEvent.ShowDeviceApDisconnect -> {}
                RouterConnectPasswordV2UiEvent.ShowConfirmNoPassword -> BottomConfirmDialog(this).show(
                    content = getString(R.string.wifi_has_no_password),
                    positive = getString(R.string.confirm),
                    negative = getString(R.string.cancel),
                    positiveCallback = {
                        it.dismiss()
                        viewModel.dispatchAction(RouterConnectPasswordV2UiAction.ConfirmNoPasswordSkip)
                    },
                    negativeCallback = { it.dismiss() }
                )
                // Reads the latest state at the moment of the event, so the name and password are
                // whatever the view model held when it sent Success.
                RouterConnectPasswordV2UiEvent.Success -> {
                    val state = viewModel.uiStates.value
                    DeviceConfigSession.wifi(state.targetWifiName)
                    // The session must be filled before navigating, since the pairing screen reads
                    // the router's Wi-Fi from it; a null password is stored as an empty string.
                    DeviceConfigSession.password(state.targetWifiPwd ?: "")
                    TheRouter.build("/connect/device/connect")
                        .withParcelable("product_info", state.configProductInfo)
                        .navigation()
                    // Finishing removes this screen from the back stack, so backing out of the
                    // pairing screen does not return here.
                    finish()
                }
            }
        }
    }
}

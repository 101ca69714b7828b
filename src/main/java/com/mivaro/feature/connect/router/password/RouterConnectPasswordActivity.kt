/*
 * Binds the router-password screen to its view model. Every field and check box change becomes an
 * action, onResume feeds in the phone's current network, and observers mirror the state's flags
 * into the views. The view model decides when next is enabled and when the checks pass. On Success
 * the screen copies the chosen network into DeviceConfigSession, opens the device AP step with the
 * product info and closes itself.
 */
package com.mivaro.feature.connect.router.password

import android.content.Context
import android.dreame.module.view.CommonTitleView
import android.net.wifi.WifiManager
import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.ToastUtils
import com.mivaro.android.netlibrary.utils.getConnectedSsid
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.config.step.DeviceConfigSession
import com.mivaro.smartlife.config.step.StepData
import com.mivaro.smartlife.connect.databinding.ActivityRouterConnectPasswordBinding
import com.therouter.TheRouter
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState

/**
 * Route /connect/device/routerPassword: the router's Wi-Fi for a device whose AP name is not known yet,
 * over [RouterConnectPasswordViewModel]. Extras: "product_info", "isSupportDeviceScan". On next the
 * credentials go into DeviceConfigSession and the phone joins the device's AP (/connect/device/connectDeviceAp).
 */
class RouterConnectPasswordActivity : BaseActivity<ActivityRouterConnectPasswordBinding>() {

    /**
     * Scoped to this activity, so the state outlives a rotation but not the screen.
     */
    private val viewModel: RouterConnectPasswordViewModel by viewModels()

    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.SimpleButtonClickListener() {
            override fun onLeftIconClick() {
                finish()
            }
        })
        // Sends the typed name together with the password field's current text; an empty field
        // sends "", not null.
        binding.etWifiName.addAfterTextChangedListener {
            viewModel.dispatchAction(RouterConnectPasswordUiAction.WifiPassword2(it?.toString() ?: "", binding.etPassword.getText()))
        }
        binding.etPassword.addAfterTextChangedListener {
            // Each password edit updates both the state and the per-network cache in the view
            // model.
            viewModel.dispatchAction(RouterConnectPasswordUiAction.WifiPassword(it?.toString()))
        }
        binding.cbAgree.setOnCheckedChangeListener { _, checked ->
            viewModel.dispatchAction(RouterConnectPasswordUiAction.AgreePrivacy(checked))
        }
        // The name field shows only while the box is ticked; the showInputNameCb observer applies
        // the same rule when the box itself is shown or hidden.
        binding.cbInputName.setOnCheckedChangeListener { _, checked ->
            binding.etWifiName.visibility = if (checked) View.VISIBLE else View.GONE
            viewModel.dispatchAction(RouterConnectPasswordUiAction.CheckInputName(checked))
        }
        binding.tvConfirm.setOnClickListener {
            viewModel.dispatchAction(RouterConnectPasswordUiAction.ClickNext)
        }
    }

    /**
     * isSupportDeviceScan defaults to false when the extra is missing, and false lets the view
     * model accept a typed router name.
     */
    override fun initData() {
        viewModel.dispatchAction(
            RouterConnectPasswordUiAction.InitData(
                intent.getParcelableExtra("product_info"), intent.getBooleanExtra("isSupportDeviceScan", false)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The phone's current network, read again on return from the system's Wi-Fi settings.
        val ssid = getConnectedSsid(this)
        // WifiName goes first because the WifiChange branch reads pWifiName from the state to look
        // up the cached password.
        viewModel.dispatchAction(RouterConnectPasswordUiAction.WifiName(ssid))
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The capabilities come from the first scan result with the same SSID; if none matches,
        // they are null.
        val capabilities = wifiManager.scanResults?.firstOrNull { it.SSID == ssid }?.capabilities
        // A missing connection info gives frequency 0, which lies outside the 5 GHz range the view
        // model rejects.
        viewModel.dispatchAction(RouterConnectPasswordUiAction.WifiChange(wifiManager.connectionInfo?.frequency ?: 0, capabilities))
    }

    override fun observe() {
        // Next is enabled exactly as the view model's buttonEnable decides.
        viewModel.uiStates.observeState(this, RouterConnectPasswordUiState::nextButtonEnable) {
            binding.tvConfirm.isEnabled = it
        }
        viewModel.uiStates.observeState(this, RouterConnectPasswordUiState::showPrivacyLayout) {
            binding.clPrivacy.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.uiStates.observeState(this, RouterConnectPasswordUiState::showInputNameCb) {
            binding.cbInputName.visibility = if (it) View.VISIBLE else View.GONE
            // The name field is hidden whenever the box is hidden, even while the box stays
            // ticked.
            binding.etWifiName.visibility = if (it && binding.cbInputName.isChecked) View.VISIBLE else View.GONE
        }
        viewModel.uiStates.observeState(this, RouterConnectPasswordUiState::pWifiName) {
            binding.tvWifiName.text = it
        }
        viewModel.uiStates.observeState(this, RouterConnectPasswordUiState::wifiPassword) {
            // The cached password of the connected network fills the field once it is known.
            if (it.isNotEmpty() && binding.etPassword.getText().isEmpty()) binding.etPassword.setContent(it)
        }
        viewModel.uiEvents.observeEvent(this) { event ->
            when (event) {
                is RouterConnectPasswordUiEvent.ShowToast -> ToastUtils.show(event.message)
                // Confirm dismisses the dialog and goes straight to success without running the
                // checks again; cancel only dismisses.
                RouterConnectPasswordUiEvent.ShowConfirmNoPassword -> BottomConfirmDialog(this).show(
                    content = getString(R.string.wifi_has_no_password),
                    positive = getString(R.string.confirm),
                    negative = getString(R.string.cancel),
                    positiveCallback = {
                        it.dismiss()
                        viewModel.dispatchAction(RouterConnectPasswordUiAction.ConfirmNoPasswordSkip)
                    },
                    negativeCallback = { it.dismiss() }
                )
                RouterConnectPasswordUiEvent.Success -> {
                    // The network is read from the view model, not from the text fields, so the
                    // typed name is used only when the input-name box is ticked.
                    val (name, password) = viewModel.targetWifi()
                    DeviceConfigSession.wifi(name)
                    DeviceConfigSession.password(password)
                    val productInfo = viewModel.uiStates.value.productInfo
                    TheRouter.build("/connect/device/connectDeviceAp")
                        .withParcelable("product_info", productInfo)
                        .withString("device_wifi_name", productInfo?.deviceWifiName)
                        .navigation(this)
                    // Finishing removes this screen, so going back from the AP step doesn't return
                    // here.
                    finish()
                }
            }
        }
    }
}

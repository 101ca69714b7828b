/*
 * Drives the screen where a user renames a device after pairing. initData passes the intent's
 * device id and model, plus the app language, to the view model. Text edits and the finish button
 * become actions sent to the view model. observe mirrors state into the name field, device icon
 * and loading overlay. A Success event pushes the new name to the Flutter bridge, reopens the
 * Flutter screen with a pairNet DEVICE event and closes this activity.
 */
package com.mivaro.feature.connect.device.rename

import android.dreame.module.RouteServiceProvider
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.image.ImageLoader
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.GsonUtils
import com.hjq.toast.ToastUtils
import android.text.TextUtils
import androidx.activity.viewModels
import com.mivaro.module.base.mvi.BaseActivity
import com.mivaro.module.service.app.flutter.IFlutterBridgeService
import com.mivaro.smartlife.connect.R
import com.mivaro.smartlife.connect.databinding.ActivityDeviceRenameBinding
import com.zj.mvi.core.observeEvent
import com.zj.mvi.core.observeState

class DeviceRenameActivity : BaseActivity<ActivityDeviceRenameBinding>() {

    private val viewModel: DeviceRenameViewModel by viewModels()

    /**
     * Opens the Flutter plugin screen, then sends a DEVICE scheme event whose JSON holds did,
     * model and an extra map with type "pairNet", then finishes; each bridge call is skipped if
     * the navigator is null.
     */
    private fun gotoFlutterHomePage() {
        RouteServiceProvider.routeNavigator<IFlutterBridgeService>()
            ?.gotoFlutterPluginActivity()

        val map = mutableMapOf<String, Any>()
        // Reads did and model from the current state snapshot, not from the intent.
        map["did"] = viewModel.uiStates.value.deviceId
        map["model"] = viewModel.uiStates.value.deviceModel
        val extra = mutableMapOf<String, Any>()
        extra["type"] = "pairNet"
        map["extra"] = extra
        RouteServiceProvider.routeNavigator<IFlutterBridgeService>()
            ?.sendSchemeEvent("DEVICE", GsonUtils.toJson(map))
        finish()
    }

    override fun initData() {
        // Missing extras become empty strings, so InitData never gets null values.
        val did = intent.getStringExtra("extra_param_did") ?: ""
        val model = intent.getStringExtra("product_model") ?: ""
        val lang = DeviceTokenProvider.getLanguage(this)
        viewModel.dispatchAction(DeviceRenameUiAction.InitData(did, model, lang))
    }

    override fun initView() {

        binding.btnFinish.setOnShakeProofClickListener {
            viewModel.dispatchAction(DeviceRenameUiAction.RenameDevice(binding.etDeviceName.getText()))
        }

        binding.etDeviceName.addAfterTextChangedListener {
            viewModel.dispatchAction(DeviceRenameUiAction.InputDeviceName(it.toString()))
            // The finish button is enabled only for non-empty text; null text counts as empty.
            binding.btnFinish.isEnabled = it?.isNotEmpty() ?: false
        }

        binding.etDeviceName.addAfterTextChangedListener {
            // This listener only shows a toast for names over 40 characters, for example 41. It
            // does not trim or block the input.
            if (!TextUtils.isEmpty(it) && (it?.length ?: 0) > 40) {
                ToastUtils.show(getString(R.string.rename_device_name_too_long))
            }
        }
    }

    override fun observe() {
        viewModel.uiStates.observeState(this, DeviceRenameUiState::defaultDeviceName) {
            // A null or empty default name leaves the field untouched. Otherwise the name becomes
            // both the hint and the prefilled text.
            if (it?.isNotEmpty() ?: false) {
                binding.etDeviceName.hint = it
                binding.etDeviceName.setContent(it)
            }
        }

        viewModel.uiStates.observeState(this, DeviceRenameUiState::deviceUrl) {
            it?.let {
                // Shows the placeholder drawable while the image loads; a null URL skips loading
                // entirely.
                ImageLoader.getInstance().loadImage(
                    this,
                    it,
                    R.drawable.icon_robot_placeholder,
                    binding.ivDeviceIcon
                )
            }
        }

        viewModel.uiStates.observeState(this, DeviceRenameUiState::isLoading) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.uiEvents.observeEvent(this) {
            when (it) {
                is DeviceRenameUiEvent.ShowToast -> {
                    // A null message falls back to the generic operate_failed text.
                    ToastUtils.show(it.message ?: getString(R.string.operate_failed))
                }
                is DeviceRenameUiEvent.Success -> {
                    // The new name is pushed to Flutter from state before navigating, because
                    // gotoFlutterHomePage finishes this activity.
                    RouteServiceProvider.routeNavigator<IFlutterBridgeService>()
                        ?.updateDeviceName(
                            viewModel.uiStates.value.deviceId,
                            viewModel.uiStates.value.deviceName
                        )
                    gotoFlutterHomePage()
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, Flutter is told to reset and its plugin screen is
        // reopened.
        RouteServiceProvider.routeNavigator<IFlutterBridgeService>()
            ?.sendMessage("resetApp")
        RouteServiceProvider.routeNavigator<IFlutterBridgeService>()
            ?.gotoFlutterPluginActivity()
    }
}

/*
 * Reduces trigger-AP actions into state or events. Data actions update the state with copy, and
 * click actions turn straight into one-off events. Next picks its page from the product's device
 * AP name.
 */
package com.mivaro.feature.connect.device.trigger

import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.zj.mvi.core.setEvent
import com.zj.mvi.core.setState

/**
 * The trigger-AP step: confirm asks the user once more (stay tips), then the permissions are
 * checked, then the device's access point is joined when its name is known (else the router
 * password page comes first).
 */
class DeviceTriggerViewModel : BaseViewModel<DeviceTriggerUiState, DeviceTriggerUiEvent>() {

    override fun createInitialState(): DeviceTriggerUiState = DeviceTriggerUiState()

    override fun dispatchAction(acton: UiAction) {
        when (acton) {
            is DeviceTriggerUiAction.InitData -> stateFlow.setState {
                // The title prefers realProductModel over productModel; a null productInfo leaves
                // it null.
                copy(
                    productInfo = acton.productInfo,
                    productTitle = acton.productInfo?.realProductModel ?: acton.productInfo?.productModel
                )
            }
            is DeviceTriggerUiAction.ClickReset -> stateFlow.setState {
                copy(isReset = acton.isReset, isSettingView = acton.isSettingView)
            }
            // CheckStayTime and CheckBluetoothOpen change no state; each only forwards one event.
            DeviceTriggerUiAction.CheckStayTime -> eventChannel.setEvent(DeviceTriggerUiEvent.ShowStayTips)
            DeviceTriggerUiAction.CheckBluetoothOpen -> eventChannel.setEvent(DeviceTriggerUiEvent.CheckPermission)
            // With deviceWifiName null or "", the router password page comes next so the
            // credentials are asked for first; a name such as "ABC" gives AutoConnectDeviceAp.
            DeviceTriggerUiAction.ClickGotoNext -> eventChannel.setEvent(
                if (uiStates.value.productInfo?.deviceWifiName.isNullOrEmpty()) DeviceTriggerUiEvent.GotoRouterPasswordPage
                else DeviceTriggerUiEvent.AutoConnectDeviceAp
            )
            DeviceTriggerUiAction.GotoDeviceScanPage -> eventChannel.setEvent(DeviceTriggerUiEvent.GotoDeviceScanPage)
            DeviceTriggerUiAction.GotoConnectApPage -> eventChannel.setEvent(DeviceTriggerUiEvent.GotoConnectApPage)
            // A new intent clears only isLoading; the product info and the check box state stay.
            DeviceTriggerUiAction.NewIntent -> stateFlow.setState { copy(isLoading = false) }
        }
    }
}

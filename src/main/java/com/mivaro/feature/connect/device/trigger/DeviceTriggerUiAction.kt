/*
 * Inputs of DeviceTriggerViewModel: InitData and ClickReset change its state, NewIntent only
 * clears isLoading, and the other objects become one-off events, with ClickGotoNext choosing
 * between two.
 */
package com.mivaro.feature.connect.device.trigger

import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.config.step.StepData

sealed class DeviceTriggerUiAction : UiAction {
    data class InitData(val lang: String?, val productInfo: StepData.ProductInfo?) : DeviceTriggerUiAction()
    data class ClickReset(val isReset: Boolean, val isSettingView: Boolean) : DeviceTriggerUiAction()
    object CheckStayTime : DeviceTriggerUiAction()
    object CheckBluetoothOpen : DeviceTriggerUiAction()
    object ClickGotoNext : DeviceTriggerUiAction()
    object GotoDeviceScanPage : DeviceTriggerUiAction()
    object GotoConnectApPage : DeviceTriggerUiAction()
    object NewIntent : DeviceTriggerUiAction()
}

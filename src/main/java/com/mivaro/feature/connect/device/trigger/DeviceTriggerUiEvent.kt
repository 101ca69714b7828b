/*
 * One-off events for the trigger-AP screen: a toast, the stay tips, the permission check, joining
 * the device's AP, or opening one of the next pages.
 */
package com.mivaro.feature.connect.device.trigger

import com.mivaro.module.base.mvi.UiEvent

sealed class DeviceTriggerUiEvent : UiEvent {
    data class ShowToast(val message: String) : DeviceTriggerUiEvent()
    object ShowStayTips : DeviceTriggerUiEvent()
    object CheckPermission : DeviceTriggerUiEvent()
    object AutoConnectDeviceAp : DeviceTriggerUiEvent()
    object GotoRouterPasswordPage : DeviceTriggerUiEvent()
    object GotoConnectApPage : DeviceTriggerUiEvent()
    object GotoDeviceScanPage : DeviceTriggerUiEvent()
}

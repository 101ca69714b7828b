/*
 * One-shot rename screen events: a toast with optional text, or success.
 */
package com.mivaro.feature.connect.device.rename

import com.mivaro.module.base.mvi.UiEvent

sealed class DeviceRenameUiEvent : UiEvent {
    data class ShowToast(val message: String?) : DeviceRenameUiEvent()
    object Success : DeviceRenameUiEvent()
}

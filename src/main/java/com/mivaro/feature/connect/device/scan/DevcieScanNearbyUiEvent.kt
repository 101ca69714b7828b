/*
 * Single event for the nearby-scan screen: a toast whose message may be null.
 */
package com.mivaro.feature.connect.device.scan

import com.mivaro.module.base.mvi.UiEvent

sealed class DevcieScanNearbyUiEvent : UiEvent {
    data class ShowToast(val message: String?) : DevcieScanNearbyUiEvent()
}

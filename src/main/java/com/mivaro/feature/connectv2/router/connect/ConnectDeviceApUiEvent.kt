/*
 * Sealed set of UiEvent outputs for joining a device access point: loading, toasts, success with a
 * scan-support flag, manual-dialog dismissal, and the AP join.
 */
package com.mivaro.feature.connectv2.router.connect

import com.mivaro.module.base.mvi.UiEvent

sealed class ConnectDeviceApUiEvent : UiEvent {

    data class ShowLoading(val loading: Boolean) : ConnectDeviceApUiEvent()

    /**
     * The message may be null.
     */
    data class ShowToast(val message: String?) : ConnectDeviceApUiEvent()

    data class Success(
        val isSupportDeviceScan: Boolean
    ) : ConnectDeviceApUiEvent()

    object DismissManualDialog : ConnectDeviceApUiEvent()

    /** The phone has joined the device's access point. */
    object ConnectApSuccess : ConnectDeviceApUiEvent()
}

package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiEvent

/** One-off events of the router-password screen. */
sealed class RouterConnectPasswordUiEvent : UiEvent {
    /**
     * Sent when a network check fails.
     */
    data class ShowToast(val message: String?) : RouterConnectPasswordUiEvent()
    /** Asks the user to confirm a router without a password. */
    object ShowConfirmNoPassword : RouterConnectPasswordUiEvent()
    /** The checks passed: the router's Wi-Fi goes on to the device. */
    object Success : RouterConnectPasswordUiEvent()
}

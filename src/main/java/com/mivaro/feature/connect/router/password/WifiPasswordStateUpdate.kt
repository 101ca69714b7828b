/*
 * Writes the password from a WifiPassword action into pInputWifiPassword; unlike
 * WifiPassword2StateUpdate, it leaves the typed Wi-Fi name and capabilities unchanged.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiAction

internal class WifiPasswordStateUpdate(private val action: UiAction) :
    (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        val uiAction = action as RouterConnectPasswordUiAction.WifiPassword
        return state.copy(pInputWifiPassword = uiAction.password)
    }
}

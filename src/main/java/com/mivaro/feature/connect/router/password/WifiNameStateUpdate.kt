/*
 * Stores the Wi-Fi name from a WifiName action in state and writes an empty string when the action
 * carries null.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiAction

internal class WifiNameStateUpdate(private val action: UiAction) : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        val uiAction = action as RouterConnectPasswordUiAction.WifiName
        return state.copy(pWifiName = uiAction.wifiName ?: "")
    }
}

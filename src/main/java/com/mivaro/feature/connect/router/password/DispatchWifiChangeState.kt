/*
 * Reducer that records the chosen Wi-Fi network by copying SSID, password, frequency and
 * capabilities into the state.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiAction

internal class DispatchWifiChangeState(val wifiName: String, val password: String,private val action: UiAction) : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        // The SSID and password come from the constructor, while frequency and capabilities come
        // from the action, which must be a WifiChange or the cast throws.
        return state.copy(
            wifiSsid = wifiName,
            wifiPassword = password,
            wifiFrequency = (action as RouterConnectPasswordUiAction.WifiChange).frequency,
            wifiCapabilities = (action as RouterConnectPasswordUiAction.WifiChange).capabilities
        )
    }
}

/*
 * Records the Wi-Fi name and password from a WifiPassword2 action, together with a capabilities
 * string passed in separately, in a single state copy.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiAction

internal class WifiPassword2StateUpdate(
    private val action: UiAction,
    private val capabilities: String?
) : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        // Any other action type makes this cast throw.
        val uiAction = action as RouterConnectPasswordUiAction.WifiPassword2
        return state.copy(
            pInputWifiName = uiAction.wifiName,
            pInputWifiPassword = uiAction.password,
            pCapabilities = capabilities
        )
    }
}

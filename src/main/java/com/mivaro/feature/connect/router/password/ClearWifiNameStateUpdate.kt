/*
 * Resets the Wi-Fi name in state to an empty string and keeps all other fields.
 */
package com.mivaro.feature.connect.router.password

internal object ClearWifiNameStateUpdate : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(pWifiName = "")
    }
}

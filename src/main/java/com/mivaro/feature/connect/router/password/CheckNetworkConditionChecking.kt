/*
 * Reducer that marks the network-condition check as running by setting
 * checkNetworkConditionChecking to true in a copy.
 */
package com.mivaro.feature.connect.router.password

internal object CheckNetworkConditionChecking : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(
            checkNetworkConditionChecking = true
        )
    }
}

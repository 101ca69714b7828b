/*
 * Reducer that clears checkNetworkConditionChecking to false in a copy, marking the
 * network-condition check as finished.
 */
package com.mivaro.feature.connect.router.password

internal object CheckNetworkConditionDone : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(
            checkNetworkConditionChecking = false
        )
    }
}

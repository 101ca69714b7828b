/*
 * Reducer that sets checkNetworkConditionChecking to false in a copy, with the same result as
 * CheckNetworkConditionDone.
 */
package com.mivaro.feature.connect.router.password

internal object CheckNetworkConditionReset : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(
            checkNetworkConditionChecking = false
        )
    }
}

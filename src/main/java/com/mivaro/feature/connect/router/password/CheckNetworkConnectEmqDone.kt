/*
 * Reducer that sets checkNetworkConditionChecking to false in a copy of the state; no other field
 * changes.
 */
package com.mivaro.feature.connect.router.password

internal object CheckNetworkConnectEmqDone : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(
            checkNetworkConditionChecking = false
        )
    }
}

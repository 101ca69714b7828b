/*
 * Reducer object that returns a copy of the UI state with nextButtonEnable set to false.
 */
package com.mivaro.feature.connect.router.password

internal object ButtonEnableOff : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(nextButtonEnable = false)
    }
}

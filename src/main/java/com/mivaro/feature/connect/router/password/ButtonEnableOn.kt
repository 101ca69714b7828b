/*
 * Reducer object that returns a copy of the UI state with nextButtonEnable set to true.
 */
package com.mivaro.feature.connect.router.password

internal object ButtonEnableOn : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(nextButtonEnable = true)
    }
}

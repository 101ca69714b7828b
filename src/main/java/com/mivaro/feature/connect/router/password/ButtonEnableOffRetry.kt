/*
 * Reducer giving the same result as ButtonEnableOff: a copy of the state with nextButtonEnable
 * false.
 */
package com.mivaro.feature.connect.router.password

internal object ButtonEnableOffRetry : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(nextButtonEnable = false)
    }
}

/*
 * Turns off loading after a failed domain lookup; the domain fields themselves stay unchanged.
 */
package com.mivaro.feature.connect.router.password

internal object ClearDomainStateUpdate : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(isLoading = false)
    }
}

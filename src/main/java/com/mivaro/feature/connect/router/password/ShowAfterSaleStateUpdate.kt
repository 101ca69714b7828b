/*
 * Copies the state with showAfterSale set to true and every other field kept.
 */
package com.mivaro.feature.connect.router.password

internal object ShowAfterSaleStateUpdate : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(showAfterSale = true)
    }
}

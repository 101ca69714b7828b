/*
 * Stores the check flag carried by a CheckInputName action as the state's pCheckInputName.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiAction

internal class CheckInputNameStateUpdate(private val action: UiAction) : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        // Any other action type makes this cast throw.
        val uiAction = action as RouterConnectPasswordUiAction.CheckInputName
        return state.copy(pCheckInputName = uiAction.check)
    }
}

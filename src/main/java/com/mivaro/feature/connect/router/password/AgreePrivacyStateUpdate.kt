/*
 * Copies the privacy-agreement flag from an AgreePrivacy action into a copy of the screen state
 * and keeps every other field.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiAction

internal class AgreePrivacyStateUpdate(private val action: UiAction) :
    (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        // Any other action kind makes this cast throw.
        val uiAction = action as RouterConnectPasswordUiAction.AgreePrivacy
        return state.copy(pAgreePrivacy = uiAction.agreePrivacy)
    }
}

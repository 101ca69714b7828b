/*
 * Reducer built from an InitData action and two flags, copying product info, config type and
 * privacy/name-input visibility into the state.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiAction

internal class DispatchInitDataState(private val action: UiAction,private val hidePrivacyLayout:Boolean, private val showInputNameCb: Boolean) : (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {
    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        // The cast throws ClassCastException unless action is InitData. showPrivacyLayout is
        // always the opposite of hidePrivacyLayout, so hidePrivacyLayout true gives
        // showPrivacyLayout false.
        return state.copy(
            productInfo = (action as RouterConnectPasswordUiAction.InitData).productInfo,
            configType = action.configType,
            showPrivacyLayout = !hidePrivacyLayout,
            hidePrivacyLayout = hidePrivacyLayout,
            showInputNameCb = showInputNameCb
        )
    }
}

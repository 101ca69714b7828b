/*
 * Holds the screen state, starting with no product info and not loading. InitData is the only
 * action handled; any other UiAction falls through the when and changes nothing.
 */
package com.mivaro.feature.connect.device.qrtips

import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.zj.mvi.core.setState

class DeviceScanQRTipsViewModel :
    BaseViewModel<DeviceScanQRTipsUiState, DeviceScanQRTipsUiEvent>() {

    override fun dispatchAction(acton: UiAction) {
        when (acton) {
            is DeviceScanQRTipsUiAction.InitData -> stateFlow.setState {
                copy(
                    productInfo = acton.productInfo
                )
            }
        }
    }

    override fun createInitialState(): DeviceScanQRTipsUiState {
        return DeviceScanQRTipsUiState(
            isLoading = false,
            productInfo = null,
        )
    }
}

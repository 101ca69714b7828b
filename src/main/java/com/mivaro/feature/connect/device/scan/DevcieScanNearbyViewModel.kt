/*
 * Turns nearby-scan actions into state updates by copying the current state inside setState on
 * stateFlow. InitData replaces the product info, while SelectDevice stores the chosen device and
 * writes its Wi-Fi name into the product info's mac field. Other actions are ignored, and
 * isLoading is never changed here.
 */
package com.mivaro.feature.connect.device.scan

import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.zj.mvi.core.setState

class DevcieScanNearbyViewModel : BaseViewModel<DevcieScanNearbyUiState, DevcieScanNearbyUiEvent>() {

    override fun createInitialState(): DevcieScanNearbyUiState {
        return DevcieScanNearbyUiState(
            isLoading = false, productInfo = null, selectDevice = null
        )
    }

    override fun dispatchAction(acton: UiAction) {
        if (acton is DevcieScanNearbyUiAction.InitData) {
            stateFlow.setState {
                copy(
                    productInfo = acton.productInfo,
                    )
            }
        } else if (acton is DevcieScanNearbyUiAction.SelectDevice) {
            // If InitData has not supplied product info yet, it stays null and only the device is
            // stored, so send InitData first.
            stateFlow.setState {
                copy(
                    productInfo = productInfo?.copy(mac = acton.bean?.wifiName),
                    selectDevice = acton.bean
                )
            }
        }
    }
}

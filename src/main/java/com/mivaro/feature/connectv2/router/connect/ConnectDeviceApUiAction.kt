/*
 * Sealed set of UiAction inputs for joining a device access point: initial product data and AP
 * name, SSID changes, a successful join, and loading toggles.
 */
package com.mivaro.feature.connectv2.router.connect

import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.config.step.StepData

sealed class ConnectDeviceApUiAction : UiAction {

    data class InitData(
        val productInfo: StepData.ProductInfo?,
        val deviceApName: String
    ) : ConnectDeviceApUiAction()

    /**
     * The SSID may be null.
     */
    data class SSIDChange(
        val ssid: String?
    ) : ConnectDeviceApUiAction()

    data class ConnectApSuccess(
        val isSupportDeviceScan: Boolean
    ) : ConnectDeviceApUiAction()

    data class ShowLoading(val loading: Boolean) : ConnectDeviceApUiAction()
}

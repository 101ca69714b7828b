/*
 * Actions sent to the nearby-scan view model: one seeds the product info being configured, the
 * other records the chosen Wi-Fi device, and either value may be null.
 */
package com.mivaro.feature.connect.device.scan

import android.dreame.module.bean.device.DreameWifiDeviceBean
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.config.step.StepData

sealed class DevcieScanNearbyUiAction : UiAction {
    data class InitData(val productInfo: StepData.ProductInfo?) : DevcieScanNearbyUiAction()
    data class SelectDevice(val bean: DreameWifiDeviceBean?) : DevcieScanNearbyUiAction()
}

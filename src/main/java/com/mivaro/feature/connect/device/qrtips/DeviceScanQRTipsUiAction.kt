/*
 * Defines the one action this screen sends: seeding the state with product info.
 */
package com.mivaro.feature.connect.device.qrtips

import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.config.step.StepData

sealed class DeviceScanQRTipsUiAction : UiAction {
    data class InitData(val productInfo: StepData.ProductInfo?) : DeviceScanQRTipsUiAction()
}

/*
 * Immutable screen state holding a loading flag and the optional product info.
 */
package com.mivaro.feature.connect.device.qrtips

import com.mivaro.module.base.mvi.UiState
import com.mivaro.smartlife.config.step.StepData

data class DeviceScanQRTipsUiState(
    val isLoading: Boolean,
    val productInfo: StepData.ProductInfo?,
) : UiState

/*
 * Read-only UiState snapshot holding the loading flag, nullable product info, the AP name and the
 * current SSID.
 */
package com.mivaro.feature.connectv2.router.connect

import com.mivaro.module.base.mvi.UiState
import com.mivaro.smartlife.config.step.StepData

data class ConnectDeviceApUiState(
    val isLoading: Boolean,
    val productInfo: StepData.ProductInfo?,
    val deviceApName: String?,
    val currentSSID: String?,
) : UiState

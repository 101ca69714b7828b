/*
 * Nearby-scan screen state: loading flag, product info being configured, and the chosen device,
 * where null means none yet.
 */
package com.mivaro.feature.connect.device.scan

import android.dreame.module.bean.device.DreameWifiDeviceBean
import com.mivaro.module.base.mvi.UiState
import com.mivaro.smartlife.config.step.StepData

data class DevcieScanNearbyUiState(
    val isLoading: Boolean,
    val productInfo: StepData.ProductInfo?,
    val selectDevice: DreameWifiDeviceBean?,
) : UiState

package com.mivaro.feature.connect.device.trigger

import com.mivaro.module.base.mvi.UiState
import com.mivaro.smartlife.config.step.StepData

/**
 * isReset: the user has ticked that the device is in its access-point mode (enables confirm);
 * isSettingView: the value comes from the view model, so the screen writes it to the check box.
 */
data class DeviceTriggerUiState(
    val isLoading: Boolean = false,
    val isReset: Boolean = false,
    val isSettingView: Boolean = false,
    val productInfo: StepData.ProductInfo? = null,
    val productImageUrl: String? = null,
    val productTitle: String? = null,
    val productIntro: String? = null,
) : UiState

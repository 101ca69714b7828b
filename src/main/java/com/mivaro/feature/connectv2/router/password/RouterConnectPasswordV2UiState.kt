package com.mivaro.feature.connectv2.router.password

import com.mivaro.module.base.mvi.UiState
import com.mivaro.smartlife.config.step.StepData

/**
 * The router-password screen's state: the router network and password the user gives (with the
 * passwords cached per network), the product being paired, the privacy choice and the next button.
 */
data class RouterConnectPasswordV2UiState(
    val isLoading: Boolean,
    val nextTextViewEnable: Boolean,
    val wifiCacheMap: LinkedHashMap<String, String>,
    val configProductInfo: StepData.ProductInfo?,
    val targetWifiName: String,
    val targetWifiPwd: String?,
    val ssid: String?,
    val configType: Boolean,
    val bindDomain: String,
    val qrKey: String,
    val agreePrivacy: Boolean,
    val isShowPrivacy: Boolean,
    val showAfterSale: Boolean
) : UiState

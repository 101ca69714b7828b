package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiState
import com.mivaro.smartlife.config.step.StepData

/**
 * The router-password screen's state as its reducers change it: the picked product, the router
 * network and its password (typed and cached), the privacy choice, the bind domain and the checks.
 */
data class RouterConnectPasswordUiState(
    val isLoading: Boolean = false,
    val productInfo: StepData.ProductInfo? = null,
    val configType: Boolean = false,
    val showPrivacyLayout: Boolean = false,
    val hidePrivacyLayout: Boolean = false,
    val showInputNameCb: Boolean = false,
    val pAgreePrivacy: Boolean = false,
    val pCheckInputName: Boolean = false,
    val nextButtonEnable: Boolean = false,
    val checkNetworkConditionChecking: Boolean = false,
    val showAfterSale: Boolean = false,
    val wifiSsid: String = "",
    val wifiPassword: String = "",
    val wifiFrequency: Int = 0,
    val wifiCapabilities: String? = null,
    val pWifiName: String = "",
    val pInputWifiName: String? = null,
    val pInputWifiPassword: String? = null,
    val pCapabilities: String? = null,
    val pWifiCacheMap: LinkedHashMap<String, String> = LinkedHashMap(),
    val pBindDomain: String = "",
    val pQRKey: String = ""
) : UiState

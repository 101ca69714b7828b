/*
 * Inputs of the router-password view model, sent by its activity from the extras, onResume, the
 * two text fields, the two check boxes, the next button and the no-password dialog.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.config.step.StepData

sealed class RouterConnectPasswordUiAction : UiAction {
    /**
     * configType carries the isSupportDeviceScan extra.
     */
    data class InitData(val productInfo: StepData.ProductInfo?, val configType: Boolean) : RouterConnectPasswordUiAction()
    data class WifiChange(val frequency: Int, val capabilities: String?) : RouterConnectPasswordUiAction()
    data class WifiName(val wifiName: String?) : RouterConnectPasswordUiAction()
    data class WifiPassword(val password: String?) : RouterConnectPasswordUiAction()
    /**
     * The typed router name, with the password field's text at that moment.
     */
    data class WifiPassword2(val wifiName: String, val password: String?) : RouterConnectPasswordUiAction()
    data class AgreePrivacy(val agreePrivacy: Boolean) : RouterConnectPasswordUiAction()
    data class CheckInputName(val check: Boolean) : RouterConnectPasswordUiAction()
    object ClickNext : RouterConnectPasswordUiAction()
    object ConfirmNoPasswordSkip : RouterConnectPasswordUiAction()
}

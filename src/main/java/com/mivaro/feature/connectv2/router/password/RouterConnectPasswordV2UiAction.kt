/*
 * Lists the actions the router Wi-Fi password step accepts; the sealed base makes a when over them
 * exhaustive, data classes carry input values, and objects are bare signals with no payload.
 */
package com.mivaro.feature.connectv2.router.password

import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.config.step.StepData

sealed class RouterConnectPasswordV2UiAction : UiAction {
   /**
    * Carries the product info, which may be null, a Boolean config flag and the starting SSID.
    */
   data class InitData(
      val productInfo: StepData.ProductInfo?,
      val configType: Boolean,
      val ssid: String
   ) : RouterConnectPasswordV2UiAction()
   data class WifiChanged(val wifiName: String?) : RouterConnectPasswordV2UiAction()
   data class WifiPassword(val password: String?) : RouterConnectPasswordV2UiAction()
   object ClickNext : RouterConnectPasswordV2UiAction()
   object InputRouterWifi : RouterConnectPasswordV2UiAction()
   data class AgreePrivacy(val agreePrivacy: Boolean) : RouterConnectPasswordV2UiAction()
   object ShowDeviceApDisconnect : RouterConnectPasswordV2UiAction()
   object ShowDeviceScanPop : RouterConnectPasswordV2UiAction()
   object ConfirmNoPasswordSkip : RouterConnectPasswordV2UiAction()
   data class SSIDChanged(val ssid: String?) : RouterConnectPasswordV2UiAction()
   /**
    * Unlike WifiPassword, this pairs the password with a non-null network name.
    */
   data class WifiPassword2(val wifiName: String, val password: String?) : RouterConnectPasswordV2UiAction()
}

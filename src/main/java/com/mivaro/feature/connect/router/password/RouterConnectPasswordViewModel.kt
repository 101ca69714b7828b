/*
 * Holds the router-password state and turns the activity's actions into reducer updates,
 * recomputing after each relevant input whether next is enabled. Next runs checkNetworkCondition
 * in a coroutine. That check blocks a second run, tests the connected network, waits for the
 * bind-domain answer, then tests the band and the password. It ends in a toast, the no-password
 * dialog, or success, which saves the network and sends Success.
 */
package com.mivaro.feature.connect.router.password

import android.dreame.module.LocalApplication
import android.dreame.module.data.datasource.remote.ProductRemoteDataSource
import android.dreame.module.data.repostitory.ProductRepository
import android.dreame.module.ext.isDeviceApSSID
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.SpUtils
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.mivaro.feature.connect.config.step.StepRouterDataStore
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.connect.R
import android.dreame.module.data.getString
import com.zj.mvi.core.setState
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The router-password screen (/connect/device/routerPassword) over the reducers of this package: the
 * router's Wi-Fi (the connected one, or one typed in), its password (cached per network in
 * "sp_wifi_list"), the privacy choice; next checks the network (not the device's AP, the region's bind
 * domain reachable, 2.4 GHz, a password or the user's consent) and then sends Success.
 */
class RouterConnectPasswordViewModel :
    BaseViewModel<RouterConnectPasswordUiState, RouterConnectPasswordUiEvent>() {

    override fun createInitialState() = RouterConnectPasswordUiState()

    /**
     * Used only for the bind-domain request of the network check.
     */
    private val repository = ProductRepository(ProductRemoteDataSource())

    /** The network the device is to join: the typed one when "input name" is ticked, else the connected one. */
    fun targetWifi(): Pair<String, String> {
        val state = uiStates.value
        // With the box ticked and no typed name this gives ("", password); with the box unticked
        // it gives the connected name even if a name was typed. The password is pInputWifiPassword
        // in both cases.
        val name = if (state.pCheckInputName) state.pInputWifiName ?: "" else state.pWifiName
        return Pair(name, state.pInputWifiPassword ?: "")
    }

    override fun dispatchAction(acton: UiAction) {
        when (acton) {
            is RouterConnectPasswordUiAction.InitData -> {
                val privacy = acton.productInfo?.userPrivacyBean
                // The privacy layout is hidden when either link is missing, and buttonEnable then
                // stops asking for the agreement.
                val hidePrivacyLayout = TextUtils.isEmpty(privacy?.policyPrivacyUrl) || TextUtils.isEmpty(privacy?.userAgreementUrl)
                // Without the device scan the router's name may be typed in.
                stateFlow.setState(DispatchInitDataState(acton, hidePrivacyLayout, !acton.configType))
                // The cache load, the after-sale check and buttonEnable come after the init state
                // change, so each works on the state it leaves.
                loadWifiCache()
                showAfterSale()
                buttonEnable()
            }
            is RouterConnectPasswordUiAction.WifiName -> {
                // When isDeviceApSSID holds for the connected name, the cleared-name update is
                // applied instead of the name.
                stateFlow.setState(if (acton.wifiName.isDeviceApSSID()) ClearWifiNameStateUpdate else WifiNameStateUpdate(acton))
                buttonEnable()
            }
            is RouterConnectPasswordUiAction.WifiChange -> {
                val name = uiStates.value.pWifiName
                // The current network's cached password goes in with the new frequency and
                // capabilities; a network missing from the cache gets "".
                stateFlow.setState(DispatchWifiChangeState(name, uiStates.value.pWifiCacheMap[name] ?: "", acton))
            }
            is RouterConnectPasswordUiAction.WifiPassword -> {
                stateFlow.setState(WifiPasswordStateUpdate(acton))
                // The typed password is written into the state's map in place, under the target
                // network's name, so a later WifiChange for that network finds it.
                uiStates.value.pWifiCacheMap[targetWifi().first] = acton.password ?: ""
                buttonEnable()
            }
            is RouterConnectPasswordUiAction.WifiPassword2 -> {
                // The scanned capabilities are kept only when the typed name equals the connected
                // SSID; any other name gets null.
                val capabilities = if (acton.wifiName == uiStates.value.wifiSsid) uiStates.value.wifiCapabilities else null
                stateFlow.setState(WifiPassword2StateUpdate(acton, capabilities))
                buttonEnable()
            }
            is RouterConnectPasswordUiAction.AgreePrivacy -> {
                stateFlow.setState(AgreePrivacyStateUpdate(acton))
                buttonEnable()
            }
            is RouterConnectPasswordUiAction.CheckInputName -> {
                stateFlow.setState(CheckInputNameStateUpdate(acton))
                buttonEnable()
            }
            RouterConnectPasswordUiAction.ClickNext -> viewModelScope.launch { checkNetworkCondition() }
            RouterConnectPasswordUiAction.ConfirmNoPasswordSkip -> viewModelScope.launch { success() }
        }
    }

    private suspend fun checkNetworkCondition() {
        // A second tap while a check is running returns at once.
        if (uiStates.value.checkNetworkConditionChecking) return
        stateFlow.setState(CheckNetworkConditionChecking)
        stateFlow.setState(ButtonEnableOff)
        // An empty connected name stops the check only when no name is typed; with a typed name
        // this step is skipped.
        if (uiStates.value.pWifiName.isEmpty() && !uiStates.value.pCheckInputName) {
            // The phone is on the device's AP (or no Wi-Fi): the router can't be checked from here.
            stateFlow.setState(CheckNetworkConnectApReset)
            eventChannel.send(RouterConnectPasswordUiEvent.ShowToast(getString(R.string.text_wifi_is_unreachable)))
            return buttonEnable()
        }
        stateFlow.setState(CheckNetworkConnectApDone)
        // Suspends until CheckNetworkConnectInternetResume, fed by the bind-domain request for the
        // current region, resumes it with a Boolean.
        val reachable = suspendCancellableCoroutine<Boolean> { continuation ->
            viewModelScope.launch {
                repository.getMqttDomainV2(AreaManager.getRegion(), false)
                    .collect(DomainResultCollector<Unit>(this@RouterConnectPasswordViewModel, CheckNetworkConnectInternetResume(continuation)))
            }
        }
        if (!reachable) {
            stateFlow.setState(CheckNetworkConditionReset)
            return buttonEnable()
        }
        // 4900..5900 MHz is the 5 GHz band. A frequency of 5180 fails here, while 2412 or an
        // unknown 0 passes; with a typed name the band isn't checked.
        if (uiStates.value.wifiFrequency in 4900..5900 && !uiStates.value.pCheckInputName) {
            stateFlow.setState(CheckNetworkFrequencyBandReset)
            eventChannel.send(RouterConnectPasswordUiEvent.ShowToast(getString(R.string.text_wifi_is_unreachable)))
            return buttonEnable()
        }
        // A blank password ("" or only spaces) stops here with the confirm dialog; its confirm
        // sends ConfirmNoPasswordSkip, which enters success directly.
        if (targetWifi().second.isBlank()) {
            stateFlow.setState(ConfirmNoPasswordReset)
            eventChannel.send(RouterConnectPasswordUiEvent.ShowConfirmNoPassword)
            return buttonEnable()
        }
        success()
    }

    private suspend fun success() {
        stateFlow.setState(CheckNetworkConditionDone)
        val (name, password) = targetWifi()
        // Saves the same pair the activity later reads from targetWifi for DeviceConfigSession.
        StepRouterDataStore.saveRouterInfo(name, password)
        buttonEnable()
        eventChannel.send(RouterConnectPasswordUiEvent.Success)
    }

    private fun loadWifiCache() {
        val sp = SpUtils.get(LocalApplication.getInstance(), "sp_wifi_list", "") as String
        // An empty preference or a null parse result gives an empty map. Copying into a
        // LinkedHashMap keeps the parsed order and lets the password branch change the map in
        // place.
        val map = (if (sp.isNotEmpty()) GsonUtils.parseMaps(sp, String::class.java) ?: mapOf() else mapOf())
            .toMap(LinkedHashMap<String, String>())
        stateFlow.setState(WifiCacheStateUpdate(map))
    }

    private fun showAfterSale() {
        val roles = AccountManager.getInstance().account?.role_name ?: return
        // Roles are a comma-separated list matched whole: "user,a_sale" sets the after-sale flag,
        // "a_sales" doesn't; with no account nothing changes.
        if (roles.split(",").any { it == "a_sale" }) stateFlow.setState(ShowAfterSaleStateUpdate)
    }

    /** Next needs the privacy agreed (or no privacy links), a network name and no password or one of 8 or more. */
    private fun buttonEnable() {
        val state = uiStates.value
        val (name, password) = targetWifi()
        // A running check keeps the button off. For example, with privacy agreed and the name
        // "Home", a password of "" enables it, "1234567" (7 characters) disables it, and
        // "12345678" enables it.
        val enable = !state.checkNetworkConditionChecking && (state.hidePrivacyLayout || state.pAgreePrivacy) &&
                name.isNotBlank() && (password.isBlank() || password.length >= 8)
        stateFlow.setState(if (enable) ButtonEnableOn else ButtonEnableOff)
    }
}

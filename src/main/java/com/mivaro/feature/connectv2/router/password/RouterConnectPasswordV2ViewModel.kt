/*
 * Drives the router Wi-Fi password step of device network setup by turning UI actions into state
 * copies through setState and into one-off events on eventChannel. InitData has to come first: it
 * stores the product info, SSID and config type, works out the Next button, starts an IO job that
 * loads the cached map of Wi-Fi names to passwords from shared preferences, and checks the account
 * roles. The Wi-Fi name and password actions wait for that load job before they read or write the
 * cache. ClickNext either asks the user to confirm an empty password or reports Success.
 */
package com.mivaro.feature.connectv2.router.password

import android.dreame.module.LocalApplication
import android.dreame.module.data.datasource.remote.ProductRemoteDataSource
import android.dreame.module.data.repostitory.ProductRepository
import android.dreame.module.ext.isDeviceApSSID
import android.dreame.module.manager.AccountManager
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.SpUtils
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.config.step.StepData
import com.zj.mvi.core.setEvent
import com.zj.mvi.core.setState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RouterConnectPasswordV2ViewModel :
    BaseViewModel<RouterConnectPasswordV2UiState, RouterConnectPasswordV2UiEvent>() {

    /**
     * The state constructor takes its arguments by position, so this order has to match the order
     * of the UiState parameters.
     */
    override fun createInitialState(): RouterConnectPasswordV2UiState {
        return RouterConnectPasswordV2UiState(
            false, false, LinkedHashMap(), null, "", "", "", false, "", "", false, false, false
        )
    }

    private val repository = ProductRepository(ProductRemoteDataSource())

    override fun dispatchAction(acton: UiAction) {
        when (acton) {
            is RouterConnectPasswordV2UiAction.InitData -> {
                val privacyInfoBean = acton.productInfo?.userPrivacyBean
                // Without both privacy links the privacy layout is hidden and treated as agreed
                val hidePrivacyLayout = TextUtils.isEmpty(privacyInfoBean?.policyPrivacyUrl)
                        || TextUtils.isEmpty(privacyInfoBean?.userAgreementUrl)
                // agreePrivacy and isShowPrivacy are always set as opposites, so when the privacy
                // layout is hidden, the privacy check in buttonEnable passes from the start.
                stateFlow.setState { copy(configProductInfo = acton.productInfo, ssid = acton.ssid, configType = acton.configType,agreePrivacy = hidePrivacyLayout,isShowPrivacy = hidePrivacyLayout.not()) }

                // Runs after the state copy so that it reads the new privacy flag.
                buttonEnable()

                //加载本地缓存wifi配网信息
                loadWifiListFrmSp()

                isShowAfterSale()

                // When configType is false, InputRouterWifi is sent at once; when it is true,
                // ShowScanRouterWifi is sent after a one-second delay.
                viewModelScope.launch {
                    if (!acton.configType) {
                        eventChannel.send(RouterConnectPasswordV2UiEvent.InputRouterWifi)
                    } else {
                        delay(1000)
                        eventChannel.send(RouterConnectPasswordV2UiEvent.ShowScanRouterWifi)
                    }
                }
            }
            is RouterConnectPasswordV2UiAction.AgreePrivacy -> {
                stateFlow.setState { copy(agreePrivacy = acton.agreePrivacy) }
                buttonEnable()
            }
            is RouterConnectPasswordV2UiAction.WifiChanged -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Waits for the shared-preferences load so the lookup below sees the cached
                    // passwords; if the job is no longer active, its reference is cleared.
                    if (loadWifiListSpJob?.isActive == true) {
                        loadWifiListSpJob?.join()
                    } else {
                        loadWifiListSpJob = null
                    }
                    val name = acton.wifiName ?: ""
                    // A name that is not in the cache gives a null password, which buttonEnable
                    // treats as no password.
                    val password = uiStates.value.wifiCacheMap[name]
                    stateFlow.setState { copy(targetWifiName = name, targetWifiPwd = password) }
                    buttonEnable()
                }

            }
            is RouterConnectPasswordV2UiAction.WifiPassword -> {
                viewModelScope.launch(Dispatchers.IO) {
                    if (loadWifiListSpJob?.isActive == true) {
                        loadWifiListSpJob?.join()
                    } else {
                        loadWifiListSpJob = null
                    }
                    // A null password is stored in the cached map as an empty string under the
                    // current Wi-Fi name.
                    uiStates.value.wifiCacheMap[uiStates.value.targetWifiName] = acton.password ?: ""
                    stateFlow.setState { copy(targetWifiPwd = acton.password) }
                    buttonEnable()
                }
            }

            is RouterConnectPasswordV2UiAction.WifiPassword2 -> {
                // Unlike WifiPassword, this sets both fields without touching the cache and
                // without recomputing the Next button.
                stateFlow.setState { copy(targetWifiName = acton.wifiName, targetWifiPwd = acton.password) }
            }

            is RouterConnectPasswordV2UiAction.ConfirmNoPasswordSkip -> {
                viewModelScope.launch {
                    eventChannel.send(RouterConnectPasswordV2UiEvent.Success)
                }
            }
            is RouterConnectPasswordV2UiAction.InputRouterWifi -> {
                viewModelScope.launch {
                    eventChannel.send(RouterConnectPasswordV2UiEvent.InputRouterWifi)
                }
            }
            is RouterConnectPasswordV2UiAction.ClickNext -> {
                viewModelScope.launch {
                      confirmNoPassword()
                }
            }
            is RouterConnectPasswordV2UiAction.ShowDeviceScanPop -> {
                viewModelScope.launch {
                    // Uses setEvent instead of send, unlike the other branches.
                    eventChannel.setEvent(RouterConnectPasswordV2UiEvent.ShowScanRouterWifi)
                }
            }
            is RouterConnectPasswordV2UiAction.SSIDChanged -> {
                viewModelScope.launch {
                    stateFlow.setState { copy(ssid = acton.ssid)}
                    // ShowDeviceApDisconnect is sent only when the new SSID fails isDeviceApSSID.
                    val isDeviceApSSID = acton.ssid.isDeviceApSSID()
                    if (isDeviceApSSID.not()) {
                        eventChannel.send(RouterConnectPasswordV2UiEvent.ShowDeviceApDisconnect)
                    }
                }
            }
            is RouterConnectPasswordV2UiAction.ShowDeviceApDisconnect -> {
                viewModelScope.launch {
                    eventChannel.send(RouterConnectPasswordV2UiEvent.ShowDeviceApDisconnect)
                }
            }
        }
    }

    /**
     * SP缓存：wifi列表
     */
    private var loadWifiListSpJob: Job? = null
    /**
     * The job is kept so that the Wi-Fi actions can join it. The stored string is parsed as a map
     * of String to String. An empty string, or a parse that returns null, gives an empty map, and
     * the result is copied into a LinkedHashMap.
     */
    private fun loadWifiListFrmSp() {
        loadWifiListSpJob = viewModelScope.launch(Dispatchers.IO) {
            val sp =
                SpUtils.get(LocalApplication.getInstance(), "sp_wifi_list", "") as String
            val wifiConfigList = (
                if (!TextUtils.isEmpty(sp)) GsonUtils.parseMaps(
                    sp,
                    String::class.java
                ) ?: mapOf() else mapOf()
            ).toMap(LinkedHashMap<String, String>())
            stateFlow.setState { copy(wifiCacheMap = wifiConfigList) }
        }

    }

    /**
     * 配网下一步，没有填写密码，提示确认没有密码
     */
    private suspend fun confirmNoPassword(){
        // A null, empty or whitespace-only password asks for confirmation, and
        // ConfirmNoPasswordSkip then sends Success.
        if (uiStates.value.targetWifiPwd.isNullOrBlank()){
            eventChannel.send(RouterConnectPasswordV2UiEvent.ShowConfirmNoPassword)
        }else{
            eventChannel.send(RouterConnectPasswordV2UiEvent.Success)
        }
    }

    /**
     * 下一步按钮是否位灰
     */
    private fun buttonEnable() {
        // Without agreement to privacy, Next stays disabled whatever the Wi-Fi fields hold.
        if (!uiStates.value.agreePrivacy) {
            stateFlow.setState { copy(nextTextViewEnable = false) }
            return
        }
        // Example with the name "Home": a null or "" password enables Next, "abc" (length 3)
        // disables it, and "abcdefgh" (length 8) enables it. A blank name always disables Next.
        if (uiStates.value.targetWifiName.isNotBlank() && (uiStates.value.targetWifiPwd
                .isNullOrBlank() || (uiStates.value.targetWifiPwd?.length
                ?: 0) >= 8)
        ) {
            stateFlow.setState { copy(nextTextViewEnable = true) }
        }else{
            stateFlow.setState { copy(nextTextViewEnable = false) }
        }
    }

   private fun isShowAfterSale() {
        // Any exception during the account lookup is printed, and showAfterSale keeps its value.
        try {
            val roleName = AccountManager.getInstance().account.role_name
            if (roleName != null) {
                // Roles are comma-separated, so "user,a_sale" splits into two entries and the
                // second one sets showAfterSale; nothing here sets it back to false.
                val split = roleName.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (role in split) {
                    if ("a_sale" == role) {
                        stateFlow.setState { copy(showAfterSale = true) }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}

/*
 * Manages the screen state for joining a device's access point and turns UI actions into state
 * updates and one-off events. Each handled action either copies new values into the state flow,
 * sends an event through the event channel from a viewModelScope coroutine, or does both.
 */
package com.mivaro.feature.connectv2.router.connect

import android.dreame.module.ext.isDeviceApSSID
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.zj.mvi.core.setEvent
import com.zj.mvi.core.setState
import kotlinx.coroutines.launch

class ConnectDeviceApViewModel : BaseViewModel<ConnectDeviceApUiState,ConnectDeviceApUiEvent>() {
    override fun createInitialState(): ConnectDeviceApUiState {
        return ConnectDeviceApUiState(false, null, null, null)
    }

    /**
     * Actions that match no branch are ignored.
     */
    override fun dispatchAction(acton: UiAction) {
        when(acton){
            is ConnectDeviceApUiAction.InitData ->{
                stateFlow.setState {
                    copy(
                        productInfo = acton.productInfo,
                        deviceApName = acton.deviceApName
                    )
                }
            }
            is ConnectDeviceApUiAction.ConnectApSuccess ->{
                // Clears the loading flag in state before the success event reports whether device
                // scanning is supported.
                stateFlow.setState {
                    copy(
                        isLoading = false
                    )
                }
                viewModelScope.launch{
                    eventChannel.setEvent(ConnectDeviceApUiEvent.Success(acton.isSupportDeviceScan))
                }
            }
            is ConnectDeviceApUiAction.ShowLoading ->{
                // Loading is only sent as an event here, so the loading flag in state is left
                // unchanged.
                viewModelScope.launch{
                    eventChannel.setEvent(ConnectDeviceApUiEvent.ShowLoading(acton.loading))
                }
            }
            is ConnectDeviceApUiAction.SSIDChange ->{
                // Every SSID change is stored, whether or not it belongs to the device AP.
                stateFlow.setState {
                    copy(
                        currentSSID = acton.ssid
                    )
                }
                viewModelScope.launch{
                    // Close the manual-connect dialog once the phone is on the device's own AP
                    if(acton.ssid.isDeviceApSSID()){
                        eventChannel.setEvent(ConnectDeviceApUiEvent.DismissManualDialog)
                    }
                }

            }
        }
    }
}

package com.mivaro.module.widget.select

import android.dreame.module.data.entry.DeviceModel
import com.mivaro.module.widget.select.bean.SelectDevice

/** What the widget's device picker shows: the devices, the chosen one, and the widget it is for. */
data class AppWidgetDeviceSelectUiState(
    val isLoading: Boolean = false,
    val devices: List<SelectDevice> = emptyList(),
    val currentDevice: DeviceModel = DeviceModel.emptyDevice(),
    val paramsMap: Map<String, Any> = emptyMap()
)

/** One-off events of the device picker. */
sealed class AppWidgetDeviceSelectUiEvent {
    /**
     * The activity shows message as a short toast.
     */
    data class ShowToast(val message: String) : AppWidgetDeviceSelectUiEvent()
    /**
     * The activity returns RESULT_OK for the widget and closes.
     */
    object DeviceLinkedSuccess : AppWidgetDeviceSelectUiEvent()
    /**
     * The activity opens the app's launch screen and closes.
     */
    object SignIn : AppWidgetDeviceSelectUiEvent()
}

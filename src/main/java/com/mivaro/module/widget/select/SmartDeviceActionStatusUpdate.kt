/*
 * Reducer that copies the UI state with currentDevice set to the given DeviceModel, replacing any
 * device stored there before.
 */
package com.mivaro.module.widget.select

import android.dreame.module.data.entry.DeviceModel

class SmartDeviceActionStatusUpdate(private val dev: DeviceModel) :
    (AppWidgetDeviceSelectUiState) -> AppWidgetDeviceSelectUiState {
    override fun invoke(state: AppWidgetDeviceSelectUiState): AppWidgetDeviceSelectUiState {
        return state.copy(
            currentDevice = dev
        )
    }
}

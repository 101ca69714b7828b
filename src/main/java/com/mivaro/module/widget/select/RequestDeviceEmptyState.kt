/*
 * Reducer that returns a copy of the UI state with an empty device list and every other field
 * kept.
 */
package com.mivaro.module.widget.select

object RequestDeviceEmptyState : (AppWidgetDeviceSelectUiState) -> AppWidgetDeviceSelectUiState {
    override fun invoke(state: AppWidgetDeviceSelectUiState): AppWidgetDeviceSelectUiState {
        return state.copy(
            devices = emptyList()
        )
    }
}

/*
 * Reducer that copies the UI state with isLoading set to false; RequestDeviceErrorHandler applies
 * it through the MVI store.
 */
package com.mivaro.module.widget.select

object RequestDeviceErrorState : (AppWidgetDeviceSelectUiState) -> AppWidgetDeviceSelectUiState {
    override fun invoke(state: AppWidgetDeviceSelectUiState): AppWidgetDeviceSelectUiState {
        return state.copy(
            isLoading = false
        )
    }
}

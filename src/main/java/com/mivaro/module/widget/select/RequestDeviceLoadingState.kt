/*
 * Reducer that copies the UI state with isLoading set to true; RequestDeviceStateUpdate applies it
 * through the MVI store.
 */
package com.mivaro.module.widget.select

object RequestDeviceLoadingState : (AppWidgetDeviceSelectUiState) -> AppWidgetDeviceSelectUiState {
    override fun invoke(state: AppWidgetDeviceSelectUiState): AppWidgetDeviceSelectUiState {
        return state.copy(
            isLoading = true
        )
    }
}

/*
 * Reducer that returns a copy of the UI state whose paramsMap is the given map; other fields stay
 * unchanged.
 */
package com.mivaro.module.widget.select

class ParamMapsUpdate(private val paramsMap: Map<String, Any>) :
    (AppWidgetDeviceSelectUiState) -> AppWidgetDeviceSelectUiState {
    override fun invoke(state: AppWidgetDeviceSelectUiState): AppWidgetDeviceSelectUiState {
        return state.copy(
            paramsMap = paramsMap
        )
    }
}

/*
 * Applies RequestDeviceLoadingState to the view model's MVI store, which sets isLoading to true.
 */
package com.mivaro.module.widget.select

import com.zj.mvi.core.setState

class RequestDeviceStateUpdate(private val model: AppWidgetDeviceSelectViewModel) {
    suspend fun send(){
        model.mviStore().setState(RequestDeviceLoadingState)
    }
}

/*
 * Applies RequestDeviceErrorState to the view model's MVI store, which clears the loading flag.
 */
package com.mivaro.module.widget.select

import com.zj.mvi.core.setState

class RequestDeviceErrorHandler(private val model: AppWidgetDeviceSelectViewModel) {
    suspend fun handle(){
        model.mviStore().setState(RequestDeviceErrorState)
    }
}

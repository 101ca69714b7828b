/*
 * Collects device-list results from a flow. On success it passes the page records to the view
 * model. On error it clears the device list in the MVI store, and for code 401 it first sends a
 * sign-in event.
 */
package com.mivaro.module.widget.select

import android.dreame.module.data.Result
import android.dreame.module.data.entry.DeviceListRes

import com.zj.mvi.core.setState

import kotlinx.coroutines.flow.FlowCollector

class RequestDeviceCollector(private val model: AppWidgetDeviceSelectViewModel) :
    FlowCollector<Result<DeviceListRes>> {
    override suspend fun emit(value: Result<DeviceListRes>) {
        if (value is Result.Success) {
            val data = value.data
            // The safe calls give null records when data or page is null, and handleResult
            // receives that null as it is.
            val records = data?.page?.records
            model.handleResult(records)
        } else if (value is Result.Error) {
            // 401 means the user has to sign in again
            if (value.exception.code == 401) {
                model.uiEventChannel().send(AppWidgetDeviceSelectUiEvent.SignIn)
            }
            model.mviStore().setState(RequestDeviceEmptyState)

        }
    }
}

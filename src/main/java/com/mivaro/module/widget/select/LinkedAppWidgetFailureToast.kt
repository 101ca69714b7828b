/*
 * Sends a ShowToast event with the localized operation-failed text into the view model's UI event
 * channel; it must run in a coroutine.
 */
package com.mivaro.module.widget.select

import android.dreame.module.data.getString
import com.mivaro.smartlife.widget.R

class LinkedAppWidgetFailureToast(private val model: AppWidgetDeviceSelectViewModel) {
    suspend fun send() {
        model.uiEventChannel()
            .send(AppWidgetDeviceSelectUiEvent.ShowToast(getString(R.string.operate_failed)))
    }
}

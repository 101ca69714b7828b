/*
 * Sends a DeviceLinkedSuccess event into the view model's UI event channel from a coroutine.
 */
package com.mivaro.module.widget.select

class LinkedAppWidgetSuccessSend(private val model: AppWidgetDeviceSelectViewModel) {
    suspend fun send() {
        model.uiEventChannel().send(AppWidgetDeviceSelectUiEvent.DeviceLinkedSuccess)
    }
}

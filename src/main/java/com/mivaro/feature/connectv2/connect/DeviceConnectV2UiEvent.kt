/*
 * Sealed connection UI events; only device-AP disconnect is defined.
 */
package com.mivaro.feature.connectv2.connect

import com.mivaro.module.base.mvi.UiEvent

sealed class DeviceConnectV2UiEvent : UiEvent {

    object ShowDeviceApDisconnect : DeviceConnectV2UiEvent()
}

/*
 * Empty sealed event type; the shown screen defines no one-off events.
 */
package com.mivaro.feature.connect.device.qrtips

import com.mivaro.module.base.mvi.UiEvent

sealed class DeviceScanQRTipsUiEvent : UiEvent

/*
 * Read-only snapshot of the rename screen: loading flag, current and optional default name, device
 * identifiers, language and optional device details.
 */
package com.mivaro.feature.connect.device.rename

import android.dreame.module.data.entry.DeviceModel
import com.mivaro.module.base.mvi.UiState

data class DeviceRenameUiState(
    val isLoading: Boolean,
    val deviceName: String,
    val defaultDeviceName: String?,
    val deviceUrl: String?,
    val deviceId: String,
    val deviceModel: String,
    val lang: String,
    val deviceInfo: DeviceModel?
) : UiState

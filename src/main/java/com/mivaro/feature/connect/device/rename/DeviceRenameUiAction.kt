/*
 * Lists the actions the rename screen sends: InitData once at start, InputDeviceName on every text
 * change and RenameDevice when finish is tapped.
 */
package com.mivaro.feature.connect.device.rename

import com.mivaro.module.base.mvi.UiAction

sealed class DeviceRenameUiAction : UiAction {
    data class InitData(
        val did: String,
        val model: String,
        val lang:String
    ) : DeviceRenameUiAction()

    data class InputDeviceName(
        val name: String
    ) : DeviceRenameUiAction()

    data class RenameDevice(
        val name: String
    ) : DeviceRenameUiAction()
}

package com.mivaro.smartlife.ui2.share.dialog

import com.mivaro.module.base.mvi.UiAction

sealed class ShareMessageDialogUiAction: UiAction {

    /**
     * The id is nullable here, unlike the acknowledge actions, which require a non-null message
     * id.
     */
    data class ReadMessageByIdAction(val messageId: String?): ShareMessageDialogUiAction()

    data class AckShareFromMessageAction(val messageId: String, val accept: Boolean): ShareMessageDialogUiAction()

    /**
     * Device-origin shares carry device, model and owner instead of a message id.
     */
    data class AckShareFromDeviceAction(val accept: Boolean, val deviceId: String, val model: String, val ownUid: String): ShareMessageDialogUiAction()
}

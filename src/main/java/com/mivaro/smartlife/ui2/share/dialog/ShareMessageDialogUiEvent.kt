package com.mivaro.smartlife.ui2.share.dialog

import com.mivaro.module.base.mvi.UiEvent

/**
 * One-off effects emitted to the dialog rather than kept as state.
 */
sealed class ShareMessageDialogUiEvent : UiEvent {

    data class ShowToast(val message: String?): ShareMessageDialogUiEvent()

    object DismissDialog : ShareMessageDialogUiEvent()
}

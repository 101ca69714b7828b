/*
 * Lists the one-off outcomes of setting a password: a toast whose message may be null, or success.
 */
package com.mivaro.smartlife.account.account.password.setting

import com.mivaro.module.base.mvi.UiEvent

sealed class SetPasswordUiEvent : UiEvent {
    data class ShowToast(val msg: String?) : SetPasswordUiEvent()
    object SetPasswordSuccess : SetPasswordUiEvent()
}

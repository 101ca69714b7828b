/*
 * Lists the inputs the set-password screen sends to its handler: screen start, each edit of the
 * password or its confirmation, and submit.
 */
package com.mivaro.smartlife.account.account.password.setting

import com.mivaro.module.base.mvi.UiAction

sealed class SetPasswordUiAction : UiAction {
    object SetPasswordInitAction : SetPasswordUiAction()
    data class InputPasswordAction(val password: String) : SetPasswordUiAction()
    data class InputConfirmPasswordAction(val confirmPassword: String) : SetPasswordUiAction()
    object SetPasswordAction : SetPasswordUiAction()
}

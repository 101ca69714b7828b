/*
 * Holds one snapshot of the set-password screen: both texts, whether confirm is enabled, each
 * field's cipher toggle, and loading.
 */
package com.mivaro.smartlife.account.account.password.setting

import com.mivaro.module.base.mvi.UiState

data class SetPasswordUiState(
    val password: String,
    val confirmPassword: String,
    val enableConfirm: Boolean,
    val showPasswordCipher: Boolean,
    val showConfirmCipher: Boolean,
    val isLoading: Boolean
) : UiState

/*
 * Turns typing and submit actions from a set-password screen into UI state and one-off events. The
 * two input actions store each field and recompute the button and cipher flags from both fields.
 * The submit action reads the latest state, checks the two fields locally, then collects the
 * repository flow. While the flow runs, isLoading is switched on and off, and each outcome is
 * mapped to toast or success events. Persistent values live in stateFlow, and one-shot messages go
 * through eventChannel.
 */
package com.mivaro.smartlife.account.account.password.setting

import android.dreame.module.data.Result
import android.dreame.module.data.datasource.remote.PasswordRemoteDataSource
import android.dreame.module.data.getString
import android.dreame.module.data.repostitory.SettingPasswordRepository
import android.dreame.module.util.ValidateUtils
import androidx.lifecycle.viewModelScope
import com.mivaro.module.base.mvi.BaseViewModel
import com.mivaro.module.base.mvi.UiAction
import com.mivaro.smartlife.account.R
import com.zj.mvi.core.setState
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SetPasswordViewModel : BaseViewModel<SetPasswordUiState, SetPasswordUiEvent>() {

    private val setPasswordRepository =
        SettingPasswordRepository(PasswordRemoteDataSource())

    override fun createInitialState(): SetPasswordUiState {
        // Starts with both text fields empty and every flag false.
        return SetPasswordUiState("", "", false, false, false, false)
    }

    override fun dispatchAction(acton: UiAction) {
        when (acton) {
            is SetPasswordUiAction.SetPasswordInitAction -> {}
            is SetPasswordUiAction.InputPasswordAction -> {
                // The other field comes from the current state, so typing "a" while the
                // confirmation is empty gives enable = false.
                val enable = acton.password.isNotBlank() && stateFlow.value.confirmPassword.isNotBlank()
                val show = acton.password.isNotBlank()

                stateFlow.setState {
                    copy(password = acton.password, enableConfirm = enable, showPasswordCipher = show)
                }
            }

            is SetPasswordUiAction.InputConfirmPasswordAction -> {
                // Mirrors the password branch: confirm is enabled only once both fields hold
                // non-blank text.
                val enable = acton.confirmPassword.isNotBlank() && stateFlow.value.password.isNotBlank()

                val show = acton.confirmPassword.isNotBlank()

                stateFlow.setState {
                    copy(confirmPassword = acton.confirmPassword, enableConfirm = enable, showConfirmCipher = show)
                }
            }

            is SetPasswordUiAction.SetPasswordAction -> {
                setPassword()
            }

        }
    }

    private fun setPassword() {
        viewModelScope.launch {
            // Uses a snapshot of the state taken when the coroutine starts, not when the action
            // was dispatched.
            val state = stateFlow.value

            val password = state.password
            val confirmPassword = state.confirmPassword

            // The local checks run only when both fields are non-blank. If either is blank, they
            // are skipped and the request is still made.
            if (password.isNotBlank() && confirmPassword.isNotBlank()) {
                // A mismatch sends a toast and returns before any request is made.
                if (password != confirmPassword) {
                    eventChannel.send(
                        SetPasswordUiEvent.ShowToast(getString(R.string.pwd_different))
                    )
                    return@launch
                } else {
                    if (!ValidateUtils.isValidPassword(password)) {
                        eventChannel.send(
                            SetPasswordUiEvent.ShowToast(getString(R.string.pwd_error))
                        )
                        return@launch
                    }
                }
            }

            // onStart turns loading on before the first emission. onCompletion turns it off
            // whether the flow ends normally or with an exception.
            setPasswordRepository.settingPassword(password, confirmPassword).onStart {
                stateFlow.setState {
                    copy(isLoading = true)
                }

            }.onCompletion {
                stateFlow.setState {
                    copy(isLoading = false)
                }
            }.collect {
                // Result variants other than Success and Error are ignored.
                when (it) {
                    is Result.Success -> {
                        eventChannel.send(
                            SetPasswordUiEvent.ShowToast(
                                getString(R.string.setting_success)
                            )
                        )

                        // Sent after the success toast, on the same channel, so that order is
                        // kept.
                        eventChannel.send(SetPasswordUiEvent.SetPasswordSuccess)

                    }

                    is Result.Error -> {
                        // Code -1 shows the exception's own message unchanged. Each listed code
                        // picks its own string, for example 10009 gives pwd_invalid. Any other
                        // code falls back to setting_failure.
                        val msg = when (it.exception.code) {
                            -1 -> it.exception.message
                            30400 -> getString(R.string.phone_not_registered)
                            30401 -> getString(R.string.user_not_exist)
                            30918 -> getString(R.string.reset_original_password_duplicate)
                            10009 -> getString(R.string.pwd_invalid)
                            11006 -> getString(R.string.sms_code_invalid_expired)
                            else -> getString(R.string.setting_failure)
                        }

                        eventChannel.send(SetPasswordUiEvent.ShowToast(msg))
                    }

                    else -> {}
                }
            }
        }
    }
}

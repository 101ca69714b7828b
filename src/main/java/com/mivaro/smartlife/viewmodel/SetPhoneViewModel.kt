/*
 * Drives a set-password form. setPassword and setConfirmPassword feed two private live values, and
 * each change recomputes submitEnabled. submit checks the final inputs and, only if they pass,
 * runs the repository request. Field problems go to the two error fields as the codes below. The
 * request outcome, including a mismatch, goes to result.
 */
package com.mivaro.smartlife.viewmodel

import android.dreame.module.data.Result
import android.dreame.module.data.repostitory.SettingPasswordRepository
import android.dreame.module.data.datasource.remote.PasswordRemoteDataSource
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.UnPeekLiveData

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SetPhoneViewModel : ViewModel() {
    companion object {
        const val NO_ERROR = 0
        const val ERROR_EMPTY = 1
        const val ERROR_INVALID = 2
    }
    private val repository = SettingPasswordRepository(PasswordRemoteDataSource())
    private val password = UnPeekLiveData<String>()
    private val confirmPassword = UnPeekLiveData<String>()
    val passwordError = UnPeekLiveData<Int>()
    val confirmPasswordError = UnPeekLiveData<Int>()
    val submitEnabled = MediatorLiveData<Boolean>()
    private val resultState = UnPeekLiveData<Result<Boolean>>()
    /**
     * This is the same object as resultState, so observers of result see every Loading, Failure or
     * repository value set below.
     */
    val result = resultState
    /**
     * The mediator observes these sources only while submitEnabled has an active observer.
     */
    init {
        submitEnabled.addSource(password) { onPasswordChanged(it) }
        submitEnabled.addSource(confirmPassword) { onConfirmChanged(it) }
    }

    /**
     * Submit needs a non-empty, valid password and a non-empty confirmation; whether the two match
     * is checked only in submit.
     */
    private fun onPasswordChanged(password: String) {
        submitEnabled.value = password.isNotEmpty()
                && ValidateUtils.isValidPassword(password)
                && !confirmPassword.value.isNullOrEmpty()
    }

    /**
     * Reads the current password so that a change to either field gives the same enabled state.
     */
    private fun onConfirmChanged(confirm: String) {
        submitEnabled.value = confirm.isNotEmpty()
                && !password.value.isNullOrEmpty()
                && ValidateUtils.isValidPassword(password.value)
    }

    // Returns true when the password is empty or invalid; the reason is posted to passwordError.
    fun checkPassword(password: String) = when {
        password.isEmpty() -> {
            passwordError.value = ERROR_EMPTY
            true
        }
        !ValidateUtils.isValidPassword(password) -> {
            passwordError.value = ERROR_INVALID
            true
        }
        else -> false
    }

    fun setConfirmPassword(confirmPwd: String) {
        confirmPassword.value = confirmPwd
    }

    fun setPassword(pwd: String) {
        password.value = pwd
    }

    fun submit(password: String, confirmPwd: String) {
        // Clears both errors first so that codes from an earlier attempt do not linger once this
        // attempt passes or fails elsewhere.
        passwordError.value = NO_ERROR
        confirmPasswordError.value = NO_ERROR
        if (checkPassword(password)) return
        if (confirmPwd.isEmpty()) {
            confirmPasswordError.value = ERROR_EMPTY
            return
        }
        // A mismatch is reported through result rather than confirmPasswordError, and no request
        // is sent.
        if (password != confirmPwd) {
            resultState.value = Result.Failure(MivaroException(1, ""))
            return
        }
        viewModelScope.launch {
            // onStart posts Loading before the flow runs, then each emitted Result replaces it;
            // viewModelScope cancels the job with the ViewModel.
            repository.settingPassword(password, confirmPwd).onStart {
                resultState.value = Result.Loading
            }.collect {
                resultState.value = it
            }
        }
    }
}

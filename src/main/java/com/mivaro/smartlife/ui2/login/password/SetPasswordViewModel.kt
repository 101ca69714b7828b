/*
 * Backs a set-password screen. The view pushes each field's text through setPassword and
 * setConfirmPassword, and submitEnabled recomputes from both inputs whenever either one changes.
 * submit clears both error codes, then checks the password, whether the confirmation is empty, and
 * whether the two match, in that order, stopping at the first failure. Only when all checks pass
 * does it collect the repository flow, publishing Loading first and then each emitted Result to
 * setPasswordResultView.
 */
package com.mivaro.smartlife.ui2.login.password

import android.dreame.module.data.Result
import android.dreame.module.data.datasource.remote.PasswordRemoteDataSource
import android.dreame.module.data.repostitory.SettingPasswordRepository
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SetPasswordViewModel : ViewModel() {
    /**
     * These are the codes written to the two error LiveData. ERROR_NONE is set at the start of
     * each submit so that errors from an earlier attempt are cleared.
     */
    companion object {
        const val ERROR_NONE = 0
        const val ERROR_EMPTY = 1
        const val ERROR_INVALID = 2
    }

    private val repository = SettingPasswordRepository(PasswordRemoteDataSource())

    private val passwordInput = UnPeekLiveData<String>()
    private val confirmPasswordInput = UnPeekLiveData<String>()

    private val passwordErrorCode = UnPeekLiveData<Int>()
    private val confirmPasswordErrorCode = UnPeekLiveData<Int>()

    /**
     * Each source checks only that the other field is non-empty, not that the two fields match; a
     * mismatch is caught later, in submit. A password that fails isValidPassword keeps this false
     * whatever the confirmation holds.
     */
    val submitEnabled = MediatorLiveData<Boolean>().apply {
        addSource(passwordInput) { input ->
            value = input.isNotEmpty() && ValidateUtils.isValidPassword(input) && confirmPasswordInput.value.isNullOrEmpty().not()
        }
        addSource(confirmPasswordInput) { input ->
            val p = passwordInput.value
            value = input.isNotEmpty() && p.isNullOrEmpty().not() && ValidateUtils.isValidPassword(p)
        }
    }

    private val setPasswordResult = UnPeekLiveData<Result<Boolean>>()
    val setPasswordResultView: UnPeekLiveData<Result<Boolean>> = setPasswordResult

    val passwordError: UnPeekLiveData<Int>
        get() = passwordErrorCode
    val confirmPasswordError: UnPeekLiveData<Int>
        get() = confirmPasswordErrorCode

    /**
     * @return true if password is invalid, false otherwise
     */
    fun validatePassword(password: String): Boolean {
        // Returns true on failure, the inverse of ValidateUtils.isValidPassword; callers stop on
        // true.
        if (password.isEmpty()) {
            //密码不能为空
            passwordErrorCode.value = ERROR_EMPTY
            return true
        }
        if (ValidateUtils.isValidPassword(password).not()) {
            //请输入有效的密码
            passwordErrorCode.value = ERROR_INVALID
            return true
        }
        return false
    }

    fun setConfirmPassword(confirmPassword: String) {
        confirmPasswordInput.value = confirmPassword
    }

    fun setPassword(password: String) {
        passwordInput.value = password
    }

    fun submit(password: String, confirmPassword: String) {
        passwordErrorCode.value = ERROR_NONE
        confirmPasswordErrorCode.value = ERROR_NONE
        if (validatePassword(password)) {
            //密码验证错误
            return
        }
        if (confirmPassword.isEmpty()) {
            //密码不能为空
            confirmPasswordErrorCode.value = ERROR_EMPTY
            return
        }
        if (password != confirmPassword) {
            // A mismatch is reported through the result stream as a Failure with code 1, not
            // through confirmPasswordError.
            setPasswordResult.value = Result.Failure(MivaroException(1, ""))
            return
        }
        viewModelScope.launch {
            // onStart sets Loading before the repository's first emission, and viewModelScope runs
            // on the main dispatcher by default.
            repository.settingPassword(password, confirmPassword).onStart { setPasswordResult.value = Result.Loading }
                .collect { setPasswordResult.value = it }
        }
    }
}

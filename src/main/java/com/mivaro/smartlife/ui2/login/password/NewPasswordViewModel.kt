/*
 * Holds the state of a set-new-password screen. The UI pushes raw text through setPasswordInput
 * and setConfirmInput, and a mediator recomputes a form-ready flag each time either input changes.
 * On submit, resetPassword clears both error states and then checks, in order, the password, the
 * confirmation and the required identifiers. Only when all pass does it launch a repository call,
 * whose flow results, preceded by Loading, are posted to the auth result live data. Field errors
 * are reported as the STATE_ constants.
 */
package com.mivaro.smartlife.ui2.login.password

import android.dreame.module.data.Result
import android.dreame.module.data.repository.AccountRepository
import android.dreame.module.bean.OAuthBean
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class NewPasswordViewModel : ViewModel() {
    private val repository: AccountRepository = AccountRepository()

    private val passwordInput = UnPeekLiveData<String>()
    private val confirmInput = UnPeekLiveData<String>()
    private val passwordError = UnPeekLiveData<Int>()
    private val confirmError = UnPeekLiveData<Int>()
    // True once both inputs are filled in and the password passes validation
    private val formValid = MediatorLiveData<Boolean>().apply {
        addSource(passwordInput) { validatePasswordInput(it) }
        addSource(confirmInput) { validateConfirmInput(it) }
    }
    private val authResult = UnPeekLiveData<Result<OAuthBean>>()
    private val authResultLiveData: UnPeekLiveData<Result<OAuthBean>> = authResult

    companion object {
        const val STATE_NONE = 0
        const val STATE_EMPTY = 1
        const val STATE_INVALID = 2
    }


    /**
     * Each mediator source re-reads the other input's stored value, so the flag is correct
     * whichever field changed last; the confirmation only has to be non-empty here, and matching
     * is checked only in resetPassword.
     */
    private fun validatePasswordInput(input: String) {
        val passwordValid = input.isNotEmpty() && ValidateUtils.isValidPassword(input)
        val confirmValid = !confirmInput.value.isNullOrEmpty()
        formValid.value = passwordValid && confirmValid
    }

    private fun validateConfirmInput(input: String) {
        val passwordValid = !passwordInput.value.isNullOrEmpty() && ValidateUtils.isValidPassword(passwordInput.value!!)
        val confirmValid = input.isNotEmpty()
        formValid.value = passwordValid && confirmValid
    }

    fun setPasswordInput(input: String) {
        passwordInput.value = input
    }

    fun setConfirmInput(input: String) {
        confirmInput.value = input
    }


    /**
     * Returns true when there is an error, not when the password is valid; for example "" sets
     * STATE_EMPTY and returns true. A valid password leaves passwordError unchanged, so callers
     * reset it first, as resetPassword does.
     */
    fun validatePassword(password: String): Boolean {
        var error = false

        if (password.isEmpty()) {
            passwordError.value = STATE_EMPTY
            error = true
        } else if (!ValidateUtils.isValidPassword(password)) {
            passwordError.value = STATE_INVALID
            error = true
        }
        return error
    }

    fun getFormValid(): MediatorLiveData<Boolean> {
        return formValid
    }

    fun getConfirmError(): UnPeekLiveData<Int> {
        return confirmError
    }
    fun getPasswordError(): UnPeekLiveData<Int> {
        return passwordError
    }
    fun getAuthResultLiveData(): UnPeekLiveData<Result<OAuthBean>> {
        return authResultLiveData
    }


    fun resetPassword(account:String?,codeKey: String?,password: String, confirmPassword: String,phoneCode: String?, isFromPhone: Boolean = false) {

        // Both errors are reset before validation so a failure from an earlier submit does not
        // stay visible.
        passwordError.value = STATE_NONE
        confirmError.value = STATE_NONE
        val passwordError = validatePassword(password)

        if (passwordError) {
            return
        }

        if (confirmPassword.isEmpty()) {
            confirmError.value = STATE_EMPTY
            return
        } else if (password != confirmPassword) {
            // A mismatch is reported through authResult as a Failure with code 1, not through
            // confirmError.
            val  e = Result.Failure(MivaroException(1, ""))
            authResult.value = e
            return
        }

        // A null or empty account or codeKey ends the call without posting any error or result.
        val account = account?.takeIf { it.isNotEmpty() } ?: return
        val codeKey = codeKey?.takeIf { it.isNotEmpty() } ?: return
        // The phone code is required only on the phone path, which is what makes the non-null
        // assertion below hold.
        if (isFromPhone && phoneCode.isNullOrEmpty()) {
            return
        }

        viewModelScope.launch {
            val oAuthResFlow = if (!isFromPhone) {
                repository.resetPassword(account,password,confirmPassword,codeKey)
            } else {
                repository.resetPasswordByPhone(account,password,confirmPassword,codeKey,phoneCode!!)
            }

            // onStart posts Loading before the first emission, so observers see Loading and then
            // each result the repository flow emits.
            oAuthResFlow.onStart {
                authResult.value = Result.Loading
            }.collect {
                authResult.value = it
            }
        }
    }

}

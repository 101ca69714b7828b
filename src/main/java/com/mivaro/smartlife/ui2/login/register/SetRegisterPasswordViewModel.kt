/*
 * Backs a set-password step of phone registration. The screen pushes text into two private
 * LiveData fields, and a MediatorLiveData recomputes whether submit is enabled whenever either
 * changes. submit validates in a fixed order, posting error codes or a Failure, and only then
 * starts a repository flow whose emissions, preceded by Loading, land in registerResult.
 */
package com.mivaro.smartlife.ui2.login.register

import android.dreame.module.data.Result
import android.dreame.module.data.repository.RegisterRepository
import android.dreame.module.bean.OAuthBean
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.UnPeekLiveData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class SetRegisterPasswordViewModel : ViewModel() {

    /**
     * Codes posted to passwordErrorData and confirmErrorData; ERROR_NONE clears a shown error.
     */
    companion object {
        const val ERROR_NONE = 0
        const val ERROR_EMPTY = 1
        const val ERROR_INVALID = 2
    }

    private val repository = RegisterRepository()

    private val passwordData: UnPeekLiveData<String> = UnPeekLiveData()
    private val confirmPasswordData: UnPeekLiveData<String> = UnPeekLiveData()

    val passwordErrorData: UnPeekLiveData<Int> = UnPeekLiveData()
    val confirmErrorData: UnPeekLiveData<Int> = UnPeekLiveData()
    val submitEnabled: MediatorLiveData<Boolean> = MediatorLiveData()

    private val registerResult: UnPeekLiveData<Result<OAuthBean>> = UnPeekLiveData()
    /**
     * Same instance as registerResult, so every value the collectors set appears here.
     */
    val exposedResult: UnPeekLiveData<Result<OAuthBean>> = registerResult

    /**
     * MediatorLiveData listens to its sources only while it has an active observer, so
     * submitEnabled stays stale unless the screen observes it.
     */
    init {
        submitEnabled.addSource(passwordData, ::onPasswordChanged)
        submitEnabled.addSource(confirmPasswordData, ::onConfirmChanged)
    }

    private fun onPasswordChanged(password: String) {
        // Enabling needs only a non-empty confirmation, not a matching one; a mismatch is caught
        // later in submit.
        val enabled = password.isNotEmpty() && ValidateUtils.isValidPassword(password) && !confirmPasswordData.value.isNullOrEmpty()
        submitEnabled.value = enabled
    }

    private fun onConfirmChanged(confirm: String) {
        val enabled = confirm.isNotEmpty() && !passwordData.value.isNullOrEmpty() && ValidateUtils.isValidPassword(passwordData.value)
        submitEnabled.value = enabled
    }

    /**
     * Returns true when it has posted an error, so callers stop on true; false means both checks
     * passed.
     */
    fun checkPassword(password: String): Boolean {
        if (password.isEmpty()) {
            passwordErrorData.value = ERROR_EMPTY
            return true
        }
        if (!ValidateUtils.isValidPassword(password)) {
            passwordErrorData.value = ERROR_INVALID
            return true
        }
        return false
    }

    fun submit(
        phone: String?,
        codeKey: String?,
        password: String,
        confirmPassword: String,
        phoneCode: String,
        country: String,
        lang: String,
        isUnregister: Boolean = false
    ) {
        // Clearing both codes first keeps an error from a previous attempt from staying shown once
        // corrected.
        passwordErrorData.value = ERROR_NONE
        confirmErrorData.value = ERROR_NONE

        if (checkPassword(password)) return

        if (confirmPassword.isEmpty()) {
            confirmErrorData.value = ERROR_EMPTY
            return
        }

        // A mismatch is reported as a Failure with code 1 on registerResult, not through
        // confirmErrorData.
        if (password != confirmPassword) {
            registerResult.value = Result.Failure(
                MivaroException(1, "")
            )
            return
        }

        // A missing phone or code key ends the call without posting any result or error.
        if (phone.isNullOrEmpty()) return
        if (codeKey.isNullOrEmpty()) return

        viewModelScope.launch {
            // isUnregister picks the repository call; onStart posts Loading before the flow's
            // first emission.
            if (!isUnregister) {
                repository.register(phone, phoneCode, password, confirmPassword, country, lang, codeKey)
                    .onStart { registerResult.value = Result.Loading }
                    .collect(SecondResultCollector(this@SetRegisterPasswordViewModel))
            } else {
                repository.registerUnregistered(phone, phoneCode, password, confirmPassword, country, lang, codeKey)
                    .onStart { registerResult.value = Result.Loading }
                    .collect(ResultCollector(this@SetRegisterPasswordViewModel))

            }

        }
    }

    fun setConfirmPassword(confirm: String) {
        confirmPasswordData.value = confirm
    }

    fun setPassword(password: String) {
        passwordData.value = password
    }

    /**
     * Copies each emission into registerResult; setting value works here because viewModelScope
     * runs on the main thread.
     */
    private class ResultCollector(private val model: SetRegisterPasswordViewModel) :
        FlowCollector<Result<OAuthBean>> {
        override suspend fun emit(value: Result<OAuthBean>) {
            model.registerResult.value = value
        }
    }

    private class SecondResultCollector(private val model: SetRegisterPasswordViewModel) :
        FlowCollector<Result<OAuthBean>> {
        override suspend fun emit(value: Result<OAuthBean>) {
            model.registerResult.value = value
        }
    }
}

/*
 * Backs an account-and-password sign-in screen. A MediatorLiveData merges account name, password
 * and the terms flag into loginEnabled, recomputed whenever any of them changes. login checks the
 * inputs, reporting the first failure as a numbered error event, then sends a password-grant map
 * to the repository and streams its results into loginResult.
 */
package com.mivaro.smartlife.ui2.login.login

import android.dreame.module.data.Result
import android.dreame.module.data.datasource.remote.LoginRemoteSource
import android.dreame.module.data.datasource.local.LocalDataSource
import android.dreame.module.data.repository.LoginRepository
import android.dreame.module.bean.OAuthBean
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mivaro.hacklibrary.HackJniHelper
import com.mivaro.smartlife.ui2.login.SelectCountryWrapperViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

open class AccountLoginViewModel() : SelectCountryWrapperViewModel() {
    val loginRepository = LoginRepository(LoginRemoteSource(), LocalDataSource())
    protected val loginResult = UnPeekLiveData<Result<OAuthBean?>>()
    /**
     * The same object as loginResult, so subclasses write through the protected field and outside
     * observers read here.
     */
    val exposedResult: UnPeekLiveData<Result<OAuthBean?>> = loginResult
    val accountName = UnPeekLiveData<String>()
    protected val password = UnPeekLiveData<String>()
    val loginEnabled = MediatorLiveData<Boolean>()
    /**
     * Holds an error number and a message; this class emits 0 for an empty username, 1 for an
     * empty password and 2 when terms are not agreed, always with an empty message.
     */
    val errorEvents = UnPeekLiveData<Pair<Int, String>>()
    val countryCode = MutableLiveData<String>()
    /**
     * Starts as false, so checkAgreement and login refuse until toggleAgreement has run once.
     */
    val agreedToTerms = MutableLiveData(false)

    /**
     * Each callback combines its new value with the current values of the other two, so
     * loginEnabled is true only when both fields are non-empty and terms are agreed.
     */
    init {
        loginEnabled.addSource(accountName) { onAccountChanged(it) }
        loginEnabled.addSource(password) { onPasswordChanged(it) }
        loginEnabled.addSource(agreedToTerms) { onAgreementChanged(it) }
    }

    private fun onAccountChanged(account: String) {
        loginEnabled.value = account.isNotEmpty()
                && password.value?.isNotEmpty() == true
                && agreedToTerms.value == true
    }

    private fun onPasswordChanged(password: String) {
        loginEnabled.value = password.isNotEmpty()
                && accountName.value?.isNotEmpty() == true
                && agreedToTerms.value == true
    }

    private fun onAgreementChanged(agreed: Boolean) {
        loginEnabled.value = agreed
                && password.value?.isNotEmpty() == true
                && accountName.value?.isNotEmpty() == true
    }

    fun toggleAgreement() {
        // A null value counts as not agreed, so toggling from null gives true.
        agreedToTerms.value = !(agreedToTerms.value == true)
    }

    fun setPassword(account: String) {
        password.value = account
    }

    fun checkAgreement() : Boolean {
        if (agreedToTerms.value == false) {
            errorEvents.value = Pair(2, "")
            return false
        }
        return true
    }

    fun refreshCountryCode() {
        val str = loginRepository.currentCountryCode()
        countryCode.value = str
    }

    fun login(username: String, password: String) {
        val map = HashMap<String, String>()
        // Checks run in this order, so only the first failing input is reported.
        when {
            username.isEmpty() -> {
                errorEvents.value = Pair(0, "")
                return
            }
            password.isEmpty() -> {
                errorEvents.value = Pair(1, "")
                return
            }
            agreedToTerms.value == false -> {
                errorEvents.value = Pair(2, "")
                return
            }
        }

        map["grant_type"] = "password"
        map["scope"] = "all"
        map["type"] = "account"
        map["username"] = username
        // Only the output of signPassword goes into the map, never the raw password.
        val pwd = HackJniHelper.signPassword(password)
        map["password"] = pwd

        viewModelScope.launch {
            loginRepository.requestLogin(map)
                .onStart { loginResult.value = Result.Loading }
                .collect { loginResult.value = it }
        }
    }

    fun setAccountName(account: String) {
        this.accountName.value = account
    }

}

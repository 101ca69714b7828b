/*
 * Binds a third-party account to an existing account by signing in with a username and password.
 * It inherits the account-login state and passes it on as LiveData. loginWithAccount checks the
 * inputs, builds the password-grant parameters with the social uuid and source, and launches the
 * login request. The request's progress and outcome are written to loginResult.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.Result
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.mivaro.hacklibrary.HackJniHelper
import com.mivaro.smartlife.ui2.login.login.AccountLoginViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 *  用已有账号绑定第三方账号
 */
class ExistedAccountBindViewModel : AccountLoginViewModel() {

    /**
     * For this bind flow the terms flag starts out true instead of waiting for the user to set it.
     */
    init {
        agreedToTerms.value = true
    }

    /** The account name, once per change: the screen writes it into the field, whose watcher sets it again. */
    fun accountName(): LiveData<String> = accountName.distinctUntilChanged()

    /**
     * Like accountName, equal repeated values are dropped, so observers react only when enablement
     * actually changes.
     */
    fun loginEnabled(): LiveData<Boolean> = loginEnabled.distinctUntilChanged()

    fun bindResult(): LiveData<Result<OAuthBean?>> = exposedResult

    /**
     * 账号登录
     * @param source 第三方来源
     * @param socialUuid 第三方账号的uuid
     * @param cover 是否覆盖绑定
     */
    fun loginWithAccount(
        username: String,
        password: String,
        source: String?,
        socialUuid: String?,
        cover: Boolean = false
    ) {
        val params = HashMap<String, String>()
        if (username.isEmpty()) {
            // An empty username posts error code 0 and an empty password posts code 1, both with
            // an empty message; username is checked first, so only one error is posted per call.
            errorEvents.value = 0 to ""
            return
        } else if (password.isEmpty()) {
            errorEvents.value = 1 to ""
            return
        }
        // A missing social uuid or source ends the call without any error event or request.
        if (socialUuid.isNullOrEmpty()) {
            return
        }
        if (source.isNullOrEmpty()) {
            return
        }
        params["grant_type"] = "password"
        params["source"] = source
        // Only the value returned by HackJniHelper.signPassword goes into the parameters, not the
        // password as typed.
        with(HackJniHelper.signPassword(password)) {
            params["password"] = this
        }
        params["type"] = "account"
        params["scope"] = "all"
        params["username"] = username
        params["socialUUid"] = socialUuid

        // The skipType key is present only for a cover bind; otherwise it is omitted.
        if (cover) {
            params["skipType"] = "cover"
        }

        viewModelScope.launch {
            // onStart posts Loading before the request emits, then each emitted result replaces
            // loginResult in turn.
            loginRepository.login(params).onStart {
                loginResult.value = Result.Loading
            }.collect {
                loginResult.value = it
            }
        }
    }
}

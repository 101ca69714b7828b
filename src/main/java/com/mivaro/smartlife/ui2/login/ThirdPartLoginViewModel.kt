/*
 * Signs in with an external provider's authorization code: builds a social-grant parameter map,
 * sends it through the login repository, and relays each emitted result to one LiveData the screen
 * observes.
 */
package com.mivaro.smartlife.ui2.login

import android.dreame.module.data.Result
import android.dreame.module.data.datasource.remote.LoginRemoteSource
import android.dreame.module.data.datasource.local.LocalDataSource
import android.dreame.module.data.repository.LoginRepository
import android.dreame.module.bean.OAuthBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ThirdPartLoginViewModel : ViewModel() {

    private val loginRepository = LoginRepository(LoginRemoteSource(), LocalDataSource())
    
    private val loginResult = UnPeekLiveData<Result<OAuthBean?>>()
    val result: UnPeekLiveData<Result<OAuthBean?>> get() = loginResult


    fun loginWithThirdParty(authType: String, code: String?) {
        val params = HashMap<String, String>()
        params["grant_type"] = "social"
        params["source"] = authType
        params["platform"] = "ANDROID"
        // A null code becomes an empty string, so the map always carries four keys.
        params["code"] = code ?: ""

        // Loading is posted when collection starts; collection stops if the ViewModel is cleared.
        viewModelScope.launch {
            loginRepository.requestLogin(params)
                .onStart { loginResult.value = Result.Loading }
                .collect { loginResult.value = it }
        }
    }
    
}

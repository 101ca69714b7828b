/*
 * Holds the state behind the third-party binding screen: a countdown for the skip button and the
 * result of a skip login. Both are exposed as UnPeekLiveData for the activity to observe. The
 * countdown writes from a background dispatcher with postValue, while the login result is set
 * directly on the view model scope's main dispatcher.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.data.Result
import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.repository.LoginRepository
import android.dreame.module.manager.DeviceTokenProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class BindThirdPartyViewModel : ViewModel() {

    val repository = LoginRepository()

    private val _skipState = UnPeekLiveData<Pair<Boolean, Int>>()

    val skipState: UnPeekLiveData<Pair<Boolean, Int>> = _skipState

    protected val _loginResult = UnPeekLiveData<Result<OAuthBean>>()

    val loginResult: UnPeekLiveData<Result<OAuthBean>> = _loginResult

    fun requestSkip(oauthSource: String?, uuid: String?, language: String) {
        // A null source or uuid is sent as an empty string, and the country comes from the system
        // locale rather than from the language argument.
        val paramMap = HashMap<String, String>()
        paramMap["grant_type"] = "socialskip"
        paramMap["source"] = oauthSource.orEmpty()
        paramMap["scope"] = "all"
        paramMap["socialUUid"] = uuid.orEmpty()
        paramMap["lang"] = language
        paramMap["country"] = DeviceTokenProvider.getSystemLocale().country
        viewModelScope.launch {
            repository.oauthLogin(paramMap)
                .onStart {
                    // Set before the request runs, so the activity shows its loading indicator
                    // before any result arrives.
                    _loginResult.value = Result.Loading
                }
                .collect { result ->
                    _loginResult.value = result
                }
        }
    }

    // Counts down from 10 to 0, one step per second, then enables skipping
    fun startCountdown() {
        flow<Int> {
            for (t in 10 downTo 0) {
                emit(t)
                // The delay follows every value, 0 included, so 10 shows at the start, 0 at about
                // 10 s, and the enabled state at about 11 s.
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onCompletion {
                // onCompletion also runs when the flow is cancelled or fails, so the enabled state
                // is posted in those cases too.
                _skipState.postValue(Pair(true, 0))

            }
            .onEach {
                _skipState.postValue(Pair(false, it))
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }
}

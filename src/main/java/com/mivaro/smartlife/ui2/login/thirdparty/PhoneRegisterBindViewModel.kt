/*
 * Binds a phone number to a social-login account through an SMS code. requestSmsCode asks the
 * repository for a code and, on success, passes the returned data to onSmsCodeReceived.
 * bindPhoneWithSocialCode checks the inputs and the stored codeKey, sends a form map with the
 * code, and relays Loading and then each emitted result to oAuthResult.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.data.Result
import android.dreame.module.bean.OAuthBean
import android.dreame.module.exception.MivaroException

import androidx.lifecycle.viewModelScope

import com.mivaro.smartlife.ui2.login.register.PhoneRegisterViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PhoneRegisterBindViewModel : PhoneRegisterViewModel() {
    /**
     * Only this class writes it; views observe it through oAuthResult.
     */
    protected val mutableOAuthResult = UnPeekLiveData<Result<OAuthBean>>()
    val oAuthResult: UnPeekLiveData<Result<OAuthBean>> = mutableOAuthResult

    init {
        // 社交登录时，默认是需要同意协议的
        privacyAgreed.value = true
    }

    fun bindPhoneWithSocialCode(
        phone: String,
        codeValue: String,
        source: String?,
        socialId: String?,
        language: String,
    ) {
        phoneError.value = 0
        codeError.value = 0
        // Both methods stop here, before any request, when validatePhone returns true.
        if (validatePhone(phone)) return
        if (codeValue.isEmpty()) {
            codeError.value = 1
            return
        }

        // Without a codeKey no request is sent, and observers get a Failure with code 1 and an
        // empty message.
        if (codeKey.isEmpty()) {
            mutableOAuthResult.value = Result.Failure(MivaroException(1, ""))
            return
        }
        val map = hashMapOf<String, String>()
        map["grant_type"] = "socialsms"
        map["source"] = source ?: ""
        map["scope"] = "all"
        map["socialUUid"] = socialId ?: ""
        map["lang"] = language
        // Both double-bang reads throw if the country or country-code LiveData has no value yet.
        map["country"] = countryLiveData.value!!.countryCode
        map["regType"] = "register"
        map["phone"] = phone
        map["phone_code"] = countryCodeLiveData.value!!.code
        // The collection runs in viewModelScope, so it ends when the ViewModel is cleared.
        viewModelScope.launch {
            repository.oauthWithSmsCode(codeKey, codeValue, map)
                .onStart {
                    mutableOAuthResult.setValue(Result.Loading)
                }.collect {
                    mutableOAuthResult.setValue(it)
                }
        }
    }

    fun requestSmsCode(phone: String, socialUUid: String?, source: String?, lang: String) {
        codeError.value = 0
        if (validatePhone(phone)) return
        viewModelScope.launch {
            repository.getSocialSmsCode(
                phone,
                countryCodeLiveData.value!!.code,
                socialUUid,
                source,
                lang
            ).onStart {
                smsCodeResult.value = Result.Loading
            }.collect { result ->
                if (result is Result.Success) {
                    // agreed is set only on a successful response.
                    agreed.value = true
                    result.data?.let {
                        onSmsCodeReceived(it)
                    }
                }
                // This is posted after onSmsCodeReceived, so smsCodeResult observers see a success
                // only once that handler has run.
                smsCodeResult.value = result
            }
        }
    }
}

/*
 * Binds a third-party account to a phone number that is verified by an SMS code. sendBindSmsCode
 * requests a code for the phone, social uuid and source, and marks smsSent on success.
 * bindWithPhoneCode then checks the phone, the code, codeKey, the country, source and social uuid
 * in that order. Any failed check stops the call before a request is made. It sends the socialsms
 * grant through repository.phoneLogin and posts the results to loginResult. Both methods share the
 * inherited error flags, codeKey and the country LiveData.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.data.Result
import android.dreame.module.exception.MivaroException
import androidx.lifecycle.viewModelScope
import com.mivaro.smartlife.ui2.login.login.PhoneLoginViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 *  绑定手机号
 */
class ExistedPhoneBindViewModel : PhoneLoginViewModel() {

    init {
        agreedToTerms.value = true
    }

    /**
     * 第三方绑定手机号
     * @param source 第三方来源
     * @param socialUuid 第三方账号的uuid
     * @param cover 是否覆盖绑定
     */
    fun bindWithPhoneCode(
        phone: String,
        code: String,
        source: String?,
        socialUuid: String?,
        cover: Boolean = false
    ) {
        // Both error flags are reset to 0 on each call, so errors from an earlier attempt are
        // cleared before the checks run.
        phoneError.value = 0
        codeError.value = 0
        var goOn = validatePhone(phone)
        if (goOn) return
        goOn = false
        // An empty code sets codeError to 1 and stops the bind.
        if (code.isEmpty()) {
            codeError.value = 1
        } else {
            goOn = true
        }
        if (!goOn) return
        goOn = false
        // With an empty codeKey no request is sent; loginResult instead gets a Failure carrying
        // MivaroException(1, "").
        if (codeKey.isEmpty()) {
            loginResult.value = Result.Failure(MivaroException(1, ""))
        } else {
            goOn = true
        }
        if (!goOn) return
        if (countryLiveData.value == null)
            return
        // A missing source or social uuid returns without posting any error.
        if (source.isNullOrEmpty() || socialUuid.isNullOrEmpty()) {
            return
        }
        val params = HashMap<String, String>().apply {
            this["grant_type"] = "socialsms"
            this["scope"] = "all"
            this["phone"] = phone
            this["socialUUid"] = socialUuid
            this["source"] = source
            // The dial code comes from countryCodeLiveData and is sent as phone_code next to the
            // phone number.
            this["phone_code"] = countryCodeLiveData.value!!.code
            if (cover) {
                this["skipType"] = "cover"
            }
        }
        // onStart posts Loading first, then each result from phoneLogin replaces loginResult.
        viewModelScope.launch {
            repository.phoneLogin(codeKey, code, params).onStart {
                loginResult.value = Result.Loading
            }.collect {
                loginResult.value = it
            }
        }
    }

    /**
     * 获取code
     * @param source 第三方来源
     * @param socialUuid 第三方账号的uuid
     */
    fun sendBindSmsCode(phone: String, lang: String, source: String?, socialUuid: String?) {
        // The code error is cleared before each request, and no request is made when no country is
        // selected.
        codeError.value = 0
        if (countryLiveData.value == null)
            return
        viewModelScope.launch {
            repository.requestSmsCode(
                phone,
                countryCodeLiveData.value!!.code,
                lang,
                socialUuid,
                source
            )
                .onStart {
                    // Loading is posted before the repository emits, so observers can show
                    // progress while the code is requested.
                    smsCodeResult.value = Result.Loading
                }.collect {
                    // Only a successful send marks the sms as sent and passes its data on; every
                    // result, failures included, still reaches smsCodeResult.
                    if (it is Result.Success) {
                        smsSent.value = true
                        it.data?.let { data -> onSmsCodeReceived(data) }
                    }
                    smsCodeResult.value = it
                }
        }
    }
}

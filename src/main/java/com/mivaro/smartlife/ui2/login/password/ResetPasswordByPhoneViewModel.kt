/*
 * Drives a reset-password-by-phone screen: it sends an SMS code for the chosen country, runs a
 * resend countdown, then verifies the code that was entered. Two MediatorLiveData flags, one for
 * send-code and one for submit, are recomputed whenever the phone, code, agreement, countdown or
 * country source changes. A successful send stores codeKey, starts the countdown and checks the
 * agreement. verifyCode depends on that stored codeKey, so requestCode must succeed before a
 * submit can reach the repository.
 */
package com.mivaro.smartlife.ui2.login.password

import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.data.repository.AccountRepository
import android.dreame.module.data.entry.SmsCodeRes
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivaro.smartlife.ui2.login.SelectCountryWrapperViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.reactivestreams.Subscription

import java.util.concurrent.TimeUnit

class ResetPasswordByPhoneViewModel : SelectCountryWrapperViewModel() {

    companion object {
        /**
         * Values posted to phoneError and codeError: STATE_0 clears an error, STATE_1 marks an
         * empty phone and STATE_2 marks a phone that fails the country check.
         */
        const val STATE_0 = 0
        const val STATE_1 = 1
        const val STATE_2 = 2
    }

    /**
     * Kept so that onCleared can stop a countdown that is still running.
     */
    private var countdownDisposable: Disposable? = null

    private val repository = AccountRepository()
    val submitEnabled= MediatorLiveData<Boolean>()
    val sendCodeEnabled=  MediatorLiveData<Boolean>()

    private var agreementChecked = MutableLiveData<Boolean>(false)


    /**
     * -1 means no countdown is running, and only then can sendCodeEnabled become true.
     */
    private val _countdownSeconds = MutableLiveData<Int>(-1)
    val countdownLiveData: MutableLiveData<Int> = _countdownSeconds

    val phoneError = UnPeekLiveData<Int>()
    val codeError = UnPeekLiveData<Int>()

    private val _sendCodeResult = UnPeekLiveData<Result<SmsCodeRes>>()
    val sendCodeResultLiveData = _sendCodeResult


    private val _submitResult = UnPeekLiveData<Result<*>>()
    val submitResultLiveData = _submitResult

    /**
     * Set from the send response in startCountdown; verifyCode fails at once while it is still
     * empty.
     */
    var codeKey = ""

    private val phone = UnPeekLiveData<String>()

    private val verificationCode = UnPeekLiveData<String>()

    init {
        // Each source callback reads the other inputs' current values and recomputes the whole
        // flag, because a mediator only passes on the one source that changed.
        sendCodeEnabled.apply {
            addSource(phone) {updateSendCodeEnabledOnPhone(it)}
            addSource(countdownLiveData){updateSendCodeEnabledOnCountdown(it)}
            addSource(countryCodeLiveData){updateSendCodeEnabledOnCountry(it)}
        }
         submitEnabled.apply {
             addSource(phone){updateSubmitEnabledOnPhone(it)}
             addSource(verificationCode){updateSubmitEnabledOnVerificationCode(it)}
             addSource(agreementChecked){updateSubmitEnabledOnAgreement(it)}
             addSource(countryCodeLiveData){updateSubmitEnabledOnCountryChange(it)}
         }
    }

    fun requestCode(phone: String, lang: String) {
        val invalid = validatePhone(phone)
        if (invalid) {
            return
        }
        // The country is read with !!, so a country must be selected before a code is requested.
        viewModelScope.launch {
            repository.sendSmsCode(
                phone,
                countryCodeLiveData.value!!.code,
                lang
            ).onStart {
                _sendCodeResult.value = Result.Loading
            }.collect {
                if (it is Result.Success<*>) {
                    // A successful send marks the agreement as checked, which feeds the submit
                    // flag through its mediator source.
                    agreementChecked.value=true
                    (it.data as SmsCodeRes?)?.let {
                        startCountdown(it)
                    }
                }
                // Posted after the countdown starts, so observers see the success once codeKey is
                // already set.
                _sendCodeResult.value = it as Result<SmsCodeRes>
            }
        }
    }

    fun  setPhone(phone: String){
        this.phone.value=phone
    }

    fun  setVerificationCode(verificationCode: String){
        this.verificationCode.value=verificationCode
    }

    private fun startCountdown(smsCodeRes: SmsCodeRes) {
        this.codeKey = smsCodeRes.codeKey
        // interval(0, 1s).take(interval + 1) emits 0..interval, which are mapped to interval..0.
        // For an interval of 60, the ticks are 60, 59, …, 0.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .take(smsCodeRes.interval + 1L)
            .map { remainingSeconds(smsCodeRes, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onCountdownStart(it) }
            .subscribe(
                { onCountdownTick(it) },
                { onCountdownError(it) },
                { onCountdownComplete() }
            )
    }

    private fun onCountdownComplete() {
        // Restores the idle value so sending is allowed again.
        _countdownSeconds.value = -1
    }


    private fun remainingSeconds(
        smsResp: SmsCodeRes,
        it: Long
    ) = smsResp.interval - it

    private fun onCountdownStart(it: Subscription) {
        // Always posts 60, whatever interval the response carried.
        _countdownSeconds.value = 60 // 初始化时触发
    }


    private fun onCountdownTick(
        it: Long
    ) {
        // Shows one less than the mapped value. For an interval of 60 the display reads 59 down to
        // -1, and the last tick already equals the idle value.
        _countdownSeconds.value = it.toInt() - 1 // 每秒触发
    }

    private fun onCountdownError(
        it: Throwable
    ) {

    }

    private fun updateSendCodeEnabledOnPhone(it: String?) {
        var enabled=false
        val country=countryCodeLiveData.value
        if(!it.isNullOrEmpty() && country!=null) {
            val valididateNumber = ValidateUtils.isPhoneValid(it, country.countryCode)
            // A send stays disabled while a countdown runs, even when the number is valid.
            val countdown = countdownLiveData.value==-1
            enabled=valididateNumber && countdown
        }
        sendCodeEnabled.value=enabled
    }

    private fun updateSendCodeEnabledOnCountdown(it: Int?) {
        var enabled =false
        // Any value other than -1 means a countdown is active, so the flag stays false.
        if(it==-1){
            val phone=phone.value;
            val country=countryCodeLiveData.value
            if(!phone.isNullOrEmpty() && countdownLiveData.value!=null){
                val valididateNumber = ValidateUtils.isPhoneValid(phone, country!!.countryCode)
                enabled=valididateNumber
            }
        }
        sendCodeEnabled.value=enabled
    }

    private fun updateSendCodeEnabledOnCountry(it:CountryBean){
        var enabled= false
        val phone= phone.value
        if(!phone.isNullOrEmpty()){
            val valididateNumber=ValidateUtils.isPhoneValid(phone, it.countryCode)
            val countdown = countdownLiveData.value==-1
            enabled= valididateNumber && countdown
        }
        sendCodeEnabled.value=enabled
    }

    private fun updateSubmitEnabledOnPhone(it: String) {
        var enabled=false
        val country=countryCodeLiveData.value
        //电话号码合法性验证
        if(it.isNotEmpty()  && country!=null){
            val valididateNumber=ValidateUtils.isPhoneValid(it, country.countryCode)
            val code=verificationCode.value
            val pricy=agreementChecked.value==true
            enabled=valididateNumber && !code.isNullOrEmpty() && pricy
        }
        submitEnabled.value=enabled
    }

    private fun updateSubmitEnabledOnVerificationCode(it:String){
        var enabled=false
        val country=countryCodeLiveData.value
        val phone= phone.value
        //电话号码合法性验证
        if(it.isNotEmpty()  && !phone.isNullOrEmpty() &&  country!=null){
            val valididateNumber=ValidateUtils.isPhoneValid(phone, country.countryCode)
            val pricy=agreementChecked.value==true
            enabled= valididateNumber  && pricy
        }
        submitEnabled.value=enabled
    }

    private fun updateSubmitEnabledOnAgreement(it:Boolean){
        var enabled=false
        val country=countryCodeLiveData.value
        val phone= phone.value
        // Unchecking the agreement disables submit without looking at the other inputs.
        if(it && !verificationCode.value.isNullOrEmpty() && !phone.isNullOrEmpty() && country!=null){
            val valididateNumber=ValidateUtils.isPhoneValid(phone, country.countryCode)
            enabled= valididateNumber
        }
        submitEnabled.value=enabled
    }

    private fun updateSubmitEnabledOnCountryChange(it:CountryBean){
        var enabled= false
        val phone= phone.value
        // A change of country checks the existing number again against the new country's rules.
        if(!phone.isNullOrEmpty()){
            val valididateNumber=ValidateUtils.isPhoneValid(phone, it.countryCode)
            val code=verificationCode.value
            val pricy=agreementChecked.value==true
            enabled= valididateNumber && !code.isNullOrEmpty() && pricy
        }
        submitEnabled.value=enabled
    }

    fun verifyCode(phone: String, verificationCode: String) {
        // Clears earlier errors first, so only the failure found in this call stays visible.
        phoneError.value = STATE_0
        codeError.value = STATE_0

        val invalid = validatePhone(phone)
        if (invalid) {
            return
        } else {
            if (verificationCode.isEmpty()) {
                // Uses 1, the same value as STATE_1, to mean the code is empty.
                codeError.value = 1
                return
            } else {
                if (codeKey.isEmpty()) {
                    // Reached when no code has been sent in this ViewModel, so the repository is
                    // never called.
                    val exception = MivaroException(1, "")
                    _submitResult.value = Result.Failure(exception)
                    return
                } else {
                    viewModelScope.launch {
                        repository.verifySmsCode(
                            phone,
                            verificationCode,
                            codeKey,
                            countryCodeLiveData.value!!.code
                        ).onStart {
                            _submitResult.value = Result.Loading
                        }.collect {
                            _submitResult.value = it
                        }
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes only a countdown that is still running. With no countdown started, nothing
        // happens.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed()){
            countdownDisposable!!.dispose()
        }
    }

    // Returns true when the phone is rejected and an error state was posted.
    fun validatePhone(phone: String): Boolean {
        if (phone.isEmpty()) {
            phoneError.value = STATE_1
            return true
        } else {
            val country = countryCodeLiveData.value
            // With no country selected, the number passes without a format check and no error is
            // posted.
            if (country == null) {
                return false
            } else {
                if (!ValidateUtils.isPhoneValid(phone, country.countryCode)) {
                    phoneError.value = STATE_2
                    return true
                }
            }
        }
        return false
    }

}

/*
 * Runs a phone-number and SMS-code login: it validates input, requests a code, runs a resend
 * countdown and submits either a code verification or an SMS grant login. Input LiveData (phone,
 * code, country, terms agreement, smsSent, countdown) feed two MediatorLiveData flags that gate
 * the send and login buttons. A successful sendSmsCode stores codeKey and isUnregistered and
 * starts the countdown. login needs that codeKey and picks its request by isUnregistered. Every
 * result reaches the UI through loginResult and smsCodeResult as Loading, Success or Failure
 * values.
 */
package com.mivaro.smartlife.ui2.login.login

import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.data.repository.LoginRepository
import android.dreame.module.bean.OAuthBean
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

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.reactivestreams.Subscription

/**
 * Phone + SMS verification login. Drives send-code (with countdown) and verify/oauth flows.
 */
open class PhoneLoginViewModel : SelectCountryWrapperViewModel() {

    companion object {
        const val STATE_DEFAULT = 0
        const val STATE_ACTIVE = 1
        const val STATE_DONE = 2
    }

    /**
     * Each view model builds its own repository; every network call in this class goes through it.
     */
    val repository: LoginRepository = LoginRepository()

    /**
     * Written by login, ensureAgreed and both collectors; loginResultOutput exposes this same
     * object.
     */
    protected val loginResult = UnPeekLiveData<Result<OAuthBean>>()
    val loginResultOutput: UnPeekLiveData<Result<OAuthBean>> = loginResult

    /**
     * Error codes set by the shown code: phoneError 1 means empty and 2 means failed validation,
     * codeError 1 means empty code; 0 clears both.
     */
    val phoneError = UnPeekLiveData<Int>()
    val codeError = UnPeekLiveData<Int>()

    protected val smsCodeResult = UnPeekLiveData<Result<SmsCodeRes>>()
    val smsCodeResultOutput: UnPeekLiveData<Result<SmsCodeRes>> = smsCodeResult

    // ─── inputs ──────────────────────────────────────────────────────────
    protected val phone = UnPeekLiveData<String>()
    private val verificationCode = UnPeekLiveData<String>()

    // ─── state ───────────────────────────────────────────────────────────
    val loginEnabled = MediatorLiveData<Boolean>()
    /**
     * -1 means no countdown is running; sendCodeEnabled stays false until the value returns to -1.
     */
    private val countdownSeconds = MutableLiveData(-1)
    val countdownSource: MutableLiveData<Int> = countdownSeconds
    val agreedToTerms = MutableLiveData(false)
    val sendCodeEnabled = MediatorLiveData<Boolean>()

    // ─── session ─────────────────────────────────────────────────────────
    protected var smsSent = UnPeekLiveData<Boolean>()
    /**
     * Filled only from a successful SMS response; while it is empty, login fails with code 1
     * before any request.
     */
    var codeKey: String = ""
    /**
     * Chooses between verifySmsCode and loginBySms in login.
     */
    var isUnregistered: Boolean = false

    /**
     * Kept so onCleared can stop the ticking timer.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * MediatorLiveData only observes its sources while it has an active observer; on each change a
     * helper below recomputes the whole flag, reading the other inputs' current values directly.
     */
    init {
        sendCodeEnabled.addSource(phone) { updateSendCodeEnabledFromPhone(it.orEmpty()) }
        sendCodeEnabled.addSource(countdownSource) { updateSendCodeEnabledFromCountdown(it) }
        sendCodeEnabled.addSource(countryCodeLiveData) { updateSendCodeEnabledFromCountry(it) }

        loginEnabled.addSource(phone) { updateLoginEnabledFromPhone(it) }
        loginEnabled.addSource(verificationCode) { updateLoginEnabledFromCode(it) }
        loginEnabled.addSource(smsSent) { updateLoginEnabledFromSmsSent(it) }
        loginEnabled.addSource(countryCodeLiveData) { updateLoginEnabledFromCountry(it) }
        loginEnabled.addSource(agreedToTerms) { updateLoginEnabledFromAgreement(it) }
    }

    // ─── public setters ──────────────────────────────────────────────────
    fun setPhone(value: String) { phone.value = value }
    fun setVerificationCode(value: String) { verificationCode.value = value }

    // ─── derive helpers ──────────────────────────────────────────────────
    private fun updateSendCodeEnabledFromPhone(p: String) {
        // Requires a selected country, a phone valid for its countryCode and an idle countdown
        // (-1).
        sendCodeEnabled.value = p.isNotEmpty() && countryCodeLiveData.value != null
                && ValidateUtils.isPhoneValid(p, countryCodeLiveData.value!!.countryCode)
                && countdownSeconds.value == -1
    }

    /**
     * Runs each countdown tick, so the send button comes back only when the value reaches -1.
     */
    private fun updateSendCodeEnabledFromCountdown(s: Int?) {
        val countdownReady = s == -1
        val phoneValid = !phone.value.isNullOrEmpty() && countryCodeLiveData.value != null &&
                ValidateUtils.isPhoneValid(phone.value, countryCodeLiveData.value!!.countryCode)
        sendCodeEnabled.value = phoneValid && countdownReady
    }

    /**
     * Uses the newly emitted country rather than reading countryCodeLiveData.
     */
    private fun updateSendCodeEnabledFromCountry(country: CountryBean) {
        sendCodeEnabled.value = phone.value != null
                && ValidateUtils.isPhoneValid(phone.value, country.countryCode)
                && countdownSeconds.value == -1
    }

    /**
     * All five helpers check the same five conditions and differ only in which value comes from
     * the argument; a change here must be mirrored in the others.
     */
    private fun updateLoginEnabledFromPhone(ph: String) {
        loginEnabled.value = ph.isNotEmpty() && countryCodeLiveData.value != null
                && ValidateUtils.isPhoneValid(ph, countryCodeLiveData.value!!.countryCode)
                && !verificationCode.value.isNullOrEmpty()
                && smsSent.value == true
                && agreedToTerms.value == true
    }

    private fun updateLoginEnabledFromCode(code: String) {
        loginEnabled.value = code.isNotEmpty() && countryCodeLiveData.value != null
                && !phone.value.isNullOrEmpty()
                && ValidateUtils.isPhoneValid(phone.value, countryCodeLiveData.value!!.countryCode)
                && smsSent.value == true
                && agreedToTerms.value == true
    }

    /**
     * smsSent is only set true by a successful send, so login stays disabled until a code has been
     * requested.
     */
    private fun updateLoginEnabledFromSmsSent(sent: Boolean) {
        loginEnabled.value = sent
                && verificationCode.value.isNullOrEmpty().not()
                && countryCodeLiveData.value != null
                && !phone.value.isNullOrEmpty()
                && ValidateUtils.isPhoneValid(phone.value, countryCodeLiveData.value!!.countryCode)
                && agreedToTerms.value == true
    }

    private fun updateLoginEnabledFromCountry(country: CountryBean) {
        loginEnabled.value = smsSent.value == true
                && !verificationCode.value.isNullOrEmpty()
                && !phone.value.isNullOrEmpty()
                && ValidateUtils.isPhoneValid(phone.value, country.countryCode)
                && agreedToTerms.value == true
    }

    private fun updateLoginEnabledFromAgreement(agreed: Boolean) {
        loginEnabled.value = agreed
                && verificationCode.value.isNullOrEmpty().not()
                && countryCodeLiveData.value != null
                && !phone.value.isNullOrEmpty()
                && ValidateUtils.isPhoneValid(phone.value, countryCodeLiveData.value!!.countryCode)
                && smsSent.value == true
    }

    // ─── actions ─────────────────────────────────────────────────────────
    fun sendSmsCode(phone: String, languageCode: String) {
        // Clears any earlier code error before the request starts.
        codeError.value = 0
        if (countryCodeLiveData.value == null) return
        viewModelScope.launch {
            // The request passes the country's code field, while the validation above uses
            // countryCode; the two fields are used for different purposes.
            repository.sendSmsCode(phone, countryCodeLiveData.value!!.code, languageCode)
                .onStart { smsCodeResult.value = Result.Loading }
                .collect(object : FlowCollector<Result<SmsCodeRes>> {
                    override suspend fun emit(value: Result<SmsCodeRes>) {
                        if (value is Result.Success) {
                            // Only Success marks the code as sent and starts the countdown;
                            // Loading and Failure are just forwarded to smsCodeResult.
                            smsSent.value = true
                            value.data?.let { onSmsCodeReceived(it) }
                        }
                        smsCodeResult.value = value
                    }
                })
        }
    }

    fun login(phone: String, code: String) {
        phoneError.value = 0
        codeError.value = 0
        // validatePhone returns true when the phone is invalid, so a true result stops the login
        // here.
        if (validatePhone(phone)) return
        if (code.isEmpty()) {
            codeError.value = 1
            return
        }
        if (codeKey.isEmpty()) {
            loginResult.value = Result.Failure(MivaroException(1, ""))
            return
        }
        // Checks == false, so a null agreement value would not block login.
        if (agreedToTerms.value == false) {
            loginResult.value = Result.Failure(MivaroException(3, ""))
            return
        }
        // Without a country nothing is posted and the call returns silently.
        if (countryCodeLiveData.value == null) return

        // Unregistered numbers go through code verification, which VerifyLoginCollector handles;
        // registered ones use the SMS grant login.
        if (isUnregistered) {
            viewModelScope.launch {
                repository.verifySmsCode(phone, code, codeKey, countryCodeLiveData.value!!.code)
                    .onStart { loginResult.value = Result.Loading }
                    .collect(VerifyLoginCollector(this@PhoneLoginViewModel))
            }
        } else {
            // Form fields for the SMS grant login; codeKey and the code are passed separately.
            val params = HashMap<String, String>()
            params["grant_type"] = "sms"
            params["scope"] = "all"
            params["phone"] = phone
            params["phone_code"] = countryCodeLiveData.value!!.code
            viewModelScope.launch {
                repository.loginBySms(codeKey, code, params)
                    .onStart { loginResult.value = Result.Loading }
                    .collect(SmsOAuthCollector(this@PhoneLoginViewModel))
            }
        }
    }

    fun toggleAgreement() {
        // A null value counts as not agreed, so the first toggle yields true.
        agreedToTerms.value = !(agreedToTerms.value == true)
    }

    /**
     * Returns false and posts failure code 3 only when the agreement is explicitly false.
     */
    fun ensureAgreed(): Boolean {
        if (agreedToTerms.value == false) {
            loginResult.value = Result.Failure(MivaroException(3, ""))
            return false
        }
        return true
    }

    fun validatePhone(p: String): Boolean {
        if (p.isEmpty()) {
            phoneError.value = 1
            return true
        }
        // A missing country counts as valid here; login still stops later at its own country
        // check.
        if (countryCodeLiveData.value == null) return false
        if (!ValidateUtils.isPhoneValid(p, countryCodeLiveData.value!!.countryCode)) {
            phoneError.value = 2
            return true
        }
        return false
    }

    /**
     * A successful verification is never passed on: it becomes failure code 2, while Loading and
     * Failure pass through unchanged.
     */
    private class VerifyLoginCollector(
        private val model: PhoneLoginViewModel
    ) : FlowCollector<Result<OAuthBean>> {
        override suspend fun emit(value: Result<OAuthBean>) {
            if (value is Result.Success) {
                model.loginResult.value = Result.Failure(MivaroException(2, ""))
            } else {
                model.loginResult.value = value
            }
        }
    }

    /**
     * Forwards every login result to loginResult as it is.
     */
    private class SmsOAuthCollector(
        private val model: PhoneLoginViewModel
    ) : FlowCollector<Result<OAuthBean>> {
        override suspend fun emit(value: Result<OAuthBean>) {
            model.loginResult.value = value
        }
    }

    protected fun onSmsCodeReceived(res: SmsCodeRes) {
        codeKey = res.codeKey
        isUnregistered = res.unregistered
        // Emits 0..interval once a second, mapped to remaining seconds; with interval 60 there are
        // 61 emissions, 60 down to 0, and results arrive on the main thread so setValue is
        // allowed.
        countdownDisposable = Flowable
            .interval(0, 1, TimeUnit.SECONDS)
            .take(res.interval + 1L)
            .map { i -> (res.interval - i) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { startCountdown(it) }
            .subscribe(
                { remaining -> onCountdownTick(remaining) },
                { err -> onCountdownError(err) },
                { onCountdownComplete() }
            )
    }

    private fun startCountdown(s: Subscription) {
        // Sets 60 on subscribe, whatever res.interval holds.
        countdownSeconds.value = 60
    }

    private fun onCountdownTick(remaining: Long) {
        // Stores one less than the emitted value: 60 becomes 59, and the final 0 becomes -1, which
        // re-enables sending.
        countdownSeconds.value = remaining.toInt() - 1
    }

    private fun onCountdownError(err: Throwable) {
        // errors are ignored
    }

    private fun onCountdownComplete() {
        // Sets the idle value -1 again after the last tick.
        countdownSeconds.value = -1
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer so it no longer writes LiveData after the view model is cleared.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
    }
}

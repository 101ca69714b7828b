/*
 * Drives a phone-number registration screen. It checks the typed number against the selected
 * country, asks the repository for an SMS code, runs a resend countdown and submits the
 * registration. The screen feeds input through setPhone and setVerificationCode, and the init
 * block wires these together with the countdown, the country and both agreement flags into
 * submitEnabled and sendCodeEnabled. A code request must succeed before register can send
 * anything, because that success is what stores codeKey, sets agreed and starts the countdown.
 * Field errors go to phoneError and codeError as the ERROR_ constants, and request outcomes go to
 * smsCodeResult and errorResult.
 */
package com.mivaro.smartlife.ui2.login.register

import android.dreame.module.data.Result
import android.dreame.module.data.repository.RegisterRepository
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

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

open class PhoneRegisterViewModel : SelectCountryWrapperViewModel() {
    protected val repository: RegisterRepository

    /**
     * True only when the phone is non-empty and valid for the selected country, a code is entered,
     * a code request has succeeded (agreed) and the privacy box is ticked; every source added in
     * init recomputes this whole condition.
     */
    val submitEnabled = MediatorLiveData<Boolean>()
    /**
     * True only when the phone is non-empty and valid for the selected country and countdown
     * equals -1, so sending stays off while a countdown runs.
     */
    val sendCodeEnabled = MediatorLiveData<Boolean>()

    /**
     * 验证码是否已成功发送
     */
    protected var agreed: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 倒计时 计数
     */
    protected val countdown = MutableLiveData(-1)
    /**
     * Exposes the same object as countdown; -1 means no countdown is running, which is the value
     * the sendCodeEnabled sources check for.
     */
    val countdownState: MutableLiveData<Int>
        get() = countdown
    /**
     * 电话号码错误
     */
    val phoneError = UnPeekLiveData<Int>()

    /**
     * 验证码错误
     */
    val codeError = UnPeekLiveData<Int>()

    /**
     * 验证码请求结果
     */
    protected val smsCodeResult = UnPeekLiveData<Result<SmsCodeRes?>>()
    val smsCodeResultLiveData: UnPeekLiveData<Result<SmsCodeRes?>>
        get() = smsCodeResult

    /**
     * 注册结果
     */
    protected val errorResult = UnPeekLiveData<Result<*>>()
    /**
     * Carries every outcome of register, including Loading and success, as well as the local
     * failures posted when codeKey is empty or privacy is unticked.
     */
    val errorResultLiveData: UnPeekLiveData<Result<*>>
        get() = errorResult

    /**
     * 输入的手机号与验证码
     */
    protected val phone = UnPeekLiveData<String>()
    protected val verificationCode = UnPeekLiveData<String>()

    /**
     * 隐私协议选中
     */
    val privacyAgreed = MutableLiveData(false)

    /**
     * 短信验证码唯一标识码
     */
    var codeKey = ""

    /**
     * Checks run in this order: phone, country, code, codeKey, privacy. The first failure stops
     * the call, so only one problem is reported at a time. Field errors are reset first so that an
     * error from an earlier attempt does not linger.
     */
    fun register(phone: String, codeValue: String) {
        // reset
        phoneError.value = ERROR_IDLE
        codeError.value = ERROR_IDLE

        // 校验手机号码
        val phoneError = validatePhone(phone)
        if (phoneError || phoneCodeCountry.value == null) {
            return
        }

        // 校验验证码
        if (codeValue.isEmpty()) {
            codeError.value = ERROR_EMPTY
            return
        }
        // 校验 code key
        if (codeKey.isEmpty()) {
            // codeKey is empty until onSmsCodeReceived fills it after a successful code request.
            errorResult.value = Result.Failure(MivaroException(1, ""))
            return
        }

        // 校验Privacy协议是否勾选
        if (privacyAgreed.value == false) {
            errorResult.value = Result.Failure(MivaroException(2, ""))
            return
        }
        // Loading is posted before the first emission, and then each Result from the repository
        // flow replaces it.
        viewModelScope.launch {
            val countryCode = phoneCodeCountry.value!!.code
            repository.register(phone, codeValue, codeKey, countryCode)
                .onStart {
                    errorResult.setValue(Result.Loading)
                }
                .collect {
                    errorResult.setValue(it)
                }
        }
    }

    /**
     * 发送验证码
     */
    fun requestSmsCode(phone: String, lang: String) {
        // reset
        codeError.value = ERROR_IDLE

        // 校验手机号码
        val phoneError = validatePhone(phone)
        if (phoneError || phoneCodeCountry.value == null) {
            return
        }
        viewModelScope.launch {
            val countryCode = phoneCodeCountry.value!!.code
            repository.requestSmsCode(phone, countryCode, lang)
                .onStart {
                    smsCodeResult.setValue(Result.Loading)
                }
                .collect {
                    // A Success marks the code as sent and, when it has data, stores codeKey and
                    // starts the countdown; the result is posted only after these steps, so
                    // observers see the updated state.
                    if (it is Result.Success) {
                        agreed.setValue(true)
                        it.data?.let { data -> onSmsCodeReceived(data) }
                    }
                    smsCodeResult.setValue(it)
                }
        }
    }

    /**
     * Setting phone or verificationCode triggers the matching submitEnabled and sendCodeEnabled
     * sources in init.
     */
    fun setPhone(phone: String) {
        this.phone.value = phone
    }

    fun setVerificationCode(verificationCode: String) {
        this.verificationCode.value = verificationCode
    }

    /**
     * Example with interval 60: the timer takes 61 ticks (0 to 60), and the map turns them into 60
     * down to 0, so countdown shows 59 down to -1. Completion then sets -1 again, which re-enables
     * sendCodeEnabled. The first tick fires at once and replaces the value set on subscribe.
     */
    protected fun onSmsCodeReceived(smsCodeRes: SmsCodeRes) {
        codeKey = smsCodeRes.codeKey
        //请求验证码后，开启倒计时
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .take(smsCodeRes.interval + 1)
            .map { smsCodeRes.interval - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { countdown.value = 60 }
            .subscribe({
                // observeOn(mainThread) is what allows setValue here, because LiveData.setValue
                // throws when called off the main thread.
                countdown.value = it.toInt() - 1
            }, { error -> ignoreError(error) }) { countdown.setValue(-1) }
    }

    private fun ignoreError(error: Throwable) {

    }

    /**
     * Disposing the timer stops it from writing to countdown once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        //界面销毁时 取消订阅
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
    }

    protected var countdownDisposable: Disposable? = null
    fun togglePrivacyAgreed() {
        // A null value counts as unticked, so the first toggle sets it to true.
        privacyAgreed.value = privacyAgreed.value != true
    }

    /**
     * Posts the same failure that register uses for missing consent and returns false; it returns
     * true when the value is true or null.
     */
    fun checkPrivacyAgreed(): Boolean {
        if (privacyAgreed.value == false) {
            errorResultLiveData.setValue(Result.Failure(MivaroException(2, "")))
            return false
        }
        return true
    }

    /**
     * Returns true when the phone is invalid. An empty phone posts ERROR_EMPTY, and a number
     * rejected for the selected country posts ERROR_FORMAT.
     */
    fun validatePhone(phone: String): Boolean {
        // 校验手机号码
        if (phone.isEmpty()) {
            phoneError.value = ERROR_EMPTY
            return true
        }
        // With no country selected the format check is skipped and the phone counts as valid;
        // register and requestSmsCode then stop before they read phoneCodeCountry.value!!.
        if (phoneCodeCountry.value == null) {
            return false
        }
        if (!ValidateUtils.isPhoneValid(phone, phoneCodeCountry.value!!.countryCode)) {
            phoneError.value = ERROR_FORMAT
            return true
        }
        return false
    }

    /**
     * Codes posted to phoneError and codeError.
     */
    companion object {
        const val ERROR_IDLE = 0
        const val ERROR_EMPTY = 1
        const val ERROR_FORMAT = 2
    }

    /**
     * Each addSource block recomputes its flag from the emitted value plus the current values of
     * the other inputs, so the result is the same whichever input changed last.
     */
    init {
        repository = RegisterRepository()

        sendCodeEnabled.addSource(phone) {
            sendCodeEnabled.value =
                !it.isNullOrEmpty() && phoneCodeCountry.value != null && ValidateUtils.isPhoneValid(
                    it, phoneCodeCountry.value!!.countryCode
                ) && countdownState.value == -1
        }

        // Fires on every countdown change, so sending turns back on once the countdown reaches -1.
        sendCodeEnabled.addSource(countdownState) {
            sendCodeEnabled.setValue(
                it == -1 && phoneCodeCountry.value != null
                        && !phone.value.isNullOrEmpty()
                        && ValidateUtils.isPhoneValid(phone.value, phoneCodeCountry.value!!.countryCode)
            )
        }

        // This source reads the country from the emitted value, so it assumes phoneCodeCountry never
        // emits null.
        sendCodeEnabled.addSource(phoneCodeCountry) {
            sendCodeEnabled.setValue(
                !phone.value.isNullOrEmpty() && ValidateUtils.isPhoneValid(
                    phone.value, it.countryCode
                ) && countdownState.value == -1
            )
        }

        submitEnabled.addSource(phone) {
            submitEnabled.setValue(
                it.length > 0 && phoneCodeCountry.value != null && ValidateUtils.isPhoneValid(
                    it, phoneCodeCountry.value!!.countryCode
                ) && !verificationCode.value.isNullOrEmpty() && agreed.value == true && privacyAgreed.value == true
            )
        }
        submitEnabled.addSource(verificationCode) {
            submitEnabled.setValue(
                it.length > 0
                        && phoneCodeCountry.value != null
                        && !phone.value.isNullOrEmpty()
                        && ValidateUtils.isPhoneValid(phone.value, phoneCodeCountry.value!!.countryCode)
                        && agreed.value == true && privacyAgreed.value == true
            )
        }
        // agreed becomes true only after a Success from requestSmsCode, so submit cannot be
        // enabled before a code has been sent.
        submitEnabled.addSource(agreed) {
            submitEnabled.setValue(
                it
                        && phoneCodeCountry.value != null
                        && !phone.value.isNullOrEmpty()
                        && ValidateUtils.isPhoneValid(phone.value, phoneCodeCountry.value!!.countryCode)
                        && !verificationCode.value.isNullOrEmpty() && privacyAgreed.value == true
            )
        }
        submitEnabled.addSource(privacyAgreed) {
            submitEnabled.setValue(
                it
                        && agreed.value == true && !verificationCode.value.isNullOrEmpty()
                        && phoneCodeCountry.value != null
                        && !phone.value.isNullOrEmpty()
                        && ValidateUtils.isPhoneValid(phone.value, phoneCodeCountry.value!!.countryCode)
            )
        }
        submitEnabled.addSource(phoneCodeCountry) {
            submitEnabled.setValue(
                !phone.value.isNullOrEmpty() && ValidateUtils.isPhoneValid(
                    phone.value,
                    it.countryCode
                ) && !verificationCode.value.isNullOrEmpty() && agreed.value == true && privacyAgreed.value == true
            )
        }
    }
}

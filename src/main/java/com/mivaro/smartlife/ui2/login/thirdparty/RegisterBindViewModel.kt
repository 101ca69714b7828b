/*
 * Holds the state of a screen that links a social sign-in to an account, either by phone with an
 * SMS code or by email with a password. Text inputs are pushed into private LiveData fields, and
 * MediatorLiveData objects recompute phoneFormValid, emailFormValid and submitEnabled whenever any
 * of their sources change. Requesting a code runs a repository flow whose success, handled by
 * SmsCodeResultCollector, stores codeKey, sets agreed and starts a per-second countdown; binding
 * by phone needs that codeKey first. Each request publishes Loading first, then forwards its
 * results through a collector into oauthResult or smsResult.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.data.repository.RegisterRepository
import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.entry.SmsCodeRes
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils
import android.text.TextUtils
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
import java.util.concurrent.TimeUnit

class RegisterBindViewModel : SelectCountryWrapperViewModel() {

    /**
     * Values written to accountType; onAccountChanged assigns TYPE_EMPTY, TYPE_PHONE or
     * TYPE_EMAIL.
     */
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_PHONE = 1
        const val TYPE_EMAIL = 2
        const val TYPE_UNKNOWN = 3
    }

    /**
     * Subscription of the countdown, replaced on each startCountdown call.
     */
    protected var disposable: Disposable? = null
    private val repository = RegisterRepository()

    // 登录类型（手机号/邮箱）
    val accountType = MutableLiveData(TYPE_EMPTY)
    /**
     * True when the number is valid for the selected country, a code has been entered and agreed
     * is true; fed by the sources added in initPhoneFormValidity.
     */
    val phoneFormValid = MediatorLiveData<Boolean>()
    /**
     * True when the account is a well-formed email, the password passes ValidateUtils and the
     * confirmation is non-empty; whether the two passwords match is checked only in
     * registerWithEmail.
     */
    val emailFormValid = MediatorLiveData<Boolean>()
    // 账号
    private val account = UnPeekLiveData<String>()
    /**
     * Also exposed as oauthResult, the same object, which is how the collectors write results into
     * it.
     */
    private val oauthResultSource = UnPeekLiveData<Result<OAuthBean>>()
    val oauthResult: UnPeekLiveData<Result<OAuthBean>> = oauthResultSource
    // 邮箱
    val emailError = UnPeekLiveData<Int>()

    // 密码
    val passwordError = UnPeekLiveData<Int>()

    // 确认密码
    val confirmPasswordError = UnPeekLiveData<Int>()
    private val password = UnPeekLiveData<String>()
    private val confirmPassword = UnPeekLiveData<String>()
    /**
     * True when the account is a valid number for the selected country and countdown is -1,
     * meaning no countdown is running.
     */
    val submitEnabled = MediatorLiveData<Boolean>()
    // 验证码发送成功后置为 true
    internal var agreed = MutableLiveData<Boolean>(false)
    // 获取验证码倒计时
    protected val countdown = MutableLiveData(-1)
    val countdownLive = countdown
    // 手机号
    val phoneError = UnPeekLiveData<Int>()
    // 验证码
    val codeError = UnPeekLiveData<Int>()
    protected val smsResultSource = UnPeekLiveData<Result<SmsCodeRes>>()
    val smsResult: UnPeekLiveData<Result<SmsCodeRes>> = smsResultSource
    protected val verificationCode = UnPeekLiveData<String>()
    /**
     * Stored by startCountdown from a successfully sent code; while it is empty,
     * bindPhoneWithSocialCode publishes an error with code 1 instead of sending a request.
     */
    var codeKey = ""

    /**
     * Each source lambda recomputes the whole condition from its new value plus the current values
     * of the other fields, so the result is the same whichever input changed last.
     */
    init {
        submitEnabled.addSource(account) {
            updateSubmitOnPhone(
                it
            )
        }
        submitEnabled.addSource(countdownLive) { updateSubmitOnCountdown(it) }
        submitEnabled.addSource(countryCodeLiveData) {
            updateSubmitOnCountry(
                it
            )
        }

        initPhoneFormValidity()
        initEmailFormValidity()
    }

    private fun updateEmailFormOnEmail(it: String) {
        val result =
            !TextUtils.isEmpty(it) && ValidateUtils.isEmail(it)
                    && ValidateUtils.isValidPassword(password.value)
                    && !confirmPassword.value.isNullOrEmpty()
        emailFormValid.value = result
    }

    private fun updateEmailFormOnPassword(it: String) {
        val result =
            !TextUtils.isEmpty(it) && ValidateUtils.isValidPassword(password.value)
                    && !account.value.isNullOrEmpty() && ValidateUtils.isEmail(account.value)
                    && !confirmPassword.value.isNullOrEmpty()

        emailFormValid.value = result
    }

    private fun updateEmailFormOnConfirm(it: String) {
        val result =
            !TextUtils.isEmpty(it) && !account.value.isNullOrEmpty() && ValidateUtils.isEmail(account.value)
                    && !password.value.isNullOrEmpty() && ValidateUtils.isValidPassword(password.value)
        emailFormValid.value = result
    }

    /**
     * Same condition as the other updatePhoneForm methods, taking the changed value from the
     * argument: valid number for the country, non-empty code and agreed == true.
     */
    private fun updatePhoneFormOnPhone(it: String) {
        val result =
            !TextUtils.isEmpty(it) && countryCodeLiveData.value != null
                    && ValidateUtils.isPhoneValid(it, countryCodeLiveData.value!!.countryCode)
                    && !verificationCode.value.isNullOrEmpty() && agreed.value == true
        phoneFormValid.value = result
    }

    private fun updatePhoneFormOnCode(it: String) {
        val result =
            !TextUtils.isEmpty(it)
                    && countryCodeLiveData.value != null && !account.value.isNullOrEmpty()
                    && ValidateUtils.isPhoneValid(account.value, countryCodeLiveData.value!!.countryCode)
                    && agreed.value == true
        phoneFormValid.value = result
    }

    private fun updatePhoneFormOnAgreed(it: Boolean) {
        val result =
            it
                    && countryCodeLiveData.value != null
                    && !account.value.isNullOrEmpty()
                    && ValidateUtils.isPhoneValid(account.value, countryCodeLiveData.value!!.countryCode)
                    && !verificationCode.value.isNullOrEmpty()

        phoneFormValid.value = result
    }

    private fun updatePhoneFormOnCountry(it: CountryBean) {
        val result =
            !account.value.isNullOrEmpty()
                    && ValidateUtils.isPhoneValid(account.value, it.countryCode)
                    && !verificationCode.value.isNullOrEmpty()
                    && agreed.value == true

        phoneFormValid.value = result
    }

    /**
     * A null countdown keeps the button disabled, as does any value other than -1.
     */
    private fun updateSubmitOnPhone(it: String?) {
        submitEnabled.value =
            (!it.isNullOrEmpty() && (countryLiveData.value != null
                    && ValidateUtils.isPhoneValid(it, countryCodeLiveData.value!!.countryCode))
                    && countdownLive.value != null && countdownLive.value!! == -1)
    }

    /**
     * When a countdown finishes and the value returns to -1, this re-enables submit, provided the
     * stored account still validates for the current country.
     */
    private fun updateSubmitOnCountdown(it: Int?) {
        submitEnabled.value =
            (it != null && it == -1 && !account.value.isNullOrEmpty() && countryCodeLiveData.value != null
                    && ValidateUtils.isPhoneValid(account.value, countryCodeLiveData.value!!.countryCode))
    }

    private fun updateSubmitOnCountry(it: CountryBean) {
        submitEnabled.value =
            (account.value != null
                    && ValidateUtils.isPhoneValid(account.value, it.countryCode)
                    && countdownLive.value == -1)
    }

    /**
     * The account source is shared with phoneFormValid and submitEnabled, so one account edit
     * updates all three mediators.
     */
    fun initEmailFormValidity() {
        emailFormValid.addSource(account) {
            updateEmailFormOnEmail(it)
        }
        emailFormValid.addSource(password) {
            updateEmailFormOnPassword(it)
        }

        emailFormValid.addSource(confirmPassword) {
            updateEmailFormOnConfirm(it)
        }
    }

    fun initPhoneFormValidity() {
        phoneFormValid.addSource(account) { updatePhoneFormOnPhone(it) }
        phoneFormValid.addSource(verificationCode) { updatePhoneFormOnCode(it) }
        phoneFormValid.addSource(agreed) { updatePhoneFormOnAgreed(it) }
        phoneFormValid.addSource(countryCodeLiveData) { updatePhoneFormOnCountry(it) }
    }

    /**
     * Resets phone and code errors, validates the input in order, and stops at the first failure
     * before sending the social SMS registration.
     */
    fun bindPhoneWithSocialCode(
        phone: String,
        codeValue: String,
        loginType: String?,
        accessToken: String?,
        language: String
    ) {
        phoneError.value = 0
        codeError.value = 0
        if (validatePhone(phone)) {
            return
        }
        if (codeValue.isEmpty()) {
            codeError.value = 1
            return
        }

        // codeKey only comes from a successful sendSocialSmsCode, so that request must succeed
        // before binding.
        if (codeKey.isEmpty()) {
            oauthResultSource.value = Result.Error(MivaroException(1, ""))
            return
        }
        // A null loginType or accessToken is sent as an empty string; "country" and "phone_code"
        // take the countryCode and code fields of the selected country.
        val map = HashMap<String, String>().apply {
            put("grant_type", "socialsms")
            put("source", loginType ?: "")
            put("scope", "all")
            put("socialUUid", accessToken ?: "")
            put("lang", language)
            put("country", countryCodeLiveData.value!!.countryCode) // 国家码
            put("regType", "register")
            put("phone", phone)// 手机号
            put("phone_code", countryCodeLiveData.value!!.code)
        }


        // onStart publishes Loading before the repository emits anything; each later emission
        // reaches oauthResult through BindPhoneResultCollector.
        viewModelScope.launch {
            repository.registerBySocialSms(codeKey, codeValue, map)
                .onStart {
                    oauthResultSource.value = Result.Loading
                }
                .collect(BindPhoneResultCollector(this@RegisterBindViewModel))
        }
    }

    /**
     * No request is made if the phone fails validation or no country is selected; on success the
     * collector sets agreed and starts the countdown.
     */
    fun sendSocialSmsCode(
        phone: String, socialUUid: String?,
        source: String?, lang: String
    ) {
        codeError.value = 0
        if (validatePhone(phone) || countryCodeLiveData.value == null) {
            return
        }

        viewModelScope.launch {
            repository.getSocialSmsCode(
                phone,
                countryCodeLiveData.value!!.code,
                socialUUid,
                source,
                lang
            )
                .onStart {
                    smsResultSource.value = Result.Loading
                }
                .collect(SmsCodeResultCollector(this@RegisterBindViewModel))
        }
    }

    /**
     * Storing the account triggers every mediator watching it; then an empty string gives
     * TYPE_EMPTY, a string ValidateUtils accepts as a phone number gives TYPE_PHONE, and anything
     * else gives TYPE_EMAIL.
     */
    fun onAccountChanged(account: String) {
        this.account.value = account
        if (account.isEmpty()) {
            accountType.value = TYPE_EMPTY
        } else {
            accountType.value = if (ValidateUtils.isPhoneNumber(account)) {
                TYPE_PHONE
            } else { // 默认邮箱
                TYPE_EMAIL
            }
        }
    }

    fun setVerificationCode(verificationCode: String) {
        this.verificationCode.value = verificationCode
    }

    fun setPassword(password: String) {
        this.password.value = password
    }

    fun setConfirmPassword(confirmPassword: String) {
        this.confirmPassword.value = confirmPassword

    }

    /**
     * Returns true when the phone is rejected and sets phoneError to 1 for empty or 2 for a number
     * invalid for the selected country; with no country selected it returns false without checking
     * the format.
     */
    fun validatePhone(phone: String): Boolean {
        return when {
            phone.isEmpty() -> {
                phoneError.value = 1
                true
            }

            countryCodeLiveData.value == null -> {
                false
            }

            !ValidateUtils.isPhoneValid(
                phone,
                countryCodeLiveData.value!!.countryCode
            ) -> {
                phoneError.value = 2
                true
            }

            else -> false
        }
    }

    /**
     * Returns true on failure and sets emailError to 1 for empty, 2 for longer than 45 characters,
     * or 3 for not an email; a 46-character address stops at 2 before the format check.
     */
    fun validateEmail(email: String): Boolean {
        return when {
            email.isEmpty() -> {
                emailError.value = 1
                true
            }

            email.length > 45 -> {
                emailError.value = 2
                true
            }

            !ValidateUtils.isEmail(
                email
            ) -> {
                emailError.value = 3
                true
            }

            else -> false
        }
    }

    /**
     * Returns true on failure; passwordError becomes 1 when the password is empty and 3 when
     * ValidateUtils rejects it.
     */
    fun validatePassword(password: String): Boolean {
        return when {
            password.isEmpty() -> {
                passwordError.value = 1
                true
            }

            !ValidateUtils.isValidPassword(
                password
            ) -> {
                passwordError.value = 3
                true
            }

            else -> false
        }
    }

    /**
     * All three error fields are reset to 0, then the checks stop at the first failure; differing
     * passwords publish an error result with code 2 to oauthResult, and a missing country returns
     * without any signal.
     */
    fun registerWithEmail(
        email: String,
        password: String,
        confirmPassword: String,
        language: String,
        socialUUid: String?,
        source: String?
    ) {
        emailError.value = 0
        passwordError.value = 0
        confirmPasswordError.value = 0
        if (validateEmail(email)) {
            return
        }
        if (validatePassword(password)) {
            return
        }
        if (confirmPassword.isEmpty()) {
            confirmPasswordError.value = 1
            return
        }

        if (!TextUtils.equals(password, confirmPassword)) {
            oauthResultSource.value =
                Result.Error(MivaroException(2, ""))
            return
        }
        if(countryCodeLiveData.value == null) {
            return
        }

        // Loading is published on start, then results reach oauthResult through
        // EmailRegisterResultCollector.
        viewModelScope.launch {
            repository.registerBySocialEmail(
                email,
                password,
                confirmPassword,
                countryCodeLiveData.value!!.countryCode,
                language,
                socialUUid,
                source
            ).onStart {
                oauthResultSource.value =
                    Result.Loading
            }
                .collect(EmailRegisterResultCollector(this@RegisterBindViewModel))

        }

    }

    /**
     * Interval emits 0, 1, 2, … once a second, starting at once; take(interval + 1) and the map
     * turn these into interval down to 0, and each one is stored minus one. With interval 60 the
     * value is 60 on subscribe, then 59 down to -1, and completion sets -1 again, which lets
     * submitEnabled turn true.
     */
    internal fun startCountdown(
        smsCodeRes: SmsCodeRes
    ) {
        codeKey = smsCodeRes.codeKey
        disposable = Flowable.interval(
            0,
            1,
            TimeUnit.SECONDS
        ) //每秒一次
            .take(smsCodeRes.interval + 1)
            .map {
                smsCodeRes.interval - it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // 开始
                   countdown.setValue(60)
            }
            .subscribe(
                { // 进行
                    countdown.setValue((it - 1).toInt())
                },
                {
                    // 异常error
                },
                {
                    // 完成
                    countdown.setValue(-1)
                }
            )
    }


}

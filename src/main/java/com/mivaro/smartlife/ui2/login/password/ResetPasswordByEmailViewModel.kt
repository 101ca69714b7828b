/*
 * Backs an email-based password reset screen: it keeps the typed email and code, works out whether
 * the send-code and submit buttons are enabled, and calls AccountRepository flows to send and
 * verify a code. The UI feeds input through setEmail and setVerificationCode, and MediatorLiveData
 * recomputes both button states from those inputs, the countdown and agreementChecked. A
 * successful sendCode sets agreementChecked, stores codeKey and starts a ticking countdown that
 * blocks resending. verifyCode only reaches the server once a codeKey exists, so it depends on an
 * earlier successful send. Validation failures are posted as integer codes from the companion
 * object.
 */
package com.mivaro.smartlife.ui2.login.password

import android.dreame.module.data.Result
import android.dreame.module.data.repository.AccountRepository
import android.dreame.module.data.entry.SmsCodeRes
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * 邮箱重置登录密码 ViewModel。
 *
 * 输入合法邮箱后可发送验证码，倒计时结束前不可重复获取；再用邮箱 + 验证码完成校验。
 */
class ResetPasswordByEmailViewModel : ViewModel() {

    private val repository = AccountRepository()
    /**
     * Holds the running countdown subscription so onCleared can dispose it; each successful send
     * assigns a new one.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * 提交按钮可用状态：邮箱有效、验证码非空、验证码已成功发送。
     */
    private val submitEnabled = MediatorLiveData<Boolean>()
    val submitEnabledState: MediatorLiveData<Boolean> get() = submitEnabled

    /**
     * 获取验证码按钮可用状态：邮箱有效且不在 60 秒倒计时中。
     */
    private val sendCodeEnabled = MediatorLiveData<Boolean>()
    val sendCodeEnabledState: MediatorLiveData<Boolean> get() = sendCodeEnabled

    /**
     * 验证码是否已成功发送。
     */
    private val agreementChecked = MutableLiveData(false)

    /**
     * 验证码倒计时秒数；-1 表示未处于倒计时，可重新发送。
     */
    private val countdownSeconds = MutableLiveData(-1)
    val countdown: MutableLiveData<Int> get() = countdownSeconds

    /**
     * 邮箱校验错误码：1-为空，2-超过 45 字符，3-格式非法。
     */
    private val emailError = UnPeekLiveData<Int>()
    val emailErrorState: UnPeekLiveData<Int> get() = emailError

    /**
     * 验证码校验错误码：1-为空。
     */
    private val codeError = UnPeekLiveData<Int>()
    val codeErrorState: UnPeekLiveData<Int> get() = codeError

    /**
     * 发送邮箱验证码的接口结果，成功后写入 codeKey 并启动倒计时。
     */
    private val sendCodeResult = UnPeekLiveData<Result<SmsCodeRes?>>()
    val sendCodeState: UnPeekLiveData<Result<SmsCodeRes?>> get() = sendCodeResult

    /**
     * 校验邮箱验证码的接口结果。
     */
    private val resetResult = UnPeekLiveData<Result<Any?>>()
    val result: UnPeekLiveData<Result<Any?>> get() = resetResult

    /**
     * 当前输入的重置邮箱。
     */
    private val email = UnPeekLiveData<String>()

    /**
     * 当前输入的验证码。
     */
    private val verificationCode = UnPeekLiveData<String>()

    /**
     * 验证码校验凭证，由发送验证码接口返回。
     */
    var codeKey: String = ""

    /**
     * Each mediator recomputes its full condition whenever any single source changes, reading the
     * other sources' current values; email and verificationCode are null until first set, so both
     * buttons stay disabled until input arrives.
     */
    init {
        sendCodeEnabled.addSource(email) { updateSendEnabledFromEmail(it) }
        sendCodeEnabled.addSource(countdownSeconds) { updateSendEnabledFromCountdown(it) }

        submitEnabled.addSource(email) { updateSubmitEnabledFromEmail(it) }
        submitEnabled.addSource(verificationCode) { updateSubmitEnabledFromCode(it) }
        submitEnabled.addSource(agreementChecked) { updateSubmitEnabledFromAgreement(it) }
    }

    /**
     * 请求后台发送邮箱验证码，并按成功结果创建 1 分钟倒计时。
     */
    fun sendCode(email: String, lang: String) {
        // validateEmail returns true on bad input after posting the matching error code, so no
        // request is made.
        if (validateEmail(email)) return

        viewModelScope.launch {
            repository.sendEmailCode(email, lang)
                .onStart { sendCodeResult.value = Result.Loading }
                .collect { result ->
                    if (result is Result.Success) {
                        // Marks the code as sent, which is one of the three conditions for
                        // enabling submit.
                        agreementChecked.value = true
                        // A success carrying null data sets no codeKey and starts no countdown.
                        result.data?.let { startCountdown(it) }
                    }
                    // Posted after codeKey and agreementChecked are updated, so observers reacting
                    // to success already see them set.
                    sendCodeResult.value = result
                }
        }
    }

    /**
     * 提交邮箱与验证码进行校验。
     */
    fun verifyCode(email: String, codeValue: String) {
        // Both errors are reset first so an error code from an earlier attempt does not linger
        // once this input passes.
        emailError.value = NONE
        codeError.value = NONE
        if (validateEmail(email)) return

        if (codeValue.isEmpty()) {
            codeError.value = EMPTY
            return
        }
        // An empty codeKey means no send has succeeded yet, so a failure is reported without
        // calling the server.
        if (codeKey.isEmpty()) {
            resetResult.value = Result.Failure(MivaroException(1, ""))
            return
        }

        viewModelScope.launch {
            repository.verifyEmailCode(codeKey, codeValue, email)
                .onStart { resetResult.value = Result.Loading }
                .collect { resetResult.value = it }
        }
    }

    /**
     * 更新输入的邮箱。
     */
    fun setEmail(email: String) {
        this.email.value = email
    }

    /**
     * 更新输入的验证码。
     */
    fun setVerificationCode(verificationCode: String) {
        this.verificationCode.value = verificationCode
    }

    /**
     * 校验邮箱。
     *
     * @return true 表示邮箱非法并已写入对应错误码，false 表示可继续执行后续流程。
     */
    fun validateEmail(email: String): Boolean {
        // Checks run in order and the first failure wins: an empty string gets 1, and a
        // 50-character malformed address gets 2, not 3.
        if (email.isEmpty()) {
            emailError.value = EMPTY
            return true
        }
        if (email.length > MAX_EMAIL_LENGTH) {
            emailError.value = EXCEED_LENGTH
            return true
        }
        if (!ValidateUtils.isEmail(email)) {
            emailError.value = INVALID_FORMAT
            return true
        }
        return false
    }

    /**
     * 保存 codeKey 并开始 60 秒倒计时。
     */
    private fun startCountdown(codeRes: SmsCodeRes) {
        codeKey = codeRes.codeKey

        // interval emits 0..60 (61 ticks, the first at once), mapped to 60..0; doOnSubscribe shows
        // 60 before the first tick arrives.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .take(COUNTDOWN_SECONDS + 1)
            .map { COUNTDOWN_SECONDS - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { countdownSeconds.value = COUNTDOWN_SECONDS.toInt() }
            .subscribe({
                // The minus one makes the ticks show 59 down to -1, so the last tick already
                // reports the idle value.
                countdownSeconds.value = it.toInt() - 1
            }, {
                // 倒计时异常时忽略，保持当前按钮状态。
            }, {
                // Completion sets -1 again, which lets updateSendEnabledFromCountdown re-enable
                // sending if the email is still valid.
                countdownSeconds.value = -1
            })
    }

    private fun updateSendEnabledFromEmail(email: String?) {
        sendCodeEnabled.value = !email.isNullOrEmpty() &&
                ValidateUtils.isEmail(email) &&
                countdownSeconds.value == -1
    }

    private fun updateSendEnabledFromCountdown(sec: Int?) {
        sendCodeEnabled.value = sec == -1 &&
                !email.value.isNullOrEmpty() &&
                ValidateUtils.isEmail(email.value)
    }

    /**
     * All three submit updaters compute the same conjunction (valid email, non-empty code,
     * agreementChecked true) and differ only in which value arrives as the argument.
     */
    private fun updateSubmitEnabledFromEmail(email: String) {
        submitEnabled.value = email.isNotEmpty() &&
                ValidateUtils.isEmail(email) &&
                !verificationCode.value.isNullOrEmpty() &&
                agreementChecked.value == true
    }

    private fun updateSubmitEnabledFromCode(code: String) {
        submitEnabled.value = code.isNotEmpty() &&
                !email.value.isNullOrEmpty() &&
                ValidateUtils.isEmail(email.value) &&
                agreementChecked.value == true
    }

    private fun updateSubmitEnabledFromAgreement(agree: Boolean) {
        submitEnabled.value = agree &&
                !verificationCode.value.isNullOrEmpty() &&
                !email.value.isNullOrEmpty() &&
                ValidateUtils.isEmail(email.value)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so no ticks write to LiveData after the ViewModel is gone.
        countdownDisposable?.apply {
            if (!isDisposed) dispose()
        }
    }

    /**
     * The error codes are public so the UI can match the values it receives from emailErrorState
     * and codeErrorState.
     */
    companion object {
        /**
         * 无错误。
         */
        const val NONE = 0

        /**
         * 输入为空。
         */
        const val EMPTY = 1

        /**
         * 邮箱超过最大长度。
         */
        const val EXCEED_LENGTH = 2

        /**
         * 邮箱格式错误。
         */
        const val INVALID_FORMAT = 3

        /**
         * 邮箱最大长度。
         */
        private const val MAX_EMAIL_LENGTH = 45

        /**
         * 邮箱验证码发送倒计时，单位秒。
         */
        private const val COUNTDOWN_SECONDS = 60L
    }
}

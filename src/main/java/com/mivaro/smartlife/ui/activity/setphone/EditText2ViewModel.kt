/*
 * Holds the state of a phone number and SMS code form. The screen pushes text in through
 * inputPhone and inputCode and sets the agreement flags. Two MediatorLiveData values recompute
 * whether the submit and get-code buttons are enabled whenever an input, the country from the
 * parent view model, or the countdown changes. startSmsCountdown stores the code key and ticks
 * countdown once per second on the main thread. submitPhoneAndCode checks the fields in order and
 * posts the outcome to the error codes or verifyResult.
 */
package com.mivaro.smartlife.ui.activity.setphone

import android.dreame.module.bean.SMSCodeBean
import android.dreame.module.data.Result
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.mivaro.smartlife.ui2.login.SelectCountryWrapperViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class EditText2ViewModel : SelectCountryWrapperViewModel() {

    /**
     * These are the values written to phoneErrorCode and codeErrorCode; ERROR_NONE is set at the
     * start of each submit to clear earlier errors.
     */
    companion object {
        const val ERROR_NONE = 0
        const val ERROR_EMPTY = 1
        const val ERROR_MISMATCH = 2
    }

    /**
     * Holds the key from the last SMS code response and stays empty until startSmsCountdown runs;
     * submitPhoneAndCode posts a failure while it is empty.
     */
    var codeKey = ""

    private var countdownDisposable: Disposable? = null

    protected val _verifyResult = UnPeekLiveData<Result<Boolean>>()
    val verifyResult: UnPeekLiveData<Result<Boolean>> = _verifyResult

    val phoneErrorCode = UnPeekLiveData<Int>()
    val codeErrorCode = UnPeekLiveData<Int>()
    protected val phoneInput = UnPeekLiveData<String>()
    protected val codeInput = UnPeekLiveData<String>()
    val agreementChecked = MutableLiveData(false)
    /**
     * In this class only acceptAgreement sets this, so submit stays disabled until that has been
     * called, even if agreementChecked is toggled on.
     */
    protected var privacyAccepted = UnPeekLiveData<Boolean>()

    // Enabled when the phone matches the country, a code is entered and the agreement is accepted
    val submitEnabled = MediatorLiveData<Boolean>().apply {
        // Each source repeats the whole check and reads the other inputs' current values, because
        // a MediatorLiveData callback only receives the value of the source that changed.
        addSource(phoneInput) {
            value = it.isNotEmpty() && country.value != null &&
                    ValidateUtils.isPhoneValid(it, country.value!!.countryCode) &&
                    !codeInput.value.isNullOrEmpty() &&
                    privacyAccepted.value == true && agreementChecked.value == true
        }
        addSource(codeInput) {
            value = it.isNotEmpty() && country.value != null && !phoneInput.value.isNullOrEmpty() &&
                    ValidateUtils.isPhoneValid(phoneInput.value, country.value!!.countryCode) &&
                    privacyAccepted.value == true && agreementChecked.value == true
        }
        addSource(privacyAccepted) {
            // Unchecking a consent short-circuits to false without looking at the other inputs.
            if (!it) {
                value = false
                return@addSource
            }
            value = !codeInput.value.isNullOrEmpty() && country.value != null &&
                    !phoneInput.value.isNullOrEmpty() &&
                    ValidateUtils.isPhoneValid(phoneInput.value, country.value!!.countryCode) &&
                    agreementChecked.value == true
        }
        addSource(country) {
            value = privacyAccepted.value == true && !codeInput.value.isNullOrEmpty() &&
                    phoneInput.value.isNullOrEmpty().not() &&
                    ValidateUtils.isPhoneValid(phoneInput.value, it.countryCode) &&
                    agreementChecked.value == true
        }
        addSource(agreementChecked) {
            if (!it) {
                value = false
                return@addSource
            }
            value = !codeInput.value.isNullOrEmpty() && country.value != null &&
                    !phoneInput.value.isNullOrEmpty() &&
                    ValidateUtils.isPhoneValid(phoneInput.value, country.value!!.countryCode) &&
                    privacyAccepted.value == true
        }
    }
    /**
     * -1 means no countdown is running; any other value is the seconds left, and it keeps get-code
     * disabled.
     */
    private val _countdown = MutableLiveData<Int>(-1)
    val countdown = _countdown

    // Enabled when the phone matches the country and no countdown is running
    val getCodeEnabled = MediatorLiveData<Boolean>().apply {
        addSource(phoneInput) {
            value = !it.isNullOrEmpty() &&
                    country.value?.let { r -> ValidateUtils.isPhoneValid(it, r.countryCode) } ?: false &&
                    _countdown.value == -1
        }
        addSource(_countdown) {
            value = it == -1 && !phoneInput.value.isNullOrEmpty() && country.value?.let { r ->
                ValidateUtils.isPhoneValid(phoneInput.value, r.countryCode) } ?: false
        }
        addSource(country) {
            value = phoneInput.value != null &&
                    ValidateUtils.isPhoneValid(phoneInput.value, it.countryCode) &&
                    _countdown.value == -1
        }
    }

    /**
     * A null value counts as unchecked, so the first toggle checks the box.
     */
    fun toggleAgreement() {
        val isChecked = agreementChecked.value == true
        agreementChecked.value = !isChecked
    }

    fun inputPhone(phone: String) {
        phoneInput.value = phone
    }

    fun acceptAgreement() {
        agreementChecked.value = true
        privacyAccepted.value = true
    }

    fun inputCode(verificationCode: String) {
        codeInput.value = verificationCode
    }

    /**
     * Example with interval 60: interval emits 0 to 60 because take keeps 61 ticks, and map turns
     * these into 60 down to 0. Each tick stores one less, so countdown reads 59, 58 … 0, -1, and
     * completion sets -1 again, which re-enables get-code. doOnSubscribe shows 60 before the first
     * tick.
     */
    fun startSmsCountdown(smsCodeRes: SMSCodeBean) {
        this.codeKey = smsCodeRes.codeKey
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .take(smsCodeRes.interval + 1)
            .map { seconds -> smsCodeRes.interval - seconds }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _countdown.value = 60
            }.subscribe(this::onCountdownTick, this::ignoreError, this::onCountdownFinished)
    }

    private fun onCountdownTick(remaining: Long) {
        _countdown.value = remaining.toInt() - 1
    }

    private fun onCountdownFinished() {
        _countdown.value = -1
    }

    private fun ignoreError(t: Throwable) {}

    /**
     * Stops the timer so it no longer writes to countdown once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        countdownDisposable?.run { if (!isDisposed) dispose() }
    }

    /**
     * Posts a failure and returns false only when the checkbox is explicitly false; a null value
     * counts as agreed.
     */
    fun checkAgreed(): Boolean {
        if (agreementChecked.value == false) {
            _verifyResult.value =
                Result.Failure(MivaroException(3, ""))
            return false
        }
        return true
    }

    /**
     * Returns true when the caller should stop, and it sets an error code in every such case;
     * false means the number matched or no country is selected, and nothing is flagged. Example:
     * an empty string sets ERROR_EMPTY and returns true.
     */
    fun validatePhone(phone: String): Boolean {
        return when {
            phone.isEmpty() -> {
                phoneErrorCode.value = ERROR_EMPTY
                true
            }
            country.value == null -> {
                false
            }
            ValidateUtils.isPhoneValid(phone, country.value!!.countryCode) -> {
                false
            }
            else -> {
                phoneErrorCode.value = ERROR_MISMATCH
                true
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first problem: phone, code, code key, agreement,
     * then country. Only the first two report through the field error codes; the next two post a
     * failure on verifyResult.
     */
    fun submitPhoneAndCode(phone: String, code: String) {
        // Clears both field errors first, so an error from an earlier attempt does not stay
        // visible after a passing check.
        phoneErrorCode.value = ERROR_NONE
        codeErrorCode.value = ERROR_NONE
        if (validatePhone(phone)) {
            return
        } else if (code.isEmpty()) {
            codeErrorCode.value = ERROR_EMPTY
            return
        }

        if (codeKey.isEmpty()) {
            _verifyResult.value =
                Result.Failure(MivaroException(1, ""))
            return
        } else if (agreementChecked.value == false) {
            _verifyResult.value =
                Result.Failure(MivaroException(3, ""))
            return
        }

        // Returns without posting anything if no country is selected, a case validatePhone lets
        // through.
        country.value ?: return

        _verifyResult.value = Result.Success(true)
    }
}

/*
 * Holds the state of an email sign-up screen. The screen pushes field text through the setters,
 * and a mediator recomputes whether submitting is allowed whenever the email, password,
 * confirmation or agreement changes. register re-checks the fields in a fixed order and stops at
 * the first failure, reporting it either as a per-field error code or as a failed result. Once a
 * country is selected, it collects the repository flow into registerResult.
 */
package com.mivaro.smartlife.ui2.login.register

import android.dreame.module.data.Result
import android.dreame.module.data.repository.RegisterRepository
import android.dreame.module.bean.OAuthBean
import android.dreame.module.exception.MivaroException
import android.dreame.module.util.ValidateUtils
import android.text.TextUtils

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mivaro.smartlife.ui2.login.SelectCountryWrapperViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 邮箱注册 ViewModel。
 *
 * 复用 [SelectCountryWrapperViewModel] 的国家选择能力。
 */
class EmailRegisterViewModel : SelectCountryWrapperViewModel() {

    /**
     * Codes published through the three error LiveData; register first resets all three to
     * STATE_IDLE (0), so only the first failing check leaves a nonzero code.
     */
    companion object {
        const val STATE_IDLE = 0       // 初始空闲
        const val STATE_EMPTY = 1      // 为空
        const val STATE_TOO_LONG = 2   // 超出最大长度
        const val STATE_INVALID = 3    // 格式不合法
    }

    private val repository = RegisterRepository()

    private val _registerResult = UnPeekLiveData<Result<OAuthBean>>()
    val registerResult: UnPeekLiveData<Result<OAuthBean>> = _registerResult

    /** 邮箱校验结果：0=通过, 1=为空, 2=超长, 3=格式错误 */
    private val _emailError = UnPeekLiveData<Int>()
    val emailError: UnPeekLiveData<Int> get() = _emailError

    /** 密码校验结果 */
    private val _passwordError = UnPeekLiveData<Int>()
    val passwordError: UnPeekLiveData<Int> get() = _passwordError

    /** 确认密码校验结果 */
    private val _confirmPasswordError = UnPeekLiveData<Int>()
    val confirmPasswordError: UnPeekLiveData<Int> get() = _confirmPasswordError

    private val email = UnPeekLiveData<String>()

    private val password = UnPeekLiveData<String>()

    private val confirmPassword = UnPeekLiveData<String>()

    private val _agreed = MutableLiveData(false)
    val agreed: MutableLiveData<Boolean> get() = _agreed

    private val _canSubmit = MediatorLiveData<Boolean>().apply {
        addSource(email) { value = it.isNotEmpty() && ValidateUtils.isEmail(it) && ValidateUtils.isValidPassword(password.value) && !confirmPassword.value.isNullOrEmpty() && agreed.value == true }
        addSource(password) { value = it.isNotEmpty() && ValidateUtils.isValidPassword(password.value) && !email.value.isNullOrEmpty() && ValidateUtils.isEmail(email.value) && !confirmPassword.value.isNullOrEmpty() && agreed.value == true  }
        addSource(confirmPassword) { value = it.isNotEmpty() && !email.value.isNullOrEmpty() && ValidateUtils.isEmail(email.value) && !password.value.isNullOrEmpty() && ValidateUtils.isValidPassword(password.value) && agreed.value == true }
        addSource(_agreed) { value = it && !email.value.isNullOrEmpty() && ValidateUtils.isEmail(email.value) && !password.value.isNullOrEmpty() && ValidateUtils.isValidPassword(password.value) && !confirmPassword.value.isNullOrEmpty() }
    }
    val canSubmit: MediatorLiveData<Boolean> get() = _canSubmit

    fun toggleAgreed() {
        // A null value counts as not agreed, so toggling from null yields true.
        _agreed.value = _agreed.value != true
    }

    fun setConfirmPassword(confirmPassword: String) {
        this.confirmPassword.value = confirmPassword
    }

    fun setEmail(email: String) {
        this.email.value = email
    }

    fun setPassword(password: String) {
        this.password.value = password
    }

    /**
     * 检查是否已同意协议。
     * 若未同意，发出失败结果并返回 false。
     *
     * @return 已同意返回 true，否则返回 false
     */
    fun ensureAgreed(): Boolean {
        // Only an explicit false fails; a null value passes. Failure code 2 is the same one that
        // register emits for a missing agreement.
        return if (_agreed.value == false) {
            _registerResult.value = Result.Failure(MivaroException(2, ""))
            false
        } else {
            true
        }
    }

    /**
     * 校验邮箱，不合法时更新 emailError。
     *
     * @return 不合法返回 true，否则返回 false
     */
    fun validateEmail(email: String) : Boolean {
        // Checks run in order (empty, then more than 45 characters, then format), and the first
        // match sets its code. The return value means "has an error". A passing email leaves
        // emailError unchanged, which is why register clears it beforehand.
        if (email.isEmpty()) {
            _emailError.value = STATE_EMPTY
            return true
        } else if(email.length > 45) {
            _emailError.value = STATE_TOO_LONG
            return true
        } else if(!ValidateUtils.isEmail(email)) {
            _emailError.value = STATE_INVALID
            return true
        }
        return false
    }

    /**
     * 校验密码，不合法时更新 passwordError。
     *
     * @return 不合法返回 true，否则返回 false
     */
    fun validatePassword(password: String) : Boolean{
        // Unlike email, there is no length limit here; length rules, if any, come only from
        // ValidateUtils.isValidPassword.
        if (password.isEmpty()) {
            _passwordError.value = STATE_EMPTY
            return true
        }  else if(!ValidateUtils.isValidPassword(password)) {
            _passwordError.value = STATE_INVALID
            return true
        }
        return false
    }

    /**
     * 完整注册流程：校验 → 注册
     */
    fun register(email: String, password: String, confirmPassword: String, language: String) {
        // Clearing first removes errors left over from an earlier attempt, since the validators
        // only ever set codes and never reset them.
        _emailError.value = 0
        _passwordError.value = 0
        _confirmPasswordError.value = 0
        if(validateEmail(email)){
            return
        }

        if(validatePassword(password)){
            return
        }

        // 确认密码
        if (confirmPassword.isEmpty()) {
            _confirmPasswordError.value = STATE_EMPTY
            return
        } else if(!TextUtils.equals(password, confirmPassword)) {
            _registerResult.value =
                Result.Failure(MivaroException(1, ""))
            return
        } else if (_agreed.value == false) {
            _registerResult.value =
                Result.Failure(MivaroException(2, ""))
            return
        }
        // 取国家码
        countryLiveData.value ?: return
        viewModelScope.launch {
            repository.register(
                email, password, confirmPassword, countryLiveData.value!!.countryCode,
                language
            ).onStart { _registerResult.value = Result.Loading }
                .collect { _registerResult.value = it }
        }
    }

}

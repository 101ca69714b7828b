/*
 * Collects a new password and its confirmation after an account has been verified, then asks the
 * view model to reset the password and reacts to the outcome. initData reads the account, code key
 * and phone code from the launching Intent. The text listeners pass every edit to the view model,
 * which publishes error states, form validity and the reset result that the observers render. The
 * complete button uses hasPhoneCode, which is only set in initData, so initData must run before
 * that button can be clicked.
 */
package com.mivaro.smartlife.ui2.login.password

import android.content.Intent
import android.dreame.module.data.Result
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityNewPasswordBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity
import com.hjq.toast.ToastUtils

/**
 * Holds the Intent values between initData and the complete-button click, so the reset request
 * uses exactly what the previous screen passed in.
 */
class NewPasswordActivity : BaseActivity<ActivityNewPasswordBinding>() {

    private val viewModel: NewPasswordViewModel by viewModels()
    private var account: String? = null
    private var codeKey: String? = null
    private var phoneCode: String? = null
    private var hasPhoneCode: Boolean? = null

    override fun initData() {
        // If the Intent or an extra is absent, the matching field stays null and is passed to
        // resetPassword as null.
        account = intent?.getStringExtra("account")
        codeKey = intent?.getStringExtra("codeKey")
        phoneCode = intent?.getStringExtra("phoneCode")
        // Derived rather than read from the Intent: a missing extra or an empty string gives
        // false, and "1234" gives true.
        hasPhoneCode = !phoneCode.isNullOrEmpty()
    }

    override fun initListener() {
        // Sends every edit, with null mapped to an empty string, so the view model always
        // validates the field's current content.
        binding.etPwd.editText.addTextChangedListener(
            afterTextChanged = { editable ->
                viewModel.setPasswordInput(editable?.toString() ?: "")
            }
        )

        binding.etConfirmPwd.editText.addTextChangedListener(
            afterTextChanged = { editable ->
                viewModel.setConfirmInput(editable?.toString() ?: "")
            }
        )

        // Focusing the password field only shows the rule prompt; it does not clear or set an
        // error.
        binding.etPwd.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etPwd.setPrompt(getString(R.string.pwd_valid))
            }
        }

        binding.etConfirmPwd.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val password = binding.etPwd.text.toString()
                // When focus moves to the confirm field and the first password passes validation
                // (validatePassword answers true for an error), the first field's error is cleared.
                if (!viewModel.validatePassword(password)) {
                    binding.etPwd.clearError()
                }
            }
        }

        binding.imgBack.setOnShakeProofClickListener {
            finish()
        }

        // Reads both fields at click time, not from the view model's stored inputs.
        binding.tvComplete.setOnShakeProofClickListener {
            val password = binding.etPwd.text.toString()
            val confirmPassword = binding.etConfirmPwd.text.toString()
            viewModel.resetPassword(account, codeKey, password, confirmPassword, phoneCode, hasPhoneCode!!)
        }
    }

    override fun observeViewModel() {
        // The states are integers: 0 clears the error, 1 marks the field with empty text, and 2
        // shows the invalid-password message. Any other value leaves the field unchanged.
        viewModel.getPasswordError().observe(this) { errorState ->
            when (errorState) {
                0 -> binding.etPwd.clearError()
                1 -> binding.etPwd.setError("")
                2 -> binding.etPwd.setError(getString(R.string.pwd_invalid))
            }
        }

        // The confirm field only handles states 0 and 1, so it never shows a message here.
        viewModel.getConfirmError().observe(this) { errorState ->
            when (errorState) {
                0 -> binding.etConfirmPwd.clearError()
                1 -> binding.etConfirmPwd.setError("")
            }
        }

        // Only the background changes with validity; the click listener stays attached either way.
        viewModel.getFormValid().observe(this) { isValid ->
            binding.tvComplete.setBackgroundResource(
                if (isValid) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg
            )
        }

        viewModel.getAuthResultLiveData().observe(this) { result ->
            when (result) {
                is Result.Loading -> {
                    showLoading()
                }
                is Result.Success -> {
                    // Success shows a toast and opens the login screen.
                    hideLoading()
                    ToastUtils.show(getString(R.string.reset_password_success))
                    startActivity(Intent(this@NewPasswordActivity, AccountLoginActivity::class.java))
                }
                is Result.Failure -> {
                    hideLoading()
                    // Server error codes mapped to localized messages
                    when (result.exception.code) {
                        // Code 1 shows the password-mismatch message, unlike the other numeric
                        // codes below.
                        1 -> {
                            ToastUtils.show(getString(R.string.pwd_different))
                        }
                        11015 -> {
                            ToastUtils.show(getString(R.string.email_code_not_verify))
                        }
                        11005 -> {
                            ToastUtils.show(getString(R.string.sms_code_not_verify))
                        }
                        11006 -> {
                            ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                        }
                        30400 -> {
                            ToastUtils.show(getString(R.string.phone_not_registered))
                        }
                        30401 -> {
                            ToastUtils.show(getString(R.string.user_not_exist))
                        }
                        30918 -> {
                            ToastUtils.show(getString(R.string.reset_original_password_duplicate))
                        }
                        else -> {
                            ToastUtils.show(result.exception.message)
                        }
                    }
                }
                else -> hideLoading()
            }
        }
    }
}

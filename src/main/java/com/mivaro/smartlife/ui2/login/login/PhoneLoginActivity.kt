/*
 * Runs the SMS-code sign-in: the phone and code fields feed PhoneLoginViewModel, and the activity
 * renders its LiveData (calling-code label, agreement tick, send-code button state and countdown,
 * field errors, send and login results). The calling-code picker returns a CountryBean that
 * replaces only the view model's phoneCodeCountry, leaving the account country as it was. A code
 * request and a login each report through their own Result stream; a successful login replaces the
 * task with the main screen, and failure code 2 hands the phone, code key and both country codes
 * to the password step.
 */
package com.mivaro.smartlife.ui2.login.login

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.data.entry.SmsCodeRes
import android.dreame.module.manager.DeviceTokenProvider
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.hjq.toast.ToastUtils
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityPhoneLoginBinding
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.login.BaseThirdPartyLoginActivity
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.ui2.login.LoginActivity
import com.mivaro.smartlife.ui2.login.register.SetRegisterPasswordActivity

/**
 * Sign-in with an SMS code: the phone number (with its country's calling code), a code sent to
 * it, the terms. A number without an account goes on to set a password for the new account.
 */
class PhoneLoginActivity : BaseThirdPartyLoginActivity<ActivityPhoneLoginBinding>() {

    private val viewModel: PhoneLoginViewModel by viewModels()

    private val countryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                // Only a RESULT_OK result that carries a "country" extra changes anything, and
                // then only the calling-code country.
                it.data?.getParcelableExtra<CountryBean>("country")?.let { c -> viewModel.updatePhoneCodeCountry(c) }
            }
        }

    override fun initViews() {
        binding.promptPhone.editText.afterTextChanged { viewModel.setPhone(it) }
        binding.promptCode.editText.afterTextChanged { viewModel.setVerificationCode(it) }
    }

    override fun setupListeners() {
        binding.imgBack.setOnShakeProofClickListener { finish() }
        binding.ivCb.setOnShakeProofClickListener { viewModel.toggleAgreement() }
        // The number read at tap time goes through validatePhone, and the code request carries the
        // app's language from DeviceTokenProvider.
        binding.promptCode.rightButton.setOnShakeProofClickListener {
            val phone = binding.promptPhone.text.toString()
            if (!viewModel.validatePhone(phone)) {
                viewModel.sendSmsCode(phone, DeviceTokenProvider.getLanguage(this))
            }
        }
        binding.tvFragmentPhoneLoginConfirm.setOnShakeProofClickListener {
            viewModel.login(binding.promptPhone.text.toString(), binding.promptCode.text.toString())
        }
        // Finishes instead of opening the password sign-in, returning to whichever screen lies
        // beneath.
        binding.tvFragmentPhoneLoginAccountPwdLogin.setOnShakeProofClickListener { finish() }
        binding.tvFragmentPhoneLoginRegisterPrompt.setOnShakeProofClickListener {
            startActivity(LoginActivity.registerIntent(this))
        }
        binding.llCountry.setOnShakeProofClickListener {
            // The picker starts on the current calling-code country and is asked to show calling
            // codes.
            countryLauncher.launch(Intent(this, CountrySelectActivity::class.java)
                .putExtra("currentCountry", viewModel.phoneCodeCountry.value)
                .putExtra("showCountryCode", true))
        }
        with(binding.layoutThirdPart) {
            // Each provider starts only when ensureAgreed() returns true.
            llWechatLogin.setOnShakeProofClickListener { if (viewModel.ensureAgreed()) loginWithWeChat() }
            llGoogleLogin.setOnShakeProofClickListener { if (viewModel.ensureAgreed()) loginWithGoogle() }
            llFacebookLogin.setOnShakeProofClickListener { if (viewModel.ensureAgreed()) loginWithFacebook() }
        }
    }

    override fun observeViewModel() {
        viewModel.phoneCodeCountry.observe(this) {
            // The label is the phone_code text filled in with the country's calling code.
            binding.tvCountryName.text = getString(R.string.phone_code, it.code)
        }
        viewModel.agreedToTerms.observe(this) {
            binding.ivCb.setImageResource(if (it) R.drawable.ic_checked else R.drawable.ic_unchecked)
        }
        // The send-code button's enabled state follows the view model alone.
        viewModel.sendCodeEnabled.observe(this) { binding.promptCode.rightButton.isEnabled = it }
        viewModel.loginEnabled.observe(this) {
            binding.tvFragmentPhoneLoginConfirm.setBackgroundResource(
                if (it) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg
            )
        }
        viewModel.countdownSource.observe(this) {
            // A positive count shows as seconds, e.g. 42 becomes "42s"; 0 or below restores the
            // get-code text.
            binding.promptCode.rightButton.text = if (it > 0) "${it}s" else getString(R.string.get_sms_code)
        }
        viewModel.phoneError.observe(this) {
            // 0 clears the error, 1 marks the field with an empty message and 2 shows the
            // invalid-number text; any other value leaves the field as it is.
            when (it) {
                0 -> binding.promptPhone.clearError()
                1 -> binding.promptPhone.setError("")
                2 -> binding.promptPhone.setError(getString(R.string.mobile_invalid))
            }
        }
        // Any nonzero value marks the code field with an empty message; 0 clears it.
        viewModel.codeError.observe(this) { if (it != 0) binding.promptCode.setError("") else binding.promptCode.clearError() }
        viewModel.smsCodeResultOutput.observe(this, ::onSmsCodeResult)
        viewModel.loginResultOutput.observe(this) { result ->
            when (result) {
                is Result.Loading -> showLoading()
                is Result.Success -> {
                    hideLoading()
                    ToastUtils.show(getString(R.string.login_success))
                    // NEW_TASK with CLEAR_TASK removes every activity of the task, the sign-in
                    // screens included.
                    startActivity(Intent(this, MainActivity2::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                is Result.Failure -> {
                    hideLoading()
                    // Codes 1, 2, 3, 11000 and 11001 each pick their own step or text; any other
                    // code shows the server message, or the generic failure text when that message
                    // is null or empty.
                    when (result.error.code) {
                        // 2: the number has no account yet and its code checked out: set a password.
                        2 -> startActivity(Intent(this, SetRegisterPasswordActivity::class.java)
                            .putExtra("phone", binding.promptPhone.text.toString())
                            .putExtra("codeKey", viewModel.codeKey)
                            .putExtra("isUnregister", true)
                            .putExtra("phoneCode", viewModel.phoneCodeCountry.value?.code)
                            .putExtra("country", viewModel.country.value?.countryCode))
                        1 -> ToastUtils.show(getString(R.string.get_sms_code))
                        3 -> ToastUtils.show(getString(R.string.toast_please_agree_privacy_protocol))
                        11000 -> ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                        11001 -> ToastUtils.show(getString(R.string.sms_code_invalid))
                        else -> ToastUtils.show(result.error.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.login_failed))
                    }
                }
                is Result.Error -> hideLoading()
            }
        }
    }

    /**
     * Drives the code field through onCodeSending on Loading and onCodeSent on Success; Failure
     * shows the server message or the send-error text, and Error only hides the loading view.
     */
    private fun onSmsCodeResult(result: Result<SmsCodeRes>) {
        when (result) {
            is Result.Loading -> {
                showLoading()
                binding.promptCode.onCodeSending()
            }
            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.send_success))
                binding.promptCode.onCodeSent()
            }
            is Result.Failure -> {
                hideLoading()
                ToastUtils.show(result.error.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.send_sms_code_error))
            }
            is Result.Error -> hideLoading()
        }
    }
}

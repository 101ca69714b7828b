/*
 * Runs the email branch of password reset. Text watchers push the email and code fields into
 * ResetPasswordByEmailViewModel, and click handlers ask it to send or verify a code. The view
 * model answers through LiveData that observeViewModel renders: a countdown label, button states,
 * per-field error codes, and Loading, Success or Failure results for both requests. A verified
 * code opens NewPasswordActivity with the typed email and the view model's codeKey, so codeKey
 * must be set by the time result reports Success. A link switches to the phone-based reset screen.
 */
package com.mivaro.smartlife.ui2.login.password

import android.content.Intent
import android.dreame.module.data.Result
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.ViewUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.mivaro.smartlife.R
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils

class ResetPasswordByEmailActivity :
    com.mivaro.smartlife.ui2.base.BaseActivity<com.mivaro.smartlife.databinding.ActivityResetPswEmailBinding>() {

    /**
     * Created lazily by viewModels() and scoped to this activity, so its LiveData keeps its values
     * across configuration changes; all access goes through getViewModel().
     */
    private val emailViewModel: ResetPasswordByEmailViewModel by viewModels()

    override fun initData() {

    }

    override fun initViews() {
        ViewUtils.setUnderline(binding.tvUsePhone)
        binding.promptCode.setOnEditTextFocusChangeListener{ view, b ->
            // 验证码输入框获得焦点时校验邮箱
            if(b){
                val email = binding.promptEmail.text.toString()
                getViewModel().validateEmail(email)
            }
        }

        // Every edit, including clearing the field, reaches the view model; a null Editable
        // becomes an empty string, so setEmail always receives a non-null value.
        binding.promptEmail.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                getViewModel().setEmail(s?.toString() ?: "")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Mirrors the email watcher, keeping the view model's code in step with each edit.
        binding.promptCode.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                getViewModel().setVerificationCode(s?.toString() ?: "")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                finish()
            }
        })

        // The next step reads both fields at click time and hands them to verifyCode, whose
        // outcome arrives through the result observer.
        binding.tvNext.setOnShakeProofClickListener { view ->
            onNextClicked(view)
        }

        // rightButton is both the send button and the countdown label, driven by countdown and
        // sendCodeEnabledState below.
        binding.promptCode.rightButton.setOnShakeProofClickListener {
            onSendCodeClicked(it)
        }

        binding.tvUsePhone.setOnShakeProofClickListener {
            navigateToPhoneReset(it)
        }
    }

    private fun onNextClicked(v: View?) {
        val account = binding.promptEmail.text.toString()
        val code = binding.promptCode.text.toString()
        getViewModel().verifyCode(account, code)
    }

    private fun onSendCodeClicked(v: View?) {
        val account = binding.promptEmail.text.toString()
        // The device language from DeviceTokenProvider is sent along with the email.
        getViewModel().sendCode(account, DeviceTokenProvider.getLanguage(this))
    }

    private fun navigateToPhoneReset(v: View?) {
        // Starts the phone reset screen on top of this one without finishing it, so going back
        // returns here.
        val intent = Intent(
            this,
            ResetPasswordByPhoneActivity::class.java
        )
        startActivity(intent)
        return
    }

    override fun observeViewModel() {

        // 发送验证码按钮倒计时
        getViewModel().countdown.observe(this) { sec ->
            if (sec == -1) {
                // -1 means no countdown is running and restores the send label; any other value,
                // for example 42, is formatted into already_send as the seconds left.
                binding.promptCode.rightButton.text = getString(R.string.send_sms_code)
            } else {
                binding.promptCode.rightButton.text = getString(R.string.already_send, sec)
            }
        }

        // 发送验证码按钮状态
        getViewModel().sendCodeEnabledState.observe(this) { enable ->
           binding.promptCode.rightButton.isEnabled = enable
        }

        // 下一步按钮状态
        getViewModel().submitEnabledState.observe(this) { enable ->
            binding.tvNext.setBackgroundResource(
                if (enable) R.drawable.btn_black_bg
                else R.drawable.btn_gray_disable_bg
            )
        }

        // 邮箱错误监听
        getViewModel().emailErrorState.observe(this) { errMsg ->
            when(errMsg){
                // 0 clears the error, 1 flags the field with an empty message, and 2 and 3 show
                // email_too_long and mail_error; any other value leaves the field as it is.
                0 ->{
                    binding.promptEmail.clearError()
                }
                1 ->{
                    binding.promptEmail.setError("")
                }
                2->{
                    binding.promptEmail.setError(getString(R.string.email_too_long))
                }
                3 ->{
                    binding.promptEmail.setError(getString(R.string.mail_error))
                }
            }


        }

        // 验证码错误监听
        getViewModel().codeErrorState.observe(this) { errMsg ->
            when(errMsg){
                // Only 0 and 1 are handled, 0 clearing and 1 flagging without text; other values
                // change nothing.
                0 -> {
                    binding.promptCode.clearError()
                }
                1->{
                    binding.promptCode.setError("")
                }
            }
        }

        //发送验证码结果监听
        getViewModel().sendCodeState.observe(this) { result ->
            when (result) {
                is android.dreame.module.data.Result.Success -> {
                    // Loading shows the progress overlay, and every other outcome hides it first;
                    // onCodeSent on the prompt runs only after a successful send.
                    hideLoading()
                    ToastUtils.show(getString(com.mivaro.smartlife.R.string.send_success))
                    binding.promptCode.onCodeSent()
                }
                is android.dreame.module.data.Result.Failure -> {
                    hideLoading()
                    val code = result.error.code
                    // 11003, 11004 and 30401 each get their own toast, while 11002 and every
                    // unlisted code share send_sms_code_error.
                    when (code) {
                        11002 -> {
                            ToastUtils.show(getString(com.mivaro.smartlife.R.string.send_sms_code_error))
                        }

                        11003 -> {
                            ToastUtils.show(getString(com.mivaro.smartlife.R.string.send_sms_too_frequent))
                        }

                        11004 -> {
                            ToastUtils.show(getString(com.mivaro.smartlife.R.string.send_sms_too_much))
                        }
                        30401 ->{
                            ToastUtils.show(getString(com.mivaro.smartlife.R.string.phone_not_registered))
                        }
                        else -> {
                            ToastUtils.show(getString(com.mivaro.smartlife.R.string.send_sms_code_error))
                        }
                    }
                }
                is Result.Loading -> {
                    showLoading()
                }
                else -> hideLoading()
            }
        }

        // 下一步结果监听
        getViewModel().result.observe(this) { result ->
            when (result) {
                is android.dreame.module.data.Result.Success -> {
                    hideLoading()
                    // The account extra is the email field's text at the moment of success, and
                    // codeKey comes from the view model; both travel under the keys account and
                    // codeKey.
                    val account = binding.promptEmail.text.toString()
                    val intent =
                        Intent(this@ResetPasswordByEmailActivity, NewPasswordActivity::class.java)
                    intent.putExtra("account", account)
                    intent.putExtra("codeKey", getViewModel().codeKey)
                    startActivity(intent)
                }

                is android.dreame.module.data.Result.Failure -> {
                    hideLoading()
                    val code = result.error.code
                    when (code) {
                        // Code 1 shows get_sms_code, and 11001 and 11000 have their own messages;
                        // any other code falls back to the error's own message.
                        1 -> {
                            ToastUtils.show(getString(com.mivaro.smartlife.R.string.get_sms_code))
                        }

                        11001 -> {
                            ToastUtils.show(getString(com.mivaro.smartlife.R.string.email_code_invalid))
                        }

                        11000 -> {
                            ToastUtils.show(getString(com.mivaro.smartlife.R.string.email_code_expired))
                        }
                        else ->{
                            ToastUtils.show(result.error.message)
                        }
                    }
                }
                is Result.Loading -> {
                    showLoading()
                }
                else -> hideLoading()
            }
        }
    }

    /**
     * Single accessor for the activity-scoped view model, used by every handler and observer.
     */
    private fun getViewModel(): ResetPasswordByEmailViewModel {
        return emailViewModel
    }
}

/*
 * Lets the user enter and confirm a new password and shows validation and submission results from
 * SetPasswordViewModel. Each text change in either field is pushed into the view model, which
 * answers through LiveData. That LiveData drives the field error states, the submit button
 * background and the submission result. A submit click reads both fields and calls
 * viewModel.submit. The result then shows or hides a loader, and on success posts an EventBus
 * event, shows a toast and closes the screen. parseIntentExtras stores the phone and code extras
 * in the fields.
 */
package com.mivaro.smartlife.ui.activity

import android.dreame.module.data.Result
import android.dreame.module.event.MessageEvent
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivitySetPasswordBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.password.SetPasswordViewModel
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

class SetPasswordActivity : BaseActivity<ActivitySetPasswordBinding>() {

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * along with its LiveData state.
     */
    private val viewModel: SetPasswordViewModel by viewModels()
    /**
     * These are set only by parseIntentExtras and stay null when the matching extra is absent.
     */
    private var phone: String? = null
    private var country: String? = null
    private var phoneCode: String? = null
    private var codeKey: String? = null
    private var isUnregister: Boolean? = null

    override fun initObservers() {

        // The passwordError codes are handled as follows: 1 marks an error with an empty message,
        // 0 resets the field, and 2 shows pwd_invalid. Any other value leaves the field unchanged.
        viewModel.passwordError.observe(this) {
            when (it) {
                1 -> {
                    binding.etPwd.setError("")
                }

                0 -> {
                    binding.etPwd.resetView()
                }

                2 -> {
                    binding.etPwd.setError(getString(R.string.pwd_invalid))
                }
            }
        }
        // The confirmation field reacts only to 1 (error) and 0 (reset).
        viewModel.confirmPasswordError.observe(this) {
            when (it) {
                1 -> {
                    binding.etConfirmPwd.setError("")
                }

                0 -> {
                    binding.etConfirmPwd.resetView()
                }
            }
        }
        // This observer only swaps the button background. The click listener below does not check
        // submitEnabled, so viewModel.submit is still called.
        viewModel.submitEnabled.observe(this) {
            if (it) {
                binding.tvFragmentSetPwdConfirm.setBackgroundResource(com.mivaro.module.res.R.drawable.btn_black_bg)
            } else {
                binding.tvFragmentSetPwdConfirm.setBackgroundResource(com.mivaro.module.res.R.drawable.btn_gray_disable_bg)
            }
        }

        viewModel.setPasswordResultView.observe(this) {
            when (it) {
                is Result.Loading -> {
                    showLoading()
                }

                is Result.Success -> {
                    hideLoading()
                    // The event with code 277 is posted before finish() so that subscribers
                    // receive it while this screen closes.
                    EventBus.getDefault().post(MessageEvent<Any>(277))
                    ToastUtils.show(getString(R.string.operate_success))
                    finish()
                }

                is Result.Failure, is Result.Error -> {
                    hideLoading()
                    // Failure exposes its error as `error` and Error exposes it as `exception`.
                    // Both carry code and message, so a single `when` handles both.
                    val error = if (it is Result.Failure) it.error else (it as Result.Error).exception
                    // Codes 11000 and 11006 share one message. Any unlisted code shows the
                    // server's message text as it is.
                    when (error.code) {
                        1 -> {
                            ToastUtils.show(getString(R.string.pwd_different))
                        }
                        11000,
                        11006 -> {
                            ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                        }
                        11005 -> {
                            ToastUtils.show(getString(R.string.sms_code_not_verify))
                        }
                        11001 -> {
                            ToastUtils.show(getString(R.string.sms_code_invalid))
                        }
                        30900 -> {
                            // Code 30900 shows a dialog instead of a toast.
                            showAccountRegisteredDialog()
                        }
                        else -> {
                            ToastUtils.show(error.message)
                        }
                    }
                }
            }
        }
    }

    private fun showAccountRegisteredDialog() {
        val accountRegisteredDialog = BottomConfirmDialog(this)
        // Both button callbacks only dismiss the dialog.
        accountRegisteredDialog.show(
            getString(R.string.account_has_registered),
            getString(R.string.login_now),
            getString(R.string.cancel),
            { it.dismiss() },
            {
                it.dismiss()
            })
    }


    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                this@SetPasswordActivity.finish()
            }

        })

        // afterTextChanged sends the whole current text, or "" when the Editable is null, so the
        // view model always holds the latest full value.
        binding.etPwd.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setPassword(s?.toString() ?: "")
            }
        })
        binding.etConfirmPwd.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setConfirmPassword(s?.toString() ?: "")
            }
        })

        // Focusing the password field shows the password rules as a prompt.
        binding.etPwd.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.etPwd.setPrompt(getString(R.string.pwd_valid))
            }
        }
        // When focus moves to the confirmation field and the typed password fails
        // validatePassword, the password field is reset to its neutral view.
        binding.etConfirmPwd.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val password = binding.etPwd.getText().toString()
                if (!viewModel.validatePassword(password)) {
                    binding.etPwd.resetView()
                }
            }
        }
        // The shake-proof listener filters rapid repeat taps, and both texts are read at click
        // time rather than taken from the view model.
        binding.tvFragmentSetPwdConfirm.setOnShakeProofClickListener {
            val inputPwd = binding.etPwd.getText().toString()
            val inputConfirmPwd = binding.etConfirmPwd.getText().toString()
            viewModel.submit(inputPwd, inputConfirmPwd)
        }
    }

    /**
     * `intent?.` keeps these null when there is no intent, and isUnregister is false when the
     * extra is missing but an intent exists.
     */
    override fun parseIntentExtras() {
        phone = intent?.getStringExtra("phone")
        codeKey = intent?.getStringExtra("codeKey")
        isUnregister = intent?.getBooleanExtra("isUnregister", false)
        phoneCode = intent?.getStringExtra("phoneCode")
        country = intent?.getStringExtra("country")
    }
}

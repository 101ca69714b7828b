/*
 * Shows a password-and-confirmation screen, collects the phone, code key, unregister flag, phone
 * code and country passed in the Intent, and submits them with the typed passwords through
 * SetRegisterPasswordViewModel. Every keystroke in either field is pushed into the view model,
 * which publishes numeric error states, a submit-enabled flag and a Result stream that this
 * activity observes. readIntentExtras must run before the submit click, because the click reads
 * the fields it fills. On success the task is cleared and MainActivity2 is opened.
 */
package com.mivaro.smartlife.ui2.login.register

import android.content.Intent
import android.dreame.module.data.Result
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityRegisterSetPwdBinding
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils

class SetRegisterPasswordActivity : BaseActivity<ActivityRegisterSetPwdBinding>() {

    /**
     * Obtained through viewModels, so the same instance outlives configuration changes and keeps
     * the typed state and any pending submit result.
     */
    private val viewModel by viewModels<SetRegisterPasswordViewModel>()

    private var phone: String? = null
    private var codeKey: String? = null
    /**
     * Read with a default of false, so it is non-null whenever an Intent was present; the submit
     * click unwraps it with !! and relies on this.
     */
    private var unregister : Boolean? = null
    private var phoneCode : String? = null
    private var country : String? = null


    /**
     * Extras that are absent leave phone, codeKey, phoneCode and country null; phoneCode and
     * country are turned into empty strings at submit time, while phone and codeKey are passed on
     * as null.
     */
    override fun readIntentExtras() {
        phone = intent?.getStringExtra("phone")
        codeKey = intent?.getStringExtra("codeKey")
        unregister = intent?.getBooleanExtra("isUnregister", false)
        phoneCode = intent?.getStringExtra("phoneCode")
        country = intent?.getStringExtra("country")
    }

    override fun bindListeners() {
        // Password changed
        binding.etPwd.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The whole current text is sent on every edit, and a null Editable becomes an
                // empty string, so the view model always holds the latest full value.
                viewModel.setPassword(s?.toString().orEmpty())
            }
        })

        // Confirm changed
        binding.etConfirmPwd.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setConfirmPassword(s?.toString().orEmpty())
            }
        })

        // Focus events
        binding.etPwd.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.etPwd.setPrompt(getString(R.string.pwd_valid))
        }
        // When focus moves to the confirmation field, the first password is checked again, and its
        // field state is reset if the check fails.
        binding.etConfirmPwd.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val pwd = binding.etPwd.text.toString()
                if (!viewModel.checkPassword(pwd)) binding.etPwd.resetState()
            }
        }

        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener{
            override fun onBackClick() {
                finish()
            }
        })

        // Submit
        binding.tvFragmentSetPwdConfirm.setOnShakeProofClickListener {
            // The language is read at click time, so it follows the device setting current at
            // submission.
            val lang = DeviceTokenProvider.getLanguage(this)
            viewModel.submit(
                phone = phone,
                codeKey = codeKey,
                password = binding.etPwd.text.toString(),
                confirmPassword = binding.etConfirmPwd.text.toString(),
                phoneCode = phoneCode?:"",
                country = country?:"",
                lang = lang,
                isUnregister = unregister!!
            )
        }
    }

    override fun observeData() {
        // 0 clears the field, 1 marks it as an error with no message, and 2 shows the
        // invalid-password text; any other value leaves the field unchanged.
        viewModel.passwordErrorData.observe(this, Observer { state ->
            when (state) {
                0 -> binding.etPwd.resetState()
                1 -> binding.etPwd.setError("")
                2 -> binding.etPwd.setError(getString(R.string.pwd_invalid))
            }
        })

        // Only 0 and 1 are handled for the confirmation field; other values leave it as it is.
        viewModel.confirmErrorData.observe(this, Observer { state ->
            when (state) {
                0 -> binding.etConfirmPwd.resetState()
                1 -> binding.etConfirmPwd.setError("")
            }
        })

        // Only the background is swapped here; the click listener stays attached, so a tap still
        // calls submit while the button looks disabled.
        viewModel.submitEnabled.observe(this, Observer { enabled ->
            binding.tvFragmentSetPwdConfirm.setBackgroundResource(
                if (enabled) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg
            )
        })

        viewModel.exposedResult.observe(this, Observer {result->
            when (result) {
                is Result.Loading -> {
                    showLoading()
                }

                is Result.Success -> {
                    hideLoading()
                    ToastUtils.show(getString(R.string.register_success))
                    val intent = Intent(this, MainActivity2::class.java)
                    // NEW_TASK together with CLEAR_TASK removes this screen and the earlier ones
                    // from the back stack, so Back from MainActivity2 does not return here.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this.startActivity(intent)
                }
                is Result.Failure ->{
                    hideLoading()
                    // Code 1 shows the mismatch text, 30900 opens the already-registered dialog,
                    // 11000 and 11006 map to one message, 11001 and 11005 each have their own, and
                    // any other code shows the error's own message.
                    when(result.error.code){
                        1->{
                            ToastUtils.show(getString(R.string.pwd_different))
                        }
                        30900->{
                            showAccountRegisteredDialog()
                        }
                        11000,11006->{
                            ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                        }
                        11001->{
                            ToastUtils.show(getString(R.string.sms_code_invalid))
                        }
                        11005->{
                            ToastUtils.show(getString(R.string.sms_code_not_verify))
                        }
                        else ->{
                            ToastUtils.show(result.error.message)
                        }
                    }

                }
                else -> hideLoading()
            }
        })
    }

    /**
     * Both buttons only dismiss the dialog, so the user stays on this screen in either case.
     */
    private fun showAccountRegisteredDialog() {
        val dialog = BottomConfirmDialog(this@SetRegisterPasswordActivity)
        val content = getString(R.string.account_has_registered)
        val confirm = getString(R.string.login_now)
        val cancel = getString(R.string.cancel)
        dialog.show(
            content = content,
            positive = confirm,
            negative = cancel,
            positiveCallback = {
                it.dismiss()
            },
            negativeCallback = {
                it.dismiss()
            },
        )
    }
}

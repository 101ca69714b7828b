/*
 * Runs the phone-number registration screen: the user enters a phone number and SMS code, picks a
 * region and a phone-code country through CountrySelectActivity, and accepts the terms. Text
 * watchers and click listeners push every input into PhoneRegisterViewModel. The view model's
 * LiveData values come back through observeViewModel and drive the countdown label, error prompts,
 * checkbox styling, loading state and request results. A successful verification opens
 * SetRegisterPasswordActivity with the phone, codeKey, phone code and country as extras. The span
 * wrappers built for the link texts are kept in clickableSpans until onDestroy releases them.
 */
package com.mivaro.smartlife.ui2.login.register

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.data.entry.SmsCodeRes
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.ClickableSpanWrapper
import android.dreame.module.util.ViewUtils
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.FragmentMobileRegBinding
import com.mivaro.smartlife.ui.activity.WebViewActivity
import com.mivaro.smartlife.ui2.login.BaseThirdPartyLoginActivity
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity
import com.hjq.toast.ToastUtils

class PhoneRegisterActivity : BaseThirdPartyLoginActivity<FragmentMobileRegBinding>() {

    /**
     * 获取PhoneRegisterViewModel实例
     */
    private val viewModel: PhoneRegisterViewModel by viewModels()

    /**
     * 可点击的span
     */
    private val clickableSpans = mutableListOf<ClickableSpanWrapper>()

    /**
     * 用于启动国家选择Activity并处理选择结果
     */
    private val countryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCountrySelected(result)
    }

    /**
     * 用于启动国码选择Activity并处理选择结果
     */
    private val countryCodeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCountryCodeSelected(result)
    }

    /**
     * 更新发送验证码按钮文本
     */
    private fun updateSendCodeText(it: Int?) {
        // A value of -1 restores the send_sms_code label. Any other value is passed as the format
        // argument of already_send; for example, 42 gives that string formatted with 42.
        if (it == -1) {
            // 倒计时结束
            binding.promptCode.rightButton.text = getString(R.string.send_sms_code)
        } else {
            // 倒计时进行中
            binding.promptCode.rightButton.text = getString(R.string.already_send, it)
        }
    }

    /**
     * 更新发送验证码按钮是否可用
     */
    private fun updateSendCodeEnabled(it: Boolean) {
        binding.promptCode.rightButton.isEnabled = it
    }

    /**
     * 根据是否可提交更新下一步按钮背景
     */
    private fun updateNextButtonBackground(it: Boolean) {
        // Only the background drawable follows submitEnabled. The button's isEnabled is left as it
        // is.
        binding.btnNext.setBackgroundResource(
            if (it) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg
        )
    }

    /**
     * 更新国家/地区名称
     */
    private fun updateCountryName(it: CountryBean) {
        // 显示国家名称
        binding.tvCountryName.text = if ("zh" == DeviceTokenProvider.getLanguage(this)) it.name else it.en
        // 根据版本控制显示不同的第三方登录按钮
        if ("gp".equals("cn", true)) {
            if ("cn".equals(it.countryCode, true)) {
                binding.layoutThirdPart.llWechatLogin.visibility = View.VISIBLE
                binding.layoutThirdPart.llFacebookLogin.visibility = View.GONE
                binding.layoutThirdPart.llGoogleLogin.visibility = View.GONE
            } else {
                binding.layoutThirdPart.llWechatLogin.visibility = View.GONE
                binding.layoutThirdPart.llFacebookLogin.visibility = View.VISIBLE
                binding.layoutThirdPart.llGoogleLogin.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 更新国码
     */
    private fun updateCountryCodeText(country: CountryBean) {
        // The phone_code format receives the selected country's code. This replaces the 86 that
        // initViews shows until phoneCodeCountry first emits.
        binding.promptPhone.codeTextView.text = getString(R.string.phone_code, country.code)
    }

    /**
     * 更新手机号错误提示
     */
    private fun updatePhoneError(it: Int?) {
        // A value of 0 clears the prompt's error. A value of 1 calls setError with an empty
        // string, so no message text is passed. A value of 2 shows mobile_invalid. Null or any
        // other value leaves the prompt unchanged.
        when (it) {
            0 -> binding.promptPhone.resetError()
            1 -> binding.promptPhone.setError("")
            2 -> binding.promptPhone.setError(getString(R.string.mobile_invalid))
        }
    }

    /**
     * 更新验证码错误提示
     */
    private fun updateCodeError(it: Int?) {
        // Same mapping as updatePhoneError but without a message case: 0 clears, 1 sets an empty
        // error, and anything else, including null, does nothing.
        when (it) {
            0 -> binding.promptCode.resetError()
            1 -> binding.promptCode.setError("")
        }
    }

    /**
     * 更新是否同意用户协议
     */
    private fun updateAgreementCheck(isAgreed: Boolean) {
        // Agreeing undoes the error styling that handleSmsVerifyResult applies for failure code 2.
        // It hides tvErr3 with INVISIBLE, so its layout space is kept, and restores the checked
        // icon and the normal text color.
        if (isAgreed) {
            binding.tvErr3.visibility = View.INVISIBLE
            binding.ivCb.setImageResource(R.drawable.ic_checked)
            binding.tvAgreement.setTextColor(ContextCompat.getColor(this, R.color.color_black_8C))
        } else {
            // Unchecking swaps only the icon. The tvErr3 visibility and the agreement text color
            // stay as they were.
            binding.ivCb.setImageResource(R.drawable.ic_unchecked)
        }
    }

    /**
     * 处理验证码校验情况
     */
    private fun handleSmsVerifyResult(result: Result<*>) {
        // Fed by errorResultLiveData. Every branch except Loading hides the loading indicator
        // before acting.
        when (result) {
            is Result.Failure -> {
                hideLoading()
                // The failure code chooses the feedback. Codes 11001 and 11000 show their own
                // code-invalid toasts. Code 2 puts the checkbox, tvErr3 and agreement text into
                // the red error state. Code 1 shows the get_sms_code prompt. Any other code shows
                // the exception's own message.
                when (result.exception.code) {
                    11001 -> ToastUtils.show(getString(R.string.sms_code_invalid))//验证码输入错误
                    11000 -> ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                    2 -> {
                        binding.tvErr3.visibility = View.VISIBLE
                        binding.ivCb.setImageResource(R.drawable.icon_cb_error)
                        binding.tvAgreement.setTextColor(ContextCompat.getColor(this, R.color.color_hint_red))
                    }

                    1 -> {
                        ToastUtils.show(getString(R.string.get_sms_code))
                    }

                    else -> ToastUtils.show(result.exception.message)
                }
            }

            is Result.Loading -> showLoading()

            is Result.Success -> {
                hideLoading()
                // 跳转到设置密码页面
                val intent = Intent(this, SetRegisterPasswordActivity::class.java)
                // The phone is read from the input field at the moment of success, not from the
                // view model.
                intent.putExtra("phone", binding.promptPhone.text.toString())
                intent.putExtra("codeKey", viewModel.codeKey)
                // The !! operators require phoneCodeCountry and country to already hold values
                // when verification succeeds. A null in either throws a NullPointerException here.
                intent.putExtra("phoneCode", viewModel.phoneCodeCountry.value!!.code)
                intent.putExtra("country", viewModel.country.value!!.countryCode)
                startActivity(intent)
            }
            else -> hideLoading()
        }
    }

    /**
     * 处理发送验证码请求情况
     */
    private fun handleSendCodeResult(result: Result<SmsCodeRes?>) {
        // The countdown label is not set here. It arrives separately through countdownState, while
        // success only toasts and calls onCodeSent on the code prompt.
        when (result) {
            is Result.Loading -> {
                showLoading()
            }

            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.send_success))
                binding.promptCode.onCodeSent()
            }

            is Result.Failure -> {
                hideLoading()
                // Code 11002 and any unlisted code share the send_sms_code_error toast. Codes
                // 11003 and 11004 each have their own toast. Code 30900 opens the
                // account-registered dialog instead of a toast.
                when (result.exception.code) {
                    11002 -> {
                        ToastUtils.show(getString(R.string.send_sms_code_error))
                    }

                    11003 -> {
                        ToastUtils.show(getString(R.string.send_sms_too_frequent))

                    }

                    11004 -> {
                        ToastUtils.show(getString(R.string.send_sms_too_much))
                    }

                    30900 -> {
                        showAccountRegisteredDialog()
                    }

                    else -> {
                        ToastUtils.show(getString(R.string.send_sms_code_error))
                    }
                }
            }
            else -> hideLoading()
        }
    }

    /**
     * 设置用户协议
     */
    private fun setupTermsText() {
        // The two link phrases are found inside read_terms by plain substring search, so each
        // localized phrase must appear verbatim in that string.
        val agreementText = getString(R.string.read_terms)
        val userAgreement = getString(R.string.user_agreement2)
        val userPrivacy = getString(R.string.user_privacy2)

        val spannableString = SpannableString(agreementText)

        // 创建可点击的span
        val termsSpan = ClickableSpanWrapper(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@PhoneRegisterActivity, WebViewActivity::class.java)
                    // The type extra is the only difference between the two link spans: 0 here and
                    // 1 for the privacy span.
                    intent.putExtra("type", 0)
                    startActivity(intent)
                }

                // Draws the linked phrase in color_clickable_text with an underline, overriding
                // the TextView's own color for that range.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(
                        this@PhoneRegisterActivity,
                        R.color.color_clickable_text
                    )
                    ds.isUnderlineText = true
                }
            }
        ).also { clickableSpans.add(it) }

        // 设置用户协议链接
        val termsStart = agreementText.indexOf(userAgreement)
        if (termsStart != -1) {
            spannableString.setSpan(
                termsSpan,
                termsStart,
                termsStart + userAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Like termsSpan, this wrapper is added to clickableSpans so that onDestroy can release
        // it.
        val privacySpan = ClickableSpanWrapper(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@PhoneRegisterActivity, WebViewActivity::class.java)
                    intent.putExtra("type", 1)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(
                        this@PhoneRegisterActivity,
                        R.color.color_clickable_text
                    )
                    ds.isUnderlineText = true
                }
            }
        ).also { clickableSpans.add(it) }

        // 设置隐私政策链接
        val privacyStart = agreementText.indexOf(userPrivacy)
        if (privacyStart != -1) {
            spannableString.setSpan(
                privacySpan,
                privacyStart,
                privacyStart + userPrivacy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod routes taps to the ClickableSpans; without it, onClick never fires.
        // The transparent highlightColor stops the tapped range from showing a highlight
        // background.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = ContextCompat.getColor(this, R.color.colorTransparent)
        binding.tvAgreement.text = spannableString
    }

    /**
     * 显示账号已注册弹窗
     */
    private fun showAccountRegisteredDialog() {
        // The number is read once, when the dialog opens, and is passed to AccountLoginActivity as
        // the account extra.
        val phone = binding.promptPhone.text.toString()
        val dialog = BottomConfirmDialog(this)
        dialog.show(
            getString(R.string.account_has_registered),
            getString(R.string.login_now),
            getString(R.string.cancel),
            {
                it.dismiss()
                val intent = Intent(this, AccountLoginActivity::class.java)
                intent.putExtra("account", phone)
                startActivity(intent)
            },
            {
                // Cancel only dismisses the dialog, and the user stays on this screen.
                it.dismiss()
            }
        )
    }

    /**
     * 设置登录提示
     */
    private fun setupLoginPrompt() {
        // The link covers everything after alreadyHave, which is exactly loginNow. For example, a
        // 25-character alreadyHave and a 9-character loginNow give spans from 25 to 34.
        val alreadyHave = getString(R.string.already_have_account)
        val loginNow = getString(R.string.login_now)
        val spannableString = SpannableString(alreadyHave + loginNow)
        spannableString.setSpan(
            UnderlineSpan(),
            alreadyHave.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val loginSpan = ClickableSpanWrapper(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Unlike showAccountRegisteredDialog, this opens AccountLoginActivity with no
                    // account extra.
                    val intent = Intent(this@PhoneRegisterActivity, AccountLoginActivity::class.java)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(
                        this@PhoneRegisterActivity,
                        R.color.color_clickable_text
                    )
                    ds.isUnderlineText = true
                }
            }
        ).also { clickableSpans.add(it) }
        spannableString.setSpan(loginSpan, alreadyHave.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvLoginNow.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLoginNow.highlightColor = ContextCompat.getColor(this, R.color.colorTransparent)
        binding.tvLoginNow.text = spannableString
    }

    /**
     * 处理选择国家的结果并更新UI
     */
    private fun handleCountrySelected(result: ActivityResult) {
        // A cancelled result, or an OK result without a country parcelable, leaves the view model
        // untouched. An accepted value reaches the screen through the country observer, not
        // directly from here.
        if (result.resultCode == RESULT_OK) {
            val country = result.data?.getParcelableExtra<CountryBean>("country")
            country?.let {
                viewModel.updateCountry(country)
            }
        }
    }

    /**
     * 处理选择国码的结果并更新UI
     */
    private fun handleCountryCodeSelected(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Reads the same country extra as handleCountrySelected but updates phoneCodeCountry
            // instead, so the phone prefix and the region are tracked separately.
            val countryCode = result.data?.getParcelableExtra<CountryBean>("country")
            countryCode?.let {
                viewModel.updatePhoneCodeCountry(countryCode)
            }
        }
    }

    override fun onAfterInit() {}

    /**
     * These observers are bound to this activity's lifecycle. LiveData delivers updates only while
     * the activity is at least started and drops the observers when it is destroyed.
     */
    override fun observeViewModel() {
        // 发送验证码按钮
        viewModel.countdownState.observe(this) { updateSendCodeText(it) }
        // 发送验证码按钮是否可用
        viewModel.sendCodeEnabled.observe(this) { updateSendCodeEnabled(it) }
        // 注册按钮是否可用
        viewModel.submitEnabled.observe(this) { updateNextButtonBackground(it) }
        // 国家/地区
        viewModel.country.observe(this) { updateCountryName(it) }
        // 国码
        viewModel.phoneCodeCountry.observe(this) { updateCountryCodeText(it) }
        // 手机号错误提示
        viewModel.phoneError.observe(this) { updatePhoneError(it) }
        // 验证码错误提示
        viewModel.codeError.observe(this) { updateCodeError(it) }
        // 是否同意用户协议
        viewModel.privacyAgreed.observe(this) { updateAgreementCheck(it) }
        // 发送验证码结果的监听
        viewModel.smsCodeResultLiveData.observe(this) { handleSendCodeResult(it) }
        // 校验验证码结果的监听
        viewModel.errorResultLiveData.observe(this) { handleSmsVerifyResult(it) }
    }

    override fun initViews() {
        ViewUtils.setUnderline(binding.tvEmailRegister)
        // Shows 86 until phoneCodeCountry emits and updateCountryCodeText replaces it.
        binding.promptPhone.codeTextView.text = getString(R.string.phone_code, "86")
        setupLoginPrompt()
        setupTermsText()
        if ("cn".equals("cn", true)) {
            binding.layoutThirdPart.llWechatLogin.visibility = View.VISIBLE
            binding.layoutThirdPart.llFacebookLogin.visibility = View.GONE
            binding.layoutThirdPart.llGoogleLogin.visibility = View.GONE
        } else {
            binding.layoutThirdPart.llWechatLogin.visibility = View.GONE
            binding.layoutThirdPart.llFacebookLogin.visibility = View.VISIBLE
            binding.layoutThirdPart.llGoogleLogin.visibility = View.VISIBLE
        }

        // 监听验证码输入框
        binding.promptCode.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // 验证码输入框获取焦点时校验手机号
                viewModel.validatePhone(binding.promptPhone.text.toString())
            }
        }

        // 手机号输入框
        binding.promptPhone.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including clearing the field, sends the full current text to setPhone,
            // with an empty string in place of null.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPhone(s?.toString() ?: "")
            }
        })

        // 验证码输入框
        binding.promptCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the phone watcher: the whole code text is pushed on each change, so the
                // view model always holds the latest input.
                viewModel.setVerificationCode(s?.toString() ?: "")
            }
        })

        // 邮箱注册
        binding.tvEmailRegister.setOnShakeProofClickListener {
            startActivity(Intent(this@PhoneRegisterActivity, EmailRegisterActivity::class.java))
        }

        // 关闭页面
        binding.imgBack.setOnShakeProofClickListener {
            finish()
        }

        // 条款协议
        binding.ivCb.setOnShakeProofClickListener {
            viewModel.togglePrivacyAgreed()
        }

        // 发送验证码
        binding.promptCode.rightButton.setOnShakeProofClickListener {
            // Sends the raw field text together with the device language. The outcome comes back
            // through smsCodeResultLiveData to handleSendCodeResult.
            viewModel.requestSmsCode(binding.promptPhone.text.toString(), DeviceTokenProvider.getLanguage(this))
        }

        // 下一步
        binding.btnNext.setOnShakeProofClickListener {
            viewModel.register(
                binding.promptPhone.text.toString(),
                binding.promptCode.text.toString()
            )
        }

        // 国家选择
        binding.llCountry.setOnShakeProofClickListener {
            val intent = Intent(this@PhoneRegisterActivity, CountrySelectActivity::class.java)
            // The current selection is passed as currentCountry. countryLauncher is registered as
            // a field initializer, as registerForActivityResult requires before the activity
            // starts, and delivers the result to handleCountrySelected.
            intent.putExtra("currentCountry", viewModel.country.value)
            countryLauncher.launch(intent)
        }

        // 国码选择
        binding.promptPhone.codeTextView.setOnShakeProofClickListener {
            val intent = Intent(this@PhoneRegisterActivity, CountrySelectActivity::class.java)
            intent.putExtra("currentCountry", viewModel.phoneCodeCountry.value)
            // The showCountryCode flag is what sets this launch apart from the region picker
            // above. Both open CountrySelectActivity but report to different handlers.
            intent.putExtra("showCountryCode", true)
            countryCodeLauncher.launch(intent)
        }
        // 微信登录
        binding.layoutThirdPart.llWechatLogin.setOnShakeProofClickListener {
            // Each third-party login runs only if checkPrivacyAgreed returns true.
            if (viewModel.checkPrivacyAgreed()) loginWithWeChat()
        }

        // 谷歌登录
        binding.layoutThirdPart.llGoogleLogin.setOnShakeProofClickListener {
            if (viewModel.checkPrivacyAgreed()) loginWithGoogle()
        }

        // Facebook登录
        binding.layoutThirdPart.llFacebookLogin.setOnShakeProofClickListener {
            if (viewModel.checkPrivacyAgreed()) loginWithFacebook()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the three wrappers created by setupTermsText and setupLoginPrompt during
        // initViews.
        clickableSpans.forEach { it.release() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from CountrySelectActivity, whose result
        // callback is delivered before onResume.
        viewModel.refreshCountry()
    }
}

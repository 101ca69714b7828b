/*
 * Drives an email sign-up screen. Each field's text is pushed into EmailRegisterViewModel as it
 * changes. The view model's LiveData (submit state, country, agreement flag, per-field error codes
 * and the register result) is observed here and turned into button styling, error text,
 * navigation, toasts or a dialog. Third-party sign-in buttons go through ensureAgreed before
 * calling the base class's login methods. Every clickable span built for the login and agreement
 * texts is kept in one list so that onDestroy can release them together.
 */
package com.mivaro.smartlife.ui2.login.register

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.bean.OAuthBean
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityMailRegBinding
import com.mivaro.smartlife.ui.activity.WebViewActivity
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.login.BaseThirdPartyLoginActivity
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity
import com.hjq.toast.ToastUtils

/**
 * 邮箱注册
 */
class EmailRegisterActivity : BaseThirdPartyLoginActivity<ActivityMailRegBinding>() {
    private val viewModel: EmailRegisterViewModel by viewModels()

    // 国家选择结果回调
    private val countryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
        if (r.resultCode == RESULT_OK) {
            // Only a RESULT_OK return that carries a "country" Parcelable reaches the view model;
            // a cancelled pick or a missing extra leaves the current country unchanged.
            r.data?.getParcelableExtra<CountryBean>("country")?.let {
                viewModel.updateCountry(it)
            }
        }
    }

    // 页面创建的可点击 Span，销毁时统一释放
    private val clickableSpans = mutableListOf<ClickableSpanWrapper>()

    /**
     * Builds the static text spans, sets the third-party button visibility and wires every
     * listener; the view model receives no input until these text watchers are attached.
     */
    override fun initViews() {
        ViewUtils.setUnderline(binding.tvSmsRegister)
        setupLoginLink()
        setupAgreementText()
        if ("cn".equals("cn", true)) {
            binding.layoutThirdPart.llWechatLogin.visibility = View.VISIBLE
            binding.layoutThirdPart.llFacebookLogin.visibility = View.GONE
            binding.layoutThirdPart.llGoogleLogin.visibility = View.GONE
        } else {
            binding.layoutThirdPart.llWechatLogin.visibility = View.GONE
            binding.layoutThirdPart.llFacebookLogin.visibility = View.VISIBLE
            binding.layoutThirdPart.llGoogleLogin.visibility = View.VISIBLE
        }

        // The password field's focus listener runs the email check and the confirm field's
        // listener runs the email and password checks, so each check fires as the user moves past
        // the field it covers.
        binding.etMailPwd.setOnEditTextFocusChangeListener { _, hasFocus -> onMailFocusChanged(hasFocus) }
        binding.etMailConfirmPwd.setOnEditTextFocusChangeListener { _, hasFocus -> onPasswordFocusChanged(hasFocus) }

        // Each watcher copies the whole field text into the view model after every edit, with a
        // null Editable sent as an empty string, so the view model always holds the latest values.
        binding.etMail.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { viewModel.setEmail(s?.toString().orEmpty()) }
        })
        binding.etMailPwd.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { viewModel.setPassword(s?.toString().orEmpty()) }
        })
        binding.etMailConfirmPwd.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { viewModel.setConfirmPassword(s?.toString().orEmpty()) }
        })

        // Each tap is routed to a private handler below, which keeps the click logic out of
        // initViews.
        binding.btnReg.setOnShakeProofClickListener { onRegisterClick() }
        binding.ivCb.setOnShakeProofClickListener { onCheckClick() }
        binding.tvSmsRegister.setOnShakeProofClickListener { onSmsRegisterClick() }
        binding.llCountry.setOnShakeProofClickListener { onCountryClick() }
        binding.layoutThirdPart.llWechatLogin.setOnShakeProofClickListener { onWechatClick() }
        binding.layoutThirdPart.llGoogleLogin.setOnShakeProofClickListener { onGoogleClick() }
        binding.layoutThirdPart.llFacebookLogin.setOnShakeProofClickListener { onFacebookClick() }
        binding.imgBack.setOnShakeProofClickListener { onBackClick() }
    }

    override fun initData() {}

    /**
     * Each observer is tied to this activity's lifecycle, and each one only forwards the value to
     * a small update method in the region below.
     */
    override fun observeViewModel() {
        viewModel.canSubmit.observe(this) { updateRegisterButton(it) }

        viewModel.country.observe(this) { updateCountry(it) }

        viewModel.agreed.observe(this) { updateAgreementCheck(it) }

        viewModel.emailError.observe(this) { updateMailError(it) }
        viewModel.passwordError.observe(this) { updatePwdError(it) }
        viewModel.confirmPasswordError.observe(this) { updateConfirmPwdError(it) }

        viewModel.registerResult.observe(this) { handleRegisterResult(it) }
    }

    /**
     * The wrappers are released after the base teardown, and this covers every span, including
     * ones that were never attached to any text.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放可点击 Span
        clickableSpans.forEach { it.release() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the country on every return to the screen, on top of the picker result that
        // countryLauncher delivers.
        viewModel.refreshCountry()
    }

    // region --- 跨字段状态绑定 ---

    private fun updateRegisterButton(enabled: Boolean) {
        // Only the background changes and the click listener stays attached, so a tap still calls
        // register whatever canSubmit holds.
        binding.btnReg.setBackgroundResource(
            if (enabled) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg
        )
    }

    private fun updateCountry(bean: CountryBean) {
        // When the device language is "zh" the country's name field is shown; for any other
        // language, including a different Chinese variant string, the en field is shown.
        binding.tvCountryName.text =
            if ("zh" == DeviceTokenProvider.getLanguage(this)) bean.name else bean.en
        if ("gp".equals("cn", ignoreCase = true)) {
            if ("cn".equals(bean.countryCode, ignoreCase = true)) {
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

    private fun updateAgreementCheck(check: Boolean) {
        if (check) {
            // Clearing tvErr3 and restoring the normal text colour undoes the error look that
            // failure code 2 applies in handleRegisterResult.
            binding.tvErr3.visibility = View.INVISIBLE
            binding.ivCb.setImageResource(R.drawable.ic_checked)
            binding.tvAgreement.setTextColor(
                ContextCompat.getColor(
                    this@EmailRegisterActivity, R.color.color_black_8C
                )
            )
        } else {
            // Unchecking only swaps the icon, so any error styling already on tvErr3 or the
            // agreement text stays as it was.
            binding.ivCb.setImageResource(R.drawable.ic_unchecked)
        }
    }

    // 按状态码更新输入框的错误提示
    private fun updateMailError(code: Int?) {
        // Status codes: 0 clears the error, 1 puts the field in its error state with PROMPT_ONLY
        // as text, 2 shows the too-long message and 3 the invalid message; null or any other code
        // leaves the field untouched.
        when (code) {
            0 -> binding.etMail.clearError()
            1 -> binding.etMail.setError(PROMPT_ONLY)
            2 -> binding.etMail.setError(getString(R.string.email_too_long))
            3 -> binding.etMail.setError(getString(R.string.mail_error))
        }
    }

    private fun updatePwdError(code: Int?) {
        // The password field has no case for 2, so a code of 2 is ignored here.
        when (code) {
            0 -> binding.etMailPwd.clearError()
            1 -> binding.etMailPwd.setError(PROMPT_ONLY)
            3 -> binding.etMailPwd.setError(getString(R.string.pwd_invalid))
        }
    }

    private fun updateConfirmPwdError(code: Int?) {
        when (code) {
            // The confirm field only reacts to 0 and 1; it never shows a message of its own.
            0 -> binding.etMailConfirmPwd.clearError()
            1 -> binding.etMailConfirmPwd.setError(PROMPT_ONLY)
        }
    }

    // endregion

    // region --- 可点击 Span 构造 ---

    private fun setupLoginLink() {
        val loginNow = getString(R.string.already_have_account)
        val account = getString(R.string.login_now)
        // The clickable part is everything after the first string; for example, a 10-character
        // prefix and a 5-character link text give a span from 10 to 15.
        val spannableString = SpannableString("$loginNow$account")
        val underlineSpan = UnderlineSpan()
        // This plain underline and the underline set in updateDrawState cover the same range.
        spannableString.setSpan(
            underlineSpan,
            loginNow.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span is wrapped so that onDestroy can release it; the click opens the account login
        // screen without finishing this one.
        val loginNowSpan = ClickableSpanWrapper(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@EmailRegisterActivity, AccountLoginActivity::class.java))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(
                    this@EmailRegisterActivity, R.color.color_clickable_text
                )
                ds.isUnderlineText = true
            }
        })
        // Stored before it is attached, so it is released even if attaching it fails.
        clickableSpans.add(loginNowSpan)
        spannableString.setSpan(
            loginNowSpan,
            loginNow.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan would not get clicks, and the transparent
        // highlight keeps a tapped link from flashing a background colour.
        binding.tvLoginNow.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLoginNow.highlightColor =
            ContextCompat.getColor(this, R.color.colorTransparent)
        binding.tvLoginNow.text = spannableString
    }

    private fun setupAgreementText() {
        val readTerms = getString(R.string.read_terms)
        val agreement = getString(R.string.user_agreement2)
        val privacy = getString(R.string.user_privacy2)

        val spannableString = SpannableString(readTerms)

        val agreementSpan = ClickableSpanWrapper(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(this@EmailRegisterActivity, WebViewActivity::class.java)
                        .putExtra("type", 0)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(
                    this@EmailRegisterActivity, R.color.color_clickable_text
                )
                ds.isUnderlineText = true
            }
        })
        clickableSpans.add(agreementSpan)
        // indexOf finds the first match in the localized sentence, and the span covers exactly the
        // agreement substring from that point.
        val agreementIndex = readTerms.indexOf(agreement)
        // If a translation does not contain the agreement text word for word, that part of the
        // sentence stays plain and cannot be tapped.
        if (agreementIndex != -1) {
            spannableString.setSpan(
                agreementSpan,
                agreementIndex,
                agreementIndex + agreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val privacySpan = ClickableSpanWrapper(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(this@EmailRegisterActivity, WebViewActivity::class.java)
                        .putExtra("type", 1)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(
                    this@EmailRegisterActivity, R.color.color_clickable_text
                )
                ds.isUnderlineText = true
            }
        })
        // The privacy span follows the same rules as the agreement span and differs only in the
        // "type" extra, 1 instead of 0, given to WebViewActivity.
        clickableSpans.add(privacySpan)
        val privacyIndex = readTerms.indexOf(privacy)
        if (privacyIndex != -1) {
            spannableString.setSpan(
                privacySpan,
                privacyIndex,
                privacyIndex + privacy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The movement method and transparent highlight are needed here for the same reason as in
        // setupLoginLink.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.setHighlightColor(
            ContextCompat.getColor(this, R.color.colorTransparent)
        )
        binding.tvAgreement.text = spannableString
    }

    // endregion

    // region --- 交互回调 ---

    private fun onRegisterClick() {
        // The fields are read directly from the views at click time and sent with the current
        // device language, so register does not depend on what the watchers pushed earlier.
        viewModel.register(
            binding.etMail.getText().toString(),
            binding.etMailPwd.getText().toString(),
            binding.etMailConfirmPwd.getText().toString(),
            DeviceTokenProvider.getLanguage(this)
        )
    }

    private fun onCheckClick() {
        viewModel.toggleAgreed()
    }

    private fun onSmsRegisterClick() {
        startActivity(Intent(this, PhoneRegisterActivity::class.java))
    }

    private fun onCountryClick() {
        val intent = Intent(this, CountrySelectActivity::class.java)
        // The current value may still be null if no country has loaded yet; it is passed as it is.
        intent.putExtra("currentCountry", viewModel.country.value)
        countryLauncher.launch(intent)
    }

    private fun onWechatClick() {
        // Each third-party button checks ensureAgreed first and only starts the base-class login
        // when it returns true.
        if (viewModel.ensureAgreed()) {
            loginWithWeChat()
        }
    }

    private fun onGoogleClick() {
        if (viewModel.ensureAgreed()) {
            loginWithGoogle()
        }
    }

    private fun onFacebookClick() {
        if (viewModel.ensureAgreed()) {
            loginWithFacebook()
        }
    }

    private fun onBackClick() {
        finish()
    }

    // 密码框获得焦点时校验邮箱
    private fun onMailFocusChanged(focus: Boolean) {
        // This runs when the password field gains focus. A true result from validateEmail ends it;
        // otherwise the email error is cleared and the password rules are shown as a prompt under
        // the password field.
        if (focus) {
            val mail = binding.etMail.getText().toString()
            if (viewModel.validateEmail(mail)) {
                return
            }
            binding.etMail.clearError()
            binding.etMailPwd.setPrompt(getString(R.string.pwd_valid))
        }
    }

    // 确认密码框获得焦点时校验邮箱和密码
    private fun onPasswordFocusChanged(focus: Boolean) {
        if (focus) {
            // Errors are cleared first, so anything shown afterwards comes from this new
            // validation; the Boolean results of both validate calls are discarded.
            binding.etMail.clearError()
            binding.etMailPwd.clearError()
            val mail = binding.etMail.getText().toString()
            val pwd = binding.etMailPwd.getText().toString()
            viewModel.validateEmail(mail)
            viewModel.validatePassword(pwd)
        }
    }

    // endregion

    // region --- 结果处理 ---

    private fun handleRegisterResult(resource: Result<OAuthBean>) {
        // Loading shows the spinner and every other outcome hides it first, so the spinner is not
        // left showing after Success or Failure.
        when (resource) {
            is Result.Loading -> {
                showLoading()
            }

            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.register_success))
                // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return to this
                // screen and no finish call is needed.
                startActivity(
                    Intent(this, MainActivity2::class.java)
                        .putExtra("type_push", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            }

            is Result.Failure -> {
                hideLoading()
                // Failure codes map to fixed reactions: 10007 shows the mail error toast, 1 the
                // password-mismatch toast, 2 marks the agreement box as an error and 30901 opens
                // the dialog; any other code shows the server message.
                when (resource.error.code) {
                    10007 -> ToastUtils.show(getString(R.string.mail_error))
                    1 -> {
                        ToastUtils.show(getString(R.string.pwd_different))
                    }

                    2 -> {
                        // This error styling stays until updateAgreementCheck receives true.
                        binding.tvErr3.visibility = View.VISIBLE
                        binding.ivCb.setImageResource(R.drawable.icon_cb_error)
                        binding.tvAgreement.setTextColor(
                            ContextCompat.getColor(
                                this@EmailRegisterActivity, R.color.color_hint_red
                            )
                        )
                    }

                    30901 -> showEmailRegisteredDialog()
                    else -> ToastUtils.show(resource.error.message)
                }
            }
            else -> hideLoading()
        }
    }

    private fun showEmailRegisteredDialog() {
        // The first action dismisses the dialog and opens login, and the second only dismisses it;
        // both close the dialog themselves.
        BottomConfirmDialog(this).show(
            getString(R.string.email_has_registered),
            getString(R.string.login_now),
            getString(R.string.cancel),
            { dialog: BottomConfirmDialog ->
                dialog.dismiss()
                startActivity(
                    Intent(this, AccountLoginActivity::class.java).apply {
                        // The email text is read when the button is pressed, not when the dialog
                        // opens, so edits made in between are carried over under "account".
                        putExtra("account", binding.etMail.getText().toString())
                    }
                )
            },
            { dialog: BottomConfirmDialog -> dialog.dismiss() }
        )
    }

    // endregion

    companion object {
        /**
         * Passed to setError for status code 1, so the field enters its error state with this
         * constant as its text instead of a localized message.
         */
        private const val PROMPT_ONLY = ""
    }
}

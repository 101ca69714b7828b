/*
 * Runs the password sign-in screen: each field edit goes to AccountLoginViewModel through
 * afterTextChanged, and the activity only renders what the view model publishes (country line,
 * agreement tick, button look, per-field errors and the login result). The region picker is
 * launched for a result, and on RESULT_OK the view model is asked to refresh its country, whose
 * change redraws the country line from AreaManager. A successful sign-in replaces the whole task
 * with the main screen. The agreement text is built once with two clickable spans, kept in a list
 * so onDestroy can release each of them.
 */
package com.mivaro.smartlife.ui2.login.login

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.manager.AreaManager
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.ClickableSpanWrapper
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityAccountLoginBinding
import com.mivaro.smartlife.ui.activity.WebViewActivity
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.login.BaseThirdPartyLoginActivity
import com.mivaro.smartlife.util.AccountStateUtils
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.ui2.login.LoginActivity
import com.mivaro.smartlife.ui2.login.password.ResetPasswordByEmailActivity
import com.mivaro.smartlife.ui2.login.password.ResetPasswordByPhoneActivity

/**
 * Sign-in with account (phone or e-mail) and password, after agreeing to the terms. Also leads to
 * the SMS sign-in, the password reset, the sign-up, the region picker and the third-party sign-in.
 * Extra: "account" fills the account field.
 */
class AccountLoginActivity : BaseThirdPartyLoginActivity<ActivityAccountLoginBinding>() {

    private val viewModel: AccountLoginViewModel by viewModels()
    /**
     * Every span wrapper created in setupAgreementText, held so onDestroy can release them.
     */
    private val spans = mutableListOf<ClickableSpanWrapper>()

    /**
     * Registered while the activity is constructed, as the Activity Result API requires; the
     * result's data is never read, and a cancelled picker leaves the country as it was.
     */
    private val countryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) viewModel.refreshCountryCode()
        }

    override fun initData() {
        // A null or empty "account" extra changes nothing; otherwise both the field and the view
        // model get it, so the view model holds the account without relying on the text watcher.
        intent.getStringExtra("account")?.takeIf { it.isNotEmpty() }?.let {
            binding.etUsername.editText.setText(it)
            viewModel.setAccountName(it)
        }
        // Loads the current country so the country line is drawn when the screen opens.
        viewModel.refreshCountryCode()
    }

    override fun initViews() {
        // Each edit pushes the whole current text to the view model, an empty string when the
        // field is cleared.
        binding.etUsername.editText.afterTextChanged { viewModel.setAccountName(it) }
        binding.etPwd.editText.afterTextChanged { viewModel.setPassword(it) }
        setupAgreementText()
    }

    override fun setupListeners() {
        binding.imgBack.setOnShakeProofClickListener { finish() }
        binding.ivCb.setOnShakeProofClickListener { viewModel.toggleAgreement() }
        binding.btnLogin.setOnShakeProofClickListener {
            // The texts are read again at tap time and passed in, alongside the values the
            // watchers already pushed.
            viewModel.login(binding.etUsername.text.toString(), binding.etPwd.text.toString())
        }
        binding.tvSmsLogin.setOnShakeProofClickListener {
            startActivity(Intent(this, PhoneLoginActivity::class.java))
        }
        binding.tvForgot.setOnShakeProofClickListener {
            // The reset route follows the region the same way as sign-up: by phone in China, by
            // e-mail elsewhere.
            val reset = if (AccountStateUtils.isChinaRegion()) ResetPasswordByPhoneActivity::class.java
            else ResetPasswordByEmailActivity::class.java
            startActivity(Intent(this, reset))
        }
        binding.tvRegNow.setOnShakeProofClickListener { startActivity(LoginActivity.registerIntent(this)) }
        binding.tvCountryName.setOnShakeProofClickListener {
            // The picker gets the app's current country and "refresh" set to true; what it picks
            // is shown through AreaManager.currentCountry once the launcher asks for a refresh.
            countryLauncher.launch(Intent(this, CountrySelectActivity::class.java)
                .putExtra("currentCountry", AreaManager.currentCountry)
                .putExtra("refresh", true))
        }
        with(binding.layoutThirdPart) {
            // Each provider starts only when checkAgreement() returns true.
            llWechatLogin.setOnShakeProofClickListener { if (viewModel.checkAgreement()) loginWithWeChat() }
            llGoogleLogin.setOnShakeProofClickListener { if (viewModel.checkAgreement()) loginWithGoogle() }
            llFacebookLogin.setOnShakeProofClickListener { if (viewModel.checkAgreement()) loginWithFacebook() }
        }
    }

    override fun observeViewModel() {
        // The emitted value is not used: any change redraws the line from
        // AreaManager.currentCountry.
        viewModel.countryCode.observe(this) { showCountry(AreaManager.currentCountry) }
        viewModel.agreedToTerms.observe(this) {
            binding.ivCb.setImageResource(if (it) R.drawable.ic_checked else R.drawable.ic_unchecked)
        }
        viewModel.loginEnabled.observe(this) {
            // Only the background changes; the click listener stays set in both states.
            binding.btnLogin.setBackgroundResource(if (it) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg)
        }
        // Field 0 marks the account field and 1 the password field; 2 ignores the message and
        // shows the agree-to-terms toast; any other value is ignored.
        viewModel.errorEvents.observe(this) { (field, message) ->
            when (field) {
                0 -> binding.etUsername.setError(message)
                1 -> binding.etPwd.setError(message)
                2 -> ToastUtils.show(getString(R.string.toast_please_agree_privacy_protocol))
            }
        }
        viewModel.exposedResult.observe(this) { result ->
            when (result) {
                is Result.Loading -> showLoading()
                is Result.Success -> {
                    hideLoading()
                    ToastUtils.show(getString(R.string.login_success))
                    // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back from
                    // the main screen does not lead back to the sign-in screens.
                    startActivity(Intent(this, MainActivity2::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
                is Result.Failure -> {
                    hideLoading()
                    // 20101 and 20102 get their own texts; any other code shows the server
                    // message, or the generic failure text when that message is null or empty.
                    ToastUtils.show(when (result.error.code) {
                        20101 -> getString(R.string.user_password_not_match)
                        20102 -> getString(R.string.login_request_too_much)
                        else -> result.error.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.login_failed)
                    })
                }
                is Result.Error -> {
                    hideLoading()
                    // Unlike Failure, Error always shows the generic failure text.
                    ToastUtils.show(getString(R.string.login_failed))
                }
            }
        }
    }

    private fun showCountry(country: CountryBean) {
        // A Chinese UI shows the country's name field, any other language its en field; e.g. with
        // en "Germany" the line reads as the location text, a colon and "Germany".
        val name = if ("zh" == DeviceTokenProvider.getLanguage(this)) country.name else country.en
        binding.tvCountryName.text = String.format("%s: %s", getString(R.string.location), name)
    }

    /** The agreement text, its "user agreement" and "privacy policy" opening WebViewActivity (types 0 and 1). */
    private fun setupAgreementText() {
        val text = getString(R.string.read_terms)
        val spannable = SpannableString(text)
        // Each pair is a link text and the WebViewActivity type it opens.
        listOf(getString(R.string.user_agreement2) to 0, getString(R.string.user_privacy2) to 1).forEach { (link, type) ->
            val start = text.indexOf(link)
            // A link text that is not in the agreement text (indexOf gives -1) gets no span, and
            // the text stays plain there.
            if (start < 0) return@forEach
            val span = ClickableSpanWrapper(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@AccountLoginActivity, WebViewActivity::class.java).putExtra("type", type))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@AccountLoginActivity, R.color.color_clickable_text)
                    ds.isUnderlineText = true
                }
            }).also { spans.add(it) }
            // The span covers exactly the link text: e.g. a 7-character link found at index 12
            // spans 12 up to 19, end exclusive, and EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge outside it.
            spannable.setSpan(span, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod is what routes taps to the spans' onClick; the transparent highlight
        // hides the selection color a tap would leave.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = ContextCompat.getColor(this, R.color.colorTransparent)
        binding.tvAgreement.text = spannable
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every wrapper after super.onDestroy.
        spans.forEach { it.release() }
    }
}

/** Calls [onChange] with the field's text after each edit. */
internal fun EditText.afterTextChanged(onChange: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // A null Editable is passed on as an empty string.
        override fun afterTextChanged(s: Editable?) = onChange(s?.toString().orEmpty())
    })
}

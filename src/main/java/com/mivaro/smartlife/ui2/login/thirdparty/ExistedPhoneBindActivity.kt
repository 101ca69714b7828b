/*
 * Screen that links a third-party login, identified by the oauthSource and uuid extras, to a phone
 * number checked by SMS code. Edits in the phone and code fields are pushed into
 * ExistedPhoneBindViewModel. Its LiveData outputs drive the button states, countdown text, field
 * errors, country labels and the results of sending a code and binding, all wired in
 * observeViewModel. Server failure codes choose between toasts, confirm dialogs and follow-up
 * screens. When the server answers 10016, the bind is retried with an extra true flag once the
 * user confirms.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.app.Activity
import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.bean.OAuthBean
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
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityExistedPhoneBindBinding
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.ui2.login.register.PhoneRegisterActivity
import com.mivaro.smartlife.ui2.login.register.SetRegisterPasswordActivity
import com.hjq.toast.ToastUtils

class ExistedPhoneBindActivity : BaseActivity<ActivityExistedPhoneBindBinding>() {

    private val viewModel: ExistedPhoneBindViewModel by viewModels()

    /**
     * Wrappers attached to spanned text on this screen; setupRegisterPrompt is the only place that
     * adds to it.
     */
    private val clickableSpans = mutableListOf<ClickableSpanWrapper>()

    /**
     * Both start as empty strings, but parseIntentExtras overwrites them with the extra, or with
     * null when it is absent; the values are forwarded unchanged to the send-code and bind calls.
     */
    private var oauthSource: String? = "";
    private var uuid: String? = "";

    /**
     * A region picker result goes to onRegionResult, which changes the location country rather
     * than the dialing code.
     */
    private val countryChangedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onRegionResult(it)
        }

    /**
     * Launched by onCountryCodeClicked; its result replaces the dialing-code country.
     */
    private val countryPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCountryResult(it)
        }

    /**
     * Each output is observed with this activity as lifecycle owner, so view updates arrive only
     * while the activity is active and stop once it is destroyed.
     */
    override fun observeViewModel() {
        viewModel.sendCodeEnabled.observe(this, ::setCodeButtonEnabled)
        viewModel.loginEnabled.observe(this, ::setConfirmButtonBackground)
        viewModel.country.observe(this, ::showLocation)
        viewModel.phoneCodeCountry.observe(this, ::showPhoneCode)
        viewModel.smsCodeResultOutput.observe(this, this::handleSendSmsResult)
        viewModel.loginResultOutput.observe(this, this::handleOAuthLoginResult)
        viewModel.countdownSource.observe(this, ::updateSendCountdown)
        viewModel.phoneError.observe(this, ::updatePhoneErrorState)
        viewModel.codeError.observe(this, ::updateCodeErrorState)

    }

    override fun initViews() {
        ViewUtils.setUnderline(binding.tvFragmentPhoneLoginAccountPwdLogin)
        setupRegisterPrompt()

        // The focus listener sits on the code field but validates the phone number, so moving into
        // the code field checks the number typed above it.
        with(binding.promptCode) {
            setOnEditTextFocusChangeListener(::onPhoneFocusChanged)
        }

        binding.promptPhone.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit sends the whole current text to the view model, and a null Editable
            // becomes an empty string.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPhone(s?.toString() ?: "")
            }
        })

        binding.promptCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setVerificationCode(s?.toString() ?: "")
            }
        })


        binding.imgBack.setOnShakeProofClickListener { onBackClicked(it) }
        binding.tvFragmentPhoneLoginConfirm.setOnShakeProofClickListener { onConfirmClicked(it) }
        binding.promptCode.rightButton.setOnShakeProofClickListener { onSendCodeClicked(it) }
        binding.tvFragmentPhoneLoginAccountPwdLogin.setOnShakeProofClickListener { onAccountPwdLoginClicked(it) }
        binding.promptPhone.codeTextView.setOnShakeProofClickListener { onCountryCodeClicked(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases every wrapper added in setupRegisterPrompt once the screen is torn down.
        clickableSpans.forEach { it.release() }
    }

    override fun parseIntentExtras() {
        val phone = intent.getStringExtra("phone")
        if (!phone.isNullOrEmpty()) {
            // setPhone is also called directly, so the view model receives the number whether or
            // not the text watcher is attached at this point.
            binding.promptPhone.editText.setText(phone)
            viewModel.setPhone(phone)
        }

        oauthSource = intent?.getStringExtra("oauthSource")
        uuid = intent?.getStringExtra("uuid")

    }

    private fun onBackClicked(view: View) {
            finish()
    }

    private fun onConfirmClicked(view: View) {
        // The bind uses the text currently in the fields, read from the bindings rather than from
        // the view model.
        viewModel.bindWithPhoneCode(binding.promptPhone.text.toString(),binding.promptCode.text.toString(),oauthSource,uuid)
    }

    private fun onSendCodeClicked(view: View) {
        // The current app language is sent along with the number and the OAuth identifiers.
        viewModel.sendBindSmsCode(
            binding.promptPhone.text.toString(),
            DeviceTokenProvider.getLanguage(this),
            oauthSource,
            uuid
        )
    }

    /**
     * Loading shows the progress indicator, and both Success and Failure hide it first. Success
     * also tells the code prompt a code went out. Failures map server codes to messages; 30410
     * opens a registration dialog instead of a toast, and unknown codes fall back to the generic
     * send error.
     */
    private fun handleSendSmsResult(result: Result<SmsCodeRes>) {
        if (result is Result.Loading) {
            showLoading()
        } else if (result is Result.Success) {
            hideLoading()
            ToastUtils.show(getString(R.string.send_success))
            binding.promptCode.onCodeSent()
        } else if (result is Result.Failure) {
            hideLoading()
            when (result.error.code) {
                11002 -> ToastUtils.show(getString(R.string.send_sms_code_error))
                11003 -> ToastUtils.show(getString(R.string.send_sms_too_frequent))
                11004 -> ToastUtils.show(getString(R.string.send_sms_too_much))
                30410 -> showNoSignUpDialog()
                10015 -> ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleProcess_TimeOut_Tip))
                else -> ToastUtils.show(getString(R.string.send_sms_code_error))
            }
        }
    }

    /**
     * Loading shows the progress indicator, and Success and Failure hide it first. Success opens
     * MainActivity2 with CLEAR_TASK and NEW_TASK, which drops the current task, this screen
     * included.
     */
    private fun handleOAuthLoginResult(result: Result<OAuthBean>) {
        if (result is Result.Loading) {
            showLoading()
        } else if (result is Result.Success) {
            hideLoading()
            ToastUtils.show(getString(R.string.login_success))
            startActivity(Intent(this, MainActivity2::class.java).putExtra("type_push", true).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } else if (result is Result.Failure) {
            hideLoading()
            when (result.error.code) {
                1 -> ToastUtils.show(getString(R.string.get_sms_code))
                // Code 2 continues to password setup, carrying the phone number, codeKey, dialing
                // code and country, plus isUnregister set to true. Both LiveData values must
                // already be set here, because !! throws on null.
                2 -> {
                    val intent = Intent(this, SetRegisterPasswordActivity::class.java)
                    intent.putExtra("phone", binding.promptPhone.text.toString())
                    intent.putExtra("codeKey", viewModel.codeKey)
                    intent.putExtra("phoneCode", viewModel.phoneCodeCountry.value!!.code)
                    intent.putExtra("country", viewModel.country.value!!.countryCode)
                    intent.putExtra("isUnregister", true)
                    startActivity(intent)
                }
                11000 -> ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                11001 -> ToastUtils.show(getString(R.string.sms_code_invalid))
                10015 -> ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleProcess_TimeOut_Tip))
                // 10016 asks the user to confirm before binding again with the extra flag.
                10016 -> showBindConfirmDialog()
                else -> ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_ResultFailed))
            }
        }
    }

    private fun showBindConfirmDialog() {
        val dialog = BottomConfirmDialog(this)
        // Maps the source to a display name: "GOOGLE_APP" becomes "Google", and any unlisted
        // source becomes an empty string. The name fills all three placeholders of the message.
        val source = when (oauthSource) {
            "GOOGLE_APP" -> "Google"
            "FACEBOOK_APP" -> "Facebook"
            "WECHAT_OPEN" -> getString(R.string.share_weixin)
            else -> ""
        }
        val message = getString(R.string.Text_3rdPartyBundle_LinkPage_DoubleBundle_Tip, source, source, source)
        dialog.show(
            message,
            getString(R.string.Text_3rdPartyBundle_CreateMivaroBundled_Now),
            getString(R.string.cancel),
            {
                it.dismiss()
                // Re-reads the fields at confirm time and repeats the bind with the trailing true
                // argument.
                viewModel.bindWithPhoneCode(binding.promptPhone.text.toString(),binding.promptCode.text.toString(),oauthSource,uuid,true)
            },
            { it.dismiss() }
        )
    }

    private fun showNoSignUpDialog() {
        val dialog = BottomConfirmDialog(this)
        val message = getString(R.string.Toast_3rdPartyBundle_BundleProcess_Login_NoSignUp)
        dialog.show(
            message,
            getString(R.string.register),
            getString(R.string.cancel),
            {
                it.dismiss()
                // Opens BindThirdPartyActivity with no extras.
                startActivity(Intent(this, BindThirdPartyActivity::class.java))
            },
            { it.dismiss() }

        )

    }


    private fun onAccountPwdLoginClicked(view: View) {
        val intent = Intent(this, ExistedAccountBindActivity::class.java)
        startActivity(intent)
    }

    private fun onCountryCodeClicked(view: View) {
        val intent = Intent(this, CountrySelectActivity::class.java).apply {
            // Passes the current dialing country so the picker can show it, and asks the picker to
            // display country codes.
            putExtra("currentCountry", viewModel.phoneCodeCountry.value)
            putExtra("showCountryCode", true)
        }
        countryPickerLauncher.launch(intent)
    }

    private fun onCountryResult(result: ActivityResult) {
        // Only RESULT_OK carrying a "country" parcelable changes anything; a cancel or a missing
        // extra leaves the dialing code as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            val country = result.data?.getParcelableExtra<CountryBean>("country")
            country?.let { viewModel.updatePhoneCodeCountry(it) }
        }
    }

    private fun onRegionResult(result: ActivityResult) {
        // Same guard as onCountryResult, but this updates the location country instead of the
        // dialing code.
        if (result.resultCode == Activity.RESULT_OK) {
            val country = result.data?.getParcelableExtra<CountryBean>("country")
            country?.let { viewModel.updateCountry(it) }
        }
    }

    private fun showLocation(country: CountryBean) {
        val lang = DeviceTokenProvider.getLanguage(this)
        // With a "zh" language the localized name is used, otherwise the en field, each shown
        // after the location label in the "%s: %s" pattern.
        binding.tvCountryName.text = if ("zh" == lang) String.format(
            "%s: %s",
            getString(R.string.location),
            country.name
        ) else String.format(
            "%s: %s",
            getString(R.string.location),
            country.en
        )
    }

    private fun showPhoneCode(country: CountryBean) {
        binding.promptPhone.codeTextView.text = getString(
            R.string.phone_code, country.code
        )
    }


    private fun setupRegisterPrompt() {
        val regNow = getString(R.string.no_account)
        // Both spans run from the end of the no_account text to the end of the whole string. For
        // example, if no_account is 10 characters and reg_now is 5, they cover indices 10 to 15.
        val spannedText = regNow + getString(R.string.reg_now)
        val spannableString = SpannableString(spannedText)
        spannableString.setSpan(UnderlineSpan(), regNow.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickableSpan = ClickableSpanWrapper(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ExistedPhoneBindActivity, PhoneRegisterActivity::class.java)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The clickable span draws its own colour and underline over the same range as the
                // UnderlineSpan.
                ds.color = ContextCompat.getColor(this@ExistedPhoneBindActivity, R.color.color_clickable_text)
                ds.isUnderlineText = true
            }
        })
        // Kept so the wrapped spans can be released in onDestroy
        clickableSpans += clickableSpan
        spannableString.setSpan(clickableSpan, regNow.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    override fun onResume() {
        super.onResume()
        // Country data is refreshed on every resume, including when the user returns from another
        // screen such as a picker.
        viewModel.refreshCountry()

    }

    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.validatePhone(binding.promptPhone.text.toString())
        }
    }

    private fun setCodeButtonEnabled(enabled: Boolean) {
        binding.promptCode.rightButton.isEnabled = enabled
    }

    /**
     * Only the background drawable is swapped; the view's enabled state is left untouched.
     */
    private fun setConfirmButtonBackground(enabled: Boolean) {
        binding.tvFragmentPhoneLoginConfirm.setBackgroundResource(
            if (enabled) R.drawable.btn_black_bg
            else R.drawable.btn_gray_disable_bg
        )
    }


    private fun updateSendCountdown(secondsLeft: Int?) {
        // A value of -1 restores the send label. Any other value, null included, is formatted into
        // already_send, so 42 shows the already_send text with 42.
        binding.promptCode.rightButton.text = if (secondsLeft == -1) {
            getString(R.string.send_sms_code)
        } else {
            getString(R.string.already_send, secondsLeft)
        }
    }

    private fun updatePhoneErrorState(state: Int?) {
        // State 1 marks the field as in error with an empty message, 2 adds the invalid-number
        // text, 0 clears the error, and any other value leaves the field as it is.
        when (state) {
            0 -> binding.promptPhone.clearError()
            1 -> binding.promptPhone.setError("")
            2 -> binding.promptPhone.setError(getString(R.string.mobile_invalid))
        }
    }

    private fun updateCodeErrorState(state: Int?) {
        // Only states 0 and 1 are handled for the code field; any other value leaves it as it is.
        when (state) {
            0 -> binding.promptCode.clearError()
            1 -> binding.promptCode.setError("")
        }
    }
}

/*
 * Lets a user who arrived from a third-party sign-in attach a phone number: they type a number,
 * request an SMS code, enter it, and submit a bind request through PhoneRegisterBindViewModel. The
 * activity forwards each edit and click to the view model. It then renders what the view model
 * publishes through LiveData: the countdown label, enabled states, field errors and the outcomes
 * of the send-code and bind requests. The oauthSource and uuid intent extras are stored in fields
 * and passed with both requests. Country choices come back from CountrySelectActivity as a
 * CountryBean and are handed to the view model, whose observers redraw the labels.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.entry.SmsCodeRes
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.ClickableSpanWrapper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityPhoneRegisterBindBinding
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils

class PhoneRegisterBindActivity : BaseActivity<ActivityPhoneRegisterBindBinding>() {

    private val viewModel by viewModels<PhoneRegisterBindViewModel>()

    /**
     * Holds every ClickableSpanWrapper created here so onDestroy can call release on each one.
     */
    private val spans = mutableListOf<ClickableSpanWrapper>()

    /**
     * Starts as an empty string, but initData replaces it with getStringExtra, which yields null
     * when the extra is absent; the null is passed on as is.
     */
    private var oauthSource: String? = ""
    private var uuid: String? = ""

    override fun initViews() {

        // Sets a fixed initial label until phoneCodeCountry emits and showPhoneCode overwrites it.
        getBinding().promptPhone.getCodeTextView().text = getString(R.string.phone_code, "86")

        setupLoginHint()

        // Validation runs when the code field gains focus, so a bad number is flagged as the user
        // moves on from the phone field.
        getBinding().promptCode.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.validatePhone(getBinding().promptPhone.text.toString())
            }
        }

        // Every edit is mirrored into the view model; a null Editable is sent as an empty string.
        getBinding().promptPhone.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPhone(s?.toString() ?: "")
            }
        })

        getBinding().promptCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setVerificationCode(s?.toString() ?: "")
            }
        })

        // Reads the phone number straight from the field rather than from the view model's copy,
        // and sends it with the OAuth extras and the device language.
        getBinding().promptCode.getRightButton().setOnShakeProofClickListener {
            val phone = getBinding().promptPhone.text.toString()
            viewModel.requestSmsCode(phone, uuid, oauthSource, DeviceTokenProvider.getLanguage(this))
        }

        // Submits both field values with the OAuth extras; the outcome arrives through oAuthResult
        // and is handled in handleLoginResult.
        getBinding().btnNext.setOnShakeProofClickListener {
            val phone = getBinding().promptPhone.text.toString()
            val code = getBinding().promptCode.text.toString()
            viewModel.bindPhoneWithSocialCode(phone, code, oauthSource, uuid, DeviceTokenProvider.getLanguage(this))
        }

        // Passes the current phone-code country so the picker can show it; the chosen CountryBean
        // returns through countryCodeLauncher.
        getBinding().promptPhone.getCodeTextView().setOnShakeProofClickListener {
            val intent = Intent(this, CountrySelectActivity::class.java).apply {
                putExtra("currentCountry", viewModel.phoneCodeCountry.value)
                putExtra("showCountryCode", true)
            }
            countryCodeLauncher.launch(intent)
        }

        getBinding().titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                finish()
            }
        })

    }

    /**
     * Launchers are created as fields because result callbacks must be registered before the
     * activity is started. This one updates the location country, not the dialing code.
     */
    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getParcelableExtra<CountryBean>("country")?.let {
                    viewModel.updateCountry(it)
                }
            }
        }

    /**
     * Updates only the country used for the dialing code, which the phoneCodeCountry observer then
     * shows.
     */
    private val countryCodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getParcelableExtra<CountryBean>("country")?.let {
                    viewModel.updatePhoneCodeCountry(it)
                }
            }
        }

    /**
     * Each observer is bound to this activity's lifecycle, so a callback only fires while the
     * activity is at least started.
     */
    override fun observeViewModel() {

        viewModel.countdownState.observe(this) {
            showSendCodeState(it)
        }

        viewModel.sendCodeEnabled.observe(this) {
            udpateSendButtonEnabled(it)
        }

        viewModel.submitEnabled.observe(this) {
            updateNextButtonBackground(it)
        }

        viewModel.country.observe(this) {
            showLocation(it)
        }

        viewModel.phoneCodeCountry.observe(this) {
            showPhoneCode(it)
        }

        viewModel.phoneError.observe(this) {
            showPhoneError(it)
        }

        viewModel.codeError.observe(this) {
            showCodeError(it)
        }


        viewModel.smsCodeResultLiveData.observe(this) { result ->
            handleSmsResult(result)
        }

        viewModel.oAuthResult.observe(this) { result ->
            handleLoginResult(result)
        }

    }

    /**
     * Every branch except Loading hides the loading indicator first. Failure codes map to specific
     * messages, and unknown codes reuse the 11002 message. Code 30900 opens a dialog instead of
     * showing a toast.
     */
    private fun handleSmsResult(result: Result<SmsCodeRes?>) {
        when (result) {
            is Result.Loading -> showLoading()
            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.send_success))
                // Lets the code prompt react to a successful send.
                getBinding().promptCode.onCodeSent()
            }
            is Result.Failure -> {
                hideLoading()
                when (result.error.code) {
                    10015 -> {
                        ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleProcess_TimeOut_Tip))
                    }
                    11002 -> ToastUtils.show(getString(R.string.send_sms_code_error))
                    11003 -> ToastUtils.show(getString(R.string.send_sms_too_frequent))
                    11004 -> ToastUtils.show(getString(R.string.send_sms_too_much))
                    30900 -> {
                        showCreateAccountDialog()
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
     * On success, FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK drops this task's
     * back stack. MainActivity2 becomes the new root, so Back cannot return to this screen.
     */
    private fun handleLoginResult(result: Result<OAuthBean>) {
        when (result) {
            is Result.Loading -> showLoading()
            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.login_success))
                val intent = Intent(this, MainActivity2::class.java)
                    .putExtra("type_push", true)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                startActivity(intent)
            }
            is Result.Failure -> {
                hideLoading()
                when (result.error.code) {
                    10015 -> {
                        ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleProcess_TimeOut_Tip))
                    }
                    // Error code 1 is answered with the get_sms_code prompt rather than a failure
                    // message.
                    1 -> {
                        ToastUtils.show(getString(R.string.get_sms_code))
                    }
                    11000 -> {
                        ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                    }
                    11001 -> {
                        ToastUtils.show(getString(R.string.sms_code_invalid))
                    }
                    else -> {
                        ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_ResultFailed))
                    }
                }
            }
            else -> hideLoading()
        }
    }

    /**
     * Releases the span wrappers after the base teardown so no click handler outlives the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        spans.forEach { it.release() }
    }

    /**
     * Asks the view model to refresh its country on every resume, including after returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshCountry()
    }

    override fun initData() {
        oauthSource = intent?.getStringExtra("oauthSource")
        uuid = intent?.getStringExtra("uuid")
    }

    /**
     * Builds plain text followed by link text and applies an underline and a click handler over
     * the link part only. For example, if the plain part has 10 characters and the link has 5,
     * both spans cover offsets 10 to 15. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
     * edge out of the span.
     */
    private fun setupLoginHint() {
        val plainText = getString(R.string.already_have_account)
        val linkText = getString(R.string.login_now)
        val fullText = plainText + linkText
        val spannable = SpannableString(fullText)

        spannable.setSpan(
            UnderlineSpan(),
            plainText.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Wrapped and recorded in spans so the handler, which refers to this activity, can be
        // released in onDestroy.
        val span = ClickableSpanWrapper(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@PhoneRegisterBindActivity, AccountLoginActivity::class.java)
                startActivity(intent)
            }

            // Replaces the default link styling with the app's clickable colour, keeping the
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(this@PhoneRegisterBindActivity, R.color.color_clickable_text)
                ds.isUnderlineText = true
            }
        })
        spans.add(span)
        spannable.setSpan(span, plainText.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * A count of -1 restores the send label; any other value is formatted into the already_send
     * countdown text.
     */
    private fun showSendCodeState(count: Int?) {
        if (count == -1) {
            getBinding().promptCode.getRightButton().text = getString(R.string.send_sms_code)
        } else {
            getBinding().promptCode.getRightButton().text = getString(R.string.already_send, count)
        }
    }

    /**
     * Both buttons dismiss the dialog first; confirm then opens BindThirdPartyActivity with no
     * extras, leaving this activity on the back stack.
     */
    private fun showCreateAccountDialog() {
        val builder = BottomConfirmDialog(this)
        val message = getString(R.string.Toast_3rdPartyBundle_BundleProcess_CreateNewAccount_AccountSignedUp)
        val confirmButtonText = getString(R.string.Text_3rdPartyBundle_CreateMivaroBundled_Now)
        val cancelButtonText = getString(R.string.cancel)
        builder.show(message, confirmButtonText, cancelButtonText, {
            it.dismiss()

            startActivity(Intent(this, BindThirdPartyActivity::class.java))
        }, {
            it.dismiss()
        })
    }

    /**
     * A null value counts as disabled.
     */
    private fun udpateSendButtonEnabled(enabled: Boolean?) {
        getBinding().promptCode.getRightButton().isEnabled = enabled == true
    }

    /**
     * Only the background changes, black when ready and grey otherwise, with null treated as not
     * ready.
     */
    private fun updateNextButtonBackground(ready: Boolean?) {
        getBinding().btnNext.setBackgroundResource(
            if (ready == true) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg
        )
    }

    /**
     * Uses getName when the device language is "zh" and getEn for all other languages.
     */
    private fun showLocation(country: CountryBean) {
        if (DeviceTokenProvider.getLanguage(this) == "zh") {
            getBinding().tvCountryName.text = String.format("%s: %s", getString(R.string.location), country.getName())
        } else {
            getBinding().tvCountryName.text = String.format("%s: %s", getString(R.string.location), country.getEn())
        }
    }

    private fun showPhoneCode(country: CountryBean) {
        getBinding().promptPhone.getCodeTextView().text = getString(R.string.phone_code, country.getCode())
    }

    /**
     * 0 clears the error, 1 marks the field with an empty message, and any other value or null
     * leaves it unchanged.
     */
    private fun showCodeError(codeError: Int?) {
        when (codeError) {
            0 -> getBinding().promptCode.clearError()
            1 -> getBinding().promptCode.setError("")
        }
    }

    /**
     * Same scheme as showCodeError, plus 2, which shows the invalid-number message.
     */
    private fun showPhoneError(phoneError: Int?) {
        when (phoneError) {
            0 -> getBinding().promptPhone.clearError()
            1 -> getBinding().promptPhone.setError("")
            2 -> getBinding().promptPhone.setError(getString(R.string.mobile_invalid))
        }
    }

}

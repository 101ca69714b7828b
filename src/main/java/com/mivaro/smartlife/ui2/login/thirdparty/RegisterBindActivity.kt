/*
 * Runs a screen where a user arriving from a third-party sign-in either registers with a phone
 * number and SMS code or with an email and password, and the new account is bound to that
 * third-party identity. initData reads the oauthSource and uuid extras, which are then passed
 * along with every send-code and submit call. initViews wires text watchers and click handlers
 * that push user input into RegisterBindViewModel. observeViewModels subscribes to LiveData that
 * switches the layout between phone and email mode, sets field errors, tints the submit button and
 * reacts to network results. On success the main screen replaces the task, and certain failure
 * codes open a dialog leading to BindThirdPartyActivity.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.entry.SmsCodeRes
import android.dreame.module.click.ViewClickUtils
import android.dreame.module.manager.DeviceTokenProvider
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityRegisterBindBinding
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils

/**
 * 第三方登录账号绑定流程的注册和绑定
 */
class RegisterBindActivity : BaseActivity<ActivityRegisterBindBinding>() {

    /**
     * Starts false until accountType first emits, and only setMobileMode writes it. The two
     * form-validity observers read it, so only the stream for the visible mode can change the
     * submit button background.
     */
    private var isMobileMode = false

    /**
     * The view model is created on the first access through the viewModel getter, using this
     * activity's store and default factory. It therefore outlives configuration changes along with
     * the store.
     */
    private val viewModelLazy = androidx.lifecycle.ViewModelLazy(RegisterBindViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    /**
     * These start as empty strings, but initData overwrites them with the intent extras, which are
     * null when an extra is absent. Both values are passed to the view model unchanged.
     */
    private var oauthSource: String? = ""
    private var uuid: String? = ""

    private val viewModel: RegisterBindViewModel get() = viewModelLazy.value


    /**
     * Called once from observeViewModels. It registers the layout and country observers here and
     * delegates the rest to observeSmsState and observeFieldStates, all bound to this activity's
     * lifecycle.
     */
    private fun observeViewModelState() {
        // Account type: 1 = phone, 2 = email, 0 = phone layout without the country code
        viewModel.accountType.observe(this) { type ->
            when (type) {
                1 -> setMobileMode(true)
                2 -> setMobileMode(false)
                // setMobileMode(true) makes the code prefix visible, so hiding it must come after
                // that call or the prefix would reappear.
                0 -> {
                    setMobileMode(true)
                    binding.etAccount.setCodeVisible(false)
                }
            }
        }
        // Shows the localized country name when the device language is "zh" and the English name
        // otherwise, after the location label.
        viewModel.country.observe(this) { country ->
            if ("zh" == DeviceTokenProvider.getLanguage(this))
                binding.tvCountryName.text = String.format("%s: %s", getString(R.string.location), country.name)
            else
                binding.tvCountryName.text = String.format("%s: %s", getString(R.string.location), country.en)
        }
        // Separate from country: this stream only fills the dial-code prefix in front of the
        // account field.
        viewModel.phoneCodeCountry.observe(this) { country ->
            binding.etAccount.codeTextView.text = getString(R.string.phone_code, country.code)
        }
        observeSmsState()
        observeFieldStates()
    }

    private fun observeFieldStates() {
        // Both this observer and phoneFormValid write the same button background. The isMobileMode
        // check keeps the stream for the hidden mode from overwriting the active one.
        viewModel.emailFormValid.observe(this) { valid ->
            if (!isMobileMode)
                binding.btnReg.setBackgroundResource(if (valid) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg)
        }
        // 0 clears the error, 1 marks the field as erroneous with empty text, and 2 and 3 show a
        // message. Any other value leaves the field as it is.
        viewModel.emailError.observe(this) { error ->
            when (error) {
                0 -> binding.etAccount.clearError()
                1 -> binding.etAccount.setError("")
                2 -> binding.etAccount.setError(getString(R.string.email_too_long))
                3 -> binding.etAccount.setError(getString(R.string.mail_error))
            }
        }
        // Only 0, 1 and 3 change the field. Other codes, including 2, fall into the empty else
        // branch.
        viewModel.passwordError.observe(this) { error ->
            when (error) {
                0 -> binding.etMailPwd.clearError()
                1 -> binding.etMailPwd.setError("")
                3 -> binding.etMailPwd.setError(getString(R.string.pwd_invalid))
                else -> {}
            }
        }
        viewModel.confirmPasswordError.observe(this) { error ->
            when (error) {
                0 -> binding.etMailConfirmPwd.clearError()
                1 -> binding.etMailConfirmPwd.setError("")
                else -> {}
            }
        }
    }

    private fun observeSmsState() {
        // -1 means no countdown is running and restores the send label. Any other value is shown
        // as remaining seconds, so 42 formats already_send with 42.
        viewModel.countdownLive.observe(this) { seconds ->
            if (seconds != -1) binding.promptCode.rightButton.text = getString(R.string.already_send, seconds)
            else binding.promptCode.rightButton.text = getString(R.string.send_sms_code)
        }
        // Despite its name, this stream enables the send-code button inside promptCode, not
        // btnReg.
        viewModel.submitEnabled.observe(this) { enabled ->
            binding.promptCode.rightButton.isEnabled = enabled
        }
        viewModel.phoneError.observe(this) { error ->
            when (error) {
                0 -> binding.etAccount.clearError()
                1 -> binding.etAccount.setError("")
                3 -> binding.etAccount.setError(getString(R.string.mobile_invalid))
                else -> {}
            }
        }
        viewModel.codeError.observe(this) { error ->
            when (error) {
                0 -> binding.promptCode.clearError()
                1 -> binding.promptCode.setError("")
                else -> {}
            }
        }
        viewModel.phoneFormValid.observe(this) { valid ->
            if (isMobileMode)
                binding.btnReg.setBackgroundResource(if (valid) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg)
        }
        // Network results for sending the code and for submitting both come back as LiveData and
        // are handled below.
        viewModel.smsResult.observe(this) { result -> handleSmsCodeResult(result) }
        viewModel.oauthResult.observe(this) { result -> handleOAuthResult(result) }
    }

    /**
     * Loading shows the spinner, and every other branch hides it first.
     */
    private fun handleOAuthResult(result: Result<OAuthBean>) {
        when (result) {
            is Result.Loading -> {
                showLoading()
            }

            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.login_success))
                // NEW_TASK together with CLEAR_TASK removes the whole back stack, including this
                // screen, so finish() is not called here.
                val intent = Intent(this, MainActivity2::class.java).putExtra("type_push", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }

            is Result.Failure -> {
                hideLoading()
                // Known server codes map to specific toasts. 30901 offers to create or bind an
                // account through a dialog instead, and any unlisted code gets the generic failure
                // toast.
                when (result.exception.code) {
                    2 -> ToastUtils.show(getString(R.string.pwd_different))
                    1 -> ToastUtils.show(getString(R.string.get_sms_code))
                    10007 -> ToastUtils.show(getString(R.string.mail_error))
                    30901 -> showCreateAccountDialog()
                    10015 -> ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleProcess_TimeOut_Tip))
                    11000 -> ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                    11001 -> ToastUtils.show(getString(R.string.sms_code_invalid))
                    else -> {
                        ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_ResultFailed))
                    }
                }
            }
            else -> hideLoading()
        }
    }

    /**
     * Same loading pattern as handleOAuthResult. On success, onCodeSent is called on the code
     * field view.
     */
    private fun handleSmsCodeResult(result: Result<SmsCodeRes>) {
        when (result) {
            is Result.Loading -> showLoading()
            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.send_success))
                binding.promptCode.onCodeSent()
            }

            is Result.Failure -> {
                hideLoading()
                when (result.exception.code) {
                    11002 -> ToastUtils.show(getString(R.string.send_sms_code_error))
                    11003 -> ToastUtils.show(getString(R.string.send_sms_too_frequent))
                    11004 -> ToastUtils.show(getString(R.string.send_sms_too_much))
                    // This failure opens the same dialog that 30901 opens after submitting.
                    30900 -> showCreateAccountDialog()
                    10015 -> ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleProcess_TimeOut_Tip))
                    else -> ToastUtils.show(getString(R.string.send_sms_code_error))
                }
            }
            else -> hideLoading()
        }
    }

    /**
     * Confirming dismisses the dialog and opens BindThirdPartyActivity with no extras, so this
     * screen stays below it. Cancelling only dismisses.
     */
    private fun showCreateAccountDialog() {
        val dialog = BottomConfirmDialog(this@RegisterBindActivity)
        val msg = getString(R.string.Toast_3rdPartyBundle_BundleProcess_CreateNewAccount_AccountSignedUp)
        val confirm = getString(R.string.Text_3rdPartyBundle_CreateMivaroBundled_Now)
        dialog.show(
            msg,
            confirm,
            getString(R.string.cancel),
            {
                it.dismiss()

                startActivity(Intent(this, BindThirdPartyActivity::class.java))
            },
            { it.dismiss() }
        )

    }

    /**
     * registerForActivityResult has to run before the activity reaches STARTED, so both launchers
     * are created as fields. Each callback forwards the result to a companion handler: the first
     * calls selectCountry and the second calls setCountry.
     */
    private val countryResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { RegisterBindActivity.onCountryPickedWrapper(this, it) }
    private val countrySelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { RegisterBindActivity.onCountryPicked(this, it) }

    /**
     * Sets focus listeners that validate the other fields, and passes each password edit to the
     * view model, with a null Editable sent as an empty string.
     */
    private fun bindTextWatchers() {
        binding.etMailPwd.setOnEditTextFocusChangeListener(RegisterBindActivity.onPasswordFocusChanged(this))
        binding.etMailConfirmPwd.setOnEditTextFocusChangeListener(RegisterBindActivity.onConfirmPasswordFocusChanged(this))
        binding.etMailPwd.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPassword(s?.toString() ?: "")
            }
        })
        binding.etMailConfirmPwd.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setConfirmPassword(s?.toString() ?: "")
            }
        })
    }

    /**
     * Sends every edit of the SMS code to the view model and checks the phone number when the code
     * field gains focus.
     */
    private fun bindPromptCodeWatcher() {
        binding.promptCode.setOnEditTextFocusChangeListener(RegisterBindActivity.onPromptCodeFocusChanged(this))
        binding.promptCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setVerificationCode(s?.toString() ?: "")
            }
        })
    }

    /**
     * Phone mode shows the code prefix and the SMS code field and hides both password fields.
     * Email mode does the reverse.
     */
    fun setMobileMode(mobile: Boolean) {
        this.isMobileMode = mobile
        binding.etAccount.setCodeVisible(mobile)
        binding.promptCode.setVisibility(if (mobile) View.VISIBLE else View.GONE)
        binding.etMailPwd.setVisibility(if (mobile) View.GONE else View.VISIBLE)
        binding.etMailConfirmPwd.setVisibility(if (mobile) View.GONE else View.VISIBLE)
    }

    /**
     * Account edits go to onAccountChanged, which is presumably what drives accountType and
     * therefore the phone/email layout switch.
     */
    override fun initViews() {
        binding.etAccount.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onAccountChanged(s?.toString() ?: "")
            }
        })
        // Clicks are routed through ViewClickUtils to the companion handlers, which receive this
        // activity explicitly.
        ViewClickUtils.setOnClickListener(binding.btnReg) { RegisterBindActivity.onRegisterClick(this) }
        ViewClickUtils.setOnClickListener(binding.promptCode.rightButton) { RegisterBindActivity.onSendCodeClick(this) }
        ViewClickUtils.setOnClickListener(binding.etAccount.codeTextView) { RegisterBindActivity.onCountrySelectClick(this) }
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onButtonClick() {
                finish()
            }
        })
        bindTextWatchers()
        bindPromptCodeWatcher()
    }

    override fun onResume() {
        super.onResume()
        // The country is refreshed on every resume, so it is read again each time the user comes
        // back from the country picker or the bind screen.
        viewModel.refreshCountry()
    }

    /**
     * Runs the missing-extra case through as null, because getStringExtra returns null for an
     * absent key.
     */
    override fun initData() {
        oauthSource = intent?.getStringExtra("oauthSource")
        uuid = intent?.getStringExtra("uuid")
    }

    override fun observeViewModels() {
        observeViewModelState()
    }

    companion object {

        /**
         * Passes the current dial-code country, which may be null, as a Parcelable so the picker
         * can start from it. showCountryCode asks the picker to list codes.
         */
        private fun onCountrySelectClick(activity: RegisterBindActivity) {
            val intent = Intent(activity, CountrySelectActivity::class.java)
            intent.putExtra("currentCountry", activity.viewModel.phoneCodeCountry.value as Parcelable?)
            intent.putExtra("showCountryCode", true)
            activity.countrySelectLauncher.launch(intent)
        }

        /**
         * Sends the raw account text together with the third-party identifiers and the device
         * language. Results arrive through smsResult.
         */
        private fun onSendCodeClick(activity: RegisterBindActivity) {
            activity.viewModel.sendSocialSmsCode(
                activity.binding.etAccount.text.toString(),
                activity.uuid, activity.oauthSource, DeviceTokenProvider.getLanguage(activity)
            )
        }

        /**
         * Any accountType other than 2, including 0 and a null before the first emission, takes
         * the phone path. The phone call passes oauthSource before uuid, while the email call
         * passes uuid before oauthSource.
         */
        private fun onRegisterClick(activity: RegisterBindActivity) {
            if (activity.viewModel.accountType.value != 2) activity.viewModel.bindPhoneWithSocialCode(
                activity.binding.etAccount.text.toString(),
                activity.binding.promptCode.text.toString(),
                activity.oauthSource,
                activity.uuid,
                DeviceTokenProvider.getLanguage(activity),
            )
            else
                activity.viewModel.registerWithEmail(
                    activity.binding.etAccount.text.toString(),
                    activity.binding.etMailPwd.text.toString(),
                    activity.binding.etMailConfirmPwd.text.toString(),
                    DeviceTokenProvider.getLanguage(activity),
                    activity.uuid,
                    activity.oauthSource,
                )
        }

        /**
         * Focusing the code field validates the phone number typed so far, so phoneError updates
         * before the user enters the code.
         */
        private fun onPromptCodeFocusChanged(activity: RegisterBindActivity) = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity.viewModel.validatePhone(activity.binding.etAccount.text.toString())
            }
        }

        /**
         * Clears the account and password errors before revalidating both, so the errors shown
         * afterwards reflect only the current text.
         */
        private fun onConfirmPasswordFocusChanged(activity: RegisterBindActivity) = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity.binding.etAccount.clearError()
                activity.binding.etMailPwd.clearError()
                val account = activity.binding.etAccount.text.toString()
                val password = activity.binding.etMailPwd.text.toString()
                val vm = activity.viewModel
                vm.validateEmail(account)
                vm.validatePassword(password)
            }
        }

        private fun onPasswordFocusChanged(activity: RegisterBindActivity) = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val account = activity.binding.etAccount.text.toString()
                val vm = activity.viewModel
                // The password hint is shown only when validateEmail returns false. In that case
                // the account error is cleared so the two fields do not both show errors.
                if (!vm.validateEmail(account)) {
                    activity.binding.etAccount.clearError()
                    activity.binding.etMailPwd.setPrompt(activity.getString(R.string.pwd_valid))
                }
            }
        }

        /**
         * Only RESULT_OK with a "country" extra changes anything. A cancelled picker or a missing
         * extra leaves the country as it was.
         */
        private fun onCountryPicked(activity: RegisterBindActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                val country = result.data?.getParcelableExtra<CountryBean>("country")
                country?.let { activity.viewModel.setCountry(it) }
            }
        }

        /**
         * Same checks as onCountryPicked, but it hands the country to selectCountry instead of
         * setCountry.
         */
        private fun onCountryPickedWrapper(activity: RegisterBindActivity, result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                val country = result.data?.getParcelableExtra<CountryBean>("country")
                country?.let { activity.viewModel.selectCountry(it) }
            }
        }


    }
}

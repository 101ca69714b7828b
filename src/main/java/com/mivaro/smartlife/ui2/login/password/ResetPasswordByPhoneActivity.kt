/*
 * Runs the phone-number branch of a password reset: the user chooses a region and a dialing-code
 * country, types a phone number, requests an SMS code and submits it. Text watchers push each edit
 * of the two fields into ResetPasswordByPhoneViewModel, and observeViewModel binds its LiveData
 * back to button labels, enabled states, error hints and the loading dialog. Two result launchers
 * bring back a CountryBean from CountrySelectActivity; one changes the region and the other only
 * the dialing code. After a successful verification, the phone text, the dialing code and the view
 * model's codeKey are handed to NewPasswordActivity.
 */
package com.mivaro.smartlife.ui2.login.password

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.data.entry.SmsCodeRes
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.ViewUtils
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityResetPswPhoneBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils

class ResetPasswordByPhoneActivity : BaseActivity<ActivityResetPswPhoneBinding>() {

    private val viewModel: ResetPasswordByPhoneViewModel by viewModels()

    /**
     * Created in a property initializer so the launcher is registered before the activity reaches
     * STARTED, as the Activity Result API requires; a picked country goes to onPhoneCountryResult.
     */
    val countryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPhoneCountryResult(it)
        }

    /**
     * A separate launcher, so a pick made from the phone prefix updates only phoneCodeCountry and
     * leaves the displayed region alone.
     */
    val codeCountryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCodeCountryResult(it)
        }

    override fun initData() = Unit

    override fun initViews() {
        ViewUtils.setUnderline(binding.tvUseEmail)
        // Shows prefix 86 until phoneCodeCountry emits and bindCountryCode replaces the text.
        binding.promptPhone.codeTextView.text = getString(R.string.phone_code, "86")
        // The listener sits on the code prompt but validates the phone field, so moving focus into
        // the code field checks the number typed so far.
        binding.promptCode.setOnEditTextFocusChangeListener { _, hasFocus ->
            onPhoneFocusChanged(hasFocus)
        }
        binding.promptPhone.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so the view model always receives a
                // non-null value.
                viewModel.setPhone(s?.toString() ?: "")
            }
        })
        binding.promptCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.setVerificationCode(s?.toString() ?: "")
            }
        })
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onButtonClick() {
                finish()
            }
        })
        binding.tvNext.setOnShakeProofClickListener { onNextClick(it) }
        binding.promptCode.rightButton.setOnShakeProofClickListener { onSendCodeClick(it) }
        binding.tvUseEmail.setOnShakeProofClickListener { onUseEmailClick(it) }
        binding.llCountry.setOnShakeProofClickListener { onCountryClick(it) }
        binding.promptPhone.codeTextView.setOnShakeProofClickListener { onCodeCountryClick(it) }
    }

    override fun observeViewModel() {
        viewModel.countdownLiveData.observe(this) { bindSendCountdown(it) }
        viewModel.sendCodeEnabled.observe(this) { bindSendEnabled(it) }
        viewModel.submitEnabled.observe(this) { bindNextEnabled(it) }
        viewModel.country.observe(this) { bindCountryName(it) }
        viewModel.phoneCodeCountry.observe(this) { bindCountryCode(it) }
        viewModel.phoneError.observe(this) { applyPhoneState(it) }
        viewModel.codeError.observe(this) { applyCodeState(it) }
        viewModel.sendCodeResultLiveData.observe(this) { onSendCodeResult(it) }
        viewModel.submitResultLiveData.observe(this) { onVerifyResult(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from CountrySelectActivity, which happens
        // before the result callbacks are consumed by the observers.
        viewModel.refreshCountry()
    }

    private fun bindSendCountdown(seconds: Int?) {
        // -1 restores the send label; any other value, null included, is formatted into
        // already_send, so 42 shows that string with 42.
        if (seconds == -1) {
            binding.promptCode.rightButton.text = getString(R.string.send_sms_code)
        } else {
            binding.promptCode.rightButton.text = getString(R.string.already_send, seconds)
        }
    }

    private fun bindSendEnabled(enabled: Boolean) {
        binding.promptCode.rightButton.isEnabled = enabled
    }

    /**
     * Only the background changes here; unlike the send button, isEnabled is left as it is, so
     * onNextClick still fires when this shows disabled.
     */
    private fun bindNextEnabled(enabled: Boolean) {
        binding.tvNext.setBackgroundResource(
            if (enabled) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg
        )
    }

    private fun bindCountryName(country: CountryBean) {
        // Only the language code "zh" selects the name field; every other language shows the en
        // field.
        if ("zh" == DeviceTokenProvider.getLanguage(this)) {
            binding.tvCountryName.text = country.name
        } else {
            binding.tvCountryName.text = country.en
        }
    }

    private fun bindCountryCode(country: CountryBean) {
        binding.promptPhone.codeTextView.text = getString(R.string.phone_code, country.code)
    }

    // 0: no error, 1: error without text, 2: invalid number
    private fun applyPhoneState(stateObj: Int?) {
        // Null or any unlisted value leaves the current error state as it is; setError("") marks
        // the field without a message.
        when (stateObj) {
            0 -> binding.promptPhone.clearError()
            1 -> binding.promptPhone.setError("")
            2 -> binding.promptPhone.setError(getString(R.string.mobile_invalid))
        }
    }

    // 0: no error, 1: error without text
    private fun applyCodeState(stateObj: Int?) {
        // Only 0 and 1 are handled; any other value leaves the field unchanged.
        when (stateObj) {
            0 -> binding.promptCode.clearError()
            1 -> binding.promptCode.setError("")
        }
    }

    private fun onSendCodeResult(result: Result<SmsCodeRes>) {
        when (result) {
            is Result.Loading -> showLoading()
            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.send_success))
                // Lets the code prompt react to the sent code; the countdown label itself comes
                // from countdownLiveData.
                binding.promptCode.onCodeSent()
            }
            is Result.Failure -> {
                hideLoading()
                // Unknown codes fall back to the same generic message as 11002; 30400 shows
                // phone_not_registered.
                when (result.error.code) {
                    11002 -> ToastUtils.show(getString(R.string.send_sms_code_error))
                    11003 -> ToastUtils.show(getString(R.string.send_sms_too_frequent))
                    11004 -> ToastUtils.show(getString(R.string.send_sms_too_much))
                    30400 -> ToastUtils.show(getString(R.string.phone_not_registered))
                    else -> ToastUtils.show(getString(R.string.send_sms_code_error))
                }
            }
            else -> hideLoading()
        }
    }

    private fun onVerifyResult(result: Result<*>) {
        when (result) {
            is Result.Loading -> showLoading()
            is Result.Success -> {
                hideLoading()
                // The raw phone text is sent without the dialing code, which travels separately as
                // phoneCode.
                val account = binding.promptPhone.text.toString()
                val intent = Intent(this, NewPasswordActivity::class.java)
                    .putExtra("account", account)
                    .putExtra("phoneCode", viewModel.phoneCodeCountry.value!!.code)
                    .putExtra("codeKey", viewModel.codeKey)
                startActivity(intent)
            }
            is Result.Failure -> {
                hideLoading()
                when (result.error.code) {
                    11000 -> ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                    11001 -> ToastUtils.show(getString(R.string.sms_code_invalid))
                    // Code 1 shows get_sms_code, and any other code shows the server's own
                    // message.
                    1 -> ToastUtils.show(getString(R.string.get_sms_code))
                    else -> ToastUtils.show(result.error.message)
                }
            }
            else -> hideLoading()
        }
    }

    private fun onPhoneCountryResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A cancelled pick or a missing extra is ignored, keeping the current selection.
            val country = result.data?.getParcelableExtra<CountryBean>("country")
            if (country != null) {
                viewModel.selectCountry(country)
            }
        }
    }

    private fun onCodeCountryResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val country = result.data?.getParcelableExtra<CountryBean>("country")
            if (country != null) {
                // Changes only the dialing-code country, which bindCountryCode then shows in the
                // prefix.
                viewModel.updatePhoneCodeCountry(country)
            }
        }
    }

    private fun onNextClick(view: View) {
        // Reads both values from the views at click time rather than from what the watchers
        // stored.
        val phone = binding.promptPhone.text.toString()
        val code = binding.promptCode.text.toString()
        viewModel.verifyCode(phone, code)
    }

    private fun onSendCodeClick(view: View) {
        val phone = binding.promptPhone.text.toString()
        // Sends the device language along with the number.
        viewModel.requestCode(phone, DeviceTokenProvider.getLanguage(this))
    }

    private fun onUseEmailClick(view: View) {
        val intent = Intent(this, ResetPasswordByEmailActivity::class.java)
        startActivity(intent)
    }

    private fun onCountryClick(view: View) {
        val intent = Intent(this, CountrySelectActivity::class.java)
            .putExtra("currentCountry", viewModel.country.value as Parcelable?)
        countryLauncher.launch(intent)
    }

    private fun onCodeCountryClick(view: View) {
        val intent = Intent(this, CountrySelectActivity::class.java)
            .putExtra("currentCountry", viewModel.phoneCodeCountry.value as Parcelable?)
            .putExtra("showCountryCode", true)
        codeCountryLauncher.launch(intent)
    }

    private fun onPhoneFocusChanged(hasFocus: Boolean) {
        // Only gaining focus triggers validation; losing focus does nothing.
        if (hasFocus) {
            viewModel.validatePhone(binding.promptPhone.text.toString())
        }
    }
}

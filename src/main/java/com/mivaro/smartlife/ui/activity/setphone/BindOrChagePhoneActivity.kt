package com.mivaro.smartlife.ui.activity.setphone

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.dreame.module.dto.ChangePhoneDTO
import android.dreame.module.dto.SMSDTO
import android.dreame.module.dto.VerifySMSDTO
import android.dreame.module.event.MessageEvent
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.AreaManager
import android.dreame.module.manager.DeviceTokenProvider
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityBindOrChanagePhoneBinding
import com.mivaro.smartlife.ui.activity.AccountSettingActivity
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.CountrySelectActivity
import com.mivaro.smartlife.viewmodel.MineViewModel
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Binds or changes the account phone number: send an SMS code, verify it, then submit the change
 * with the returned code key.
 */
class BindOrChagePhoneActivity : BaseActivity<ActivityBindOrChanagePhoneBinding>() {
    private var countryCode = 0
    private var phone: String = ""
    private var email: String = ""
    private var type: String = ""
    private val mineViewModel: MineViewModel by viewModels()
    private val editViewModel: EditText2ViewModel by viewModels()

    /**
     * Only a RESULT_OK carrying a "country" extra updates the selection; a cancel or missing extra
     * keeps the current country.
     */
    private val countryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val country = result.data?.getParcelableExtra<CountryBean>("country")
                if (country != null) {
                    editViewModel.setCountry(country)
                }
            }
        }

    override fun initView() {
        // initData runs before this check in the base class flow, so type is already read from the
        // intent; any value other than "type_change" gets the bind title.
        if (type != "type_change") {
            binding.titleView.setTitle(getString(R.string.mine_phone_number))
        } else {
            binding.titleView.setTitle(getString(R.string.set_new_phone))
        }

        binding.btnBind.text = getString(R.string.bind)
        // Throws if the current country code is not a plain integer string; the observer of
        // country later overwrites this value.
        countryCode = AreaManager.currentCountry.code.toInt()
        binding.promptPhone.codeTextView.text = getString(R.string.phone_code, countryCode.toString())

        binding.promptPhone.codeTextView.setOnShakeProofClickListener {
            openCountrySelect()
        }

        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener{
            override fun onButtonClick() {
                finish()
            }

        })

        // Moving focus to the code field validates the phone typed so far, so phone errors show
        // before the user enters a code.
        binding.promptCode.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editViewModel.validatePhone(binding.promptPhone.getText().toString())
            }
        }

        binding.promptPhone.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                editViewModel.inputPhone(s?.toString() ?: "")
            }
        })

        binding.promptCode.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                editViewModel.inputCode(s?.toString() ?: "")
            }

        })

        binding.promptCode.rightButton.setOnShakeProofClickListener {
            onSendCodeClick()
        }

        binding.btnBind.setOnShakeProofClickListener {
            onBindClick()
        }
    }

    private fun openCountrySelect() {
        val intent = Intent(this, CountrySelectActivity::class.java).apply {
            // The current selection is passed so the picker can mark it; the code display is asked
            // for explicitly.
            putExtra("currentCountry", editViewModel.country.value)
            putExtra("showCountryCode", true)
        }
        countryLauncher.launch(intent)
    }

    override fun initData() {
        phone = intent.getStringExtra("param_phone") ?: ""
        email = intent.getStringExtra("param_email") ?: ""
        type = intent.getStringExtra("param_type") ?: ""

        // Seeds country, whose observer sets countryCode and the prefix text before any send
        // or verify call uses them.
        editViewModel.setCountry(AreaManager.currentCountry)

    }

    override fun observeViewModels() {
        editViewModel.getCodeEnabled.observe(this) { enabled ->
            updateSendButtonEnabled(enabled)
        }
        editViewModel.submitEnabled.observe(this) { enabled ->
            updateBindButtonBackground(enabled)
        }
        editViewModel.country.observe(this) { country ->
            countryCode = country.code.toInt()
            binding.promptPhone.codeTextView.text = getString(R.string.phone_code, country.code)
        }
        editViewModel.countdown.observe(this) { seconds ->
            updateSendButtonText(seconds)
        }

        editViewModel.phoneErrorCode.observe(this) { code ->
            showPhoneError(code)
        }
        editViewModel.codeErrorCode.observe(this) { code ->
            showCodeError(code)
        }
        editViewModel.verifyResult.observe(this) { result ->
            handleVerifyResult(result)
        }
        mineViewModel.smsCodeResult.observe(this) { result ->
            hideLoading()
            // Only code 0 starts the countdown; every failure just hides loading and shows a
            // toast, leaving the send button usable.
            when (result.code) {
                0 -> {
                    // The view model counts down with the server's interval; the code field
                    // takes the caret.
                    ToastUtils.show(getString(R.string.send_success))
                    editViewModel.startSmsCountdown(result.data)
                    binding.promptCode.onCodeSent()
                }

                30404 -> { //邮箱不存在
                    ToastUtils.show(getString(R.string.unbind_email_not_exist))
                }

                30410 -> {  //用户不存在
                    ToastUtils.show(getString(R.string.user_not_exist))
                }

                30915 -> {
                    ToastUtils.show(getString(R.string.not_allow_unbind_phone))

                }
                30912 -> {//不能验证原账号手机号

                    ToastUtils.show(getString(R.string.can_not_change_original_phone))

                }

                11003 -> {  //发送短信的频率太快
                    ToastUtils.show(getString(R.string.send_sms_too_frequent))

                }

                11004 -> {
                    ToastUtils.show(getString(R.string.send_sms_too_much))
                }
                30910 -> {
                    ToastUtils.show(getString(R.string.phone_has_register))
                }
                else -> {
                    ToastUtils.show(getString(R.string.send_sms_code_error))
                }

            }
        }
        // Code 0 keeps the loading shown and moves straight to changePhone, whose result in
        // userInfoResult hides it.
        mineViewModel.verifyResult.observe(this) { result ->
            when (result.code) {
                0 -> {
                    changePhone()
                }
                11000 -> {
                    ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                    hideLoading()
                }
                11001 -> {
                    ToastUtils.show(getString(R.string.sms_code_invalid))
                    hideLoading()

                }
                else -> {
                    ToastUtils.show(result.msg)
                    hideLoading()
                }
            }
        }

        mineViewModel.userInfoResult.observe(this) { result ->
            hideLoading()
            when (result.code) {
                0 -> {
                    ToastUtils.show(getString(R.string.bind_success))
                    // Event 274 carries the updated user data to other listeners before this
                    // screen opens account settings and closes.
                    EventBus.getDefault().post(MessageEvent(274, result.data))
                    startActivity(Intent(baseContext, AccountSettingActivity::class.java))
                    finish()
                }
                10005 -> {
                    ToastUtils.show(getString(R.string.sms_code_not_verify))
                }
                30910 -> {//手机号已注册过
                    ToastUtils.show(getString(R.string.change_phone_has_registered))
                }

                else -> {
                    ToastUtils.show(getString(R.string.bind_failure))
                }
            }
        }

    }

    /**
     * Reached after submitPhoneAndCode passes local checks; the typed phone and code are then sent
     * for server verification.
     */
    private fun handleVerifyResult(result: Result<Boolean>) {
        when (result) {
            is Result.Success -> {
                val msgCode = binding.promptCode.getText().toString()
                val phoneNum = binding.promptPhone.getText().toString()
                showLoading()
                mineViewModel.verifySms(
                    VerifySMSDTO(
                        codeKey = editViewModel.codeKey,
                        phoneNum = phoneNum,
                        msgCode = msgCode,
                        countryCode = countryCode
                    )
                )
            }
            is Result.Failure -> {
                // Error code 1 means no SMS code was requested yet; other failures are already
                // shown through the error code observers.
                if (result.error.code == 1) {
                    ToastUtils.show(getString(R.string.get_sms_code))
                }
            }
            else -> {
            }
        }
    }

    private fun updateSendButtonEnabled(enabled: Boolean) {
        binding.promptCode.rightButton.isEnabled = enabled
    }

    private fun updateBindButtonBackground(enabled: Boolean) {
        binding.btnBind.setBackgroundResource(if (enabled) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg)
    }

    private fun updateSendButtonText(seconds: Int?) {
        // -1 means no countdown is running, so the button returns to its send label; other values
        // show the seconds left.
        if (seconds == -1) {
            binding.promptCode.rightButton.text = getString(R.string.send_sms_code)
        } else {
            binding.promptCode.rightButton.text = getString(R.string.already_send, seconds)
        }
    }

    private fun showPhoneError(code: Int?) {
        when (code) {
            // An empty error string highlights the field without a message; 2 adds the invalid
            // number text and 0 clears it.
            1 -> binding.promptPhone.setError("")
            2 -> binding.promptPhone.setError(getString(R.string.mobile_invalid))
            0 -> binding.promptPhone.clearError()
        }
    }

    private fun showCodeError(code: Int?) {
        when (code) {
            1 -> {
                binding.promptCode.setError("")
            }

            0 -> binding.promptCode.clearError()
        }
    }

    /**
     * Reads the phone from the field, not from the phone extra, so the number typed here is the
     * one that gets the code.
     */
    private fun onSendCodeClick() {
        binding.promptCode.clearError()
        val phoneNum = binding.promptPhone.getText().toString()
        showLoading()
        mineViewModel.sendSms(
            SMSDTO(
                phoneNum,
                countryCode,
                DeviceTokenProvider.getLanguage(this)
            )
        )
    }

    private fun onBindClick() {
        editViewModel.submitPhoneAndCode(
            binding.promptPhone.getText().toString(),
            binding.promptCode.getText().toString()
        )
    }

    /**
     * Reuses the code key from the send step; the phone is read again from the field, so edits
     * after verifying would be submitted.
     */
    private fun changePhone() {
        val phoneNum = binding.promptPhone.getText().toString()
        mineViewModel.changePhone(
            ChangePhoneDTO(
                codeKey = editViewModel.codeKey,
                phoneNum = phoneNum,
                countryCode = countryCode
            )
        )
    }
}

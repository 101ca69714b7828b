/*
 * Links a third-party sign-in, identified by the oauthSource and uuid extras, to an existing
 * account by account name and password. The two text fields push every edit into
 * ExistedAccountBindViewModel. The activity observes the view model's live data to set the country
 * label, the login button background, the field errors and the bind result. submitLogin and the
 * conflict dialog both read oauthSource and uuid, which initData copies from the launching intent.
 * On failure, the error code picks either a toast or one of three bottom dialogs, and the conflict
 * dialog resends the same request with an extra true argument.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.data.Result
import android.mivaro.module.exception.MivaroAuthException
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.ClickableSpanWrapper
import android.dreame.module.util.ViewUtils
import android.text.Editable
import android.text.TextWatcher

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels

import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityExistedAccountBindBinding
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.password.ResetPasswordByPhoneActivity
import com.hjq.toast.ToastUtils

class ExistedAccountBindActivity : BaseActivity<ActivityExistedAccountBindBinding>() {
    private val viewModel: ExistedAccountBindViewModel by viewModels()

    private val disposables = mutableListOf<ClickableSpanWrapper>()

    /**
     * Both start as empty strings but become null when the intent lacks the extra, and they are
     * passed on unchanged to the phone bind screen and to every login request.
     */
    private var oauthSource: String? = ""
    private var uuid: String? = ""

    // Receives the country picked on the country selection screen
    private val startActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled result, or one without a country parcel, leaves the current country in
            // the view model untouched.
            if (it.resultCode == RESULT_OK) {
                val country: CountryBean? = it.data?.getParcelableExtra("country")
                if (country != null) {
                    viewModel.selectCountry(country)
                }
            }
        }

    override fun initData() {
        viewModel.refreshCountry()
        // A missing or empty account extra leaves the field blank; otherwise the field and the
        // view model receive the same text, so the login-enabled state starts from it.
        intent.getStringExtra("account")?.let {
            if (it.isNotEmpty()) {
                binding.etUsername.editText.setText(it)
                viewModel.setAccountName(it)
            }
        }
        oauthSource = intent?.getStringExtra("oauthSource")
        uuid = intent?.getStringExtra("uuid")
    }

    override fun setupViews() {
        ViewUtils.setUnderline(binding.tvSmsLogin)
        ViewUtils.setUnderline(binding.tvForgot)

        val usernameEditText = binding.etUsername.editText
        usernameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the view model always gets a
                // non-null account name.
                viewModel.setAccountName(s?.toString() ?: "")
            }
        })

        binding.etPwd.setOnEditTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // When focus moves to the password field while the username is blank, the username
                // field is flagged with an error whose message is empty.
                if (binding.etUsername.text.toString().isBlank()) {
                    binding.etUsername.setError("")
                }
            }
        }

        val passwordEditText = binding.etPwd.editText
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.setPassword(s?.toString() ?: "")
            }
        })

        binding.btnLogin.setOnShakeProofClickListener {
            submitLogin()
        }

        binding.imgBack.setOnShakeProofClickListener {
            finish()
        }

        binding.tvSmsLogin.setOnShakeProofClickListener {
            // Passing the same oauthSource and uuid lets the phone-based bind screen continue
            // linking the same third-party sign-in.
            startActivity(Intent(this, ExistedPhoneBindActivity::class.java).apply {
                putExtra("oauthSource", oauthSource)
                putExtra("uuid", uuid)
            })
        }

        binding.tvForgot.setOnShakeProofClickListener {
            startActivity(Intent(this@ExistedAccountBindActivity, ResetPasswordByPhoneActivity::class.java))
        }

        binding.tvCountryName.setOnShakeProofClickListener {
        }
    }

    override fun observeViewModel() {
        viewModel.country.observe(this) { country ->
            if ("zh" == DeviceTokenProvider.getLanguage(this)) {
                binding.tvCountryName.text = String.format("%s: %s", getString(R.string.location), country.name)
            } else {
                binding.tvCountryName.text = String.format("%s: %s", getString(R.string.location), country.en)
            }
        }

        // Only the background changes here; the click listener on the button is not switched off.
        viewModel.loginEnabled().observe(this) { isValid ->
            binding.btnLogin.setBackgroundResource(if (isValid) R.drawable.btn_black_bg else R.drawable.btn_gray_disable_bg)
        }

        viewModel.accountName().observe(this) { username ->
            // Only a name the field doesn't show yet is written: rewriting the text moves the cursor to its start.
            if (username != binding.etUsername.text.toString()) binding.etUsername.editText.setText(username)
            viewModel.setAccountName(username)
        }

        viewModel.bindResult().observe(this@ExistedAccountBindActivity) { result ->
            when (result) {
                is Result.Loading -> showLoading()
                is Result.Success -> {
                    hideLoading()
                    ToastUtils.show(getString(R.string.login_success))
                    val intent = Intent(this@ExistedAccountBindActivity, MainActivity2::class.java)
                        .putExtra("type_push", true)
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back
                    // on the main screen does not return to the login and bind screens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }

                is Result.Failure -> {
                    hideLoading()
                    // The code selects the reaction: 10015 gives a timeout toast, 10016 a conflict
                    // dialog, 20100 a sign-up prompt, 20101 a password mismatch, 20102 a
                    // too-many-requests toast, and any other code a generic failure toast.
                    when (result.exception.code) {
                        10015 -> ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleProcess_TimeOut_Tip))
                        10016 -> {
                            showBundleConflictDialog()
                        }
                        20100 -> showSignUpPrompt()
                        20101 -> {
                            ToastUtils.show(getString(R.string.user_password_not_match))
                            if (result.exception is MivaroAuthException) {
                                // The exhausted-attempts dialog appears only when the exception is
                                // a MivaroAuthException whose remains is exactly the string "0"; a
                                // null or any other value shows just the mismatch toast.
                                if ("0" == (result.exception as MivaroAuthException).remains) {
                                    showPasswordExceededDialog()
                                }
                            }
                        }
                        20102 -> ToastUtils.show(getString(R.string.login_request_too_much))

                        else -> ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_ResultFailed))
                    }
                }
                else -> hideLoading()
            }
        }

        // The first value of the pair picks the field, 0 for the username and 1 for the password,
        // and the other field's error is cleared so that only one error shows; a null pair or any
        // other index changes nothing.
        viewModel.errorEvents.observe(this) { error ->
            when (error?.first) {
                0 -> {
                    binding.etPwd.clearError()
                    binding.etUsername.setError(error.second)
                }

                1 -> {
                    binding.etUsername.clearError()
                    binding.etPwd.setError(error.second)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each span wrapper collected for this screen is released once the activity is destroyed.
        disposables.forEach { it.release() }
    }

    /**
     * The username and password are read from the fields at click time, not from the view model's
     * stored values.
     */
    private fun submitLogin() {
        viewModel.loginWithAccount(
            binding.etUsername.text.toString(),
            binding.etPwd.text.toString(),
            oauthSource,
            uuid)
    }

    /**
     * Confirming opens the phone-based password reset, and cancelling only closes the dialog.
     */
    private fun showPasswordExceededDialog() {
        BottomConfirmDialog(this).show(getString(R.string.password_error_exceeded_the_maximum),
            getString(R.string.text_retrieve_password), getString(R.string.cancel),
            { dialog ->
                dialog.dismiss()
                startActivity(Intent(this@ExistedAccountBindActivity, ResetPasswordByPhoneActivity::class.java))
            }, { dialog ->
                dialog.dismiss()
            })
    }

    private fun showBundleConflictDialog() {
        // Known sources map to a display name, with WECHAT_OPEN taking its localized string, and
        // any other value, including null, becomes an empty string that fills all three
        // placeholders of the tip.
        val source = when (oauthSource) {
            "GOOGLE_APP" -> "Google"
            "FACEBOOK_APP" -> "Facebook"
            "WECHAT_OPEN" -> getString(R.string.share_weixin)
            else -> ""
        }
        BottomConfirmDialog(this).show(
            getString(R.string.Text_3rdPartyBundle_LinkPage_DoubleBundle_Tip, source, source, source)
            , getString(R.string.Text_3rdPartyBundle_CreateMivaroBundled_Now),
            getString(R.string.cancel),
            { dialog ->
                dialog.dismiss()
                // This resends the same credentials with a fifth argument of true once the user
                // confirms in the conflict dialog; cancelling sends nothing.
                viewModel.loginWithAccount(binding.etUsername.text.toString(), binding.etPwd.text.toString(), oauthSource, uuid, true)
            }, { dialog ->
                dialog.dismiss()
            })
    }

    private fun showSignUpPrompt() {
        BottomConfirmDialog(this).show(
            getString(R.string.Toast_3rdPartyBundle_BundleProcess_Login_NoSignUp),
            getString(R.string.register),
            getString(R.string.cancel),
            { dialog ->
                dialog.dismiss()
                // The sign-up screen opens without the oauthSource or uuid extras.
                startActivity(Intent(this@ExistedAccountBindActivity, BindThirdPartyActivity::class.java))
            }, { dialog ->
                dialog.dismiss()
            })
    }
}

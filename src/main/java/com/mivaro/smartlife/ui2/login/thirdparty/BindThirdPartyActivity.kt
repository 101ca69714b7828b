/*
 * Offers a user arriving from a third-party sign-in three choices: bind an existing account,
 * register a new one, or skip binding. The OAuth source and uuid from the launching intent are
 * passed unchanged to whichever bind screen opens, or to the view model's skip request. Two
 * view-model streams are observed here: a countdown that keeps the skip button disabled until it
 * ends, and the skip login's result, which shows loading, reports failures by toast, or restarts
 * the app at the main screen.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.content.Intent
import android.dreame.module.data.Result
import android.dreame.module.bean.OAuthBean
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityBindThirdPartyBinding
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils
import kotlin.Pair

class BindThirdPartyActivity : BaseActivity<ActivityBindThirdPartyBinding>() {

    private val viewModel: BindThirdPartyViewModel by viewModels()

    /**
     * Both this and uuid stay null when the launching intent lacks the extra, and are forwarded as
     * they are to the bind screens and the skip request.
     */
    private var oauthSource: String? = ""

    private var uuid: String? = ""

    override fun observeViewModel() {
        viewModel.skipState.observe(this) {
            updateSkipButton(it)

        }

        viewModel.loginResult.observe(this) { result ->
            handleLoginResult(result)
        }
    }

    override fun initViews() {
        // Starts disabled so skip can't be tapped before the countdown posts its first state; only
        // the countdown's completion state re-enables it.
        binding.tvSkip.isEnabled = false
        binding.tvExistedAccount.setOnShakeProofClickListener {
            openExistedAccountBind()
        }
        binding.tvCreateNewAccount.setOnShakeProofClickListener {
            openRegisterBind()
        }
        binding.tvSkip.setOnShakeProofClickListener {
            skipBind()
        }
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                finish()
            }
        })
    }

    override fun initData() {
        oauthSource = intent?.getStringExtra("oauthSource")
        uuid = intent?.getStringExtra("uuid")
        // Each call starts a fresh countdown in the view model scope, and the skip button's label,
        // color and enabled state follow its emissions.
        viewModel.startCountdown()
    }

    private fun openExistedAccountBind() {
        val intent = Intent(this, ExistedAccountBindActivity::class.java)
        intent.putExtra("oauthSource", oauthSource)
        intent.putExtra("uuid", uuid)
        startActivity(intent)
    }

    private fun openRegisterBind() {
        val intent = if ("cn".equals("cn", ignoreCase = true)) {
            Intent(this, PhoneRegisterBindActivity::class.java)
        } else {
            Intent(this, RegisterBindActivity::class.java)
        }
        intent.putExtra("oauthSource", oauthSource)
        intent.putExtra("uuid", uuid)
        startActivity(intent)
    }

    private fun skipBind() {
        viewModel.requestSkip(
            oauthSource, uuid, DeviceTokenProvider.getLanguage(this@BindThirdPartyActivity)
        )
    }

    /**
     * first says whether skipping is allowed and second gives the seconds left. For example,
     * (false, 7) shows the skip text followed by "(7s)" in the dim color, while (true, 0) shows
     * the plain text in the enabled color.
     */
    private fun updateSkipButton(it: Pair<Boolean, Int>) {
        binding.tvSkip.isEnabled = it.first
        binding.tvSkip.text =
            if (it.first) getString(R.string.Text_3rdPartyBundle_BundlePage_Skip) else String.format(
                (getString(R.string.Text_3rdPartyBundle_BundlePage_Skip) + "(%ds)"),
                it.second
            )
        binding.tvSkip.setTextColor(
            if (it.first) ContextCompat.getColor(
                baseContext, R.color.third_bind_skip
            ) else ContextCompat.getColor(baseContext, R.color.common_color_black_15)
        )
    }

    private fun handleLoginResult(
        result: Result<OAuthBean>
    ) {
        when (result) {
            is Result.Loading -> {
                showLoading()
            }
            is Result.Success -> {
                hideLoading()
                ToastUtils.show(getString(R.string.login_success))
                val intent = Intent(this, MainActivity2::class.java)
                // CLEAR_TASK together with NEW_TASK empties the existing task, so this screen and
                // the earlier login screens are removed and back cannot return to them.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }

            is Result.Failure -> {
                hideLoading()
                // Two known error codes each get their own toast, and any other code shows the
                // generic failure text; the loading indicator is hidden first in every failure.
                when (result.error.code) {
                    20102 -> {
                        ToastUtils.show(getString(R.string.login_request_too_much))
                    }

                    10015 -> {
                        ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleProcess_TimeOut_Tip))
                    }

                    else -> {
                        ToastUtils.show(getString(R.string.login_failed))
                    }
                }
            }

            else -> hideLoading()
        }
    }
}

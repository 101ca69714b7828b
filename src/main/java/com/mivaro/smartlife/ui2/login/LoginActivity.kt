package com.mivaro.smartlife.ui2.login

import android.content.Context
import android.content.Intent
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import com.mivaro.smartlife.databinding.ActivityLoginBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.util.AccountStateUtils
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity
import com.mivaro.smartlife.ui2.login.register.EmailRegisterActivity
import com.mivaro.smartlife.ui2.login.register.PhoneRegisterActivity

/** The signed-out start screen: sign in, or sign up (by phone in China, else by e-mail). */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    override fun initListener() {
        binding.loginButton.setOnShakeProofClickListener {
            startActivity(Intent(this, AccountLoginActivity::class.java))
        }
        binding.registerButton.setOnShakeProofClickListener { startActivity(registerIntent(this)) }
    }

    /**
     * Shared by LoginActivity, AccountLoginActivity and PhoneLoginActivity, so every sign-up entry
     * opens the same screen for a region.
     */
    companion object {
        /** The sign-up screen for the app's region: by phone in China, by e-mail elsewhere. */
        fun registerIntent(context: Context): Intent = Intent(
            context,
            if (AccountStateUtils.isChinaRegion()) PhoneRegisterActivity::class.java else EmailRegisterActivity::class.java
        )
    }
}

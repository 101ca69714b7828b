package com.mivaro.smartlife.ui2.login

import android.content.Intent
import android.dreame.module.data.Result
import android.mivaro.module.exception.MivaroAuthException
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.mivaro.sdk.share.data.defaultConfig
import com.mivaro.smartlife.R
import com.mivaro.smartlife.standin.SocialSignInStandIn
import com.mivaro.smartlife.ui.activity.main.MainActivity2
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.ui2.login.thirdparty.BindThirdPartyActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.lang.ref.WeakReference

/**
 * The base of the screens with third-party sign-in (WeChat, Google, Facebook). A provider's
 * answer comes to [onAuthSuccess] (its code) or [onAuthError]; by default the code signs in
 * through [ThirdPartLoginViewModel]: success opens the main screen, a third-party account that no
 * account is linked to opens [BindThirdPartyActivity]. After the set-up hooks of [BaseActivity]
 * come [setupListeners], [onAfterInit] and [refreshData].
 */
abstract class BaseThirdPartyLoginActivity<VB : ViewBinding> : BaseActivity<VB>() {

    protected val thirdPartLoginViewModel: ThirdPartLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        // Observed after setupListeners and before onAfterInit and refreshData, which subclasses
        // may use to start work.
        thirdPartLoginViewModel.result.observe(this) { onThirdPartLogin(it) }
        onAfterInit()
        refreshData()
    }

    protected open fun setupListeners() {}

    protected open fun onAfterInit() {}

    protected open fun refreshData() {}

    /** Asks WeChat for a sign-in code; its reply comes back through [onWeChatAuthResult]. */
    fun loginWithWeChat() {
        val appId = defaultConfig.wxAppId
        // With no WeChat app id there is no API, and this is reported like an uninstalled WeChat.
        val api = if (appId.isEmpty()) null else WXAPIFactory.createWXAPI(this, appId, true)
        if (api == null || !api.isWXAppInstalled) {
            onAuthError(WECHAT, AuthErrorCode.CODE_UNINSTALLED, null)
            return
        }
        api.registerApp(appId)
        // Only the latest caller gets the reply. The weak reference means a pending sign-in does
        // not keep a closed screen in memory.
        waiting = WeakReference(this)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = packageName
        })
    }

    fun loginWithGoogle() = signInStandIn(GOOGLE)

    fun loginWithFacebook() = signInStandIn(FACEBOOK)

    private fun signInStandIn(source: String) {
        SocialSignInStandIn.signIn(source) { onAuthError(it, AuthErrorCode.CODE_UNINSTALLED, null) }
    }

    /** [p] is the provider's sign-in code (null when it gave none). */
    open fun onAuthSuccess(authType: String, p: String?) {
        thirdPartLoginViewModel.loginWithThirdParty(authType, p)
    }

    open fun onAuthError(authType: String, errorCode: AuthErrorCode, msg: String?) {
        when (errorCode) {
            // Nothing is shown for these; a successful sign-in arrives through onAuthSuccess
            // instead.
            AuthErrorCode.CODE_CANCEL, AuthErrorCode.CODE_AUTH_SUCCESS -> {}
            AuthErrorCode.CODE_UNINSTALLED ->
                ToastUtils.show(if (authType == WECHAT) getString(R.string.Toast_3rdPartyBundle_NoWeChat_Tip) else getString(R.string.login_failed))
            else -> ToastUtils.show(msg ?: getString(R.string.login_failed))
        }
    }

    private fun onThirdPartLogin(result: Result<*>) {
        when (result) {
            is Result.Loading -> showLoading()
            is Result.Success -> {
                hideLoading()
                // Clearing the task drops the sign-in screens, so Back cannot return to them.
                startActivity(Intent(this, MainActivity2::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                finish()
            }
            is Result.Failure -> {
                hideLoading()
                val error = result.error
                // A failure that carries a uuid means no account is linked to the third-party
                // account, so linking opens instead of an error toast.
                if (error is MivaroAuthException && !error.uuid.isNullOrEmpty()) {
                    startActivity(Intent(this, BindThirdPartyActivity::class.java)
                        .putExtra("oauthSource", error.oauthSource)
                        .putExtra("uuid", error.uuid))
                } else {
                    ToastUtils.show(error.message ?: getString(R.string.login_failed))
                }
            }
            is Result.Error -> {
                hideLoading()
                ToastUtils.show(result.exception.message ?: getString(R.string.login_failed))
            }
        }
    }

    companion object {
        const val WECHAT = "WECHAT_OPEN"
        const val GOOGLE = "GOOGLE_APP"
        const val FACEBOOK = "FACEBOOK_APP"

        /**
         * Set by loginWithWeChat and cleared on the first reply.
         */
        private var waiting: WeakReference<BaseThirdPartyLoginActivity<*>>? = null

        /**
         * The WeChat sign-in reply, handed on by the WeChat callback activity (`wxapi.WXEntryActivity`)
         * from its `SendAuth.Resp`: the error code and, on success, the code.
         */
        @JvmStatic
        fun onWeChatAuthResult(errCode: Int, code: String?) {
            // A reply with no waiting screen, because it was closed or never asked, is dropped.
            // Clearing waiting means each request is answered once.
            val activity = waiting?.get() ?: return
            waiting = null
            when (errCode) {
                BaseResp.ErrCode.ERR_OK -> activity.onAuthSuccess(WECHAT, code)
                BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED ->
                    activity.onAuthError(WECHAT, AuthErrorCode.CODE_CANCEL, null)
                else -> activity.onAuthError(WECHAT, AuthErrorCode.CODE_ERROR, null)
            }
        }
    }
}

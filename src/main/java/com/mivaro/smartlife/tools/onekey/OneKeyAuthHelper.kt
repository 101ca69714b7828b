/*
 * Wraps one-key login calls, but the public methods do not reach any login service: getLoginToken
 * and sdkInit call the given callback at once with "-1" and an empty string, and the rest do
 * nothing or only reset fields. getLoginToken keeps its callback in block, which onDestroy clears
 * before calling hideLoading and quitLoginPage.
 */
package com.mivaro.smartlife.tools.onekey

import android.content.Context
import android.util.Log
import com.mivaro.smartlife.R

/**
 * 类说明: 一键登录接口封装类
 */
class OneKeyAuthHelper(val context: Context) {

    private val TAG = "OneKeyAuthHelper"
    /**
     * Set only by the public getLoginToken and cleared in onDestroy; nothing in this class calls
     * it later.
     */
    private var block: ((String, String) -> Unit)? = null
    private var isAuthPageShowToast = false

    /**
     * 获取Token, 当前直接回调 "-1"
     */
    fun getLoginToken(
        timeOut: Int = 5000,
        private: String,
        privateUrl: String,
        private2: String,
        privateUrl2: String,
        block: (String, String) -> Unit
    ) {
        this.block = block
        Log.d(TAG, "getLoginToken: ")
        // Runs on the caller's thread before getLoginToken returns.
        block.invoke("-1", "")
    }

    /**
     * 隐藏loading框
     */
    fun hideLoading() {

    }

    /**
     * 退出授权页面
     */
    fun quitLoginPage() {
        isAuthPageShowToast = false
    }

    fun accelerateLoginPage(timeOut: Int = 2000) {

    }

    fun onDestroy() {
        block = null
        hideLoading()
        quitLoginPage()
    }

    /**
     * SDK初始化, 当前直接回调 "-1"
     */
    fun sdkInit(
        authSecret: String,
        isShowToast: Boolean = false,
        block: ((String, String) -> Unit)
    ) {
        block.invoke("-1", "")
    }

    /**
     * Takes no callback, so calls with five arguments and a lambda resolve to the public overload;
     * this one only logs.
     */
    private fun getLoginToken(
        timeOut: Int = 5000,
        authPageAgreement: String = context.getString(R.string.onekey_user_agreement),
        agreementPageUrl: String,
        privacyPageName: String = context.getString(R.string.onekey_user_privacy),
        privacyPageUrl: String
    ) {

        Log.d(TAG, "正在唤起授权页: ")
    }

    /**
     * Only this class may set it, and no code here does, so it stays false.
     */
    var sdkAvailable: Boolean = false
        private set
}

/*
 * Sets up the full-screen portrait one-tap login page of the phone-number auth SDK in a dark
 * style: a dark status bar, a transparent navigation bar, white number text and an icon-arrow text
 * button. configAuthPage drives the flow. It clears earlier custom registrations, installs one
 * click listener, sends one AuthUIConfig built in a single chain, and finally adds the custom
 * button via addCustomUI. dp2px, quotationMarks and getSloganText supply computed values for that
 * chain and view. All shared state (mAuthHelper, mContext, mChannel) lives in BaseUIConfig.
 */
package com.miverio.flutter_ali_auth.config

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.miverio.flutter_ali_auth.R
import com.miverio.flutter_ali_auth.model.AuthUIModel
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * Declares no fields of its own and forwards every constructor argument to BaseUIConfig.
 */
class MivaroFullPortTrouverDefaultConfig(activity: Activity, authHelper: PhoneNumberAuthHelper, methodChannel: MethodChannel, flutterAssets: FlutterPlugin.FlutterAssets) :
      BaseUIConfig(activity, authHelper, methodChannel, flutterAssets) {

    /**
     * Call this before the auth page opens. authUIModel supplies only the two agreement URLs, and
     * all other text comes from string resources.
     */
    override fun configAuthPage(authUIModel: AuthUIModel) {
        // Removing XML and view registrations first means repeated calls begin without custom
        // views, so addCustomUI's view is the only one this call adds.
        mAuthHelper.removeAuthRegisterXmlConfig()
        mAuthHelper.removeAuthRegisterViewConfig()
        // One listener instance serves both the SDK's own clicks and the custom button registered
        // below.
        val mCustomAuthUIControlClickListener: CustomAuthUIControlClickListener = CustomAuthUIControlClickListener(mAuthHelper, mContext, mChannel)
        mAuthHelper.setUIClickListener(mCustomAuthUIControlClickListener)
        // Offsets run down the page: number 149, slogan 198 at 12 dp text, login button 287 and
        // agreements 499. The custom button's 365 dp top margin places it between the button and
        // the agreements. The logo keeps a 130x30 size and is not hidden, but its drawable is
        // passed as null. The checkbox starts unchecked.
        mAuthHelper.setAuthUIConfig(
        //  添加页面背景图片
        AuthUIConfig.Builder()
            .setPageBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.page_background_color_trouver))

            // 设置页面状态栏颜色
            .setStatusBarColor(Color.parseColor("#ff404040"))
            .setLightColor(true)

            //  设置标题栏的背景颜色等，如果不设置标题栏则全部默认
            .setNavColor(Color.TRANSPARENT)
            .setNavText("")
            .setNavTextColor(Color.BLACK)
            .setWebNavColor(Color.BLACK)
            .setWebNavTextColor(Color.WHITE)
            .setNavReturnHidden(false)  //显示返回按钮
            .setNavReturnImgDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_icon_cancel_dark))
            .setStatusBarUIFlag(4)

            //  配置logo图片，在号码栏上面
            .setLogoOffsetY(113)
            .setLogoHidden(false)
            .setLogoImgDrawable(null)
            .setLogoWidth(130)
            .setLogoHeight(30)

            //  配置手机号码栏
            .setNumFieldOffsetY(149)
            .setNumberSizeDp(32) //手机号大小
            .setNumberColor(Color.parseColor("#FFFFFF")) //手机号颜色
             //配置运营商slogan文字
             .setSloganOffsetY(198)
             .setSloganText(getSloganText())
             .setSloganTextColor(Color.parseColor("#888888"))
             .setSloganTextSizeDp(12)

            //  隐藏默认切换账号文字
            .setSwitchAccHidden(true)

            //  设置登录按钮
            .setLogBtnToastHidden(true)
            .setLogBtnText(mContext.getString(R.string.onekey_text_btn_onekey_login))
            .setLogBtnTextSizeDp(16)
            .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_bg_otherbtn_trouver))
            .setLogBtnTextColor(Color.parseColor("#000000"))
            .setLogBtnOffsetY(287)

            //  配置协议CheckBox
            .setUncheckedImgDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_icon_unchecked_trouver)) //未选中图片
            .setCheckedImgDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_icon_checked_trouver)) //选中图片
            .setPrivacyState(false)
            .setCheckboxHidden(false) //显示协议checkbox

            //  修改协议内容的排版
            .setProtocolGravity(Gravity.START) //协议文字居左，不配置默认居中
            .setProtocolLayoutGravity(Gravity.START) //协议栏整体居左，不配置默认居中

            //  显示协议文字文案，可自定义协议名称
            .setAppPrivacyOne(quotationMarks(mContext.getString(R.string.onekey_user_agreement)), authUIModel.privacyOneUrl)
             .setAppPrivacyTwo(quotationMarks(mContext.getString(R.string.onekey_user_privacy)), authUIModel.privacyTwoUrl)
              .setAppPrivacyColor(Color.parseColor("#D4D4D4"), Color.parseColor("#45A2FF"))
              .setPrivacyTextSize(12)
              .setPrivacyBefore(mContext.getString(R.string.onekey_checkbox_no_hidden_protocol_prefix))
              .setPrivacyConectTexts(arrayOf("、", "及"))
              .setVendorPrivacyPrefix("《")
              .setVendorPrivacySuffix("》") //前、后缀
            .setPrivacyOffsetY(499)

            //  页面弹入和弹出动画
            .setAuthPageActIn("onekey_in_activity", "onekey_out_activity")
            // 授权页面退出时候的页面动画,参数1为PushIn的动画,参数2为退出的页面动画
            .setAuthPageActOut("onekey_in_activity", "onekey_out_activity")
            .setPackageName(mContext.getPackageName())
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

            .create()
        )

        //  添加自定义按钮
        addCustomUI(mCustomAuthUIControlClickListener)
    }

    /**
     * 添加自定义按钮
     * @param listener
     */
    private fun addCustomUI(listener: CustomAuthUIControlClickListener) {
        // Builds a text-only button with white text and no background, plus an arrow icon.
        val mView = TextView(mContext)
        // WRAP_CONTENT width together with CENTER_HORIZONTAL centres the button at its
        // text-plus-icon width. The 28 dp side margins keep it off the edges.
        val layoutParamsTV = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(mContext, 48f))
        layoutParamsTV.setMargins(dp2px(mContext, 28f), dp2px(mContext, 365f), dp2px(mContext, 28f), 0)
        mView.gravity = Gravity.CENTER // 设置文本居中
        layoutParamsTV.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        mView.setText(R.string.onekey_text_other_login_methods)
        mView.setTextColor(Color.parseColor("#FFFFFF"))
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mView.layoutParams = layoutParamsTV

        //  设置图标
        mView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            AppCompatResources.getDrawable(mContext, R.drawable.ic_arrow_right_white), null)

        // Registered under the key "tvCustomShowView" in the body root of the auth page.
        mAuthHelper.addAuthRegistViewConfig(
            "tvCustomShowView",
            AuthRegisterViewConfig.Builder()
                .setView(mView)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface { context ->
                    //  自定义按钮点击事件交给监听器处理，并关闭授权页
                    listener.onClick("700001", mContext, "{}")
                    // The listener is told about the click before the page closes. The lambda's
                    // context argument is unused, and mContext is passed instead.
                    mAuthHelper.quitLoginPage()
                }
                .build()
        )
    }

    /**
     * 添加自定义按钮
     * @param listener
     */
    private fun addAppPrivacyCustomUI(listener: CustomAuthUIControlClickListener) {
        // Builds a full-width light-background variant with dark text and 30 dp side margins,
        // using the same key and click handling as addCustomUI. configAuthPage does not call this
        // method.
        val mView = TextView(mContext)
        val layoutParamsTV = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(mContext, 48f))
        layoutParamsTV.setMargins(dp2px(mContext, 30f), dp2px(mContext, 365f), dp2px(mContext, 30f), 0)
        mView.gravity = Gravity.CENTER // 设置文本居中
        layoutParamsTV.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        mView.setText(R.string.onekey_text_other_login_methods)
        mView.setTextColor(Color.parseColor("#121212"))
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mView.setBackgroundResource(R.drawable.onekey_bg_otherbtn_mova)
        mView.layoutParams = layoutParamsTV

        mAuthHelper.addAuthRegistViewConfig(
            "tvCustomShowView",
            AuthRegisterViewConfig.Builder()
                .setView(mView)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface { context ->
                    //  自定义按钮点击事件交给监听器处理，并关闭授权页
                    listener.onClick("700001", mContext, "{}")
                    mAuthHelper.quitLoginPage()
                }
                .build()
        )
    }

    /**
     * Rounds dp times density to the nearest pixel by adding 0.5 before truncating. For example,
     * 48 dp at density 2.0 gives 96.5, which becomes 96. If the density cannot be read, the dp
     * value is truncated and returned unscaled.
     */
    fun dp2px(mContext: Context, dpValue: Float): Int {
        try {
            val scale = mContext.resources.displayMetrics.density
            return (dpValue * scale + 0.5f).toInt()
        } catch (e: Exception) {
        }
        return dpValue.toInt()
    }

    /**
     * Wraps text in 《》 without doubling existing marks. "隐私政策》" becomes "《隐私政策》", "《隐私政策》" is
     * unchanged, and an empty string becomes "《》".
     */
    private fun quotationMarks(text: String): String {
        return if (text!!.startsWith("《") && text!!.endsWith("》")) {
            text!!
        } else if (text!!.startsWith("《")) {
            "${text}》"
        } else if (text!!.endsWith("》")) {
            "《${text}"
        } else {
            "《${text}》"
        }
    }

    private fun getSloganText(): String {
        // The carrier name is read when the page is configured. An unlisted or null name produces
        // an empty slogan.
        return when (mAuthHelper.currentCarrierName) {
            "CMCC" -> {
                mContext.getString(R.string.onekey_cmcc_slogan)
            }
            "CUCC" -> {
                mContext.getString(R.string.onekey_cucc_slogan)
            }
            "CTCC" -> {
                mContext.getString(R.string.onekey_ctcc_slogan)
            }
            else -> ""
        }
    }
}

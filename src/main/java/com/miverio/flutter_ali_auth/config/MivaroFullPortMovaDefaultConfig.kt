/*
 * Sets up the full-screen portrait one-tap login page of the phone-number auth SDK, with white
 * status and navigation bars, a logo, the number, a carrier slogan, the login button and two
 * quoted agreement links. configAuthPage does all the work in order. It clears earlier custom
 * registrations, installs one click listener, sends a single AuthUIConfig built in one chain, and
 * then registers an extra text button through addCustomUI. dp2px, quotationMarks and getSloganText
 * only compute values for that chain or the custom view. The helper, context and channel all come
 * from BaseUIConfig.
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
import androidx.core.content.ContextCompat
import com.miverio.flutter_ali_auth.R
import com.miverio.flutter_ali_auth.model.AuthUIModel
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * Passes all four constructor arguments to BaseUIConfig and declares no fields, so every member
 * here reads mAuthHelper, mContext and mChannel from the base class.
 */
class MivaroFullPortMovaDefaultConfig(activity: Activity, authHelper: PhoneNumberAuthHelper, methodChannel: MethodChannel, flutterAssets: FlutterPlugin.FlutterAssets) :
      BaseUIConfig(activity, authHelper, methodChannel, flutterAssets) {

    /**
     * Only the two agreement URLs come from authUIModel; every label is read from string
     * resources.
     */
    override fun configAuthPage(authUIModel: AuthUIModel) {
        // Both kinds of custom registration are cleared first, so the one view added by
        // addCustomUI at the end is the only custom view this call registers.
        mAuthHelper.removeAuthRegisterXmlConfig()
        mAuthHelper.removeAuthRegisterViewConfig()
        // The same listener instance goes to the SDK here and to addCustomUI below, so SDK clicks
        // and the custom button report through one object.
        val mCustomAuthUIControlClickListener: CustomAuthUIControlClickListener = CustomAuthUIControlClickListener(mAuthHelper, mContext, mChannel)
        mAuthHelper.setUIClickListener(mCustomAuthUIControlClickListener)
        // Vertical offsets grow down the page: logo 113, number 213, slogan 262, login button 351
        // and agreements 499. The custom button's 415 dp top margin puts it between the button and
        // the agreements. setPrivacyState(false) starts the checkbox unchecked. Agreement names
        // pass through quotationMarks so each shows wrapped in 《》 once.
        mAuthHelper.setAuthUIConfig(
        //  添加页面背景图片
        AuthUIConfig.Builder()
            .setPageBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.page_background_color))

            // 设置页面状态栏颜色
            .setStatusBarColor(Color.WHITE)
            .setLightColor(true)

            //  设置标题栏的背景颜色等，如果不设置标题栏则全部默认
            .setNavColor(Color.WHITE)
            .setNavText("")
            .setNavTextColor(Color.BLACK)
            .setWebNavColor(Color.WHITE)
            .setWebNavTextColor(Color.BLACK)
            .setNavReturnHidden(false)  //显示返回按钮
            .setNavReturnImgDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_icon_cancel))
            .setStatusBarUIFlag(4)

            //  配置logo图片，在号码栏上面
            .setLogoOffsetY(113)
            .setLogoHidden(false)
            .setLogoImgDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_ic_logo_mova))
            .setLogoWidth(130)
            .setLogoHeight(30)

            //  配置手机号码栏
            .setNumFieldOffsetY(213)
            .setNumberSizeDp(32) //手机号大小
            .setNumberColor(Color.parseColor("#121212")) //手机号颜色
             //配置运营商slogan文字
             .setSloganOffsetY(262)
             .setSloganText(getSloganText())
             .setSloganTextColor(Color.parseColor("#777777"))

            //  隐藏默认切换账号文字
            .setSwitchAccHidden(true)

            //  设置登录按钮
            .setLogBtnToastHidden(true)
            .setLogBtnText(mContext.getString(R.string.onekey_text_btn_onekey_login))
            .setLogBtnTextSizeDp(16)
            .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_login_btn_normal_mova))
            .setLogBtnTextColor(Color.parseColor("#855640"))
            .setLogBtnOffsetY(351)

            //  配置协议CheckBox
            .setUncheckedImgDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_icon_unchecked)) //未选中图片
            .setCheckedImgDrawable(ContextCompat.getDrawable(mContext, R.drawable.onekey_icon_checked_mova)) //选中图片
            .setPrivacyState(false)
            .setCheckboxHidden(false) //显示协议checkbox

            //  修改协议内容的排版
            .setProtocolGravity(Gravity.START) //协议文字居左，不配置默认居中
            .setProtocolLayoutGravity(Gravity.START) //协议栏整体居左，不配置默认居中

            //  显示协议文字文案，可自定义协议名称
            .setAppPrivacyOne(quotationMarks(mContext.getString(R.string.onekey_user_agreement)), authUIModel.privacyOneUrl)
             .setAppPrivacyTwo(quotationMarks(mContext.getString(R.string.onekey_user_privacy)), authUIModel.privacyTwoUrl)
              .setAppPrivacyColor(Color.parseColor("#777777"), Color.parseColor("#8C4C18"))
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
        val mView = TextView(mContext)
        // Spans the width minus 28 dp on each side and is 48 dp tall. At density 3.0 the height is
        // 48*3+0.5 = 144.5, truncated to 144 px.
        val layoutParamsTV = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(mContext, 48f))
        layoutParamsTV.setMargins(dp2px(mContext, 28f), dp2px(mContext, 415f), dp2px(mContext, 28f), 0)
        mView.gravity = Gravity.CENTER // 设置文本居中
        layoutParamsTV.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        mView.setText(R.string.onekey_text_other_login_methods)
        mView.setTextColor(Color.parseColor("#121212"))
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mView.setBackgroundResource(R.drawable.onekey_bg_otherbtn_mova)
        mView.layoutParams = layoutParamsTV

        // The view is registered under the key "tvCustomShowView" and placed in the body root of
        // the auth page.
        mAuthHelper.addAuthRegistViewConfig(
            "tvCustomShowView",
            AuthRegisterViewConfig.Builder()
                .setView(mView)
                .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface { context ->
                    //  自定义按钮点击事件交给监听器处理，并关闭授权页
                    listener.onClick("700001", mContext, "{}")
                    // Runs after the listener is notified, so the listener handles the click while
                    // the page is still open. The lambda's own context argument is ignored in
                    // favour of mContext.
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
        // Builds the same kind of view as addCustomUI, but with 30 dp side margins, and registers
        // it under the same key with the same click handling. configAuthPage calls addCustomUI,
        // not this method.
        val mView = TextView(mContext)
        val layoutParamsTV = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(mContext, 48f))
        layoutParamsTV.setMargins(dp2px(mContext, 30f), dp2px(mContext, 415f), dp2px(mContext, 30f), 0)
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
     * Multiplies by display density and adds 0.5 before truncating, which rounds positive values
     * to the nearest pixel. For example, 415 dp at density 2.75 gives 1141.25+0.5 = 1141.75, so
     * 1141. If reading the density throws, the dp value is returned truncated, as if the density
     * were 1.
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
     * Adds 《 and 》 only where they are missing. "用户协议" becomes "《用户协议》", "《用户协议" gets only the
     * closing mark, and text already wrapped is returned as is. An empty string becomes "《》".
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
        // Reads the carrier name once, when configAuthPage builds the page. Any name other than
        // the three listed, including null, gives an empty slogan.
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

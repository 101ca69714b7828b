/*
 * Builds the light-themed, full-screen portrait login page for the phone-number auth helper when
 * configAuthPage is called with a model holding the two agreement URLs. The method first clears
 * any XML and view registrations left on the shared helper. It then builds one AuthUIConfig from a
 * builder chain plus separate privacy-alert setters and hands the result to the helper. The slogan
 * depends on the helper's current carrier name, and agreement titles are wrapped in 《》 by
 * quotationMarks before being passed in.
 */
package com.miverio.flutter_ali_auth.config

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.miverio.flutter_ali_auth.R
import com.miverio.flutter_ali_auth.model.AuthUIModel
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * The constructor arguments go straight to BaseUIConfig, which supplies the mContext and
 * mAuthHelper used throughout this class.
 */
class MivaroFullPortDefaultConfig(
    activity: Activity,
    authHelper: PhoneNumberAuthHelper,
    methodChannel: MethodChannel,
    flutterAssets: FlutterPlugin.FlutterAssets
) : BaseUIConfig(activity, authHelper, methodChannel, flutterAssets) {

    /**
     * Maps the carrier code reported by the helper to a matching slogan string resource. Any other
     * value, such as an unrecognised carrier, gives an empty slogan.
     */
    private fun getSloganText(): String = when (mAuthHelper.currentCarrierName) {
        "CMCC" -> mContext.getString(R.string.onekey_cmcc_slogan_to_mivaro_home)
        "CUCC" -> mContext.getString(R.string.onekey_cucc_slogan_to_mivaro_home)
        "CTCC" -> mContext.getString(R.string.onekey_ctcc_slogan_to_mivaro_home)
        else -> ""
    }

    /**
     * 添加书名号
     */
    private fun quotationMarks(str: String): String = if (str.startsWith("《") && str.endsWith("》")) {
        // A title that already has both marks is returned unchanged. The next branches add only
        // the missing mark, so "《Terms" becomes "《Terms》", and a bare "Terms" gets both marks.
        str
    } else if (str.startsWith("《")) {
        "$str》"
    } else if (str.endsWith("》")) {
        "《$str"
    } else {
        "《$str》"
    }

    /**
     * 设置授权页
     */
    override fun configAuthPage(authUIModel: AuthUIModel) {
        // Registrations left on the helper by a previously applied layout would otherwise appear
        // on this page too, so both kinds are removed before the new config is set.
        mAuthHelper.removeAuthRegisterXmlConfig()
        mAuthHelper.removeAuthRegisterViewConfig()

        val uiConfig = AuthUIConfig.Builder()
            .setPageBackgroundDrawable(
                ContextCompat.getDrawable(mContext, R.drawable.page_background_color)
            )
            //设置状态栏底色颜色
            .setStatusBarColor(Color.WHITE)
            //当设置statusBarColor（状态栏背景色）时，可以通过此接口设置状态栏中字体是否需要蓝白切换。true——黑色字体；false——白色字体
            .setLightColor(true)
            //设置导航栏背景颜色
            .setNavColor(Color.WHITE)
            //设置导航栏标题文字
            .setNavText("")
            //设置导航栏标题文字颜色
            .setNavTextColor(Color.BLACK)
            .setLogoHidden(false)
            .setLogoImgDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_ic_logo
                )
            )
            .setLogoWidth(163)
            .setLogoHeight(23)
            //设置logo相对于导航栏上边缘位移
            .setLogoOffsetY(63)
            //设置号码栏相对于屏幕底部的位移
            .setNumFieldOffsetY_B(364)
            // 设置账号字段的字体大小
            .setNumberSizeDp(36)
            //设置号码栏字段的字体颜色
            .setNumberColor(Color.parseColor("#121212"))
            //设置slogan相对于屏幕底部的位移
            .setSloganOffsetY_B(336)
            //设置slogan文字
            .setSloganText(getSloganText())
            //设置slogan字体颜色
            .setSloganTextColor(Color.parseColor("#777777"))
            .setSloganTextSizeDp(14)
            //隐藏 默认“授权登录”提示
            .setLogBtnToastHidden(true)
            //设置认证按钮的文字
            .setLogBtnText(mContext.getString(R.string.onekey_text_btn_onekey_login))
            //设置认证按钮的背景
            .setLogBtnBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_login_btn_normal
                )
            )
            //设置认证按钮的文字颜色
            .setLogBtnTextColor(Color.parseColor("#8C6533"))
            //设置认证按钮的字体size
            .setLogBtnTextSizeDp(16)
            //设置登录按钮相对于屏幕底部的位移
            .setLogBtnOffsetY_B(232)
            //设置登录按钮距离屏幕左右边缘间距
            .setLogBtnMarginLeftAndRight(20)
            //勾选隐私协议选项默认状态
            .setPrivacyState(false)
            //设置协议内容字体颜色
            .setAppPrivacyColor(Color.parseColor("#777777"), Color.parseColor("#8C6533"))
            //协议1
            .setAppPrivacyOne(
                quotationMarks(mContext.getString(R.string.onekey_user_agreement)),
                authUIModel.privacyOneUrl
            )
            //协议2
            .setAppPrivacyTwo(
                quotationMarks(mContext.getString(R.string.onekey_user_privacy)),
                authUIModel.privacyTwoUrl
            )
            .setPrivacyTextSizeDp(12)
            //setPrivacyBefore（）无需标点
            .setPrivacyBefore(mContext.getString(R.string.onekey_checkbox_no_hidden_protocol_prefix))
            //协议之间的连接符
            .setPrivacyConectTexts(arrayOf("、", "及"))
            //供应商运营商名称前缀，请注意全角和半角！！！
            .setVendorPrivacyPrefix("《")
            //供应商运营商名称后缀，请注意全角和半角！！！
            .setVendorPrivacySuffix("》")
            //不隐藏复选框
            .setCheckboxHidden(false)
            //未选中状态的checkbox图片
            .setUncheckedImgDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_icon_unchecked
                )
            )
            //选中状态的checkbox图片
            .setCheckedImgDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_icon_checked
                )
            )
            .setProtocolLayoutGravity(Gravity.START)
            .setProtocolGravity(Gravity.START)
            .setPrivacyOffsetY_B(176)
            .setPrivacyMargin(20)
            //不隐藏切换账号
            .setSwitchAccHidden(false)
            // 设置切换账号textView显示文字
            .setSwitchAccText(mContext.getString(R.string.onekey_text_other_login_methods_to_mivaro_home))
            // 设置切换账号textView显示文字颜色
            .setSwitchAccTextColor(Color.parseColor("#121212"))
            // 设置切换账号textView显示文字大小
            .setSwitchAccTextSizeDp(14)
            //设置切换账号相对于屏幕底部的位移
            .setSwitchOffsetY_B(54)
            .setWebNavColor(Color.WHITE)
            .setWebNavTextColor(Color.BLACK)
            //不隐藏导航栏返回按钮
            .setNavReturnHidden(false)
            //设置导航栏返回按钮图标
            .setNavReturnImgDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_icon_cancel
                )
            )
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_FULLSCREEN)
            //打开授权页时的activity进出动画
            .setAuthPageActIn("onekey_in_activity", "onekey_out_activity")
            //关闭授权页时，使用的activity进出动画。第一个参数为页面进入动画，第二个参数为页面退出动画。
            .setAuthPageActOut("onekey_in_activity", "onekey_out_activity")
            .setPackageName(mContext.packageName)
            //设置授权页的屏幕方向
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

        //隐私协议确认弹窗
        //是否显示隐私协议弹窗
        uiConfig.setPrivacyAlertIsNeedShow(true)
        //点击dialog蒙层是否关闭dialog
        uiConfig.setTapPrivacyAlertMaskCloseAlert(false)
        // The dialog is 318 wide, and both content and button use 20 side margins, which is why
        // the button width below is 278 (318 - 2 × 20).
        uiConfig.setPrivacyAlertWidth(318)
        uiConfig.setPrivacyAlertHeight(206)
        //对话框居中显示
        uiConfig.setPrivacyAlertAlignment(Gravity.CENTER)
        //自定义对话框四个圆角的半径
        uiConfig.setPrivacyAlertCornerRadiusArray(intArrayOf(12, 12, 12, 12))

        uiConfig.setPrivacyAlertTitleContent(mContext.getString(R.string.onekey_text_privacy_alert_title))
        uiConfig.setPrivacyAlertTitleColor(Color.parseColor("#121212"))
        // Inside the 206-high dialog the title sits 32 from the top and the 48-high button 136
        // from the top, leaving 206 - 136 - 48 = 22 below the button; changing the height or
        // either offset shifts this gap.
        uiConfig.setPrivacyAlertTitleOffsetY(32)
        uiConfig.setPrivacyAlertTitleTextSize(16)

        uiConfig.setPrivacyAlertContentTextSize(13)
        // The link and base colours repeat the page's setAppPrivacyColor pair, #8C6533 and
        // #777777, so the agreement text looks the same in the dialog and on the page.
        uiConfig.setPrivacyAlertContentColor(Color.parseColor("#8C6533"))
        uiConfig.setPrivacyAlertContentBaseColor(Color.parseColor("#777777"))
        uiConfig.setPrivacyAlertContentHorizontalMargin(20)
        uiConfig.setPrivacyAlertContentVerticalMargin(16)

        uiConfig.setPrivacyAlertBtnWidth(278)
        uiConfig.setPrivacyAlertBtnHeigth(48)
        uiConfig.setPrivacyAlertBtnContent(mContext.getString(R.string.onekey_text_privacy_alert_btn))
        // Reuses the login button's drawable, text colour and size, so the dialog's confirm button
        // matches the main login button.
        uiConfig.setPrivacyAlertBtnBackgroundImgDrawable(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.onekey_login_btn_normal
            )
        )
        uiConfig.setPrivacyAlertBtnTextColor(Color.parseColor("#8C6533"))
        uiConfig.setPrivacyAlertBtnTextSize(16)
        uiConfig.setPrivacyAlertBtnHorizontalMargin(20)
        uiConfig.setPrivacyAlertBtnOffsetY(136)

        uiConfig.setPrivacyAlertCloseImgWidth(24)
        uiConfig.setPrivacyAlertCloseImgHeight(24)
        // create() runs only after every privacy-alert setter on the builder, so those settings
        // are part of the config applied here.
        mAuthHelper.setAuthUIConfig(uiConfig.create())
    }


    /**
     * Converts dp to pixels using the display density, adding 0.5 before truncation to round to
     * the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        return try {
            val scale = context.resources.displayMetrics.density
            (dpValue * scale + 0.5f).toInt()
        } catch (ex: Exception) {
            // If reading the display metrics throws, the dp value is returned truncated and
            // unscaled.
            dpValue.toInt()
        }
    }
}

/*
 * Builds the dark-themed, portrait login page for the phone-number auth helper and adds a custom
 * "other login methods" button to it. configAuthPage clears earlier registrations, installs one
 * CustomAuthUIControlClickListener on the helper, and applies an AuthUIConfig whose vertical
 * offsets are measured from the navigation bar. The built-in switch-account link is hidden and
 * replaced by the custom TextView from addCustomUI. Tapping that view reports code "700001"
 * through the same listener and then closes the login page.
 */
package com.miverio.flutter_ali_auth.config

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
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
 * Constructor arguments are passed to BaseUIConfig, which provides mContext, mAuthHelper and
 * mChannel.
 */
class MivaroFullPortDesignDefaultConfig(
    activity: Activity,
    authHelper: PhoneNumberAuthHelper,
    methodChannel: MethodChannel,
    flutterAssets: FlutterPlugin.FlutterAssets
) : BaseUIConfig(activity, authHelper, methodChannel, flutterAssets) {

    /**
     * Lays out a full-width button 48 dp high, with 28 dp side margins and a 415 dp top margin,
     * converting every size with dp2px so it scales with screen density.
     */
    private fun addCustomUI(listener: CustomAuthUIControlClickListener) {
        val width = RelativeLayout.LayoutParams.MATCH_PARENT
        val height = dp2px(mContext, 48f)
        val lp = RelativeLayout.LayoutParams(width, height)
        val left = dp2px(mContext, 28f)
        val right = left
        val top = dp2px(mContext, 415f)
        val bottom = 0
        lp.setMargins(left, top, right, bottom)


        val tvCustomShowView = TextView(mContext)
        tvCustomShowView.gravity = Gravity.CENTER
        // The rule is added to lp, the params object assigned to the view further down, not to the
        // text gravity set just above.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)

        tvCustomShowView.setText(R.string.onekey_text_other_login_methods)
        tvCustomShowView.setTextColor(Color.WHITE)
        tvCustomShowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvCustomShowView.setBackgroundResource(R.drawable.onekey_bg_otherbtn_dark)
        tvCustomShowView.layoutParams = lp
        // Registers the view under the key "tvCustomShowView" on root view id 0. The
        // removeAuthRegisterViewConfig call at the start of configAuthPage clears this
        // registration on the next call.
        mAuthHelper.addAuthRegistViewConfig(
            "tvCustomShowView", AuthRegisterViewConfig.Builder()
                .setView(tvCustomShowView)
                .setRootViewId(0)
                .setCustomInterface { _ ->
                    listener.onClick("700001", mContext, "{}")
                    // The click is reported to the listener with an empty JSON object before the
                    // login page is closed, so the listener receives it while the page still
                    // exists.
                    mAuthHelper.quitLoginPage()
                }.build()
        )
    }

    /**
     * The same carrier mapping as the light page, but with the plain slogan resources. An
     * unrecognised carrier gives an empty slogan.
     */
    private fun getSloganText(): String = when (mAuthHelper.currentCarrierName) {
        "CMCC" -> mContext.getString(R.string.onekey_cmcc_slogan)
        "CUCC" -> mContext.getString(R.string.onekey_cucc_slogan)
        "CTCC" -> mContext.getString(R.string.onekey_ctcc_slogan)
        else -> ""
    }

    /**
     * 添加书名号
     */
    private fun quotationMarks(str: String): String = if (str.startsWith("《") && str.endsWith("》")) {
        // A title that already has both marks is kept as is; otherwise only the missing 《 or 》 is
        // added, for example "Policy》" becomes "《Policy》".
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
        // Clears registrations left from an earlier config first; this includes the custom button
        // added at the end of this method.
        mAuthHelper.removeAuthRegisterXmlConfig()
        mAuthHelper.removeAuthRegisterViewConfig()

        // A single listener instance is given both to the helper for built-in controls and to
        // addCustomUI for the custom button, so all clicks arrive at the same handler.
        val customAuthUIControlClickListener =
            CustomAuthUIControlClickListener(mAuthHelper, mContext, mChannel)
        mAuthHelper.setUIClickListener(customAuthUIControlClickListener)

        val uiConfig = AuthUIConfig.Builder()
            //设置授权页背景图
            .setPageBackgroundDrawable(
                ContextCompat.getDrawable(mContext, R.drawable.page_background_color_dark)
            )
            //设置状态栏底色颜色
            .setStatusBarColor(Color.BLACK)

            //当设置statusBarColor（状态栏背景色）时，可以通过此接口设置状态栏中字体是否需要蓝白切换。true——黑色字体；false——白色字体
            .setLightColor(false)

            //设置导航栏背景颜色
            .setNavColor(Color.BLACK)

            //设置导航栏标题文字
            .setNavText("")
            //设置导航栏标题文字颜色

            .setNavTextColor(Color.WHITE)

            //设置web页导航栏颜色
            .setWebNavColor(Color.BLACK)

            //设置web页导航栏标题文字颜色
            .setWebNavTextColor(Color.WHITE)

            //不隐藏导航栏返回按钮
            .setNavReturnHidden(false)
            //设置导航栏返回按钮图标
            .setNavReturnImgDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_icon_cancel_dark
                )
            )

            //设置状态栏flag
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_FULLSCREEN)

            //logo相对于导航栏上边缘的位移
            .setLogoOffsetY(113)

            //设置logo是否隐藏
            .setLogoHidden(false)
            // 设置logo的图标
            .setLogoImgDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_ic_logo_dark
                )
            )
            //设置logo宽
            .setLogoWidth(225)
            //设置logo高
            .setLogoHeight(33)
            //设置号码栏据导航栏下边缘的位移间距
            .setNumFieldOffsetY(213)
            // 设置账号字段的字体大小
            .setNumberSizeDp(32)
            //设置号码栏字段的字体颜色
            .setNumberColor(Color.WHITE)
            //设置slogan相对于导航栏下边缘的位移
            .setSloganOffsetY(262)
            //设置slogan文字
            .setSloganText(getSloganText())
            //设置slogan字体颜色
            .setSloganTextColor(Color.parseColor("#A4A4A4"))
            //隐藏"授权登录"

            .setLogBtnToastHidden(true)
            //设置认证按钮的文字
            .setLogBtnText(mContext.getString(R.string.onekey_text_btn_onekey_login))
            //设置认证按钮的字体size
            .setLogBtnTextSizeDp(16)
            //设置认证按钮的背景
            .setLogBtnBackgroundDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_login_btn_press_dark
                )
            )
            //设置认证按钮的文字颜色
            .setLogBtnTextColor(Color.WHITE)
            //设置登录按钮相对于导航栏下边缘的位移
            .setLogBtnOffsetY(351)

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
            //基础文字颜色
            //协议文字颜色
            .setAppPrivacyColor(Color.parseColor("#777777"), Color.parseColor("#DBD0B9"))
            //隐私栏协议前的文字
            .setPrivacyBefore(mContext.getString(R.string.onekey_checkbox_no_hidden_protocol_prefix))
            //协议之间的连接符
            .setPrivacyConectTexts(arrayOf("、", "及"))
            //供应商运营商名称前缀，请注意全角和半角！！！
            .setVendorPrivacyPrefix("《")
            //供应商运营商名称后缀，请注意全角和半角！！！
            .setVendorPrivacySuffix("》")
            //未选中状态的checkbox图片
            .setUncheckedImgDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_icon_unchecked_dark
                )
            )
            //选中状态的checkbox图片
            .setCheckedImgDrawable(
                ContextCompat.getDrawable(
                mContext,
                R.drawable.onekey_icon_checked_dark
            )
            )
            //设置隐私栏字体大小
            .setPrivacyTextSize(12)
            //隐私栏的对齐方式
            .setProtocolLayoutGravity(Gravity.START)
            // 设置隐私条款文字的对齐方式
            .setProtocolGravity(Gravity.START)

            //勾选框默认不选中
            .setPrivacyState(false)
            //不隐藏复选框
            .setCheckboxHidden(false)
            //设置隐私栏相对于导航栏下边缘的位移
            .setPrivacyOffsetY(499)
            //打开授权页时的activity进出动画

            .setAuthPageActIn("onekey_in_activity", "onekey_out_activity")
            //关闭授权页时，使用的activity进出动画。第一个参数为页面进入动画，第二个参数为页面退出动画。
            .setAuthPageActOut("onekey_in_activity", "onekey_out_activity")
            //隐藏切换账号按钮
            .setSwitchAccHidden(true)
            //设置包名
            .setPackageName(mContext.packageName)
            //设置授权页的屏幕方向
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            .create()

        // The config is applied before the custom view is registered.
        mAuthHelper.setAuthUIConfig(uiConfig)

        // This has to run after the remove calls at the top of the method, because called earlier
        // the new button would be cleared straight away.
        addCustomUI(customAuthUIControlClickListener)
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 48 dp at density
     * 3.0 gives 144.5, which becomes 144.
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        return try {
            val scale = context.resources.displayMetrics.density
            (dpValue * scale + 0.5f).toInt()
        } catch (ex: Exception) {
            // Fallback when the display metrics cannot be read: the dp value itself, truncated, is
            // used as pixels.
            dpValue.toInt()
        }
    }
}

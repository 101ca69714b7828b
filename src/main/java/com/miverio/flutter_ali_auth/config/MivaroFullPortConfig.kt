/*
 * Builds the portrait one-click login screen for the phone-number auth SDK from an AuthUIModel
 * sent by Flutter. configAuthPage gives each missing model field a default. Several defaults are
 * derived from earlier offsets, so logo, slogan, number and buttons stack downward. It then clears
 * earlier custom registrations, installs a click listener that reports through the method channel,
 * and passes a single AuthUIConfig to the helper. The helper, context, channel, assets and screen
 * sizes are fields inherited from BaseUIConfig.
 */
package com.miverio.flutter_ali_auth.config

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.miverio.flutter_ali_auth.R
import com.miverio.flutter_ali_auth.model.AuthUIModel
import com.miverio.flutter_ali_auth.utils.Constant
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

/**
 * 定制竖直UI
 */
internal class MivaroFullPortConfig(activity: Activity,
                                    authHelper: PhoneNumberAuthHelper,
                                    methodChannel: MethodChannel,
                                    flutterAssets: FlutterPlugin.FlutterAssets) : BaseUIConfig(activity, authHelper, methodChannel, flutterAssets){
    /**
     * 自定义控件点击事件回调
     */
    private fun addCustomUI(customInterface: CustomAuthUIControlClickListener) {

        // Builds a full-width text button 48dp tall for the page body, with 30dp side margins and
        // a 415dp top margin.
        val customTv = TextView(mContext)
        var params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, dp2px(mContext, 48F))
        // Margins are converted to pixels. At density 2.0, for example, 30dp gives 30*2+0.5 =
        // 60.5, which becomes 60px.
        params.setMargins(dp2px(mContext, 30F), dp2px(mContext, 415F), dp2px(mContext, 30F),0)
        customTv.gravity = Gravity.CENTER
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        customTv.setText(R.string.onekey_text_other_login_methods)
        customTv.setTextColor(Color.parseColor("#121212"))
        customTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        customTv.setBackgroundResource(R.drawable.onekey_bg_otherbtn)
        customTv.layoutParams = params
        // Registers the view under the key "tvCustomShowView". On a click it first reports code
        // "700001", the context and an empty JSON object to the listener, and then closes the
        // login page.
        mAuthHelper.addAuthRegistViewConfig("tvCustomShowView",
            AuthRegisterViewConfig.Builder().setView(customTv).setRootViewId(
                AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY).setCustomInterface {
                customInterface.onClick("700001", mContext, "{}")
                mAuthHelper.quitLoginPage()
            }.build())
    }
    /**
     * 根据运营商类型获取 slogan
     * @return 获取不到运营商名称时返回空字符串
     */
    private val sloganText: String
       get() {


        // A null carrier name ends the getter with an empty string.
        val operatorType: String = mAuthHelper.currentCarrierName ?: return ""
        // Only these three carrier codes map to a slogan resource. Any other name falls through to
        // the empty string.
        if ("CMCC" == operatorType) {
            return mContext.getString(R.string.onekey_cmcc_slogan)
        } else if ("CTCC" == operatorType) {
            return mContext.getString(R.string.onekey_ctcc_slogan)
        } else if ("CUCC" == operatorType) {
            return mContext.getString(R.string.onekey_cucc_slogan)
        }
        return ""
    }

    override fun configAuthPage(authUIModel: AuthUIModel) {
        // The same size sets both the width and the height of the logo.
        val logoSize = authUIModel.logoWidth ?: Constant.kLogoSize

        val logoFrameOffsetY = authUIModel.logoFrameOffsetY ?: Constant.kLogoOffset

        // The slogan stays hidden unless the model explicitly sets this to false.
        val sloganIsHidden = authUIModel.sloganIsHidden ?: true

        // A supplied color must parse with Color.parseColor, for example "#RRGGBB", or parseColor
        // throws.
        val sloganTextColor = if (authUIModel.sloganTextColor != null) Color.parseColor(authUIModel.sloganTextColor) else mActivity.resources.getColor(R.color.deepGrey)
        val sloganTextTitle = authUIModel.sloganText ?: "欢迎登录"

        // The default puts the slogan below the logo. With offset 80, size 90 and padding 10, for
        // example, the slogan starts at 180.
        val sloganFrameOffsetY = authUIModel.sloganFrameOffsetY ?: (logoFrameOffsetY + logoSize + Constant.kPadding)
        val sloganFont_size = authUIModel.sloganTextSize ?: Constant.Font_24

        var numberFont_size = authUIModel.numberFontSize ?: Constant.Font_20
        var numberColor = authUIModel.numberColor ?: "#FF4081"
        // The default spacing uses Constant.Font_24 as the slogan height, whatever slogan size is
        // actually configured.
        val numberFrameOffsetY = authUIModel.numberFrameOffsetY ?: (sloganFrameOffsetY + Constant.Font_24 + Constant.kPadding)

        // The login button defaults to half the screen height and 85% of its width. On an
        // 800x400dp screen that gives an offset of 400 and a width of 340.
        var loginBtnFrameOffsetY = authUIModel.loginBtnFrameOffsetY ?: (mScreenHeightDp * 0.5).toDouble()
        val loginBtnWidth = authUIModel.loginBtnWidth ?: (mScreenWidthDp * 0.85).toDouble()
        val loginBtnHeight = authUIModel.loginBtnHeight?.toDouble() ?: 48.00
        val loginBtnNormalImage = authUIModel.loginBtnNormalImage


        // An exception from the asset lookup is printed, and configuration carries on.
        if (loginBtnNormalImage != null) {
            try {
                mFlutterAssets.getAssetFilePathByName(loginBtnNormalImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val changeBtnIsHidden = authUIModel.changeBtnIsHidden ?: false
        // The switch button defaults to just below the login button. With offset 400, height 48
        // and padding 10, it lands at 400+48+20 = 468.
        val changeBtnFrameOffsetY = authUIModel.changeBtnFrameOffsetY ?: (loginBtnFrameOffsetY + loginBtnHeight + Constant.kPadding * 2)


        // The privacy block offset defaults to 32.
        val privacyFrameOffsetY = authUIModel.privacyFrameOffsetY?:32.00
        val checkBoxIsHidden = authUIModel.checkBoxIsHidden ?: false

        val checkedImage = authUIModel.checkedImage
        val uncheckImage = authUIModel.uncheckImage


        // These lookups have no try block, so an exception from them leaves configAuthPage before
        // any UI config is set.
        if (checkedImage != null) {
            mFlutterAssets.getAssetFilePathByName(checkedImage)
        }
        if (uncheckImage != null) {
            mFlutterAssets.getAssetFilePathByName(uncheckImage)
        }

        // Drops the custom XML and view registrations left by an earlier call, so they do not
        // carry over into this configuration.
        mAuthHelper.removeAuthRegisterXmlConfig()
        mAuthHelper.removeAuthRegisterViewConfig()
        // The listener holds the helper, context and channel, so SDK UI click events can be
        // forwarded to Flutter.
        val customInterface = CustomAuthUIControlClickListener(mAuthHelper, mContext, mChannel)
        mAuthHelper.setUIClickListener(customInterface)

        val backgroundColor = authUIModel.navColor

        val titleColor = authUIModel.navTitleColor
        // With no nav color, 0 is used, which as ARGB is fully transparent. A missing title color
        // falls back to black.
        val color = if (backgroundColor != null) Color.parseColor(backgroundColor) else 0
        val color2 = if (titleColor != null) Color.parseColor(titleColor) else Color.BLACK

        // Offsets and sizes held as doubles are truncated by toInt, so 400.7 becomes 400. Color
        // fields with no default here are passed straight to Color.parseColor. Logo, return and
        // checkbox images are named by resource name.
        mAuthHelper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setStatusBarHidden(authUIModel.prefersStatusBarHidden)
                .setStatusBarColor(color)
                .setStatusBarUIFlag(android.view.View.SYSTEM_UI_FLAG_FULLSCREEN)
                .setNavColor(color)
                .setNavTextColor(color2)
                .setNavText(authUIModel.navTitle)
                .setNavHidden(authUIModel.navIsHidden)
                .setNavReturnHidden(authUIModel.hideNavBackItem)
                .setNavReturnImgPath("onekey_icon_cancel")
                .setWebNavColor(color)
                .setWebNavTextColor(color2)
                .setWebViewStatusBarColor(color)
                .setLogoHidden(authUIModel.logoIsHidden)
                .setLogoOffsetY(logoFrameOffsetY.toInt())
                .setLogoImgPath("onekey_ic_logo")
                .setLogoWidth(logoSize.toInt())
                .setLogoHeight(logoSize.toInt())
                .setSloganHidden(sloganIsHidden)
                .setSloganTextSizeDp(sloganFont_size.toInt())
                .setSloganText(sloganTextTitle)
                .setSloganTextColor(sloganTextColor)
                .setSloganOffsetY(sloganFrameOffsetY.toInt())
                .setNumberSizeDp(numberFont_size)
                .setNumberColor(Color.parseColor(numberColor))
                .setNumFieldOffsetY(numberFrameOffsetY.toInt())
                .setLogBtnText(authUIModel.loginBtnText)
                .setLogBtnOffsetY(loginBtnFrameOffsetY.toInt())
                .setLogBtnWidth(loginBtnWidth.toInt())
                .setLogBtnHeight(loginBtnHeight.toInt())
                .setLogBtnToastHidden(true)
                .setLogBtnText(authUIModel.loginBtnText)
                .setLogBtnTextSizeDp(authUIModel.loginBtnTextSize.toInt())
                .setLogBtnBackgroundDrawable(
                    ContextCompat.getDrawable(
                    mContext,
                    R.drawable.onekey_login_btn_normal
                ))

                .setLogBtnTextColor(Color.parseColor(authUIModel.loginBtnTextColor))
                .setSwitchAccHidden(changeBtnIsHidden)
                .setSwitchAccText(authUIModel.changeBtnTitle)
                .setSwitchAccTextSizeDp(authUIModel.changeBtnTextSize.toInt())
                .setSwitchAccTextColor(Color.parseColor(authUIModel.changeBtnTextColor))
                .setSwitchOffsetY(changeBtnFrameOffsetY.toInt())
                .setAppPrivacyOne(authUIModel.privacyOneName, authUIModel.privacyOneUrl)
                .setAppPrivacyTwo(authUIModel.privacyTwoName, authUIModel.privacyTwoUrl)
                .setAppPrivacyColor(Color.parseColor("#777777"), Color.parseColor(authUIModel.privacyFontColor))
                .setPrivacyBefore(mContext.getString(R.string.onekey_checkbox_no_hidden_protocol_prefix))
                .setPrivacyConectTexts(arrayOf("、", "及"))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setUncheckedImgPath("onekey_icon_unchecked")
                .setCheckedImgPath("onekey_icon_checked")
                .setPrivacyTextSize(authUIModel.privacyFontSize.toInt())
                .setPrivacyState(authUIModel.checkBoxIsChecked)
                .setCheckboxHidden(checkBoxIsHidden)
                .setPrivacyOffsetY(privacyFrameOffsetY.toInt())
                .setAuthPageActIn("onekey_in_activity","onekey_out_activity")
                .setAuthPageActOut("onekey_in_activity", "onekey_out_activity")
                .setProtocolAction("com.aliqin.mytel.protocolWeb")
                .setPackageName(mContext.packageName)
                //设置授权页面屏幕方向
                .setScreenOrientation(7)
                .create()
        )
    }
    /**
     * Wraps a name in book-title marks, so "abc" becomes "《abc》".
     */
    private fun quotationMarks(input: String): String { //给运营商协议号加书名号
        return "《$input》"
    }
    /**
     * Converts dp to pixels by multiplying by the display density. Adding 0.5 makes the truncating
     * toInt round to nearest: at density 3.0, 48dp gives 144.5, which becomes 144.
     */
    fun dp2px(mContext: Context, dpValue: Float): Int {
        var px = dpValue
        // If reading the density throws, the exception is swallowed, and the dp value is returned
        // truncated but not scaled.
        try {
            val scale = mContext.resources.displayMetrics.density
            px = dpValue * scale + 0.5f
        } catch (e: Exception) {
        }
        return px.toInt()
    }
}

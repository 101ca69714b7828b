package com.mivaro.smartlife.wxapi

import android.dreame.module.event.MessageEvent
import com.mivaro.sdk.share.WXShareActivity
import com.mivaro.smartlife.ui2.login.BaseThirdPartyLoginActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus

/**
 * The activity WeChat calls back (it must sit at `<package>.wxapi.WXEntryActivity`). Share results
 * go to the share SDK through [WXShareActivity]; a sign-in reply hands its code on to the
 * third-party login (BaseThirdPartyLoginActivity.onWeChatAuthResult) and as a [MessageEvent] with
 * [EVENT_WX_AUTH_CODE] (null code when refused or cancelled).
 */
class WXEntryActivity : WXShareActivity() {

    override fun onOtherResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            val code = if (resp.errCode == BaseResp.ErrCode.ERR_OK) resp.code else null
            EventBus.getDefault().post(MessageEvent(EVENT_WX_AUTH_CODE, code))
            BaseThirdPartyLoginActivity.onWeChatAuthResult(resp.errCode, resp.code)
        }
    }

    companion object {
        const val EVENT_WX_AUTH_CODE = 300
    }
}

package com.mivaro.smartlife.wxapi

import com.mivaro.sdk.share.WXShareActivity
import com.mivaro.smartlife.ui2.login.BaseThirdPartyLoginActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * The activity WeChat calls back (it must sit at `<package>.wxapi.WXEntryActivity`). Share results
 * go to the share SDK through [WXShareActivity]; a sign-in reply goes to the third-party login
 * (BaseThirdPartyLoginActivity.onWeChatAuthResult).
 */
class WXEntryActivity : WXShareActivity() {

    /**
     * Only sign-in replies are passed on, with WeChat's error code and returned code; other
     * responses stop here.
     */
    override fun onOtherResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            BaseThirdPartyLoginActivity.onWeChatAuthResult(resp.errCode, resp.code)
        }
    }
}

/*
 * Receives WeChat SDK callbacks and turns share results into ShareListener calls. Each intent,
 * whether it arrives at creation or through onNewIntent, goes to ShareApi's WeChat handler, with
 * this activity passed as the event handler that receives onReq and onResp. onResp finishes the
 * activity for every response type. Listener and platform are read from that shared handler when
 * the response arrives, and WEIXIN is used when the handler has no platform set.
 */
package com.mivaro.sdk.share

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.mivaro.sdk.share.handler.WXShareHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import java.util.HashMap

open class WXShareActivity : FragmentActivity(), IWXAPIEventHandler {

    private val tag = WXShareActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Errors while handling the launch intent are only printed. Nothing reaches the
            // listener, and the activity is not finished here.
            ShareApi.instance.mWXShareHandler?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, so a later onReq re-dispatches this newer intent
        // rather than the original one.
        setIntent(intent)
        ShareApi.instance.mWXShareHandler?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        ShareApi.instance.mWXShareHandler?.handleIntent(intent, this)
    }

    override fun onResp(baseResp: BaseResp) {
        Log.d(tag, "onResp type：${baseResp.type}"
                + ",errorCode:${baseResp.errCode}" + ",errorMsg:${baseResp.errStr}")
        // 19: mini program launch result, not handled further
        if (baseResp.type == 19) {
            val launchResp = baseResp as WXLaunchMiniProgram.Resp
            finish()
        } else if (baseResp.type == 2) {
            // 2: result of sending a message to WeChat
            handleShareResp(baseResp as SendMessageToWX.Resp)
            finish()
        }

        else {
            // Any other response type goes to the onOtherResp hook, which is empty unless a
            // subclass overrides it.
            onOtherResp(baseResp)
            finish()
        }
    }

    open fun onOtherResp(resp: BaseResp) {

    }
    open fun handleShareResp(resp: SendMessageToWX.Resp) {
        // Code 0 becomes onResult and -2 becomes onCancel. Codes -6, -5, -4, -3 and -1, and any
        // unlisted code, become onError. Only -4 and unlisted codes add the code and errStr to the
        // message; -3 and -1 add errStr only.
        when (resp.errCode) {
            -6 -> {
                ShareApi.instance.mWXShareHandler?.listener?.onError(
                    ShareApi.instance.mWXShareHandler?.shareMedia ?: ShareMedia.WEIXIN,
                    Throwable(ShareErrorCode.ShareFailed.message)
                )
            }
            -5 -> {
                ShareApi.instance.mWXShareHandler?.listener?.onError(
                    ShareApi.instance.mWXShareHandler?.shareMedia ?: ShareMedia.WEIXIN,
                    Throwable(ShareErrorCode.ShareFailed.message)
                )
            }
            -4 -> {
                ShareApi.instance.mWXShareHandler?.listener?.onError(
                    ShareApi.instance.mWXShareHandler?.shareMedia ?: ShareMedia.WEIXIN,
                    Throwable(ShareErrorCode.ShareFailed.message + "code:" + resp.errCode + "msg:" +resp.errStr)
                )
            }
            -3, -1 -> {
                ShareApi.instance.mWXShareHandler?.listener?.onError(
                    ShareApi.instance.mWXShareHandler?.shareMedia ?: ShareMedia.WEIXIN,
                    Throwable(ShareErrorCode.ShareFailed.message + resp.errStr)
                )
            }
            -2 -> {
                ShareApi.instance.mWXShareHandler?.listener?.onCancel(ShareApi.instance.mWXShareHandler?.shareMedia ?: ShareMedia.WEIXIN)
            }
            0 -> {
                val userId: MutableMap<String, String> = HashMap()
                userId["uid"] = resp.openId
                ShareApi.instance.mWXShareHandler?.listener?.onResult(ShareApi.instance.mWXShareHandler?.shareMedia ?: ShareMedia.WEIXIN)
            }
            else -> {
                ShareApi.instance.mWXShareHandler?.listener?.onError(
                    ShareApi.instance.mWXShareHandler?.shareMedia ?: ShareMedia.WEIXIN,
                    Throwable(ShareErrorCode.ShareFailed.message + "code:" + resp.errCode + "msg:" +resp.errStr)
                )
            }
        }
    }

}

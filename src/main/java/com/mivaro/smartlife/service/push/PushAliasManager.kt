package com.mivaro.smartlife.service.push

import android.content.Context
import com.mivaro.mixpush.core.MixPushClient
import com.mivaro.mixpush.manufacturer.umeng.UMengPushProvider
import com.mivaro.smartlife.common.IMessageHandler
import com.mivaro.smartlife.common.PushHelper
import com.mivaro.smartlife.common.utils.notification.NotificationUtils
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject

/**
 * The app's side of push: starts the channel once privacy is agreed, routes notification clicks
 * to [PushHelper], and names the device's token (the alias) to the account.
 */
class PushAliasManager {

    companion object {

        fun initPush(context: Context, args: Map<String, Any?>) {
            PushManager.setMessageHandler(ClickMessageHandler)
            PushManager.initPush(context.applicationContext, args)
        }

        fun setAlias(alias: String, aliasType: String?) {
            PushManager.setPushAlias(alias, aliasType)
        }

        fun deleteAlias(alias: String?) {
            if (!alias.isNullOrEmpty()) PushManager.deletePushAlias(alias)
        }

        /** The device's push token, or null when no channel has issued one. */
        fun fetchAlias(context: Context, callback: (String?) -> Unit) {
            // No channel chosen yet, or the Umeng fallback never set going (it has no app key): none will answer.
            val channel = MixPushClient.notificationPushProvider
            if (channel == null || channel is UMengPushProvider && !UMConfigure.isInit) return callback(null)
            PushManager.getDevicePushToken(context) { callback(it?.token?.ifEmpty { null }) }
        }

        fun queryAlias(context: Context, callback: (String?) -> Unit) {
            fetchAlias(context, callback)
        }
    }

    private object ClickMessageHandler : IMessageHandler {
        override fun onNotificationMessageArrived(context: Context?, title: String?, content: String?, extras: Map<String, *>) {
        }

        override fun onNotificationMessageClicked(context: Context?, title: String?, content: String?, extras: Map<String, *>): Boolean {
            if (context == null) return false
            val params = extras.entries.associate { it.key to it.value.toString() }
            PushHelper.dealClickMessage(context, params["messageType"], JSONObject(params).toString(), params)
            return true
        }

        /** Shown as the app's local notification; a tap only dismisses it. */
        override fun onPassThroughMessageArrived(context: Context?, title: String?, content: String?, extras: Map<String, *>) {
            if (context != null) NotificationUtils(context).sendNotification(title.orEmpty(), content.orEmpty(), null)
        }
    }
}

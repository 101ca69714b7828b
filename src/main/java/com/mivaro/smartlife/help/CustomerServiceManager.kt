package com.mivaro.smartlife.help

import android.content.Context
import android.content.Intent
import android.dreame.module.api.ApiHost
import com.mivaro.smartlife.ui.activity.WebViewActivity

/**
 * Customer-service chat. The vendor chat SDK the code names is not in the tree, so the chat page opens
 * in [WebViewActivity] (type 2). The tree names no address for the page: it is taken on the app's base
 * URL under the path [CHAT_PATH] (inferred).
 */
object CustomerServiceManager {

    const val CHAT_PATH = "/mivaro-resource/customer-service/chat"

    @JvmStatic
    fun goTianrun(context: Context) {
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra("type", 2)
            .putExtra("data", ApiHost.baseUrl() + CHAT_PATH)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

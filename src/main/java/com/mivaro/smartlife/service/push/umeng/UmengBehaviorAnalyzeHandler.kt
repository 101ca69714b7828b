/*
 * Bridges the app's behavior-analysis hooks to the Umeng push SDK. Only onPageStart calls into the
 * SDK, reporting the activity through PushAgent.onAppStart, and no method reads the args map.
 */
package com.mivaro.smartlife.service.push.umeng

import android.app.Activity
import com.mivaro.smartlife.common.IBehaviorAnalyzeHandler
import com.umeng.message.PushAgent
import kotlin.jvm.JvmStatic

class UmengBehaviorAnalyzeHandler : IBehaviorAnalyzeHandler {

    companion object {

        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UmengBehaviorAnalyzeHandler() }
    }

    override fun onPageStart(activity: Activity, args: Map<String, Any>) {
        PushAgent.getInstance(activity).onAppStart()
    }

    override fun onPageEnd(activity: Activity, args: Map<String, Any>) {
    }

    override fun onMethodStart(activity: Activity, args: Map<String, Any>) {
    }

    override fun onMethodEnd(activity: Activity, args: Map<String, Any>) {
    }

    override fun onAppStart(activity: Activity, args: Map<String, Any>) {
    }

    override fun onAppEnd(activity: Activity, args: Map<String, Any>) {
    }

}

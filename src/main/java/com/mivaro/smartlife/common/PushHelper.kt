/*
 * Turns a tapped push message into an activity launch. The helper first checks whether the app
 * process is in the foreground, then builds an intent restricted to this package. It copies the
 * string parameters into a Bundle and, for device messages, attaches a DeviceMessageBean parsed
 * from the message JSON.
 */
package com.mivaro.smartlife.common

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.mivaro.smartlife.common.model.push.DeviceMessageBean
import org.json.JSONException
import org.json.JSONObject

object PushHelper {
    /**
     * Only a process whose name equals the package name counts, so secondary processes are
     * ignored; a null process list gives false.
     */
    private fun isAppForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.runningAppProcesses?.any {
            TextUtils.equals(context.packageName, it.processName)
                    && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    /**
     * 处理推送的点击打开行为
     * 消息类型为空且APP在前台时不处理
     * @param messageType 消息类型
     */
    fun dealClickMessage(context: Context, messageType: String?, messageJson: String?, params: Map<String, String>) {
        // A null or empty type is dropped only while the app is in the foreground; in the
        // background the launch still happens with a null messageType.
        if (TextUtils.isEmpty(messageType)) {
            if (isAppForeground(context)) {
                return
            }
        }
        val intent = Intent("com.mivaro.smartlife.push.MSG_CLICK")
        intent.setPackage(context.applicationInfo.packageName)
        // NEW_TASK is needed because the context may be an Application or Service rather than an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("fromMessage", true)
        intent.putExtra("messageType", messageType)
        //消息参数
        val bundle = Bundle()
        for (key in params.keys) {
            bundle.putString(key, params[key])
        }
        intent.putExtra("paramBundle", bundle)
        // Only the exact type "DEVICE" with non-null JSON gets a device extra; optString yields an
        // empty string for a missing key.
        if (TextUtils.equals("DEVICE", messageType) && messageJson != null) {
            try {
                val jsonObject = JSONObject(messageJson)
                val deviceId = jsonObject.optString("deviceId")
                val deviceName = jsonObject.optString("deviceName")
                val deviceMessage = DeviceMessageBean()
                deviceMessage.deviceId = deviceId
                deviceMessage.deviceName = deviceName
                intent.putExtra("device_message", deviceMessage)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        context.startActivity(intent)
    }
}

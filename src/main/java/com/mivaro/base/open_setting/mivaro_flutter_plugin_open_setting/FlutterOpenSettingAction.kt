/*
 * Sends a settings action from native code to Dart: pushToSetting passes the action string to
 * sendMessage. sendMessage posts to the main thread and invokes the method on each channel in
 * methodChannel. The plugin class fills and empties that list as engines attach and detach.
 */
package com.mivaro.base.open_setting.mivaro_flutter_plugin_open_setting

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object FlutterOpenSettingAction {

  var methodChannel: MutableList<MethodChannel> = mutableListOf()

    private val handler = Handler(Looper.getMainLooper())

  /**
   * function runs once per channel reply and gets true only on success; with two channels it runs
   * twice, and with none it never runs.
   */
  private fun sendMessage(
    method: String,
    data: String = "",
    function: ((success: Boolean) -> Unit)? = null
  ) {
    try {
      handler.post {
        JSONObject().toString()
        methodChannel.forEach {
          it.invokeMethod(
            method,
            data,
            object : MethodChannel.Result {
              override fun success(result: Any?) {
                function?.invoke(true)
              }

              override fun error(
                errorCode: String,
                errorMessage: String?,
                errorDetails: Any?,
              ) {
                function?.invoke(false)
              }

              override fun notImplemented() {
                function?.invoke(false)
              }
            }
          )
        }
      }
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }

    fun pushToSetting(action:String){
        sendMessage("pushToSetting", action)
    }
}

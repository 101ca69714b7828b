/*
 * Sends a method call from native code to every registered Flutter channel on the main thread, and
 * turns each Dart reply into a FlutterResponse for an optional callback. The channel list is
 * shared state that the plugin fills and empties as engines attach and detach. With no channels
 * registered, a send does nothing.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.flutter

import android.os.Handler
import android.os.Looper
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.model.FlutterResponse
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object MessageChannel {
    var methodChannel = mutableListOf<MethodChannel>()
    private val handler = Handler(Looper.getMainLooper())

    fun sendMessage(method: String, arguments: Map<String, Any?> = mutableMapOf(), function: ((FlutterResponse) -> Unit)? = null) {
        try {
            // Posting to the main looper keeps invokeMethod on the platform thread, whichever
            // thread calls sendMessage.
            handler.post {
                JSONObject().toString()
                // The callback runs once per channel that answers, so two attached engines give
                // two responses.
                methodChannel.forEach { channel ->
                    channel.invokeMethod(method, arguments, object : MethodChannel.Result {
                        override fun success(result: Any?) {
                            // A null reply becomes the text "null" here, which fromJson turns into
                            // a failed response if Gson cannot parse it.
                            function?.invoke(FlutterResponse.fromJson("$result"))
                        }

                        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                            function?.invoke(FlutterResponse.error("errorCode: $errorCode, errorMessage: $errorMessage"))
                        }

                        override fun notImplemented() {
                            function?.invoke(FlutterResponse.error("errorCode: -1, errorMessage: notImplemented"))
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

/*
 * Converts the SDK's playback time ranges for one day into a JSON array text and resolves the
 * promise with it. The success message is parsed as a JSON array of strings. Each entry that has a
 * dash becomes an object whose starttime and endtime are the date string joined to the parts
 * before and after the dash. An empty message, or no entry with a dash, resolves with "[]". Any
 * exception resolves with -1.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.annotation.SuppressLint
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.json.BaseJSONObject
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import org.json.JSONArray

class PlaybackVideoTimesListener(
    private val year: Int?,
    private val month: Int?,
    private val day: Int?,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String
) : FenrofenDeviceListener {

    @SuppressLint("DefaultLocale")
    override fun onSuccess(successMsg: String?) {
        try {
            // The year is padded to four digits here, so 2024, 6 and 3 give "20240603".
            val dateString = String.format("%04d%02d%02d", year,  month,  day)

            if (successMsg.isNullOrEmpty()) {
                module.resolvePromise(0, "[]", "success", promise, method)
                return
            }

            val jsonArr = JSONArray()
            val timeSectionArr = JSONArray(successMsg)
            val len = timeSectionArr.length()

            for (i in 0 until len) {
                val timeStr = timeSectionArr.getString(i)
                if (timeStr.contains("-")) {
                    // Only the text before the first dash and the text between the first and
                    // second dash are used; any further parts are dropped.
                    val sep = timeStr.split("-")
                    val begin = sep[0]
                    val end = sep[1]

                    val obj = BaseJSONObject()
                    obj.put("starttime", dateString + begin)
                    obj.put("endtime", dateString + end)
                    jsonArr.put(obj)
                }
            }

            val resultText = if (jsonArr.length() > 0) {
                jsonArr.toString()
            } else {
                "[]"
            }

            module.resolvePromise(0, resultText, "success", promise, method)

        } catch (e: Exception) {
            // Reached when the message is not a JSON array of strings, or when any step in the
            // loop throws.
            module.resolvePromise(-1, null, "Error parsing time ranges: ${e.message}", promise, method)
        }
    }

    override fun onFailed(errorMsg: String?) {
        module.resolvePromise(-1, null, errorMsg, promise, method)
    }
}

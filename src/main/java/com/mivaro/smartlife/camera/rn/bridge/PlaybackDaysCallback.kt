/*
 * Turns the day numbers the SDK reports for a month into date strings and resolves the promise
 * with that list, or with -1 and the message on failure.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.callback.IPlaybackDaysCallback

/**
 * Month comes before year in this constructor, unlike the other callbacks here.
 */
class PlaybackDaysCallback(
    private val month: Int?,
    private val year: Int?,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String
) : IPlaybackDaysCallback {

    override fun onSuccess(dayList: ArrayList<Int>) {
        val list = ArrayList<String>()
        for (day in dayList) {
            val dd: String = if (day > 9) {
                day.toString()
            } else {
                "0$day"
            }
            // month must be non-null or this throws; year 2024, month 5 and day 9 give "20240509".
            val mm: String = if (month!! > 9) {
                month.toString()
            } else {
                "0$month"
            }
            list.add("$year$mm$dd")
        }

        module.resolvePromise(0, list, "", promise, method)
    }

    override fun onFailed(errorMsg: kotlin.String?) {
        // A null message becomes the text "null" here.
        module.resolvePromise(-1, null, errorMsg.toString(), promise, method)

    }
}

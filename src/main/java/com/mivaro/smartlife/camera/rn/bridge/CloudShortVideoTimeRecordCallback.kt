/*
 * Turns the SDK's cloud short-video time-record result for one day into a promise answer:
 * onSuccess builds a date key, has the module convert the used-time records to JSON and resolves
 * with code 0, while onError passes the SDK's code and message through.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.annotation.SuppressLint
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.bean.VideoTimeRecord
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback

class CloudShortVideoTimeRecordCallback(
    private val year: Int?,
    private val month: Int?,
    private val day: Int?,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String,
): ICloudShortVideoTimeRecordCallback {

    @SuppressLint("DefaultLocale")
    override fun onSuccess(
        useTimes: Long,
        freeTimes: Long,
        useTimeExpTime: kotlin.String?,
        freeTimeExpTime: kotlin.String?,
        useTimeRecord: ArrayList<VideoTimeRecord?>?,
        freeTimeRecord: ArrayList<VideoTimeRecord?>?
    ) {
        // The year goes in as is and month and day are padded to two digits, so 2024, 3 and 7 give
        // "20240307".
        val dateTime = String.format("%s%02d%02d", year, month, day)
        val jsonData = module.convertAlarmEventListToJson(
            dateTime,
            useTimes.toString(),
            useTimeRecord?.filterNotNullTo(ArrayList()),
        )

        module.resolvePromise(0, jsonData.toString(), "", promise, method)
    }

    override fun onError(errorCode: Int, errorMsg: kotlin.String?) {
        module.resolvePromise(errorCode, null, errorMsg, promise, method)
    }

}

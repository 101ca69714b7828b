package android.dreame.module.trace

import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil
import com.mivaro.sdk.countly.Countly

/**
 * Records the app's analytics events: each event is logged and handed to the analytics provider
 * set on [Countly] (when one is set) under the key "moduleCode_eventCode", with its fields as
 * JSON.
 */
object EventCommonHelper {

    private const val TAG = "EventCommonHelper"

    /**
     * A page event: [hashId] tells the page instance apart (enter and exit of one page share it),
     * [nowPageDuration] is the time spent on it in seconds, [sessionId] the pairing session.
     */
    @JvmStatic
    fun eventCommonPageInsert(
        moduleCode: Int,
        eventCode: Int,
        hashId: Int,
        did: String,
        productModel: String = "",
        nowPageDuration: Int = 0,
        int2: Int = 0,
        int3: Int = 0,
        int4: Int = 0,
        int5: Int = 0,
        sessionId: String = "",
        pageId: Int = 0,
        relatedId: String = ""
    ) {
        // linkedMapOf keeps the JSON keys in this order on every event.
        record(
            moduleCode, eventCode, linkedMapOf(
                "pageId" to pageId, "hashId" to hashId, "did" to did, "model" to productModel,
                "duration" to nowPageDuration, "int2" to int2, "int3" to int3, "int4" to int4,
                "int5" to int5, "sessionId" to sessionId, "relatedId" to relatedId
            )
        )
    }

    /** A failure reported by a step: its code, the detail code and the raw message. */
    @JvmStatic
    fun eventCommonPageInsert(
        moduleCode: Int,
        pageStep: Int,
        did: String,
        model: String,
        errorCode: Int,
        detailCode: Int,
        rawStr: String
    ) {
        record(
            moduleCode, pageStep, linkedMapOf(
                "did" to did, "model" to model, "errorCode" to errorCode,
                "detailCode" to detailCode, "rawStr" to rawStr
            )
        )
    }

    /** A step's result for a device: [type] 1 is success, [errorCode] its code or cost. */
    @JvmStatic
    fun eventCommonPageInsert(
        moduleCode: Int,
        pageStep: Int,
        device_mac: Int,
        device_id: String,
        model: String,
        type: Int,
        errorCode: Int,
        session_id: String,
        lost_model: String = "",
        lost_code: String = ""
    ) {
        // device_mac is sent under the key "hashId", the same key page events use for the page
        // instance.
        record(
            moduleCode, pageStep, linkedMapOf(
                "hashId" to device_mac, "did" to device_id, "model" to model, "type" to type,
                "errorCode" to errorCode, "sessionId" to session_id, "lostModel" to lost_model,
                "lostCode" to lost_code
            )
        )
    }

    private fun record(moduleCode: Int, eventCode: Int, fields: Map<String, Any?>) {
        // For example, module 8 and event 3 produce the key "8_3".
        val key = "${moduleCode}_$eventCode"
        val operation = GsonUtils.toJson(fields)
        LogUtil.i(TAG, "$key $operation")
        // When no provider is configured, the event is only logged.
        Countly.sharedInstance().configProvider?.reportEvent(key, operation)
    }
}

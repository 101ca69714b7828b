package com.mivaro.smartlife.config.report

import android.os.SystemClock
import com.google.gson.JsonObject
import com.mivaro.sdk.countly.Countly
import com.mivaro.smartlife.config.step.DeviceConfigSession

/**
 * Reports how a device-setup run went and how long its pages stayed open, as analytics events
 * (Countly's config provider). start() marks the beginning of the run; clear() ends it.
 */
class PageStayReporter {

    /** One page's stay: [dialog] tells a dialog from a screen, [duration] is in milliseconds. */
    fun reportStay(pageName: String, dialog: Boolean, duration: Int) {
        val op = JsonObject()
        op.addProperty("page", pageName)
        op.addProperty("dialog", if (dialog) 1 else 0)
        op.addProperty("duration", duration)
        // With no config provider set, the event is silently dropped.
        Countly.sharedInstance().configProvider?.reportEvent(EVENT_STAY, op.toString())
    }

    companion object {
        const val EVENT_STAY = "device_config_page_stay"
        const val EVENT_RESULT = "device_config_result"

        @JvmField
        val INSTANCE = PageStayReporter()

        /**
         * Lives in the companion, so it is one clock for the whole process, shared by INSTANCE and
         * every other instance.
         */
        private var startTime = 0L

        @JvmStatic
        fun start() {
            startTime = SystemClock.elapsedRealtime()
        }

        /**
         * One outcome of the run: [type] 0 success, 1 failure, 2 left by the user; [wifiSetting] 1
         * when the user was sent to the Wi-Fi settings; [stepId] the step it ended in.
         */
        @JvmStatic
        fun report(
            wifi: String?,
            deviceInfo: DeviceConfigSession.DeviceInfo?,
            module: String?,
            productId: String?,
            type: Int,
            wifiSetting: Int,
            stepId: Int
        ) {
            val op = JsonObject()
            op.addProperty("wifi", wifi)
            op.addProperty("model", deviceInfo?.type)
            op.addProperty("deviceName", deviceInfo?.name)
            op.addProperty("module", module)
            op.addProperty("productId", productId)
            op.addProperty("type", type)
            op.addProperty("wifiSetting", wifiSetting)
            op.addProperty("step", stepId)
            // 0 means start() was not called or was cleared. elapsedRealtime keeps counting
            // through sleep: start at 10000 and report at 25500 gives 15500 ms.
            op.addProperty("duration", if (startTime == 0L) 0 else SystemClock.elapsedRealtime() - startTime)
            Countly.sharedInstance().configProvider?.reportEvent(EVENT_RESULT, op.toString())
        }

        @JvmStatic
        fun clear() {
            // Until the next start(), every report carries duration 0; reports between start() and
            // clear() all measure from the same start.
            startTime = 0L
        }
    }
}

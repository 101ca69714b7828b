package com.mivaro.smartlife.flutter

import com.mivaro.event_tracker.DefaultEvent
import com.mivaro.event_tracker.EventTracker
import com.mivaro.sdk.countly.IConfigProvider

/**
 * The app's analytics provider, set on Countly at start: every event goes to the Flutter side's
 * event tracker as a [DefaultEvent]. A key "moduleCode_eventCode" gives the codes; any other key
 * (a page, an activity, a setup report) goes in str1 with codes 0. The operation is rawStr.
 */
class CountlyEventProvider : IConfigProvider {

    override fun reportEvent(key: String, operation: String) = track(key, operation)

    override fun reportLifeEvent(key: String, operation: String) = track(key, operation)

    private fun track(key: String, operation: String) {
        val codes = Regex("(\\d+)_(\\d+)").matchEntire(key)?.groupValues
        EventTracker.getInstance().trackEvent(
            DefaultEvent(
                modelCode = codes?.get(1)?.toInt() ?: 0,
                eventCode = codes?.get(2)?.toInt() ?: 0,
                pageId = 0,
                pluginVer = 0,
                str1 = if (codes == null) key else "",
                rawStr = operation
            )
        )
    }
}

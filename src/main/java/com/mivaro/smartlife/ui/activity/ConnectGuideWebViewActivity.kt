/*
 * Web view screen that records page events for the QR scan page. Each onStart records an EnterPage
 * event, and each onStop records one carrying the seconds spent on the page since the matching
 * start. Both events use the current session from BuriedConnectHelper.
 */
package com.mivaro.smartlife.ui.activity

import android.dreame.module.trace.EventCommonHelper
import android.dreame.module.trace.ModuleCode
import android.dreame.module.trace.PairNetEventCode
import android.dreame.module.trace.PairNetPageId
import android.os.SystemClock
import com.mivaro.feature.connect.trace.BuriedConnectHelper

open class ConnectGuideWebViewActivity : WebViewActivity() {

    private var sessionID: String? = null

    /**
     * Uses elapsedRealtime, so changes to the wall clock do not affect the measured duration.
     */
    private var startedAt = 0L

    override fun initData() {
        super.initData()
        sessionID = intent.getStringExtra("sessionID")
    }

    override fun onStart() {
        super.onStart()
        startedAt = SystemClock.elapsedRealtime()
        // Passes this instance's hashCode and a zero duration.
        EventCommonHelper.eventCommonPageInsert(
            ModuleCode.PairNetNew.code,
            PairNetEventCode.EnterPage.code,
            hashCode(),
            "",
            "",
            0,
            0,
            0,
            0,
            0,
            BuriedConnectHelper.currentSessionID(),
            PairNetPageId.QRScanPage.code
        )
    }

    override fun onStop() {
        super.onStop()
        // Integer division truncates, e.g. 4500 ms gives 4.
        EventCommonHelper.eventCommonPageInsert(
            ModuleCode.PairNetNew.code,
            PairNetEventCode.EnterPage.code,
            hashCode(),
            "",
            "",
            (SystemClock.elapsedRealtime() - startedAt).div(1000).toInt(),
            0,
            0,
            0,
            0,
            BuriedConnectHelper.currentSessionID(),
            PairNetPageId.QRScanPage.code
        )
    }


}

/*
 * Restarts a widget chronometer from the current time and sets the refresh view's click to the
 * given PendingIntent.
 */
package com.mivaro.module.widget.util

import android.app.PendingIntent
import android.os.SystemClock
import android.widget.RemoteViews

import com.mivaro.smartlife.widget.R

class ChronometerUtil(
    private val remote: RemoteViews,
    private val pendingIntent: PendingIntent
) {
    fun startChronometer(start: Boolean, format: String) {
        // The chronometer counts from this base, so every call resets the displayed time to zero.
        val base = SystemClock.elapsedRealtime()
        remote.setChronometer(R.id.iv_chronometer, base, "%s" + " $format", start)
        remote.setOnClickPendingIntent(R.id.ll_refresh, pendingIntent)
    }
}

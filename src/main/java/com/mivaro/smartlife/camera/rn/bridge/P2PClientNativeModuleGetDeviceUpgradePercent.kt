/*
 * Writes an info log entry marking the start of upgrade progress monitoring.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil

internal fun logUpgradeMonitoringStarted() {
    LogUtil.i("P2PClientNativeModule", "Device upgrade monitoring started")
}

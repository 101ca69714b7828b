/*
 * Finds the name of the running process directly from Application on Android P and later, and
 * otherwise by matching this pid among ActivityManager's running processes. The main process is
 * the one named after the package, and a null name counts as not main.
 */
package com.mivaro.mixpush.core.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    fun getCurrentProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    fun isMainProcess(context: Context): Boolean {
        return context.packageName == getCurrentProcessName(context)
    }
}

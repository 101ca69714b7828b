/*
 * Handles light widget broadcasts: onReceive throttles them, then handleIntent reads the action,
 * user and device ids from the intent extras and the host and last status from the widget's
 * options, and passes them to handleAction on an IO coroutine. Refresh reads the online state and
 * then the device status; power sends the opposite of the last status, shows it at once when the
 * call succeeds, waits 500 ms and reads the real status back. isOperating is set true when an
 * action starts and cleared when a result is written, and onReceive uses it with lastOperationTime
 * to drop rapid repeats.
 */
package com.mivaro.module.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.dreame.module.GlobalMainScope
import android.dreame.module.manager.AccountManager
import android.dreame.module.util.LogUtil
import android.os.SystemClock
import com.mivaro.module.service.appwidget.IAppWidgetDeviceService
import com.therouter.TheRouter
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmartDeviceUpdateReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "SmartDeviceUpdateReceiver"

        // 定时延迟检测 乐观模式
        private const val STATUS_CHECK_DELAY = 500L
        // 操作时间间隔 ms
        private const val OPERATION_INTERVAL = 1500L
    }

    private val help = DeviceControlHelper()

    /**
     * Starts at construction time. elapsedRealtime is monotonic, so changes to the wall clock do
     * not affect the throttle.
     */
    private var lastOperationTime: Long = SystemClock.elapsedRealtime()

    internal var isOperating: Boolean = false

    private suspend fun handleAction(
        context: Context,
        action: String,
        intent: Intent,
        uid: String,
        lastStatus: Int,
        host: String,
        did: String,
        model: String,
        appWidgetId: Int,
        appWidgetType: Int
    ) {
        LogUtil.i(
            TAG,
            "handleAction: $action, uid: $uid, lastStatus: $lastStatus, host: $host, did: $did, model: $model, appWidgetId: $appWidgetId, appWidgetType: $appWidgetType"
        )
        // Unknown or missing actions do nothing, and isOperating is left as onReceive set it.
        when (action) {
            "com.mivaro.smartlife.action.appwidget.light_refresh" -> {
                handleRefreshAction(context, host, did)
            }

            "com.mivaro.smartlife.action.appwidget.light_click_power" -> {
                handlePowerAction(
                    context = context,
                    host = host,
                    did = did,
                    lastStatus = lastStatus,
                    uid = uid,
                    appWidgetId = appWidgetId,
                    appWidgetType = appWidgetType
                )
            }

            else -> {

            }
        }
    }

    private suspend fun handleDeviceActionResult(
        context: Context,
        code: Int,
        uid: String,
        appWidgetId: Int,
        did: String,
        appWidgetType: Int
    ) : Boolean {
        // Only 401 is handled here. The true result tells the caller to stop, and false lets it go
        // on with its normal flow.
        if (code != 401) {
            return false
        } else {
            // If the router lookup throws, no widget update happens, but 401 still returns true.
            val appWidgetService = try {
                TheRouter.get(IAppWidgetDeviceService::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // 401: show the widget's offline UI
            appWidgetService?.updateWidget(
                context,
                2,
                uid,
                appWidgetId,
                did,
                mapOf(),
                appWidgetType
            )
            return true
        }
    }

    private suspend fun handleIntent(
        context: Context,
        intent: Intent
    ) {
        // Missing extras become "" for strings and -1 for ids and type, so a missing key_id reads
        // the options of widget -1.
        val action = intent.getStringExtra("key_action") ?: ""
        val uid = intent.getStringExtra("key_uid") ?: ""
        val did = intent.getStringExtra("key_did") ?: ""
        val model = intent.getStringExtra("key_model") ?: ""
        val appWidgetType = intent.getIntExtra("key_type", -1)
        val appWidgetId = intent.getIntExtra("key_id", -1)
        val currentUserId = AccountManager.getInstance().account.uid ?: ""
        // An empty uid passes this check and is treated as the current user. Only a non-empty uid
        // that differs from the signed-in account rebuilds the widget with an empty map, and no
        // device call is made.
        if (uid.isNotEmpty() && uid != currentUserId) {
            val appWidgetHelper = try {
                TheRouter.get(IAppWidgetDeviceService::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            appWidgetHelper?.buildWidgetUiAdd(context, appWidgetId, Collections.emptyMap(), appWidgetType)
            return
        }
        // If the options lack these keys, host is "" and lastStatus is -1.
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
        val host = options.getString("key_host", "")
        val lastStatus = options.getInt(
            "status_device_status",
            -1
        )
        handleAction(
            context = context,
            action = action,
            intent = intent,
            uid = uid,
            lastStatus = lastStatus,
            host = host,
            did = did,
            model = model,
            appWidgetId = appWidgetId,
            appWidgetType = appWidgetType
        )
    }

    private suspend fun handlePowerAction(
        context: Context,
        host: String,
        did: String,
        lastStatus: Int,
        uid: String,
        appWidgetId: Int,
        appWidgetType: Int,
    ) {
        isOperating = true
        // For example, lastStatus 1 gives 0, while 0 or an unknown -1 gives 1, so an unknown state
        // turns the light on.
        val toggle = if (lastStatus == 1) 0 else 1
        help.setSmartDeviceStatusAction(
            host,
            did,
            toggle,
            ) { code, sucList, errList ->
            if (handleDeviceActionResult(
                context = context,
                code = code,
                uid = uid,
                appWidgetId = appWidgetId,
                did = did,
                appWidgetType = appWidgetType
            )) {
                // After a 401 no status is read back, so the flag must be cleared here.
                isOperating = false
            } else {
                // This is an optimistic update: the toggled value is shown before the device
                // confirms it. If code is 0 but sucList is empty, the update is skipped, yet the
                // status is still read back below.
                if (code == 0 && sucList.isNotEmpty()) {
                    val appWidgetHelper = try {
                        TheRouter.get(IAppWidgetDeviceService::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    appWidgetHelper?.updateWidget(context, did, mutableMapOf<String, Any?>(
                        "status_device_status" to toggle,
                    ))
                }
                // The 500 ms wait gives the device time to apply the change before its status is
                // read. Online is assumed true because the command just reached it.
                delay(STATUS_CHECK_DELAY)
                getSmartDeviceStatusAction(
                    context = context,
                    host = host,
                    did = did,
                    deviceOnlineStatus = true
                )
            }
        }
    }

    private suspend fun handleRefreshAction(
        context: Context,
        host: String,
        did: String,
    ) {
        isOperating = true
        // Any Throwable, not only Exception, counts as online. The status is still fetched, which
        // also clears isOperating.
        val isOnline = try {
            help.getDeviceOnlineStatus(did)
        } catch (e: Throwable) {
            LogUtil.e(TAG, "getDeviceOnlineStatus error: $e")
            getSmartDeviceStatusAction(
                context = context,
                host = host,
                did = did,
                deviceOnlineStatus = true
            )
            return
        }
        LogUtil.i(TAG, "getDeviceOnlineStatus: isOnline=$isOnline")
        // When isOnline is null, nothing is written and isOperating stays true. The next broadcast
        // after 1500 ms still proceeds, because onReceive resets the flag.
        if (isOnline != null) {
            getSmartDeviceStatusAction(
                context = context,
                host = host,
                did = did,
                deviceOnlineStatus = isOnline
            )
        }
    }

    private suspend fun getSmartDeviceStatusAction(
        context: Context,
        host: String,
        did: String,
        deviceOnlineStatus: Boolean
    ) {
        help.getSmartDeviceStatusAction(
            host,
            did
        ) { code, sucList, errList ->
            val configs = mutableMapOf<String, Any?>()
            // The online flag is written on every result. The status is written only for code 0
            // with a non-empty list, and it takes the first entry's value.
            configs["status_device_online"] = deviceOnlineStatus
            if (code == 0 && sucList.isNotEmpty()) {
                configs["status_device_status"] = sucList[0].value
            }
            val appWidgetHelper = try {
                TheRouter.get(IAppWidgetDeviceService::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            appWidgetHelper?.updateWidget(context, did, configs)
            // The flag is cleared after every status read, whatever the code was.
            isOperating = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.i(TAG, "onReceive: ${intent.action} $isOperating")
        // A broadcast is dropped only while isOperating is true and less than 1500 ms have passed
        // since the last accepted one. For example, one at 800 ms is dropped and one at 1600 ms
        // proceeds. Dropped broadcasts do not move lastOperationTime.
        if (isOperating && SystemClock.elapsedRealtime() - lastOperationTime < OPERATION_INTERVAL) {
            return
        }
        lastOperationTime = SystemClock.elapsedRealtime()
        // Resetting the flag stops an action that never finished from blocking later broadcasts.
        isOperating = false
        // onReceive returns right after launch, and the device calls run on the IO dispatcher.
        GlobalMainScope.launch(Dispatchers.IO) {
            handleIntent(context, intent)
        }
    }
}

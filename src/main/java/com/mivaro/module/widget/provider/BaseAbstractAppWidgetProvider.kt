package com.mivaro.module.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.dreame.module.GlobalMainScope
import android.dreame.module.RouteServiceProvider
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.dreame.module.util.LogUtil
import com.mivaro.module.service.appwidget.IAppWidgetDeviceService
import com.mivaro.module.widget.AppWidgetCacheHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of the home-screen widget providers: on APPWIDGET_UPDATE it draws each widget of its type
 * from its stored row (or the "add" / sign-in face), and drops the rows of deleted widgets.
 */
abstract class BaseAbstractAppWidgetProvider : AppWidgetProvider() {

    /** The AppWidgetEnum code of the widgets this provider shows. */
    abstract fun appWidgetEnumCode(): Int

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // When signed out the uid is empty, which sends every widget to the sign-in face.
        val uid = AccountManager.getInstance().account.uid ?: ""
        // An empty did means no device filter: every listed widget is redrawn.
        updateWidgets(context, uid, appWidgetIds.toList(), AreaManager.getRegion(), "")
    }

    /** Draws [appWidgetId]s for account [uid]; [did] limits it to the widgets of that device. */
    open fun updateWidgets(context: Context, uid: String, appWidgetId: List<Int>, host: String, did: String) {
        // If no service is registered, nothing is drawn.
        val service = RouteServiceProvider.getService(IAppWidgetDeviceService::class.java) ?: return
        val type = appWidgetEnumCode()
        GlobalMainScope.launch(Dispatchers.IO) {
            appWidgetId.forEach { id ->
                try {
                    // Each widget has its own try, so one failing row does not stop the rest.
                    val entity = AppWidgetCacheHelper.queryWidgetInfo(id)
                    when {
                        // Code 2 is the sign-in face.
                        uid.isEmpty() -> service.updateWidget(context, 2, uid, id, "", emptyMap(), type)
                        // A row saved under another account counts as unbound.
                        entity == null || entity.uid != uid -> service.buildWidgetUiAdd(context, id, emptyMap(), type)
                        // When did is given, widgets of other devices match no branch and keep
                        // their current face.
                        did.isEmpty() || entity.did == did -> service.updateWidget(context, 0, uid, id, entity.did, emptyMap(), type)
                    }
                } catch (e: Exception) {
                    LogUtil.e("AppWidgetProvider", "updateWidgets $id: $e")
                }
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        GlobalMainScope.launch(Dispatchers.IO) {
            // Removing the rows runs off the main thread; onDeleted returns before it finishes.
            AppWidgetCacheHelper.deleteWidgets(appWidgetIds.toList())
        }
    }
}

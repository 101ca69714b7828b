package com.mivaro.module.widget.service

import android.content.Context
import android.graphics.Bitmap
import android.mivaro.module.data.db.AppWidgetInfoEntity
import android.widget.RemoteViews
import com.mivaro.smartlife.widget.R

/**
 * Draws one kind of widget: builds its RemoteViews with the button intents, fills them from the
 * stored row, and tells whether new status values change what it shows.
 */
abstract class AbstractDeviceAppWidgetUpdateHandle {

    /**
     * Must equal the AppWidgetEnum code of the widgets this handle draws.
     */
    abstract fun appWidgetEnumCode(): Int

    /** The layout shown while the widget is unbound, signed out or failed. */
    open fun buildDefaultLayoutId(): Int = R.layout.layout_appwidget_default

    /**
     * Both overloads answer whether the new values change the widget's face; true leads the
     * service to store the new row.
     */
    abstract suspend fun checkNeedUpdateAppWidget(entity: AppWidgetInfoEntity, entity1: AppWidgetInfoEntity): Boolean

    abstract suspend fun checkNeedUpdateAppWidget(oldStatus: Map<String, Any?>, newStatus: Map<String, Any?>): Boolean

    /**
     * A null result makes the service show the default face instead.
     */
    abstract suspend fun buildUpdateRemoteView(
        context: Context,
        appWidgetId: Int,
        uid: String,
        host: String,
        did: String,
        enumCode: Int,
        hasMonitor: Boolean,
        hasFastCommand: Boolean,
        supportVideo: Boolean,
        showChronometer: Boolean
    ): RemoteViews?

    abstract suspend fun settingRemoteView(
        context: Context,
        views: RemoteViews,
        entity: AppWidgetInfoEntity,
        bitmap: Bitmap?,
        showFastCommand: Boolean,
        isCharging: Boolean
    )

    /** Name and online state of a device widget. */
    protected fun applyDeviceStatusViews(
        context: Context,
        views: RemoteViews,
        enumCode: Int,
        deviceName: String,
        deviceStatus: Int,
        showFastCommand: Boolean,
        isCharging: Boolean,
        deviceOnline: Boolean,
        entity: AppWidgetInfoEntity
    ) {
        // Only the name and the online/offline text are set here.
        views.setTextViewText(R.id.tv_device_name, deviceName)
        views.setTextViewText(
            R.id.tv_device_status,
            context.getString(if (deviceOnline) R.string.online else R.string.offline)
        )
    }
}

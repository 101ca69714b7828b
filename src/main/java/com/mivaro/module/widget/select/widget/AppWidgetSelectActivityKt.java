/*
 * Asks the launcher to pin an app widget from the given provider info. It attaches a broadcast to
 * AppWidgetPinnedReceiver that is sent once pinning succeeds, and returns false when pin requests
 * are unsupported.
 */
package com.mivaro.module.widget.select.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.mivaro.module.widget.AppWidgetPinnedReceiver;

public final class AppWidgetSelectActivityKt {
    @RequiresApi(Build.VERSION_CODES.O)
    static final boolean pin(AppWidgetProviderInfo info, Context mContext) {
        AppWidgetManager mAppWidgetManager;
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added there.
        int pendingFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent successCallback = PendingIntent.getBroadcast(mContext, 0,
                new Intent(mContext, AppWidgetPinnedReceiver.class).setAction("com.mivaro.smartlife.action.appwidget.action_appwidget_pin"), pendingFlag);
        mAppWidgetManager = AppWidgetManager.getInstance(mContext);
        // The && skips the request when unsupported; true means the request was sent, not that the
        // user accepted it.
        return mAppWidgetManager.isRequestPinAppWidgetSupported()
                && mAppWidgetManager.requestPinAppWidget(info.provider, null, successCallback);
    }
}

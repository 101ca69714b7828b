/*
 * Widget provider that passes updateWidgets straight to the base provider without changes and
 * identifies itself by the WIDGET_SMALL_SINGLE enum code, the only behavior it adds.
 */
package com.mivaro.module.widget.provider.small

import android.content.Context
import com.mivaro.module.widget.provider.BaseAbstractAppWidgetProvider
import com.mivaro.module.widget.service.utils.AppWidgetEnum

class DeviceAppWidgetSmallProvider : BaseAbstractAppWidgetProvider() {
    override fun updateWidgets(
        context: Context,
        uid: String,
        appWidgetId: List<Int>,
        host: String,
        did: String
    ) {
        super.updateWidgets(context, uid, appWidgetId, host, did)
    }

    override fun appWidgetEnumCode() = AppWidgetEnum.WIDGET_SMALL_SINGLE.code
}

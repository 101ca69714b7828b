/*
 * Defines the large light widget provider, which reports its own widget code and otherwise relies
 * on its base class.
 */
package com.mivaro.module.widget.provider.smartlight

import android.content.Context
import com.mivaro.module.widget.provider.BaseAbstractAppWidgetProvider
import com.mivaro.module.widget.service.utils.AppWidgetEnum

class DeviceAppWidgetLargeLightProvider : BaseAbstractAppWidgetProvider() {
    override fun appWidgetEnumCode(): Int {
        return AppWidgetEnum.WIDGET_LARGE_LIGHT.code
    }

    override fun updateWidgets(
        context: Context,
        uid: String,
        appWidgetId: List<Int>,
        host: String,
        did: String
    ) {
        // Passes every argument straight to the base class, so this override adds no behaviour.
        super.updateWidgets(context, uid, appWidgetId, host, did)
    }
}

/*
 * Defines the medium light widget provider, which reports the WIDGET_MIDDLE_LIGHT code and
 * otherwise relies on its base class.
 */
package com.mivaro.module.widget.provider.smartlight

import android.content.Context
import com.mivaro.module.widget.provider.BaseAbstractAppWidgetProvider
import com.mivaro.module.widget.service.utils.AppWidgetEnum

class DeviceAppWidgetMediumLightProvider : BaseAbstractAppWidgetProvider() {
    override fun appWidgetEnumCode(): Int {
        return AppWidgetEnum.WIDGET_MIDDLE_LIGHT.code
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

/*
 * Supplies the WIDGET_LARGE_SINGLE code as this provider's widget code and passes each update call
 * to the base provider.
 */
package com.mivaro.module.widget.provider.large

import android.content.Context
import com.mivaro.module.widget.provider.BaseAbstractAppWidgetProvider
import com.mivaro.module.widget.service.utils.AppWidgetEnum

class DeviceAppWidgetLargeProvider: BaseAbstractAppWidgetProvider() {

    override fun appWidgetEnumCode(): Int{
        return AppWidgetEnum.WIDGET_LARGE_SINGLE.code
    }

    override fun updateWidgets(
        context: Context,
        uid: String,
        appWidgetId: List<Int>,
        host: String,
        did: String
    ) {
        // Passes all arguments through unchanged, so updates behave exactly as the base provider's
        // do.
        super.updateWidgets(context, uid, appWidgetId, host, did)
    }
}

/*
 * Defines the small single2 widget provider, which reports its own widget code and otherwise
 * leaves all update work to its base class.
 */
package com.mivaro.module.widget.provider.small.single2

import android.content.Context
import com.mivaro.module.widget.provider.BaseAbstractAppWidgetProvider
import com.mivaro.module.widget.service.utils.AppWidgetEnum

class DeviceAppWidgetSmallSingle2Provider : BaseAbstractAppWidgetProvider() {
    override fun appWidgetEnumCode(): Int {
        return AppWidgetEnum.WIDGET_SMALL_SINGLE2.code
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

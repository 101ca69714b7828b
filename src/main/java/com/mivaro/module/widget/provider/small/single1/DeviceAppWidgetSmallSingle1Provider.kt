/*
 * Widget provider that passes updateWidgets unchanged to the base provider and identifies itself
 * by the WIDGET_SMALL_SINGLE1 enum code. That code is its only difference from the otherwise
 * identical small provider.
 */
package com.mivaro.module.widget.provider.small.single1

import android.content.Context
import com.mivaro.module.widget.provider.BaseAbstractAppWidgetProvider
import com.mivaro.module.widget.service.utils.AppWidgetEnum

class DeviceAppWidgetSmallSingle1Provider : BaseAbstractAppWidgetProvider() {
    override fun updateWidgets(
        context: Context,
        uid: String,
        appWidgetId: List<Int>,
        host: String,
        did: String
    ) {
        super.updateWidgets(context, uid, appWidgetId, host, did)
    }

    override fun appWidgetEnumCode() = AppWidgetEnum.WIDGET_SMALL_SINGLE1.code
}

package com.mivaro.module.widget.service.utils

import android.appwidget.AppWidgetProvider
import com.mivaro.module.widget.provider.large.DeviceAppWidgetLargeProvider
import com.mivaro.module.widget.provider.small.DeviceAppWidgetSmallProvider
import com.mivaro.module.widget.provider.small.single1.DeviceAppWidgetSmallSingle1Provider
import com.mivaro.module.widget.provider.small.single2.DeviceAppWidgetSmallSingle2Provider
import com.mivaro.module.widget.provider.smartlight.DeviceAppWidgetLargeLightProvider
import com.mivaro.module.widget.provider.smartlight.DeviceAppWidgetMediumLightProvider
import com.mivaro.module.widget.provider.smartlight.DeviceAppWidgetSmallLightProvider

/** The widget types: the code stored in appwidget_info.type and the provider that shows it. */
enum class AppWidgetEnum(val code: Int, val provider: Class<out AppWidgetProvider>) {
    WIDGET_SMALL_SINGLE(1, DeviceAppWidgetSmallProvider::class.java),
    WIDGET_LARGE_SINGLE(2, DeviceAppWidgetLargeProvider::class.java),
    WIDGET_SMALL_SINGLE1(3, DeviceAppWidgetSmallSingle1Provider::class.java),
    WIDGET_SMALL_SINGLE2(4, DeviceAppWidgetSmallSingle2Provider::class.java),
    WIDGET_SMALL_LIGHT(5, DeviceAppWidgetSmallLightProvider::class.java),
    WIDGET_MIDDLE_LIGHT(6, DeviceAppWidgetMediumLightProvider::class.java),
    WIDGET_LARGE_LIGHT(7, DeviceAppWidgetLargeLightProvider::class.java);

    companion object {
        fun of(code: Int): AppWidgetEnum? = values().firstOrNull { it.code == code }
    }
}

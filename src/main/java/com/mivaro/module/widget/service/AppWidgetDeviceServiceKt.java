/*
 * Registers with TheRouter a provider that supplies IAppWidgetDeviceService, and each call returns
 * a newly built AppWidgetDeviceService.
 */
package com.mivaro.module.widget.service;

import com.mivaro.module.service.appwidget.IAppWidgetDeviceService;
import com.therouter.inject.ServiceProvider;

import org.jetbrains.annotations.NotNull;

public final class AppWidgetDeviceServiceKt {
    /**
     * @description 对外提供IAppWidgetDeviceService接口的实现类
     * 通过 TheRouter 框架注册 IAppWidgetDeviceService服务
     */
    @ServiceProvider
    @NotNull
    public static final IAppWidgetDeviceService appWidgetDeviceServiceProvider() {
        return new AppWidgetDeviceService();
    }
}

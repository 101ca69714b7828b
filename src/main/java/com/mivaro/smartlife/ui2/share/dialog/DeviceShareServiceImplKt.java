/*
 * Registers a TheRouter service provider that builds a new DeviceShareServiceImpl as the
 * IDeviceShareService on each call.
 */
package com.mivaro.smartlife.ui2.share.dialog;

import com.mivaro.module.service.share.IDeviceShareService;
import com.therouter.inject.ServiceProvider;

import org.jetbrains.annotations.NotNull;

public final class DeviceShareServiceImplKt {
    @ServiceProvider
    @NotNull
    public static final IDeviceShareService deviceShareServiceProvider() {
        return new DeviceShareServiceImpl();
    }
}

/*
 * Timer callback that hands a gateway provisioning timeout to the mesh strategy's
 * getProvisionTimeoutErrorInfo method.
 */
package com.aliyun.alink.business.devicecenter.provision.core;

import com.aliyun.alink.business.devicecenter.provision.core.mesh.GatewayMeshStrategy;
import com.aliyun.alink.business.devicecenter.utils.TimerUtils;

/**
 * 网关配网超时回调
 */
public class ProvisionTimeoutCallback implements TimerUtils.ITimerCallback {
    public final GatewayMeshStrategy meshStrategy;

    public ProvisionTimeoutCallback( GatewayMeshStrategy meshStrategy) {
        this.meshStrategy = meshStrategy;
    }

    @Override
    public void onTimeout() {
        meshStrategy.getProvisionTimeoutErrorInfo();

    }
}

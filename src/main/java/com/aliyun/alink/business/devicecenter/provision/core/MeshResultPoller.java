/*
 * Runs one step of polling for a gateway mesh provisioning result. It does nothing once the
 * strategy's provisionHasStopped flag is set. Otherwise it queries the result for deviceId,
 * passing itself to MeshProvisionResultCallback.
 */
package com.aliyun.alink.business.devicecenter.provision.core;

import com.aliyun.alink.business.devicecenter.biz.ProvisionRepository;
import com.aliyun.alink.business.devicecenter.provision.core.mesh.GatewayMeshStrategy;

public class MeshResultPoller implements  Runnable{

    public final GatewayMeshStrategy meshStrategy;
    public final String deviceId;

    public MeshResultPoller(GatewayMeshStrategy meshStrategy, String deviceId) {
        this.meshStrategy = meshStrategy;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        // 如果配网流程已结束，则不再请求数据
        if (meshStrategy.provisionHasStopped.get()) {
            return;
        }
        // 查询mesh配网结果
        ProvisionRepository.getMeshProvisionResult(deviceId,
                new MeshProvisionResultCallback(this));
    }
}

/*
 * Timer callback for soft-AP provisioning. When the timer fires, it checks the strategy's shared
 * provisionHasStopped flag. If provisioning is still running, it asks the strategy for its soft-AP
 * timeout error info; otherwise the timeout does nothing.
 */
package com.aliyun.alink.business.devicecenter.provision.other;

import com.aliyun.alink.business.devicecenter.provision.other.softap.SoftAPConfigStrategy;
import com.aliyun.alink.business.devicecenter.utils.TimerUtils;

public class ProvisionTimeoutCallback implements TimerUtils.ITimerCallback {
    public final SoftAPConfigStrategy strategy;

    public ProvisionTimeoutCallback(SoftAPConfigStrategy softAPConfigStrategy) {
        this.strategy = softAPConfigStrategy;
    }

    @Override
    public void onTimeout() {
        if (!this.strategy.provisionHasStopped.get()) {
            this.strategy.getSofApProvisionTimeoutErrorInfo();
        }
    }
}

/*
 * Timer callback run when BLE-only provisioning runs out of time. It records a timeout error that
 * carries the strategy's extra error info, then reports a null result and stops configuration.
 * This is the same order the other failure paths use.
 */
package com.aliyun.alink.business.devicecenter.provision.core;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.provision.core.ble.BleOnlyConfigStrategy;
import com.aliyun.alink.business.devicecenter.utils.TimerUtils;

public class ProvisionTimeoutCallback2 implements TimerUtils.ITimerCallback {

    public final BleOnlyConfigStrategy strategy;
    public ProvisionTimeoutCallback2(BleOnlyConfigStrategy bleOnlyConfigStrategy) {
        this.strategy = bleOnlyConfigStrategy;
    }

    @Override
    public void onTimeout() {
        strategy.provisionErrorInfo = new DCErrorCode("ProvisionTimeout", 101617)
                .setSubcode(0)
                .setMsg("ble provision timeout.")
                .setExtra(strategy.getExtraErrorInfo());

        strategy.provisionResultCallback(null);
        strategy.stopConfig();
    }
}

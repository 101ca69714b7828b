/*
 * Drives BLE-only provisioning from BLE channel state events. Events are ignored unless the
 * strategy is waiting for a result and has not stopped. CONNECTED stores the device and sends a
 * tracking event. The first AUTH_SUCCESSFUL starts binding. DISCONNECTED schedules up to four
 * reconnects through the strategy's handler and then fails, but only if authentication never
 * succeeded. AUTH_FAILED fails immediately. Every terminal failure sets provisionErrorInfo and
 * then calls provisionResultCallback(null) followed by stopConfig.
 */
package com.aliyun.alink.business.devicecenter.provision.core;

import com.alibaba.ailabs.iot.aisbase.plugin.auth.AuthPluginBusinessProxy;
import com.aliyun.alink.business.devicecenter.base.DCEnvHelper;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.channel.ble.IBleInterface;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.log.PerformanceLog;
import com.aliyun.alink.business.devicecenter.provision.core.ble.BleOnlyConfigStrategy;
import com.aliyun.alink.business.devicecenter.provision.core.ble.BreezeConfigState;
import com.aliyun.alink.business.devicecenter.track.DCUserTrack;
import com.aliyun.alink.business.devicecenter.ut.LinkUtHelper;
import com.aliyun.alink.business.devicecenter.ut.UtLinkInfo;

public class BleChannelStateListener implements IBleInterface.IBleConnectionCallback {

    public final BleOnlyConfigStrategy strategy;
    public BleChannelStateListener(BleOnlyConfigStrategy bleOnlyConfigStrategy) {
        this.strategy = bleOnlyConfigStrategy;
    }
    @Override
    public void onChannelStateChanged(IBleInterface.IBleChannelDevice iBleChannelDevice, IBleInterface.BleChannelState state) {
        ALog.d(strategy.getStateChangeLogTag(), "onConnectionStateChange() called with: device = [" + iBleChannelDevice + "], state = [" + state + "]");
        if (!strategy.waitForResult.get() || strategy.provisionHasStopped.get()) {
            return;
        }
        if (state == IBleInterface.BleChannelState.CONNECTED) {
            strategy.updateProvisionState(BreezeConfigState.BLE_CONNECTED);
            strategy.mBleChannelDevice = iBleChannelDevice;
            if (iBleChannelDevice != null) {
                // The second field is the elapsed milliseconds since utStartTime, as text. For
                // example, a connection 3500 ms after utStartTime gives "3500".
                UtLinkInfo info = new UtLinkInfo(strategy.mConfigParams.userId, "" + String.valueOf(System.currentTimeMillis() - strategy.utStartTime), strategy.mConfigParams.productKey, strategy.mConfigParams.linkType.getName());
                LinkUtHelper.connectEvent("sdk_bluetooth_connect_success", info);
            }
            return;
        }
        if (state == IBleInterface.BleChannelState.AUTH_SUCCESSFUL) {
            strategy.updateProvisionState(BreezeConfigState.BLE_AUTHT_SUCC);
            // getAndSet is atomic, so only the first authentication success calls bindBleDevice.
            // Authentication after a reconnect returns here.
            boolean alreadyInvoked = strategy.hasBleEverConnectedAB.getAndSet(true);
            if (alreadyInvoked) {
                    ALog.d(strategy.getAlreadyStartedLogTag(), "provision has already started, return.");
                    return;
            }

            // 记录时间结束监听
            DCUserTrack.addTrackData("endTime-" + "connectBle", String.valueOf(System.currentTimeMillis()));

            // An exception from tracking or from bindBleDevice is only logged. No result is
            // reported from this branch.
            try {
                //记录当前的device信息
                DCUserTrack.addTrackData("pk", strategy.mConfigParams.productKey);
                DCUserTrack.addTrackData("dn", strategy.mConfigParams.deviceName);
                strategy.mBleChannelDevice = iBleChannelDevice;
                strategy.bindBleDevice();
            } catch (Exception e) {
                    e.printStackTrace();
                    ALog.w(strategy.getConnectExceptionLogTag(), "onConnectionStateChange exception=" + e);
            }
            return;
        } else if (state == IBleInterface.BleChannelState.DISCONNECTED) {
            if (!strategy.provisionHasStopped.get()) {
                // 重连次数未用完时延迟重连
                if (strategy.mBleRetryConnectCount.getAndIncrement() < 4) {
                    strategy.provisionErrorInfo = new DCErrorCode("DeviceFail", 101616)
                            .setMsg("BLE error, disconnected. " + strategy.mBleRetryConnectCount.get())
                            .setSubcode(61601);
                    strategy.mHandler.sendEmptyMessageDelayed(21863, 1000);
                    return;
                }
            }
            if (!strategy.provisionHasStopped.get()) {
                String tag = strategy.getPerformanceLogTag();
                PerformanceLog.trace(tag, "connectBleResult", PerformanceLog.getJsonObject("result", "fail"));

                // 记录时间结束监听
                DCUserTrack.addTrackData("endTime-" + "connectBle", String.valueOf(System.currentTimeMillis()));
            }

            strategy.deviceConnection = "3";
            // Once authentication has succeeded, a disconnect reports nothing here and
            // provisioning is left to the bind flow. Clearing waitForResult makes the guard at the
            // top ignore any later state events.
            if (strategy.waitForResult.get() && !strategy.hasBleEverConnectedAB.get()) {
                strategy.waitForResult.set(false);

                int subCode = 61601;
                String msg = "ble disconnected.";
                // In the ILop environment, when the auth-and-bind flag is set, the failure is
                // reported as needing authorization instead of as a plain disconnect.
                if (DCEnvHelper.isILopEnv() && AuthPluginBusinessProxy.isAuthAndBind.get()) {
                    subCode = 2064;
                    msg = "need authorize to bind.";
                }
                strategy.provisionErrorInfo = new DCErrorCode("DeviceFail", 101616)
                        .setMsg(msg).setSubcode(subCode);
                strategy.provisionResultCallback(null);
                strategy.stopConfig();
                return;
            }
            return;
        } else if (state == IBleInterface.BleChannelState.AUTH_FAILED) {
            ALog.w(strategy.getAuthFailedLogTag(), "ble auth failed.");
            // waitForResult is cleared before reporting so that any state events that follow are
            // dropped.
            strategy.waitForResult.set(false);
            strategy.deviceConnection = "3";
            strategy.provisionErrorInfo = new DCErrorCode("DeviceFail", 101616)
                    .setMsg("BLE error, auth failed.")
                    .setSubcode(61612);
            strategy.provisionResultCallback(null);
            strategy.stopConfig();

            // Tracking runs after stopConfig and only when config params exist.
            if (strategy.mConfigParams != null) {
                UtLinkInfo linkInfo = new UtLinkInfo(strategy.mConfigParams.userId, strategy.mConfigParams.productKey, strategy.mConfigParams.linkType.getName());
                linkInfo.setErrorCode(String.valueOf(61612));
                LinkUtHelper.connectEvent("sdk_bluetooth_connect_fail", linkInfo);
            }
        }
    }
}

/*
 * Periodic check run against a shared SoftAPConfigStrategy during soft-AP provisioning. The run
 * counter comes from the caller, so separate task instances share one count. A run only counts
 * when provisioning is still active and config params are set. Each such run first tries to detect
 * that the phone already sits on the device AP and hands off to onWiFiConnected. Otherwise the
 * count chooses the step: the first run reconnects to the device AP, the second asks the user to
 * connect by hand, and other runs only check whether the user should be told to recover Wi-Fi.
 */
package com.aliyun.alink.business.devicecenter.provision.other;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.base.AlinkHelper;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.provision.other.softap.SoftAPConfigStrategy;
import com.aliyun.alink.business.devicecenter.provision.other.softap.SoftApState;
import com.aliyun.alink.business.devicecenter.utils.PermissionCheckerUtils;
import com.aliyun.alink.business.devicecenter.utils.WiFiUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class SoftApReconnectTask implements Runnable {
    public final SoftAPConfigStrategy strategy;
    // number of times this task has run
    public final AtomicInteger runCount;

    public SoftApReconnectTask(SoftAPConfigStrategy softAPConfigStrategy, AtomicInteger atomicInteger) {
        this.strategy = softAPConfigStrategy;
        this.runCount = atomicInteger;
    }

    @Override
    public void run() {
        if (!this.strategy.provisionHasStopped.get()) {
            if (this.strategy.mConfigParams != null) {
                this.runCount.incrementAndGet();
                String wifiSsid;
                if (this.strategy.hasNotifiedUser2ConnectDevAp.get() && PermissionCheckerUtils.hasLocationAccess(this.strategy.mContext) && this.strategy.softApState.ordinal() < SoftApState.CONNECTED_DEV_AP.ordinal() && (this.strategy.mCurrentWiFiState == NetworkInfo.State.CONNECTED || WiFiUtils.isWiFiConnected(this.strategy.mContext))) {
                    wifiSsid = AlinkHelper.getWifiSsid(this.strategy.mContext);
                    // isDeviceApConnected is given the SSID wrapped in double quotes, while the
                    // bare SSID is what gets stored as mDeviceApSsid. On a match the run returns
                    // early and skips all the counter-based steps below.
                    if (!TextUtils.isEmpty(wifiSsid) && this.strategy.isDeviceApConnected("\"" + wifiSsid + "\"")) {
                        this.strategy.mDeviceApSsid = wifiSsid;
                        ALog.i(SoftAPConfigStrategy.TAG, "call onWiFiConnected in startPatch, maybe get ssid failed when wifi connected.");
                        this.strategy.onWiFiConnected();
                        return;
                    }
                }
                // First counted run only, when the android10plus check is false, a reconnect is
                // needed and a device AP BSSID is known. Discovery is stopped before
                // connectDeviceAp is called.
                if (this.runCount.get() == 1 && !this.strategy.android10plus() && this.strategy.needReconnectSoftAp() && !TextUtils.isEmpty(this.strategy.mDeviceApBssid)) {
                    this.strategy.stopDiscover();
                    this.strategy.connectDeviceAp(this.strategy.mDeviceApSsid, this.strategy.mDeviceApBssid, null);
                } else if (this.runCount.get() != 2 || this.strategy.android10plus() || !this.strategy.needReconnectSoftAp()) {
                    // The recovery prompt needs a switch-AP ack time above 0 that is at least
                    // 10000 ms old. For example, an ack at t=1000 ms qualifies from t=11000 ms on.
                    // It also needs either no available network or an invalid connected Wi-Fi.
                    if (this.strategy.needRecoverWifi() && this.strategy.recvSwitchAPAckTime.get() > 0 && this.strategy.recvSwitchAPAckTime.get() + 10000 <= System.currentTimeMillis() && (!WiFiUtils.isNetworkAvaiable(this.strategy.mContext) || !this.strategy.isConnectedWiFiValid())) {
                        this.strategy.notifyUser2RecoverWiFi(true);
                        return;
                    }
                    return;
                } else {
                    // needReconnectSoftApAB is cleared and discovery stopped before the user is
                    // asked to join the AP for this product key.
                    this.strategy.needReconnectSoftApAB.set(false);
                    this.strategy.stopDiscover();
                    this.strategy.notifyConnectApByUser(this.strategy.mConfigParams.productKey, null);
                }
            }
        }
    }
}

/*
 * Filters BLE scan results against the MAC and product id held in the strategy's config params,
 * treating an empty config value as matching any device. On a match, and only while the strategy's
 * needBreezeScan flag is set, it stores the device's type, MAC and derived name in those params
 * and reports scan success. It then stops the scan and starts the connection. All state it reads
 * and writes lives on the shared BleOnlyConfigStrategy.
 */
package com.aliyun.alink.business.devicecenter.provision.core;

import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.channel.ble.IBleInterface;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.provision.core.ble.BleOnlyConfigStrategy;
import com.aliyun.alink.business.devicecenter.track.DCUserTrack;

public class BleScanMatchCallback implements IBleInterface.IBleScanCallback {
    public final BleOnlyConfigStrategy bleStrategy;

    public BleScanMatchCallback(BleOnlyConfigStrategy bleStrategy) {
        this.bleStrategy = bleStrategy;
    }

    @Override
    public void onBLEDeviceFound(DeviceInfo deviceInfo) {
        // Results lacking a product id or MAC cannot be matched or connected, so they are dropped
        // silently.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.productId) || TextUtils.isEmpty(deviceInfo.mac)) {
            return;
        }
        String mac = deviceInfo.mac;
        String productId = deviceInfo.productId;

        // mac
        if (!TextUtils.isEmpty(bleStrategy.mConfigParams.mac)) {
            // String.equals is case sensitive and exact, so a found "aa:bb:cc:dd:ee:ff" is
            // rejected when the config holds "AA:BB:CC:DD:EE:FF".
            if (!bleStrategy.mConfigParams.mac.equals(mac)) {
                ALog.w(bleStrategy.TAG, "mac not match, toProvisionMac=" + bleStrategy.mConfigParams.mac + ",foundMacWithColon=" + mac);
                return;
            }
        }

        // pi
        if (!TextUtils.isEmpty(bleStrategy.mConfigParams.productId)) {
            if (!bleStrategy.mConfigParams.productId.equals(productId)) {
                ALog.w(bleStrategy.TAG, "productId not match, toProvisionPI=" + bleStrategy.mConfigParams.productId + ",foundPI=" + productId);
                return;
            }
        }

        //发现ble设备
        DCUserTrack.addTrackData("pi", bleStrategy.mConfigParams.productId);
        ALog.d(bleStrategy.TAG, "needBreezeScan=" + bleStrategy.needBreezeScan);
        //仍需扫描时，终止扫描之后直接连接目标ble设备
        if (bleStrategy.needBreezeScan.get()) {
            ALog.i(bleStrategy.TAG, "onLeScan find match device, breeze state=onLeScanMatch.");
            // A match with no configured MAC or product id fills those gaps here, so later steps
            // see the concrete device.
            bleStrategy.mConfigParams.devType = deviceInfo.devType;
            bleStrategy.mConfigParams.mac = mac;
            // Removes colons and lowercases the MAC, e.g. "AA:BB:CC:DD:EE:FF" becomes
            // "aabbccddeeff".
            bleStrategy.mConfigParams.deviceName = mac.replaceAll(":","").toLowerCase().trim();
            // Clearing the flag makes later scan callbacks skip this block, so a single device is
            // reported and connected.
            bleStrategy.needBreezeScan.set(false);
            bleStrategy.stopScanNotifyTimer();

            ProvisionStatus provisionStatus = ProvisionStatus.BLE_DEVICE_SCAN_SUCCESS;
            provisionStatus.setMessage("scan target ble device success.");
            provisionStatus.addExtraParams("devType", bleStrategy.mConfigParams.devType);
            provisionStatus.addExtraParams("ble_mac", bleStrategy.mConfigParams.mac);
            provisionStatus.addExtraParams("productId", bleStrategy.mConfigParams.productId);
            bleStrategy.provisionStatusCallback(provisionStatus);
            DCUserTrack.addTrackData("endTime-scan", String.valueOf(System.currentTimeMillis()));
            // 停止ble scan
            ALog.i(bleStrategy.TAG, "onLeScan breeze state=stopLeScan.");
            // Stops the scan registered through the strategy's own callback field rather than this
            // object, before the connection starts.
            bleStrategy.mBleChannelClient.stopScan(bleStrategy.bleScanCallback);

            bleStrategy.connectBleDevice();

        }
    }

    /**
     * Scan start and stop notifications need no handling for matching.
     */
    @Override
    public void onStartScan() {

    }

    @Override
    public void onStopScan() {

    }
}

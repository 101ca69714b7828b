/*
 * Handles the server's reply to a BLE bind request made by the owning BleOnlyConfigStrategy, and
 * ends provisioning through it. A reply counts as success only when its first element carries the
 * same productKey and deviceName as the strategy's config params. In that case a DeviceInfo with
 * the returned iotId is passed to provisionResultCallback. Every failure path sets
 * provisionErrorInfo and then calls provisionResultCallback(null) and stopConfig, in that order.
 * The one exception is onFail, which may instead retry through the strategy's handler. Both
 * methods first check provisionHasStopped, so a reply that arrives after provisioning ended is
 * ignored.
 */
package com.aliyun.alink.business.devicecenter.provision.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceBindResultInfo;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.provision.core.ble.BleOnlyConfigStrategy;
import com.aliyun.alink.linksdk.connectsdk.ApiCallBack;

public class BleBindResultCallback extends ApiCallBack<JSONArray> {

    public final BleOnlyConfigStrategy strategy;
    public BleBindResultCallback(BleOnlyConfigStrategy bleOnlyConfigStrategy) {
        this.strategy = bleOnlyConfigStrategy;
    }

    @Override
    public void onSuccess(JSONArray response) {
        ALog.d(strategy.getBindSuccessLogTag(), "onSuccess() called with: response = [" + response + "]");
        if (strategy.provisionHasStopped.get()) {
            ALog.d(strategy.getBindStoppedLogTag(), "bind->onSuccess provision stopped, ignore.");
            return;
        }

        // Only the first element of the array is examined. A null or empty array goes to the else
        // branch as an empty-response failure.
        if (response != null && response.size() >= 1) {
            JSONObject firstObj = response.getJSONObject(0);

            try {
                // Without a configured productKey and deviceName there is nothing to match the
                // reply against, so this is reported as a failure before the response is read.
                if (strategy.mConfigParams == null || TextUtils.isEmpty(strategy.mConfigParams.productKey)
                        || TextUtils.isEmpty(strategy.mConfigParams.deviceName)) {
                    strategy.provisionErrorInfo = new DCErrorCode(
                            "ServerFail", 101606)
                            .setMsg("BLE bind fail, response is empty.")
                            .setSubcode(60110);

                    strategy.provisionResultCallback(null);
                    strategy.stopConfig();
                    return;
                }
                // equals is called on the configured values, so a key missing from the reply
                // (getString yields null) fails the match instead of throwing.
                if (strategy.mConfigParams.productKey.equals(firstObj.getString("productKey"))
                        && strategy.mConfigParams.deviceName.equals(firstObj.getString("deviceName"))) {
                    // succ
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.productKey = strategy.mConfigParams.productKey;
                    deviceInfo.deviceName = strategy.mConfigParams.deviceName;
                    deviceInfo.productId = strategy.mConfigParams.productId;
                    // iotId is the only field taken from the server reply; the other identity
                    // fields come from the request config.
                    deviceInfo.iotId = firstObj.getString("iotId");

                    DeviceBindResultInfo bindResultInfo = new DeviceBindResultInfo();
                    // A bindResult of 1 is the value set on this success path.
                    bindResultInfo.bindResult = 1;
                    deviceInfo.bindResultInfo = bindResultInfo;
                    strategy.provisionResultCallback(deviceInfo);
                    strategy.stopConfig();
                    return;
                }
                // 绑定结果的产品kpk和dn和请求参数不一致 fail
                strategy.provisionErrorInfo = new DCErrorCode(
                        "ServerFail", 101606)
                        .setMsg("BLE bind fail, bind info not equal to response. req = " + strategy.mConfigParams + ", res = " + firstObj)
                        .setSubcode(60110);

                strategy.provisionResultCallback(null);
                strategy.stopConfig();
            } catch (Exception e) {
                // Catches errors thrown while reading the reply. For example, a null first element
                // makes firstObj.getString throw, and that ends here as a bind failure.
                ALog.w(strategy.getBindExceptionLogTag(), "bind->onSuccess exception = " + e);
                strategy.provisionErrorInfo = new DCErrorCode(
                        "ServerFail", 101606)
                        .setMsg("BLE bind exception = " + e)
                        .setSubcode(60110);
                strategy.provisionResultCallback(null);
                strategy.stopConfig();
            }
        } else {
            strategy.provisionErrorInfo = new DCErrorCode(
                    "ServerFail", 101606)
                    .setMsg("BLE bind fail, response is empty.")
                    .setSubcode(60110);

            strategy.provisionResultCallback(null);
            strategy.stopConfig();
        }
    }

    @Override
    public void onFail(int errorCode, String serverMsg) {
        ALog.d(strategy.getBindFailLogTag(), "onFail() called with: code = [" + errorCode + "], msg = [" + serverMsg + "] " + strategy.mBleRetryBindCount.get());
        if (strategy.provisionHasStopped.get()) {
            ALog.d(strategy.getBindFailStoppedLogTag(), "bind->onFail provision stopped, ignore.");
            return;
        }
        // mBleRetryBindCount is read and then incremented, so counts 0, 1 and 2 each schedule a
        // retry after 2000 ms. The fourth failure falls through to report an error. With no
        // handler, the first failure is reported straight away.
        if (strategy.mHandler != null && strategy.mBleRetryBindCount.getAndIncrement() < 3) {
            strategy.mHandler.sendEmptyMessageDelayed(21864, 2000);
            return;
        }

        strategy.provisionErrorInfo = new DCErrorCode(
                "ServerFail", 101606)
                .setMsg("BLE bind fail, serverMSg = " + serverMsg)
                .setSubcode(errorCode);

        strategy.provisionResultCallback(null);
        strategy.stopConfig();
    }
}

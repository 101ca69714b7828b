/*
 * Builds and sends the switch-AP CoAP request that passes the Wi-Fi SSID and encrypted password to
 * the device during soft-AP provisioning. Each run first checks the shared strategy. If
 * provisioning has stopped, or Wi-Fi recovery is needed with location access held and not ignored,
 * it cancels the pending request and the task. If Wi-Fi is not connected, it just skips this send.
 * Otherwise it assembles the params, including region data, and replaces the strategy's
 * getDeviceInfoRequest and deviceInfoCoapMessageId with a new multicast NON GET request. Replies
 * go to SwitchApResponseHandler.
 */
package com.aliyun.alink.business.devicecenter.provision.other;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.ProtocolVersion;
import com.aliyun.alink.business.devicecenter.api.add.RegionInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.channel.coap.CoAPClient;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.config.phoneap.AlinkAESHelper;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.provision.other.softap.SoftAPConfigStrategy;
import com.aliyun.alink.business.devicecenter.utils.MapUtils;
import com.aliyun.alink.business.devicecenter.utils.PermissionCheckerUtils;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

import java.util.Map;

public class SwitchApTask implements Runnable {
    public final SoftAPConfigStrategy strategy;

    public SwitchApTask(SoftAPConfigStrategy softAPConfigStrategy) {
        this.strategy = softAPConfigStrategy;
    }

    @Override
    public void run() {
        String str = "";
        // Encryption happens before any state check and uses the strategy's random value and AES
        // key. An empty password is sent as an empty string instead of ciphertext.
        String encrypt128CBC = TextUtils.isEmpty(this.strategy.mConfigParams.password) ? str : AlinkAESHelper.encrypt128CBC(this.strategy.mConfigParams.password, this.strategy.mRandom, this.strategy.securityAesKey);
        if (this.strategy.provisionHasStopped.get()) {
            this.strategy.cancelRequest(this.strategy.getDeviceInfoRequest, this.strategy.deviceInfoCoapMessageId);
            this.strategy.cancelTask();
        } else if (this.strategy.mCurrentWiFiState != NetworkInfo.State.CONNECTED) {
            ALog.d(SoftAPConfigStrategy.TAG, "WiFi disconnected, ignore send.");
        } else if (this.strategy.needRecoverWifi() && !ProvisionConfigCenter.getInstance().ignoreLocationPermissionCheck() && PermissionCheckerUtils.hasLocationAccess(this.strategy.mContext)) {
            // isSendingConnectInfo is cleared before the pending request and the task are
            // cancelled.
            this.strategy.isSendingConnectInfo.set(false);
            this.strategy.cancelRequest(this.strategy.getDeviceInfoRequest, this.strategy.deviceInfoCoapMessageId);
            this.strategy.cancelTask();
        } else {
            String str2 = null;
            String str3 = null;
            RegionInfo regionInfo = this.strategy.mConfigParams.regionInfo;
            // A non-empty mqttUrl gives regionType "1" with the URL as content. Otherwise
            // shortRegionId is used with regionType "0": for example, id 3 gives content "3". A
            // negative id, or no region info at all, leaves both values null.
            if (regionInfo != null) {
                if (!TextUtils.isEmpty(regionInfo.mqttUrl)) {
                    ALog.d(SoftAPConfigStrategy.TAG, "provision with full url " + regionInfo.mqttUrl);
                    str2 = "1";
                    str3 = regionInfo.mqttUrl;
                } else {
                    ALog.d(SoftAPConfigStrategy.TAG, "provision with region id: " + regionInfo.shortRegionId);
                    if (regionInfo.shortRegionId > -1) {
                        str3 = String.valueOf(regionInfo.shortRegionId);
                        str2 = "0";
                    }
                }
            }
            if (str2 == null) {
                ALog.d(SoftAPConfigStrategy.TAG, "provision with no region info.");
            }
            // tokenType is 1 unless the app token is sent to the device
            Map build = new MapUtils(2).addKV("ssid", this.strategy.mConfigParams.ssid).addKV("passwd", encrypt128CBC).addKV("random", this.strategy.mRandom).addKVNoN("bssid", this.strategy.configWifiBssid).addKVNoN("security", ProtocolVersion.NO_PRODUCT.getVersion().equals(this.strategy.mConfigParams.protocolVersion) ? ProtocolVersion.NO_PRODUCT.getVersion() : null).addKV("token", this.strategy.mConfigParams.bindToken).addKV("tokenType", String.valueOf(!this.strategy.sendAppToken2DeviceAB.get() ? 1 : 0)).addKVNoN("regionType", str2).addKVNoN("regionContent", str3).build();
            CoapRequestPayload build2 = new CoapRequestPayload().new Builder().version(this.strategy.mConfigParams.protocolVersion).params(build).method("awss.device.softap.switchap").build();
            // The old request is cancelled with its stored message id before the field is
            // overwritten; after that line the id would refer to a request no longer held.
            this.strategy.cancelRequest(this.strategy.getDeviceInfoRequest, this.strategy.deviceInfoCoapMessageId);
            this.strategy.getDeviceInfoRequest = new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.NON);
            this.strategy.getDeviceInfoRequest.setPayload(build2.toString());
            // Sent as multicast to the strategy's broadcast IP on port 5683, the standard CoAP
            // port.
            this.strategy.getDeviceInfoRequest.setMulticast(1);
            String uri = this.strategy.getBroadcastIp() + ":5683/sys/awss/device/softap/switchap";
            this.strategy.getDeviceInfoRequest.setURI(uri);
            ALog.d(SoftAPConfigStrategy.TAG, "coap uri=" + uri);
            // The returned message id is kept on the strategy so that a later run, or the stop
            // branch above, can cancel this request through cancelRequest.
            this.strategy.deviceInfoCoapMessageId = CoAPClient.getInstance().sendRequest(this.strategy.getDeviceInfoRequest, new SwitchApResponseHandler(this));
        }
    }
}

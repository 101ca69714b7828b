/*
 * Runs device provisioning over Bluetooth LE alone, with no Wi-Fi credentials involved.
 * startConfig validates the parameters and raises location warnings. It then starts an overall
 * timeout and either connects straight to a supplied MAC or starts a scan guarded by a 10-second
 * timer. The connection listener, the scan callback, the bind callback and both timer callbacks
 * are given this instance, so they can call back into it. Connect and bind retries run on a
 * RetryHandler with its own thread, which checks the shared provisionHasStopped flag first.
 * Results go through provisionResultCallback, which attaches diagnostics built from the pt, cstep
 * and connection fields.
 */
package com.aliyun.alink.business.devicecenter.provision.core.ble;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ailabs.tg.basebiz.user.UserManager;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.LinkType;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.base.DCEnvHelper;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.alink.business.devicecenter.biz.model.request.BleDeviceBindRequest;
import com.aliyun.alink.business.devicecenter.biz.model.request.mtop.BleDeviceBindMtopRequest;
import com.aliyun.alink.business.devicecenter.channel.ble.BleChannelClient;
import com.aliyun.alink.business.devicecenter.channel.ble.IBleInterface;
import com.aliyun.alink.business.devicecenter.config.BaseProvisionStrategy;
import com.aliyun.alink.business.devicecenter.config.DeviceCenterBiz;
import com.aliyun.alink.business.devicecenter.config.IConfigCallback;
import com.aliyun.alink.business.devicecenter.config.IConfigExtraCallback;
import com.aliyun.alink.business.devicecenter.config.IConfigStrategy;
import com.aliyun.alink.business.devicecenter.config.annotation.ConfigStrategy;
import com.aliyun.alink.business.devicecenter.config.model.DCAlibabaConfigParams;
import com.aliyun.alink.business.devicecenter.config.model.DCConfigParams;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.provision.core.BleBindResultCallback;
import com.aliyun.alink.business.devicecenter.provision.core.BleChannelStateListener;
import com.aliyun.alink.business.devicecenter.provision.core.BleScanMatchCallback;
import com.aliyun.alink.business.devicecenter.provision.core.ProvisionTimeoutCallback2;
import com.aliyun.alink.business.devicecenter.provision.core.ScanTimeoutCallback;
import com.aliyun.alink.business.devicecenter.track.DCUserTrack;
import com.aliyun.alink.business.devicecenter.ut.LinkUtHelper;
import com.aliyun.alink.business.devicecenter.ut.UtLinkInfo;
import com.aliyun.alink.business.devicecenter.utils.NetworkEnvironmentUtils;
import com.aliyun.alink.business.devicecenter.utils.PermissionCheckerUtils;
import com.aliyun.alink.business.devicecenter.utils.TimerUtils;
import com.aliyun.alink.linksdk.connectsdk.ApiHelper;
import com.aliyun.iot.breeze.mix.MixBleDevice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registered for LinkType.ALI_BLE_ONLY; getProvisionType returns the name of the same type, so the
 * two must stay in step.
 */
@ConfigStrategy(linkType = LinkType.ALI_BLE_ONLY)
public class BleOnlyConfigStrategy extends BaseProvisionStrategy implements IConfigStrategy {
    /**
     * Message codes for RetryHandler; the bind code is derived as 21863 + 1 = 21864, so changing
     * the base moves both.
     */
    public static final int MSG_RETRY_CONNECT_BLE_DEVICE = 21863;
    public static final int MSG_RETRY_BIN_DEVICE = MSG_RETRY_CONNECT_BLE_DEVICE + 1;
    public static final int MAX_BLE_RETRY_COUNT = 4;
    /**
     * 10 * 1000 = 10000 ms, passed straight to TimerUtils; the timer is armed only when no MAC was
     * supplied and a scan is needed.
     */
    public static final int SCAN_BLE_TIMEOUT = 10 * 1000;//扫描超时,单位毫秒

    public Context mContext = null;

    public RetryHandler mHandler = null;

    /**
     * Retry counters; this class only reads them in log lines and never increments or resets them.
     */
    public AtomicInteger mBleRetryConnectCount = new AtomicInteger(0);
    public AtomicInteger mBleRetryBindCount = new AtomicInteger(0);

    /**
     * Set true when a scan starts or provisioning stops, and false as soon as a connect attempt
     * begins.
     */
    public AtomicBoolean needBreezeScan = new AtomicBoolean(false);
    public BreezeConfigState breezeConfigState = BreezeConfigState.BLE_IDLE;

    /**
     * Cleared on every start and stop; when true, getExtraErrorInfo reports BLE state "2" whatever
     * the MAC.
     */
    public AtomicBoolean hasBleEverConnectedAB = new AtomicBoolean(false);

    public AtomicBoolean hasNotifiedScanTimeout = new AtomicBoolean(false);
    public TimerUtils scanTimeoutTimer = null;


    /**
     * Creates and initialises the BLE channel client, then starts a dedicated HandlerThread for
     * retries.
     */
    public BleOnlyConfigStrategy(Context ctx) {
        mContext = ctx;

        // BleControlChannel
        mBleChannelClient = new BleChannelClient(ctx);
        mBleChannelClient.init(ctx);

        // BleRetryHandler
        HandlerThread mRetryThread = new HandlerThread("scene task handler thread");
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        mRetryThread.start();
        mHandler = new RetryHandler(mRetryThread.getLooper(), new WeakReference<IConfigStrategy>(this));
    }

    /**
     * Runs connect and bind retries on the retry thread. The strategy is resolved once at
     * construction; if the reference is null or empty, strategy stays null and every message is
     * ignored.
     */
    public static class RetryHandler extends Handler {
        public IConfigStrategy strategy = null;

        public RetryHandler(Looper looper, WeakReference<IConfigStrategy> ref) {
            super(looper);
            if (ref == null || ref.get() == null) {
                return;
            }
            strategy = ref.get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_RETRY_CONNECT_BLE_DEVICE:
                    // Drops other pending connect retries, so several posted retries collapse into
                    // this single attempt.
                    removeMessages(MSG_RETRY_CONNECT_BLE_DEVICE);

                    if (strategy != null && (strategy instanceof BleOnlyConfigStrategy)) {
                        // Both cases return when provisioning has been stopped, so a retry queued
                        // before stopConfig does nothing when it arrives.
                        if (((BleOnlyConfigStrategy) strategy).provisionHasStopped.get()) {
                            ALog.i(TAG, "MSG_RETRY_CONNECT_BLE_DEVICE provision has stopped, return.");
                            return;
                        }

                        // Null params mean startConfig never stored them, so there is no MAC to
                        // connect to.
                        if (((BleOnlyConfigStrategy) strategy).mConfigParams == null) {
                            ALog.i(TAG, "MSG_RETRY_CONNECT_BLE_DEVICE provision has been ignored, mac is empty, return.");
                            return;
                        }
                        ALog.d(TAG, "do retry to connect bre device " + ((BleOnlyConfigStrategy) strategy).mConfigParams.mac);
                        ((BleOnlyConfigStrategy) strategy).connectBleDevice();
                    }
                    break;
                case MSG_RETRY_BIN_DEVICE:
                    removeMessages(MSG_RETRY_CONNECT_BLE_DEVICE);
                    if (strategy != null && (strategy instanceof BleOnlyConfigStrategy)) {
                        if (((BleOnlyConfigStrategy) strategy).provisionHasStopped.get()) {
                            ALog.i(TAG, "MSG_RETRY_CONNECT_BLE_DEVICE provision has stopped, return.");
                            return;
                        }

                        ((BleOnlyConfigStrategy) strategy).bindBleDevice();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // Ble control channel
    public IBleInterface.IBleChannelDevice mBleChannelDevice;
    public IBleInterface mBleChannelClient = null;
    /**
     * Both callbacks are created in field initialisers with this instance, which runs before the
     * constructor body has created mBleChannelClient.
     */
    public IBleInterface.IBleConnectionCallback connectionCallback = new BleChannelStateListener(this);

    public IBleInterface.IBleScanCallback bleScanCallback = new BleScanMatchCallback(this);

    @Override
    public boolean needWiFiSsidPwd() {
        // BLE-only provisioning sends no Wi-Fi credentials, so callers need not collect an SSID or
        // password.
        return false;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void provisionResultCallback(DeviceInfo deviceInfo) {
        try {
            // The overall timer is stopped before reporting; any exception from stopping is
            // ignored so the result is still delivered.
            stopBleProvisionTimer();
        } catch (Exception e) {
            //to nothing
        }

        // Diagnostics are attached only when an error is pending; on success deviceInfo passes to
        // the base class unchanged.
        if (provisionErrorInfo != null) {
            JSONObject extInfo = getExtraErrorInfo();
            provisionErrorInfo.setExtra(extInfo);
        }

        super.provisionResultCallback(deviceInfo);
    }

    /**
     * Timestamp of the latest connect attempt; set in connectBleDevice and not read within this
     * class.
     */
    public long utStartTime;
    @Override
    public void startConfig(IConfigCallback callback, DCConfigParams configParams) throws Exception {
        // Stored before validation so the early-failure paths below can report through it.
        mConfigCallback = callback;

        // Three checks fail fast before anything starts: a wrong params type or a missing
        // productId/productKey gives 101602/60204, and a client without BLE support gives
        // 101608/60803.
        if (!(configParams instanceof DCAlibabaConfigParams)) {
            ALog.e(TAG, "startConfig params error.");
            provisionErrorInfo = new DCErrorCode("ParamsError", 101602).setMsg("configParams error:").setSubcode(60204);
            provisionResultCallback(null);
            return;
        }

        //检查是否有BLE依赖
        if (!mBleChannelClient.isSupport()) {
            provisionErrorInfo = new DCErrorCode("UserError", 101608).setMsg(mBleChannelClient.getType() + " need ble dependency").setSubcode(60803);
            provisionResultCallback(null);
            return;
        }

        mConfigParams = (DCAlibabaConfigParams) configParams;
        // The client receives the same params object, so later changes to fields such as
        // deviceName are visible to it.
        mBleChannelClient.setConfigParams(mConfigParams);
        ALog.d(TAG, "bleStartConfig params:" + mConfigParams.toString());

        if (TextUtils.isEmpty(mConfigParams.productId) || TextUtils.isEmpty(mConfigParams.productKey)) {
            provisionErrorInfo = new DCErrorCode("ParamsError", 101602).setMsg("productId or productKey is empty.").setSubcode(60204);
            provisionResultCallback(null);
            return;
        }

        updateProvisionState(BreezeConfigState.BLE_IDLE);

        // Missing location permission or a disabled location service only emits a warning status;
        // provisioning continues either way.
        if (!com.aliyun.alink.business.devicecenter.utils.PermissionCheckerUtils.isLocationPermissionAvailable(
                DeviceCenterBiz.getInstance().getAppContext())) {
            ALog.w(TAG, "startConfig location permission not granted.");
            ProvisionStatus provisionStatus = ProvisionStatus.BLE_NEED_LOCATION_PERMISSION;
            provisionStatus.setMessage("need location permission, otherwise provision may fail.");
            provisionStatusCallback(provisionStatus);
        }

        if (!com.aliyun.alink.business.devicecenter.utils.PermissionCheckerUtils.isLocationServiceEnable(
                DeviceCenterBiz.getInstance().getAppContext())) {
            ALog.w(TAG, "startConfig location service disabled.");
            ProvisionStatus provisionStatus = ProvisionStatus.BLE_NEED_LOCATION_SERVICE_ENABLED;
            provisionStatus.setMessage("set location service to be enabled, otherwise provision may fail.");
            provisionStatusCallback(provisionStatus);
        }

        DCUserTrack.addTrackData("provisionStarted", "true");
        // The overall timer is armed only after validation passes, so the early failures above
        // never start it.
        startBleProvisionTimer();

        // Resetting here lets a strategy reused after stopConfig start clean; provisionHasStopped
        // must be false before connectBleDevice, which otherwise returns early.
        hasBleEverConnectedAB.set(false);
        provisionHasStopped.set(false);

        needBreezeScan.set(true);
        updateProvisionState(BreezeConfigState.BLE_SCANNING);
        // Clears a scan timer left from an earlier run before a new one may be armed below.
        stopScanNotifyTimer();

        // pt records for diagnostics how the target was found: "1" when it must be scanned for,
        // "3" when the MAC came with the params.
        if (TextUtils.isEmpty(mConfigParams.mac)) {
            pt = "1";
        } else {
            pt = "3";
        }

        if (!TextUtils.isEmpty(mConfigParams.mac)) {
            //如果用户自己输入macAddress,则忽略搜索,直接进行blue connect,注意:这样的情况也是支持的.
            ALog.i(TAG, "provision ble device ignore to scan, to connect.");
            ProvisionStatus networkConfigStatus = ProvisionStatus.BLE_DEVICE_SCAN_SUCCESS;
            networkConfigStatus.setMessage("scan target ble device success from user.");
            networkConfigStatus.addExtraParams("devType", mConfigParams.devType);
            networkConfigStatus.addExtraParams("ble_mac", mConfigParams.mac);
            networkConfigStatus.addExtraParams("productId", mConfigParams.productId);
            provisionStatusCallback(networkConfigStatus);

            // Derives the device name from the MAC, for example " AA:BB:CC:11:22:33" becomes
            // "aabbcc112233"; bindBleDevice sends it as deviceName.
            mConfigParams.deviceName = mConfigParams.mac.replaceAll(":", "").toLowerCase().trim();

            connectBleDevice();
        } else {
            ALog.i(TAG, "provision ble device need to scan first.");
            scanTimeoutTimer = new TimerUtils(SCAN_BLE_TIMEOUT);
            scanTimeoutTimer.setCallback(new ScanTimeoutCallback(BleOnlyConfigStrategy.this));
            // The same argument is passed to stop in stopScanNotifyTimer, pairing the start with
            // its stop.
            scanTimeoutTimer.start(1060865);

            DCUserTrack.addTrackData("startTime-scan", String.valueOf(System.currentTimeMillis()));
            ALog.i(TAG, "startConfig breeze state=startLeScan.");

            // Scan matches arrive through bleScanCallback, which holds this instance.
            mBleChannelClient.startScan(bleScanCallback);
        }
        DCUserTrack.addTrackData("pk", mConfigParams.productKey);
    }

    @Override
    public void continueConfig(Map params) {

    }

    @Override
    public void stopConfig() {
        ALog.d(TAG, "stopConfig() called");
        // Returning the flags and the state to their idle values makes a later startConfig behave
        // like a fresh run; clearing provisionErrorInfo keeps a stale error from being attached
        // later.
        needBreezeScan.set(true);
        hasBleEverConnectedAB.set(false);
        // Set before the handler is cleared, so a retry already being handled sees the stop and
        // returns.
        provisionHasStopped.set(true);
        provisionErrorInfo = null;
        updateProvisionState(BreezeConfigState.BLE_IDLE);
        // Cleanup is wrapped so a failure in any step is only logged and stopConfig itself never
        // throws.
        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(true);
            }
            stopScanNotifyTimer();
            stopBleProvisionTimer();
            mBleChannelClient.stopScan(bleScanCallback);
            ALog.i(TAG, "stopConfig ble done.");
        } catch (Exception ex) {
            ex.printStackTrace();
            ALog.w(TAG, "stopConfig exception=" + ex);
        }
    }

    @Override
    public void preConfig(IConfigCallback callback, DCConfigParams configParams) {

    }

    @Override
    public boolean hasExtraPrepareWork() {
        return false;
    }

    @Override
    public void doExtraPrepareWork(IConfigExtraCallback callback) {

    }

    @Override
    public String getProvisionType() {
        return LinkType.ALI_BLE_ONLY.getName();
    }


    /**
     * Records the state and, only for BLE_CONNECTED or BLE_AUTHT_SUCC, emits BLE_DEVICE_CONNECTED
     * with device type, MAC and product id. That branch reads mConfigParams without a null check,
     * so those states may only be set after startConfig stored the params.
     */
    public final void updateProvisionState(BreezeConfigState state) {
        ALog.d(TAG, "updateProvisionState() called with: state = [" + state + "]");
        breezeConfigState = state;

        if (state == BreezeConfigState.BLE_CONNECTED || state == BreezeConfigState.BLE_AUTHT_SUCC) {
            ProvisionStatus provisionStatus = ProvisionStatus.BLE_DEVICE_CONNECTED;
            provisionStatus.addExtraParams("devType", mConfigParams.devType);
            provisionStatus.addExtraParams("ble_mac", mConfigParams.mac);
            provisionStatus.addExtraParams("productId", mConfigParams.productId);
            provisionStatusCallback(provisionStatus);
        }
    }

    public void startBleProvisionTimer() {
        ALog.d(TAG, "startBleProvisionTimer() called");
        if (mConfigParams == null) {
            return;
        }

        // The configured timeout is in seconds: a timeout of 60 gives a 60000 ms timer whose
        // callback receives this instance.
        provisionTimer = new TimerUtils(mConfigParams.timeout * 1000);
        provisionTimer.setCallback(new ProvisionTimeoutCallback2(BleOnlyConfigStrategy.this));
        provisionTimer.start(1054981);
    }

    public void stopBleProvisionTimer() {
        ALog.d(TAG, "stopBleProvisionTimer() called");
        // The timer is nulled after stopping, so a second call does nothing.
        if (provisionTimer != null) {
            provisionTimer.stop(1054981);
            provisionTimer = null;
        }
    }

    public final void stopScanNotifyTimer() {
        // Same pattern for the scan timer; called before a new scan is armed and again on stop.
        if (scanTimeoutTimer != null) {
            scanTimeoutTimer.stop(1060865);
            scanTimeoutTimer = null;
        }
    }

    /**
     * Builds the bind request for the environment and sends it with BleBindResultCallback, which
     * holds this instance; the handler's bind-retry message also lands here.
     */
    public final void bindBleDevice() {
        ALog.d(TAG, "bindBleDevice() called count = " + mBleRetryBindCount.get());
        BleDeviceBindRequest bleDeviceBindRequest = null;
        // In the Tg environment an mtop request carries the current user's auth string instead of
        // the device list and home id.
        if (DCEnvHelper.isTgEnv()) {
            bleDeviceBindRequest = new BleDeviceBindMtopRequest();
            ((BleDeviceBindMtopRequest) bleDeviceBindRequest).setAuthInfo(UserManager.getInstance().getAuthInfoStr());
        } else {
            bleDeviceBindRequest = new BleDeviceBindRequest();
            // One map per sub-device; the list holds only this device, keyed by productKey,
            // deviceName, platform "ble" and subDeviceId set to the MAC.
            List<Object> subDeviceBindInfoList = new ArrayList();
            Map<String, String> params = new HashMap<>();
            params.put("productKey", mConfigParams.productKey);
            params.put("deviceName", mConfigParams.deviceName);
            params.put("platform", "ble");
            params.put("subDeviceId", mConfigParams.mac);
            subDeviceBindInfoList.add(params);

            bleDeviceBindRequest.setSubDeviceBindInfoList(subDeviceBindInfoList);

            bleDeviceBindRequest.setHomeId(mConfigParams.familyIdOrHomeId);
        }
        ApiHelper.getInstance().send(bleDeviceBindRequest, new BleBindResultCallback(BleOnlyConfigStrategy.this));
    }

    public final JSONObject getExtraErrorInfo() {
        // Collects diagnostics for an error report; any exception ends collection and returns what
        // was gathered so far, so reporting never fails here.
        JSONObject extInfo = new JSONObject();
        try {
            //增加location相关信息.
            extInfo.put("location", PermissionCheckerUtils.isLocationServiceEnable(mContext));
            extInfo.put("gps", PermissionCheckerUtils.isLocationPermissionAvailable(mContext));
            if (mConfigParams != null && mConfigParams.regionInfo != null) {
                extInfo.put("regionId", mConfigParams.regionInfo.shortRegionId);
            }
            //增加wifi信息
            extInfo.put("phi", NetworkEnvironmentUtils.getPhoneWiFiInfo(mContext));

            //增加mac和pid错误码
            if (mConfigParams != null && !TextUtils.isEmpty(mConfigParams.mac)) {
                extInfo.put("mac", mConfigParams.mac);
            }

            if (mConfigParams != null && !TextUtils.isEmpty(mConfigParams.productId)) {
                extInfo.put("pid", mConfigParams.productId);
            }

            // In the Tg environment the BLE block below is left out and only location, region,
            // Wi-Fi, MAC and pid are reported.
            if (DCEnvHelper.isTgEnv()) {
                return extInfo;
            }

            //增加ble信息
            Map<String, String> bleInfo = NetworkEnvironmentUtils.getBleInfo(mContext, mBleChannelDevice);
            // A null result is replaced by an empty map so the fields below can still be added.
            if (bleInfo == null) {
                bleInfo = new HashMap<>();
            }

            //0:无mac, 1:已有mac, 2:曾经连接成功
            String state = "0";
            // A device that ever connected reports "2" even when a MAC was supplied; a supplied
            // MAC without a connection reports "1", otherwise "0".
            if (hasBleEverConnectedAB.get()) {
                state = "2";
            } else if (!TextUtils.isEmpty(mConfigParams == null ? "" : mConfigParams.mac)) {
                state = "1";
            }

            bleInfo.put("state", state);
            bleInfo.put("conn", deviceConnection);
            bleInfo.put("pt", pt);
            bleInfo.put("cstep", cstep);

            //添加breeze内部状态值
            if (mBleChannelDevice != null) {
                if (mBleChannelDevice.getChannelDevice() instanceof MixBleDevice) {
                    bleInfo.put("cstep", String.valueOf(((MixBleDevice) mBleChannelDevice.getChannelDevice()).getAuthState()));
                }
            }
            extInfo.put("ble", bleInfo);
        } catch (Exception e) {
            //to nothing
        }
        return extInfo;
    }

    //add for extra error info
    public String deviceConnection = "0";
    /**
     * Both stay null until startConfig sets pt and connectBleDevice sets cstep; a null value is
     * still put into the diagnostics map.
     */
    public String pt = null;
    public String cstep = null;

    /**
     * Serves both the first connect and retries from RetryHandler. Pending connect retries are
     * cancelled and the state set to connecting before the stop check, so the state changes even
     * when the attempt is abandoned.
     */
    public final void connectBleDevice() {
        ALog.i(TAG, "connectBleDevice breeze state=connectBleDevice. " + mBleRetryConnectCount.get());
        needBreezeScan.set(false);
        if (mHandler != null) {
            mHandler.removeMessages(MSG_RETRY_CONNECT_BLE_DEVICE);
        }
        updateProvisionState(BreezeConfigState.BLE_CONNECTING);
        DCUserTrack.addTrackData("startTime-connectBle", String.valueOf(System.currentTimeMillis()));
        if (provisionHasStopped.get()) {
            ALog.w(TAG, "provisionHasStopped=true, return.");
            return;
        }

        // compareAndSet only moves false to true, leaving an existing true untouched, so repeated
        // attempts keep waiting for a result.
        waitForResult.compareAndSet(false, true);
        utStartTime = System.currentTimeMillis();
        if (mConfigParams != null) {
            LinkUtHelper.connectEvent("sdk_bluetooth_connect_start", new UtLinkInfo(mConfigParams.userId, mConfigParams.productKey, mConfigParams.linkType.getName()));
        }
        // Marks the connect step for diagnostics just before the client connects to the MAC with
        // connectionCallback.
        cstep = "32";
        mBleChannelClient.connect(mConfigParams.mac, connectionCallback);
    }

}

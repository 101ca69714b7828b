package com.fenrofen.sdk;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.PetInfoBean;
import com.fenrofen.sdk.bean.WifiData;
import com.fenrofen.sdk.ble.FenrofenBleCommon;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallbackNew;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IGetCapabilityCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IRefreshBabyStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServiceDeviceListCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.mqtt.MqttMangerUtils;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.dormelin.utils.FenrofenExecutors;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class FenrofenUser {
    private final String TAG = getClass().getSimpleName();

    public PrtpDeviceController prtpDeviceController;

    private static FenrofenUser mInstance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances, each of which would
     * start its own polling timer.
     */
    public synchronized static FenrofenUser getInstance() {
        if (mInstance == null) {
            mInstance = new FenrofenUser();
        }
        return mInstance;
    }
    
    private FenrofenDevice fenrofenDevice;

    private CameraInfo cameraInfo;

    private WifiData wifiData;

    private FenrofenDeviceController controller;

    private FenrofenDeviceController bellController;

    private PetInfoBean petInfoBean;

    private DeviceParams mDeviceParams;

    private boolean isError = false;

    private final String getIotInfoTag = "getIotInfoTag";
    /**
     * 定时检测用户账号状态，如果没有错误，校验并刷新IOT信息
     */
    private final Timer timer = new Timer();
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Only polls while IoT is disconnected, no open-API server is configured, a user is
            // logged in and the account-error flag is unset; once the flag is set, polling stops
            // for good because nothing here clears it.
            if (!FenrofenIotController.isConnected &&
                    TextUtils.isEmpty(FenrofenSmartSdk.fenrofenPlatOpenApiServer) &&
                    FenrofenUser.this.getUserInfo() != null &&
                    !FenrofenUser.getError(FenrofenUser.this)) {
                // The refresh is posted to the main thread so the request and its callback run
                // there, not on the Timer's background thread.
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancels any earlier refresh still pending under the same tag, so a slow
                        // request does not pile up behind a new one every 10 seconds.
                        FenrofenUser.this.cancelRequest(getIotInfoTag);
                        FenrofenUser.this.getIotInfoV2(new IResultCallback() {
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                // Error 1023 is the only code that latches the error flag; every
                                // other failure is ignored and retried on the next tick.
                                if (errorCode == 1023) {
                                    FenrofenUser.setError(FenrofenUser.this, true);
                                }
                            }

                            @Override
                            public void onSuccess() {

                            }
                        }, 0);
                    }
                });
            }
        }
    };

    private FenrofenUser() {
        // First check runs 10 s after the singleton is created, then every 10 s; the Timer thread
        // lives as long as the instance.
        timer.schedule(timerTask, 10 * 1000, 10 * 1000);
    }

    private void getDp(int bleTag, String dpStr, final IGetDeviceParamsCallback callback) {
        // bleTag 0 routes through the PRTP controller and 1 through BLE; any other value does
        // nothing and the callback is never invoked.
        if (0 == bleTag) {
            if (null == this.prtpDeviceController) {
                callback.onFailed(0, "PrtpDeviceController is null");
                return;
            }
            this.prtpDeviceController.getDpImpl(dpStr, callback);

        } else if (1 == bleTag) {
            FenrofenBleCommon.getDpImpl(callback);
        }
    }

    private boolean isIothub() {

        return isIothub(cameraInfo);
    }

    private void setDevicePlaybackSpeed(double rate, final IStringResultCallback callback) {
        if (controller == null) {
            callback.onError(-1, "controller=null!");
            return;
        }
        if (cameraInfo == null) {
            callback.onError(-1, "CameraInfo is null");
            return;
        }
        int chn = 0;
        // A non-positive NVR channel id means a standalone camera, which uses channel 0.
        if (cameraInfo.getNvrChannelId() > 0) {
            chn = cameraInfo.getNvrChannelId();
        }
        controller.setPlaybackSpeed(chn, rate, callback);
    }

    /**
     * Same routing as getDp: 0 for PRTP, 1 for BLE, and other tags silently drop the request
     * without calling back.
     */
    private void setDp( int bleTag, String dpStr, final ISetDeviceParamsCallback callback) {
        if (0 == bleTag) {
            if (null == this.prtpDeviceController) {
                callback.onFailed(0, "PrtpDeviceController is null");
                return;
            }
            this.prtpDeviceController.setDpImpl(dpStr, callback);

        } else if (1 == bleTag) {
            FenrofenBleCommon.setDpImpl(dpStr, callback);
        }
    }   

    /**
     * 订阅多台IOT设备
     */
    private void subscribeDevice(FenrofenDevice fenrofenDevice) {
        // Only entries with IoT type 3 are collected; when none match, no subscribe call is made
        // at all.
        List<CameraInfo> list = fenrofenDevice.getAllList();
        List<String> thingNameList = new ArrayList<>();
        for (CameraInfo info : list) {
            if (info.getIotType() == 3) {
                thingNameList.add(info.getSnNum());
            }
        }

        if (thingNameList.size() > 0)
            FenrofenIotController.getInstance().subscribeDevice(thingNameList);
    }

    public void addDeviceServerSendToken(String token, IStringResultCallback callback) {
        UserRequestManager.getInstance().requestAddDeviceToken(token, "", callback, this);
    }

    public void bindWirelessChime(final ISetDeviceParamsCallback callback) {
        // Iothub devices bind through a server request, while others go through the local
        // controller, which must already exist.
        if (isIothub()) {
            UserRequestManager.getInstance().bindWirelessChime(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }

            controller.bindWirelessChime(new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int tag, String errorMessage) {
                    callback.onFailed(tag, errorMessage);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }

    }

    public void cancelRequest() {
        UserRequestManager.getInstance().cancelRequestByTag(this);
    }


    public void cancelShareDevice(String snNumOrDeviceId, String toCode, IResultCallback callback) {
        UserRequestManager.getInstance().cancelShare(this, snNumOrDeviceId.toLowerCase(), toCode, callback);
    }

    public void checkVerification(String userAccount, String sourceApp, String phoneCode, String verificationCode, CheckVerification VerCheck) {
        UserRequestManager.getInstance().checkVerification(userAccount, sourceApp, phoneCode, verificationCode, VerCheck, this);
        // The verification code is masked so the real code never reaches the log.
        Log.i("请求的参数 验证验证码", "userAccount:" + userAccount + "     sourceApp:" + sourceApp + "     phoneCode:" + phoneCode + "     verificationCode:***" + "     ");
    }

    /**
     * 清除MQTTMessageHandler回调
     */
    public void clearRefreshableInfoCallback() {
        // Callbacks are cleared only for iothub devices; for other devices this call does nothing.
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshInfoCallback(null);
            FenrofenSdk.getInstance().getMqttMessageHandler().setSDCardInfoCallback(null);
        }
    }

    /**
     * 连接MQTT服务器
     */
    public void connectMqttServer(Application sApplication) {
        // Login type 0 connects with user info alone, type 1 also needs MqttInfo with a non-empty
        // hostname, and type 2 handles the Ali IoT channel (1) and the self-built IoT channel (3)
        // separately.
        int loginType = FenrofenSdk.getInstance().getLoginType();
        if (loginType == 0) {
            if (FenrofenUser.getInstance().getUserInfo() == null) {
                return;
            }

            if (FenrofenUser.getInstance().getUserInfo().getUserID() == 0)
                return;

            // Connects only when there is no connection or it has dropped, so repeated calls do
            // not open duplicate connections.
            if (MqttMangerUtils.getInstance().getConnection() == null || !MqttMangerUtils.getInstance().getConnection().isConnected()) {
                MqttMangerUtils.getInstance().addConnect(1, FenrofenUser.getInstance().getUserInfo(), null, sApplication);
            }
        } else if(loginType == 1) {
            MqttInfo mqttInfo = FenrofenUser.getInstance().getMqttInfo();
            if (mqttInfo == null || FenrofenUser.getInstance().getUserInfo() == null)
                return;

            if (FenrofenUser.getInstance().getUserInfo().getUserID() == 0)
                return;

            // getHostname() must not be null here, or equals() throws.
            if (!mqttInfo.getHostname().equals("")) {
                if (MqttMangerUtils.getInstance().getConnection() == null || !MqttMangerUtils.getInstance().getConnection().isConnected()) {
                    MqttMangerUtils.getInstance().addConnect(1, FenrofenUser.getInstance().getUserInfo(), mqttInfo, sApplication);
                }
            }
        } else if(loginType == 2) {
            // flag short-circuits the later checks, so mqttIotInfo is never dereferenced after it
            // was found null.
            boolean flag = false;
            if (FenrofenSmartSdk.aliIotEnable == 1) {
                if (FenrofenUser.getInstance().getUserInfo() == null || FenrofenUser.getInstance().getUserInfo().getUserID() <= 0) {
                    Logger.i(TAG, "mqttIot服务--停止登录--UserInfo为空");
                    flag = true;
                }

                MqttIotInfo mqttIotInfo = FenrofenUser.getInstance().getMqttIotInfo();
                if (!flag && mqttIotInfo == null) {
                    Logger.i(TAG, "mqttIot服务--停止登录--MqttIotInfo为空");
                    flag = true;
                }
                // The literal string "null" is treated as missing as well as an empty host.
                if (!flag && (TextUtils.isEmpty(mqttIotInfo.getHost())|| mqttIotInfo.getHost().equals("null"))){
                    Logger.i(TAG, "mqttIot服务--停止登录--阿里IOT信息为空");
                    flag = true;
                }

                if (!flag) {
                    if (!isMqttConnected(1)) {
                        MqttMangerUtils.getInstance().addConnectIot(1, FenrofenUser.getInstance().getUserInfo(), mqttIotInfo, sApplication);
                    } else {
                        Logger.i(TAG, "mqttIot服务--停止登录--阿里IOT已连接");
                    }
                    
                }
            } else {
                // When Ali IoT is disabled, any existing channel-1 connection is torn down.
                if (isMqttConnected(1)) {
                    MqttMangerUtils.getInstance().disConnectService(1);
                }
            }
            
            // This channel-3 block runs regardless of the Ali IoT outcome above, so both channels
            // may end up connected.
            if (FenrofenUser.getInstance().getUserInfo() == null || FenrofenUser.getInstance().getUserInfo().getUserID() <= 0) {
                Logger.i(TAG, "fenrofen mqttIot服务--停止登录--UserInfo为空");
            } else {

                MqttIotInfo mqttIotInfo = FenrofenUser.getInstance().getMqttIotInfo();
                if (mqttIotInfo == null) {
                    Logger.i(TAG, "fenrofen mqttIot服务--停止登录--MqttIotInfo为空");
                    return;
                }

                // If any self-built IoT setting is missing, the redirect and IoT state is cleared
                // before giving up.
                if (TextUtils.isEmpty(FenrofenSmartSdk.fenrofenMqttHost) || TextUtils.isEmpty(FenrofenSmartSdk.fenrofenMqttPort) ||
                        TextUtils.isEmpty(FenrofenSmartSdk.fenrofenMqttSignature) || TextUtils.isEmpty(FenrofenSmartSdk.fenrofenPlatAccessId)) {

                    UserRequestManager.getInstance().clearRedirectAndIot();

                    Logger.i(TAG, "fenrofen mqttIot服务--停止登录--自研IOT信息为空");
                    return;
                } else {
                    if (!isMqttConnected(3)) {
                        MqttMangerUtils.getInstance().addConnectIot(3, FenrofenUser.getInstance().getUserInfo(), mqttIotInfo, sApplication);
                    } else {
                        Logger.i(TAG, "fenrofen mqttIot服务--停止登录--自研IOT已连接");
                    }                    
                }
            }
        }

    }   

    public void createAliPayOrder(int buyType, int totalDays, List<String> snNumList, String oprateIp, String deviceId, String channelType, String payType, int currency, String couponCode, final IPayCallback callback) {
        // buyType 2 is a traffic order with a fixed "1" argument; every other type goes through
        // the general order request.
        if (buyType == 2)
            UserRequestManager.getInstance().postTrafficPayOrderV2(snNumList, oprateIp, deviceId, channelType, payType, "1", couponCode, callback, this);
        else
            UserRequestManager.getInstance().createOrder(totalDays, snNumList, "", 1, deviceId, channelType, currency, "", "", "", "", buyType, payType, "", couponCode, callback, this);

    }

    public void createNvrKeyQRCode(String snNum, String userEnName, String ssid, ICreateQRCodeCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // Sets config key 836 on the currently selected camera, not the snNum argument, and
        // ignores the result; the QR request goes out without waiting for it, and cameraInfo must
        // be set.
        json.put("836", 1);
        FenrofenIotManager.getInstance().setDeviceConfig(cameraInfo.getSnNum(), json, new IStringResultCallback() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });

        UserRequestManager.getInstance().createNvrKeyQRCode(snNum, userEnName, ssid, callback);
    }

    @Deprecated
    public void createPayPalOrder(String totalMoney, String tradingCurrency, String payType, String orderId, String oprateIp, String deviceId, String couponCode, String callBackUrl, final IPayCallback callback) {
        UserRequestManager.getInstance().postPayOrder(totalMoney, tradingCurrency, payType, orderId, oprateIp, deviceId, couponCode, callBackUrl, callback, this);
    }

    @Deprecated
    public void createPaymentOrder(int currency, String language, int count, int buyType, String orderUniqueId, List<String> snNum, String ip, IStringResultCallback callback) {
        UserRequestManager.getInstance().createPaymentOrder(currency, language, count, buyType, orderUniqueId, snNum, ip, "", "", "", "", callback, this);
    }


    public void createQRCode(String snNum, String userEnName, String ssid, ICreateQRCodeCallback callback) {
        createQRCode(snNum, userEnName, ssid, callback, false);
    }


    public void createWebOrder(String accessId, String appPkgName, String appType, String openId, String machineCode,
                               String productType, String orderSystemOrderNo, String orderDeviceId, String orderSn, String orderTotalMoney, String payurl, IBaseModelCallback callback, Object post) {
        UserRequestManager.getInstance().createWebOrder(accessId, appPkgName, appType, openId, machineCode,
                productType, orderSystemOrderNo, orderDeviceId, orderSn, orderTotalMoney, payurl, callback, this);

    }

    public void dealShareMessage(long messageId, int shareType, IResultCallback callback) {
        UserRequestManager.getInstance().dealShareMessage(this, messageId, shareType, callback);
    }

    public void deleteHistoryShare(String deviceOrDeviceId, String userCode, IResultCallback callback) {
        UserRequestManager.getInstance().deleteHistoricalContact(this, deviceOrDeviceId.toLowerCase(), userCode, callback);
    }

    public void deleteSdFiles(List<String> fileNames, int bleTag, ISetDeviceParamsCallback callback) {
        BaseJSONArray arrayValue = new BaseJSONArray();
        for (int index = 0; index < fileNames.size(); index++) {
            arrayValue.put(fileNames.get(index));
        }
        BaseJSONObject value = new BaseJSONObject();
        // The file list is sent as a JSON array serialized to a string under DP key 71, not as a
        // nested array.
        value.put("71", arrayValue.toString());

        setDp(bleTag, value.toString(), callback );
    }

    public void disConnectMqttService() {
        MqttMangerUtils.getInstance().disConnectService();
        FenrofenIotController.getInstance().logoutFenrofenIot();
    }

    public void get4GDeviceDisCountFlowV3IsArenti(boolean isArenti, String snNum, String deviceId, String deviceOprateIP, IStringResultCallback callback) {
        if (isArenti) {
            UserRequestManager.getInstance().get4GDeviceFlowV3(snNum, deviceId, deviceOprateIP, callback, this);
        } else {
            UserRequestManager.getInstance().get4GDeviceDisCountFlowV3(snNum, deviceId, deviceOprateIP, callback, this);
        }
    }

    public void get4GSimInfo(final IStringResultCallback callback) {
        List<String> list = new ArrayList<>();
        // Requests only property 1042; cameraInfo must be set, and the raw result string is passed
        // through unchanged.
        list.add("1042");
        UserRequestManager.getInstance().refreshProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), list, this, new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    public void getAlertMsg(long createTime, int needOrigin, String duration, IDeviceAlarmMessagesCallback callback) {
        UserRequestManager.getInstance().getAlertMsg(createTime, needOrigin, duration, callback, this);
    }

    public void getAlertMsgHas(long beginTime, IBaseModelCallback<List<String>> callback) {
        UserRequestManager.getInstance().getAlertMsgHas(beginTime, 0, callback, this);
    }

    @Deprecated
    public void getAllServerPackageInfo(int tag, IServicePackageCallback callback) {
        UserRequestManager.getInstance().getAllServerPackageInfo(tag, "", 0, "", "", callback, this);
    }

    public void getAuditCheck(String accessId, String trusteeOr, String userAccount, CheckVerification oversea) {
        UserRequestManager.getInstance().getAuditCheck(accessId, trusteeOr, userAccount, oversea, this);
    }

    public void getBabyStatus(final IRefreshBabyStatusCallback callback) {

        // The check is on the MQTT connection for the active IoT channel, 1 when Ali IoT is
        // enabled and 3 otherwise, even though the error message names the controller.
        if (!isMqttConnected(FenrofenSmartSdk.aliIotEnable == 1 ? 1 : 3)) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }

        // Baby status is supported only when bsi is positive; cameraInfo must be non-null here.
        if (cameraInfo.getBsi() > 0) {

            if (isIothub()) {
                // The handler callback is registered first so that status pushed over MQTT also
                // reaches the caller, not only the request reply.
                FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshBabyStatusCallback(callback);

                UserRequestManager.getInstance().getBabyStatus(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            BaseJSONObject jsonObject = new BaseJSONObject(result);
                            // If key 863 is absent or the JSON fails to parse, the callback is
                            // never called.
                            if (jsonObject.has("863")) {
                                int status = jsonObject.has("863") ? jsonObject.optInt("863") : 0;

                                callback.onSuccess(status);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onFailed(errorCode, errorMessage);
                    }
                });
            } else {
                callback.onFailed(101, "isIothub is false");
            }

            return;
        } else {
            callback.onFailed(101, "bsi is null");
        }
    }

    public void getCanBindDeviceList(IServiceDeviceListCallback callback) {
        UserRequestManager.getInstance().getCanBindDeviceList(0, callback, this);
    }

    public void getCapability(int bleTag, final IGetCapabilityCallback callback) {
        if (0 == bleTag) {
            if (null == this.prtpDeviceController) {
                callback.onFailed(0, "PrtpDeviceController is null");
                return;
            }
            this.prtpDeviceController.getCapabilityImpl(callback);

        } else if (1 == bleTag) {
            FenrofenBleCommon.getCapabilityImpl(callback);
        }
    }

    public void getCustomerServiceInfo(String appPkgName, String appType, IBaseModelCallback<CustomerInfo> callback) {
        UserRequestManager.getInstance().getCustomerServiceInfo2(this, appPkgName, appType, false, callback);
    }

    public void getDeviceAlarmMessageTimeForDate(String dateTime, String deviceId, IDeviceAlarmMessageTimeCallback callback) {
        int chn = 0;
        if (cameraInfo != null && cameraInfo.getNvrChannelId() > 0) {
            chn = cameraInfo.getNvrChannelId();
        }
        UserRequestManager.getInstance().getDeviceAlarmMessageTimes(dateTime, deviceId, chn, callback, this);
    }

    public void getDeviceAlarmMessageTimeForDate2(String deviceId, String dateTime, IDeviceAlarmMessageTimeCallbackNew callback) {
        int chn = 0;
        if (cameraInfo != null && cameraInfo.getNvrChannelId() > 0) {
            chn = cameraInfo.getNvrChannelId();
        }
            UserRequestManager.getInstance().getDeviceAlarmMessageTimeForDate(deviceId, dateTime, chn, callback, this);
    }

    public String getDeviceImageUrl(String snNum) {
        String imgUrl = "";
        if (FenrofenSmartSdk.apiServer != null) {
            String imgPath = String.format("/deviceInfo/"+"%s.png", snNum);
            if (FenrofenSmartSdk.apiServer.endsWith("/")) {
                imgPath = imgPath.substring(1);
                imgUrl = FenrofenSmartSdk.apiServer + imgPath;
            } else {
                imgUrl = FenrofenSmartSdk.apiServer + imgPath;
            }
        }
        return imgUrl;
    }

    public void getDeviceParams(final IGetDeviceParamsCallback callback) {
        // Returns without calling back when there is no camera or no user, so callers must not
        // rely on a reply.
        if (cameraInfo == null || getUserInfo() == null)
            return ;

        if (FenrofenDeviceUtil.isLowPowerDevice(cameraInfo)) {
            // Low-power devices with an empty relay license get a fire-and-forget wake-up first;
            // the parameter request does not wait for it. getRelayLicenseID() must not be null.
            if (cameraInfo.getRelayLicenseID().isEmpty()) {
                FenrofenUser.getInstance().remoteWakeUp(cameraInfo.getDeviceID(), new IResultCallback(){

                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        }

        if (isIothub()) {
            UserRequestManager.getInstance().getIotProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        // The fetched params are cached on the instance before the caller is
                        // notified, so it receives the cached object.
                        FenrofenUser.setDeviceParamsOf(FenrofenUser.this, deviceParams);
                        callback.onSuccess(FenrofenUser.getDeviceParamsOf(FenrofenUser.this));
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });

        } else {

            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }

            controller.getDeviceParams(new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        FenrofenUser.setDeviceParamsOf(FenrofenUser.this, deviceParams);
                        callback.onSuccess(FenrofenUser.getDeviceParamsOf(FenrofenUser.this));
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });

        }
    }

    public void getDeviceToken(Object obj, String deviceName, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceToken(obj, deviceName, callback);
    }   

    public void getDeviceTypeIconByDeviceId(Object obj, String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceTypeInfoBySn(obj, deviceId, callback);
    }
}

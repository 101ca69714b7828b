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
import com.fenrofen.sdk.callback.IShareMessageCallback;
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
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.HttpProtocol;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.fenrofen.sdk.bean.AiModel;
import com.fenrofen.sdk.bean.AlexaInfo;
import com.fenrofen.sdk.bean.Announcement;
import com.fenrofen.sdk.bean.AppConfigInfo;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.bean.BabyVitalSignsData;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.DevicePermission;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.FamilyMemberToAdd;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.FenrofenFamilyToJoin;
import com.fenrofen.sdk.bean.FenrofenMusic;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.NvrConnectableInfo;
import com.fenrofen.sdk.bean.RefreshInfo;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.bean.ScenarioTable;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.WatchPosition;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.bean.iot.TimingModeTimeInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IAdvertGet;
import com.fenrofen.sdk.callback.IAdvertMark;
import com.fenrofen.sdk.callback.IAllDeviceServiceCallback;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICanBindDeviceCallback;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudDeviceIdListCallback;
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudPackageCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.ICloudServicePackageCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IControlMusicCallback;
import com.fenrofen.sdk.callback.ICouponCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IDeviceSavedWifiListCallback;
import com.fenrofen.sdk.callback.IDeviceScanWifiListCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradeAllPercentCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradeCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IEnjoyInfoCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IFamilyMemberListCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetDeviceStatusCallback;
import com.fenrofen.sdk.callback.IGetFaceListCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IGetMusicVolumeCallback;
import com.fenrofen.sdk.callback.IGetRefreshInfoCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IIntegerPropertyCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IMqttLogCallback;
import com.fenrofen.sdk.callback.INVRGetAddResultCallback;
import com.fenrofen.sdk.callback.INVRSearchCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.INvrConnectableCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IProgressCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IPtzPropertyCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRefreshFlightCallback;
import com.fenrofen.sdk.callback.IRefreshLaserAndTeaseModeCallback;
import com.fenrofen.sdk.callback.IRefreshMusicStatusCallback;
import com.fenrofen.sdk.callback.IRefreshTempAndHumCallback;
import com.fenrofen.sdk.callback.IRefreshVitalSignDataCallback;
import com.fenrofen.sdk.callback.IRefreshWifiCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.ISDCardFormatCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareFamilyDeviceListCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringPropertyCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.callback.ITraffic4gInfoCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DeviceUuidFactory;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import java.io.File;
import java.util.Random;
import org.json.JSONObject;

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


    /**
     * 获取设备升级进度
     */
    public void getDeviceUpgradePercent(IDeviceUpgradePercentCallback callback) {
        if (isIothub()) {
            // The handler's upgrade callback is replaced only when a different instance is passed
            // in, so repeated polling with the same callback leaves the registration as it is.
            if (FenrofenSdk.getInstance().getMqttMessageHandler().getDeviceUpgradePercentCallback() != callback) {
                FenrofenSdk.getInstance().getMqttMessageHandler().setDeviceUpgradePercentCallback(callback);
            }
            // Only iot type 3 gets an explicit percentage query here. Other iothub types depend on
            // values pushed through the MQTT handler registered above.
            if (cameraInfo.getIotType() == 3) {
                FenrofenIotController.getInstance().getUpgradeFirmwarePercent(cameraInfo.getSnNum(), callback);
            }
        }
        else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getDeviceUpgradePercent(new IDeviceUpgradePercentCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(int i) {
                    callback.onSuccess(i);
                }
            });
        }
    }

    /**
     * 获取家庭列表
     */
    public void getFamilyList(final IFamilyListCallback callback) {
        UserRequestManager.getInstance().getFamilyList(null, callback, FenrofenUser.this);
    }

    /**
     * 获取灯状态
     */
    public void getFlightLightStatus(final IRefreshFlightCallback callback) {
        // The MQTT check uses connection type 1 when aliIotEnable is 1, and 3 in every other case.
        int i = FenrofenSmartSdk.aliIotEnable == 1 ? 1 : 3;
        // When MQTT is not connected the method returns without calling the callback, so the
        // caller gets no result at all.
        if (!isMqttConnected(i))
            return; // mqtt未连接

        if (isIothub()) {
            // The light status arrives through the MQTT handler, so the onSuccess of the request
            // below does nothing with the result.
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshFlightCallback(callback);
            ArrayList<String> list = new ArrayList<>();
            list.add("1010");
            getInstance().refreshProperty(cameraInfo.getSnNum(), list, FenrofenUser.this, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(String result) {
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getRefreshInfo(new IGetRefreshInfoCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(RefreshInfo refreshInfo) {
                    // A null RefreshInfo from the controller is reported as a parse error with
                    // code 101.
                    if (refreshInfo == null) {
                        callback.onFailed(101, "Parse json error");
                        return;
                    }
                    callback.onSuccess(refreshInfo.getLightStatus());
                }
            });
        }
    }

    public void getIotInfo(IResultCallback callback) {
        UserRequestManager.getInstance().getIotInfo(callback, FenrofenUser.this);
    }

    /**
     * 获取激光和逗宠模式
     */
    public void getLaserAndTeaseMode(final IRefreshLaserAndTeaseModeCallback callback) {
        // The controller is required even though the iothub branch never uses it. Without a
        // controller, callers get the controller error before the iothub check runs.
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshLaserAndTeaseModeCallback(callback);
            UserRequestManager.getInstance().getLaserAndTeaseMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), FenrofenUser.this, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        BaseJSONObject jsonObject = new BaseJSONObject(result);
                        // Both modes default to 0 when their key is absent. If neither "291" nor
                        // "292" is present, no callback is made.
                        int residentMode = 0, tempatation = 0;
                        if (jsonObject.has("291") || jsonObject.has("292")) {
                            if (jsonObject.has("291")) {
                                residentMode = jsonObject.optInt("291");
                            }
                            if (jsonObject.has("292")) {
                                tempatation = jsonObject.optInt("292");
                            }
                            callback.onSuccess(residentMode, tempatation);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        else {
            callback.onFailed(101, "isIothub is false");
        }
    }

    /**
     * 获取音乐盒子上的音量
     */
    public void getMusicVolume(final IGetMusicVolumeCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().getIotProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), FenrofenUser.this, new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams params) {
                    if (params == null) {
                        callback.onFailed(101, "Parse json error");
                        return;
                    }
                    // The fetched params are stored on this user first, and the volume is then
                    // read back from the stored copy.
                    setDeviceParamsOf(FenrofenUser.this, params);
                    callback.onSuccess(getDeviceParamsOf(FenrofenUser.this).getMusicVolume());
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getMusicVolume(callback);
        }
    }

    /**
     * 获取NVR联动可连接状态
     */
    public void getNvrConnectableStatus(INvrConnectableCallback callback) {
        List<String> propertyList = new ArrayList<>();
        propertyList.add("831");
        UserRequestManager.getInstance().refreshProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), propertyList, FenrofenUser.this, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode, error);
                    }

                    @Override
                    public void onSuccess(String jsonStr) {
                        // A default NvrConnectableInfo is delivered even when "831" is missing or
                        // fails to parse. Because of this, onSuccess always fires once the request
                        // itself succeeds.
                        NvrConnectableInfo nvrConnectableInfo = new NvrConnectableInfo();
                        try {
                            BaseJSONObject jsonObject = new BaseJSONObject(jsonStr);
                            if (jsonObject.has("831")) {
                                String nvrStatus = jsonObject.optString("831");
                                // Property "831" holds a JSON object encoded as a string, so it is
                                // parsed a second time.
                                BaseJSONObject statuJson = new BaseJSONObject(nvrStatus);
                                if (statuJson.has("enable")) {
                                    // The fields are read only when "enable" is present. enable
                                    // defaults to 0 and nvr_name to an empty string.
                                    nvrConnectableInfo.setConnectable(statuJson.optInt("enable", 0));
                                    nvrConnectableInfo.setNvrId(statuJson.optString("nvr_name", ""));
                                    // The channel counts as added exactly when nvr_name is
                                    // non-empty. For example, "" gives false.
                                    nvrConnectableInfo.setAdded(!TextUtils.isEmpty(nvrConnectableInfo.getNvrId()));
                                    // A missing "online" key defaults to 1, so the status is
                                    // treated as online unless the device reports another value.
                                    nvrConnectableInfo.setOnline(statuJson.optInt("online", 1) == 1);
                                }
                         
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onSuccess(nvrConnectableInfo);

                    }
                });
    }

    /**
     * 获取NVR联动可连接剩余时间
     */
    public void getNvrConnectableTimeLeft(IIntegerPropertyCallback callback) {
        List<String> propertyList = new ArrayList<>();
        propertyList.add("1018");
        UserRequestManager.getInstance().refreshProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName()
                , cameraInfo.getSnNum(), propertyList, FenrofenUser.this, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onError(errorCode, error);
                    }

                    @Override
                    public void onSuccess(String jsonStr) {
                        // The remaining time is taken straight from property "1018" by JsonUtil,
                        // with no further checks here.
                        int timeLeft = JsonUtil.getIntegerPropertyValue(jsonStr, "1018");
                        callback.onSuccess(timeLeft);
                    }
                });
    }

    /**
     * 获取OSS图片token
     */
    public void getOssImageToken(String imageKey, final IStringResultCallback callback) {
        UserRequestManager.getInstance().getOssImageToken(imageKey, callback, this);
    }

    /**
     * 获取播放音乐状态
     */
    public void getPlayMusicStatus(final IRefreshMusicStatusCallback callback) {
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshMusicStatusCallback(callback);
            ArrayList<String> list = new ArrayList<>();
            list.add("1012");
            getInstance().refreshProperty(cameraInfo.getSnNum(), list, FenrofenUser.this, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        BaseJSONObject jsonObject = new BaseJSONObject(result);
                        // Property "1012" is a JSON string that is parsed again. A missing key
                        // means an empty string goes to the parser, and any parse error is only
                        // printed.
                        BaseJSONObject obj = new BaseJSONObject(jsonObject.optString("1012"));
                        ArrayList<FenrofenMusic> musicList = new ArrayList<>();
                        String musicID = obj.optString("id", "");
                        boolean isPlaying = false;
                        if (obj.optInt("playing", 0) == 1) {
                            isPlaying = true;
                        }
                        // dlpct defaults to -1 when the device omits it, which is distinct from a
                        // real 0 percent.
                        int downloadPercent = obj.optInt("dlpct", -1);
                        FenrofenMusic music = new FenrofenMusic();
                        music.setMusicID(musicID);
                        music.setPlaying(isPlaying);
                        music.setDownloadPercent(downloadPercent);
                        // The list always holds exactly one entry, and that entry mirrors the id
                        // and playing flag that are also passed separately.
                        musicList.add(music);
                        callback.onSuccess(musicID, isPlaying, musicList);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getPlayMusicStatus(callback);
        }
    }

    /**
     * 获取设备属性值
     */
    public void getRefreshInfo(final IGetRefreshInfoCallback callback) {
        if (isIothub()) {
            // Registered before the request is sent, so replies pushed over MQTT are routed to
            // this callback.
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshInfoCallback(callback);
            ArrayList<String> properties = new ArrayList<>();
            properties.add("1007"); // 获取wifi信号强度
            // Device type 8 always asks for the light status "1010". Other types ask for it only
            // when control is allowed and the light capability fields say a light exists.
            if (cameraInfo.getDevTypeID() == 8) {
                properties.add("1010"); // 获取灯状态
            }
            else {
                // From version 56 on, light support is read from lgl or lgh. Older firmware
                // signals it through flt alone.
                if (cameraInfo.getVer() >= 56) {
                    if (cameraInfo.isAllowControl() && (cameraInfo.getLgl() > 0 || cameraInfo.getLgh() > 0)) {
                        properties.add("1010"); // 获取灯状态
                    }
                }
                else {
                    if (cameraInfo.isAllowControl() && cameraInfo.getFlt() > 0) {
                        properties.add("1010"); // 获取灯状态
                    }
                }
            }

            // From version 56 the siren duration "1013" depends on sir. Below 56 it shares the flt
            // flag with the light, so one flt value switches both properties on together.
            if (cameraInfo.getVer() >= 56) {
                if (cameraInfo.isAllowControl() && cameraInfo.getSir() > 0) {
                    properties.add("1013"); // 获取报警时长
                }
            }
            else {
                // 低版本中报警时长和灯状态都由flt判断是否支持
                if (cameraInfo.isAllowControl() && cameraInfo.getFlt() > 0) {
                    properties.add("1013"); // 获取报警时长
                }
            }

            // 灯效模式
            if (cameraInfo.isAllowControl() && cameraInfo.getRgb() > 0) {
                properties.add("1014");
            }


            // 双卡切换标识
            if (cameraInfo.getSsc() > 0) {
                properties.add("269");
            }

            getInstance().refreshProperty(cameraInfo.getSnNum(), properties, FenrofenUser.this, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        BaseJSONObject resultJSON = new BaseJSONObject(result);
                        // Wi-Fi strength "1007" is always requested, so its presence marks a
                        // usable reply. Without it no RefreshInfo is delivered at all. Every other
                        // property is optional, and RefreshInfo keeps its own defaults for the
                        // fields that are absent.
                        if (resultJSON.has("1007")) {
                            RefreshInfo info = new RefreshInfo();
                            info.setWifiStrength(resultJSON.optInt("1007"));
                            if (resultJSON.has("1010")) {
                                info.setLightStatus(resultJSON.optInt("1010"));
                            }
                            if (resultJSON.has("1013"))
                                info.setSirenTimeout(resultJSON.optInt("1013"));
                            if (resultJSON.has("1014")) {
                                info.setRgbLightStatus(resultJSON.optInt("1014"));
                            }
                            if (resultJSON.has("269")) {
                                info.setSimIndex(resultJSON.optInt("269"));
                            }
                            callback.onSuccess(info);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getRefreshInfo(new IGetRefreshInfoCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(RefreshInfo refreshInfo) {
                    if (refreshInfo == null) {
                        callback.onFailed(101, "Parse json error");
                        return;
                    }
                    callback.onSuccess(refreshInfo);
                }
            });
        }
    }

    /**
     * 获取S3设备Token
     */
    public void getS3DeviceToken(String deviceID, IStringResultCallback callback) {
        UserRequestManager.getInstance().getS3DeviceToken(callback, deviceID, this);
    }

    /**
     * 获取SD卡格式化百分比
     */
    public void getSDCardFormatPercent(ISDCardFormatPercentCallback callback) {
        if (isIothub()) {
            // Same rule as the upgrade percent: re-register only when the callback instance
            // changes, and actively query only for iot type 3.
            if (FenrofenSdk.getInstance().getMqttMessageHandler().getsDCardFormatPercentCallback() != callback) {
                FenrofenSdk.getInstance().getMqttMessageHandler().setSDCardFormatPercentCallback(callback);
            }
            if (cameraInfo.getIotType() == 3) {
                FenrofenIotController.getInstance().getFormatSdcardPercent(cameraInfo.getSnNum(), callback);
            }
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getSDCardFormatPercent(new ISDCardFormatPercentCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(int i) {
                    callback.onSuccess(i);
                }
            });
        }
    }

    /**
     * 获取SD卡信息
     */
    public void getSDCardInfo(ISDCardInfoCallback callback) {
        if (controller == null) {
            callback.onFailed(101, "CameraInfo is null");
            return;
        }
        if (isIothub()) {
            // The MQTT handler keeps this callback so that pushed SD card updates reach the same
            // caller that started the request.
            FenrofenSdk.getInstance().getMqttMessageHandler().setSDCardInfoCallback(callback);
            UserRequestManager.getInstance().getSDCardInfo(cameraInfo, cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), FenrofenUser.this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            Logger.d("sd--", error);
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String jsonStr) {
                            try {
                                BaseJSONObject root = new BaseJSONObject(jsonStr);
                                // The callback fires only if at least one SD property key is
                                // present. Otherwise, and on a JSON parse error, the caller gets
                                // neither success nor failure.
                                if (root.has("114") || root.has("290") || root.has("115") || root.has("116")) {
                                    SDCardInfo sdCardInfo = new SDCardInfo();
                                    // When the device supports the SD card extension, status comes
                                    // from the nested "290" object rather than from "114". Codes
                                    // are remapped first and then range-checked, so 2 becomes 3
                                    // and 3 becomes 5. A missing status (-1) or any value above 5,
                                    // such as 6, ends up as 7. Values 0, 1, 4 and 5 pass through
                                    // unchanged. Swapping the two steps would change which codes
                                    // reach the caller.
                                    if (FenrofenDeviceUtil.isSupportSdCardExtension(getCameraInfoOf(FenrofenUser.this))) {
                                        JSONObject mjs = root.optJSONObject("290");
                                        int sdStatus = mjs.optInt("status", -1);
                                        if (sdStatus == 2) {
                                            sdStatus = 3;
                                        } else if (sdStatus == 3) {
                                            sdStatus = 5;
                                        }
                                        if (sdStatus < 0 || sdStatus > 5) {
                                            sdStatus = 7;
                                        }
                                        sdCardInfo.setSdStatus(sdStatus);
                                        sdCardInfo.setErrorNum(mjs.optInt("error_num"));
                                    } else {
                                        sdCardInfo.setSdStatus(root.optInt("114"));
                                    }
                                    // Capacity and remaining capacity are passed on as strings.
                                    // They are read from "115" and "116" whichever status source
                                    // was used above.
                                    sdCardInfo.setSdCapacity(root.optString("115"));
                                    sdCardInfo.setSdRemainingCapacity(root.optString("116"));
                                    callback.onSuccess(sdCardInfo);
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getSDCardInfo(new ISDCardInfoCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(SDCardInfo sdCardInfo) {
                    callback.onSuccess(sdCardInfo);
                }
            });
        }
    }

    public void getSdRecordDeleteState(IProgressCallback callback) {
        if (controller == null) {
            callback.onFailed(-1, "controller=null!");
            return;
        }
        if (cameraInfo == null) {
            callback.onFailed(-1, "CameraInfo is null");
            return;
        }
        // A channel id of zero or less is sent as 0.
        int nvrChannelId = cameraInfo != null && cameraInfo.getNvrChannelId() > 0 ? cameraInfo.getNvrChannelId() : 0;
        controller.getSdRecordDeleteState(nvrChannelId, callback);
    }

    public void getSdRecordDownloadProgress(IProgressCallback callback) {
        if (controller == null) {
            callback.onFailed(-1, "controller=null!");
            return;
        }
        if (cameraInfo == null) {
            callback.onFailed(-1, "CameraInfo is null");
            return;
        }
        // Same rule: a non-positive NVR channel id becomes 0.
        int nvrChannelId = cameraInfo != null && cameraInfo.getNvrChannelId() > 0 ? cameraInfo.getNvrChannelId() : 0;
        controller.getSdRecordDownloadProgress(nvrChannelId, callback);
    }

    /**
     * 获取温湿度
     */
    public void getTemperatureHumidity(IRefreshTempAndHumCallback callback) {
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshTempAndHumCallback(callback);
            ArrayList<String> list = new ArrayList<>();
            list.add("1008");
            list.add("1009");
            getInstance().refreshProperty(cameraInfo.getSnNum(), list, FenrofenUser.this, new IStringResultCallback() {
                @Override
                public void onError(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        BaseJSONObject jsonObject = new BaseJSONObject(result);
                        // The callback fires if either reading is present. A missing reading is
                        // reported as 0.
                        if (jsonObject.has("1008") || jsonObject.has("1009")) {
                            float temp = 0f, humidity = 0f;
                            if (jsonObject.has("1008")) {
                                // Temperature goes through SdkUtils.getTemperature before it is
                                // cast to float. Humidity is passed through as the raw number.
                                temp = (float) SdkUtils.getTemperature(jsonObject.optDouble("1008"));
                            }
                            if (jsonObject.has("1009")) {
                                humidity = (float) jsonObject.optDouble("1009");
                            }
                            callback.onSuccess(temp, humidity);
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getTemperatureHumidity(callback);
        }
    }

    /**
     * 获取 Token
     */
    public void getToken(final IGetTokenCallback callback) {
        UserRequestManager.getInstance().getAppToken(callback, this);
    }

    public void getTopicMsgList(String alarmUrl, String createTime, IBaseModelCallback<List<TopicMsgListBean>> callback) {
        // Without logged-in user info the call returns without invoking the callback.
        if (getUserInfo() == null)
            return;
        UserRequestManager.getInstance().getTopicMsgList(FenrofenUser.this, alarmUrl, createTime, callback);
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        return UserRequestManager.getInstance().getUserInfo();
    }

    public MqttInfo getMqttInfo() {
        return UserRequestManager.getInstance().getMqttInfo();
    }

    public MqttIotInfo getMqttIotInfo() {
        return UserRequestManager.getInstance().getMqttIotInfo();
    }

    /**
     * MQTT channel 1 is Ali IoT, any other is the self-built IoT channel.
     */
    private boolean isMqttConnected(int iotType) {
        return MqttMangerUtils.getInstance().isConnected(iotType);
    }

    /**
     * Asks the current device, through the server, to report the given properties again.
     */
    private void refreshProperty(String snNum, List<String> list, Object tag, IStringResultCallback callback) {
        UserRequestManager.getInstance().refreshProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), snNum, list, tag, callback);
    }

    /**
     * 获取婴儿生命体征数据
     */
    public void getVitalSignData(IRefreshVitalSignDataCallback callback) {
        // Same MQTT gate as the light status: connection type 1 or 3 depending on aliIotEnable,
        // and a silent return when not connected.
        int i = FenrofenSmartSdk.aliIotEnable == 1 ? 1 : 3;
        if (!isMqttConnected(i))
            return; // mqtt未连接

        if (isIothub()) {
            // Vital signs are requested only for devices with a positive mrda capability. Other
            // devices get error 101.
            if (cameraInfo.getMrda() > 0) {
                FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshVitalSignDataCallback(callback);
                ArrayList<String> list = new ArrayList<>();
                list.add("1040");
                getInstance().refreshProperty(cameraInfo.getSnNum(), list, FenrofenUser.this, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        BabyVitalSignsData data = new BabyVitalSignsData();
                        try {
                            BaseJSONObject jsonObject = new BaseJSONObject(result);
                            // Property "1040" is a JSON object carried as a string, so it is
                            // parsed a second time.
                            BaseJSONObject obj = new BaseJSONObject(jsonObject.optString("1040"));
                            data.setSt(obj.optInt("st"));
                            data.setDst(obj.optInt("dst"));
                            data.setBh(obj.optInt("bh"));
                            BaseJSONArray bhw = obj.optBaseJSONArray("bhw");
                            ArrayList<Integer> bhwValues = new ArrayList<>();
                            // Each waveform element is converted to text and then parsed as an
                            // Integer. A non-integer entry throws NumberFormatException, which the
                            // JSONException catch does not handle.
                            for (int i = 0; i < bhw.length(); i++) {
                                String temp = bhw.get(i).toString();
                                bhwValues.add(Integer.valueOf(temp));
                            }
                            data.setBhw(bhwValues);
                            data.setHtb(obj.optInt("htb"));
                            BaseJSONArray htbw = obj.optBaseJSONArray("htbw");
                            ArrayList<Integer> htbwValues = new ArrayList<>();
                            // The heartbeat waveform uses the same per-element string-to-Integer
                            // conversion as bhw.
                            for (int i = 0; i < htbw.length(); i++) {
                                String temp = htbw.get(i).toString();
                                htbwValues.add(Integer.valueOf(temp));
                            }
                            data.setHtbw(htbwValues);

                            data.setBsd(obj.optInt("bsd"));
                            data.setBmdd(obj.optInt("bmdd"));
                            callback.onSuccess(data);
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                callback.onFailed(101, "getMrda is false");
            }
        }
        else {
            callback.onFailed(101, "isIothub is false");
        }
    }




    /**
     * 获取设备WIFI信号强度，通过回调获取wifi信号强度
     *
     * @param callback 回调
     */
    public void getWifiStrength(final IRefreshWifiCallback callback) {
        // Iothub devices are queried through the property refresh path. Other devices go through
        // the local controller, and each path reports the signal value differently.
        if (isIothub()) {
            // The callback is registered with the MQTT handler before the refresh starts, so a
            // pushed update can also reach it, not only the direct reply.
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshWifiCallback(callback);
            ArrayList<String> list = new ArrayList<>();
            // The same key is requested here and read back from the reply on success, so the two
            // strings must stay equal.
            list.add("1007");
            getInstance().refreshProperty(cameraInfo.getSnNum(), list, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String json) {
                    try {
                        BaseJSONObject baseJSONObject = new BaseJSONObject(json);
                        // If the reply lacks the requested key, neither onSuccess nor onFailed is
                        // called for this request.
                        if (baseJSONObject.has("1007")) {
                            callback.onSuccess(baseJSONObject.optInt("1007"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            // Without a controller the caller gets code 101 right away, and no request is sent.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getDeviceParams(new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    // A null DeviceParams is reported with the same code 101 as a missing
                    // controller, but with a parse message.
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        // The fresh params are stored first, so the signal value reported next and
                        // later readers of the stored params see the same data.
                        setDeviceParamsOf(FenrofenUser.this, deviceParams);
                        callback.onSuccess(getDeviceParamsOf(FenrofenUser.this).getWifiStrength());
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    public boolean isChinaAccount() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // The match is exact and case sensitive, so "cn" is false. A missing user also gives
            // false.
            return "CN".equals(userInfo.getCountryCode());
        }
        return false;
    }

    public boolean isLowPowerDevice(CameraInfo cameraInfo) {
        // The cameraInfo passed in is read, not the field, so this works for any device, but a
        // null argument throws here.
        int devTypeID = cameraInfo.getDevTypeID();
        // Version 6 and later decide low power from the pwm value or devTypeID 6; older versions
        // count only devTypeID 4 or 5. For example, ver 6 with pwm 0 and devTypeID 4 gives false,
        // and ver 5 with devTypeID 4 gives true.
        return cameraInfo.getVer() >= 6 ? cameraInfo.getPwm() > 0 || devTypeID == 6 : devTypeID == 4 || devTypeID == 5;
    }

    /**
     * 登录，根据支持多终端登录功能选择不同登录接口
     *
     * @param username 用户名
     * @param password 用户密码
     * @param country  国际化所选国家
     * @param code     国际化所选区号
     * @param isEmail  true为邮箱；false为手机
     * @param callback 登录回调
     */
    public void loginWithAccount(String username, String password, String country, String code, boolean isEmail, ILoginCallback callback) {
        // With multi-login on, a per-install device UUID goes with the request. Otherwise null is
        // passed instead.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin()) {
            // Only the country is lowercased before sending. A null country throws here before any
            // request is made.
            UserRequestManager.getInstance().login2(new DeviceUuidFactory(FenrofenSmartSdk.getContext()).getDeviceUuid().toString(),
                    country.toLowerCase(), code, username, password, isEmail, callback, FenrofenUser.this);
        } else {
            UserRequestManager.getInstance().login2(null, country.toLowerCase(), code, username,
                    password, isEmail, callback, FenrofenUser.this);
        }
    }

    /**
     * 第三方账号登录
     *
     * @param username     用户名
     * @param thirdAccount 第三方返回openId
     * @param token        token
     * @param country      国家
     * @param nickName     昵称
     * @param headPortrait 头像
     * @param fixType      终端类型
     * @param callback     登陆回调
     */
    public void loginWithThird(String username, String thirdAccount, String token,
                               String country, String nickName, String headPortrait, String fixType, ILoginCallback callback) {
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin()) {
            // Unlike loginWithAccount, the country is passed through as given, without
            // lowercasing.
            UserRequestManager.getInstance().loginWithThird(new DeviceUuidFactory(FenrofenSmartSdk.getContext()).getDeviceUuid().toString(),
                    username, thirdAccount, token, country, nickName, headPortrait, fixType, FenrofenUser.this, callback);
        } else {
            UserRequestManager.getInstance().loginWithThird(null, username, thirdAccount, token,
                    country, nickName, headPortrait, fixType, FenrofenUser.this, callback);
        }
    }

    /**
     * 登出
     *
     * @param logoutCallback 登出回调
     */
    public void logout(ILogoutCallback logoutCallback) {
        // A clientId is sent only when multi-login is on and a user is stored. Otherwise null is
        // passed.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && getUserInfo() != null) {
            logout(getUserInfo().getClientId(), logoutCallback);
        } else {
            logout(null, logoutCallback);
        }
    }

    /**
     * 获取NVR添加结果，使用默认超时时间5000
     *
     * @param callback 回调
     */
    public void nvrGetAddResult(final INVRGetAddResultCallback callback) {
        // The timeout defaults to 5000 and the same value is used by nvrGetSearchResult.
        nvrGetAddResult(5000, callback);
    }

    /**
     * 获取NVR搜索结果，使用默认超时时间5000
     *
     * @param callback 回调
     */
    public void nvrGetSearchResult(INVRSearchCallback callback) {
        nvrGetSearchResult(5000, callback);
    }

    /**
     * 暂停播放音乐，同步播放状态
     *
     * @param songId   音乐ID
     * @param callback 回调
     */
    public void pauseMusic(final String songId, final IControlMusicCallback callback) {
        // The iothub path reports success with the caller's songId, whatever the reply holds. The
        // controller path lets the controller decide what the callback gets.
        if (isIothub()) {
            UserRequestManager.getInstance().
                    playMusicControl(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), songId, "pause",
                            this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess(songId);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // In this path songId is not passed to the controller.
            controller.pauseMusic(callback);
        }
    }

    /**
     * 播放音乐，同步播放状态
     *
     * @param songId   音乐ID
     * @param callback 回调
     */
    public void playMusic(final String songId, final IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().
                    playMusicControl(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), songId, "play",
                            this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess(songId);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.playMusic(songId, callback);
        }
    }

    /**
     * 播放下一首
     *
     * @param songId   音乐ID
     * @param callback 回调
     */
    public void playNextMusic(final String songId, final IControlMusicCallback callback) {
        // The iothub path sends the same "play" command and songId as playMusic.
        if (isIothub()) {
            UserRequestManager.getInstance().
                    playMusicControl(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), songId, "play",
                            this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess(songId);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // In this path the argument 1 selects next, and playPreviousMusic passes 0. songId is
            // not used here.
            controller.switchMusic(1, callback);
        }
    }

    /**
     * 播放上一首
     *
     * @param songId   音乐ID
     * @param callback 回调
     */
    public void playPreviousMusic(final String songId, final IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().
                    playMusicControl(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), songId, "play",
                            this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess(songId);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // In this path the argument 0 selects previous, and playNextMusic passes 1.
            controller.switchMusic(0, callback);
        }
    }

    /**
     * 上传APP对设备呼叫信息
     *
     * @param snNum      序列号
     * @param deviceType 设备类型
     * @param callback   回调
     */
    public void postAnswerBell(String snNum, String deviceType, IStringResultCallback callback) {
        // A clientId is sent only when multi-login is on and a user is stored.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && getUserInfo() != null) {
            postAnswerBell(getUserInfo().getClientId(), snNum, deviceType, callback);
        } else {
            postAnswerBell(null, snNum, deviceType, callback);
        }
    }

    /**
     * 上传推送token信息
     *
     * @param openPush 推送开关
     * @param GT       GT令牌
     * @param callback 回调
     */
    public void postPushToken(int openPush, String GT, final IResultCallback callback) {
        // A clientId is added under the same rule as logout and postAnswerBell.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && getUserInfo() != null) {
            postPushToken(getUserInfo().getClientId(), openPush, GT, callback);
        } else {
            postPushToken(null, openPush, GT, callback);
        }
    }

    /**
     * 多设备支付接口
     *
     * @param snNums   序列号列表
     * @param product  产品名称
     * @param period   周期（天）
     * @param trade    购买类型
     * @param device   终端类型
     * @param type     月购，年购
     * @param callback 回调
     */
    @Deprecated
    public void postTrafficPayOrderV2(List<String> snNums, String product, String period, String trade, String device, String type, final IPayCallback callback) {
        // An empty string is always passed for the argument after type.
        UserRequestManager.getInstance().postTrafficPayOrderV2(snNums, product, period, trade, device, type, "", callback, FenrofenUser.this);
    }

    /**
     * 用户重定向接口，可根据此方法切换域名
     *
     * @param userAccount 用户账号
     * @param code        国际化所选区号
     * @param country     国际化所选国家
     * @param callback    回调
     */
    public void redirect(String userAccount, String code, String country, final IRedirectCallback callback) {
        // The country is lowercased here, so a null country throws before any redirect is
        // attempted.
        redirect(FenrofenUser.this, userAccount, code, country.toLowerCase(), callback);
    }

    /**
     * 刷新PTZ单个属性，APP主动刷新设备属性
     *
     * @param dpId     属性ID
     * @param callback 回调
     */
    public void refreshPtzInfo(final String dpId, final IPtzPropertyCallback callback) {
        // A single property is refreshed as a one-element list, using the serial of the current
        // cameraInfo, which must be set first.
        List<String> list = new ArrayList<>();
        list.add(dpId);
        refreshProperty(cameraInfo.getSnNum(), list, FenrofenUser.this, new IStringResultCallback() {
            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(String s) {
                // The value is pulled out by the same dpId that was requested.
                callback.onSuccess(JsonUtil.getPtzPropertyValue(s, dpId));
            }
        });
    }

    /**
     * 刷新单个属性，APP主动刷新设备属性
     *
     * @param dpId     属性ID
     * @param callback 回调
     */
    public void refreshSingleProperty(final String dpId, final IIntegerPropertyCallback callback) {
        List<String> list = new ArrayList<>();
        list.add(dpId);
        // This requires cameraInfo to be set, since its serial number is read before the request.
        refreshProperty(cameraInfo.getSnNum(), list, FenrofenUser.this, new IStringResultCallback() {
            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(String s) {
                // The reply is parsed as an integer for the dpId that was requested.
                callback.onSuccess(JsonUtil.getIntegerPropertyValue(s, dpId));
            }
        });
    }

    /**
     * 注册
     *
     * @param username                用户账号
     * @param userPwd                 用户密码
     * @param area                    国际化所选地区
     * @param country                 国际化所选国家
     * @param code                    国际化所选区号
     * @param appName                 app名称
     * @param authorizationCodeNumber 授权码
     * @param isEmail                 注册账号是否为邮箱
     * @param callback                回调
     */
    public void registerWithAccount(String username, String userPwd, String area, String country, String code, String appName, int authorizationCodeNumber, int isEmail, final IRegisterCallback callback) {
        // Only area is lowercased, and country is sent as given. A null area throws here.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin()) {
            UserRequestManager.getInstance().registerAccountRedirect(new DeviceUuidFactory(FenrofenSmartSdk.getContext()).getDeviceUuid().toString(),
                    username, userPwd, area.toLowerCase(), country, code, appName, authorizationCodeNumber, isEmail, callback, FenrofenUser.this);
        } else {
            UserRequestManager.getInstance().registerAccountRedirect(null, username, userPwd, area.toLowerCase(), country, code, appName, authorizationCodeNumber, isEmail, callback, FenrofenUser.this);
        }
    }

    /**
     * 远程唤醒ipc，未设置设备信息时不做处理
     *
     * @param snNum    序列号
     * @param callback 回调
     */
    public void remoteWakeUp(String snNum, IResultCallback callback) {
        // With no stored camera info the method returns without calling the callback, even though
        // the snNum comes from the argument.
        if (getCameraInfo() == null) {
            return;
        }
        UserRequestManager.getInstance().remoteWakeUp(snNum, callback, this);
    }

    /**
     * IPC删除时发送该命令
     *
     * @param callback 回调
     */
    public void removeIpcFromNvr(final ISetDeviceParamsCallback callback) {
        // Only iothub devices send this command. For other devices the method returns without any
        // callback.
        if (isIothub()) {
            UserRequestManager.getInstance().removeIpcFromNvr(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), this,
                    new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    public void removeUserInfo() {
        // The result is only logged, and the caller is not told whether the removal worked.
        boolean success = UserRequestManager.getInstance().removeUser();
        Logger.i(TAG, "--->removeUserInfo: " + success);
    }

    /**
     * 请求设备配网
     *
     * @param broadcastSsid 广播名称
     * @param broadcastId   广播ID
     * @param callback      回调
     * @param tag           请求标记
     */
    public void requestActive(String broadcastSsid, String broadcastId, IResultCallback callback, Object tag) {
        // The tag is passed through unchanged as the request marker.
        UserRequestManager.getInstance().requestActive(broadcastSsid, broadcastId, callback, tag);
    }

    /**
     * 重置用户密码
     *
     * @param code       手机号国际代码
     * @param account    账号（手机/邮箱）
     * @param userPwd    新密码
     * @param country    国家
     * @param verifyCode 验证码
     * @param callback   回调
     */
    public void resetPasswordWithAccount(String code, String account, String userPwd, String country, String verifyCode, final IResetPasswordCallback callback) {
        // A clientId is added only when multi-login is on and a user is stored.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && getUserInfo() != null) {
            resetPasswordWithAccount(getUserInfo().getClientId(), code, account, userPwd, country, verifyCode, callback);
        } else {
            resetPasswordWithAccount(null, code, account, userPwd, country, verifyCode, callback);
        }
    }

    /**
     * 搜索分享的人的信息
     *
     * @param country  APP所选地区
     * @param snNum    序列号
     * @param callback 回调
     */
    public void searchUser(String country, String snNum, ISearchUserCallback callback) {
        // The country is lowercased before the search, so a null country throws.
        UserRequestManager.getInstance().searchShareContactInfo(FenrofenUser.this, country.toLowerCase(), snNum, callback);
    }

    /**
     * Locator蓝牙参数设置
     *
     * @param bleSwitch 蓝牙开关
     * @param callback  回调
     */
    public void sendLocatorBle(final int bleSwitch, final ISetDeviceParamsCallback callback) {
        // Locator settings go out only for iothub devices. Otherwise the callback is never called.
        if (isIothub()) {
            UserRequestManager.getInstance().setLocatorBle(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), bleSwitch, this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    /**
     * Locator关灯时间
     *
     * @param included 生效方式
     * @param time     设置关灯时间
     * @param callback 回调
     */
    public void sendLocatorLight(final int included, final int time, final ISetDeviceParamsCallback callback) {
        // Only iothub devices send this. Other devices get no request and no callback.
        if (isIothub()) {
            UserRequestManager.getInstance().setEnableAndTime(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), included, time, this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    /**
     * Locator工作模式设置
     *
     * @param workMode 工作模式
     * @param callback 回调
     */
    public void sendLocatorMode(final int workMode, final ISetDeviceParamsCallback callback) {
        // Only iothub devices send this. Other devices get no callback.
        if (isIothub()) {
            UserRequestManager.getInstance().sendLocatorMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), workMode, this, new IStringResultCallback() {

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    /**
     * Locator声音设置
     *
     * @param enable    开关
     * @param soundType 声音类型
     * @param callback  回调
     */
    public void sendLocatorSound(final int enable, final int soundType, final ISetDeviceParamsCallback callback) {
        // Only iothub devices send this. Other devices get no callback.
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundConfig(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), enable, soundType, this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    /**
     * SIM卡选择
     *
     * @param sim      所选SIM卡
     * @param callback 回调
     */
    public void sendSelectSim(final int sim, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setDeviceSettingConfig(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), sim, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // The stored params are updated only after the device confirms, and
                            // only if params were already loaded.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setSelectSim(sim);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        }
    }

    /**
     * 服务绑定设备
     *
     * @param devToken   设备识别码
     * @param snNumCodes 设备序列号列表
     * @param isResultCallback 回调
     */
    public void serviceBindDevice(String devToken, List<String> snNumCodes, final IStringResultCallback isResultCallback) {
        // The first argument is always 0 from this entry point.
        UserRequestManager.getInstance().serviceBindDevice(0, devToken, snNumCodes, isResultCallback, FenrofenUser.this);
    }

    /**
     * 设置航行模式上报频率
     *
     * @param frame    帧率
     * @param callback 回调
     */
    public void setAOVFrameRate(final int frame, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAOVFrameRate(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), frame, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // The cached frame rate changes only on success, so the cache keeps
                            // the last confirmed value.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setFullTimeFrameRate(frame);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        }
    }

    /**
     * 设置航行模式触发录像延迟
     *
     * @param delay    延迟
     * @param callback 回调
     */
    public void setAOVRecordDelay(final int delay, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAOVRecordDelay(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), delay, this, new IStringResultCallback() {

                        @Override
                        public void onSuccess(String success) {
                            // The stored delay is updated only after a confirmed write.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAovRecordDelay(delay);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        }
    }

    /**
     * 设置航行模式
     *
     * @param mode     工作模式
     * @param callback 回调
     */
    public void setAOVWorkMode(final int mode, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAOVWorkMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), mode, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // The stored mode is changed only after the device accepts it.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAovWorkMode(mode);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                    });
        }
    }

    /**
     * 异常声音检测开关
     *
     * @param soundInspection 异常声音的检测开关
     * @param callback        回调
     */
    public void setAbnormalNoiseInspection(final int soundInspection, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAbnormalNoiseInspection(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), soundInspection, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // Both paths update the stored flag only on success, so the cache
                            // follows the device.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAbnormalNoiseEnable(soundInspection);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        } else {
            // Non-iothub devices need a controller. Without one the caller gets code 101.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAbnormalNoiseInspection(soundInspection, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (null != getDeviceParamsOf(FenrofenUser.this)) {
                        getDeviceParamsOf(FenrofenUser.this).setAbnormalNoiseEnable(soundInspection);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * 设置售后时间
     *
     * @param afterSaleTime 售后时间
     * @param triggerId     触发ID
     * @param callback      回调
     */
    public void setAfterSale(String afterSaleTime, int triggerId, ISetDeviceParamsCallback callback) {
        // The value is wrapped as a one-key JSON object and sent through setDp with the caller's
        // triggerId.
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("70", afterSaleTime);
        setDp(triggerId, jsonObject.toString(), callback);
    }

    /**
     * ai检测报警开关
     * @param aiSwitch  开关json字符串
     * @param triggerId 触发ID
     * @param callback  回调
     */
    public void setAiSmartDetectSwitch(String aiSwitch, int triggerId, ISetDeviceParamsCallback callback) {
        // aiSwitch is placed in as a string value, not as nested JSON.
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("141", aiSwitch);
        setDp(triggerId, jsonObject.toString(), callback);
    }

    /**
     * Sets the alarm region. On success in either path, the stored roiInfo is replaced with this
     * same object.
     */
    public void setAlarmArea(RoiInfo areaInfo, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmArea(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), areaInfo, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                // The caller's object is stored as given, so later changes to it
                                // also show in the stored params.
                                getDeviceParamsOf(FenrofenUser.this).roiInfo = areaInfo;
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmArea(areaInfo, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (null != getDeviceParamsOf(FenrofenUser.this)) {
                        getDeviceParamsOf(FenrofenUser.this).roiInfo = areaInfo;
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * 设置报警间隔
     *
     * @param alarmFrequency 刷新频率
     * @param callback       回调
     */
    public void setAlarmFrequency(final int alarmFrequency, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmFrequency(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), alarmFrequency, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // The cached frequency is written only after the device confirms it.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAlarmFrequency(alarmFrequency);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmFrequency(alarmFrequency, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (null != getDeviceParamsOf(FenrofenUser.this)) {
                        getDeviceParamsOf(FenrofenUser.this).setAlarmFrequency(alarmFrequency);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * 设置报警周期
     *
     * @param plan     定时列表json字符串
     * @param callback 回调
     */
    public void setAlarmTimes(String plan, ISetDeviceParamsCallback callback) {
        // The plan string is stored as given after success. It is not parsed here.
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmPlanList(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), plan, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAlarmPlanList(plan);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        } else {
            // The controller path has the same code 101 guard as the other setters.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmPlanList(plan, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (null != getDeviceParamsOf(FenrofenUser.this)) {
                        getDeviceParamsOf(FenrofenUser.this).setAlarmPlanList(plan);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }



    /**
     * A null argument is ignored, so an earlier controller and its cameraInfo stay in place.
     * cameraInfo is captured once here; if the controller later returns a different CameraInfo,
     * this field does not follow it.
     */
    public void setController(FenrofenDeviceController controller) {
        if (controller != null) {
            this.controller = controller;
            cameraInfo = controller.getCameraInfo();
        }
    }

    /**
     * Every setter below follows the same pattern. Non-IoT devices go through the local
     * controller; IoT hub devices go through UserRequestManager, using the IoT type, thing name
     * and serial number from cameraInfo. The cached DeviceParams is updated only after the device
     * confirms, and only when it is present, so a failed call leaves the cache unchanged.
     */
    public void setAntiflicker(final int antiflicker, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            // Fails fast with code 101 instead of throwing, so the caller always gets exactly one
            // callback even when no controller has been set.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAntiflicker(antiflicker, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    // The cache is looked up again inside the callback rather than captured
                    // beforehand, so the update applies to whatever params object is current when
                    // the reply arrives.
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAntiflicker(antiflicker);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            // This path reads cameraInfo without a null check, so setController must already have
            // been called with a non-null controller.
            UserRequestManager.getInstance().setAntiflicker(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), antiflicker, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAntiflicker(antiflicker);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setCloudUploadEnable(final int cloudUploadEnable, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setCloudUploadEnable(cloudUploadEnable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setCloudUploadEnable(cloudUploadEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setCloudUploadEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), cloudUploadEnable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setCloudUploadEnable(cloudUploadEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setCryDetection(final int cryDetection, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setCryDetection(cryDetection, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        // The cache setter is named setCryDetEnable, while the public method is
                        // named setCryDetection.
                        getDeviceParamsOf(FenrofenUser.this).setCryDetEnable(cryDetection);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setCryDetEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), cryDetection, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setCryDetEnable(cryDetection);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setDayNightMode(final int dayNightMode, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setDayNightMode(dayNightMode, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setDayNightMode(dayNightMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setDayNightMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), dayNightMode, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setDayNightMode(dayNightMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setAovComplementaryDistance(final int aovComplementaryDistance, final ISetDeviceParamsCallback callback) {
        // This setting exists only on the IoT hub path. On other devices the method returns
        // without calling the callback at all, so callers must not wait for a reply there.
        if (isIothub()) {
            UserRequestManager.getInstance().setAovComplementaryDistance(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), aovComplementaryDistance, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAovComplementaryDistance(aovComplementaryDistance);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setDoublePir(final int pircomparison, final int pirsign, final int attrId, final ISetDeviceParamsCallback callback) {
        // Packs two PIR values into one integer under key "253"; for pircomparison 2 and pirsign 1
        // the value is 21. A pirsign of 10 or more would carry into the tens digit, so the two
        // values could no longer be told apart.
        BaseJSONObject json = new BaseJSONObject();
        // comparison in the tens digit, sign in the units digit
        int v = pircomparison * 10 + pirsign;
        json.put("253", v);
        setDp(attrId, json.toString(), callback);
    }

    public void setDoublePirStatus(final int doublePirStatus, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // Unlike the other local-controller paths, this one reads mDeviceParams directly
            // without a null check. The current PIR sensitivity is sent together with the new
            // status.
            controller.setDoublePirStatus(doublePirStatus, mDeviceParams.getPirDetSensitivity(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setDoublePirStatus(doublePirStatus);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setDoublePirStatus(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), doublePirStatus, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setDoublePirStatus(doublePirStatus);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFeedCall(final int callOpenEnable, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the callback is never invoked. On success nothing is
        // written to the cached params, so the cache is not updated for this setting.
        if (isIothub()) {
            UserRequestManager.getInstance().setFeedCall(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), callOpenEnable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFeedSoundEnable(final int feedSoundEnable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFeedSoundEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), feedSoundEnable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        // The feed sound value is stored in the cache through setPetTrowSound.
                        getDeviceParamsOf(FenrofenUser.this).setPetTrowSound(feedSoundEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightBrightness(final int brightness, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightBrightness(brightness, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    // The flight light values are cached in the nested flightParams object, so
                    // flightParams must be non-null whenever the params object is non-null.
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setBrightness(brightness);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightBrightness(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), brightness, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setBrightness(brightness);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightLightStatus(final int lightStatus, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightLightStatus(lightStatus, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLightStatus(lightStatus);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightLightStatus(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), lightStatus, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLightStatus(lightStatus);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightLinkLightingEnable(final int enable, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightLinkLightingEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkLightingEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightLinkLightingEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkLightingEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightLinkSirenEnable(final int isEnabled, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightLinkSirenEnable(isEnabled, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkSirenEnable(isEnabled);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightLinkSirenEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), isEnabled, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkSirenEnable(isEnabled);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightManualLightingDuration(final int duration, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightManualLightingDuration(duration, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setManualLightingDuration(duration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightManualLightingDuration(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), duration, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setManualLightingDuration(duration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightPirDuration(final int pirDuration, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightPirDuration(pirDuration, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setPirDuration(pirDuration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightPirDuration(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), pirDuration, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setPirDuration(pirDuration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setAovNightMode(final int aovNightMode, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the method returns without calling back.
        if (isIothub()) {
            UserRequestManager.getInstance().setAovNightMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), aovNightMode, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAovNightMode(aovNightMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }

    }

    /**
     * Reboot changes no stored parameter, so success is passed straight through without touching
     * the cache.
     */
    public void setDevicesReboot(final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.rebootDevice(new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().rebootDevice(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    /**
     * Always goes through UserRequestManager with only the serial number, whether or not the
     * device is on the IoT hub. For that reason there is no controller null check here.
     */
    public void setDataTransparentTransmission(final String data, final ISetDeviceParamsCallback callback) {
        // Logs the full payload at debug level.
        Logger.d(TAG, "--->setDataTransparentTransmission: " + data);
        UserRequestManager.getInstance().setDeviceStringConfig(cameraInfo.getSnNum(), data, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setDataTransparentTransmission(data);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onFailed(errorCode, msg);
            }
        });
    }

    public void setFeedTimes(final String feedPlanList, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the callback is never invoked. The plan list is passed on
        // and cached as the same string it arrived in.
        if (isIothub()) {
            Logger.d(TAG, "--->setFeedTimes: " + feedPlanList);
            UserRequestManager.getInstance().setFeedPlanList(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), feedPlanList, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setPetFeedPlanList(feedPlanList);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setBaseSound(final int baseSoundEnable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            // Sent through the generic setDeviceParam call; on success the cache is updated
            // through setBaseSound. IoT hub only, with no callback on other devices.
            UserRequestManager.getInstance().setDeviceParam(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), baseSoundEnable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setBaseSound(baseSoundEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setBellPhone(final String bIds, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the callback is never invoked. bIds is forwarded and
        // cached unchanged.
        if (isIothub()) {
            UserRequestManager.getInstance().setBellPhone(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), bIds, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setBellPhone(bIds);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setAntiJamming(final int antiJamming, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the callback is never invoked.
        if (isIothub()) {
            UserRequestManager.getInstance().setAntiJamming(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), antiJamming, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAntiJamming(antiJamming);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    ///////////////////////////////////////节点项单独方法////////////////////////////////////////////////////////////
    public void setDeviceLanguage(final int languageCode, final int attrId, final ISetDeviceParamsCallback callback) {
        // The methods from here on each build a one-key JSON object, keyed by a numeric data-point
        // id, and hand it to setDp with the caller's attrId. Key "256" carries the language code.
        BaseJSONObject json = new BaseJSONObject();
        json.put("256", languageCode);
        setDp(attrId, json.toString(), callback);
    }

    public void setDeviceName(final String deviceName, final int attrId, final ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // Key "72" carries the device name as a string.
        json.put("72", deviceName);
        setDp(attrId, json.toString(), callback);
    }

    public void setBLESwitch(final boolean isOn, final int attrId, final ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // Key "245" carries a JSON boolean, not the 0/1 integers used by the other setters.
        json.put("245", isOn);
        setDp(attrId, json.toString(), callback);
    }

    public void setDeploymentTime(final String startTime, final ISetDeviceParamsCallback callback) {
        // Delegates to the three-argument overload with a fixed first argument of 1.
        setDeploymentTime(1, startTime, callback);
    }




    /**
     * 设置飞行PIR使能
     */
    @Deprecated
    public void setFlightPirEnable(int value, final ISetDeviceParamsCallback callback) {
        // On the IoT route, cameraInfo must be non-null because its getters are called without a
        // check.
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightPirEnable(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    value,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // The cache may be absent, in which case the local update is skipped
                            // and success is still reported. The same applies to every setter
                            // below.
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                // Only the PIR flag inside flightParams is updated. Other flight
                                // fields keep their cached values.
                                getDeviceParamsOf(FenrofenUser.this).flightParams.setPirEnable(value);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            // Without a controller, the failure goes back to the caller with code 101 and no
            // request is made. The same rule applies in every setter below.
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The value is captured by the callback and cached only once the controller confirms.
            controller.setFlightPirEnable(value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setPirEnable(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 设置飞行定时
     *
     * @param start    开始时间
     * @param end      结束时间
     */
    public void setFlightSchedule(int value, String start, String end, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setFlightSchedule(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            value,
                            start,
                            end,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    // All three schedule fields are written together, so the cache
                                    // never mixes an old range with a new enable flag.
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        // The value parameter is stored as the schedule enable
                                        // state.
                                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleEnable(value);
                                        // The start and end strings are stored as given, without
                                        // parsing or validation.
                                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleFrom(start);
                                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleTo(end);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The same three values go to the controller, and the cache is updated only after it
            // confirms.
            controller.setFlightSchedule(value, start, end, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleEnable(value);
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleFrom(start);
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleTo(end);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }


    /**
     * 飞行 声光报警开启
     */
    public void setFlightSirenEnable(int value, ISetDeviceParamsCallback callback) {
        // Neither route touches the cached DeviceParams. After success, the siren state in the
        // cache stays whatever it was before.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setFlightSirenEnable(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            value,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    callback.onSuccess();
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightSirenEnable(value, new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * 声光报警开关
     */
    public void setFloodCameraVoiceLightAlarmEnable(int value, ISetDeviceParamsCallback callback) {
        // The request method names differ between the routes, but both end up in the cache's
        // sound-light enable field.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setFloodCameraVoiceLightAlarmEnable(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            value,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        // This is the same cache field that the controller route
                                        // updates via setSoundLightEnable.
                                        getDeviceParamsOf(FenrofenUser.this).setSoundLightEnable(value);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller exposes this setting as setSoundLightEnable rather than under the
            // flood-camera name.
            controller.setSoundLightEnable(value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setSoundLightEnable(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * This sets the sound-light alarm type. Both routes store the type in the cache's sound-light
     * type field.
     */
    public void setFloodCameraVoiceLightAlarmType(int type, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setFloodCameraVoiceLightAlarmType(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            type,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setSoundLightType(type);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller names this setSoundLightType.
            controller.setSoundLightType(type, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setSoundLightType(type);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 格式化SD卡
     */
    public void setFormatSdCard(int value, int tag, ISetDeviceParamsCallback callback) {
        // Builds a single-entry data-point payload keyed by the string form of 806. For example,
        // value 1 gives {"806":1}, which is handed to setDp together with the caller's tag.
        BaseJSONObject json = new BaseJSONObject();
        int dp = 806;
        json.put(dp + "", value);
        String data = json.toString();
        setDp(tag, data, callback);
    }

    //设置帧率
    public void setFrameRate(final int value, ISetDeviceParamsCallback callback) {
        // The frame rate is cached only after the request succeeds.
        if (isIothub()) {
            UserRequestManager.getInstance().setFrameRate(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    value,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setFrameRate(value);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        }
    }

    /**
     * 夜视全彩接口
     */
    public void setFullColorMode(final int value, final ISetDeviceParamsCallback callback) {
        // The full-colour night mode value is sent as given and cached on success.
        if (isIothub()) {
            UserRequestManager.getInstance().setFullColorMode(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    value,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setFullColorMode(value);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFullColorMode(value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setFullColorMode(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * This sets the human detection flag. Over the IoT route the flag is sent alone.
     */
    public void setHumanDetection(int setValue, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanDetEnable(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    setValue,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setHumanDetEnable(setValue);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // Here the controller call sets human detection and the frame overlay together. The
            // frame value comes from mDeviceParams as currently cached, so it must be non-null at
            // this point even though the success path null-checks getDeviceParamsOf. Only the
            // detection flag is written back to the cache afterwards.
            controller.setHumanDetAndFrameEnable(setValue, mDeviceParams.getHumanFrameEnable(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanDetEnable(setValue);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 设置白天的人形侦测开关
     */
    public void setHumanDetectionDay(int setValue, ISetDeviceParamsCallback callback) {
        // The daytime human detection flag is stored separately from the night flag and the
        // overall detection flag.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setHumanDetDay(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            setValue,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setHumanDetDayEnable(setValue);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanDetDay(setValue, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanDetDayEnable(setValue);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 设置晚上的人形侦测开关
     */
    public void setHumanDetectionNight(int setValue, ISetDeviceParamsCallback callback) {
        // The night-time human detection flag is stored separately from the day flag.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setHumanDetNight(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            setValue,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setHumanDetNightEnable(setValue);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanDetNight(setValue, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanDetNightEnable(setValue);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 设置人形侦测的灵敏度
     *
     * @param setValue 要设置的人形侦测的灵敏度数值
     */
    public void setHumanDetectionSensitivity(final int setValue, ISetDeviceParamsCallback callback) {
        // The sensitivity is sent as given and cached as the human detection level.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setHumanDetectionSensitivity(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            setValue,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setHumanDetLevel(setValue);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        }
    }

    /**
     * This sets the human frame overlay flag. Over the IoT route the flag is sent alone.
     */
    public void setHumanFrame(int setValue, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanFrameEnable(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    setValue,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setHumanFrameEnable(setValue);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // This mirrors setHumanDetection: the combined call resends the cached detection flag
            // from mDeviceParams alongside the new frame value. mDeviceParams must therefore be
            // non-null here. Only the frame flag is written back to the cache on success.
            controller.setHumanDetAndFrameEnable(mDeviceParams.getHumanDetEnable(), setValue, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanFrameEnable(setValue);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    public void setHumanTrack(int value, ISetDeviceParamsCallback callback) {
        // This is the only setter that checks cameraInfo before use. It reports the same code 101
        // that the setters use for a missing controller, so callers cannot tell the two cases
        // apart by code alone.
        if (cameraInfo == null) {
            callback.onFailed(101, "CameraInfo is null");
            return;
        }

        // cameraInfo was checked above, so the getters used here are reached only when it is
        // present.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setHumanTrackEnable(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            value,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setHumanTrackEnable(value);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanTrackEnable(value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanTrackEnable(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    public void setInfraredLight(int status, int tag, ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // This writes the same data-point key, "238", as setIrLed, so the two methods send
        // identical payloads. For example, status 0 gives {"238":0}.
        json.put("238", status);
        String data = json.toString();
        setDp(tag, data, callback);
    }

    public void setIrLed(int status, int tag, ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // This is the same payload as setInfraredLight: key "238" carrying the raw status int.
        json.put("238", status);
        String data = json.toString();
        setDp(tag, data, callback);
    }

    public void setKeyVoiceSwitch(boolean isOn, int tag, ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // The value is put as a boolean, not as 1/0, so the payload is {"244":true} or
        // {"244":false}. Any change to the value type alters what the device receives.
        json.put("244", isOn);
        String data = json.toString();
        setDp(tag, data, callback);
    }

    /**
     * The LED status is sent as given and cached as the LED enable value.
     */
    public void setLED(final int status, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setLedEnable(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            status,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setLedEnable(status);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setLedEnable(status, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setLedEnable(status);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }


    /**
     * 批量设置飞行机日程表
     */
    public void setLightingTimes(final String result, ISetDeviceParamsCallback callback) {
        // The schedule list is sent as a single string and cached as-is in flightParams, replacing
        // the whole previous multi-schedule.
        if (isIothub()) {
            UserRequestManager.getInstance().setLightingPlanList(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    result,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                // The cache holds the same raw string that was sent, so its format
                                // matches the request payload.
                                getDeviceParamsOf(FenrofenUser.this).flightParams.setMultiSchedule(result);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller route takes the same raw string.
            controller.setLightingPlanList(result, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setMultiSchedule(result);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * This goes through the generic IoT setting request, and the result is cached as the AOV work
     * mode.
     */
    public void setLocatorWorkMode(final int status, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setIotSettingValue(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            status,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        // The cache field is the AOV work mode, not a
                                        // locator-specific field.
                                        getDeviceParamsOf(FenrofenUser.this).setAovWorkMode(status);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        }
    }

    /**
     * The threshold value is cached only once the request succeeds.
     */
    public void setLowThresholdNum(final int value, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setLowThresholdNum(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    value,
                    this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setLowThresholdNum(value);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        }
    }

    /**
     * 开启/关闭机械铃
     */
    public void setMechanicalChimeEnable(String snNum, int value, Object tag, IStringResultCallback callback) {
        // Unlike the other setters, this one takes the serial number from the caller rather than
        // from cameraInfo. It still reads the IoT type and thing name from cameraInfo, so
        // cameraInfo must be non-null. The caller's callback and tag are passed straight through,
        // and no cached parameter is changed.
        UserRequestManager.getInstance().setMechanicalChimeEnable(cameraInfo.getIotType(),
                cameraInfo.getAwsThingName(),
                snNum,
                value,
                tag,
                callback);
    }

    public void setMicSwitch(final boolean action, final int type, ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // The boolean is mapped to an int before sending: true gives {"207":1} and false gives
        // {"207":0}. The type argument is passed to setDp as its tag.
        json.put("207", action ? 1 : 0);
        String data = json.toString();
        setDp(type, data, callback);
    }

    /**
     * The microphone status is cached after either route reports success.
     */
    public void setMicroPhone(final int status,
                              ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMicroPhone(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    status, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setMicrophone(status);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMicrophone(status, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setMicrophone(status);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }


public void setMirror(int mirror, ISetDeviceParamsCallback callback) {
    // Iothub devices are addressed through UserRequestManager, using the IoT type, the thing name
    // and the serial number. All other devices go through the local controller.
    if (isIothub()) {
        UserRequestManager.getInstance().setRotateEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), mirror, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                // getDeviceParamsOf may return null when no parameters are cached. In that case
                // the request still succeeds, but nothing is written locally.
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMirrorEnable(mirror);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        // Without a controller the non-iothub path cannot send anything. The caller gets error
        // code 101 at once instead of waiting for a reply that never comes.
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setMirror(mirror, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMirrorEnable(mirror);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 监控时间段（dp 键 241）
 */
public void setMonitorTime(String value, int dp, ISetDeviceParamsCallback callback) {
    // The JSON key is the data point code itself, so this sends {"241": value}. The separate dp
    // argument is passed on to setDp unchanged.
    BaseJSONObject json = new BaseJSONObject();
    json.put("241", value);
    setDp(dp, json.toString(), callback);
}

/**
 * 监控时间开关（dp 键 240）
 */
public void setMonitorTimeSwitch(boolean value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // This data point expects 1 or 0 rather than a JSON boolean. For example, true is sent as
    // {"240":1}.
    json.put("240", value ? 1 : 0);
    setDp(dp, json.toString(), callback);
}

/**
 * 移动侦测 设置
 *
 * @param enableDataPoint 开关
 * @param levelDataPoint  灵敏度
 */
public void setMotionDetection(int enableDataPoint, int levelDataPoint, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        // Enable and sensitivity travel in one request, so both cached fields change together or
        // not at all.
        UserRequestManager.getInstance().setMotionDetection(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, levelDataPoint, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMotionDetEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setMotionDetSensitivity(levelDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        controller.setMotionDetection(enableDataPoint, levelDataPoint, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMotionDetEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setMotionDetSensitivity(levelDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 循环播放（仅 iothub 设备）
 */
public void setMusicCyclical(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setMusicCyclical(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMusicCyclical(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * Method comment. The iothub path parses value as an integer, so a null or non-numeric string
 * throws NumberFormatException before any request is made. The controller path passes the string
 * through unchanged.
 */
public void setMusicPlayMode(String value, IControlMusicCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setMusicPlayMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), Integer.valueOf(value), this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The iothub reply data is discarded and the caller always receives an
                        // empty string.
                        callback.onSuccess("");
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        // The caller's callback is handed straight to the controller. The cached DeviceParams are
        // not touched on either path of this method.
        controller.setMusicPlayMode(value, callback);
    }
}

/**
 * 音乐时长（仅 iothub 设备）
 */
public void setMusicTime(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setMusicTime(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMusicTime(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * Method comment. The volume is sent but never stored in the cached DeviceParams, so a later read
 * of the cache will not reflect it.
 */
public void setMusicVolume(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setMusicVolume(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setMusicVolume(value, callback);
    }
}

/**
 * OSD 开关
 */
public void setOSDEnable(boolean closeOn, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Unlike the monitor time switch, this key is sent as a JSON boolean, for example
    // {"190":true}, not as 1 or 0.
    json.put("190", closeOn);
    setDp(dp, json.toString(), callback);
}

public void setOSDStyle(int value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as a plain integer, for example style 2 becomes {"162":2}.
    json.put("162", value);
    setDp(dp, json.toString(), callback);
}

/**
 * onvif
 */
public void setOnvif(int enableDataPoint, String password, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setOnvif(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, password, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    // The ONVIF password is cached together with its enable flag once the request
                    // succeeds.
                    getDeviceParamsOf(FenrofenUser.this).setOnvifEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setOnvifPwd(password);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setOnvif(enableDataPoint, password, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setOnvifEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setOnvifPwd(password);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

public void setPetAlarmEnable(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPetAlarmEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPetAlarmEnable(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setPetAlarmEnable(value, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkSirenEnable(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}


/**
 * 宠物（狗）警报开关（仅 iothub 设备）
 */
public void setPetDogAlarmEnable(int num, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPetDogAlarmEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), num, this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            getDeviceParamsOf(FenrofenUser.this).setPetDogAlarm(num);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }
}

/**
 * 图像翻转开关
 */
public void setPictureReversalSwitch(boolean closeOn, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // This switch uses the 1/0 form, for example closeOn true becomes {"102":1}.
    json.put("102", closeOn ? 1 : 0);
    setDp(dp, json.toString(), callback);
}

/**
 * 人体感应 开关和灵敏度
 *
 * @param enableDataPoint 开关
 * @param levelDataPoint  灵敏度
 */
public void setPirDetection(int enableDataPoint, int levelDataPoint, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPirDetection(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, levelDataPoint, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setPirDetSensitivity(levelDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        controller.setPirDetection(enableDataPoint, levelDataPoint, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setPirDetSensitivity(levelDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 人体感应开关
 *
 * @param enableDataPoint 开关
 */
public void setPirDetectionEnable(int enableDataPoint, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPirDetEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        // Multi-level PIR devices have a separate enable command. Older devices only accept enable
        // and sensitivity together.
        if (FenrofenDeviceUtil.isSupportMultiLevelPir(cameraInfo)) {
            controller.setPirDetectionEnable(enableDataPoint, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        } else {
            // Because only the combined command is available here, the currently cached
            // sensitivity is sent back unchanged along with the new enable value. This depends on
            // mDeviceParams already being loaded.
            controller.setPirDetection(enableDataPoint, mDeviceParams.getPirDetSensitivity(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }
}

/**
 * 人体感应灵敏度
 */
public void setPirDetectionSensitivity(int level, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPirDetSensitivity(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), level, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPirDetSensitivity(level);
                    // On iothub both the sensitivity field and the level field are updated, so
                    // either one reads the new value afterwards.
                    getDeviceParamsOf(FenrofenUser.this).setPirDetLevel(level);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        if (FenrofenDeviceUtil.isSupportMultiLevelPir(cameraInfo)) {
            controller.setPirDetectionSensitivity(level, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        // The multi-level path writes only the level field. Code reading the
                        // sensitivity field will not see this change.
                        getDeviceParamsOf(FenrofenUser.this).setPirDetLevel(level);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        } else {
            // The combined command needs an enable state alongside the new level. Double-PIR
            // devices take it from the double PIR status, and all others take it from the single
            // PIR enable flag, both read from the cache.
            int pirStatus = FenrofenDeviceUtil.isSupportDoublePir(cameraInfo) ? mDeviceParams.getDoublePirStatus() : mDeviceParams.getPirDetEnable();
            controller.setPirDetection(pirStatus, level, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        // The single-level path writes only the sensitivity field, which mirrors
                        // the multi-level branch above.
                        getDeviceParamsOf(FenrofenUser.this).setPirDetSensitivity(level);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }
}

/**
 * 人体感应间隔
 */
public void setPirTriggerInterval(int value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    json.put("242", value);
    setDp(dp, json.toString(), callback);
}

/**
 * 设置回放录像类型和时长
 *
 * @param type     回放录像类型
 * @param duration 回放录像时长
 */
public void setPlaybackRecordVideo(int type, int duration, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        // Record type and duration are sent in one request and cached together on success.
        UserRequestManager.getInstance().setPlaybackRecordVideo(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), type, duration, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordType(type);
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordDuration(duration);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        controller.setPlaybackRecordVideo(type, duration, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordType(type);
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordDuration(duration);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 开机语音开关 284
 */
public void setPowerOnVoiceEnable(boolean enable, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as a JSON boolean, for example {"284":false}.
    json.put("284", enable);
    setDp(dp, json.toString(), callback);
}

/**
 * 开机音量 285
 */
public void setPowerOnVolume(int power, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as an integer volume value under key 285.
    json.put("285", power);
    setDp(dp, json.toString(), callback);
}

/**
 * 开机密码 255
 */
public void setPowerUpPassword(String password, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // The password string is placed into the JSON as is under key 255.
    json.put("255", password);
    setDp(dp, json.toString(), callback);
}

/**
 * 开机密码 开关  254
 */
public void setPowerUpPasswordEnable(boolean closeOn, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as a JSON boolean under key 254.
    json.put("254", closeOn);
    setDp(dp, json.toString(), callback);
}

/**
 * 设置预览用户账号（仅 iothub 设备）
 */
public void setPreviewUserAccount(final CameraInfo cameraInfo, final ISetDeviceParamsCallback callback) {
    // The request is made only when all four conditions hold: the given camera is non-null, its
    // uif is positive, user info is available and the device is on iothub. Otherwise no request is
    // sent and the callback is not invoked. The identifiers come from the cameraInfo parameter,
    // which shadows the field.
    if (cameraInfo != null && cameraInfo.getUif() > 0 && getUserInfo() != null && isIothub()) {
        UserRequestManager.getInstance().setPreviewUserAccount(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), getUserInfo().getUserAccount(), this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 云台转动角度
 */
public void setPtzAngle(final String angle, final ISetDeviceParamsCallback callback) {
    Logger.d(TAG, "--->setPtzAngle: " + angle);
    // This method has no iothub or controller branch. It always goes through UserRequestManager
    // using only the serial number, and it updates no cached parameters.
    UserRequestManager.getInstance().setPtzAngle(this.cameraInfo.getSnNum(), angle, new IStringResultCallback() {
        @Override
        public void onSuccess(String data) {
            callback.onSuccess();
        }

        @Override
        public void onError(int errorCode, String error) {
            callback.onFailed(errorCode, error);
        }
    });
}

public void setRae(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        // On iothub this value is sent through the speaker request. The cache field it updates on
        // success is rec_audio_en.
        UserRequestManager.getInstance().setSpeaker(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            getDeviceParamsOf(FenrofenUser.this).setRec_audio_en(value);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setRae(value, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setRec_audio_en(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 录制时长
 */
public void setRecordDuration(int value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as an integer under key 250, for example {"250":30}.
    json.put("250", value);
    setDp(dp, json.toString(), callback);
}

/**
 * 录像质量
 */
public void setRecordResolution(int value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as an integer under key 249.
    json.put("249", value);
    setDp(dp, json.toString(), callback);
}

/**
 * 录音开关
 */
public void setRecordVoiceSwitch(boolean closeOn, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // The voice recording switch uses the 1/0 form under key 211.
    json.put("211", closeOn ? 1 : 0);
    setDp(dp, json.toString(), callback);
}

/**
 * Method comment. The relay flag follows the same send-then-cache order on both the iothub and the
 * controller paths.
 */
public void setRelayEnable(int enableDataPoint, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setRelayEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setRelayEnable(enableDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        controller.setRelayEnable(enableDataPoint, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setRelayEnable(enableDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}




    /**
     * Routes the relay change either through the IoT request manager, addressed by IoT type, thing
     * name and serial number from cameraInfo, or through the local controller. The callback is
     * adapted in both cases so the caller sees one interface.
     */
    public void setRelayStatus(int status, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setRelayStatus(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), status, this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String rsp) {
                            callback.onSuccess();
                        }
                    });
        } else {
            // Without a controller the non-hub path cannot send anything, so failure code 101 is
            // reported at once instead of throwing.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setRelayStatus(status, new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Set relay status in call scene
     */
    public void setRelayStatusInCall(int status, final ISetDeviceParamsCallback callback) {
        // When bellController is non-null and its camera is on the IoT hub path, nothing is sent
        // and the callback is never invoked, so a caller waiting on it gets no answer.
        if (bellController == null || !isIothub(bellController.getCameraInfo())) {
            if (bellController == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            bellController.setRelayStatus(status, new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Set remove protect card alarm switch
     */
    public void setRemoveProtectAlert(final int enable, final ISetDeviceParamsCallback callback) {
        if ( isIothub( ) ) {
            UserRequestManager.getInstance().setRemoveProtectAlertEnable( cameraInfo.getIotType( ), cameraInfo.getAwsThingName( ), cameraInfo.getSnNum( ), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    // The cached params may not be loaded yet. In that case the cache update is
                    // skipped but success is still reported.
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setRemoveProtectEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setRemoveProtectAlert(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setRemoveProtectEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * 恢复出厂设置
     * @param enable 是否恢复
     */
    public void setRestoreFactory(boolean enable, int channelId, final ISetDeviceParamsCallback callback) {
        BaseJSONObject obj = new BaseJSONObject();
        obj.put("251", enable);
        setDp(channelId, obj.toString(), callback);
    }

    /**
     * Passes the snNum supplied by the caller, but the IoT type and thing name still come from
     * this instance's cameraInfo.
     */
    public void setSdRecordType( String snNum, int recordType, Object o, IStringResultCallback callback ) {
        UserRequestManager.getInstance().setSdRecordType( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), snNum, recordType, o, callback );
    }

    /**
     * Set sd video recording switch
     */
    public void setSdRecordVideoEnable( final int enable, final ISetDeviceParamsCallback callback ) {
        if( isIothub( ) ) {
            UserRequestManager.getInstance( ).setSdRecordVideoEnable( cameraInfo.getIotType( ), cameraInfo.getAwsThingName( ), cameraInfo.getSnNum( ), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSdRecordEnable( enable );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int code, String error ) {
                    callback.onFailed( code, error );
                }
            } );
        } else {
            if( controller == null ) {
                callback.onFailed( 101, "FenrofenDeviceController is null" );
                return;
            }
            controller.setSdRecordVideoEnable( enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess( ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSdRecordEnable( enable );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onFailed( int code, String error ) {
                    callback.onFailed( code, error );
                }
            } );
        }
    }

    /**
     * Each of these shot setters sends a one-entry data-point object keyed by a numeric id string
     * to channel id.
     */
    public void setShotNum( int num, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "248", num );
        setDp( id, obj.toString(), callback );
    }

    public void setShotResolution( int r, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "247", r );
        setDp( id, obj.toString(), callback );
    }

    public void setShotType( int s, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "246", s );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Unlike the other setters, this one always uses setDeviceIntConfig keyed only by serial
     * number, with no IoT hub or controller branch. It is logged for tracing.
     */
    public void setSingleCtrlSleep( final int s, final ISetDeviceParamsCallback callback ){
        Logger.d( TAG,"--->setSingleCtrlSleep: "+s );
        UserRequestManager.getInstance( ).setDeviceIntConfig( cameraInfo.getSnNum( ), s, new IStringResultCallback( ){
            @Override
            public void onSuccess( String rsp ){
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setSingleCtrlSleep( s );
                }
                callback.onSuccess( );
            }

            @Override
            public void onError( int code, String error ){
                callback.onFailed( code, error );
            }
        } );
    }

    /**
     * Forwards the sleep mode straight to the request manager with the caller's snNum and result
     * callback, so no cached params are updated here.
     */
    public void setSleepMode( String snNum, int m, Object o, IStringResultCallback callback) {
        UserRequestManager.getInstance().setSleepMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), snNum, m, o, callback);
    }

    /**
     * On success both paths store the same time string in the cached params, so the cache holds
     * exactly what was sent.
     */
    public void setSleepModeTimes(final String time, final ISetDeviceParamsCallback callback ) {
        if( isIothub() ) {
            UserRequestManager.getInstance().setSleepTimeList( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), time, this, new IStringResultCallback() {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSleepTimeList( time );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed(errorCode, error);
                }
            });
        } else {
            if( controller == null ) {
                callback.onFailed( 101, "FenrofenDeviceController is null" );
                return;
            }
            controller.setSleepModeTimes( time, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess( ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSleepTimeList( time );
                    }

                    callback.onSuccess( );
                }

                @Override
                public void onFailed( int code, String error ) {
                    callback.onFailed( code, error );
                }
            } );
        }
    }

    /**
     * These single-argument overloads fix the first argument to 1 and delegate to the fuller
     * overloads.
     */
    public void setSmartDetectionEnable(final int enable, final ISetDeviceParamsCallback callback) {
        setSmartDetectionEnable(1, enable, callback);
    }

    public void setSmartDetectionFrameEnable(final int enable, final ISetDeviceParamsCallback callback) {
        setSmartDetectionFrameEnable(1, enable, callback);
    }

    public void setSmartDetectionModelEnable(AiModel model, final int enable, final ISetDeviceParamsCallback callback) {
        setSmartDetectionModelEnable(1, model, enable, callback);
    }

    public void setSmartDetectionSensitivity(final int sens, final ISetDeviceParamsCallback callback) {
        setSmartDetectionSensitivity(1, sens, callback);
    }

    public void setSmartPolygonRoi(String roi, final ISetDeviceParamsCallback callback) {
        setSmartPolygonRoi(1, roi, callback);
    }

    public void setSoundDate( int dateTrigger, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "259", dateTrigger );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Enable and sensitivity are written together and cached together, so the cache never ends up
     * with only one of the pair.
     */
    public void setSoundDetection(final int enable, final int value, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundDetection( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, value, this, new IStringResultCallback() {
                @Override
                public void onSuccess( String rsp ) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setSoundDetEnable( enable );
                        getDeviceParamsOf(FenrofenUser.this).setSoundDetSensitivity( value );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError( int code, String error ) {
                    callback.onFailed( code, error );
                }
            });
        } else {
            if( controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSoundDetection( enable, value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSoundDetEnable(enable);
                        getDeviceParamsOf(FenrofenUser.this ).setSoundDetSensitivity(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * Only the IoT hub path is handled here; for other devices the method returns without sending
     * anything and without calling the callback.
     */
    public void setSoundLightAlarmTimes(final String time, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundLightAlarmPlanList(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), time, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null) {
                        getDeviceParamsOf(FenrofenUser.this).setSoundLightAlarmPlanList(time);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices no request is made and the callback is
     * never called.
     */
    public void setSoundLightSelectSong(final int select, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundLightSelectSong(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), select, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null) {
                        getDeviceParamsOf(FenrofenUser.this).setLightSoundSelectSong(select);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * The boolean is encoded as 1 or 0 because the data point carries an integer, for example true
     * becomes {"258":1}.
     */
    public void setSoundSwitch( boolean b, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "258", b ? 1 : 0 );
        setDp( id, obj.toString(), callback );
    }

    /**
     * This is the only setter here that checks cameraInfo first and reports code 102. The other
     * setters dereference cameraInfo on the hub path with no such guard.
     */
    public void setSpeakVolume(final int volume, final ISetDeviceParamsCallback callback) {
        if (cameraInfo == null) {
            callback.onFailed(102, "CameraInfo is null");
            return;
        }
        // The IoT check runs only after the cameraInfo check, so cameraInfo is known non-null when
        // its fields are read.
        if (isIothub()) {
            UserRequestManager.getInstance( ).setSpeakVolume( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), volume, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSpeakVolume( volume );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError(int errorCode, String error ) {
                    callback.onFailed(errorCode, error);
                }
            } );
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSpeakVolume(volume, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ){
                        getDeviceParamsOf(FenrofenUser.this ).setSpeakVolume(volume);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * The hub path calls setSpeaker2, while the controller path calls setSpeaker. Both store the
     * same value in the cache.
     */
    public void setSpeaker(final int speaker, final ISetDeviceParamsCallback callback ){
        if ( isIothub() ) {
            UserRequestManager.getInstance( ).setSpeaker2( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), speaker, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSpeaker( speaker );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        } else {
            if( controller == null ) {
                callback.onFailed( 101, "FenrofenDeviceController is null" );
                return;
            }
            controller.setSpeaker( speaker, new ISetDeviceParamsCallback( ) {
                @Override
                public void onSuccess( ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setSpeaker( speaker );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onFailed( int code, String error ) {
                    callback.onFailed( code, error );
                }
            } );
        }
    }

    /**
     * 同步时间
     */
    public void setSyncTime( String time, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "802", time );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Only the IoT hub path sends the plan; otherwise the callback is never invoked.
     */
    public void setTeasePlan(final String teasePlan, final ISetDeviceParamsCallback callback) {
        if ( isIothub() ) {
            Logger.d( TAG, "--->setTeasePlan: " + teasePlan );
            UserRequestManager.getInstance( ).setTeasePlan( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), teasePlan, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null) {
                        getDeviceParamsOf(FenrofenUser.this ).setTeasePlan( teasePlan );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        }
    }

    /**
     * set time format switch
     */
    public void setTimeFormatSwitch(String snNum, final boolean b ,final ISetDeviceParamsCallback callback) {
        if( isIothub() ) {
            UserRequestManager.getInstance( ).setIotProperty( cameraInfo.getIotType( ), cameraInfo.getAwsThingName( ), snNum, "162", b ? 1 : 0, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null) {
                        getDeviceParamsOf(FenrofenUser.this ).setTimeFormatEnable( b ? 1 : 0 );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        } else {
            if( controller == null ) {
                callback.onFailed( 101, "FenrofenDeviceController is null" );
                return;
            }
            controller.setTimeFormatEnable( b ? 1 : 0, new ISetDeviceParamsCallback( ) {
                @Override
                public void onSuccess( ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null ) {
                        getDeviceParamsOf(FenrofenUser.this ).setTimeFormatEnable( b ? 1 : 0 );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onFailed( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        }
    }

    /**
     * 时区
     */
    public void setTimeZone( int timeZoneSecond, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "54", timeZoneSecond );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never called.
     */
    public void setTimedPatrol(final String time, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setTimedPatrol(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), time, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setPatrolTimeList( time );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices nothing is sent and the callback stays
     * silent.
     */
    public void setTiming( final String sd, final String ed, final ISetDeviceParamsCallback callback ) {
        if ( isIothub() ) {
            UserRequestManager.getInstance( ).setTimeRange( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), sd, ed, this, new IStringResultCallback( ){
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null) {
                        TimingModeTimeInfo timingModeTimeInfo = new TimingModeTimeInfo( sd, ed );
                        getDeviceParamsOf(FenrofenUser.this ).setTimingModeTimeInfo( timingModeTimeInfo );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never invoked.
     */
    public void setTimingRecordTimes(final String time, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setDeviceInfoText(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), time, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setTimingRecord( time );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    public void setTimingShot( int timingShot, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "239", timingShot );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Sends true as 1 and false as 0, for example {"252":1}.
     */
    public void setTimingShotSwitch( boolean b, int id, final ISetDeviceParamsCallback callback ) {
        BaseJSONObject obj = new BaseJSONObject( );
        obj.put( "252", b ? 1 : 0 );
        setDp( id, obj.toString(), callback );
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never invoked.
     */
    public void setUpdate(final int enable, final ISetDeviceParamsCallback callback) {
        if ( isIothub() ) {
            UserRequestManager.getInstance( ).setUpdate( cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback( ) {
                @Override
                public void onSuccess( String rsp ) {
                    if( getDeviceParamsOf(FenrofenUser.this )!=null) {
                        getDeviceParamsOf(FenrofenUser.this ).setAuto_update( enable );
                    }
                    callback.onSuccess( );
                }

                @Override
                public void onError( int errorCode, String error ) {
                    callback.onFailed( errorCode, error );
                }
            } );
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never invoked.
     */
    public void setVidePwd(final String pwd, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setVideoPwd(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), pwd, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    // A successful password set also marks the cached params as having a video
                    // password, using flag 1.
                    if(getDeviceParamsOf(FenrofenUser.this)!=null) {
                        getDeviceParamsOf(FenrofenUser.this).setVideoPwd(pwd);
                        getDeviceParamsOf(FenrofenUser.this).setIsVideoSetPwd(1);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * Only the IoT hub path is handled; for other devices the callback is never invoked.
     */
    public void setVidePwdSwitch(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setVideoPwdSwitch(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        // The switch call clears the cached password flag to 0 but leaves the
                        // stored password string untouched.
                        getDeviceParamsOf(FenrofenUser.this).setIsVideoSetPwd(0 );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * The cached field is the H.265 flag, so enable here means the H.265 encoding choice on both
     * paths.
     */
    public void setVideoEncoding(final int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setH265Enable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String rsp) {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setH265Enable( enable );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setVideoEncoding(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if(getDeviceParamsOf(FenrofenUser.this)!=null){
                        getDeviceParamsOf(FenrofenUser.this).setH265Enable( enable );
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }






    /**
     * Works only on the IoT hub path. Otherwise it returns without calling the callback at all, so
     * callers must not wait on it.
     */
    public void setWatchPosition(final WatchPosition watchPosition, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) return;
        UserRequestManager.getInstance().setWatchPosition(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), watchPosition, this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        // The cached watch slot changes only after the server confirms the change.
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            getDeviceParamsOf(FenrofenUser.this).setWatchSlot(watchPosition);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }

    /**
     * Same IoT-hub-only rule as setWatchPosition. On other devices the callback is never invoked.
     */
    public void setWatermarkSwitch(final int enable, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) return;
        UserRequestManager.getInstance().setWatermarkSwitch(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            // The watermark flag is stored in the cache through the logo-switch
                            // setter.
                            getDeviceParamsOf(FenrofenUser.this).setLogoSwitch(enable);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }

    /**
     * Sends the value under key "243" as a data-point JSON through setDp, with the given protocol.
     */
    public void setWifiAccountAndPassword(String wifiAccount, int protocol, ISetDeviceParamsCallback callback) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("243", wifiAccount);
        setDp(protocol, jsonObject.toString(), callback);
    }

    /**
     * Sends the value under key "257" through setDp with the given protocol.
     */
    public void setWifiDuration(int value, int protocol, ISetDeviceParamsCallback callback) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("257", value);
        setDp(protocol, jsonObject.toString(), callback);
    }

    /**
     * Forwards the raw string result and the caller's tag without updating any cached state.
     */
    public void setWirelessChimeEnable(String wirelessChimeId, int enable, Object tag, IStringResultCallback callback) {
        UserRequestManager.getInstance().setWirelessChimeEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                wirelessChimeId, enable, tag, callback);
    }

    /**
     * Both paths update the cached song only on success. The IoT hub path uses the server, and the
     * other path needs a local controller.
     */
    public void setWirelessChimeSong(final String song, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeSelectSong(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), song, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String t) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setWirelessChimeSelectSong(song);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }
                    });
        } else {
            // A missing controller is reported as error 101 instead of being dropped.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWirelessChimeSong(song, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWirelessChimeSelectSong(song);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }

    /**
     * Same two-path shape as setWirelessChimeSong. The cached volume follows the device only on
     * confirmed success.
     */
    public void setWirelessChimeVolume(final int volume, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeVolume(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), volume, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String t) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setWirelessChimeVolume(volume);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWirelessChimeVolume(volume, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWirelessChimeVolume(volume);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }

    /**
     * The work mode is cached only after either path confirms the change. A missing controller
     * yields error 101.
     */
    public void setWorkMode(final int mode, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWorkMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), mode, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String t) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setWorkMode(mode);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWorkMode(mode, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWorkMode(mode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }

    public void shareDevice(String shareUserAccount, String SnNum, IResultCallback callback) {
        // The account is lower-cased before sharing, so matching on the server is case-insensitive
        // from this side. A null account throws here.
        UserRequestManager.getInstance().shareDevice(this, shareUserAccount.toLowerCase(), SnNum, callback);
    }

    public void startDeviceUpgrade(String ospUrl, String ospVersion, String extUrl, String upgradeType,
                                   IDeviceUpgradeCallback callback) {
        // The version string gets "-upgrade.bin" appended, for example "1.2.3" becomes
        // "1.2.3-upgrade.bin". The extra url_4g and version_4g fields are added only when both
        // extUrl and upgradeType are present.
        if (isIothub()) {
            BaseJSONObject dpData = new BaseJSONObject();
            dpData.put("url", ospUrl);
            dpData.put("version", ospVersion + "-upgrade.bin");
            if (!BaseUtils.isNull(extUrl) && !BaseUtils.isNull(upgradeType)) {
                dpData.put("url_4g", extUrl);
                dpData.put("version_4g", upgradeType);
            }
            UserRequestManager.getInstance().upgradeFirmware2(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(),
                    dpData.toString(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            callback.onSuccess();
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller path passes only the main URL and version. extUrl and upgradeType are
            // used only on the IoT hub path.
            controller.startDeviceUpgrade(ospUrl, ospVersion, new IDeviceUpgradeCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * On the IoT hub path the direction becomes a fixed step: ±20 vertical or ±80 horizontal, with
     * zoom always 0. An unknown method leaves all three at 0 and still sends the request.
     */
    public void startPTZControl(String method) {
        if (isIothub()) {
            int horizontal = 0;
            int vertical = 0;
            int zoom = 0;
            switch (method) {
                case "up": {
                    vertical = 20;
                    horizontal = 0;
                    break;
                }
                case "down": {
                    vertical = -20;
                    horizontal = 0;
                    break;
                }
                case "left": {
                    vertical = 0;
                    horizontal = -80;
                    break;
                }
                case "right": {
                    vertical = 0;
                    horizontal = 80;
                    break;
                }
            }

            UserRequestManager.getInstance().setPtzPosition(cameraInfo, cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), horizontal, vertical, zoom, this, new IStringResultCallback() {
                        // Results are dropped. The caller gets no feedback on PTZ moves.
                        @Override
                        public void onError(int errorCode, String error) {
                        }

                        @Override
                        public void onSuccess(String t) {
                        }
                    });
        } else {
            // Without a controller the call silently does nothing, because there is no callback to
            // report to.
            if (controller == null) return;
            controller.startPTZControl(method);
        }
    }

    /**
     * Works only on the IoT hub path. Other devices get no callback.
     */
    public void startPatrol(final ISetDeviceParamsCallback callback) {
        if (!isIothub()) return;
        UserRequestManager.getInstance().startPatrol(cameraInfo.getIotType(),
                cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }

                    @Override
                    public void onSuccess(String t) {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * The server reply body is ignored. Success means only that the request was accepted.
     */
    public void startSDCardFormat(ISDCardFormatCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().formatSdcard2(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            callback.onSuccess();
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.startSDCardFormat(new ISDCardFormatCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * This is the stop counterpart of startPTZControl. Both paths ignore the outcome.
     */
    public void stopPTZControl() {
        if (isIothub()) {
            UserRequestManager.getInstance().stopPtzControl(cameraInfo, cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {

                        }

                        @Override
                        public void onSuccess(String t) {

                        }
                    });
        } else {
            if (controller == null) return;
            controller.stopPTZControl();
        }
    }

    /**
     * The IoT hub path selects music by name with the "play" action. The controller path selects
     * by position and passes the caller's callback straight through, so each path reads a
     * different argument.
     */
    public void switchMusic(final String musicName, int position, final IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().playMusicControl(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), musicName, "play",
                    this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            // The success result echoes the requested name, not anything parsed
                            // from the response.
                            callback.onSuccess(musicName);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.switchMusic(position, callback);
        }
    }

    /**
     * Works only on the IoT hub path. On other devices the callback is never called.
     */
    public void switchWifi(String ssid, String password, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) return;
        UserRequestManager.getInstance().setDeviceWifiConfig(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), ssid, password, this, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }

                    @Override
                    public void onSuccess(String t) {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * No cached state is changed on success here, unlike the chime setters.
     */
    public void unbindWirelessChime(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().unbindWirelessChime(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            callback.onSuccess();
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.unbindWirelessChime(new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Same two-path pattern as above. A missing controller is reported as error 101.
     */
    public void unlockBattery(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().unlockBattery(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            callback.onSuccess();
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.unlockBattery(new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Sends the master enable for smart detection at one location together with the current
     * per-category flags. This method reads mDeviceParams directly, so it must be set before the
     * call.
     */
    private void setSmartDetectionEnable(final int location,final int enable, final ISetDeviceParamsCallback callback) {
        BaseJSONObject jsonData = new BaseJSONObject();
        jsonData.put("enable", enable);

        BaseJSONObject jsonObject2 = new BaseJSONObject();
        if (location == 0) {
            // Location 0 selects the front set of flags and getters. Every other location uses the
            // plain set.
            int aid = cameraInfo.getAid();
            // Only categories whose bit is set in aid are sent, each with its currently cached
            // value, so the request restates the whole category set rather than just the master
            // switch. Example: aid 0x06 sends person and pet only. The -1 check keeps an
            // all-bits-set value from turning on every category.
            if (aid != -1 && 0x02 == (aid & 0x02)) jsonObject2.put("person", mDeviceParams.getSmartDetFrontPersonEnable());
            if (aid != -1 && 0x04 == (aid & 0x04)) jsonObject2.put("pet", mDeviceParams.getSmartDetFrontPetEnable());
            if (aid != -1 && 0x08 == (aid & 0x08)) jsonObject2.put("car", mDeviceParams.getSmartDetFrontCarEnable());
            if (aid != -1 && 0x10 == (aid & 0x10))jsonObject2.put("package", mDeviceParams.getSmartDetFrontPackageEnable());
        } else {
            // Same bit rules as the front branch, but read from idt and the non-front cached
            // values. Any location other than 0 takes this branch.
            int idt = cameraInfo.getIdt();
            if (idt != -1 && 0x02 == (idt & 0x02)) jsonObject2.put("person", mDeviceParams.getSmartDetPersonEnable());
            if (idt != -1 && 0x04 == (idt & 0x04)) jsonObject2.put("pet", mDeviceParams.getSmartDetPetEnable());
            if (idt != -1 && 0x08 == (idt & 0x08)) jsonObject2.put("car", mDeviceParams.getSmartDetCarEnable());
            if (idt != -1 && 0x10 == (idt & 0x10)) jsonObject2.put("package", mDeviceParams.getSmartDetPackageEnable());
        }

        // The category object is nested under "type" next to "enable". With no matching bits it
        // goes out as an empty object.
        jsonData.put("type", jsonObject2);
        UserRequestManager.getInstance().setSmartDetection(location, cameraInfo.getIotType(), cameraInfo.getSnNum(),
                jsonData, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        // The cache is written only after the server accepts the change, so a
                        // failed request leaves the previous state in place. The null check covers
                        // the case where no cached parameters exist for this user.
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            if (location == 0) {
                                getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontEnable(enable);
                            } else {
                                getDeviceParamsOf(FenrofenUser.this).setSmartDetEnable(enable);
                            }
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }

    /**
     * Toggles the detection frame at one location. The cached flag is updated only after the
     * server replies with success, with the same location-0 front rule as above.
     */
    private void setSmartDetectionFrameEnable(final int location, final int enable, final ISetDeviceParamsCallback callback) {
        UserRequestManager.getInstance().setSmartDetectionFrameEnable(location, cameraInfo.getIotType(), cameraInfo.getSnNum(),
                enable, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            if (location == 0) {
                                getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontFrameEnable(enable);
                            } else {
                                getDeviceParamsOf(FenrofenUser.this).setSmartDetFrameEnable(enable);
                            }
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }

    /**
     * Changes one AI model's flag at a location while resending every other supported category
     * unchanged. The request uses model.getLocalTag() to pick the category, but the cache update
     * switches on the enum constant, so the two must agree.
     */
    private void setSmartDetectionModelEnable(final int location, final AiModel model, final int value, final ISetDeviceParamsCallback callback) {
        BaseJSONObject jsonSmartDetection = new BaseJSONObject();
        // The top-level enable is copied from the cached state so that this request does not
        // change it.
        jsonSmartDetection.put("enable", mDeviceParams.getSmartDetEnable());

        BaseJSONObject jsonObject = new BaseJSONObject();
        if (location == 0) {
            int aid = cameraInfo.getAid();
            // For each category whose bit is set, the one matching the model's local tag gets the
            // new value. The others keep their cached values, so the device receives the full set
            // in one request.
            if (aid != -1 && 0x02 == (aid & 0x02)) {
                if ("person".equals(model.getLocalTag()))
                    jsonObject.put("person", value);
                else
                    jsonObject.put("person", mDeviceParams.getSmartDetFrontPersonEnable());
            }
            if (aid != -1 && 0x04 == (aid & 0x04)) {
                if ("pet".equals(model.getLocalTag()))
                    jsonObject.put("pet", value);
                else
                    jsonObject.put("pet", mDeviceParams.getSmartDetFrontPetEnable());
            }
            if (aid != -1 && 0x08 == (aid & 0x08)) {
                if ("car".equals(model.getLocalTag()))
                    jsonObject.put("car", value);
                else
                    jsonObject.put("car", mDeviceParams.getSmartDetFrontCarEnable());
            }
            if (aid != -1 && 0x10 == (aid & 0x10)) {
                if ("package".equals(model.getLocalTag()))
                    jsonObject.put("package", value);
                else
                    jsonObject.put("package", mDeviceParams.getSmartDetFrontPackageEnable());
            }
            // Bit 0x100 is checked for fire here, a category the master-enable method does not
            // send.
            if (aid != -1 && 0x100 == (aid & 0x100)) {
                if ("fire".equals(model.getLocalTag()))
                    jsonObject.put("fire", value);
                else
                    jsonObject.put("fire", mDeviceParams.getSmartDetFrontFireEnable());
            }
        } else {
            int idt = cameraInfo.getIdt();
            if (idt != -1 && 0x02 == (idt & 0x02)) {
                if ("person".equals(model.getLocalTag()))
                    jsonObject.put("person", value);
                else
                    jsonObject.put("person", mDeviceParams.getSmartDetPersonEnable());
            }
            if (idt != -1 && 0x04 == (idt & 0x04)) {
                if ("pet".equals(model.getLocalTag()))
                    jsonObject.put("pet", value);
                else
                    jsonObject.put("pet", mDeviceParams.getSmartDetPetEnable());
            }
            if (idt != -1 && 0x08 == (idt & 0x08)) {
                if ("car".equals(model.getLocalTag()))
                    jsonObject.put("car", value);
                else
                    jsonObject.put("car", mDeviceParams.getSmartDetCarEnable());
            }
            if (idt != -1 && 0x10 == (idt & 0x10)) {
                if ("package".equals(model.getLocalTag()))
                    jsonObject.put("package", value);
                else
                    jsonObject.put("package", mDeviceParams.getSmartDetPackageEnable());
            }

            if (idt != -1 && 0x100 == (idt & 0x100)) {
                if ("fire".equals(model.getLocalTag()))
                    jsonObject.put("fire", value);
                else
                    jsonObject.put("fire", mDeviceParams.getSmartDetFireEnable());
            }
        }

        jsonSmartDetection.put("type", jsonObject);
        UserRequestManager.getInstance().setSmartDetection(location, cameraInfo.getIotType(), cameraInfo.getSnNum(),
                jsonSmartDetection, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            // Only the named enum cases update the cache. Any other model still
                            // reports success without touching cached values.
                            switch (model) {
                                case PERSON: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontPersonEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetPersonEnable(value);
                                    }
                                    break;
                                }
                                case PET: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontPetEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetPetEnable(value);
                                    }
                                    break;
                                }
                                case CAR: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontCarEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetCarEnable(value);
                                    }
                                    break;
                                }
                                case PACKAGE: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontPackageEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetPackageEnable(value);
                                    }
                                    break;
                                }
                                case FIRE: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontFireEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFireEnable(value);
                                    }
                                    break;
                                }
                            }
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }


    // index 0 targets the front detection area, any other value the main one
    private void setSmartDetectionSensitivity(int index, int sensitivity, ISetDeviceParamsCallback callback) {
        UserRequestManager.getInstance().setSmartDetectionSensitivity(index, cameraInfo.getIotType(), cameraInfo.getSnNum(), sensitivity, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    if (index == 0) {
                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontSensitivity(sensitivity);
                    } else {
                        getDeviceParamsOf(FenrofenUser.this).setSmartDetSensitivity(sensitivity);
                    }
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                callback.onFailed(error, ErrorMsg);
            }
        });
    }

    // index 0 targets the front detection area, any other value the main one
    private void setSmartPolygonRoi(int index, String roi, ISetDeviceParamsCallback callback) {
        // This FenrofenUser is passed as the request tag, so cancelRequest(this) can cancel the call.
        UserRequestManager.getInstance().setSmartPolygonRoi(index, cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), roi, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    if (index == 0) {
                        getDeviceParamsOf(FenrofenUser.this).setSmartFrontPolygonRoi(roi);
                    } else {
                        getDeviceParamsOf(FenrofenUser.this).setSmartPolygonRoi(roi);
                    }
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                callback.onFailed(error, ErrorMsg);
            }
        });
    }

    // index 0 targets the front detection area, any other value the main one
    public void setDeploymentTime(int index, String deploymentTime, ISetDeviceParamsCallback callback) {
        UserRequestManager.getInstance().setDeploymentTime(index, cameraInfo.getIotType(), cameraInfo.getSnNum(), deploymentTime, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    if (index == 0) {
                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontDeploymentTime(deploymentTime);
                    } else {
                        getDeviceParamsOf(FenrofenUser.this).setSmartDetDeploymentTime(deploymentTime);
                    }
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                callback.onFailed(error, ErrorMsg);
            }
        });
    }

    /**
     * Cloud devices, per isIothub(), go through UserRequestManager. Others go through the local
     * controller. Either way the cached params change only after success.
     */
    public void setMechanicalChimeEnable(int enable, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMechanicalChimeEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setMechanicalChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }
            });
        } else {
            // Without a controller there is no local path. The call fails at once with code 101
            // and sends nothing.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMechanicalChimeEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setMechanicalChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }
            });
        }
    }

    /**
     * Same routing and cache rule as setMechanicalChimeEnable.
     */
    public void setSleepMode(int sleepMode, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSleepMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), sleepMode, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setSleepMode(sleepMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSleepMode(sleepMode, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setSleepMode(sleepMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }
            });
        }
    }

    /**
     * Same routing and cache rule as setMechanicalChimeEnable.
     */
    public void setWirelessChimeEnable(int enable, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWirelessChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWirelessChimeEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWirelessChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }
            });
        }
    }

    /**
     * The cache is written only after the record type has been accepted.
     */
    public void setSdRecordType(int sdType, ISetDeviceParamsCallback callback) {
        setSdRecordType(cameraInfo.getSnNum(), sdType, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordType(sdType);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                callback.onFailed(error, ErrorMsg);
            }
        });
    }

    /**
     * Sends a single data point keyed "228". For example, frameRate 15 and index 1 send {"228":15}
     * through setDp with index 1.
     */
    public void setFrameRate(int frameRate, int index, ISetDeviceParamsCallback callback) {
        BaseJSONObject object = new BaseJSONObject();
        object.put("228", frameRate);
        setDp(index, object.toString(), callback);
    }

    /**
     * Only the controller path writes the microphone value into the cached params. The iotType,
     * awsIot and sn arguments are used only on the cloud path.
     */
    public void setMicroPhone(int enable, int iotType, String awsIot, String sn, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMicroPhone(iotType, awsIot, sn, enable, this, new IStringResultCallback() {
                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }
            });
        } else {
            // Same 101 failure as the other controller-based setters when no controller is set.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMicrophone(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setMicrophone(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }
            });
        }
    }

    /**
     * Neither path here writes to the cached params. The result only goes to the callback.
     */
    public void setSpeaker(int enable, int iotType, String awsIot, String sn, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSpeaker(iotType, awsIot, sn, enable, this, new IStringResultCallback() {
                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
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
            controller.setSpeaker(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * 获取特定的 Property value
     * @param propertyId
     * @param stringPropertyCallback
     */
    public void refreshSingleProperty(final String propertyId, final IStringPropertyCallback stringPropertyCallback) {
        List<String> properties = new ArrayList<>();
        properties.add(propertyId);
        refreshProperty(cameraInfo.getSnNum(), properties, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                String value = JsonUtil.getStringPropertyValue(result, propertyId);
                stringPropertyCallback.onSuccess(value);
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                stringPropertyCallback.onError(error, ErrorMsg);
            }
        });
    }

    public void getToken(IGetTokenCallback callback, boolean isApi3) {
        getToken(callback);
    }

    /**
     * Device type 9 requests a chime token. Every other type uses the plain getToken.
     */
    public void getToken(IGetTokenCallback callback, int deviceType) {
        if (deviceType == 9) {
            UserRequestManager.getInstance().getChimeToken(callback, false, this);
        } else {
            getToken(callback);
        }
    }

    public void postAnswerBell(String sn, String deviceUuid, String action, IStringResultCallback callback) {
        UserRequestManager.getInstance().postAnswerBell(sn, deviceUuid, action, callback, this);
    }

    //推送token 注册
    public void postPushToken(String eventRegisterId, int platform, String packageName, IResultCallback callback) {
        UserRequestManager.getInstance().postPushToken(eventRegisterId, platform, packageName, callback, this);
    }

    //分享设备
    public void shareDevice(final String email, final String sn, final String shareCode, IResultCallback resultCallback) {
        // The email is lowercased before sending, so addresses that differ only in case are
        // treated alike. A null email throws NullPointerException here.
        UserRequestManager.getInstance().shareDevice(this, email.toLowerCase(), sn, shareCode, resultCallback);
    }

    public void shareDevice(final String email, final String sn, final int pageIndex, IResultCallback resultCallback) {
        UserRequestManager.getInstance().shareDevice(this, email.toLowerCase(), sn, pageIndex, resultCallback);
    }
    //查询分享账号
    public void searchUser(final String email, final String sn, final String shareCode, ISearchUserCallback callback) {
        // Lowercased for the same reason as in shareDevice.
        UserRequestManager.getInstance().searchShareContactInfo(this, email.toLowerCase(), sn, shareCode, callback);
    }

    //取消 分享
    public void cancelShareDevice(String account, String sn, String shareId, IResultCallback callback) {
        // The account is lowercased before sending, so a null account throws here.
        UserRequestManager.getInstance().cancelShare(this, account.toLowerCase(), sn, shareId, callback);
    }

    //删除历史联系人
    public void deleteHistoryShare(String account, String sn, String shareId, IResultCallback callback) {
        // The account is lowercased before sending, so a null account throws here.
        UserRequestManager.getInstance().deleteHistoricalContact(this, account.toLowerCase(), sn, shareId, callback);
    }

    //处理分享信息
    public void dealShareMessage(String messageId, int action, IResultCallback callback) {
        UserRequestManager.getInstance().dealShareMessage(this, messageId, action, callback);
    }

    public void dealShareMessage(long messageId, int action, int status, IResultCallback callback) {
        UserRequestManager.getInstance().dealShareMessage(this, messageId, action, status, callback);
    }

    public void dealShareMessage(String messageId, int action, int status, IResultCallback callback) {
        UserRequestManager.getInstance().dealShareMessage(this, messageId, action, status, callback);
    }

    //激活设备
    public void requestActive(int type, String traceId, String password, IResultCallback callback, Object tag) {
        requestActive(type, traceId, password, null, callback, tag);
    }

    /**
     * Type 1 activates AI, type 2 requests a traffic code using the email, and any other type uses
     * the default activation.
     */
    public void requestActive(int type, String traceId, String password, String email, final IResultCallback callback, Object tag) {
        if (type == 1) {
            UserRequestManager.getInstance().requestActiveAi(traceId, password, callback, tag);
        } else if (type == 2) {
            // Adapts the string callback to IResultCallback. The result string is dropped and only
            // success or failure reaches the caller.
            UserRequestManager.getInstance().getTrafficCode(email, password, traceId, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorType, String ErrorMsg) {
                    callback.onError(errorType, ErrorMsg);
                }
            }, tag);
        } else {
            UserRequestManager.getInstance().requestActive(traceId, password, callback, tag);
        }
    }

    //生成二维码
    public void createQRCode(String traceId, String mac, String devicetype, ICreateQRCodeCallback callback, boolean isWeightScale) {
        UserRequestManager.getInstance().createQRCode(traceId, mac, devicetype, callback, isWeightScale);
    }

    //根据deviceID 获取token
    public void getDeviceToken(String sn, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceToken(this, sn, callback);
    }

    public void getDeviceTypeIconByDeviceId(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceTypeIconByDeviceId(this, deviceId, callback);
    }

    public void addDeviceServerSendToken(String sn, String tag, IStringResultCallback result) {
        UserRequestManager.getInstance().requestAddDeviceToken(sn, tag, result, this);
    }

    /**
     * Most calls in this class pass this FenrofenUser as the tag, so passing this object cancels
     * them.
     */
    public void cancelRequest(Object tag) {
        UserRequestManager.getInstance().cancelRequestByTag(tag);
    }

    /*-------------------NVR 功能----------------------*/
    // the delay is at least 3000 ms
    public void nvrGetSearchResult(int delay, INVRSearchCallback callback) {
        if (delay <= 3000) {
            delay = 3000;
        }
        new Timer().schedule(new TimerTask() {
            public void run() {
                // Camera info is read when the task fires, not when it is scheduled, so it
                // reflects the state at that time.
                UserRequestManager.getInstance().nvrGetSearchResult(getCameraInfoOf(FenrofenUser.this).getIotType(), getCameraInfoOf(FenrofenUser.this).getSnNum(), callback);
            }
        }, delay);
    }

    // the delay is at least 3000 ms
    public void nvrGetAddResult(int delay, INVRGetAddResultCallback callback) {
        if (delay <= 3000) {
            delay = 3000;
        }
        new Timer().schedule(new TimerTask() {
            public void run() {
                // Goes through refreshSingleProperty, so the request is tagged with this FenrofenUser
                // and cancelRequest(this) can cancel it.
                refreshSingleProperty("836", new IStringPropertyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(JsonUtil.getNvrAddResultList(result));
                    }

                    @Override
                    public void onError(int error, String ErrorMsg) {
                        callback.onError(error, ErrorMsg);
                    }
                });
            }
        }, delay);
    }
    /*-------------------NVR 功能----------------------*/

    public void getIotInfo(IResultCallback callback, Object tag) {
        UserRequestManager.getInstance().getIotInfo(callback, tag);
    }

    public void getDeviceAlarmMessageTimeForDate(String sn, String dateString, int iotType, IDeviceAlarmMessageTimeCallback callback) {
        UserRequestManager.getInstance().getDeviceAlarmMessageTimes(sn, dateString, iotType, callback, this);
    }

    //获取报警消息
    public void getAlertMsg(long startTime, String sn, IDeviceAlarmMessagesCallback callback) {
        // Sheet id 0 is used for this overload.
        UserRequestManager.getInstance().getAlertMsg(startTime, 0, sn, callback, this);
    }

    public void getAlertMsg(Object tag, long messageTime, int sheetId, String sn, IDeviceAlarmMessagesCallback callback) {
        UserRequestManager.getInstance().getAlertMsg(messageTime, sheetId, sn, callback, tag);
    }

    public void getAlertMsgHas(long startTime, int iotType, IBaseModelCallback<List<String>> callback) {
        UserRequestManager.getInstance().getAlertMsgHas(startTime, iotType, callback, this);
    }

    @Deprecated
    public void getAllServerPackageInfo(int packageType, String sn, String selectMemberList, IServicePackageCallback callback) {
        // Sends iotType 0 and an empty region.
        UserRequestManager.getInstance().getAllServerPackageInfo(packageType, sn, 0, selectMemberList, "", callback, this);
    }

    @Deprecated
    public void getAllServerPackageInfo(int packageType, String sn, int iotType, String selectMemberList, IServicePackageCallback callback) {
        // Sends an empty region.
        UserRequestManager.getInstance().getAllServerPackageInfo(packageType, sn, iotType, selectMemberList, "", callback, this);
    }
    public void getAllServerPackageInfo(int packageType, String sn, int iotType, String selectMemberList, String region, IServicePackageCallback callback) {
        UserRequestManager.getInstance().getAllServerPackageInfo(packageType, sn, iotType, selectMemberList, region, callback, this);
    }

    public void serviceBindDevice(int packageType, String sn, List<String> channelId, IStringResultCallback callback) {
        UserRequestManager.getInstance().serviceBindDevice(packageType, sn, channelId, callback, this);
    }

    //获取可绑定设备列表
    public void getCanBindDeviceList(int serviceId, IServiceDeviceListCallback iServiceDeviceListCallback) {
        UserRequestManager.getInstance().getCanBindDeviceList(serviceId, iServiceDeviceListCallback, this);
    }

    public void getAuditCheck(String packageName, String versionName, CheckVerification verification) {
        UserRequestManager.getInstance().getAuditCheck(packageName, versionName, "google", verification, this);
    }

    /**
     * The request is tagged with this FenrofenUser rather than the given tag.
     */
    public void getOssImageToken(Object tag, String count, IStringResultCallback callback) {
        UserRequestManager.getInstance().getOssImageToken(count, callback, this);
    }

    public void getS3DeviceToken(Object tag, String sn, IStringResultCallback callback) {
        // Unlike most calls, this one is tagged with the caller's tag, so cancelRequest(this) does
        // not cancel it.
        UserRequestManager.getInstance().getS3DeviceToken(callback, sn, tag);
    }

    /**
     * A null controller does nothing. Routing uses the controller's own CameraInfo, not this
     * object's.
     */
    public void stopPTZControl(FenrofenDeviceController deviceController) {
        if (deviceController == null) {
            return;
        }
        if (isIothub(deviceController.getCameraInfo())) {
            // The result of the stop request is ignored on both success and error.
            UserRequestManager.getInstance().stopPtzControl(deviceController.getCameraInfo(),
                    deviceController.getCameraInfo().getIotType(),
                    deviceController.getCameraInfo().getAwsThingName(),
                    deviceController.getCameraInfo().getSnNum(), this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(int error, String ErrorMsg) {}
                    });
        } else {
            deviceController.stopPTZControl();
        }
    }

    /**
     * Decides whether a device is driven through the cloud request path or through the local
     * FenrofenDeviceController. A null CameraInfo returns true, so null info always takes the cloud
     * path. Device type 6 always qualifies. Otherwise protocol version must be at least 4. Below
     * that the result is always false.
     */
    public boolean isIothub(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return true;
        } else {
            boolean support = false;
            boolean isLowPowerDevice = isLowPowerDevice(cameraInfo);
            if (cameraInfo.getDevTypeID() == 6) {
                support = true;
            } else {
                int mProtocolVersion = cameraInfo.getProtocolVersion();
                if (mProtocolVersion >= 4) {
                    int subVersion = cameraInfo.getVer();
                    if (subVersion >= 15) {
                        // From sub-version 15 on, the spp value decides. -1 means supported; any
                        // other value needs bit 2 set. For example spp 3 gives 3 & 2 = 2, so true,
                        // while spp 5 gives 5 & 2 = 0, so false.
                        int value = cameraInfo.getSpp();// -1 is support
                        if (value == -1 || 2 == (value & 2)) {
                            support = true;
                        } else {
                            support = false;
                        }
                    } else {
                        // Before sub-version 15, only devices that are not low-power use the cloud
                        // path.
                        support = !isLowPowerDevice;
                    }
                }
            }
            return support;
        }
    }

    public void getFamilyList(String familyUid, IFamilyListCallback callback) {
        UserRequestManager.getInstance().getFamilyList(familyUid, callback, this);
    }

    public void redirect(Object tag, String traceId, String password, String uuid, IRedirectCallback callback) {
        // Clears the error flag before each redirect attempt.
        isError = false;
        // The uuid is lowercased before sending. A null uuid throws here.
        UserRequestManager.getInstance().redirect(traceId, password, uuid.toLowerCase(), callback, tag);
    }

    @Deprecated
    public void loginWithAccount(String email, String phone, String countryCode, int verCode, ILoginCallback callback) {
        UserRequestManager.getInstance().loginWithAccount(email, phone, countryCode, verCode, callback, this);
    }

    public void resetPasswordWithAccount(String email, String phone, String newPassword, String countryCode, String verificationCode, String sn, IResetPasswordCallback callback) {
        // The country code is lowercased before sending. A null value throws here.
        UserRequestManager.getInstance().resetPasswordWithAccount(email, phone, newPassword, countryCode.toLowerCase(), verificationCode, sn, callback, this);
    }

    public void logout(String traceId,ILogoutCallback callback) {
        UserRequestManager.getInstance().logout(traceId,callback, this);
    }

    /********************************************产品功能服务**************************************************/
    @Deprecated
    public void createPayPalOrder(String sn, String name, String price, String totalPrice, String currencyCode, String countryCode ,String devId, IPayCallback callback) {
        // Always sends payment type "2".
        UserRequestManager.getInstance().postPayOrder(sn,name,price,totalPrice,currencyCode, countryCode,"2",devId, callback, this);
    }

    @Deprecated
    public void postTrafficPayOrderV2(List<String> simInfoList, String orderId, String currencyCode, String userEmail, String customerSn, String userData, String effectTime, String subData,
                                      IStringResultCallback stringResultCallback) {
        UserRequestManager.getInstance().postTrafficPayOrderV2(simInfoList, orderId, currencyCode, userEmail, customerSn, userData, effectTime, subData, "", stringResultCallback, this);
    }

    @Deprecated
    public void createPaymentOrder(int payType, String sn, int iotType, int serverId, String currencyCode, List<String> servicePlanIds, String userCouponCode, String payChannel, IStringResultCallback resultCallback) {
        // The trailing three strings are sent empty.
        UserRequestManager.getInstance().createPaymentOrder(payType, sn, iotType, serverId, currencyCode, servicePlanIds, userCouponCode, payChannel, "", "", "", resultCallback, this);
    }

    public void createPaymentOrder(int payType, String sn, int iotType, int serverId, String name, List<String> servicePlanIds, String userCouponCode, String payChannel, String failedCallBack, String successCallBack, IStringResultCallback resultCallback) {
        // Only the callback addresses are filled. The argument before them is sent empty.
        UserRequestManager.getInstance().createPaymentOrder(payType, sn, iotType, serverId, name, servicePlanIds, userCouponCode, payChannel, "", failedCallBack, successCallBack, resultCallback, this);
    }

    public void getUserInfo(IStringResultCallback callback) {
        UserRequestManager.getInstance().fetchUserInfo(callback);
    }

    public void getCustomerServiceInfo(String countryIso,IBaseModelCallback<CustomerInfo> callback){
        // Uses an empty string for the second parameter.
        getCustomerServiceInfo(countryIso,"",callback);
    }





    /**
     * Runs a pan/tilt move on the given device. Nothing happens if the controller or its camera
     * info is null. The direction must not be null, because a Java switch on a null String throws
     * a NullPointerException.
     */
    public void startPTZControl(FenrofenDeviceController deviceCtrl,String direction) {
        if (deviceCtrl == null) {
            return;
        }
        if (deviceCtrl.getCameraInfo() == null) {
            return;
        }
        // IoT-hub cameras get an absolute pan/tilt position through the request manager. Other
        // cameras get the raw direction string through their own controller.
        if (isIothub(deviceCtrl.getCameraInfo())) {
            int panDegree = 0;
            int tiltDegree = 0;
            // Each direction sets one axis and zeroes the other: up/down sets tilt to +20/-20, and
            // left/right sets pan to -80/+80. Any other string leaves both at 0, so a position of
            // (0, 0) is still sent.
            switch (direction) {
                case "up": {
                    tiltDegree = 20;
                    panDegree = 0;
                }
                break;
                case "down": {
                    tiltDegree = -20;
                    panDegree = 0;
                }
                break;
                case "left": {
                    tiltDegree = 0;
                    panDegree = -80;
                }
                break;
                case "right": {
                    tiltDegree = 0;
                    panDegree = 80;
                }
                break;
            }
            // The third value is always 0. Results are discarded, so the caller gets no success or
            // failure signal on this path.
            UserRequestManager.getInstance().setPtzPosition(deviceCtrl.getCameraInfo(),
                    deviceCtrl.getCameraInfo().getIotType(), deviceCtrl.getCameraInfo().getAwsThingName(), deviceCtrl.getCameraInfo().getSnNum(),
                    panDegree, tiltDegree, 0, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String o) {
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                        }
                    });
        } else {
            deviceCtrl.startPTZControl(direction);
        }
    }

    /**
     * Formats the SD card of the camera held in this object's cameraInfo field, not one passed in,
     * so that field must be set before calling. The string result is dropped, and errors pass
     * through with their original code and message.
     */
    public void startSDCardFormat(int type, final ISDCardFormatCallback callback) {

        UserRequestManager.getInstance().formatDeviceSdcard(cameraInfo.getSnNum(),type,new IStringResultCallback() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                callback.onFailed(i,s);
            }
        });

    }

    /**
     * Same as the three-argument form with isNotifyCallback true, so the fetched params are stored
     * on this object.
     */
    public void getDeviceParams(CameraInfo info, IGetDeviceParamsCallback callback) {
        getDeviceParams(true, info, callback);
    }

    /**
     * Returns early without invoking the callback when info is null or no user is logged in. The
     * query only runs when isIothub() is true. Otherwise no request is made and the callback is
     * never called.
     */
    public void getDeviceParams(boolean isNotifyCallback, CameraInfo info, IGetDeviceParamsCallback callback) {
        if (info == null) {
            return;
        }
        if (getUserInfo() == null) {
            return;
        }
        // A low-power device with an empty relay license ID gets a remote wake-up first. The
        // wake-up result is ignored and the property query is not delayed for it.
        // getRelayLicenseID() must not return null here, or isEmpty() throws.
        if (FenrofenDeviceUtil.isLowPowerDevice(info)) {
            if (info.getRelayLicenseID().isEmpty()) {
                FenrofenUser.getInstance().remoteWakeUp(info.getDeviceID(), new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String error) {

                    }
                });
            }
        }
        if (isIothub()) {
            UserRequestManager.getInstance().getIotProperty(info.getIotType(), info.getAwsThingName(), info.getSnNum(), this, new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    // A null result is reported as code 101, the same code the other parameter
                    // paths use for an unparsable response.
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        // With isNotifyCallback false, the new params are not stored. The callback
                        // then receives whatever was stored before, which may be null or belong to
                        // an earlier query.
                        if (isNotifyCallback) {
                            setDeviceParamsOf(FenrofenUser.this, deviceParams);
                        }
                        callback.onSuccess(getDeviceParamsOf(FenrofenUser.this));
                    }
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }

    /**
     * Reports firmware upgrade progress as download, safe and total percentages. It uses the
     * cameraInfo field on the IoT path and the controller field on the other path.
     */
    public void getDeviceUpgradePercent(IDeviceUpgradeAllPercentCallback callback) {

        if (isIothub()) {
            // The callback is registered on the shared MQTT message handler, so progress messages
            // arriving later reach it. It is only replaced when it differs, and it stays
            // registered after this call returns.
            if (FenrofenSdk.getInstance().getMqttMessageHandler().getDeviceUpgradeAllPercentCallback() != callback) {
                FenrofenSdk.getInstance().getMqttMessageHandler().setDeviceUpgradeAllPercentCallback(callback);
            }
            // Only IoT type 3 also makes an active request for the current percentage. Other IoT
            // types get only the handler registration above.
            if (cameraInfo.getIotType() == 3) {
                FenrofenIotController.getInstance().getUpgradeFirmwarePercent(cameraInfo.getSnNum(), callback);
            }
        } else {
            // Without a controller, the failure is reported as code 101 instead of throwing.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.requestDeviceUpgradePercent(new IDeviceUpgradeAllPercentCallback() {
                @Override
                public void onSuccess(int downloadPercent, int safePercent, int percent) {
                    callback.onSuccess(downloadPercent, safePercent, percent);
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * Controller-based parameter fetch. deviceCtrl must not be null. Both branches always store a
     * non-null result on this object before handing back the stored copy.
     */
    public void getDeviceParams(FenrofenDeviceController deviceCtrl, IGetDeviceParamsCallback callback) {
        // Same null check and code 101 as the other overload, but the IoT property query is chosen
        // from the controller's camera info rather than from isIothub() with no argument.
        if (isIothub(deviceCtrl.getCameraInfo())) {
            UserRequestManager.getInstance().getIotProperty(deviceCtrl.getCameraInfo().getIotType(), deviceCtrl.getCameraInfo().getAwsThingName(), deviceCtrl.getCameraInfo().getSnNum(), this, new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        setDeviceParamsOf(FenrofenUser.this, deviceParams);
                        callback.onSuccess(getDeviceParamsOf(FenrofenUser.this));
                    }
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        } else {
            // Non-IoT devices are queried directly through their controller.
            deviceCtrl.requestDeviceParams(new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        setDeviceParamsOf(FenrofenUser.this, deviceParams);
                        callback.onSuccess(getDeviceParamsOf(FenrofenUser.this));
                    }
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }

    // Static accessors to private state, used from callbacks
    public static boolean getError(FenrofenUser fenrofenUser) {
        // Static accessors that callbacks use to reach this object's private fields. Each setter
        // returns the value it just stored.
        return fenrofenUser.isError;
    }

    public static boolean setError(FenrofenUser fenrofenUser, boolean isError) {
        fenrofenUser.isError = isError;
        return fenrofenUser.isError;
    }

    /**
     * Replaces the held device without subscribing it. subscribeDeviceOf does the subscription
     * separately.
     */
    public static FenrofenDevice setFenrofenDevice2(FenrofenUser fenrofenUser, FenrofenDevice fenrofenDevice) {
        fenrofenUser.fenrofenDevice = fenrofenDevice;
        return fenrofenUser.fenrofenDevice;
    }

    public static void subscribeDeviceOf(FenrofenUser fenrofenUser, FenrofenDevice fenrofenDevice) {
        fenrofenUser.subscribeDevice(fenrofenDevice);
    }

    public static DeviceParams setDeviceParamsOf(FenrofenUser fenrofenUser, DeviceParams deviceParams) {
        fenrofenUser.mDeviceParams = deviceParams;
        return fenrofenUser.mDeviceParams;
    }

    /**
     * May return null if no params have been stored yet.
     */
    public static DeviceParams getDeviceParamsOf(FenrofenUser fenrofenUser) {
        return fenrofenUser.mDeviceParams;
    }

    public static CameraInfo getCameraInfoOf(FenrofenUser fenrofenUser) {
        return fenrofenUser.cameraInfo;
    }

    /**
     * Private token request, passing this object to the request manager as the request owner.
     */
    private void getTokenOld(int type, IGetTokenCallback callback) {
        UserRequestManager.getInstance().getToken(type,callback,this);
    }

    /**
     * Most methods below forward to the UserRequestManager singleton and pass this object along as
     * the request owner, so cancelAllRequest and similar calls can act on them.
     */
    public void IoTDeviceBindDevice(String deviceID,String registerCode,IStringResultCallback callback) {
        UserRequestManager.getInstance().IoTDeviceBindDevice(this,deviceID,registerCode,callback);
    }

    public void add4GDevice(String iccid,IAddDeviceCallback callback) {
        UserRequestManager.getInstance().add4GDevice(iccid,callback,this);
    }

    public void add4GDeviceNew(String iccid,IStringResultCallback callback) {
        UserRequestManager.getInstance().add4GDeviceNew(iccid,callback,this);
    }

    public void addDevice(CameraInfo cameraInfo,int type,IAddDeviceCallback callback) {
        UserRequestManager.getInstance().addDevice(cameraInfo,type,callback,this);
    }

    public void addDeviceToRoom(String roomID,String deviceIds,List<CameraInfo> list,IStringResultCallback callback) {
        UserRequestManager.getInstance().addDeviceToRoom(roomID,deviceIds,list,callback,this);
    }

    @Deprecated
    public void addFriend(String other,IResultCallback callback) {
        // The account is lowercased before sending, so mixed-case input matches the same friend.
        // other must not be null.
        UserRequestManager.getInstance().addFriend(other.toLowerCase(),callback,this);
    }

    public void addMemberToFamily(String userIds,String familyId,List<DevicePermission> deviceIds,IResultCallback callback) {
        UserRequestManager.getInstance().addMemberToFamily(userIds,familyId,deviceIds,this,callback);
    }

    public void addMqttLogCallback(IMqttLogCallback callback) {
        // Only one MQTT log callback is held at a time: a new one replaces the old, and
        // clearMqttLogCallback sets it to null.
        MqttMangerUtils.getInstance().setLogCallBack(callback);
    }

    public void addNvrDevice( NVRInfo nvrInfo,IAddDeviceCallback callback) {
        UserRequestManager.getInstance().addNvr(nvrInfo,callback,this);
    }

    public void addRoom(String roomId,String roomName,IStringResultCallback callback) {
        UserRequestManager.getInstance().addRoom(roomId, roomName,callback,this);
    }

    @Deprecated
    public void addShareUserForDev(int type,String deviceId,String account,String condition,IShareForDevCallback callback) {
        UserRequestManager.getInstance().addShareUserForDev(type,deviceId,account,condition,callback,this);
    }

    @Deprecated
    public void agreeFriend(long id,long other,IDealSystemCallback callback) {
        // Agree is sent as the true flag on the shared deal call.
        UserRequestManager.getInstance().dealFriend(id,other,true,callback,this);
    }

    @Deprecated
    public void agreeShareDevice(long id,long other,long deviceId,IDealSystemCallback callback) {
        UserRequestManager.getInstance().dealShareDevice(id,other,deviceId,true,callback,this);
    }

    public void authorizedLogin(String token,IStringResultCallback callback) {
        UserRequestManager.getInstance().authorizedLogin(token,this,callback);
    }

    public void bindChimeSubDevices(Object deviceId,IStringResultCallback callback) {
        UserRequestManager.getInstance().bindChimeSubDevices(deviceId,callback);
    }

    public void bindDevice(String registCode,String deviceID,IBindDeviceCallback callback) {
        UserRequestManager.getInstance().bindDevice(registCode,deviceID,callback,this);
    }

    public void bindGeofenceWifi(String deviceId,String wifiName,IStringResultCallback callback) {
        UserRequestManager.getInstance().bindGeofenceWifi(deviceId,wifiName,this,callback);
    }

    public void bindThirdLoginEmail(String otherToken,String code,String email,IStringResultCallback callback) {
        UserRequestManager.getInstance().bindThirdLoginEmail(otherToken,code,email,this,callback);
    }

    public void cancelAllRequest() {
        UserRequestManager.getInstance().cancelAllRequest();
    }

    public void cancelDisposal() {
        UserRequestManager.getInstance().cancelDisposal();
    }

    public void cancelPaypalSubscription(int id,String deviceId,String price,IStringResultCallback callback) {
        UserRequestManager.getInstance().cancelPaypalSubscription(id,deviceId,price,callback,this);
    }

    public void cancelTrialCloudService(String deviceId,IResultCallback callback) {
        UserRequestManager.getInstance().cancelTrialCloudService(deviceId,callback,this);
    }

    public void capturePaymentOrder(int id,String deviceId,int type,String time,IStringResultCallback callback) {
        UserRequestManager.getInstance().capturePaymentOrder(id,deviceId,type,time,callback,this);
    }

    public void changeEmailVerificationStatus(String token,IStringResultCallback callback) {
        UserRequestManager.getInstance().changeEmailVerificationStatus(token,this,callback);
    }

    public void check1023(IStringResultCallback callback) {
        UserRequestManager.getInstance().check1023(callback,this);
    }

    public void checkAppVersion(String userId,ICheckAppVersionCallback callback) {
        UserRequestManager.getInstance().checkAppVersion(userId,this,callback);
    }

    public void checkAppVersion1(IBaseModelCallback<AppUpdateVersion1> callback) {
        UserRequestManager.getInstance().checkAppVersion1(this,callback);
    }

    public void checkDeviceOnline(String deviceId,ICheckDeviceOnlineCallback callback) {
        UserRequestManager.getInstance().checkDeviceOnline(deviceId,callback,this);
    }

    public void checkDeviceStatus(List<CameraInfo> list ,int id,IDeviceStatusCallback callback) {
        UserRequestManager.getInstance().checkDeviceStatus(list,id,callback,this);
    }

    public void checkDeviceStatusNew(List<CameraInfo> list,int id,IDeviceStatusCallback callback) {
        UserRequestManager.getInstance().checkDeviceStatus2(list,id,callback,this);
    }

    public void checkNewFirmwareForDev(String deviceUuid,String deviceType,String cdnUrl,ICheckNewFirmwareForDevCallback callback) {
        UserRequestManager.getInstance().getDeviceVersion(deviceUuid,deviceType,cdnUrl,callback,this);
    }

    public void checkNvrStatus(List<NVRInfo> list,INVRStatusCallback callback) {
        UserRequestManager.getInstance().checkNvrStatus(list,callback,this);
    }

    public void checkThirdLoginEmailCode(String ossToken,String code,IStringResultCallback callback) {
        UserRequestManager.getInstance().checkThirdLoginEmailCode(ossToken,code,this,callback);
    }

    public void checkThirdLoginEmailPwd(String ossToken,String pwd,IStringResultCallback callback) {
        UserRequestManager.getInstance().checkThirdLoginEmailPwd(ossToken,pwd,this,callback);
    }

    public void checkThirdLoginEmailStatus(String ossToken,IThitdLoginStatusCallback callback) {
        UserRequestManager.getInstance().checkThirdLoginEmailStatus(ossToken,this,callback);
    }

    public void checkVerificationByToken(String token,IValidateCallback callback) {
        UserRequestManager.getInstance().checkVerificationByToken(token,callback,this);
    }

    public void clearMqttLogCallback() {
        MqttMangerUtils.getInstance().setLogCallBack(null);
    }

    public void clearRedirectAndFenrofenIotCache() {
        UserRequestManager.getInstance().clearRedirectAndIot();
    }

    public void closeDeviceAlarmPush(String deviceId,int type,IPushStatusCallback callback) {
        UserRequestManager.getInstance().closeDeviceAlarmPush(deviceId,type,callback,this);
    }

    public void closeOrder(int id,int type,String time,IStringResultCallback callback) {
        UserRequestManager.getInstance().closeOrder(id,type,time,callback,this);
    }

    @Deprecated
    public void createAiAliPayOrder(int type,List<String> list,String id, String serviceImage,String data,int feeType ,IPayCallback callback) {
        // The createOrder arguments are positional. The Ali variants pass 1 and the Google
        // variants pass 3 in the fourth argument. AI orders pass 1 and cloud orders pass 0 in the
        // twelfth argument, and unused fields are sent as empty strings.
        UserRequestManager.getInstance().createOrder(type,list,"",1,id,serviceImage,feeType,"","","","",1,data,"","",callback,this);
    }

    @Deprecated
    public void createAiGooglePayOrder(int type,List<String> list,String id,String data,int feeType,String pay,String code,String freeTrial,String security,String cardNum,IPayCallback callback) {
        UserRequestManager.getInstance().createOrder(type,list,"",3,id,data,feeType,pay,code,freeTrial,"",1,security,cardNum,"",callback,this);
    }

    @Deprecated
    public void createCloudAliPayOrder(int type,List<String> list,String id,String data,String serviceImage,int feeType,IPayCallback callback) {
        // Compared with the AI Ali order, data and serviceImage swap argument slots.
        UserRequestManager.getInstance().createOrder(type,list,"",1,id,data,feeType,"","","","",0,serviceImage,"","",callback,this);
    }

    @Deprecated
    public void createCloudGooglePayOrder(int type,List<String> list,String id,String data,int feeType,String pay,String code,String freeTrial,String security,String cardNum,IPayCallback callback) {
        UserRequestManager.getInstance().createOrder(type,list,"",3,id,data,feeType,pay,code,freeTrial,"",0,security,cardNum,"",callback,this);
    }

    public void createFamily(String description,String deviceIds, List<FenrofenRoom> roomList,IStringResultCallback callback) {
        UserRequestManager.getInstance().createFamily(description,deviceIds,roomList,callback,this);
    }

    public void createGooglePayOrder(int cardIndex,int type,List<String> list,String id,String data,String serviceImage,int feeType,String pay,String code,String freeTrial,String security,String cardNum,String cardPlatform,IPayCallback callback) {
        // Unlike the deprecated order methods, id goes in the third argument instead of the fifth,
        // and cardIndex replaces the fixed AI/cloud flag in the twelfth.
        UserRequestManager.getInstance().createOrder(type,list,id,3,data,serviceImage,feeType,pay,code,freeTrial,"",cardIndex,security,cardNum,cardPlatform,callback,this);
    }

    public void createNvrTokenQRCode(String deviceId,ICreateQRCodeCallback callback) {
        UserRequestManager.getInstance().createNvrTokenQRCode(deviceId,callback);
    }

    public void createPaymentCreditCardOrder(int type,String id,int feeType,int cardIndex,String data,List<String> list,String serviceImage,String cardNum,IStringResultCallback callback) {
        // The seventh to tenth createPaymentOrder arguments are fixed as "", "1", "" and cardNum,
        // so only a card number varies here.
        UserRequestManager.getInstance().createPaymentOrder(type,id,feeType,cardIndex,data,list,serviceImage,"","1","",cardNum,callback,this);
    }

    public void createSecretAPNQRCode(String deviceIds,ICreateQRCodeCallback callback) {
        UserRequestManager.getInstance().createSecretAPNQRCode(deviceIds,callback);
    }

    /**
     * isNull is forwarded as-is to createQRCode2, and ssid and pwd go with it unchanged.
     */
    public void createSecretCanNullQRCode(String deviceIds,String ssid,String pwd,ICreateQRCodeCallback callback,boolean isNull) {
        UserRequestManager.getInstance().createQRCode2(deviceIds,ssid,pwd,callback,isNull);
    }

    public void createSecretQRCode(String deviceIds,String ssid,String pwd,ICreateQRCodeCallback callback,boolean isApn) {
        UserRequestManager.getInstance().createSecretQRCode(deviceIds,ssid,pwd,callback,isApn);
    }

    public void dealFamilyShareMessage(List<String> list,int id,IResultCallback callback) {
        UserRequestManager.getInstance().dealHomeShareMessage(this,list,id,callback);
    }

    public void delAlertEventByDay(String deviceId,String date,IResultCallback callback) {
        UserRequestManager.getInstance().delAlertEventByDay(deviceId,date,callback,this);
    }

    public void delAlertEventByDevice(String deviceId,IResultCallback callback) {
        UserRequestManager.getInstance().delAlertEventByDevice(deviceId,callback,this);
    }

    public void delAlertEventByIndex(String deviceId,List<String> alarmListId,IResultCallback callback) {
        UserRequestManager.getInstance().delAlertEventByIndex(deviceId,alarmListId,callback,this);
    }

    public void delAlertEventByPart(String date,String time,String deviceId,IResultCallback callback) {
        UserRequestManager.getInstance().delAlertEventByPart(date,time,deviceId,callback,this);
    }

    public void deleteAccount(Object owner,IStringResultCallback callback) {
        // The owner is passed straight through, not this object, and the callback is the last
        // argument.
        UserRequestManager.getInstance().deleteAccount(owner,callback);
    }

    public void deleteAlarmVoice(String deviceId,String soundId,IResultCallback callback) {
        UserRequestManager.getInstance().deleteAlarmVoice(deviceId,soundId,callback,this);
    }

    public void deleteAllVoiceMessages(String deviceId,IResultCallback callback) {
        // Deletes all visitor messages of the device through deleteAllVisitorMsg.
        UserRequestManager.getInstance().deleteAllVisitorMsg(deviceId,callback,this);
    }

    public void deleteAudioWord(String id,IResultCallback callback) {
        UserRequestManager.getInstance().deleteAudioWord(id,callback,this);
    }

    public void deleteCloudVideo(String date,String time,String deviceId,IStringResultCallback callback) {
        UserRequestManager.getInstance().deleteCloudVideo(this,date,time,deviceId,callback);
    }

    public void deleteCloudVideoByDay(String date,String time,IStringResultCallback callback) {
        UserRequestManager.getInstance().deleteCloudVideoByDay(this,date,time,callback);
    }

    public void deleteDevice(CameraInfo cameraInfo,IResultCallback callback) {
        UserRequestManager.getInstance().deleteDevice(cameraInfo,callback,this);
    }

    public void getShareMessage(IShareMessageCallback callback) {
        UserRequestManager.getInstance().getShareAcceptList(this, callback);
    }

    public void loginWithExternalData(String redirectJson, String loginJson, ILoginCallback callback) {
        UserRequestManager.getInstance().loginWithExternalData(redirectJson, loginJson, callback);
    }

    public void renameDevice(String deviceId, int type, String name, IResultCallback callback) {
        UserRequestManager.getInstance().renameDevice(deviceId, type, name, callback, this);
    }

    public void deleteDeviceBatch(List<String> list,IResultCallback callback) {
        UserRequestManager.getInstance().deleteDeviceBatch(list,callback,this);
    }

    public void deleteDevicesAlarmMessage(List<Long> list,IResultCallback callback) {
        UserRequestManager.getInstance().deleteDevicesAlarmMessage(list,callback,this);
    }

    public void deleteFamily(String familyId,IStringResultCallback callback) {
        UserRequestManager.getInstance().deleteFamily(familyId,callback,this);
    }

    public void deleteFamilyShareMessage(List<String> list,IResultCallback callback) {
        UserRequestManager.getInstance().deleteHomeShareMessage(this,list,callback);
    }

    @Deprecated
    public void deleteFriend(String other,IResultCallback callback) {
        UserRequestManager.getInstance().deleteFriend(other,callback,this);
    }

    public void deletePetVoiceMail(String deviceId,String messageId,int type,IResultCallback callback) {
        UserRequestManager.getInstance().deletePetVoiceMail(deviceId,messageId,type,callback,this);
    }

    public void deleteRoom(String roomId,List<String> list,IStringResultCallback callback) {
        UserRequestManager.getInstance().deleteRoom(roomId,list,callback,this);
    }

    public void deleteShareMessage(List<String> list,IResultCallback callback) {
        // Share messages are removed through deleteShareAccept.
        UserRequestManager.getInstance().deleteShareAccept(this,list,callback);
    }

    public void deleteSingleVoiceMessage(String messageId,IResultCallback callback) {
        UserRequestManager.getInstance().deleteVisitorMessage(messageId,callback,this);
    }

    public void deleteSystemMessage(List<String> list,IResultCallback callback) {
        // System messages are removed through removeSystemMessages.
        UserRequestManager.getInstance().removeSystemMessages(list,callback,this);
    }

    public void deleteVoiceMail(String deviceId,String messageId,IResultCallback callback) {
        UserRequestManager.getInstance().deleteVoiceMail(deviceId,messageId,callback,this);
    }

    public void deviceBindOrder(String orderId,List<String> list,int id,IResultCallback callback) {
        UserRequestManager.getInstance().deviceBindOrder(orderId,list,id,callback,this);
    }

    public void downloadFile(String fileUrl,String localPath,String fileName,IDownloadFileCallback callback) {
        UserRequestManager.getInstance().downloadFile(fileUrl,localPath,fileName,callback,this);
    }

    public void downloadSignatureFile(String fileUrl, String localPath, String fileName, IDownloadFileCallback callback) {
        // Same arguments as downloadFile but goes through downloadFile2.
        UserRequestManager.getInstance().downloadFile2(fileUrl,localPath,fileName,callback,this);
    }

    public void faceRecognition(String cameraId,String alarmImageId,IStringResultCallback callback) {
        UserRequestManager.getInstance().faceRecognition(this,cameraId,alarmImageId,callback);
    }

    public void feedbackAlarmImage(String alarmImageId,String cameraId,String label,String defineId,IStringResultCallback callback) {
        UserRequestManager.getInstance().feedbackAlarmImage(alarmImageId,cameraId,label,defineId,this,callback);
    }





    /**
     * 格式化SD卡
     */
    public void formatSdcard(String params, Object tag, IStringResultCallback callback) {
        // Reads the IoT type and thing name from the current cameraInfo, so a current device must
        // be set first. With cameraInfo still null this throws before any request is made.
        UserRequestManager.getInstance().formatSdcard2(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                params, tag, callback);
    }

    /**
     * 免费试用云服务
     */
    public void freeTrialCloudService(String language, IResultCallback resultCallback) {
        UserRequestManager.getInstance().freeTrialCloudService(language, resultCallback, this);
    }

    /**
     * 获取4G设备绑定信息
     */
    public void get4GDeviceBindMsg(String imei, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceBindMsg4G(imei, callback, this);
    }

    /**
     * 获取4G设备优惠流量（V3）
     */
    public void get4GDeviceDisCountFlowV3(String imei, String productId, String cycle, IStringResultCallback callback) {
        UserRequestManager.getInstance().get4GDeviceDisCountFlowV3(imei, productId, cycle, callback, this);
    }

    /**
     * 获取4G设备流量
     */
    public void get4GDeviceFlow(String imei, String language, IStringResultCallback resultCallback) {
        UserRequestManager.getInstance().get4GDeviceFlow(imei, language, resultCallback, this);
    }

    /**
     * 获取4G设备流量（v2）
     */
    public void get4GDeviceFlowV2(String imei, String productId, String cycle, IStringResultCallback callback) {
        UserRequestManager.getInstance().get4GDeviceFlowV2(imei, productId, cycle, callback, this);
    }

    /**
     * 获取4G设备流量（v3）
     */
    public void get4GDeviceFlowV3(String imei, String productId, String cycle, IStringResultCallback callback) {
        UserRequestManager.getInstance().get4GDeviceFlowV3(imei, productId, cycle, callback, this);
    }

    /**
     * 获取4G状态
     */
    public void get4GStatus(List<String> idList, IStringResultCallback callback) {
        // The id list is passed on as given, and this user goes in before the callback, an
        // argument order that differs from most methods here.
        UserRequestManager.getInstance().get4GStatus(idList, this, callback);
    }

    /**
     * 获取4G流量信息
     */
    public void get4gTrafficInfo(String imei, String language, ITraffic4gInfoCallback callback) {
        UserRequestManager.getInstance().get4gTrafficInfo(imei, language, callback, this);
    }

    /**
     * 查询账户迁移状态
     */
    public void getAccountMoveStatus(IStringResultCallback callback) {
        UserRequestManager.getInstance().getAccountMoveStatus(this, callback);
    }

    /**
     * 获取设备添加引导视频地址
     */
    public void getAddDeviceVideoUrl(IStringResultCallback callback) {
        UserRequestManager.getInstance().getAddDeviceVideoUrl(this, callback);
    }

    /**
     * 获取广告内容
     */
    public void getAdvertGet(IAdvertGet advertGetCallback) {
        UserRequestManager.getInstance().getAdvert(advertGetCallback, this);
    }

    /**
     * 标记广告
     */
    public void getAdvertMark(String advertId, String status, IAdvertMark advertMarkCallback) {
        UserRequestManager.getInstance().markAdvert(advertId, status, advertMarkCallback, this);
    }

    /**
     * 获取AI信息
     */
    public void getAiInfo(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getAiInfo(deviceId, this, callback);
    }

    /**
     * 获取AI订单信息
     */
    public void getAiOrderInfo(String language, IOrderInfoCallback orderInfoCallback) {
        UserRequestManager.getInstance().getAiOrderInfo(language, orderInfoCallback, this);
    }

    /**
     * 获取AI项目
     */
    public void getAiProjects(String cameraId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getAiProjects(cameraId, this, callback);
    }

    /**
     * 获取ai试用
     */
    public void getAiTrial(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getAiTrial(deviceId, this, callback);
    }

    /**
     * 获取设备告警消息列表
     */
    public void getAlarmMessagesForDev(long deviceId, IDeviceAlarmMessagesCallback callback) {
        UserRequestManager.getInstance().getAlarmMessagesForDevice(deviceId, callback, this);
    }

    /**
     * 获取设备告警语音列表
     */
    public void getAlarmVoiceList(String language, Object tag, IStringResultCallback callback) {
        // No tag from this object is added here; the caller's tag is passed on as given, so
        // request tracking follows whatever the caller supplied.
        UserRequestManager.getInstance().getAlarmVoiceList(language, tag, callback);
    }

    /**
     * 获取消息列表红点
     */
    public void getAlertListRed(String deviceId, String params, IBaseModelCallback callback) {
        UserRequestManager.getInstance().getAlertListRed(deviceId, params, callback, this);
    }

    /**
     * 按事件时间获取告警消息
     */
    public void getAlertMsgByEventTime(String deviceId, String eventTime, IDeviceAlarmMessagesCallback callback) {
        UserRequestManager.getInstance().getAlertMsgByEventTime(this, deviceId, eventTime, callback);
    }

    /**
     * 获取设备消息列表的最新消息
     */
    public void getAlertMsgNew(final IBaseModelCallback<List<DevicesWithNewestMsg>> devicesWithNewestMsgs) {
        UserRequestManager.getInstance().getNewestDeviceMessages(devicesWithNewestMsgs, this);
    }

    /**
     * 获取带视频的告警消息
     */
    public void getAlertMsgWithVideo(long devId, final String startTime, String endTime, int pageNum, int pageSize, int[] eventTypes, IDeviceAlarmMessagesCallback deviceAlarmMessagesCallback) {
        // The paging values and event-type array are passed through without checks, so their
        // ranges are whatever the request layer accepts.
        UserRequestManager.getInstance().getAlertMsgWithVideo(devId, startTime, endTime, pageNum, pageSize, eventTypes, deviceAlarmMessagesCallback, this);
    }

    /**
     * 获取消息红点
     */
    public void getAlertRed(final IStringResultCallback iPushCenterAlertMessageCallback) {
        UserRequestManager.getInstance().getAlertRed(iPushCenterAlertMessageCallback, this);
    }

    /**
     * 获取Alexa信息
     */
    public void getAlexaInfo(IBaseModelCallback<AlexaInfo> alexaBeanIBaseModelCallback) {
        UserRequestManager.getInstance().getAlexaInfo(this, alexaBeanIBaseModelCallback);
    }

    /**
     * 支付宝下单
     */
    public void getAlipaySign(String productId, String orderDesc, String description, String totalFee, String expireTimeInSeconds, String orderType, IPayCallback payCallback) {
        // The Alipay order is sent through the generic postPayOrder with the fixed values "1" and
        // "" for the last two order arguments. Other payment channels that reuse postPayOrder
        // would pass their own values there.
        UserRequestManager.getInstance().postPayOrder(productId, orderDesc, description, totalFee, expireTimeInSeconds, orderType, "1", "", payCallback, this);
    }

    /**
     * 获取全部所有设备的Ai信息
     */
    public void getAllDeviceAiInfo(IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceAiInfo(callback, this);
    }

    /**
     * 获取全部所有设备的Ai信息（新）
     */
    public void getAllDeviceAiInfoNew(String language, IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceAiInfoNew(language, callback, this);
    }

    /**
     * 获取设备列表携带最新消息
     */
    public void getAllDeviceAlarmListWithNewestMsg(IBaseModelCallback<List<DevicesWithNewestMsg>> iBaseModelCallback) {
        UserRequestManager.getInstance().getAllDeviceAlarmListWithNewestMsg(this, iBaseModelCallback);
    }

    /**
     * 获取设备列表携带最新消息（新）
     */
    public void getAllDeviceAlarmListWithNewestMsgNew(IBaseModelCallback<List<DevicesWithNewestMsg>> iBaseModelCallback) {
        UserRequestManager.getInstance().getAllDeviceAlarmListWithNewestMsgNew(this, iBaseModelCallback);
    }

    /**
     * 获取全部所有设备的云存储服务信息
     */
    public void getAllDeviceCloudStorageInfo(IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceCloudStorageInfo(callback, this);
    }

    /**
     * 获取全部所有设备的云存储服务信息（新）
     */
    public void getAllDeviceCloudStorageInfoNew(String language, IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceCloudStorageInfoNew(language, callback, this);
    }

    /**
     * 获取全部所有设备的云服务信息
     */
    public void getAllDeviceServiceInfo(IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceServiceInfo(callback, this);
    }

    /**
     * 获取已分享的设备列表
     */
    public void getAllDeviceShare(IShareDeviceListCallback callback) {
        UserRequestManager.getInstance().getShareDeviceList(this, callback);
    }

    /**
     * 获取APN信息
     */
    public void getApnInfo(String imei, String productId, IStringResultCallback callback) {
        // No owner is passed with the APN request, only the IMEI, the product id and the callback.
        UserRequestManager.getInstance().getApnInfo(imei, productId, callback);
    }

    /**
     * 获取应用配置信息
     */
    public void getAppConfig(Object tag, int type, IBaseModelCallback<AppConfigInfo> callback) {
        // The tag comes from the caller, not from this user, unlike most requests in this class.
        UserRequestManager.getInstance().getAppConfig(tag, type, callback);
    }

    /**
     * 获取应用商店渠道名
     */
    public String getAppStoreChannel() {
        // Reads from the SDK's global context, so FenrofenSdk must be initialised before this is
        // called.
        return SdkUtils.getAppStoreChannel(FenrofenSdk.getInstance().getContext());
    }

    /**
     * 获取版本号
     */
    public String getAppVersionCode() {
        // Depends on the SDK context being initialised, like getAppStoreChannel.
        return SdkUtils.getAppVersionCode(FenrofenSdk.getInstance().getContext());
    }

    /**
     * 获取版本名字
     */
    public String getAppVersionName() {
        // Depends on the SDK context being initialised, like getAppStoreChannel.
        return SdkUtils.getAppVersionName(FenrofenSdk.getInstance().getContext());
    }

    /**
     * The phone type the server knows this app by: "a" for Android.
     */
    public String getPhoneType() {
        return "a";
    }

    public boolean isLogin() {
        return UserRequestManager.getInstance().isLogin();
    }

    public void reportError(String errorNo, IStringResultCallback callback) {
        UserRequestManager.getInstance().reportError(errorNo, callback, this);
    }

    public void getPresetPointOssToken(String snNum, IStringResultCallback callback) {
        UserRequestManager.getInstance().getPresetPointOssToken(snNum, this, callback);
    }

    /**
     * 获取自动配置信息
     */
    public void getAutoConfig(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getAutoConfig(deviceId, this, callback);
    }

    /**
     * 获取头像OSS上传的oss token
     */
    public void getAvatarOssImageToken(final IStringResultCallback updateUserProfileOssCallback) {
        UserRequestManager.getInstance().getAvatarOssImageToken(updateUserProfileOssCallback, this);
    }

    /**
     * 获取门铃电量和信号
     */
    public void getBatteryWifi(String deviceId, String startTime, String endTime, IBaseModelCallback<TopicCanBean> callback) {
        UserRequestManager.getInstance().getBatteryWifi(this, deviceId, startTime, endTime, callback);
    }

    /**
     * 获取门铃控制器
     */
    public FenrofenDeviceController getBellController() {
        // Can be null until a bell controller has been assigned. Nothing in this class sets it.
        return bellController;
    }

    /**
     * 获取绑定的设备列表
     */
    public void getBindDeviceList(String language, IGetBindDeviceList bindDeviceListCallback) {
        UserRequestManager.getInstance().getBindDeviceList(language, bindDeviceListCallback, this);
    }

    /**
     * 获取当前缓存的设备属性数据
     */
    public DeviceParams getCachedDeviceParams() {
        // Returns the cached field as it is, which is null until params have been stored.
        return mDeviceParams;
    }

    /**
     * 获取当前设备信息
     */
    public CameraInfo getCameraInfo() {
        // Returns the current device, which is null until one is set. Several request methods here
        // read this field directly.
        return cameraInfo;
    }

    /**
     * 获取设备IoT信息
     */
    public void getCamerasIots(Object tag, List<CameraIotsInfo> iotsInfoList, IStringResultCallback callback) {
        // The caller's tag is used and this user is not passed along, so the request is tracked
        // only by that tag.
        UserRequestManager.getInstance().getCameraIots(iotsInfoList, tag, callback);
    }

    /**
     * 查询可绑定设备
     */
    public void getCanBindDevice(ICanBindDeviceCallback callback) {
        UserRequestManager.getInstance().getCanBindDevice(callback, this);
    }

    /**
     * 获取可绑定的订单
     */
    public void getCanBindOrder(String orderNum, int type, ICloudDeviceIdListCallback cloudDeviceIdListCallback) {
        UserRequestManager.getInstance().getCanBindOrder(orderNum, type, cloudDeviceIdListCallback, this);
    }

    /**
     * 获取已添加的门铃音箱列表
     */
    public void getChimeAddedSubDevices(String chargerId, IBaseModelCallback<List<CameraInfo>> fenrofenResultCallback) {
        UserRequestManager.getInstance().getChimeAddedSubDevices(this, chargerId, fenrofenResultCallback);
    }

    /**
     * 获取可添加的门铃音箱列表
     */
    public void getChimeAdditableSubDevices(IStringResultCallback callback) {
        UserRequestManager.getInstance().getChimeAdditableSubDevices(this, callback);
    }

    /**
     * 获取音箱铃声
     */
    public void getChimeRings(String chargerId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getChimeRings(this, chargerId, callback);
    }

    /**
     * 获取门铃音箱在线状态
     */
    public void getChimeStatus(String chargerId, IStringResultCallback iStringResultCallback) {
        UserRequestManager.getInstance().getChimeStatus(this, chargerId, iStringResultCallback);
    }

    /**
     * 获取云套餐信息
     */
    public void getCloud1PackageInfo(int packageId, final String deviceIds, final ICloudPackageCallback cloudPackageCallback) {
        UserRequestManager.getInstance().getCloud1PackageInfo(packageId, deviceIds, cloudPackageCallback, this);
    }

    /**
     * 获取设备某日期的云端告警消息时间
     */
    public void getCloudAlarmMessageTimeForDate(String devId, String language, String startTime, ICloudAlarmMessageTimeCallback cloudAlarmMessageTimeCallback) {
        UserRequestManager.getInstance().getCloudAlarmMessageTimeForDate(devId, language, startTime, cloudAlarmMessageTimeCallback, this);
    }

    /**
     * 获取云存储优惠券信息
     */
    public void getCloudCouponInfo(int type, String language, ICouponCallback couponCallback) {
        UserRequestManager.getInstance().getCloudCouponInfo(type, language, couponCallback, this);
    }

    /**
     * 获取设备的月度Days数
     */
    public void getCloudHaveShortVideoDaysInMonth(String language, int eventType, int spaceDay, ICloudHaveVideoDaysCallback iCloudHaveVideoDaysCallback) {
        // Unlike getCloudHaveVideoDaysInMonth, this takes neither a device id nor the cloud-compat
        // flag.
        UserRequestManager.getInstance().getCloudHaveShortVideoDaysInMonth(language, eventType, spaceDay, this, iCloudHaveVideoDaysCallback);
    }

    /**
     * 获取设备的月度Days数
     */
    public void getCloudHaveVideoDaysInMonth(String language, int eventType, int spaceDay, String deviceId, ICloudHaveVideoDaysCallback iCloudHaveVideoDaysCallback) {
        // The cloud-compat flag comes from the current cameraInfo, while the device id comes from
        // the argument. The two should refer to the same device, and cameraInfo must not be null.
        UserRequestManager.getInstance().getCloudHaveVideoDays(cameraInfo.getAwsCloudCompat(), language, eventType, spaceDay, deviceId, this, iCloudHaveVideoDaysCallback);
    }

    /**
     * 获取云oss token
     */
    public void getCloudResourceOssToken(IStringResultCallback iStringResultCallback) {
        UserRequestManager.getInstance().getCloudSourceOssToken(this, iStringResultCallback);
    }

    /**
     * 获取云服务套餐列表
     */
    public void getCloudServerPackageList(final ICloudServicePackageCallback iCloudGetServerPackageListCallback) {
        UserRequestManager.getInstance().getCloudServerPackageList(iCloudGetServerPackageListCallback, this);
    }

    /**
     * 获取云服务信息
     */
    public void getCloudServiceInfo(String deviceId, ICloudServiceCallback cloudDeviceInfoCallback) {
        UserRequestManager.getInstance().getCloudServiceInfo(deviceId, cloudDeviceInfoCallback, this);
    }

    /**
     * 获取设备的短视频
     */
    public void getCloudShortVideo(String language, int eventType, int Type, int shortTime, int spaceDay, ICloudGetShortVideoCallback iCloudGetShortVideoCallback) {
        // The short-video request does not read cameraInfo, so it works without a current device.
        UserRequestManager.getInstance().getCloudShortVideo(language, eventType, Type, shortTime, spaceDay, this, iCloudGetShortVideoCallback);
    }

    /**
     * 获取设备某天的视频分段信息
     */
    public void getCloudShortVideoTimeRecordInDay(String language, int eventType, int Type, int shortTime, ICloudShortVideoTimeRecordCallback iCloudShortVideoTimeRecordCallback) {
        // The short-video variant needs no cameraInfo; the request goes out without a compat flag.
        UserRequestManager.getInstance().getCloudShortVideoTimeRecordInDay(language, eventType, Type, shortTime, this, iCloudShortVideoTimeRecordCallback);
    }

    /**
     * 获取云存储套餐
     */
    public void getCloudStoragePackageInfo(IServicePackageCallback callback) {
        // An empty string is passed as the package-type argument. The Google variant below uses
        // the same request with "3".
        UserRequestManager.getInstance().getCloudStoragePackageInfo("", callback, this);
    }

    /**
     * 获取设备的云视频
     */
    public void getCloudVideo(String language, int eventType, int Type, int shortTime, int spaceDay, String deviceId, ICloudGetVideoCallback iCloudGetVideoCallback) {
        // The compat flag is taken from the current cameraInfo, not from deviceId. If the caller
        // passes another device's id, the two can disagree. This also needs cameraInfo to be set.
        UserRequestManager.getInstance().getCloudVideo(cameraInfo.getAwsCloudCompat(), language, eventType, Type, shortTime, spaceDay, deviceId, this, iCloudGetVideoCallback);
    }

    /**
     * 获取设备某天的视频分段信息
     */
    public void getCloudVideoTimeRecordInDay(String language, int eventType, int Type, int shortTime, String deviceId, ICloudVideoTimeRecordCallback iCloudVideoTimeRecordCallback) {
        // Same pairing as getCloudVideo: the compat flag comes from cameraInfo and the id from the
        // argument, and cameraInfo must be non-null.
        UserRequestManager.getInstance().getCloudVideoTimeRecordInDay(cameraInfo.getAwsCloudCompat(), language, eventType, Type, shortTime, deviceId, this, iCloudVideoTimeRecordCallback);
    }

    /**
     * 获取dp值
     */
    public void getCommonDpValue(String deviceId, String dp, boolean refresh, IStringResultCallback callback) {
        // Passes neither this user nor a caller tag. The refresh flag is handed through unchanged.
        UserRequestManager.getInstance().getCommonDpValue(deviceId, dp, refresh, callback);
    }

    /**
     * 获取系统配置
     */
    public void getConfigurations(int type, IStringResultCallback getConfigurationCallback) {
        UserRequestManager.getInstance().getConfigurations(type, getConfigurationCallback, this);
    }

    /**
     * 获取当前设备控制器
     */
    public FenrofenDeviceController getController() {
        // Can be null until a controller has been assigned. Nothing in this class sets it.
        return controller;
    }

    /**
     * 获取当前使用的公告
     */
    public void getCurrentAnnouncement(IBaseModelCallback<Announcement> callback) {
        UserRequestManager.getInstance().getCurrentAnnouncement(callback, this);
    }

    /**
     * 获取客服广告详情
     */
    public void getCustomerAdvert(String advertId, IStringResultCallback getCustomerContentCallback) {
        UserRequestManager.getInstance().getCustomerAdvert(advertId, this, getCustomerContentCallback);
    }

    /**
     * 获取客服广告对话详情
     */
    public void getCustomerAdvertChat(IStringResultCallback getCustomerContentCallback) {
        UserRequestManager.getInstance().getCustomerAdvertChat(this, getCustomerContentCallback);
    }

    /**
     * 标记客服广告为不感兴趣
     */
    public void getCustomerAdvertNoInterest(String advertId, String type, IStringResultCallback callback) {
        UserRequestManager.getInstance().getCustomerAdvertNoInterest(advertId, type, this, callback);
    }

    /**
     * 客服广告转接
     */
    public void getCustomerAdvertTransfer(String advertId, String type, IStringResultCallback getCustomerFlagCallback) {
        UserRequestManager.getInstance().getCustomerAdvertTransfer(advertId, type, this, getCustomerFlagCallback);
    }

    /**
     * 获取与客服互动的消息列表
     */
    public void getCustomerMsgList(IBaseModelCallback<List<CustomerMessage>> callback) {
        UserRequestManager.getInstance().getCustomerMsgList(this, callback);
    }

    /**
     * 获取客服信息
     */
    public void getCustomerServiceInfo2(String assetId, String cameraId, boolean isEn, IBaseModelCallback<CustomerInfo> serviceCallback) {
        UserRequestManager.getInstance().getCustomerServiceInfo2(this, assetId, cameraId, isEn, serviceCallback);
    }

    /**
     * 获取设备能力信息
     */
    public void getDeviceAbility(String deviceId, String language, IStringResultCallback getDeviceAbilityCallback) {
        UserRequestManager.getInstance().getDeviceAbility(deviceId, language, getDeviceAbilityCallback, this);
    }

    /**
     * 获取设备某天全部推送消息
     */
    public void getDeviceAllDayMsgList(String deviceId, String date, IBaseModelCallback<List<DeviceJingleMsg>> callback) {
        UserRequestManager.getInstance().getDeviceAllDayMsgList(this, deviceId, date, callback);
    }

    /**
     * 获取设备最新固件版本信息
     */
    public void getDeviceFirmwareVersion(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceFirmwareVersion(deviceId, callback, this);
    }

    /**
     * 获取用户设备列表
     */
    public void getDeviceList(final IDevListCallback deviceListCallback) {
        // Wraps the caller's callback so the fetched list also updates this user, the
        // subscriptions and the SDK-wide device cache. This happens only on success; on error none
        // of that state is touched.
        UserRequestManager.getInstance().getDeviceListWithNvr(this, new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice devListInfo) {
                // The list is stored on this user before the caller's onSuccess runs, so code in
                // the callback that reads device state from this object already sees the new list.
                // Subscription and the shared cache are updated only after the callback returns.
                FenrofenUser.setFenrofenDevice2(FenrofenUser.this, devListInfo);
                deviceListCallback.onSuccess(devListInfo);
                // Subscription runs after the caller's callback, so an exception thrown from
                // deviceListCallback.onSuccess skips both this step and the cache update below.
                FenrofenUser.subscribeDeviceOf(FenrofenUser.this, devListInfo);
                //缓存当前的设备列表
                SdkCacheUtil.getInstance().setMyDevices(FenrofenDeviceUtil.ParsingDevice(devListInfo));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors are passed straight through, and any previously cached device list stays
                // as it was.
                deviceListCallback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取设备告警消息阅读状态列表
     */
    public void getDeviceMessageStatusList(final IDeviceMessageStatusCallback iDeviceMessageStatusCallback) {
        UserRequestManager.getInstance().getAlarmMessageStatus(iDeviceMessageStatusCallback, this);
    }

    /**
     * 获取用户设备的最新消息
     */
    public void getDeviceNewestMsg(String deviceId, final IBaseModelCallback<DeviceJingleMsg> deviceMessageListCallback) {
        UserRequestManager.getInstance().getDeviceNewestMsg(this, deviceId, deviceMessageListCallback);
    }

    /**
     * 获取已保存的wifi信息列表
     */
    public void getDeviceSavedWifiList(IDeviceSavedWifiListCallback deviceSavedWifiListCallback) {
        // The serial number of the current cameraInfo picks the device, so the saved Wi-Fi list is
        // always for the current device and needs cameraInfo to be set.
        UserRequestManager.getInstance().getDeviceSavedWifiList(cameraInfo.getSnNum(), deviceSavedWifiListCallback);
    }

    /**
     * 获取扫描到的wifi信息列表
     */
    public void getDeviceScanWifiList(IDeviceScanWifiListCallback deviceScanWifiListCallback) {
        // Uses the current cameraInfo's serial number, like the saved list above. A null
        // cameraInfo throws here.
        UserRequestManager.getInstance().getDeviceScanWifiList(cameraInfo.getSnNum(), deviceScanWifiListCallback);
    }

    /**
     * 获取设备影子
     */
    public void getDeviceShadow(String deviceId, String thingName, IStringResultCallback iShadowJsonCallback) {
        UserRequestManager.getInstance().getDeviceShadow(deviceId, thingName, iShadowJsonCallback, this);
    }

    /**
     * 获取设备状态
     */
    public void getDeviceStatus(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceStatus(deviceId, callback, this);
    }

    /**
     * 获取设备状态
     */
    public void getDeviceStatusGet(String deviceId, IGetDeviceStatusCallback callback) {
        // This variant passes no owner object, unlike getDeviceStatus above, and returns through a
        // typed status callback.
        UserRequestManager.getInstance().getDeviceStatusGet(deviceId, callback);
    }

    /**
     * 设备转移
     */
    public void getDeviceTransfer(String deviceId, String target, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceTransfer(deviceId, target, this, callback);
    }

    /**
     * 获取优惠信息
     */
    public void getDiscountsInfo(IStringResultCallback callback) {
        // The callback is the only argument; no user or tag is attached to this request.
        UserRequestManager.getInstance().getDiscountsInfo(callback);
    }

    /**
     * 获取Enjoy订单信息
     */
    public void getEnjoyOrderInfo(IEnjoyInfoCallback iEnjoyInfoCallback) {
        UserRequestManager.getInstance().getEnjoyOrderInfo(iEnjoyInfoCallback, this);
    }

    /**
     * 获取人脸列表
     */
    public void getFaceList(IGetFaceListCallback iGetFaceCallback) {
        UserRequestManager.getInstance().getFaceList(this, iGetFaceCallback);
    }

    /**
     * 获取人脸oss token
     */
    public void getFaceOssToken(IStringResultCallback stringResultCallback) {
        UserRequestManager.getInstance().getFaceOssToken(this, stringResultCallback);
    }

    /**
     * 获取家庭成员列表
     */
    public void getFamilyMemberList(String homeId, IFamilyMemberListCallback iFamilyMemberListCallback) {
        UserRequestManager.getInstance().getFamilyMemberList(homeId, iFamilyMemberListCallback, this);
    }

    /**
     * 获取家庭设备分享的消息列表
     */
    public void getFamilyShareMessages(IBaseModelCallback<List<FamilyShareMsg>> iBaseModelCallback) {
        UserRequestManager.getInstance().getHomeShareMessages(this, iBaseModelCallback);
    }

    /**
     * 获取云端视频的文件名
     */
    public void getFileNameFromTp(String folderName, IStringResultCallback loadVideoCloudFIleSourceCallback) {
        UserRequestManager.getInstance().getFileNameFromTp(folderName, loadVideoCloudFIleSourceCallback, this);
    }

    /**
     * 获取好友列表
     */
    @Deprecated
    public void getFriendList(IGetFriendCallback friendCallback) {
        // Marked deprecated but still sends the request with this user as owner.
        UserRequestManager.getInstance().getFriendList(friendCallback, this);
    }

    /**
     * 请求谷歌套餐列表信息
     */
    public void getGoogleCloudStoragePackageInfo(IServicePackageCallback iServicePackageCallback) {
        // Same request as getCloudStoragePackageInfo, differing only in the fixed type "3".
        UserRequestManager.getInstance().getCloudStoragePackageInfo("3", iServicePackageCallback, this);
    }

    /**
     * 获取历史分享联系人列表
     */
    public void getHistoryShare(String deviceId, IShareUserListCallback iFamilySharedDeviceListCallback) {
        UserRequestManager.getInstance().getShareContactList(this, deviceId, iFamilySharedDeviceListCallback);
    }

    /**
     * 家庭成员邀请列表
     */
    public void getHomeInvitedContactList(String homeId, IShareUserListCallback getInvitedHomeUserListCallback) {
        UserRequestManager.getInstance().getHomeInvitedContactList(this, homeId, getInvitedHomeUserListCallback);
    }

    /**
     * 获取ICCID状态
     */
    public void getICCIDStatus(String iccid, String imei, IStringResultCallback checkIccidStatusCallback) {
        UserRequestManager.getInstance().getIccidStatus(iccid, imei, checkIccidStatusCallback, this);
    }

    /**
     * 获取对讲的oss token
     */
    public void getIntercomOssToken(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getIntercomOssToken(deviceId, callback, this);
    }

    /**
     * 获取IoT设备绑定信息
     */
    public void getIoTDeviceBindingInfo(String deviceId, IBaseModelCallback<IoTDeviceBindingInfo> subscribeCallback) {
        UserRequestManager.getInstance().getIoTDeviceBindingInfo(this, deviceId, subscribeCallback);
    }

    /**
     * 获取IoT设备列表
     */
    public void getIoTDeviceList(IBaseModelCallback<List<NewIoTDeviceInfo>> iBaseModelCallback) {
        UserRequestManager.getInstance().loadNewIoTDevices(this, iBaseModelCallback);
    }

    /**
     * 批量取Iot信息
     */
    public void getIotInfoBatch(List<String> deviceIds, List<String> thingNames, IBatchIotInfoCallback callback) {
        UserRequestManager.getInstance().getIotInfoBatch(deviceIds, thingNames, callback, this);
    }

    /**
     * 获取Iot信息
     */
    public void getIotInfoV2(IResultCallback callback, int intValue) {
        // The request tag is the fixed string "getIotInfoTag" rather than this user. Anything that
        // cancels or matches requests by tag has to use that string.
        UserRequestManager.getInstance().getIotInfoV2(callback, intValue, "getIotInfoTag");
    }

    /**
     * 获取iot属性
     */
    public void getIotProperty(String property, Object tag, IPropertyCallback iPropertyCallback) {
        // Like formatSdcard, this targets the current cameraInfo, not a device chosen by the
        // caller. It needs cameraInfo to be set.
        UserRequestManager.getInstance().getIotProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), property, tag, iPropertyCallback);
    }

    /**
     * 获取IoT Token
     */
    public void getIotToken(IStringResultCallback callback) {
        UserRequestManager.getInstance().getIotToken(this, callback);
    }

    /**
     * 获取门铃的基础信息
     */
    public void getJingleInfo(String jingleAssetId, IStringResultCallback getJingleInfoCallback) {
        // The jingle asset id is used as the device-config key, and no owner is attached.
        UserRequestManager.getInstance().getDeviceConfigUnescapedSilent(jingleAssetId, getJingleInfoCallback);
    }

    /**
     * 获取门铃的录制计划
     */
    public void getJinglePlan(String deviceId, IStringResultCallback callback) {
        // Reads the record configuration for the given device id with no owner attached.
        UserRequestManager.getInstance().getDeviceRecordConfig(deviceId, callback);
    }

    /**
     * 获取加入家庭的设备列表
     */
    public void getJoinFamilyDeviceList(String language, IShareFamilyDeviceListCallback loadAddedHomeDeviceListCallback) {
        UserRequestManager.getInstance().getJoinFamilyDeviceList(language, this, loadAddedHomeDeviceListCallback);
    }

    /**
     * Returns a TopicCanBean for the given device and type, and passes this user as the owner like
     * most requests here.
     */
    public void getJudge(String deviceId, String type, IBaseModelCallback<TopicCanBean> callback) {
        UserRequestManager.getInstance().getJudge(this, deviceId, type, callback);
    }


    /**
     * Forwards this user instance so the request manager can read its state while it builds the
     * request.
     */
    public void setDeviceAbility(String deviceId,String code,String json, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setDeviceAbility(deviceId, code, json, resultCallback, this);
    }

    public void setFenrofenDevice(FenrofenDevice fenrofenDevice) {
        this.fenrofenDevice = fenrofenDevice;
    }
    public void setPrtpDeviceController(PrtpDeviceController prtpDeviceController) {
        this.prtpDeviceController = prtpDeviceController;
    }

    /**
     * 更改用户语言属性
     */
    public void setChangeLanguage(String langName, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setChangeLanguage(this,langName,resultCallback);
    }


    /**
     * 设置报警方案
     */
    public void setAlarmSoundLightSetting(String state, final IStringResultCallback resultCallback){
        // Wraps the caller's callback so the cache is updated before the caller is told of
        // success. On error the cache is left untouched.
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                // The lookup is repeated, and the cache is written only when params exist, so a
                // missing cache is not an error.
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setAlarmSoundLightSetting(state);
                }
                resultCallback.onSuccess(result);
            }
        };
        // cameraInfo must be set through setCameraInfo before this call. Every device setter below
        // reads it synchronously.
        UserRequestManager.getInstance().setAlarmSoundLightSetting(cameraInfo.getIotType(),cameraInfo.getSnNum(),state,nResultCallback);
    }

    /**
     * onFailed mirrors the error code and message, while success carries no payload to the
     * ISetDeviceParamsCallback.
     */
    public void setAllAlarms(final int value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setAllAlarmsEnable(value);
               }
                resultCallback.onSuccess();
            }
        };
        // IoT type, thing name and serial number are all taken from the current cameraInfo, so
        // switching cameras means calling setCameraInfo first.
        UserRequestManager.getInstance().setAllAlarms(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), value,this,nResultCallback);
    }

    public void setCameraLinkage(final String value, final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setCameraLinkage(value);
                }
                resultCallback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setDeviceStringSetting849(cameraInfo.getSnNum(), value,nResultCallback);
    }
    public void setCustomerJudge(String id,IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setCustomerJudge(this,id,resultCallback);
    }
    public void setAddResult(String id, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setAddResult(id, resultCallback,this);
    }

    /**
     * The password goes straight to the request without a wrapper, so no cached params are updated
     * here.
     */
    public void setSafePwd(String pwd, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setDeviceStringConfig21(cameraInfo.getSnNum(), pwd,resultCallback);
    }


    public void setCameraControl(final String code,final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setCameraControl(code);
                }

                resultCallback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setDeviceStringSetting851(cameraInfo.getSnNum(), code,nResultCallback);
    }


    public void setHomeKitEnable(final int value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setHomekitEnable(value);
                 }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setHomekitEnable(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), value,this,nResultCallback);
    }

    public void setHumidityMax(final int value, final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setHumidityMax(value);
                }
                resultCallback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setHumidityMax(cameraInfo.getSnNum(), value,nResultCallback);
    }

    public void setHumidityMin(final int value, final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setHumidityMin(value);
                }
                resultCallback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setHumidityMin(cameraInfo.getSnNum(), value,nResultCallback);
    }

    public void setLaserSwitch(final int state, final IStringResultCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setLaserSwitch(state);
                }
                resultCallback.onSuccess(result);
            }
        };
        // Despite the name, the laser state goes through the generic int config request for this
        // serial number.
        UserRequestManager.getInstance().setIotIntConfig(cameraInfo.getSnNum(), state,nResultCallback);
    }

    public void setLocalAiSwitch(final String value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback=new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                // The cached params are refreshed only after the server accepts the value. A
                // malformed value or "type" field is logged and skipped, and the caller still gets
                // onSuccess.
                try {
                    // the "type" field of the sent value is itself a JSON object
                    String type = new BaseJSONObject(value).optString("type");
                    // This throws JSONException when "type" is absent, because optString then
                    // returns an empty string, which is not a JSON object.
                    BaseJSONObject typeJson = new BaseJSONObject(type);
                    // The parsed type object is handed to JsonUtil to update the AI type flags on
                    // this user's cached device params.
                    JsonUtil.getDeviceAiType(getDeviceParamsOf(FenrofenUser.this), typeJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setLocalAiSwitch(cameraInfo.getSnNum(), value,nResultCallback);
    }

    public void setPolygonRoi(final String value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setPolygonRoi(value);
                }                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setPolygonRoi(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), value,this,nResultCallback);
    }

    public void setPolygonPrivacy(final String value, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setPolygonPrivacy(value);
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setPolygonPrivacy(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), value,this,nResultCallback);
    }

    public void setDownDetection(final int isEnable, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setDownDetEnable(isEnable);
                 }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setDownDetEnable(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), isEnable,this,nResultCallback);
    }
    public void setCoverDetection(final int isEnable, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setCoverDetEnable(isEnable);
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setCoverDetEnable(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), isEnable,this,nResultCallback);
    }
    public void setRemoteAwake(final int isEnable, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setRemoteAwakeAvailable(isEnable);
                }
                resultCallback.onSuccess();
            }
        };
        // Remote awake is sent as a device option, and the cache records it as availability.
        UserRequestManager.getInstance().setDeviceOption(cameraInfo.getSnNum(), isEnable,nResultCallback);
    }

    public void setChimeSubRingType(String type,int value,IStringResultCallback resultCallback){
        // Sends the string property key "135" with the int value. The caller's callback is passed
        // straight through, so no cache is updated.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"135",value,this,resultCallback);
    }

    public void setChimeMotionVolume(String type,int value,IStringResultCallback resultCallback){
        // Property key "134". The cached chime motion volume is written on success with no null
        // guard on the params.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"134",value,this,new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                getDeviceParamsOf(FenrofenUser.this).setChimeMotionVolume(value);
                resultCallback.onSuccess(result);
            }
        });
    }

    public void setChimeMotionUri(String type,String value,IStringResultCallback resultCallback){
        // Property key "133". The URI is cached only after the server accepts it.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"133",value,this,new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                getDeviceParamsOf(FenrofenUser.this).setChimeMotionUri(value);
                resultCallback.onSuccess(result);
            }
        });
    }
    public void setChimeRingVolume(String type,int value,IStringResultCallback resultCallback){
        // Property key "132". The ring volume is cached on success.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"132",value,this,new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                getDeviceParamsOf(FenrofenUser.this).setChimeRingVolume(value);
                resultCallback.onSuccess(result);
            }
        });
    }

    public void setChimeRingUri(String type,String value,IStringResultCallback resultCallback){
        // Property key "131". The ring URI is cached on success.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"131",value,this,new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                getDeviceParamsOf(FenrofenUser.this).setChimeRingUri(value);
                resultCallback.onSuccess(result);
            }
        });
    }

    public void setChimePlan(final String plan, final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setChimePlanList(plan);
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setChimePlanList(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), plan,this,nResultCallback);
    }
    //录制开关
    public void setRecordSwitch(String type,boolean state,IStringResultCallback resultCallback){

        // The boolean is sent as 1 or 0 under property key "140". No cache update follows.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"140",state?1:0,this,resultCallback);
    }

    //人脸识别开关
    public void setFaceRecognitionSwitch(String type,boolean state,IStringResultCallback resultCallback){

        // The boolean is sent as 1 or 0 under property key "181", with the callback passed
        // through.
        UserRequestManager.getInstance().setIotProperty(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),type,"181",state?1:0,this,resultCallback);
    }
    public void setJinglePlanEnable(String paramName,boolean value,IStringResultCallback resultCallback){

        UserRequestManager.getInstance().setDeviceSetting828(paramName,value,resultCallback);
    }
    public void setJinglePlan(String plan,Object timeBeans,IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setDeviceSetting827(plan,timeBeans,resultCallback);
    }
    public void setJingleVolume(String paramName,int volume,IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setDeviceSetting829(paramName,volume,resultCallback);
    }
    public void setRgbLightMode(int lightAvailable, String rgbList,final ISetDeviceParamsCallback resultCallback) {
        // The mode and the color list are cached together, and only when the request succeeds.
        UserRequestManager.getInstance().setRgbLightMode(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),lightAvailable,rgbList,this,new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightMode(lightAvailable);
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightColor(rgbList);
                 }
                resultCallback.onSuccess();
            }

        });
    }
    public void setRgbLightColor(String rgbList,final ISetDeviceParamsCallback resultCallback) {
        UserRequestManager.getInstance().setRgbLightColor(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),rgbList,this,new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightColor(rgbList);
                 }
                resultCallback.onSuccess();
            }

        });
    }
    public void setRgbLightTiming(int lightTimeAvailable, String from, String to,final ISetDeviceParamsCallback resultCallback) {
        // The enable flag and the from and to times are cached as one group after success, so they
        // never get out of step.
        UserRequestManager.getInstance().setRgbLightTiming(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),lightTimeAvailable,from,to,this,new IStringResultCallback(){
            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightTimingEnable(lightTimeAvailable);
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightTimingFrom(from);
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightTimingTo(to);

                }
                resultCallback.onSuccess();
            }

        });
    }

    public void setPushSound(int type, IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setPushSound(type,this,resultCallback);
    }


    public void setDeviceShadowDesired(String param,String paramValue,BaseJSONObject jsonObject,final IStringResultCallback callback){

      UserRequestManager.getInstance().setDeviceShadowDesired(param,paramValue,jsonObject, callback, this);
    }

    public void setPtzCalibration(String param,IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setPtzCalibration(param,resultCallback);
    }

    //预置点设置
    public void setPtzPresetPosition(String paramValue,final IStringResultCallback callback){

        IStringResultCallback stringResultCallback =new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                callback.onError(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this)!=null){
                    getDeviceParamsOf(FenrofenUser.this).setPtzPreset(paramValue);
                }
                callback.onSuccess(result);
            }
        };
        UserRequestManager.getInstance().setDeviceValue(cameraInfo.getSnNum(), paramValue,stringResultCallback);
    }

    public void sendVoiceMail(String paramName,String paramStr,Object paramObj,final IResultCallback callback){
        UserRequestManager.getInstance().sendVoiceMail(paramName,paramStr,paramObj,callback);

    }
    //设置门铃功耗
    public void setBellSleepDelay(final int delay,final ISetDeviceParamsCallback resultCallback){
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                resultCallback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {
                if(getDeviceParamsOf(FenrofenUser.this) != null){
                    // Only the nested voiceBellParams sleep delay is updated. It must be present
                    // whenever the params exist.
                    getDeviceParamsOf(FenrofenUser.this).voiceBellParams.setSleetDelay(delay);
                }
                resultCallback.onSuccess();
            }
        };
        UserRequestManager.getInstance().setBellSleepDelay(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(), delay,this,nResultCallback);
    }
    //设置预置点
    public void savePresetPointList(String password,int channelNum, String indexs,final IResultCallback callback){
        UserRequestManager.getInstance().savePresetPointList(password,channelNum,this,indexs,callback);

    }
    //修改摄像机信息
    public void setCameraInfo(CameraInfo cameraInfo){
        this.cameraInfo=cameraInfo;
    }
    public void saveUser(UserInfo userInfo){
        UserRequestManager.getInstance().saveUser(userInfo);
    }
    public void saveMqttIotInfo(MqttIotInfo mqttIotInfo){
        UserRequestManager.getInstance().saveMqttIotInfo(mqttIotInfo);
    }
    public void setCamerasIots(Object children,List<CameraIotsInfo> cameraIotsInfos,IStringResultCallback callback){
        UserRequestManager.getInstance().setCamerasIots(cameraIotsInfos,children,callback);
    }
    public void setDeploymentTimeFront(String paramStr, final ISetDeviceParamsCallback callback){
        // This is the same as setDeploymentTime with a first argument of 0.
        setDeploymentTime(0,paramStr,callback);
    }

    public void setAutoConfig(String paramName,int state, IStringResultCallback callback){
        UserRequestManager.getInstance().setAutoConfig(paramName,state,this,callback);
    }

    public void setGeofence(String id,String paramStr, IStringResultCallback callback){
        UserRequestManager.getInstance().setGeofence(id,paramStr,this,callback);
    }

    public void searchContactForJoinFamily(String name, IBaseModelCallback<FenrofenFamilyToJoin> callback){
        UserRequestManager.getInstance().searchContactForJoinFamily(this,name,callback);
    }

    public void searchContactForAddFamilyMember(String name, String id, IBaseModelCallback<FamilyMemberToAdd> callback){
        UserRequestManager.getInstance().searchContactForAddFamilyMember(this,name,id,callback);
    }
    public void setAccountMove(IStringResultCallback resultCallback){
        UserRequestManager.getInstance().setAccountMove(this,resultCallback);
    }

    public void setNvrChannelLED(int nvrLightState, int num, final ISetDeviceParamsCallback callback){
        // The success result is dropped and no cached params change for the NVR channel LED.
        IStringResultCallback nResultCallback = new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);

            }

            @Override
            public void onSuccess(String result) {

                callback.onSuccess();
            }
        };
        // The argument order differs from this method's parameters: the channel number comes
        // before the light state.
        UserRequestManager.getInstance().setDeviceIntConfig(cameraInfo.getSnNum(),num,nvrLightState,nResultCallback);
    }

    public void setNvrConnectable(int nvrConnectable, IStringResultCallback callback){
        UserRequestManager.getInstance().setNvrConnectable(cameraInfo.getIotType(),cameraInfo.getSnNum(),nvrConnectable,callback);
    }

    public void setPetFeed(final ISetDeviceParamsCallback callback){
       // This always sends the fixed value 1 through setAllAlarms2, and the cache is not updated.
       UserRequestManager.getInstance().setAllAlarms2(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),
               1,this,new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess();

            }

        });
    }

    public void setPetFeed2(int mode,final ISetDeviceParamsCallback callback){
        // The mode goes through setPartsConfig, and success is forwarded without touching the
        // cache.
        UserRequestManager.getInstance().setPartsConfig(cameraInfo.getIotType(),cameraInfo.getAwsThingName(),cameraInfo.getSnNum(),mode,this,new IStringResultCallback(){

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess();

            }

        });
    }

    // Placeholder: reports a random result after one second
    public void setReceptacleTimerList(String paramName,String str,IResultCallback resultCallback){
        // The result is posted to the main looper, so the callback always runs on the UI thread,
        // about 1000 ms after the call, whatever the arguments.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // nextInt(5) yields 0 to 4, and only 1 and 3 are odd, so success is reported in 2
                // of 5 draws on average.
                boolean flag = (new Random().nextInt(5) & 1) == 1;
                if(flag){
                    resultCallback.onSuccess();
                }else{
                    resultCallback.onError(1,paramName + " 未实现 " + str);
                }
            }
        },1000);
    }

    //设置断电保护 (placeholder: reports a random result after one second)
    public void setPowerProtection(String paramName,int isEnable, IResultCallback resultCallback){
        // The callback always runs on the main thread after a 1000 ms delay, and the arguments
        // only appear in the error text.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Success and error are equally likely here, unlike the 2-in-5 success odds in
                // setReceptacleTimerList.
                boolean flag = new Random().nextBoolean();
                if(flag){
                    resultCallback.onSuccess();
                }else{
                    resultCallback.onError(1,paramName + " 未实现 " + isEnable);
                }
            }
        },1000);
    }

    /**
     * This replaces the cache that the success wrappers above write into.
     */
    public void setCachedDeviceParams(DeviceParams deviceParams){
        this.mDeviceParams =deviceParams;
    }
    public void setCachedDeviceParamsNull(){
        // An empty DeviceParams is stored instead of null, so later cache writes land on the fresh
        // object.
        this.mDeviceParams =new DeviceParams();
    }

    public void setBellController(FenrofenDeviceController fenrofenDeviceController){
        this.bellController=fenrofenDeviceController;
    }


    public void setPetInfoBean(PetInfoBean petInfoBean) {
        this.petInfoBean = petInfoBean;
    }



   


    /* Enables or disables smart detection on the front camera. */
    public void setSmartDetectionFrontEnable(int enable,final com.fenrofen.sdk.callback.ISetDeviceParamsCallback callback) {
        // Index 0 selects the front camera. The shared setSmartDetection* methods take the camera
        // index first, and every "Front" wrapper below fixes it to 0.
        setSmartDetectionEnable(0,enable, callback);
    }

    /* Sets smart detection for the front camera using the specified parameter value. */
    public void setSmartDetectionFrontFrameEnable(int userCode,final com.fenrofen.sdk.callback.ISetDeviceParamsCallback callback) {
        setSmartDetectionFrameEnable(0,userCode,callback);
    }

    /* Sets smart detection for the front camera using a model and the specified parameter value. */
    public void setSmartDetectionFrontModelEnable(com.fenrofen.sdk.bean.AiModel smartDetectionModes, int userCode, final com.fenrofen.sdk.callback.ISetDeviceParamsCallback callback) {
        setSmartDetectionModelEnable(0,smartDetectionModes,userCode,callback);
    }

    /* Sets smart detection for the front camera using the specified parameter value. */
    public void setSmartDetectionFrontSensitivity(int userCode,final com.fenrofen.sdk.callback.ISetDeviceParamsCallback callback) {
        setSmartDetectionSensitivity(0,userCode,callback);
    }

    /* Sets smart detection for the front camera using a polygon region of interest. */
    public void setSmartFrontPolygonRoi(String rois, com.fenrofen.sdk.callback.ISetDeviceParamsCallback callback) {
        setSmartPolygonRoi(0, rois, callback);
    }

    /* Sets the snooze interval. */
    public void setSnoozeInterval(String deviceId, final int interval,final com.fenrofen.sdk.callback.IStringResultCallback callback) {
        // "136" is the IoT property key, sent along with this device's IoT type and AWS thing
        // name. The interval is cached locally only after the device confirms it.
        UserRequestManager.getInstance()
                .setIotProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), deviceId, "136", interval, this, new com.fenrofen.sdk.callback.IStringResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Updating the cached params inside onSuccess keeps the local copy
                        // unchanged when the request fails, so the cache never shows a value the
                        // device rejected.
                        getDeviceParamsOf(FenrofenUser.this).setSnoozeInterval(interval);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        callback.onError(errorCode,errorMsg);
                    }
                });
    }

    /* Sets pet teasing duration. */
    public void setTeaseDuration(int teaseDuration, com.fenrofen.sdk.callback.IStringResultCallback callback) {
        // Like the other setters below, this sends the command for the current device's serial
        // number. It updates the cached DeviceParams only on success and only when params exist
        // for this user.
        UserRequestManager.getInstance().setDeviceIntSetting293(this.cameraInfo.getSnNum(), teaseDuration, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Params may not be loaded yet, so the cache write is skipped when there are none,
                // and the caller's callback still runs.
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setTeaseDuration(teaseDuration);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        });
    }

    /* Sets the pet teasing mode. */
    public void setTeaseMode(final int teaseMode, com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().setDeviceIntSetting292(this.cameraInfo.getSnNum(), teaseMode, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setTeaseMode(teaseMode);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        });
    }

    /* Sets temperature and humidity alarm. */
    public void setTemHumidityAlarm(final int alarmThHold, com.fenrofen.sdk.callback.IStringResultCallback callback) {
        // The alarm threshold value is stored into the temperature/humidity alarm enable field
        // unchanged. Changing how this value is interpreted also affects that cached field.
        UserRequestManager.getInstance().setDeviceIntConfig2(this.cameraInfo.getSnNum(), alarmThHold, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setTempHumidityAlarmEnable(alarmThHold);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        });
    }

    /* Sets the maximum temperature alarm. */
    public void setTemperatureMax(final int temperatureMax,final com.fenrofen.sdk.callback.IStringResultCallback callback) {
        // Maximum and minimum temperature are sent as separate requests. Neither setter checks the
        // value against the other bound.
        UserRequestManager.getInstance().setDeviceConfigKey242(cameraInfo.getSnNum(), temperatureMax, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setTemperatureMax(temperatureMax);
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        });
    }

    /* Sets the minimum temperature alarm. */
    public void setTemperatureMin(final int temperatureMin,final com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().setDeviceConfigKey243(cameraInfo.getSnNum(), temperatureMin, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setTemperatureMin(temperatureMin);
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        });
    }

    /* Turns automatic time zone on or off. */
    public void setTimeZoneSwitch(String deviceId, final boolean isOpen,final com.fenrofen.sdk.callback.ISetDeviceParamsCallback call) {
        // "219" is the IoT property key for the automatic time zone. The boolean is sent as 1 or 0
        // because the property takes an integer.
        UserRequestManager.getInstance()
                .setIotProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), deviceId, "219", isOpen ? 1 : 0, this, new com.fenrofen.sdk.callback.IStringResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            // The cache stores the same 1/0 integer that was sent, not the
                            // boolean, so cached reads compare against 1.
                            getDeviceParamsOf(FenrofenUser.this).setIsTimeZoneAuto(isOpen ? 1 : 0);
                        }
                        // This method reports through ISetDeviceParamsCallback, so the response
                        // body is dropped and errors are passed to onFailed instead of onError.
                        call.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        call.onFailed(errorCode,errorMsg);
                    }
                });
    }

    /**
     * This writes only to the local params and sends nothing to the device. mDeviceParams must
     * already be set, or the call throws.
     */
    public void setTimeZoneTime(String time) {
        mDeviceParams.setTimeZoneTime(time);
    }

    /* Marks the topic as finished. */
    public void setTopicFinish(String topicId, com.fenrofen.sdk.callback.IBaseModelCallback<String> callback) {
        UserRequestManager.getInstance().setTopicFinish(this, topicId, callback);
    }

    /* Enables or disables video upload. */
    public void setUploadVideoEnable(String sn ,boolean isOpen, com.fenrofen.sdk.callback.IStringResultCallback callback) {
        // Uses the serial number passed in rather than the current camera's, so it can target any
        // device.
        UserRequestManager.getInstance().setDeviceBoolConfig(sn, isOpen, callback);
    }

    /* Sets pet calling in the app. */
    public void setVoiceCalling(String voiceCalling, final com.fenrofen.sdk.callback.IStringResultCallback callback) {
        // The voice-calling value is sent and cached as the same string, with no conversion.
        UserRequestManager.getInstance().setVoiceCalling(this.cameraInfo.getIotType(), this.cameraInfo.getSnNum(), voiceCalling, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPetSoundCalling(voiceCalling);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        });
    }

    /* Sets the pet sound switch in the app. */
    public void setVoiceSetting(String voiceSetting, final com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().setVoiceSetting(this.cameraInfo.getIotType(), this.cameraInfo.getSnNum(), voiceSetting, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPetSoundSetting(voiceSetting);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode,errorMsg);
            }
        });
    }

    /* Sets the device warm light brightness. */
    public void setWarmLightBri(int intensity,final com.fenrofen.sdk.callback.ISetDeviceParamsCallback callback) {
        // Brightness is sent through the IoT route using both the thing name and the serial
        // number. The cached value changes only after the device confirms it.
        UserRequestManager.getInstance().setWarmLightBri(this.cameraInfo.getIotType(), this.cameraInfo.getAwsThingName(), this.cameraInfo.getSnNum(), intensity, this, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setWarmLightBri(intensity);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onFailed(errorCode,errorMsg);
            }
        });
    }

    /**
     * Only stores the reference. Nothing here sends Wi-Fi data to a device.
     */
    public void setWifiData(com.fenrofen.sdk.bean.WifiData mData) {
        this.wifiData = mData;
    }

    public void startJingleAutoAddDeviceMode(String str, @Nullable com.fenrofen.sdk.callback.IStringResultCallback iStringResultCallback) {
        // The string argument is passed through as-is, and the callback may be null.
        UserRequestManager.getInstance().setDeviceEnabled(str, iStringResultCallback);
    }

    /* Switches the device to a different Wi-Fi network. */
    public void switchDeviceWifi(com.fenrofen.sdk.bean.WifiBean wifiBean, @Nullable List<com.fenrofen.sdk.bean.WifiBean> scanWifiList,final com.fenrofen.sdk.callback.ISetDeviceParamsCallback callback) {
        // The scanned network list may be null. Results go straight to the caller's callback, and
        // no cached params are updated.
        UserRequestManager.getInstance().switchDeviceWifi(this.cameraInfo.getSnNum(),wifiBean,scanWifiList,callback);
    }

    public void switchPromotion(boolean isEnabled, com.fenrofen.sdk.callback.IResultCallback callback) {
        // The flag is sent as an integer, 1 for enabled and 0 for disabled.
        UserRequestManager.getInstance().updatePromotion(isEnabled ? 1:0, callback, this);
    }

    /* Opens or closes the power outlet. */
    public void switchReceptacle(final String deviceId, boolean isOpen,com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().setDeviceSwitch(deviceId, isOpen, callback);
    }

    /* Turns the device RGB light switch on or off. */
    public void switchRgbLight(final int rgbLightSwitch, final com.fenrofen.sdk.callback.ISetDeviceParamsCallback callback) {
        // The switch value is passed as an int unchanged, so the caller decides which values are
        // valid, and the cache stores the same value.
        UserRequestManager.getInstance().switchRgbLight(this.cameraInfo.getIotType(), this.cameraInfo.getAwsThingName(), this.cameraInfo.getSnNum(), rgbLightSwitch, this, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setRgbLightSwitch(rgbLightSwitch);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onFailed(errorCode,errorMsg);
            }
        });
    }

    /* Switches a cloud storage package. */
    public void switchingPackage(int tradeSwitch, String servicesCode, int originalOrderId, String maeriId, IServicePackageCallback callback) {
        UserRequestManager.getInstance().switchingPackage(tradeSwitch,servicesCode,originalOrderId,maeriId,callback,this);
    }

    public void transferVerificationStatus(String operateId, com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().transferVerificationStatus(operateId, this, callback);
    }

    /* Requests trial discounts for the given devices. */
    public void trialDiscounts(String codes,List<CameraInfo> cameraInfos, IStringResultCallback callback) {
        UserRequestManager.getInstance().trialDiscounts(codes,cameraInfos,callback);
    }

    /* Starts a trial for a cloud storage package. */
    public void trialServerPackage(int tradeSwitch, String servicesCode, String cameraId, int originalOrderId, IStringResultCallback callback) {
        UserRequestManager.getInstance().trialServerPackage(tradeSwitch,servicesCode,cameraId,originalOrderId,callback,this);
    }

    /* Unbinds one or more devices. */
    public void unBindDevice(String familyId,List<String> snNums, com.fenrofen.sdk.callback.IRemoveBindDeviceCallback callback) {
        // Unlike unbindDevice below, this takes a family ID and reports through
        // IRemoveBindDeviceCallback.
        UserRequestManager.getInstance().unbindNvrDevices(familyId,snNums,callback,this);
    }

    public void unbindChimeSubDevices(String snNum, String subSnNum, com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().unbindChimeSubDevices(this, snNum, subSnNum, callback);
    }

    /* Unbinds devices of the given type. */
    public void unbindDevice(int mType,List<String> snNums,com.fenrofen.sdk.callback.IResultCallback callback) {
        // The type value selects which kind of device the serial numbers refer to. It is passed
        // through without checking.
        UserRequestManager.getInstance().unbindDevice(mType,snNums,callback,this);
    }

    /* Removes the Alexa connection from the user account. */
    public void unlinkAlexa(com.fenrofen.sdk.callback.IResultCallback callback) {
        UserRequestManager.getInstance().unlinkAlexa(this, callback);
    }

    /* Updates the AI password for the specified device. */
    public void updateAiPassword(String deviceId, String oldpw, String newpw, com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().updateAiPassword(deviceId, oldpw, newpw, callback);
    }

    /* Sets an AI project for the specified device. */
    public void updateAiProjects(String sn, String projectId,IStringResultCallback callback) {
        UserRequestManager.getInstance().updateAiProjects(sn,projectId,this,callback);
    }

    /* Sets the AI switch for the specified device. */
    public void updateAiTotalSwitch(String sn, String earphone, com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().updateAiTotalSwitch(sn, earphone, this, callback);
    }

    /* Updates the name of a face. */
    public void updateFaceName(String name, String faceId, IResultCallback callback) {
        UserRequestManager.getInstance().updateFaceName(this, name, faceId, callback);
    }

    /* Updates the name and description of a home. */
    public void updateFamily(String familyName, String familyDesc,String snNum,IStringResultCallback callback) {
        UserRequestManager.getInstance().updateFamily(familyName, familyDesc, snNum, callback, this);
    }

    /* Updates the nickname of a member in a home. */
    public void updateFamilyMemberNickname(String snNum,String familyId, String nickname, String userId, IStringResultCallback callback) {
        UserRequestManager.getInstance().updateFamilyMemberNickname(snNum, familyId, nickname, userId, callback, this);
    }

    /* Updates the location fence list for the specified device. */
    public void updateLatestLocationFenceList(String fenceId, String baseLocList, String safeZoneId, Object obj, IStringResultCallback iStringResultCallback) {
        // The caller's obj is passed as the request tag instead of this user object, so cancelling
        // by tag must use that obj.
        UserRequestManager.getInstance().updateLatestLocationFenceList(fenceId, baseLocList, safeZoneId, iStringResultCallback, obj);
    }

    /* Updates the pet information list. */
    public void updateLatestPetInfo(String snNum, String baseLocList, PetInfoBean mPetInfo, Object obj, IStringResultCallback iStringResultCallback) {
        // The request is tagged with the caller's obj, as with the other location and pet list
        // updates.
        UserRequestManager.getInstance().updateLatestPetInfo(snNum, baseLocList, mPetInfo, iStringResultCallback, obj);
    }

    /* Updates the GPS or Wi-Fi fence list for the specified device. */
    public void updateLatestWifiFenceList(int type, String baseLocList, String wifiCode, String wifiName, Object obj, IStringResultCallback iStringResultCallback) {
        UserRequestManager.getInstance().updateLatestWifiFenceList(type, baseLocList, wifiCode, wifiName, iStringResultCallback, obj);
    }

    /* Updates the name, description, and tag of a room. */
    public void updateRoom(String roomId,String roomTag,String roomName,IStringResultCallback callback) {
        UserRequestManager.getInstance().updateRoom(roomId, roomTag, roomName, callback, this);
    }

    public void updateSceneDatas(String sn,ScenarioTable scenarioTable, com.fenrofen.sdk.callback.IStringResultCallback iStringResultCallback) {
        UserRequestManager.getInstance().updateSceneDatas(sn, scenarioTable, iStringResultCallback, this);
    }

    /* Updates device sharing permissions. */
    public void updateSharePermission(long userId, String snNum, int permission,com.fenrofen.sdk.callback.IResultCallback callback) {
        UserRequestManager.getInstance().updateSharePermission(this,userId,snNum,permission,callback);
    }

    /* Updates the sharing permissions for a device. */
    public void updateSharePermissionNew(long userId, String snNum, int sharePermission,com.fenrofen.sdk.callback.IResultCallback callback) {
        UserRequestManager.getInstance().updateSharePermissionNew(this,userId,snNum,sharePermission,callback);
    }

    /* Updates the voice message status. */
    public void updateVoiceMessageStatus(String snNum,com.fenrofen.sdk.callback.IResultCallback callback) {
        UserRequestManager.getInstance().updateMsgStatus(snNum,callback,this);
    }

    /* Updates the alarm list for the specified device. */
    public void updateWarningList(String baseLocList, String snNum,  com.fenrofen.sdk.bean.PetWarningBean mWarning, Object obj, com.fenrofen.sdk.callback.IStringResultCallback iStringResultCallback) {
        // The argument order changes here: the callback is passed before the tag object.
        UserRequestManager.getInstance().updateWarningList(baseLocList, snNum, mWarning, iStringResultCallback, obj);
    }

    /* Upgrades the firmware of the current device. */
    public void upgradeFirmware(String fileName, String filepath, Object obj, IStringResultCallback iStringResultCallback) {
        // The firmware upgrade is addressed by IoT type and thing name, not by serial number, and
        // is tagged with the caller's obj.
        UserRequestManager.getInstance().upgradeFirmware2(this.cameraInfo.getIotType(), this.cameraInfo.getAwsThingName(), fileName, filepath, obj, iStringResultCallback);
    }

    /* Uploads the alert tone. */
    public void uploadAlarmVoice(String wavUrl,String snNum,List<File> files,IStringResultCallback callback) {
        UserRequestManager.getInstance().uploadAlarmVoice(wavUrl, snNum, files, callback, this);
    }

    /* Uploads app logs. */
    public void uploadAppLog(String filePath,IStringResultCallback callback) {
        // App log and device upgrade log uploads take only a file path and are not tagged with
        // this user.
        UserRequestManager.getInstance().uploadAppLog(filePath, callback);
    }

    /* Uploads audio words. */
    public void uploadAudioWord(String wav, String wavUrl, List<File> files, com.fenrofen.sdk.callback.IUploadAudioCallback iUploadAudioCallback) {
        UserRequestManager.getInstance().uploadAudioWord(wav, wavUrl, files, iUploadAudioCallback, this);
    }

    public void uploadDeviceUpgradeLog(String filePath,IStringResultCallback callback) {
        UserRequestManager.getInstance().uploadDeviceUpgradeLog(filePath, callback);
    }

    /* Submits a suggestion or feedback. */
    public void uploadFeedback(String feedbackType, String content, String email, String ip, String phoneType, String phoneSystem, List<File> files,com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().uploadFeedback(feedbackType,content,email,ip,phoneType,phoneSystem,files,this,callback);
    }

    /* Uploads a profile picture to the cloud platform. */
    public void uploadOtherAvatar(List<File> files,String facePath,com.fenrofen.sdk.callback.IAvatarCallback callback) {
        UserRequestManager.getInstance().uploadOtherAvatar(files,facePath,callback,this);
    }

    /* Uploads feedback on other problems. */
    public void uploadOtherProblemFeedback(String content,String productId,String problemType,String deviceNums,com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().uploadOtherProblemFeedback(content,productId,problemType,deviceNums,this,callback);
    }

    /* Uploads pet voice mail. */
    public void uploadPetVoiceMail(String wav, String wavUrl, int length, List<File> files, IStringResultCallback iUploadVoiceMailCallback) {
        UserRequestManager.getInstance().uploadPetVoiceMail(wav, wavUrl, length, files, iUploadVoiceMailCallback, this);
    }

    /* Uploads a preset point image to OSS and reports the object key to the listener. */
    public void uploadPresetImage(final String snNum, final String facePath,final File file, final FenrofenDeviceListener fenrofenDeviceListener) {
        // The OSS credentials are not held locally; each upload first asks for a temporary token
        // scoped to this serial number, and the upload only starts once that token arrives.
        getInstance().getPresetPointOssToken(snNum, new com.fenrofen.sdk.callback.IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                String ak = "";
                String sk = "";
                String token = "";
                String endpoint = "";
                String bucket = "";
                try {
                    // Every value is read with optString from the "result" object, so a missing
                    // key leaves that value as an empty string instead of throwing.
                    BaseJSONObject result = new BaseJSONObject(data).optBaseJSONObject("result");
                    ak = result.optString("ak");
                    sk = result.optString("sk");
                    token = result.optString("token");
                    endpoint = result.optString("endpoint");
                    bucket = result.optString("bucket");
                } catch (JSONException e) {
                    System.err.println(e.getMessage());
                }
                // The STS provider pairs the temporary key pair with its session token. All three
                // come from the same response and must be used together.
                OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(ak, sk, token);
                ClientConfiguration conf = new ClientConfiguration();
                // Connect and socket timeouts are both 15 * 1000 = 15000 ms. With two retries, a
                // failing request can take several of these windows before the failure callback
                // runs.
                conf.setConnectionTimeout(15 * 1000); // connect time out 15s
                conf.setSocketTimeout(15 * 1000); // socket time out 15s
                conf.setMaxConcurrentRequest(5); // Maximum number of concurrent requests
                conf.setMaxErrorRetry(2); // Failed retry count
                conf.setHttpProtocol(HttpProtocol.HTTPS);
                // A new client is built for every upload because the endpoint and credentials
                // change with each token response. The SDK's application context is passed in, not
                // an activity.
                OSSClient oss = new OSSClient(FenrofenSdk.getInstance().getContext(),
                        endpoint, ossCredentialProvider, conf);
                String upLoadUrl = "appV2/preset-point/" + FenrofenUser.getInstance().getUserInfo().getUserID() + "/" + file.getName();
                // A non-empty facePath takes the user ID's place in the key. A null or empty
                // facePath keeps the user-ID key.
                if(!TextUtils.isEmpty(facePath)){
                   upLoadUrl = "appV2/preset-point/" + facePath + "/" + file.getName();
                }
                String upFilePath = file.getPath();
                // The upload is read from the file's local path, while the object key is built
                // only from the file's name. Two files with the same name under the same prefix
                // therefore map to the same key.
                PutObjectRequest put = new PutObjectRequest(bucket, upLoadUrl, upFilePath);
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                    }
                });
                // The key is copied to a final local so the completion callback, which runs later
                // on an SDK thread, can report exactly the key that was uploaded.
                final String finalUpLoadUrl = upLoadUrl;
                // The upload is asynchronous and this method returns before it finishes. Only the
                // success path calls the listener.
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        Logger.i("tag","--->uploadPresetImage--onSuccess");
                        // The listener receives the object key, not a full URL, so the caller has
                        // to combine it with the bucket and endpoint if it needs a link.
                        fenrofenDeviceListener.onSuccess(finalUpLoadUrl);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        Logger.i("tag","--->uploadPresetImage--onFailure");
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /* Uploads feedback directly to the cloud platform. */
    public void uploadProblemFeedback(String quesDesc,String contact,String productId,int problemType,String productType,String phoneType,String phoneSystem,String deviceNums,boolean withLog,com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().uploadProblemFeedback(quesDesc,contact,productId,problemType,productType,phoneType,phoneSystem,deviceNums,withLog,this,callback);
    }

    /* Uploads statistical information directly. */
    public void uploadStat(String comicDesc,List<File> files,com.fenrofen.sdk.callback.IStringResultCallback callback) {
        UserRequestManager.getInstance().uploadStat(comicDesc,files,this,callback);
    }

    /* Uploads a profile picture to the cloud platform. */
    public void uploadUserAvatar(List<File> files,IAvatarCallback avatarCallback) {
        // The avatar files are sent as a list. The result comes back through IAvatarCallback, not
        // a string callback.
        UserRequestManager.getInstance().uploadUserAvatarFiles(files,avatarCallback,this);
    }

    /* Uploads voice mail. */
    public void uploadVoiceMail(String deviceId,String avatar,List<File> files, IUploadVoiceMailCallback iUploadVoiceMailCallback) {
        // The avatar string and the files go out in a single request for the given device.
        UserRequestManager.getInstance().uploadVoiceMail(deviceId, avatar, files, iUploadVoiceMailCallback, this);
    }
}

package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.DevicePermission;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradeAllPercentCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IMqttLogCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISDCardFormatCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.mqtt.MqttMangerUtils;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import java.util.List;

public class FenrofenUser {


    private DeviceParams mDeviceParams;

    private CameraInfo cameraInfo;
    private FenrofenDeviceController controller;
    public PrtpDeviceController prtpDeviceController;
    private FenrofenDevice fenrofenDevice;
    private boolean isError = false;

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
}

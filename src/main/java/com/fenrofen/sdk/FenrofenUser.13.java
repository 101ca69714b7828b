package com.fenrofen.sdk;
import android.text.TextUtils;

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
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.PetInfoBean;
import com.fenrofen.sdk.bean.ScenarioTable;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.Logger;

import java.io.File;
import java.util.List;

import org.json.JSONException;

public class FenrofenUser {
    private CameraInfo cameraInfo;
    private DeviceParams mDeviceParams;
    private com.fenrofen.sdk.bean.WifiData wifiData;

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

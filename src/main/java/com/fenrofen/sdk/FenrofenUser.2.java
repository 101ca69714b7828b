package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.BabyVitalSignsData;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenMusic;
import com.fenrofen.sdk.bean.NvrConnectableInfo;
import com.fenrofen.sdk.bean.RefreshInfo;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetMusicVolumeCallback;
import com.fenrofen.sdk.callback.IGetRefreshInfoCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IIntegerPropertyCallback;
import com.fenrofen.sdk.callback.INvrConnectableCallback;
import com.fenrofen.sdk.callback.IProgressCallback;
import com.fenrofen.sdk.callback.IRefreshFlightCallback;
import com.fenrofen.sdk.callback.IRefreshLaserAndTeaseModeCallback;
import com.fenrofen.sdk.callback.IRefreshMusicStatusCallback;
import com.fenrofen.sdk.callback.IRefreshTempAndHumCallback;
import com.fenrofen.sdk.callback.IRefreshVitalSignDataCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FenrofenUser {
    private CameraInfo cameraInfo;
    private FenrofenDeviceController controller;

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

}

package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.PetInfoBean;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IEnjoyInfoCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.http.request.PutRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.MMKVUtil;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.Locale;
import java.util.TimeZone;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    /**
     * 编辑宠物信息
     */
    public void updateLatestPetInfo(String uuid, String deviceID, PetInfoBean mPetInfoBean, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // The uuid argument goes out as deviceID and deviceID goes out as snNum; callers must pass
        // them in that order.
        params.put("deviceID", uuid);
        params.put("snNum", deviceID);
        // A null pet bean still sends the request with just the two device IDs; each other field
        // is sent only when it is non-empty or greater than zero.
        if (mPetInfoBean != null) {
            if (!TextUtils.isEmpty(mPetInfoBean.getN())) {
                params.put("n", mPetInfoBean.getN());
            }
            if (!TextUtils.isEmpty(mPetInfoBean.getGender())) {
                params.put("gender", mPetInfoBean.getGender());
            }
            if (!TextUtils.isEmpty(mPetInfoBean.getBirthday())) {
                params.put("birthday", mPetInfoBean.getBirthday());
            }
            // A weight of zero or less is treated as unset and left out, so this call cannot set
            // the weight to zero; the same holds for sleep, step and motion values.
            if (mPetInfoBean.getWeight() > 0) {
                params.put("weight", mPetInfoBean.getWeight() + "");
            }
            if (!TextUtils.isEmpty(mPetInfoBean.getCategory())) {
                params.put("category", mPetInfoBean.getCategory());
            }
            if (!TextUtils.isEmpty(mPetInfoBean.getVariety())) {
                params.put("variety", mPetInfoBean.getVariety());
            }
            // Sterilization is always sent as "true" or "false", because a boolean has no unset
            // state.
            params.put("sterilization", mPetInfoBean.isSterilization() + "");
            // Longitude and latitude are sent only together with a non-empty address, even when
            // the coordinates are set.
            if (!TextUtils.isEmpty(mPetInfoBean.getAddr())) {
                params.put("addr", mPetInfoBean.getAddr());
                params.put("lon", mPetInfoBean.getLon() + "");
                params.put("lat", mPetInfoBean.getLat() + "");
            }
            if (!TextUtils.isEmpty(mPetInfoBean.getPhone())) {
                params.put("phone", mPetInfoBean.getPhone());
            }
            if (!TextUtils.isEmpty(mPetInfoBean.getIntroduce())) {
                params.put("introduce", mPetInfoBean.getIntroduce());
            }
            if (mPetInfoBean.getSleepDuration() > 0) {
                params.put("sleepDuration", mPetInfoBean.getSleepDuration() + "");
            }
            if (mPetInfoBean.getStepCount() > 0) {
                params.put("stepCount", mPetInfoBean.getStepCount() + "");
            }
            if (mPetInfoBean.getMotionDuration() > 0) {
                params.put("motionDuration", mPetInfoBean.getMotionDuration() + "");
            }
            if (!TextUtils.isEmpty(mPetInfoBean.getContent())) {
                params.put("content", mPetInfoBean.getContent());
            }
        }
        String api = "/v1/app/pet/locator/pet/update";
        Logger.i(TAG, "--->updateLatestPetInfo: url--" + FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onUpdateLatestPetInfoResponse(callback, data, errorCode)));
    }

    /**
     * 添加4G设备
     */
    public void add4GDevice(String imei, IAddDeviceCallback callback, Object tag) {
        // The raw offset leaves out daylight saving, so the hour sent stays the same all year
        // while the region ID lets the server apply the zone's own rules.
        TimeZone tz = TimeZone.getDefault();
        int timeZone = tz.getRawOffset();
        String region = tz.getID();
        int secondsFromUTC = timeZone / 1000;
        // The hour part divides the raw offset in seconds by 3600, so a raw offset of 28800000 ms
        // becomes 28800 s and prints as 8; a negative offset prints with a minus sign.
        String utcStr = String.format(Locale.CHINA, "UTC%d:%d", secondsFromUTC / 3600, timeZone % 60);
        RequestParams params = new RequestParams(5);
        params.put("uuid", imei);
        params.put("region", region);
        params.put("timeZone", utcStr);
        String api = "/v2/app/device/4g/add";
        Logger.i(TAG, "--->add4GDevice: url--" + FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onAdd4GDeviceResponse(callback, data, errorCode)));
    }
    /**
     * 按天删除云视频
     */
    public void deleteCloudVideoByDay(Object tag, String uuid, String day, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", uuid);
        params.put("day", day);
        String api = "/v2/app/cloud/manage/remove-video/day";
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onDeleteCloudVideoByDayResponse(callback, data, errorCode)));
    }

    /**
     * 获取当前的自动升级信息
     */
    public void getAutoConfig(String uuid,Object tag, IStringResultCallback callback){
        RequestParams params = new RequestParams(5);
        params.put("deviceID", uuid);
        String api = "/v1/app/device/autoUpgrade/config/info";
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onGetAutoConfigResponse(callback, data, errorCode)));
    }

    /**
     * 获取用户的购买线上卡套餐的信息
     */
    public void getEnjoyOrderInfo(IEnjoyInfoCallback callback, Object tag) {
        // No fields are set; the request is made only of the signature parameters and the header
        // built for this path.
        RequestParams params = new RequestParams(5);
        Logger.i(TAG, "--->getEnjoyOrderInfo");
        String api = "/v1/app/enjoy/order/info/get";
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onGetEnjoyOrderInfoResponse(callback, data, errorCode)));
    }
    /**
     * 获取SIM卡
     */
    public void getSimInfo(String snNum,String simID, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", snNum);
        params.put("simID", simID);
        String api = "/v1/app/sim/link/get";
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onGetSimInfoResponse(callback, data, errorCode)));
    }
    /*推送*/
    public void postPushToken(String clientId, int type, String pushToken, IResultCallback callback, Object tag) {
        // Without user info there is no token for the header, so the caller gets -1 at once and
        // nothing is sent.
        if (getUserInfo() == null) {
            callback.onError(-1, "user info is null");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        params.put("pushToken", pushToken);
        // Extra parameters are added before clientId, so clientId is set last and is left out when
        // it is null or empty.
        configExtraParams(params);
        if (!TextUtils.isEmpty(clientId)) {
            params.put("clientId", clientId);
        }
        Logger.i("tag","--->postPushToken:" + FenrofenSmartSdk.apiServer + "/push/token/put");
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/push/token/put").
                headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                .params(params.getParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onPostPushTokenResponse(callback, data, errorCode)));
    }

    /**
     * 防闪烁设置
     */
    public void setAntiflicker(int configType, String uuid, String snNum, int antiflickerType, Object tag, IStringResultCallback callback) {
        // configType 2 writes the value into the device shadow as state.desired, 3 sends it
        // through the IoT device config, and any other value posts it to the server model-set
        // endpoint.
        if (configType == 2) {
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("202", antiflickerType);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", state);
            // Shadow errors have no numeric code, so they always reach the caller as -1 with the
            // shadow's message.
            new UpdateShadowTask(uuid, jsonObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String iotResult) {
                    callback.onSuccess(iotResult);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if (configType == 3) {
            BaseJSONObject iotParam = new BaseJSONObject();
            iotParam.put("202", antiflickerType);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, iotParam, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject iotParam = new BaseJSONObject();
            iotParam.put("202", antiflickerType);
            // The config JSON is sent as the value of a parameter with an empty name, so the
            // request body carries the JSON alone instead of named fields.
            params.put("", iotParam.toString());
            Logger.i("tag", "--->setAntiflicker: " + iotParam.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode())).
                    headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(params.getParams())
                    .tag(tag))
                    .execute(new StringCallback((data, errorCode) -> onSetAntiflickerResponse(callback, data, errorCode)));
        }

    }

    /**
     * IOT int结果配置
     */

    public void setIotIntConfig(String snNum, int iotIntConfigType, IStringResultCallback callback) {
        BaseJSONObject iotParam = new BaseJSONObject();
        // Key 291 always goes through the IoT device config, with no shadow or server path.
        iotParam.put("291", iotIntConfigType);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, iotParam, callback);
    }
/**
     * 声音侦测开关
     */
    public void setSoundDetEnable(int sparam, String uuid, String snNum, int enable, Object tag, IStringResultCallback iStringResultCallback) {
        // sparam chooses the path in the same way as configType in setAntiflicker: 2 for the
        // shadow, 3 for the IoT config, anything else for the server endpoint.
        if (sparam == 2) {
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("109", enable);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", state);
            new UpdateShadowTask(uuid, jsonObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String iotResult) {
                    iStringResultCallback.onSuccess(iotResult);
                }

                @Override
                public void onError(String errorMsg) {
                    iStringResultCallback.onError(-1, errorMsg);
                }
            }).execute();
        } else if (sparam == 3) {
            BaseJSONObject iotParam = new BaseJSONObject();
            iotParam.put("109", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, iotParam, iStringResultCallback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject iotParam = new BaseJSONObject();
            iotParam.put("109", enable);
            params.put("", iotParam.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode())).
                    headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(params.getParams())
                    .tag(tag))
                    .execute(new StringCallback((data, errorCode) -> onSetSoundDetEnableResponse(iStringResultCallback, data, errorCode)));
        }

    }


    /**
     * 编辑围栏
     */
    public void updateLatestWifiFenceList(int psm, String details, String uuid, String deviceID, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // As in updateLatestPetInfo, uuid is sent as deviceID and deviceID as snNum.
        params.put("deviceID", uuid);
        params.put("snNum", deviceID);
        params.put("psm", psm + "");
        // psm is always sent, while details is left out when it is null or empty.
        if (!TextUtils.isEmpty(details)) {
            params.put("details", details);
        }
        String api = "/v1/app/pet/locator/wifi/fencing/update";
        Logger.i(TAG, "--->updateLatestWifiFenceList: url--" + FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onUpdateLatestWifiFenceListResponse(callback, data, errorCode)));
    }

    /**
     * NEW 添加4G设备
     */
    public void add4GDeviceNew(String imei, IStringResultCallback callback, Object tag) {
        // The time zone and region are built exactly as in add4GDevice and sent to the same
        // endpoint; only the callback type and the response handler differ.
        TimeZone tz = TimeZone.getDefault();
        int timeZone = tz.getRawOffset();
        String region = tz.getID();
        int secondsFromUTC = timeZone / 1000;
        String utcStr = String.format(Locale.CHINA, "UTC%d:%d", secondsFromUTC / 3600, timeZone % 60);
        RequestParams params = new RequestParams(5);
        params.put("uuid", imei);
        params.put("region", region);
        params.put("timeZone", utcStr);
        String api = "/v2/app/device/4g/add";
        Logger.i(TAG, "--->add4GDeviceNew: url--" + FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onAdd4GDeviceNewResponse(callback, data, errorCode)));
    }

    public void deleteDevice(CameraInfo device, final IResultCallback callback, Object tag) {
        // 类型 1 为 NVR，走旧的 NVR 删除接口
        if (device.getDevTypeID() == 1) {
            RequestParams nvrParams = new RequestParams();
            nvrParams.put("nvrID", String.valueOf(device.getDeviceID()));
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteNVR.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteNVR.action")))
                    .params(nvrParams.getParams())
                    .id(1)
                    .tag(tag))
                    .execute(new StringCallback(new HttpRequestCallback() {
                        @Override
                        public void callback(ResponseData result, int code) {
                            // Only result code 1001 counts as success; every other code goes to
                            // onError with the server's code and message.
                            if (result.getResultCode() == 1001) {
                                callback.onSuccess();
                            } else {
                                callback.onError(result.getResultCode(), result.getErrorMessage());
                            }
                        }
                    }));
        } else {
            // Only low-power devices with a positive sfi are woken before the delete request, and
            // the request is sent without waiting for the wake to finish.
            if (device.getSfi() > 0 && FenrofenDeviceUtil.isLowPowerDevice(device)) {
                FenrofenIotManager.getInstance().wakeDevice(device.getSnNum());
            }
            RequestParams params = new RequestParams(5);
            // The ID is captured before the request so the success callback can build the storage
            // keys for this device.
            String uuid = device.getDeviceID();
            params.put("deviceID", String.valueOf(device.getDeviceID()));
            Logger.i("tag","--->deleteDevice:" + device.getDeviceID());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/device/delete")
                    .headers(SdkUtils.getOKHttpHeader("/v1/app/device/delete")))
                    .params(params.getSignatureParams())
                    .id(1)
                    .tag(tag))
                    .execute(new StringCallback(new HttpRequestCallback() {
                        @Override
                        public void callback(ResponseData result, int requestID) {
                            Logger.i("tag","--->deleteDevice:" + result.getResult());
                            if (result.getResultCode() == 1001) {
                                // These per-device guide flags are cleared only after the server
                                // confirms the delete with code 1001, so a failed delete keeps
                                // them.
                                MMKVUtil.deleteData("IS_SHOW_BABY_INSTALL_GUIDE_NO_FIRST_" + uuid);
                                MMKVUtil.deleteData("IS_SHOW_BABY_INSTALL_GUIDE_" + uuid);
                                // The same key is also cleared from JVM system properties, since
                                // it may be held there as well as in MMKV storage.
                                System.clearProperty("IS_SHOW_BABY_INSTALL_GUIDE_" + uuid);
                                callback.onSuccess();
                            } else {
                                callback.onError(result.getResultCode(), result.getErrorMessage());
                            }

                        }
                    }));
        }
    }
    //获取上传头像用的云存储令牌
    public void getAvatarOssImageToken( IStringResultCallback callback, Object tag) {
       // The empty parameter set sends no query fields; the header alone identifies the user.
       RequestParams mRequestParams = new RequestParams();
         ((GetRequest)((GetRequest)OkGo.get(FenrofenSmartSdk.apiServer + "/v2/app/cloud/sts/user")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cloud/sts/user")))
                .params(mRequestParams.getParams())
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onGetAvatarOssImageTokenResponse(callback, data, errorCode)));
    }
    public void getFileNameFromTp(String tp, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // This endpoint sends plain parameters without a signature, and the tag is set before the
        // parameters are added.
        params.put("tp", tp);
        ((GetRequest)((GetRequest)OkGo.get(FenrofenSmartSdk.apiServer + "/fenrofen/service/install_guide")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/service/install_guide")).tag(tag))
                .params(params.getParams()))
                .execute(new StringCallback((data, errorCode) -> onGetFileNameFromTpResponse(callback, data, errorCode)));
    }
    /**
     * 获取购物链接
     */
    public void getStoreUrl(IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        String api = "/v1/app/shop/mall/get";
        Logger.i(TAG, "--->getStoreUrl: url--" + FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api)))
                .params(params.getSignatureParams())
                .tag(this))
                .execute(new StringCallback((data, errorCode) -> onGetStoreUrlResponse(callback, data, errorCode)));
    }
    public void postPushTokenOld(String clientId, int type, String pushToken, final IResultCallback callback, Object tag) {
        // Without user info the user ID for the path and the token for the header cannot be read,
        // so the call fails at once with -1.
        if (getUserInfo() == null) {
            callback.onError(-1, "user info is null");
            return;
        }
        RequestParams params = new RequestParams(2);
        if (!TextUtils.isEmpty(clientId)) {
            params.put("clientId", clientId);
        }
        ((PutRequest) OkGo.put(FenrofenSmartSdk.apiServer + String.format("/push/token/%s/%s/%s", String.valueOf(type), getUserInfo().getUserID(), pushToken))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag))
                .execute(new StringCallback((data, errorCode) -> onPostPushTokenOldResponse(callback, data, errorCode)));
    }
    /**
     * 配置项 273：2 走设备影子，3 走 IoT 配置，其余走服务端接口
     */

    public void setFlightLinkSirenEnable(int args0, String uuid, String snNum, int args1, Object tag, IStringResultCallback rtIOTConfigJsonCallback) {
        // args0 picks the same three paths for key 273, and args1 is the value written under that
        // key.
        if (args0 == 2) {
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("273", args1);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", state);
            new UpdateShadowTask(uuid, jsonObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String iotResult) {
                    rtIOTConfigJsonCallback.onSuccess(iotResult);
                }

                @Override
                public void onError(String errorMsg) {
                    rtIOTConfigJsonCallback.onError(-1, errorMsg);
                }
            }).execute();
        } else if (args0 == 3) {
            BaseJSONObject iotParam = new BaseJSONObject();
            iotParam.put("273", args1);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, iotParam, rtIOTConfigJsonCallback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject iotParam = new BaseJSONObject();
            iotParam.put("273", args1);
            params.put("", iotParam.toString());
            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + snNum + "; enable: " + args1);
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode())).
                    headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(params.getParams())
                    .tag(tag))
                    .execute(new StringCallback((data, errorCode) -> onSetAovComplementaryDistanceResponse(rtIOTConfigJsonCallback, data, errorCode)));
        }
    }
    /**
     * 指示灯开关 ledEnable
     */
    public void setLedEnable(int args0, String uuid, String snNum, int args1, Object tag, IStringResultCallback rtIOTConfigJsonCallback) {
        // args0 2 writes key 103 to the shadow; 3 sends it through updateDeviceShadow instead of
        // FenrofenIotManager; any other value posts it to the server.
        if (args0 == 2) {
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("103", args1);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", state);
            new UpdateShadowTask(uuid, jsonObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String iotResult) {
                    rtIOTConfigJsonCallback.onSuccess(iotResult);
                }

                @Override
                public void onError(String errorMsg) {
                    rtIOTConfigJsonCallback.onError(-1, errorMsg);
                }
            }).execute();
        } else if (args0 == 3) {
            BaseJSONObject iotParam = new BaseJSONObject();
            iotParam.put("103", args1);
            updateDeviceShadow(snNum, iotParam, rtIOTConfigJsonCallback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject iotParam = new BaseJSONObject();
            iotParam.put("103", args1);
            params.put("", iotParam.toString());
            Logger.i("tag", "--->setLedEnable: " + iotParam.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode())).
                    headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(params.getParams())
                    .tag(tag))
                    .execute(new StringCallback((data, errorCode) -> onSetLedEnableResponse(rtIOTConfigJsonCallback, data, errorCode)));
        }
    }

    /**
     * Shadow task results come back as plain strings; the setters turn errors into -1 for the
     * caller's callback.
     */
    public interface ShadowTaskResultCallback {
        public void onError(String errorMsg);
        public void onSuccess(String iotResult);
    }
}

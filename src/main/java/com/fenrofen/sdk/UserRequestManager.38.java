package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.AiModel;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.WatchPosition;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ITraffic4gInfoCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;

/**
 * Builds and sends account, family, device-configuration and cloud requests; every method is
 * asynchronous and reports only through the callback it is given.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";

    public interface ShadowTaskResultCallback {
        void onSuccess(String object);

        void onError(String error);
    }

    public void removeDeviceFromRoom(String familyId, String roomId, List<CameraInfo> deviceList, final IStringResultCallback resultCallback, Object
            tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("roomID", roomId);
        BaseJSONArray array = new BaseJSONArray();
        // With a null or empty list the request is still sent, with deviceIDList set to "[]".
        if (deviceList != null && deviceList.size() > 0) {
            for (CameraInfo camera : deviceList) {
                array.put(camera.getDeviceID());
            }
        }
        params.put("deviceIDList", array.toString());
        Logger.i("tag", "--->removeDeviceFromRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/device/remove" + "; familyId-" + familyId + "; roomId-" + roomId + "; deviceIDList-" + array.toString());
        GetRequest<String> get = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/room/device/remove").headers(SdkUtils.getOKHttpHeader("/v1/app/home/room/device/remove"));
        get.params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$removeDeviceFromRoom$334(resultCallback, responseData, errCode)));
    }

    public void removeFace(Object tag, List<String> faceIdList, final IResultCallback resultCallback) {
        BaseJSONArray array = new BaseJSONArray();
        // faceIdList must not be null; an empty list sends "[]".
        for (int i = 0; i < faceIdList.size(); i++) {
            array.put(faceIdList.get(i));
        }
        RequestParams params = new RequestParams(5);
        params.put("faceIDList", array.toString());
        PostRequest<String> post = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/face/remove").headers(SdkUtils.getOKHttpHeader("/v1/app/face/remove"));
        post.params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$removeFace$274(tag, resultCallback, responseData, errCode)));
    }

    public void removeMemberFromFamily(String familyId, String memberId, final IStringResultCallback resultCallback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("memberID", memberId);
        Logger.i("tag", "--->removeMemberFromFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/remove" + "; familyId-" + familyId + "; memberId-" + memberId);
        GetRequest<String> get = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/remove").headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/remove"));
        get.params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$removeMemberFromFamily$335(resultCallback, responseData, errCode)));
    }

    public void setDownDetEnable(int iotType, String deviceId, String sn, int alarmEnable, final Object tag, final IStringResultCallback resultCallback) {
        // Three routes by iotType: 2 writes the device shadow's "desired" state, 3 goes through
        // FenrofenIotManager, and any other value posts to the iot model endpoint with iotType=4
        // fixed in the query string.
        if (iotType == 2) {
            BaseJSONObject requestObjectSub1 = new BaseJSONObject();
            requestObjectSub1.put("287", alarmEnable);

            BaseJSONObject requestObjectSub0 = new BaseJSONObject();
            requestObjectSub0.put("desired", requestObjectSub1);

            BaseJSONObject requestObject = new BaseJSONObject();
            requestObject.put("state", requestObjectSub0);
            new UpdateShadowTask(deviceId, requestObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String object) {
                    resultCallback.onSuccess(object);
                }

                @Override
                public void onError(String error) {
                    // The shadow task reports no numeric code, so every shadow failure reaches the
                    // caller as -1.
                    resultCallback.onError(-1, error);
                }
            }).execute();
        } else if (iotType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("287", alarmEnable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, resultCallback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject config = new BaseJSONObject();
            config.put("287", alarmEnable);
            // The empty key carries the JSON config as the whole body value, so the server
            // receives the serialized object rather than a named form field.
            params.put("", config.toString());
            Logger.i("tag", "--->downDetEnable: " + config.toString());
            // Only the user token is taken from the parameters for the headers; the
            // RequestParams(2) passed here is a fresh empty instance, not the params holding the
            // config.
            PostRequest<String> post = OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()));
            post.params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, errCode) -> _lambda$setDownDetEnable$501(resultCallback, responseData, errCode)));
        }
    }

    public void setPetDogAlarmEnable(int iotType, String deviceId, String sn, int alarmEnable, final Object tag, final IStringResultCallback resultCallback) {
        if (iotType == 2) {
            BaseJSONObject requestObjectSub1 = new BaseJSONObject();
            requestObjectSub1.put("263", alarmEnable);

            BaseJSONObject requestObjectSub0 = new BaseJSONObject();
            requestObjectSub0.put("desired", requestObjectSub1);

            BaseJSONObject requestObject = new BaseJSONObject();
            requestObject.put("state", requestObjectSub0);
            new UpdateShadowTask(deviceId, requestObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String object) {
                    resultCallback.onSuccess(object);
                }

                @Override
                public void onError(String error) {
                    resultCallback.onError(-1, error);
                }
            }).execute();
        } else if (iotType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("263", alarmEnable);
            // For iotType 3 this method goes through updateDeviceShadow, while the other setters
            // use FenrofenIotManager.setDeviceConfig.
            updateDeviceShadow(sn, config, resultCallback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject config = new BaseJSONObject();
            config.put("263", alarmEnable);
            params.put("", config.toString());
            Logger.i("tag", "--->setPetDogAlarmEnable: " + config.toString());
            PostRequest<String> post = OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()));
            post.params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, errCode) -> _lambda$setPetDogAlarmEnable$460(resultCallback, responseData, errCode)));
        }
    }

    public void setWatchPosition(int iotType, String deviceId, String sn, WatchPosition watchPosition, final Object tag, final IStringResultCallback resultCallback) {
        // Only iotType 3 is handled; for any other value nothing is sent and the callback is never
        // called.
        if (iotType == 3) {
            BaseJSONObject watchJsonObject = new BaseJSONObject();
            watchJsonObject.put("v_id", watchPosition.getVid());
            watchJsonObject.put("enable", watchPosition.getEnable());
            watchJsonObject.put("preset_no", watchPosition.getPresetNo());
            watchJsonObject.put("time", watchPosition.getTime());

            BaseJSONObject config = new BaseJSONObject();
            // The watch position is stored as a JSON string under key 278, not as a nested object.
            config.put("278", watchJsonObject.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, resultCallback);
        }
    }

    // 查询设备列表的在线状态
    public void checkDeviceStatus2(List<CameraInfo> deviceList, int deviceTypeId, final IDeviceStatusCallback callback, final Object tag) {
        RequestParams params = new RequestParams(5);
        final HashMap<String, CameraInfo> cameraMap = new HashMap<>();
        params.put("deviceTypeID", String.valueOf(deviceTypeId));
        // selectCameraRefresh also fills cameraMap, which the response handler later uses to match
        // returned status back to CameraInfo objects.
        params.put("deviceList", selectCameraRefresh(deviceList, cameraMap));
        // selectCameraRefresh runs a second time here only to build the log text, so it writes
        // into cameraMap again.
        Logger.i(TAG, "--->checkDeviceStatus--deviceTypeID: " + deviceTypeId + "; deviceList" + selectCameraRefresh(deviceList, cameraMap));
        PostRequest<String> post = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/device/status/get").headers(SdkUtils.getOKHttpHeader("/v1/app/device/status/get"));
        post.params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$checkDeviceStatusNew$43(cameraMap, callback, responseData, errCode)));
    }

    /**
     * 获取4G模块流量信息
     */
    public void get4gTrafficInfo(String deviceId, String uuid, final ITraffic4gInfoCallback callback, final Object tag) {
        RequestParams params = new RequestParams(5);
        // A non-empty uuid takes priority; deviceID is sent only when uuid is null or empty, never
        // both.
        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid);
        } else {
            params.put("deviceID", deviceId);
        }
        Logger.i(TAG, "--->get4gTrafficInfo--deviceID: " + deviceId);
        GetRequest<String> get = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/card/query").headers(SdkUtils.getOKHttpHeader("/v1/app/4g/traffic/card/query"));
        get.params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$get4gTrafficInfo$394(callback, responseData, errCode)));
    }

    /**
     * 云存储在某天的短视频时间段
     */
    public void getCloudShortVideoTimeRecordInDay(String deviceId, final int year, final int month, final int day, final Object tag, final ICloudShortVideoTimeRecordCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        // The day is sent as yyyyMMdd, for example 2024, 3, 7 gives "20240307"; a fixed Locale
        // keeps the digits ASCII whatever the device locale is.
        params.put("day", String.format(Locale.CHINA, "%04d%02d%02d", year, month, day));
        Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay--deviceID: " + deviceId + "; day: " + String.format(Locale.CHINA,
                "%04d/%02d/%02d", year, month, day));
        GetRequest<String> get = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/cloud/video/oss/min").headers(SdkUtils.getOKHttpHeader("/v3/app/cloud/video/oss/min"));
        // The request id 2 and the year, month and day are passed on so the handler can tie the
        // answer to the day that was asked for.
        get.params(params.getSignatureParams()).id(2)
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$getCloudShortVideoTimeRecordInDay$424(year, month, day, callback, responseData, errCode)));
    }

    /**
     * 获取宠物的历史数据详情
     */
    public void getLatestSportList(String deviceId, String petCode, String monthStr, final IStringResultCallback resultCallback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("snNum", petCode);
        params.put("yearMonth", monthStr);
        Logger.i(TAG, "--->getLatestSportList: " + "url--" + FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/motion/lists");
        GetRequest<String> get = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/motion/lists").headers(SdkUtils.getOKHttpHeader("/v1/app/pet/locator/motion/lists"));
        get.params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$getLatestSportList$494(resultCallback, responseData, errCode)));
    }

    /**
     * 获取语音宠物邮箱记录
     */
    public void getVoicePetMailList(String deviceId, int deviceType, Object tag, final IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("deviceType", String.valueOf(deviceType));
        Logger.i(TAG, "--->getVoicePetMailList: " + FenrofenSmartSdk.apiServer + "/v2/app/voice/mail/list" + "---" + deviceId);
        // Unlike most requests here, the headers are built from the user token rather than from
        // the request path.
        GetRequest<String> get = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/voice/mail/list").headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
        get.params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$getVoicePetMailList$68(resultCallback, responseData, errCode)));
    }

    /**
     * 用激活码为设备创建AI订单
     */
    public void requestActiveAi(String actCode, String deviceId, final IResultCallback resultCallback, Object tag) {

        RequestParams params = new RequestParams(5);
        params.put("actCode", actCode);
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->requestActiveAi: " + "deviceID: " + deviceId + "; actCode: " + actCode);
        // Parameters are set before the headers here; the order of the builder calls does not
        // change what is sent.
        GetRequest<String> get = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/ai/order/code/create").params(params.getSignatureParams()).headers(SdkUtils.getOKHttpHeader("/v1/app/ai/order/code/create"));
        get.tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$requestActiveAi$226(resultCallback, responseData, errCode)));
    }


    public void searchShareContactInfo(final Object tag, String shareAccount, String deviceId, final ISearchUserCallback userCallback) {
        // Uses the default RequestParams and unsigned getParams, unlike the signed requests above.
        RequestParams params = new RequestParams();
        params.put("shareAccount", shareAccount);
        params.put("deviceID", deviceId);
        // tag must not be null here, because its class name becomes the log tag.
        Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo: "  + "deviceID: " + deviceId + "; account: " + shareAccount);
        PostRequest<String> post = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/user").headers(SdkUtils.getOKHttpHeader("/pps/share/user"));
        post.params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$searchShareContactInfo$236(tag, userCallback, responseData, errCode)));
    }


    public void setAlarmSoundLightSetting(int iotType, String sn, String url, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject tempJsonObject = new BaseJSONObject();
            BaseJSONObject config = new BaseJSONObject();
            config.put("url", url);

            tempJsonObject.put("280", config.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, tempJsonObject, callback);
        }
    }

    public void setCustomerJudge(Object tag, String workOrderNo, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("workOrderNo", workOrderNo);
        GetRequest<String> get = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/work-order/judge").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/work-order/judge"));
        get.params(params.getParams()).tag(tag).execute(new StringCallback((responseData, errCode) -> _lambda$setCustomerJudge$292(callback, responseData, errCode)));
    }

    public void setDeploymentTime(final int dormancyPeriodType, int iotType, String sn, String deploymentTimeList, final IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            BaseJSONArray jsonArray = new BaseJSONArray();
            try {
                // deploymentTimeList must be a JSON array string; a malformed value throws a
                // RuntimeException on the calling thread before any request is made.
                jsonArray = new BaseJSONArray(deploymentTimeList);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // dormancyPeriodType 0 writes key 302; any other value writes key 144.
            if (dormancyPeriodType == 0) {
                config.put("302", jsonArray);
            } else {
                config.put("144", jsonArray);
            }
            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, new IStringResultCallback() {
                @Override
                public void onSuccess(String response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String message) {
                    callback.onError(errorCode, message);
                }
            });
        }
    }


    public void setDeviceShadowDesired(String productKey, String deviceName, BaseJSONObject shadowDesired, final IStringResultCallback callback, final Object tag) {
        // The path uses the productKey and deviceName arguments, but the headers are signed with
        // the logged-in MQTT identity's own key, name and secret.
        PostRequest<String> post = OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/iothub/device/shadow/desired/%s/%s", productKey, deviceName)).headers(SdkUtils.getIothubHeads(getMqttInfo().getProductKey(), getMqttInfo().getDeviceName(), getMqttInfo().getIotSecret()));
        // The desired object is sent as a JSON body rather than as form parameters.
        post.upJson(shadowDesired)
                .tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$setDeviceShadowDesired$112(callback, responseData, errCode)));
    }

    /**
     * Unlike the other setters, this one has no iotType check and always goes through
     * FenrofenIotManager, with iotId used as the device identifier.
     */
    public void setLocalAiSwitch(String iotId, String enable, IStringResultCallback callback) {
        BaseJSONObject localAi = new BaseJSONObject();
        localAi.put("141", enable);
        FenrofenIotManager.getInstance().setDeviceConfig(iotId, localAi, new IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.onError(errorCode, message);
            }
        });
    }

    public void setNvrConnectable(int iotType, String sn, int enable, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject tempJsonObject = new BaseJSONObject();
            BaseJSONObject config = new BaseJSONObject();
            config.put("enable", enable);

            // The nested config is stored as a JSON string, so the device receives
            // {"831":"{\"enable\":1}"} rather than a nested object.
            tempJsonObject.put("831", config.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, tempJsonObject, callback);
        }
    }

    public void setSmartDetection(int dormancyPeriodType, int iotType, String sn, BaseJSONObject smartDetectionConfig, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            // dormancyPeriodType 0 selects key 299; any other value selects 141, the same key that
            // setSmartDetectionEnable and setSmartDetectionModelEnable write.
            if (dormancyPeriodType == 0) {
                config.put("299", smartDetectionConfig);
            } else {
                config.put("141", smartDetectionConfig);
            }

            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, new IStringResultCallback() {
                @Override
                public void onSuccess(String response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String message) {
                    callback.onError(errorCode, message);
                }
            });
        }
    }

    public void setSmartDetectionEnable(int iotType, String sn, int value, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject detectionValue = new BaseJSONObject();
            detectionValue.put("enable", value);

            BaseJSONObject config = new BaseJSONObject();
            // Sends only the enable field under 141; how the device merges it with the other
            // smart-detection fields is not set here.
            config.put("141", detectionValue);

            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, new IStringResultCallback() {
                @Override
                public void onSuccess(String response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String message) {
                    callback.onError(errorCode, message);
                }
            });
        }
    }

    public void setSmartDetectionFrameEnable(int dormancyPeriodType, int iotType, String sn, int value, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            // dormancyPeriodType 0 selects key 300 and any other value selects 142; the value is
            // written as a plain number.
            if (dormancyPeriodType == 0) {
                config.put("300", value);
            } else {
                config.put("142", value);
            }

            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, new IStringResultCallback() {
                @Override
                public void onSuccess(String response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String message) {
                    callback.onError(errorCode, message);
                }
            });
        }
    }

    public void setSmartDetectionModelEnable(int iotType, String sn, AiModel model, int value, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject detectionValue = new BaseJSONObject();
            BaseJSONObject modelObj = new BaseJSONObject();
            // The model's local tag is the key inside "type", so one call changes one model, for
            // example {"141":{"type":{tag:1}}}.
            modelObj.put(model.getLocalTag(), value);
            detectionValue.put("type", modelObj);

            BaseJSONObject config = new BaseJSONObject();
            config.put("141", detectionValue);

            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, new IStringResultCallback() {
                @Override
                public void onSuccess(String response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String message) {
                    callback.onError(errorCode, message);
                }
            });
        }
    }

    public void setSmartDetectionSensitivity(int dormancyPeriodType, int iotType, String sn, int sensitivity, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            // dormancyPeriodType 0 selects key 301 and any other value selects 143.
            if (dormancyPeriodType == 0) {
                config.put("301", sensitivity);
            } else {
                config.put("143", sensitivity);
            }

            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, new IStringResultCallback() {
                @Override
                public void onSuccess(String response) {
                    callback.onSuccess(response);
                }

                @Override
                public void onError(int errorCode, String message) {
                    callback.onError(errorCode, message);
                }
            });
        }
    }

    public void setTopicFinish(Object tag, String topicId, IBaseModelCallback<String> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("topic", topicId);
        PostRequest<String> post = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/finish").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/finish"));
        post.params(params.getParams()).tag(tag)
                .execute(new StringCallback((responseData, errCode) -> _lambda$setTopicFinish$298(resultCallback, responseData, errCode)));
    }

    public void setVoiceCalling(int iotType, String sn, String url, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject tempJsonObject = new BaseJSONObject();
            BaseJSONObject config = new BaseJSONObject();
            config.put("url", url);

            // As with the other url setters, the url object is written as a string under its key.
            tempJsonObject.put("860", config.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, tempJsonObject, callback);
        }
    }

    public void setVoiceSetting(int iotType, String sn, String url, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject tempJsonObject = new BaseJSONObject();
            BaseJSONObject config = new BaseJSONObject();
            config.put("url", url);

            tempJsonObject.put("843", config.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, tempJsonObject, callback);
        }
    }

    public void setFeedPlanList(int iotType, String deviceId, String sn, String feedPlanList, final Object tag, final IStringResultCallback resultCallback) {
        if (iotType == 2) {
            BaseJSONObject requestObjectSub1 = new BaseJSONObject();
            // The feed plan is passed through as the given string under key 237 on all three
            // routes; it is not parsed here.
            requestObjectSub1.put("237", feedPlanList);

            BaseJSONObject requestObjectSub0 = new BaseJSONObject();
            requestObjectSub0.put("desired", requestObjectSub1);

            BaseJSONObject requestObject = new BaseJSONObject();
            requestObject.put("state", requestObjectSub0);
            new UpdateShadowTask(deviceId, requestObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String object) {
                    resultCallback.onSuccess(object);
                }

                @Override
                public void onError(String error) {
                    resultCallback.onError(-1, error);
                }
            }).execute();
        } else if (iotType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("237", feedPlanList);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, config, resultCallback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject config = new BaseJSONObject();
            config.put("237", feedPlanList);
            params.put("", config.toString());
            Logger.i("tag", "--->setFeedPlanList: " + config.toString());
            PostRequest<String> post = OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()));
            post.params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, errCode) -> _lambda$setFeedPlanList$457(resultCallback, responseData, errCode)));
        }
    }

}

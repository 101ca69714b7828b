package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.PetWarningBean;
import com.fenrofen.sdk.bean.ScenarioTable;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    public interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String errorMsg);
    }

    // iotType 2 updates the device shadow, 3 goes through FenrofenIotManager, others use the cloud model API
    public void setSoundDetSensitivity(int iotType, String shadowId, String snNum, int sensitivity, Object tag,
            IStringResultCallback callback) {
        // Every branch writes the same key "110". Only the wrapper differs:
        // {"state":{"desired":{...}}} for the shadow, a bare object for the other two.
        if (iotType == 2) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("110", sensitivity);
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("desired", valueJson);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("state", desiredJson);
            // The shadow task reports failures only as text, so -1 is passed on as the error code.
            new UpdateShadowTask(shadowId, stateJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("110", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, valueJson, callback);
        } else {
            // The body is sent under an empty parameter name, so the whole JSON string becomes the
            // payload. The headers are built from a fresh RequestParams(2), not from params, so
            // the body is not part of the header input.
            RequestParams params = new RequestParams(2);
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("110", sensitivity);
            // The JSON is turned into a string before it goes into params, and the model endpoint
            // reads that string as the body.
            params.put("", valueJson.toString());
            Logger.i("tag", "--->setSoundDetSensitivity: " + valueJson.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()))).params(params.getParams()).tag(tag))
                    .execute(new StringCallback((data, code) -> onSetSoundDetSensitivity(callback, data, code)));
        }
    }

    public void updateSceneDatas(String deviceId, ScenarioTable table, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // The server expects scenarioData as a JSON array, so the single table is wrapped in a
        // one-element list.
        List list = new ArrayList<>();
        list.add(table);
        params.put("deviceID", deviceId);
        params.put("scenarioData", GsonUtil.toJson(list));
        // "update" selects the update operation on the shared /scenario/customize endpoint.
        params.put("customizeType", "update");
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/scenario/customize")
                .headers(SdkUtils.getOKHttpHeader("/scenario/customize")).tag(tag)).params(params.getParams()))
                .execute(new StringCallback((data, code) -> onUpdateSceneDatas(callback, data, code)));
    }

    public void addChimePro(Object tag, String token, String deviceVersion, String protocolVersion, String deviceType,
            String licenseId, String sn, String mac, String capability, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        // The binding fields go in one JSON object sent as the whole body under an empty parameter
        // name. The server key is "licenseID", even though the parameter is named licenseId.
        BaseJSONObject bindJson = new BaseJSONObject();
        bindJson.put("token", token);
        bindJson.put("deviceVersion", deviceVersion);
        bindJson.put("protocolVersion", protocolVersion);
        bindJson.put("deviceType", deviceType);
        bindJson.put("licenseID", licenseId);
        bindJson.put("sn", sn);
        bindJson.put("mac", mac);
        bindJson.put("capability", capability);
        params.put("", bindJson.toString());
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/v12/devices/relay/binding")
                .headers(SdkUtils.getOKHttpHeader("/v12/devices/relay/binding"))).params(params.getParams()).tag(tag))
                .execute(new StringCallback((data, code) -> onAddChimePro(tag, callback, data, code)));
    }

    // sets shadow property "1" to 0
    public void resetShadowState(String shadowId, IStringResultCallback callback) {
        // Only property "1" is written to the desired state. Other shadow properties are left
        // unchanged.
        BaseJSONObject valueJson = new BaseJSONObject();
        valueJson.put("1", 0);
        BaseJSONObject desiredJson = new BaseJSONObject();
        desiredJson.put("desired", valueJson);
        BaseJSONObject stateJson = new BaseJSONObject();
        stateJson.put("state", desiredJson);
        new UpdateShadowTask(shadowId, stateJson, new ShadowTaskResultCallback() {
            @Override
            public void onError(String errorMsg) {
                callback.onError(-1, errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        }).execute(new Void[0]);
    }

    public void getBabyStatus(int iotType, String shadowId, String snNum, Object tag, IStringResultCallback callback) {
        // Three transports exist. iotType 2 writes a desired state to the device shadow, 3 asks
        // FenrofenIotManager for key 863, and any other value posts key 809 to the cloud model
        // endpoint. Only the shadow branch adds the timestamp and the request id.
        if (iotType == 2) {
            // One timestamp is reused in both the request array and the "1000" value, so the two
            // parts of this shadow update refer to the same request.
            String timestamp = String.valueOf(System.currentTimeMillis());
            BaseJSONArray array = new BaseJSONArray();
            array.put("863");
            array.put(timestamp);
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("809", array.toString());
            // Produces a value like "1700000000000-809-<userID>" that ties the request to key 809
            // and the current user. It needs getUserInfo() to return a logged-in user.
            valueJson.put("1000", timestamp + "-809-" + getUserInfo().getUserID());
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("desired", valueJson);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("state", desiredJson);
            new UpdateShadowTask(shadowId, stateJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            ArrayList<String> list = new ArrayList<>();
            list.add("863");
            FenrofenIotManager.getInstance().getDeviceConfig(snNum, list, false, callback);
        } else {
            BaseJSONArray array = new BaseJSONArray();
            array.put("863");
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("809", array.toString());
            RequestParams params = new RequestParams(2);
            params.put("", valueJson.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()))).params(params.getParams()).tag(tag))
                    .execute(new StringCallback((data, code) -> onGetBabyStatus(callback, data, code)));
        }
    }

    public void getFriendList(IGetFriendCallback callback, Object tag) {
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/initFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/initFriend.action")))
                .params(new RequestParams().getParams()).tag(tag))
                .execute(new StringCallback((data, code) -> onGetFriendList(callback, data, code)));
    }

    public void getSystemMessage(ISystemMessageCallback callback, Object tag) {
        // RequestParams(5) calls send getSignatureParams(), while the others here send
        // getParams(). Keep the constructor and the getter matched when adding parameters.
        RequestParams params = new RequestParams(5);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/system/msg/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/system/msg/list"))).params(params.getSignatureParams())
                .tag(tag)).execute(new StringCallback((data, code) -> onGetSystemMessage(callback, data, code)));
    }

    public void postTimeType(String timeType, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("name", "timeType");
        params.put("value", timeType);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/user/ability/set")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/ability/set"))).params(params.getSignatureParams())
                .tag(tag)).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData data, int code) {
                // A result code of 1001 counts as success. Any other code, including network
                // failures reported through ResponseData, goes to onError with the server's code
                // and message.
                if (data.getResultCode() == 1001) {
                    callback.onSuccess();
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }
        }));
    }

    public void setFlightLinkSirenEnable(int iotType, String shadowId, String snNum, int enable, Object tag,
            IStringResultCallback callback) {
        // Key "274" carries enable through the same three iotType branches used by the other
        // setters.
        if (iotType == 2) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("274", enable);
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("desired", valueJson);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("state", desiredJson);
            new UpdateShadowTask(shadowId, stateJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("274", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, valueJson, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("274", enable);
            params.put("", valueJson.toString());
            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + snNum + "; enable: " + enable);
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()))).params(params.getParams()).tag(tag))
                    .execute(new StringCallback((data, code) -> onSetAovNightMode(callback, data, code)));
        }
    }

    public void setLightingPlanList(int iotType, String shadowId, String snNum, String planList, Object tag,
            IStringResultCallback callback) {
        // planList is stored as a string value under key "186", so the caller must pass it already
        // serialized.
        if (iotType == 2) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("186", planList);
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("desired", valueJson);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("state", desiredJson);
            new UpdateShadowTask(shadowId, stateJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("186", planList);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, valueJson, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("186", planList);
            params.put("", valueJson.toString());
            Logger.i("tag", "--->setLightingPlanList: " + valueJson.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()))).params(params.getParams()).tag(tag))
                    .execute(new StringCallback((data, code) -> onSetLightingPlanList(callback, data, code)));
        }
    }

    public void setSoundDetection(int iotType, String shadowId, String snNum, int enable, int sensitivity, Object tag,
            IStringResultCallback callback) {
        // Both "109" (enable) and "110" (sensitivity) are sent in one update, so the two settings
        // change together.
        if (iotType == 2) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("109", enable);
            valueJson.put("110", sensitivity);
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("desired", valueJson);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("state", desiredJson);
            new UpdateShadowTask(shadowId, stateJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("109", enable);
            valueJson.put("110", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, valueJson, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("109", enable);
            valueJson.put("110", sensitivity);
            params.put("", valueJson.toString());
            Logger.i("tag", "--->setSoundDetection: " + valueJson.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()))).params(params.getParams()).tag(tag))
                    .execute(new StringCallback((data, code) -> onSetSoundDetection(callback, data, code)));
        }
    }

    public void updateWarningList(String deviceId, String snNum, PetWarningBean bean, IStringResultCallback callback,
            Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("snNum", snNum);
        // Every request field below is built from the bean, so nothing is sent, and the callback
        // is not called, when bean is null.
        if (bean != null) {
            // The bean getters are concatenated into strings because RequestParams takes string
            // values.
            params.put("promptLightEnable", "" + bean.getPromptLightEnable());
            params.put("promptLightDuration", "" + bean.getPromptLightDuration());
            params.put("promptLightType", "" + bean.getPromptLightType());
            params.put("buzzerEnable", "" + bean.getBuzzerEnable());
            params.put("buzzerDuration", "" + bean.getBuzzerDuration());
            params.put("buzzerType", "" + bean.getBuzzerType());
            Logger.i(TAG,
                    "--->updateWarningList: url--" + FenrofenSmartSdk.apiServer
                    + "/v1/app/pet/locator/alarm/rules/warning/update");
            ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer
                    + "/v1/app/pet/locator/alarm/rules/warning/update")
                    .headers(SdkUtils.getOKHttpHeader("/v1/app/pet/locator/alarm/rules/warning/update")))
                    .params(params.getSignatureParams()).tag(tag))
                    .execute(new StringCallback((data, code) -> onUpdateWarningList(callback, data, code)));
        }
    }

    public void addDevice(CameraInfo info, int deviceTypeId, IAddDeviceCallback callback, Object tag) {
        TimeZone zone = TimeZone.getDefault();
        // getRawOffset leaves out daylight saving, so in summer the label can differ from the
        // wall-clock offset. The region ID sent with it carries the full zone rules.
        int rawOffset = zone.getRawOffset();
        String regionId = zone.getID();
        // Integer milliseconds-to-seconds division. Every real zone offset is a whole number of
        // seconds, so nothing is lost here.
        int offsetSeconds = rawOffset / 1000;
        // Builds the "UTC<hours>:<minutes>" label from the raw offset. Example: +5:30 is 19800000
        // ms, so 19800 s, 5 hours and 30 minutes, giving "UTC5:30". For -3:30 (-12600 s), integer
        // division keeps the sign on the hours (-3), and Math.abs keeps the minutes positive (30),
        // giving "UTC-3:30". Minutes are not zero-padded, so UTC+8 is sent as "UTC8:0". The fixed
        // Locale.CHINA keeps the digits ASCII whatever the device locale is.
        String timeZone = String.format(Locale.CHINA, "UTC%d:%d", Integer.valueOf(offsetSeconds / 3600),
                Integer.valueOf(Math.abs(offsetSeconds % 3600) / 60));
        RequestParams params = new RequestParams();
        params.put("deviceUUID", info.getDeviceUUID());
        params.put("deviceTypeID", String.valueOf(deviceTypeId));
        params.put("snNum", info.getSnNum());
        params.put("capability", info.getCapability());
        params.put("deviceName", info.getDeviceName());
        // deviceVersionID is always the literal "TL_0". The CameraInfo value named
        // getDeviceVersionID is sent under "deviceVersion" instead.
        params.put("deviceVersionID", "TL_0");
        params.put("deviceVersion", info.getDeviceVersionID());
        params.put("hostKey", info.getHostKey());
        params.put("mac", info.getMac());
        params.put("produceAuth", info.getProduceAuth());
        params.put("timeZone", timeZone);
        params.put("region", regionId);
        // tp is the only field checked before sending. If it is null or empty, the caller gets
        // error -1 and no request is made. None of the other CameraInfo fields are checked.
        if (info.getTp() != null && !info.getTp().isEmpty()) {
            params.put("tp", info.getTp());
        } else {
            // Returns before the request is built, so onAddDevice never runs for this call.
            callback.onError(-1, "tp is null");
            return;
        }
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/addDeviceByUserID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/addDeviceByUserID.action"))).params(params.getParams())
                .tag(tag))
                .execute(new StringCallback((data, code) -> onAddDevice(info, callback, data, code)));
    }

    public void deleteDevicesAlarmMessage(List<Long> msgIds, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // If msgIds is null, the request is still sent, only without "msgAllDel". An empty list
        // sends an empty "deviceMsgMoreDel" array.
        if (msgIds != null) {
            JSONObject removeJson = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < msgIds.size(); i++) {
                array.put(msgIds.get(i));
            }
            // If a put fails, the error is only logged, and whatever removeJson holds by then is
            // still sent.
            try {
                removeJson.put("deviceMsgMoreDel", array);
                // false limits the removal to device messages, not system messages.
                removeJson.put("systemMsgFlag", false);
            } catch (JSONException e) {
                Logger.e(getClass().getName(), e.getMessage());
            }
            params.put("msgAllDel", removeJson.toString());
        }
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/all/msg/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/all/msg/remove"))).params(params.getSignatureParams()).tag(tag))
                .execute(new StringCallback((data, code) -> onDeleteDevicesAlarmMessage(callback, data, code)));
    }

    /**
     * Asks for the devices bound to the given NVR. The response is handled by onGetBindDeviceList.
     */
    public void getBindDeviceList(String nvrId, IGetBindDeviceList callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("nvrID", nvrId);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/getNVRDeviceList.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getNVRDeviceList.action"))).params(params.getParams())
                .id(0).tag(tag)).execute(new StringCallback((data, code) -> onGetBindDeviceList(callback, data, code)));
    }

    public void getHomeInvitedContactList(Object tag, String homeId, IShareUserListCallback callback) {
        RequestParams params = new RequestParams(5);
        // homeID picks the home whose member invitation history is returned.
        params.put("homeID", homeId);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/user/history")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/user/history")))
                .params(params.getSignatureParams()).tag(tag))
                .execute(new StringCallback((data, code) -> onGetHomeInvitedContactList(tag, callback,
                data, code)));
    }

    public void getTimeZoneList(String version, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        // version is passed through to the server as given.
        params.put("version", version);
        ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/time/zone/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/time/zone/get"))).params(params.getSignatureParams()).tag(tag))
                .execute(new StringCallback((data, code) -> onGetTimeZoneList(callback, data, code)));
    }

    public void postTimeZone(String timeZone, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("name", "timeZone");
        params.put("value", timeZone);
        Logger.i("tag", "--->postTimeZone:" + timeZone);
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/user/ability/set")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/ability/set"))).params(params.getSignatureParams())
                .tag(tag)).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData data, int code) {
                Logger.i("tag", "--->postTimeZone:" + data.getResult());
                // Same 1001 success rule as postTimeType. Both calls hit /v1/app/user/ability/set
                // and differ only in the "name" value.
                if (data.getResultCode() == 1001) {
                    callback.onSuccess();
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }
        }));
    }

    public void setAppIotJson(String json, IStringResultCallback callback) {
        // The JSON is posted as the raw body to a fixed host rather than to
        // FenrofenSmartSdk.apiServer, with no auth headers and no tag.
        Logger.i("tag", "--->setAppIotJson:" + json);
        ((PostRequest) OkGo.post("https://pre-api.cloud.example/api/app/cloud/config/set").upJson(json))
                .execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData data, int code) {
                Logger.i("tag", "--->setAppIotJson:" + data.getResult());
            }
        }));
    }

    // only supported through FenrofenIotManager (iotType 3)
    public void setDeviceConfigValue(int iotType, String shadowId, String snNum, int value, Object tag,
            IStringResultCallback callback) {
        // Key "282" is written only when iotType is 3.
        if (iotType == 3) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("282", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, valueJson, callback);
        }
    }

    public void setSoundLightAlarmPlanList(int iotType, String shadowId, String snNum, String planList, Object tag,
            IStringResultCallback callback) {
        // Key "230" holds the plan list string, sent through the same three transports as the
        // other setters.
        if (iotType == 2) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("230", planList);
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("desired", valueJson);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("state", desiredJson);
            new UpdateShadowTask(shadowId, stateJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("230", planList);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, valueJson, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject valueJson = new BaseJSONObject();
            valueJson.put("230", planList);
            params.put("", valueJson.toString());
            Logger.i("tag", "--->setSoundLightAlarmPlanList: " + valueJson.toString());
            ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                    getUserInfo().getUserToken()))).params(params.getParams()).tag(tag))
                    .execute(new StringCallback((data, code) -> onSetSoundLightAlarmPlanList(callback, data, code)));
        }
    }
}

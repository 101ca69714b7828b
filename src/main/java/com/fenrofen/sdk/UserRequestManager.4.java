package com.fenrofen.sdk;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.AlexaInfo;
import com.fenrofen.sdk.bean.AppConfigInfo;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.ServiceDeviceCanBePurchased;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IAllDeviceServiceCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICanBindDeviceCallback;
import com.fenrofen.sdk.callback.ICloudDeviceIdListCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IServiceDeviceListCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRequestManager {
    /**
     * Builds the device's CameraInfo from the same response that carries its alarm list. Both
     * reach the callback together only when the result code is 1001.
     */
    private static void handleGetAlertMsgWithVideo(long deviceID, IDeviceAlarmMessagesCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->getAlertMsg:", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            CameraInfo info = new CameraInfo();
            info.setRegion(responseData.getJsonResult().optString("region", ""));
            info.setTimeZone(responseData.getJsonResult().optString("timeZone"));
            info.setIotType(responseData.getJsonResult().optInt("iotType", -1));
            info.setCloudType(responseData.getJsonResult().optInt("cloudType", -1));
            info.setAwsThingName(responseData.getJsonResult().optString("awsThingName", ""));
            info.setAwsCloudCompat(responseData.getJsonResult().optInt("awsCloudCompat", -1));
            // The "cloudStatus" string field feeds the binding flag. The lowercase "cloudstatus"
            // integer field below feeds a separate property, so the two keys must not be merged.
            info.setBindingTy(responseData.getJsonResult().optString("cloudStatus", "N"));
            info.setHostKey(responseData.getJsonResult().optString("hostKey", "admin"));
            info.setNvrPort(responseData.getJsonResult().optInt("nvrPort", -1));
            info.setDeviceUUID(responseData.getJsonResult().optString("uuid", ""));
            info.setNvrUUID(responseData.getJsonResult().optString("nvrUUID", ""));
            info.setNvrKey(responseData.getJsonResult().optString("nvrKey", ""));
            info.setAsFriend(responseData.getJsonResult().optBoolean("asFriend", false));
            info.setSnNum(responseData.getJsonResult().optString("snNum", ""));
            info.setDeviceIcon(responseData.getJsonResult().optString("deviceTypeName", ""));
            // If the server omits the type, 2 is used as the default device type.
            info.setDevTypeID(responseData.getJsonResult().optInt("devTypeID", 2));
            info.setUpdatePersion(responseData.getJsonResult().optString("updatePersion", "N"));
            info.setRelayLicenseID(responseData.getJsonResult().optString("relayLicenseID", ""));
            info.setProtocolVersion(responseData.getJsonResult().optInt("protocolVersion", 1));
            info.setCloudStatus(responseData.getJsonResult().optInt("cloudstatus", 0));
            info.setHostKey1(responseData.getJsonResult().optString("hostKey1", ""));
            // The device ID comes from the caller's argument, not from the response.
            info.setDeviceID(String.valueOf(deviceID));
            info.setDeviceVersionID(responseData.getJsonResult().optString("deviceVersionID", ""));
            info.setInitstring(responseData.getJsonResult().optString("p2pInit", ""));
            info.setDeviceP2P(responseData.getJsonResult().optString("deviceP2P", ""));
            // The factory code depends only on the P2P string: exactly "ppcs" gives 9, and
            // anything else, including an empty or missing value, gives 3.
            info.setFactory(info.getDeviceP2P().equals("ppcs") ? 9 : 3);
            info.setUserID(Long.valueOf(responseData.getJsonResult().optString("userID", "")));
            info.setUserAccount(responseData.getJsonResult().optString("userAccount", ""));
            info.setTp(responseData.getJsonResult().optString("tp", ""));
            info.setAlarmImgOSSState(responseData.getJsonResult().optInt("state", 0));
            // Only the value 1 marks the device as alarming frequently. Any other number counts as
            // not frequent.
            info.setFrequentAlarm(responseData.getJsonResult().optInt("alarmMsgState", 0) == 1);
            info.setDeviceName(responseData.getJsonResult().optString("deviceName", ""));
            info.setHistoryEventEnable(responseData.getJsonResult().optLong("historyEventEnable", 0));
            info.setCloudEndTime(responseData.getJsonResult().optLong("cloudEndTime", 0));
            // Capability fields are filled in after the basic fields, from the same JSON object.
            JsonUtil.getCameraCapability(info, responseData.getJsonResult());
            // The alarm messages are parsed with the same uuid that was stored on the CameraInfo,
            // so both refer to one device.
            ArrayList<DeviceAlarmMessage> alarmMessageInfos = JsonUtil.getAlarmMessageInfos(responseData.getJsonResult().optBaseJSONArray("alertMsg"), responseData.getJsonResult().optString("uuid", ""));
            responseData.getJsonResult().optInt("deviceStatus", 0);
            callback.onSuccess(alarmMessageInfos, info);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleGetAlertRed(IStringResultCallback callback, com.fenrofen.sdk.http.ResponseData model, int requestcode) {
        if (model.getResultCode() == 1001) {
            callback.onSuccess(model.getResult());
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    private String TAG = "UserRequestManager";

    /**
     * A 1001 result with no JSON body still reports success, but with a null AlexaInfo.
     */
    private void handleGetAlexaInfo(IBaseModelCallback callback, com.fenrofen.sdk.http.ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAlexaInfo: " + model.getResultCode() + "---" + model.getResult());
        if (model.getResultCode() == 1001) {
            AlexaInfo alexaInfo = null;
            BaseJSONObject baseJSONObject = model.getJsonResult();
            if (baseJSONObject != null) {
                // The Alexa data arrives as a JSON string inside "result" and is deserialised from
                // that string.
                String result = baseJSONObject.optString("result");
                alexaInfo = GsonUtil.fromJson(result, AlexaInfo.class);
            }
            callback.onSuccess(alexaInfo);
        } else {
            callback.onFailed(model.getResultCode(), model.getErrorMessage());
        }
    }

    /**
     * Builds one batch request keyed by device serial number. Every element of data must be a
     * CameraIotsInfo, or the cast throws.
     */
    private void handleGetAliIotCameraObservable(List data, Object tag, ObservableEmitter emitter) throws Exception {
        RequestResult requestResult = new RequestResult();
        // With no devices, no request is sent. The emitter receives an immediate success with code
        // 1001 and no result, so the later merge still sees a result from this source.
        if (data.size() > 0) {
            RequestParams requestParams = new RequestParams();
            Map<String, String> iotCameraMap = new HashMap<>();
            // Each serial number holds exactly one entry in the map. A later device with the same
            // serial replaces the earlier one.
            for (Object o : data) {
                CameraIotsInfo info = (CameraIotsInfo) o;
                String param = info.getDpSetParas();
                iotCameraMap.put(info.getSn(), param);
                String parmas = info.toGetParasString();
                iotCameraMap.put(info.getSn(), parmas);
            }
            String iotCameraMapJson = GsonUtil.toJson(iotCameraMap);
            Logger.i(TAG, "--->getCamerasIots-Ali: " + iotCameraMapJson);
            ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/get/batch?"
                            + "snIdentifier="
                            + iotCameraMapJson)
                            .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data1, requestCode) -> {
                        handleGetAliIotCameraResponse(requestResult, emitter, data1, requestCode);
                    }));
        } else {
            requestResult.setSuccess(true);
            requestResult.setResultCode(1001);
            emitter.onNext(requestResult);
        }
    }

    /**
     * Always emits exactly one RequestResult, whether the request succeeds or fails, so a
     * downstream combine step is never left waiting on this source.
     */
    private void handleGetAliIotCameraResponse(RequestResult requestResult, ObservableEmitter emitter, com.fenrofen.sdk.http.ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getCamerasIots-Ali: " + model.getResult());
        // The server code is copied before the branch so the caller can inspect it on both success
        // and failure.
        requestResult.setResultCode(model.getResultCode());
        if (model.getResultCode() == 1001) {
            requestResult.setSuccess(true);
            requestResult.setResult(model.getResult());
        } else {
            requestResult.setSuccess(false);
            requestResult.setErrorMsg(model.getErrorMessage());
        }
        emitter.onNext(requestResult);
    }

    /**
     * The AI, cloud storage and service handlers all share one parser, so a change to
     * getDeviceCloudServiceInfo affects every one of them.
     */
    private void handleGetAllDeviceAiInfo(IAllDeviceServiceCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAllDeviceAiInfo: ", model.getResult());
        if (model.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getDeviceCloudServiceInfo(model.getJsonResult()));
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    private void handleGetAllDeviceAiInfoNew(IAllDeviceServiceCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAllDeviceAiInfoNew: ", model.getResult());
        if (model.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getDeviceCloudServiceInfo(model.getJsonResult()));
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    private void handleGetAllDeviceAlarmListWithNewestMsg(IBaseModelCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAllDeviceAlarmListWithNewestMsg: " + model.getResultCode() + "--" + model.getResult());
        if (model.getResultCode() == 1001) {
            // The device array is turned back into text so Gson can map it into the typed list.
            ArrayList<DevicesWithNewestMsg> devicesWithNewestMsgs = GsonUtil.fromJson(model.getJsonResult().optBaseJSONArray("device").toString(),
                    new TypeToken<ArrayList<DevicesWithNewestMsg>>() {
                    });
            callback.onSuccess(devicesWithNewestMsgs);
        } else {
            callback.onFailed(model.getResultCode(), model.getErrorMessage());
        }

    }

    private void handleGetAllDeviceAlarmListWithNewestMsgNew(IBaseModelCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAllDeviceAlarmListWithNewestMsgNew: " + model.getResultCode() + "--" + model.getResult());
        if (model.getResultCode() == 1001) {
            // This newer response nests the "device" array one level deeper, under "result",
            // unlike the older handler above.
            ArrayList<DevicesWithNewestMsg> devicesWithNewestMsgs = GsonUtil.fromJson(model.getJsonResult().optBaseJSONObject("result").optBaseJSONArray("device").toString(),
                    new TypeToken<ArrayList<DevicesWithNewestMsg>>() {
                    });
            callback.onSuccess(devicesWithNewestMsgs);
        } else {
            callback.onFailed(model.getResultCode(), model.getErrorMessage());
        }
    }

    private void handleGetAllDeviceCloudStorageInfo(IAllDeviceServiceCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAllDeviceCloudStorageInfo: ", model.getResult());
        if (model.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getDeviceCloudServiceInfo(model.getJsonResult()));
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    private void handleGetAllDeviceCloudStorageInfoNew(IAllDeviceServiceCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAllDeviceCloudStorageInfoNew: ", model.getResult());
        if (model.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getDeviceCloudServiceInfo(model.getJsonResult()));
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    private void handleGetAllDeviceServiceInfo(IAllDeviceServiceCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAllDeviceServiceInfo: ", model.getResult());
        if (model.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getDeviceCloudServiceInfo(model.getJsonResult()));
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    private void handleGetAllServerPackageInfo(IServicePackageCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getAllServerPackageInfo: ", model.getResult());
        if (model.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getServicePackageInfo(model.getJsonResult()));
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    private void handleGetApnInfo(IStringResultCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->getApnInfo: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // If "result" is absent, the callback receives an empty string rather than null. Any
            // other value is passed on as its string form.
            callback.onSuccess(responseData.getJsonResult().opt("result") != null ? responseData.getJsonResult().opt("result").toString() : "");
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * As with the Alexa handler, a 1001 code with no body succeeds with a null AppConfigInfo.
     */
    private void handleGetAppConfig(IBaseModelCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->getAppConfig: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            AppConfigInfo resultInfo = null;
            BaseJSONObject resultJsonObj = responseData.getJsonResult();
            if (resultJsonObj != null) {
                String result = resultJsonObj.optString("result");
                resultInfo = GsonUtil.fromJson(result, AppConfigInfo.class);
            }
            callback.onSuccess(resultInfo);
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The logging tag is the class name of the tag object, so the tag must not be null.
     */
    private static void handleGetAuditCheck(Object tag, CheckVerification verification, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->getAuditCheck:" + responseData.getResult());
        // The check result is read only when a body is present. Even then, a code other than 1001
        // still reports an error and drops what was read.
        if (responseData.getResult() != null) {
            String checkResult = responseData.getJsonResult().optBaseJSONObject("result").optString("checkResult", "");
            if (responseData.getResultCode() == 1001) {
                verification.onSuccess(checkResult);
            } else {
                verification.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        } else {
            verification.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleGetAutoConfig(IStringResultCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->getAutoConfig: " + "url--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getJsonResult().optString("result"));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleGetAvatarOssImageToken(IStringResultCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->getAvatarOssImageToken:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }

    }

    private static void handleGetBabyStatus(IStringResultCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->getSDCardInfo--IOT: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleGetBatteryWifi(IBaseModelCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getBatteryWifi: " + model.getResultCode() + "--" + model.getResult());
        if (model.getResultCode() == 1001) {
            // The TypeToken keeps the full target type for Gson. The "result" object is passed on
            // as a TopicCanBean.
            TopicCanBean topicCanBean = GsonUtil.fromJson(model.getJsonResult().optBaseJSONObject("result").toString(), new TypeToken<TopicCanBean>() {
            });
            callback.onSuccess(topicCanBean);
        } else {
            callback.onFailed(model.getResultCode(), model.getErrorMessage());
        }
    }

    private static void handleGetBindDeviceList(IGetBindDeviceList list, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            // Both lists come from the same response. The first argument holds the bound devices
            // and the second the unbound ones.
            list.onSuccess(JsonUtil.getNvrCameraInfos(responseData.getJsonResult().optBaseJSONArray("bindingDevList")), JsonUtil.getNvrCameraInfos(responseData.getJsonResult().optBaseJSONArray("unbindingDevList")));
        } else {
            list.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Merges the three IoT property lookups into one result. The merge succeeds if any single
     * source succeeded, so a caller can get a success that carries only part of the data. The
     * error text always joins all three messages with commas, even when some are empty or null.
     */
    private static RequestResult handleGetCamerasIots(RequestResult requestResultH5, RequestResult requestResultAli, RequestResult requestResultWS) throws Exception {
        RequestResult requestResult = new RequestResult();
        requestResult.setSuccess(requestResultH5.isSuccess() || requestResultAli.isSuccess() || requestResultWS.isSuccess());
        requestResult.setErrorMsg(requestResultH5.getErrorMsg() + "," + requestResultAli.getErrorMsg() + "," + requestResultWS.getErrorMsg());
        String iotH5str = requestResultH5.getResult();
        String iotAliStr = requestResultAli.getResult();
        String iotWSStr = requestResultWS.getResult();
        // Later sources overwrite earlier ones on duplicate keys, so for the same key the WS value
        // wins over Ali, and Ali wins over H5.
        Map<String, String> stringMap = new HashMap<>();
        // An empty result string means that source had nothing to contribute, so it is left out of
        // the merge.
        if (!iotH5str.equals(""))
            stringMap.putAll(GsonUtil.fromJson(iotH5str, Map.class));
        // Unlike the H5 and WS payloads, the Ali payload is a full response body whose map sits
        // inside its "result" field, so it is unwrapped first.
        if (!iotAliStr.equals("")) {
            BaseJSONObject iotAliJson = null;
            try {
                iotAliJson = new BaseJSONObject(iotAliStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            stringMap.putAll(GsonUtil.fromJson(iotAliJson.getString("result"), Map.class));
        }
        if (!iotWSStr.equals(""))
            stringMap.putAll(GsonUtil.fromJson(iotWSStr, Map.class));
        BaseJSONObject returnJsonobj = new BaseJSONObject();
        // The merged map is stored as a JSON string under "result", not as a nested object.
        // Readers must parse it twice.
        returnJsonobj.put("result", GsonUtil.toJson(stringMap));
        requestResult.setResult(returnJsonobj.toString());
        return requestResult;
    }

    /**
     * A failed merge reports -1 because no single server code applies to the combined result.
     */
    private static void handleGetCamerasIotsResult(IStringResultCallback callback, RequestResult requestResult) throws Exception {
        if (requestResult.isSuccess()) {
            callback.onSuccess(requestResult.getResult());
        } else {
            callback.onError(-1, requestResult.getErrorMsg());
        }
    }

    private void handleGetCanBindDevice(ICanBindDeviceCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getCanBindDevice: ", model.getResult());
        if (model.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getCanBindDevice(model.getJsonResult()));
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    /**
     * "tenOrder" defaults to false when the server leaves it out.
     */
    private void handleGetCanBindDeviceList(IServiceDeviceListCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getCanBindDeviceList: ", model.getResult());
        if (model.getResultCode() == 1001) {
            ServiceDeviceCanBePurchased serviceDeviceCanBePurchased = new ServiceDeviceCanBePurchased();
            BaseJSONArray baseJSONArray = model.getJsonResult().optBaseJSONObject("result").optBaseJSONArray("deviceList");
            boolean tenOrder = model.getJsonResult().optBaseJSONObject("result").optBoolean("tenOrder", false);
            ArrayList<CameraInfo> cameraInfoList = new ArrayList<>();
            // Each entry yields a CameraInfo with only its ID, name, icon and capability set.
            // Other fields keep their defaults.
            for (int i = 0; i < baseJSONArray.length(); i++) {
                JSONObject jsonObject = baseJSONArray.optJSONObject(i);
                CameraInfo cameraInfo = new CameraInfo();
                // The numeric deviceId is stored as a string. A missing ID becomes "0".
                cameraInfo.setDeviceID(String.valueOf(jsonObject.optLong("deviceId")));
                cameraInfo.setDeviceName(jsonObject.optString("deviceName"));
                cameraInfo.setDeviceIcon(jsonObject.optString("deviceIcon"));
                // Unlike the alarm handler, capability here is read from a string field inside
                // each entry.
                JsonUtil.getCameraCapability(cameraInfo, jsonObject.optString("capability"));
                cameraInfoList.add(cameraInfo);
            }
            serviceDeviceCanBePurchased.setDeviceList(cameraInfoList);
            serviceDeviceCanBePurchased.setTenOrder(tenOrder);
            callback.onSuccess(serviceDeviceCanBePurchased);
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    /**
     * Entries are typed as BaseDeviceInfo but built as CameraInfo, so callers may cast them down.
     */
    private void handleGetCanBindOrder(ICloudDeviceIdListCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getCanBindOrder: ", model.getResult());
        if (model.getResultCode() == 1001) {
            BaseJSONArray baseJSONArray = model.getJsonResult().optBaseJSONObject("result").optBaseJSONArray("deviceList");
            ArrayList deviceIdList = new ArrayList<>();
            for (int i = 0; i < baseJSONArray.length(); i++) {
                JSONObject jsonObject = baseJSONArray.optJSONObject(i);
                BaseDeviceInfo cameraInfo = new CameraInfo();
                cameraInfo.setDeviceID(String.valueOf(jsonObject.optLong("deviceId")));
                cameraInfo.setDeviceName(jsonObject.optString("deviceName"));
                cameraInfo.setDeviceIcon(jsonObject.optString("deviceIcon"));
                deviceIdList.add(cameraInfo);
            }
            callback.onSuccess(deviceIdList);
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

    private static void handleGetChimeAddedSubDevices(Object tag, IBaseModelCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->getChimeAddedSubDevices:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getCameraInfos(responseData.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleGetChimeAdditableSubDevices(Object tag, IStringResultCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->getChimeAdditableSubDevices:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleGetChimeRings(Object tag, IStringResultCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->getChimeRings:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleGetChimeStatus(Object tag, IStringResultCallback callback, com.fenrofen.sdk.http.ResponseData responseData, int requestCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->API_CHIME_STATUS:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleGetChimeToken(IGetTokenCallback callback, ResponseData model, int requestcode) {
        Logger.i(TAG, "--->getToken2: " + model.getResult());
        if (model.getResultCode() == 1001) {
            // The callback receives the token, its expiry taken from the same object, and a
            // "smart_switch" flag that defaults to 0 when absent.
            callback.onSuccess(model.getJsonResult().optString("token", ""), JsonUtil.getTimeExpire(model.getJsonResult()), model.getJsonResult().optInt("smart_switch", 0));
        } else {
            callback.onError(model.getResultCode(), model.getErrorMessage());
        }
    }

}

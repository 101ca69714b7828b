package com.fenrofen.sdk;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IAdvertGet;
import com.fenrofen.sdk.callback.IAdvertMark;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ITraffic4gInfoCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

// 用户管理类
public class UserRequestManager {

    private String TAG = "UserRequestManager";


    // 同时把 apiUrl 设为默认服务器地址
    public static String defaultApiUrl = UserRequestManager.apiUrl = ServerType.OFFICIAL_GLOBAL;

    public Disposable disposable;


    private static void onGetAdvertGetResponse(IAdvertGet getCallback, ResponseData responseData, int responseCode) {
        // Result code 1001 means success in every handler here. Any other code goes to the error
        // callback with the server's code and message.
        if (responseData.getResultCode() == 1001) {
            // The advert is read from the nested "result" object, not from the top level.
            getCallback.onSuccess(JsonUtil.getAdert(responseData.getJsonResult().optBaseJSONObject("result")));
        } else {
            getCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onGetAdvertMarkResponse(IAdvertMark markCallback, ResponseData responseData, int responseCode) {
        if (responseData.getResultCode() == 1001) {
            markCallback.onSuccess(responseData.getResult());
        } else {
            markCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    private static void onGetAddDeviceVideoUrlResponse(IStringResultCallback resultCallback, ResponseData responseData, int responseCode) {
        if (responseData.getResultCode() == 1001) {
            resultCallback.onSuccess(responseData.getResult());
        } else {
            resultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void onGetAiOrderInfoResponse(IOrderInfoCallback orderInfoCallback, ResponseData responseData, int responseCode) {
        Logger.i(TAG, "--->getAiOrderInfo: ", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // The whole JSON result is handed to JsonUtil.getOrderInfos.
            orderInfoCallback.onSuccess(JsonUtil.getOrderInfos(responseData.getJsonResult()));
        } else {
            orderInfoCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    private static void onGetAlarmMessageStatusForDevResponse(IDeviceMessageStatusCallback deviceMessageStatusCallback, ResponseData responseData, int responseCode) {
        Logger.i("--->getAlarmMessageStatusForDev", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // Only the "device" array is parsed into the per-device message status list.
            deviceMessageStatusCallback.onSuccess(JsonUtil.getPPSDeviceMsgInfos(responseData.getJsonResult().optBaseJSONArray("device")));
        } else {
            deviceMessageStatusCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * deviceId arrives as a number and is stored on the CameraInfo as its decimal string.
     */
    private static void onGetAlarmMessagesForDevResponse(long deviceId, IDeviceAlarmMessagesCallback callback, ResponseData responseData, int responseCode) {
        Logger.i("tag", "--->getAlarmMessagesForDev:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            CameraInfo cameraInfo = new CameraInfo();
            // Every field is read from the top level of the JSON result. An absent key falls back
            // to the default given here, such as -1 for iotType, 2 for devTypeID or 1 for
            // protocolVersion.
            cameraInfo.setIotType(responseData.getJsonResult().optInt("iotType", -1));
            cameraInfo.setCloudType(responseData.getJsonResult().optInt("cloudType", -1));
            cameraInfo.setAwsThingName(responseData.getJsonResult().optString("awsThingName", ""));
            cameraInfo.setAwsCloudCompat(responseData.getJsonResult().optInt("awsCloudCompat", -1));
            // The key "cloudStatus" feeds setBindingTy, while the lowercase "cloudstatus" feeds
            // setCloudStatus. The two keys differ only in case and are read separately.
            cameraInfo.setBindingTy(responseData.getJsonResult().optString("cloudStatus", "N"));
            // hostKey falls back to "admin" when the key is missing.
            cameraInfo.setHostKey(responseData.getJsonResult().optString("hostKey", "admin"));
            cameraInfo.setNvrPort(responseData.getJsonResult().optInt("nvrPort", -1));
            cameraInfo.setDeviceUUID(responseData.getJsonResult().optString("uuid", ""));
            cameraInfo.setNvrUUID(responseData.getJsonResult().optString("nvrUUID", ""));
            cameraInfo.setNvrKey(responseData.getJsonResult().optString("nvrKey", ""));
            cameraInfo.setAsFriend(responseData.getJsonResult().optBoolean("asFriend", false));
            cameraInfo.setSnNum(responseData.getJsonResult().optString("snNum", ""));
            cameraInfo.setDeviceIcon(responseData.getJsonResult().optString("deviceTypeName", ""));
            cameraInfo.setDevTypeID(responseData.getJsonResult().optInt("devTypeID", 2));
            cameraInfo.setUpdatePersion(responseData.getJsonResult().optString("updatePersion", "N"));
            cameraInfo.setRelayLicenseID(responseData.getJsonResult().optString("relayLicenseID", ""));
            cameraInfo.setProtocolVersion(responseData.getJsonResult().optInt("protocolVersion", 1));
            cameraInfo.setCloudStatus(responseData.getJsonResult().optInt("cloudstatus", 0));
            cameraInfo.setHostKey1(responseData.getJsonResult().optString("hostKey1", ""));
            cameraInfo.setDeviceID(String.valueOf(deviceId));
            cameraInfo.setDeviceVersionID(responseData.getJsonResult().optString("deviceVersionID", ""));
            cameraInfo.setInitstring(responseData.getJsonResult().optString("p2pInit", ""));
            cameraInfo.setDeviceP2P(responseData.getJsonResult().optString("deviceP2P", ""));
            // The factory is derived from deviceP2P. The exact string "ppcs" gives 9, and anything
            // else, including an empty or missing value, gives 3. Because deviceP2P falls back to
            // "", getDeviceP2P() is not null here.
            cameraInfo.setFactory(cameraInfo.getDeviceP2P().equals("ppcs") ? 9 : 3);
            cameraInfo.setUserID(Long.valueOf(responseData.getJsonResult().optString("userID", "")));
            cameraInfo.setUserAccount(responseData.getJsonResult().optString("userAccount", ""));
            cameraInfo.setRegion(responseData.getJsonResult().optString("region", ""));
            cameraInfo.setTp(responseData.getJsonResult().optString("tp", ""));
            cameraInfo.setAlarmImgOSSState(responseData.getJsonResult().optInt("state", 0));
            // frequentAlarm is true only when alarmMsgState is exactly 1. A value of 0, 2 or a
            // missing key all give false.
            cameraInfo.setFrequentAlarm(responseData.getJsonResult().optInt("alarmMsgState", 0) == 1);
            // JsonUtil.getCameraCapability receives the same JSON object and fills capability data
            // into the CameraInfo built above.
            JsonUtil.getCameraCapability(cameraInfo, responseData.getJsonResult());
            // Each alarm message is built with the device uuid from the same response, with ""
            // when it is absent.
            ArrayList<DeviceAlarmMessage> deviceAlarmMessages = JsonUtil.getAlarmMessageInfos(responseData.getJsonResult().optBaseJSONArray("alertMsg"), responseData.getJsonResult().optString("uuid", ""));
            responseData.getJsonResult().optInt("deviceStatus", 0);
            callback.onSuccess(deviceAlarmMessages, cameraInfo);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    /**
     * A response with no raw result is reported as a failure even if its code is 1001.
     */
    private static void onGetAlertListRedResponse(IBaseModelCallback callback, ResponseData responseData, int responseCode) {
        if (responseData.getResult() != null) {
            if (responseData.getResultCode() == 1001) {
                callback.onSuccess(responseData);
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        }else{
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    private static void onGetAlertMsgResponse(long deviceId, IDeviceAlarmMessagesCallback callback, ResponseData responseData, int responseCode) {
        // This parse matches getAlarmMessagesForDev but also reads timeZone and deviceName.
        Logger.i("tag", "--->getAlertMsg:", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setRegion(responseData.getJsonResult().optString("region", ""));
            // This optString call has no default argument, unlike the others.
            cameraInfo.setTimeZone(responseData.getJsonResult().optString("timeZone"));
            cameraInfo.setIotType(responseData.getJsonResult().optInt("iotType", -1));
            cameraInfo.setCloudType(responseData.getJsonResult().optInt("cloudType", -1));
            cameraInfo.setAwsThingName(responseData.getJsonResult().optString("awsThingName", ""));
            cameraInfo.setAwsCloudCompat(responseData.getJsonResult().optInt("awsCloudCompat", -1));
            cameraInfo.setBindingTy(responseData.getJsonResult().optString("cloudStatus", "N"));
            cameraInfo.setHostKey(responseData.getJsonResult().optString("hostKey", "admin"));
            cameraInfo.setNvrPort(responseData.getJsonResult().optInt("nvrPort", -1));
            cameraInfo.setDeviceUUID(responseData.getJsonResult().optString("uuid", ""));
            cameraInfo.setNvrUUID(responseData.getJsonResult().optString("nvrUUID", ""));
            cameraInfo.setNvrKey(responseData.getJsonResult().optString("nvrKey", ""));
            cameraInfo.setAsFriend(responseData.getJsonResult().optBoolean("asFriend", false));
            cameraInfo.setSnNum(responseData.getJsonResult().optString("snNum", ""));
            cameraInfo.setDeviceIcon(responseData.getJsonResult().optString("deviceTypeName", ""));
            cameraInfo.setDevTypeID(responseData.getJsonResult().optInt("devTypeID", 2));
            cameraInfo.setUpdatePersion(responseData.getJsonResult().optString("updatePersion", "N"));
            cameraInfo.setRelayLicenseID(responseData.getJsonResult().optString("relayLicenseID", ""));
            cameraInfo.setProtocolVersion(responseData.getJsonResult().optInt("protocolVersion", 1));
            cameraInfo.setCloudStatus(responseData.getJsonResult().optInt("cloudstatus", 0));
            cameraInfo.setHostKey1(responseData.getJsonResult().optString("hostKey1", ""));
            cameraInfo.setDeviceID(String.valueOf(deviceId));
            cameraInfo.setDeviceVersionID(responseData.getJsonResult().optString("deviceVersionID", ""));
            cameraInfo.setInitstring(responseData.getJsonResult().optString("p2pInit", ""));
            cameraInfo.setDeviceP2P(responseData.getJsonResult().optString("deviceP2P", ""));
            cameraInfo.setFactory(cameraInfo.getDeviceP2P().equals("ppcs") ? 9 : 3);
            cameraInfo.setUserID(Long.valueOf(responseData.getJsonResult().optString("userID", "")));
            cameraInfo.setUserAccount(responseData.getJsonResult().optString("userAccount", ""));
            cameraInfo.setRegion(responseData.getJsonResult().optString("region", ""));
            cameraInfo.setTp(responseData.getJsonResult().optString("tp", ""));
            cameraInfo.setAlarmImgOSSState(responseData.getJsonResult().optInt("state", 0));
            cameraInfo.setFrequentAlarm(responseData.getJsonResult().optInt("alarmMsgState", 0) == 1);
            cameraInfo.setDeviceName(responseData.getJsonResult().optString("deviceName", ""));
            JsonUtil.getCameraCapability(cameraInfo, responseData.getJsonResult());
            ArrayList<DeviceAlarmMessage> deviceAlarmMessages = JsonUtil.getAlarmMessageInfos(responseData.getJsonResult().optBaseJSONArray("alertMsg"), responseData.getJsonResult().optString("uuid", ""));
            responseData.getJsonResult().optInt("deviceStatus", 0);
            callback.onSuccess(deviceAlarmMessages, cameraInfo);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    /**
     * The device identifier arrives as the string cid, not as a number.
     */
    private static void onGetAlertMsgByEventTimeResponse(String cid, IDeviceAlarmMessagesCallback callback, ResponseData responseData, int responseCode) {
        Logger.i("tag", "--->getAlertMsgByEventTime:", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // This variant reads every device field from the nested "result" object, not from the
            // top level of the response.
            BaseJSONObject result = responseData.getJsonResult().optBaseJSONObject("result");
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setRegion(result.optString("region", ""));
            cameraInfo.setTimeZone(result.optString("timeZone"));
            cameraInfo.setIotType(result.optInt("iotType", -1));
            cameraInfo.setCloudType(result.optInt("cloudType", -1));
            cameraInfo.setAwsThingName(result.optString("awsThingName", ""));
            cameraInfo.setAwsCloudCompat(result.optInt("awsCloudCompat", -1));
            cameraInfo.setBindingTy(result.optString("cloudStatus", "N"));
            cameraInfo.setHostKey(result.optString("hostKey", "admin"));
            cameraInfo.setNvrPort(result.optInt("nvrPort", -1));
            cameraInfo.setDeviceUUID(result.optString("uuid", ""));
            cameraInfo.setNvrUUID(result.optString("nvrUUID", ""));
            cameraInfo.setNvrKey(result.optString("nvrKey", ""));
            cameraInfo.setAsFriend(result.optBoolean("asFriend", false));
            cameraInfo.setSnNum(result.optString("snNum", ""));
            cameraInfo.setDeviceIcon(result.optString("deviceTypeName", ""));
            cameraInfo.setDevTypeID(result.optInt("devTypeID", 2));
            cameraInfo.setUpdatePersion(result.optString("updatePersion", "N"));
            cameraInfo.setRelayLicenseID(result.optString("relayLicenseID", ""));
            cameraInfo.setProtocolVersion(result.optInt("protocolVersion", 1));
            cameraInfo.setCloudStatus(result.optInt("cloudstatus", 0));
            cameraInfo.setHostKey1(result.optString("hostKey1", ""));
            cameraInfo.setDeviceID(String.valueOf(cid));
            cameraInfo.setDeviceVersionID(result.optString("deviceVersionID", ""));
            cameraInfo.setInitstring(result.optString("p2pInit", ""));
            cameraInfo.setDeviceP2P(result.optString("deviceP2P", ""));
            cameraInfo.setFactory(cameraInfo.getDeviceP2P().equals("ppcs") ? 9 : 3);
            cameraInfo.setUserID(Long.valueOf(result.optString("userID", "")));
            cameraInfo.setUserAccount(result.optString("userAccount", ""));
            cameraInfo.setTp(result.optString("tp", ""));
            cameraInfo.setAlarmImgOSSState(result.optInt("state", 0));
            cameraInfo.setFrequentAlarm(result.optInt("alarmMsgState", 0) == 1);
            cameraInfo.setDeviceName(result.optString("deviceName", ""));
            // historyEventEnable and cloudEndTime are read as longs defaulting to 0. Only this
            // variant of the alarm-message parse sets them.
            cameraInfo.setHistoryEventEnable(result.optLong("historyEventEnable", 0));
            cameraInfo.setCloudEndTime(result.optLong("cloudEndTime", 0));
            JsonUtil.getCameraCapability(cameraInfo, result);
            ArrayList<DeviceAlarmMessage> deviceAlarmMessages = JsonUtil.getAlarmMessageInfos(result.optBaseJSONArray("alertMsg"), result.optString("uuid", ""));
            callback.onSuccess(deviceAlarmMessages, cameraInfo);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onGetAlertMsgHasResponse(IBaseModelCallback callback, ResponseData responseData, int responseCode) {
        Logger.i("tag", "--->getAlertMsgHas:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // msgHas is read as a JSON array inside the nested "result" object.
            JSONArray msgHas = responseData.getJsonResult().optBaseJSONObject("result").getJSONArray("msgHas");
            ArrayList array = new ArrayList();
            try {
                for (int i = 0; i < msgHas.length(); i++) {
                    // Each array entry is added as a string, so the callback receives a list of
                    // strings.
                    array.add(msgHas.getString(i));
                }
                callback.onSuccess(array);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }


    /**
     * This is the callback used by GetShadowTask. It receives the raw shadow document text on
     * success, or an error string.
     */
    public static interface ShadowTaskResultCallback {
        public void onSuccess(String resultString);

        public void onError(String error);
    }


    // 逐个查询设备的 AWS IoT shadow，全部返回后发出汇总结果
    private void onSubscribeAWSIotCamera(List iots, ObservableEmitter e) throws Exception {
        // These are single-element arrays so the anonymous callbacks can change them. iotCount
        // starts at the number of devices and drops by one per reply, whether it succeeded, failed
        // to parse or errored, so it reaches zero exactly once. For example, with 3 devices it
        // goes 3, 2, 1, 0, and only the reply that makes it 0 emits.
        int[] iotCount = {iots.size()};
        // This becomes true once any single shadow parses. It decides whether the combined result
        // counts as a success.
        boolean[] hasSuccess = {false};
        RequestResult result = new RequestResult();
        if (iots.size() > 0) {
            Map resultMap = new HashMap();

            for (final CameraIotsInfo info : (List<CameraIotsInfo>) iots) {
                // The callbacks capture this alias of resultMap, so all tasks write their reported
                // state into the same map.
                Map finalResultMap = resultMap;
                GetShadowTask shadowTask = new GetShadowTask(info.getThingName(), null, new ShadowTaskResultCallback() {
                    public void onSuccess(String baseResult) {
                        try {
                            BaseJSONObject state = (new BaseJSONObject(baseResult)).optBaseJSONObject("state");
                            Map reportedMap = JSON.parseObject(state.optBaseJSONObject("reported").toString(), Map.class);
                            // The map is keyed by the device serial number and holds that device's
                            // "reported" shadow state as a map. A later reply for the same serial
                            // replaces the earlier one.
                            finalResultMap.put(info.getSn(), reportedMap);
                            hasSuccess[0] = true;
                            --iotCount[0];
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            --iotCount[0];
                        }

                        // Whichever reply arrives last emits. If at least one shadow parsed, the
                        // result is a success carrying only the devices that parsed. For example,
                        // if 2 of 3 parse, the map holds 2 entries.
                        if (iotCount[0] == 0) {
                            if (hasSuccess[0]) {
                                result.setSuccess(true);
                                result.setResultCode(1001);
                                result.setResult(GsonUtil.toJson(finalResultMap));
                            } else {
                                // This branch runs when the last reply came through the success
                                // path but nothing parsed. The error message is then empty.
                                result.setSuccess(false);
                                result.setResultCode(-1);
                                result.setErrorMsg("");
                            }

                            e.onNext(result);
                        }

                    }

                    public void onError(String error) {
                        iotCount[0]--;
                        // This mirrors the completion check in onSuccess. When the last reply is
                        // an error and nothing parsed, only that last error's text is reported.
                        if (iotCount[0] == 0) {
                            if (hasSuccess[0]) {
                                result.setSuccess(true);
                                result.setResultCode(1001);
                                result.setResult(GsonUtil.toJson(finalResultMap));
                            } else {
                                result.setSuccess(false);
                                result.setResultCode(-1);
                                result.setErrorMsg(error);
                            }

                            e.onNext(result);
                        }

                    }
                });
                shadowTask.execute();
            }
        } else {
            // An empty device list counts as success, with no result string set.
            result.setSuccess(true);
            result.setResultCode(1001);
            e.onNext(result);
        }
    }


    private void onGet4GStatusResponse(IStringResultCallback resultCallback, ResponseData response, int responseCode) {
        Logger.i(this.TAG, "--->get4GStatus: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            String data = response.getJsonResult().optString("result");
            // The raw 4G status string is cached in SdkCacheUtil before the caller is notified, so
            // the cache already holds it when onSuccess runs.
            SdkCacheUtil.getInstance().setStatus4gList(data);
            resultCallback.onSuccess(data);
        } else {
            resultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }

    }

    private void onGetAiInfoResponse(IStringResultCallback resultCallback, ResponseData response, int responseCode) {
        Logger.i(this.TAG, "--->getAiInfo: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            resultCallback.onSuccess(response.getResult());
        } else {
            resultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }

    }

    private void onGetAiProjectsResponse(IStringResultCallback resultCallback, ResponseData response, int responseCode) {
        Logger.i(this.TAG, "--->getAiProjects: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            resultCallback.onSuccess(response.getResult());
        } else {
            resultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }

    }


    private void onGetAiTrialResponse(IStringResultCallback resultCallback, ResponseData response, int responseCode) {
        Logger.i(this.TAG, "--->getAiTrial: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            resultCallback.onSuccess(response.getResult());
        } else {
            resultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }

    }


    private void onGetAccountMoveStatusResponse(IStringResultCallback resultCallback, ResponseData response, int responseCode) {
        Logger.i(this.TAG, "--->getAccountMoveStatus: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            resultCallback.onSuccess(response.getResult());
        } else {
            resultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }

    }


    private void onGet4GDeviceFlowV2Response(IStringResultCallback resultCallback, ResponseData response, int responseCode) {
        Logger.i(this.TAG, "--->get4GDeviceFlowV2: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            // The nested "result" object is passed on as JSON text rather than the whole response.
            resultCallback.onSuccess(response.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            resultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }

    }


    private void onGet4GDeviceFlowV3Response(IStringResultCallback resultCallback, ResponseData response, int responseCode) {
        Logger.i(this.TAG, "--->get4GDeviceFlowV3: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            resultCallback.onSuccess(response.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            resultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }

    }


    private void onGetAlertMsgNewResponse(IBaseModelCallback callback, ResponseData responseData, int responseCode) {
        if (responseData.getResultCode() == 1001) {
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // DevicesWithNewestMsg objects from the "device" array instead of plain maps.
            ArrayList<DevicesWithNewestMsg> devMessageInfos = (ArrayList<DevicesWithNewestMsg>) GsonUtil.fromJson(responseData.getJsonResult().optBaseJSONArray("device").toString(), new TypeToken<ArrayList<DevicesWithNewestMsg>>() {
            });
            callback.onSuccess(devMessageInfos);
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }

    }



    private void onGetAlarmVoiceListResponse(IStringResultCallback resultCallback, ResponseData response, int responseCode) {
        Logger.i(this.TAG, "--->getAlarmVoiceList: " + response.getResult());
        if (response.getResultCode() == 1001) {
            // Only the nested "result" object is returned, serialized to a string.
            resultCallback.onSuccess(response.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            resultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }

    }


    private void onGet4gTrafficInfoResponse(ITraffic4gInfoCallback callback, ResponseData responseData, int responseCode) {
        Logger.i(TAG, "--->get4gTrafficInfo: ", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // The whole JSON result is handed to JsonUtil.get4gTrafficInfo.
            callback.onSuccess(JsonUtil.get4gTrafficInfo(responseData.getJsonResult()));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

}

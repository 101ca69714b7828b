package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRequestManager {

    /**
     * Assigns ServerType.OFFICIAL_GLOBAL to apiUrl and defaultApiUrl in one step, so both start
     * equal when the class loads. The remembered default stays as it was if apiUrl is changed
     * later.
     */
    public static String defaultApiUrl = UserRequestManager.apiUrl = ServerType.OFFICIAL_GLOBAL;
    public Disposable disposable;

    public interface ShadowTaskResultCallback {
        void onError(String error);
        void onSuccess(String result);
    }

    private static void onSearchContactForJoinHome(Object tag, IBaseModelCallback iBaseModelCallback,
                                                   ResponseData response, int requestId) {
        // The tag must not be null, because its class name is used as the log tag before the
        // response is checked.
        Logger.i(tag.getClass().getSimpleName(), "--->searchContactForJoinHome:"+response.getResult());
        // Only result code 1001 counts as success here and in every handler below. Every other
        // code, whatever its value, goes to the error callback together with the server's message.
        if (response.getResultCode() == 1001) {
            // Passes the whole JSON result to the parser, not its "result" field.
            iBaseModelCallback.onSuccess(JsonUtil.getFamilyToJoin(response.getJsonResult()));
        } else {
            iBaseModelCallback.onFailed(response.getResultCode(), response.getErrorMessage());
        }
    }

    private String TAG = "UserRequestManager";

    private static void onSearchShareContactInfo2(Object tag, ISearchUserCallback iSearchUserCallback,
                                                  ResponseData response, int requestId) {
        Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo:"+response.getResult());
        if (response.getResultCode() == 1001) {
            // Parses only the "result" sub-object. If that key is missing, what the parser
            // receives depends on optBaseJSONObject.
            iSearchUserCallback.onSuccess(JsonUtil.getShareContactInfo(response.getJsonResult().optBaseJSONObject("result")));
        } else {
            iSearchUserCallback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSearchShareContactInfo1(Object tag, ISearchUserCallback iSearchUserCallback,
                                                  ResponseData response, int requestId) {
        Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo:"+response.getResult());
        if (response.getResultCode() == 1001) {
            iSearchUserCallback.onSuccess(JsonUtil.getShareContactInfo(response.getJsonResult().optBaseJSONObject("result")));
        } else {
            iSearchUserCallback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSendVoiceMail(Object tag, IResultCallback iResultCallback,
                                        ResponseData response, int requestId) {
        Logger.i(tag.getClass().getSimpleName(), "--->sendVoiceMail:"+response.getResult());
        if (response.getResultCode() == 1001) {
            iResultCallback.onSuccess();
        } else {
            iResultCallback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * This handler is an instance method because it logs with the instance TAG field. The static
     * handlers use the literal "tag" instead.
     */
    private void onServiceBindDevice(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->serviceBindDevice: ", response.getResult());
        if (response.getResultCode() == 1001) {
            // Returns the raw response text unchanged.
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetAOVFrameRate(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightLinkSirenEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetAOVRecordDelay(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightLinkSirenEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetAOVWorkMode(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setWorkMode: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Sends one shadow update per camera and emits exactly one Boolean once every update has
     * reported back. It never calls onComplete, so a subscriber waiting for completion will keep
     * waiting after the value arrives.
     */
    private void onSetAWSIotCameraObservable(List<CameraIotsInfo> mSetCamerasIots, ObservableEmitter<Boolean> e) throws Exception {
        // Counts outstanding shadow updates; the result is emitted once all have reported back
        int[] i = {mSetCamerasIots.size()};
        // Stays true only if no update has reported an error. Both the counter and this flag are
        // one-element arrays because the anonymous callbacks can only capture effectively final
        // locals, yet they must change these values.
        boolean[] allSuccess = {true};

        // An empty list gets its result straight away in the else branch, because with a count of
        // zero no callback would ever emit.
        if (mSetCamerasIots.size() > 0) {
            for (CameraIotsInfo iotsInfo : mSetCamerasIots) {
                BaseJSONObject object = new BaseJSONObject();
                // Copies every key and value from the device parameter map into the JSON object.
                // If the map is empty, the device still gets an update with an empty desired
                // object.
                for (String key : iotsInfo.getDpSetParas().keySet()) {
                    object.put(key, iotsInfo.getDpSetParas().get(key));
                }

                // Nests the parameters as {"state": {"desired": {...}}}. For example, a map of
                // {"a": 1} is sent as {"state":{"desired":{"a":1}}}.
                BaseJSONObject desired = new BaseJSONObject();
                desired.put("desired", object);
                BaseJSONObject state = new BaseJSONObject();
                state.put("state", desired);
                // Logs only the desired wrapper, not the full state object that is sent.
                Logger.i(TAG, "--->setCamerasIots--AWS: "+desired.toString());

                // Each task runs on its own and may finish in any order. Only the callback that
                // brings the counter to zero emits the result.
                new UpdateShadowTask(iotsInfo.getThingName(), state, new ShadowTaskResultCallback() {
                    @Override
                    public void onError(String error) {
                        // Marks the whole batch as failed before counting down, so a later success
                        // that finishes the batch still emits false.
                        allSuccess[0] = false;
                        i[0]--;
                        // When the last update to report back is an error, false is emitted here
                        // without checking the flag.
                        if (i[0] == 0) {
                            e.onNext(false);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.i(getTag(UserRequestManager.this), "--->setCamerasIots--AWS: "+result);
                        i[0]--;
                        // Example with three cameras: 3 goes to 2, then 1, then 0. Only the
                        // callback that takes it to 0 emits, and it sends true only if the flag is
                        // still set.
                        if (i[0] == 0) {
                            if (allSuccess[0]) {
                                e.onNext(true);
                            } else {
                                e.onNext(false);
                            }
                        }
                    }
                }).execute();
            }
        } else {
            // An empty camera list counts as success.
            e.onNext(true);
        }
    }

    private static void onSetAbnormalNoiseInspection(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setAbnormalNoiseInspection: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetAccountMove(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setAccountMove: "+response.getResultCode()+"--"+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetAddResult(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setAddResult: "+response.getResultCode()+"--"+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetAlarmArea(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setAlarmArea:"+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetAlarmFrequency(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setAlarmFrequency:"+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetAlarmPlanList(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setAlarmPlanList: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Turns the batch response into the single Boolean the emitter expects. Result code 1001 gives
     * true, and any other code gives false.
     */
    private void onSetAliIotCameraObservableResult(ObservableEmitter<Boolean> e, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setCamerasIots--Ali: "+response.getResult());
        if (response.getResultCode() == 1001) {
            e.onNext(true);
        } else {
            e.onNext(false);
        }
    }

    /**
     * Sends every camera in one batch POST instead of one request per device. As on the AWS path,
     * exactly one Boolean is emitted and there is no onComplete.
     */
    private void onSetAliIotCameraObservable(List<CameraIotsInfo> mSetCamerasIots, Object tag, ObservableEmitter<Boolean> e) throws Exception {

        if (mSetCamerasIots.size() > 0) {
            RequestParams params = new RequestParams(0);
            Map<String, Object> map = new HashMap<>();
            // Keys the batch by serial number, so when two entries share a serial number the later
            // one's parameters replace the earlier one's.
            for (CameraIotsInfo iotsInfo : mSetCamerasIots) {
                map.put(iotsInfo.getSn(), iotsInfo.getDpSetParas());
            }
            // The whole map is sent as a JSON string under an empty parameter name, next to
            // iotType "4".
            params.put("", GsonUtil.toJson(map));
            params.put("iotType", "4");
            Logger.i(TAG, "--->setCamerasIots--Ali: "+GsonUtil.toJson(map));
            // Builds headers from a fresh RequestParams(2) plus the current user's token.
            // getUserInfo() must return a logged-in user, or the token lookup cannot supply one.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/set/batch")
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, requestId) -> onSetAliIotCameraObservableResult(e, response, requestId)));
        } else {
            // An empty list emits true without making a network call.
            e.onNext(true);
        }
    }

    private void onSetAllAlarms(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setPirDetection: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetAntiJamming(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setAntiJamming: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetAntiflicker(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setAntiflicker: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetAovComplementaryDistance(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightLinkSirenEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetAovNightMode(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightLinkSirenEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetAutoConfig(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setAutoConfig: url--"+ response.getResult());
        if (response.getResultCode() == 1001) {
            // Returns only the "result" field as a string, not the full response. If the key is
            // missing, the caller gets whatever optString gives for an absent key.
            callback.onSuccess(response.getJsonResult().optString("result"));
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetBellPhone(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setBellPhone: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetBellSleepDelay(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setBellSleepDelay: "+response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Turns the combined Boolean from the IoT paths into the string callback. Success gives an
     * empty string, and failure gives code -1 with an empty message, so no server detail reaches
     * the caller.
     */
    private static void onSetCamerasIots(IStringResultCallback callback, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            callback.onSuccess("");
        } else {
            callback.onError(-1, "");
        }
    }

    private static void onSetChangeLanguage(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setPolygonRoi: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetChimePlanList(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setChimePlanList: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetCloudUploadEnable(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setCloudUploadEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetCoverDetEnable(IStringResultCallback callback, ResponseData response, int requestId) {

        Logger.i("tag", "--->coverDetEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetCryDetEnable(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setCryDetEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetCustomerJudge(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setCustomerJudge: "+response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetDayNightMode(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setDayNightMode: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetDeviceAbility(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setDeviceAbility: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            // Like setAutoConfig, this hands back only the "result" field rather than the raw
            // body.
            callback.onSuccess(response.getJsonResult().optString("result"));
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * This is the only handler that logs nothing before it dispatches the result.
     */
    private static void onSetDeviceShadowDesired(IStringResultCallback callback, ResponseData response, int requestId) {
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetDevicesReboot(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setDevicesReboot: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetDoublePirStatus(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setDoublePirStatus: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetDownDetEnable(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->downDetEnable: "+response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetFeedPlanList(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setFeedPlanList: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetFeedSoundEnable(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setFeedSoundEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightBrightness(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightBrightness: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightLightStatus(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightLightStatus: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightLinkSirenEnable(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightLinkSirenEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightManualLightingDuration(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightManualLightingDuration: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightPirDuration(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightPirDuration: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightPirEnable(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightPirEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightSchedule(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightSchedule: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightSirenEnable(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightSirenEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightSoundLightAlarmEnable(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightSoundLightAlarmEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFlightSoundLightAlarmType(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightSoundLightAlarmType: "+response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetFrameRate(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setFlightLinkSirenEnable: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onSetFullColorMode(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i("tag", "--->setFullColorMode: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onSetGeofence(IStringResultCallback callback, ResponseData response, int requestId) {
        Logger.i(TAG, "--->setGeofence: "+ response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }
}

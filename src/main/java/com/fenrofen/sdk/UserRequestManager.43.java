package com.fenrofen.sdk;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenIotInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.RedirectInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.TimeInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.bean.VideoTimeRecordsWithEvents;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IDeviceSavedWifiListCallback;
import com.fenrofen.sdk.callback.IDeviceScanWifiListCallback;
import com.fenrofen.sdk.callback.IDeviceWifiConnectStateCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetDeviceStatusCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.fenrofen.sdk.utils.StringCompressUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONException;

/**
 * 请求管理类（单例）
 */

public class UserRequestManager {
    /**
     * The default and the current API address both start at the same official global server value.
     */
    public static String defaultApiUrl = apiUrl = ServerType.OFFICIAL_GLOBAL;//api地址
    private UserModel mUserModel;


    //获取家庭分享设备列表
    private Observable<RequestResult> requestFamilyDevice(@NonNull final List<String> deviceTypeIDs, final Object tag) {

        // Nothing is requested until the observable is subscribed; each subscription sends its own
        // request.
        return Observable.create(emitter -> requestFamilyDeviceEmitter(deviceTypeIDs, tag, emitter));
    }

    //获取当前用户自己的设备列表
    private Observable<RequestResult> requestMyDevice(final Object tag) {
        return Observable.create(new ObservableOnSubscribe<RequestResult>() {
            @Override
            public void subscribe(final ObservableEmitter<RequestResult> emitter) throws Exception {
                final RequestResult result = new RequestResult();
                RequestParams params = new RequestParams();
                String deviceTypeID = "2";
                params.put("deviceTypeID", deviceTypeID);
                params.put("funSwitch", "1");
                Logger.i(getTag(UserRequestManager.this), "--->getDeviceList--start: ", FenrofenSmartSdk.apiServer + "/ppstrongs/getDevice.action");
                PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/getDevice.action")
                        .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getDevice.action"))).params(params.getParams())
                        .tag(tag);
                postRequest.execute(new StringCallback((data, i) -> {
                    Logger.i("tag", "--->getDeviceList:", data.getResult());
                    result.setResultCode(data.getResultCode());
                    // Only result code 1001 counts as success here. Any other code goes to the
                    // failure branch at the end.
                    if (data.getResultCode() == 1001) {
                        BaseJSONObject jsonobject = data.getJsonResult();
                        // The redirect and IoT cache is cleared only when the flag is present and
                        // true. A missing flag or false leaves the cache alone.
                        if (jsonobject.has("clearLocalCache")) {
                            if (jsonobject.optBoolean("clearLocalCache")) {
                                clearRedirectAndIot();
                            }
                        }
                        FenrofenDevice fenrofenDevice = JsonUtil.getFenrofenDevice(data.getJsonResult());
                        // The parsed device set is stored on the user singleton before the IoT
                        // step runs, so it is there even if that step fails.
                        FenrofenUser.getInstance().setFenrofenDevice(fenrofenDevice);
                        List<CameraInfo> cameraInfoList = fenrofenDevice.getAllList();
                        List<CameraIotsInfo> cameraIotsInfos = new ArrayList<>();
                        // One list with the single parameter "118" is shared by every
                        // CameraIotsInfo built below.
                        List<String> dpGetParas = new ArrayList<>();
                        dpGetParas.add("118");
                        for (CameraInfo cameraInfo : cameraInfoList) {
                            // Only IoT cameras are queried. Low-power devices, devices shared as a
                            // friend, and chimes are left out.
                            if (cameraInfo.isIot() && !cameraInfo.isLowPowerDevice() &&
                                    !cameraInfo.isAsFriend() && !cameraInfo.isChime()) {
                                CameraIotsInfo cameraIotsInfo = new CameraIotsInfo();
                                cameraIotsInfo.setIotType(cameraInfo.getIotType());
                                cameraIotsInfo.setThingName(cameraInfo.getAwsThingName());
                                cameraIotsInfo.setSn(cameraInfo.getSnNum());
                                cameraIotsInfo.setDpGetParas(dpGetParas);
                                cameraIotsInfos.add(cameraIotsInfo);
                            }
                            // A camera with a relay license ID is added under the chime whose
                            // serial number matches it. Only the first match is used, and the
                            // camera is skipped if no chime matches.
                            if (!TextUtils.isEmpty(cameraInfo.getRelayLicenseID())) {
                                for (CameraInfo chimeInfo : fenrofenDevice.getChimes()) {
                                    if (chimeInfo.getSnNum().equals(cameraInfo.getRelayLicenseID())) {
                                        chimeInfo.addChimeSub(cameraInfo);
                                        break;
                                    }
                                }
                            }
                        }
                        // With no cameras to query, the result is emitted at once and the second
                        // request is skipped.
                        if (cameraIotsInfos.size() == 0) {
                            result.setSuccess(true);
                            result.setResult(data.getResult());
                            result.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                            result.setFenrofenDevice(fenrofenDevice);
                            emitter.onNext(result);
                        } else {
                            // The tag given here is the ObservableOnSubscribe instance, not the
                            // caller's tag, so cancelling by the caller's tag does not reach this
                            // call.
                            getCameraIots(cameraIotsInfos, this ,new IStringResultCallback() {
                                @Override
                                public void onError(int code, String e) {
                                    // If the IoT parameter fetch fails, the device list is still
                                    // reported as a success, only without the sleep-mode values.
                                    result.setSuccess(true);
                                    result.setResult(data.getResult());
                                    result.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                                    result.setFenrofenDevice(fenrofenDevice);
                                    emitter.onNext(result);
                                }

                                @Override
                                public void onSuccess(String json) {
                                    BaseJSONObject jsonObject;
                                    try {
                                        jsonObject = new BaseJSONObject(json);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        jsonObject = null;
                                    }
                                    String result1 = jsonObject.getString("result");
                                    if (result1 != null && !result1.isEmpty()) {
                                        // Gson parses into a raw Map, so JSON numbers arrive as
                                        // Double. That is why the value is checked for several
                                        // types below.
                                        Map<String, Map<String, Object>> dpMap = GsonUtil.fromJson(result1, Map.class);
                                        // Every camera whose serial number matches a key is
                                        // updated, not only the first one.
                                        for (String sn : dpMap.keySet()) {
                                            for (CameraInfo cameraInfo : cameraInfoList) {
                                                if (sn.equals(cameraInfo.getSnNum())) {
                                                    Map<String, Object> dp = dpMap.get(sn);
                                                    Object code = dp.get("118");
                                                    // A missing or unrecognized value leaves the code at
                                                    // 0. For example, 1.0 from Gson becomes 1, and the
                                                    // string "1" also becomes 1.
                                                    int result = 0;
                                                    if (code instanceof Double){
                                                        result = ((Double) code).intValue();
                                                    }else if (code instanceof String){
                                                        String s = (String) code;
                                                        result = Integer.valueOf(s);
                                                    }else if (code instanceof Integer){
                                                        result = (Integer) code;
                                                    }
                                                    cameraInfo.setSleepModeByCode(result);
                                                }
                                            }
                                        }
                                        // Both branches emit the same successful result. They
                                        // differ only in whether sleep modes were applied first.
                                        result.setSuccess(true);
                                        result.setResult(data.getResult());
                                        result.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                                        result.setFenrofenDevice(fenrofenDevice);
                                        emitter.onNext(result);
                                    } else {
                                        result.setSuccess(true);
                                        result.setResult(data.getResult());
                                        result.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                                        result.setFenrofenDevice(fenrofenDevice);
                                        emitter.onNext(result);
                                    }
                                }
                            });
                        }
                    } else {
                        // On failure only the result code and success=false are set. No device
                        // list or FenrofenDevice is attached.
                        Logger.i("tag", "--->getDeviceList failed ,code:" + data.getResultCode() + " ;message:" + data.getErrorMessage());
                        result.setSuccess(false);
                        emitter.onNext(result);
                    }
                }));
            }
        });
    }

    /**
     * The work is deferred to setAWSIotCameraEmitter when the observable is subscribed.
     */
    private Observable<Boolean> setAWSIotCameraObservable(@NonNull final List<CameraIotsInfo> iotCameras) {
        return Observable.create(emitter -> setAWSIotCameraEmitter(iotCameras, emitter));
    }

    /**
     * The work is deferred to setAliIotCameraEmitter when the observable is subscribed, and the
     * tag is passed along with the list.
     */
    private Observable<Boolean> setAliIotCameraObservable(final List<CameraIotsInfo> iotCameras, final Object tag) {
        return Observable.create(emitter -> setAliIotCameraEmitter(iotCameras, tag, emitter));
    }

    /**
     * Runs a shadow read for a thing and reports through ShadowTaskResultCallback on the UI
     * thread. The callback may be null, and every call on it is guarded.
     */
    public class GetShadowTask extends AsyncTask<Void, Void, String> {

        private boolean status = false;
        private String thingName;
        private BaseJSONObject payload;
        private ShadowTaskResultCallback shadowTaskResultCallback;

        public GetShadowTask(String thingName, BaseJSONObject payload, ShadowTaskResultCallback shadowTaskResultCallback) {
            this.thingName = thingName;
            this.payload = payload;
            this.shadowTaskResultCallback = shadowTaskResultCallback;
        }

        @Override
        public String doInBackground(Void... voids) {
            String result = "AWSMqttService is null";
            return result;
        }

        @Override
        public void onPostExecute(String s) {
            if (status) {
                JsonParser jsonParser = new JsonParser();
                JsonObject resultJsonObject = (JsonObject) jsonParser.parse(s);
                // A parsed reply without a "code" field is treated as success. A reply that has
                // one is passed to onError unchanged.
                if (!resultJsonObject.has("code")) {
                    if (shadowTaskResultCallback != null) {
                        shadowTaskResultCallback.onSuccess(s);
                    }
                } else {
                    if (shadowTaskResultCallback != null) {
                        shadowTaskResultCallback.onError(s);
                    }
                }
            } else {
                if (shadowTaskResultCallback != null) {
                    shadowTaskResultCallback.onError(s);
                }
            }
        }
    }

    /**
     * Same callback flow as GetShadowTask, but for a shadow update.
     */
    public class UpdateShadowTask extends AsyncTask<Void, Void, String> {

        private boolean status = false;
        private String thingName;
        private BaseJSONObject payload;
        private ShadowTaskResultCallback shadowTaskResultCallback;

        public UpdateShadowTask(String thingName, BaseJSONObject payload, ShadowTaskResultCallback shadowTaskResultCallback) {
            this.thingName = thingName;
            this.payload = payload;
            this.shadowTaskResultCallback = shadowTaskResultCallback;
        }

        @Override
        public String doInBackground(Void... voids) {
            //该任务不会结束
            while (true) {}
        }

        @Override
        public void onPostExecute(String s) {
            if (status) {
                JsonParser jsonParser = new JsonParser();
                JsonObject resultJsonObject = (JsonObject) jsonParser.parse(s);
                if (!resultJsonObject.has("code")) {
                    if (shadowTaskResultCallback != null) {
                        shadowTaskResultCallback.onSuccess(s);
                    }
                } else {
                    if (shadowTaskResultCallback != null) {
                        shadowTaskResultCallback.onError(s);
                    }
                }
            } else {
                if (shadowTaskResultCallback != null) {
                    shadowTaskResultCallback.onError(s);
                }
            }
        }
    }

    /**
     * Receives the raw reply string in both cases. Callers decide how to parse it.
     */
    public interface ShadowTaskResultCallback {
        void onError(String error);

        void onSuccess(String data);
    }


    //不带设备信息发送命令
    public void sendCameraRequest(int sendType, String deviceID,String code,Object tag, IStringResultCallback iStringResultCallback) {
       // Delegates with null device information, so only the device ID identifies the target.
       sendCameraRequestWithInfo(null,sendType,deviceID,code,tag,iStringResultCallback);

    }

    public void sendCameraRequestWithParams(int sendType, String deviceID,String code,int actionType,int direction,int speed,Object tag, IStringResultCallback iStringResultCallback) {
        // Delegates to setPtzPosition with null device information, passing the action type,
        // direction and speed as given.
        setPtzPosition(null,sendType,deviceID,code,actionType,direction,speed,tag, iStringResultCallback);
    }


    public Observable<RequestResult> requestNewIoTDevices(final Object tag) {
        return Observable.create(new ObservableOnSubscribe<RequestResult>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<RequestResult> emitter) throws Exception {
                final RequestResult result = new RequestResult();
                // For partner ID "39" an empty successful list is emitted without any request.
                if (FenrofenSmartSdk.partnerId.equals("39")) {
                    result.setSuccess(true);
                    result.setDeviceList(new ArrayList<>());
                    emitter.onNext(result);
                    return;
                }
                loadNewIoTDevices(tag, new IBaseModelCallback<List<NewIoTDeviceInfo>>() {
                    @Override
                    public void onFailed(int code, String error) {
                        result.setSuccess(false);
                        result.setErrorMsg(error);
                        result.setResultCode(code);
                        emitter.onNext(result);
                    }

                    @Override
                    public void onSuccess(List<NewIoTDeviceInfo> list) {
                        result.setSuccess(true);
                        // The list is copied, so the result does not share the list handed to the
                        // callback.
                        result.setDeviceList(new ArrayList<>(list));
                        emitter.onNext(result);
                    }
                });
            }
        });
    }


    public void loadNewIoTDevices(Object tag, IBaseModelCallback<List<NewIoTDeviceInfo>> iBaseModelCallback) {
        // Always reports an empty list, synchronously, on the calling thread. The tag is not used.
        iBaseModelCallback.onSuccess(Collections.emptyList());
    }

    public void getDeviceAllParams(int typeId, String deviceCode, IGetDeviceParamsCallback iGetDeviceParamsCallback) {
        // The false flag is passed through unchanged to FenrofenIotManager.
        FenrofenIotManager.getInstance().getDeviceAllConfig(deviceCode, false, typeId, iGetDeviceParamsCallback);
    }

    public void getDeviceSavedWifiList(String deviceCode, IDeviceSavedWifiListCallback iDeviceSavedWifiListCallback) {
        // Requests only key "246" and leaves the parsing, and the callback call, to JsonUtil.
        FenrofenIotManager.getInstance().getDeviceConfig(deviceCode, Collections.singletonList("246"), false, new IStringResultCallback() {
            @Override
            public void onError(int code, String e) {
                iDeviceSavedWifiListCallback.onError(code, e);
            }

            @Override
            public void onSuccess(String data) {
                JsonUtil.getDeviceSavedWifiList(data, iDeviceSavedWifiListCallback);
            }
        });
    }

    public void getDeviceScanWifiList(String deviceCode, IDeviceScanWifiListCallback iDeviceScanWifiListCallback) {
        // Requests only key "804". The parsed list is returned through onSuccess.
        FenrofenIotManager.getInstance().getDeviceConfig(deviceCode, Collections.singletonList("804"), false, new IStringResultCallback() {
            @Override
            public void onError(int code, String e) {
                iDeviceScanWifiListCallback.onError(code, e);
            }

            @Override
            public void onSuccess(String data) {
                List<String> list = JsonUtil.getDeviceScanWifiList(data);
                iDeviceScanWifiListCallback.onSuccess(list);
            }
        });
    }

    public void getDeviceConfigUnescaped(String deviceCode, IStringResultCallback iStringResultCallback) {
        // Keys "827" and "828" are fetched together. Only "827" is rewritten below, and "828"
        // passes through as returned.
        FenrofenIotManager.getInstance().getDeviceConfig(deviceCode, Arrays.asList("827", "828"), false, new IStringResultCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    BaseJSONObject baseJSONObject = new BaseJSONObject(data);
                    // Every backslash is removed before "827" is parsed as an array. For example,
                    // [{\"a\":1}] becomes [{"a":1}]. If parsing fails, the original data is passed
                    // on unchanged.
                    String string = baseJSONObject.optString("827").replace("\\", "");
                    baseJSONObject.putOpt("827", new BaseJSONArray(string));
                    data = baseJSONObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // onSuccess is called even when the rewrite failed, so callers may get either the
                // array form or the original string.
                iStringResultCallback.onSuccess(data);
            }

            @Override
            public void onError(int code, String e) {
                iStringResultCallback.onError(code, e);
            }
        });
    }

    public void getDeviceStatus(String deviceCode, IGetDeviceStatusCallback iGetDeviceStatusCallback) {
        FenrofenIotManager.getInstance().getDeviceStatusGet(deviceCode, iGetDeviceStatusCallback);
    }

    public void cancelAllRequest() {
        // Cancels every OkGo request, including ones started by other callers.
        OkGo.getInstance().cancelAll();
    }

    public void updateDeviceShadow(String deviceCode, BaseJSONObject shadowContent, final IStringResultCallback iStringResultCallback) {
        // Delegates with null device information, so only the device code identifies the target.
        setCameraDeviceConfig(null,deviceCode,shadowContent,iStringResultCallback);
    }

    public void getDeviceConfigUnescapedSilent(String deviceCode, IStringResultCallback iStringResultCallback) {
        // Same rewrite as getDeviceConfigUnescaped, but a parse failure is not logged.
        FenrofenIotManager.getInstance().getDeviceConfig(deviceCode, Arrays.asList("827", "828"), false, new IStringResultCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    BaseJSONObject baseJSONObject = new BaseJSONObject(data);
                    String string = baseJSONObject.optString("827").replace("\\", "");
                    baseJSONObject.putOpt("827", new BaseJSONArray(string));
                    data = baseJSONObject.toString();
                } catch (JSONException e) {
                }
                iStringResultCallback.onSuccess(data);
            }

            @Override
            public void onError(int code, String e) {
                iStringResultCallback.onError(code, e);
            }
        });
    }


    public void cancelRequestByTag(Object tag) {
        // Only requests created with this exact tag are cancelled.
        OkGo.getInstance().cancelTag(tag);
    }

    public void formatDeviceSdcard(String deviceCode, int listType, IStringResultCallback iStringResultCallback) {
        FenrofenIotController.getInstance().formatSdcard(deviceCode, iStringResultCallback, listType);
    }

    public void getDeviceRecordConfig(String deviceCode, IStringResultCallback iStringResultCallback) {
        FenrofenIotManager.getInstance().getDeviceConfig(deviceCode, Collections.singletonList("827"), false, new IStringResultCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    BaseJSONObject baseJSONObject = new BaseJSONObject(data);
                    // The callback gets only the unescaped "827" string, not the whole object. If
                    // parsing fails, the full original data is passed instead.
                    data = baseJSONObject.optString("827").replace("\\", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                iStringResultCallback.onSuccess(data);
            }

            @Override
            public void onError(int code, String e) {
                iStringResultCallback.onError(code, e);
            }
        });
    }

    public void saveFenrofenIot(FenrofenIotInfo fenrofenIotInfo) {
        // Every save method here forwards to mUserModel, which must be set before any of them is
        // called.
        mUserModel.saveUserFenrofenIot(fenrofenIotInfo);
    }

    public void saveMqttIotInfo(MqttIotInfo mqttIotInfo) {
        mUserModel.saveUserMqttIot(mqttIotInfo);
    }

    public void saveRedirect(RedirectInfo redirectInfo) {
        mUserModel.saveUserRedirectInfo(redirectInfo);
    }

    public void saveUser(UserInfo userInfo) {
        mUserModel.saveUser(userInfo);
    }

    public void getDeviceWifiConnectState(String deviceCode, final IDeviceWifiConnectStateCallback iDeviceWifiConnectStateCallback) {
        // Requests only key "1030". JsonUtil reports the state to the callback.
        FenrofenIotManager.getInstance().getDeviceConfig(deviceCode, Collections.singletonList("1030"), false, new IStringResultCallback() {
            @Override
            public void onError(int code, String e) {
                iDeviceWifiConnectStateCallback.onError(code, e);
            }

            @Override
            public void onSuccess(String data) {
                JsonUtil.getWifiConnectState(data, iDeviceWifiConnectStateCallback);
            }
        });
    }



    /**
     * Decodes one day of short-video cloud data off the UI thread, then hands all fields to the
     * callback on the UI thread.
     */
    public class GetShortVideoCloudDataTask extends AsyncTask<Void, Void, Integer> {
        private BaseJSONObject jsonObject;
        private ICloudShortVideoTimeRecordCallback mCallback;
        public long historyEventEnable;
        public long cloudEndTime;
        public String todayStorageType;
        public String day;
        public ArrayList<VideoTimeRecord> videoTimeRecords = new ArrayList<>();
        public ArrayList<VideoTimeRecord> alarmEvents = new ArrayList<>();

        public GetShortVideoCloudDataTask(String day, BaseJSONObject jsonObject, ICloudShortVideoTimeRecordCallback mCallback) {
            this.day = day;
            this.jsonObject = jsonObject;
            this.mCallback = mCallback;
            Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask \u521b\u5efa");
        }

        @Override
        public Integer doInBackground(Void... voids) {
            Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask \u5f00\u59cb\u5904\u7406\u6570\u636e");
            BaseJSONObject baseJSONObject = jsonObject.optBaseJSONObject("result");
            // Missing fields default to 0 for historyEventEnable, 0 for cloudEndTime, and "0" for
            // todayStorageType.
            historyEventEnable = baseJSONObject.optLong("historyEventEnable", 0L);
            cloudEndTime = baseJSONObject.optLong("cloudEndTime", 0L);
            todayStorageType = baseJSONObject.optString("todayStorageType", "0");
            String minutes = baseJSONObject.optString("minutes");
            // An empty "minutes" value gives empty record and event lists without trying to
            // decompress.
            if (minutes.isEmpty()) {
                videoTimeRecords = new ArrayList<>();
                alarmEvents = new ArrayList<>();
            } else {
                try {
                    // "minutes" holds gzip-compressed text, which is expanded before the records
                    // are parsed.
                    String resultStr = StringCompressUtils.gunzip(minutes);
                    Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask resultStr=" + resultStr);
                    VideoTimeRecordsWithEvents videoTimeRecordWithShortVideoEvents = CloudPlaybackUtil.getShortVideoMin(resultStr);
                    videoTimeRecords = videoTimeRecordWithShortVideoEvents.videoTimeRecordList;
                    alarmEvents = videoTimeRecordWithShortVideoEvents.alarmEventList;
                    Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask eventList size=" + alarmEvents.size());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Logger.i("tag", "--->getCloudShortVideoTimeRecordInDay: GetShortVideoCloudDataTask \u6570\u636e\u5904\u7406\u5b8c\u6210");
            return 0;
        }

        @Override
        public void onPostExecute(Integer integer) {
            // Always reports success. The lists may be empty.
            mCallback.onSuccess(historyEventEnable, cloudEndTime, todayStorageType, day, videoTimeRecords, alarmEvents);
        }
    }

    /**
     * Decodes one day of cloud-video minutes off the UI thread. The day and the records go to the
     * callback on the UI thread.
     */
    public class GetVideoCloudDataTask extends AsyncTask<Void, Void, Integer> {
        private BaseJSONObject jsonObject;
        private ICloudVideoTimeRecordCallback mCallback;
        public ArrayList<VideoTimeRecord> videoTimeRecords;
        public String day;

        public GetVideoCloudDataTask(BaseJSONObject jsonObject, ICloudVideoTimeRecordCallback mCallback) {
            this.jsonObject = jsonObject;
            this.mCallback = mCallback;
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask \u521b\u5efa");
        }

        @Override
        public Integer doInBackground(Void... voids) {
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask \u5f00\u59cb\u5904\u7406\u6570\u636e");
            //获取每天的开始时间和结束时间
            TimeInfo firstTimeInfo = CloudPlaybackUtil.getFirstTime(jsonObject);
            // Both time boundaries are read before decoding, because getVideoMin needs them to
            // place each minute.
            TimeInfo currentDayInfo = CloudPlaybackUtil.getCurrentDay(jsonObject);
            day = jsonObject.optString("day");
            //获取当天的所有录像分钟
            BaseJSONObject vedioMins = jsonObject.optBaseJSONObject("vedioMins");
            String vedioMinsStr = vedioMins.optString("v", "");
            // An empty "v" value gives an empty list and skips Base64 decoding.
            if (vedioMinsStr.isEmpty()) {
                videoTimeRecords = new ArrayList<>();
            } else {
                // "v" is Base64 text. Its decoded bytes are read against the first time and the
                // current day.
                byte[] SrcBytes = CloudPlaybackUtil.getFromBASE64(vedioMinsStr);
                videoTimeRecords = CloudPlaybackUtil.getVideoMin(SrcBytes, firstTimeInfo, currentDayInfo);

            }
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask \u6570\u636e\u5904\u7406\u5b8c\u6210");
            return 0;
        }

        @Override
        public void onPostExecute(Integer integer) {
            // Always reports success. An empty day string or an empty list is passed through as
            // is.
            mCallback.onSuccess(day, videoTimeRecords);
        }
    }
}

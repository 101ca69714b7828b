package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.ResetSceneData;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds device configuration, share and cloud requests; each call answers through its callback,
 * and requests made with a tag carry it so they can be grouped by that tag.
 */
public class UserRequestManager {
    private String TAG = UserRequestManager.class.getSimpleName();

    /**
     * Writes key "846" = 1 through FenrofenIotManager. A null callback is swapped for one that
     * ignores both outcomes, so callers may pass null and the config call never gets a null
     * callback.
     */
    public void setDeviceEnabled(String snNum,IStringResultCallback callback) {
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("846",1);
        if(callback == null){
            callback = new IStringResultCallback() {
                @Override
                public void onError(int msg, String description) {

                }

                @Override
                public void onSuccess(String result) {

                }
            };
        }
        FenrofenIotManager.getInstance().setDeviceConfig(snNum,jsonParams,callback);
    }

    /**
     * Result of an UpdateShadowTask: onError carries only a message, with no code.
     */
    public interface ShadowTaskResultCallback{
        void onError(String msg);
        void onSuccess(String result);
    }

    // iotType 2 updates the device shadow, iotType 3 goes through FenrofenIotManager, others use the server model API
    public void setFlightPirEnable(int iotType, String uuid, String snNum, int setVal, Object tag, IStringResultCallback callback) {
        // Shadow path: the value is wrapped as {"state":{"desired":{"180":setVal}}}, so setVal = 1
        // sends {"state":{"desired":{"180":1}}}. A shadow error reaches the caller as code -1 with
        // the task's message.
        if(iotType == 2){
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("180",setVal);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired",desiredJson);
            BaseJSONObject jsonParams = new BaseJSONObject();
            jsonParams.put("state",stateJson);
            new UpdateShadowTask(uuid,jsonParams,new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    // The callback is not null-checked on this path; a null callback throws when
                    // the task reports back.
                    callback.onError(-1,msg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        }else if(iotType ==3) {
            // For iotType 3 the key-value pair is sent flat, with no "state"/"desired" wrapper.
            BaseJSONObject jsonParams = new BaseJSONObject();
            jsonParams.put("180", setVal);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum,jsonParams,callback);
        }else {
            // Every other iotType posts to the server model API with iotType=4 fixed in the query
            // string, whatever value the caller gave. The JSON goes in as one parameter with an
            // empty name.
            RequestParams params = new RequestParams(2);
            BaseJSONObject shadowConfig = new BaseJSONObject();
            shadowConfig.put("180", setVal);
            params.put("", shadowConfig.toString());
            Logger.i(TAG, "--->setFlightPirEnable--IOT: snNum: " + snNum + "; enable: " + setVal);
            OkGo.<String>post(
                    FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, state) -> onSetFlightPirEnableResponse(callback, data, state)));
        }
    }

    /**
     * Same three routes as setFlightPirEnable, but under key "171"; setVal = 30 goes to the shadow
     * as {"state":{"desired":{"171":30}}}.
     */
    public void setFlightPirDuration(int iotType, String uuid, String snNum, int setVal, Object tag, IStringResultCallback callback) {
        if(iotType == 2){
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("171",setVal);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired",desiredJson);
            BaseJSONObject jsonParams = new BaseJSONObject();
            jsonParams.put("state",stateJson);
            new UpdateShadowTask(uuid,jsonParams,new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1,msg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        }else if(iotType ==3) {
            BaseJSONObject jsonParams = new BaseJSONObject();
            jsonParams.put("171", setVal);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum,jsonParams,callback);
        }else{
            // Needs user info for both the country code in the query and the token in the headers,
            // so it is evaluated when the request is built.
            RequestParams params = new RequestParams(2);
            BaseJSONObject shadowConfig = new BaseJSONObject();
            shadowConfig.put("171", setVal);
            params.put("", shadowConfig.toString());
            Logger.i(TAG, "--->setFlightPirDuration--IOT: snNum: " + snNum + "; duration: " + setVal);
            OkGo.<String>post(
                    FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, state) -> onSetFlightPirDurationResponse(callback, data, state)));
        }
    }

    /**
     * Sends the region string under key "233" unchanged; any format check is left to the device or
     * server. sid, not uuid, is the serial for the iotType 3 and server routes; uuid is used only
     * by the shadow route.
     */
    public void setPolygonPrivacy(int iotType, String uuid, String sid, String regionArrStr, Object tag, IStringResultCallback callback) {
        if(iotType == 2){
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("233",regionArrStr);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired",desiredJson);
            BaseJSONObject jsonParams = new BaseJSONObject();
            jsonParams.put("state",stateJson);
            new UpdateShadowTask(uuid,jsonParams,new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1,msg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        }else if(iotType ==3) {
            BaseJSONObject shadowConfig = new BaseJSONObject();
            shadowConfig.put("233", regionArrStr);
            FenrofenIotManager.getInstance().setDeviceConfig(sid,shadowConfig,callback);
        } else{
            RequestParams params = new RequestParams(2);
            BaseJSONObject shadowConfig = new BaseJSONObject();
            shadowConfig.put("233", regionArrStr);
            params.put("", shadowConfig.toString());
            Logger.i("tag", "--->setPolygonPrivacy: " + shadowConfig.toString());
            OkGo.<String>post(
                    FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sid, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, state) -> onSetPolygonPrivacyResponse(callback, data, state)));
        }
    }
    /**
     * Same routing as setPolygonPrivacy with key "232"; uuid addresses the shadow, sid the other
     * two routes.
     */
    public void setPolygonRoi(int iotType, String uuid, String sid, String regionArrStr, Object tag, 
                              IStringResultCallback callback) {
        if(iotType == 2){
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("232",regionArrStr);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired",desiredJson);
            BaseJSONObject jsonParams = new BaseJSONObject();
            jsonParams.put("state",stateJson);
            new UpdateShadowTask(uuid,jsonParams,new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1,msg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        }else if(iotType ==3) {
            BaseJSONObject shadowConfig = new BaseJSONObject();
            shadowConfig.put("232", regionArrStr);
            FenrofenIotManager.getInstance().setDeviceConfig(sid,shadowConfig,callback);
        }else{
            RequestParams params = new RequestParams(2);
            BaseJSONObject shadowConfig = new BaseJSONObject();
            shadowConfig.put("232", regionArrStr);
            params.put("", shadowConfig.toString());
            Logger.i("tag", "--->setPolygonRoi: " + shadowConfig.toString());
            OkGo.<String>post(
                    FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sid, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, state) -> onSetPolygonRoiResponse(callback, data, state)));
        }
    }

    /**
     * Checks a verification code. The account is encoded with the path and the same timestamp that
     * is sent as localTime, so both must come from one currentTimeMillis read. Sent as signed GET
     * parameters.
     */
    public void checkVerification(String userAccount,String sourceApp, String countryCode, String captchaCode, 
                                  CheckVerification callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // Read once; reading the clock again for localTime could send a time that differs from the
        // one used to encode the account.
        long timeStamp = System.currentTimeMillis();
        params.put("userAccount", SdkUtils.encodeParam(userAccount, "/v1/app/verification/check", timeStamp));
        params.put("localTime", String.valueOf(timeStamp));
        params.put("sourceApp",sourceApp);
        params.put("phoneCode",countryCode);
        params.put("verificationCode",captchaCode);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/verification/check")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/verification/check"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onCheckVerificationResponse(callback, data, state)));
    }

    /**
     * Resets scene data; note deviceID takes the uuid and sceneID takes configId. Parameters are
     * sent unsigned.
     */
    public void resetSceneDatas(String uuid, String configId,IBaseModelCallback<ResetSceneData> callback,Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", uuid);
        params.put("sceneID", configId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/scenario/reset")
                .headers(SdkUtils.getOKHttpHeader("/scenario/reset"))
                .tag(tag)
                .params(params.getParams())
                .execute(new StringCallback((data, state) -> onResetSceneDatasResponse(callback, data, state)));
    }

    /**
     * Creates a traffic package order. A non-empty deviceIdList is sent as a JSON array and
     * deviceId is then ignored; for a null or empty list only deviceId is sent as "uuid". quantity
     * is always 1.
     */
    public void postTrafficPayOrderV2(List<String> deviceIdList,String deviceId,String flowPackageId,
                                      String payTotalFree, String currencySymbol, String paraMethod,
                                      String saleId,IPayCallback iPayCallback,Object tag) {
        RequestParams params = new RequestParams(5);
        // Exactly one of deviceIdList or uuid is put into the request, never both.
        if (deviceIdList != null && !deviceIdList.isEmpty()){
            BaseJSONArray arr = new BaseJSONArray();
            for (int i = 0; i < deviceIdList.size(); i++) {
                arr.put(deviceIdList.get(i));
            }
            params.put("deviceIdList",arr.toString());
        }else {
            params.put("uuid", deviceId);
        }
        params.put("packageId", flowPackageId);
        params.put("payMoney", payTotalFree);
        params.put("payType", paraMethod);
        params.put("quantity", "1");
        params.put("currencySymbol", currencySymbol);
        // saleId is left out when null or empty, not sent blank.
        if(!TextUtils.isEmpty(saleId)){
            params.put("saleId", saleId);
        }
        Logger.i(TAG, "--->postTrafficPayOrderV2: payType=" + paraMethod + "; saleId"+saleId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/4g/traffic/package/order/create")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/4g/traffic/package/order/create"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onPostTrafficPayOrderV2Response(iPayCallback, data, state)));
    }

    /**
     * Requests the per-day cloud video timeline; the day is formatted as year/month/day, so 2024,
     * 3, 7 gives "2024/03/07". The month list is passed through to the response handler.
     */
    public void getCloudVideoTimeRecordInDayAli(int provider,ArrayList<VideoTimeRecord> mMonthVideoTimeRecords, String uuid, int year, int month, int day, String sId, Object tag,
                                           ICloudVideoTimeRecordCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", uuid);
        // A fixed locale keeps the digits ASCII whatever the device locale is.
        params.put("day", String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        params.put("sid",sId);
        Logger.i("tag", "--->getCloudVideoTimeRecordInDayAli--deviceID: "+uuid+"; day: "+String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/cloud/video/min")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/cloud/video/min"))
                .params(params.getSignatureParams())
                .id(2)
                .tag(tag)
                .execute(new StringCallback((data, state) -> onCloudVideoTimeRecordInDayAliResponse(mMonthVideoTimeRecords, callback, data, state)));
    }

    /**
     * Dates are passed through as given; no format is applied here. Uses the user-token header
     * rather than the path-based header.
     */
    public void getMrdaMovementWeekData(String deviceId,String startDate,String endDate, Object tag,IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("startDay", startDate);
        params.put("endDay", endDate);
        Logger.i(TAG, "--->getMrdaMovementWeekData: " + FenrofenSmartSdk.apiServer + "/v1/app/monitor/data/body/movement/week---"+deviceId+"---"+startDate+"---"+endDate);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/monitor/data/body/movement/week")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onMrdaMovementWeekDataResponse(callback, data, state)));
    }

    /**
     * Logs a shop click. When the new log server is unset it returns at once and the callback is
     * never called.
     */
    public void logStoreClick(boolean fromNewUIClick,IStringResultCallback iPayCallback) {
        if(TextUtils.isEmpty(FenrofenSmartSdk.logServerNew)){
            Logger.i(TAG, "--->logStoreClick: url--isNull");
            return;
        }
        RequestParams params = new RequestParams(5);
        if(fromNewUIClick) {
            params.put("logClickMallNew", "true");
        }
        Logger.i(TAG, "--->logStoreClick: url--" + FenrofenSmartSdk.logServerNew + "/v3/app/shop/mall/click/logs");
        OkGo.<String>get(FenrofenSmartSdk.logServerNew + "/v3/app/shop/mall/click/logs")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/shop/mall/click/logs"))
                .params(params.getSignatureParams())
                .tag(this)
                .execute(new StringCallback((data, state) -> onLogStoreClickResponse(iPayCallback, data, state)));
    }

    public void getAiTrial(String deviceId, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/ai/trial")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/ai/trial"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onAiTrialResponse(callback, data, state)));
    }

    /**
     * phoneCode is sent only when non-empty; the same tag is given to the response handler.
     */
    public void cancelShare(Object tag, String shareAccount, String deviceId, String phoneCode, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("shareAccount", shareAccount);
        if (!TextUtils.isEmpty(phoneCode)) {
            params.put("phoneCode", phoneCode);
        }
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/cancel")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/cancel"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onCancelShareResponse(tag, callback, data, state)));
    }

    /**
     * Overload that turns the numeric message id into a string and hands it to the String-id form.
     */
    public void dealShareMessage(Object tag, long msgId, int dealFlag, IResultCallback callback) {
        dealShareMessage(tag, String.valueOf(msgId), dealFlag, callback);
    }

    /**
     * shareAccountArray is sent as a single string parameter, as given.
     */
    public void deleteHistoricalContact(Object tag, String shareAccountArray, String deviceId, String phoneCode,
                                        IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("shareAccountArray", shareAccountArray);
        if (!TextUtils.isEmpty(phoneCode)) {
            params.put("phoneCode", phoneCode);
        }
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/contact/cancel")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/contact/cancel"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onDeleteHistoricalContactResponse(tag, callback, data, state)));
    }

    /**
     * Shares with an explicit access sign and no phone code.
     */
    public void shareDevice(Object tag, String shareAccount, String deviceId, int shareAccessSign, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("shareAccount", shareAccount);
        params.put("deviceID", deviceId);
        params.put("shareAccessSign", String.valueOf(shareAccessSign));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/auth")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/auth"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onShareDeviceResponse(tag, callback, data, state)));
    }

    /**
     * Handles a share message with an access sign; dealFlag and the sign are sent as decimal
     * strings.
     */
    public void dealShareMessage(Object tag, String msgId, int dealFlag, int shareAccessSign, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("msgID", msgId);
        params.put("dealFlag", String.valueOf(dealFlag));
        params.put("shareAccessSign", String.valueOf(shareAccessSign));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/message/deal")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/message/deal"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onDealShareMessageResponse(tag, callback, data, state)));
    }

    /**
     * tag must not be null, because its class name is used as the log tag before the request is
     * built.
     */
    public void searchShareContactInfo(Object tag, String shareAccount, String deviceId, String phoneCode,
                                       ISearchUserCallback callback) {
        RequestParams params = new RequestParams();
        params.put("shareAccount", shareAccount);
        params.put("deviceID", deviceId);
        if (!TextUtils.isEmpty(phoneCode)) {
            params.put("phoneCode", phoneCode);
        }
        Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo: deviceID: " + deviceId + "; account: " + shareAccount);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/user")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/user"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onSearchShareContactInfoResponse(tag, callback, data, state)));
    }

    /**
     * Always sends phoneCode, even when it is empty, and fixes shareAccessSign at "0".
     */
    public void shareDevice(Object tag, String shareAccount, String deviceId, String phoneCode, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("shareAccount", shareAccount);
        params.put("deviceID", deviceId);
        params.put("phoneCode", phoneCode);
        params.put("shareAccessSign", "0");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/auth")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/auth"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, state) -> onShareDeviceByPhoneCodeResponse(tag, callback, data, state)));
    }

    /**
     * Numeric-id overload of the four-argument dealShareMessage.
     */
    public void dealShareMessage(Object tag, long msgId, int dealFlag, int shareAccessSign, IResultCallback callback) {
        dealShareMessage(tag, String.valueOf(msgId), dealFlag, shareAccessSign, callback);
    }

    private void configExtraParams(RequestParams params) {}

    /**
     * Lazy: nothing is sent until the Observable is subscribed, and each subscription runs it
     * again.
     */
    private Observable<RequestResult> getAWSIotCameraObservable(List<CameraIotsInfo> cameraIotsInfos) {
        return Observable.create(emitter -> subscribeAWSIotCameras(cameraIotsInfos, emitter));
    }

    private Observable<RequestResult> getAliIotCameraObservable(List<CameraIotsInfo> cameraIotsInfos, Object tag) {
        return Observable.create(emitter -> subscribeAliIotCameras(cameraIotsInfos, tag, emitter));
    }

    private Observable<RequestResult> getFenrofenIotCameraObservable(List<CameraIotsInfo> cameraIotsInfos) {
        return Observable.create(emitter -> subscribeFenrofenIotCameras(cameraIotsInfos, emitter));
    }

    private static void deliverNvrChannelList(IFamilyListCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void deliverNvrChannelDevice(IDevListCallback callback, FenrofenDevice device) throws Exception {
        callback.onSuccess(device);
    }

    private void onBellHeartBeatResponse(ResponseData data, int state) {
        Logger.i(TAG, "--->sendBellHeartBeat:" + data.getResult());
    }

    /**
     * Unboxes all three; a null value throws NullPointerException. True only when all three are
     * true.
     */
    private static Boolean combineIotResults(Boolean first, Boolean second, Boolean third) throws Exception {
        return first && second && third;
    }

    /**
     * Emits one RequestResult per subscription and never calls onComplete or onError, so
     * downstream operators that wait for completion never finish. A failed request is still
     * emitted, with success set to false.
     */
    private Observable<RequestResult> requestFamily() {
        return Observable.create(new ObservableOnSubscribe<RequestResult>() {
            @Override
            public void subscribe(ObservableEmitter<RequestResult> emitter) throws Exception {
                RequestResult result = new RequestResult();
                RequestParams params = new RequestParams(5);
                Logger.i("tag", "--->getFamilyList--start:", FenrofenSmartSdk.apiServer + "/v1/app/home/list");
                OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/list")
                        .headers(SdkUtils.getOKHttpHeader("/v1/app/home/list"))
                        .params(params.getSignatureParams())
                        .tag(this)
                        .execute(new StringCallback((data, state) -> {
                            Logger.i("tag", "--->getFamilyList:", data.getResult());
                            result.setResultCode(data.getResultCode());
                            // 1001 is the success result code
                            if (data.getResultCode() == 1001) {
                                result.setSuccess(true);
                                result.setResult(data.getResult());
                                result.setFamilyList(JsonUtil.getFamilyList(data.getResult()));
                            } else {
                                result.setSuccess(false);
                            }
                            emitter.onNext(result);
                        }));
            }
        });
    }
}

package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback;
import com.fenrofen.sdk.callback.ICloudServicePackageCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class UserRequestManager {

    public static String apiUrl;

    private String TAG =UserRequestManager.class.getSimpleName();

    /**
     * 新获取验证码接口(登录和注册统一)
     *
     * @param userAccount
     * @param countryCode
     * @param phoneCode
     * @param validateCallback
     * @param tag
     */
    public void postValidateCodeNew(final String userAccount, final String countryCode, final String phoneCode,
                                    final IValidateCallback validateCallback, Object tag) {
        RequestParams params = new RequestParams(6);

        long t = System.currentTimeMillis();
        String apiTest = "/v1/app/email/verification/get";
        // The account is encoded with the endpoint path and time t, and the same t is sent as
        // localTime. The two must match, so t is read once and reused for both.
        String string = SdkUtils.encodeParam(userAccount, apiTest, t);
        params.put("userAccount", string);
        params.put("localTime", String.valueOf(t));
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);

        // A second clock read and nonce are used for the request signature, separate from the t
        // that is paired with the encoded account.
        long timeStamp = System.currentTimeMillis();
        String signatureNonce = SdkUtils.createRandom(true, 8);
        params.put("signatureNonce",  signatureNonce);
        params.put("timestamp", String.valueOf(timeStamp));

        // getSignatureParams3 signs with the same nonce and timestamp that were put into the
        // parameters, so those values must not be regenerated between the two steps.
        OkGo.get(FenrofenSmartSdk.apiServer + apiTest).headers(SdkUtils.getOKHttpHeader(apiTest))
                .params(params.getSignatureParams3(signatureNonce, String.valueOf(timeStamp)))
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$postValidateCodeNew$420(validateCallback, payload, res)));
    }

    public void checkDeviceOnline(String deviceId, final ICheckDeviceOnlineCallback checkDeviceOnlineCallback, Object tag) {
        RequestParams params = new RequestParams();
        String api = "/ppstrongs/getDeviceOnLine.action";
        params.put("deviceID", deviceId);

        OkGo.post(FenrofenSmartSdk.apiServer + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getParams()).id(1).tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$checkDeviceOnline$87(checkDeviceOnlineCallback, payload, res)));
    }

    public void get4GDeviceFlowV3(String uuid, String deviecdID, String packageChannel, IStringResultCallback iResultCallback, Object tag) {
        RequestParams params = new RequestParams(5);
        // A non-empty deviceID takes precedence; uuid is sent only when deviceID is null or empty,
        // never both.
        if (!TextUtils.isEmpty(deviecdID)) {
            params.put("deviceID", deviecdID);
        } else {
            params.put("uuid", uuid);
        }
        params.put("packageType", packageChannel);
        params.put("versionFlag", "v3");

        String api = "/v1/app/package/info/get";
        Logger.i(TAG, "--->get4GDeviceFlowV3: url--" + FenrofenSmartSdk.apiServer + api);
        OkGo.get(FenrofenSmartSdk.apiServer + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$get4GDeviceFlowV3$430(iResultCallback, payload, res)));
    }

    public void getCloudServerPackageList(ICloudServicePackageCallback cloudServicePackageCallback, Object tag) {

        RequestParams params = new RequestParams(5);
        String api = "/v3/app/cloud/package/info";

        OkGo.get(FenrofenSmartSdk.apiServer + api).headers(SdkUtils.getOKHttpHeader(api))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$getCloudServerPackageList$419(cloudServicePackageCallback, payload, res)));

    }

    /**
     * 获得宠物服务围栏列表
     * @param deviceId
     * @param snNum
     * @param iResultCallback
     * @param tag
     */
    public void getLatestLocationFenceList(String deviceId, String snNum, IStringResultCallback iResultCallback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("snNum", snNum);

        String api = "/v1/app/pet/locator/dummy/fencing/list";
        Logger.i(TAG, "--->getLatestLocationFenceList: url--" + FenrofenSmartSdk.apiServer + api);
        OkGo.get(FenrofenSmartSdk.apiServer + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$getLatestLocationFenceList$492(iResultCallback, payload, res)));
    }

    /**
     * 获取email验证码
     */
    public void getValidateCodeNew(final String countryCode, final String phoneCode, final String account,
                                   final IValidateCallback validateCallback, Object tag) {
        // 从本地获取目标数据中心服务器地址
        String server = FenrofenSdk.getInstance().getConfigApiServer();
        // With no stored data-center server, the account is first sent to a redirect endpoint on
        // apiUrl, and the callback carries the flow on to the code request. Otherwise the stored
        // servers are copied into FenrofenSmartSdk and the code is requested directly.
        if (TextUtils.isEmpty(server)) { // 本地无相关地址，通过 PaaS 接口拉去对应数据中心服务器
            RequestParams params = new RequestParams();
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(t));
            String api;
            String api2 = "/ppstrongs/redirect";
            // Init type 1 signs with partnerId and an MD5 of method, path, time and a fixed host.
            // Every other init type signs with the app key and an HMAC-SHA1 over path, key, time
            // and nonce. The nonce goes into the parameters in both cases.
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                api = api2;
                params.put("partnerId", FenrofenSmartSdk.partnerId);
                params.put("sign", Md5.getInstance().md5_32(
                        String.format("%s|%s|%s|%s", "GET", api, String.valueOf(t), "signhost.example")));
            } else {
                api = "/ppstrongs/app/sdk/redirect";
                params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);

                String signatureString = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                        api, FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
                String sign = "";
                try {
                    String encodvalue = BaseUtils
                            .encode(HmacshaUtil.HmacSHA1Encrypt(signatureString, FenrofenSmartSdk.mAppSecret));
                    sign = encodvalue;
                } catch (Exception e) {
                    Logger.e(this.getClass().getName(), e.getMessage());
                }
                params.put("sign", sign);
            }
            // The account is encoded with its own timestamp, and localTime carries that same
            // value, so the two must stay in step. It can differ from the earlier "t".
            long timeGet = System.currentTimeMillis();
            String userAccount = SdkUtils.encodeParam(account, api, timeGet);
            params.put("userAccount", userAccount);
            params.put("localTime", String.valueOf(timeGet));
            params.put("nonce", nonce);
            params.put("countryCode", countryCode);
            params.put("phoneCode", phoneCode);
            // This must run before the request below, because the URL is built from the static
            // apiUrl, which this call is expected to set from the country code.
            selectApiServer(countryCode);

            Logger.i(tag.getClass().getSimpleName(), "--->getValidateCode--redirect:" + params.getParams().toString());
            OkGo.get(apiUrl + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getParams()).tag(tag)
                    .execute(new StringCallback(
                            (payload, ret) -> _lambda$getValidateCodeNew$16(tag, account, phoneCode, validateCallback,
                                    payload, ret)));
        } else { // 直接调用验证码获取接口（统一 email 获取验证码接口）
            // The stored API and log servers replace the global ones here, so every later request
            // in the process uses them as well.
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postValidateCodeNew(account, countryCode, phoneCode, validateCallback, tag);
        }
    }

    /**
     * 上报错误码接口
     *
     * @param errerNo
     * @param iResultCallback
     * @param tag
     */
    public void reportError(String errerNo, IStringResultCallback iResultCallback, Object tag) {
        // Without a new log server set, the report is dropped, the callback is never invoked, and
        // no request is made.
        if (TextUtils.isEmpty(FenrofenSmartSdk.logServerNew)) {
            Logger.i(TAG, "--->reportError: url--" + "isNull");
            return;
        }
        RequestParams params = new RequestParams(5);
        params.put("errorNo", errerNo);

        String api = "/v3/app/error/report/logs";
        Logger.i(TAG, "--->reportError: url--" + FenrofenSmartSdk.logServerNew + api);
        OkGo.get(FenrofenSmartSdk.logServerNew + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$reportError$476(iResultCallback, payload, res)));
    }


    /**
     * Route 2 writes key "170" into the device shadow's desired state; the layout is
     * {"state":{"desired":{"170":status}}}. Route 3 sends it through FenrofenIotManager keyed by
     * snNum. Any other route posts it to the IoT model endpoint. Shadow errors are always reported
     * with code -1.
     */
    public void setDoublePirStatus(int route, String deviceId, String snNum, int status, Object tag, final IStringResultCallback valueCallBack) {
        if (route == 2) {
            BaseJSONObject params2 = new BaseJSONObject();
            params2.put("170", status);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("desired", params2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("state", reported);
            new UpdateShadowTask(deviceId, params, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    valueCallBack.onError(-1, error);
                }

                @Override
                public void onSuccess(String ret) {
                    valueCallBack.onSuccess(ret);
                }
            }).execute();
        } else if (route == 3) {
            BaseJSONObject params2 = new BaseJSONObject();
            params2.put("170", status);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params2, valueCallBack);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject object = new BaseJSONObject();
            object.put("170", status);
            // The JSON object is sent under an empty parameter name, so it appears as a bare value
            // rather than a named field.
            params.put("", object.toString());
            Logger.i(TAG, "--->setDoublePirStatus--IOT: snNum: " + snNum + "; status: " + status);
            // getUserInfo() is called here and again for the token header, so the user info must
            // be available before this branch is taken.
            String api = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer + api)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((payload, res) ->
                            _lambda$setDoublePirStatus$221(valueCallBack, payload, res)));
        }
    }

    /**
     * This uses the same three-route scheme as setDoublePirStatus, writing key "264".
     */
    public void setFlightLinkSirenEnable4(int route, String deviceId, String snNum, int enable, Object tag, final IStringResultCallback valueCallBack) {
        if (route == 2) {
            BaseJSONObject params2 = new BaseJSONObject();
            params2.put("264", enable);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("desired", params2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("state", reported);
            new UpdateShadowTask(deviceId, params, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    valueCallBack.onError(-1, error);
                }

                @Override
                public void onSuccess(String ret) {
                    valueCallBack.onSuccess(ret);
                }
            }).execute();
        } else if (route == 3) {
            BaseJSONObject params2 = new BaseJSONObject();
            params2.put("264", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params2, valueCallBack);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject object = new BaseJSONObject();
            object.put("264", enable);
            params.put("", object.toString());
            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + snNum + "; enable: " + enable);
            String api = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer + api)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((payload, res) ->
                            _lambda$setPetAlarmEnable$207(valueCallBack, payload, res)));
        }
    }

    /**
     * This uses the same three-route scheme as setDoublePirStatus, writing key "289" with the
     * brightness value.
     */
    public void setWarmLightBri(int route, String deviceId, String snNum, int val, Object tag, final IStringResultCallback valueCallBack) {
        if (route == 2) {
            BaseJSONObject params2 = new BaseJSONObject();
            params2.put("289", val);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("desired", params2);
            BaseJSONObject params = new BaseJSONObject();
            params.put("state", reported);
            new UpdateShadowTask(deviceId, params, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    valueCallBack.onError(-1, error);
                }

                @Override
                public void onSuccess(String ret) {
                    valueCallBack.onSuccess(ret);
                }
            }).execute();
        } else if (route == 3) {
            BaseJSONObject params2 = new BaseJSONObject();
            params2.put("289", val);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params2, valueCallBack);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject object = new BaseJSONObject();
            object.put("289", val);
            params.put("", object.toString());
            Logger.i("tag", "--->setWarmLightBri: " + object.toString());
            String urlSetting = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                    snNum, getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer + urlSetting)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((payload, res) ->
                            _lambda$setWarmLightBri$303(valueCallBack, payload, res)));
        }

    }


    public void checkDeviceStatus(List<CameraInfo> originData, int deviceTypeID, final IDeviceStatusCallback deviceStatusCallback, Object tag) {
        RequestParams params = new RequestParams();
        HashMap<String, CameraInfo> map = new HashMap<String, CameraInfo>();
        String api = "/ppstrongs/getDeviceStatus.action";
        params.put("deviceTypeID", String.valueOf(deviceTypeID));
        // This call also fills the map, which the response handler later uses to match returned
        // statuses back to CameraInfo entries. The log line calls it a second time with the same
        // map.
        params.put("deviceList", selectCameraRefresh(originData, map));
        Logger.i(TAG, "--->checkDeviceStatus--deviceTypeID: " + deviceTypeID + "; deviceList" + selectCameraRefresh(originData, map));

        OkGo.post(FenrofenSmartSdk.apiServer + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getParams()).tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$checkDeviceStatus$42(map, deviceStatusCallback, payload, res)));
    }

    public void get4GStatus(List<String> deviceIdList, Object tag, final IStringResultCallback iResultCallback) {
        RequestParams params = new RequestParams(5);
        BaseJSONArray jsonArray = new BaseJSONArray();
        if (deviceIdList != null && deviceIdList.size() > 0) {
            for (String deviceId : deviceIdList) {
                jsonArray.put(deviceId);
            }
        }
        // The list is serialised directly with Gson, so a null or empty deviceIdList is still sent
        // as its JSON form.
        params.put("deviceIdList", GsonUtil.toJson(deviceIdList));
        Logger.i(TAG, "--->get4GStatus: " + GsonUtil.toJson(deviceIdList));
        String api = "/v3/app/4g/flow/pay/status";
        OkGo.get(FenrofenSmartSdk.apiServer + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$get4GStatus$352(iResultCallback, payload, res)));
    }

    public void getCloudShortVideo(String deviceID, int index, int year, int month, int day, Object tag,
                                            ICloudGetShortVideoCallback cloudGetShortVideoCallback) {
        List<VideoTimeRecord> videoTimeRecords = CloudPlaybackUtil.getShortVideoTimeRecord();
        // The index must lie within the list returned by getShortVideoTimeRecord; a value out of
        // range throws IndexOutOfBoundsException before any request is built.
        VideoTimeRecord videoTimeRecord = videoTimeRecords.get(index);
        RequestParams params = new RequestParams(5);
        String api = "/v3/app/cloud/video/oss/info";
        params.put("deviceID", deviceID);

        // The index is the date plus the chosen slot's start time as yyyyMMddHHmm; for 2024, 3, 7
        // with a slot starting at 9:05 it becomes "202403070905". Each field is zero-padded, so
        // single-digit months, days, hours and minutes still yield a fixed 12-character value.
        // Locale.CHINA pins the digits to ASCII whatever the device locale.
        params.put("index", String.format(Locale.CHINA, "%04d%02d%02d%02d%02d", year, month, day,
                videoTimeRecord.StartHour, videoTimeRecord.StartMinute));
        Logger.i("tag", "--->getCloudShortVideo--deviceID: " +deviceID + "; index: "
                + index +"; time: " + year + month + day + " " + videoTimeRecord.StartHour + ":" + videoTimeRecord.StartMinute);

        OkGo.get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api))
                .params(params.getSignatureParams())
                .id(3)
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$getCloudShortVideo$425(cloudGetShortVideoCallback, year, month, day, videoTimeRecord,
                                payload, res)));
    }

    public void getLatestPetInfo(String deviceId, String snNum,
                                     IStringResultCallback resultCallback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("snNum", snNum);

        String api = "/v1/app/pet/locator/pet/list";
        Logger.i(TAG, "--->getLatestPetInfo: url--" + FenrofenSmartSdk.apiServer + api);
        OkGo.get(FenrofenSmartSdk.apiServer + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$getLatestPetInfo$496(resultCallback, payload, res)));
    }

    public void getVoiceMailList(String deviceID, Object tag, final IGetVoiceMailListCallback getLeaveMessageListCallback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        String api = "/v1/app/bell/voice/list/get";
        Logger.i(TAG, "--->getLeaveMessageList: " + FenrofenSmartSdk.apiServer + api);

        OkGo.post(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$getVoiceMailList$67(getLeaveMessageListCallback, payload, res)));
    }

    public void requestActive(final String actCode, final String deviceID, final IResultCallback activeCallback, Object tag) {
        RequestParams params = new RequestParams();
        String api = "/pps/cloud/code/deal";
        params.put("actCode", actCode);
        params.put("deviceID", deviceID);
        Logger.i(TAG, "--->requestActive: deviceID: " + deviceID + "; actCode: " + actCode);
        // The id values passed to the request builders (1, 3, 4) separate these requests inside
        // the HTTP layer. They are distinct across this class.
        OkGo.get(FenrofenSmartSdk.apiServer + api).params(params.getParams()).headers(SdkUtils.getOKHttpHeader(api)).id(4).tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$requestActive$225(activeCallback, payload, res)));
    }

    /**
     * This callback receives the result of a device shadow update. The setters above adapt it to
     * IStringResultCallback, passing -1 as the error code.
     */
    public interface ShadowTaskResultCallback {
        void onError(String err);

        void onSuccess(String ret);
    }

    /**
     * 帐号注册
     */
    public void registerAccountOld(final String countryCode, final String phoneCode, final String userAccount,
                                   final String passwd, final String validateCode, final String logServer,
                                   final IRegisterCallback validateCall, Object tag) {
        // A server URL already known for this country and account skips the redirect step and is
        // installed as the global API server before registerOld runs.
        String urlCal = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, userAccount);
        if (urlCal == null || urlCal.isEmpty()) { // 本地无相关地址，通过 PaaS 接口拉去对应数据中心服务器
            RequestParams params = new RequestParams();
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(t));
            String api;
            String api2 = "/ppstrongs/redirect";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                api = api2;
                params.put("partnerId", FenrofenSmartSdk.partnerId);
                params.put("sign", Md5.getInstance().md5_32(
                        String.format("%s|%s|%s|%s", "GET", api, String.valueOf(t), "signhost.example")));
            } else {
                api = "/ppstrongs/app/sdk/redirect";
                params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);

                String signatureString = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                        api, FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
                String sign = "";
                try {
                    String encodvalue = BaseUtils
                            .encode(HmacshaUtil.HmacSHA1Encrypt(signatureString, FenrofenSmartSdk.mAppSecret));
                    sign = encodvalue;
                } catch (Exception e) {
                    Logger.e(this.getClass().getName(), e.getMessage());
                }
                params.put("sign", sign);
            }
            // String.valueOf turns a null account into the text "null" rather than omitting the
            // parameter.
            params.put("userAccount", String.valueOf(userAccount));
            params.put("nonce", nonce);
            params.put("countryCode", countryCode);
            params.put("phoneCode", phoneCode);
            // As in getValidateCodeNew, apiUrl must be set from the country code before the
            // redirect URL below is built.
            selectApiServer(countryCode);

            OkGo.get(apiUrl + api).headers(SdkUtils.getOKHttpHeader(api)).params(params.getParams()).tag(tag)
                    .execute(new StringCallback(
                            (payload, ret) -> _lambda$registerAccountOld$114(userAccount, countryCode, phoneCode,
                                    passwd, validateCode, logServer, validateCall, tag, payload, ret)));
        } else { // 直接调用注册接口（统一注册接口）
            FenrofenSmartSdk.apiServer = urlCal;
            registerOld(countryCode, phoneCode, userAccount, passwd, validateCode, logServer, validateCall, tag);
        }
    }

    public void remindCustomer(Object tag, String topic, final IBaseModelCallback<String> resultCallback) {
        RequestParams params = new RequestParams(5);
        params.put("topic", topic);
        String api = "/fenrofen/app/customer/remind";
        OkGo.post(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((payload, res) ->
                        _lambda$remindCustomer$426(resultCallback, payload, res)));
    }

    
}

package com.fenrofen.sdk;

import android.text.TextUtils;
import com.fenrofen.sdk.bean.AppConfigInfo;
import com.fenrofen.sdk.bean.SceneData;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * 用户管理的HTTP请求管理类。
 *
 * Http Request management class.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";
    /**
     * Static and mutable. selectApiServer rewrites it for every instance, so its value is shared
     * across the whole process.
     */
    public static String defaultApiUrl = ServerType.OFFICIAL_GLOBAL;

    /**
     * Starts equal to defaultApiUrl. selectApiServer leaves it alone while it names the
     * development or preparation server.
     */
    public static String apiUrl = defaultApiUrl;

    /**
     * Bridges UpdateShadowTask results to SDK callbacks. Errors carry only a message.
     */
    public interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String message);
    }

    //推送报警音独立设置
    public void setPushRingSwitch(int enable, IResultCallback callback, Object tag) {
        RequestParams param = new RequestParams(5);
        param.put("name", "pushRingSwitch");
        param.put("value", enable + "");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/user/ability/set")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/ability/set"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(new HttpRequestCallback() {
                    @Override
                    public void callback(ResponseData d, int id) {
                        // 1001 is the only result code treated as success. Every other code goes
                        // to onError with the server's code.
                        if (d.getResultCode() == 1001) {
                            callback.onSuccess();
                        } else {
                            callback.onError(d.getResultCode(), d.getErrorMessage());
                        }
                    }
                }));
    }

    /**
     * 设置报警计划list
     */
    public void setAlarmPlanList(int type, String deviceId, final String snNum, String timeList, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("125", timeList);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", commandObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String message) {
                    // Shadow failures carry only a message, so -1 stands in as the error code.
                    callback.onError(-1, message);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("125", timeList);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, commandObj, callback);
        } else {
            // This path reads getUserInfo() twice, once for the country code and once for the
            // token. The user must be logged in before it runs.
            final RequestParams param = new RequestParams(2);
            BaseJSONObject paramObj = new BaseJSONObject();
            paramObj.put("125", timeList);
            // The JSON is stored under an empty key, so the body is the serialized object rather
            // than a named form field.
            param.put("", paramObj.toString());
            Logger.i("tag", "--->setAlarmPlanList: "+paramObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                    snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(
                            2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(param.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, id) -> {
                        if (d.getResultCode() == 1001) {
                            callback.onSuccess(d.getResult());
                        } else {
                            callback.onError(d.getResultCode(), d.getErrorMessage());
                        }
                    }));
        }
    }

    /**
     * Writes any value under property "827" through FenrofenIotManager only. No shadow or HTTP route
     * is offered.
     */
    public void setDeviceSetting827(String snNum, Object value, IStringResultCallback callback) {
        BaseJSONObject commandObj = new BaseJSONObject();
        commandObj.put("827", value);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, commandObj, callback);
    }


    /**
     * Same three-way routing as setAlarmPlanList, using property "118" with an integer.
     */
    public void setSleepMode(int type, String deviceId, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("118", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", commandObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(-1, message);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("118", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, commandObj, callback);
        } else {
            final RequestParams param = new RequestParams(2);
            BaseJSONObject paramObj = new BaseJSONObject();
            paramObj.put("118", enable);
            param.put("", paramObj.toString());
            Logger.i("tag", "--->setSleepMode: "+paramObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                    snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(
                            2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(param.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, id) -> {
                        if (d.getResultCode() == 1001) {
                            callback.onSuccess(d.getResult());
                        } else {
                            callback.onError(d.getResultCode(), d.getErrorMessage());
                        }
                    }));
        }
    }

    /**
     * Sent as a GET with signed params, even though it changes state.
     */
    public void updateAiTotalSwitch(String enable, String deviceId, Object tag, final IStringResultCallback callback) {
        RequestParams param = new RequestParams(5);
        param.put("deviceID", deviceId);
        param.put("enable", enable);
        Logger.i(TAG, "--->updateAiTotalSwitch: "+enable+"--"+deviceId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/ai/alarm/switch/update")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/ai/alarm/switch/update"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        callback.onSuccess(d.getResult());
                    } else {
                        callback.onError(d.getResultCode(), d.getErrorMessage());
                    }
                }));
    }

    /**
     *删除一条可视门铃声音
     */
    public void deleteAudioWord(String deviceId, final IResultCallback resultCallback, final Object tag) {
        // Default-capacity params sent unsigned, through getParams rather than getSignatureParams.
        RequestParams param = new RequestParams();
        param.put("deviceID", deviceId);
        Logger.i(TAG, "--->deleteAudioWord: "+FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/delDoorBellVoice.action"))
                .params(param.getParams())
                .id(0).tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        resultCallback.onSuccess();
                    } else {
                        // The callback id is cast to Integer, so the code the caller sees comes
                        // from .id(0), not from the response.
                        resultCallback.onError((Integer) id, d.getErrorMessage());
                    }
                }));
    }



    /**
     *获取app全局配置
     */
    public void getAppConfig(Object tag, int version, final IBaseModelCallback<AppConfigInfo> callback) {
        final RequestParams param = new RequestParams(5);
        param.put("oldCloudVersion", String.valueOf(version));
        configExtraParams(param);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/cfg")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cfg"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        // The parsed config is handed on as returned, without a null check.
                        AppConfigInfo obj = AppConfigInfo.objectFromData(d.getResult());
                        callback.onSuccess(obj);
                    } else {
                        callback.onError(d.getResultCode(), d.getErrorMessage());
                    }
                }));
    }

    /**
     * 通过设备sn获取设备类型信息
     */
    public void getDeviceTypeInfoBySn(Object tag, String deviceID, final IStringResultCallback callback) {
        final RequestParams param = new RequestParams(5);
        param.put("sn", deviceID);
        Logger.i(TAG, "--->getDeviceTypeInfoBySn: "+FenrofenSmartSdk.apiServer + "/v1/app/device/type/name/get");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/device/type/name/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/type/name/get"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        callback.onSuccess(d.getResult());
                    } else {
                        callback.onError(d.getResultCode(), d.getErrorMessage());
                    }
                }));
    }

    /**
     * 获取场景模式
     */
    public void getSceneDatas(String deviceID, IBaseModelCallback<SceneData> cb, Object tag) {

        // Unsigned params, as with the other legacy endpoints.
        RequestParams param = new RequestParams();
        param.put("deviceID", deviceID);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/scenario/list")
                .headers(SdkUtils.getOKHttpHeader("/scenario/list"))
                .tag(tag)
                .params(param.getParams())
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        SceneData data = SceneData.create(d.getResult());
                        cb.onSuccess(data);
                    } else {
                        cb.onError(d.getResultCode(), d.getErrorMessage());
                    }
                }));
    }

    public void postHangUpBell(String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/bell/close")
                .params(params.getSignatureParams())
                .headers(SdkUtils.getOKHttpHeader("/v1/app/bell/close"))
                .tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        // No .id() is set on this request, so the error code passed on is whatever
                        // id the callback receives by default.
                        callback.onError((Integer) id, d.getErrorMessage());
                    }
                }));
    }

    /**
     * Same three-way routing, using property "825" with an integer. Type 3 goes through
     * FenrofenIotManager.
     */
    public void setAllAlarms(int type, String deviceId, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("825", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", commandObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(-1, message);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("825", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, commandObj, callback);
        } else {
            RequestParams param = new RequestParams(2);
            BaseJSONObject paramObj = new BaseJSONObject();
            paramObj.put("825", enable);
            param.put("", paramObj.toString());
            Logger.i(TAG, "--->setAllAlarms: "+"snNum-"+snNum+",enable-"+enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                    snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(param.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, i) -> {
                        if (d.getResultCode() == 1001) {
                            callback.onSuccess(d.getResult());
                        } else {
                            callback.onError(d.getResultCode(), d.getErrorMessage());
                        }
                    }));
        }
    }

    /**
     * The boolean is sent as 1 or 0 under "828", not as true or false.
     */
    public void setDeviceSetting828(String snNum, boolean enable, IStringResultCallback callback) {
        BaseJSONObject commandObj = new BaseJSONObject();
        commandObj.put("828", enable ? 1 : 0);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, commandObj, callback);
    }

    /**
     * Same three-way routing, writing the sleep time list string under property "119".
     */
    public void setSleepTimeList(int type, String deviceId, final String snNum, String timeList, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("119", timeList);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", commandObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(-1, message);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("119", timeList);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, commandObj, callback);
        } else {
            RequestParams param = new RequestParams(2);
            BaseJSONObject paramObj = new BaseJSONObject();
            paramObj.put("119", timeList);
            param.put("", paramObj.toString());
            Logger.i("tag", "--->setSleepTimeList: "+paramObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                    snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(
                            2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(param.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, id) -> {
                        if (d.getResultCode() == 1001) {
                            callback.onSuccess(d.getResult());
                        } else {
                            callback.onError(d.getResultCode(), d.getErrorMessage());
                        }
                    }));
        }
    }


    /**
     * Sent as a GET with signed params. details goes in the query unchanged.
     */
    public void updateLatestLocationFenceList(String details, String deviceId, String sn, final IStringResultCallback callback, Object tag) {
        RequestParams param = new RequestParams(5);
        param.put("deviceID", deviceId);
        param.put("details", details);
        param.put("snNum", sn);
        Logger.i(TAG, "--->updateLatestLocationFenceList: url--"+FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/dummy/fencing/update");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/dummy/fencing/update")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/pet/locator/dummy/fencing/update"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        callback.onSuccess(d.getResult());
                    } else {
                        callback.onError(d.getResultCode(), d.getErrorMessage());
                    }
                }));
    }

    /**
     * Switches the static API URL by country code, but only when apiUrl is neither the development
     * nor the preparation server, so a test environment set earlier is never replaced by a country
     * choice.
     */
    public void selectApiServer(String countryCode) {
        // 这些合作方不切换服务器
        if (!TextUtils.isEmpty(FenrofenSmartSdk.partnerId) &&
                (FenrofenSmartSdk.partnerId.equals("39") || FenrofenSmartSdk.partnerId.equals("69"))) {
            return;
        }
        // The check reads apiUrl before it is reassigned. After one call it holds an official URL,
        // so later calls can still move between the China and global servers.
        if (!ServerType.DEVELOPMENT.equals(apiUrl) && !ServerType.PREPARATION.equals(apiUrl)) {
            // The comparison is exact and case-sensitive: only "CN" selects the China server.
            // "cn", null or any other code selects the global server.
            if ("CN".equals(countryCode)) {
                defaultApiUrl = ServerType.OFFICIAL_CHINA;
            } else {
                defaultApiUrl = ServerType.OFFICIAL_GLOBAL;
            }
            // defaultApiUrl and apiUrl are kept equal here, so both point at the same official
            // server after a switch.
            apiUrl = defaultApiUrl;
        }
    }


    /**
     * 删除一段云视频
     */
    public void deleteCloudVideo(Object tag, String deviceID, String startTime, String endTime, IStringResultCallback callback) {
        RequestParams param = new RequestParams(5);
        param.put("deviceID", deviceID);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/cloud/manage/remove-video/part")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cloud/manage/remove-video/part"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        callback.onSuccess(d.getResult());
                    } else {
                        callback.onError(d.getResultCode(), d.getErrorMessage());
                    }
                }));
    }

    /**
     * 审核版本检测
     * @param channel  上站渠道
     */
    public void getAuditCheck(String sourceApp, String checkVersion, String channel, final CheckVerification callback, Object tag) {
        RequestParams param = new RequestParams(5);
        param.put("sourceApp", sourceApp);
        param.put("checkVersion", checkVersion);
        param.put("channel", channel);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/audit/check")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/audit/check"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        SimulationCheck simulationCheck = SimulationCheck.objectFromData(d.getResult());
                        // On success the result is paired with the global
                        // FenrofenSmartSdk.mCheckCode, read when the response arrives rather than
                        // when the request was sent.
                        callback.auditActionFinish(FenrofenSmartSdk.mCheckCode, simulationCheck);
                    } else {
                        // The error reports the request id, not the server result code.
                        callback.onError((Integer) id, d.getErrorMessage());
                    }
                }));
    }

    /**
     *获取优惠信息列表接口
     */
    public void getDiscountsInfo(final IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        // The request carries no business fields, only what the signed params add.
        Logger.i(TAG, "--->getDiscountsInfo: "+FenrofenSmartSdk.apiServer + "/v1/app/sale/list/get");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/sale/list/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/sale/list/get"))
                .params(params.getSignatureParams())
                .tag(this)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        callback.onSuccess(d.getResult());
                    } else {
                        callback.onError((Integer) id, d.getErrorMessage());
                    }
                }));
    }


    /**
     * 获取套餐信息（serverType为0时是云服务，否则是AI服务）
     */
    public void getServerPackageInfo(int serverType, int isYearGoodIncluded, String countryCode, final IServicePackageCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("payType", String.valueOf(isYearGoodIncluded));
        params.put("countryCode", countryCode);
        // Always asks for discounted packages.
        params.put("supportDiscounts", "1");
        String api = serverType == 0 ? "/v4/app/cloud/package/info" : "/v3/app/ai/order/package/info";
        Logger.i(TAG, "--->getServerPackageInfo--serverType: ", serverType+"; payType: "+isYearGoodIncluded+"; countryCode: "+countryCode);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {
                        // The countryCode from the request is passed into parsing, so the result
                        // depends on the same code that was sent.
                        ServiceSelectInfo dateList = ServiceSelectInfo.parseEntity(d.getResult(), countryCode);
                        callback.onSuccess(dateList);
                    } else {
                        // Error code is the request id, not the server result code.
                        callback.onError((Integer) id, d.getErrorMessage());
                    }
                }));
    }

    /**
     * 不登录的情况，只使用UID进行登录
     */
    public void loginWithUidOnServer(String countryCode, String phoneCode, String uid, final ILoginCallback resultCallback, Object tag) {
        RequestParams param = new RequestParams();
        String api = "/ppstrongs/login3.action";

        // One timestamp and one nonce feed both the request fields and the signed string. The two
        // must match, so reading the clock a second time would break the signature.
        long currTime = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        param.put("t", String.valueOf(currTime));
        param.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        param.put("nonce", nonce);
        String xCaApi = "api" + "=" + api;
        String xCaKey = "X-Ca-Key" + "=" + FenrofenSmartSdk.mAppKey;
        String xCaTimestamp = "X-Ca-Timestamp" + "=" + currTime;
        String xCaNonce = "X-Ca-Nonce" + "=" + nonce;
        // The signed text joins api, X-Ca-Key, X-Ca-Timestamp and X-Ca-Nonce with "|", in that
        // order. Example:
        // "api=/ppstrongs/login3.action|X-Ca-Key=K|X-Ca-Timestamp=1700000000000|X-Ca-Nonce=ab12cd34".
        // Changing the order or the separator changes the HMAC.
        String string = xCaApi + "|" + xCaKey + "|" + xCaTimestamp + "|" + xCaNonce;
        String newSign = "";
        // If hashing throws, the failure is only logged, and newSign stays an empty string that is
        // still sent as "sign".
        try {
            byte[] mBytesHash = HmacshaUtil.HmacSHA1Encrypt(string, FenrofenSmartSdk.mAppSecret);
            newSign = BaseUtils.encode(mBytesHash);
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }

        param.put("sign", newSign);

        param.put("countryCode", countryCode);
        param.put("userAccount", uid);
        param.put("phoneCode", phoneCode);
        Logger.i("tag", "--->loginWithUid: "+FenrofenSmartSdk.apiServer + api);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api))
                .params(param.getParams())
                .id(1).tag(tag)
                .execute(new StringCallback((d, id) -> {
                    if (d.getResultCode() == 1001) {

                        // A non-empty partnerId from the response overwrites the global
                        // FenrofenSmartSdk.partnerId. That value later decides whether
                        // selectApiServer may switch servers at all. The callback still gets
                        // userInfo even when it is null.
                        UserInfo userInfo = UserInfo.create(d.getResult());

                        if (userInfo != null) {
                            if (!TextUtils.isEmpty(userInfo.getPartnerId())) {
                                FenrofenSmartSdk.partnerId = userInfo.getPartnerId();
                            }
                        }
                        resultCallback.onSuccess(userInfo);
                    } else {
                        resultCallback.onError((Integer) id, d.getErrorMessage());
                    }
                }));
    }

    /**
     * Same three-way routing using property "223". Type 3 here calls updateDeviceShadow instead of
     * FenrofenIotManager.setDeviceConfig, unlike the sibling setters.
     */
    public void setAntiJamming(int type, String deviceId, final String snNum, int enable, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("223", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", commandObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(-1, message);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("223", enable);
            updateDeviceShadow(snNum, commandObj, callback);
        } else {
            RequestParams param = new RequestParams(2);
            BaseJSONObject paramObj = new BaseJSONObject();
            paramObj.put("223", enable);
            param.put("", paramObj.toString());
            Logger.i("tag", "--->setAntiJamming: "+paramObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                    snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(
                            2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(param.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, id) -> {
                        if (d.getResultCode() == 1001) {
                            callback.onSuccess(d.getResult());
                        } else {
                            callback.onError(d.getResultCode(), d.getErrorMessage());
                        }
                    }));
        }
    }

    /**
     * Writes the integer under property "829" through FenrofenIotManager only.
     */
    public void setDeviceSetting829(String sn, int value, final IStringResultCallback callback) {
        BaseJSONObject commandObj = new BaseJSONObject();
        commandObj.put("829", value);
        FenrofenIotManager.getInstance().setDeviceConfig(sn, commandObj, callback);
    }

    /**
     * For type 3 the property key depends on serverType: 0 writes under "303", any other value
     * under "247". The type 2 path always uses "247", whatever serverType is.
     */
    public void setSmartPolygonRoi(int serverType, int type, String deviceId, final String snNum, String aiPolygonRoiString, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject commandObj = new BaseJSONObject();
            commandObj.put("247", aiPolygonRoiString);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", commandObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String message) {
                    callback.onError(-1, message);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject commandObj = new BaseJSONObject();
            if (serverType == 0) {
                commandObj.put("303", aiPolygonRoiString);
            }else {
                commandObj.put("247", aiPolygonRoiString);
            }
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, commandObj, callback);
        } else {
            RequestParams param = new RequestParams(2);
            BaseJSONObject paramObj = new BaseJSONObject();
            paramObj.put("247", aiPolygonRoiString);
            Logger.i("tag", "--->setPolygonRoi: "+paramObj.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                    snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(
                            2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(param.getParams())
                    .tag(tag)
                    .execute(new StringCallback((d, id) -> {
                        if (d.getResultCode() == 1001) {
                            callback.onSuccess(d.getResult());
                        } else {
                            callback.onError(d.getResultCode(), d.getErrorMessage());
                        }
                    }));
        }
    }
}

package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.Announcement;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IGetMusicListCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;

public class UserRequestManager {
    private String TAG = "UserRequestManager";
    public static String apiUrl;

    private UserModel mUserModel;


    public void loginWithRedirect(final String countryCode, final String phoneCode, final String account, final String pwd, final ILoginCallback callback, Object tag) {
        // A cached server for this country and account skips the redirect lookup; a null or empty
        // value forces the redirect request first.
        String server = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, account);

        if (server == null || server.isEmpty()) {
            RequestParams redirectParams = new RequestParams();
            long time = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            redirectParams.put("t", String.valueOf(time));
            String redirectPath = "/ppstrongs/redirect";

            // Init type 1 signs with an MD5 over method, path, timestamp and a fixed host; every
            // other init type uses the HMAC-SHA1 key/secret scheme on a different redirect path.
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                redirectParams.put("partnerId", FenrofenSmartSdk.partnerId);
                String sign = String.format("%s|%s|%s|%s", "GET", redirectPath, String.valueOf(time), "api.vendor.example");
                sign = Md5.getInstance().md5_32(sign);
                redirectParams.put("sign", sign);
            } else {
                redirectParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                redirectParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                // The path is replaced before the signature string is built, so the signed "api"
                // field must match the URL actually requested below.
                redirectPath = "/ppstrongs/app/sdk/redirect";
                String sign = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", redirectPath, FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce);
                try {
                    // If HMAC signing throws, the request still goes out with an empty sign rather
                    // than being abandoned; the server decides how to answer.
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(sign, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(this.getClass().getName(), e.getMessage());
                    sign = "";
                }
                redirectParams.put("sign", sign);
            }

            redirectParams.put("userAccount", String.valueOf(account));
            redirectParams.put("nonce", nonce);
            redirectParams.put("countryCode", countryCode);
            redirectParams.put("phoneCode", phoneCode);
            // apiUrl is a shared static field; selectApiServer must run before the URL is
            // concatenated, and a concurrent call for another country can change it between those
            // steps.
            selectApiServer(countryCode);
            Logger.i("tag", "--->login-redirect: " + apiUrl + redirectPath);
            OkGo.<String>get(apiUrl + redirectPath)
                    .headers(SdkUtils.getOKHttpHeader(redirectPath))
                    .params(redirectParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> onLoginRedirectResult(account, phoneCode, pwd, callback, tag, data, i)));
        } else {
            // With a cached server the login goes straight to postLogin on that server; no
            // redirect request is made.
            FenrofenSmartSdk.apiServer = server;
            postLogin(countryCode, phoneCode, account, pwd, callback, tag);
        }
    }

    public void login2(String loginKey, final String countryCode, final String phoneCode, final String account, final String pwd, final boolean isBLE, final ILoginCallback callback, Object tag) {
        // A configured API server overrides redirect discovery entirely, and the configured log
        // server is applied alongside it.
        if (!TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postLogin2(loginKey, countryCode, phoneCode, account, pwd, isBLE, callback, tag);
        } else {
            RequestParams redirectParams = new RequestParams();
            long time = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            redirectParams.put("t", String.valueOf(time));
            String redirectPath = "/ppstrongs/redirect";

            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                redirectParams.put("partnerId", FenrofenSmartSdk.partnerId);
                String sign = String.format("%s|%s|%s|%s", "GET", redirectPath, String.valueOf(time), "api.vendor.example");
                sign = Md5.getInstance().md5_32(sign);
                redirectParams.put("sign", sign);
            } else {
                redirectParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                redirectParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                redirectPath = "/ppstrongs/app/sdk/redirect";
                String sign = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", redirectPath, FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce);
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(sign, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(this.getClass().getName(), e.getMessage());
                    sign = "";
                }
                redirectParams.put("sign", sign);
            }

            // A second timestamp is taken here, separate from the signing time; the same value is
            // passed to encodeParam and sent as localTime, so the two must stay in step for the
            // server to decode the account.
            long currentTime = System.currentTimeMillis();
            // Unlike loginWithRedirect, this path sends the account encoded with the redirect path
            // and time instead of in plain form.
            redirectParams.put("userAccount", SdkUtils.encodeParam(account, redirectPath, currentTime));
            redirectParams.put("localTime", String.valueOf(currentTime));

            redirectParams.put("nonce", nonce);
            redirectParams.put("countryCode", countryCode);
            redirectParams.put("phoneCode", phoneCode);
            selectApiServer(countryCode);
            Logger.i("tag", "--->login2-redirect: " + apiUrl + redirectPath);
            OkGo.<String>get(apiUrl + redirectPath)
                    .headers(SdkUtils.getOKHttpHeader(redirectPath))
                    .params(redirectParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, i) -> onLogin2RedirectResult(account, loginKey, phoneCode, pwd, isBLE, callback, tag, countryCode, data, i)));
        }

    }

    /**
     * Adapter for UpdateShadowTask results; the device-setting methods forward onError to
     * IStringResultCallback with code -1.
     */
    public interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String error);
    }

    public void revokeMemberInvitation(final String familyId, String msgId, Object obj, final IResultCallback callback) {
        // Built with type 5 so getSignatureParams adds the signature fields this endpoint expects.
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("msgID", msgId);// 通知消息id
        Logger.i("tag", "--->revokeMemberInvitation--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/invite/revoke; familyId-" + familyId + "; msgId-" + msgId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/invite/revoke")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/invite/revoke"))
                .params(params.getSignatureParams())
                .tag(obj)
                .execute(new StringCallback((data, i) -> onRevokeMemberInvitationResult(callback, data, i)));
    }

    /**
     * The schedule is stored under property "169" as a JSON string nested inside the outer object,
     * not as a nested object, on all three paths.
     */
    public void setFlightSchedule(int appType, String deviceId, final String snNum, int enable, String from, String to, Object obj, final IStringResultCallback callback) {
        // appType 2: device shadow, 3: IoT manager, otherwise the IoT model HTTP API
        if (appType == 2) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", enable);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            BaseJSONObject settingJsonObj = new BaseJSONObject();
            // Shadow updates wrap the settings as {"state":{"desired":{...}}}.
            settingJsonObj.put("169", jsonObject.toString());
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", settingJsonObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);

            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();

        } else if (appType == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject jsonObject_ = new BaseJSONObject();
            jsonObject_.put("enable", enable);
            jsonObject_.put("from", from);
            jsonObject_.put("to", to);
            jsonObject.put("169", jsonObject_.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, jsonObject, callback);
        } else {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", enable);
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject configJsonObject = new BaseJSONObject();
            configJsonObject.put("169", jsonObject.toString());
            // The empty key makes the serialized config the whole body rather than a named field.
            requestParams.put("", configJsonObject.toString());
            Logger.i(TAG, "--->setFlightSchedule--IOT: snNum: " + snNum + "; scheduleJson: " + jsonObject.toString());
            // The server and country code are read at call time; getUserInfo() must already hold a
            // logged-in user or this line fails before the request is sent.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(obj)
                    .execute(new StringCallback((data, i) -> onSetFlightScheduleResult(callback, data, i)));
        }
    }


    public void setPreviewUserAccount(int appType, String deviceId,String snNum, String accountName, Object obj, final IStringResultCallback callback) {

        if (appType == 2) {
            BaseJSONObject settingJsonObj = new BaseJSONObject();
            // The account name is encoded before it is stored under property "193", on every path
            // alike.
            settingJsonObj.put("193", BaseUtils.getEncodedString(accountName));
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", settingJsonObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (appType == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("193", BaseUtils.getEncodedString(accountName));
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, jsonObject, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("193", BaseUtils.getEncodedString(accountName));
            requestParams.put("", jsonObject.toString());
            Logger.i(TAG, "--->setPreviewUserAccount--IOT: snNum: " + snNum + "; account: " + accountName);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(obj)
                    .execute(new StringCallback((data, i) -> onSetPreviewUserAccountResult(callback, data, i)));
        }

    }


    /**
     * Patrol is triggered by writing property "822"; only the shadow path adds a current timestamp
     * "t", while the other paths send an empty JSON object string.
     */
    public void startPatrol(int appType, String deviceId, final String snNum, Object obj, final IStringResultCallback callback) {
        if (appType == 2) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            // The changing timestamp makes each desired state differ from the last, so a repeated
            // start still counts as a new request.
            jsonObject1.put("t", System.currentTimeMillis());
            jsonObject.put("822", jsonObject1.toString());
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", jsonObject);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (appType == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject.put("822", jsonObject1.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, jsonObject, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject.put("822", jsonObject1.toString());
            requestParams.put("", jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(obj)
                    .execute(new StringCallback((data, i) -> onStartPatrolResult(callback, data, i)));
        }
    }


    /**
     * Property "823" takes enable as a plain number, not a nested JSON string.
     */
    public void setFlightSirenEnable(int appType, String deviceId, final String snNum, int enable, Object obj, final IStringResultCallback callback) {
        if (appType == 2) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("823", enable);
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", jsonObject);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();

        } else if (appType == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("823", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, jsonObject, callback);

        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("823", enable);
            requestParams.put("", jsonObject.toString());
            Logger.i(TAG, "--->setFlightSirenEnable--IOT: snNum: " + snNum + "; enable: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(obj)
                    .execute(new StringCallback((data, i) -> onSetFlightSirenEnableResult(callback, data, i)));

        }
    }

    /**
     * Always sent through FenrofenIotManager under property "848", whatever the device's app type.
     */
    public void setDeviceValue(String snNum,String key_value, final IStringResultCallback callback) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("848", key_value);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, jsonObject, callback);
    }

    public void setPtzPosition(CameraInfo cameraInfo,int appType, String deviceId,final String snNum,int ps, int ts, int zs, Object obj, final IStringResultCallback callback) {
        // PTZ2 devices take the position under "841"; all others use "807". The ps/ts/zs payload
        // is the same for both.
        String identifier = "";
        if (FenrofenDeviceUtil.isPtz2(cameraInfo)){
            identifier = "841";
        }else{
            identifier = "807";
        }

        if (appType == 2) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("ps", ps);
            jsonObject.put("ts", ts);
            jsonObject.put("zs", zs);
            // Only the shadow path stamps the position with a time.
            jsonObject.put("t", System.currentTimeMillis());
            BaseJSONObject settingJsonObj = new BaseJSONObject();
            settingJsonObj.put(identifier, jsonObject.toString());
            BaseJSONObject desiredObj = new BaseJSONObject();
            desiredObj.put("desired", settingJsonObj);
            BaseJSONObject stateObj = new BaseJSONObject();
            stateObj.put("state", desiredObj);
            new UpdateShadowTask(deviceId, stateObj, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (appType == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject settingObj = new BaseJSONObject();
            settingObj.put("ps", ps);
            settingObj.put("ts", ts);
            settingObj.put("zs", zs);
            jsonObject.put(identifier, settingObj.toString());
            // appType 3 goes through setCameraDeviceConfig with the camera info, unlike the other
            // setters, which call FenrofenIotManager directly.
            setCameraDeviceConfig(cameraInfo,snNum,jsonObject,callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject settingObj = new BaseJSONObject();
            settingObj.put("ps", ps);
            settingObj.put("ts", ts);
            settingObj.put("zs", zs);
            jsonObject.put(identifier, settingObj.toString());
            requestParams.put("", jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(obj)
                    .execute(new StringCallback((data, i) -> onStartPtzResult(callback, data, i)));
        }
    }

    /**
     * Returns false when no user model is held, so the caller cannot tell "nothing to clear" from
     * a failed removal.
     */
    public boolean clearRedirectAndIot() {
        if (mUserModel != null) {
            return mUserModel.removeRedirectAndFenrofenIot();
        }
        return false;
    }

    public void closeDeviceAlarmPush(String deviceId, int status, IPushStatusCallback callback, Object obj) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", deviceId);
        // The status is sent as text under "closePush"; the log line names a different path from
        // the one requested.
        requestParams.put("closePush", String.valueOf(status));
        Logger.i("tag", "--->closeDeviceAlarmPush--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/remove; deviceId-" + deviceId + "; status-" + status);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/pushCtrl.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/pushCtrl.action"))
                .params(requestParams.getParams())
                .tag(obj)
                .execute(new StringCallback((data, i) -> onCloseDeviceAlarmPushResult(callback, data, i)));
    }

    public void getAlarmMessagesForDevice(final long deviceId,IDeviceAlarmMessagesCallback callback, Object obj) {
        RequestParams requestParams = new RequestParams();
        // The numeric device id is sent as a decimal string.
        requestParams.put("deviceID", String.valueOf(deviceId));

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/selectMessageByDeviceUUID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectMessageByDeviceUUID.action"))
                .params(requestParams.getParams())
                .tag(obj)
                .execute(new StringCallback((data, i) -> onAlarmMessagesForDeviceResult(deviceId, callback, data, i)));

    }



    /**
     * 走马灯
     */
    public void getCurrentAnnouncement(final IBaseModelCallback<Announcement> callback,final Object tag){
        // No parameters are added; the request carries only what RequestParams supplies by
        // default.
        RequestParams requestParams = new RequestParams();
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/announcement/current")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/announcement/current"))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, i) -> onCurrentAnnouncementResult(callback, data, i)));

    }

    public void getAlarmVoiceList(String deviceID, Object obj, IStringResultCallback callback){
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceID",deviceID);

        Logger.i(TAG, "--->getAlarmVoiceList: " + FenrofenSmartSdk.apiServer + "/v2/app/alarm/voice/list---"+deviceID);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/alarm/voice/list")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getSignatureParams())
                .tag(obj)
                .execute(new StringCallback((data, i) -> onAlarmVoiceListResult(callback, data, i)));
    }

    public void getCustomerAdvert(String advertType,Object obj, IStringResultCallback callback){
        RequestParams requestParams = new RequestParams(5);
        // Requires FenrofenUser to hold a user; the id is sent as a string.
        requestParams.put("userID",String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        requestParams.put("sourceApp",String.valueOf(advertType));
        requestParams.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/advert/info")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/advert/info"))
                .params(requestParams.getSignatureParams())
                .tag(obj)
                .execute(new StringCallback((data, i) -> onCustomerAdvertResult(callback, data, i)));
    }

    public void getMusicList(IGetMusicListCallback callback, Object obj) {
        // Legacy endpoint with unsigned parameters; getMusicListNew is the signed variant.
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/musicPlayList")
                .params(new RequestParams().getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/musicPlayList"))
                .id(0).tag(obj)
                .execute(new StringCallback((data, i) -> onMusicListResult(callback, data, i)));
    }

    public void getMusicListNew(IGetMusicListCallback callback, Object obj){
        RequestParams params = new RequestParams(5);
        // checkFlag "1" is sent on every call of the new list endpoint.
        params.put("checkFlag", "1");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/music/list/get")
                .params(params.getSignatureParams())
                .headers(SdkUtils.getOKHttpHeader("/v1/app/music/list/get"))
                .id(0).tag(obj)
                .execute(new StringCallback((data, i) -> onMusicListNewResult(callback, data, i)));
    }

    public void savePresetPointList(String deviceID, int channel, Object obj, String presetPointList, IResultCallback callback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceID", deviceID);
        // Channel is sent only when positive; zero or negative leaves the server default.
        if (channel > 0) {
            requestParams.put("channel", channel + "");
        }
        // The preset list is passed through as given, with no validation here.
        requestParams.put("presetPointList", presetPointList);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/preset/point/save")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getSignatureParams())
                .tag(obj)
                .execute(new StringCallback((data, i) -> onSavePresetPointListResult(callback, data, i)));
    }

}

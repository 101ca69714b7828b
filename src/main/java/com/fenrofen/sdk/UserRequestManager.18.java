package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.INonCoreInfoCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import com.fenrofen.sdk.zxing.CodeUtils;
import com.dormelin.utils.FenrofenQRUtil;
import java.io.UnsupportedEncodingException;
import java.util.List;
import org.json.JSONException;

public class UserRequestManager {
    private String TAG = "UserRequestManager";
    private UserModel mUserModel = null;
    public static String apiUrl;

    
    /**
     * Applies a redirect response and a login response obtained elsewhere, saving the user and its
     * IoT info without a network login.
     */
    public void loginWithExternalData(String redirectJson, String loginJson, ILoginCallback callback) {
        // The JSON bodies carry tokens and signatures, so only the call itself is logged
        Logger.i("tag","--->loginWithExternalData");
            try {
                BaseJSONObject jsonRedirect = new BaseJSONObject(redirectJson);
                BaseJSONObject jsonRedirectResult = jsonRedirect.optBaseJSONObject("result");
                // "partnerId" is overwritten only when present, so a redirect without it keeps the
                // value already held in FenrofenSmartSdk.
                if(jsonRedirectResult.has("partnerId"))
                    FenrofenSmartSdk.partnerId = jsonRedirectResult.optString("partnerId","1");
                // The redirect values go into static FenrofenSmartSdk fields first because the
                // UserInfo built below copies them from there; reordering would save the previous
                // server addresses.
                FenrofenSmartSdk.apiServer = jsonRedirectResult.optString("apiServer");
                FenrofenSmartSdk.logServer = jsonRedirectResult.optString("pointUrl");
                FenrofenSmartSdk.logConfig = jsonRedirectResult.optString("logConfig");
                FenrofenSmartSdk.audioServer = jsonRedirectResult.optString("audioUrl");
                FenrofenSmartSdk.supportClient = jsonRedirectResult.optInt("supportClient");
                FenrofenSmartSdk.pushPriority = jsonRedirectResult.optInt("pushPriority");
                // The platform endpoints under "pfApi" are optional; a missing "openapi" or
                // "platform" entry leaves the earlier static value in place.
                if(jsonRedirectResult.has("pfApi")) {
                    BaseJSONObject jsonApiServer = jsonRedirectResult.optBaseJSONObject("pfApi");

                    if (jsonApiServer.has("openapi")) {
                        BaseJSONObject jsonOpen = jsonApiServer.optBaseJSONObject("openapi");
                        if (jsonOpen.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = jsonOpen.optString("domain");
                        }

                    }
                    if (jsonApiServer.has("platform")) {
                        BaseJSONObject jsonOpen = jsonApiServer.optBaseJSONObject("platform");
                        if (jsonOpen.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = jsonOpen.optString("domain");
                        }
                        if (jsonOpen.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = jsonOpen.optString("signature");
                        }
                    }
                }
                BaseJSONObject jsonLogin = new BaseJSONObject(loginJson);
                BaseJSONObject jsonLoginResult = jsonLogin.optBaseJSONObject("result");
                // The "t" field sits at the top level of the login JSON, not inside "result", and
                // is stored as a string with "0" when absent.
                UserInfo userInfo = JsonUtil.getUserInfoExternal(jsonLogin.optBaseJSONObject("result"));
                userInfo.setLoginTime(jsonLogin.optString("t","0"));
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if(jsonLoginResult.has("iot")) {
                    mqttIotInfo = JsonUtil.getMqttIotInfo(jsonLoginResult.optBaseJSONObject("iot"));

                }
                // The certificate download starts before the user and IoT info are saved; when the
                // login result has no "iot" object it gets the URLs of a freshly built
                // MqttIotInfo.
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(),mqttIotInfo.getCrtUrls());
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqttIot(mqttIotInfo);
                // The caller's onSuccess runs before getIotInfoV2 is requested, so a failure there
                // never reaches this callback; its result is ignored.
                callback.onSuccess(userInfo);
                Logger.i("tag","--->loginWithExternalData--getIotInfoV2: " );

                getIotInfoV2(new IResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                }, 0,this);

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(0, "Parameter error");
            }

    }

    /**
     * Only iotType 3 is handled; any other type returns without calling the callback. The enable
     * and time pair is sent as a JSON string under key "295", not as a nested object.
     */
    public void setEnableAndTime(int iotType, String thing, String sn, int enable, int time, Object tag, IStringResultCallback callback) {
        if (iotType == 3) {
            BaseJSONObject mainJson = new BaseJSONObject();
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("b_enable", enable);
            desiredJson.put("b_t", time);
            mainJson.put("295",desiredJson.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn,mainJson,callback);
        }
    }
    /**
     * iotType 2 writes key "209" into a shadow "desired" state, iotType 3 sends it straight
     * through FenrofenIotManager, and every other type posts it over HTTP with iotType=4 in the
     * query.
     */
    public void setFullColorMode(int iotType, String thingName, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (iotType == 2) {
        BaseJSONObject desiredJson = new BaseJSONObject();
        desiredJson.put("209", enable);
        BaseJSONObject stateJson = new BaseJSONObject();
        stateJson.put("desired", desiredJson);
        BaseJSONObject mainJson = new BaseJSONObject();
        mainJson.put("state", stateJson);

            new UpdateShadowTask(thingName, mainJson, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    // Shadow results are passed on unchanged; shadow errors carry no code, so -1
                    // is reported.
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if (iotType == 3) {
        BaseJSONObject desiredJson = new BaseJSONObject();
        desiredJson.put("209", enable);
        FenrofenIotManager.getInstance().setDeviceConfig(sn,desiredJson,callback);
        } else {
            RequestParams mRequestParams = new RequestParams(2);
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("209",enable);
            // The JSON goes in under an empty parameter name, so the posted body is the JSON text
            // itself.
            mRequestParams.put("",desiredJson.toString());
            Logger.i("tag","--->setFullColorMode: " + desiredJson.toString());
            // The headers are built from an empty RequestParams, not from the posted parameters;
            // getUserInfo() must be non-null for the country code and token.
            PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer +String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",sn,getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(mRequestParams.getParams()).tag(tag);
            postRequest.execute(new StringCallback((data, code) -> onSetFullColorMode(callback, data, code)));
        }
    }
    /**
     * Same three-way dispatch as setFullColorMode, using key "211".
     */
    public void setSpeaker(int iotType, String thingName, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (iotType == 2) {
        BaseJSONObject desiredJson = new BaseJSONObject();
        desiredJson.put("211", enable);
        BaseJSONObject stateJson = new BaseJSONObject();
        stateJson.put("desired", desiredJson);
        BaseJSONObject mainJson = new BaseJSONObject();
        mainJson.put("state", stateJson);

            new UpdateShadowTask(thingName, mainJson, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if (iotType == 3) {
        BaseJSONObject desiredJson = new BaseJSONObject();
        desiredJson.put("211", enable);
        FenrofenIotManager.getInstance().setDeviceConfig(sn,desiredJson,callback);
        } else {
            RequestParams mRequestParams = new RequestParams(2);
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("211",enable);
            mRequestParams.put("",desiredJson.toString());
            Logger.i("tag","--->setSpeaker: " + desiredJson.toString());
            PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer +String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",sn,getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(mRequestParams.getParams()).tag(tag);
            postRequest.execute(new StringCallback((data, code) -> onSetSpeaker(callback, data, code)));
        }
    }

    public void updatePromotion(int promotion, IResultCallback callback,Object tag) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("promotion",""+promotion);
        OkGo.<String>post(FenrofenSmartSdk.apiServer +"/v1/app/promotion/update")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/ability/set"))
                .params(requestParams.getSignatureParams())
                .tag(tag)
                .execute(
                        new StringCallback(new HttpRequestCallback() {
                            @Override
                            public void callback(ResponseData responseData, int i) {
                                // The server reports success as result code 1001; any other code
                                // goes to onError with the server's message.
                                if(responseData.getResultCode()== 1001) {
                                    callback.onSuccess();
                                } else {
                                    callback.onError(responseData.getResultCode(),responseData.getErrorMessage());
                                }
                            }
                        }));
    }
    /**
     * An empty serial number yields a generic "g" payload holding only the sensor type; with
     * needHeader a fixed ",b:\"1\"" is appended. For example SN "A1", productKey "P", type "2"
     * without header gives s:"A1",p:"P",t:"2".
     */
    public void createQRCode(String SN, String productKey, String sensorType, ICreateQRCodeCallback callback, boolean needHeader){
        String data = "";
        if(TextUtils.isEmpty(SN)) {
            data = String.format("g:\"G\",t:\"%s\"",sensorType);
        } else {
            if(needHeader) {
                data =  String.format("s:\"%s\",p:\"%s\",t:\"%s\""+",b:\"%s\"",SN,productKey,sensorType,1);
            } else {
                data = String.format("s:\"%s\",p:\"%s\",t:\"%s\"",SN,productKey,sensorType);
            }
        }
        Logger.i(TAG,"--->createQRCode: "+data);
        callback.onSuccess(CodeUtils.createImage(data,284,284,null));
    }

    public void getAlertMsgHas(long deviceID, int channel, IBaseModelCallback<List<String>> callback,Object tag){
        RequestParams params = new RequestParams(5);
        params.put("deviceID",String.valueOf(deviceID));
        // A channel of 0 or below is left out of the request.
        if(channel>0)
            params.put("channel",String.valueOf(channel));
        Logger.i("tag","--->getAlertMsgHas--deviceID:"+deviceID+"; channel: "+channel);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/msg/alert/list/has")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/msg/alert/list/has"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(
                        new StringCallback((data, code) -> onAlertMsgHas(callback, data, code)));
    }
    public void getDeviceAbility(String deviceId, String key, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID",deviceId);
        params.put("key",key);
        Logger.i(TAG,"--->getDeviceAbility: "+FenrofenSmartSdk.apiServer + "/v1/app/device/ability/get");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/device/ability/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/ability/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(
                        new StringCallback((data, code) -> onDeviceAbility(callback, data, code)));
    }
    public void getNonCoreInfo(INonCoreInfoCallback callback, Object tag){
        RequestParams params = new RequestParams(5);
        Logger.i(TAG,"--->getNonCoreInfo--start");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/device/noncore/info/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/noncore/info/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(
                        new StringCallback((data, code) -> onNonCoreInfo(callback, data, code)));
    }


    /**
     * With no configured API server, a redirect request picks the server first and
     * onLoginWithThird carries on; otherwise the configured servers are used and the login is
     * posted at once.
     */
    public void loginWithThird(String areaCode, String uid, String custom,
                               String account, String avatar , String thirdType, String countryCode,
                               String phoneCode, Object tag, ILoginCallback callback) {
        if(TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams requestParams = new RequestParams();
            long timeStamp = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            String relativeApi = "/ppstrongs/redirect";
            requestParams.put("t", String.valueOf(timeStamp));
            // Init type 1 signs with MD5 over method, path and timestamp and uses the plain
            // redirect path; other types sign with HMAC-SHA1 using the app secret and switch to
            // the SDK redirect path.
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                requestParams.put("partnerId", FenrofenSmartSdk.partnerId);
                requestParams.put("sign", Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET",relativeApi, String.valueOf(timeStamp),"api.example")));
            } else {
                requestParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                requestParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                String uriForSign = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(timeStamp), nonce);
                String sign = "";
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(uriForSign, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestParams.put("sign", sign);
                relativeApi = "/ppstrongs/app/sdk/redirect";
            }
            long localTime = System.currentTimeMillis();
            // The account is encoded against the final relative path, so this must follow the
            // branch that may change relativeApi.
            String userAccount = SdkUtils.encodeParam(account,relativeApi, localTime);
            requestParams.put("userAccount", userAccount);
            requestParams.put("localTime", String.valueOf(localTime));
            requestParams.put("nonce", nonce);
            requestParams.put("countryCode", countryCode);
            requestParams.put("phoneCode", phoneCode);
            // Must run before the URL is built because it sets the static apiUrl read on the next
            // lines.
            selectApiServer(countryCode);
            Logger.i("tag", "--->loginWithThird-redirect: "+apiUrl + relativeApi);
            OkGo.<String>get(apiUrl + relativeApi)
                    .headers(SdkUtils.getOKHttpHeader(relativeApi))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(
                            new StringCallback((data, code) -> onLoginWithThird(uid, areaCode, custom, account, avatar, thirdType, countryCode,
                                    phoneCode, tag, callback, data, code)));
        }else{
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postloginWithThird(areaCode, uid, custom, account, avatar, thirdType, countryCode,
                     phoneCode, tag, callback);
        }
    }
    /**
     * Only iotType 3 is handled. Without a logged-in user ID the method returns without calling
     * the callback.
     */
    public void sendLocatorMode(int iotType, String thingName, String sn, int value, Object tag, IStringResultCallback callback) {
        if (iotType == 3){
        String tagId = "";
        if (FenrofenUser.getInstance().getUserInfo() != null) {
            tagId = String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID());
        }
        if(TextUtils.isEmpty(tagId))
            return;
            BaseJSONObject mainJson = new BaseJSONObject();
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("mode", value);
            desiredJson.put("id", tagId);
            Logger.i(TAG,"--->sendLocatorMode: "+desiredJson.toString());
            // Mode and user ID travel as a JSON string under key "852".
            mainJson.put("852", desiredJson.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, mainJson,callback);
        }
    }

    public void setGeofence(String mDeviceList, String mMode, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceList", mDeviceList);
        requestParams.put("mode", mMode);
        Logger.i(TAG,"--->setGeofence: "+requestParams.getParams().toString());
        // The request goes to the sleep mode endpoint with the device list and mode as signed
        // parameters.
        PostRequest request = (PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/sleep/mode")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/sleep/mode")))
                .params(requestParams.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((data, code) -> onSetGeofence(callback, data, code)));
    }
    /**
     * Same three-way dispatch as setFullColorMode, using key "194".
     */
    public void setRelayEnable(int iotType, String thingName, String sn, int value, Object tag, IStringResultCallback callback) {
        if (iotType == 2) {
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("194", value);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired", desiredJson);
            BaseJSONObject mainJson = new BaseJSONObject();
            mainJson.put("state", stateJson);

            new UpdateShadowTask(thingName, mainJson, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if (iotType == 3) {
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("194", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn,desiredJson,callback);
        } else {
            RequestParams mRequestParams = new RequestParams(2);
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("194",value);
            mRequestParams.put("",desiredJson.toString());
            Logger.i(TAG,"--->setRelayEnable--IOT: snNum: "+sn+"; enable: "+value);
            PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer +String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",sn,getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())))
                    .params(mRequestParams.getParams()).tag(tag);
            postRequest.execute(new StringCallback((data, code) -> onSetRelayEnable(callback, data, code)));
        }
    }
    public void setDeviceSwitch(String SN, boolean open, IStringResultCallback callback) {
        BaseJSONObject mainJson = new BaseJSONObject();
        // The switch state is sent as 1 or 0 under key "837", whatever the device's IoT type.
        mainJson.put("837", open ? 1 : 0);
        FenrofenIotManager.getInstance().setDeviceConfig(SN, mainJson,callback);
    }
    public void createSecretQRCode(String param, ICreateQRCodeCallback callback) {
        String result = "";
        Logger.i(TAG,"--->createQRCode: 1"+param);
        // The encrypted bytes are mapped one to one into chars through ISO-8859-1 so every byte
        // value survives into the QR text.
        byte[] d = FenrofenQRUtil.encryptQR(param);
        try {
            result = new String(d,"ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.i(TAG,"--->createQRCode: "+result);
        callback.onSuccess(CodeUtils.createSecretImage(result,284,284,null));
    }
    /**
     * This request sends unsigned, empty parameters, unlike the signed v1 endpoints.
     */
    public void getNewestDeviceMessages(IBaseModelCallback<List<DevicesWithNewestMsg>> callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer +"/v3/app/event/new/get")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/new/get"))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(
                        new StringCallback((data, code) -> onAlertMsgNew(callback, data, code)));
    }
    
    /**
     * alertDate is passed through as given; a channel of 0 or below is left out.
     */
    public void getDeviceAlarmMessageTimes(String deviceID, String alertDate, int channel, IDeviceAlarmMessageTimeCallback callback,Object tag){
        RequestParams params = new RequestParams(5);
        params.put("deviceID",deviceID);
        params.put("alertDate",alertDate);
        if(channel>0)
            params.put("channel",String.valueOf(channel));
        Logger.i("tag","--->getAlarmEvent:"+deviceID+"--"+alertDate);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/msg/alert/date/point")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/msg/alert/date/point"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(
                        new StringCallback((data, code) -> onDeviceAlarmMessageTimeForDate(callback, data, code)));
    }

    public void loginWithUid(String countryCode, String phoneCode,
                             String userAccount, ILoginCallback callback, Object tag) {
        // A cached server URL for this country and account skips the redirect and logs in on that
        // server directly.
        String url = FenrofenSmartSdk.getInstance().getServerUrl(countryCode,userAccount);
        if(url==null||url.isEmpty()){
            RequestParams requestParams = new RequestParams();
            long timeStamp = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            requestParams.put("t", String.valueOf(timeStamp));
            requestParams.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            requestParams.put("userAccount", String.valueOf(userAccount));
            requestParams.put("nonce", nonce);
            requestParams.put("countryCode", countryCode);
            requestParams.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            requestParams.put("phoneCode", phoneCode);
            String relativeApi = "/ppstrongs/app/sdk/redirect";
            // The signature covers path, app key, timestamp and nonce; the same timestamp and
            // nonce must also be sent as parameters for it to match.
            String uriForSign = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", relativeApi, FenrofenSmartSdk.mAppKey, String.valueOf(timeStamp), nonce);
            String sign = "";
            try {
                sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(uriForSign, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(getClass().getName(),e.getMessage());
            }
            requestParams.put("sign", sign);
            selectApiServer(countryCode);
            Logger.i("tag", "--->loginWithUid-redirect: " + apiUrl + relativeApi);
            OkGo.<String>get(apiUrl + relativeApi)
                    .headers(SdkUtils.getOKHttpHeader(relativeApi))
                    .params(requestParams.getParams())
                    .id(1)
                    .tag(tag)
                    .execute(
                            new StringCallback((data, code) -> onLoginWithUid(userAccount, phoneCode, callback, tag, data, code)));
        }else{
            FenrofenSmartSdk.apiServer = url;
            loginWithUidOnServer(countryCode, phoneCode,userAccount,callback,tag);
        }

    }

    /**
     * Result of a shadow update: the response text on success, or an error message with no code.
     */
    public interface  ShadowTaskResultCallback {
        void onSuccess(String result);
        void onError(String error);
    }
    
}

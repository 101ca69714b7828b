package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    public static String apiUrl;

    /**
     * The pid picks the channel for the same setting, key "161". pid 2 writes it into the device
     * shadow's desired state, pid 3 sends it through FenrofenIotManager, and any other pid posts to
     * the iot model endpoint.
     */
    public void setMechanicalChimeEnable(int pid, String snId, String snNum, int enable, Object requestTag, final IStringResultCallback callback) {
        if (pid == 2) {
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("161", enable);

            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired", desiredJson);

            BaseJSONObject bodyJson = new BaseJSONObject();
            bodyJson.put("state", stateJson);

            // The body nests as {"state":{"desired":{"161":enable}}}. The shadow task reports
            // errors only as text, so they reach the caller with code -1.
            new UpdateShadowTask(snId, bodyJson, new ShadowTaskResultCallback() {

                @Override
                public void onSuccess(String message) {
                    callback.onSuccess(message);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (pid == 3) {
            BaseJSONObject sendJson = new BaseJSONObject();
            sendJson.put("161", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, sendJson, callback);
        } else {
            RequestParams setterParams = new RequestParams(2);
            BaseJSONObject sendJson = new BaseJSONObject();
            sendJson.put("161", enable);
            // The setting JSON is sent under an empty parameter name. The iot endpoint takes this
            // payload as the raw body.
            setterParams.put("", sendJson.toString());
            Logger.i(TAG, "--->setMechanicalChimeEnable: snNum-" + snNum + ",enable-" + enable);
            // The sn and the user's country code go into the query string. getUserInfo must return
            // a logged-in user here, since its country code and token are read twice.
            final String url = FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(url)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(setterParams.getParams())
                    .tag(requestTag)
                    .execute(new StringCallback(((responseData, resultCode) -> {
                        if (resultCode == 1001) {
                            callback.onSuccess(responseData.getString());
                        } else {
                            // Result code 226 gets a fixed "command timed out" message instead of
                            // the server's text, so callers can tell a device timeout from other
                            // errors.
                            if (resultCode == 226) {
                                callback.onError(resultCode, "command timed out");
                            } else {
                                callback.onError(resultCode, responseData.getErrorMessage());
                            }
                        }
                    })));
        }
    }


    public void setDeviceIntSetting293(String snNum, int enable, IStringResultCallback callback) {
        BaseJSONObject sendJson = new BaseJSONObject();
        sendJson.put("293", enable);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, sendJson, callback);
    }

    /**
     * Without a log server address the upload is skipped and the callback never fires.
     */
    public void uploadDeviceUpgradeLog(String logJson, IStringResultCallback myCallback) {
        if (TextUtils.isEmpty(FenrofenSmartSdk.logServerNew)) {
            Logger.i(TAG, "--->uploadDeviceUpgradeLog: url--isNull");
            return;
        }
        String uri = "/v3/app/upgrade/device/logs";
        RequestParams params = new RequestParams(5);
        params.put("params", logJson);
        Logger.i(TAG, "--->uploadDeviceUpgradeLog: url--" + FenrofenSmartSdk.logServerNew + uri);
        Logger.i(TAG, "--->uploadDeviceUpgradeLog--params: " + logJson);
        OkGo.get(FenrofenSmartSdk.logServerNew + uri)
                .headers(SdkUtils.getOKHttpHeader(uri))
                .params(params.getSignatureParams())
                .tag(this)
                .execute(new StringCallback((responseData, resultCode) -> {
                    // The callback may be null. A null callback makes the upload fire-and-forget.
                    if (myCallback == null)
                        return;
                    if (resultCode == 1001) {
                        myCallback.onSuccess(responseData.getString());
                    } else {
                        myCallback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    /**
     * With envType 1 the device is shared as an NVR by deviceID alone. Any other envType shares by
     * UUID and device ID.
     */
    public void addShareUserForDev(int envType, String userIdList, String deviceUUID, String deviceID, IShareForDevCallback callback, Object tag) {
        if (envType == 1) {
            String url = FenrofenSmartSdk.apiServer + "/ppstrongs/putShareNvr.action";
            RequestParams params = new RequestParams();
            params.put("userIDS", userIdList);
            params.put("nvrID", deviceID);
            OkGo.post(url)
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/putShareNvr.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, resultCode) -> {
                        if (resultCode == 1001) {
                            callback.onSuccess();
                        } else {
                            callback.onError(resultCode, responseData.getErrorMessage());
                        }
                    }));
        } else {
            String url = FenrofenSmartSdk.apiServer + "/ppstrongs/shareFriendDevice.action";
            RequestParams params = new RequestParams();
            params.put("deviceUUID", deviceUUID);
            // String.valueOf turns a null list or ID into the text "null" rather than leaving the
            // parameter out.
            params.put("userIDS", String.valueOf(userIdList));
            params.put("deviceID", String.valueOf(deviceID));

            OkGo.post(url)
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/shareFriendDevice.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((responseData, resultCode) -> {
                        if (resultCode == 1001) {
                            callback.onSuccess();
                        } else {
                            callback.onError(resultCode, responseData.getErrorMessage());
                        }
                    }));
        }
    }

    /**
     * Each ID must parse as a long. A non-numeric entry throws NumberFormatException before any
     * request is sent. An empty list sends "[]".
     */
    public void removeSystemMessages(List<String> msgIDList, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        String url = "/v1/app/system/msg/remove";
        JSONArray msgIds = new JSONArray();
        for (int i = 0; i < msgIDList.size(); i++) {
            msgIds.put(Long.valueOf(msgIDList.get(i)));
        }
        params.put("alertMsgAndDeviceMsgID", msgIds.toString());
        OkGo.post(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(new HttpRequestCallback() {
                    @Override
                    public void callback(ResponseData responseData, int resultCode) {
                        // This reads the code from responseData instead of the resultCode argument
                        // that the other handlers use.
                        if (responseData.getResultCode() == 1001) {
                            callback.onSuccess();
                        } else {
                            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                        }
                    }
                }));
    }

    public void getChimeAddedSubDevices(Object tag, String relayDeviceID, IBaseModelCallback<List<CameraInfo>> callback) {
        String url = FenrofenSmartSdk.apiServer + "/pps/relay/device/list";
        RequestParams params = new RequestParams();
        params.put("relayDeviceID", relayDeviceID);
        OkGo.get(url)
                .headers(SdkUtils.getOKHttpHeader("/pps/relay/device/list"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((responseData, resultCode) -> {
                    if (resultCode == 1001) {
                        // Only the success body is parsed into camera entries. Errors pass the
                        // server message through unchanged.
                        List<CameraInfo> deviceList = Json2Object.parseSimpleCameraListInfo(responseData.getString());
                        callback.onSuccess(deviceList);
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    /**
     * deviceID takes precedence. uuid is sent only when deviceID is null or empty, and the two are
     * never sent together.
     */
    public void getTrafficOrderList(String uuid, String deviceID, IStringResultCallback callback, Object tag) {
        String uri = "/v1/app/4g/traffic/package/order/list";
        RequestParams params = new RequestParams(5);
        if (!TextUtils.isEmpty(deviceID)) {
            params.put("deviceID", deviceID);
        } else {
            params.put("uuid", uuid);
        }
        Logger.i(TAG, "--->getTrafficOrderList: url--" + FenrofenSmartSdk.apiServer + uri);
        OkGo.get(FenrofenSmartSdk.apiServer + uri)
                .headers(SdkUtils.getOKHttpHeader(uri))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, resultCode) -> {
                    // A null callback is allowed. The response is then dropped.
                    if (callback == null) {
                        return;
                    }
                    if (resultCode == 1001) {
                        callback.onSuccess(responseData.getString());
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    /**
     * Registration needs the region's API and log domains. If no API server is configured, the
     * redirect service is asked for them first and the account is only registered once that reply
     * arrives. Otherwise the stored domains are copied into the SDK statics and registration runs
     * at once.
     */
    public void registerAccount(String countryCode, String phoneCode, String mailOrPhone, String verifyCode, String password, String nickName,
            IRegisterCallback callback, Object requestTag) {
        // Without a configured server, the redirect service is asked for the region's domains first
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            String uri = "/ppstrongs/redirect";
            RequestParams params = new RequestParams();
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(t));
            // The init type decides how the redirect request is signed. Type 1 sends partnerId and
            // an MD5 of "GET|path|t|host". Any other type switches to the sdk redirect path and
            // signs key, timestamp and nonce with HMAC-SHA1 under the app secret.
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.put("partnerId", FenrofenSmartSdk.partnerId);
                // The path inside the signed string must match uri as it stands at this point. A
                // change to one without the other breaks the signature.
                String str = String.format("%s|%s|%s|%s", "GET", "/ppstrongs/redirect", String.valueOf(t), "api.service.example");
                String sign = Md5.getInstance().md5_32(str);
                params.put("sign", sign);
            } else {
                uri = "/ppstrongs/app/sdk/redirect";
                params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                // The timestamp and nonce signed here are the same values sent as "t" and "nonce",
                // so the server can rebuild the string.
                String str = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
                String encodeStr;
                try {
                    // If signing throws, an empty sign is sent and the request still goes out. The
                    // failure then shows up only as the server's rejection.
                    encodeStr = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(str, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                    encodeStr = "";
                }
                params.put("sign", encodeStr);
            }
            params.put("userAccount", String.valueOf(mailOrPhone));
            params.put("nonce", nonce);
            params.put("countryCode", countryCode);
            params.put("phoneCode", phoneCode);
            selectApiServer(countryCode);
            // The redirect request goes to apiUrl, which selectApiServer has just set from the
            // country code, not to FenrofenSmartSdk.apiServer. No region domain is known yet, so the
            // domain for the account's country has to be picked before this call.
            OkGo.get(apiUrl + uri).headers(SdkUtils.getOKHttpHeader(uri)).params(params.getParams()).tag(requestTag)
                    .execute(new StringCallback((responseData, responseCode) -> {
                        // The redirect endpoint reports success with 1006, not the 1001 used by
                        // the other calls. Any other code is passed to onRegisterError.
                        if (responseCode == 1006) {
                            String domainArray = responseData.getString();
                            try {
                                // If the body is null or is not valid JSON, nothing happens: no
                                // domains are stored and the callback is never invoked. A caller
                                // waiting on this callback can therefore wait forever.
                                if (domainArray != null) {
                                    JSONObject jsonObject = new JSONObject(domainArray);
                                    // optString yields an empty string when a key is absent. A
                                    // reply without httpDomain leaves the configured server empty,
                                    // so the next registerAccount call goes through the redirect
                                    // again.
                                    FenrofenSdk.getInstance().setConfigApiServer(jsonObject.optString("httpDomain"));
                                    FenrofenSdk.getInstance().setConfigLogServer(jsonObject.optString("logDomain"));
                                    // Registration starts only after both domains are stored, so
                                    // register sees the region's server rather than a stale one.
                                    register(countryCode, phoneCode, mailOrPhone, verifyCode, password, nickName, callback, requestTag);
                                }
                            } catch (JSONException e) {
                            }
                        } else {
                            callback.onRegisterError(responseCode, responseData.getErrorMessage());
                        }
                    }));
        } else {
            // The stored domains are copied into the SDK-wide statics that every later request
            // builds its URL from.
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            register(countryCode, phoneCode, mailOrPhone, verifyCode, password, nickName, callback, requestTag);
        }
    }

    public void setDeviceStringSetting851(String snNum, String snId, IStringResultCallback callback) {
        BaseJSONObject sendJson = new BaseJSONObject();
        sendJson.put("851", snId);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, sendJson, callback);
    }

    /**
     * This is the same three-way pid dispatch as setMechanicalChimeEnable, using key "207"
     * instead.
     */
    public void setMicroPhone(int pid, String snId, String snNum, int enable, Object requestTag, final IStringResultCallback callback) {
        if (pid == 2) {
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("207", enable);

            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired", desiredJson);

            BaseJSONObject bodyJson = new BaseJSONObject();
            bodyJson.put("state", stateJson);

            new UpdateShadowTask(snId, bodyJson, new ShadowTaskResultCallback() {

                @Override
                public void onSuccess(String message) {
                    callback.onSuccess(message);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

            }).execute();
        } else if (pid == 3) {
            BaseJSONObject sendJson = new BaseJSONObject();
            sendJson.put("207", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, sendJson, callback);
        } else {
            RequestParams setterParams = new RequestParams(2);
            BaseJSONObject sendParams = new BaseJSONObject();
            sendParams.put("207", enable);
            setterParams.put("", sendParams.toString());
            Logger.i("tag", "--->setMicroPhone: " + sendParams.toString());
            final String url = FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(url)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(setterParams.getParams())
                    .tag(requestTag)
                    .execute(new StringCallback(((responseData, resultCode) -> {
                        if (resultCode == 1001) {
                            callback.onSuccess(responseData.getString());
                        } else {
                            if (resultCode == 226) {
                                callback.onError(resultCode, "command timed out");
                            } else {
                                callback.onError(resultCode, responseData.getErrorMessage());
                            }
                        }
                    })));
        }
    }

    public void setDeviceIntSetting292(String snNum, int enable, IStringResultCallback callback) {
        BaseJSONObject sendJson = new BaseJSONObject();
        sendJson.put("292", enable);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, sendJson, callback);
    }

    public void uploadFeedback(String deviceId, String contactInfo, String feedbackType, String content, String lightStatus, String mark, List<File> files, Object tag, IStringResultCallback callback) {
        String url = FenrofenSmartSdk.apiServer + "/ppstrongs/feedBack.action";
        RequestParams params = new RequestParams();
        params.put("type", feedbackType);
        params.put("sn", deviceId);
        params.put("content", content);
        params.put("contactInfo", contactInfo);
        params.put("lightStatus", lightStatus);
        params.put("mark", mark);
        // The files go up as multipart parts under the single name "files", next to the text
        // fields.
        OkGo.post(url)
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/feedBack.action"))
                .addFileParams("files", files)
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((responseData, resultCode) -> {
                    if (resultCode == 1001) {
                        callback.onSuccess(responseData.getString());
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    public void bindChimeSubDevices(Object tag, IStringResultCallback callback) {
        String url = FenrofenSmartSdk.apiServer + "/pps/relay/device/binding/app";
        RequestParams params = new RequestParams();
        OkGo.post(url)
                .headers(SdkUtils.getOKHttpHeader("/pps/relay/device/binding/app"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(((responseData, resultCode) -> {
                    if (resultCode == 1001) {
                        callback.onSuccess(responseData.getString());
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                })));
    }

    public void deleteVoiceMail(String deviceID, String voiceIds, IResultCallback callback, Object tag) {
        String uRl = "/v1/app/bell/voice/remove";
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        params.put("voiceId", voiceIds);
        Logger.i(TAG, "--->deleteVoiceMail: " + FenrofenSmartSdk.apiServer + uRl);
        OkGo.post(FenrofenSmartSdk.apiServer + uRl)
                .headers(SdkUtils.getOKHttpHeader(uRl))
                .params(params.getSignatureParams())
                .id(0)
                .tag(tag)
                .execute(new StringCallback((responseData, resultCode) -> {
                    if (resultCode == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    public void faceRecognition(Object tag, String deviceId, String path, IStringResultCallback callback) {
        String uRl = "/fenrofen/app/face/aliyun/recognition";
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("fileName", path);
        OkGo.post(FenrofenSmartSdk.apiServer + uRl)
                .headers(SdkUtils.getOKHttpHeader(uRl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((responseData, resultCode) -> {
                    if (resultCode == 1001) {
                        callback.onSuccess(responseData.getString());
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    public void getChimeAdditableSubDevices(Object tag, IStringResultCallback callback) {
        String uRl = "/pps/relay/device/list/can";
        RequestParams params = new RequestParams();
        OkGo.get(FenrofenSmartSdk.apiServer + uRl)
                .headers(SdkUtils.getOKHttpHeader(uRl))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((responseData, resultCode) -> {
                    if (resultCode == 1001) {
                        callback.onSuccess(responseData.getString());
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    public void getIotInfo(IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        Logger.i(TAG, "--->getIotInfo: " + FenrofenSmartSdk.apiServer);
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/config/pf/init")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/config/pf/init"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, resultCode) -> {
                    if (resultCode == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    public void getTrafficReminder(String deviceID, IStringResultCallback callback, Object tag) {
        String uri = "/v1/app/4g/traffic/buy/reminder";
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        Logger.i(TAG, "--->getTrafficReminder: url--" + FenrofenSmartSdk.apiServer + uri);
        OkGo.get(FenrofenSmartSdk.apiServer + uri)
                .headers(SdkUtils.getOKHttpHeader(uri))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((responseData, resultCode) -> {
                    // A null callback is allowed. The response is then dropped.
                    if (callback == null) {
                        return;
                    }
                    if (resultCode == 1001) {
                        callback.onSuccess(responseData.getString());
                    } else {
                        callback.onError(resultCode, responseData.getErrorMessage());
                    }
                }));
    }

    /**
     * This follows the same redirect-then-register flow as registerAccount. The difference is that
     * the account is sent encoded, together with the local time used to encode it.
     */
    public void registerAccount2(String verifyCode, String countryCode, String phoneCode, String mailOrPhone, String password,
            String nickName, String avatarUrl, int sex, int age, IRegisterCallback callback, Object requestTag) {
        // Without a configured server, the redirect service is asked for the region's domains first
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            String uri = "/ppstrongs/redirect";
            RequestParams params = new RequestParams();
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(t));
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.put("partnerId", FenrofenSmartSdk.partnerId);
                String str = String.format("%s|%s|%s|%s", "GET", "/ppstrongs/redirect", String.valueOf(t), "api.service.example");
                String sign = Md5.getInstance().md5_32(str);
                params.put("sign", sign);
            } else {
                uri = "/ppstrongs/app/sdk/redirect";
                params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                String str = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
                String encodeStr;
                try {
                    encodeStr = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(str, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(getClass().getName(), e.getMessage());
                    encodeStr = "";
                }
                params.put("sign", encodeStr);
            }
            // This second timestamp is the one sent as localTime and used to encode the account.
            // It can differ from "t", which went into the signature.
            long currentTime = System.currentTimeMillis();
            // The account is encoded against uri after the init-type branch may have changed it,
            // so the sdk path is used when that branch runs.
            String userAccount = SdkUtils.encodeParam(mailOrPhone, uri, currentTime);
            params.put("userAccount", userAccount);
            params.put("localTime", String.valueOf(currentTime));
            params.put("nonce", nonce);
            params.put("countryCode", countryCode);
            params.put("phoneCode", phoneCode);
            selectApiServer(countryCode);
            Logger.i("tag", "--->register2-redirect: " + apiUrl + uri);
            OkGo.get(apiUrl + uri).headers(SdkUtils.getOKHttpHeader(uri)).params(params.getParams()).tag(requestTag).execute(new StringCallback((responseData, responseCode) -> {
                // The redirect endpoint reports success with 1006. A null or unparsable body
                // silently drops the request, as in registerAccount.
                if (responseCode == 1006) {
                    String domainArray = responseData.getString();
                    try {
                        if (domainArray != null) {
                            JSONObject jsonObject = new JSONObject(domainArray);
                            FenrofenSdk.getInstance().setConfigApiServer(jsonObject.optString("httpDomain"));
                            FenrofenSdk.getInstance().setConfigLogServer(jsonObject.optString("logDomain"));
                            // register2 runs only after the domains are stored.
                            register2(verifyCode, countryCode, phoneCode, mailOrPhone, password, nickName, avatarUrl, sex, age, callback, requestTag);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    callback.onRegisterError(responseCode, responseData.getErrorMessage());
                }
            }));
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            register2(verifyCode, countryCode, phoneCode, mailOrPhone, password, nickName, avatarUrl, sex, age, callback, requestTag);
        }
    }

    public void setDeviceStringSetting849(String snNum, String snId, IStringResultCallback callback) {
        BaseJSONObject sendJson = new BaseJSONObject();
        sendJson.put("849", snId);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, sendJson, callback);
    }

    /**
     * This is the same three-way pid dispatch as setMechanicalChimeEnable, using key "106"
     * instead.
     */
    public void setMotionDetEnable(int pid, String snId, String snNum, int enable, Object requestTag, final IStringResultCallback callback) {
        if (pid == 2) {
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("106", enable);

            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired", desiredJson);

            BaseJSONObject bodyJson = new BaseJSONObject();
            bodyJson.put("state", stateJson);

            new UpdateShadowTask(snId, bodyJson, new ShadowTaskResultCallback() {

                @Override
                public void onSuccess(String message) {
                    callback.onSuccess(message);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

            }).execute();
        } else if (pid == 3) {
            BaseJSONObject sendJson = new BaseJSONObject();
            sendJson.put("106", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, sendJson, callback);
        } else {
            RequestParams setterParams = new RequestParams(2);
            BaseJSONObject sendParams = new BaseJSONObject();
            sendParams.put("106", enable);
            setterParams.put("", sendParams.toString());
            final String url = FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(url)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(setterParams.getParams())
                    .tag(requestTag)
                    .execute(new StringCallback(((responseData, resultCode) -> {
                        if (resultCode == 1001) {
                            callback.onSuccess(responseData.getString());
                        } else {
                            if (resultCode == 226) {
                                callback.onError(resultCode, "command timed out");
                            } else {
                                callback.onError(resultCode, responseData.getErrorMessage());
                            }
                        }
                    })));
        }
    }

    /**
     * This is the result contract for UpdateShadowTask. Errors carry only a message, with no code,
     * which is why the setters above report them as -1.
     */
    public interface ShadowTaskResultCallback {

        void onError(String error);

        void onSuccess(String message);
    }

}

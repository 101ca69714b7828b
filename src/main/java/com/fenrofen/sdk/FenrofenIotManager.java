package com.fenrofen.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.fenrofen.sdk.bean.BatteryManagerInfoBean;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerAckMsg;
import com.fenrofen.sdk.bean.CustomerPubMsg;
import com.fenrofen.sdk.bean.CustomerPullMsg;
import com.fenrofen.sdk.bean.CustomerPullMsgDetail;
import com.fenrofen.sdk.bean.CustomerPullMsgDetailResponse;
import com.fenrofen.sdk.bean.CustomerPullMsgResponse;
import com.fenrofen.sdk.bean.CustomerPullResponse;
import com.fenrofen.sdk.bean.CustomerStatusBean;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetDeviceStatusCallback;
import com.fenrofen.sdk.callback.IGetUserConfigCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISetUserConfigCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.model.HttpParams;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;

/**
 * Singleton that signs and sends every open-API request for device config, device status, wake-up,
 * user config, history and client messages. Each request is rebuilt from scratch on every call, so
 * a retry always carries a fresh expiry and signature.
 */
public class FenrofenIotManager {

    private String baseUrl = "";
    private final String TAG = getClass().getSimpleName();

    public static final String CUSTOMER_STATUS_MSG = "/openapi/client/status";
    public static final String CUSTOMER_PULL_MSG = "/openapi/iot/client/pull";
    public static final String CUSTOMER_ACK_CONFIRM = "/openapi/iot/client/ack";
    public static final String CUSTOMER_SEND_MSG = "/openapi/iot/client/pub";

    private String deviceStatusPath = "/openapi/device/status";
    private String deviceConfigPath = "/openapi/device/config";
    private String deviceWakePath = "/openapi/device/awaken";
    private String userConfigPath = "/openapi/client/config";
    private String deviceHistoryPath = "/openapi/device/info/history";

    private MqttIotInfo mqttIotInfo;

    private static FenrofenIotManager instance;

    /**
     * The instance is created lazily on first use. The second null check inside the lock stops two
     * threads that both saw null from each building an instance.
     */
    public static FenrofenIotManager getInstance() {
        if (instance == null) {
            synchronized (FenrofenIotManager.class) {
                if (instance == null) {
                    instance = new FenrofenIotManager();
                }
            }
        }
        return instance;
    }

    private FenrofenIotManager() {
    }

    /**
     * Produces a Base64 HMAC-SHA1 of data under key. Both strings are turned into bytes with the
     * platform default charset. NO_WRAP keeps the result on one line, so it can go into a header
     * or query value unchanged.
     */
    private static String hmacSha1(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        mac.update(data.getBytes());
        return Base64.encodeToString(mac.doFinal(), Base64.NO_WRAP);
    }

    /**
     * Loads the MQTT IoT info on first access. It can still return null if UserRequestManager has
     * none, and callers treat null as "not ready".
     */
    public MqttIotInfo getFenrofenIotInfo() {
        if (mqttIotInfo == null) {
            init();
        }
        return mqttIotInfo;
    }

    /**
     * Loads the IoT info only while none is cached, so after the first load, clearMqttIotInfo is
     * the only way to reload it. The base URL changes only when the SDK holds a non-empty server
     * address. Otherwise it keeps its earlier value, which starts as the empty string.
     */
    public void init() {
        if (mqttIotInfo == null) {
            mqttIotInfo = UserRequestManager.getInstance().getMqttIotInfo();
        }
        if (!TextUtils.isEmpty(FenrofenSmartSdk.fenrofenPlatOpenApiServer)) {
            baseUrl = FenrofenSmartSdk.fenrofenPlatOpenApiServer;
        }
    }

    /**
     * Drops the cached info so that the next getFenrofenIotInfo or init call fetches it again.
     */
    public void clearMqttIotInfo() {
        mqttIotInfo = null;
    }

    /**
     * Requests the user config with an empty key object.
     */
    public void getUserConfig(String clientId, IGetUserConfigCallback callback) {
        getUserConfig(clientId, new BaseJSONObject(), callback);
    }

    /**
     * 通过get获取用户参数
     *
     * @param callback 参数获取回调
     */
    public void getUserConfig(String clientId, BaseJSONObject keys, IGetUserConfigCallback callback) {
        // Fails at once with -1 when there is no IoT info or access key, before any request is
        // built.
        if (getFenrofenIotInfo() == null || TextUtils.isEmpty(getAccessKey())) {
            callback.onFailed(-1, "data is null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accessid", getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(userConfigPath, "get", getAccessKey()));
        params.put("action", "get");
        params.put("clientid", clientId);
        params.put("brand", FenrofenSmartSdk.partnerId);
        String paramsJson = SdkUtils.getUserParamsJson(keys);
        Logger.i(TAG, "fenrofenIot--getUserConfig--paramsJson:" + paramsJson);
        // The JSON parameter string goes through BaseUtils.encode before it is sent as a single
        // "params" value.
        params.put("params", BaseUtils.encode(paramsJson.getBytes()));
        OkGo.<String>get(baseUrl + userConfigPath).
                params(params).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getUserConfig--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--getUserConfig--data:" + data.getResult());
            // A response is an error only when it holds an "errid" field. Anything else, including
            // an empty object, counts as success.
            if (data.getJsonResult().has("errid")) {
                // A 401 with reason "Timeout" is retried only while a user is logged in. The IoT
                // info is refreshed first and then the whole request runs again. If the refresh
                // fails, the caller gets the code and message of the first failed response, not
                // the refresh error.
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            getUserConfig(clientId, keys, callback);
                        }
                    }, 1);
                } else {
                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                // Only the "iot" object of the response goes back to the caller, as a JSON string.
                callback.onSuccess(data.getJsonResult().optBaseJSONObject("iot").toString());
            }
        }));
    }


    /**
     * A null or empty map becomes an empty JSON object, so a request is still sent. Keys are
     * copied one by one, and a later equal key replaces an earlier one.
     */
    public void setUserConfig(String clientId, Map<String, Object> paramMap, ISetUserConfigCallback callback) {
        BaseJSONObject object = new BaseJSONObject();
        if (paramMap != null && paramMap.keySet().size() > 0) {
            for (String key : paramMap.keySet()) {
                object.put(key, paramMap.get(key));
            }
        }
        setUserConfig(clientId, object, callback);
    }

    /**
     * If the string is not valid JSON, the error is only printed and a null object is passed on to
     * the overload below.
     */
    public void setUserConfig(String clientId, String object, ISetUserConfigCallback callback) {
        BaseJSONObject obj = null;
        try {
            obj = new BaseJSONObject(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setUserConfig(clientId, obj, callback);
    }

    /**
     * 用来更新用户参数
     *
     * @param callback 更新回调
     */
    public void setUserConfig(String clientId, BaseJSONObject params, ISetUserConfigCallback callback) {
        // Like getUserConfig, this fails at once with -1 when the IoT info or access key is
        // missing.
        if (getFenrofenIotInfo() == null || TextUtils.isEmpty(getAccessKey())) {
            callback.onFailed(-1, "data is null");
            return;
        }
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("accessid", getAccessId());
        requestParams.put("expires", SdkUtils.getTimeOut());
        // The signature covers the path and the action, so it must name the same action, "sync",
        // that is sent as the "action" value.
        requestParams.put("signature", SdkUtils.getSignature(userConfigPath, "sync", getAccessKey()));
        requestParams.put("action", "sync");
        requestParams.put("clientid", clientId);
        requestParams.put("brand", FenrofenSmartSdk.partnerId);
        String paramsJson = SdkUtils.setUserParamsJson(params);
        Logger.i(TAG, "fenrofenIot--setUserConfig--paramsJson:" + paramsJson);
        requestParams.put("params", BaseUtils.encode(paramsJson.getBytes()));

        OkGo.<String>get(baseUrl + userConfigPath).
                params(requestParams).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--setUserConfig--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--setUserConfig--data:" + data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            setUserConfig(clientId, params, callback);
                        }
                    }, 1);
                } else {
                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                // Success carries no payload, because the server's reply body is not passed on.
                callback.onSuccess();
            }
        }));

    }


    /**
     * Sends straight to the device, never to the server.
     */
    public void setDeviceConfig(String sn, BaseJSONObject params, int channelId, IStringResultCallback callback) {
        setDeviceConfig(sn, params, false, channelId, callback);
    }

    /**
     * 设置设备参数
     *
     * @param sn       设备sn
     * @param params   设备参数
     * @param callback 设置回调
     */
    public void setDeviceConfig(String sn, BaseJSONObject params, boolean isServer, int channelId, IStringResultCallback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("accessid", getAccessId());
        requestParams.put("expires", SdkUtils.getTimeOut());
        requestParams.put("signature", SdkUtils.getSignature(deviceConfigPath, "set", getAccessKey()));
        requestParams.put("action", "set");
        // The serial number is sent in its formatted form. needWake looks up status by the same
        // formatted key.
        requestParams.put("deviceid", SdkUtils.formatSn(sn));
        // The "target" field is sent only for server writes. Leaving it out sends the request to
        // the device.
        if (isServer) {
            requestParams.put("target", "server");
        }
        String paramsJson = SdkUtils.setParamsJson(params, channelId);
        Logger.i(TAG, "fenrofenIot--setDeviceConfig--paramsJson:" + paramsJson);
        requestParams.put("params", BaseUtils.encode(paramsJson.getBytes()));
        OkGo.<String>get(baseUrl + deviceConfigPath).
                params(requestParams).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onError(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--setDeviceConfig--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--setDeviceConfig--data:" + data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onError(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            setDeviceConfig(sn, params, isServer, channelId, callback);
                        }
                    }, 1);
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                // The caller is told of success before the wake-up check runs, so the callback
                // never waits for a wake request.
                callback.onSuccess(data.getResult());
                // After a good write, a sleeping low-power camera that is the selected device gets
                // a wake request.
                dealWake(sn);
            }
        }));
    }

    /**
     * Picks the target from the parameter keys. An empty params object keeps isServer true, so it
     * goes to the server. The first key outside the device range stops the scan and sends the
     * whole batch to the server. A key that is not a number throws, and the exception leaves
     * isServer as the last key set it.
     */
    public void setDeviceConfig(String sn, BaseJSONObject params, IStringResultCallback callback) {
        // Only keys in 800..899 (except 825) are sent to the device; anything else goes to the server
        boolean isServer = true;
        try {
            Iterator keys = params.keys();
            while (keys.hasNext()) {
                int i = Integer.parseInt((String) keys.next());
                if (i >= 800 && i < 900 && i != 825) {
                    isServer = false;
                } else {
                    isServer = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CameraInfo selectedCameraInfo = FenrofenUser.getInstance().getCameraInfo();
        // An NVR or base always takes its parameters itself, whatever the keys are.
        if (FenrofenDeviceUtil.isNvrOrBase(selectedCameraInfo)) {
            isServer = false;
        }
        // Only an NVR or base channel sends its own channel ID. Every other device uses channel 0.
        if (FenrofenDeviceUtil.isNvrOrBaseChannel(selectedCameraInfo)) {
            setDeviceConfig(sn, params, isServer, selectedCameraInfo.getNvrChannelId(), callback);
        } else {
            setDeviceConfig(sn, params, isServer, 0, callback);
        }
    }

    /**
     * 查询设备全部参数
     */

    public void getDeviceAllConfig(String sn, boolean isServer, IGetDeviceParamsCallback callback) {
        // Reads all parameters on channel 0.
        getDeviceAllConfig(sn,isServer,0, callback);
    }

    public void getDeviceAllConfig(String sn, boolean isServer, int channelId, IGetDeviceParamsCallback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("accessid", getAccessId());
        requestParams.put("expires", SdkUtils.getTimeOut());
        requestParams.put("signature", SdkUtils.getSignature(deviceConfigPath, "get", getAccessKey()));
        requestParams.put("action", "get");
        requestParams.put("deviceid", SdkUtils.formatSn(sn));
        if (isServer) {
            requestParams.put("target", "server");
        }
        // An empty ID list asks for every parameter rather than none.
        String paramsJson = SdkUtils.getParamsJson(new ArrayList<>(), channelId);
        Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--paramsJson:" + paramsJson);
        requestParams.put("params", BaseUtils.encode(paramsJson.getBytes()));
        OkGo.<String>get(baseUrl + deviceConfigPath).
                params(requestParams).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--URL:", data.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--data:", data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            getDeviceAllConfig(sn, isServer, channelId, callback);
                        }
                    }, 1);
                } else {
                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                // The "iot" object is turned into the parameter model by JsonUtil.
                callback.onSuccess(JsonUtil.getDeviceParamsIot(data.getJsonResult().optBaseJSONObject("iot")));
            }
        }));
    }

    /**
     * Post 查询设备全部参数
     *
     * @param sn       设备sn
     * @param callback 参数获取回调
     */
    private void getDeviceAllConfigPost(String sn, boolean isServer, IGetDeviceParamsCallback callback) {
        HttpParams params = new HttpParams();
        params.put("code", 100001);
        params.put("action", "get");
        params.put("name", "iot");
        String paramsJson = SdkUtils.getParamsJson(new ArrayList<>());
        Logger.i(TAG, "fenrofenIot--getDeviceAllConfig--paramsJson:" + paramsJson);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SdkUtils.getAuthorization(paramsJson, getAccessId(), deviceConfigPath, "get", getAccessKey()));
        // The Date header is GMT text made at send time. It goes out together with the
        // Authorization value built just above.
        headers.put("Date", SdkUtils.getGmtTime());
        headers.put("Content-Type", "application/json");
        Logger.i(TAG, "fenrofenIot--getDeviceAllConfigPost--params:" + params.toString());
        Logger.i(TAG, "fenrofenIot--getDeviceAllConfigPost--Headers:" + headers.toString());
        String query = "?action=get&deviceid=" + SdkUtils.formatSn(sn);
        OkGo.<String>post(baseUrl + deviceConfigPath + query).
                params(params).
                headers(headers).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceAllConfigPost--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceAllConfigPost--data:" + data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            // The retry goes through the static wrapper, which calls this same
                            // method again.
                            requestDeviceAllConfigPost(FenrofenIotManager.this, sn, isServer, callback);
                        }
                    }, 1);
                } else {
                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                callback.onSuccess(JsonUtil.getDeviceParamsIot(data.getJsonResult().optBaseJSONObject("iot")));
            }
        }));
    }

    /**
     * 获取指定参数
     *
     * @param sn       设备sn
     * @param callback 参数获取回调
     */
    public void getDeviceConfig(String sn, List<String> paramsId, boolean isServer, IStringResultCallback callback) {
        getDeviceConfig(sn, paramsId, isServer, 0, callback);
    }

    public void getDeviceConfig(String sn, List<String> paramsId, boolean isServer, int channelId, IStringResultCallback callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("accessid", getAccessId());
        requestParams.put("expires", SdkUtils.getTimeOut());
        requestParams.put("signature", SdkUtils.getSignature(deviceConfigPath, "get", getAccessKey()));
        requestParams.put("action", "get");
        requestParams.put("deviceid", SdkUtils.formatSn(sn));
        if (isServer) {
            requestParams.put("target", "server");
        }
        // The chosen IDs and the channel are packed into the parameter JSON. An empty list reads
        // every parameter, as getDeviceAllConfig does.
        String paramsJson = SdkUtils.getParamsJson(paramsId, channelId);
        Logger.i(TAG, "fenrofenIot--getDeviceConfig--paramsJson:" + paramsJson);
        requestParams.put("params", BaseUtils.encode(paramsJson.getBytes()));
        OkGo.<String>get(baseUrl + deviceConfigPath).
                params(requestParams).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onError(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceConfig--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceConfig--data:" + data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onError(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            getDeviceConfig(sn, paramsId, isServer, channelId, callback);
                        }
                    }, 1);
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                // The caller gets the raw "iot" object as a string and parses it as needed.
                callback.onSuccess(data.getJsonResult().optBaseJSONObject("iot").toString());
            }
        }));
    }

    /**
     * 获取设备状态
     *
     * @param sn       设备sn
     * @param callback 设备状态回调
     */
    public void getDeviceStatusGet(String sn, IGetDeviceStatusCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accessid", getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(deviceStatusPath, "query", getAccessKey()));
        params.put("action", "query");
        params.put("deviceid", SdkUtils.formatSn(sn));
        OkGo.<String>get(baseUrl + deviceStatusPath).
                params(params).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceStatusGet--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceStatusGet--data:" + data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            getDeviceStatusGet(sn, callback);
                        }
                    }, 1);
                } else {
                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                // getString throws when "status" is missing, unlike the opt* lookups used
                // elsewhere.
                callback.onSuccess(FenrofenIotController.parseDeviceStatus(data.getJsonResult().getString("status")));
            }
        }));
    }


    /**
     * Post 获取设备状态
     *
     * @param sn       设备sn
     * @param callback 设备状态回调
     */
    private void getDeviceStatusPost(String sn, IGetDeviceStatusCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "query");
        params.put("deviceid", SdkUtils.formatSn(sn));
        Map<String, String> headers = new HashMap<>();
        // The text that is signed is the HashMap's toString, so its shape depends on the map's
        // iteration order at run time.
        headers.put("Authorization", SdkUtils.getAuthorization(params.toString(), getAccessId(), deviceStatusPath, "query", getAccessKey()));
        headers.put("Date", SdkUtils.getGmtTime());
        headers.put("Content-Type", "application/json");
        Logger.i(TAG, "getDeviceStatusPost:" + params.toString());
        OkGo.<String>post(baseUrl + deviceStatusPath).
                params(params).
                headers(headers).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceStatusPost--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceStatusPost--data:" + data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            requestDeviceStatusPost(FenrofenIotManager.this, sn, callback);
                        }
                    }, 1);
                } else {
                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                callback.onSuccess(FenrofenIotController.parseDeviceStatus(data.getJsonResult().getString("status")));
            }
        }));
    }

    /**
     * Static entry points into the private POST variants. The refresh callbacks use them to repeat
     * a POST request.
     */
    public static void requestDeviceAllConfigPost(FenrofenIotManager manager, String sn, boolean isServer, IGetDeviceParamsCallback callback) {
        manager.getDeviceAllConfigPost(sn, isServer, callback);
    }

    public static void requestDeviceStatusPost(FenrofenIotManager manager, String sn, IGetDeviceStatusCallback callback) {
        manager.getDeviceStatusPost(sn, callback);
    }

    /**
     * 唤醒设备
     */
    public void wakeDevice(String sn) {
        Map<String, String> params = new HashMap<>();
        params.put("accessid", getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(deviceWakePath, "set", getAccessKey()));
        params.put("action", "set");
        params.put("deviceid", SdkUtils.formatSn(sn));
        // The session ID is the formatted serial plus the current time in milliseconds, cut to 30
        // characters. For example, a 20-character serial plus a 13-digit time is 33 characters, so
        // the last 3 digits of the time are dropped.
        String sid = SdkUtils.formatSn(sn) + System.currentTimeMillis();
        if (sid.length() > 30) {
            sid = sid.substring(0, 30);
        }
        params.put("sid", sid);
        OkGo.<String>get(baseUrl + deviceWakePath).
                params(params).execute(new StringCallback((data, id) -> {
            // Wake-up is fire-and-forget. Empty replies and errors other than the 401 timeout are
            // ignored without notice.
            if (dataIsNull(data)) {
                return;
            }
            Logger.i(TAG, "fenrofenIot--wakeDevice--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--wakeDevice--data:" + data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {

                        }

                        @Override
                        public void onSuccess() {
                            wakeDevice(sn);
                        }
                    }, 1);
                }
            }
        }));
    }

    /**
     * 处理唤醒设备
     *
     * @param sn 设备sn
     */
    private void dealWake(String sn) {
        if (needWake(sn)) {
            wakeDevice(sn);
        }
    }

    /**
     * 判断是否需要唤醒设备
     */
    public boolean needWake(String sn) {
        CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
        if (cameraInfo != null && sn.equals(cameraInfo.getSnNum()) && FenrofenDeviceUtil.isLowPowerDevice(cameraInfo)) {
            String formatSn = SdkUtils.formatSn(sn);
            Map<String, Integer> maps = FenrofenIotController.getInstance().queryDeviceStatus();
            Logger.i(TAG, "fenrofenIot--dealWake--status:" + maps.get(formatSn));
            if (maps.containsKey(formatSn)) {
                if (maps.get(formatSn) != null && maps.get(formatSn) != 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Treats a missing response, an empty body or a body that is not JSON as one failure, so later
     * code can read getJsonResult safely.
     */
    private boolean dataIsNull(ResponseData data) {
        if (data == null) return true;
        if (TextUtils.isEmpty(data.getResult())) return true;
        if (data.getJsonResult() == null) return true;
        return false;
    }

    /**
     * Both credentials come from static SDK fields on every call and are not cached here.
     */
    public String getAccessId() {
        return FenrofenSmartSdk.fenrofenPlatAccessId;
    }

    public String getAccessKey() {
        return FenrofenSmartSdk.fenrofenPlatAccessKey;
    }

    public void getDeviceHistory(BaseJSONObject params, IBaseModelCallback<BatteryManagerInfoBean> callback) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("name", "dps");
        mapParams.put("dps", params.toString());
        // This one string is used as the signed payload, as the source of the Content-MD5 hash and
        // as the request body. All three must stay the same string, or the server's checks will
        // not match.
        String paramsJson = SdkUtils.setParamsJsonDp(params);
        Logger.i(TAG, "fenrofenIot--getDeviceHistory--paramsJson:" + paramsJson);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SdkUtils.getPostAuthorization(paramsJson, getAccessId(), deviceHistoryPath, "query", getAccessKey()));
        headers.put("Date", SdkUtils.getGmtTime());
        headers.put("Content-Type", "application/json");
        headers.put("Content-MD5", Md5.getInstance().encrypt(paramsJson));

        // The action rides in the query string, while the parameters go up as a JSON body.
        OkGo.<String>post(baseUrl + deviceHistoryPath + "?action=query").
                headers(headers).
                upJson(paramsJson).execute(new StringCallback((data, id) -> {
            if (dataIsNull(data)) {
                callback.onFailed(0, "Return data exception");
                return;
            }
            Logger.i(TAG, "fenrofenIot--getDeviceHistory--URL:" + data.getUrl());
            Logger.i(TAG, "fenrofenIot--getDeviceHistory--data:" + data.getResult());
            if (data.getJsonResult().has("errid")) {
                if (FenrofenUser.getInstance().getUserInfo() != null
                        && data.getJsonResult().optInt("errid") == 401
                        && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                    FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                        @Override
                        public void onError(int errid, String errmsg) {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }

                        @Override
                        public void onSuccess() {
                            getDeviceHistory(params, callback);
                        }
                    }, 1);
                } else {
                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                }
            } else {
                // Success also needs "name" to be "dps". Any other name is reported as a failure
                // with the response's own code.
                if (data.getJsonResult().optString("name").equals("dps")) {
                    callback.onSuccess(GsonUtil.fromJson(data.getJsonResult().optBaseJSONObject("dps").toString(), BatteryManagerInfoBean.class));
                } else {
                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                }

            }
        }));
    }

    /**
     * 查询客户端状态
     */
    public void getCustomerStatus(String clientId, String brand, IBaseModelCallback<CustomerStatusBean> callback) {
        // Client status query. The brand is passed in by the caller instead of taken from the SDK
        // partner ID.
        HttpParams params = new HttpParams();
        params.put("action", "query");
        params.put("clientid", clientId);
        params.put("brand", brand);
        params.put("accessid", getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_STATUS_MSG, "query", getAccessKey()));
        OkGo.<String>get(baseUrl + CUSTOMER_STATUS_MSG)
                .params(params)
                .execute(new StringCallback((data, id) -> {
                    if (dataIsNull(data)) {
                        callback.onFailed(0, "Return data exception");
                        return;
                    }
                    Logger.i(TAG, "fenrofenIot--getCustomerStatus--URL:" + data.getUrl());
                    Logger.i(TAG, "fenrofenIot--getCustomerStatus--data:" + data.getResult());
                    if (data.getJsonResult().has("errid")) {
                        if (FenrofenUser.getInstance().getUserInfo() != null
                                && data.getJsonResult().optInt("errid") == 401
                                && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                            FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                                @Override
                                public void onError(int errid, String errmsg) {
                                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                                }

                                @Override
                                public void onSuccess() {
                                    getCustomerStatus(clientId, brand, callback);
                                }
                            }, 1);
                        } else {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }
                    } else {
                        // The whole response object is mapped onto the status bean.
                        callback.onSuccess(GsonUtil.fromJson(data.getJsonResult().toString(), CustomerStatusBean.class));
                    }
                }));
    }

    /**
     * 发布消息
     */
    public void sendMsgToCustomer(String clientId, String brand, CustomerPubMsg customerPubMsg, IBaseModelCallback<String> callback) {
        // Requires at least one entry in params and a non-null content in the first entry. That
        // content is encoded in place on the caller's object before the message is serialized.
        HttpParams params = new HttpParams();
        String content = customerPubMsg.params.get(0).content;
        customerPubMsg.params.get(0).content = BaseUtils.encode(content.getBytes());
        params.put("action", "pub");
        params.put("clientid", clientId);
        params.put("brand", brand);
        // The message is serialized with GsonUtil's true option, and the whole JSON is encoded
        // again as the "params" value.
        params.put("params", BaseUtils.encode(GsonUtil.toJson(customerPubMsg, true).getBytes()));
        params.put("accessid", getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_SEND_MSG, "pub", getAccessKey()));
        OkGo.<String>get(baseUrl + CUSTOMER_SEND_MSG)
                .params(params)
                .execute(new StringCallback((data, id) -> {
                    if (dataIsNull(data)) {
                        callback.onFailed(0, "Return data exception");
                        return;
                    }
                    Logger.i(TAG, "fenrofenIot--sendMsgToCustomer--URL:" + data.getUrl());
                    Logger.i(TAG, "fenrofenIot--sendMsgToCustomer--data:" + data.getResult());
                    if (data.getJsonResult().has("errid")) {
                        if (FenrofenUser.getInstance().getUserInfo() != null
                                && data.getJsonResult().optInt("errid") == 401
                                && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                            FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                                @Override
                                public void onError(int errid, String errmsg) {
                                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                                }

                                @Override
                                public void onSuccess() {
                                    customerPubMsg.params.get(0).content = content;
                                    sendMsgToCustomer(clientId, brand, customerPubMsg, callback);
                                }
                            }, 1);
                        } else {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }
                    } else {
                        // Success returns an empty string, not the server's reply.
                        callback.onSuccess("");
                    }
                }));
    }

    /**
     * 按消息详情拉取消息
     */
    public void pullMsgByIds(String clientId, String brand, CustomerPullMsgDetail pullMsgDetail, IBaseModelCallback<CustomerPullMsgDetailResponse> callback) {
        HttpParams params = new HttpParams();
        params.put("action", "pull");
        params.put("clientid", clientId);
        params.put("brand", brand);
        params.put("params", BaseUtils.encode(GsonUtil.toJson(pullMsgDetail).getBytes()));
        params.put("accessid", getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_PULL_MSG, "pull", getAccessKey()));
        OkGo.<String>get(baseUrl + CUSTOMER_PULL_MSG)
                .params(params)
                .execute(new StringCallback((data, id) -> {
                    if (dataIsNull(data)) {
                        callback.onFailed(0, "Return data exception");
                        return;
                    }
                    Logger.i(TAG, "fenrofenIot--pullMsgByIds--URL:" + data.getUrl());
                    Logger.i(TAG, "fenrofenIot--pullMsgByIds--data:" + data.getResult());
                    if (data.getJsonResult().has("errid")) {
                        if (FenrofenUser.getInstance().getUserInfo() != null
                                && data.getJsonResult().optInt("errid") == 401
                                && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                            FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                                @Override
                                public void onError(int errid, String errmsg) {
                                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                                }

                                @Override
                                public void onSuccess() {
                                    pullMsgByIds(clientId, brand, pullMsgDetail, callback);
                                }
                            }, 1);
                        } else {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }
                    } else {
                        CustomerPullMsgDetailResponse msgResponse = GsonUtil.fromJson(data.getJsonResult().toString(), CustomerPullMsgDetailResponse.class);
                        for (CustomerPullResponse response : msgResponse.params) {
                            if (response.content != null && !response.content.isEmpty()) {
                                byte[] c = BaseUtils.decode(response.content);
                                // If decoding gives no bytes, the content is left as received
                                // instead of being cleared.
                                if (c != null && c.length > 0) {
                                    response.content = new String(c, Charset.forName("UTF-8"));
                                }
                            }
                        }
                        callback.onSuccess(msgResponse);
                    }
                }));
    }

    /**
     * 用户主动拉消息
     */
    public void pullMsg(String clientId, String brand, CustomerPullMsg pullMsg, IBaseModelCallback<CustomerPullMsgResponse> callback) {
        HttpParams params = new HttpParams();
        params.put("action", "pull");
        params.put("clientid", clientId);
        params.put("brand", brand);
        params.put("params", BaseUtils.encode(GsonUtil.toJson(pullMsg).getBytes()));
        params.put("accessid", getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_PULL_MSG, "pull", getAccessKey()));
        OkGo.<String>get(baseUrl + CUSTOMER_PULL_MSG)
                .params(params)
                .execute(new StringCallback((data, id) -> {
                    if (dataIsNull(data)) {
                        callback.onFailed(0, "Return data exception");
                        return;
                    }
                    Logger.i(TAG, "fenrofenIot--pullMsg--URL:" + data.getUrl());
                    Logger.i(TAG, "fenrofenIot--pullMsg--data:" + data.getResult());
                    if (data.getJsonResult().has("errid")) {
                        if (FenrofenUser.getInstance().getUserInfo() != null
                                && data.getJsonResult().optInt("errid") == 401
                                && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                            FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                                @Override
                                public void onError(int errid, String errmsg) {
                                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                                }

                                @Override
                                public void onSuccess() {
                                    pullMsg(clientId, brand, pullMsg, callback);
                                }
                            }, 1);
                        } else {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }
                    } else {
                        CustomerPullMsgResponse msgResponse = GsonUtil.fromJson(data.getJsonResult().toString(), CustomerPullMsgResponse.class);
                        for (CustomerPullResponse response : msgResponse.params.data) {
                            if (response.content != null && !response.content.isEmpty()) {
                                byte[] c = BaseUtils.decode(response.content);
                                if (c != null && c.length > 0) {
                                    response.content = new String(c, Charset.forName("UTF-8"));
                                }
                            }
                        }
                        callback.onSuccess(msgResponse);
                    }
                }));
    }

    /**
     * 发确认给主服务器
     */
    public void sendAck(String clientId, String brand, CustomerAckMsg customerAckMsg, IBaseModelCallback<String> callback) {
        HttpParams params = new HttpParams();
        params.put("action", "ack");
        params.put("clientid", clientId);
        params.put("brand", brand);
        params.put("params", BaseUtils.encode(GsonUtil.toJson(customerAckMsg).getBytes()));
        params.put("accessid", getAccessId());
        params.put("expires", SdkUtils.getTimeOut());
        params.put("signature", SdkUtils.getSignature(CUSTOMER_ACK_CONFIRM, "ack", getAccessKey()));
        OkGo.<String>get(baseUrl + CUSTOMER_ACK_CONFIRM)
                .params(params)
                .execute(new StringCallback((data, id) -> {
                    if (dataIsNull(data)) {
                        callback.onFailed(0, "Return data exception");
                        return;
                    }
                    Logger.i(TAG, "fenrofenIot--sendAck--URL:" + data.getUrl());
                    Logger.i(TAG, "fenrofenIot--sendAck--data:" + data.getResult());
                    if (data.getJsonResult().has("errid")) {
                        if (FenrofenUser.getInstance().getUserInfo() != null
                                && data.getJsonResult().optInt("errid") == 401
                                && data.getJsonResult().optString("reason", "").equals("Timeout")) {
                            FenrofenUser.getInstance().getIotInfoV2(new IResultCallback() {
                                @Override
                                public void onError(int errid, String errmsg) {
                                    callback.onFailed(data.getResultCode(), data.getErrorMessage());
                                }

                                @Override
                                public void onSuccess() {
                                    sendAck(clientId, brand, customerAckMsg, callback);
                                }
                            }, 1);
                        } else {
                            callback.onFailed(data.getResultCode(), data.getErrorMessage());
                        }
                    } else {
                        callback.onSuccess("");
                    }
                }));
    }

}

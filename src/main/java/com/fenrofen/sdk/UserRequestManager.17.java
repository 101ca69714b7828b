package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FamilyMemberToAdd;
import com.fenrofen.sdk.bean.FenrofenFamilyToJoin;
import com.fenrofen.sdk.bean.NewDeviceBindingInfo;
import com.fenrofen.sdk.bean.WifiBean;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.fenrofen.sdk.zxing.CodeUtils;
import java.util.List;

public class UserRequestManager {

    public static String apiUrl;
    private String TAG = "UserRequestManager";

    /**
     * Adapts shadow task results, which carry only a message, to the callers' own callback types.
     */
    public interface ShadowTaskResultCallback {
        void onSuccess(String message);

        void onError(String message);
    }

    /**
     * 新第三方登录
     */
    public void login3Redirect(String countryCode, String phoneCode, String account, int type, ILoginCallback callback, Object tag) {
        // The redirect call signs its parameters with getSignatureParams2, unlike the other
        // requests here, and uses the static apiUrl rather than the API server.
        RequestParams params = new RequestParams(6);
        params.put("sourceApp", String.valueOf(type));
        params.put("countryCode", countryCode);
        // The app key is sent as a string taken from the SDK's static field.
        params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        String path = "/v2/third/sdk/redirect";
        Logger.i("tag", "--->login3-redirect: " + (apiUrl + path));
        OkGo.<String>get(apiUrl + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams2())
                .tag(tag)
                .execute(new StringCallback(((data, errorCode) ->
                        onLogin3Redirect(callback, account, phoneCode, type, tag, data, errorCode))));
    }

    /**
     * 搜索好友准备发起家庭成员邀请
     */
    public void searchContactForAddHomeMember(Object tag, String account, String familyId,
            IBaseModelCallback<FamilyMemberToAdd> callback) {
        // The family ID is sent as homeID, so the same search path tells this request apart from
        // the join-home search, which has no homeID.
        RequestParams params = new RequestParams(5);
        params.put("memberAccount", account);
        params.put("homeID", familyId);
        String path = "/v1/app/home/member/user/search";
        Logger.i("tag", "--->searchContactForAddHomeMember--start:" + FenrofenSmartSdk.apiServer + path + "; account-" + account + "; FamilyId-" + familyId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) ->
                        onSearchContactForAddHomeMember(tag, callback, data, errorCode)));
    }

    public void setFlightSoundLightAlarmEnable(int iotType, String thingName, String snNum, final int enable, Object tag, IStringResultCallback a) {
        // Key 182 holds the enable flag; all three transport branches write this same key.
        int type = 182;
        // iotType 2 writes the desired state of the device shadow, 3 goes through the IoT manager,
        // and any other value posts to the HTTP model endpoint with iotType=4.
        if (iotType == 2) {
            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put(type + "", enable);
            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("desired", desiredObject);
            BaseJSONObject paramObject = new BaseJSONObject();
            paramObject.put("state", stateObject);
            // Shadow errors carry no code, so -1 is passed to the caller's error callback.
            new UpdateShadowTask(thingName, paramObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String message) {
                    a.onSuccess(message);
                }

                @Override
                public void onError(String message) {
                    a.onError(-1, message);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put(type + "", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, a);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject object = new BaseJSONObject();
            object.put(type + "", enable);
            // The whole config object goes as one form field with an empty name, as a JSON string
            // such as {"182":1}.
            params.put("", object.toString());
            Logger.i(TAG, "--->setFlightSoundLightAlarmEnable--IOT: snNum: " + snNum + "; enable: " + enable);
            // The serial number and country code go in the query string, while the headers are
            // signed over an empty parameter map with the user token.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, errorCode) -> onSetFlightSoundLightAlarmEnable(a, data, errorCode)));
        }
    }

    /**
     * 设置设备配置项 869
     */
    public void setDeviceConfigKey869(String snNum, String value, IStringResultCallback a) {
        // The value is sent as a string under key 869, straight through the IoT manager whatever
        // the device type.
        BaseJSONObject params = new BaseJSONObject();
        params.put("869", value);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, a);
    }

    /**
     * Fetches the warning event list of one device for the given month; the result goes to
     * onGetAlertListRed.
     */
    public void getAlertListRed(String deviceId, String month, IBaseModelCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("month", month);
        String path = "/v3/app/event/list/warn";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetAlertListRed(callback, data, errorCode)));
    }

    /**
     * 获取广告配置
     */
    public void getCustomerAdvertChat(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        String path = "/fenrofen/app/customer/advert/chat";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetCustomerAdvertChat(callback, data, errorCode)));
    }

    public void getNewDeviceBindingInfo(Object tag, String deviceId, IBaseModelCallback<NewDeviceBindingInfo> callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        String path = "/v1/app/bind/device/info/get";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetNewDeviceBindingInfo(callback, data, errorCode)));
    }

    public void loginOld(String partner, String phone, String account, String psd, ILoginCallback callback, Object tag) {
        String serverUrl = FenrofenSmartSdk.getInstance().getServerUrl(partner, account);
        // With no stored server for this country and account, the redirect request finds the
        // server first; otherwise the stored URL becomes the API server and login goes straight
        // ahead.
        if (serverUrl == null || serverUrl.isEmpty()) {
            String url = "/ppstrongs/redirect";
            RequestParams params = new RequestParams();
            long servertime = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(servertime));
            //签名
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                // For init type 1 the signature is the MD5 of method, path, timestamp and a fixed
                // host joined by "|", sent with partnerId and the same "t" value, so the timestamp
                // in the string and in the params must stay identical.
                String sgin = String.format("%s|%s|%s|%s", "GET", url, String.valueOf(servertime), "api.vendor.example");
                sgin = Md5.getInstance().md5_32(sgin);
                params.put("partnerId", FenrofenSmartSdk.partnerId);
                params.put("sign", sgin);
            } else {
                params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                // For other init types the string signed is built from the SDK redirect path, app
                // key, timestamp and nonce, and the nonce put in the params below must be the same
                // value used here.
                String sgin = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(servertime), nonce);
                try {
                    // The HMAC-SHA1 result is raw bytes, so it is encoded before it goes into a
                    // query parameter.
                    byte[] signData = HmacshaUtil.HmacSHA1Encrypt(sgin, FenrofenSmartSdk.mAppSecret);
                    sgin = BaseUtils.encode(signData);
                } catch (Exception e) {
                    Logger.e(this.getClass().getName(), e.getMessage());
                    // If signing throws, the request still goes out with an empty sign.
                    sgin = "";
                }
                // The path changes only after the signature is built, and it must match the API
                // path inside the signed string.
                url = "/ppstrongs/app/sdk/redirect";
                params.put("sign", sgin);
            }
            params.put("userAccount", String.valueOf(account));
            params.put("nonce", nonce);
            params.put("countryCode", partner);
            params.put("phoneCode", phone);
            // This sets the base URL used just below, so it must run before apiUrl is read.
            selectApiServer(partner);

            OkGo.<String>get(apiUrl + url)
                    .headers(SdkUtils.getOKHttpHeader(url))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, errorCode) -> onLoginOld(account, phone, psd, callback, tag, data, errorCode)));
        } else {
            // Setting the shared API server here affects every later request that reads
            // FenrofenSmartSdk.apiServer.
            FenrofenSmartSdk.apiServer = serverUrl;
            postLoginOld(partner, phone, account, psd, callback, tag);
        }
    }

    /**
     * 搜索好友准备入住家庭
     */
    public void searchContactForJoinHome(Object tag, String account, IBaseModelCallback<FenrofenFamilyToJoin> callback) {
        RequestParams params = new RequestParams(5);
        params.put("memberAccount", account);
        // This shares the member search path with the add-member search and differs only in
        // leaving out homeID.
        String path = "/v1/app/home/member/user/search";
        Logger.i("tag", "--->searchContactForJoinHome--start:" + FenrofenSmartSdk.apiServer + path + "; account-" + account);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) ->
                        onSearchContactForJoinHome(tag, callback, data, errorCode)));
    }

    /**
     * 设置告警声效
     */
    public void setFlightSoundLightAlarmType(int iotType, String thingName, String snNum, final int type, Object tag, IStringResultCallback a) {
        // Key 183 holds the alarm sound type; iotType selects shadow, IoT manager or HTTP as in
        // the enable setter.
        int key = 183;
        if (iotType == 2) {
            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put(key + "", type);
            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("desired", desiredObject);
            BaseJSONObject paramObject = new BaseJSONObject();
            paramObject.put("state", stateObject);
            // Shadow errors carry no code, so -1 is passed to the caller's error callback.
            new UpdateShadowTask(thingName, paramObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String message) {
                    a.onSuccess(message);
                }

                @Override
                public void onError(String message) {
                    a.onError(-1, message);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put(key + "", type);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, a);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject object = new BaseJSONObject();
            object.put(key + "", type);
            // The config object goes as one unnamed form field, for example {"183":2}.
            params.put("", object.toString());
            Logger.i(TAG, "--->setFlightSoundLightAlarmType--IOT: snNum: " + snNum + "; alarmType: " + type);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, errorCode) -> onSetFlightSoundLightAlarmType(a, data, errorCode)));
        }
    }

    /**
     * 将设备配置项 847 设为 1，未传回调时使用空回调
     */
    public void setDeviceFlag847(String snNum, IStringResultCallback a) {
        BaseJSONObject value = new BaseJSONObject();
        // The flag is always written as 1; there is no way to clear it through this method.
        value.put("847", 1);
        // A no-op callback stands in for a null one so the config call always has a callback to
        // report to.
        if (a == null) {
            a = new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            };
        }
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, value, a);
    }

    /**
     * 云台配置
     */
    public void setPtzConfig(CameraInfo cameraInfo, int iotType, String thingName, String snNum, Object tag, IStringResultCallback a) {
        int type = 808;
        // PTZ2 devices use key 842 instead of 808; every branch below writes under whichever key
        // is chosen here.
        if (FenrofenDeviceUtil.isPtz2(cameraInfo)) {
            type = 842;
        }
        // iotType 2 writes the desired state of the device shadow, 3 goes through the IoT manager,
        // and any other value posts to the HTTP model endpoint with iotType=4.
        if (iotType == 2) {
            BaseJSONObject desiredObject = new BaseJSONObject();
            BaseJSONObject ptzObject = new BaseJSONObject();
            // The shadow value is a JSON string holding only the current time in milliseconds.
            ptzObject.put("t", System.currentTimeMillis());
            desiredObject.put(type + "", ptzObject.toString());
            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("desired", desiredObject);
            BaseJSONObject paramObject = new BaseJSONObject();
            paramObject.put("state", stateObject);
            new UpdateShadowTask(thingName, paramObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String message) {
                    a.onSuccess(message);
                }

                @Override
                public void onError(String message) {
                    a.onError(-1, message);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            // For iotType 3 the value is an empty JSON object as a string, sent through the
            // camera-aware config call rather than the plain IoT manager.
            params.put(type + "", new BaseJSONObject().toString());
            setCameraDeviceConfig(cameraInfo, snNum, params, a);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject array = new BaseJSONObject();
            array.put(type + "", array.toString());
            params.put("", array.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, errorCode) -> onStopPTZ(a, data, errorCode)));
        }
    }

    /**
     * 生成 NVR 配网二维码
     */
    public void createNvrKeyQRCode(String ssid, String password, String key, ICreateQRCodeCallback callback) {
        // The QR payload lists ssid, password, the fixed type "nvr" and the key as quoted fields;
        // a quote inside a value is not escaped.
        String content = String.format("s:\"%s\",p:\"%s\",t:\"%s\",k:\"%s\"", ssid, password, "nvr", key);
        Logger.i(TAG, "--->createNvrKeyQRCode");
        // The image is 284 by 284 pixels and is passed to the callback at once, on the calling
        // thread.
        callback.onSuccess(CodeUtils.createImage(content, 284, 284, null));
    }

    public void getAlertMsg(long deviceId, int channel, String day, IDeviceAlarmMessagesCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", String.valueOf(deviceId));
        // A channel of 0 or less leaves the parameter out, so the request covers the device
        // without a channel.
        if (channel > 0) {
            params.put("channel", String.valueOf(channel));
        }
        params.put("day", day);
        Logger.i("tag", "--->getAlertMsg--deviceID:" + deviceId + "; channel: " + channel + "; day: " + day);
        String path = "/v1/app/msg/alert/list";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetAlertMsg(deviceId, callback, data, errorCode)));
    }

    public void getCustomerAdvertNoInterest(String msgId, String workOrderNo, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        // This reads the current user's ID, so a user must be logged in before it is called.
        params.put("userID", String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        params.put("msgId", msgId);
        params.put("workOrderNo", workOrderNo);
        String path = "/fenrofen/app/customer/message/feedback";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetCustomerAdvertNoInterest(callback, data, errorCode)));
    }

    public void getNewSearchHas(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        String path = "/v1/app/new/explore/has";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetNewSearchHas(callback, data, errorCode)));
    }

    /**
     * This posts an empty parameter map without signing, unlike the other requests here.
     */
    public void loginTuYa(Object tag, IStringResultCallback callback) {
        String path = "/ppstrongs/tyLogin.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path)
                .params(new RequestParams().getParams())
                .headers(SdkUtils.getOKHttpHeader(path))
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onLoginTuYa(callback, data, errorCode)));
    }

    /**
     * 设置设备配置项 854，仅对 iotType 为 3 的设备生效
     */
    public void setDeviceConfigKey854(int iotType, String thingName, String snNum, int value, Object tag, IStringResultCallback callback) {
        // For any iotType other than 3 nothing is sent and the callback is never called.
        if (iotType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("854", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        }
    }

    /**
     * Key 228 holds the linked siren flag; iotType 2 uses the shadow, 3 the IoT manager, and
     * others the HTTP model endpoint.
     */
    public void setFlightLinkSirenEnable(int iotType, String thingName, String snNum, final int enable, Object tag, IStringResultCallback a) {
        if (iotType == 2) {
            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put("228", enable);
            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("desired", desiredObject);
            BaseJSONObject paramObject = new BaseJSONObject();
            paramObject.put("state", stateObject);
            // Shadow errors carry no code, so -1 is passed to the caller's error callback.
            new UpdateShadowTask(thingName, paramObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String message) {
                    a.onSuccess(message);
                }

                @Override
                public void onError(String message) {
                    a.onError(-1, message);
                }
            }).execute(new Void[0]);
        } else if (iotType == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("228", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, a);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject object = new BaseJSONObject();
            object.put("228", enable);
            params.put("", object.toString());
            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + snNum + "; enable: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, errorCode) -> onSetFrameRate(a, data, errorCode)));
        }
    }

    public void setPushSound(int soundFlag, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("soundFlag", String.valueOf(soundFlag));
        String path = "/v1/app/sound/flag/update";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onSetPushSound(callback, data, errorCode)));
    }

    /**
     * 通过配置项 246 下发当前 WiFi 及候选 WiFi 列表
     */
    public void setDeviceWifiConfig(String snNum, WifiBean currentWifi, List<WifiBean> wifiList, ISetDeviceParamsCallback a) {
        // The value under key 246 is a JSON string of the form {"w":{"s":ssid,"p":pwd},"c":[...]}.
        BaseJSONObject params = new BaseJSONObject();
        BaseJSONObject wifiConfig = new BaseJSONObject();
        BaseJSONObject currentObject = new BaseJSONObject();
        BaseJSONArray candidates = new BaseJSONArray();
        // With no current WiFi, "w" is sent as an empty object rather than left out.
        if (currentWifi != null) {
            currentObject.put("s", currentWifi.getSsid());
            currentObject.put("p", currentWifi.getPwd());
        }
        // A null or empty list gives an empty "c" array, and null entries in the list are skipped.
        if (wifiList != null && wifiList.size() > 0) {
            for (WifiBean wifi : wifiList) {
                if (wifi != null) {
                    BaseJSONObject wifiObject = new BaseJSONObject();
                    wifiObject.put("s", wifi.getSsid());
                    wifiObject.put("p", wifi.getPwd());
                    candidates.put(wifiObject);
                }
            }
        }
        wifiConfig.put("w", currentObject);
        wifiConfig.put("c", candidates);
        params.put("246", wifiConfig.toString());
        // The IoT callback is adapted to the caller's interface; the result string on success is
        // dropped.
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                a.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                a.onSuccess();
            }
        });
    }

    public void createNvrTokenQRCode(String token, ICreateQRCodeCallback callback) {
        Logger.i(TAG, "--->createNvrTokenQRCode");
        // The token is decoded before it is drawn, and the QR image is 284 by 284 pixels.
        callback.onSuccess(CodeUtils.createImage(BaseUtils.getDecodeString(token), 284, 284, null));
    }

    /**
     * Fetches the event videos of one device at the given event time; the device ID is also handed
     * on to the result handler.
     */
    public void getAlertMsgByEventTime(Object tag, String deviceId, String eventTime, IDeviceAlarmMessagesCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("eventTime", eventTime);
        String path = "/v1/app/event/video/list";
        OkGo.<String>get(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetAlertMsgByEventTime(deviceId, callback, data, errorCode)));
    }

    /**
     * The first argument is not sent; only advertId goes into the request.
     */
    public void getCustomerAdvertTransfer(String reserved, String advertId, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("advertId", advertId);
        String path = "/fenrofen/app/customer/advert/transfer";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetCustomerAdvertTransfer(callback, data, errorCode)));
    }

    public void getNewSearchMark(String exploreId, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("exploreID", exploreId);
        String path = "/v1/app/explore/mark";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> onGetNewSearchMark(callback, data, errorCode)));
    }
}

package com.fenrofen.sdk;
import android.text.TextUtils;
import android.util.Log;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallbackNew;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.fenrofen.sdk.zxing.CodeUtils;
import com.dormelin.utils.FenrofenQRUtil;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    public static String apiUrl;

    public void setH265Enable(int listType, String iotTopic, String snNum, int status, Object tag, IStringResultCallback callback) {
        if (listType == 2) {
            BaseJSONObject shadowJO = new BaseJSONObject();
            shadowJO.put("124", status);

            BaseJSONObject contentJO = new BaseJSONObject();
            contentJO.put("desired", shadowJO);
            final BaseJSONObject confirmContentJO = new BaseJSONObject();
            confirmContentJO.put("state", contentJO);

            new UpdateShadowTask(iotTopic, confirmContentJO, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            }).execute();
        } else if (listType == 3) {
            BaseJSONObject paramJo = new BaseJSONObject();
            paramJo.put("124", status);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, paramJo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject paramJo = new BaseJSONObject();
            paramJo.put("124", status);
            params.put("", paramJo.toString());
            Logger.i("tag", "--->setH265Enable: " + paramJo.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSetH265EnableResult(callback, data, code)));
        }
    }

    public void setDeviceOption(String snNum, int option, IStringResultCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        json.put("238", option);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, json, callback);
    }


    public void setSoundConfig(int listType, String iotTopic, String snNum, int bEnable, int bT, Object tag, IStringResultCallback callback) {

        Logger.d("sound---", "3----" + listType);
        if (listType == 3) {

            Logger.d("sound---", "4----");
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject valueJo = new BaseJSONObject();
            valueJo.put("b_enable", bEnable);
            valueJo.put("b_t", bT);

            jsonObject.put("296", valueJo.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, jsonObject, callback);
        }

    }

    public void setDeviceSettingConfig(int listType, String iotTopic, String snNum, int bT, Object tag, IStringResultCallback callback) {
        if (listType == 3) {
            BaseJSONObject paramJo = new BaseJSONObject();
            paramJo.put("861", bT);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, paramJo, callback);
        }
    }

    public void setDeviceWifiConfig(int listType, String iotTopic, String snNum, String wifiName, String wifiPassword, Object tag, IStringResultCallback callback) {
        if (listType == 3) {
            BaseJSONObject paramJo = new BaseJSONObject();
            BaseJSONObject valueJo = new BaseJSONObject();
            valueJo.put("name", wifiName);
            valueJo.put("passwd", wifiPassword);
            paramJo.put("260", valueJo.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, paramJo, callback);
        }
    }

    public void createQRCode2(String deviceId, String userName, String wifiCode, ICreateQRCodeCallback callback, boolean isBle) {
        String contentStr;
        if (isBle) {
            contentStr = deviceId + "\n" + userName + "\n" + wifiCode + "\n" + 1;
        } else {
            contentStr = deviceId + "\n" + userName + "\n" + wifiCode + "\n" + 0;
        }
        byte[] s = FenrofenQRUtil.encryptQR(contentStr);
        String enStr = contentStr;
        try {
            enStr = new String(s, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.i(TAG, "--->createQRCode: " + enStr);
        callback.onSuccess(CodeUtils.createSecretImage(enStr, 284, 284, null));
    }

    public void createSecretQRCode(String deviceId, String userName, String wifiCode, ICreateQRCodeCallback callback, boolean isBle) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        String contentStr;
        if (isBle) {
            contentStr = deviceId + "\n" + userName + "\n" + wifiCode + "\n" + 1;
        } else {
            contentStr = deviceId + "\n" + userName + "\n" + wifiCode + "\n" + 0;
        }
        Log.e(TAG, "createSecretQRCode: " + contentStr);

        byte[] s = FenrofenQRUtil.encryptQR(contentStr);
        String enStr = contentStr;
        try {
            enStr = new String(s, "ISO-8859-1");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        Log.e(TAG, "createSecretQRCode: end:" + Arrays.toString(s));
        try {
            byte[] b = testffff(enStr);
            Log.e(TAG, "createSecretQRCode: new-end:" + Arrays.toString(b));
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        Logger.i(TAG, "--->createQRCode: " + enStr);
        callback.onSuccess(CodeUtils.createSecretImage(enStr, 284, 284, null));
    }


    public void getAlertRed(IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v3/app/event/warn")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/warn"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onGetAlertRedResult(callback, data, code)));
    }

    public void setHumanDetDay(int listType, String iotTopic, String snNum, int status, Object tag, IStringResultCallback callback) {
        if (listType == 2) {
            BaseJSONObject stateJo = new BaseJSONObject();
            stateJo.put("174", status);

            BaseJSONObject tempValueJo = new BaseJSONObject();
            tempValueJo.put("desired", stateJo);

            BaseJSONObject valueJo = new BaseJSONObject();
            valueJo.put("state", tempValueJo);

            new UpdateShadowTask(iotTopic, valueJo, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            }).execute();
        } else if (listType == 3) {
            BaseJSONObject paramJo = new BaseJSONObject();
            paramJo.put("174", status);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, paramJo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject paramJo = new BaseJSONObject();
            paramJo.put("174", status);
            params.put("", paramJo.toString());
            Logger.i("tag", "--->setHumanDetDay: " + paramJo.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSetHumanDetDayResult(callback, data, code)));
        }
    }

    public void setRemoveProtectAlertEnable(int listType, String iotTopic, String snNum, int status, Object tag, IStringResultCallback callback) {
        if (listType == 2) {
            BaseJSONObject tempJo = new BaseJSONObject();
            tempJo.put("166", status);

            BaseJSONObject tempValueJo = new BaseJSONObject();
            tempValueJo.put("desired", tempJo);

            BaseJSONObject valueJo = new BaseJSONObject();
            valueJo.put("state", tempValueJo);

            new UpdateShadowTask(iotTopic, valueJo, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            }).execute();
        } else if (listType == 3) {
            BaseJSONObject tempJo = new BaseJSONObject();
            tempJo.put("166", status);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, tempJo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject tempJo = new BaseJSONObject();
            tempJo.put("166", status);
            params.put("", tempJo.toString());
            Logger.i("tag", "--->setRemoveProtectAlertEnable: " + tempJo.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSetRemoveProtectAlertResult(callback, data, code)));
        }
    }

    public void setRelayStatus(int listType, String iotTopic, String snNum, int status, Object tag, IStringResultCallback callback) {
        if (listType == 2) {
            BaseJSONObject stateJo = new BaseJSONObject();
            stateJo.put("824", status);

            BaseJSONObject tempValueJo = new BaseJSONObject();
            tempValueJo.put("desired", stateJo);

            BaseJSONObject valueJo = new BaseJSONObject();
            valueJo.put("state", tempValueJo);

            new UpdateShadowTask(iotTopic, valueJo, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            }).execute();
        } else if (listType == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("824", status);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, jsonObject, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("824", status);
            params.put("", jsonObject.toString());
            Logger.i(TAG, "--->setRelayStatus--IOT: snNum: " + snNum + "; status: " + status);

            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSetRelayStatusResult(callback, data, code)));
        }
    }

    public void switchRgbLight(int listType, String iotTopic, String snNum, int isOpen, Object tag, IStringResultCallback callback) {
        if (listType == 2) {
            BaseJSONObject switchLightJo = new BaseJSONObject();
            switchLightJo.put("197", isOpen);

            BaseJSONObject stateJo = new BaseJSONObject();
            stateJo.put("desired", switchLightJo);

            BaseJSONObject valueJo = new BaseJSONObject();
            valueJo.put("state", stateJo);

            new UpdateShadowTask(iotTopic, valueJo, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            }).execute();
        } else if (listType == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("197", isOpen);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, jsonObject, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject switchLightJo = new BaseJSONObject();
            switchLightJo.put("197", isOpen);
            params.put("", switchLightJo.toString());
            Logger.i("tag", "--->switchRgbLight: " + switchLightJo.toString());

            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSwitchRgbLightResult(callback, data, code)));
        }
    }

    public void setHomekitEnable(int listType, String iotTopic, String snNum, int b_enable, Object tag, IStringResultCallback callback) {
        if (listType == 2) {
            BaseJSONObject enableJo = new BaseJSONObject();
            enableJo.put("206", b_enable);

            BaseJSONObject stateJo = new BaseJSONObject();
            stateJo.put("desired", enableJo);

            BaseJSONObject valueJo = new BaseJSONObject();
            valueJo.put("state", stateJo);

            new UpdateShadowTask(iotTopic, valueJo, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            }).execute();
        } else if (listType == 3) {
            BaseJSONObject enableJo = new BaseJSONObject();
            enableJo.put("206", b_enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, enableJo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("206", b_enable);
            params.put("", jsonObject.toString());
            Logger.i("tag", "--->setHomekitEnable: " + jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSetHomekitEnableResult(callback, data, code)));
        }
    }

    public interface ShadowTaskResultCallback {
        void onError(String msg);
        void onSuccess(String json);
    }

    public void getAlertMsgWithVideo(long deviceId, String day, String index, int direction, int direction2, int[] aiTypes, IDeviceAlarmMessagesCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", String.valueOf(deviceId));
        params.put("day", day);
        params.put("index", String.valueOf(index));
        params.put("direction", String.valueOf(direction));

        if (direction2 > 0) {
            params.put("eventType", String.valueOf(direction2));
        }

        if (null != aiTypes && aiTypes.length > 0) {
            Logger.i("getAlertMsgWithVideo aiType:", GsonUtil.toJson(aiTypes));
            params.put("aiType", GsonUtil.toJson(aiTypes));
        }

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/event/list")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/list"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onGetAlertMsgWithVideoResult(deviceId, callback, data, code)));
    }

    public void getDeviceAlarmMessageTimeForDate(String deviceId, String date, int channel, IDeviceAlarmMessageTimeCallbackNew callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("alertDate", date);

        if (channel > 0) {
            params.put("channel", String.valueOf(channel));
        }
        Logger.i("tag", "--->getAlarmEvent2:" + deviceId + "--" + date);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/event/point/list")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/point/list"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onGetDeviceAlarmMessageTimeForDate2Result(callback, data, code)));
    }

    public void loginWithUid2(String countryCode, String phoneCode, String account, ILoginCallback callback, Object tag) {
        String redirect = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, account);
        if (redirect == null || redirect.isEmpty()) {
            RequestParams params = new RequestParams();
            long t = System.currentTimeMillis();
            String temp = SdkUtils.createRandom(true, 8);
            params.put("t", String.valueOf(t));
            String message;
            message = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(t), temp);
            String sign = "";
            try {
                byte[] data = HmacshaUtil.HmacSHA1Encrypt(message, FenrofenSmartSdk.mAppSecret);
                sign = BaseUtils.encode(data);
            } catch (Exception e) {
                Logger.e(getClass().getName(), e.getMessage());
            }
            params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.put("userAccount", String.valueOf(account));
            params.put("nonce", temp);
            params.put("countryCode", countryCode);
            params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            params.put("phoneCode", phoneCode);
            params.put("sign", sign);

            selectApiServer(countryCode);
            Logger.i("tag", "--->loginWithUid2-redirect: " + apiUrl + "/ppstrongs/app/sdk/redirect");
            GetRequest request = OkGo.get(apiUrl + "/ppstrongs/app/sdk/redirect");
            request.headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/sdk/redirect"))
                    .params(params.getParams())
                    .id(1)
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onLoginWithUid2RedirectResult(account, phoneCode, callback, tag, data, code)));
        } else {
            FenrofenSmartSdk.apiServer = redirect;
            postLoginWithUid2(countryCode, phoneCode, account, callback, tag);
        }
    }

    public void logout(String clientId, ILogoutCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        if (!TextUtils.isEmpty(clientId)) {
            params.put("clientId", clientId);
        }
        configExtraParams(params);
        Logger.i("tag", "--->logout: " + FenrofenSmartSdk.apiServer + "/v1/app/user/logout");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/user/logout")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/logout"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onLogoutResult(callback, data, code)));
    }

    /**
     * 播放门铃语音
     *
     * @param voiceId   语音id
     */
    public void sendVoiceMail(String snNum, String voiceId, Object tag, IResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", snNum);
        params.put("voiceId", voiceId);
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/bell/voice/play");
        request.params(params.getSignatureParams())
                .headers(SdkUtils.getOKHttpHeader("/v1/app/bell/voice/play"))
                .tag(tag)
                .execute(new StringCallback((data, code) -> onSendVoiceMailResult(tag, callback, data, code)));
    }

    /**
     * 获取指定设备指定日期所有消息推送
     */
    public void getDeviceAllDayMsgList(Object tag, String deviceID, String alertDate, IBaseModelCallback<List<DeviceJingleMsg>> callback){
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        params.put("day", alertDate);

        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/history/message/list/get");
        request.headers(SdkUtils.getOKHttpHeader("/v1/app/history/message/list/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data,code) -> onGetDeviceAllDayMsgListResult(callback, data, code)));
    }

    public void getOnlineHelpUrl(String deviceName, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        params.put("sns", deviceName);
        Logger.i("tag", "--->getOnlineHelpUrl:" + FenrofenSmartSdk.apiServer + "/fenrofen/service/customer/v2");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/service/customer/v2")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onGetOnlineHelpUrlResult(callback, data, code)));
    }

    public void getOnlineHelp(String sns, Object tag, IOnlineHelpCallback callback) {
        RequestParams params = new RequestParams(2);
        params.put("sns", sns);
        Logger.i("tag", "--->getOnlineHelpUrl:" + FenrofenSmartSdk.apiServer + "/fenrofen/service/customer/v2");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/service/customer/v2")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onGetOnlineHelpResult(callback, data, code)));
    }

}

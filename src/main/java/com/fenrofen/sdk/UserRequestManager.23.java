package com.fenrofen.sdk;
import android.text.TextUtils;
import android.util.Base64;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.AesHelper;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.ppsplayer.CameraPlayer;
import java.util.ArrayList;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    public interface ShadowTaskResultCallback {
        void onSuccess(String data);
        void onError(String errorMsg);
    }

    public void playMusicControl(int shadow,final String thingName, String sn, String url,  String json, Object tag, IStringResultCallback callback) {
        if (shadow == 2) {
            BaseJSONObject value = new BaseJSONObject();
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("id", url);
            jsonObject.put("cmd", json);
            value.put("821",jsonObject.toString());
            BaseJSONObject desiredJSONObject = new BaseJSONObject();
            desiredJSONObject.put("desired", value);
            BaseJSONObject result = new BaseJSONObject();
            result.put("state", desiredJSONObject);
            new UpdateShadowTask(thingName, result, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if(shadow == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject1.put("id", url);
            jsonObject1.put("cmd", json);
            jsonObject.put("821", jsonObject1.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jsonObject, callback);
        } else {
            RequestParams param = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject1.put("id", url);
            jsonObject1.put("cmd", json);
            jsonObject.put("821",jsonObject1.toString());
            param.put("", jsonObject.toString());
            Logger.i(TAG, "--->playMusicControl--IOT: " + jsonObject1.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(param.getParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onPlayMusicControlResponse(callback, resultString, resultCode)));
        }
    }

    public void setAlarmArea(int shadow,final String thingName, String sn, RoiInfo info, Object tag, IStringResultCallback callback) {
        if (shadow == 2) {
            BaseJSONObject value = new BaseJSONObject();
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("enable", info.getEnable());
            jsonObject.put("width", info.getWidth());
            jsonObject.put("height", info.getHeight());
            jsonObject.put("bitmap", info.getBitmap());
            value.put("177",jsonObject.toString());
            BaseJSONObject desiredJSONObject = new BaseJSONObject();
            desiredJSONObject.put("desired", value);
            BaseJSONObject result = new BaseJSONObject();
            result.put("state", desiredJSONObject);
            new UpdateShadowTask(thingName, result, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if(shadow == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject1.put("enable", info.getEnable());
            jsonObject1.put("width", info.getWidth());
            jsonObject1.put("height", info.getHeight());
            jsonObject1.put("bitmap", info.getBitmap());
            jsonObject.put("177", jsonObject1.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jsonObject, callback);
        } else {
            RequestParams param = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject1.put("enable", info.getEnable());
            jsonObject1.put("width", info.getWidth());
            jsonObject1.put("height", info.getHeight());
            jsonObject1.put("bitmap", info.getBitmap());
            jsonObject.put("177", jsonObject1.toString());

            param.put("", jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(param.getParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onSetAlarmAreaResponse(callback, resultString, resultCode)));
        }
    }

    public void setIotProperty(int shadow,final String thingName, String sn, String key, Object value, Object tag, IStringResultCallback callback) {
        if (shadow == 2) {
            BaseJSONObject properties = new BaseJSONObject();
            properties.put(key, value);
            BaseJSONObject desiredJSONObject = new BaseJSONObject();
            desiredJSONObject.put("desired", properties);
            BaseJSONObject result = new BaseJSONObject();
            result.put("state", desiredJSONObject);

            new UpdateShadowTask(thingName, result, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if(shadow == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put(key, value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jsonObject, callback);
        } else {
            RequestParams param = new RequestParams(2);

            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject1.put(key, value);
            param.put("", jsonObject1.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(param.getParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onSetIotPropertyResponse(callback, resultString, resultCode)));
        }
    }

    public void setSdRecordVideoEnable(int shadow,final String thingName, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (shadow == 2) {
            BaseJSONObject properties = new BaseJSONObject();
            properties.put("140", enable);
            BaseJSONObject desiredJSONObject = new BaseJSONObject();
            desiredJSONObject.put("desired", properties);
            BaseJSONObject result = new BaseJSONObject();
            result.put("state", desiredJSONObject);
            new UpdateShadowTask(thingName, result, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if(shadow == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("140", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jsonObject, callback);
        } else {
            RequestParams param = new RequestParams(2);

            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("140", enable);

            param.put("", jsonObject.toString());
            Logger.i("tag", "--->setSdRecordVideoEnable: " + jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(param.getParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onSetSdRecordVideoEnableResponse(callback, resultString, resultCode)));
        }
    }

    public void updateAiPassword(String deviceID, String sn, String password, IStringResultCallback callback) {
        RequestParams param = new RequestParams(5);
        String time = System.currentTimeMillis() + "";
        param.put("deviceID", deviceID);
        param.put("localTime", time);
        password = CameraPlayer.translateDeviceKey(sn, password);
        String originPassword = deviceID + password + time;
        String key = Base64.encodeToString(("/v1/app/ai/password/update" + FenrofenUser.getInstance().getUserInfo().getUserID() + "a" + deviceID).getBytes(), Base64.NO_WRAP).substring(0, 16);
        String afterPassword = AesHelper.encrypt(originPassword, key, key);
        param.put("password", afterPassword);
        Logger.i(TAG, "--->updateAiPassword--deviceID: " + deviceID + "; sn: " + sn);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/ai/password/update").headers(SdkUtils.getOKHttpHeader("/v1/app/ai/password/update")).params(param.getSignatureParams()).tag(this).execute(new StringCallback((resultString, resultCode) -> onUpdateAiPasswordResponse(callback, resultString, resultCode)));
    }

    public void IoTDeviceBindDevice(Object tag, String deviceID, String bindDeviceID, IStringResultCallback callback) {
        RequestParams param = new RequestParams(5);
        param.put("deviceID", deviceID);
        param.put("bindDeviceID", bindDeviceID);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/iot/device/bind").headers(SdkUtils.getOKHttpHeader("/v1/app/iot/device/bind")).params(param.getSignatureParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onIoTDeviceBindDeviceResponse(callback, resultString, resultCode)));

    }

    public void deleteAccount(Object tag, IStringResultCallback callback) {
        RequestParams param = new RequestParams();
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/user/recycle/mark").headers(SdkUtils.getOKHttpHeader("/pps/user/recycle/mark")).params(param.getParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onDeleteAccountResponse(tag, callback, resultString, resultCode)));
    }

    public void getAllServerPackageInfo(int packageType, String deviceIDList, int bindDeviceNum, String uuid, String saleId, IServicePackageCallback callback, Object tag) {
        RequestParams param = new RequestParams(5);
        param.put("packageType", packageType + "");
        if (TextUtils.isEmpty(uuid)) {
            if (!TextUtils.isEmpty(deviceIDList)) {
                param.put("deviceIdList", deviceIDList);
            }
        } else {
            param.put("uuid", uuid);
        }
        param.put("versionFlag", "v4");
        param.put("supportDiscounts", "1");
        if (packageType == 0 || packageType == 1) {
            param.put("supportSameSubs", "1");
        }
        if (packageType == 2) {
            param.put("supportMoreCurrency", "1");
            if (bindDeviceNum > 0) {
                param.put("bindDeviceNum", bindDeviceNum + "");
            }
        }
        if (!TextUtils.isEmpty(saleId)) {
            param.put("saleId", saleId);
        }
        Logger.i(TAG, "--->getAllServerPackageInfo--packageType: " + packageType + "; deviceIdList: " + deviceIDList + "; uuid: " + uuid + "; bindDeviceNum: " + bindDeviceNum + "; saleId: " + saleId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/package/info/get").headers(SdkUtils.getOKHttpHeader("/v1/app/package/info/get")).params(param.getSignatureParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onGetAllServerPackageInfoResponse(callback, resultString, resultCode)));
    }

    public void getDeviceToken(Object tag, String SN, IStringResultCallback callback) {
        RequestParams param = new RequestParams(5);
        param.put("sn", SN);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/bluetooth/token/get").headers(SdkUtils.getOKHttpHeader("/v1/app/bluetooth/token/get")).params(param.getSignatureParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onGetDeviceTokenResponse(callback, resultString, resultCode)));
    }

    public void getS3Token(IStringResultCallback callback, Object tag) {
        RequestParams param = new RequestParams();
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/s3/sts_token").headers(SdkUtils.getOKHttpHeader("/fenrofen/app/s3/sts_token")).tag(tag).params(param.getParams()).execute(new StringCallback((resultString, resultCode) -> onGetS3TokenResponse(callback, resultString, resultCode)));
    }

    public void postAnswerBell(String clientId, String deviceID, String msgID, IStringResultCallback callback, Object tag) {
        RequestParams param = new RequestParams(5);
        param.put("deviceID", deviceID);
        param.put("msgID", msgID);
        if (!TextUtils.isEmpty(clientId)) {
            param.put("clientId", clientId);
        }
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/bell/callback").params(param.getSignatureParams()).headers(SdkUtils.getOKHttpHeader("/v1/app/bell/callback")).tag(tag).execute(new StringCallback((resultString, resultCode) -> onPostAnswerBellResponse(callback, resultString, resultCode)));
    }

    public void setAlarmFrequency(int shadow,final String thingName, String sn, int value, Object tag, IStringResultCallback callback) {
        if (shadow == 2) {
            BaseJSONObject properties = new BaseJSONObject();
            properties.put("178", value);
            BaseJSONObject desiredJSONObject = new BaseJSONObject();
            desiredJSONObject.put("desired", properties);
            BaseJSONObject result = new BaseJSONObject();
            result.put("state", desiredJSONObject);

            new UpdateShadowTask(thingName, result, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if(shadow == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("178", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jsonObject, callback);
        } else {
            RequestParams param = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("178", value);
            param.put("", jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(param.getParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onSetAlarmFrequencyResponse(callback, resultString, resultCode)));
        }
    }

    public void setIotPropertyFace(int shadow, final String thingName, String sn, String key, Object vlues, Object tag, IStringResultCallback callback) {
        String[] v_values = (String[])vlues;
        BaseJSONArray array = new BaseJSONArray();
        for (int i = 0; i < v_values.length; i++) {
            array.put(v_values[i]);
        }
        if (shadow == 2) {
            BaseJSONObject properties = new BaseJSONObject();
            properties.put(key, array.toString());
            BaseJSONObject desiredJSONObject = new BaseJSONObject();
            desiredJSONObject.put("desired", properties);
            BaseJSONObject result = new BaseJSONObject();
            result.put("state", desiredJSONObject);

            new UpdateShadowTask(thingName, result, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        } else if(shadow == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put(key, array.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jsonObject, callback);
        } else {
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject1.put(key, array.toString());
            RequestParams param = new RequestParams(2);
            param.put("", jsonObject1.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(param.getParams()).tag(tag)
                    .execute(new StringCallback((resultString, resultCode) -> onSetIotPropertyFaceResponse(callback, resultString, resultCode)));
        }
    }

    public void setDeviceIntConfig(String sn, int value, IStringResultCallback callback) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("365", value);
        FenrofenIotManager.getInstance().setDeviceConfig(sn, jsonObject, callback);
    }

    public void updateAiProjects(String projects, String deviceID, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        params.put("projects", projects);
        Logger.i(TAG, "--->updateAiProjects: " + projects + "--" + deviceID);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/ai/alarm/projects/update").headers(SdkUtils.getOKHttpHeader("/v1/app/ai/alarm/projects/update")).params(params.getSignatureParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onUpdateAiProjectsResponse(callback, resultString, resultCode)));
    }

    public void deleteAlarmVoice(String deviceID, String voiceMaiID, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        params.put("voiceMaiID", voiceMaiID);
        Logger.i(TAG, "--->deleteAlarmVoice: " + FenrofenSmartSdk.apiServer + "/v2/app/alarm/voice/remove");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/alarm/voice/remove").headers(SdkUtils.getOKHttpHeader("/v2/app/alarm/voice/remove")).params(params.getSignatureParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onDeleteAlarmVoiceResponse(callback, resultString, resultCode)));
    }

    public void getApnInfo(String imsi, String simID, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("imsi", imsi);
        params.put("simID", simID);
        Logger.i(TAG, "--->getApnInfo: url--" + FenrofenSmartSdk.apiServer + "/v1/app/apns/info/get");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/apns/info/get").headers(SdkUtils.getOKHttpHeader("/v1/app/apns/info/get")).params(params.getSignatureParams()).tag(this).execute(new StringCallback((resultString, resultCode) -> onGetApnInfoResponse(callback, resultString, resultCode)));
    }

    public void getDeviceTransfer(String deviceTransferToken, String networkToken, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceTransferToken", deviceTransferToken);
        params.put("networkToken", networkToken);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/device/transfer/exec").headers(SdkUtils.getOKHttpHeader("/v1/app/device/transfer/exec")).params(params.getSignatureParams()).tag(tag).execute(new StringCallback((resultString, resultCode) -> onGetDeviceTransferResponse(callback, resultString, resultCode)));
    }

    public void getSDCardInfo(CameraInfo cameraInfo, int shadow, final String thingName, String sn, Object tag, IStringResultCallback callback) {
        if (shadow == 2) { // iot shadow
            String timeStamp = String.valueOf(System.currentTimeMillis());
            BaseJSONArray jsonArray = new BaseJSONArray();
            if (FenrofenDeviceUtil.isSupportSdCardExtension(cameraInfo)) {
                jsonArray.put("290");
            } else {
                jsonArray.put("114");
            }
            jsonArray.put("115");
            jsonArray.put("116");
            jsonArray.put(timeStamp);
            BaseJSONObject properties = new BaseJSONObject();
            properties.put("809", jsonArray.toString());
            properties.put("1000", timeStamp + "-809-" + getUserInfo().getUserID());
            BaseJSONObject desiredJSONObject = new BaseJSONObject();
            desiredJSONObject.put("desired", properties);
            BaseJSONObject result = new BaseJSONObject();
            result.put("state", desiredJSONObject);
            new UpdateShadowTask(thingName, result, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        }else if (shadow == 3) { // device config
            ArrayList<String> keys = new ArrayList<>();
            keys.add("114");
            keys.add("115");
            keys.add("116");
            FenrofenIotManager.getInstance().getDeviceConfig(sn, keys, false, callback);
        } else { // device net
            BaseJSONArray jsonArray = new BaseJSONArray();
            jsonArray.put("114");
            jsonArray.put("115");
            jsonArray.put("116");
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject1.put("809", jsonArray.toString());
            RequestParams param = new RequestParams(2);
            param.put("", jsonObject1.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(param.getParams()).tag(tag)
                    .execute(new StringCallback((resultString, resultCode) -> onGetSDCardInfoResponse(callback, resultString, resultCode)));
        }
    }

}

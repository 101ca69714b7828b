package com.fenrofen.sdk;

import android.app.Application;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.FenrofenIotInfo;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IFamilyMemberListCallback;
import com.fenrofen.sdk.callback.IGetFaceListCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserRequestManager {

    private String TAG = "UserRequestManager";

    private UserModel mUserModel;
    private boolean isNeedCacheRedirect = true;

    public void setTeasePlan(int deviceType, String deviceId, String sn, String plan, Object tag, IStringResultCallback callback) {
        if (deviceType == 2) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("294", plan);
            BaseJSONObject jsonObject1 = new BaseJSONObject();
            jsonObject1.put("desired", jsonObject);
            BaseJSONObject jsonObject2 = new BaseJSONObject();
            jsonObject2.put("state", jsonObject1);
            new UpdateShadowTask(deviceId, jsonObject2, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String params) {
                    callback.onSuccess(params);
                }

                @Override
                public void onError(String errorMessage) {
                    callback.onError(-1, errorMessage);
                }
            }).execute();
        } else if (deviceType == 3) {
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("294", plan);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jsonObject, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("294", plan);
            params.put("", jsonObject.toString());
            Logger.i("tag", "--->setTeasePlan: " + jsonObject.toString());
            PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer +
                            String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                                    sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag);
            request.execute(new StringCallback((d, i) -> onSetTeasePlanResult(callback, d, i)));
        }
    }

    public void uploadOtherAvatar(List<File> fileList, String deviceId, IAvatarCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("snNum", deviceId);
        PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/pet/image/put")
                .tag(tag)
                .headers(SdkUtils.getOKHttpHeader("/v1/app/pet/locator/pet/image/put"))
                .addFileParams("image", fileList)
                .params(params.getSignatureParams());
        request.execute(new StringCallback((d, i) -> onUploadOtherAvatarResult(callback, d, i)));
    }

    public void freeTrialCloudService(String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/cloud/trial")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/cloud/trial"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onFreeTrialCloudServiceResult(callback, d, i)));
    }

    public void unbindDevice(String sid, String ssid, IBindDeviceCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("nvrID", sid);
        params.put("deviceID", ssid);
        PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"))
                .params(params.getParams())
                .id(1)
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onBindDeviceResult(callback, d, i)));
    }

    public void deviceBindOrder(String orderNum, List<String> deviceIdList, int codeType, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("orderNum", orderNum);
        BaseJSONArray jsonArray = new BaseJSONArray();
        if (deviceIdList != null && deviceIdList.size() > 0) {
            for (String deviceId : deviceIdList) {
                jsonArray.put(deviceId);
            }
        }
        params.put("deviceIdList", jsonArray.toString());
        String apiUrl = "/v3/app/order/bind/devices";
        if (codeType != 0) {
            apiUrl = "/v2/app/ai/order/bind/devices";
        }
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + apiUrl)
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onDeviceBindOrderResult(callback, d, i)));
    }

    public void getChimeRings(Object tag, String deviceId, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("relayDeviceID", deviceId);
        PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/relay/ring/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/relay/ring/list"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetChimeRingsResult(tag, callback, d, i)));
    }

    public void getIotInfoV2(IResultCallback callback, int cd, Object tag) {
        if (getUserInfo() == null || getUserInfo().getUserToken() == null) {
            callback.onError(-1, "userInfo or userToken is null");
            return;
        }
        if (isNeedCacheRedirect && cd != 1) {
            FenrofenIotInfo iot = getFenrofenIotInfo();
            if (iot != null && iot.getCacheEndTime() > System.currentTimeMillis()) {
                Logger.i("getIotInfoV2", "handle cache--apply fenrofen iot cache:" + iot.getCacheEndTime() + " " + System.currentTimeMillis()
                        + " " + iot.getFenrofenMqttHost() + " " + iot.getFenrofenMqttPort() + " " + iot.getAliIotEnable());
                FenrofenSmartSdk.fenrofenMqttHost = iot.getFenrofenMqttHost();
                FenrofenSmartSdk.fenrofenMqttPort = iot.getFenrofenMqttPort();
                FenrofenSmartSdk.fenrofenMqttSignature = iot.getFenrofenMqttSignature();
                FenrofenSmartSdk.fenrofenPlatOpenApiServer = iot.getFenrofenPlatOpenApiServer();
                FenrofenSmartSdk.fenrofenPlatDomain = iot.getFenrofenPlatDomain();
                FenrofenSmartSdk.fenrofenPlatSignature = iot.getFenrofenPlatSignature();
                FenrofenSmartSdk.fenrofenPlatAccessKey = iot.getAccessKey();
                FenrofenSmartSdk.fenrofenPlatAccessId = iot.getAccessId();
                FenrofenSmartSdk.aliIotEnable = iot.getAliIotEnable();
                callback.onSuccess();
                FenrofenUser.getInstance().connectMqttServer((Application) FenrofenSmartSdk.getContext());
                FenrofenIotManager.getInstance().init();
                FenrofenIotController.getInstance().loginFenrofenIot(true);
                return;
            }
        }
        RequestParams params = new RequestParams(5);
        params.put("iotType", "4");
        if (cd == 1) {
            params.put("refresh", String.valueOf(cd));
        }
        Logger.i(TAG, "--->getIotInfoV2: " + FenrofenSmartSdk.apiServer);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/config/pf/init")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/config/pf/init"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetIotInfoV2Result(callback, d, i)));
    }

    public void getTrafficTrial(String nvrId, String deviceId, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        if (!TextUtils.isEmpty(deviceId)) params.put("deviceID", deviceId);
        else params.put("uuid", nvrId);
        Logger.i(TAG, "--->getTrafficTrial: url--" + FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/package/trial");
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/package/trial")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/4g/traffic/package/trial"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetTrafficTrialResult(callback, d, i)));
    }

    public void registerOld(String countryCode, String phoneCode, String userAccount, String password,
                            String nickName, String verificationCode, IRegisterCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("nickName", nickName);
        params.put("verificationCode", verificationCode);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            Logger.e(this.getClass().getName(), e.getMessage());
        }
        PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/register2")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/register2"))
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onRegisterOldResult(callback, d, i)));
    }

    public void getAiOrderInfo(String deviceId, IOrderInfoCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceID", deviceId);
        }
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/ai/order/list")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/ai/order/list"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetAiOrderInfoResult(callback, d, i)));
    }

    public void getBatteryWifi(Object tag, String startTime, String endTime, String deviceId, IBaseModelCallback<TopicCanBean> callback) {
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("deviceID", deviceId);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/battery/wifi/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/battery/wifi/list"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetBatteryWifiResult(callback, d, i)));
    }

    public void getCloudServiceInfo(String deviceId, ICloudServiceCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/selectCloudInfoNew.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectCloudInfoNew.action"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetCloudServiceInfoResult(callback, d, i)));
    }

    public void getCloudSourceOssToken(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/face/sts_token")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/face/sts_token"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetCloudSourceOssTokenResult(callback, d, i)));
    }

    public void getCommonDpValue(String dp, String snNum, boolean isGetFromServer, IStringResultCallback callback) {
        ArrayList<String> dpList = new ArrayList<>();
        dpList.add(dp);
        FenrofenIotManager.getInstance().getDeviceConfig(snNum, dpList, isGetFromServer, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    public void getCustomerMsgList(Object tag, IBaseModelCallback<List<CustomerMessage>> callback) {
        RequestParams params = new RequestParams();
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/work-order/list")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/work-order/list"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetCustomerMsgListResult(callback, d, i)));
    }

    public void getCustomerServiceInfo(Object tag, String from, String select, IBaseModelCallback<CustomerInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("licenseId", from);
        params.put("tp", select);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/choose")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/choose"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetCustomerServiceInfoResult(callback, d, i)));
    }

    public void getCustomerServiceInfo2(Object tag, String from, String select, boolean isNeedTwo, IBaseModelCallback<CustomerInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("licenseId", from);
        params.put("tp", select);
        if (isNeedTwo) params.put("deviceType", "4g");
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/choose")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/choose"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetCustomerServiceInfo2Result(callback, d, i)));
    }

    public void getDeviceShadow(String productKey, String deviceName, IStringResultCallback callback, Object tag) {
        MqttInfo mqtt = getMqttInfo();
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + String.format("/iothub/device/shadow/%s/%s", productKey, deviceName))
                .headers(SdkUtils.getIothubHeads(mqtt.getProductKey(), mqtt.getDeviceName(), mqtt.getIotSecret()))
                .id(6)
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetDeviceShadowResult(callback, d, i)));
    }

    public void getFaceList(Object tag, IGetFaceListCallback callback) {
        RequestParams params = new RequestParams(5);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/face/list/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/face/list/get"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetFaceListResult(tag, callback, d, i)));
    }

    public void getFaceOssToken(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/face/sts_token")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/face/sts_token"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetFaceOssTokenResult(callback, d, i)));
    }

    public void getFamilyList(String sid, IFamilyListCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        Logger.i("tag", "--->getFamilyList--start:", FenrofenSmartSdk.apiServer + "/v1/app/home/list");
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/list"))
                .params(params.getSignatureParams())
                .tag(this);
        request.execute(new StringCallback((d, i) -> onGetFamilyListResult(sid, callback, tag, d, i)));
    }

    public void getFamilyMemberList(String familyId, IFamilyMemberListCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        Logger.i("tag", "--->getFamilyMemberList--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/list; familyId-" + familyId);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/list"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetFamilyMemberListResult(callback, d, i)));
    }

    public void getIotInfoBatch(List<String> snNumList, List<String> iotList, IBatchIotInfoCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        BaseJSONObject jsonObject = new BaseJSONObject();
        String iot = "";
        if (iotList != null && iotList.size() > 0) {
            StringBuilder iotBuilder = new StringBuilder();
            for (int i = 0; i < iotList.size(); i++) {
                if (i == iotList.size() - 1) {
                    iotBuilder.append(iotList.get(i));
                } else {
                    iotBuilder.append(iotList.get(i)).append(",");
                }
            }
            iot = iotBuilder.toString();
        }
        if (snNumList != null && snNumList.size() > 0) {
            for (String snNum : snNumList) {
                jsonObject.put(snNum, iot);
            }
        }
        params.put("snIdentifier", jsonObject.toString());
        Logger.i("tag", "--->getIotInfoBatch--start:" + FenrofenSmartSdk.apiServer + "/v2/app/iot/model/get/batch; snIdentifier-" + jsonObject.toString());
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/iot/model/get/batch")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/iot/model/get/batch"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetIotInfoBatchResult(callback, d, i)));
    }

    public void getJudge(Object tag, String from, String select, IBaseModelCallback<TopicCanBean> callback) {
        RequestParams params = new RequestParams();
        params.put("userID", String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        params.put("licenseId", from);
        params.put("tp", select);
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/judge")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/judge"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetJudgeResult(callback, d, i)));
    }

    public FenrofenIotInfo getFenrofenIotInfo() {
        if (mUserModel != null) return mUserModel.getFenrofenIot();
        return null;
    }

    public MqttInfo getMqttInfo() {
        if (mUserModel != null) return mUserModel.getMqtt();
        return null;
    }

    public MqttIotInfo getMqttIotInfo() {
        if (mUserModel != null) return mUserModel.getMqttIot();
        return null;
    }

    public void getNewCustomerMsgList(Object tag, IBaseModelCallback<List<CustomerMessage>> callback) {
        RequestParams params = new RequestParams();
        GetRequest request = OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/work-order/v2list")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/work-order/v2list"))
                .params(params.getParams())
                .tag(tag);
        request.execute(new StringCallback((d, i) -> onGetNewCustomerMsgListResult(callback, d, i)));
    }

    public interface ShadowTaskResultCallback {
        void onSuccess(String params);

        void onError(String errorMessage);
    }
}

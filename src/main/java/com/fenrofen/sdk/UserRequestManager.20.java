package com.fenrofen.sdk;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.fenrofen.sdk.bean.AlexaInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.callback.IAllDeviceServiceCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.List;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    /**
     * 开通服务套餐接口
     *
     * @param packageType 套餐类型
     * @param packageId   套餐id
     * @param deviceId    设备id
     * @param serverTime  服务时长
     * @param callback    回调
     * @param tag         请求标签
     */
    public void trialServerPackage(int packageType, String packageId, String deviceId, int serverTime, final IStringResultCallback callback, Object tag) {
        // The number given to RequestParams picks the parameter set; calls built with 5 send
        // getSignatureParams(), while calls built with no number send getParams().
        RequestParams params = new RequestParams(5);
        params.put("packageType", String.valueOf(packageType));
        params.put("packageId", packageId);
        params.put("deviceID", deviceId);
        // serverTime and packageType are sent as decimal strings.
        params.put("serverTime", "" + serverTime);
        Logger.i(TAG, "--->trialServerPackage--packageType: ", packageType + "; packageId: " + packageId + "; deviceID: " + deviceId);
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/order/trial")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/order/trial"))
                .params(params.getSignatureParams())
                .tag(tag).execute(new StringCallback((data, resultCode) -> onTrialServerPackageResponse(callback, data, resultCode)));
    }

    public void dealShareDevice(long msgId, long userId, long deviceId, boolean isAccept, IDealSystemCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("msgID", String.valueOf(msgId));
        params.put("userIDS", String.valueOf(userId));
        params.put("deviceID", String.valueOf(deviceId));
        // The server takes the decision as "Y" or "N", not as a boolean.
        if (isAccept) {
            params.put("dealShareFriendFlag", "Y");
        } else {
            params.put("dealShareFriendFlag", "N");
        }
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/dealShareFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/dealShareFriend.action"))
                .params(params.getParams())
                .tag(tag).execute(new StringCallback((data, resultCode) -> onDealShareDeviceResponse(callback, data, resultCode)));
    }

    public void markAlarmMessage(long deviceId, IResultCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", String.valueOf(deviceId));
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/markAlarmMsg.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/markAlarmMsg.action"))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> {
                    // 1001 is treated as the only success code; any other code, and its message,
                    // is passed to onError.
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }));
    }

    /**
     * 绑定服务到设备
     *
     * @param packageType 套餐类型
     * @param orderNum    订单号
     * @param deviceIds   设备id集合
     * @param callback    回调
     * @param tag         请求标签
     */
    public void serviceBindDevice(int packageType, String orderNum, List<String> deviceIds, final IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("orderNum", orderNum);
        BaseJSONArray jsonArray = new BaseJSONArray();
        // A null or empty list still sends "[]", so the server always receives a deviceIdList
        // parameter.
        if (deviceIds != null && deviceIds.size() > 0) {
            for (String deviceId : deviceIds) {
                jsonArray.put(deviceId);
            }
        }
        params.put("deviceIdList", jsonArray.toString());
        String url;
        // packageType 1 binds through the v2 AI order endpoint; every other value uses the v1
        // cloud binding endpoint. The same path string is used for the URL and the header.
        if (packageType == 1) {
            url = "/v2/app/ai/order/bind/devices";
        } else {
            url = "/v1/app/cloud/device/binding";
        }
        Logger.i(TAG, "--->serviceBindDevice: orderNum: " + orderNum + "; deviceIdList: " + jsonArray.toString());
        OkGo.get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag).execute(new StringCallback((data, resultCode) -> onServiceBindDeviceResponse(callback, data, resultCode)));
    }

    /**
     * Result channel for device shadow updates: onSuccess carries the result string, onError
     * carries only a message with no code.
     */
    public interface ShadowTaskResultCallback {

        void onSuccess(String result);

        void onError(String errorMsg);
    }

    /**
     * 转让验证状态更新
     *
     * @param verificationCode 验证码
     */
    public void transferVerificationStatus(String verificationCode, Object tag, final IStringResultCallback callback) {
        String url = FenrofenSmartSdk.apiServer + "/v1/app/device/transfer/email/auth";
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("verificationCode", verificationCode);
        Logger.i("tag", "--->transferVerificationStatus: verificationCode--" + verificationCode);
        OkGo.get(url)
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/transfer/email/auth"))
                .params(requestParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> onTransferVerificationStatusResponse(callback, data, resultCode)));
    }

    /**
     * 处理朋友相关的信息
     *
     * @param msgID      消息id
     * @param userID     用户id
     * @param isAdd      是否同意
     * @param callback   回调
     * @param requestTag requestTag
     */
    public void dealFriend(long msgID, long userID, boolean isAdd, IDealSystemCallback callback, Object requestTag) {
        RequestParams params = new RequestParams();
        params.put("msgID", String.valueOf(msgID));
        params.put("userIDS", String.valueOf(userID));
        // Same "Y"/"N" flag convention as dealShareDevice, under the key dealFlag.
        if (isAdd) {
            params.put("dealFlag", "Y");
        } else {
            params.put("dealFlag", "N");
        }
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/dealFriendShip.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/dealFriendShip.action"))
                .params(params.getParams())
                .tag(requestTag)
                .execute(new StringCallback((data, resultCode) -> onDealFriendResponse(callback, data, resultCode)));
    }

    public void getAlexaInfo(Object tag, final IBaseModelCallback<AlexaInfo> callback) {
        String url = FenrofenSmartSdk.apiServer;
        RequestParams requestParams = new RequestParams(5);
        // No business parameters are added; the signed set comes from RequestParams alone.
        url = url + "/api/thirdDevice/apptoapp/getAlexaUrl";
        OkGo.post(url)
                .headers(SdkUtils.getOKHttpHeader("/api/thirdDevice/apptoapp/getAlexaUrl"))
                .params(requestParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> onGetAlexaInfoResponse(callback, data, resultCode)));
    }

    /**
     * 获取设备固件版本
     */
    public void getDeviceFirmwareVersion(String textDeviceId, final IStringResultCallback callback, Object tag) {
        String url = "/ppstrongs/device/version";
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", textDeviceId);
        OkGo.get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .tag(tag)
                .params(requestParams.getParams())
                .execute(new StringCallback((data, resultCode) -> onGetDeviceFirmwareVersionResponse(callback, data, resultCode)));
    }

    /**
     * Fails with code 104 before any request when there is no user, because the user token needed
     * for the header comes from the user info.
     */
    public void getOssImageToken(String deviceID, final IStringResultCallback callback, Object tag) {
        if (getUserInfo() == null) {
            callback.onError(104, "UserInfo is null");
            return;
        }

        // deviceID is placed straight into the query string by String.format, not through the
        // request params, so it is not encoded or signed here.
        String url = FenrofenSmartSdk.apiServer + String.format("/cloud/app/alert-img/oss-down-token?deviceID=%s", deviceID);
        RequestParams requestParams = new RequestParams(2);
        String userToken;
        userToken = getUserInfo().getUserToken();
        OkGo.get(url)
                .headers(SdkUtils.getOKHttpHeaderParams(requestParams.getParams(), userToken))
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> onGetOssImageTokenResponse(callback, data, resultCode)));
    }

    /**
     * Chooses the transport by iotType: 2 writes the desired state of the device shadow, 3 hands
     * the item map to FenrofenIotManager keyed by serial number, and any other value posts it to the
     * IoT model endpoint. The same key and value are sent on every path.
     */
    public void setHumanDetEnable(int iotType, String textDeviceId, String snNum, int enable, Object tag, IStringResultCallback callback) {
        if (iotType == 2) {
            // The shadow update expects the nested form {"state":{"desired":{"108":enable}}}; the
            // item map alone would not be read as a desired state.
            BaseJSONObject item = new BaseJSONObject();
            item.put("108", enable);
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", item);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", desire);
            // The shadow callback reports only a message, so failures are passed on with the fixed
            // code -1 and callers cannot tell shadow errors apart by code.
            new UpdateShadowTask(textDeviceId, jsonObject, new ShadowTaskResultCallback() {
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
            BaseJSONObject item = new BaseJSONObject();
            item.put("108", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, item, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("108", enable);
            String items = jsonObject.toString();
            // The body goes in under an empty key, so the serialized JSON object itself is the
            // only form parameter; the server reads the raw item map rather than named fields.
            requestParams.put("", items);
            Logger.i("tag", "--->setHumanDetEnable: " + items);
            // The target device is identified by serial number and the user's country code in the
            // query string, while textDeviceId is not used on this path; iotType=4 is fixed in the
            // URL whatever iotType value was passed in.
            String signUrl = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer + signUrl)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, resultCode) -> onSetHumanDetEnableResponse(callback, data, resultCode)));
        }
    }

    /**
     * Same three-way dispatch as setHumanDetEnable, but under key "198" with the colour passed on
     * as the given string, not as a number.
     */
    public void setRgbLightColor(int iotType, String textDeviceId, String snNum, String colorStr, Object tag, IStringResultCallback callback) {
        if (iotType == 2) {
            BaseJSONObject item = new BaseJSONObject();
            item.put("198", colorStr);
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", item);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", desire);
            new UpdateShadowTask(textDeviceId, jsonObject, new ShadowTaskResultCallback() {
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
            BaseJSONObject item = new BaseJSONObject();
            item.put("198", colorStr);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, item, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("198", colorStr);
            String items = jsonObject.toString();
            requestParams.put("", items);
            Logger.i("tag", "--->setRgbLightColor: " + items);
            String signUrl = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer + signUrl)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, resultCode) -> onSetRgbLightColorResponse(callback, data, resultCode)));
        }
    }

    /**
     * 试用优惠
     *
     * @param code        优惠id
     * @param cameraInfos 设备集合
     * @param callback    回调
     */
    public void trialDiscounts(String code, List<CameraInfo> cameraInfos, IStringResultCallback callback) {
        String signUrl = "/v1/app/order/sale/trial";
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("saleId", code);
        BaseJSONArray jsonArray = new BaseJSONArray();
        if (cameraInfos != null && cameraInfos.size() > 0) {
            for (CameraInfo cameraInfo : cameraInfos) {
                // Each device ID is parsed into a Long, so the list holds numbers, not strings; an
                // ID that is not numeric throws NumberFormatException before any request is made.
                jsonArray.put(Long.valueOf(cameraInfo.getDeviceID()));
            }
        }
        requestParams.put("deviceIdList", jsonArray.toString());
        Logger.i(TAG, "--->trialDiscounts:  saleId: " + code + "; deviceIdList: " + jsonArray.toString());
        OkGo.get(FenrofenSmartSdk.apiServer + signUrl)
                .headers(SdkUtils.getOKHttpHeader(signUrl))
                .params(requestParams.getSignatureParams())
                .tag(this)
                .execute(new StringCallback(((data, resultCode) -> onTrialDiscountsResponse(callback, data, resultCode))));
    }

    /**
     * deal home share messages
     */
    public void dealHomeShareMessage(Object tag, List<String> msgIDList, int value, IResultCallback callback) {
        String url = FenrofenSmartSdk.apiServer;
        url += "/v1/app/home/message/deal";
        RequestParams requestParams = new RequestParams(5);
        // The IDs are sent as one JSON array string; a null list becomes "null".
        requestParams.put("msgIDList", new Gson().toJson(msgIDList));
        requestParams.put("dealFlag", String.valueOf(value));
        Logger.i("tag", "--->dealHomeShareMessage--start:" + url + "; msgIDList-" + new Gson().toJson(msgIDList) + "; dealFlag-" + value);
        // The URL is built again here; the url variable above is only used in the log line.
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/message/deal")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/message/deal"))
                .tag(tag)
                .params(requestParams.getSignatureParams())
                .execute(new StringCallback(((data, resultCode) -> onDealHomeShareMessageResponse(callback, data, resultCode))));
    }

    /**
     * get all devices' ai service info
     */
    public void getAllDeviceAiInfo(final IAllDeviceServiceCallback callback, Object tag) {
        String url = "/v2/app/ai/order/status";
        RequestParams requestParams = new RequestParams(5);
        OkGo.get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(requestParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(((data, resultCode) -> onGetAllDeviceAiInfoResponse(callback, data, resultCode))));
    }

    /**
     * 获取设备列表
     *
     * @param tag      请求标签
     * @param callback 回调
     */
    public void getDeviceList(Object tag, final IDevListCallback callback) {
        Logger.i(TAG, "--->getDeviceList,apiServer:" + FenrofenSmartSdk.apiServer);
        RequestParams params = new RequestParams();
        // The device type is fixed at "2" on every call.
        params.put("deviceTypeID", "2");
        Logger.i("tag", "--->getDeviceList--start");
        OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/getDevice.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getDevice.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> onGetDeviceListResponse(callback, tag, data, resultCode)));
    }

    /**
     * get voice oss token
     *
     * @param deviceId 设备id
     * @param callback 回调
     * @param tag      请求标签
     */
    public void getOssToken(String deviceId, final IStringResultCallback callback, Object tag) {
        // Builds the URL the same way as getOssImageToken, but reads getUserInfo() without a check
        // first.
        String url = FenrofenSmartSdk.apiServer + String.format("/cloud/app/voice/token/get?deviceID=%s", deviceId);
        RequestParams params = new RequestParams(2);
        String userToken;
        userToken = getUserInfo().getUserToken();
        OkGo.get(url)
                .headers(SdkUtils.getOKHttpHeaderParams(params.getParams(), userToken))
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> onGetOssTokenResponse(callback, data, resultCode)));
    }

    /**
     * api系统数据迁移
     */
    public void migrateData(String userID, String countryCode, Object tag, IStringResultCallback callback) {
        // Fields are added one by one on the builder and are not routed through RequestParams or
        // signed.
        OkGo.post(FenrofenSmartSdk.apiServer + "/migrate")
                .params("userID", userID)
                .params("countryCode", countryCode)
                .headers(SdkUtils.getOKHttpHeader("/migrate"))
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> onMigrateDataResponse(callback, data, resultCode)));
    }

    /**
     * Same dispatch pattern under key "267" with an integer value; the log line on the HTTP path
     * carries the setFlightLinkSirenEnable label.
     */
    public void setAOVFrameRate(int iotType, String textDeviceId, String snNum, int value, Object tag, IStringResultCallback callback) {
        if (iotType == 2) {
            BaseJSONObject item = new BaseJSONObject();
            item.put("267", value);
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", item);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", desire);
            new UpdateShadowTask(textDeviceId, jsonObject, new ShadowTaskResultCallback() {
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
            BaseJSONObject item = new BaseJSONObject();
            item.put("267", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, item, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("267", value);
            String items = jsonObject.toString();
            requestParams.put("", items);
            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + snNum + "; enable: " + value);
            String signUrl = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer + signUrl)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, resultCode) -> onSetAOVFrameRateResponse(callback, data, resultCode)));
        }
    }

    /**
     * Same dispatch pattern under key "173" with an integer value.
     */
    public void setHumanDetNight(int iotType, String textDeviceId, String snNum, int value, Object tag, IStringResultCallback callback) {
        if (iotType == 2) {
            BaseJSONObject item = new BaseJSONObject();
            item.put("173", value);
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", item);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", desire);
            new UpdateShadowTask(textDeviceId, jsonObject, new ShadowTaskResultCallback() {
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
            BaseJSONObject item = new BaseJSONObject();
            item.put("173", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, item, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("173", value);
            String items = jsonObject.toString();
            requestParams.put("", items);
            Logger.i("tag", "--->setHumanDetNight: " + items);
            String signUrl = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer + signUrl)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, resultCode) -> onSetHumanDetNightResponse(callback, data, resultCode)));
        }
    }

    /**
     * Same dispatch pattern under key "200"; only value is sent, and mode is not used on any path.
     */
    public void setRgbLightMode(int iotType, String textDeviceId, String snNum, int value, String mode, Object tag, IStringResultCallback callback) {
        if (iotType == 2) {
            BaseJSONObject item = new BaseJSONObject();
            item.put("200", value);
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", item);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("state", desire);
            new UpdateShadowTask(textDeviceId, jsonObject, new ShadowTaskResultCallback() {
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
            BaseJSONObject item = new BaseJSONObject();
            item.put("200", value);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, item, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("200", value);
            String items = jsonObject.toString();
            requestParams.put("", items);
            Logger.i("tag", "--->switchRgbLightMode: " + items);
            String signUrl = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer + signUrl)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, resultCode) -> onSetRgbLightModeResponse(callback, data, resultCode)));
        }
    }

    /**
     * get ai service info, optionally for one device
     */
    public void getAllDeviceAiInfoNew(String deviceId, final IAllDeviceServiceCallback callback, Object tag) {
        String url = "/v3/app/ai/order/status";
        RequestParams requestParams = new RequestParams(5);
        // The device filter is left out when deviceId is null or empty, so the server returns the
        // status for all devices.
        if (!TextUtils.isEmpty(deviceId)) {
            requestParams.put("deviceID", deviceId);
        }
        OkGo.get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(requestParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> onGetAllDeviceAiInfoNewResponse(callback, data, resultCode)));
    }
}

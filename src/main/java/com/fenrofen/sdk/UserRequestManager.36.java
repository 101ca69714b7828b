package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadFaceInfoCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    public static String apiUrl;

    public interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String error);
    }

    /**
     * type is not part of the request. It is only handed to the response handler along with the
     * other request arguments.
     */
    public void getCloudHaveVideoDaysInMonthAWS(int type, ArrayList<Integer> videoDaysInMonth, String mDeviceId, int year, int month, String tz, Object tag, ICloudHaveVideoDaysCallback iCloudHaveVideoDaysCallback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", mDeviceId);
        // The month is formatted as year/two-digit month, so month 3 becomes ".../03".
        // Locale.CHINA keeps the digits ASCII whatever the device locale is.
        params.put("month", String.format(Locale.CHINA, "%d/%02d", year, month));
        // tz is sent under the parameter name sid.
        params.put("sid", tz);
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonthAWS--deviceID: " + mDeviceId + "; month: " + String.format(Locale.CHINA, "%d/%02d", year, month));
        String URL = "/pps/v2/cloudstorage/video/day";
        OkGo.post(FenrofenSmartSdk.apiServer + URL)
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader(URL))
                .tag(tag)
                .execute(new StringCallback((data, code) -> onCloudHaveVideoDaysAWSResponse(type, mDeviceId, year, month, tz, tag, iCloudHaveVideoDaysCallback, videoDaysInMonth, data, code)));
    }

    public void getLatestHistoryList(String deviceId, String snNum, String day, String startTime, String endTime, IStringResultCallback iStringResultCallback, Object tag) {
        // Requests built with RequestParams(5) send getSignatureParams. Those built with the
        // no-argument constructor send plain getParams.
        RequestParams params = new RequestParams(5); //签名类型
        params.put("deviceID", deviceId);
        params.put("snNum", snNum);
        params.put("day", day);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        Logger.i(TAG, "--->getLatestHistoryList: " + "url--" + FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/positioning/history/lists");
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/positioning/history/lists")                       //请求方式和请求url
                .headers(SdkUtils.getOKHttpHeader("/v1/app/pet/locator/positioning/history/lists"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onLatestHistoryListResponse(iStringResultCallback, data, code)));
    }

    /**
     * 通过邮箱和手机号获取验证码
     */
    public void getEmailValidateCode(String email, IValidateCallback iValidateCallback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", email);
        String URL = "/ppstrongs/getEmailVerifaction.action";
        OkGo.post(FenrofenSmartSdk.apiServer + URL)
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader(URL))
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    onEmailValidateCodeResponse(iValidateCallback, data, code);
                }));
    }

    public void renameFriendMark(String friendHomeUserId, String nickname, IResultCallback iResultCallback, Object tag) {
        RequestParams params = new RequestParams();
        // friendHomeUserId is already a String, and it is sent under the plural name userIDS.
        params.put("userIDS", String.valueOf(friendHomeUserId));
        params.put("friendRemark", nickname);
        String URL = "/ppstrongs/updateFriendMark.action";
        OkGo.post(FenrofenSmartSdk.apiServer + URL)//请求方式和请求url
                .headers(SdkUtils.getOKHttpHeader(URL))
                .params(params.getParams()) //请求参数
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    onRenameFriendMarkResponse(iResultCallback, data, code);
                }));
    }

    /**
     * 设置设备属性
     */
    public void setDeviceAbility(String deviceId, String key, String value, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("key", key);
        params.put("value", value);
        Logger.i(TAG, "--->setDeviceAbility: " + FenrofenSmartSdk.apiServer + "/v1/app/device/ability/set");
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/device/ability/set")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/ability/set"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onSetDeviceAbilityResponse(callback, data, code)));
    }

    public void setOnvifEnable(int productType, String deviceId, String sn, int onOff, Object tag, IStringResultCallback callback) {
        // Product type 2 writes a device shadow nested as {"state":{"desired":{"121":onOff}}}.
        // Type 3 goes through FenrofenIotManager. All other types post to the IoT model endpoint.
        if (productType == 2) {
            BaseJSONObject value4 = new BaseJSONObject();
            value4.put("121", onOff);
            BaseJSONObject desired1 = new BaseJSONObject();
            desired1.put("desired", value4);
            BaseJSONObject reported2 = new BaseJSONObject();
            reported2.put("state", desired1);
            new UpdateShadowTask(deviceId, reported2, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    // Shadow failures reach the caller with code -1 and the shadow's error text.
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (productType == 3) {
            BaseJSONObject value3 = new BaseJSONObject();
            value3.put("121", onOff);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, value3, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject value1 = new BaseJSONObject();
            value1.put("121", onOff);
            // The JSON string is stored under an empty parameter name, not under a named field.
            params.put("", value1.toString());
            Logger.i("tag", "--->setOnvifEnable: " + value1.toString());
            // sn and the user's country code travel in the query string. The headers are built
            // from a fresh RequestParams(2) and the user token, not from the body params.
            OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSetOnvifEnableResponse(callback, data, code)));
        }
    }

    public void setDeviceExtraConfig(int productType, String deviceId, String sn, String config, Object tag, IStringResultCallback callback) {
        // Only product type 3 is handled. For any other type nothing is sent and the callback is
        // never invoked.
        if (productType == 3) {
            BaseJSONObject value2 = new BaseJSONObject();
            // config is turned into bytes with the platform default charset and then encoded by
            // BaseUtils. Key 216 is set to 1 in the same write.
            value2.put("217", BaseUtils.encode(config.getBytes()));
            value2.put("216", 1);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, value2, callback);
        }
    }

    public void checkAppVersion1(Object tag, IBaseModelCallback<AppUpdateVersion1> iBaseModelCallback) {
        RequestParams params = new RequestParams(5);
        // The store channel comes from FenrofenUser at call time.
        params.put("channel", FenrofenUser.getInstance().getAppStoreChannel());
        OkGo.get(FenrofenSmartSdk.apiServer + "/v2/app/upgrade/version/get")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/upgrade/version/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> onCheckAppVersion1Response(iBaseModelCallback, data, code)));
    }

    public void get4GDeviceFlowV2(String uuid, String deviceID, String payMoney, IStringResultCallback iStringResultCallback, Object tag) {
        RequestParams params = new RequestParams(5); //签名类型
        // deviceID takes priority. uuid is sent only when deviceID is null or empty, because
        // TextUtils.isEmpty treats both the same.
        if (!TextUtils.isEmpty(deviceID)) {
            params.put("deviceID", deviceID);
        } else {
            params.put("uuid", uuid);
        }
        // payMoney is sent under the name payType.
        params.put("payType", payMoney);
        String URL = "/v2/app/4g/traffic/package";
        Logger.i(TAG, "--->get4GDeviceFlowV2: " + "url--" + FenrofenSmartSdk.apiServer + URL);
        OkGo.get(FenrofenSmartSdk.apiServer + URL)                       //请求方式和请求url
                .headers(SdkUtils.getOKHttpHeader(URL))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    onGet4GDeviceFlowV2Response(iStringResultCallback, data, code);
                }));
    }

    public void getCloudHaveVideoDaysInMonthAli(int type, ArrayList<Integer> videoDaysInMonth, String deviceID, int year, int month, String sid, Object tag, ICloudHaveVideoDaysCallback iCloudHaveVideoDaysCallback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        // This uses the same year/zero-padded month format as the AWS variant, but the params are
        // signed and sent to a different path.
        params.put("month", String.format(Locale.CHINA, "%d/%02d", year, month));
        params.put("sid", sid);
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonthAli--deviceID: " + deviceID + "; month: " + String.format(Locale.CHINA, "%d/%02d", year, month));
        String URL = "/v1/app/cloud/video/day";
        OkGo.post(FenrofenSmartSdk.apiServer + URL)
                .params(params.getSignatureParams())
                .headers(SdkUtils.getOKHttpHeader(URL))
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    // Unlike the AWS variant, only the day list and callback reach the handler.
                    onCloudHaveVideoDaysAliResponse(videoDaysInMonth, iCloudHaveVideoDaysCallback, data, code);
                }));
    }

    public void getLatestLocation(String deviceId, String snNum, IStringResultCallback iStringResultCallback, Object tag) {
        RequestParams params = new RequestParams(5); //签名类型
        params.put("deviceID", deviceId);
        params.put("snNum", snNum);
        Logger.i(TAG, "--->getLatestLocation: " + "url--" + FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/positioning/newest/list");
        Logger.i(TAG, "--->getLatestLocation--: " + "snNum: " + snNum + "; deviceID: " + deviceId);
        OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/positioning/newest/list")                       //请求方式和请求url
                .headers(SdkUtils.getOKHttpHeader("/v1/app/pet/locator/positioning/newest/list"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    onLatestLocationResponse(iStringResultCallback, data, code);
                }));
    }

    public void getValidateCode(String countryCode, String phoneCode, String account, IValidateCallback iValidateCallback, Object tag) {
        // An empty configured server selects the redirect flow below. Any configured value skips
        // it and sends the code request straight to that server.
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            //正常流程 非欧美独立云流程
            RequestParams params = new RequestParams();
            long timestamp = System.currentTimeMillis();
            //请求参数md5 加密(整理生成sign参数)
            String nonce = SdkUtils.createRandom(true, 8);

            String redirectUrl;
            //请求参数设置
            params.put("t", String.valueOf(timestamp));
            // Init type 1 signs with partnerId and an MD5 digest. Every other init type signs with
            // the app key and secret using HMAC-SHA1, and each uses its own redirect path.
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                redirectUrl = "/ppstrongs/redirect";
                params.put("partnerId", FenrofenSmartSdk.partnerId);
                // The digest covers four pipe-joined fields, giving
                // "GET|/ppstrongs/redirect|<t>|<host>", where t is the same timestamp sent as the
                // "t" parameter.
                params.put("sign", Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", redirectUrl, String.valueOf(timestamp), "apis.cloud-service.example")));
            } else {
                redirectUrl = "/ppstrongs/app/sdk/redirect";
                params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
                // The nonce and timestamp inside this string must equal the "nonce" and "t" values
                // sent below, or the signature will not match the request.
                String stringToSign = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", redirectUrl, FenrofenSmartSdk.mAppKey, String.valueOf(timestamp), nonce);
                String sign;
                try {
                    byte[] sha1 = HmacshaUtil.HmacSHA1Encrypt(stringToSign, FenrofenSmartSdk.mAppSecret);
                    sign = BaseUtils.encode(sha1);
                } catch (Exception e) {
                    sign = "";
                    Logger.e(this.getClass().getName(), e.getMessage());
                }
                params.put("sign", sign);
            }
            params.put("userAccount", String.valueOf(account));//---注册---用户账号(手机号、邮箱或微信)
            params.put("nonce", nonce);
            params.put("countryCode", countryCode);
            params.put("phoneCode", phoneCode);
            // selectApiServer runs with the country code before apiUrl is read on the next request
            // line, so the redirect goes to the server chosen for that country.
            selectApiServer(countryCode);
            // tag must not be null here, since its class name is read for the log tag.
            Logger.i(tag.getClass().getSimpleName(), "--->getValidateCode--redirect:" + redirectUrl);
            OkGo.get(apiUrl + redirectUrl)//请求方式和请求url
                    .headers(SdkUtils.getOKHttpHeader(redirectUrl))
                    .params(params.getParams()) //请求参数
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> {
                        // The redirect response handler receives tag, account and phoneCode, so
                        // the follow-up request can be built from them.
                        onValidateCodeRedirectResponse(tag, account, phoneCode, iValidateCallback, data, code);
                    }));
        } else {
            //判断是否是配置的欧美独立云流程
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postValidateCode(countryCode, phoneCode, account, iValidateCallback, tag);
        }
    }

    /**
     * @param name 昵称
     */
    public void renameNickname(String name, IResultCallback callback, Object tag) {
        String encodeName = name;
        try {
            // If encoding fails, the raw name is sent. The callback always gets the original,
            // unencoded name.
            encodeName = URLEncoder.encode(name, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        RequestParams params = new RequestParams(5);
        params.put("nickName", encodeName);
        String URL = "/v1/app/nick/name/update";
        OkGo.post(FenrofenSmartSdk.apiServer + URL)
                .headers(SdkUtils.getOKHttpHeader(URL))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    onRenameNicknameResponse(name, callback, data, code);
                }));
    }

    public void setDevicesReboot(int productType, String deviceId, String sn, Object tag, IStringResultCallback callback) {
        if (productType == 2) {
            BaseJSONObject value6 = new BaseJSONObject();
            value6.put("800", "1");
            BaseJSONObject desired5 = new BaseJSONObject();
            desired5.put("desired", value6);
            BaseJSONObject reported4 = new BaseJSONObject();
            reported4.put("state", desired5);
            new UpdateShadowTask(deviceId, reported4, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (productType == 3) {
            BaseJSONObject value6 = new BaseJSONObject();
            value6.put("800", "1");
            CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
            // The camera is taken from FenrofenUser's current CameraInfo, not looked up from deviceId
            // or sn. A channel id is passed only when it is greater than zero.
            if (FenrofenDeviceUtil.isNvrOrBase(cameraInfo)) {
                if (cameraInfo.getNvrChannelId() > 0) {
                    FenrofenIotManager.getInstance().setDeviceConfig(sn, value6, cameraInfo.getNvrChannelId(), callback);
                } else {
                    FenrofenIotManager.getInstance().setDeviceConfig(sn, value6, callback);
                }
            } else {
                FenrofenIotManager.getInstance().setDeviceConfig(sn, value6, callback);
            }
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject value5 = new BaseJSONObject();
            value5.put("800", "1");
            params.put("", value5.toString());
            Logger.i("tag", "--->setDevicesReboot: " + value5.toString());
            OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSetDevicesRebootResponse(callback, data, code)));
        }
    }

    public void setOnvifPwd(int productType, String deviceId, String sn, String pwd, Object tag, IStringResultCallback callback) {
        if (productType == 2) {
            BaseJSONObject value8 = new BaseJSONObject();
            // The password is passed through BaseUtils.getEncodedString in all three product-type
            // branches before it is sent.
            value8.put("122", BaseUtils.getEncodedString(pwd));
            BaseJSONObject desired7 = new BaseJSONObject();
            desired7.put("desired", value8);
            BaseJSONObject reported6 = new BaseJSONObject();
            reported6.put("state", desired7);
            new UpdateShadowTask(deviceId, reported6, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (productType == 3) {
            BaseJSONObject value7 = new BaseJSONObject();
            value7.put("122", BaseUtils.getEncodedString(pwd));
            FenrofenIotManager.getInstance().setDeviceConfig(sn, value7, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject value6 = new BaseJSONObject();
            value6.put("122", BaseUtils.getEncodedString(pwd));
            params.put("", value6.toString());
            Logger.i("tag", "--->setOnvifPwd: " + value6.toString());
            OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> onSetOnvifPwdResponse(callback, data, code)));
        }
    }

    public void clearDeviceExtraConfig(int productType, String deviceId, String sn, Object tag, IStringResultCallback callback) {
        // Only product type 3 is handled. For other types the callback is never invoked.
        if (productType == 3) {
            BaseJSONObject value1 = new BaseJSONObject();
            // Key 216 is set to 0, while the stored 217 value is left untouched by this call.
            value1.put("216", 0);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, value1, callback);
        }
    }

    public void postFaceInfo(Object tag, String username, String mFaceName, IUploadFaceInfoCallback callback) {
        RequestParams params = new RequestParams(5);
        // username is sent as faceName, and mFaceName as fileName.
        params.put("faceName", username);
        params.put("fileName", mFaceName);
        String URL = "/v1/app/face/save";
        OkGo.post(FenrofenSmartSdk.apiServer + URL)
                .headers(SdkUtils.getOKHttpHeader(URL))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    // tag is forwarded to the response handler as well as used to tag the request.
                    onPostFaceInfoResponse(tag, callback, data, code);
                }));
    }

    /**
     * 创建支付订单
     *
     * @param deviceId            deviceId
     * @param payMoney            支付金额
     * @param serverTime          服务器套餐的时长
     * @param payType             支付类型
     * @param tag                 标记
     */
    public void postPayOrder(String deviceId, String payMoney, String serverTime, String mealType, String storageTime, String storageType, String payType, String paymentMethodNonce, IPayCallback iPayCallback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("payMoney", payMoney);
        params.put("serverTime", serverTime);
        params.put("mealType", mealType);
        params.put("storageTime", storageTime);
        params.put("storageType", storageType);
        params.put("payType", payType);
        params.put("paymentMethodNonce", paymentMethodNonce);
        // A fixed value of "11" is always sent as callback.
        params.put("callback", "11");
        String URL = "/ppstrongs/createPayOrderNew.action";
        OkGo.get(FenrofenSmartSdk.apiServer + URL)//请求方式和请求url
                .headers(SdkUtils.getOKHttpHeader(URL))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    onPostPayOrderResponse(iPayCallback, data, code);
                }));
    }

    /**
     * 门铃心跳
     *
     * @param deviceId deviceId
     * @param tag      标记
     */
    public void postSendBellHeartBeat(String deviceId, Object tag) {
        RequestParams params = new RequestParams(5);//请求参数
        params.put("deviceID", deviceId);//设备的唯一识别码
        String url = "/v1/app/bell/keepalive";
        OkGo.post(FenrofenSmartSdk.apiServer + url)
                .params(params.getSignatureParams()) //请求参数
                .headers(SdkUtils.getOKHttpHeader(url))
                .tag(tag)
                .execute(new StringCallback((data, code) -> onBellHeartBeatResponse(data, code)));
    }

    public void postTrafficPayOrder(String deviceID, String uuid, String packageId, String orderId, String payType, String googleReceipt, IStringResultCallback iStringResultCallback, Object tag) {
        RequestParams params = new RequestParams(5); //签名类型
        // deviceID takes priority. uuid is sent only when deviceID is null or empty.
        if (!TextUtils.isEmpty(deviceID)) {
            params.put("deviceID", deviceID);
        } else {
            params.put("uuid", uuid);
        }
        params.put("packageId", packageId);
        // The payMoney parameter carries orderId. googleReceipt goes out as paymentMethodNonce.
        params.put("payMoney", orderId);
        params.put("payType", payType);
        params.put("paymentMethodNonce", googleReceipt);
        params.put("quantity", "1");

        String URL = "/v1/app/4g/traffic/package/order/create";
        OkGo.get(FenrofenSmartSdk.apiServer + URL)                       //请求方式和请求url
                .headers(SdkUtils.getOKHttpHeader(URL))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    onTrafficPayOrderResponse(iStringResultCallback, data, code);
                }));
    }

    /**
     * 4G设备套餐流量成功v2
     */
    @Deprecated
    public void postTrafficPayOrderV2(List<String> deviceIdList, String uuid, String packageId, String orderId, String payType, String currencyCode, String purchaseToken, String orderGuId, String price, IStringResultCallback iStringResultCallback, Object tag) {
        RequestParams params = new RequestParams(5); //签名类型
        // deviceIdList must not be null. A non-empty list is sent as one JSON array string, for
        // example ["a","b"]. An empty list falls back to uuid.
        if (!deviceIdList.isEmpty()) {
            BaseJSONArray baseJSONArray = new BaseJSONArray();
            for (int i = 0; i < deviceIdList.size(); i++) {
                baseJSONArray.put(deviceIdList.get(i));
            }
            params.put("deviceIdList", baseJSONArray.toString());
        } else {
            params.put("uuid", uuid);
        }
        params.put("packageId", packageId);
        params.put("payMoney", orderId);
        params.put("payType", payType);
        params.put("quantity", "1");
        params.put("currencyCode", currencyCode);
        params.put("purchaseToken", purchaseToken);
        // The server field orderId carries orderGuId, while the orderId argument went out as
        // payMoney above.
        params.put("orderId", orderGuId);
        // The currencySymbol parameter carries price.
        params.put("currencySymbol", price);

        String URL = "/v2/app/4g/traffic/package/order/create";
        OkGo.post(FenrofenSmartSdk.apiServer + URL)                       //请求方式和请求url
                .headers(SdkUtils.getOKHttpHeader(URL))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> {
                    onTrafficPayOrderV2Response(iStringResultCallback, data, code);
                }));
    }
}

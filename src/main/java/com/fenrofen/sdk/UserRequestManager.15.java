package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UserRequestManager {
    public static String apiUrl;
    // Base url used for the redirect requests
    public static String defaultApi = UserRequestManager.apiUrl = ServerType.OFFICIAL_GLOBAL;
    private String TAG = UserRequestManager.class.getSimpleName();

    private void login2Retry(final String clientId, final String countryCode, final String phoneCode,
                             final String userAccount, final String password, final boolean limitSwitch,
                             final ILoginCallback callback, final Object tag) {
        RequestParams params = new RequestParams();
        long localTime = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        params.put("", String.valueOf(localTime));
        int initType = FenrofenSmartSdk.getInstance().getInitType();
        String api = "/ppstrongs/redirect";
        if (initType == 1) {
            params.put("partnerId", FenrofenSmartSdk.partnerId);
            params.put("sign", Md5.getInstance().md5_32(String.format("", "GET", "/ppstrongs/redirect",
                    String.valueOf(localTime), "redirect.api.example")));
        } else {
            params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            String aamd5str = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                    "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(localTime), nonce);
            String keySign;
            try {
                keySign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(aamd5str, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(getClass().getName(), e.getMessage());
                keySign = "";
            }
            params.put("sign", keySign);
            api = "/ppstrongs/app/sdk/redirect";
        }
        long accountTime = System.currentTimeMillis();
        params.put("userAccount", SdkUtils.encodeParam(userAccount, api, accountTime));
        params.put("localTime", String.valueOf(accountTime));
        params.put("nonce", nonce);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        selectApiServer(countryCode);
        Logger.i("tag", "--->login2-redirect: " + defaultApi + api);
        OkGo.<String>get(defaultApi + api)
                .headers(SdkUtils.getOKHttpHeader(api)).params(params.getParams()).tag(tag)
                .execute(new StringCallback((response, id) -> handleLogin2RetryResponse(userAccount, clientId,
                        phoneCode, password, limitSwitch, callback, tag, response, id)));
    }

    private void postLogin(String countryCode, String phoneCode, final String phone, String password,
                           final ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", phone);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            return;
        }
        params.put("equipmentNo", " ");
        Logger.i("tag", "--->login: " + FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login2");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login2")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/login2"))
                .tag(tag).execute(new StringCallback((response, id) -> handlePostLoginResponse(callback, phone, response, id)));
    }

    private void postLogin2(final String clientId, final String countryCode, final String phoneCode,
                            final String phone, String password, boolean limitSwitch, final ILoginCallback callback,
                            Object tag) {
        RequestParams params = new RequestParams();
        long localTime = System.currentTimeMillis();
        params.put("userAccount", SdkUtils.encodeParam(phone, "/fenrofen/app/login", localTime));
        params.put("localTime", String.valueOf(localTime));
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        try {
            password = DesUtils.encode(password);
        } catch (Exception e) {
            return;
        }
        params.put("password", password);
        params.put("", "4");
        params.put("equipmentNo", " ");
        if (limitSwitch) {
            params.put("limitSwitch", "1");
        }
        if (!TextUtils.isEmpty(clientId)) {
            params.put("clientId", clientId);
        }
        configExtraParams(params);
        Logger.i("tag", "--->login2: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/login");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/login")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/login"))
                .tag(tag).execute(new StringCallback((response, id) -> handlePostLogin2Response(callback, phone, response, id)));
    }

    private void postLogin3(String countryCode, String phoneCode, final String userAccount, int sourceApp,
                            final ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams(6);
        params.put("userAccount", userAccount);
        params.put("sourceApp", String.valueOf(sourceApp));
        params.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
        params.put("phoneType", "");
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        params.put("", "4");
        params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        Logger.i("tag", "--->login3: " + FenrofenSmartSdk.apiServer + "/v2/third/sdk/login");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v2/third/sdk/login")
                .params(params.getSignatureParams2())
                .headers(SdkUtils.getOKHttpHeader("/v2/third/sdk/login"))
                .tag(tag).execute(new StringCallback((response, id) -> handlePostLogin3Response(callback, userAccount, response, id)));
    }

    private void postLoginOld(String countryCode, String phoneCode, final String phone, String password, final
    ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", phone);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        try {
            password = DesUtils.encode(password);
        } catch (Exception e) {
            return;
        }
        params.put("password", password);
        params.put("equipmentNo", " ");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login.action")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/login.action"))
                .tag(tag).execute(new StringCallback((response, id) -> handlePostLoginOldResponse(phone, callback, response, id)));
    }

    private void postLoginWithUid2(String countryCode, String phoneCode, final String userAccount,
                                   final ILoginCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        long localTime = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        params.put("", String.valueOf(localTime));
        params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        params.put("nonce", nonce);
        String aamd5str = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/login3.action",
                FenrofenSmartSdk.mAppKey, String.valueOf(localTime), nonce);
        String keySign;
        try {
            keySign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(aamd5str, FenrofenSmartSdk.mAppSecret));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
            keySign = "";
        }
        params.put("", "4");
        params.put("sign", keySign);
        params.put("countryCode", countryCode);
        params.put("userAccount", userAccount);
        params.put("phoneCode", phoneCode);
        Logger.i("tag", "--->loginWithUid2: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/login/sdk");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/login/sdk")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/login/sdk"))
                .params(params.getParams()).id(1)
                .tag(tag).execute(new StringCallback((response, id) -> handlePostLoginWithUid2Response(userAccount, callback, response, id)));
    }

    private void postValidateCode(String countryCode, String phoneCode, String userAccount,
                                  final IValidateCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        Logger.i(TAG, "--->postValidateCode:" + params.getParams().toString());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/getEmailVerifaction.action")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getEmailVerifaction.action"))
                .tag(tag).execute(new StringCallback((response, id) -> handleValidateCodeResponse(callback, response, id)));
    }

    private void postloginWithThird(final String clientId, final String thirdUserId, final String thirdToken, final String
            thirdUserName,
                                    String imageUrl, String loginType, String countryCode, final String phoneCode, Object tag, final
                                    ILoginCallback callback) {
        RequestParams params = new RequestParams();
        params.put("thirdUserId", thirdUserId);
        params.put("thirdToken", thirdToken);
        params.put("thirdUserName", thirdUserName);
        params.put("thirdImageUrl", imageUrl);
        params.put("loginType", loginType);
        long localTime = System.currentTimeMillis();
        params.put("userAccount", SdkUtils.encodeParam(thirdUserName, "/app/user/third/login", localTime));
        params.put("localTime", String.valueOf(localTime));
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        params.put("", "4");
        params.put("equipmentNo", " ");
        if (!TextUtils.isEmpty(clientId)) {
            params.put("clientId", clientId);
        }
        Logger.i("tag", "--->loginWithThird: " + FenrofenSmartSdk.apiServer + "/app/user/third/login");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/app/user/third/login")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/app/user/third/login"))
                .tag(tag).execute(new StringCallback((response, id) -> handleThirdLoginResponse(callback, thirdUserId, response, id)));
    }

    private void redirectRetry(String countryCode, String phoneCode, final String userAccount,
                               final IRedirectCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        long localTime = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        params.put("", String.valueOf(localTime));
        int initType = FenrofenSmartSdk.getInstance().getInitType();
        String api = "";
        if (initType == 1) {
            params.put("partnerId", FenrofenSmartSdk.partnerId);
            params.put("sign", Md5.getInstance().md5_32(String.format("", "GET", "/ppstrongs/redirect",
                    String.valueOf(localTime), "redirect.api.example")));
        } else {
            params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            String aamd5str = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                    "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(localTime), nonce);
            String keySign;
            try {
                keySign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(aamd5str, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(getClass().getName(), e.getMessage());
                keySign = "";
            }
            params.put("sign", keySign);
            api = "";
        }
        long accountTime = System.currentTimeMillis();
        params.put("userAccount", SdkUtils.encodeParam(userAccount, api, accountTime));
        params.put("localTime", String.valueOf(accountTime));
        params.put("nonce", nonce);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        selectApiServer(countryCode);
        Logger.i("tag", "--->redirect2: " + apiUrl + api);
        OkGo.<String>get(defaultApi + api)
                .headers(SdkUtils.getOKHttpHeader(api)).params(params.getParams()).tag(tag)
                .execute(new StringCallback((response, id) -> handleRedirectRetryResponse(userAccount, callback, response, id)));
    }

    private void register(String countryCode, String phoneCode, String phone, String password, String nickname, String
            verifyCode, final IRegisterCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", phone);
        params.put("nickName", nickname);
        params.put("verificationCode", verifyCode);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/register2")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/register2"))
                .tag(tag).execute(new StringCallback((response, id) -> handleRegisterResponse(callback, response, id)));
    }

    private void register2(String clientId, String countryCode, String phoneCode, String phone, String password, final String
            nickname, String
                                   verifyCode, int promotion, int skipStatus, final IRegisterCallback callback, Object tag) {

        RequestParams params = new RequestParams();
        final long localTime = System.currentTimeMillis();
        params.put("userAccount", SdkUtils.encodeParam(phone, "/fenrofen/app/register", localTime));
        params.put("localTime", String.valueOf(localTime));
        params.put("nickName", nickname);
        params.put("verificationCode", verifyCode);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        params.put("", "4");
        params.put("promotion", "" + promotion);
        try {
            params.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        if (!TextUtils.isEmpty(clientId)) {
            params.put("clientId", clientId);
        }
        if (skipStatus == 0) {
            params.put("skipStatus", String.valueOf(skipStatus));
        }
        configExtraParams(params);
        Logger.i("tag", "--->register2: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/register");

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/fenrofen/app/register")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/register"))
                .tag(tag).execute(new StringCallback((response, id) -> handleRegister2Response(callback, response, id)));
    }

    // Builds the sn/tp list for a refresh request and indexes the cameras by sn
    private String selectCameraRefresh(List<CameraInfo> list, HashMap<String, CameraInfo> map) {
        if (list != null && list.size() != 0 && map != null) {
            BaseJSONArray array = new BaseJSONArray();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    BaseJSONObject object = new BaseJSONObject();
                    CameraInfo info = list.get(i);
                    object.put("snNum", info.getSnNum());
                    object.put("", info.getTp());
                    array.put(object);
                    map.put(info.getSnNum(), info);
                }
            }
            return array.toString();
        }
        return null;
    }

    private Observable<Boolean> setFenrofenIotCameraObservable(List<CameraIotsInfo> list) {
        int[] remaining = {list.size()};
        boolean[] success = {true};
        return Observable.create(emitter -> applyIotCameraSettings(list, remaining, success, emitter));
    }

    private void subscribeDevice(List<CameraInfo> list) {
        if (list != null && list.size() > 0) {
            List<String> snList = new ArrayList<>();
            for (CameraInfo info : list) {
                if (info.getIotType() == 3) {
                    snList.add(info.getSnNum());
                }
            }
            if (snList.size() > 0) {
                FenrofenIotController.getInstance().subscribeDevice(snList);
            }
        }
    }

    private byte[] testffff(String s) throws IOException {
        ByteArrayOutputStream obj = new ByteArrayOutputStream();
        ZipOutputStream gzip = new ZipOutputStream(obj);
        gzip.putNextEntry(new ZipEntry("compressedString.txt"));
        gzip.write(s.getBytes());
        gzip.closeEntry();
        gzip.close();
        byte[] compressed = obj.toByteArray();

        String password = "";
        byte[] compressed1 = password.getBytes();

        int iii = 0;
        int i =0;
        while (i < compressed.length) {
            if (iii >= 32) {
                iii = 0;
            }
            compressed[i] = ((byte) (compressed[i] ^ compressed1[iii]));
            i++;
            iii++;
        }
        return compressed;
    }

    public void requestPhoneVerificationCode(String phoneNum, IValidateCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("phoneNum", phoneNum);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/phone/verification/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/phone/verification/get"))
                .params(params.getSignatureParams())
                .tag(tag).execute(new StringCallback((response, id) -> handleVerificationResult(callback, response, id)));
    }

    public void getAlarmMessageStatus(IDeviceMessageStatusCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/alert/system/msg/flag/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/alert/system/msg/flag/get"))
                .params(params.getSignatureParams()).tag(tag)
                .execute(new StringCallback((response, id) -> handleAlarmMessageStatusResponse(callback, response, id)));
    }

    public void getUserAbility(int type, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("appCloudCode", String.valueOf(type));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/user/ability/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/ability/get"))
                .tag(tag).params(params.getSignatureParams())
                .execute(new StringCallback((response, id) -> handleConfigurationsResponse(callback, response, id)));
    }

    public void getMrdaSleepWeekData(String devId, String startTime, String endTime, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", devId);
        params.put("startDay", startTime);
        params.put("endDay", endTime);
        Logger.i(TAG, "--->getMrdaSleepWeekData: " + FenrofenSmartSdk.apiServer + "/v1/app/monitor/data/sleep/week---" + devId +
                "---" + startTime + "---" + endTime);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/monitor/data/sleep/week")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getSignatureParams()).tag(tag)
                .execute(new StringCallback((response, id) -> handleMrdaSleepWeekDataResponse(callback, response, id)));
    }

}

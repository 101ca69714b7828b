/*
 * Builds the parameter map sent with SDK HTTP requests. It holds device and app fields, language,
 * a millisecond "t" timestamp and the partner ID, plus the logged-in user's identity when there is
 * one. Callers add fields with put and then call one getter. getParams returns the map unsigned.
 * The getSignatureParams variants sort the keys, join them as key=value pairs with "&", HMAC-SHA1
 * the result, encode it with BaseUtils.encode and store it under "signature". All methods share
 * one mutable map, so every field must be put before signing, because the signature covers only
 * the entries present at that moment.
 */
package com.fenrofen.sdk.http;

import android.os.Build;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求通用参数
 *
 */
public class RequestParams {

    /**
     * A HashMap has no iteration order, which is why each signing method sorts the keys before
     * building the signed string.
     */
    private Map<String, String> urlParams = new HashMap<>();

    /**
     * The user object comes from UserRequestManager, while the login check reads FenrofenUser. The
     * four user fields are added only when isLogin() is true.
     */
    public RequestParams() {

        UserInfo userInfo = UserRequestManager.getInstance().getUserInfo();
        if (FenrofenUser.getInstance().isLogin()) {
            urlParams.put("userToken", userInfo.getUserToken());
            urlParams.put("userID", String.valueOf(userInfo.getUserID()));
            urlParams.put("countryCode", userInfo.getCountryCode());
            urlParams.put("phoneCode", userInfo.getPhoneCode());
        }

        urlParams.put("phoneType", FenrofenUser.getInstance().getPhoneType());
        urlParams.put("appVer", FenrofenUser.getInstance().getAppVersionName());
        urlParams.put("appVerCode", FenrofenUser.getInstance().getAppVersionCode());
        urlParams.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
        // The request time in epoch milliseconds, as a decimal string.
        urlParams.put("t", String.valueOf(System.currentTimeMillis()));
        urlParams.put("sourceApp", FenrofenSmartSdk.partnerId);
    }

    /**
     * A null key or value is dropped without notice, and an existing key is overwritten. The
     * constructors write to the map directly, so a null from a getter there appears as the text
     * "null" in the signed string.
     */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /**
     * Signs the current map with the logged-in user's token as the HMAC key. If any step in the
     * try throws, including reading the token, the result is the empty string.
     */
    private String getSignatureString() {
        StringBuilder parameterToSign = new StringBuilder();

        Object[] keys = urlParams.keySet().toArray();

        // The keys are Strings, so they sort by UTF-16 code units: case-sensitive and
        // prefix-first. For example, "appVer" comes before "appVerCode", and "userID" comes before
        // "userToken" because 'I' < 'T'. Values are appended as-is, with no URL encoding.
        Arrays.sort(keys);

        for (Object key : keys) {
            parameterToSign.append("&");
            parameterToSign.append(key).append("=").append(urlParams.get(key));
        }

        // This drops the leading "&" added before the first pair. It needs at least one entry: on
        // an empty map, substring(1) throws outside the try.
        String content = parameterToSign.substring(1);
        Logger.i("请求参数-content:", content);

        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        String signature = "";
        try {
            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(content, userInfo.getUserToken()));

            Logger.i("tag", "请求参数-signature--参数:", content);
            Logger.i("tag", "请求参数-signature--signature:", signature);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    /**
     * Uses the same canonical string as getSignatureString but keys the HMAC with
     * FenrofenSmartSdk.mAppSecret, so no logged-in user is needed.
     */
    private String getSignatureString2() {
        StringBuilder parameterToSign = new StringBuilder();

        Object[] keys = urlParams.keySet().toArray();

        Arrays.sort(keys);

        for (Object key : keys) {
            parameterToSign.append("&");
            parameterToSign.append(key).append("=").append(urlParams.get(key));
        }

        String content = parameterToSign.substring(1);
        Logger.i("请求参数-content:", content);


        String signature = "";
        try {
            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(content, FenrofenSmartSdk.mAppSecret));


        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    /**
     * Uses the same canonical string, keyed by a secret built from the caller's phone and t
     * arguments.
     */
    private String getSignatureString3(String phone, String  t) {
        StringBuilder parameterToSign = new StringBuilder();

        Object[] keys = urlParams.keySet().toArray();

        Arrays.sort(keys);

        for (Object key : keys) {
            parameterToSign.append("&");
            parameterToSign.append(key).append("=").append(urlParams.get(key));
        }

        String content = parameterToSign.substring(1);
        Logger.i("请求参数-content:", content);

        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        String signature = "";
        try {
            // The key is partnerId, phone, the fixed literal, t and phoneType concatenated with no
            // separators. With partnerId "p1", phone "555", t "99" and phoneType "2", the key is
            // "p1555", then the literal, then "992".
            String secretKey = String.format("%s%s%s%s%s", FenrofenSmartSdk.partnerId, phone, "fenrofen.com*#",
                    String.valueOf(t), FenrofenUser.getInstance().getPhoneType());

            signature = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(content, secretKey));


        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    /**
     * 毫秒级时间戳转时间格式字符
     */
    private String getSignatureTime(Long timestamp){
        String result = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           LocalDateTime localDateTime = LocalDateTime.now(ZoneOffset.UTC);
        }
        Date date = new Date(timestamp);
        // The formatter uses the device's default time zone and locale. The trailing 'z' appends a
        // zone name, so the text depends on device settings. A null timestamp fails when unboxed
        // at new Date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz");
        result = formatter.format(date);
        return result;
    }


    /**
     * Returns the live map, not a copy, so any later change by the caller is visible to this
     * object.
     */
    public Map<String, String> getParams() {

        Logger.i("请求参数:", GsonUtil.toJson(urlParams));
        return urlParams;
    }

    /**
     * The signature is written into the same map it was computed from. A second call therefore
     * includes the earlier "signature" entry in the signed string and yields a different value.
     */
    public Map<String, String> getSignatureParams() {
        urlParams.put("signature", getSignatureString());

        Logger.i("请求参数-signature:", GsonUtil.toJson(urlParams));
        return urlParams;
    }

    public Map<String, String> getSignatureParams2() {
        urlParams.put("signature", getSignatureString2());
        Logger.i("请求参数-signature:", GsonUtil.toJson(urlParams));
        return urlParams;
    }

    /**
     * phone and t feed only the HMAC key. They are not added to the map unless the caller puts
     * them.
     */
    public Map<String, String> getSignatureParams3(String phone, String t) {
        urlParams.put("signature", getSignatureString3(phone,t));
        Logger.i("请求参数-signature:", GsonUtil.toJson(urlParams));
        return urlParams;
    }



    /**
     * Type 2 and type 4 fill the same fields as the no-argument constructor but take the user from
     * FenrofenUser. Type 5 and type 6 add signature metadata. Any other type leaves the map empty,
     * and signing an empty map throws.
     */
    public RequestParams(int type) {
        if (type == 2) {
            UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
            if (FenrofenUser.getInstance().isLogin()) {
                urlParams.put("userToken", userInfo.getUserToken());
                System.out.println("userInfoID:"+userInfo.getUserID());
                urlParams.put("userID", String.valueOf(userInfo.getUserID()));
                urlParams.put("countryCode", userInfo.getCountryCode());
                urlParams.put("phoneCode", userInfo.getPhoneCode());
            }

            urlParams.put("phoneType", FenrofenUser.getInstance().getPhoneType());
            urlParams.put("appVer", FenrofenUser.getInstance().getAppVersionName());
            urlParams.put("appVerCode", FenrofenUser.getInstance().getAppVersionCode());
            urlParams.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
            urlParams.put("t", String.valueOf(System.currentTimeMillis()));
            urlParams.put("sourceApp", FenrofenSmartSdk.partnerId);
        } else if (type == 4){
            UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
            if (FenrofenUser.getInstance().isLogin()) {
                urlParams.put("userToken", userInfo.getUserToken());
                urlParams.put("userID", String.valueOf(userInfo.getUserID()));
                urlParams.put("countryCode", userInfo.getCountryCode());
                urlParams.put("phoneCode", userInfo.getPhoneCode());
            }

            urlParams.put("phoneType", FenrofenUser.getInstance().getPhoneType());
            urlParams.put("appVer", FenrofenUser.getInstance().getAppVersionName());
            urlParams.put("appVerCode", FenrofenUser.getInstance().getAppVersionCode());
            urlParams.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
            urlParams.put("t", String.valueOf(System.currentTimeMillis()));
            urlParams.put("sourceApp", FenrofenSmartSdk.partnerId);
        }else if (type == 5){
            urlParams.put("phoneType", FenrofenUser.getInstance().getPhoneType());
            urlParams.put("appVer", FenrofenUser.getInstance().getAppVersionName());
            urlParams.put("appVerCode", FenrofenUser.getInstance().getAppVersionCode());
            urlParams.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
            urlParams.put("t", String.valueOf(System.currentTimeMillis()));
            urlParams.put("sourceApp", FenrofenSmartSdk.partnerId);

            //添加userid
            UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
            if (FenrofenUser.getInstance().isLogin()) {
                urlParams.put("userID", String.valueOf(userInfo.getUserID()));
                urlParams.put("countryCode", userInfo.getCountryCode());
                urlParams.put("phoneCode", userInfo.getPhoneCode());
                //添加签名
                //签名算法
                Long t = System.currentTimeMillis();
                urlParams.put("signatureMethod", "HMAC-SHA1");
                //签名时间
                urlParams.put("timestamp", getSignatureTime(t));
                //签名版本
                urlParams.put("signatureVersion", "1.0");
                //签名随机字符串
                urlParams.put("signatureNonce", String.valueOf(t));
            }
        }else if(type == 6){
            // Type 6 never adds user fields. It names the signature method and version but puts no
            // timestamp or nonce.
            urlParams.put("phoneType", FenrofenUser.getInstance().getPhoneType());
            urlParams.put("appVer", FenrofenUser.getInstance().getAppVersionName());
            urlParams.put("appVerCode", FenrofenUser.getInstance().getAppVersionCode());
            urlParams.put("lngType", SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
            urlParams.put("t", String.valueOf(System.currentTimeMillis()));
            urlParams.put("sourceApp", FenrofenSmartSdk.partnerId);

            urlParams.put("signatureMethod", "HMAC-SHA1");
            urlParams.put("signatureVersion", "1.0");
        }
    }


}

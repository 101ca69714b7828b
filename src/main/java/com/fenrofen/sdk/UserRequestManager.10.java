package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.RedirectInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

public class UserRequestManager {
    private String TAG = "UserRequestManager";
    private boolean isNeedCacheRedirect = true;
    private UserModel mUserModel;

    /**
     * An older login format in which the user fields sit at the top level of the reply, not under
     * "result". A missing "mqtt" key saves an empty MqttInfo.
     */
    private void onPostLoginOldResponse(String account, ILoginCallback callback, ResponseData response, int countryCode) {
        if (response.getResultCode() == 1001) {
            BaseJSONObject json = response.getJsonResult();
            UserInfo userInfo = JsonUtil.getUserInfo(json);
            userInfo.setApiServer(FenrofenSmartSdk.apiServer);
            userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
            MqttInfo mqttInfo = new MqttInfo();
            if (json.has("mqtt")) {
                BaseJSONObject mqttObject = json.optBaseJSONObject("mqtt");
                mqttInfo = JsonUtil.getMqttInfo(mqttObject);
            }
            // The account is set after saving, so the saved user is stored before the account is
            // attached.
            mUserModel.saveUser(userInfo);
            mUserModel.saveUserMqtt(mqttInfo);
            userInfo.setUserAccount(account);
            callback.onSuccess(userInfo);
        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }
    }

    private void onPostLogin2Response(final ILoginCallback callback, final String account, final ResponseData responseData, final int countryCode) {
        Logger.i("tag", "--->login2: " + responseData.getResultCode());
        // Only 1001 counts as success. A 1001 reply without a "result" object calls neither
        // onSuccess nor onError, so the caller gets no answer.
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject json = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(json);
                // "t" is read from the outer response object, not from "result", and defaults to
                // "0".
                userInfo.setLoginTime(responseData.getJsonResult().optString("t", "0"));
                int promotion = json.optInt("promotion", 0);
                userInfo.setPromotion(promotion);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                // Each pfApi value is written both to the global FenrofenSmartSdk field and to this
                // user. A missing key leaves the global value from an earlier login in place.
                if (json.has("pfApi")) {
                    BaseJSONObject pfApiJson = json.optBaseJSONObject("pfApi");
                    if (pfApiJson.has("openapi")) {
                        BaseJSONObject openAPIJson = pfApiJson.optBaseJSONObject("openapi");
                        if (openAPIJson.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openAPIJson.optString("domain");
                            userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                        }
                    }
                    if (pfApiJson.has("platform")) {
                        BaseJSONObject platformJson = pfApiJson.optBaseJSONObject("platform");
                        if (platformJson.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platformJson.optString("domain");
                            userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                        }
                        if (platformJson.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platformJson.optString("signature");
                            userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
                        }
                    }
                }

                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if (json.has("iot")) {
                    BaseJSONObject mqttObject = json.optBaseJSONObject("iot");
                    mqttIotInfo = JsonUtil.getMqttIotInfo(mqttObject);
                }
                // The certificate download starts before the user is saved. A reply without "iot"
                // passes the URLs of an empty MqttIotInfo.
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqttIot(mqttIotInfo);
                // The account is set after saveUser, so the saved copy is stored before the
                // account is attached. Only the object returned to the caller is sure to carry it.
                userInfo.setUserAccount(account);
                callback.onSuccess(userInfo);

            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    /**
     * Does not read pfApi. It copies the platform values already held in FenrofenSmartSdk, which may
     * be left over from an earlier login, into the user.
     */
    private void onPostLogin3Response(final ILoginCallback callback, final String account, final ResponseData responseData, final int countryCode) {
        Logger.i("tag", "--->login3: " + responseData.getResultCode());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject json = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(json);
                userInfo.setLoginTime(responseData.getJsonResult().optString("t", "0"));
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);

                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if (json.has("iot")) {
                    BaseJSONObject mqttObject = json.optBaseJSONObject("iot");
                    mqttIotInfo = JsonUtil.getMqttIotInfo(mqttObject);
                }

                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqttIot(mqttIotInfo);
                userInfo.setUserAccount(account);
                callback.onSuccess(userInfo);
                // The IoT manager is started, and the IoT login run, only after the caller has
                // been told of success. Exceptions thrown there come after onSuccess.
                FenrofenIotManager.getInstance().init();
                FenrofenIotController.getInstance().loginFenrofenIot(false);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    /**
     * An older uid login that stores MqttInfo instead of MqttIotInfo. The account is not set on
     * the user, and errors use getErrorMessage instead of getResult.
     */
    private void onPostLoginWithUidResponse(ILoginCallback callback, ResponseData responseData, int countryCode) {
        Logger.i("tag", "--->loginWithUid: " + responseData.getResultCode());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject json = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(json);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttInfo mqttInfo = new MqttInfo();
                if (json.has("mqtt")) {
                    BaseJSONObject mqttObject = json.optBaseJSONObject("mqtt");
                    mqttInfo = JsonUtil.getMqttInfo(mqttObject);
                }
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqtt(mqttInfo);
                callback.onSuccess(userInfo);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Like login2 but without pfApi, and errors use getErrorMessage.
     */
    private void onPostLoginWithUid2Response(String account, ILoginCallback callback, ResponseData responseData, int countryCode) {
        Logger.i("tag", "--->loginWithUid2: " + responseData.getResultCode());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject json = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(json);
                userInfo.setLoginTime(responseData.getJsonResult().optString("t", "0"));
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if (json.has("iot")) {
                    BaseJSONObject mqttObject = json.optBaseJSONObject("iot");
                    mqttIotInfo = JsonUtil.getMqttIotInfo(mqttObject);
                }
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqttIot(mqttIotInfo);
                userInfo.setUserAccount(account);
                callback.onSuccess(userInfo);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    //重定向接口增加缓存逻辑
    private void onRedirectResponse(final String account, final IRedirectCallback callback, String pwd, String regionCode, Object tag, final ResponseData responseData, final int countryCode) {
        // Handles the first redirect reply. On success it overwrites the global server settings in
        // FenrofenSmartSdk, may cache them, and records the apiServer for this account and country.
        // Any failure is handed to redirectRetry rather than to the callback, so the callback is
        // answered from the retry path.
        Logger.i("tag", "--->redirect: " + responseData.getResult()+" statusCode=" + responseData.getStatusCode());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject json = responseData.getJsonResult().optBaseJSONObject("result");
                String apiServer = json.optString("apiServer");
                String logServer = json.optString("pointUrl");
                String logConfig = json.optString("logConfig");
                String audioServer = json.optString("audioUrl");
                String countryCodeString = json.optString("countryCode");
                int supportClient = json.optInt("supportClient");
                int pushPriority = json.optInt("pushPriority");
                //重定向接口需要返回的数据
                if (json.has("partnerId")) {
                    // partnerId is changed only when the key is present. If it is present but not
                    // a string, optString gives "1".
                    FenrofenSmartSdk.partnerId = json.optString("partnerId", "1");
                }
                String logServer2 = json.optString("pointUrlNew");
                // An empty "pointUrlNew" keeps the previous logServerNew, but the empty value is
                // still written into the cached RedirectInfo.
                if (!TextUtils.isEmpty(logServer2)) {
                    FenrofenSmartSdk.logServerNew = logServer2;
                }

                // Defaults to 7200 when the server sends no "devVersionCache".
                int devVersionCache = json.optInt("devVersionCache", 7200);
                // Unlike partnerId and logServerNew, these fields are overwritten even with an
                // empty string or 0 when the keys are missing.
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.logConfig = logConfig;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.supportClient = supportClient;
                FenrofenSmartSdk.pushPriority = pushPriority;
                FenrofenSmartSdk.devVersionCache = devVersionCache;

                // cacheEndTime defaults to 0 when missing. How a 0 end time is treated is up to
                // whoever reads the saved RedirectInfo. pushPriority and partnerId are not part of
                // the cached entry.
                if (isNeedCacheRedirect) {
                    long cacheEndTime = json.optLong("cacheEndTime", 0);
                    Logger.i("redirect", "handle cache--save redirect cache:" +
                            cacheEndTime + " " + apiServer);
                    RedirectInfo redirectInfo = new RedirectInfo();
                    redirectInfo.setCacheEndTime(cacheEndTime);
                    redirectInfo.setApiServer(apiServer);
                    redirectInfo.setLogServer(logServer);
                    redirectInfo.setLogConfig(logConfig);
                    redirectInfo.setAudioServer(audioServer);
                    redirectInfo.setSupportClient(supportClient);
                    redirectInfo.setLogServerNew(logServer2);
                    redirectInfo.setDevVersionCache(devVersionCache);
                    saveRedirect(redirectInfo);
                }

                // Records the apiServer for this account and country code, so the mapping is
                // updated even when caching is turned off.
                FenrofenSmartSdk.addUserServerUrl(countryCodeString, account, apiServer);
                Logger.i("tag", "重定向到apiServer:" + FenrofenSmartSdk.apiServer);
                callback.onSuccess();
                // gc is started only after callback.onSuccess, and its result is ignored, so it
                // never changes what the caller sees.
                gc(new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }, 0, this);
            } else {
                // A 1001 reply without a "result" object is treated like a failure and goes to the
                // second domain, the same as a non-1001 code.
                redirectRetry(pwd, regionCode, account, callback, tag);
            }
        } else {
            redirectRetry(pwd, regionCode, account, callback, tag);
        }
    }

    /**
     * Handles the reply from the second redirect domain. Unlike onRedirectResponse, every failure
     * here ends in callback.onError or a cache fallback, so this is the last step of the redirect
     * chain.
     */
    private void onRedirectRetryResponse(final String userCode, final IRedirectCallback callback, final ResponseData responseData, final int countryCode) {
        Logger.i("tag", "--->redirect2: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject json = responseData.getJsonResult().optBaseJSONObject("result");
                String apiServer = json.optString("apiServer");
                String logServer = json.optString("pointUrl");
                String logConfig = json.optString("logConfig");
                String audioServer = json.optString("audioUrl");
                String countryCodeString = json.optString("countryCode");
                int supportClient = json.optInt("supportClient");
                int pushPriority = json.optInt("pushPriority");
                //重定向接口需要返回的数据
                if (json.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = json.optString("partnerId", "1");
                }
                String logServer2 = json.optString("pointUrlNew");
                if (!TextUtils.isEmpty(logServer2)) {
                    FenrofenSmartSdk.logServerNew = logServer2;
                }
                int devVersionCache = json.optInt("devVersionCache", 7200);
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.logConfig = logConfig;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.supportClient = supportClient;
                FenrofenSmartSdk.pushPriority = pushPriority;
                FenrofenSmartSdk.devVersionCache = devVersionCache;

                if (isNeedCacheRedirect) {
                    long cacheEndTime = json.optLong("cacheEndTime", 0);
                    Logger.i("redirectRetry", "handle cache--save redirect cache:" +
                            cacheEndTime + " " + apiServer);

                    RedirectInfo redirectInfo = new RedirectInfo();
                    redirectInfo.setCacheEndTime(cacheEndTime);
                    redirectInfo.setApiServer(apiServer);
                    redirectInfo.setLogServer(logServer);
                    redirectInfo.setLogConfig(logConfig);
                    redirectInfo.setAudioServer(audioServer);
                    redirectInfo.setSupportClient(supportClient);
                    redirectInfo.setLogServerNew(logServer2);
                    redirectInfo.setDevVersionCache(devVersionCache);
                    saveRedirect(redirectInfo);
                }

                FenrofenSmartSdk.addUserServerUrl(countryCodeString, userCode, apiServer);
                Logger.i("tag", "尝试第二个域名 重定向到apiServer:" + FenrofenSmartSdk.apiServer);
                callback.onSuccess();
                gc(new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }, 0, this);
            } else {
                // A 1001 reply without "result" is reported with the 1001 code itself, so a caller
                // cannot tell it apart from success by code alone.
                callback.onError(responseData.getResultCode(), responseData.getResult());
                gc(new IResultCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                }, 0, this);
            }
        } else {
            // Only a failed transport (status not 200) or a result code of 0 falls back to the
            // cached redirect; any other server error code is reported as is, even when a cache
            // exists.
            if (isNeedCacheRedirect
                    && (responseData.getStatusCode() != 200
                    || responseData.getResultCode() == 0
            )) {
                RedirectInfo redirectInfo = getRedirectInfo();
                Logger.i("redirectRetry",
                        "handle cache--fail then apply redirect cache:" +
                                responseData.getStatusCode() + " " + responseData.getResultCode());
                // With a cached entry the retry reports success although the request failed, so
                // later calls use the cached servers. pushPriority and partnerId are not restored
                // here and keep their current values.
                if (redirectInfo != null) {
                    FenrofenSmartSdk.apiServer = redirectInfo.getApiServer();
                    FenrofenSmartSdk.logServer = redirectInfo.getLogServer();
                    FenrofenSmartSdk.logConfig = redirectInfo.getLogConfig();
                    FenrofenSmartSdk.audioServer = redirectInfo.getAudioServer();
                    FenrofenSmartSdk.supportClient = redirectInfo.getSupportClient();
                    FenrofenSmartSdk.logServerNew = redirectInfo.getLogServerNew();
                    FenrofenSmartSdk.devVersionCache = redirectInfo.getDevVersionCache();
                    callback.onSuccess();
                } else {
                    callback.onError(responseData.getResultCode(), responseData.getResult());
                }
            } else {
                callback.onError(responseData.getResultCode(), responseData.getResult());
            }
            // gc runs after every outcome of the retry, whether success, cache fallback or error,
            // with callbacks that ignore the result.
            gc(new IResultCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            }, 0, this);
        }
    }

    /**
     * Third-party login. It uses the same parsing and order as onPostLogin2Response, including the
     * pfApi global updates and the silent case when "result" is missing.
     */
    private void onPostLoginWithThirdResponse(ILoginCallback callback, String account, ResponseData responseData, int countryCode) {
        Logger.i("tag", "--->loginWithThird: " + responseData.getResultCode());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject json = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(json);
                userInfo.setLoginTime(responseData.getJsonResult().optString("t", "0"));
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                if (json.has("pfApi")) {
                    BaseJSONObject pfApiJson = json.optBaseJSONObject("pfApi");
                    if (pfApiJson.has("openapi")) {
                        BaseJSONObject openAPIJson = pfApiJson.optBaseJSONObject("openapi");
                        if (openAPIJson.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openAPIJson.optString("domain");
                            userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                        }
                    }
                    if (pfApiJson.has("platform")) {
                        BaseJSONObject platformJson = pfApiJson.optBaseJSONObject("platform");
                        if (platformJson.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platformJson.optString("domain");
                            userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                        }
                        if (platformJson.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platformJson.optString("signature");
                            userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
                        }
                    }
                }

                MqttIotInfo mqttIotInfo = new MqttIotInfo();
                if (json.has("iot")) {
                    BaseJSONObject mqttObject = json.optBaseJSONObject("iot");
                    mqttIotInfo = JsonUtil.getMqttIotInfo(mqttObject);
                }
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqttIot(mqttIotInfo);
                userInfo.setUserAccount(account);
                callback.onSuccess(userInfo);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    private static void onPostPushTokenOldResponse(IResultCallback callback, ResponseData t, int countryCode) {
        if (t.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

    private static void onPostPushTokenResponse(IResultCallback callback, ResponseData t, int countryCode) {
        Logger.i("tag", "--->postPushToken:" + t.getResult());
        if (t.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

    private void onPostValidateCodeResponse(IValidateCallback callback, ResponseData t, int countryCode) {
        Logger.i(TAG, "--->postValidateCode:" + t.getResult());
        // 1004 is also treated as success, and the time left is read from the reply in the same
        // way as for 1001.
        if (t.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getTimeLeft(t.getJsonResult()));
        } else if (t.getResultCode() == 1004) {
            callback.onSuccess(JsonUtil.getTimeLeft(t.getJsonResult()));
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

    // 检查验证码返回
    private static void onPostValidateCodeNewResponse(IValidateCallback callback, ResponseData t, int countryCode) {
        // Same rule as onPostValidateCodeResponse: both 1001 and 1004 report the time left.
        if (t.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getTimeLeft(t.getJsonResult()));
        } else if (t.getResultCode() == 1004) {
            callback.onSuccess(JsonUtil.getTimeLeft(t.getJsonResult()));
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

    private static void onPostPayOrderResponse(IPayCallback callback, ResponseData t, int countryCode) {
        if (t.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getOrderInfo(t.getJsonResult()));
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

    private static void onPostTrafficPayOrderResponse(IStringResultCallback callback, ResponseData t, int countryCode) {
        if (t.getResultCode() == 1001) {
            callback.onSuccess(t.getResult());
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

    private void onPostTrafficPayOrderV2StringResponse(IStringResultCallback callback, ResponseData t, int countryCode) {
        if (t.getResultCode() == 1001) {
            Logger.i(TAG, "--->postTrafficPayOrderV2: " + t.getResultCode() + "--" + t.getResult());
            // Returns the "result" object as a JSON string. A success reply without it would fail
            // here.
            callback.onSuccess(t.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            String errorMsg = t.getErrorMessage();
            int code = t.getResultCode();
            // The local messages are used only when the current user's country code is "CN". This
            // needs a logged-in user with a non-null country code. For other countries the server
            // message is kept.
            if (FenrofenUser.getInstance().getUserInfo().getCountryCode().equals("CN")) {
                // 1219 and 1217/1218 get fixed Chinese messages. The error code passed on stays
                // the same.
                if (code == 1219) {
                    errorMsg = "单次购买过多";
                } else if (code == 1218 || code == 1217) {
                    errorMsg = "有未用完的订单";
                }
            }
            callback.onError(t.getResultCode(), errorMsg);
        }
    }

    private void onPostTrafficPayOrderV2Response(IPayCallback callback, ResponseData t, int countryCode) {
        if (t.getResultCode() == 1001) {
            Logger.i(TAG, "--->postTrafficPayOrderV2: " + t.getResultCode() + "--" + t.getResult());
            // The order is parsed from the nested "result" object, unlike onPostPayOrderResponse,
            // which parses the whole reply.
            callback.onSuccess(JsonUtil.getOrderInfo(t.getJsonResult().optBaseJSONObject("result")));
        } else {
            String errorMsg = t.getErrorMessage();
            int code = t.getResultCode();
            // Same CN-only message rule as onPostTrafficPayOrderV2StringResponse.
            if (FenrofenUser.getInstance().getUserInfo().getCountryCode().equals("CN")) {
                if (code == 1219) {
                    errorMsg = "单次购买过多";
                } else if (code == 1218 || code == 1217) {
                    errorMsg = "有未用完的订单";
                }
            }
            callback.onError(t.getResultCode(), errorMsg);
        }
    }

    private static void onQueryDeviceListForFriendResponse(IQueryDeviceListForFriendCallback callback, ResponseData t, int countryCode) {
        if (t.getResultCode() == 1001) {
            // The friend list is read from the "result" array.
            callback.onSuccess(JsonUtil.getFriendDetailInfos(t.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

    private static void onQueryFriendListForDeviceResponse(IQueryFriendListForDeviceCallback callback, ResponseData t, int countryCode) {
        if (t.getResultCode() == 1001) {
            // The share list is read from the top-level "deviceShare" array, not from "result".
            callback.onSuccess(JsonUtil.getShareFriendInfos(t.getJsonResult().optBaseJSONArray("deviceShare")));
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

    private static void onRefreshPropertyResponse(IStringResultCallback callback, ResponseData t, int countryCode) {
        Logger.i("tag", "--->refreshProperty:" + t.getResult());
        if (t.getResultCode() == 1001) {
            // On success the raw result string is passed on unparsed.
            callback.onSuccess(t.getResult());
        } else {
            callback.onError(t.getResultCode(), t.getErrorMessage());
        }
    }

}

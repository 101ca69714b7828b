package com.fenrofen.sdk;

import android.text.TextUtils;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadFaceInfoCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;

/**
 * 用户请求的管理类
 */

public class UserRequestManager {
    private UserModel mUserModel;
    private String TAG = "UserRequestManager";


    /**
     * Returns the "result" object serialized back to a JSON string, not the whole reply.
     */
    private void onVoicePetMailListResult(IStringResultCallback callback, ResponseData response, int tag) {
        Logger.i(TAG, "--->getVoicePetMailList: " + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getJsonResult()
                    .optBaseJSONObject("result")
                    .toString());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Like the voice list handler, this hands the caller only the "result" object as a JSON
     * string.
     */
    private void onWarningListResult(IStringResultCallback callback, ResponseData response, int tag) {
        Logger.i(TAG, "--->getWarningList: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getJsonResult()
                    .optBaseJSONObject("result")
                    .toString());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Passes the raw reply text to the caller unchanged on code 1001.
     */
    private void onJingleUnbindResult(IStringResultCallback callback, ResponseData response, int tag) {
        Logger.i(TAG, "--->jingle4Unbind: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Success carries no data. Any code other than 1001 goes to onError with the server's message.
     */
    private void onJoinFamilyResult(IResultCallback callback, ResponseData response, int tag) {

        Logger.i(TAG, "--->joinFamily: " + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onLeaveFamilyResult(IResultCallback callback, ResponseData response, int tag) {
        Logger.i("tag", "--->leaveFamily:" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onLinkAlexaResult(IResultCallback callback, ResponseData response, int tag) {

        Logger.i(TAG, "--->linkAlexa: " + response.getResultCode() + "---" + response.getResult());
        if (response.getResultCode() == 1001) {

            // Code 1001 alone does not mean the link worked. The "status" field inside "result"
            // must equal "ENABLED". Any other status is reported as 1002 together with the
            // server's "error" text.
            BaseJSONObject json = response.getJsonResult();

            if (json != null) {
                BaseJSONObject resultInfo = json.optBaseJSONObject("result");

                String status = resultInfo.optString("status");
                String error = resultInfo.optString("error");

                if (TextUtils.equals(status, "ENABLED")) {
                    callback.onSuccess();
                } else {
                    callback.onError(1002, error);
                }
            } else {
                callback.onError(response.getResultCode(), response.getErrorMessage());
            }
        }
    }


    private void onLogStoreClickResult(IStringResultCallback callback, ResponseData response, int tag) {

        Logger.i(TAG, "--->logStoreClick: " + response.getResultCode() + "--" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onLoginRedirectResult(final String userName, final String md5Pw, final String countryCode, final ILoginCallback callback, final Object tag, ResponseData response, int requestType) {
        Logger.i("tag", "--->login-redirect: " + response.getResult());
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String logServerNew = jsonObject.optString("pointUrlNew");
                String audioServer = jsonObject.optString("audioUrl");
                String countryKey = jsonObject.optString("countryCode");
                // partnerId is overwritten only when the key is present, so a reply without it
                // keeps the partner from an earlier login. If the key is present but not a string,
                // the fallback "1" is used.
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                // pointUrlNew is applied only when it is non-empty, so a reply that leaves it out
                // keeps the previous logServerNew. The other server fields are assigned without
                // this check, so a missing key sets them to an empty string.
                if (!TextUtils.isEmpty(logServerNew)) {
                    FenrofenSmartSdk.logServerNew = logServerNew;
                }
                FenrofenSmartSdk.audioServer = audioServer;
                // Records which API server serves this account in this country, keyed by
                // countryKey and userName, before the login request is sent.
                FenrofenSmartSdk.addUserServerUrl(countryKey, userName, apiServer);

                // Uses the countryCode returned by the server, not the caller's, as the country
                // key for the real login. The caller's countryCode is still passed along as a
                // separate argument.
                postLogin(countryKey, md5Pw, userName, countryCode, callback, tag);
            } else {
                callback.onError(response.getResultCode(), response.getResult());
            }
        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }

    }


    /**
     * First redirect attempt of login2. Any failure here, whether a non-1001 code or a reply
     * without "result", is not reported to the caller. Instead the lookup is tried once more with
     * anotherCountryCode, and only that second attempt can report an error.
     */
    private void onLogin2RedirectResult(final String userName, final String md5Pw, final String countryCode, final String mobilePhoneNumber, final boolean configNet, final ILoginCallback callback, final Object tag, final String anotherCountryCode, ResponseData response, int requestType) {
        Logger.i("tag", "--->login2-redirect: " + response.getResult());
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String logConfig = jsonObject.optString("logConfig");
                String audioServer = jsonObject.optString("audioUrl");
                String countryKey = jsonObject.optString("countryCode");
                int supportClient = jsonObject.optInt("supportClient");
                int pushPriority = jsonObject.optInt("pushPriority");
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }

                String logServerNew = jsonObject.optString("pointUrlNew");
                if (!TextUtils.isEmpty(logServerNew)) {
                    FenrofenSmartSdk.logServerNew = logServerNew;
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.logConfig = logConfig;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.supportClient = supportClient;
                FenrofenSmartSdk.pushPriority = pushPriority;
                FenrofenSmartSdk.addUserServerUrl(countryKey, userName, apiServer);

                postLogin2(md5Pw, countryKey, countryCode, userName, mobilePhoneNumber, configNet, callback, tag);
            } else {
                // A 1001 reply without a "result" object counts as a failed lookup, so the region
                // fallback runs as it does for an error code.
                login2Retry(md5Pw, anotherCountryCode, countryCode, userName, mobilePhoneNumber, configNet, callback, tag);
            }
        } else {
            login2Retry(md5Pw, anotherCountryCode, countryCode, userName, mobilePhoneNumber, configNet, callback, tag);
        }
    }

    /**
     * Second and last redirect attempt of login2. It stores the same server fields as the first
     * attempt, but any failure now goes straight to the callback, so the retry chain stops after
     * two lookups.
     */
    private void onLogin2RetryRedirectResult(final String userName, final String md5Pw, final String countryCode, final String mobilePhoneNumber, final boolean configNet, final ILoginCallback callback, final Object tag, ResponseData response, int requestType) {
        Logger.i("tag", "--->login2-redirect: " + response.getResult());
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String logConfig = jsonObject.optString("logConfig");
                String audioServer = jsonObject.optString("audioUrl");
                String countryKey = jsonObject.optString("countryCode");
                int supportClient = jsonObject.optInt("supportClient");
                int pushPriority = jsonObject.optInt("pushPriority");
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }

                String logServerNew = jsonObject.optString("pointUrlNew");
                if (!TextUtils.isEmpty(logServerNew)) {
                    FenrofenSmartSdk.logServerNew = logServerNew;
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.logConfig = logConfig;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.supportClient = supportClient;
                FenrofenSmartSdk.pushPriority = pushPriority;
                FenrofenSmartSdk.addUserServerUrl(countryKey, userName, apiServer);

                postLogin2(md5Pw, countryKey, countryCode, userName, mobilePhoneNumber, configNet, callback, tag);
            } else {
                callback.onError(response.getResultCode(), response.getResult());
            }
        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }
    }

    /**
     * Picks the API, log, audio and platform servers from the redirect reply, stores them in the
     * shared FenrofenSmartSdk fields, then runs the real login against that server. These fields must
     * be set before postLogin3 because the follow-up request and the saved UserInfo both read
     * them.
     */
    private void onLogin3RedirectResult(final ILoginCallback callback, final String userName, final String md5Pw, int userRegion, final Object tag, ResponseData response, int requestType) {
        Logger.i("tag", "--->login3-redirect: " + response.getResult());
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String logConfig = jsonObject.optString("logConfig");
                String audioServer = jsonObject.optString("audioUrl");
                String countryKey = jsonObject.optString("countryCode");
                int supportClient = jsonObject.optInt("supportClient");
                int pushPriority = jsonObject.optInt("pushPriority");
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }

                String logServerNew = jsonObject.optString("pointUrlNew");
                if (!TextUtils.isEmpty(logServerNew)) {
                    FenrofenSmartSdk.logServerNew = logServerNew;
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.logConfig = logConfig;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.supportClient = supportClient;
                FenrofenSmartSdk.pushPriority = pushPriority;


                // The platform block is optional and each level is checked with has() first, so an
                // older reply without pfApi, openapi or platform keeps the earlier fenrofenPlat
                // values rather than clearing them.
                if (jsonObject.has("pfApi")) {
                    BaseJSONObject pfApi = jsonObject.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if (openapi.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain");
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
                        }
                        if (platform.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");
                        }
                    }

                }

                FenrofenSmartSdk.addUserServerUrl(countryKey, userName, apiServer);

                postLogin3(countryKey, md5Pw, userName, userRegion, callback, tag);
            }
        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }
    }

    /**
     * A smaller redirect that updates only partnerId and apiServer. The log and audio servers keep
     * their earlier values.
     */
    private void onLoginOldRedirectResult(final String userName, final String md5Pw, final String countryCode, final ILoginCallback callback, final Object tag, ResponseData response, int requestType) {
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String countryKey = jsonObject.optString("countryCode");

                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.addUserServerUrl(countryKey, userName, apiServer);
                postLoginOld(countryKey, md5Pw, userName, countryCode, callback, tag);
            } else {
                callback.onError(response.getResultCode(), response.getResult());
            }

        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }
    }

    /**
     * The session id is read from the top-level "sid" field, not from inside "result".
     */
    private void onLoginTuYaResult(IStringResultCallback callback, ResponseData response, int requestType) {
        Logger.i(TAG, "--->loginTuYa: " + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getJsonResult().optString("sid"));
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Stores the server fields, then continues with the third-party login using the caller's
     * original countryCode, not the countryKey from the reply.
     */
    private void onLoginWithThirdRedirectResult(final String token, final String userName, final String md5Pw, final String countryCode, final String mobilePhoneNumber, final String thirdToken, final String clientId, final String thirdPlatform, final Object tag, final ILoginCallback callback, ResponseData response, int requestType) {
        Logger.i("tag", "--->loginWithThird-redirect: " + response.getResult());
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String logConfig = jsonObject.optString("logConfig");
                String audioServer = jsonObject.optString("audioUrl");
                String countryKey = jsonObject.optString("countryCode");
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }

                String logServerNew = jsonObject.optString("pointUrlNew");
                if (!TextUtils.isEmpty(logServerNew)) {
                    FenrofenSmartSdk.logServerNew = logServerNew;
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.logConfig = logConfig;
                FenrofenSmartSdk.audioServer = audioServer;
                // Here the server URL is registered under the token rather than under userName,
                // unlike the other redirect handlers.
                FenrofenSmartSdk.addUserServerUrl(countryKey, token, apiServer);

                postloginWithThird(userName, token, md5Pw, countryCode, mobilePhoneNumber, thirdToken, clientId, thirdPlatform, tag, callback);
            } else {
                callback.onError(response.getResultCode(), response.getResult());
            }
        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }
    }

    /**
     * Like the old redirect, this updates only partnerId and apiServer before logging in on the
     * server returned for the uid.
     */
    private void onLoginWithUidRedirectResult(final String userName, final String md5Pw, final ILoginCallback callback, final Object tag, ResponseData response, int requestType) {
        Logger.i("tag", "--->loginWithUid-redirect: " + response.getResult());
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String countryKey = jsonObject.optString("countryCode");
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.addUserServerUrl(countryKey, userName, apiServer);

                loginWithUidOnServer(countryKey, md5Pw, userName, callback, tag);
            } else {
                callback.onError(response.getResultCode(), response.getResult());
            }
        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }
    }

    /**
     * Updates the API, log and audio servers, but not logConfig, before the uid login.
     */
    private void onLoginWithUid2RedirectResult(final String userName, final String md5Pw, final ILoginCallback callback, final Object tag, ResponseData response, int requestType) {

        Logger.i("tag", "--->loginWithUid2-redirect: " + response.getResult());
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                String apiServer = jsonObject.optString("apiServer");
                String logServer = jsonObject.optString("pointUrl");
                String audioServer = jsonObject.optString("audioUrl");
                String countryKey = jsonObject.optString("countryCode");
                if (jsonObject.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                }

                String logServerNew = jsonObject.optString("pointUrlNew");
                if (!TextUtils.isEmpty(logServerNew)) {
                    FenrofenSmartSdk.logServerNew = logServerNew;
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.addUserServerUrl(countryKey, userName, apiServer);

                postLoginWithUid2(countryKey, md5Pw, userName, callback, tag);
            } else {
                callback.onError(response.getResultCode(), response.getResult());
            }
        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }

    }

    /**
     * Code 1023 is also reported as success, through onSuccess with that code, so callers can tell
     * it apart from 1001. Only a 1001 reply resets the IoT connection flag and clears the cached
     * MQTT IoT info.
     */
    private static void onLogoutResult(ILogoutCallback callback, ResponseData response, int requestType) {
        if (response.getResultCode() == 1001) {
            Logger.i("tag", "--->logout: " + response.getResult());
            // The callback runs before the IoT state is cleared, so code inside onSuccess still
            // sees isConnected as it was before logout.
            callback.onSuccess(response.getResultCode());
            FenrofenIotController.isConnected = false;
            FenrofenIotManager.getInstance().clearMqttIotInfo();
        } else if (response.getResultCode() == 1023) {
            callback.onSuccess(response.getResultCode());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }


    private static void onMigrateDataResult(IStringResultCallback callback, ResponseData response, int requestType) {
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onModifyMemberDevicePermissionResult(IResultCallback callback, ResponseData response, int requestType) {
        Logger.i(TAG, "--->modifyMemberDevicePermission: --" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onMultiDevicesOrderRebindResult(IStringResultCallback callback, ResponseData response, int requestType) {
        Logger.i(TAG, "--->multiDevicesOrderRebind: ", response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onOneDeviceOrderRebindResult(IStringResultCallback callback, ResponseData response, int requestType) {
        Logger.i(TAG, "--->oneDeviceOrderRebind: ", response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * On success this returns only the refundId. If reading "result" throws, for example when
     * "result" is missing, the whole raw reply string is returned instead, so callers may get
     * either form.
     */
    private void onOrderRequestRefundResult(IStringResultCallback callback, ResponseData response, int requestType) {
        Logger.i(TAG, "--->orderRequestRefund: ", response.getResult());
        if (response.getResultCode() == 1001) {
            try {
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                callback.onSuccess(jsonObject.optString("refundId"));
            } catch (Exception e) {
                callback.onSuccess(response.getResult());
            }
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onOrderRevokeRefundResult(IStringResultCallback callback, ResponseData response, int requestType) {
        Logger.i(TAG, "--->orderRevokeRefund: ", response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private void onPlayMusicControlResult(IStringResultCallback callback, ResponseData response, int requestType) {
        Logger.i(TAG, "--->playMusicControl: " + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onPostAnswerBellResult(IStringResultCallback callback, ResponseData response, int requestType) {
        Logger.i("tag", "--->postAnswerBell：" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getResult());
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }


    /**
     * The tag object's class name is used as the log tag, so tag must not be null. The face id
     * falls back to an empty string when "aliyunFaceId" is missing.
     */
    private static void onPostFaceInfoResult(Object tag, IUploadFaceInfoCallback callback, ResponseData response, int requestType) {
        Logger.i(tag.getClass().getSimpleName(), "--->postFaceInfo:" + response.getResult());
        if (response.getResultCode() == 1001) {
            callback.onSuccess(response.getJsonResult().optBaseJSONObject("result").optString("aliyunFaceId", ""));
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    private static void onPostHangUpBellResult(IResultCallback callback, ResponseData response, int requestType) {
        if (response.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(response.getResultCode(), response.getErrorMessage());
        }
    }

    /**
     * Final step of the redirect-based login. The UserInfo is built from the "result" object and
     * filled in with the server addresses and partner id that the redirect step stored globally.
     * That is why the redirect handler must run first.
     */
    private void onPostLoginResult(ILoginCallback callback, String userName, ResponseData response, int requestType) {
        if (response.getResultCode() == 1001) {
            if (response.getJsonResult().has("result")) {
                Logger.i("tag", "--->login: " + response.getResult());
                BaseJSONObject jsonObject = response.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(jsonObject);

                // The login time comes from the top-level "t" field, not from "result". If it is
                // absent, "0" is used.
                userInfo.setLoginTime(response.getJsonResult().optString("t", "0"));
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                // An empty MqttInfo is saved when the reply has no "mqtt" object, so the stored
                // MQTT settings are always replaced on login and never left over from a previous
                // account.
                MqttInfo mqttInfo = new MqttInfo();
                if (jsonObject.has("mqtt")) {
                    BaseJSONObject mqttInfoJSONObject = jsonObject.optBaseJSONObject("mqtt");
                    mqttInfo = JsonUtil.getMqttInfo(mqttInfoJSONObject);
                }

                // The user is persisted before the account name is set. The stored copy therefore
                // holds whatever account field getUserInfo parsed, while the object handed to the
                // caller carries the userName that was passed in.
                boolean result = mUserModel.saveUser(userInfo);
                Logger.i("tag", "--->store:" + result);
                mUserModel.saveUserMqtt(mqttInfo);
                userInfo.setUserAccount(userName);
                //返回给开发者用
                callback.onSuccess(userInfo);
            }
        } else {
            callback.onError(response.getResultCode(), response.getResult());
        }
    }
}

package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.ResetSceneData;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UserRequestManager {
    private String TAG = UserRequestManager.class.getSimpleName();

    private UserModel mUserModel;


    /**
     * A 1001 response without "result" calls neither onSuccess nor onError.
     */
    private void onRegisterResult(IRegisterCallback callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject result = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(result);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);//设置默认partnerId
                MqttInfo mqttInfo = new MqttInfo();
                // Without "mqtt", an empty MqttInfo is still saved, replacing any earlier MQTT
                // data.
                if (result.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(result.optBaseJSONObject("mqtt"));
                }
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqtt(mqttInfo);
                callback.onSuccess(userInfo);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    /**
     * Like onRegisterResult, but it also records the login time, promotion flag and platform
     * endpoints, and stores IoT MQTT data instead of plain MQTT data.
     */
    private void onRegister2Result(IRegisterCallback callback, ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->register2: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject result = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(result);
                // "t" is read from the top-level response, not from "result". It falls back to "0"
                // when absent.
                userInfo.setLoginTime(responseData.getJsonResult().optString("t", "0"));
                userInfo.setPromotion(result.optInt("promotion", 0));
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setLogServer(FenrofenSmartSdk.logServer);
                userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);//设置默认partnerId
                // Each nested key is checked before it is read. A missing pfApi, openapi,
                // platform, domain or signature leaves both the user field and the global field
                // untouched.
                if(result.has("pfApi")){
                    BaseJSONObject pfApi = result.optBaseJSONObject("pfApi");
                    if(pfApi.has("openapi")){
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if(openapi.has("domain")){
                            // This assignment updates the SDK-wide field and the user's copy in
                            // one step, so both hold the same domain.
                            userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain"));
                        }
                    }
                    if(pfApi.has("platform")){
                        BaseJSONObject pf = pfApi.optBaseJSONObject("platform");
                        if(pf.has("domain")){
                            userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain = pf.optString("domain"));
                        }
                        if(pf.has("signature")){
                            userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature = pf.optString("signature"));
                        }
                    }
                }
                MqttIotInfo mqttInfo = new MqttIotInfo();
                if (result.has("iot")) {
                    mqttInfo = JsonUtil.getMqttIotInfo(result.optBaseJSONObject("iot"));
                }
                // Certificates are downloaded before the user is saved. The download also runs
                // when "iot" is absent, using the URLs of an empty MqttIotInfo.
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttInfo.getCrtUrls());
                // The user and MQTT data are saved before onSuccess. A callback that reads the
                // stored user therefore sees the new one.
                mUserModel.saveUser(userInfo);
                mUserModel.saveUserMqttIot(mqttInfo);
                callback.onSuccess(userInfo);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    /**
     * This handles the server-lookup step of registration. It rewrites the SDK-wide server fields
     * from the response, then issues the actual register call. A changed order would send that
     * call with the old values still in place.
     */
    private void onRegisterAccountResult(String userName, String countryAreaCode, String email, String phone, String userId, String userPwd
            , IRegisterCallback callback, Object tag, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject apiObj = responseData.getJsonResult().optBaseJSONObject("result");
                String apiServer = apiObj.optString("apiServer");
                String logServer = apiObj.optString("pointUrl");
                String audioServer = apiObj.optString("audioUrl");
                String countryCode = apiObj.optString("countryCode");
                if (apiObj.has("partnerId")) {
                    // The default of "1" never applies here because of the has() check. When the
                    // key is absent, the previous partnerId is kept.
                    FenrofenSmartSdk.partnerId = apiObj.optString("partnerId", "1");//获取到服务器类型
                }

                String logServerNew = apiObj.optString("pointUrlNew");
                // pointUrlNew only replaces the stored value when it is non-empty. apiServer,
                // pointUrl and audioUrl below are always overwritten, even with empty strings.
                if (!TextUtils.isEmpty(logServerNew)) {
                    FenrofenSmartSdk.logServerNew = logServerNew;
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.audioServer = audioServer;
                // The user-to-server mapping is cached under the new apiServer before registering.
                // Later lookups for this userName can then find the same server.
                FenrofenSmartSdk.addUserServerUrl(countryCode, userName, FenrofenSmartSdk.apiServer);//缓存用户与服务器地址的映射

                register(countryAreaCode, email, userName, phone, userId, userPwd, callback, tag);

            } else {
                callback.onError(responseData.getResultCode(), responseData.getResult());
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    /**
     * This is the same redirect step as onRegisterAccountResult, but it continues with register2
     * and passes uid, serviceType and areaId through unchanged.
     */
    private void onRegisterAccount2Result(String userName, String countryAreaCode, String email, String phone, String userId, String userPwd,
                                          String uid, int serviceType, int areaId, IRegisterCallback callback,
                                          Object tag, ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->register2-redirect: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject apiObj = responseData.getJsonResult().optBaseJSONObject("result");
                String apiServer = apiObj.optString("apiServer");
                String logServer = apiObj.optString("pointUrl");
                String audioServer = apiObj.optString("audioUrl");
                String countryCode = apiObj.optString("countryCode");
                if (apiObj.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = apiObj.optString("partnerId", "1");//获取到服务器类型
                }

                String logServerNew = apiObj.optString("pointUrlNew");
                if (!TextUtils.isEmpty(logServerNew)) {
                    FenrofenSmartSdk.logServerNew = logServerNew;
                }

                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.logServer = logServer;
                FenrofenSmartSdk.audioServer = audioServer;
                FenrofenSmartSdk.addUserServerUrl(countryCode, userName, FenrofenSmartSdk.apiServer);//缓存用户与服务器地址的映射

                // The argument order differs from register(): phone comes before userName here.
                register2(countryAreaCode, email, phone, userName, userId, userPwd, uid, serviceType, areaId, callback, tag);

            } else {
                callback.onError(responseData.getResultCode(), responseData.getResult());
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    /**
     * Only apiServer and partnerId are updated on this path. The log and audio server fields keep
     * their earlier values.
     */
    private void onRegisterAccountOldResult(String userName, String countryAreaCode, String email, String phone, String userId, String userPwd
            , IRegisterCallback callback, Object tag, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject apiObj = responseData.getJsonResult().optBaseJSONObject("result");
                String apiServer = apiObj.optString("apiServer");
                String countryCode = apiObj.optString("countryCode");
                if (apiObj.has("partnerId")) {
                    FenrofenSmartSdk.partnerId = apiObj.optString("partnerId", "1");//获取到服务器类型
                }
                FenrofenSmartSdk.apiServer = apiServer;
                FenrofenSmartSdk.addUserServerUrl(countryCode, userName, FenrofenSmartSdk.apiServer);//缓存用户与服务器地址的映射

                register(countryAreaCode, email, userName, phone, userId, userPwd, callback, tag);

            } else {
                callback.onError(responseData.getResultCode(), responseData.getResult());
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    /**
     * The old API returns user fields at the top level of the response, not under "result".
     */
    private void onRegisterOldResult(IRegisterCallback callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            BaseJSONObject result = responseData.getJsonResult();
            UserInfo userInfo = JsonUtil.getUserInfo(result);
            userInfo.setApiServer(FenrofenSmartSdk.apiServer);
            userInfo.setPartnerId(FenrofenSmartSdk.partnerId);//设置默认partnerId
            MqttInfo mqttInfo = new MqttInfo();
            if (result.has("mqtt")) {
                mqttInfo = JsonUtil.getMqttInfo(result.optBaseJSONObject("mqtt"));
            }
            mUserModel.saveUser(userInfo);
            mUserModel.saveUserMqtt(mqttInfo);
            callback.onSuccess(userInfo);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getResult());
        }
    }

    /**
     * On success, the fixed string "success" is passed, not the server payload.
     */
    private void onRemindCustomerResult(IBaseModelCallback<String> callback, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->remindCustomer: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess("success");
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The log tag is taken from the tag object's class, so tag must be non-null here.
     */
    private static void onRemoveChimeResult(Object tag, IResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->getChimeRings:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onRemoveDeviceFromRoomResult(IStringResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->removeDeviceFromRoom:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onRemoveFaceResult(Object tag, IResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->removeFace:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onRemoveIpcFromNvrResult(IStringResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->removeIpcFromNvr: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onRemoveMemberFromFamilyResult(IStringResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->removeMemberFromFamily:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onRemovePushTokenResult(IResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i("tag", "--->removePushToken:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Missing "userIDS" or "deviceID" is passed to the callback as an empty string, never as null.
     */
    private static void onRemoveShareUserForDevResult(IShareForDevCallback callback,ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getJsonResult().optString("userIDS", ""), responseData.getJsonResult().optString("deviceID", ""));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onRemoveShareUserForDevResult2(IShareForDevCallback callback,ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getJsonResult().optString("userIDS", ""), responseData.getJsonResult().optString("deviceID", ""));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onRenameDeviceResult(IResultCallback callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void onRenameFriendMarkResult(IResultCallback callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The nickname is changed locally only after the server accepts it with 1001. On failure, the
     * stored user is left unchanged.
     */
    private void onRenameNicknameResult(String newNickName, IResultCallback callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            getUserInfo().setNickName(newNickName);
            mUserModel.saveUser(getUserInfo());
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void onReportErrorResult(IStringResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->reportError: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void onRequestActiveResult(IResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->requestActive: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void onRequestActiveAiResult(IResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->requestActiveAi: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void onRequestActiveServiceResult(IStringResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->requestActiveService: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * optString yields an empty string when "snNum" is missing, so the callback always gets a
     * non-null value.
     */
    private static void onRequestDeviceShareResult(IRequestDeviceShareCallback callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
                callback.onSuccess(responseData.getJsonResult().optString("snNum"));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * A failed family request is not reported. It only counts down, adds no devices, and still
     * leaves the overall result marked as success.
     */
    private void onRequestFamilyDeviceResult(AtomicInteger atomicInteger, List deviceModels, RequestResult requestResult
            , ObservableEmitter e, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->getJoinFamilyDeviceList: ", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // The decrement comes before the zero check, so the response that brings the count to
            // 0 is the one that emits. Every other response only adds its devices.
            atomicInteger.getAndDecrement();
            deviceModels.addAll(FenrofenDeviceUtil.ParsingDevice(JsonUtil.getFenrofenDevice(responseData.getJsonResult())));
            if(atomicInteger.get() == 0){
                requestResult.setSuccess(true);
                requestResult.setDeviceList(deviceModels);
                e.onNext(requestResult);
            }
        }else {
            // Failures must decrement too. Otherwise the count would never reach 0, and the
            // emitter would never get a value.
            atomicInteger.getAndDecrement();
            if(atomicInteger.get() == 0){
                requestResult.setSuccess(true);
                requestResult.setDeviceList(deviceModels);
                e.onNext(requestResult);
            }
        }
    }

    /**
     * Fans out one join/device/list request per family ID and emits a single RequestResult once
     * every request has answered. With a null or empty list, no request is sent and the result is
     * emitted at once with an empty device list.
     */
    private void requestFamilyDeviceEmit(List<String> familyIdList, Object tag, ObservableEmitter e) throws Exception {
        RequestResult requestResult = new RequestResult();
        List deviceModels = new ArrayList<>();
        if(familyIdList != null && familyIdList.size() > 0){
            // This counter starts at the number of families. Each response decrements it exactly
            // once, whether it succeeded or failed. For example, with 3 families the emit happens
            // on the third response, in whatever order the responses arrive.
            AtomicInteger atomicInteger = new AtomicInteger(familyIdList.size());
            for (String familyId : familyIdList){
                RequestParams requestParams = new RequestParams(5);
                requestParams.put("homeID", familyId);
                Logger.i("tag", "--->getJoinFamilyDeviceList--start:", FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list; familyId-" + familyId);
                ((GetRequest) ((GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list")
                        .headers(SdkUtils.getOKHttpHeader("/v1/app/home/join/device/list")))
                        .params(requestParams.getSignatureParams()).tag(tag))
                        .execute(new StringCallback((responseData, requestCode) -> {
                            // All callbacks share the same counter, list and RequestResult, so the
                            // one emit carries the devices from every family that answered with
                            // 1001.
                            onRequestFamilyDeviceResult(atomicInteger, deviceModels, requestResult, e, responseData, requestCode);
                        }));
            }
        }else {
            // Even an empty family list counts as success, so subscribers always get exactly one
            // onNext from this path.
            requestResult.setSuccess(true);
            requestResult.setDeviceList(deviceModels);
            e.onNext(requestResult);
        }
    }

    /**
     * A successful reset may not log the user in. If there is no "result" or the token is null or
     * empty, onSuccess(null) is called and nothing is saved.
     */
    private void onResetAccountPasswordResult(IResetPasswordCallback callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject resultObj = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(resultObj);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);//设置默认partnerId

                MqttInfo mqttInfo = new MqttInfo();
                if (resultObj.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(resultObj.optBaseJSONObject("mqtt"));
                }
                // An empty token means no session. The stored user and MQTT data are kept as they
                // were.
                if (userInfo.getUserToken() == null || userInfo.getUserToken().isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqtt(mqttInfo);
                    callback.onSuccess(userInfo);
                }
            } else {
                callback.onSuccess(null);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Platform endpoints and certificate download are handled as in onRegister2Result. The
     * downloads happen even if the token turns out to be empty and nothing is saved.
     */
    private void onResetAccountPassword2Result(IResetPasswordCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->resetAccountPassword2:"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult().has("result")) {
                BaseJSONObject resultObj = responseData.getJsonResult().optBaseJSONObject("result");
                UserInfo userInfo = JsonUtil.getUserInfo(resultObj);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);//设置默认partnerId
                // The global platform fields are updated here even when the token check below ends
                // with onSuccess(null).
                if(resultObj.has("pfApi")){
                    BaseJSONObject pfApi = resultObj.optBaseJSONObject("pfApi");
                    if(pfApi.has("openapi")){
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if(openapi.has("domain")){
                            userInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain"));
                        }
                    }
                    if(pfApi.has("platform")){
                        BaseJSONObject pf = pfApi.optBaseJSONObject("platform");
                        if(pf.has("domain")){
                            userInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain = pf.optString("domain"));
                        }
                        if(pf.has("signature")){
                            userInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature = pf.optString("signature"));
                        }
                    }
                }
                MqttIotInfo mqttInfo = new MqttIotInfo();
                if (resultObj.has("iot")) {
                    mqttInfo = JsonUtil.getMqttIotInfo(resultObj.optBaseJSONObject("iot"));
                }
                SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttInfo.getCrtUrls());
                if (userInfo.getUserToken() == null || userInfo.getUserToken().isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqttIot(mqttInfo);
                    callback.onSuccess(userInfo);
                }
            } else {
                callback.onSuccess(null);
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The old API carries user fields at the top level. A 1001 response with a null JSON body
     * calls neither callback.
     */
    private void onResetAccountPasswordOldResult(IResetPasswordCallback callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            if (responseData.getJsonResult() != null) {
                BaseJSONObject resultObj = responseData.getJsonResult();
                UserInfo userInfo = JsonUtil.getUserInfo(resultObj);
                userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                userInfo.setPartnerId(FenrofenSmartSdk.partnerId);//设置默认partnerId

                MqttInfo mqttInfo = new MqttInfo();
                if (resultObj.has("mqtt")) {
                    mqttInfo = JsonUtil.getMqttInfo(resultObj.optBaseJSONObject("mqtt"));
                }
                if (userInfo.getUserToken() == null || userInfo.getUserToken().isEmpty()) {
                    callback.onSuccess(null);
                } else {
                    mUserModel.saveUser(userInfo);
                    mUserModel.saveUserMqtt(mqttInfo);
                    callback.onSuccess(userInfo);
                }
            }
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The whole raw response string is parsed into ResetSceneData, not just the "result" part.
     */
    private static void onResetSceneDatasResult(IBaseModelCallback<ResetSceneData> callback, ResponseData responseData, int requestCode) {
        if (responseData.getResultCode() == 1001) {
            ResetSceneData resetSceneData = (ResetSceneData) GsonUtil.fromJson(responseData.getResult(), ResetSceneData.class);
            callback.onSuccess(resetSceneData);
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void onRevokeMemberInvitationResult(IResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->revokeMemberInvitation: " + responseData.getResultCode() + "--" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void onSavePresetPointListResult(IResultCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(TAG, "--->savePresetPointList: " + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The callback receives the parsed member list as a raw List. Callers must cast the elements
     * to the type that JsonUtil returns.
     */
    private static void onSearchContactForAddHomeMemberResult(Object tag, IBaseModelCallback callback, ResponseData responseData, int requestCode) {
        Logger.i(tag.getClass().getSimpleName(), "--->searchContactForAddHomeMember:" + responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            List familyMemberToAddList = JsonUtil.getFamilyMemberToAdd(responseData.getJsonResult());
            callback.onSuccess(familyMemberToAddList);
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
}

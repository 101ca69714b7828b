package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DevicePermission;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.bean.RedirectInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServiceDeviceListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadAudioCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.List;

/**
 * 功能:云端请求管理类
 */
public class UserRequestManager {

    public static String apiUrl;
    private Disposable getCamerasDisposable;
    private Disposable getFamilyDeviceListDisposable;
    private Disposable getNvrChannelListDisposable;
    private String TAG = "UserRequestManager";
    private boolean isNeedCacheRedirect = true;

    /**
     * 设置摄像机配置
     * @param cameraInfo 摄像机配置
     */
    public void setCameraDeviceConfig(CameraInfo cameraInfo, String snNum, BaseJSONObject data,
                                      IStringResultCallback callback) {
        // A null cameraInfo falls back to the current one from FenrofenUser; if that is also null,
        // isNvrOrBase receives null.
        if (cameraInfo == null) {
            cameraInfo = FenrofenUser.getInstance().getCameraInfo();
        }
        if (FenrofenDeviceUtil.isNvrOrBase(cameraInfo)) {
            // A positive NVR channel id routes the config to that channel; zero or a negative id
            // sends it to the NVR or base itself with channel 0.
            if (cameraInfo.getNvrChannelId() > 0) {
                FenrofenIotManager.getInstance().setDeviceConfig(snNum, data, cameraInfo.getNvrChannelId(),
                        callback);
            } else {
                FenrofenIotManager.getInstance().setDeviceConfig(snNum, data, false, 0,
                        callback);
            }
        } else {
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, data,  //非NVR
                    callback);
        }
    }

    /**
     * 设置扬声器音量
     * @param type 摄像机类型
     * @param shadowId 影子ID，type为2时必填
     * @param snNum sn码，type不为2时必填
     * @param volume 音量等级
     */
    public void setSpeakVolume(int type, String shadowId, String snNum, int volume, Object tag,
                               final IStringResultCallback callback) {
        // Type 2 writes the volume into the device shadow's desired state, type 3 goes through
        // FenrofenIotManager, and every other type posts to the iot model endpoint, so an unknown
        // type ends up on the HTTP path.
        if (type == 2) {
            // The shadow body nests as {"state":{"desired":{"152":volume}}}; "152" is the same key
            // used by the other two paths.
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("152", volume);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject postData = new BaseJSONObject();
            postData.put("state", state);
            new UpdateShadowTask(shadowId, postData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    // Shadow failures carry no numeric code, so -1 is always reported.
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("152", volume);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, config, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("152", volume);
            // The JSON goes in under an empty parameter name, so it is sent as the bare body value
            // rather than a named field.
            params.put("", jsonObject.toString());

            Logger.i(TAG, "--->setSpeakVolume: snNum-" + snNum + ",volume-" + volume);
            // sn and countryCode are put into the query with String.format and are not URL-encoded
            // here.
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> handleSetSpeakVolumeResponse(callback, data, code)));
        }
    }

    /**
     * app上传日志
     * @param params 经过加密处理的参数
     */
    public void uploadAppLog(String params, final IStringResultCallback callback) {
        // With no log server address from redirect, the method returns without calling the
        // callback, so the caller never hears back.
        if (TextUtils.isEmpty(FenrofenSmartSdk.logServerNew)) {
            Logger.i(TAG, "--->uploadAppLog: url--isNull");
            return;
        }
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("params", params);
        Logger.i(TAG, "--->uploadAppLog: url--" + FenrofenSmartSdk.logServerNew + "/v3/app/clicks/logs");
        Logger.i(TAG, "--->uploadAppLog--params: " + params);
        OkGo.<String>get(FenrofenSmartSdk.logServerNew + "/v3/app/clicks/logs")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/clicks/logs"))
                .params(requestParams.getSignatureParams())
                .tag(this)
                .execute(new StringCallback((data, code) -> handleUploadAppLogResponse(callback, data, code)));
    }

    /**
     * 添加成员到家庭
     * @param familyId 家庭id
     * @param memberId 成员id
     * @param authorityList 成员权限,接露设备的使用权限
     */
    public void addMemberToFamily(String familyId, String memberId, List<DevicePermission> authorityList,
                                  Object tag, final IResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("memberID", memberId);
        // A null or empty permission list leaves out deviceAuthorityList entirely instead of
        // sending an empty array.
        if (authorityList != null && !authorityList.isEmpty()) {
            params.put("deviceAuthorityList", GsonUtil.toJson(authorityList));
        }
        Logger.i("tag", "--->addHomeMember--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/add; familyId-" + familyId +
                "; memberId-" + memberId + "; deviceAuthorityList-" + GsonUtil.toJson(authorityList));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/add")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/add"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleAddMemberToFamilyResponse(callback, data, code)));
    }

    /**
     * 删除留言
     * @param voiceMailId 留言id,  具体留言的id
     * @param deviceType 设备类型
     */
    public void deletePetVoiceMail(String deviceId, String voiceMailId, int deviceType, final IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        // The server-side key is spelled "voiceMaiID"; renaming it changes the request the server
        // receives.
        params.put("voiceMaiID", voiceMailId);
        params.put("deviceType", String.valueOf(deviceType));
        Logger.i(TAG, "--->deletePetVoiceMail: " + FenrofenSmartSdk.apiServer + "/v2/app/voice/mail/remove");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/voice/mail/remove")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/voice/mail/remove"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleDeletePetVoiceMailResponse(callback, data, code)));
    }


    /**
     * 取消所有任务，结束订阅
     *
     */
    public void cancelDisposal() {
        // Each subscription is disposed and then nulled, so calling this twice, or before any
        // request, does nothing.
        if (getCamerasDisposable != null) {
            getCamerasDisposable.dispose();
            getCamerasDisposable = null;
        }

        if (getFamilyDeviceListDisposable != null) {
            getFamilyDeviceListDisposable.dispose();
            getFamilyDeviceListDisposable = null;
        }

        if (getNvrChannelListDisposable != null) {
            getNvrChannelListDisposable.dispose();
            getNvrChannelListDisposable = null;
        }
    }

    /**
     * 取消共享设备
     *
     * @param tag              用于取消该次请求
     * @param shareAccountNum  分享账号
     * @param deviceId         设备ID
     * @param callback         回调
     */
    public void cancelShare(Object tag, String shareAccountNum, String deviceId,
                            final IResultCallback callback) {
        // This request uses plain params without a signature, unlike the RequestParams(5) calls
        // that send getSignatureParams.
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("shareAccount", shareAccountNum);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/cancel")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/cancel"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleCancelShareResponse(tag, callback, data, code)));
    }


    /**
     * 取消云服务试用
     * @param deviceID 设备ID
     * @param callback 回调
     */
    public void cancelTrialCloudService(String deviceID, final IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/cloud/trial/cancel")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/cloud/trial/cancel"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleCancelTrialCloudServiceResponse(callback, data, code)));
    }

    /**
     * PayPal捕获支付订单
     * @param serverType  服务类型，0 云服务，1 AI，2 流量
     * @param orderId  订单ID
     * @param payType  支付方式
     * @param saleId   方案ID
     */
    public void capturePaymentOrder(int serverType, String orderId, int payType, String saleId, final IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("orderId", orderId);
        params.put("payType", String.valueOf(payType));
        // saleId is sent only when it is non-empty.
        if (!TextUtils.isEmpty(saleId)) {
            params.put("saleId", saleId);
        }
        // A serverType other than 0, 1 or 2 leaves url empty, so the GET goes to the bare
        // apiServer with a header signed for an empty path.
        String url = "";
        //根据ServerType区分
        if (serverType == 0) {
            url = "/v3/app/order/paypal/capture";
        } else if (serverType == 1) {
            url = "/v2/app/paypal/ai/order/capture";
        } else if (serverType == 2) {
            url = "/v2/app/4g/traffic/order/capture";
        }
        Logger.i(TAG, "--->capturePaymentOrder--serverType: ", serverType + "; orderId: " + orderId
                + "; payType: " + payType + "; saleId: " + saleId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleCapturePaymentOrderResponse(callback, data, code)));
    }

    /**
     * 获取可绑定设备列表
     * @param isTrafficCard   服务套餐类型，2 流量，0 云存储，其他 AI
     */
    public void getCanBindDeviceList(int isTrafficCard, IServiceDeviceListCallback callback, Object tag) {
        String url = "";
        RequestParams params = new RequestParams(5);
        //根据套餐类型区分
        if (isTrafficCard == 2) {
            url = "/v1/app/4g/order/bind/devices/list";
        } else if (isTrafficCard == 0) {
            url = "/v3/app/order/bind/devices/list";
        } else {
            params.put("versionFlag", "v4");
            url = "/v2/app/ai/order/bind/devices/list";
        }
        Logger.i(TAG, "--->getCanBindDeviceList: ", FenrofenSmartSdk.apiServer + url + "; servicePackageType: " + isTrafficCard);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleCanBindDeviceListResponse(callback, data, code)));
    }


    /**
     * 获取语音对讲的OSS令牌
     */
    public void getIntercomOssToken(String deviceId, IStringResultCallback callback, Object tag) {
        UserInfo userInfo= FenrofenUser.getInstance().getUserInfo();
        // The user id and token go into the query string as well as the token in the headers;
        // phoneType is always "a". A null user from FenrofenUser would throw here.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + String.format("/pps/oss/token/voice-intercom" +
                "?deviceID=%s&userID=%s&userToken=%s&phoneType=%s",deviceId,userInfo.getUserID(),userInfo.getUserToken(),"a"))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                        getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleIntercomOssTokenResponse(callback, data, code)));
    }
/**
     * 获取流量续费二维码
     * @param uuid  uuid，deviceId为空时使用
     * @param deviceId 设备ID
     * @param actCode  办卡码
     */
    public void getTrafficCode(String uuid, String deviceId, String actCode, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // deviceId takes priority, and uuid is sent only when deviceId is empty.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceID", deviceId);
        } else {
            params.put("uuid", uuid);
        }
        params.put("actCode", actCode);
        Logger.i(TAG, "--->getTrafficCode: url--" + FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/order/code/create");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/order/code/create")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/4g/traffic/order/code/create"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleTrafficCodeResponse(callback, data, code)));
    }


    /**
     * 重定向接口
     * @param countryCode 国家码
     * @param phoneCode 手机号码区号
     * @param account 账号
     */
    public void redirect(String countryCode, String phoneCode, String account, IRedirectCallback callback, Object tag) {
        // A cached redirect is used only while its end time is still in the future; an expired or
        // missing cache falls through to a fresh network redirect.
        if (isNeedCacheRedirect) {
            RedirectInfo redirectInfo = getRedirectInfo();
            if (redirectInfo != null && redirectInfo.getCacheEndTime() > System.currentTimeMillis()) {
                Logger.i("redirect", "handle cache--apply redirect cache:" + redirectInfo.getCacheEndTime() + " " + System.currentTimeMillis() + " " + redirectInfo.getApiServer());
                // Every server address is copied from the cache before onSuccess, so the callback
                // sees the cached servers already in place.
                FenrofenSmartSdk.apiServer = redirectInfo.getApiServer();
                FenrofenSmartSdk.logServer = redirectInfo.getLogServer();
                FenrofenSmartSdk.logConfig = redirectInfo.getLogConfig();
                FenrofenSmartSdk.audioServer = redirectInfo.getAudioServer();
                FenrofenSmartSdk.supportClient = redirectInfo.getSupportClient();
                FenrofenSmartSdk.logServerNew = redirectInfo.getLogServerNew();
                FenrofenSmartSdk.devVersionCache = redirectInfo.getDevVersionCache();

                callback.onSuccess();
                // The IoT info refresh runs after the cache is applied and its result is dropped;
                // its failure does not affect the redirect result.
                getIotInfoV2(new IResultCallback() {
                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                }, 0, this);
                return;
            }
        }

        // One timestamp t is used for both the sign and the "t" parameter, so they always match;
        // localTime below comes from a second clock reading.
        RequestParams params = new RequestParams();
        long t = System.currentTimeMillis();
        String nonceCode = SdkUtils.createRandom(true, 8);
        String path;
        params.put("t", String.valueOf(t));
        int initType = FenrofenSmartSdk.getInstance().getInitType();
        // initType 1 signs an MD5 of "GET|path|t|deviceId" with the partner id; any other type
        // signs an HMAC-SHA1 of the canonical string with the app secret.
        if (initType == 1) {
            params.put("partnerId", FenrofenSmartSdk.partnerId);
            path = "/ppstrongs/redirect";
            String deviceId = "host.example";
            // Example originStr: "GET|/ppstrongs/redirect|1700000000000|" followed by deviceId.
            String originStr = String.format("%s|%s|%s|%s", "GET", path, String.valueOf(t), deviceId);
            String sign = Md5.getInstance().md5_32(originStr);
            params.put("sign", sign);
        } else {
            params.put("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.put("partnerSecret", FenrofenSmartSdk.mAppSecret);
            path = "/ppstrongs/app/sdk/redirect";
            // The nonce in this string is the same nonceCode sent as "nonce", so the server can
            // rebuild and check the signature.
            String canonString = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                    "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey,
                    String.valueOf(t), nonceCode);
            String sign = "";
            try {
                sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(canonString, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(this.getClass().getName(), e.getMessage());
            }
            params.put("sign", sign);
        }

        long currentTimeMillis = System.currentTimeMillis();
        // The account is encoded with the path and the current time, and that same time is sent as
        // localTime.
        params.put("userAccount", SdkUtils.encodeParam(account, path, currentTimeMillis));
        params.put("localTime", String.valueOf(currentTimeMillis));
        params.put("nonce", nonceCode);
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        //选择服务器
        selectApiServer(countryCode);
        Logger.i("tag", "--->redirect: " + apiUrl + path);
        OkGo.<String>get(apiUrl + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) ->
                        handleRedirectResponse(account, callback, countryCode, phoneCode, tag, data, code)));
    }

    /**
     * 设置门铃电话号码
     * @param deviceType 设备类型
     * @param shadowId 影子ID，type为2时必填
     * @param snNum sn码，type不为2时必填
     * @param bellPhone 门铃电话号码
     */
    public void setBellPhone(int deviceType, String shadowId, String snNum, String bellPhone, Object tag,
                             final IStringResultCallback callback) {
        // Same three-way routing as setSpeakVolume, under key "212" with a string value.
        if (deviceType == 2) {
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("212", bellPhone);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject postData = new BaseJSONObject();
            postData.put("state", state);
            new UpdateShadowTask(shadowId, postData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (deviceType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("212", bellPhone);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, config, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("212", bellPhone);
            params.put("", jsonObject.toString());

            Logger.i("tag", "--->setBellPhone: " + jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> handleSetBellPhoneResponse(callback, data, code)));
        }
    }

    /**
     * 设置扬声器
     *
     * @param deviceType 设备类型
     * @param shadowId 影子ID,deviceType为2时必填
     * @param snNum sn码, deviceType不为2时必填
     * @param open 开关
     * @param tag 标志
     * @param callback 回调
     */
    public void setSpeaker2(int deviceType, String shadowId, String snNum, int open, Object tag,
                            final IStringResultCallback callback) {
        // Same routing under key "208"; open is sent as an int, not a boolean.
        if (deviceType == 2) {
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("208", open);
            BaseJSONObject state = new BaseJSONObject();
            state.put("desired", desired);
            BaseJSONObject postData = new BaseJSONObject();
            postData.put("state", state);
            new UpdateShadowTask(shadowId, postData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String msg) {
                    callback.onError(-1, msg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        } else if (deviceType == 3) {
            BaseJSONObject config = new BaseJSONObject();
            config.put("208", open);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, config, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("208", open);
            params.put("", jsonObject.toString());

            Logger.i("tag", "--->setSpeaker: " + jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer
                    + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum,
                    getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, code) -> handleSetSpeakerResponse(callback, data, code)));
        }
    }

    /**
     * 上传铃声录音
     * @param doorBellId 门铃ID
     * @param voiceDate 录音文件日期
     * @param mp3Files 音频文件集合
     */
    public void uploadAudioWord(String doorBellId, String voiceDate, List<File> mp3Files, IUploadAudioCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("deviceID", doorBellId);
        params.put("voiceDate", voiceDate);
        Logger.i(TAG, "--->uploadAudioWord: " + FenrofenSmartSdk.apiServer + "/ppstrongs/postDoorBellVoice.action");
        // id(1) labels this multipart request; every file goes under the single field "bellVoice".
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/postDoorBellVoice.action").id(1).tag(tag)
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postDoorBellVoice.action"))
                .addFileParams("bellVoice", mp3Files)
                .params(params.getParams())
                .execute(new StringCallback((data, code) -> handleUploadAudioWordResponse(callback, data, code)));
    }
/**
     * 关闭订单
     *
     * @param payType     支付方式
     * @param serverType  服务类型
     * @param orderId     订单ID
     * @param callback    回调
     * @param tag         标志
     */
    public void closeOrder(int payType, final int serverType, String orderId,
                           final IStringResultCallback callback, final Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("payType", String.valueOf(payType));
        params.put("orderId", orderId);

        // As in capturePaymentOrder, an unmatched serverType leaves url empty and the request hits
        // the server root.
        String url = "";
        //根据ServerType区分
        if (serverType == 0) {
            url = "/v3/app/order/wechat/close";
        } else if (serverType == 1) {
            url = "/v2/app/ai/order/wechat/close";
        } else if (serverType == 2) {
            url = "/v2/app/4g/order/wechat/close";
        }
        Logger.i(TAG, "--->closeOrder--payType: ", payType + "; serverType: " + serverType +
                "; orderId: " + orderId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleCloseOrderResponse(callback, data, code)));
    }

    /**
     * 创建家庭
     * @param familyName 家庭名称
     * @param familyLocation 家庭地址
     * @param roomList 家庭房间列表
     */
    public void createFamily(String familyName, String familyLocation, List<FenrofenRoom> roomList, final IStringResultCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeName", familyName);
        // A null location is sent as an empty string so that homePosition is always present.
        requestParams.put("homePosition", familyLocation == null ? "" : familyLocation);

        BaseJSONArray baseJSONArray = new BaseJSONArray();
        // Without rooms the family gets one room called "default". Room names go in as-is, so a
        // null name is added unchecked.
        if (roomList != null && roomList.size() > 0) {
            for (FenrofenRoom room : roomList) {
                baseJSONArray.put(room.getRoomName());
            }
        } else {
            baseJSONArray.put("default");
        }
        requestParams.put("roomNameList", baseJSONArray.toString());
        Logger.i("tag", "--->createFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/add; familyName-" + familyName +
                "; familyLocation-" + familyLocation + "; roomNameList-" + baseJSONArray.toString());
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/add")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/add"))
                .params(requestParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> handleCreateFamilyResponse(callback, data, code)));
    }

    /**
     * Result of a shadow update; errors give a message only, and callers map them to code -1.
     */
    public interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String msg);
    }


}

package com.fenrofen.sdk;

import android.app.Application;
import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.FenrofenIotInfo;
import com.fenrofen.sdk.bean.NewDeviceBindingInfo;
import com.fenrofen.sdk.bean.NonCoreInfo;
import com.fenrofen.sdk.bean.ProductKinds;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetMusicListCallback;
import com.fenrofen.sdk.callback.INonCoreInfoCallback;
import com.fenrofen.sdk.callback.IProduct2Callback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareFamilyDeviceListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;

public class UserRequestManager {
    /**
     * Both the default and the current API URL start as the official global server, so resetting
     * apiUrl to defaultApiUrl returns to that server.
     */
    public static String defaultApiUrl = UserRequestManager.apiUrl = ServerType.OFFICIAL_GLOBAL;

    public Disposable disposable;
    private String TAG = "UserRequestManager";

    ///////////////////////////////////////////////////////////////////////
    ///////                      get iot info                      /////
    ///////////////////////////////////////////////////////////////////////
    private boolean isNeedCacheRedirect = true;

    /**
     * Applies the IoT platform settings returned by the server to FenrofenSmartSdk's static fields.
     * On a failed request it can restore them from the last cached copy. The method parameter is
     * never read here.
     */
    private void handleIotInfoV2Result(final IResultCallback resultCallback, ResponseData data, int method) {

        Logger.i("tag", "--->getIotInfoV2: " + data.getResult());
        // 1001 is the success result code for every handler in this class. Any other value goes to
        // the callback's error method.
        if (data.getResultCode() == 1001) {
            // If a 1001 reply has no "result" object, no callback is invoked at all, so the caller
            // waits with no answer.
            if (data.getJsonResult().has("result")) {
                BaseJSONObject object = data.getJsonResult().optBaseJSONObject("result");
                // aliIotEnable falls back to 0 when the server leaves it out. Unlike the fields
                // below, it is overwritten on every successful reply.
                FenrofenSmartSdk.aliIotEnable = object.optInt("aliIotEnable", 0);
                // Each pfApi sub-field is written only when present. A reply that leaves one out
                // keeps whatever value the static field already held, possibly from an earlier
                // login or from the cache.
                if (object.has("pfApi")) {
                    BaseJSONObject pfApi = object.optBaseJSONObject("pfApi");
                    if (pfApi.has("mqtt")) {
                        BaseJSONObject mqtt = pfApi.optBaseJSONObject("mqtt");
                        if (mqtt.has("host")) {
                            FenrofenSmartSdk.fenrofenMqttHost = mqtt.optString("host");
                        }
                        if (mqtt.has("port")) {
                            FenrofenSmartSdk.fenrofenMqttPort = mqtt.optString("port");
                        }
                    }

                    if (pfApi.has("openapi")) {
                        BaseJSONObject openapi = pfApi.optBaseJSONObject("openapi");
                        if (openapi.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openapi.optString("domain");
                        }
                    }

                    if (pfApi.has("mqttSignature")) {
                        FenrofenSmartSdk.fenrofenMqttSignature = pfApi.optString("mqttSignature");
                    }

                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
                        }

                        // Access id and key are only derived when a signature arrives. Without one
                        // they keep their previous values.
                        if (platform.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");

                            Logger.i("getIotInfoV2", "signature received");

                            String expireTime = platform.optString("expireTime");

                            Logger.i("getIotInfoV2", "expireTime=" + expireTime);

                            // The decode key is the Base64 of user id, partner id, a literal "a"
                            // and the expiry time, joined with no separators. A change in any of
                            // these gives a different key, so the signature no longer decodes.
                            String tmp = "";
                            if (FenrofenUser.getInstance().getUserInfo() != null) {
                                tmp = tmp + String.format("%s%s%s%s", FenrofenUser.getInstance().getUserInfo().getUserID(), FenrofenSmartSdk.partnerId, "a", expireTime);
                            } else {
                                Logger.i("getIotInfoV2", "UserInfo is null");
                            }
                            try {
                                Logger.i("getIotInfoV2", "keyTemp built");

                                // NO_PADDING here must match the flag used on the other side.
                                // Otherwise the key bytes differ.
                                String key = android.util.Base64.encodeToString(tmp.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_PADDING);

                                Logger.i("getIotInfoV2", "key built");

                                // The false flag is passed through to decodeDeviceToken unchanged.
                                // Its meaning is defined there.
                                String temp = decodeDeviceToken(key, FenrofenSmartSdk.fenrofenPlatSignature, false);

                                Logger.i("getIotInfoV2", "temp decoded");

                                // Only the text before the first "-" is Base64-decoded. If there
                                // is no "-", split returns the whole string as element 0.
                                byte[] base64Array = temp.split("-")[0].getBytes(StandardCharsets.UTF_8);
                                base64Array = android.util.Base64.decode(base64Array, android.util.Base64.NO_PADDING);
                                String infoStr = new String(base64Array, StandardCharsets.UTF_8);

                                Logger.i("getIotInfoV2", "infoStr parsed");

                                // The decoded text must be a JSON object holding "accessid" and
                                // "accesskey". A missing field becomes an empty string through
                                // optString.
                                BaseJSONObject infoObject = new BaseJSONObject(infoStr);
                                FenrofenSmartSdk.fenrofenPlatAccessId = infoObject.optString("accessid");
                                FenrofenSmartSdk.fenrofenPlatAccessKey = infoObject.optString("accesskey");

                                // The MQTT connection starts only after the access id and key are
                                // set, because it is built from the static fields assigned just
                                // above.
                                FenrofenUser.getInstance().connectMqttServer((Application) FenrofenSmartSdk.getContext());
                            } catch (Exception e) {
                                Logger.i("getIotInfoV2", "resolve accessid exception:" + e.getMessage());
                            }
                        }
                    }
                }

                // The cache is written only when an access id is present. The check reads the
                // static field, so a value left over from an earlier run also counts.
                if (isNeedCacheRedirect && !TextUtils.isEmpty(FenrofenSmartSdk.fenrofenPlatAccessId)) {

                    // cacheEndTime defaults to 0 when absent. The same default is stored in the
                    // cache below.
                    Logger.i("getIotInfoV2", "handle cache--save fenrofen iot cache:" + object.optLong("cacheEndTime", 0) + " " + FenrofenSmartSdk.fenrofenMqttHost + " " + FenrofenSmartSdk.fenrofenMqttPort + " " + FenrofenSmartSdk.aliIotEnable);

                    // Every field restored in the failure branch below must also be saved here. A
                    // field left out would come back with a default value after a failed request.
                    FenrofenIotInfo fenrofenIotInfo = new FenrofenIotInfo();
                    fenrofenIotInfo.setCacheEndTime(object.optLong("cacheEndTime", 0));
                    fenrofenIotInfo.setFenrofenMqttHost(FenrofenSmartSdk.fenrofenMqttHost);
                    fenrofenIotInfo.setFenrofenMqttPort(FenrofenSmartSdk.fenrofenMqttPort);
                    fenrofenIotInfo.setFenrofenMqttSignature(FenrofenSmartSdk.fenrofenMqttSignature);
                    fenrofenIotInfo.setFenrofenPlatOpenApiServer(FenrofenSmartSdk.fenrofenPlatOpenApiServer);
                    fenrofenIotInfo.setFenrofenPlatDomain(FenrofenSmartSdk.fenrofenPlatDomain);
                    fenrofenIotInfo.setFenrofenPlatSignature(FenrofenSmartSdk.fenrofenPlatSignature);
                    fenrofenIotInfo.setAccessKey(FenrofenSmartSdk.fenrofenPlatAccessKey);
                    fenrofenIotInfo.setAccessId(FenrofenSmartSdk.fenrofenPlatAccessId);
                    fenrofenIotInfo.setAliIotEnable(FenrofenSmartSdk.aliIotEnable);
                    saveFenrofenIot(fenrofenIotInfo);
                }

                // onSuccess fires before the IoT manager is initialised and logged in. Callers
                // must not assume the IoT login has finished when they are notified.
                resultCallback.onSuccess();
                FenrofenIotManager.getInstance().init();
                FenrofenIotController.getInstance().loginFenrofenIot(true);
            }
        } else {

            // The cached settings are used only when the HTTP status is not 200 or the result code
            // is 0. A 200 reply carrying any other error code is reported as an error even if a
            // cache exists.
            if (isNeedCacheRedirect && (data.getStatusCode() != 200 || data.getResultCode() == 0)) {
                FenrofenIotInfo fenrofenIotInfo = getFenrofenIotInfo();
                if (fenrofenIotInfo != null) {

                    Logger.i("getIotInfoV2", "handle cache--fail then apply fenrofen iot cache:" + fenrofenIotInfo.getFenrofenMqttHost() + " " + fenrofenIotInfo.getFenrofenMqttPort() + " " + fenrofenIotInfo.getAliIotEnable());

                    // The cached values replace all platform fields at once. A partial restore
                    // would mix settings from different server replies.
                    FenrofenSmartSdk.fenrofenMqttHost = fenrofenIotInfo.getFenrofenMqttHost();
                    FenrofenSmartSdk.fenrofenMqttPort = fenrofenIotInfo.getFenrofenMqttPort();
                    FenrofenSmartSdk.fenrofenMqttSignature = fenrofenIotInfo.getFenrofenMqttSignature();
                    FenrofenSmartSdk.fenrofenPlatOpenApiServer = fenrofenIotInfo.getFenrofenPlatOpenApiServer();
                    FenrofenSmartSdk.fenrofenPlatDomain = fenrofenIotInfo.getFenrofenPlatDomain();
                    FenrofenSmartSdk.fenrofenPlatSignature = fenrofenIotInfo.getFenrofenPlatSignature();
                    FenrofenSmartSdk.fenrofenPlatAccessKey = fenrofenIotInfo.getAccessKey();
                    FenrofenSmartSdk.fenrofenPlatAccessId = fenrofenIotInfo.getAccessId();
                    FenrofenSmartSdk.aliIotEnable = fenrofenIotInfo.getAliIotEnable();
                    // In this branch onSuccess comes before the MQTT connect, which is the reverse
                    // of the success path above.
                    resultCallback.onSuccess();
                    FenrofenUser.getInstance().connectMqttServer((Application) FenrofenSmartSdk.getContext());
                    FenrofenIotManager.getInstance().init();
                    FenrofenIotController.getInstance().loginFenrofenIot(true);
                } else {
                    // Both error paths pass the server result code with a fixed "error" message.
                    // The server's own message is not forwarded.
                    resultCallback.onError(data.getResultCode(), "error");
                }
            } else {
                resultCallback.onError(data.getResultCode(), "error");
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////
    ///////                      get iot property                      /////
    ///////////////////////////////////////////////////////////////////////
    private static void handleIotPropertyResult(IPropertyCallback callback, ResponseData data, int code) {
        Logger.i("tag", "--->getIotProperty: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getPropertyInfo(data.getJsonResult().optBaseJSONObject("result")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////////
    ///////                      get device params                      /////
    ///////////////////////////////////////////////////////////////////////

    /**
     * @Description : 获取设备信息(Iot调用)
     */
    private void handleIotDeviceParamsResult(IGetDeviceParamsCallback callback, ResponseData data, int code) {
        Logger.i(TAG, "--->getDeviceParams--IOT: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getDeviceParamsIot(data.getJsonResult().optBaseJSONObject("result")));
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////////
    /////////                        getIotToken                     ////////
    ////////////////////////////////////////////////////////////////////
    private static void handleIotTokenResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i("tag", "--->getIotToken:" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getResult());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////////
    ///////                    getJoinFamilyDeviceList                       ////////
    ////////////////////////////////////////////////////////////////////////
    private void handleJoinFamilyDeviceListResult(IShareFamilyDeviceListCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getJoinFamilyDeviceList: " + data.getResult());
        if (data.getResultCode() == 1001) {
            List<CameraInfo> dataList = FenrofenDeviceUtil.ParsingDevice(JsonUtil.getFenrofenDevice(data.getJsonResult()));
            subscribeDevice(dataList);
            resultCallback.onSuccess(dataList);
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }


    //////////////////////////////////////////////////////////////////////
    ///////                      checkUserIsCanUserTopic                  ////////
    ////////////////////////////////////////////////////////////////////
    private void handleJudgeResult(IBaseModelCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getJudge: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            TopicCanBean topicCanBean = (TopicCanBean) GsonUtil.fromJson(data.getJsonResult().optBaseJSONObject("result").toString()
                    , new TypeToken<TopicCanBean>() {
                    });
            resultCallback.onSuccess(topicCanBean);
        } else {
            resultCallback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////////
    ///////                      获取镭射模式                               /////
    ///////////////////////////////////////////////////////////////////////
    private static void handleLaserAndTeaseModeResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i("tag", "--->getSDCardInfo--IOT: " + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getResult());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////
    ///////                      getLatestHistoryList                  ////////
    ////////////////////////////////////////////////////////////////////
    private void handleLatestHistoryListResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getLatestHistoryList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optBaseJSONArray("result").toString());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /////////////////////////////////////////////////////////////////////
    ////////                  getLatestLocation                 /////////
    ////////////////////////////////////////////////////////////////////
    private void handleLatestLocationResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getLatestLocation: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////
    ///////                      getLatestLocationFenceList                  ////////
    ////////////////////////////////////////////////////////////////////
    private void handleLatestLocationFenceListResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getLatestLocationFenceList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optBaseJSONArray("result").toString());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////////
    ////////                  getLatestPetInfo                     ////////
    //////////////////////////////////////////////////////////////////////
    private void handleLatestPetInfoResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getLatestPetInfo: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////
    ///////                      getLatestSportList                  ////////
    ////////////////////////////////////////////////////////////////////
    private void handleLatestSportListResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getLatestSportList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optBaseJSONArray("result").toString());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////
    ////////                  getLatestWifiFenceList                 ////////
    ///////////////////////////////////////////////////////////////////
    private void handleLatestWifiFenceListResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getLatestWifiFenceList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////
    ////////                  getMainAddProductList                 ////////
    ///////////////////////////////////////////////////////////////////
    private static void handleMainAddProductListResult(Object object, IProduct2Callback resultCallback, ResponseData data, int code) {
        Logger.i(object.getClass().getSimpleName(), "--->getMainAddProductList:" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(GsonUtil.fromJson
                    (data.getJsonResult().optBaseJSONObject("result").toString(), ProductKinds.class));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    /////////////                getFenrofenIotCameraObservable          /////////////
    //////////////////////////////////////////////////////////////////////////////
    // Requests the config of every device and emits one result once all replies are in
    private void emitFenrofenIotCameraData(List dataList, ObservableEmitter emitter) throws Exception {
        // Single-element arrays let the anonymous callbacks change the counters, since captured
        // locals must be effectively final. loopTime counts the replies still pending. With 3
        // devices it goes 3 to 2 to 1 to 0, and the result is emitted only at 0.
        final int[] loopTime = {dataList.size()};
        final boolean[] isSuccess = {false};
        final HashMap<String, Object> map = new HashMap<>();
        final RequestResult result = new RequestResult();
        if (dataList.size() > 0) {
            // Every element must be a CameraIotsInfo, or the cast throws before any request is
            // sent.
            for (Object object : dataList) {
                final CameraIotsInfo cameraInfo = (CameraIotsInfo) object;
                List<String> codes = new ArrayList<>();
                // Only config code "118" is requested for each device.
                codes.add("118");
                Logger.i(TAG, "--->getCamerasIots--Fenrofen: " + codes.toString());
                FenrofenIotManager.getInstance().getDeviceConfig(cameraInfo.getSn(), codes, true, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.i(TAG, "--->getCamerasIots--Fenrofen: " + response);
                        try {

                            BaseJSONObject obj = new BaseJSONObject(response);
                            Iterator<String> keys = obj.keys();
                            Map<String, Object> map1 = new HashMap<>();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                Object value = obj.opt(key);
                                map1.put(key, value);
                            }
                            // Results are keyed by serial number. Two entries with the same serial
                            // overwrite each other, but both still count down loopTime.
                            map.put(cameraInfo.getSn(), map1);
                            isSuccess[0] = true;
                            loopTime[0] -= 1;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loopTime[0] -= 1;
                        }
                        // This check has to come after the decrement, so that only the last reply
                        // to arrive emits the result.
                        if (loopTime[0] == 0) {
                            if (isSuccess[0]) {
                                result.setSuccess(true);
                                result.setResultCode(1001);
                                result.setResult(GsonUtil.toJson(map));
                            } else {
                                result.setSuccess(false);
                                result.setResultCode(-1);
                                // When the last reply to arrive was a parse failure and nothing
                                // succeeded, the error message is empty.
                                result.setErrorMsg("");
                            }
                            emitter.onNext(result);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        Logger.i(TAG, "--->getCamerasIots--Fenrofen: errorCode: " + errorCode + "; errorMsg" + msg);
                        loopTime[0] -= 1;
                        if (loopTime[0] == 0) {
                            if (isSuccess[0]) {
                                result.setSuccess(true);
                                result.setResultCode(1001);
                                result.setResult(GsonUtil.toJson(map));
                            } else {
                                result.setSuccess(false);
                                result.setResultCode(-1);
                                // When nothing succeeded, the message comes from whichever error
                                // arrived last.
                                result.setErrorMsg(msg);
                            }
                            emitter.onNext(result);
                        }
                    }
                });
            }
        } else {
            // An empty list emits success right away, with no result JSON set.
            result.setSuccess(true);
            result.setResultCode(1001);
            emitter.onNext(result);
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    ///////                        MessageHas                              ////////
    //////////////////////////////////////////////////////////////////////////////
    private static void handleMessageHasResult(Object object, IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(object.getClass().getSimpleName(), "--->getMessageHas:" + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getResult());
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    ///////                        mrdaGetMonitorData                          ///
    //////////////////////////////////////////////////////////////////////////////
    private void handleMrdaMonitorDataResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getMrdaMonitorData: " + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optString("result"));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }

    }

    //////////////////////////////////////////////////////////////////////////////
    ///////                        mrdaGetMovementData                         ///
    //////////////////////////////////////////////////////////////////////////////
    private void handleMrdaMovementDataResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getMrdaMovementData: " + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optString("result"));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    ///////                        mrdaGetMovementWeekData                    ///
    //////////////////////////////////////////////////////////////////////////////
    private void handleMrdaMovementWeekDataResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getMrdaMovementWeekData: " + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optString("result"));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    ///////                        mrdaGetSleepWeekData                    ///
    //////////////////////////////////////////////////////////////////////////////
    private void handleMrdaSleepWeekDataResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getMrdaSleepWeekData: " + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(data.getJsonResult().optString("result"));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////
    ////////                        getMusicList                ////////
    ///////////////////////////////////////////////////////////////////
    private void handleMusicListResult(IGetMusicListCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getMusicList: " + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(JsonUtil.getSongList(data.getJsonResult().optBaseJSONArray("result")));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    ///////////////////////////////////////////////////////////////////
    ////////                        getMusicListNew               ////////
    ///////////////////////////////////////////////////////////////////
    private void handleMusicListNewResult(IGetMusicListCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getMusicListNew: " + data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(JsonUtil.getSongList(data.getJsonResult().optBaseJSONArray("result")));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    ///////                        getNewCustomerMsgList                       ///
    //////////////////////////////////////////////////////////////////////////////
    private void handleNewCustomerMsgListResult(IBaseModelCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getNewCustomerMsgList: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            List<CustomerMessage> customerMessages = (List<CustomerMessage>) GsonUtil.fromJson(data.getJsonResult()
                    .optBaseJSONArray("result").toString(), new TypeToken<List<CustomerMessage>>() {
            });
            resultCallback.onSuccess(customerMessages);
        } else {
            resultCallback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ///////                        getNewDeviceBindingInfo                   ////////
    ///////////////////////////////////////////////////////////////////////
    private void handleNewDeviceBindingInfoResult(IBaseModelCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getNewDeviceBindingInfo: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonResult = data.getJsonResult();
            NewDeviceBindingInfo newDeviceBindingInfo = null;
            // With no JSON body, onSuccess still fires, but with a null binding info.
            if (jsonResult != null) {
                newDeviceBindingInfo = GsonUtil.fromJson(jsonResult.optString("result"), NewDeviceBindingInfo.class);
            }
            resultCallback.onSuccess(newDeviceBindingInfo);
        } else {
            resultCallback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }


    /////////////////////////////////////////////////////////////////////
    //////////////                  getNewSearchHas        ///////////////
    ////////////////////////////////////////////////////////////////////
    private void handleNewSearchHasResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getNewSearchHas: " + data.getResultCode() + "---" + data.getResult());
        if (data.getResultCode() == 1001) {
            // If "result" is absent on a 1001 reply, neither callback fires.
            if (data.getJsonResult().has("result")) {
                resultCallback.onSuccess(data.getJsonResult().optBaseJSONObject("result").toString());
            }
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /////////////////////////////////////////////////////////////////////
    //////////////                  getNewSearchMark      ///////////////
    ////////////////////////////////////////////////////////////////////
    private void handleNewSearchMarkResult(IStringResultCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getNewSearchMark: " + data.getResultCode() + "---" + data.getResult());
        // Only failures are reported. A successful reply invokes no callback at all.
        if (data.getResultCode() != 1001) {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Deserialises the "result" string into NonCoreInfo.
     */
    private void handleNonCoreInfoResult(INonCoreInfoCallback resultCallback, ResponseData data, int code) {
        Logger.i(TAG, "--->getNonCoreInfo: ", data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(GsonUtil.fromJson(data.getJsonResult().optString("result"), NonCoreInfo.class));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    //////////////////////////////////////////////////////////////////////
    ///////////////          getNvrIotInfoBatch                ///////////////
    //////////////////////////////////////////////////////////////////////
    private static void handleNvrIotInfoBatchResult(IBatchIotInfoCallback resultCallback, ResponseData data, int code) {
        Logger.i("tag", "--->getNvrIotInfoBatch:", data.getResult());
        if (data.getResultCode() == 1001) {
            resultCallback.onSuccess(JsonUtil.getIotInfoListBatch(data.getJsonResult()));
        } else {
            resultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

}

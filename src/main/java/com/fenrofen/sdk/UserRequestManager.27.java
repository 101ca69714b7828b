package com.fenrofen.sdk;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.ShareFriendInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICanBindDeviceCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds and sends the user-side HTTP and IoT requests of the SDK. Almost every method reports the
 * outcome to its callback, success only on result code 1001 and the server's code and message
 * otherwise.
 */
public class UserRequestManager {

    private String TAG = "UserRequestManager";

    private Disposable getCamerasDisposable;
    public static String apiUrl;

    public Disposable disposable;


    /**
     * 升级固件
     *
     * @param type     2 使用shadow，3 使用Iot控制器，其他使用http接口
     * @param deviceId 设备id
     * @param sn       sn
     * @param version  升级版本号
     */
    public void upgradeFirmware2(final int type, final String deviceId, String sn, String version, Object tag, final IStringResultCallback callback) {
        // Type 2 writes the AWS-style shadow and type 3 goes through the IoT controller. Any other
        // value falls back to the HTTP model-set endpoint.
        if (type == 2) {
            BaseJSONObject json = new BaseJSONObject();
            json.put("803", version);
            BaseJSONObject jsonRE = new BaseJSONObject();
            jsonRE.put("desired", json);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", jsonRE);
            // The shadow body nests as {"state":{"desired":{"803":version}}}.
            new UpdateShadowTask(deviceId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    // The shadow callback carries only a message, so every shadow failure is
                    // reported with code -1.
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (type == 3) {
            // The model check uses the SDK's current camera, not the sn argument, so the current
            // camera must be the one being upgraded.
            CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
            if (FenrofenDeviceUtil.isNvrOrBase(cameraInfo)) {
                // A channel id above zero selects the per-channel upgrade. Zero or below upgrades
                // the NVR or base itself.
                if (cameraInfo.getNvrChannelId() > 0) {
                    FenrofenIotController.getInstance().upgradeFirmware(sn, cameraInfo.getNvrChannelId(), version, callback);
                } else {
                    FenrofenIotController.getInstance().upgradeFirmware(sn, version, callback);
                }
            } else {    //是否需要连接

                // A device that needs waking is connected first. The upgrade goes out whether the
                // connection succeeds or fails, so a failed wake does not block the command.
                if (FenrofenIotManager.getInstance().needWake(sn)) {
                    FenrofenUser.getInstance().getController().startConnect(new FenrofenDeviceListener() {
                        // Makes sure the upgrade is sent only once. If onFailed arrives after
                        // onSuccess it is ignored, and if the connection fails first the upgrade
                        // is still attempted.
                        public boolean connected;

                        @Override
                        public void onSuccess(String result) {
                            connected = true;
                            FenrofenIotController.getInstance().upgradeFirmware(sn, version, callback);
                        }

                        @Override
                        public void onFailed(String errCode) {
                            if (!connected) {
                                FenrofenIotController.getInstance().upgradeFirmware(sn, version, callback);
                            }
                        }
                    });
                } else {
                    FenrofenIotController.getInstance().upgradeFirmware(sn, version, callback);
                }
            }
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("803", version);
            // The property JSON goes in under an empty key. The sn, iotType=4 and country code
            // travel in the query string instead.
            params.put("", jo.toString());
            // The headers are signed over a fresh, empty RequestParams(2), not over the payload
            // params, together with the user token.
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams()).tag(tag);
            // On success the callback receives the server's correlationKey. getString needs that
            // field to be present in the result.
            request.execute(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    callback.onSuccess(data.getJsonResult().getString("correlationKey"));
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }));
        }

    }

    /**
     * 获取添加设备的token
     *
     * @param deviceId   sn
     * @param tempDevKey 设备密码，可为空
     * @param callback   回调
     */
    public void requestAddDeviceToken(String deviceId, String tempDevKey, IStringResultCallback callback, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String region = timeZone.getID();
        int offsetSeconds = rawOffset / 1000;
        // Example with rawOffset = 28800000: offsetSeconds is 28800, 28800 / 3600 gives 8, and
        // 28800000 % 60 gives 0, so the string is "UTC8:0". Locale.CHINA keeps the digits ASCII
        // whatever the device locale is.
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", offsetSeconds / 3600, rawOffset % 60);

        RequestParams params = new RequestParams(5);
        params.put("sn", deviceId);
        params.put("region", region);
        params.put("timeZone", timezone);
        params.put("putStatus", "1");
        // The device password is sent only when it is non-null and non-empty. Otherwise the
        // parameter is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(tempDevKey)) {
            params.put("devPassword", tempDevKey);
        }

        Logger.i(TAG, "--->addDeviceServerSendToken: url--" + FenrofenSmartSdk.apiServer + "/v1/app/token/get");
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/token/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/token/get"))
                .params(params.getSignatureParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getJsonResult().getString("correlationKey"));
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    // 删除好友
    public void deleteFriend(String IDS, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // IDS is passed through unchanged as userIDSAll, so any joining of several IDs must be
        // done by the caller.
        params.put("userIDSAll", IDS);
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreFriend.action"))
                .params(params.getParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess();
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    /**
     * 多接口调用
     */
    public void getCameraIots(List<CameraIotsInfo> cameraIotsInfos, Object tag, final IStringResultCallback callback) {
        // Splits devices by iotType: 2 goes to AWS, 1 goes to Ali, and every other value goes to
        // the Fenrofen list. All three lists are passed on even when empty.
        final List<CameraIotsInfo> awsCamerasIots = new ArrayList<>(); //2 代表AWS，1代表ali
        final List<CameraIotsInfo> aliCamerasIots = new ArrayList<>();
        final List<CameraIotsInfo> fenrofenCamerasIots = new ArrayList<>();
        for (CameraIotsInfo iotsInfo : cameraIotsInfos) {
            if (iotsInfo.getIotType() == 2) {
                awsCamerasIots.add(iotsInfo);
            } else if (iotsInfo.getIotType() == 1) {
                aliCamerasIots.add(iotsInfo);
            } else {
                fenrofenCamerasIots.add(iotsInfo);
            }
        }

        // 取消上一次未完成的请求
        if (getCamerasDisposable != null && !getCamerasDisposable.isDisposed()) {
            getCamerasDisposable.dispose();  // 切断上游，下游也就停止转发消息了，
        }

        // zip emits only once all three sources have each emitted. One slow backend therefore
        // delays the whole result, and the callback fires at most once per call.
        getCamerasDisposable = Observable.zip(
                getAWSIotCameraObservable(awsCamerasIots)
                , getAliIotCameraObservable(aliCamerasIots, tag)
                , getFenrofenIotCameraObservable(fenrofenCamerasIots)
                , (result1, result2, result3) -> {
                    JSONObject object = new JSONObject();

                    object.put("result1", result1);
                    object.put("result2", result2);
                    object.put("result3", result3);
                    return object;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Guards the callback against a null combined object. In that case the
                    // callback is not called at all.
                    if (result == null) {
                        return;
                    }
                    String result1 = result.optString("result1");
                    String result2 = result.optString("result2");
                    String result3 = result.optString("result3");
                    Logger.i(TAG, "--->getCameraIots: result1-" + result1);
                    Logger.i(TAG, "--->getCameraIots: result2-" + result2);
                    Logger.i(TAG, "--->getCameraIots: result3-" + result3);

                    List<CameraIotsInfo> iotsInfos = new ArrayList<>();
                    // Each raw result is parsed with the type of the backend it came from: 2 for
                    // AWS, 1 for Ali and 4 for Fenrofen. This order must match the zip argument
                    // order.
                    iotsInfos.addAll(JsonUtil.getCameraIotsInfos(result1, 2));
                    iotsInfos.addAll(JsonUtil.getCameraIotsInfos(result2, 1));
                    iotsInfos.addAll(JsonUtil.getCameraIotsInfos(result3, 4));
                    JSONArray array = new JSONArray();
                    for (CameraIotsInfo iotsInfo : iotsInfos) {
                        // Null entries from parsing are skipped, so the array sent back may be
                        // shorter than the input list.
                        if (iotsInfo != null) {
                            JSONObject object1 = new JSONObject();
                            object1.put("deviceID", iotsInfo.getDeviceID());
                            object1.put("iotType", iotsInfo.getIotType());
                            object1.put("iotParam1", iotsInfo.getIotParam1());
                            object1.put("iotParam2", iotsInfo.getIotParam2());
                            object1.put("iotParam3", iotsInfo.getIotParam3());
                            array.put(object1);
                        }

                    }
                    callback.onSuccess(array.toString());
                });


    }

    /**
     * 获取家庭共享消息
     */
    public void getHomeShareMessages(Object tag, IBaseModelCallback<List<FamilyShareMsg>> callback) {
        // The signed parameters carry no fields of their own here, only what RequestParams(5)
        // adds.
        RequestParams params = new RequestParams(5);
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/message/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/message/list"))
                .tag(tag)
                .params(params.getSignatureParams());
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                // The message list is turned into FamilyShareMsg objects through Gson by way of
                // its JSON text.
                BaseJSONArray jsonArray = data.getJsonResult().optBaseJSONArray("msgList");
                List<FamilyShareMsg> familyShareVOS = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<FamilyShareMsg>>() {
                }.getType());
                callback.onSuccess(familyShareVOS);
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void getToken(int type, IGetTokenCallback callback, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String region = timeZone.getID();
        int offsetSeconds = rawOffset / 1000;
        // Same time zone formatting as requestAddDeviceToken. For a zone of UTC+8 it produces
        // "UTC8:0".
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", offsetSeconds / 3600, rawOffset % 60);

        RequestParams params = new RequestParams(2);
        params.put("region", region);
        params.put("timezone", timezone);
        params.put("userID", String.valueOf(getUserInfo().getUserID()));
        // The type is sent as a decimal string.
        params.put("type", String.valueOf(type));
        Logger.i("tag", "getToken apiServer:" + FenrofenSmartSdk.apiServer);
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/ppstrongs/getToken")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).id(6)
                .params(params.getParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                BaseJSONObject jsonResult = data.getJsonResult();
                String token = jsonResult.getString("token");
                callback.onSuccess(token);
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    /**
     * Result interface for UpdateShadowTask. It gives only a success key or an error message, with
     * no error code.
     */
    public interface ShadowTaskResultCallback {
        void onSuccess(String correlationKey);

        void onError(String error);
    }

    /**
     * @param familyID          家庭ID
     * @param roomID            房间ID
     * @param fenrofenCameraInfoLs 将它们添加到房间
     * @param callback          回调
     */
    public void addDeviceToRoom(String familyID, String roomID, List<CameraInfo> fenrofenCameraInfoLs, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyID);
        params.put("roomID", roomID);

        List<String> devicesIDs = new ArrayList<>();
        BaseJSONArray jsonArray = new BaseJSONArray();
        // A null or empty list sends "[]". Duplicate device IDs are dropped while the first-seen
        // order is kept.
        if (null != fenrofenCameraInfoLs && fenrofenCameraInfoLs.size() > 0) {
            for (CameraInfo cameraInfo : fenrofenCameraInfoLs) {
                if (!devicesIDs.contains(cameraInfo.getDeviceID())) {
                    devicesIDs.add(cameraInfo.getDeviceID());
                    jsonArray.put(cameraInfo.getDeviceID());
                }
            }
        }
        // The ID list is sent as one JSON array string, not as repeated parameters.
        params.put("deviceIDList", jsonArray.toString());

        Logger.i("tag", "--->addDeviceToRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/device/distribution; familyId-" + familyID + "; roomId-" + roomID + "; deviceIDList-" + jsonArray.toString());
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/room/device/distribution")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/room/device/distribution"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getJsonResult().getString("correlationKey"));
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void addRoom(String homeId, String roomName, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", homeId);
        params.put("roomName", roomName);

        Logger.i("tag", "--->addRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/add; familyId-" + homeId + "; roomName-" + roomName);
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/room/add")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/room/add"))
                .params(params.getSignatureParams())
                .tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getJsonResult().getString("correlationKey"));
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void queryDeviceListForFriend(int iotType, String key, IQueryDeviceListForFriendCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // The key is sent as userIDS. iotType is not used by this request.
        params.put("userIDS", String.valueOf(key));
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/initDetailFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/initDetailFriend.action"))
                .params(params.getParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                BaseJSONArray iotList = data.getJsonResult().optBaseJSONArray("iotList");
                // The friend list is parsed out of "iotList" of the result.
                ArrayList<ShareFriendInfo> shareFriendInfos = getShareFriendInfos(iotList);
                callback.onSuccess(shareFriendInfos);
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    /**
     * 设置自动升级开关
     */
    public void setAutoConfig(String sn, int value, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", sn);
        // The switch value is sent as its decimal string.
        params.put("status", value + "");

        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/device/autoUpgrade/config/update")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/autoUpgrade/config/update"))
                .params(params.getSignatureParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getJsonResult().getString("correlationKey"));
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    /**
     * 设置电量通知阈值
     */
    public void setLowThresholdNum(int type, String deviceId, String sn, int lowSet, Object tag, IStringResultCallback callback) {
        // Type 2 updates the shadow and type 3 goes through the IoT manager. Any other value posts
        // to the HTTP model-set endpoint.
        if (type == 2) {
            BaseJSONObject json1 = new BaseJSONObject();
            json1.put("266", lowSet);//电池电量低阈值
            BaseJSONObject json2 = new BaseJSONObject();
            json2.put("desired", json1);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", json2);
            // Shadow body {"state":{"desired":{"266":lowSet}}}. Failures are reported with code
            // -1.
            new UpdateShadowTask(deviceId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String s) {
                    callback.onSuccess(s);
                }

                @Override
                public void onError(String s) {
                    callback.onError(-1, s);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject json1 = new BaseJSONObject();
            json1.put("266", lowSet);//电池电量低阈值
            FenrofenIotManager.getInstance().setDeviceConfig(sn, json1, callback);
        } else {
            RequestParams params = new RequestParams(2);

            BaseJSONObject json1 = new BaseJSONObject();
            json1.put("266", lowSet);//电池电量低阈值
            // The property JSON is sent under an empty key. The device address and iotType=4 are
            // carried in the URL.
            params.put("", json1.toString());

            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + sn + "; enable: " + lowSet);

            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams()).tag(tag);
            request.execute(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    callback.onSuccess(data.getJsonResult().getString("correlationKey"));
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }));
        }

    }

    /**
     * 声光报警 选择具体某一首歌
     */
    public void setSoundLightSelectSong(int iotType, String deviceId, String sn, int type, Object tag, IStringResultCallback callback) {
        // Here iotType chooses the transport, while "type" is the value written under key 231.
        if (iotType == 2) {
            BaseJSONObject json1 = new BaseJSONObject();
            json1.put("231", type);
            BaseJSONObject json2 = new BaseJSONObject();
            json2.put("desired", json1);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", json2);
            // Shadow body {"state":{"desired":{"231":type}}}. Failures are reported with code -1.
            new UpdateShadowTask(deviceId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String s) {
                    callback.onSuccess(s);
                }

                @Override
                public void onError(String s) {
                    callback.onError(-1, s);
                }
            }).execute();
        } else if (iotType == 3) {
            BaseJSONObject json1 = new BaseJSONObject();
            json1.put("231", type);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, json1, callback);
        } else {
            RequestParams params = new RequestParams(2);

            BaseJSONObject json1 = new BaseJSONObject();
            json1.put("231", type);
            // The property JSON is sent under an empty key. The device address and iotType=4 are
            // carried in the URL.
            params.put("", json1.toString());

            Logger.i(TAG, "--->setSoundLightSelectSong: snNum-" + sn + ",songId-" + type);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams()).tag(tag);
            request.execute(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    callback.onSuccess(data.getJsonResult().getString("correlationKey"));
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }));
        }

    }

    public void uploadAlarmVoice(String deviceID, String voiceMailData, List<File> list, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        params.put("voiceMailData", voiceMailData);
        Logger.i(TAG, "--->uploadAlarmVoice: " + FenrofenSmartSdk.apiServer + "/v2/app/alarm/voice/put");
        // The files in the list are attached under the one field name "voiceMailFile", next to the
        // signed form parameters.
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/v2/app/alarm/voice/put").id(1).tag(tag)
                .headers(SdkUtils.getOKHttpHeader("/v2/app/alarm/voice/put"))
                .addFileParams("voiceMailFile", list)
                .params(params.getSignatureParams());
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getJsonResult().getString("correlationKey"));
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void authorizedLogin(String qrCode, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("encryptCode", qrCode);
        Logger.i("tag", "--->authorizedLogin: " + apiUrl + "/v1/app/QRCode/login");
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/QRCode/login")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/QRCode/login"))
                .params(params.getSignatureParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getJsonResult().getString("correlationKey"));
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    //添加好友
    public void addFriend(String useID, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("accountNumFriend", useID);
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/insertFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/insertFriend.action"))
                .params(params.getParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess();
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void deleteHomeShareMessage(Object tag, List<String> msgIDList, IResultCallback callback) {
        RequestParams params = new RequestParams(5);
        // The ID list is serialised by Gson into a JSON array string, for example ["a","b"].
        params.put("msgIDList", new Gson().toJson(msgIDList));
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/message/remove")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/message/remove"))
                .tag(tag)
                .params(params.getSignatureParams());
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess();
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void getCanBindDevice(ICanBindDeviceCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/cloud/device/bind/info/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/cloud/device/bind/info/get"))
                .params(params.getSignatureParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                BaseJSONObject jsonResult = data.getJsonResult();
                // The boolean is true only when "use" equals 1. A missing "use" or "dayOfMonth"
                // reads as 0.
                callback.onSuccess(jsonResult.optInt("use") == 1, jsonResult.optInt("dayOfMonth"));
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    /**
     * 获取ICCID状态
     *
     * @param iccid       sim卡号
     * @param licensePlat licenseID
     */
    public void getIccidStatus(String iccid, String licensePlat, IStringResultCallback callback, Object tag) {

        RequestParams params = new RequestParams(5);
        params.put("iccid", iccid);
        params.put("licenseID", licensePlat);

        Logger.i(TAG, "--->getICCIDStatus: url--" + FenrofenSmartSdk.apiServer + "/v1/app/4g/iccid/status/get");
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/4g/iccid/status/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/4g/iccid/status/get"))
                .params(params.getSignatureParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getJsonResult().getString("correlationKey"));
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void getAppToken(IGetTokenCallback callback, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String region = timeZone.getID();
        int offsetSeconds = rawOffset / 1000;
        // Same time zone formatting as getToken.
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", offsetSeconds / 3600, rawOffset % 60);

        RequestParams params = new RequestParams(2);
        params.put("region", region);
        params.put("timezone", timezone);
        // Same request as getToken but with no type, sent to the /app/token/get path.
        params.put("userID", String.valueOf(getUserInfo().getUserID()));
        Logger.i("tag", "getToken apiServer:" + FenrofenSmartSdk.apiServer);
        GetRequest request = OkGo.get(FenrofenSmartSdk.apiServer + "/app/token/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).id(6)
                .params(params.getParams()).tag(tag);
        request.execute(new StringCallback((data, id) -> {
            if (data.getResultCode() == 1001) {
                BaseJSONObject jsonResult = data.getJsonResult();
                String token = jsonResult.getString("token");
                callback.onSuccess(token);
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void queryFriendListForDevice(int iotType, String deviceID, IQueryFriendListForDeviceCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // iotType 1 queries the NVR share list and reads "nvrShareList". Every other type queries
        // the device share info and reads "iotList".
        if (iotType == 1) {
            params.put("nvrID", deviceID);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/getNvrShareList.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getNvrShareList.action"))
                    .params(params.getParams()).tag(tag);
            request.execute(new StringCallback(new HttpRequestCallback() {
                @Override
                public void callback(ResponseData data, int id) {
                    if (data.getResultCode() == 1001) {
                        BaseJSONObject jsonResult = data.getJsonResult();
                        BaseJSONArray jsonArray = jsonResult.optBaseJSONArray("nvrShareList");
                        ArrayList<ShareFriendInfo> dataList = JsonUtil.getNvrFriendInfos(jsonArray);
                        callback.onSuccess(dataList);
                    } else {
                        callback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }
            }));
        } else {
            params.put("deviceID", deviceID);
            PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/getDeviceShareInfo.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getDeviceShareInfo.action"))
                    .params(params.getParams()).id(0).tag(tag);
            request.execute(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    BaseJSONArray jsonArray = data.getJsonResult().optBaseJSONArray("iotList");
                    ArrayList<ShareFriendInfo> dataList = getShareFriendInfos(jsonArray);
                    callback.onSuccess(dataList);
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }));
        }

    }

    // 仅当iotType为3时生效，其他类型不做处理
    public void setDeviceParam(int iotType, String deviceId, String sn, int param, Object tag, IStringResultCallback callback) {
        // Only iotType 3 sends anything. For other types neither the request nor the callback ever
        // runs.
        if (iotType == 3) {
            BaseJSONObject json1 = new BaseJSONObject();
            json1.put("262", param);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, json1, callback);
        }

    }
}

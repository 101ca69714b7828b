package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICouponCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServicePackageTrialCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ITrialStatusCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserRequestManager {

    private String TAG = UserRequestManager.class.getSimpleName();
    public Disposable disposable;
 
    /**
     * Routes one setting by type. Type 2 writes the device shadow, type 3 goes through
     * FenrofenIotManager, and any other value posts to the IoT model endpoint. All three paths send
     * the same key and value.
     */
    public void setMusicPlayMode(final int type, final String deviceId, final String sn, int mode, Object tag, final IStringResultCallback callback) {
        if(type == 2){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("162", mode);

            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put("desired", dataObject);

            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("state", desiredObject);
            // The shadow document nests the data as {"state":{"desired":{...}}}. Shadow errors
            // carry no code, so -1 is passed to the caller.
            new UpdateShadowTask(deviceId, stateObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        }else if(type == 3){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("162", mode);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataObject, callback);
        }else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("162", mode);
            // The JSON is sent as a single parameter with an empty name, so the body is the
            // serialized object itself rather than named fields.
            params.put("", dataObject.toString());

            Logger.i(TAG, "--->setMusicPlayMode--IOT: snNum: " + sn + "; mode: " + mode);
            // The user's country code is read from the current user info here. This path needs a
            // logged-in user, since getUserInfo() is dereferenced without a check.
            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()));
            // The header parameters come from a new, empty RequestParams(2), not from params, so
            // the body values are not part of what the headers are built from.
            postRequest.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback((data, code) -> handleSetMusicPlayMode(callback, data, code)));
        }
    }



    /**
     * Same three-way routing as setMusicPlayMode, with patrolTime under key 196.
     */
    public void setTimedPatrol(int type, final String deviceId, final String sn, String patrolTime, Object tag, final IStringResultCallback callback) {
        if(type == 2){
            BaseJSONObject valueObject = new BaseJSONObject();
            BaseJSONObject nowTimeObject = new BaseJSONObject();
            long nowTime = System.currentTimeMillis();
            nowTimeObject.put("t", nowTime);
            valueObject.put("196", patrolTime);

            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put("desired", valueObject);

            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("state", desiredObject);
            new UpdateShadowTask(deviceId, stateObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        }else if(type == 3){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("196", patrolTime);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataObject, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("196", patrolTime);
            params.put("", dataObject.toString());

            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()));
            postRequest.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback((data, code) -> handleSetTimedPatrol(callback, data, code)));
        }
    }

    /**
     * An empty or null push_host falls back to FenrofenSmartSdk.logServer. The files are sent as
     * multipart parts named "logFile" alongside an empty equipmentNo field.
     */
    public void uploadStat(String push_host, List<File> files, Object tag, final IStringResultCallback callback){
        if(TextUtils.isEmpty(push_host)){
            push_host = FenrofenSmartSdk.logServer;
        }
        RequestParams params = new RequestParams();
        params.put("equipmentNo", "");

        Logger.i(TAG, "--->uploadStat: " + params.getParams().toString());

        PostRequest postRequest = OkGo.post(push_host + "/log/putAppLog");
        postRequest.addFileParams("logFile", files);
        postRequest.params(params.getParams());
        postRequest.headers(SdkUtils.getOKHttpHeader("/log/putAppLog"));
        postRequest.tag(tag);
        postRequest.execute(new StringCallback((data, code) -> handleUploadStat(callback, data, code)));
    }

    /**
     * The request is sent as a GET with signed parameters. packageType is turned into a string by
     * concatenation, so a value of 3 is sent as "3".
     */
    public void cancelPaypalSubscription(int packageType, String orderNum, String subId, IStringResultCallback
            callback, Object tag){
        RequestParams params = new RequestParams(5);
        params.put("packageType", "" + packageType);
        params.put("orderNum", orderNum);
        params.put("subID", subId);

        GetRequest postRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/paypal/sub/cancel");
        postRequest.headers(SdkUtils.getOKHttpHeader("/v1/app/paypal/sub/cancel"));
        // getSignatureParams() is used on the /v1 endpoints, while the /ppstrongs and IoT
        // endpoints send getParams() unsigned.
        postRequest.params(params.getSignatureParams());
        postRequest.tag(tag);
        postRequest.execute(new StringCallback((data, code) -> {
            handleCancelPaypalSubscription(callback, data, code);
        }));
    }

    /**
     * Type 2 writes a timestamped request to the shadow, type 3 uses FenrofenIotController and may
     * wake the device first, and other types post to the IoT model endpoint.
     */
    public void formatSdcard2(int type, String deviceId, final String sn, Object tag, final IStringResultCallback
            callback) {
        if(type == 2) {
            BaseJSONObject dataObject = new BaseJSONObject();
            // One timestamp is used for both keys so the value under 806 and the prefix of the
            // value under 1000 always match.
            String t = String.valueOf(System.currentTimeMillis());
            dataObject.put("806", t);
            // Example: at time 1700000000000 for user 42 this writes "1700000000000-806-42".
            dataObject.put("1000", t + "-806-" + getUserInfo().getUserID());

            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put("desired", dataObject);

            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("state", desiredObject);

            new UpdateShadowTask(deviceId, stateObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        }else if(type == 3){
            // Devices that need waking are connected first; formatting then runs once, either
            // after a successful connection or on a failure that arrives before any success.
            if(FenrofenIotManager.getInstance().needWake(sn)){
                final IStringResultCallback listenerCallback = callback;
                FenrofenUser.getInstance().getController().startConnect(new FenrofenDeviceListener() {
                    // Set on success so a failure reported after a successful connection does not
                    // start a second format request.
                    public boolean connected;
                    @Override
                    public void onFailed(String msg) {
                        // A failure with no earlier success still attempts the format, so the
                        // caller's callback is reached on both outcomes.
                        if(!connected) {
                            FenrofenIotController.getInstance().formatSdcard(sn, listenerCallback);
                        }
                    }
                    @Override
                    public void onSuccess(String msg) {
                        connected = true;
                        FenrofenIotController.getInstance().formatSdcard(sn, listenerCallback);
                    }
                });
            }else {
                FenrofenIotController.getInstance().formatSdcard(sn, callback);
            }

        }else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("806", dataObject.toString());
            params.put("", dataObject.toString());

            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()));
            postRequest.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback(((data, code) -> {
                handleFormatSdcard(callback, data, code);
            })));
        }
    }

    /**
     * Returns alert time points for one day. postRequest.id(4) tags this request so the
     * StringCallback can be told apart from others.
     */
    public void getCloudAlarmMessageTimeForDate(String deviceId,final String dayTime, String sid, final ICloudAlarmMessageTimeCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("alertDate", dayTime);
        params.put("sid", sid);
        Logger.i("tag", "--->getCloudAlarmMessageTimeForDate--deviceID: " + deviceId + "; dayTime: " + dayTime);
        PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/msg/alert/date/point");
        postRequest.headers(SdkUtils.getOKHttpHeader("/v1/app/msg/alert/date/point"));
        postRequest.params(params.getSignatureParams());
        postRequest.id(4);
        postRequest.tag(tag);
        postRequest.execute(new StringCallback((data, code) -> {
            handleCloudAlarmMessageTimeForDate(callback, data, code);
        }));
    }

    public void getTrialServerPackageInfo(String deviceId, final IServicePackageTrialCallback callback, Object tag){
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->getTrialServerPackageInfo--deviceID: ", deviceId);
        GetRequest getRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/package/trial/info");
        getRequest.headers(SdkUtils.getOKHttpHeader("/v1/app/package/trial/info"));
        getRequest.params(params.getSignatureParams());
        getRequest.tag(tag);
        getRequest.execute(new StringCallback((data, code) -> {
            handleTrialServerPackageInfo(callback, data, code);
        }));
    }

    /**
     * Fails at once with -1 when no user info is loaded, because the user token is needed for the
     * headers.
     */
    public void removePushToken(int type, final IResultCallback iResultCallback, Object tag){
        if(getUserInfo() == null){
            iResultCallback.onError(-1, "user info is null");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        Logger.i("tag", "--->removePushToken:" + FenrofenSmartSdk.apiServer + "/push/token/remove");
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/push/token/remove");
        request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
        request.params(params.getParams());
        request.tag(tag);
        request.execute(new StringCallback((data, code) -> {
            handleRemovePushToken(iResultCallback, data, code);
        }));
    }

    /**
     * Same three-way routing as setMusicPlayMode, with enable under key 286.
     */
    public void setCoverDetEnable(int type, final String deviceId, String sn, int enable, Object tag, final IStringResultCallback callback) {
        if(type == 2){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("286", enable);

            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put("desired", dataObject);

            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("state", desiredObject);

            new UpdateShadowTask(deviceId, stateObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        }else if(type == 3){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("286", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataObject, callback);
        }else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("286", enable);
            params.put("", dataObject.toString());

            Logger.i("tag", "--->coverDetEnable: " + dataObject.toString());
            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()));
            postRequest.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback((data, code) -> {
                handleSetCoverDetEnable(callback, data, code);
            }));
        }
    }

    /**
     * Same three-way routing, with enable under key 276.
     */
    public void setFlightLinkSirenEnable3(int type, String deviceId, String sn, int enable, Object tag, final IStringResultCallback callback) {
        if(type == 2){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("276", enable);

            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put("desired", dataObject);

            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("state", desiredObject);

            new UpdateShadowTask(deviceId, stateObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        }else if(type == 3){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("276", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataObject, callback);
        }else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("276", enable);
            params.put("", dataObject.toString());

            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + sn + "; enable: " + enable);
            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()));
            postRequest.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback((data, code) -> {
                handleSetMusicTime(callback, data, code);
            }));
        }
    }

    /**
     * Only type 3 is handled; every other type returns without calling the callback. The time
     * range is stored under key 283 as a JSON string, not as a nested object.
     */
    public void setTimeRange(int type, final String deviceId, final String sn, String from, String to, Object tag, final IStringResultCallback callback) {
        if(type == 3){
            BaseJSONObject dataObject = new BaseJSONObject();

            BaseJSONObject timeObject = new BaseJSONObject();
            timeObject.put("from", from);
            timeObject.put("to", to);

            // Example: from "08:00" and to "20:00" give the value
            // "{\"from\":\"08:00\",\"to\":\"20:00\"}".
            dataObject.put("283", timeObject.toString());
            updateDeviceShadow(sn, dataObject, callback);
        }
    }

    /**
     * Wraps one file path in a list and uploads it as the "image" part. No check is made that the
     * file exists before sending.
     */
    public void uploadUserAvatar(String filePath, final IAvatarCallback callback, Object tag) {
        File file = new File(filePath);
        List<File> files = new ArrayList<>();
        files.add(file);

        PostRequest postRequest;
        postRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateImgUrl.action");
        postRequest.tag(tag);
        postRequest.headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateImgUrl.action"));
        postRequest.addFileParams("image", files);
        postRequest.params(new RequestParams().getParams());
        postRequest.execute(new StringCallback((data, code) -> {
            handleUploadAvatar(callback, data, code);
        }));
    }

    public void getCloudCouponInfo(int packageType, String deviceId, final ICouponCallback callback, Object tag){
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->getCloudCouponInfo--deviceId: ", deviceId);
        GetRequest getRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/pay/coupon/get");
        getRequest.headers(SdkUtils.getOKHttpHeader("/v1/app/pay/coupon/get"));
        getRequest.params(params.getSignatureParams());
        getRequest.tag(tag);
        getRequest.execute(new StringCallback((data, code) -> {
            handleCloudCouponInfo(callback, data, code);
        }));
    }

    public void getTrialServerPackageStatus(String deviceId, final ITrialStatusCallback callback, Object tag){
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->getTrialServerPackageStatus--deviceID: ", deviceId);
        GetRequest getRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/trial/status");
        getRequest.headers(SdkUtils.getOKHttpHeader("/v1/app/trial/status"));
        getRequest.params(params.getSignatureParams());
        getRequest.tag(tag);
        getRequest.execute(new StringCallback((data, code) -> {
            handleTrialServerPackageStatus(callback, data, code);
        }));
    }

    /**
     * Type 1 removes sharing for an NVR by its id. Any other type cancels a friend's device share
     * and also sends deviceUUID.
     */
    public void removeShareUserForDev(int type, String userIds, String deviceUUID, String deviceId, final IShareForDevCallback callback, Object tag){
        if(type == 1){
            RequestParams params = new RequestParams();
            params.put("userIDS", userIds);
            params.put("nvrID", deviceId);
            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteShareNvr.action");
            postRequest.headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteShareNvr.action"));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback((data, code) -> {
                handleRemoveShareUserForDev(callback, data, code);
            }));
        }else {
            RequestParams params = new RequestParams();
            params.put("deviceUUID", deviceUUID);
            params.put("userIDS", String.valueOf(userIds));
            params.put("deviceID", String.valueOf(deviceId));
            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/cancelFriendDevice.action");
            postRequest.headers(SdkUtils.getOKHttpHeader("/ppstrongs/cancelFriendDevice.action"));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback((data, code) -> {
                handleRemoveFriendDevice(callback, data, code);
            }));
        }
    }

    public void leaveFamily(String familyID, final IResultCallback iResultCallback, Object tag){
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyID);

        Logger.i("tag", "--->leaveFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/leave; familyId-" + familyID);
        GetRequest postRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/member/leave");
        postRequest.headers(SdkUtils.getOKHttpHeader("/v1/app/home/member/leave"));
        postRequest.params(params.getSignatureParams());
        postRequest.tag(tag);
        postRequest.execute(new StringCallback((data, code) -> {
            handleLeaveFamily(iResultCallback, data, code);
        }));
    }

    /**
     * Same three-way routing, with enable under key 111.
     */
    public void setCryDetEnable(int type, final String deviceId, String sn, int enable, Object tag, final IStringResultCallback callback) {
        if(type == 2){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("111", enable);

            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put("desired", dataObject);

            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("state", desiredObject);

            new UpdateShadowTask(deviceId, stateObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        }else if(type == 3){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("111", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataObject, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("111", enable);
            params.put("", dataObject.toString());

            Logger.i("tag", "--->setCryDetEnable: " + dataObject.toString());
            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()));
            postRequest.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback((data, code) -> {
                handleSetCryDetEnable(callback, data, code);
            }));
        }
    }

    /**
     * Same three-way routing, with volume under key 179.
     */
    public void setMusicVolume(int type, String deviceId, final String sn, int volume, Object tag, final IStringResultCallback callback) {
        if(type == 2){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("179", volume);

            BaseJSONObject desiredObject = new BaseJSONObject();
            desiredObject.put("desired", dataObject);

            BaseJSONObject stateObject = new BaseJSONObject();
            stateObject.put("state", desiredObject);
            new UpdateShadowTask(deviceId, stateObject, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }
            }).execute();
        }else if(type == 3){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("179", volume);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataObject, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("179", volume);
            params.put("", dataObject.toString());

            Logger.i(TAG, "--->setMusicVolume--IOT: snNum: " + sn + "; volume: " + volume);
            PostRequest postRequest = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()));
            postRequest.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
            postRequest.params(params.getParams());
            postRequest.tag(tag);
            postRequest.execute(new StringCallback((data, code) -> {
                handleSetMusicVolume(callback, data, code);
            }));
        }
    }

    /**
     * Only type 3 is handled; other types return without calling the callback.
     */
    public void setDeviceInfoText(int type, String deviceId, final String sn, String infoText, Object tag, final IStringResultCallback callback) {
        if(type == 3){
            BaseJSONObject dataObject = new BaseJSONObject();
            dataObject.put("145", infoText);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, dataObject, callback);
        }
    }

    /**
     * Same endpoint as uploadUserAvatar, but every file in the list is sent under the shared part
     * name "image".
     */
    public void uploadUserAvatarFiles(List<File> fileList, final IAvatarCallback callback, Object tag) {
        PostRequest postRequest;
        postRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateImgUrl.action");
        postRequest.tag(tag);
        postRequest.headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateImgUrl.action"));
        postRequest.addFileParams("image", fileList);
        postRequest.params(new RequestParams().getParams());
        postRequest.execute(new StringCallback((data, code) -> {
            handleUploadAvatarFiles(callback, data, code);
        }));
    }

    /**
     * Result of an UpdateShadowTask. Errors arrive as a message only, and callers map them to code
     * -1.
     */
    public interface ShadowTaskResultCallback{
        void onSuccess(String data);
        void onError(String errorMsg);
    }
}

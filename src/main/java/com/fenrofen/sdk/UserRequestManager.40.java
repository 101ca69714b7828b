package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.bean.VisitorMessage;
import com.fenrofen.sdk.callback.IAdvertGet;
import com.fenrofen.sdk.callback.IAdvertMark;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IVisitorMessageCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    public interface ShadowTaskResultCallback {
        void onError(String errorMsg);

        void onSuccess(String result);
    }

    public void unlinkAlexa(Object tag, final IResultCallback callback) {
        final RequestParams requestParams = new RequestParams(5);
        String path = "/api/thirdDevice/apptoapp/disableAlexaSkill";
        String url = FenrofenSmartSdk.apiServer + path;
        OkGo.<String>post(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            int result = 1124;
            if (data != null && data.getJsonResult() != null) {
                result = data.getJsonResult().optInt("result", 1124);
            }

            if (data != null && data.getResultCode() == 1001) {
                if (result == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result, data.getErrorMessage());
                }
            } else {
                callback.onError(result, data.getErrorMessage());
            }
        }));
    }

    public void updateFaceName(Object tag, String faceId, String faceName, final IResultCallback callback) {
        final RequestParams requestParams = new RequestParams(5);
        requestParams.put("faceID", faceId);
        requestParams.put("faceName", faceName);
        String path = "/v1/app/face/name/update";
        String url = FenrofenSmartSdk.apiServer + path;
        OkGo.<String>post(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                callback.onSuccess(data.getResult());
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void updateFamily(
            String familyId,
            String familyName,
            String familyLocation,
            final IStringResultCallback callback,
            Object tag) {
        final RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", familyId);
        requestParams.put("homeName", familyName);
        requestParams.put("homePosition", familyLocation == null ? "" : familyLocation);
        String path = "/v1/app/home/update";
        String url = FenrofenSmartSdk.apiServer + path;
        Logger.i("tag", "--->updateFamily--start:" + url + "; familyId-" + familyId + "; familyName-" + familyName + "; familyLocation-" + familyLocation);
        OkGo.<String>get(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                String result = data.getResult();
                callback.onSuccess(result);
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }


    public void updateFamilyMemberNickname(
            String familyId,
            String memberName,
            String userID,
            String memberID,
            final IStringResultCallback callback,
            Object tag) {
        final RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", familyId);
        requestParams.put("memberName", memberName);
        requestParams.put("userID", userID);
        requestParams.put("memberID", memberID);
        String path = "/v1/app/home/member/name/update";
        String url = FenrofenSmartSdk.apiServer + path;
        Logger.i("tag", "--->updateFamilyMemberNickname--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/member/list; familyId-" + familyId);
        OkGo.<String>get(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                String result = data.getResult();
                callback.onSuccess(result);
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }


    public void updateMsgStatus(String msgId, final IResultCallback callback, Object tag) {
        final RequestParams requestParams = new RequestParams(2);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/status/update/%s", new Object[]{msgId})).headers(SdkUtils.getOKHttpHeaderParams(requestParams.getParams(), getUserInfo().getUserToken())).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                String result = data.getResult();
                callback.onSuccess(result);
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void updateRoom(
            String familyId,
            String roomId,
            String roomName,
            final IStringResultCallback callback,
            Object tag) {
        final RequestParams requestParams = new RequestParams(5);
        requestParams.put("homeID", familyId);
        requestParams.put("roomID", roomId);
        requestParams.put("roomName", roomName);
        String path = "/v1/app/home/room/update";
        String url = FenrofenSmartSdk.apiServer + path;
        Logger.i("tag", "--->updateRoom--start:" + url + "; familyId-" + familyId + "; roomId-" + roomId + "; roomName-" + roomName);
        OkGo.<String>get(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                String result = data.getResult();
                callback.onSuccess(result);
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    /**
     * 修改分享用户的设备权限
     */
    public void updateSharePermission(Object tag, long shareUserId, String deviceId, int sign, final IResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shareUserID", String.valueOf(shareUserId));
        requestParams.put("deviceID", deviceId);
        requestParams.put("shareAccessSign", String.valueOf(sign));
        String path = "/pps/share/access/sign/update";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                String result = data.getResult();
                callback.onSuccess(result);
            } else {
                callback.onError(data.getResultCode(), data != null ? data.getErrorMessage() : "");
            }
        }));
    }

    public void updateSharePermissionNew(Object tag, long shareUserId, String deviceId, int sign, final IResultCallback callback) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("shareUserID", String.valueOf(shareUserId));
        requestParams.put("deviceID", deviceId);
        requestParams.put("shareAccessSign", String.valueOf(sign));
        String path = "/v1/app/share/access/sign/update";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                String result = data.getResult();
                callback.onSuccess(result);
            } else {
                callback.onError(data.getResultCode(), data != null ? data.getErrorMessage() : "");
            }
        }));
    }


    public void checkNvrStatus(List<NVRInfo> nvrInfos, final INVRStatusCallback callback, Object tag) {
        BaseJSONArray nvrNumList = new BaseJSONArray();
        if (nvrInfos != null && nvrInfos.size() > 0) {
            for (int i = 0; i < nvrInfos.size(); i++) {
                BaseJSONObject object = new BaseJSONObject();
                BaseDeviceInfo info = nvrInfos.get(i);
                object.put("sn", info.getSnNum());
                object.put("tp", info.getTp());
                nvrNumList.put(object);
            }
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("nvrNumList", nvrNumList.toString());
        String path = "/ppstrongs/getNvrListStatus.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                callback.onSuccess(data);
            } else {
                callback.onError(data != null ? data.getResultCode() : -1, data != null ? data.getErrorMessage() : "");
            }
        }));
    }


    public void getAdvert(final IAdvertGet iAdvertGet, Object tag) {
        final RequestParams requestParams = new RequestParams(5);
        String path = "/v1/app/advert/get";
        String url = FenrofenSmartSdk.apiServer + path;
        OkGo.<String>get(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                iAdvertGet.onSuccess(data.getJsonResult());
            } else {
                iAdvertGet.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }

    public void getCloudVideoAWS(final int type, final String deviceID, final int serviceIndex, final int targetyear, final int targetmonth, final int targetday, String sid, final Object tag, final ICloudGetVideoCallback iCloudGetVideoCallback) {
        int tag1 = 3;
        VideoTimeRecord timeRecord = (VideoTimeRecord) CloudPlaybackUtil.getVideoTimeRecord().get(serviceIndex);
        RequestParams requestParams = new RequestParams();
        requestParams.put("deviceID", deviceID);
        requestParams.put("index", String.valueOf(serviceIndex));
        requestParams.put("sid", sid);
        requestParams.put("endTime", String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d", new Object[]{Integer.valueOf(targetyear), Integer.valueOf(targetmonth), Integer.valueOf(targetday), timeRecord.EndHour, timeRecord.EndMinute, timeRecord.EndSecond}));
        requestParams.put("startTime", String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d", targetyear, targetmonth, targetday, timeRecord.StartHour, timeRecord.StartMinute, timeRecord.StartSecond));
        Logger.i("tag", "--->getCloudVideoAWS--deviceID: " + deviceID + "; index: " + serviceIndex + "; time: " + targetyear + targetmonth + targetday);
        String path = "/pps/v2/cloudstorage/video/detail";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getParams()).id(tag1).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                BaseJSONObject object = data.getJsonResult();
                if (object.optInt("videoTotalTime", -1) > 0) {
                    Logger.i("tag", "--->getCloudVideoAWS--onSuccess--videos--net: " + object);
                    List<VideoTimeRecord> tempVideos = JsonUtil.parseVideos(object.optJSONArray("videoList"), serviceIndex);
                    if (System.currentTimeMillis() / 1000 - CloudPlaybackUtil.getTimeOfDay(targetyear, targetmonth, targetday) > 21600 || !CloudPlaybackUtil.isLocalData(deviceID, type == 1, targetyear, targetmonth, targetday, serviceIndex, tempVideos)) {
                        CloudPlaybackUtil.setVideos(deviceID, type == 1, targetyear, targetmonth, targetday, serviceIndex, tempVideos);
                    } else {
                        iCloudGetVideoCallback.onError(3, "Server data is the same as local data");
                        return;
                    }
                } else if (CloudPlaybackUtil.getVideos(deviceID, type == 1, targetyear, targetmonth, targetday, serviceIndex).size() == 0) {
                    CloudPlaybackUtil.setVideos(deviceID, type == 1, targetyear, targetmonth, targetday, serviceIndex, null);
                    iCloudGetVideoCallback.onError(2, null);
                    return;
                }
                iCloudGetVideoCallback.onSuccess((long) serviceIndex, deviceID, targetyear, targetmonth, targetday);
            } else {
                int resultCode = data.getResultCode();
                Logger.i("tag", "--->getCloudVideoAWS---tag: " + tag.toString() + "; responseCode: " + resultCode + "; deviceId: " + deviceID + "; serviceIndex: " + serviceIndex + "; targetyear: " + targetyear + "; targetmonth: " + targetmonth + "; targetday: " + targetday);
                if (tag.toString().equals(String.valueOf(deviceID) + serviceIndex + targetyear + targetmonth + targetday)) {
                    if (resultCode == 1012) {
                        iCloudGetVideoCallback.onNotExist(resultCode, deviceID, true, false);
                    } else if (resultCode == 1011) {
                        iCloudGetVideoCallback.onNotExist(resultCode, deviceID, false, true);
                    } else {
                        iCloudGetVideoCallback.onError(resultCode, "");
                    }
                }
            }
        }));
    }

    public void getDeviceParams(final CameraInfo cameraInfo, int type, final String iotDevId, String deviceId, Object tag, final IGetDeviceParamsCallback iGetDeviceParamsCallback) {
        if (type == 3) {
            if (FenrofenDeviceUtil.isNvrOrBase(cameraInfo)) {
                if (cameraInfo.getNvrChannelId() > 0) {
                    FenrofenIotManager.getInstance().getDeviceAllConfig(deviceId, false, cameraInfo.getNvrChannelId(), iGetDeviceParamsCallback);
                } else {
                    FenrofenIotManager.getInstance().getDeviceAllConfig(deviceId, false, iGetDeviceParamsCallback);
                }
            } else {
                FenrofenIotManager.getInstance().getDeviceAllConfig(deviceId, true, iGetDeviceParamsCallback);
            }
        }
    }


    public void getWeChatUserInfo(String url, Object tag, final IStringResultCallback callback) {
        OkGo.<String>get(url).tag(tag).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData response, int status) {

                Logger.i(UserRequestManager.getTag(UserRequestManager.this), "--->getWeChartUserInfo:" + response.getResult());
                callback.onSuccess(response.getResult());
            }
        }));
    }


    public void getVisitorMessages(String deviceId, int page, final IVisitorMessageCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams(2);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/list/%s/%s", new Object[]{deviceId, Integer.valueOf(page)})).headers(SdkUtils.getOKHttpHeaderParams(requestParams.getParams(), getUserInfo().getUserToken())).id(0).tag(tag).execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData data, int responseCode) {
                Logger.i(UserRequestManager.getTag(UserRequestManager.this), "--->getVisitorMessages: " + data.getResult());
                if (data != null && data.getResultCode() == 1001) {
                    ArrayList<VisitorMessage> visitorMessageList = JsonUtil.getMessages(data.getJsonResult());
                    callback.onSuccess(visitorMessageList);
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }
        }));
    }


    public void setFlightLightStatus(int type, final String iotDevId, String deviceId, final int status, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("167", status);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired", desiredJson);
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("state", stateJson);

            UpdateShadowTask task = new UpdateShadowTask(iotDevId, jsonData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            });
            task.execute();
        } else if (type == 3) {
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("167", status);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, jsonData, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("167", status);
            requestParams.put("", jsonData.toString());
            Logger.i(this.TAG, "--->setFlightLightStatus--IOT: snNum: " + deviceId + "; status: " + status);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", deviceId, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
                if (data != null && data.getResultCode() == 1001) {
                    String result = data.getResult();
                    callback.onSuccess(result);
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }));
        }
    }

    public void setPirDetSensitivity(int type, final String iotDevId, String deviceId, final int sensitivity, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("151", sensitivity);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired", desiredJson);
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("state", stateJson);
            UpdateShadowTask task = new UpdateShadowTask(iotDevId, jsonData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            });
            task.execute();
        } else if (type == 3) {
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("151", sensitivity);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, jsonData, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("151", sensitivity);
            requestParams.put("", jsonData.toString());
            Logger.i(this.TAG, "--->setPirDetSensitivity: snNum-" + deviceId + ",sensitivity-" + sensitivity);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", deviceId, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
                if (data != null && data.getResultCode() == 1001) {
                    String result = data.getResult();
                    callback.onSuccess(result);
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }));
        }
    }


    /**
     * 设置无线铃声音量大小
     */
    public void setWirelessChimeVolume(int type, final String iotDevId, String deviceId, final int volume, Object tag, final IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject desiredJson = new BaseJSONObject();
            desiredJson.put("158", volume);
            BaseJSONObject stateJson = new BaseJSONObject();
            stateJson.put("desired", desiredJson);
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("state", stateJson);

            UpdateShadowTask task = new UpdateShadowTask(iotDevId, jsonData, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMsg) {
                    callback.onError(-1, errorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            });
            task.execute();
        } else if (type == 3) {
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("158", volume);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, jsonData, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject jsonData = new BaseJSONObject();
            jsonData.put("158", volume);
            requestParams.put("", jsonData.toString());
            Logger.i(this.TAG, "--->setWirelessChimeVolume: snNum-" + deviceId + ",volume-" + volume);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", deviceId, getUserInfo().getCountryCode())).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
                if (data != null && data.getResultCode() == 1001) {
                    String result = data.getResult();
                    callback.onSuccess(result);
                } else {
                    callback.onError(data.getResultCode(), data.getErrorMessage());
                }
            }));
        }
    }

    /**
     * 检查验证码
     */
    public void checkThirdLoginEmailCode(String emailAccount, String code, Object tag, final IStringResultCallback callback) {
        final RequestParams requestParams = new RequestParams(5);
        requestParams.put("emailAccount", emailAccount);
        requestParams.put("verificationCode", code);
        String path = "/v2/app/third/login/bind/email/verification-code/check";
        String url = FenrofenSmartSdk.apiServer + path;
        Logger.i("tag", "--->checkThirdLoginEmailCode: emailAccount--" + emailAccount);
        OkGo.<String>get(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                callback.onSuccess(data.getResult());
            } else {
                callback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }


    /**
     * 广告标记喜欢
     *
     * @param advertId       广告id
     * @param interestLevel  兴趣值
     */
    public void markAdvert(String advertId, String interestLevel, final IAdvertMark iAdvertMark, Object tag) {
        final RequestParams requestParams = new RequestParams(5);
        requestParams.put("advertId", advertId);
        requestParams.put("interestLevel", interestLevel);
        String path = "/v1/app/advert/mark";
        String url = FenrofenSmartSdk.apiServer + path;
        OkGo.<String>get(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                iAdvertMark.onSuccess(data.getJsonResult());
            } else {
                iAdvertMark.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }


    public void getCloudVideoAli(int type, String deviceID, int serviceIndex, int targetyear, int targetmonth, int targetday, String sid, Object tag, final ICloudGetVideoCallback iCloudGetVideoCallback) {
        VideoTimeRecord timeRecord = (VideoTimeRecord) CloudPlaybackUtil.getVideoTimeRecord().get(serviceIndex);
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceID", deviceID);
        requestParams.put("sid", sid);
        requestParams.put("endTime", String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d", new Object[]{Integer.valueOf(targetyear), Integer.valueOf(targetmonth), Integer.valueOf(targetday), timeRecord.EndHour, timeRecord.EndMinute, timeRecord.EndSecond}));
        requestParams.put("startTime", String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d", new Object[]{Integer.valueOf(targetyear), Integer.valueOf(targetmonth), Integer.valueOf(targetday), timeRecord.StartHour, timeRecord.StartMinute, timeRecord.StartSecond}));
        Logger.i("tag", "--->getCloudVideoAli--deviceID: " + deviceID + "; index: " + serviceIndex + "; time: " + targetyear + targetmonth + targetday);
        String path = "/v1/app/cloud/video/list";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + path).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).id(3).tag(tag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {
                iCloudGetVideoCallback.onSuccess(serviceIndex, deviceID, targetyear, targetmonth, targetday);
            } else {
                iCloudGetVideoCallback.onError(data.getResultCode(), data.getErrorMessage());
            }
        }));
    }


    public void getMessageHas(Object mTag, final IStringResultCallback iStringResultCallback) {
        final RequestParams requestParams = new RequestParams(5);
        String path = "/v1/app/all/msg/flag/get";
        String url = FenrofenSmartSdk.apiServer + path;
        OkGo.<String>post(url).headers(SdkUtils.getOKHttpHeader(path)).params(requestParams.getSignatureParams()).tag(mTag).execute(new StringCallback((data, responseCode) -> {
            if (data != null && data.getResultCode() == 1001) {

                if ((!data.getJsonResult().has("result") || data.getJsonResult().optInt("result", -1) != 0) && data.getJsonResult().has("allMsgFlag")) {
                    BaseJSONObject jsonObject = data.getJsonResult().optJSONObject("allMsgFlag");
                    jsonObject.put("requestTag", mTag);
                    iStringResultCallback.onSuccess(jsonObject.toString());
                    return;

                }
            }
            iStringResultCallback.onError(data.getResultCode(), data.getErrorMessage());
        }));

    }

    public void resetAccountPassword(String countryCode, String phoneCode, String userAccount, String verificationCode, String newPassword, final IResetPasswordCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userAccount", userAccount);
        requestParams.put("phoneCode", phoneCode);
        requestParams.put("countryCode", countryCode);
        requestParams.put("verificationCode", verificationCode);

        try {
            newPassword = DesUtils.encode(newPassword);
            requestParams.put("password", newPassword);
            String path = "/ppstrongs/updatePassword2";
            String url = FenrofenSmartSdk.apiServer + path;
            OkGo.<String>post(url).params(requestParams.getParams()).headers(SdkUtils.getOKHttpHeader(path)).tag(tag).execute(new StringCallback((data, responseCode) -> {
                BaseJSONObject object;
                if (responseCode == 200) {
                    object = data.getJsonResult();
                    callback.onSuccess(object.optInt("pwdErrorCount", 0));
                } else if (responseCode == 400) {
                    object = data.getJsonResult();
                    int result = object.optInt("result");
                    if (result == 51) {
                        callback.onError(2, "Verification code error");
                    } else if (result == 70) {
                        callback.onError(3, "Configure the working simulator port");
                    } else if (result == 1120) {
                        callback.onError(4, "Verification code expired");
                    } else if (result == 1022) {
                        callback.onError(5, "Password contains illegal characters");
                    } else {
                        callback.onError(1, object.optString("description"));
                    }
                } else {
                    callback.onError(0, data.getErrorMessage());
                }
            }));
        } catch (Exception e) {
            Logger.e(this.getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }
}

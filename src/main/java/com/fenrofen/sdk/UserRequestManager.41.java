package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserRequestManager {

    private String TAG = UserRequestManager.class.getSimpleName();

    public void setFlightLinkSirenEnable(int iotVersion, final String thingName, final String sn, final int enable
            , Object tag, final IStringResultCallback callback) {
        if (iotVersion == 2) {
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("187", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", reported);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(thingName, state, new ShadowTaskResultCallback() {

                @Override
                public void onError(String mess) {
                    callback.onError(-1, mess);
                }

                @Override
                public void onSuccess(String reportInfo) {
                    callback.onSuccess(reportInfo);
                }
            }).execute();
        } else if (iotVersion == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("187", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, params, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("187", enable);
            params.put("", reported.toString());
            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + sn + "; enable: " + enable);
            final String urlApi = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                                                sn, getUserInfo().getCountryCode());
            final UserRequestManager instance = this;
            OkGo.<String>post(FenrofenSmartSdk.apiServer + urlApi)
                    .headers(SdkUtils.getOKHttpHeaderParams(
                            new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, code) -> instance.handleSetFlightLinkSirenEnable(callback, response, code)));
        }
    }

    public void setPirDetection(int iotVersion, final String thingName, final String snNum, final int enable, final int sensitity, Object tag, final IStringResultCallback callback) {
        if (iotVersion == 2) {
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("150", enable);
            reported.put("151", sensitity);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", reported);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(thingName, state, new ShadowTaskResultCallback() {

                @Override
                public void onError(String mess) {
                    callback.onError(-1, mess);
                }

                @Override
                public void onSuccess(String reportInfo) {
                    callback.onSuccess(reportInfo);
                }
            }).execute();
        } else if (iotVersion == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("150", enable);
            params.put("151", sensitity);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("150", enable);
            reported.put("151", sensitity);
            params.put("", reported.toString());
            Logger.i(TAG, "--->setPirDetection: snNum-" + snNum + ",enable-" + enable);
            final String urlApi = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                                                snNum, getUserInfo().getCountryCode());
            final UserRequestManager instance = this;
            OkGo.<String>post(FenrofenSmartSdk.apiServer + urlApi)
                    .headers(SdkUtils.getOKHttpHeaderParams(
                            new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, code) -> instance.handleSetPirDetection(callback, response, code)));

        }
    }

    public void setWorkMode(int iotVersion, final String thingName, final String sn, final int workMode, Object tag, final IStringResultCallback callback) {
        if (iotVersion == 2) {
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("201", workMode);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", reported);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(thingName, state, new ShadowTaskResultCallback() {

                @Override
                public void onError(String mess) {
                    callback.onError(-1, mess);
                }

                @Override
                public void onSuccess(String reportInfo) {
                    callback.onSuccess(reportInfo);
                }
            }).execute();
        } else if (iotVersion == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("201", workMode);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, params, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("201", workMode);
            params.put("", reported.toString());
            Logger.i("tag", "--->setWorkMode: " + reported.toString());
            final String urlApi = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                                                sn, getUserInfo().getCountryCode());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + urlApi)
                    .headers(SdkUtils.getOKHttpHeaderParams(
                            new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, code) -> handleSetWorkMode(callback, response, code)));
        }
    }

    public void checkThirdLoginEmailPwd(String emailAccount, String pwd, Object tag, final IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("emailAccount", emailAccount);
        try {
            params.put("password", DesUtils.encode(pwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("tag", "--->checkThirdLoginEmailPwd: emailAccount--" + emailAccount);
        final UserRequestManager instance = this;
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/third/login/bind/email/password/check")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/third/login/bind/email/password/check"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((response, code) -> instance.handleCheckThirdLoginEmailPwd(callback, response, code)));
    }

    public void getAiInfo(String deviceId, Object tag, final IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        final UserRequestManager instance = this;
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/ai/info/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/ai/info/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((response, code) -> instance.handleGetAiInfo(callback, response, code)));
    }

    public void getCloudVideoTimeRecordInDay(int netMode, String deviceId, int year, int month, int day, String sid, Object tag, final ICloudVideoTimeRecordCallback callback) {
        if (netMode == 1) {
            getCloudVideoTimeRecordInDayAli(1, null, deviceId, year, month, day, sid, tag, callback);
        } else if (netMode == 2) {
            getCloudVideoTimeRecordInDayAWS(2, null, deviceId, year, month, day, sid, tag, callback);
        } else if (netMode == 3) {
            getCloudVideoTimeRecordInDayAWS(3, null, deviceId, year, month, day, sid, tag, callback);
        }
    }

    public void getMrdaMonitorData(String deviceId, String day, String typeName, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("day", day);
        params.put("typeName", typeName);
        Logger.i(TAG, "--->getMrdaMonitorData: " + FenrofenSmartSdk.apiServer + "/v1/app/monitor/data/get---" + deviceId + ";day---" + day + ";typeName---" + typeName);
        final UserRequestManager instance = this;
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/monitor/data/get")
                .headers(SdkUtils.getOKHttpHeaderParams(
                        new RequestParams(2).getParams(),
                        getUserInfo().getUserToken()))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((response, code) -> instance.handleGetMrdaMonitorData(callback, response, code)));
    }

    public void jingleUnbind(Object tag, String deviceId, final IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);

        final UserRequestManager instance = this;
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/jingle/device/unbind")
                .headers(SdkUtils.getOKHttpHeader("/v1/jingle/device/unbind"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((response, code) -> instance.handleJingleUnbind(callback, response, code)));
    }

    public void resetAccountPassword2(String appType, String countryCode, String phoneCode, String userAccount, String msgCode, String newPassword, final IResetPasswordCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);

        long localTime = System.currentTimeMillis();
        params.put("userAccount", SdkUtils.encodeParam(userAccount, "/v1/app/passwd/update", localTime));
        params.put("localTime", String.valueOf(localTime));
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        params.put("verificationCode", msgCode);
        if (!TextUtils.isEmpty(appType)) {
            params.put("clientId", appType);
        }
        Logger.i(TAG, "--->resetAccountPassword2:" + params.getParams().toString());
        try {
            params.put("password", DesUtils.encode(newPassword));
            final UserRequestManager instance = this;
            OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/passwd/update").params(params.getSignatureParams())
                    .headers(SdkUtils.getOKHttpHeader("/v1/app/passwd/update"))
                    .tag(tag)
                    .execute(new StringCallback((response, code) -> instance.handleResetAccountPassword2(callback, response, code)));

        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }

    }

    public void setFlightManualLightingDuration(int iotVersion, final String thingName, final String sn, final int duration, Object tag, final IStringResultCallback callback) {
        if (iotVersion == 2) {
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("185", duration);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", reported);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(thingName, state, new ShadowTaskResultCallback() {

                @Override
                public void onError(String mess) {
                    callback.onError(-1, mess);
                }

                @Override
                public void onSuccess(String reportInfo) {
                    callback.onSuccess(reportInfo);
                }
            }).execute();
        } else if (iotVersion == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("185", duration);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, params, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("185", duration);
            params.put("", reported.toString());
            Logger.i(TAG, "--->setFlightManualLightingDuration--IOT: snNum: " + sn + "; duration: " + duration);
            final String urlApi = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                                                sn, getUserInfo().getCountryCode());
            final UserRequestManager instance = this;
            OkGo.<String>post(FenrofenSmartSdk.apiServer + urlApi)
                    .headers(SdkUtils.getOKHttpHeaderParams(
                            new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, code) -> instance.handleSetFlightManualLightingDuration(callback, response, code)));
        }
    }

    /**
     * 回放录像开关和长度
     */
    public void setPlaybackRecordVideo(int iotVersion, final String thingName, final String sn, final int enable,
                                       final int second, Object tag, final IStringResultCallback callback) {
        if (iotVersion == 2) {
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("104", enable);
            int recordDurationIot = JsonUtil.sdRecordDurationToIot(second);
            reported.put("105", recordDurationIot);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", reported);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(thingName, state, new ShadowTaskResultCallback() {

                @Override
                public void onError(String mess) {
                    callback.onError(-1, mess);
                }

                @Override
                public void onSuccess(String reportInfo) {
                    callback.onSuccess(reportInfo);
                }
            }).execute();
        } else if (iotVersion == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("104", enable);
            int recordDurationIot = JsonUtil.sdRecordDurationToIot(second);
            params.put("105", recordDurationIot);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, params, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("104", enable);
            int recordDurationIot = JsonUtil.sdRecordDurationToIot(second);
            reported.put("105", recordDurationIot);
            params.put("", reported.toString());
            Logger.i("tag", "--->setPlaybackRecordVideo: " + reported.toString());
            final String urlApi = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                                                sn, getUserInfo().getCountryCode());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + urlApi)
                    .headers(SdkUtils.getOKHttpHeaderParams(
                            new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, code) -> handleSetPlaybackRecordVideo(callback, response, code)));
        }
    }

    public void startFeedCall(int iotVersion, final String thingName, final String snNum, final int enable,
                              Object tag, final IStringResultCallback callback) {
        if (iotVersion == 2) {
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("844", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", reported);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);
            new UpdateShadowTask(thingName, state, new ShadowTaskResultCallback() {

                @Override
                public void onError(String mess) {
                    callback.onError(-1, mess);
                }

                @Override
                public void onSuccess(String reportInfo) {
                    callback.onSuccess(reportInfo);
                }
            }).execute();
        } else if (iotVersion == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("844", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("844", enable);
            params.put("", reported.toString());
            Logger.i(TAG, "--->startFeedCall--IOT: snNum: " + snNum + "; enable: " + enable);
            final String urlApi = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",
                                                snNum, getUserInfo().getCountryCode());
            final UserRequestManager instance = this;
            OkGo.<String>post(FenrofenSmartSdk.apiServer + urlApi)
                    .headers(SdkUtils.getOKHttpHeaderParams(
                            new RequestParams(2).getParams(),
                            getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, code) -> instance.handleStartFeedCall(callback, response, code)));
        }
    }

    public void checkThirdLoginEmailStatus(String userId, Object tag, final IThitdLoginStatusCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("userID", userId);
        Logger.i("tag", "--->checkThirdLoginEmailStatus: userID--" + userId);
        final UserRequestManager instance = this;
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/third/login/bind/email/state")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/third/login/bind/email/state"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((response, code) -> instance.handleCheckThirdLoginEmailStatus(callback, response, code)));
    }

    public void getAiProjects(String deviceId, Object tag, final IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        Logger.i(TAG, "--->getAiProjects: " + deviceId);
        final UserRequestManager instance = this;
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/ai/alarm/projects/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/ai/alarm/projects/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((response, code) -> instance.handleGetAiProjects(callback, response, code)));
    }

    public void getCloudVideoTimeRecordInDayAWS(int netMode, ArrayList<VideoTimeRecord> timeRecordList, String deviceId, int year, int month, int day, String sid, Object tag, final ICloudVideoTimeRecordCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("day", String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        params.put("sid", sid);
        Logger.i("tag", "--->getCloudVideoTimeRecordInDayAWS--deviceID: " + deviceId + "; day: " + String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        final String urlApi = "/pps/v2/cloudstorage/video/min";
        final UserRequestManager instance = this;
        OkGo.<String>post(FenrofenSmartSdk.apiServer + urlApi)
                .headers(SdkUtils.getOKHttpHeader(urlApi))
                .params(params.getParams())
                .id(2)
                .tag(tag)
                .execute(new StringCallback(
                             (response, code) -> instance.handleGetCloudVideoTimeRecordInDayAWS(netMode, deviceId, year, month, day, sid, tag, callback, timeRecordList, response, code)));
    }

    public void getMrdaMovementData(String deviceId, String day, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("day", day);
        Logger.i(TAG, "--->getMrdaMovementData: " + FenrofenSmartSdk.apiServer + "/v1/app/monitor/data/body/movement---" + deviceId + ";day---" + day);
        final UserRequestManager instance = this;
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/monitor/data/body/movement")
                .headers(SdkUtils.getOKHttpHeaderParams(
                        new RequestParams(2).getParams(),
                        getUserInfo().getUserToken()))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((response, code) -> instance.handleGetMrdaMovementData(callback, response, code)));
    }

    public void joinFamily(List<String> homeIdList, Object tag, IResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("homeIDList", GsonUtil.toJson(homeIdList));
        Logger.i("tag", "--->joinFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/join; homeIDList-" + GsonUtil.toJson(homeIdList));
        final UserRequestManager instance = this;
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/join").headers(SdkUtils.getOKHttpHeader("/v1/app/home/join"))
                .params(params.getSignatureParams()).tag(tag).execute(new StringCallback((response, code) -> instance.handleJoinFamily(callback, response, code)));

    }

    @Deprecated
    public void resetAccountPasswordOld(String countryCode, String phoneCode, String userAccount, String msgCode, String newPassword, final IResetPasswordCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.put("userAccount", userAccount);
        params.put("phoneCode", phoneCode);
        params.put("countryCode", countryCode);
        params.put("verificationCode", msgCode);
        try {
            params.put("password", DesUtils.encode(newPassword));
            final UserRequestManager instance = this;
            OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/updatePassword")
                    .params(params.getParams()).headers(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword")).tag(tag)
                    .execute(new StringCallback((response, code) -> instance.handleResetAccountPasswordOld(callback, response, code)));

        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }

    public interface ShadowTaskResultCallback {
        void onSuccess(String result);

        void onError(String error);
    }
}

package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.IProduct2Callback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Wraps the app-server and device calls. Each public method sends one request and reports the
 * outcome only through the callback it is given.
 */
public class UserRequestManager {

    private String TAG = "UserRequestManager";

    /**
     * The type selects the transport. Type 2 writes a desired state to the device shadow by devId.
     * Type 3 hands the key to the IoT manager by sn. Every other value posts to the app server's
     * IoT model endpoint. All the setters below follow this same three-way pattern.
     */
    public void setPetFeed(int type, String devId, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("845", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", desired);
            // The shadow body has the form {"state":{"desired":{key:value}}}, so only the listed
            // key is requested to change.
            new UpdateShadowTask(devId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    // The shadow callback carries only a message, so failures reach the caller
                    // with the fixed code -1.
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("845", enable); // petfeed开关
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("845", enable);
            // The whole JSON payload travels as one string under an empty parameter name, not as
            // separate fields.
            params.put("", jsonObject.toString());
            Logger.i(TAG, "--->setAllAlarms: snNum-" + sn + ",enable-" + enable);
            // The sn and country code go in the query string, while the value goes in the body.
            // getUserInfo() must return a logged-in user here, because both the country code and
            // the token come from it.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(
                            (result, code) ->
                                    handleSetPetFeedResponse(callback, result, code)
                    ));
        }
    }

    public void setWatermarkSwitch(int type, String devId, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("191", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", desired);
            new UpdateShadowTask(devId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("191", enable);
            // Unlike the pet-feed, chime, brightness and PIR setters, type 3 here goes through
            // updateDeviceShadow by sn instead of the IoT manager's setDeviceConfig.
            updateDeviceShadow(sn, jo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("191", enable);
            params.put("", jsonObject.toString());
            Logger.i("tag", "--->setWatermarkSwitch: " + jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(
                            (result, code) ->
                                    handleSetWatermarkSwitchResponse(callback, result, code)
                    ));
        }
    }

    public void shareDevice(Object tag, String shareAccount, String deviceId, IResultCallback callback) {
        // This request uses the default RequestParams and plain getParams(), not the signed
        // parameter set the v1/v3 endpoints use.
        RequestParams params = new RequestParams();
        params.put("shareAccount", shareAccount);
        params.put("deviceID", deviceId);
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/pps/share/auth")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/auth"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleShareDeviceResponse(tag, callback, result, code)
                ));
    }

    /**
     * A serverType of 0 selects the cloud package endpoint. Every other value selects the AI order
     * package endpoint.
     */
    public void switchingPackage(int serverType, String packageId, int payType, String countryCode, IServicePackageCallback callback, Object tag) {
        String api;
        RequestParams params = new RequestParams(5);
        params.put("packageId", packageId);
        params.put("payType", String.valueOf(payType));
        // Discounts are always requested, whatever the pay type.
        params.put("supportDiscounts", "1");
        // The country code is left out entirely when it is null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("countryCode", countryCode);
        }

        if (serverType == 0) {
            api = "/v4/app/cloud/package/info/get";
            // Only the cloud endpoint gets versionFlag, so it is added after the endpoint is
            // chosen.
            params.put("versionFlag", "v3");
        } else {
            api = "/v3/app/ai/order/package/info/get";
        }
        Logger.i(TAG, "--->switchingPackage--serverType: ", serverType + "; packageId: " + packageId + "; payType: " + payType + "; countryCode: " + countryCode);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + api)
                .headers(SdkUtils.getOKHttpHeader(api))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleSwitchingPackageResponse(callback, result, code)
                ));
    }

    public void checkNewFirmwareForDev(String versionId, String licenseId, String deviceType, ICheckNewFirmwareForDevCallback callback, Object tag) {
        // GET parameters are signed through getSignatureParams(), so every value must be put in
        // before that call.
        RequestParams params = new RequestParams(5);
        params.put("licenseID", licenseId);
        params.put("tp", deviceType);
        params.put("versionID", versionId);
        Logger.i(TAG, "--->getDeviceVersion: " + licenseId + "--" + deviceType + "---" + versionId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/device/upgrade/version/get")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/device/upgrade/version/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleCheckNewFirmwareForDevResponse(callback, result, code)
                ));
    }

    public void getAccountMoveStatus(Object tag, IStringResultCallback callback) {
        // No business parameters are sent. The signed set still carries whatever RequestParams(5)
        // adds on its own.
        RequestParams params = new RequestParams(5);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/user/migration/status/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/migration/status/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleGetAccountMoveStatusResponse(callback, result, code)
                ));
    }

    public void getCloudStoragePackageInfo(String payType, IServicePackageCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // The pay type is omitted when null or empty, so the server sees no filter at all in that
        // case.
        if (!TextUtils.isEmpty(payType))
            params.put("payType", payType);
        Logger.i(TAG, "--->getCloudStoragePackageInfo--payType: ", payType);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/cloud/package/info")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/cloud/package/info"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleGetCloudStoragePackageInfoResponse(callback, result, code)
                ));
    }

    public void getLatestWifiFenceList(String deviceId, String snNum, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("snNum", snNum);
        Logger.i(TAG, "--->getLatestWifiFenceList: url--" + (FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/wifi/fencing/list"));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/wifi/fencing/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/pet/locator/wifi/fencing/list"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleGetLatestWifiFenceListResponse(callback, result, code)
                ));
    }

    public void getWarningList(String deviceId, String snNum, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("snNum", snNum);
        Logger.i(TAG, "--->getWarningList: url--" + (FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/alarm/rules/warning/list"));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/pet/locator/alarm/rules/warning/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/pet/locator/alarm/rules/warning/list"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleGetWarningListResponse(callback, result, code)
                ));
    }

    public void requestActiveService(int type, String actCode, String deviceId, String uuid, int originType, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // Exactly one device identifier is sent. deviceID takes precedence, and uuid is used only
        // when deviceId is null or empty, even if uuid itself is empty.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceID", deviceId);
        } else {
            params.put("uuid", uuid);
        }
        params.put("actCode", actCode); //激活码
        // The int type is sent as its decimal string. For example, 2 becomes "2".
        params.put("type", "" + type);
        params.put("originType", String.valueOf(originType));
        Logger.i(TAG, "--->requestActiveService: url--" + (FenrofenSmartSdk.apiServer + "/v1/app/act/code/active"));
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/act/code/active")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/act/code/active"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleRequestActiveServiceResponse(callback, result, code)
                ));
    }

    public void setFeedSoundEnable(int type, String devId, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("236", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", desired);
            new UpdateShadowTask(devId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("236", enable);
            // Type 3 goes through updateDeviceShadow by sn, the same path setWatermarkSwitch uses.
            updateDeviceShadow(sn, jo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("236", enable);
            params.put("", jsonObject.toString());
            Logger.i("tag", "--->setFeedSoundEnable: " + jsonObject.toString());
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(
                            (result, code) ->
                                    handleSetFeedSoundEnableResponse(callback, result, code)
                    ));
        }
    }

    /**
     * Only type 3 is handled. Any other type returns without sending anything and without invoking
     * the callback, so callers waiting on it will never hear back.
     */
    public void setDeviceParts(int type, String devId, String sn, int parts, Object tag, IStringResultCallback callback) {
        if (type == 3) {
            BaseJSONObject jo = new BaseJSONObject();
            BaseJSONObject parts2 = new BaseJSONObject();
            parts2.put("parts", parts);
            // The value under "850" is a JSON object serialized to a string, not a nested object.
            // For example, parts 3 is sent as the string {"parts":3}.
            jo.put("850", parts2.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jo, callback);
        }
    }

    public void setWirelessChimeEnable(int type, String devId, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("157", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", desired);
            new UpdateShadowTask(devId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("157", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("157", enable);
            params.put("", jsonObject.toString());
            Logger.i(TAG, "--->setWirelessChimeEnable: snNum-" + sn + ",enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(
                            (result, code) ->
                                    handleSetWirelessChimeEnableResponse(callback, result, code)
                    ));
        }
    }

    public void checkNewFirmwareForDevOld(String version, String licenseId, String deviceType, ICheckNewFirmwareForDevCallback callback, Object tag) {
        // This legacy lookup posts unsigned parameters and sends the device version as devVersion.
        // The signed lookup above sends a versionID instead.
        RequestParams params = new RequestParams();
        params.put("devVersion", version);
        params.put("licenseID", licenseId);
        params.put("tp", deviceType);
        Logger.i("tag", "--->checkNewFirmwareForDevOld:" + params.getParams().toString());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/selectDeviceVersion.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectDeviceVersion.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleCheckNewFirmwareForDevOldResponse(callback, result, code)
                ));
    }

    public void getAddDeviceVideoUrl(Object tag, IStringResultCallback callback) {
        // No headers or signed parameters are attached, so this call does not depend on a
        // logged-in user.
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/distribute/network")
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) ->
                                handleGetAddDeviceVideoUrlResponse(callback, result, code)
                ));
    }

    /**
     * 获取云视频列表
     */
    public void getCloudVideo(int type, String deviceId, int pageIndex, int pageSize, int timezone, int disType, String disDate, Object tag, ICloudGetVideoCallback callback) {
        // Only types 1, 2 and 3 are dispatched. Any other type sends no request and never invokes
        // the callback.
        if (type == 1) {
            getCloudVideoAli(1, deviceId, pageIndex, pageSize, timezone, disType, disDate, tag, callback);
        } else if (type == 2) {
            // Types 2 and 3 share the same fetch path, and the type is passed on so that path can
            // tell them apart.
            getCloudVideoAWS(2, deviceId, pageIndex, pageSize, timezone, disType, disDate, tag, callback);
        } else if (type == 3) {
            getCloudVideoAWS(3, deviceId, pageIndex, pageSize, timezone, disType, disDate, tag, callback);
        }
    }

    /**
     * The tag is passed to the response handler as well as to the request.
     */
    public void getMainAddProductList(IProduct2Callback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        Logger.i("tag", "--->getMainAddProductList: start");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/product/list/get")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/product/list/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleGetMainAddProductListResponse(tag, callback, result, code)
                ));
    }

    public void getWeChartToken(String url, Object tag, IStringResultCallback callback) {
        // The URL is used exactly as given and no auth headers are added.
        OkGo.<String>get(url)
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> {
                            Logger.i(getTag(this), "--->getWeChartToken:" + result.getResult());
                            // The raw body is passed to onSuccess whatever the result code is.
                            // This method never calls onError.
                            callback.onSuccess(result.getResult());
                        }
                ));
    }

    public void requestDeviceShare(BaseDeviceInfo baseDeviceInfo, IRequestDeviceShareCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // Only the serial number is sent. baseDeviceInfo must be non-null, since getSnNum() is
        // called on it directly.
        params.put("snNum", baseDeviceInfo.getSnNum());
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/friendshareDeviceBySN.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/friendshareDeviceBySN.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(
                        (result, code) -> handleRequestDeviceShareResponse(callback, result, code)
                ));
    }

    public void setFlightBrightness(int type, String devId, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("168", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", desired);
            new UpdateShadowTask(devId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("168", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("168", enable);
            params.put("", jsonObject.toString());
            Logger.i(TAG, "--->setFlightBrightness--IOT: snNum: " + sn + "; brightness: " + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(
                            (result, code) ->
                                    handleSetFlightBrightnessResponse(callback, result, code)
                    ));
        }
    }

    public void setPirDetEnable(int type, String devId, String sn, int enable, Object tag, IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("150", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", desired);
            new UpdateShadowTask(devId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("150", enable);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("150", enable);
            params.put("", jsonObject.toString());
            Logger.i(TAG, "--->setPirDetEnable: snNum-" + sn + ",enable-" + enable);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(
                            (result, code) ->
                                    handleSetPirDetEnableResponse(callback, result, code)
                    ));
        }
    }

    public void setWirelessChimeSelectSong(int type, String devId, String sn, String tone, Object tag, IStringResultCallback callback) {
        if (type == 2) {
            BaseJSONObject jo = new BaseJSONObject();
            // The tone is stored as a string, while the other setters store an int.
            jo.put("160", tone);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);
            BaseJSONObject shadow = new BaseJSONObject();
            shadow.put("state", desired);
            new UpdateShadowTask(devId, shadow, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (type == 3) {
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("160", tone);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, jo, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject jsonObject = new BaseJSONObject();
            jsonObject.put("160", tone);
            params.put("", jsonObject.toString());
            Logger.i(TAG, "--->setWirelessChimeSelectSong: snNum-" + sn + ",song-" + tone);
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(
                            (result, code) ->
                                    handleSetWirelessChimeSelectSongResponse(callback, result, code)
                    ));
        }
    }

    /**
     * The callback used for shadow updates. It reports a raw result string on success and only a
     * message on failure, with no error code.
     */
    public interface ShadowTaskResultCallback {

        void onSuccess(String result);

        void onError(String error);
    }

}

package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.INVRAddCallback;
import com.fenrofen.sdk.callback.INVRSearchCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareFamilyDeviceListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserRequestManager {

    private String TAG = UserRequestManager.class.getSimpleName();

    private UserModel mUserModel;

    public void getDeviceBindMsg4G(String uuid, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("uuid", uuid);
        Logger.i(TAG, "--->get4GDeviceBindMsg: url--" + FenrofenSmartSdk.apiServer + "/v1/third/customer/device/user/get");

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/third/customer/device/user/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/third/customer/device/user/get"))
                .params(params.getSignatureParams())
                .tag(tag).execute(new StringCallback((ResponseData responseData, int code) ->
                onGet4GDeviceBindMsgResult(callback, responseData, code)));
    }

    /**
     * Sets the day/night mode
     *
     * @param connection    IOT connection type
     * @param deviceID      Device ID
     * @param sn            sn
     * @param daynightValue set daynight mode
     * @param tag           request tag
     * @param callback      request callback
     */
    public void setDayNightMode(int connection, String deviceID, String sn, int daynightValue,
                                Object tag, IStringResultCallback callback) {
        // Connection 2 writes a desired shadow state of the form {"state":{"desired":{...}}};
        // connection 3 sends the same key through the device shadow call; every other value falls
        // back to the HTTP model-set endpoint.
        if (connection == 2) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("113", daynightValue);
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", params);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desire);
            new UpdateShadowTask(deviceID, state, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    // Shadow errors carry no code, so -1 is always reported as the error code.
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (connection == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("113", daynightValue);
            // Unlike the sibling setters, connection 3 here goes through updateDeviceShadow rather
            // than FenrofenIotManager.setDeviceConfig.
            updateDeviceShadow(sn, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("113", daynightValue);
            // The parameter name is empty, so the JSON text is sent as the request body value
            // under no key.
            requestParams.put("", obj.toString());

            Logger.i("tag", "--->setDayNightMode: " + obj.toString());
            // The sn and country code go into the query string, not the body, and the country code
            // comes from the stored user info; getUserInfo() must not return null here or this
            // line throws.
            PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag);

            request.execute(new StringCallback((ResponseData responseData, int code) ->
                    onSetDayNightModeResult(callback, responseData, code)));
        }
    }

    /**
     * Follows the same three-way split by connection as setDayNightMode, writing the version under
     * key "203".
     */
    public void setUpdate(int connection, String deviceId, String sn,
                          int version, Object tag, IStringResultCallback callback) {
        if (connection == 2) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("203", version);
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", params);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desire);
            new UpdateShadowTask(deviceId, state, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else  if (connection == 3) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("203", version);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, params, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("203", version);
            requestParams.put("", obj.toString());

            Logger.i("tag", "--->setUpdate: " + obj.toString());
            PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag);

            request.execute(new StringCallback((ResponseData responseData, int code) ->
                    onSetUpdateResult(callback, responseData, code)));
        }
    }

    /**
     * v3 get 4G device discount flow
     *
     * @param uuid        Device UUID
     * @param deviceID    Device ID
     * @param packageType flow package type
     * @param callback    request callback
     * @param tag         request tag
     */
    public void get4GDeviceDisCountFlowV3(String uuid, String deviceID, String packageType, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // A non-empty deviceID takes precedence; uuid is sent only when deviceID is null or empty,
        // never both.
        if (!TextUtils.isEmpty(deviceID)) {
            params.put("deviceID", deviceID);
        } else {
            params.put("uuid", uuid);
        }
        params.put("packageType", packageType);
        // These fixed flags are sent on every call and select the v3 package listing.
        params.put("versionFlag", "v3");
        params.put("supportOffers", "1");
        params.put("supportMoreCurrency", "1");
        Logger.i(TAG, "--->get4GDeviceFlowV3: url--" + FenrofenSmartSdk.apiServer + "/v1/app/package/info/get");

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/package/info/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/package/info/get"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onGet4GDeviceDisCountFlowV3Result(callback, responseData, code)));
    }

    /**
     * @param connection IOT connection type
     * @param deviceID   Device ID
     * @param sn         sn
     * @param tag        request tag
     * @param callback   request callback
     */
    public void getLaserAndTeaseMode(int connection, String deviceID, String sn, Object tag, IStringResultCallback callback) {
        if (connection == 2) {
            // One timestamp is taken here and reused in both the array and the "1000" value, so
            // the two always agree.
            String time = String.valueOf(System.currentTimeMillis());
            BaseJSONArray array = new BaseJSONArray();
            array.put("291");
            array.put("292");
            // The timestamp is appended after the requested keys, which makes each shadow request
            // differ even when the same keys are asked for again.
            array.put(time);
            BaseJSONObject post = new BaseJSONObject();
            post.put("809", array.toString());
            // The "1000" value joins the same timestamp, the key "809" and the user ID, for
            // example "1700000000000-809-42", so it matches the timestamp placed last in the "809"
            // array.
            post.put("1000", time + "-809-" + getUserInfo().getUserID());
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", post);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desire);
            new UpdateShadowTask(deviceID, state, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else if (connection == 3) {
            // Connection 3 reads the keys directly and needs no timestamp or "1000" value.
            ArrayList<String> array = new ArrayList<>();
            array.add("291");
            array.add("292");
            FenrofenIotManager.getInstance().getDeviceConfig(sn, array, false, callback);
        } else {
            // For the HTTP path the read request is itself posted to the model-set endpoint, with
            // the array serialized as a string under "809" and no timestamp.
            BaseJSONArray array = new BaseJSONArray();
            array.put("291");
            array.put("292");
            BaseJSONObject post = new BaseJSONObject();
            post.put("809", array.toString());
            RequestParams params = new RequestParams(2);
            params.put("", post.toString());

            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag).execute(new StringCallback((ResponseData responseData, int code) ->
                    onGetLaserAndTeaseModeResult(callback, responseData, code)));
        }
    }

    public void setDeviceIntConfig(String deviceId, int value, int productId, IStringResultCallback callback) {
        BaseJSONObject post = new BaseJSONObject();
        post.put("103", value);
        FenrofenIotManager.getInstance().setDeviceConfig(deviceId, post, productId, callback);
    }

    public void setOnvif(int connection, String deviceId, String sn, int onvifEnable, String onvifSendName, Object tag, IStringResultCallback callback) {
        if (connection == 2) {
            BaseJSONObject post = new BaseJSONObject();
            post.put("121", onvifEnable);
            // The name is encoded before it is stored under "122"; all three connection paths
            // apply the same encoding.
            post.put("122", BaseUtils.getEncodedString(onvifSendName));
            BaseJSONObject desire = new BaseJSONObject();
            desire.put("desired", post);
            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desire);
            new UpdateShadowTask(deviceId, state, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }
            }).execute();
        } else  if (connection == 3) {
            BaseJSONObject post = new BaseJSONObject();
            post.put("121", onvifEnable);
            post.put("122", BaseUtils.getEncodedString(onvifSendName));
            FenrofenIotManager.getInstance().setDeviceConfig(sn, post, callback);
        } else {
            RequestParams params = new RequestParams(2);
            BaseJSONObject obj = new BaseJSONObject();
            obj.put("121", onvifEnable);
            obj.put("122", BaseUtils.getEncodedString(onvifSendName));
            params.put("", obj.toString());

            Logger.i("tag", "--->setOnvif: " + obj.toString());
            PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag);

            request.execute(new StringCallback((ResponseData responseData, int code) ->
                    onSetOnvifResult(callback, responseData, code)));
        }
    }

    public void setDeviceStringConfig(String deviceId, String config, Object tag, IStringResultCallback callback) {
        BaseJSONObject post = new BaseJSONObject();
        post.put("866", config);
        FenrofenIotManager.getInstance().setDeviceConfig(deviceId, post, callback);
    }

    /**
     * @param callback request callback
     * @param tag      request tag
     */
    public void check1023(IStringResultCallback callback, Object tag) {
        // Returns early with code 104 when no user is stored, because the header below needs the
        // user token.
        if (getUserInfo() == null) {
            callback.onError(104, "UserInfo is null");
            return;
        }
        RequestParams params = new RequestParams();
        Logger.i(TAG, "--->check1023--start: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/1023");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/fenrofen/app/1023")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onCheck1023Result(callback, responseData, code)));
    }

    /**
     * get Cloud Video have video DAYs in a month
     *
     * @param deviceID Device Id
     * @param year     year
     * @param month    1-12
     * @param callback get Cloud Video callback
     * @param tag      request tag
     */
    public void getCloudHaveShortVideoDaysInMonth(String deviceID, int year, int month, Object tag, ICloudHaveVideoDaysCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        // The month is sent as the year followed by a two-digit month, so year 2024 and month 3
        // become "202403"; a fixed locale keeps the digits ASCII whatever the device language is.
        params.put("month", String.format(Locale.CHINA, "%d%02d", year, month));
        Logger.i("tag", "--->getCloudHaveShortVideoDaysInMonth--deviceID: " + deviceID +
                "; month: " + String.format(Locale.CHINA, "%d/%02d", year, month));

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/cloud/video/oss/day")
                .params(params.getSignatureParams())
                .headers(SdkUtils.getOKHttpHeader("/v3/app/cloud/video/oss/day"))
                .tag(tag)
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onGetCloudHaveShortVideoDaysInMonthResult(callback, year, month, responseData, code)));
    }

    /**
     * Only connections 1, 2 and 3 are handled; for any other value no request is made and the
     * callback is never called.
     */
    public void getCloudHaveVideoDays(int connection, String deviceID,
                                      int year, int month, String time, Object tag, ICloudHaveVideoDaysCallback callback) {
        if (connection == 1) {
            requestCloudHaveVideoDays(1, null,
                    deviceID, year, month, time, tag, callback);
        } else if (connection == 2) {
            requestIotCloudHaveVideoDays(2, null,
                    deviceID, year, month, time, tag, callback);
        } else if (connection == 3) {
            requestIotCloudHaveVideoDays(3, null,
                    deviceID, year, month, time, tag, callback);
        }
    }

    /**
     * Success and error callbacks used by UpdateShadowTask; errors carry only a message, which
     * callers map to code -1.
     */
    public interface ShadowTaskResultCallback {

        void onSuccess(String result);

        void onError(String error);
    }

    /**
     * Get user information
     *
     * @param callback request callback
     */
    public void fetchUserInfo(final IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        Logger.i(TAG, "--->getUserInfo: url--" + FenrofenSmartSdk.apiServer + "/v1/app/user/info/get");
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/user/info/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/info/get"))
                .params(params.getSignatureParams())
                .tag(this).execute(new StringCallback((responseData, resultCode) ->
                onGetUserInfoResult(callback, responseData, resultCode)));
    }

    /**
     * Delete UserInfo
     *
     * @return result
     */
    public boolean removeUser() {
        // Returns false when no user model is held, without touching stored data.
        if (mUserModel != null) {
            return mUserModel.removeUser();
        }
        return false;
    }

    /**
     * Share Family Device List
     *
     * @param familyID family Id
     * @param tag      request tag
     * @param callback get Family Video callback
     */
    public void getJoinFamilyDeviceList(String familyID, Object tag, IShareFamilyDeviceListCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyID);

        Logger.i("tag", "--->getJoinFamilyDeviceList--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list" + "; familyId-" + familyID);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/home/join/device/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/join/device/list"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onGetJoinFamilyDeviceListResult(callback, responseData, code)));
    }

    public void uploadVoiceMail(String deviceID, String bellDate, List<File> files, IUploadVoiceMailCallback callback, Object tag) {

        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        params.put("voiceDate", bellDate);

        Logger.i(TAG, "--->uploadVoiceMail: " + (FenrofenSmartSdk.apiServer + "/v1/app/bell/voice/upload"));
        // The files are added as multipart parts under one field name, "bellVoice", alongside the
        // signed parameters.
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/bell/voice/upload").id(1)
                .tag(tag)
                .headers(SdkUtils.getOKHttpHeader("/v1/app/bell/voice/upload"))
                .addFileParams("bellVoice", files)
                .params(params.getSignatureParams())
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onUploadVoiceMailResult(callback, responseData, code)));
    }

    public void getDeviceOSSToken(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(4);

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/cloud/sts/user")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/cloud/sts/user"))
                .tag(tag)
                .params(params.getSignatureParams())
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onGetUserOssTokenResult(callback, responseData, code)));
    }

    public void renameDevice(String deviceID, int type, String name, IResultCallback callback, Object tag) {
        // Type 1 uses the NVR rename endpoint with plain, unsigned parameters; any other type is
        // passed as deviceTypeID to the signed device endpoint.
        if (type == 1) {
            RequestParams params = new RequestParams();
            params.put("nvrName", name);
            params.put("nvrID", deviceID);

            PostRequest request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/postNVRName.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postNVRName.action"))
                    .params(params.getParams())
                    .tag(tag);

            request.execute(new StringCallback((ResponseData responseData, int code) ->
                    onRenameDeviceResult(callback, responseData, code)));
        } else {
            PostRequest request;
            RequestParams params = new RequestParams(5);
            params.put("deviceName", name);

            params.put("deviceID", String.valueOf(deviceID));
            params.put("deviceTypeID", String.valueOf(type));

            request = OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v1/app/device/name/update")
                    .headers(SdkUtils.getOKHttpHeader("/v1/app/device/name/update"))
                    .params(params.getSignatureParams())
                    .tag(tag);

            request.execute(new StringCallback(new HttpRequestCallback() {
                @Override
                public void callback(ResponseData responseData, int code) {
                    // Only result code 1001 counts as success; any other code, whatever the HTTP
                    // status, goes to onError with the server message.
                    if (responseData.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                    }
                }
            }));
        }
    }

    /**
     * get 4G device flow
     *
     * @param uuid     Device UUID
     * @param deviceID Device ID
     * @param callback request callback
     * @param tag      request tag
     */
    public void get4GDeviceFlow(String uuid, String deviceID, IStringResultCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        // Same rule as the v3 flow call: deviceID wins over uuid when it is not empty.
        if (!TextUtils.isEmpty(deviceID)) {
            params.put("deviceID", deviceID);
        } else {
            params.put("uuid", uuid);
        }

        Logger.i(TAG, "--->get4GDeviceFlow: url--" + FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/package");

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/4g/traffic/package")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/4g/traffic/package"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onGet4GDeviceFlowResult(callback, responseData, code)));
    }

    public void linkAlexa(Object tag, String authorizationCode, IResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("awsAuthorizationCode", authorizationCode);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/api/thirdDevice/apptoapp/enableAlexaSkill")
                .headers(SdkUtils.getOKHttpHeader("/api/thirdDevice/apptoapp/enableAlexaSkill"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onLinkAlexaResult(callback, responseData, code)));
    }

    public void changeEmailVerificationStatus(String verificationCode, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("verificationCode", verificationCode);
        Logger.i("tag", "--->changeEmailVerificationStatus");

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/email/auth/flag/update")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/email/auth/flag/update"))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onChangeEmailVerificationStatusResult(callback, responseData, code)));
    }

    /**
     * The switch is sent as 1 for true and 0 for false under key "235".
     */
    public void setDeviceSwitchConfig(String deviceId, boolean enable, IStringResultCallback callback) {
        BaseJSONObject post = new BaseJSONObject();
        post.put("235", enable ? 1 : 0);
        FenrofenIotManager.getInstance().setDeviceConfig(deviceId, post, callback);
    }

    /**
     * Asks the NVR to add a device, addressed by sn when addType is 3, otherwise by ip
     */
    public void nvrAddDevice(int connection, int addType, String deviceId, String address, String user, String password, INVRAddCallback callback) {
        // Only connection 3 is handled; for other connections nothing is sent and the callback is
        // never called.
        if (connection == 3) {
            BaseJSONObject post = new BaseJSONObject();
            BaseJSONObject device = new BaseJSONObject();
            // The address is sent as "sn" when addType is 3 and as "ip" for every other addType.
            if (addType == 3) {
                device.put("sn", address);
            } else {
                device.put("ip", address);
            }
            // Credentials are added only when a user name is given; the password is then sent even
            // if it is null or empty.
            if (!TextUtils.isEmpty(user)) {
                device.put("user", user);
                device.put("passwd", password);
            }
            // The device description is nested as a JSON string under "833", not as an object.
            post.put("833", device.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, post, new IStringResultCallback() {
                @Override
                public void onError(int code, String error) {
                    callback.onError(code, error);
                }

                @Override
                public void onSuccess(String result) {
                    // The raw result is parsed into NVR add info before it reaches the caller.
                    callback.onSuccess(JsonUtil.getNvrAddInfo(result));
                }
            });
        }
    }

    /**
     * Like nvrAddDevice, this only acts for connection 3 and always addresses the device by ip,
     * under key "836".
     */
    public void nvrGetAddResult(int connection, String deviceId, String ip, String user, String password, INVRAddCallback callback) {
        if (connection == 3) {
            BaseJSONObject post = new BaseJSONObject();
            BaseJSONObject device = new BaseJSONObject();
            device.put("ip", ip);
            if (!TextUtils.isEmpty(user)) {
                device.put("user", user);
                device.put("passwd", password);
            }
            post.put("836", device.toString());
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, post, new IStringResultCallback() {
                @Override
                public void onError(int code, String error) {
                    callback.onError(code, error);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(JsonUtil.getNvrAddInfo(result));
                }
            });
        }
    }

    /**
     * Reads key "1019" only for connection 3; JsonUtil parses the result and reports to the
     * callback itself.
     */
    public void nvrGetSearchResult(int connection, String deviceId, INVRSearchCallback callback) {
        if (connection == 3) {
            ArrayList<String> keys = new ArrayList<>();
            keys.add("1019");
            FenrofenIotManager.getInstance().getDeviceConfig(deviceId, keys, false, new IStringResultCallback() {
                @Override
                public void onError(int code, String error) {
                    callback.onError(code, error);
                }

                @Override
                public void onSuccess(String result) {
                    JsonUtil.getNvrSearchInfo(result, callback);
                }
            });
        }
    }

    /**
     * Writing 1 under "832" starts the search; the result is read later with nvrGetSearchResult.
     */
    public void nvrStartSearchDevice(int connection, String deviceId, IStringResultCallback callback) {
        if (connection == 3) {
            BaseJSONObject post = new BaseJSONObject();
            post.put("832", 1);
            FenrofenIotManager.getInstance().setDeviceConfig(deviceId, post, callback);
        }
    }

    /**
     * Uses the older unsigned parameter form, unlike the signed v1 endpoints in this class.
     */
    public void checkAppVersion(String languageType, Object tag, ICheckAppVersionCallback callback) {
        RequestParams params = new RequestParams();
        params.put("lngType", languageType);

        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/ppstrongs/versionLatest.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/versionLatest.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((ResponseData responseData, int code) ->
                        onCheckAppVersionResult(callback, responseData, code)));
    }
}

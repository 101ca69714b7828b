package com.fenrofen.sdk;

import androidx.annotation.NonNull;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.DevicePermission;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IGetPresetListListCallback;
import com.fenrofen.sdk.callback.IProduct2Callback;
import com.fenrofen.sdk.callback.IProductCallback;
import com.fenrofen.sdk.callback.IRemoveBindDeviceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

public class UserRequestManager {
    private String TAG = "UserRequestManager";
    public Disposable disposable;

    public void getDeviceListWithNvr(Object tag, IDevListCallback callback)  {
        // Runs both device-list requests and merges them only once both have emitted. Only the
        // last subscription is kept in the disposable field, so a second call replaces the handle
        // of the first.
        disposable = Observable.zip(requestMyDevice(tag), requestNewIoTDevices(tag), new BiFunction<RequestResult, RequestResult, RequestResult>() {
            // The first argument comes from requestMyDevice and carries the FenrofenDevice. The
            // second comes from requestNewIoTDevices and supplies only the IoT device list.
            @NonNull
            @Override
            public RequestResult apply(@NonNull RequestResult newIoTDevResult, @NonNull RequestResult requestResult) throws Exception {
                RequestResult result = new RequestResult();
                // Success needs both requests to succeed. If either fails, the whole list is
                // reported as failed, even if the other half was good.
                if (newIoTDevResult.isSuccess() && requestResult.isSuccess()) {
                    FenrofenDevice data = newIoTDevResult.getFenrofenDevice();
                    // Called on the merged device before the IoT list is attached. Its effect on
                    // the NVR cache is what the check in accept reads afterwards.
                    JsonUtil.hasNvr(data);
                    data.setNewIoTDeviceList(requestResult.getDeviceList());
                    result.setSuccess(true);
                    result.setFenrofenDevice(data);
                } else {
                    result.setSuccess(false);
                    Logger.i("tag", "getDeviceList_1 error ------ old:" + requestResult.getResultCode() + "_IoT:" + newIoTDevResult.getResultCode());
                    // On code 1001 the error of the other request is reported instead
                    result.setResultCode(newIoTDevResult.getResultCode() == 1001 ? requestResult.getResultCode() : newIoTDevResult.getResultCode());
                    // Uses the same 1001 test as the code above, so the reported message always
                    // belongs to the reported code.
                    result.setErrorMsg(newIoTDevResult.getResultCode() == 1001 ? requestResult.getErrorMsg() : newIoTDevResult.getErrorMsg());
                }
                return result;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<RequestResult>() {
            @Override
            public void accept(RequestResult requestResult) throws Exception {
                if (requestResult.isSuccess()) {
                    // When cached NVRs exist, their channels are fetched first and that call
                    // reports to the callback. Otherwise the merged device is returned at once.
                    // Each path calls the callback exactly once.
                    if (SdkCacheUtil.getInstance().getNvrList().size() > 0) {
                        UserRequestManager.getNvrChannelList2(UserRequestManager.this, requestResult.getFenrofenDevice(), callback);
                    } else {
                        callback.onSuccess(requestResult.getFenrofenDevice());
                    }

                } else {
                    callback.onError(requestResult.getResultCode(), requestResult.getErrorMsg());
                }
            }
        });
    }

    /**
     * Fetches preset points for a device, optionally for one channel.
     */
    public void getPresetPointList(String deviceId, int channel, Object tag, IGetPresetListListCallback callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        // A channel of 0 or less is left out of the request, so the server sees no channel filter
        // at all, not channel 0.
        if (channel > 0) {
            params.put("channel", "" + channel);
        }
        // The token header is built from a fresh, empty parameter set, not from the signed request
        // parameters below.
        PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/preset/point/list/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));
        requestPost.params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (result, id) -> onPresetPointListResult(callback, result, id)));
    }

    /**
     * Sends a member's per-device permissions for a home.
     */
    public void updateMemberDevicePermission(String familyId, String memberId, List<DevicePermission> deviceAuthorityList, Object tag, IResultCallback resultCallback) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        params.put("memberID", memberId);
        // A null or empty list sends no deviceAuthorityList key at all. It does not send an empty
        // array.
        if (deviceAuthorityList != null && !deviceAuthorityList.isEmpty())
            params.put("deviceAuthorityList", GsonUtil.toJson(deviceAuthorityList));
        Logger.i("tag", "--->modifyMemberDevicePermission--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/permission/device/update; familyId-"
                + familyId + "; memberId-" + memberId + "; deviceAuthorityList-" + GsonUtil.toJson(deviceAuthorityList));
        // The path given to getOKHttpHeader must match the request path, here and in the other
        // methods that use it.
        GetRequest requestGet = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/home/permission/device/update")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/home/permission/device/update"));
        requestGet.params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (response, id) -> onModifyMemberDevicePermissionResult(resultCallback, response, id)));
    }

    /**
     * Sets a single property on the device, keyed "272". The route depends on deviceType.
     */
    public void setAOVRecordDelay(int deviceType, String deviceId, final String snNum, final int enable, Object tag, final IStringResultCallback callback) {
        // Type 2 updates the device shadow, type 3 goes through the IoT manager, others use the model API
        if (deviceType == 2) {
            // For type 2 the payload is nested as {"state":{"desired":{"272":enable}}}, for
            // example {"state":{"desired":{"272":1}}}.
            final BaseJSONObject data = new BaseJSONObject();
            data.put("272", enable);

            final BaseJSONObject param = new BaseJSONObject();
            param.put("desired", data);

            final BaseJSONObject dataJson = new BaseJSONObject();
            dataJson.put("state", param);

            UpdateShadowTask task = new UpdateShadowTask(deviceId, dataJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    // Shadow failures carry only a message, so they are reported with code -1.
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            });
            task.execute();
        } else if (deviceType == 3) {
            final BaseJSONObject params = new BaseJSONObject();
            params.put("272", enable);

            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            // The serial number and country code go into the query string unencoded.
            PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()));
            requestPost.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));

            // The model API takes one parameter with an empty key whose value is the whole
            // property object as a JSON string, for example "" -> {"272":1}.
            RequestParams params = new RequestParams(2);
            final BaseJSONObject param = new BaseJSONObject();
            param.put("272", enable);
            params.put("", param.toString());
            Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: snNum: " + snNum + "; enable: " + enable);
            requestPost.params(params.getParams()).tag(tag).execute(new StringCallback(
                    (s, i) -> onSetAOVRecordDelayResult(callback, s, i)));
        }
    }

    /**
     * Same three routes as setAOVRecordDelay, but for property "224" holding the sensitivity
     * value.
     */
    public void setHumanDetectionSensitivity(int deviceType, String deviceId, final String snNum, final int sensitivity, Object tag, final IStringResultCallback callback) {
        if (deviceType == 2) {
            final BaseJSONObject data = new BaseJSONObject();
            data.put("224", sensitivity);

            final BaseJSONObject param = new BaseJSONObject();
            param.put("desired", data);

            final BaseJSONObject dataJson = new BaseJSONObject();
            dataJson.put("state", param);

            UpdateShadowTask task = new UpdateShadowTask(deviceId, dataJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            });
            task.execute();
        } else if (deviceType == 3) {
            final BaseJSONObject params = new BaseJSONObject();
            params.put("224", sensitivity);

            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()));
            requestPost.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));

            RequestParams params = new RequestParams(2);
            final BaseJSONObject param = new BaseJSONObject();
            param.put("224", sensitivity);
            params.put("", param.toString());
            Logger.i(TAG, "--->setHumanDetSensitivity: snNum-" + snNum + ",sensitivity-" + sensitivity);
            requestPost.params(params.getParams()).tag(tag).execute(new StringCallback(
                    (s, i) -> onSetHumanDetectionSensitivityResult(callback, s, i)));
        }
    }

    /**
     * Sets the RGB light schedule under property "199" on all three routes.
     */
    public void setRgbLightTiming(int deviceType, String deviceId, final String snNum, final int enable, String start, String end, Object tag, final IStringResultCallback callback) {
        if (deviceType == 2) {
            final BaseJSONObject scheduleJson = new BaseJSONObject();
            scheduleJson.put("enable", enable);
            scheduleJson.put("from", start);
            scheduleJson.put("to", end);

            final BaseJSONObject data = new BaseJSONObject();
            // The schedule is stored as a JSON string, not as a nested object. The value looks
            // like "{\"enable\":1,\"from\":\"...\",\"to\":\"...\"}".
            data.put("199", scheduleJson.toString());

            final BaseJSONObject param = new BaseJSONObject();
            param.put("desired", data);

            final BaseJSONObject dataJson = new BaseJSONObject();
            dataJson.put("state", param);

            UpdateShadowTask task = new UpdateShadowTask(deviceId, dataJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            });
            task.execute();
        } else if (deviceType == 3) {
            final BaseJSONObject params = new BaseJSONObject();

            final BaseJSONObject value = new BaseJSONObject();
            value.put("enable", enable);
            value.put("from", start);
            value.put("to", end);

            // The string form is used here too, so all routes send the same value for "199".
            params.put("199", value.toString());

            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            final BaseJSONObject scheduleJson = new BaseJSONObject();
            scheduleJson.put("enable", enable);
            scheduleJson.put("from", start);
            scheduleJson.put("to", end);

            PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()));
            requestPost.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));

            RequestParams params = new RequestParams(2);
            final BaseJSONObject param = new BaseJSONObject();
            param.put("199", scheduleJson.toString());
            params.put("", param.toString());
            Logger.i(TAG, "--->setRgbLightTiming--IOT: snNum: " + snNum + "; scheduleJson: " + scheduleJson.toString());
            requestPost.params(params.getParams()).tag(tag).execute(new StringCallback(
                    (s, i) -> onSetRgbLightTimingResult(callback, s, i)));
        }
    }

    /**
     * Unbinds the listed devices from one NVR in a single request.
     */
    public void unbindNvrDevices(String nvrId, List<String> deviceId, IRemoveBindDeviceCallback callback, Object tag) {
        PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"));
        RequestParams params = new RequestParams();
        // The IDs are joined with "-" and no trailing separator, so ["a","b","c"] becomes "a-b-c".
        // A null or empty list sends an empty string.
        String deviceIdList = "";
        if(deviceId != null) {
            boolean pass = true;
            for (int i = 0; i < deviceId.size(); i++) {
                if (pass) {
                    deviceIdList += deviceId.get(i);
                    pass = false;
                } else {
                    deviceIdList += "-" + deviceId.get(i);
                }
            }
        }
        params.put("deviceIDList", deviceIdList);
        params.put("nvrID", nvrId);
        // Tagged with id 1 so the shared result handler can tell this request apart.
        requestPost.params(params.getParams()).id(1).tag(tag).execute(new StringCallback(
                (s, i) -> onUnBindDeviceResult(callback, s, i)));
    }

    /**
     * Answers a device share offered by another account. baseDeviceInfo must not be null, since
     * its device ID and account are read here.
     */
    public void dealSharePassive(Object tag, BaseDeviceInfo baseDeviceInfo, IResultCallback callback) {
        PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/passive")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/passive"));
        RequestParams params = new RequestParams();
        params.put("deviceID", baseDeviceInfo.getDeviceID());
        params.put("shareAccount", baseDeviceInfo.getUserAccount());
        requestPost.params(params.getParams()).tag(tag).execute(new StringCallback(
                (s, i) -> onDealSharePassiveResult(tag, callback, s, i)));
    }

    /**
     * Lists each device with its newest alarm message. No parameters are sent beyond the signed
     * defaults.
     */
    public void getAllDeviceAlarmListWithNewestMsg(Object tag, final IBaseModelCallback<List<DevicesWithNewestMsg>> callback) {
        GetRequest requestGet = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/msg/alert/latest/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/msg/alert/latest/list"));
        RequestParams params = new RequestParams(5);
        requestGet.tag(tag).params(params.getSignatureParams()).execute(new StringCallback(
                (arg0, arg1) -> onAllDeviceAlarmListWithNewestMsgResult(callback, arg0, arg1)));
    }

    /**
     * Fetches the newest history message for one device.
     */
    public void getDeviceNewestMsg(Object tag, String deviceId, final IBaseModelCallback<DeviceJingleMsg> callback) {
        GetRequest requestGet = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/latest/history/message/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/latest/history/message/get"));
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        requestGet.params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (arg0, arg1) -> onDeviceNewestMsgResult(callback, arg0, arg1)));
    }

    /**
     * Requests the product list with an empty, unsigned parameter set.
     */
    public void getProductList(IProductCallback callback, Object tag) {
        GetRequest requestGet = OkGo.get(FenrofenSmartSdk.apiServer + "/arenti/product/list")
                .headers(SdkUtils.getOKHttpHeader("/arenti/product/list"));
        RequestParams params = new RequestParams();
        requestGet.params(params.getParams()).tag(tag).execute(new StringCallback(
                (s, i) -> onProductListResult(tag, callback, s, i)));
    }

    /**
     * Rebinds several devices under one order. deviceIDList and deviceOps are passed through as
     * given, without any joining done here.
     */
    public void multiDevicesOrderRebind(int orderType, String orderNum, String deviceIDList, String deviceOps, IStringResultCallback callback, Object tag) {
        GetRequest requestGet = OkGo.get(FenrofenSmartSdk.apiServer + "/v3/app/order/multi/device/binding")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/order/multi/device/binding"));
        RequestParams params = new RequestParams(5);
        params.put("orderType", orderType + "");
        params.put("orderNum", orderNum);
        params.put("deviceIDList", deviceIDList);
        params.put("deviceOps", deviceOps);
        Logger.i(TAG, "--->multiDevicesOrderRebind: ", "orderType-" + orderType + "; orderNum-" + orderNum + "; deviceIDList-" + deviceIDList + "; deviceOps-" + deviceOps);
        requestGet.params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (baseModel, i) -> onMultiDevicesOrderRebindResult(callback, baseModel, i)));
    }

    /**
     * Sets the work mode under property "275" on the same three routes as the other setters.
     */
    public void setAOVWorkMode(int deviceType, String deviceId, final String snNum, final int mode, Object tag, final IStringResultCallback callback) {
        if (deviceType == 2) {
            final BaseJSONObject data = new BaseJSONObject();
            data.put("275", mode);

            final BaseJSONObject param = new BaseJSONObject();
            param.put("desired", data);

            final BaseJSONObject dataJson = new BaseJSONObject();
            dataJson.put("state", param);

            UpdateShadowTask task = new UpdateShadowTask(deviceId, dataJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            });
            task.execute();
        } else if (deviceType == 3) {
            final BaseJSONObject params = new BaseJSONObject();
            params.put("275", mode);

            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()));
            requestPost.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));

            RequestParams params = new RequestParams(2);
            final BaseJSONObject param = new BaseJSONObject();
            param.put("275", mode);
            params.put("", param.toString());
            Logger.i("tag", "--->setWorkMode: " + param.toString());
            requestPost.params(params.getParams()).tag(tag).execute(new StringCallback(
                    (s, i) -> onSetAOVWorkModeResult(callback, s, i)));
        }
    }

    /**
     * Toggles property "117" on the same three routes.
     */
    public void setHumanFrameEnable(int deviceType, String deviceId, final String snNum, final int enable, Object tag, final IStringResultCallback callback) {
        if (deviceType == 2) {
            final BaseJSONObject data = new BaseJSONObject();
            data.put("117", enable);

            final BaseJSONObject param = new BaseJSONObject();
            param.put("desired", data);

            final BaseJSONObject dataJson = new BaseJSONObject();
            dataJson.put("state", param);

            UpdateShadowTask task = new UpdateShadowTask(deviceId, dataJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            });
            task.execute();
        } else if (deviceType == 3) {
            final BaseJSONObject params = new BaseJSONObject();
            params.put("117", enable);

            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        } else {
            PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()));
            requestPost.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));

            RequestParams params = new RequestParams(2);
            final BaseJSONObject param = new BaseJSONObject();
            param.put("117", enable);
            params.put("", param.toString());
            Logger.i("tag", "--->setHumanFrameEnable: " + param.toString());
            requestPost.params(params.getParams()).tag(tag).execute(new StringCallback(
                    (s, i) -> onSetHumanFrameEnableResult(callback, s, i)));
        }
    }

    /**
     * Lets the shadow update task report back before the result is passed on to an
     * IStringResultCallback, with errors mapped to code -1.
     */
    public interface ShadowTaskResultCallback {
        void onError(String error);

        void onSuccess(String json);
    }

    /**
     * Toggles property "102". Unlike the other setters, type 3 goes through updateDeviceShadow
     * rather than FenrofenIotManager.
     */
    public void setRotateEnable(int deviceType, String deviceId, final String snNum, final int enable, Object tag, final IStringResultCallback callback) {
        if (deviceType == 2) {
            final BaseJSONObject data = new BaseJSONObject();
            data.put("102", enable);

            final BaseJSONObject param = new BaseJSONObject();
            param.put("desired", data);

            final BaseJSONObject dataJson = new BaseJSONObject();
            dataJson.put("state", param);

            UpdateShadowTask task = new UpdateShadowTask(deviceId, dataJson, new ShadowTaskResultCallback() {
                @Override
                public void onError(String error) {
                    callback.onError(-1, error);
                }

                @Override
                public void onSuccess(String json) {
                    callback.onSuccess(json);
                }
            });
            task.execute();
        } else if (deviceType == 3) {
            final BaseJSONObject params = new BaseJSONObject();
            params.put("102", enable);

            updateDeviceShadow(snNum, params, callback);
        } else {
            PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()));
            requestPost.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()));

            RequestParams params = new RequestParams(2);
            final BaseJSONObject param = new BaseJSONObject();
            param.put("102", enable);
            params.put("", param.toString());
            Logger.i("tag", "--->setRotateEnable: " + param.toString());
            requestPost.params(params.getParams()).tag(tag).execute(new StringCallback(
                    (s, i) -> onSetRotateEnableResult(callback, s, i)));
        }
    }

    /**
     * Removes a sub-device from its relay (chime) device. Both IDs are sent as given.
     */
    public void unbindChimeSubDevices(Object tag, String relayDeviceId, String deviceId, IStringResultCallback callback) {
        PostRequest requestPost = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/relay/device/unbinding")
                .headers(SdkUtils.getOKHttpHeader("/pps/relay/device/unbinding"));
        RequestParams params = new RequestParams();
        params.put("relayDeviceID", relayDeviceId);
        params.put("deviceID", deviceId);
        requestPost.params(params.getParams()).tag(tag).execute(new StringCallback(
                (s, i) -> onUnbindChimeSubDevicesResult(tag, callback, s, i)));
    }

    /**
     * Deletes a device's alert events for one day. The day string is sent unchanged.
     */
    public void delAlertEventByDay(String deviceId, String day, IResultCallback callback, Object tag) {
        GetRequest requestGet = OkGo.get(FenrofenSmartSdk.apiServer + "/v3/app/event/delete/day")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/delete/day"));
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceId);
        params.put("day", day);
        requestGet.params(params.getSignatureParams()).tag(tag).execute(new StringCallback(
                (s, i) -> onDelAlertEventByDayResult(callback, s, i)));
    }

    /**
     * The newer endpoint for the newest alarm per device. It uses a separate result handler from
     * getAllDeviceAlarmListWithNewestMsg.
     */
    public void getAllDeviceAlarmListWithNewestMsgNew(Object tag, final IBaseModelCallback<List<DevicesWithNewestMsg>> callback) {
        RequestParams params = new RequestParams(5);
        GetRequest requestGet = OkGo.get(FenrofenSmartSdk.apiServer + "/v3/app/event/new/get")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/event/new/get"));
        requestGet.tag(tag).params(params.getSignatureParams()).execute(new StringCallback(
                (s, i) -> onAllDeviceAlarmListWithNewestMsgNewResult(callback, s, i)));
    }

    /**
     * The v2 product list, parsed by its own handler into IProduct2Callback.
     */
    public void getProductList2(IProduct2Callback callback, Object tag) {
        GetRequest requestGet = OkGo.get(FenrofenSmartSdk.apiServer + "/arenti/v2/product/list")
                .headers(SdkUtils.getOKHttpHeader("/arenti/v2/product/list"));
        RequestParams params = new RequestParams();
        requestGet.params(params.getParams()).tag(tag).execute(new StringCallback(
                (s, i) -> onProductList2Result(tag, callback, s, i)));
    }

}

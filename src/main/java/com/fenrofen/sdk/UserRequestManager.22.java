package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.callback.IAllDeviceServiceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.List;
import java.util.regex.Pattern;

@SuppressWarnings("all")
public class UserRequestManager {

    private String TAG = UserRequestManager.class.getSimpleName();

    /**
     * Callback for UpdateShadowTask. Each setter below adapts it onto IStringResultCallback,
     * passing shadow failures on with error code -1.
     */
    public interface ShadowTaskResultCallback {
        void onError(String str);

        void onSuccess(String str);
    }

    /**
     * Moves an order from sourceUdid to toUdid. The orderType that is logged and sent is the value
     * after remapping.
     */
    public void oneDeviceOrderRebind(int packageType, String orderNum, String sourceUdid, String toUdid, IStringResultCallback callback, Object tag) {

        RequestParams requestParams = new RequestParams(5);

        // the server has no order type 3, it is sent as 0
        if (packageType == 3) {
            packageType = 0;
        }

        requestParams.put("orderType", "" + packageType);
        requestParams.put("orderNum", orderNum);
        requestParams.put("deviceID", sourceUdid);
        requestParams.put("toDeviceID", toUdid);

        Logger.i(TAG, "--->oneDeviceOrderRebind: ",
                "orderType-" + packageType + "; orderNum-" + orderNum + "; deviceID-" + sourceUdid + "; toDeviceID-" + toUdid);

        String reqUrlPath = "/v3/app/order/rebind";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, statusError) -> _lambda$oneDeviceOrderRebind$408(callback, data, statusError)));
    }

    /**
     * Sends one device property by one of three routes, chosen by deviceOnlineType. 2 writes the
     * device shadow, 3 goes through FenrofenIotManager, and any other value posts to the HTTP IoT
     * model endpoint. All three routes carry the same key and value, so change them together.
     */
    public void setAbnormalNoiseInspection(int deviceOnlineType, String userID, String snNum, int statusValue, Object tag, IStringResultCallback callback) {

        // The shadow update has the form {"state":{"desired":{"195":statusValue}}}, and the
        // property sits under "desired".
        if (deviceOnlineType == 2) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("195", statusValue);

            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", params);

            BaseJSONObject updateShadow = new BaseJSONObject();
            updateShadow.put("state", desired);

            new UpdateShadowTask(userID, updateShadow, new ShadowTaskResultCallback() {
                @Override
                public void onError(String str) {
                    callback.onError(-1, str);
                }

                @Override
                public void onSuccess(String str) {
                    callback.onSuccess(str);
                }
            }).execute();
        } else if (deviceOnlineType == 3) {
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("195", statusValue);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, callback);
        } else {
            // The property is posted as one JSON string, for example {"195":1}. The request
            // headers are built from a new RequestParams(2) that has nothing put in it, not from
            // requestParams.
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("195", statusValue);
            requestParams.put("", pnio.toString());
            Logger.i("tag", "--->setAbnormalNoiseInspection: " + pnio.toString());

            // sn and countryCode are formatted into the query string without encoding. iotType is
            // fixed at 4.
            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, statusError) -> _lambda$setAbnormalNoiseInspection$162(callback, data, statusError)));
        }

    }

    /**
     * Uses the same three routes as setAbnormalNoiseInspection, with key "112". deviceOnlineType 2
     * is shadow, 3 is FenrofenIotManager, and any other value is HTTP.
     */
    public void setHumanTrackEnable(int deviceOnlineType, String userID, String snNum, int statusValue, Object tag, IStringResultCallback callback) {

        if (deviceOnlineType == 2) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("112", statusValue);

            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", params);

            BaseJSONObject updateShadow = new BaseJSONObject();
            updateShadow.put("state", desired);

            new UpdateShadowTask(userID, updateShadow, new ShadowTaskResultCallback() {
                @Override
                public void onError(String str) {
                    callback.onError(-1, str);
                }

                @Override
                public void onSuccess(String str) {
                    callback.onSuccess(str);
                }
            }).execute();
        } else if (deviceOnlineType == 3) {
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("112", statusValue);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("112", statusValue);
            requestParams.put("", pnio.toString());
            Logger.i("tag", "--->setHumanTrackEnable: " + pnio.toString());

            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, statusError) -> _lambda$setHumanTrackEnable$156(callback, data, statusError)));
        }

    }

    /**
     * This and setDeviceIntConfig244 and setDeviceIntConfig245 always go through FenrofenIotManager,
     * whatever the device's online type. The number in each method name is the key that is sent.
     */
    public void setDeviceStringConfig21(String snNum, String version, IStringResultCallback resultCallback) {

        BaseJSONObject pnio = new BaseJSONObject();
        pnio.put("21", version);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, resultCallback);
    }

    /**
     * Unbinds the given devices from NVR nvrId. This request is a POST with unsigned getParams(),
     * unlike the signed GETs elsewhere in this class.
     */
    public void unbindDevice(int nvrId, List<String> udids, IResultCallback resultCallback, Object o) {

        RequestParams requestParams = new RequestParams();

        // device ids joined with "-"
        String snToEncry = "";
        // For example ["a","b","c"] gives "a-b-c". A null or empty list sends an empty
        // deviceIDList. Ids that already contain "-" cannot be told apart after joining.
        if (udids != null && udids.size() > 0) {
            // flag is true only for the first element, which is why no separator comes before it.
            boolean flag = true;

            for (int i = 0; i < udids.size(); i++) {
                if (flag) {
                    flag = false;
                    snToEncry += udids.get(i);
                } else {
                    snToEncry += "-" + udids.get(i);
                }
            }
        }

        requestParams.put("deviceIDList", snToEncry);
        requestParams.put("nvrID", String.valueOf(nvrId));

        String reqUrlPath = "/ppstrongs/postUnbindingNVR.action";
        OkGo.<String>post(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getParams())
                .id(1)
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$unbindDevice$65(resultCallback, data, statusError)));
    }

    /**
     * Deletes all alert events of one device through a signed GET.
     */
    public void delAlertEventByDevice(String deviceId, IResultCallback resultCallback, Object o) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceID", deviceId);

        String reqUrlPath = "/v3/app/event/delete/device";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$delAlertEventByDevice$382(resultCallback, data, statusError)));

    }

    public void getAllDeviceCloudStorageInfo(IAllDeviceServiceCallback callback, Object o) {
        RequestParams requestParams = new RequestParams(5);

        String reqUrlPath = "/v3/app/cloud/device/all/info";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$getAllDeviceCloudStorageInfo$404(callback, data, statusError)));
    }

    /**
     * userTpList is sent as one Gson JSON string, for example ["a","b"].
     */
    public void getPromotion(List<String> userTpList, Object o, IStringResultCallback callback) {

        RequestParams requestParams = new RequestParams(5);
        requestParams.put("tpList", GsonUtil.toJson(userTpList));

        String reqUrlPath = "/v1/app/promotion/list";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$getPromotion$351(callback, data, statusError)));
    }

    /**
     * packageType is sent unchanged. No 3-to-0 remap is done here, unlike oneDeviceOrderRebind.
     */
    public void orderRequestRefund(int packageType, String orderNum, String refundReason, IStringResultCallback callback, Object o) {

        RequestParams requestParams = new RequestParams(5);
        requestParams.put("packageType", "" + packageType);
        requestParams.put("orderNum", orderNum);
        requestParams.put("reason", refundReason);

        Logger.i(TAG, "--->orderRequestRefund: ", "packageType-" + packageType + "; orderNum-" + orderNum + "; reason-" + refundReason);

        String reqUrlPath = "/v1/app/order/request/refund";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$orderRequestRefund$410(callback, data, statusError)));

    }

    /**
     * Sends no parameters beyond those that getSignatureParams adds.
     */
    public void setAccountMove(Object o, IStringResultCallback callback) {

        RequestParams requestParams = new RequestParams(5);

        String reqUrlPath = "/v1/app/user/migration";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$setAccountMove$370(callback, data, statusError)));
    }

    public void setDeviceIntConfig244(String snNum, int version, IStringResultCallback resultCallback) {

        BaseJSONObject pnio = new BaseJSONObject();
        pnio.put("244", version);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, resultCallback);
    }

    /**
     * Uses the same three routes with key "105". statusValue is converted by
     * JsonUtil.sdRecordDurationToIot on every route, so the raw value is never sent.
     */
    public void setSdRecordDuration(int deviceOnlineType, String userID, String snNum, int statusValue, Object tag, IStringResultCallback callback) {

        if (deviceOnlineType == 2) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("105", JsonUtil.sdRecordDurationToIot(statusValue));

            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", params);

            BaseJSONObject updateShadow = new BaseJSONObject();
            updateShadow.put("state", desired);

            new UpdateShadowTask(userID, updateShadow, new ShadowTaskResultCallback() {
                @Override
                public void onError(String str) {
                    callback.onError(-1, str);
                }

                @Override
                public void onSuccess(String str) {
                    callback.onSuccess(str);
                }
            }).execute();
        } else if (deviceOnlineType == 3) {
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("105", JsonUtil.sdRecordDurationToIot(statusValue));
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("105", JsonUtil.sdRecordDurationToIot(statusValue));
            requestParams.put("", pnio.toString());
            Logger.i("tag", "--->setSdRecordDuration: " + pnio.toString());

            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, statusError) -> _lambda$setSdRecordDuration$149(callback, data, statusError)));
        }
    }

    /**
     * Uses the same three routes with key "812". The value placed under "812" differs per route,
     * so each route is built separately.
     */
    public void unbindWirelessChime(int deviceOnlineType, String userID, String snNum, Object tag, IStringResultCallback callback) {

        if (deviceOnlineType == 2) {
            BaseJSONObject params = new BaseJSONObject();
            // params.toString() is taken while params is still empty, so the value is the text of
            // an empty object.
            params.put("812", params.toString());

            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", params);

            BaseJSONObject updateShadow = new BaseJSONObject();
            updateShadow.put("state", desired);

            new UpdateShadowTask(userID, updateShadow, new ShadowTaskResultCallback() {
                @Override
                public void onError(String str) {
                    callback.onError(-1, str);
                }

                @Override
                public void onSuccess(String str) {
                    callback.onSuccess(str);
                }
            }).execute();
        } else if (deviceOnlineType == 3) {
            BaseJSONObject pnio = new BaseJSONObject();
            // This route sends an empty string under "812".
            pnio.put("812", "");
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject pnio = new BaseJSONObject();
            // As on the shadow route, the value is the text of pnio taken before any key is put
            // into it.
            pnio.put("812", pnio.toString());
            requestParams.put("", pnio.toString());

            Logger.i(TAG, "--->unbindWirelessChime: snNum-" + snNum);

            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, statusError) -> _lambda$unbindWirelessChime$197(callback, data, statusError)));
        }

    }

    /**
     * indexes must not be null, because size() is called directly. An empty list sends indexList
     * as "[]".
     */
    public void delAlertEventByIndex(String deviceId, List<String> indexes, IResultCallback resultCallback, Object o) {

        BaseJSONArray jsonArray = new BaseJSONArray();

        for (int i = 0; i < indexes.size(); i++) {
            jsonArray.put(indexes.get(i));
        }

        RequestParams requestParams = new RequestParams(5);
        // The index list goes out as a JSON array string, for example ["3","7"].
        requestParams.put("indexList", jsonArray.toString());
        requestParams.put("deviceID", deviceId);

        String reqUrlPath = "/v3/app/event/delete/index";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$delAlertEventByIndex$381(resultCallback, data, statusError)));
    }

    /**
     * Sends a request without deviceID when deviceID is null or empty. Otherwise the request is
     * limited to that device.
     */
    public void getAllDeviceCloudStorageInfoNew(String deviceID, IAllDeviceServiceCallback callback, Object o) {

        RequestParams requestParams = new RequestParams(5);

        if (!TextUtils.isEmpty(deviceID)) {
            requestParams.put("deviceID", deviceID);
        }

        String reqUrlPath = "/v4/app/cloud/device/all/info";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$getAllDeviceCloudStorageInfoNew$406(callback, data, statusError)));
    }

    /**
     * Chooses the query key from the identifier's shape.
     */
    public void getDeviceStatus(String udidOrSn, IStringResultCallback callback, Object o) {

        RequestParams requestParams = new RequestParams(5);

        // Only a string of exactly 9 or 10 digits counts as an sn. For example "123456789" is sent
        // as sn, while "12345678" and "12345678901" are sent as uuid.
        Pattern isNumeric = Pattern.compile("^\\d{9,10}$");

        // isEmpty is checked before matcher, so a null or empty identifier is sent under "uuid"
        // and never reaches the regex.
        if (!TextUtils.isEmpty(udidOrSn) && isNumeric.matcher(udidOrSn).matches()) {
            requestParams.put("sn", udidOrSn);
        } else {
            requestParams.put("uuid", udidOrSn);
        }

        String reqUrlPath = "/v1/app/iot/device/status/get";

        Logger.i(TAG, "--->getDeviceStatus: url--" + FenrofenSmartSdk.apiServer + reqUrlPath);

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$getDeviceStatus$47(callback, data, statusError)));
    }

    public void orderRevokeRefund(String refundId, IStringResultCallback callback, Object o) {

        RequestParams requestParams = new RequestParams(5);

        requestParams.put("refundId", refundId);

        Logger.i(TAG, "--->orderRevokeRefund: ", "refundId-" + refundId);

        String reqUrlPath = "/v1/app/order/revoke/refund";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$orderRevokeRefund$411(callback, data, statusError)));
    }

    /**
     * When logServerNew is empty, the method returns without a request. The callback is then never
     * invoked, so callers must not wait on it.
     */
    public void setAddResult(String result, IStringResultCallback callback, Object o) {

        if (TextUtils.isEmpty(FenrofenSmartSdk.logServerNew)) {
            Logger.i(TAG, "--->setAddResult: url--isNull");
            return;
        }

        RequestParams requestParams = new RequestParams(5);

        requestParams.put("params", result);

        String reqUrlPath = "/v3/app/add/logs";

        Logger.i(TAG, "--->setAddResult: url--" + FenrofenSmartSdk.logServerNew + reqUrlPath);

        // The host is logServerNew rather than apiServer. The header signature still uses only the
        // path.
        OkGo.<String>get(FenrofenSmartSdk.logServerNew + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$setAddResult$280(callback, data, statusError)));
    }

    public void setDeviceIntConfig245(String snNum, int version, IStringResultCallback resultCallback) {

        BaseJSONObject pnio = new BaseJSONObject();
        pnio.put("245", version);
        FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, resultCallback);
    }

    /**
     * Uses the same three routes with key "104", and statusValue is passed unchanged.
     */
    public void setSdRecordType(int deviceOnlineType, String userID, String snNum, int statusValue, Object tag, IStringResultCallback callback) {

        if (deviceOnlineType == 2) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("104", statusValue);

            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", params);

            BaseJSONObject updateShadow = new BaseJSONObject();
            updateShadow.put("state", desired);

            new UpdateShadowTask(userID, updateShadow, new ShadowTaskResultCallback() {
                @Override
                public void onError(String str) {
                    callback.onError(-1, str);
                }

                @Override
                public void onSuccess(String str) {
                    callback.onSuccess(str);
                }
            }).execute();
        } else if (deviceOnlineType == 3) {
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("104", statusValue);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("104", statusValue);
            requestParams.put("", pnio.toString());
            Logger.i("tag", "--->setSdRecordType: " + pnio.toString());

            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, statusError) -> _lambda$setSdRecordType$148(callback, data, statusError)));
        }
    }

    /**
     * Uses the same three routes with key "813". The value is always 1, so no caller input reaches
     * the device besides snNum.
     */
    public void unlockBattery(int deviceOnlineType, String userID, String snNum, Object tag, IStringResultCallback callback) {

        if (deviceOnlineType == 2) {
            BaseJSONObject params = new BaseJSONObject();
            params.put("813", 1);

            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", params);

            BaseJSONObject updateShadow = new BaseJSONObject();
            updateShadow.put("state", desired);

            new UpdateShadowTask(userID, updateShadow, new ShadowTaskResultCallback() {
                @Override
                public void onError(String str) {
                    callback.onError(-1, str);
                }

                @Override
                public void onSuccess(String str) {
                    callback.onSuccess(str);
                }
            }).execute();
        } else if (deviceOnlineType == 3) {
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("813", 1);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, pnio, callback);
        } else {
            RequestParams requestParams = new RequestParams(2);
            BaseJSONObject pnio = new BaseJSONObject();
            pnio.put("813", 1);
            requestParams.put("", pnio.toString());

            Logger.i(TAG, "--->unlockBattery: snNum-" + snNum);

            OkGo.<String>post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", snNum, getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                    .params(requestParams.getParams())
                    .tag(tag)
                    .execute(new StringCallback((data, statusError) -> _lambda$unlockBattery$198(callback, data, statusError)));
        }
    }

    /**
     * startTime and endTime are passed through as given, with no format check or ordering check
     * here.
     */
    public void delAlertEventByPart(String deviceId, String startTime, String endTime, IResultCallback resultCallback, Object o) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("deviceID", deviceId);
        requestParams.put("startTime", startTime);
        requestParams.put("endTime", endTime);

        String reqUrlPath = "/v3/app/event/delete/part";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$delAlertEventByPart$383(resultCallback, data, statusError)));
    }

    /**
     * Both flags are sent as the string "true".
     */
    public void getAllDeviceServiceInfo(IAllDeviceServiceCallback callback, Object o) {
        RequestParams requestParams = new RequestParams(5);
        requestParams.put("showServiceTime", "true");
        requestParams.put("showRefundOrder", "true");

        String reqUrlPath = "/v1/app/user/service/get";

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .params(requestParams.getSignatureParams())
                .tag(o)
                .execute(new StringCallback((data, statusError) -> _lambda$getAllDeviceServiceInfo$407(callback, data, statusError)));
    }

    /**
     * This is the one request in the class that uses getParams() with a no-argument RequestParams,
     * so its parameters are not signed. deviceID is sent even if null.
     */
    public void getS3DeviceToken(IStringResultCallback callback, String deviceID, Object tag) {
        RequestParams requestParams = new RequestParams();
        String reqUrlPath = "/fenrofen/app/s3/sts_token_device";
        requestParams.put("deviceID", deviceID);

        OkGo.<String>get(FenrofenSmartSdk.apiServer + reqUrlPath)
                .headers(SdkUtils.getOKHttpHeader(reqUrlPath))
                .tag(tag)
                .params(requestParams.getParams())
                .execute(new StringCallback((data, statusError) -> _lambda$getS3DeviceToken$278(callback, data, statusError)));
    }

}

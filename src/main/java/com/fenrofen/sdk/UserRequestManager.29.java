package com.fenrofen.sdk;
import android.text.TextUtils;
import android.util.Base64;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudDeviceIdListCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UserRequestManager {
    private String TAG = "UserRequestManager";

    public void createOrder(int serviceType,List<String> deviceIdList, String uuid, int payType, String packageId, String payMoney, int serverTime
            , String productId, String orderId, String purchaseToken, String paymentMethodNonce, int servicePackageType
            , String currencySymbol, String currencyCode, String saleId
            , IPayCallback iPayCallback, Object tag){
        RequestParams params = new RequestParams(5);
        params.put("payType",String.valueOf(payType));
        params.put("payMoney",payMoney);
        params.put("packageId", packageId);
        if ("US$".equals(currencySymbol)){
            currencySymbol = "$";
        }
        if (!TextUtils.isEmpty(currencySymbol)) {
            params.put("currencySymbol", currencySymbol);
        }
        params.put("orderId", orderId);
        params.put("currencyCode", currencyCode);
        params.put("purchaseToken", purchaseToken);
        String id = "";
        String url;
        if (servicePackageType == 2) {
            if(deviceIdList != null && !deviceIdList.isEmpty()) {//多设备
                BaseJSONArray deviceIdArray = new BaseJSONArray();
                for (int index = 0; index < deviceIdList.size(); index++) {
                    deviceIdArray.put(deviceIdList.get(index));
                }
                id = deviceIdArray.toString();
                params.put("deviceIdList", id);
            } else {
                params.put("uuid", uuid);
            }
            params.put("quantity", "1");
        } else {
            if(deviceIdList != null && !deviceIdList.isEmpty()) {
                if (serviceType == 1) {//单设备
                    id = deviceIdList.get(0);
                    params.put("deviceID", id);
                } else {
                    BaseJSONArray deviceIdArray = new BaseJSONArray();
                    for (int index = 0; index < deviceIdList.size(); index++) {
                        deviceIdArray.put(deviceIdList.get(index));
                    }
                    id = deviceIdArray.toString();
                    params.put("deviceIdList", id);
                }
            }
            params.put("serverTime", String.valueOf(serverTime));
            params.put("productId", productId);
        }
        if (!TextUtils.isEmpty(saleId))
            params.put("saleId",saleId);
        if(servicePackageType == 2){
            url = "/v2/app/4g/traffic/package/order/create";
        }else if(servicePackageType == 1){
            url = "/v2/app/ai/order/buy";
        }else{
            url = "/v3/app/order/create";
        }
        Logger.i(TAG,"--->createOrder--id: ",id + "; payType: " + payType + "; packageId: "
                + packageId + "; payMoney: " + payMoney + "; serverTime: " + serverTime + "; productId: "
                + productId + "; orderId: " + orderId + "; purchaseToken: " + purchaseToken + "; paymentMethodNonce: "
                + paymentMethodNonce + "; servicePackageType: " + servicePackageType + "; maxBindDeviceNum: " + serviceType
                + "; currencySymbol: " + currencySymbol+ "; saleId" + saleId);
        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if (data.getResultCode() == 1001 && iPayCallback != null) {
                        BaseJSONObject result = data.getJsonResult();
                        String cardID = result.optString("orderID");
                        iPayCallback.onSuccess(cardID);
                    } else if (iPayCallback != null) {
                        iPayCallback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }));
    }

    public void createPaymentOrder(int productType,String totalAmount, int payType,int serverTime,
                                   String productId,List<String> deviceIdList,String currencySymbol, String uuid,String paypalNonce,
                                   String yooPayType, String saleId, IStringResultCallback orderIDCallback, Object tag){
        RequestParams params = new RequestParams(5);
        String url;
        if (productType == 2) {//流量充值
            if (deviceIdList != null && !deviceIdList.isEmpty()) {
                if (deviceIdList.size() == 1) {//单设备
                    params.put("deviceID", deviceIdList.get(0));
                } else {
                    BaseJSONArray deviceIdArray = new BaseJSONArray();
                    for (int index = 0; index < deviceIdList.size(); index++) {
                        deviceIdArray.put(deviceIdList.get(index));
                    }
                    params.put("deviceIdList", deviceIdArray.toString());
                }
            } else {
                params.put("uuid", uuid);
            }
            params.put("packageId", productId);
            params.put("payMoney", totalAmount);
            params.put("payType", String.valueOf(payType));
            params.put("quantity", "1");
        } else {
            params.put("payMoney", totalAmount);
            params.put("payType", String.valueOf(payType));
            params.put("serverTime", String.valueOf(serverTime));
            params.put("packageId", productId);
            if (deviceIdList != null) {
                if (deviceIdList.size() == 1 ){
                    params.put("deviceID", deviceIdList.get(0));
                } else {
                    BaseJSONArray deviceIdArray = new BaseJSONArray();
                    for (int index = 0; index < deviceIdList.size(); index++) {
                        deviceIdArray.put(deviceIdList.get(index));
                    }
                    params.put("deviceIdList", deviceIdArray.toString());
                }
            }
        }
        if ("US$".equals(currencySymbol)){
            currencySymbol = "$";
        }
        params.put("currencySymbol", currencySymbol);
        if (!TextUtils.isEmpty(yooPayType))
            params.put("yooPayType",yooPayType);
        if (!TextUtils.isEmpty(saleId)) {
            params.put("saleId", saleId);
        }
        if(productType == 2){
            url = "/v2/app/4g/traffic/package/order/create";
        }else if(productType == 0){
            url = "/v3/app/order/create/paypal";
        }else{
            url = "/v2/app/paypal/ai/order/buy";
        }

        Logger.i(TAG,"--->createPaymentOrder--serverType: ",productType + "; payMoney: " + totalAmount + "; payType: "
                + payType + "; serverTime: " + serverTime + "; packageId: " + productId
                + "; useCreditCard: " + paypalNonce + "; uuid: " + uuid
                + "; deviceIdList: " + deviceIdList + "; currencySymbol: " + currencySymbol+ "; url: " + url);

        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback(((data, errorCode) -> {
                    Logger.i(TAG,"--->createOrder--result: ",data.toString());
                    if (data.getResultCode() == 1001 && orderIDCallback != null) {
                        BaseJSONObject result = data.getJsonResult();
                        String cardID = result.optString("orderID");
                        if(TextUtils.isEmpty(cardID)){
                            BaseJSONObject jsonObject = new BaseJSONObject(cardID);
                            String orderId = jsonObject.optString("orderID");
                            if(!TextUtils.isEmpty(orderId)){
                                cardID = orderId;
                            }
                        }
                        if ("googlePay".equals(paypalNonce)) {
                            orderIDCallback.onSuccess(cardID);
                        } else {
                            if(payType == 99){
                                orderIDCallback.onSuccess(cardID);
                            }else{
                                Logger.i(TAG,"--->createOrder-orderID: ",cardID);
                                String finalCardID = cardID;
                                Logger.i(TAG, "--->getTrafficNumber: url--createOrder9");
                                OkGo.get(FenrofenSmartSdk.apiServer+ "/v1/app/order/braintree/token")
                                        .headers(SdkUtils.getOKHttpHeader("/v1/app/order/braintree/token"))
                                        .params(new RequestParams(5).getSignatureParams())
                                        .execute(new StringCallback((data2, errorCode2) -> {
                                            if (data2.getResultCode() == 1001 && orderIDCallback != null) {
                                                BaseJSONObject result2 = data2.getJsonResult();
                                                String brainTreeToken = result2.optString("brainTreeToken");
                                                FenrofenSmartSdk.VISA_PAY_LINK = brainTreeToken;
                                                orderIDCallback.onSuccess(finalCardID);
                                            } else {
                                                orderIDCallback.onError(data2.getResultCode(), data2.getErrorMessage());
                                            }
                                        }));
                            }
                        }
                    } else if (orderIDCallback != null) {
                        Logger.i(TAG,"--->createOrder-getErrorMessage: ",data.getErrorMessage());
                        orderIDCallback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }) ));
    }

    public void createWebOrder(String deviceID, String payMoney, String serverTime, String productId, String validTime,String payMode,String payType,
                               String paymentNonce, String capacity, String channelLimit, String needVideoTime,
                               IBaseModelCallback orderIDCallback, Object tag){
        RequestParams params = new RequestParams(5);
        params.put("deviceID", deviceID);
        params.put("payMoney",payMoney);
        params.put("serverTime", serverTime);
        params.put("mealType", productId);
        params.put("storageTime", validTime);
        params.put("storageType", payMode);
        params.put("payType", payType);
        params.put("paymentMethodNonce", paymentNonce);
        params.put("bindDeviceNum", capacity);
        params.put("limitStorage", channelLimit);
        params.put("videoDuration", needVideoTime);
        String url = "/v3/app/order/web/create";
        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if (data.getResultCode() == 1001 && orderIDCallback != null) {
                        orderIDCallback.onSuccess(data);
                    } else if (orderIDCallback != null) {
                        orderIDCallback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }));
    }

    /**
     * 添加nvr
     */
    public void addNvr(final NVRInfo nvrInfo, final IAddDeviceCallback callback, Object tag){
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getRawOffset();
        String region = tz.getID();
        int offsetSeconds = offset / 1000;
        String formatTZ = String.format(Locale.CHINA,"UTC%d:%d",offsetSeconds/3600,offset%60);
        RequestParams params = new RequestParams();
        params.put("nvrUUID",nvrInfo.getDeviceUUID());
        params.put("nvrNum",nvrInfo.getSnNum());
        params.put("nvrKey",nvrInfo.getHostKey());
        params.put("timeZone",formatTZ);
        params.put("region",region);
        params.put("tp",nvrInfo.getTp());
        String url = "/ppstrongs/putNVR.action";
        OkGo.post(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(new HttpRequestCallback() {
                    @Override
                    public void callback(ResponseData data, int errorCode) {
                        if (data.getResultCode() == 1001){
                            BaseJSONObject result = data.getJsonResult();
                            String snNum = result.optString("nvrNum");
                            callback.onSuccess(data.getResultCode(),snNum,null);
                        }else{
                            callback.onError(data.getResultCode(), data.getErrorMessage());
                        }
                    }
                }));
    }

    public void deleteShareAccept(Object tag, List<String> msgIdList, IResultCallback callback){
        BaseJSONArray msgIDArray = new BaseJSONArray();
        for (int index = 0; index < msgIdList.size(); index++) {
            msgIDArray.put(msgIdList.get(index));
        }
        RequestParams params = new RequestParams();
        params.put("msgIDArray",msgIDArray.toString());
        String url = "/pps/share/accept/remove";
        OkGo.post(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if(data.getResultCode() == 1001){
                        callback.onSuccess();
                    }else{
                        callback.onError(data.getResultCode(),data.getErrorMessage());
                    }
                }));
    }

    public void getCanBindOrder (String orderNum, int serviceType, ICloudDeviceIdListCallback callback, Object tag) {
        RequestParams params = new RequestParams(5);
        if (!TextUtils.isEmpty(orderNum)) {
            params.put("orderNum", orderNum);
        }

        String url;
        if (serviceType == 0) {//视觉
            url = "/v3/app/order/bind/devices/list";
        } else { //智能体
            url = "/v2/app/ai/order/bind/devices/list";
        }
        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if (data.getResultCode() == 1001) {
                        List<String> deviceIds = data.getResultModel(List.class);
                        callback.onSuccess(deviceIds);
                    } else {
                        callback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }));
    }

    /**
     * 获取绑定的三元组信息
     */
    public void getIoTDeviceBindingInfo(Object tag, String snNum, IBaseModelCallback<IoTDeviceBindingInfo> callback) {
        RequestParams params = new RequestParams(5);
        params.put("deviceID",snNum);
        String url = "/v1/app/iot/device/bind/info/get";
        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if(data.getResultCode() == 1001){
                        IoTDeviceBindingInfo result = data.getResultModel(IoTDeviceBindingInfo.class);
                        callback.onSuccess(result);
                    }else{
                        callback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }));
    }

    /** 获取剩余流量包数 */
    public void getTrafficNumber(String uuid, String snNum, IStringResultCallback callback, Object tag){
        RequestParams params = new RequestParams(5);
        if (!TextUtils.isEmpty(snNum)) {
            params.put("deviceID",snNum);
        }else{
            params.put("uuid",uuid);
        }
        Logger.i(TAG, "--->getTrafficNumber: url--"+FenrofenSmartSdk.apiServer+ "/v1/app/4g/traffic/query");
        String url = "/v1/app/4g/traffic/query";
        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if (data.getResultCode() == 1001){
                        BaseJSONObject result = data.getJsonResult();
                        String remainTraffic = result.optString("remainTraffic");
                        callback.onSuccess(remainTraffic);
                    }else{
                        callback.onError(data.getResultCode(),data.getErrorMessage());
                    }
                }));
    }


    /**
     * 刷新设备物模型属性
     *
     * @param iotType
     * @param uuid
     * @param snNum
     * @param msgModel 要更新的物模型属性
     */
    public void refreshProperty(int iotType, String uuid, String snNum, List<String> msgModel, Object tag , IStringResultCallback callback){
        BaseJSONArray msgModelArray = new BaseJSONArray();
        for (int index = 0; index < msgModel.size(); index++) {
            msgModelArray.put(msgModel.get(index));
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        msgModelArray.put(timestamp);
        if(iotType == 2){
            BaseJSONObject params = new BaseJSONObject();
            params.put("809",msgModelArray.toString());
            params.put("1000",timestamp+"-809"+"-"+getUserInfo().getUserID());
            BaseJSONObject statePropertyObj = new BaseJSONObject();
            statePropertyObj.put("desired",params);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state",statePropertyObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMessage) {
                    callback.onError(-1,errorMessage);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        }else if(iotType == 3){
            CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
            if(FenrofenDeviceUtil.isNvrOrBaseChannel(cameraInfo)){
                FenrofenIotManager.getInstance().getDeviceConfig(snNum, msgModel,false,cameraInfo.getNvrChannelId(), callback);
            }else{
                FenrofenIotManager.getInstance().getDeviceConfig(snNum, msgModel,false, callback);
            }
        }else{
            RequestParams params = new RequestParams(2);
            BaseJSONObject statePropertyObj = new BaseJSONObject();
            statePropertyObj.put("809",msgModelArray.toString());
            params.put("",statePropertyObj.toString());
            String url = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",snNum,getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer+url)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(((data, errorCode) -> {
                        if(data.getResultCode() == 1001){
                            callback.onSuccess("successs");
                        }else{
                            callback.onError(data.getResultCode(),data.getErrorMessage());
                        }
                    })));
        }
    }

    /**
     * 操作共享设备 消息
     */
    public void dealShareMessage(Object tag, String msgId, int msgFlag, IResultCallback callback){
        RequestParams params = new RequestParams();
        params.put("msgID",msgId);
        params.put("dealFlag",String.valueOf(msgFlag));
        String url = "/pps/share/message/deal";
        OkGo.post(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if (data.getResultCode() == 1001){
                        callback.onSuccess();
                    }else{
                        callback.onError(data.getResultCode(),data.getErrorMessage());
                    }
                }));
    }

    public String decodeDeviceToken(String userID, String data, boolean isDeviceToken){
        if(!TextUtils.isEmpty(userID) && userID.length() >= 16 && !TextUtils.isEmpty(data)){
            //先进行base64解码
            byte[] dataDePhone = Base64.decode(data, Base64.NO_PADDING);
            byte[] tmpData;
            // userID前16位作为秘钥
            String key = userID.substring(0,16);
            // 秘钥向量
            String iv = key;
            try {
                IvParameterSpec sKeySpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
                SecretKeySpec sRawKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, sRawKey, sKeySpec);
                byte[] raw = cipher.doFinal(dataDePhone);

                if (isDeviceToken) {
                    tmpData = Base64.decode(raw, Base64.NO_PADDING);
                }else{
                    tmpData = raw;
                }

                String origin = new String(tmpData,StandardCharsets.UTF_8);
                Logger.i("decodeDeviceToken","token decoded");
                return origin;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("decodeDeviceToken",e.getMessage());
            }
        }else{//data无效
            Logger.e("decodeDeviceToken","data is null");
        }
        return null;
    }
    /**
     * 删除访客记录
     */
    public void deleteAllVisitorMsg(String msgId,IResultCallback callback, Object tag){
        String url = "/doorbell/voice/msg/remove/batch/%s";
        OkGo.get(FenrofenSmartSdk.apiServer+String.format(url,msgId))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback(((data, errorCode) -> {
                    if(data.getResultCode() == 1001){
                        callback.onSuccess();
                    }else{
                        callback.onError(data.getResultCode(),data.getErrorMessage());
                    }
                })));
    }

    public void deleteDeviceBatch(List<String> deviceIdList, IResultCallback resultCallback, Object tag) {
        RequestParams params = new RequestParams(5);
        BaseJSONArray deviceIdArray = new BaseJSONArray();
        if (deviceIdList != null && deviceIdList.size() > 0) {
            for (String deviceId : deviceIdList) {
                deviceIdArray.put(deviceId);
            }
        }
        params.put("deviceIDList", deviceIdArray.toString());

        Logger.i("tag", "--->deleteDeviceBatch--start:" + FenrofenSmartSdk.apiServer + "/v2/app/device/delete/batch; deviceIDList-" + deviceIdArray.toString());
        String url="/v2/app/device/delete/batch";
        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if (data.getResultCode() == 1001 && resultCallback != null) {
                        resultCallback.onSuccess();
                    } else if (resultCallback != null) {
                        resultCallback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }));

    }
    public void deleteFamily(String familyId, IStringResultCallback iStringResultCallback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        Logger.i("tag", "--->deleteFamily--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/remove; familyId-" + familyId);
        String url="/v1/app/home/remove";
        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if (data.getResultCode() == 1001 && iStringResultCallback != null) {
                        iStringResultCallback.onSuccess("1001");
                    } else if (iStringResultCallback != null) {
                        iStringResultCallback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }));

    }

    /** 删除历史联系人 */
    public void deleteHistoricalContact(Object tag, String jsonArray, String uuid, IResultCallback callback){
        RequestParams params = new RequestParams();
        params.put("deviceID",uuid);
        params.put("shareAccountArray",jsonArray);
        String url = "/pps/share/contact/cancel";
        OkGo.post(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(((data, errorCode) -> {
                    if (data.getResultCode() == 1001){
                        callback.onSuccess();
                    }else{
                        callback.onError(data.getResultCode(),data.getErrorMessage());
                    }
                })));
    }

    public void deleteRoom(String familyId, List<String> roomIdList, IStringResultCallback iStringResultCallback, Object tag) {
        RequestParams params = new RequestParams(5);
        params.put("homeID", familyId);
        String roomIdArray = GsonUtil.toJson(roomIdList);
        params.put("roomIDList", roomIdArray);
        Logger.i("tag", "--->deleteRoom--start:" + FenrofenSmartSdk.apiServer + "/v1/app/home/room/remove; familyId-" + familyId + "; roomIDList-" + roomIdArray);
        String url="/v1/app/home/room/remove";
        OkGo.get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeader(url))
                .params(params.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, errorCode) -> {
                    if (data.getResultCode() == 1001 && iStringResultCallback != null) {
                        iStringResultCallback.onSuccess("1001");
                    } else if (iStringResultCallback != null) {
                        iStringResultCallback.onError(data.getResultCode(), data.getErrorMessage());
                    }
                }));

    }

    /**
     * 删除访客记录
     */
    public void deleteVisitorMessage(String msgId, IResultCallback callback, Object tag){
        String url = "/doorbell/voice/msg/remove/%s";
        OkGo.get(FenrofenSmartSdk.apiServer+String.format(url,msgId))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback(((data, errorCode) -> {
                    if(data.getResultCode() == 1001){
                        callback.onSuccess();
                    }else{
                        callback.onError(data.getResultCode(),data.getErrorMessage());
                    }
                })));
    }

    /**
     * 设置门铃的休眠时间
     *
     * @param iotType
     * @param uuid
     * @param snNum
     * @param delayTime
     */
    public void setBellSleepDelay(int iotType, String uuid, String snNum, int delayTime, Object tag, IStringResultCallback callback) {
        if(iotType == 2){
            BaseJSONObject params = new BaseJSONObject();
            params.put("163", delayTime);
            BaseJSONObject statePropertyObj = new BaseJSONObject();
            statePropertyObj.put("desired",params);
            BaseJSONObject shadowObj = new BaseJSONObject();
            shadowObj.put("state",statePropertyObj);
            new UpdateShadowTask(uuid, shadowObj, new ShadowTaskResultCallback() {
                @Override
                public void onError(String errorMessage) {
                    callback.onError(-1,errorMessage);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(result);
                }
            }).execute();
        }else if(iotType == 3){
            BaseJSONObject params = new BaseJSONObject();
            params.put("163", delayTime);
            FenrofenIotManager.getInstance().setDeviceConfig(snNum, params, callback);
        }else{
            RequestParams params = new RequestParams(2);
            BaseJSONObject statePropertyObj = new BaseJSONObject();
            statePropertyObj.put("163", delayTime);
            params.put("",statePropertyObj.toString());
            Logger.i(TAG,"--->setBellSleepDelay--IOT: " + statePropertyObj.toString());
            String url = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s",snNum,getUserInfo().getCountryCode());
            OkGo.post(FenrofenSmartSdk.apiServer+url)
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(((data, errorCode) -> {
                        if(data.getResultCode() == 1001){
                            callback.onSuccess(data.toString());
                        }else{
                            callback.onError(data.getResultCode(),data.getErrorMessage());
                        }
                    })));
        }
    }

    public interface ShadowTaskResultCallback {
        void onSuccess(String result);
        void onError(String errorMessage);
    }
}

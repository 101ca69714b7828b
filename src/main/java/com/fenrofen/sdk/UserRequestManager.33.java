package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.callback.ICloudPackageCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.callback.FileCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONException;

public class UserRequestManager {

    private UserModel mUserModel;
    private String TAG = "UserRequestManager";

    public interface ShadowTaskResultCallback {
        void onSuccess(String content);
        void onError(String err);
    }


    public void setMotionDetection(int iotType, String id, String Sn, int sensitivity, int alarm,Object tag, IStringResultCallback callback) {
        if(iotType==2) {
            BaseJSONObject value = new BaseJSONObject();
            value.put("106", sensitivity);
            value.put("107", alarm);

            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", value);

            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);

            UpdateShadowTask updateShadowTask = new UpdateShadowTask(id, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String err) {
                    callback.onError(-1, err);
                }

                @Override
                public void onSuccess(String content) {
                    callback.onSuccess(content);
                }
            });

            updateShadowTask.execute();
            return;
        }
        if(iotType==3){

            BaseJSONObject value = new BaseJSONObject();
            value.put("106", sensitivity);
            value.put("107", alarm);

            updateDeviceShadow(Sn,value,callback);
            return;

        }

        RequestParams rp = new RequestParams(2);
        BaseJSONObject jo = new BaseJSONObject();
        jo.put("106", sensitivity);
        jo.put("107", alarm);
        rp.put("", jo.toString());


        Logger.i("tag","--->setMotionDetection: "+jo.toString());
        String url = FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", Sn,getUserInfo().getCountryCode());

        OkGo.<String> post(url)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams())
                .tag(tag)
                .execute(new StringCallback( (data, code) -> _lambda$setMotionDetection$140(callback, data, code)));
    }

    public void setDeviceConfigKey242(String deviceId, int value, IStringResultCallback callback) {
        BaseJSONObject data = new BaseJSONObject();
        data.put("242", value);
        FenrofenIotManager.getInstance().setDeviceConfig(deviceId, data, callback);
    }

    public void uploadPetVoiceMail(String deviceId, String voiceMailData, int deviceType, List<File> files, IStringResultCallback callback,Object tag) {

        RequestParams param=new RequestParams(5);
        param.put("deviceID", deviceId);
        param.put("voiceMailData", voiceMailData);
        param.put("deviceType", String.valueOf(deviceType));
        Logger.i(TAG, "--->uploadPetVoiceMail: "+FenrofenSmartSdk.apiServer + "/v2/app/voice/mail/put");
        OkGo.<String>post(FenrofenSmartSdk.apiServer + "/v2/app/voice/mail/put")
                .id(1)
                .tag(tag).headers(SdkUtils.getOKHttpHeader("/v2/app/voice/mail/put"))
                .addFileParams("voiceMailFile", files)
                .params(param.getSignatureParams())
                .execute(new StringCallback( (data, resultCode) -> _lambda$uploadPetVoiceMail$71(callback, data, resultCode)));
    }

    /**
     *  绑定邮箱
     * @param emailAccount
     * @param verificationCode
     * @param password
     * @param callback
     */
    public void bindThirdLoginEmail(String emailAccount, String verificationCode, String password,Object tag,IStringResultCallback callback){
        RequestParams param=new RequestParams(5);
        param.put("emailAccount", emailAccount);
        param.put("verificationCode", verificationCode);
        try {
            param.put("password", DesUtils.encode(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("tag","--->bindThirdLoginEmail: "+"emailAccount--"+emailAccount);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v2/app/third/login/bind/email")
                .headers(SdkUtils.getOKHttpHeader("/v2/app/third/login/bind/email"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> _lambda$bindThirdLoginEmail$372(callback, data, resultCode)));
    }


    public void downloadFile2( String url, String savePath, String saveName,IDownloadFileCallback callback,Object tag) {

        RequestParams param=new RequestParams(5);

        OkGo.<File>get(url)
                .tag(tag)
                .params( param.getSignatureParams())
                .execute(new FileCallback(savePath, saveName) {

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        callback.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int code) {
                        super.onError(call, response, e, code);
                        if(response==null){
                            callback.onError(0,  "");
                        }else {
                            callback.onError(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response, int code) {
                        callback.onSuccess(file);
                    }
                });
    }


    public void getChimeToken(IGetTokenCallback callback, boolean is4G,Object tag) {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getRawOffset();
        String timezoneID = tz.getID();
        int totalSeconds = offset / (1000);
        int hour = totalSeconds / 3600;
        int minute = offset % 60;
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", hour, minute);

        RequestParams rp = new RequestParams(2);
        rp.put("region", timezoneID);
        rp.put("timezone", timezone);
        rp.put("type", String.valueOf(is4G?2:1));

        rp.put("userID", String.valueOf(getUserInfo().getUserID()));
        OkGo.<String> get(FenrofenSmartSdk.apiServer + "/app/token-relay/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .id(6).params(rp.getParams())
                .tag(tag)
                .execute(new StringCallback( (data, code) -> _lambda$getChimeToken$257(callback, data, code)));
    }

    /**
     *  获取IOT属性
     * @param id
     * @param callback
     */
    public  void getIotProperty(int iotType, String id, String sn,Object tag,IPropertyCallback callback) {

        if(iotType==2) {

            GetShadowTask getShadowTask = new GetShadowTask(id, null, new ShadowTaskResultCallback() {
                @Override
                public void onError(String err) {
                    callback.onError(-1,err);
                }

                @Override
                public void onSuccess(String content) {
                    try {

                        BaseJSONObject shadowData = new BaseJSONObject(content);
                        BaseJSONObject stateData = shadowData.optBaseJSONObject("state");
                        BaseJSONObject reported = stateData.optBaseJSONObject("reported");

                        callback.onSuccess(JsonUtil.getPropertyInfo(reported));


                    } catch (JSONException e) {
                        callback.onError(-1,e.getMessage());

                    }

                }
            });
            getShadowTask.execute();
            return;
        }

        RequestParams rp = new RequestParams(2);
        rp.put("sn", sn);
        String url = String.format("/fenrofen/app/iot/model/get?iotType=4&countryCode=%s", getUserInfo().getCountryCode());

        OkGo.<String> get(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams())
                .tag(tag)
                .execute(new StringCallback( (data, code) -> _lambda$getIotProperty$131(callback, data, code)));
    }

    public void getTransferQRtoken(String formDeviceId,String toUserAccount, Object tag,IStringResultCallback callback) {
        RequestParams rp = new RequestParams(5);
        rp.put("deviceID", formDeviceId);
        rp.put("toMemberAccount", toUserAccount);
        OkGo.<String> get(FenrofenSmartSdk.apiServer+"/v1/app/device/transfer/verify")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/transfer/verify"))
                .params(rp.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback( (data, code) -> _lambda$getTransferQRtoken$503(callback, data, code)));
    }


    public void removeChime(Object tag,String chimeDeviceId,IResultCallback callback) {
        RequestParams rp=new RequestParams();
        rp.put("relayDeviceID", chimeDeviceId);
        OkGo.<String> post(FenrofenSmartSdk.apiServer+"/pps/relay/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/relay/remove"))
                .params(rp.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$removeChime$254(tag, callback, data, code)));
    }

    /**
     *  设置动铃响应时间表
     */
    public void setChimePlanList(int iotType, String id, String sn,String value, Object tag, IStringResultCallback callback) {


        if(iotType==2) {

            BaseJSONObject jo = new BaseJSONObject();
            jo.put("137", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);

            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);

            UpdateShadowTask updateShadowTask = new UpdateShadowTask(id, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String err) {
                    callback.onError(-1, err);
                }

                @Override
                public void onSuccess(String content) {
                    callback.onSuccess(content);
                }
            });

            updateShadowTask.execute();
            return;
        }
        if(iotType==3){

             BaseJSONObject jo = new BaseJSONObject();
            jo.put("137", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn,jo, callback);
            return;

        }

        RequestParams rp = new RequestParams(2);
        BaseJSONObject jo = new BaseJSONObject();
        jo.put("137", value);
        rp.put("", jo.toString());

        String url = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn,getUserInfo().getCountryCode());
         Logger.i("tag","--->setChimePlanList: "+jo.toString());
        OkGo.<String> post(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params( rp.getParams())
                .tag(tag)
                .execute(new StringCallback( (data, code) -> _lambda$setChimePlanList$173(callback, data, code)));
    }

    /**
     *  设置 报警音频循环
     * @param iotType
     * @param id
     * @param sn
     * @param value
     * @param tag
     * @param callback
     */
    public void setFlightLinkSirenEnable2(int iotType, String id,String sn,int value, Object tag, IStringResultCallback callback) {

        if(iotType==2) {

            BaseJSONObject jo = new BaseJSONObject();
            jo.put("277", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);

            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);

            UpdateShadowTask updateShadowTask = new UpdateShadowTask(id, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String err) {
                    callback.onError(-1, err);
                }

                @Override
                public void onSuccess(String content) {
                    callback.onSuccess(content);
                }
            });

            updateShadowTask.execute();
            return;
        }
        if(iotType==3){
            BaseJSONObject value1 = new BaseJSONObject();
            value1.put("277", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn,value1, callback);
            return;

        }
        RequestParams rp = new RequestParams(2);
        BaseJSONObject jo = new BaseJSONObject();
        jo.put("277", value);
        rp.put("", jo.toString());

        Logger.i(TAG, "--->setFlightLinkSirenEnable--IOT: "+"snNum: "+sn+"; enable: "+value);
        String url = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn,getUserInfo().getCountryCode());
        OkGo.<String> post(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params( rp.getParams())
                .tag(tag)
                .execute(new StringCallback( (data, resultCode) -> _lambda$setMusicCyclical$214(callback, data, resultCode)));
    }

    public  void setDeviceConfigKey243(String deviceId, int value, IStringResultCallback callback) {
        BaseJSONObject data = new BaseJSONObject();
        data.put("243", value);
        FenrofenIotManager.getInstance().setDeviceConfig(deviceId, data, callback);
    }

    public void uploadProblemFeedback(
            String deviceId,
            String memberAccount,
            String description,
            int problemType_,
            String files,
            String deviceName,
            String emailAddress,
            String problemType,
            boolean is4G,Object tag,
            IStringResultCallback callback) {

        RequestParams requestParams=new RequestParams();
        String userID=String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID());
        requestParams.put("userID", userID);
        requestParams.put("licenseId", deviceId);
        requestParams.put("tp", memberAccount);
        String langType= SdkUtils.getLangType(FenrofenSdk.getInstance().getContext());
        requestParams.put("lngType", langType);
        requestParams.put("text", description);
        requestParams.put("files", files);
        requestParams.put("problemType", problemType_+"");
        if (!TextUtils.isEmpty(deviceName)) {
            requestParams.put("deviceName", deviceName);
        }

        if (!TextUtils.isEmpty(emailAddress)) {
            requestParams.put("contactDetails", emailAddress);
        }

        if (is4G) {
            requestParams.put("deviceType", "4g");
        }

        requestParams.put("buildDefault", problemType);

        OkGo.<String> post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/build")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/build"))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((data, code) -> _lambda$uploadProblemFeedback$105(callback, data, code)));

    }

    public boolean isLogin() {
        return mUserModel != null ? mUserModel.isLogin() : true;
    }

    public void bindWirelessChime(int iotType, String id, String sn,Object tag, IStringResultCallback callback) {
        if(iotType==2) {

            BaseJSONObject to = new BaseJSONObject();
            to.put("811", to.toString());
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", to);

            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);

            UpdateShadowTask updateShadowTask = new UpdateShadowTask(id, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String err) {
                    callback.onError(-1, err);
                }

                @Override
                public void onSuccess(String content) {
                    callback.onSuccess(content);
                }
            });

            updateShadowTask.execute();
            return;
        }

        if(iotType==3){

            BaseJSONObject to = new BaseJSONObject();
            to.put("811", "");
            FenrofenIotManager.getInstance().setDeviceConfig(sn,to,callback);
            return;

        }

        RequestParams rp = new RequestParams(2);
        BaseJSONObject jo = new BaseJSONObject();
        jo.put("811", jo.toString());
        rp.put("", jo.toString());

        Logger.i(TAG, "--->bindWirelessChime: "+"snNum-"+sn);
        String url = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn,getUserInfo().getCountryCode());
        OkGo.<String> post(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params( rp.getParams())
                .tag(tag)
                .execute(new StringCallback( (data, code) -> _lambda$bindWirelessChime$196(callback, data, code)));
    }

    public void feedbackAlarmImage(String deviceId,String msgID,String type,String description,Object tag, IStringResultCallback callback) {
        RequestParams rp = new RequestParams(5);
        rp.put("deviceID", deviceId);
        rp.put("msgID", msgID);
        rp.put("type", type);
        rp.put("description", description);

        Logger.i(TAG, "--->feedbackAlarmImage--"+"deviceID: "+deviceId+"; msgID: "+msgID+"; type: "+type+"; description: "+description);
        OkGo.<String> get(FenrofenSmartSdk.apiServer + "/v1/app/ai/alarm/feedback")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/ai/alarm/feedback")).params(rp.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> _lambda$feedbackAlarmImage$363(callback, data, resultCode)));
    }

    public void getCloud1PackageInfo(int serverType, String deviceId,ICloudPackageCallback callback, Object tag) {
        RequestParams param = new RequestParams(5);
        param.put("payType", String.valueOf(serverType));
        param.put("deviceID", deviceId);
        param.put("supportDiscounts", "1");
        param.put("supportSubscription","1");

        Logger.i(TAG, "--->getCloud1PackageInfo--"+"serverType: ", serverType+"; deviceID: "+deviceId);
        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v3/app/cloudv1/package/select")
                .headers(SdkUtils.getOKHttpHeader("/v3/app/cloudv1/package/select"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> _lambda$getCloud1PackageInfo$387(callback, data, resultCode)));
    }

    public void getIotToken(Object tag,IStringResultCallback callback){
        if(getUserInfo()==null){
            return;
        }
        RequestParams rp=new RequestParams(2);

        OkGo.<String> get(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/token")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> _lambda$getIotToken$123(callback, data, resultCode)));
    }

    public void getTransferStatus(String deviceTransferKey, String deviceId, Object tag, IStringResultCallback callback) {
        RequestParams param = new RequestParams(5);
        param.put("deviceTransferKey", deviceTransferKey);
        param.put("deviceID", deviceId);

        OkGo.<String>get(FenrofenSmartSdk.apiServer + "/v1/app/device/transfer/status")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/transfer/status"))
                .params(param.getSignatureParams())
                .tag(tag)
                .execute(new StringCallback((data, resultCode) -> _lambda$getTransferStatus$505(callback, data, resultCode)));
    }


    public void removeIpcFromNvr(int iotType, String id, String sn,Object tag,IStringResultCallback callback) {
        if(iotType==2) {

            BaseJSONObject jo = new BaseJSONObject();
            jo.put("830", 1);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);

            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);

            UpdateShadowTask updateShadowTask = new UpdateShadowTask(id, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String err) {
                    callback.onError(-1, err);
                }

                @Override
                public void onSuccess(String content) {
                    callback.onSuccess(content);
                }
            });

            updateShadowTask.execute();
            return;
        }
        if(iotType==3){

            BaseJSONObject jo = new BaseJSONObject();
            jo.put("830", 1);
            updateDeviceShadow(sn,jo,callback);
            return;

        }
        RequestParams rp = new RequestParams(2);
        BaseJSONObject jo = new BaseJSONObject();
        jo.put("830", 1);
        rp.put("", jo.toString());
        Logger.i("tag","--->removeIpcFromNvr: "+jo.toString());

        OkGo.<String> post(FenrofenSmartSdk.apiServer+String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn,getUserInfo().getCountryCode()))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams())
                .tag(tag)
                .execute(new StringCallback( (data, code) -> _lambda$removeIpcFromNvr$137(callback, data, code)));
    }

    public  void setCloudUploadEnable(int iotType, String id, String sn, int enable, Object tag, IStringResultCallback callback) {
        if(iotType==2) {

            BaseJSONObject jo = new BaseJSONObject();
            jo.put("53", enable);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", jo);

            BaseJSONObject state = new BaseJSONObject();
            state.put("state", desired);

            UpdateShadowTask updateShadowTask = new UpdateShadowTask(id, state, new ShadowTaskResultCallback() {
                @Override
                public void onError(String err) {
                    callback.onError(-1, err);
                }

                @Override
                public void onSuccess(String content) {
                    callback.onSuccess(content);
                }
            });

            updateShadowTask.execute();
            return;
        }
        if(iotType==3){
            BaseJSONObject jo = new BaseJSONObject();
            jo.put("53", enable);

            FenrofenIotManager.getInstance().setDeviceConfig(sn,jo,callback);
            return;

        }
        RequestParams rp = new RequestParams(2);
        BaseJSONObject jo = new BaseJSONObject();
        jo.put("53", enable);
        rp.put("", jo.toString());
        Logger.i("tag","--->setCloudUploadEnable: "+jo.toString());


        String url = String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=4&countryCode=%2$s", sn,getUserInfo().getCountryCode());
        OkGo.<String> post(FenrofenSmartSdk.apiServer+url)
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams())
                .tag(tag)
                .execute(new StringCallback( (data, code) -> _lambda$setCloudUploadEnable$133(callback, data, code)));
    }

}

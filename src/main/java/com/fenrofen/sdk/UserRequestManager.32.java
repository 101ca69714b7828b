package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.RedirectInfo;
import com.fenrofen.sdk.bean.TopicDetailBean;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IOrderStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.HttpRequestCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.callback.FileCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.BaseUtils;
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

import okhttp3.Call;
import okhttp3.Response;
import org.json.JSONException;

public class UserRequestManager {
    /**
     * Both the default and the current API URL start as the official global server.
     */
    public static String defaultApiUrl = apiUrl = ServerType.OFFICIAL_GLOBAL;
    private Disposable setCamerasDisposable;

    private String TAG = "UserRequestManager";
    private UserModel mUserModel;

    /**
     * This returns null when no user model is set.
     */
    public RedirectInfo getRedirectInfo() {
        if (mUserModel != null) {
            return mUserModel.getRedirectInfo();
        }
        return null;
    }

    /**
     * 获取当前用户信息，未登录时返回空的用户信息
     */
    public UserInfo getUserInfo() {
        if (mUserModel != null) {
            return mUserModel.getUser();
        }
        return new UserInfo();
    }

    /**
     * 获取支付paypal  client_token
     * @param callback  返回数据
     * @param mobileTag     请求
     */
    public void getPayPalToken(IStringResultCallback callback, Object mobileTag) {
        RequestParams  mRequestParams = new RequestParams();
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/ppstrongs/getPaypalClientToken.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getPaypalClientToken.action"))
                .params(mRequestParams.getParams())
                .tag(mobileTag);
        mGetRequest.execute(new StringCallback((resultStr, status) -> handlePayPalToken(callback, resultStr, status)));
    }

    /**
     * 获取预置点OSS token
     * @param deviceID 设备ID
     * @param callback 返回数据
     * @param mobileTag     请求
     */
    public void getPresetPointOssToken(String deviceID, Object mobileTag, IStringResultCallback callback) {
        // The deviceID parameter is only added when it is non-empty, so an empty id requests a
        // token without a device.
        RequestParams  mRequestParams = new RequestParams(5);
        if (!TextUtils.isEmpty(deviceID)) {
            mRequestParams.put("deviceID",deviceID);
        }
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/oss/upload/token/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/oss/upload/token/get"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);
        mGetRequest.execute(new StringCallback((resultStr, status) -> handlePresetPointOssToken(callback, resultStr, status)));
    }

    /**
     * 获取vlog列表数据
     * @param time 年月
     * @param callback 返回数据
     * @param mobileTag     请求
     */
    public void getVlogList(String deviceID, String time, IStringResultCallback callback, Object mobileTag) {
        RequestParams  mRequestParams = new RequestParams(5);
        mRequestParams.put("deviceID",deviceID);
        mRequestParams.put("yearMonth",time);
        mRequestParams.put("timeTrajectoryFilter","true");
        Logger.i(TAG,"--->getVlogList: " + deviceID+"--"+time);
        PostRequest mPostRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/timeTrajectory/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/timeTrajectory/get"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);
        mPostRequest.execute(new StringCallback((resultStr, status) -> handleVlogList(callback, resultStr, status)));
    }

    /**
     * 获取云套餐订单待处理状态
     * @param cameraInfoList 设备列表
     * @param callback 返回数据
     * @param mobileTag     请求
     */
    public void getOrderDealStatus(List<CameraInfo> cameraInfoList, IOrderStatusCallback callback, Object mobileTag) {
        RequestParams  mRequestParams = new RequestParams(5);
        BaseJSONArray mArray = new BaseJSONArray();
        if (cameraInfoList != null && !cameraInfoList.isEmpty()) {
            for (CameraInfo cameraInfo : cameraInfoList) {
                // Each device id has to parse as a long or Long.valueOf throws. A null or empty
                // list sends "[]".
                mArray.put(Long.valueOf(cameraInfo.getDeviceID()));
            }
        }
        // The ids are sent as one JSON array string, for example "[101,102]".
        mRequestParams.put("deviceIdList",mArray.toString());
        Logger.i(TAG,"--->getOrderDealStatus--deviceIdList: ",mArray.toString());
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/order/wait/deal/status")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/order/wait/deal/status"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);
        mGetRequest.execute(new StringCallback((resultStr, status) -> handleOrderDealStatus(callback, resultStr, status)));
    }

    /**
     * 获取云套餐订单信息
     * @param did 设备id
     * @param callback 返回数据
     * @param mobileTag     请求
     */
    public void getOrderInfo(String did, IOrderInfoCallback callback, Object mobileTag) {
        RequestParams  mRequestParams = new RequestParams(5);
        mRequestParams.put("deviceID",did);
        PostRequest mPostRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/cloud/order/list")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/cloud/order/list"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);
        mPostRequest.execute(new StringCallback((resultStr, status) -> handleOrderInfo(callback, resultStr, status)));
    }

    /**
     * 设置单个设备多个配置
     * @param cameraIots iot数据
     * @param mobileTag 请求
     * @param callback 返回数据
     */
    public void setCamerasIots(List<CameraIotsInfo> cameraIots, Object mobileTag, IStringResultCallback callback) {
        List<CameraIotsInfo> awsCameraIots = new ArrayList<>();
        List<CameraIotsInfo> aliCameraIots = new ArrayList<>();
        List<CameraIotsInfo> fenrofenCameraIots = new ArrayList<>();
        // Each entry goes to exactly one group: type 3 to Fenrofen, type 2 to AWS, and every other
        // value, including unknown ones, to the Ali path. A null list throws here before any
        // request is made.
        for (CameraIotsInfo cameraIotsInfo : cameraIots) {
            if (cameraIotsInfo.getIotType() == 3) {
                fenrofenCameraIots.add(cameraIotsInfo);
            } else if  (cameraIotsInfo.getIotType() == 2) {
                awsCameraIots.add(cameraIotsInfo);
            } else {
                aliCameraIots.add(cameraIotsInfo);
            }
        }
        if (setCamerasDisposable != null && !setCamerasDisposable.isDisposed()) {
            setCamerasDisposable.dispose();
        }
        // Any earlier batch that is still running is disposed first, so only the latest call's
        // callback fires; the previous caller never hears back.
        setCamerasDisposable = Observable.zip(setAWSIotCameraObservable(awsCameraIots),
                setAliIotCameraObservable(aliCameraIots, mobileTag),
                setFenrofenIotCameraObservable(fenrofenCameraIots),
                (o, o2, o3) -> combineCameraIots(o, o2, o3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> handleCamerasIotsResult(callback, o));
    }

    /**
     * 获取摄像机所有配置值
     * @param deviceType  iot类型，2-AWS，3-Fenrofen，其他-云端接口
     * @param sn iot sn
     * @param model iot 模型
     * @param mobileTag 请求
     * @param callback 返回数据
     */
    public void getIotProperty(int deviceType, String model, String sn, Object mobileTag, IGetDeviceParamsCallback callback) {
        // Type 2 reads the AWS shadow, type 3 goes to FenrofenIotManager, and any other value uses
        // the cloud model endpoint with iotType fixed to "4".
        if (deviceType == 2) {
            new GetShadowTask(model, null, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String aWSMessage) {
                    try {
                        // Only the "state" then "reported" branch of the shadow document is mapped
                        // into the parameters. A body that is not JSON is reported as onFailed
                        // with code -1.
                        BaseJSONObject reported = new BaseJSONObject(aWSMessage)
                                .optBaseJSONObject("state")
                                .optBaseJSONObject("reported");
                        callback.onSuccess(JsonUtil.getDeviceParamsIot(reported));
                    } catch (JSONException e) {
                        callback.onFailed(-1, e.getMessage());
                    }

                }

                @Override
                public void onError(String s) {
                    callback.onFailed(-1, s);
                }
            }).execute();
        }  else if (deviceType == 3) {
            // The device used here is the user's current camera, not one picked by sn, so sn and
            // the current camera must refer to the same device.
            CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
            if (FenrofenDeviceUtil.isNvrOrBase(cameraInfo)) {
                // A positive NVR channel id makes the config read target that channel. Zero or a
                // negative value reads the NVR or base device itself with the flag false.
                if (cameraInfo.getNvrChannelId() > 0) {
                    FenrofenIotManager.getInstance().getDeviceAllConfig(sn,false, cameraInfo.getNvrChannelId(),callback);
                } else {
                    FenrofenIotManager.getInstance().getDeviceAllConfig(sn,false,callback);
                }
            } else {
                // Devices that are neither NVR nor base read their config with the flag set to
                // true.
                FenrofenIotManager.getInstance().getDeviceAllConfig(sn,true, callback);
            }
        } else {
            RequestParams mRequestParams = new RequestParams(2);
            mRequestParams.put("sn", sn);
            // The country code and user token are read when the request is built, so before login
            // they come from an empty UserInfo.
            GetRequest mGetRequest = (GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/get?iotType=%s&countryCode=%s","4",getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                    .params(mRequestParams.getParams())
                    .tag(mobileTag);
            mGetRequest.execute(new StringCallback((resultStr, status) -> handleIotProperty(callback, resultStr, status)));
        }
    }

    /**
     * 设置移动侦测灵敏度
     * @param deviceType  iot类型，2-AWS，3-Fenrofen，其他-云端接口
     * @param model iot 模型
     * @param sn iot sn
     * @param value 参数值
     * @param mobileTag 请求
     * @param callback 返回数据
     */
    public void setMotionDetSensitivity(int deviceType, String model, String sn, int value, Object mobileTag, IStringResultCallback callback) {
        if (deviceType == 2) {
            // The AWS update body nests as {"state":{"desired":{"107":value}}}, so it writes the
            // desired state rather than the reported one.
            BaseJSONObject reported = new BaseJSONObject();
            reported.put("107", value);
            BaseJSONObject desired = new BaseJSONObject();
            desired.put("desired", reported);
            BaseJSONObject awsProperty = new BaseJSONObject();
            awsProperty.put("state", desired);
            new UpdateShadowTask(model, awsProperty, new ShadowTaskResultCallback() {
                @Override
                public void onSuccess(String aWSMessage) {
                    callback.onSuccess(aWSMessage);
                }

                @Override
                public void onError(String s) {
                    // Shadow failures always reach the caller with code -1, with the shadow task's
                    // message as the text.
                    callback.onError(-1, s);
                }
            }).execute();
        } else if (deviceType == 3) {
            BaseJSONObject requestConfig = new BaseJSONObject();
            requestConfig.put("107", value);
            FenrofenIotManager.getInstance().setDeviceConfig(sn, requestConfig,callback);
        } else {
            RequestParams mRequestParams = new RequestParams(2);
            BaseJSONObject requestConfig = new BaseJSONObject();
            requestConfig.put("107", value);
            // The JSON config is put under an empty parameter name, while sn, iotType and
            // countryCode go in the query string.
            mRequestParams.put("", requestConfig.toString());
            PostRequest mPostRequest = OkGo.post(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%1$s&iotType=%2$s&countryCode=%3$s",sn,"4",getUserInfo().getCountryCode()))
                    .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                    .params(mRequestParams.getParams())
                    .tag(mobileTag);
            mPostRequest.execute(new StringCallback((resultStr, status) -> handleMotionDetSensitivity(callback, resultStr, status)));
        }
    }

    /**
     * 其他问题反馈
     * @param topic     topic ID
     * @param text     反馈文字描述
     * @param fileStr   云端图片的存放
     * @param contactDetails 联系方式
     * @param mobileTag     请求
     * @param mStringResultCallback 框架回调
     */
    public void uploadOtherProblemFeedback(String topic, String text, String fileStr, String contactDetails,
                                           Object mobileTag, IStringResultCallback mStringResultCallback) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("userID",String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        mRequestParams.put("topic",topic);
        mRequestParams.put("files",fileStr);
        if (!TextUtils.isEmpty(contactDetails)) {
            mRequestParams.put("contactDetails", contactDetails);
        }
        mRequestParams.put("text",text);
        PostRequest mPostRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/topic-send")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/topic-send"))
                .params(mRequestParams.getParams())
                .tag(mobileTag);
        mPostRequest.execute(new StringCallback((resultStr, status) -> handleOtherProblemFeedback(mStringResultCallback, resultStr, status)));
    }

    /**
     * 绑定地理围栏WiFi
     * @param deviceID     设备ID
     * @param wifiSSID     设备wifi名称
     * @param mCallback   框架回调
     * @param mobileTag 请求
     */
    public void bindGeofenceWifi(String deviceID, String wifiSSID, Object mobileTag, IStringResultCallback mCallback) {
        BaseJSONObject mJsonObject = new BaseJSONObject();
        mJsonObject.put("ssid",wifiSSID);
        mJsonObject.put("bssid",wifiSSID);
        // ssid and bssid both carry the SSID. The JSON text is encoded with BaseUtils before it is
        // sent as wifidesc.
        String wifidesc = BaseUtils.encode(mJsonObject.toString().getBytes());

        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("deviceID",deviceID);
        mRequestParams.put("wifidesc",wifidesc);
        Logger.i(TAG,"--->bindGeofenceWifi: " + mRequestParams.getParams().toString());
        PostRequest mPostRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/wifi/info")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/wifi/info"))
                .params(mRequestParams.getParams())
                .id(0)
                .tag(this);
        mPostRequest.execute(new StringCallback((resultStr, status) -> handleBindGeofenceWifi(mCallback, resultStr, status)));
    }

    /**
     * 获取分类后问题列表
     * @param status     问题状态
     * @param pageIndex     页码
     * @param mobileTag     请求
     * @param mCallback 框架回调
     */
    public void getTopicMsgList(Object mobileTag, String status, String pageIndex,
                                        IBaseModelCallback<List<TopicMsgListBean>> mCallback) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("userID",String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()));
        mRequestParams.put("status",status);
        mRequestParams.put("currentPage",pageIndex);
        // Pages are fixed at 20 entries; pageIndex only picks which page is returned.
        mRequestParams.put("pageSize","20");
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/work-topic-list")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/work-topic-list"))
                .params(mRequestParams.getParams())
                .tag(mobileTag);
        mGetRequest.execute(new StringCallback((resultStr, status1) -> handleTopicMsgList(mCallback, resultStr, status1)));
    }

    /**
     * 获取反馈问题列表
     * @param topic     topic ID
     * @param pageIndex     页码
     * @param mobileTag     请求
     * @param mCallback 框架回调
     */
    public void getTopicDetailMsgList(Object mobileTag, String topic, String pageIndex,
                                              IBaseModelCallback<TopicDetailBean> mCallback) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("topic",topic);
        mRequestParams.put("currentPage",pageIndex);
        mRequestParams.put("pageSize","20");
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/fenrofen/app/customer/leave/detail-topic-list")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/customer/leave/detail-topic-list"))
                .params(mRequestParams.getParams())
                .tag(mobileTag);
        mGetRequest.execute(new StringCallback((resultStr, status1) -> handleTopicDetailMsgList(mCallback, resultStr, status1)));
    }


    /**
     * 下载文件
     * @param fileUrl 网络文件路径
     * @param saveFolderStr 保存文件路径
     * @param fileName 保存文件名称
     * @param downloadFileCallback 下载回调
     * @param mobileTag     请求
     */
    public void downloadFile(String fileUrl, String saveFolderStr, String fileName,
                             IDownloadFileCallback downloadFileCallback, Object mobileTag) {
        RequestParams  mRequestParams = new RequestParams(5);
        GetRequest  mGetRequest = OkGo.get(fileUrl)
                .tag(mobileTag)
                .params(mRequestParams.getSignatureParams());
        mGetRequest.execute(new FileCallback(saveFolderStr,fileName) {
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                downloadFileCallback.downloadProgress(currentSize,totalSize,progress,networkSpeed);
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                super.onError(call, response, e, id);
                // With no HTTP response, for example a network failure, the error is reported as
                // code 0 with an empty message. Otherwise the HTTP status code and message are
                // passed on.
                if (response == null) {
                    downloadFileCallback.onError(0, "");
                } else {
                    downloadFileCallback.onError(response.code(), response.message());
                }

            }

            @Override
            public void onSuccess(File file, Call call, Response response, int id) {
                downloadFileCallback.onSuccess(file);
            }
        });
    }

    /**
     * 更改语言
     * @param mobileTag 请求
     * @param lngType 语言类型码
     * @param callback 返回数据
     */
    public void setChangeLanguage(Object mobileTag, String lngType, IStringResultCallback callback) {
        RequestParams mRequestParams = new RequestParams(5);
        mRequestParams.put("lngType",lngType);
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/user/language/update")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/user/language/update"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);
        mGetRequest.execute(new StringCallback((resultStr, status) -> handleChangeLanguage(callback, resultStr, status)));
    }

    /**
     * 查询设备在线状态
     * @param mobileTag 请求
     * @param deviceId 设备sn
     * @param callback 返回数据
     */
    public void getChimeStatus(Object mobileTag, String deviceId, IStringResultCallback callback) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("sn",deviceId);
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/device/online")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/iot/device/online"))
                .params(mRequestParams.getParams())
                .tag(mobileTag);
        mGetRequest.execute(new StringCallback((resultStr, status) -> handleChimeStatus(mobileTag, callback, resultStr, status)));
    }

    /**
     * 设备转移校验
     *
     * @param deviceID 设备ID
     * @param callback 回调函数
     * @param mobileTag 类标识
     */
    public void getTransferCheck(String deviceID, Object mobileTag, IStringResultCallback callback) {
        RequestParams  mRequestParams = new RequestParams(5);
        mRequestParams.put("deviceID",deviceID);
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/device/transfer/check")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/transfer/check"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);
        mGetRequest.execute(new StringCallback((resultStr, status) -> handleTransferCheck(callback, resultStr, status)));
    }

    /**
     * 转移验证码请求
     *
     * @param receiveEmail 接收邮箱
     * @param callback 回调函数
     * @param mobileTag 类标识
     */
    public void getValidateCodeTransfer(String receiveEmail, IValidateCallback callback, Object mobileTag) {
        RequestParams  mRequestParams = new RequestParams(5);
        mRequestParams.put("receiveEmail",receiveEmail);
        GetRequest mGetRequest = OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/device/transfer/email/verification/get")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/device/transfer/email/verification/get"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);

        mGetRequest.execute(new StringCallback((resultStr, status) -> handleValidateCodeTransfer(callback, resultStr, status)));
    }

    /**
     * 远程唤醒门铃
     * <p>
     * 请求方式: POST
     *
     * @param deviceId 门铃设备ID
     * @param result 结果回调
     * @param mobileTag 标示
     */
    public void remoteWakeUp(String deviceId, IResultCallback result, Object mobileTag) {
        RequestParams  mRequestParams = new RequestParams(5);
        mRequestParams.put("deviceID", String.valueOf(deviceId));
        Logger.i(TAG,"--->remoteWakeUp--deviceId: "+ deviceId+"--"+FenrofenSmartSdk.apiServer+"/v1/app/bell/remote/wake");
        PostRequest mPostRequest = OkGo.post(FenrofenSmartSdk.apiServer + "/v1/app/bell/remote/wake")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/bell/remote/wake"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);
        mPostRequest.execute(new StringCallback(new HttpRequestCallback() {
            @Override
            public void callback(ResponseData responseData, int tag) {
                // Only result code 1001 counts as success; every other code, with its message,
                // goes to onError.
                if (responseData.getResultCode() == 1001) {
                    result.onSuccess();
                } else {
                    result.onError(responseData.getResultCode(), responseData.getErrorMessage());
                }
            }
        }));
    }

    /**
     * 获取分享联系人
     * <p>
     * 请求方式: POST
     *
     * @param tag  标示
     * @param deviceId 设备ID
     * @param callback 分享联系人回调
     */
    public void getShareContactList(Object tag, String deviceId, IShareUserListCallback callback) {
        RequestParams mParams = new RequestParams();
        mParams.put("deviceID", deviceId);
        PostRequest request = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/contact/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/contact/list"))
                .params(mParams.getParams())
                .tag(tag);
        request.execute(new StringCallback((resultStr, status) -> handleShareContactList(tag, callback, resultStr, status)));
    }

    /**
     * 获取设备分享列表
     *
     * @param mobileTag             MobileTag
     * @param deviceID             deviceID
     * @param listCallback         listCallback
     */
    public void getShareList(Object mobileTag, String deviceID, IShareUserListCallback listCallback) {
        RequestParams  mRequestParams = new RequestParams();
        mRequestParams.put("deviceID",deviceID);
        PostRequest mRequestPost = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/list"))
                .params(mRequestParams.getParams())
                .tag(mobileTag);
        mRequestPost.execute(new StringCallback((resultStr, status) -> handleShareList(mobileTag, listCallback, resultStr, status)));
    }

    /**
     * 获取设备接收的分享消息
     *
     * @param mobileTag                 mobileTag
     * @param listCallback             listCallback
     */
    public void getShareAcceptList(Object mobileTag, IShareMessageCallback listCallback) {
        RequestParams  mRequestParams = new RequestParams();
        PostRequest mRequestPost = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/accept/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/accept/list"))
                .params(mRequestParams.getParams())
                .tag(mobileTag);
        mRequestPost.execute(new StringCallback((resultStr, status) -> handleShareAcceptList(mobileTag, listCallback, resultStr, status)));
    }

    /**
     * 获取接收分享的设备列表
     *
     * @param mobileTag             MobileTag
     * @param deviceListCb             deviceListCb
     */
    public void getShareDeviceList(Object mobileTag, IShareDeviceListCallback deviceListCb) {
        RequestParams  mRequestParams = new RequestParams();
        PostRequest mRequestPost = OkGo.post(FenrofenSmartSdk.apiServer + "/pps/share/device/user")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/device/user"))
                .params(mRequestParams.getParams())
                .tag(mobileTag);
        mRequestPost.execute(new StringCallback((resultStr, status) -> handleShareDeviceList(mobileTag, deviceListCb, resultStr, status)));
    }

    public void setDeviceIntConfig2(String deviceID, int value, IStringResultCallback mIMearyCallback) {
        BaseJSONObject mJsonObject = new BaseJSONObject();
        // The value is written under config key "241" through FenrofenIotManager, with deviceID used
        // as the target.
        mJsonObject.put("241", value);
        FenrofenIotManager.getInstance().setDeviceConfig(deviceID, mJsonObject, mIMearyCallback);
    }


    public void getNvrIotInfoBatch(List<String> deviceIds, List<String> deviceIdents, IBatchIotInfoCallback mIMearyCallback, Object mobileTag) {
        RequestParams  mRequestParams = new RequestParams(5);
        BaseJSONObject object = new BaseJSONObject();
        String modelIdent = "";
        // The idents are joined with commas and no trailing comma, for example ["a","b"] becomes
        // "a,b". A null or empty list leaves an empty string.
        if (deviceIdents != null && deviceIdents.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < deviceIdents.size(); i++) {
                if (i == deviceIdents.size() - 1) {
                    builder.append(deviceIdents.get(i));
                } else {
                    builder.append(deviceIdents.get(i));
                    builder.append(",");
                }
            }
            modelIdent = builder.toString();
        }
        if (deviceIds != null && deviceIds.size() > 0) {
            // Every sn gets the same joined ident string, giving {"sn1":"a,b","sn2":"a,b"}. A
            // repeated sn keeps only one key.
            for (String sn : deviceIds) {
                object.put(sn, modelIdent);
            }
        }
        mRequestParams.put("snIdentifier",object.toString());
        Logger.i("tag","--->getNvrIotInfoBatch--start:" + FenrofenSmartSdk.apiServer + "/v1/app/nvr/iot/model/get/batch"
                +"; snIdentifier-" + object.toString());
        GetRequest mRequestGet = (GetRequest) OkGo.get(FenrofenSmartSdk.apiServer + "/v1/app/nvr/iot/model/get/batch")
                .headers(SdkUtils.getOKHttpHeader("/v1/app/nvr/iot/model/get/batch"))
                .params(mRequestParams.getSignatureParams())
                .tag(mobileTag);
        mRequestGet.execute(new StringCallback((resultStr, status) -> handleNvrIotInfoBatch(mIMearyCallback, resultStr, status)));
    }

    /**
     * This is the callback for AWS shadow get and update tasks. Both methods carry a string: the
     * shadow message on success and the error text on failure.
     */
    public interface ShadowTaskResultCallback {
        void onSuccess(String aWSMessage);
        void onError(String aWSMessage);
    }

}

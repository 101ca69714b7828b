package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.AlexaInfo;
import com.fenrofen.sdk.bean.Announcement;
import com.fenrofen.sdk.bean.AppConfigInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.callback.IAdvertGet;
import com.fenrofen.sdk.callback.IAdvertMark;
import com.fenrofen.sdk.callback.IAllDeviceServiceCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.ICanBindDeviceCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudDeviceIdListCallback;
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudPackageCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.ICloudServicePackageCallback;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.ICouponCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IDeviceSavedWifiListCallback;
import com.fenrofen.sdk.callback.IDeviceScanWifiListCallback;
import com.fenrofen.sdk.callback.IEnjoyInfoCallback;
import com.fenrofen.sdk.callback.IFamilyMemberListCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetDeviceStatusCallback;
import com.fenrofen.sdk.callback.IGetFaceListCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareFamilyDeviceListCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ITraffic4gInfoCallback;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.List;

/**
 * 用户对象
 */

public class FenrofenUser {
    //当前设备信息
    private CameraInfo cameraInfo;

    //缓存的设备属性参数
    private DeviceParams mDeviceParams;

    //设备控制器
    private FenrofenDeviceController controller;

    //门铃控制器
    private FenrofenDeviceController bellController;

    /**
     * 格式化SD卡
     */
    public void formatSdcard(String params, Object tag, IStringResultCallback callback) {
        // Reads the IoT type and thing name from the current cameraInfo, so a current device must
        // be set first. With cameraInfo still null this throws before any request is made.
        UserRequestManager.getInstance().formatSdcard2(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                params, tag, callback);
    }

    /**
     * 免费试用云服务
     */
    public void freeTrialCloudService(String language, IResultCallback resultCallback) {
        UserRequestManager.getInstance().freeTrialCloudService(language, resultCallback, this);
    }

    /**
     * 获取4G设备绑定信息
     */
    public void get4GDeviceBindMsg(String imei, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceBindMsg4G(imei, callback, this);
    }

    /**
     * 获取4G设备优惠流量（V3）
     */
    public void get4GDeviceDisCountFlowV3(String imei, String productId, String cycle, IStringResultCallback callback) {
        UserRequestManager.getInstance().get4GDeviceDisCountFlowV3(imei, productId, cycle, callback, this);
    }

    /**
     * 获取4G设备流量
     */
    public void get4GDeviceFlow(String imei, String language, IStringResultCallback resultCallback) {
        UserRequestManager.getInstance().get4GDeviceFlow(imei, language, resultCallback, this);
    }

    /**
     * 获取4G设备流量（v2）
     */
    public void get4GDeviceFlowV2(String imei, String productId, String cycle, IStringResultCallback callback) {
        UserRequestManager.getInstance().get4GDeviceFlowV2(imei, productId, cycle, callback, this);
    }

    /**
     * 获取4G设备流量（v3）
     */
    public void get4GDeviceFlowV3(String imei, String productId, String cycle, IStringResultCallback callback) {
        UserRequestManager.getInstance().get4GDeviceFlowV3(imei, productId, cycle, callback, this);
    }

    /**
     * 获取4G状态
     */
    public void get4GStatus(List<String> idList, IStringResultCallback callback) {
        // The id list is passed on as given, and this user goes in before the callback, an
        // argument order that differs from most methods here.
        UserRequestManager.getInstance().get4GStatus(idList, this, callback);
    }

    /**
     * 获取4G流量信息
     */
    public void get4gTrafficInfo(String imei, String language, ITraffic4gInfoCallback callback) {
        UserRequestManager.getInstance().get4gTrafficInfo(imei, language, callback, this);
    }

    /**
     * 查询账户迁移状态
     */
    public void getAccountMoveStatus(IStringResultCallback callback) {
        UserRequestManager.getInstance().getAccountMoveStatus(this, callback);
    }

    /**
     * 获取设备添加引导视频地址
     */
    public void getAddDeviceVideoUrl(IStringResultCallback callback) {
        UserRequestManager.getInstance().getAddDeviceVideoUrl(this, callback);
    }

    /**
     * 获取广告内容
     */
    public void getAdvertGet(IAdvertGet advertGetCallback) {
        UserRequestManager.getInstance().getAdvert(advertGetCallback, this);
    }

    /**
     * 标记广告
     */
    public void getAdvertMark(String advertId, String status, IAdvertMark advertMarkCallback) {
        UserRequestManager.getInstance().markAdvert(advertId, status, advertMarkCallback, this);
    }

    /**
     * 获取AI信息
     */
    public void getAiInfo(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getAiInfo(deviceId, this, callback);
    }

    /**
     * 获取AI订单信息
     */
    public void getAiOrderInfo(String language, IOrderInfoCallback orderInfoCallback) {
        UserRequestManager.getInstance().getAiOrderInfo(language, orderInfoCallback, this);
    }

    /**
     * 获取AI项目
     */
    public void getAiProjects(String cameraId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getAiProjects(cameraId, this, callback);
    }

    /**
     * 获取ai试用
     */
    public void getAiTrial(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getAiTrial(deviceId, this, callback);
    }

    /**
     * 获取设备告警消息列表
     */
    public void getAlarmMessagesForDev(long deviceId, IDeviceAlarmMessagesCallback callback) {
        UserRequestManager.getInstance().getAlarmMessagesForDevice(deviceId, callback, this);
    }

    /**
     * 获取设备告警语音列表
     */
    public void getAlarmVoiceList(String language, Object tag, IStringResultCallback callback) {
        // No tag from this object is added here; the caller's tag is passed on as given, so
        // request tracking follows whatever the caller supplied.
        UserRequestManager.getInstance().getAlarmVoiceList(language, tag, callback);
    }

    /**
     * 获取消息列表红点
     */
    public void getAlertListRed(String deviceId, String params, IBaseModelCallback callback) {
        UserRequestManager.getInstance().getAlertListRed(deviceId, params, callback, this);
    }

    /**
     * 按事件时间获取告警消息
     */
    public void getAlertMsgByEventTime(String deviceId, String eventTime, IDeviceAlarmMessagesCallback callback) {
        UserRequestManager.getInstance().getAlertMsgByEventTime(this, deviceId, eventTime, callback);
    }

    /**
     * 获取设备消息列表的最新消息
     */
    public void getAlertMsgNew(final IBaseModelCallback<List<DevicesWithNewestMsg>> devicesWithNewestMsgs) {
        UserRequestManager.getInstance().getNewestDeviceMessages(devicesWithNewestMsgs, this);
    }

    /**
     * 获取带视频的告警消息
     */
    public void getAlertMsgWithVideo(long devId, final String startTime, String endTime, int pageNum, int pageSize, int[] eventTypes, IDeviceAlarmMessagesCallback deviceAlarmMessagesCallback) {
        // The paging values and event-type array are passed through without checks, so their
        // ranges are whatever the request layer accepts.
        UserRequestManager.getInstance().getAlertMsgWithVideo(devId, startTime, endTime, pageNum, pageSize, eventTypes, deviceAlarmMessagesCallback, this);
    }

    /**
     * 获取消息红点
     */
    public void getAlertRed(final IStringResultCallback iPushCenterAlertMessageCallback) {
        UserRequestManager.getInstance().getAlertRed(iPushCenterAlertMessageCallback, this);
    }

    /**
     * 获取Alexa信息
     */
    public void getAlexaInfo(IBaseModelCallback<AlexaInfo> alexaBeanIBaseModelCallback) {
        UserRequestManager.getInstance().getAlexaInfo(this, alexaBeanIBaseModelCallback);
    }

    /**
     * 支付宝下单
     */
    public void getAlipaySign(String productId, String orderDesc, String description, String totalFee, String expireTimeInSeconds, String orderType, IPayCallback payCallback) {
        // The Alipay order is sent through the generic postPayOrder with the fixed values "1" and
        // "" for the last two order arguments. Other payment channels that reuse postPayOrder
        // would pass their own values there.
        UserRequestManager.getInstance().postPayOrder(productId, orderDesc, description, totalFee, expireTimeInSeconds, orderType, "1", "", payCallback, this);
    }

    /**
     * 获取全部所有设备的Ai信息
     */
    public void getAllDeviceAiInfo(IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceAiInfo(callback, this);
    }

    /**
     * 获取全部所有设备的Ai信息（新）
     */
    public void getAllDeviceAiInfoNew(String language, IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceAiInfoNew(language, callback, this);
    }

    /**
     * 获取设备列表携带最新消息
     */
    public void getAllDeviceAlarmListWithNewestMsg(IBaseModelCallback<List<DevicesWithNewestMsg>> iBaseModelCallback) {
        UserRequestManager.getInstance().getAllDeviceAlarmListWithNewestMsg(this, iBaseModelCallback);
    }

    /**
     * 获取设备列表携带最新消息（新）
     */
    public void getAllDeviceAlarmListWithNewestMsgNew(IBaseModelCallback<List<DevicesWithNewestMsg>> iBaseModelCallback) {
        UserRequestManager.getInstance().getAllDeviceAlarmListWithNewestMsgNew(this, iBaseModelCallback);
    }

    /**
     * 获取全部所有设备的云存储服务信息
     */
    public void getAllDeviceCloudStorageInfo(IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceCloudStorageInfo(callback, this);
    }

    /**
     * 获取全部所有设备的云存储服务信息（新）
     */
    public void getAllDeviceCloudStorageInfoNew(String language, IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceCloudStorageInfoNew(language, callback, this);
    }

    /**
     * 获取全部所有设备的云服务信息
     */
    public void getAllDeviceServiceInfo(IAllDeviceServiceCallback callback) {
        UserRequestManager.getInstance().getAllDeviceServiceInfo(callback, this);
    }

    /**
     * 获取已分享的设备列表
     */
    public void getAllDeviceShare(IShareDeviceListCallback callback) {
        UserRequestManager.getInstance().getShareDeviceList(this, callback);
    }

    /**
     * 获取APN信息
     */
    public void getApnInfo(String imei, String productId, IStringResultCallback callback) {
        // No owner is passed with the APN request, only the IMEI, the product id and the callback.
        UserRequestManager.getInstance().getApnInfo(imei, productId, callback);
    }

    /**
     * 获取应用配置信息
     */
    public void getAppConfig(Object tag, int type, IBaseModelCallback<AppConfigInfo> callback) {
        // The tag comes from the caller, not from this user, unlike most requests in this class.
        UserRequestManager.getInstance().getAppConfig(tag, type, callback);
    }

    /**
     * 获取应用商店渠道名
     */
    public String getAppStoreChannel() {
        // Reads from the SDK's global context, so FenrofenSdk must be initialised before this is
        // called.
        return SdkUtils.getAppStoreChannel(FenrofenSdk.getInstance().getContext());
    }

    /**
     * 获取版本号
     */
    public String getAppVersionCode() {
        // Depends on the SDK context being initialised, like getAppStoreChannel.
        return SdkUtils.getAppVersionCode(FenrofenSdk.getInstance().getContext());
    }

    /**
     * 获取版本名字
     */
    public String getAppVersionName() {
        // Depends on the SDK context being initialised, like getAppStoreChannel.
        return SdkUtils.getAppVersionName(FenrofenSdk.getInstance().getContext());
    }

    /**
     * 获取自动配置信息
     */
    public void getAutoConfig(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getAutoConfig(deviceId, this, callback);
    }

    /**
     * 获取头像OSS上传的oss token
     */
    public void getAvatarOssImageToken(final IStringResultCallback updateUserProfileOssCallback) {
        UserRequestManager.getInstance().getAvatarOssImageToken(updateUserProfileOssCallback, this);
    }

    /**
     * 获取门铃电量和信号
     */
    public void getBatteryWifi(String deviceId, String startTime, String endTime, IBaseModelCallback<TopicCanBean> callback) {
        UserRequestManager.getInstance().getBatteryWifi(this, deviceId, startTime, endTime, callback);
    }

    /**
     * 获取门铃控制器
     */
    public FenrofenDeviceController getBellController() {
        // Can be null until a bell controller has been assigned. Nothing in this class sets it.
        return bellController;
    }

    /**
     * 获取绑定的设备列表
     */
    public void getBindDeviceList(String language, IGetBindDeviceList bindDeviceListCallback) {
        UserRequestManager.getInstance().getBindDeviceList(language, bindDeviceListCallback, this);
    }

    /**
     * 获取当前缓存的设备属性数据
     */
    public DeviceParams getCachedDeviceParams() {
        // Returns the cached field as it is, which is null until params have been stored.
        return mDeviceParams;
    }

    /**
     * 获取当前设备信息
     */
    public CameraInfo getCameraInfo() {
        // Returns the current device, which is null until one is set. Several request methods here
        // read this field directly.
        return cameraInfo;
    }

    /**
     * 获取设备IoT信息
     */
    public void getCamerasIots(Object tag, List<CameraIotsInfo> iotsInfoList, IStringResultCallback callback) {
        // The caller's tag is used and this user is not passed along, so the request is tracked
        // only by that tag.
        UserRequestManager.getInstance().getCameraIots(iotsInfoList, tag, callback);
    }

    /**
     * 查询可绑定设备
     */
    public void getCanBindDevice(ICanBindDeviceCallback callback) {
        UserRequestManager.getInstance().getCanBindDevice(callback, this);
    }

    /**
     * 获取可绑定的订单
     */
    public void getCanBindOrder(String orderNum, int type, ICloudDeviceIdListCallback cloudDeviceIdListCallback) {
        UserRequestManager.getInstance().getCanBindOrder(orderNum, type, cloudDeviceIdListCallback, this);
    }

    /**
     * 获取已添加的门铃音箱列表
     */
    public void getChimeAddedSubDevices(String chargerId, IBaseModelCallback<List<CameraInfo>> fenrofenResultCallback) {
        UserRequestManager.getInstance().getChimeAddedSubDevices(this, chargerId, fenrofenResultCallback);
    }

    /**
     * 获取可添加的门铃音箱列表
     */
    public void getChimeAdditableSubDevices(IStringResultCallback callback) {
        UserRequestManager.getInstance().getChimeAdditableSubDevices(this, callback);
    }

    /**
     * 获取音箱铃声
     */
    public void getChimeRings(String chargerId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getChimeRings(this, chargerId, callback);
    }

    /**
     * 获取门铃音箱在线状态
     */
    public void getChimeStatus(String chargerId, IStringResultCallback iStringResultCallback) {
        UserRequestManager.getInstance().getChimeStatus(this, chargerId, iStringResultCallback);
    }

    /**
     * 获取云套餐信息
     */
    public void getCloud1PackageInfo(int packageId, final String deviceIds, final ICloudPackageCallback cloudPackageCallback) {
        UserRequestManager.getInstance().getCloud1PackageInfo(packageId, deviceIds, cloudPackageCallback, this);
    }

    /**
     * 获取设备某日期的云端告警消息时间
     */
    public void getCloudAlarmMessageTimeForDate(String devId, String language, String startTime, ICloudAlarmMessageTimeCallback cloudAlarmMessageTimeCallback) {
        UserRequestManager.getInstance().getCloudAlarmMessageTimeForDate(devId, language, startTime, cloudAlarmMessageTimeCallback, this);
    }

    /**
     * 获取云存储优惠券信息
     */
    public void getCloudCouponInfo(int type, String language, ICouponCallback couponCallback) {
        UserRequestManager.getInstance().getCloudCouponInfo(type, language, couponCallback, this);
    }

    /**
     * 获取设备的月度Days数
     */
    public void getCloudHaveShortVideoDaysInMonth(String language, int eventType, int spaceDay, ICloudHaveVideoDaysCallback iCloudHaveVideoDaysCallback) {
        // Unlike getCloudHaveVideoDaysInMonth, this takes neither a device id nor the cloud-compat
        // flag.
        UserRequestManager.getInstance().getCloudHaveShortVideoDaysInMonth(language, eventType, spaceDay, this, iCloudHaveVideoDaysCallback);
    }

    /**
     * 获取设备的月度Days数
     */
    public void getCloudHaveVideoDaysInMonth(String language, int eventType, int spaceDay, String deviceId, ICloudHaveVideoDaysCallback iCloudHaveVideoDaysCallback) {
        // The cloud-compat flag comes from the current cameraInfo, while the device id comes from
        // the argument. The two should refer to the same device, and cameraInfo must not be null.
        UserRequestManager.getInstance().getCloudHaveVideoDays(cameraInfo.getAwsCloudCompat(), language, eventType, spaceDay, deviceId, this, iCloudHaveVideoDaysCallback);
    }

    /**
     * 获取云oss token
     */
    public void getCloudResourceOssToken(IStringResultCallback iStringResultCallback) {
        UserRequestManager.getInstance().getCloudSourceOssToken(this, iStringResultCallback);
    }

    /**
     * 获取云服务套餐列表
     */
    public void getCloudServerPackageList(final ICloudServicePackageCallback iCloudGetServerPackageListCallback) {
        UserRequestManager.getInstance().getCloudServerPackageList(iCloudGetServerPackageListCallback, this);
    }

    /**
     * 获取云服务信息
     */
    public void getCloudServiceInfo(String deviceId, ICloudServiceCallback cloudDeviceInfoCallback) {
        UserRequestManager.getInstance().getCloudServiceInfo(deviceId, cloudDeviceInfoCallback, this);
    }

    /**
     * 获取设备的短视频
     */
    public void getCloudShortVideo(String language, int eventType, int Type, int shortTime, int spaceDay, ICloudGetShortVideoCallback iCloudGetShortVideoCallback) {
        // The short-video request does not read cameraInfo, so it works without a current device.
        UserRequestManager.getInstance().getCloudShortVideo(language, eventType, Type, shortTime, spaceDay, this, iCloudGetShortVideoCallback);
    }

    /**
     * 获取设备某天的视频分段信息
     */
    public void getCloudShortVideoTimeRecordInDay(String language, int eventType, int Type, int shortTime, ICloudShortVideoTimeRecordCallback iCloudShortVideoTimeRecordCallback) {
        // The short-video variant needs no cameraInfo; the request goes out without a compat flag.
        UserRequestManager.getInstance().getCloudShortVideoTimeRecordInDay(language, eventType, Type, shortTime, this, iCloudShortVideoTimeRecordCallback);
    }

    /**
     * 获取云存储套餐
     */
    public void getCloudStoragePackageInfo(IServicePackageCallback callback) {
        // An empty string is passed as the package-type argument. The Google variant below uses
        // the same request with "3".
        UserRequestManager.getInstance().getCloudStoragePackageInfo("", callback, this);
    }

    /**
     * 获取设备的云视频
     */
    public void getCloudVideo(String language, int eventType, int Type, int shortTime, int spaceDay, String deviceId, ICloudGetVideoCallback iCloudGetVideoCallback) {
        // The compat flag is taken from the current cameraInfo, not from deviceId. If the caller
        // passes another device's id, the two can disagree. This also needs cameraInfo to be set.
        UserRequestManager.getInstance().getCloudVideo(cameraInfo.getAwsCloudCompat(), language, eventType, Type, shortTime, spaceDay, deviceId, this, iCloudGetVideoCallback);
    }

    /**
     * 获取设备某天的视频分段信息
     */
    public void getCloudVideoTimeRecordInDay(String language, int eventType, int Type, int shortTime, String deviceId, ICloudVideoTimeRecordCallback iCloudVideoTimeRecordCallback) {
        // Same pairing as getCloudVideo: the compat flag comes from cameraInfo and the id from the
        // argument, and cameraInfo must be non-null.
        UserRequestManager.getInstance().getCloudVideoTimeRecordInDay(cameraInfo.getAwsCloudCompat(), language, eventType, Type, shortTime, deviceId, this, iCloudVideoTimeRecordCallback);
    }

    /**
     * 获取dp值
     */
    public void getCommonDpValue(String deviceId, String dp, boolean refresh, IStringResultCallback callback) {
        // Passes neither this user nor a caller tag. The refresh flag is handed through unchanged.
        UserRequestManager.getInstance().getCommonDpValue(deviceId, dp, refresh, callback);
    }

    /**
     * 获取系统配置
     */
    public void getConfigurations(int type, IStringResultCallback getConfigurationCallback) {
        UserRequestManager.getInstance().getConfigurations(type, getConfigurationCallback, this);
    }

    /**
     * 获取当前设备控制器
     */
    public FenrofenDeviceController getController() {
        // Can be null until a controller has been assigned. Nothing in this class sets it.
        return controller;
    }

    /**
     * 获取当前使用的公告
     */
    public void getCurrentAnnouncement(IBaseModelCallback<Announcement> callback) {
        UserRequestManager.getInstance().getCurrentAnnouncement(callback, this);
    }

    /**
     * 获取客服广告详情
     */
    public void getCustomerAdvert(String advertId, IStringResultCallback getCustomerContentCallback) {
        UserRequestManager.getInstance().getCustomerAdvert(advertId, this, getCustomerContentCallback);
    }

    /**
     * 获取客服广告对话详情
     */
    public void getCustomerAdvertChat(IStringResultCallback getCustomerContentCallback) {
        UserRequestManager.getInstance().getCustomerAdvertChat(this, getCustomerContentCallback);
    }

    /**
     * 标记客服广告为不感兴趣
     */
    public void getCustomerAdvertNoInterest(String advertId, String type, IStringResultCallback callback) {
        UserRequestManager.getInstance().getCustomerAdvertNoInterest(advertId, type, this, callback);
    }

    /**
     * 客服广告转接
     */
    public void getCustomerAdvertTransfer(String advertId, String type, IStringResultCallback getCustomerFlagCallback) {
        UserRequestManager.getInstance().getCustomerAdvertTransfer(advertId, type, this, getCustomerFlagCallback);
    }

    /**
     * 获取与客服互动的消息列表
     */
    public void getCustomerMsgList(IBaseModelCallback<List<CustomerMessage>> callback) {
        UserRequestManager.getInstance().getCustomerMsgList(this, callback);
    }

    /**
     * 获取客服信息
     */
    public void getCustomerServiceInfo2(String assetId, String cameraId, boolean isEn, IBaseModelCallback<CustomerInfo> serviceCallback) {
        UserRequestManager.getInstance().getCustomerServiceInfo2(this, assetId, cameraId, isEn, serviceCallback);
    }

    /**
     * 获取设备能力信息
     */
    public void getDeviceAbility(String deviceId, String language, IStringResultCallback getDeviceAbilityCallback) {
        UserRequestManager.getInstance().getDeviceAbility(deviceId, language, getDeviceAbilityCallback, this);
    }

    /**
     * 获取设备某天全部推送消息
     */
    public void getDeviceAllDayMsgList(String deviceId, String date, IBaseModelCallback<List<DeviceJingleMsg>> callback) {
        UserRequestManager.getInstance().getDeviceAllDayMsgList(this, deviceId, date, callback);
    }

    /**
     * 获取设备最新固件版本信息
     */
    public void getDeviceFirmwareVersion(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceFirmwareVersion(deviceId, callback, this);
    }

    /**
     * 获取用户设备列表
     */
    public void getDeviceList(final IDevListCallback deviceListCallback) {
        // Wraps the caller's callback so the fetched list also updates this user, the
        // subscriptions and the SDK-wide device cache. This happens only on success; on error none
        // of that state is touched.
        UserRequestManager.getInstance().getDeviceListWithNvr(this, new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice devListInfo) {
                // The list is stored on this user before the caller's onSuccess runs, so code in
                // the callback that reads device state from this object already sees the new list.
                // Subscription and the shared cache are updated only after the callback returns.
                FenrofenUser.setFenrofenDevice2(FenrofenUser.this, devListInfo);
                deviceListCallback.onSuccess(devListInfo);
                // Subscription runs after the caller's callback, so an exception thrown from
                // deviceListCallback.onSuccess skips both this step and the cache update below.
                FenrofenUser.subscribeDeviceOf(FenrofenUser.this, devListInfo);
                //缓存当前的设备列表
                SdkCacheUtil.getInstance().setMyDevices(FenrofenDeviceUtil.ParsingDevice(devListInfo));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors are passed straight through, and any previously cached device list stays
                // as it was.
                deviceListCallback.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * 获取设备告警消息阅读状态列表
     */
    public void getDeviceMessageStatusList(final IDeviceMessageStatusCallback iDeviceMessageStatusCallback) {
        UserRequestManager.getInstance().getAlarmMessageStatus(iDeviceMessageStatusCallback, this);
    }

    /**
     * 获取用户设备的最新消息
     */
    public void getDeviceNewestMsg(String deviceId, final IBaseModelCallback<DeviceJingleMsg> deviceMessageListCallback) {
        UserRequestManager.getInstance().getDeviceNewestMsg(this, deviceId, deviceMessageListCallback);
    }

    /**
     * 获取已保存的wifi信息列表
     */
    public void getDeviceSavedWifiList(IDeviceSavedWifiListCallback deviceSavedWifiListCallback) {
        // The serial number of the current cameraInfo picks the device, so the saved Wi-Fi list is
        // always for the current device and needs cameraInfo to be set.
        UserRequestManager.getInstance().getDeviceSavedWifiList(cameraInfo.getSnNum(), deviceSavedWifiListCallback);
    }

    /**
     * 获取扫描到的wifi信息列表
     */
    public void getDeviceScanWifiList(IDeviceScanWifiListCallback deviceScanWifiListCallback) {
        // Uses the current cameraInfo's serial number, like the saved list above. A null
        // cameraInfo throws here.
        UserRequestManager.getInstance().getDeviceScanWifiList(cameraInfo.getSnNum(), deviceScanWifiListCallback);
    }

    /**
     * 获取设备影子
     */
    public void getDeviceShadow(String deviceId, String thingName, IStringResultCallback iShadowJsonCallback) {
        UserRequestManager.getInstance().getDeviceShadow(deviceId, thingName, iShadowJsonCallback, this);
    }

    /**
     * 获取设备状态
     */
    public void getDeviceStatus(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceStatus(deviceId, callback, this);
    }

    /**
     * 获取设备状态
     */
    public void getDeviceStatusGet(String deviceId, IGetDeviceStatusCallback callback) {
        // This variant passes no owner object, unlike getDeviceStatus above, and returns through a
        // typed status callback.
        UserRequestManager.getInstance().getDeviceStatusGet(deviceId, callback);
    }

    /**
     * 设备转移
     */
    public void getDeviceTransfer(String deviceId, String target, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceTransfer(deviceId, target, this, callback);
    }

    /**
     * 获取优惠信息
     */
    public void getDiscountsInfo(IStringResultCallback callback) {
        // The callback is the only argument; no user or tag is attached to this request.
        UserRequestManager.getInstance().getDiscountsInfo(callback);
    }

    /**
     * 获取Enjoy订单信息
     */
    public void getEnjoyOrderInfo(IEnjoyInfoCallback iEnjoyInfoCallback) {
        UserRequestManager.getInstance().getEnjoyOrderInfo(iEnjoyInfoCallback, this);
    }

    /**
     * 获取人脸列表
     */
    public void getFaceList(IGetFaceListCallback iGetFaceCallback) {
        UserRequestManager.getInstance().getFaceList(this, iGetFaceCallback);
    }

    /**
     * 获取人脸oss token
     */
    public void getFaceOssToken(IStringResultCallback stringResultCallback) {
        UserRequestManager.getInstance().getFaceOssToken(this, stringResultCallback);
    }

    /**
     * 获取家庭成员列表
     */
    public void getFamilyMemberList(String homeId, IFamilyMemberListCallback iFamilyMemberListCallback) {
        UserRequestManager.getInstance().getFamilyMemberList(homeId, iFamilyMemberListCallback, this);
    }

    /**
     * 获取家庭设备分享的消息列表
     */
    public void getFamilyShareMessages(IBaseModelCallback<List<FamilyShareMsg>> iBaseModelCallback) {
        UserRequestManager.getInstance().getHomeShareMessages(this, iBaseModelCallback);
    }

    /**
     * 获取云端视频的文件名
     */
    public void getFileNameFromTp(String folderName, IStringResultCallback loadVideoCloudFIleSourceCallback) {
        UserRequestManager.getInstance().getFileNameFromTp(folderName, loadVideoCloudFIleSourceCallback, this);
    }

    /**
     * 获取好友列表
     */
    @Deprecated
    public void getFriendList(IGetFriendCallback friendCallback) {
        // Marked deprecated but still sends the request with this user as owner.
        UserRequestManager.getInstance().getFriendList(friendCallback, this);
    }

    /**
     * 请求谷歌套餐列表信息
     */
    public void getGoogleCloudStoragePackageInfo(IServicePackageCallback iServicePackageCallback) {
        // Same request as getCloudStoragePackageInfo, differing only in the fixed type "3".
        UserRequestManager.getInstance().getCloudStoragePackageInfo("3", iServicePackageCallback, this);
    }

    /**
     * 获取历史分享联系人列表
     */
    public void getHistoryShare(String deviceId, IShareUserListCallback iFamilySharedDeviceListCallback) {
        UserRequestManager.getInstance().getShareContactList(this, deviceId, iFamilySharedDeviceListCallback);
    }

    /**
     * 家庭成员邀请列表
     */
    public void getHomeInvitedContactList(String homeId, IShareUserListCallback getInvitedHomeUserListCallback) {
        UserRequestManager.getInstance().getHomeInvitedContactList(this, homeId, getInvitedHomeUserListCallback);
    }

    /**
     * 获取ICCID状态
     */
    public void getICCIDStatus(String iccid, String imei, IStringResultCallback checkIccidStatusCallback) {
        UserRequestManager.getInstance().getIccidStatus(iccid, imei, checkIccidStatusCallback, this);
    }

    /**
     * 获取对讲的oss token
     */
    public void getIntercomOssToken(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getIntercomOssToken(deviceId, callback, this);
    }

    /**
     * 获取IoT设备绑定信息
     */
    public void getIoTDeviceBindingInfo(String deviceId, IBaseModelCallback<IoTDeviceBindingInfo> subscribeCallback) {
        UserRequestManager.getInstance().getIoTDeviceBindingInfo(this, deviceId, subscribeCallback);
    }

    /**
     * 获取IoT设备列表
     */
    public void getIoTDeviceList(IBaseModelCallback<List<NewIoTDeviceInfo>> iBaseModelCallback) {
        UserRequestManager.getInstance().loadNewIoTDevices(this, iBaseModelCallback);
    }

    /**
     * 批量取Iot信息
     */
    public void getIotInfoBatch(List<String> deviceIds, List<String> thingNames, IBatchIotInfoCallback callback) {
        UserRequestManager.getInstance().getIotInfoBatch(deviceIds, thingNames, callback, this);
    }

    /**
     * 获取Iot信息
     */
    public void getIotInfoV2(IResultCallback callback, int intValue) {
        // The request tag is the fixed string "getIotInfoTag" rather than this user. Anything that
        // cancels or matches requests by tag has to use that string.
        UserRequestManager.getInstance().getIotInfoV2(callback, intValue, "getIotInfoTag");
    }

    /**
     * 获取iot属性
     */
    public void getIotProperty(String property, Object tag, IPropertyCallback iPropertyCallback) {
        // Like formatSdcard, this targets the current cameraInfo, not a device chosen by the
        // caller. It needs cameraInfo to be set.
        UserRequestManager.getInstance().getIotProperty(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), property, tag, iPropertyCallback);
    }

    /**
     * 获取IoT Token
     */
    public void getIotToken(IStringResultCallback callback) {
        UserRequestManager.getInstance().getIotToken(this, callback);
    }

    /**
     * 获取门铃的基础信息
     */
    public void getJingleInfo(String jingleAssetId, IStringResultCallback getJingleInfoCallback) {
        // The jingle asset id is used as the device-config key, and no owner is attached.
        UserRequestManager.getInstance().getDeviceConfigUnescapedSilent(jingleAssetId, getJingleInfoCallback);
    }

    /**
     * 获取门铃的录制计划
     */
    public void getJinglePlan(String deviceId, IStringResultCallback callback) {
        // Reads the record configuration for the given device id with no owner attached.
        UserRequestManager.getInstance().getDeviceRecordConfig(deviceId, callback);
    }

    /**
     * 获取加入家庭的设备列表
     */
    public void getJoinFamilyDeviceList(String language, IShareFamilyDeviceListCallback loadAddedHomeDeviceListCallback) {
        UserRequestManager.getInstance().getJoinFamilyDeviceList(language, this, loadAddedHomeDeviceListCallback);
    }

    /**
     * Returns a TopicCanBean for the given device and type, and passes this user as the owner like
     * most requests here.
     */
    public void getJudge(String deviceId, String type, IBaseModelCallback<TopicCanBean> callback) {
        UserRequestManager.getInstance().getJudge(this, deviceId, type, callback);
    }

}

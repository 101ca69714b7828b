package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IControlMusicCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IIntegerPropertyCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.INVRGetAddResultCallback;
import com.fenrofen.sdk.callback.INVRSearchCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IPtzPropertyCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRefreshWifiCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.DeviceUuidFactory;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * User管理类
 */
public class FenrofenUser {

    private FenrofenDeviceController controller;
    private CameraInfo cameraInfo;
    private final String TAG = this.getClass().getSimpleName();

    /**
     * 获取设备WIFI信号强度，通过回调获取wifi信号强度
     *
     * @param callback 回调
     */
    public void getWifiStrength(final IRefreshWifiCallback callback) {
        // Iothub devices are queried through the property refresh path. Other devices go through
        // the local controller, and each path reports the signal value differently.
        if (isIothub()) {
            // The callback is registered with the MQTT handler before the refresh starts, so a
            // pushed update can also reach it, not only the direct reply.
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshWifiCallback(callback);
            ArrayList<String> list = new ArrayList<>();
            // The same key is requested here and read back from the reply on success, so the two
            // strings must stay equal.
            list.add("1007");
            getInstance().refreshProperty(cameraInfo.getSnNum(), list, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String json) {
                    try {
                        BaseJSONObject baseJSONObject = new BaseJSONObject(json);
                        // If the reply lacks the requested key, neither onSuccess nor onFailed is
                        // called for this request.
                        if (baseJSONObject.has("1007")) {
                            callback.onSuccess(baseJSONObject.optInt("1007"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            // Without a controller the caller gets code 101 right away, and no request is sent.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getDeviceParams(new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    // A null DeviceParams is reported with the same code 101 as a missing
                    // controller, but with a parse message.
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        // The fresh params are stored first, so the signal value reported next and
                        // later readers of the stored params see the same data.
                        setDeviceParamsOf(FenrofenUser.this, deviceParams);
                        callback.onSuccess(getDeviceParamsOf(FenrofenUser.this).getWifiStrength());
                    }
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    public boolean isChinaAccount() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // The match is exact and case sensitive, so "cn" is false. A missing user also gives
            // false.
            return "CN".equals(userInfo.getCountryCode());
        }
        return false;
    }

    public boolean isLowPowerDevice(CameraInfo cameraInfo) {
        // The cameraInfo passed in is read, not the field, so this works for any device, but a
        // null argument throws here.
        int devTypeID = cameraInfo.getDevTypeID();
        // Version 6 and later decide low power from the pwm value or devTypeID 6; older versions
        // count only devTypeID 4 or 5. For example, ver 6 with pwm 0 and devTypeID 4 gives false,
        // and ver 5 with devTypeID 4 gives true.
        return cameraInfo.getVer() >= 6 ? cameraInfo.getPwm() > 0 || devTypeID == 6 : devTypeID == 4 || devTypeID == 5;
    }

    /**
     * 登录，根据支持多终端登录功能选择不同登录接口
     *
     * @param username 用户名
     * @param password 用户密码
     * @param country  国际化所选国家
     * @param code     国际化所选区号
     * @param isEmail  true为邮箱；false为手机
     * @param callback 登录回调
     */
    public void loginWithAccount(String username, String password, String country, String code, boolean isEmail, ILoginCallback callback) {
        // With multi-login on, a per-install device UUID goes with the request. Otherwise null is
        // passed instead.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin()) {
            // Only the country is lowercased before sending. A null country throws here before any
            // request is made.
            UserRequestManager.getInstance().login2(new DeviceUuidFactory(FenrofenSmartSdk.getContext()).getDeviceUuid().toString(),
                    username, password, country.toLowerCase(), code, isEmail, callback, FenrofenUser.this);
        } else {
            UserRequestManager.getInstance().login2(null, username, password, country.toLowerCase(),
                    code, isEmail, callback, FenrofenUser.this);
        }
    }

    /**
     * 第三方账号登录
     *
     * @param username     用户名
     * @param thirdAccount 第三方返回openId
     * @param token        token
     * @param country      国家
     * @param nickName     昵称
     * @param headPortrait 头像
     * @param fixType      终端类型
     * @param callback     登陆回调
     */
    public void loginWithThird(String username, String thirdAccount, String token,
                               String country, String nickName, String headPortrait, String fixType, ILoginCallback callback) {
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin()) {
            // Unlike loginWithAccount, the country is passed through as given, without
            // lowercasing.
            UserRequestManager.getInstance().loginWithThird(new DeviceUuidFactory(FenrofenSmartSdk.getContext()).getDeviceUuid().toString(),
                    username, thirdAccount, token, country, nickName, headPortrait, fixType, FenrofenUser.this, callback);
        } else {
            UserRequestManager.getInstance().loginWithThird(null, username, thirdAccount, token,
                    country, nickName, headPortrait, fixType, FenrofenUser.this, callback);
        }
    }

    /**
     * 登出
     *
     * @param logoutCallback 登出回调
     */
    public void logout(ILogoutCallback logoutCallback) {
        // A clientId is sent only when multi-login is on and a user is stored. Otherwise null is
        // passed.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && getUserInfo() != null) {
            logout(getUserInfo().getClientId(), logoutCallback);
        } else {
            logout(null, logoutCallback);
        }
    }

    /**
     * 获取NVR添加结果，使用默认超时时间5000
     *
     * @param callback 回调
     */
    public void nvrGetAddResult(final INVRGetAddResultCallback callback) {
        // The timeout defaults to 5000 and the same value is used by nvrGetSearchResult.
        nvrGetAddResult(5000, callback);
    }

    /**
     * 获取NVR搜索结果，使用默认超时时间5000
     *
     * @param callback 回调
     */
    public void nvrGetSearchResult(INVRSearchCallback callback) {
        nvrGetSearchResult(5000, callback);
    }

    /**
     * 暂停播放音乐，同步播放状态
     *
     * @param songId   音乐ID
     * @param callback 回调
     */
    public void pauseMusic(final String songId, final IControlMusicCallback callback) {
        // The iothub path reports success with the caller's songId, whatever the reply holds. The
        // controller path lets the controller decide what the callback gets.
        if (isIothub()) {
            UserRequestManager.getInstance().
                    playMusicControl(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), songId, "pause",
                            this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess(songId);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // In this path songId is not passed to the controller.
            controller.pauseMusic(callback);
        }
    }

    /**
     * 播放音乐，同步播放状态
     *
     * @param songId   音乐ID
     * @param callback 回调
     */
    public void playMusic(final String songId, final IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().
                    playMusicControl(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), songId, "play",
                            this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess(songId);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.playMusic(songId, callback);
        }
    }

    /**
     * 播放下一首
     *
     * @param songId   音乐ID
     * @param callback 回调
     */
    public void playNextMusic(final String songId, final IControlMusicCallback callback) {
        // The iothub path sends the same "play" command and songId as playMusic.
        if (isIothub()) {
            UserRequestManager.getInstance().
                    playMusicControl(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), songId, "play",
                            this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess(songId);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // In this path the argument 1 selects next, and playPreviousMusic passes 0. songId is
            // not used here.
            controller.switchMusic(1, callback);
        }
    }

    /**
     * 播放上一首
     *
     * @param songId   音乐ID
     * @param callback 回调
     */
    public void playPreviousMusic(final String songId, final IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().
                    playMusicControl(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), songId, "play",
                            this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess(songId);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // In this path the argument 0 selects previous, and playNextMusic passes 1.
            controller.switchMusic(0, callback);
        }
    }

    /**
     * 上传APP对设备呼叫信息
     *
     * @param snNum      序列号
     * @param deviceType 设备类型
     * @param callback   回调
     */
    public void postAnswerBell(String snNum, String deviceType, IStringResultCallback callback) {
        // A clientId is sent only when multi-login is on and a user is stored.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && getUserInfo() != null) {
            postAnswerBell(getUserInfo().getClientId(), snNum, deviceType, callback);
        } else {
            postAnswerBell(null, snNum, deviceType, callback);
        }
    }

    /**
     * 上传推送token信息
     *
     * @param openPush 推送开关
     * @param GT       GT令牌
     * @param callback 回调
     */
    public void postPushToken(int openPush, String GT, final IResultCallback callback) {
        // A clientId is added under the same rule as logout and postAnswerBell.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && getUserInfo() != null) {
            postPushToken(getUserInfo().getClientId(), openPush, GT, callback);
        } else {
            postPushToken(null, openPush, GT, callback);
        }
    }

    /**
     * 多设备支付接口
     *
     * @param snNums   序列号列表
     * @param product  产品名称
     * @param period   周期（天）
     * @param trade    购买类型
     * @param device   终端类型
     * @param type     月购，年购
     * @param callback 回调
     */
    @Deprecated
    public void postTrafficPayOrderV2(List<String> snNums, String product, String period, String trade, String device, String type, final IPayCallback callback) {
        // An empty string is always passed for the argument after type.
        UserRequestManager.getInstance().postTrafficPayOrderV2(snNums, product, period, trade, device, type, "", callback, FenrofenUser.this);
    }

    /**
     * 用户重定向接口，可根据此方法切换域名
     *
     * @param userAccount 用户账号
     * @param code        国际化所选区号
     * @param country     国际化所选国家
     * @param callback    回调
     */
    public void redirect(String userAccount, String code, String country, final IRedirectCallback callback) {
        // The country is lowercased here, so a null country throws before any redirect is
        // attempted.
        redirect(FenrofenUser.this, userAccount, code, country.toLowerCase(), callback);
    }

    /**
     * 刷新PTZ单个属性，APP主动刷新设备属性
     *
     * @param dpId     属性ID
     * @param callback 回调
     */
    public void refreshPtzInfo(final String dpId, final IPtzPropertyCallback callback) {
        // A single property is refreshed as a one-element list, using the serial of the current
        // cameraInfo, which must be set first.
        List<String> list = new ArrayList<>();
        list.add(dpId);
        refreshProperty(cameraInfo.getSnNum(), list, FenrofenUser.this, new IStringResultCallback() {
            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(String s) {
                // The value is pulled out by the same dpId that was requested.
                callback.onSuccess(JsonUtil.getPtzPropertyValue(s, dpId));
            }
        });
    }

    /**
     * 刷新单个属性，APP主动刷新设备属性
     *
     * @param dpId     属性ID
     * @param callback 回调
     */
    public void refreshSingleProperty(final String dpId, final IIntegerPropertyCallback callback) {
        List<String> list = new ArrayList<>();
        list.add(dpId);
        // This requires cameraInfo to be set, since its serial number is read before the request.
        refreshProperty(cameraInfo.getSnNum(), list, FenrofenUser.this, new IStringResultCallback() {
            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess(String s) {
                // The reply is parsed as an integer for the dpId that was requested.
                callback.onSuccess(JsonUtil.getIntegerPropertyValue(s, dpId));
            }
        });
    }

    /**
     * 注册
     *
     * @param username                用户账号
     * @param userPwd                 用户密码
     * @param area                    国际化所选地区
     * @param country                 国际化所选国家
     * @param code                    国际化所选区号
     * @param appName                 app名称
     * @param authorizationCodeNumber 授权码
     * @param isEmail                 注册账号是否为邮箱
     * @param callback                回调
     */
    public void registerWithAccount(String username, String userPwd, String area, String country, String code, String appName, int authorizationCodeNumber, int isEmail, final IRegisterCallback callback) {
        // Only area is lowercased, and country is sent as given. A null area throws here.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin()) {
            UserRequestManager.getInstance().registerAccountRedirect(new DeviceUuidFactory(FenrofenSmartSdk.getContext()).getDeviceUuid().toString(),
                    username, userPwd, area.toLowerCase(), country, code, appName, authorizationCodeNumber, isEmail, callback, FenrofenUser.this);
        } else {
            UserRequestManager.getInstance().registerAccountRedirect(null, username, userPwd, area.toLowerCase(), country, code, appName, authorizationCodeNumber, isEmail, callback, FenrofenUser.this);
        }
    }

    /**
     * 远程唤醒ipc，未设置设备信息时不做处理
     *
     * @param snNum    序列号
     * @param callback 回调
     */
    public void remoteWakeUp(String snNum, IResultCallback callback) {
        // With no stored camera info the method returns without calling the callback, even though
        // the snNum comes from the argument.
        if (getCameraInfo() == null) {
            return;
        }
        UserRequestManager.getInstance().remoteWakeUp(snNum, callback, this);
    }

    /**
     * IPC删除时发送该命令
     *
     * @param callback 回调
     */
    public void removeIpcFromNvr(final ISetDeviceParamsCallback callback) {
        // Only iothub devices send this command. For other devices the method returns without any
        // callback.
        if (isIothub()) {
            UserRequestManager.getInstance().removeIpcFromNvr(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), this,
                    new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    public void removeUserInfo() {
        // The result is only logged, and the caller is not told whether the removal worked.
        boolean success = UserRequestManager.getInstance().removeUser();
        Logger.i(TAG, "--->removeUserInfo: " + success);
    }

    /**
     * 请求设备配网
     *
     * @param broadcastSsid 广播名称
     * @param broadcastId   广播ID
     * @param callback      回调
     * @param tag           请求标记
     */
    public void requestActive(String broadcastSsid, String broadcastId, IResultCallback callback, Object tag) {
        // The tag is passed through unchanged as the request marker.
        UserRequestManager.getInstance().requestActive(broadcastSsid, broadcastId, callback, tag);
    }

    /**
     * 重置用户密码
     *
     * @param code       手机号国际代码
     * @param account    账号（手机/邮箱）
     * @param userPwd    新密码
     * @param country    国家
     * @param verifyCode 验证码
     * @param callback   回调
     */
    public void resetPasswordWithAccount(String code, String account, String userPwd, String country, String verifyCode, final IResetPasswordCallback callback) {
        // A clientId is added only when multi-login is on and a user is stored.
        if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && getUserInfo() != null) {
            resetPasswordWithAccount(getUserInfo().getClientId(), code, account, userPwd, country, verifyCode, callback);
        } else {
            resetPasswordWithAccount(null, code, account, userPwd, country, verifyCode, callback);
        }
    }

    /**
     * 搜索分享的人的信息
     *
     * @param country  APP所选地区
     * @param snNum    序列号
     * @param callback 回调
     */
    public void searchUser(String country, String snNum, ISearchUserCallback callback) {
        // The country is lowercased before the search, so a null country throws.
        UserRequestManager.getInstance().searchShareContactInfo(FenrofenUser.this, country.toLowerCase(), snNum, callback);
    }

    /**
     * Locator蓝牙参数设置
     *
     * @param bleSwitch 蓝牙开关
     * @param callback  回调
     */
    public void sendLocatorBle(final int bleSwitch, final ISetDeviceParamsCallback callback) {
        // Locator settings go out only for iothub devices. Otherwise the callback is never called.
        if (isIothub()) {
            UserRequestManager.getInstance().setLocatorBle(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), bleSwitch, this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    /**
     * Locator关灯时间
     *
     * @param included 生效方式
     * @param time     设置关灯时间
     * @param callback 回调
     */
    public void sendLocatorLight(final int included, final int time, final ISetDeviceParamsCallback callback) {
        // Only iothub devices send this. Other devices get no request and no callback.
        if (isIothub()) {
            UserRequestManager.getInstance().setEnableAndTime(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), included, time, this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    /**
     * Locator工作模式设置
     *
     * @param workMode 工作模式
     * @param callback 回调
     */
    public void sendLocatorMode(final int workMode, final ISetDeviceParamsCallback callback) {
        // Only iothub devices send this. Other devices get no callback.
        if (isIothub()) {
            UserRequestManager.getInstance().sendLocatorMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), workMode, this, new IStringResultCallback() {

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    /**
     * Locator声音设置
     *
     * @param enable    开关
     * @param soundType 声音类型
     * @param callback  回调
     */
    public void sendLocatorSound(final int enable, final int soundType, final ISetDeviceParamsCallback callback) {
        // Only iothub devices send this. Other devices get no callback.
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundConfig(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), enable, soundType, this, new IStringResultCallback() {
                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                        @Override
                        public void onSuccess(String success) {
                            callback.onSuccess();
                        }
                    });
        }
    }

    /**
     * SIM卡选择
     *
     * @param sim      所选SIM卡
     * @param callback 回调
     */
    public void sendSelectSim(final int sim, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setDeviceSettingConfig(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), sim, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // The stored params are updated only after the device confirms, and
                            // only if params were already loaded.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setSelectSim(sim);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        }
    }

    /**
     * 服务绑定设备
     *
     * @param devToken   设备识别码
     * @param snNumCodes 设备序列号列表
     * @param isResultCallback 回调
     */
    public void serviceBindDevice(String devToken, List<String> snNumCodes, final IStringResultCallback isResultCallback) {
        // The first argument is always 0 from this entry point.
        UserRequestManager.getInstance().serviceBindDevice(0, devToken, snNumCodes, isResultCallback, FenrofenUser.this);
    }

    /**
     * 设置航行模式上报频率
     *
     * @param frame    帧率
     * @param callback 回调
     */
    public void setAOVFrameRate(final int frame, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAOVFrameRate(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), frame, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // The cached frame rate changes only on success, so the cache keeps
                            // the last confirmed value.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setFullTimeFrameRate(frame);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        }
    }

    /**
     * 设置航行模式触发录像延迟
     *
     * @param delay    延迟
     * @param callback 回调
     */
    public void setAOVRecordDelay(final int delay, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAOVRecordDelay(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), delay, this, new IStringResultCallback() {

                        @Override
                        public void onSuccess(String success) {
                            // The stored delay is updated only after a confirmed write.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAovRecordDelay(delay);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        }
    }

    /**
     * 设置航行模式
     *
     * @param mode     工作模式
     * @param callback 回调
     */
    public void setAOVWorkMode(final int mode, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAOVWorkMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), mode, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // The stored mode is changed only after the device accepts it.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAovWorkMode(mode);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }

                    });
        }
    }

    /**
     * 异常声音检测开关
     *
     * @param soundInspection 异常声音的检测开关
     * @param callback        回调
     */
    public void setAbnormalNoiseInspection(final int soundInspection, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAbnormalNoiseInspection(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), soundInspection, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // Both paths update the stored flag only on success, so the cache
                            // follows the device.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAbnormalNoiseEnable(soundInspection);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        } else {
            // Non-iothub devices need a controller. Without one the caller gets code 101.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAbnormalNoiseInspection(soundInspection, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (null != getDeviceParamsOf(FenrofenUser.this)) {
                        getDeviceParamsOf(FenrofenUser.this).setAbnormalNoiseEnable(soundInspection);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * 设置售后时间
     *
     * @param afterSaleTime 售后时间
     * @param triggerId     触发ID
     * @param callback      回调
     */
    public void setAfterSale(String afterSaleTime, int triggerId, ISetDeviceParamsCallback callback) {
        // The value is wrapped as a one-key JSON object and sent through setDp with the caller's
        // triggerId.
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("70", afterSaleTime);
        setDp(triggerId, jsonObject.toString(), callback);
    }

    /**
     * ai检测报警开关
     * @param aiSwitch  开关json字符串
     * @param triggerId 触发ID
     * @param callback  回调
     */
    public void setAiSmartDetectSwitch(String aiSwitch, int triggerId, ISetDeviceParamsCallback callback) {
        // aiSwitch is placed in as a string value, not as nested JSON.
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("141", aiSwitch);
        setDp(triggerId, jsonObject.toString(), callback);
    }

    /**
     * Sets the alarm region. On success in either path, the stored roiInfo is replaced with this
     * same object.
     */
    public void setAlarmArea(RoiInfo areaInfo, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmArea(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), areaInfo, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                // The caller's object is stored as given, so later changes to it
                                // also show in the stored params.
                                getDeviceParamsOf(FenrofenUser.this).roiInfo = areaInfo;
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmArea(areaInfo, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (null != getDeviceParamsOf(FenrofenUser.this)) {
                        getDeviceParamsOf(FenrofenUser.this).roiInfo = areaInfo;
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * 设置报警间隔
     *
     * @param alarmFrequency 刷新频率
     * @param callback       回调
     */
    public void setAlarmFrequency(final int alarmFrequency, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmFrequency(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), alarmFrequency, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            // The cached frequency is written only after the device confirms it.
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAlarmFrequency(alarmFrequency);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmFrequency(alarmFrequency, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (null != getDeviceParamsOf(FenrofenUser.this)) {
                        getDeviceParamsOf(FenrofenUser.this).setAlarmFrequency(alarmFrequency);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

    /**
     * 设置报警周期
     *
     * @param plan     定时列表json字符串
     * @param callback 回调
     */
    public void setAlarmTimes(String plan, ISetDeviceParamsCallback callback) {
        // The plan string is stored as given after success. It is not parsed here.
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmPlanList(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), plan, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String success) {
                            if (null != getDeviceParamsOf(FenrofenUser.this)) {
                                getDeviceParamsOf(FenrofenUser.this).setAlarmPlanList(plan);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int code, String error) {
                            callback.onFailed(code, error);
                        }
                    });
        } else {
            // The controller path has the same code 101 guard as the other setters.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmPlanList(plan, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (null != getDeviceParamsOf(FenrofenUser.this)) {
                        getDeviceParamsOf(FenrofenUser.this).setAlarmPlanList(plan);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        }
    }

}

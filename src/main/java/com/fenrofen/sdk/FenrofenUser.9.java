package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.INVRGetAddResultCallback;
import com.fenrofen.sdk.callback.INVRSearchCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IServiceDeviceListCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringPropertyCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.JsonUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FenrofenUser {
    private CameraInfo cameraInfo;
    private FenrofenDeviceController controller;
    private boolean isError = false;

    // index 0 targets the front detection area, any other value the main one
    private void setSmartDetectionSensitivity(int index, int sensitivity, ISetDeviceParamsCallback callback) {
        UserRequestManager.getInstance().setSmartDetectionSensitivity(index, cameraInfo.getIotType(), cameraInfo.getSnNum(), sensitivity, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    if (index == 0) {
                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontSensitivity(sensitivity);
                    } else {
                        getDeviceParamsOf(FenrofenUser.this).setSmartDetSensitivity(sensitivity);
                    }
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                callback.onFailed(error, ErrorMsg);
            }
        });
    }

    // index 0 targets the front detection area, any other value the main one
    private void setSmartPolygonRoi(int index, String roi, ISetDeviceParamsCallback callback) {
        // This FenrofenUser is passed as the request tag, so cancelRequest(this) can cancel the call.
        UserRequestManager.getInstance().setSmartPolygonRoi(index, cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), roi, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    if (index == 0) {
                        getDeviceParamsOf(FenrofenUser.this).setSmartFrontPolygonRoi(roi);
                    } else {
                        getDeviceParamsOf(FenrofenUser.this).setSmartPolygonRoi(roi);
                    }
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                callback.onFailed(error, ErrorMsg);
            }
        });
    }

    // index 0 targets the front detection area, any other value the main one
    public void setDeploymentTime(int index, String deploymentTime, ISetDeviceParamsCallback callback) {
        UserRequestManager.getInstance().setDeploymentTime(index, cameraInfo.getIotType(), cameraInfo.getSnNum(), deploymentTime, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    if (index == 0) {
                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontDeploymentTime(deploymentTime);
                    } else {
                        getDeviceParamsOf(FenrofenUser.this).setSmartDetDeploymentTime(deploymentTime);
                    }
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                callback.onFailed(error, ErrorMsg);
            }
        });
    }

    /**
     * Cloud devices, per isIothub(), go through UserRequestManager. Others go through the local
     * controller. Either way the cached params change only after success.
     */
    public void setMechanicalChimeEnable(int enable, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMechanicalChimeEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setMechanicalChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }
            });
        } else {
            // Without a controller there is no local path. The call fails at once with code 101
            // and sends nothing.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMechanicalChimeEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setMechanicalChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }
            });
        }
    }

    /**
     * Same routing and cache rule as setMechanicalChimeEnable.
     */
    public void setSleepMode(int sleepMode, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSleepMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), sleepMode, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setSleepMode(sleepMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSleepMode(sleepMode, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setSleepMode(sleepMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }
            });
        }
    }

    /**
     * Same routing and cache rule as setMechanicalChimeEnable.
     */
    public void setWirelessChimeEnable(int enable, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWirelessChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWirelessChimeEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWirelessChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }
            });
        }
    }

    /**
     * The cache is written only after the record type has been accepted.
     */
    public void setSdRecordType(int sdType, ISetDeviceParamsCallback callback) {
        setSdRecordType(cameraInfo.getSnNum(), sdType, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordType(sdType);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                callback.onFailed(error, ErrorMsg);
            }
        });
    }

    /**
     * Sends a single data point keyed "228". For example, frameRate 15 and index 1 send {"228":15}
     * through setDp with index 1.
     */
    public void setFrameRate(int frameRate, int index, ISetDeviceParamsCallback callback) {
        BaseJSONObject object = new BaseJSONObject();
        object.put("228", frameRate);
        setDp(index, object.toString(), callback);
    }

    /**
     * Only the controller path writes the microphone value into the cached params. The iotType,
     * awsIot and sn arguments are used only on the cloud path.
     */
    public void setMicroPhone(int enable, int iotType, String awsIot, String sn, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMicroPhone(iotType, awsIot, sn, enable, this, new IStringResultCallback() {
                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }
            });
        } else {
            // Same 101 failure as the other controller-based setters when no controller is set.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMicrophone(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setMicrophone(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }
            });
        }
    }

    /**
     * Neither path here writes to the cached params. The result only goes to the callback.
     */
    public void setSpeaker(int enable, int iotType, String awsIot, String sn, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSpeaker(iotType, awsIot, sn, enable, this, new IStringResultCallback() {
                @Override
                public void onError(int error, String ErrorMsg) {
                    callback.onFailed(error, ErrorMsg);
                }

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSpeaker(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int error, String errorMsg) {
                    callback.onFailed(error, errorMsg);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * 获取特定的 Property value
     * @param propertyId
     * @param stringPropertyCallback
     */
    public void refreshSingleProperty(final String propertyId, final IStringPropertyCallback stringPropertyCallback) {
        List<String> properties = new ArrayList<>();
        properties.add(propertyId);
        refreshProperty(cameraInfo.getSnNum(), properties, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                String value = JsonUtil.getStringPropertyValue(result, propertyId);
                stringPropertyCallback.onSuccess(value);
            }

            @Override
            public void onError(int error, String ErrorMsg) {
                stringPropertyCallback.onError(error, ErrorMsg);
            }
        });
    }

    public void getToken(IGetTokenCallback callback, boolean isApi3) {
        getToken(callback);
    }

    /**
     * Device type 9 requests a chime token. Every other type uses the plain getToken.
     */
    public void getToken(IGetTokenCallback callback, int deviceType) {
        if (deviceType == 9) {
            UserRequestManager.getInstance().getChimeToken(callback, false, this);
        } else {
            getToken(callback);
        }
    }

    public void postAnswerBell(String sn, String deviceUuid, String action, IStringResultCallback callback) {
        UserRequestManager.getInstance().postAnswerBell(sn, deviceUuid, action, callback, this);
    }

    //推送token 注册
    public void postPushToken(String eventRegisterId, int platform, String packageName, IResultCallback callback) {
        UserRequestManager.getInstance().postPushToken(eventRegisterId, platform, packageName, callback, this);
    }

    //分享设备
    public void shareDevice(final String email, final String sn, final String shareCode, IResultCallback resultCallback) {
        // The email is lowercased before sending, so addresses that differ only in case are
        // treated alike. A null email throws NullPointerException here.
        UserRequestManager.getInstance().shareDevice(this, email.toLowerCase(), sn, shareCode, resultCallback);
    }

    public void shareDevice(final String email, final String sn, final int pageIndex, IResultCallback resultCallback) {
        UserRequestManager.getInstance().shareDevice(this, email.toLowerCase(), sn, pageIndex, resultCallback);
    }
    //查询分享账号
    public void searchUser(final String email, final String sn, final String shareCode, ISearchUserCallback callback) {
        // Lowercased for the same reason as in shareDevice.
        UserRequestManager.getInstance().searchShareContactInfo(this, email.toLowerCase(), sn, shareCode, callback);
    }

    //取消 分享
    public void cancelShareDevice(String account, String sn, String shareId, IResultCallback callback) {
        // The account is lowercased before sending, so a null account throws here.
        UserRequestManager.getInstance().cancelShare(this, account.toLowerCase(), sn, shareId, callback);
    }

    //删除历史联系人
    public void deleteHistoryShare(String account, String sn, String shareId, IResultCallback callback) {
        // The account is lowercased before sending, so a null account throws here.
        UserRequestManager.getInstance().deleteHistoricalContact(this, account.toLowerCase(), sn, shareId, callback);
    }

    //处理分享信息
    public void dealShareMessage(String messageId, int action, IResultCallback callback) {
        UserRequestManager.getInstance().dealShareMessage(this, messageId, action, callback);
    }

    public void dealShareMessage(long messageId, int action, int status, IResultCallback callback) {
        UserRequestManager.getInstance().dealShareMessage(this, messageId, action, status, callback);
    }

    public void dealShareMessage(String messageId, int action, int status, IResultCallback callback) {
        UserRequestManager.getInstance().dealShareMessage(this, messageId, action, status, callback);
    }

    //激活设备
    public void requestActive(int type, String traceId, String password, IResultCallback callback, Object tag) {
        requestActive(type, traceId, password, null, callback, tag);
    }

    /**
     * Type 1 activates AI, type 2 requests a traffic code using the email, and any other type uses
     * the default activation.
     */
    public void requestActive(int type, String traceId, String password, String email, final IResultCallback callback, Object tag) {
        if (type == 1) {
            UserRequestManager.getInstance().requestActiveAi(traceId, password, callback, tag);
        } else if (type == 2) {
            // Adapts the string callback to IResultCallback. The result string is dropped and only
            // success or failure reaches the caller.
            UserRequestManager.getInstance().getTrafficCode(email, password, traceId, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorType, String ErrorMsg) {
                    callback.onError(errorType, ErrorMsg);
                }
            }, tag);
        } else {
            UserRequestManager.getInstance().requestActive(traceId, password, callback, tag);
        }
    }

    //生成二维码
    public void createQRCode(String traceId, String mac, String devicetype, ICreateQRCodeCallback callback, boolean isWeightScale) {
        UserRequestManager.getInstance().createQRCode(traceId, mac, devicetype, callback, isWeightScale);
    }

    //根据deviceID 获取token
    public void getDeviceToken(String sn, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceToken(this, sn, callback);
    }

    public void getDeviceTypeIconByDeviceId(String deviceId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceTypeIconByDeviceId(this, deviceId, callback);
    }

    public void addDeviceServerSendToken(String sn, String tag, IStringResultCallback result) {
        UserRequestManager.getInstance().requestAddDeviceToken(sn, tag, result, this);
    }

    /**
     * Most calls in this class pass this FenrofenUser as the tag, so passing this object cancels
     * them.
     */
    public void cancelRequest(Object tag) {
        UserRequestManager.getInstance().cancelRequest(tag);
    }

    /*-------------------NVR 功能----------------------*/
    // the delay is at least 3000 ms
    public void nvrGetSearchResult(int delay, INVRSearchCallback callback) {
        if (delay <= 3000) {
            delay = 3000;
        }
        new Timer().schedule(new TimerTask() {
            public void run() {
                // Camera info is read when the task fires, not when it is scheduled, so it
                // reflects the state at that time.
                UserRequestManager.getInstance().nvrGetSearchResult(getCameraInfoOf(FenrofenUser.this).getIotType(), getCameraInfoOf(FenrofenUser.this).getSnNum(), callback);
            }
        }, delay);
    }

    // the delay is at least 3000 ms
    public void nvrGetAddResult(int delay, INVRGetAddResultCallback callback) {
        if (delay <= 3000) {
            delay = 3000;
        }
        new Timer().schedule(new TimerTask() {
            public void run() {
                // Goes through refreshSingleProperty, so the request is tagged with this FenrofenUser
                // and cancelRequest(this) can cancel it.
                refreshSingleProperty("836", new IStringPropertyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(JsonUtil.getNvrAddResultList(result));
                    }

                    @Override
                    public void onError(int error, String ErrorMsg) {
                        callback.onError(error, ErrorMsg);
                    }
                });
            }
        }, delay);
    }
    /*-------------------NVR 功能----------------------*/

    public void getIotInfo(IResultCallback callback, Object tag) {
        UserRequestManager.getInstance().getIotInfo(callback, tag);
    }

    public void getDeviceAlarmMessageTimeForDate(String sn, String dateString, int iotType, IDeviceAlarmMessageTimeCallback callback) {
        UserRequestManager.getInstance().getDeviceAlarmMessageTimes(sn, dateString, iotType, callback, this);
    }

    //获取报警消息
    public void getAlertMsg(long startTime, String sn, IDeviceAlarmMessagesCallback callback) {
        // Sheet id 0 is used for this overload.
        UserRequestManager.getInstance().getAlertMessages(startTime, 0, sn, callback, this);
    }

    public void getAlertMsg(Object tag, long messageTime, int sheetId, String sn, IDeviceAlarmMessagesCallback callback) {
        UserRequestManager.getInstance().getAlertMessages(messageTime, sheetId, sn, callback, tag);
    }

    public void getAlertMsgHas(long startTime, int iotType, IBaseModelCallback<List<String>> callback) {
        UserRequestManager.getInstance().getAlertMsgHas(startTime, iotType, callback, this);
    }

    @Deprecated
    public void getAllServerPackageInfo(int packageType, String sn, String selectMemberList, IServicePackageCallback callback) {
        // Sends iotType 0 and an empty region.
        UserRequestManager.getInstance().getAllServerPackageInfo(packageType, sn, 0, selectMemberList, "", callback, this);
    }

    @Deprecated
    public void getAllServerPackageInfo(int packageType, String sn, int iotType, String selectMemberList, IServicePackageCallback callback) {
        // Sends an empty region.
        UserRequestManager.getInstance().getAllServerPackageInfo(packageType, sn, iotType, selectMemberList, "", callback, this);
    }
    public void getAllServerPackageInfo(int packageType, String sn, int iotType, String selectMemberList, String region, IServicePackageCallback callback) {
        UserRequestManager.getInstance().getAllServerPackageInfo(packageType, sn, iotType, selectMemberList, region, callback, this);
    }

    public void serviceBindDevice(int packageType, String sn, List<String> channelId, IStringResultCallback callback) {
        UserRequestManager.getInstance().serviceBindDevice(packageType, sn, channelId, callback, this);
    }

    //获取可绑定设备列表
    public void getCanBindDeviceList(int serviceId, IServiceDeviceListCallback iServiceDeviceListCallback) {
        UserRequestManager.getInstance().getCanBindDeviceList(serviceId, iServiceDeviceListCallback, this);
    }

    public void getAuditCheck(String packageName, String versionName, CheckVerification verification) {
        UserRequestManager.getInstance().getAuditCheck(packageName, versionName, "google", verification, this);
    }

    /**
     * The request is tagged with this FenrofenUser rather than the given tag.
     */
    public void getOssImageToken(Object tag, String count, IStringResultCallback callback) {
        UserRequestManager.getInstance().getOssImageToken(count, callback, this);
    }

    public void getS3DeviceToken(Object tag, String sn, IStringResultCallback callback) {
        // Unlike most calls, this one is tagged with the caller's tag, so cancelRequest(this) does
        // not cancel it.
        UserRequestManager.getInstance().getS3DeviceToken(callback, sn, tag);
    }

    /**
     * A null controller does nothing. Routing uses the controller's own CameraInfo, not this
     * object's.
     */
    public void stopPTZControl(FenrofenDeviceController deviceController) {
        if (deviceController == null) {
            return;
        }
        if (isIothub(deviceController.getCameraInfo())) {
            // The result of the stop request is ignored on both success and error.
            UserRequestManager.getInstance().stopPTZControl(deviceController.getCameraInfo(),
                    deviceController.getCameraInfo().getIotType(),
                    deviceController.getCameraInfo().getAwsThingName(),
                    deviceController.getCameraInfo().getSnNum(), this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String result) {

                        }

                        @Override
                        public void onError(int error, String ErrorMsg) {}
                    });
        } else {
            deviceController.stopPTZControl();
        }
    }

    /**
     * Decides whether a device is driven through the cloud request path or through the local
     * FenrofenDeviceController. A null CameraInfo returns true, so null info always takes the cloud
     * path. Device type 6 always qualifies. Otherwise protocol version must be at least 4. Below
     * that the result is always false.
     */
    public boolean isIothub(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return true;
        } else {
            boolean support = false;
            boolean isLowPowerDevice = isLowPowerDevice(cameraInfo);
            if (cameraInfo.getDevTypeID() == 6) {
                support = true;
            } else {
                int mProtocolVersion = cameraInfo.getProtocolVersion();
                if (mProtocolVersion >= 4) {
                    int subVersion = cameraInfo.getVer();
                    if (subVersion >= 15) {
                        // From sub-version 15 on, the spp value decides. -1 means supported; any
                        // other value needs bit 2 set. For example spp 3 gives 3 & 2 = 2, so true,
                        // while spp 5 gives 5 & 2 = 0, so false.
                        int value = cameraInfo.getSpp();// -1 is support
                        if (value == -1 || 2 == (value & 2)) {
                            support = true;
                        } else {
                            support = false;
                        }
                    } else {
                        // Before sub-version 15, only devices that are not low-power use the cloud
                        // path.
                        support = !isLowPowerDevice;
                    }
                }
            }
            return support;
        }
    }

    public void getFamilyList(String familyUid, IFamilyListCallback callback) {
        UserRequestManager.getInstance().getFamilyList(familyUid, callback, this);
    }

    public void redirect(Object tag, String traceId, String password, String uuid, IRedirectCallback callback) {
        // Clears the error flag before each redirect attempt.
        isError = false;
        // The uuid is lowercased before sending. A null uuid throws here.
        UserRequestManager.getInstance().redirect(traceId, password, uuid.toLowerCase(), callback, tag);
    }

    @Deprecated
    public void loginWithAccount(String email, String phone, String countryCode, int verCode, ILoginCallback callback) {
        UserRequestManager.getInstance().loginWithAccount(email, phone, countryCode, verCode, callback, this);
    }

    public void resetPasswordWithAccount(String email, String phone, String newPassword, String countryCode, String verificationCode, String sn, IResetPasswordCallback callback) {
        // The country code is lowercased before sending. A null value throws here.
        UserRequestManager.getInstance().resetPasswordWithAccount(email, phone, newPassword, countryCode.toLowerCase(), verificationCode, sn, callback, this);
    }

    public void logout(String traceId,ILogoutCallback callback) {
        UserRequestManager.getInstance().logout(traceId,callback, this);
    }

    /********************************************产品功能服务**************************************************/
    @Deprecated
    public void createPayPalOrder(String sn, String name, String price, String totalPrice, String currencyCode, String countryCode ,String devId, IPayCallback callback) {
        // Always sends payment type "2".
        UserRequestManager.getInstance().postPayOrder(sn,name,price,totalPrice,currencyCode, countryCode,"2",devId, callback, this);
    }

    @Deprecated
    public void postTrafficPayOrderV2(List<String> simInfoList, String orderId, String currencyCode, String userEmail, String customerSn, String userData, String effectTime, String subData,
                                      IStringResultCallback stringResultCallback) {
        UserRequestManager.getInstance().postTrafficPayOrderV2(simInfoList, orderId, currencyCode, userEmail, customerSn, userData, effectTime, subData, stringResultCallback, this);
    }

    @Deprecated
    public void createPaymentOrder(int payType, String sn, int iotType, int serverId, String currencyCode, List<String> servicePlanIds, String userCouponCode, String payChannel, IStringResultCallback resultCallback) {
        // The trailing three strings are sent empty.
        UserRequestManager.getInstance().createPaymentOrder(payType, sn, iotType, serverId, currencyCode, servicePlanIds, userCouponCode, payChannel, "", "", "", resultCallback, this);
    }

    public void createPaymentOrder(int payType, String sn, int iotType, int serverId, String name, List<String> servicePlanIds, String userCouponCode, String payChannel, String failedCallBack, String successCallBack, IStringResultCallback resultCallback) {
        // Only the callback addresses are filled. The argument before them is sent empty.
        UserRequestManager.getInstance().createPaymentOrder(payType, sn, iotType, serverId, name, servicePlanIds, userCouponCode, payChannel, "", failedCallBack, successCallBack, resultCallback, this);
    }

    public void getUserInfo(IStringResultCallback callback) {
        UserRequestManager.getInstance().fetchUserInfo(callback);
    }

    public void getCustomerServiceInfo(String countryIso,IBaseModelCallback<CustomerInfo> callback){
        // Uses an empty string for the second parameter.
        getCustomerServiceInfo(countryIso,"",callback);
    }
}

package com.fenrofen.sdk;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceJingleMsg;
import com.fenrofen.sdk.bean.EnjoyInfo;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFriend;
import com.fenrofen.sdk.bean.FenrofenSharedUser;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IEnjoyInfoCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IFamilyMemberListCallback;
import com.fenrofen.sdk.callback.IGetFaceListCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Issues user and device requests and turns each ResponseData into a callback; a result code of
 * 1001 is the only one treated as success, and every other code goes to the error path.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";
    private UserModel mUserModel;

    /**
     * On success this publishes the parsed FenrofenDevice to FenrofenUser before any callback. It
     * reports success only after the IoT property query finishes, and a failure of that query
     * fails the whole device list.
     */
    private void handleDeviceListResponse(IDevListCallback callback, Object tag, ResponseData data, int i) {
        Logger.i("/ppstrongs/getDevice.action", "--->getDeviceList:", data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonResult = data.getJsonResult();
            // The cache is cleared before the new device list is parsed and stored, so the fresh
            // data is not wiped afterwards.
            if (jsonResult.has("clearLocalCache") && jsonResult.optBoolean("clearLocalCache")) {
                clearLocalCache();
            }
            FenrofenDevice fenrofenDevice = JsonUtil.getFenrofenDevice(data.getJsonResult());
            FenrofenUser.getInstance().setFenrofenDevice(fenrofenDevice);
            List<CameraInfo> allList = fenrofenDevice.getAllList();
            List<CameraIotsInfo> iotsInfoList = new ArrayList<>();
            List<String> dpParams = new ArrayList<>();
            // The same single-entry list is shared by every CameraIotsInfo built below.
            dpParams.add("118");
            for (CameraInfo info : allList) {
                // always-online IoT devices owned by the user get their properties queried
                if (info.isIot() && !info.isLowPowerDevice() && !info.isAsFriend() && !info.isChime()) {
                    CameraIotsInfo iotsInfo = new CameraIotsInfo();
                    iotsInfo.setIotType(info.getIotType());
                    iotsInfo.setThingName(info.getAwsThingName());
                    iotsInfo.setSn(info.getSnNum());
                    iotsInfo.setDpGetParas(dpParams);
                    iotsInfoList.add(iotsInfo);
                }
                // attach the device to the chime it is relayed through
                if (!TextUtils.isEmpty(info.getRelayLicenseID())) {
                    for (CameraInfo chime : fenrofenDevice.getChimes()) {
                        // Only the first chime whose serial number matches receives the device. A
                        // device whose relay ID matches no chime is left unattached.
                        if (chime.getSnNum().equals(info.getRelayLicenseID())) {
                            chime.addChimeSub(info);
                            break;
                        }
                    }
                }
            }
            // With no qualifying IoT devices, the IoT query is skipped and success is reported at
            // once.
            if (iotsInfoList.size() == 0) {
                callback.onSuccess(fenrofenDevice);
            } else {
                getIotDeviceParams(iotsInfoList, tag, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(fenrofenDevice);
                    }

                    @Override
                    public void onError(int code, String error) {
                        callback.onError(code, error);
                    }
                });
            }
        } else {
            Logger.i("tag",
                    "--->getDeviceList failed ,code:" + data.getResultCode() + " ;message:" + data.getErrorMessage());
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Reports null when the body is missing or has no parsable result.
     */
    private void handleDeviceNewestMsgResponse(IBaseModelCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getDeviceNewestMsg: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonResult = data.getJsonResult();
            DeviceJingleMsg msg = null;
            if (jsonResult != null) {
                msg = JSON.parseObject(jsonResult.optString("result"), DeviceJingleMsg.class);
            }
            if (msg != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // If devLocalTime is not in the compact form, the parse fails and the value is
                // passed on unchanged. A success still reaches the callback.
                try {
                    msg.devLocalTime = displayFormat.format(format.parse(msg.devLocalTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callback.onSuccess(msg);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleDeviceShadowResponse(IStringResultCallback callback, ResponseData data, int i) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleDeviceStatusResponse(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getDeviceStatus: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * The token passed to the callback is null when the success body carries no result object.
     * Otherwise the encoded token is decoded with the current user's token and then checked
     * against the server time value and the user ID.
     */
    private void handleDeviceTokenResponse(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getDeviceToken: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            String deviceToken = null;
            if (data.getJsonResult() != null && data.getJsonResult().has("result")) {
                BaseJSONObject resultObject = data.getJsonResult().optBaseJSONObject("result");
                String encodedToken = resultObject.optString("token");
                String tokenTime = resultObject.optString("t");
                String userToken = FenrofenUser.getInstance().getUserInfo().getUserToken();
                long userID = FenrofenUser.getInstance().getUserInfo().getUserID();
                deviceToken = checkDeviceToken(decodeDeviceToken(userToken, encodedToken, true), tokenTime, userID);
            }
            callback.onSuccess(deviceToken);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Success returns the whole raw body, not just the result field.
     */
    private static void handleDeviceTransferResponse(IStringResultCallback callback, ResponseData data, int i) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else if (data.getResultCode() != 3005 && data.getResultCode() != 3009) {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        } else {
            callback.onError(data.getResultCode(), data.getResult());
        }
    }

    private void handleDeviceTypeIconResponse(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getDeviceTypeInfoBySn: " + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getJsonResult().optString("result"));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleDiscountsInfoResponse(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getDiscountsInfo: " + data.getResultCode() + "---" + data.getResult());
        if (data.getResultCode() == 1001) {
            // An absent result is reported as an empty JSON array, so callers always get array
            // text on success.
            if (data.getJsonResult().has("result")) {
                callback.onSuccess(data.getJsonResult().optBaseJSONObject("result").optBaseJSONArray("saleList")
                        .toString());
            } else {
                callback.onSuccess("[]");
            }
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleEnjoyOrderInfoResponse(IEnjoyInfoCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getEnjoyOrderInfo: ", data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(GsonUtil.fromJson(data.getJsonResult().optString("result"), EnjoyInfo.class));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * The log tag is taken from the tag object's class name, so tag must be non-null.
     */
    private static void handleFaceListResponse(Object tag, IGetFaceListCallback callback, ResponseData data, int i) {
        Logger.i(tag.getClass().getSimpleName(), "--->getFaceList:" + data.getResult());
        if (data.getResultCode() == 1001) {
            // Parses the data array inside the result object into the face list.
            callback.onSuccess(JsonUtil.getFaceList(data.getJsonResult().optBaseJSONObject("result")
                    .optBaseJSONArray("data")));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleFaceOssTokenResponse(IStringResultCallback callback, ResponseData data, int i) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Merges three device-list results into the family list. All three must succeed; otherwise the
     * returned result is marked failed and carries the first failure in order result,
     * secondResult, thirdResult.
     */
    private RequestResult combineFamilyDeviceResults(List familyList, RequestResult result, RequestResult secondResult,
            RequestResult thirdResult) throws Exception {
        if (result.isSuccess() && secondResult.isSuccess() && thirdResult.isSuccess()) {
            List<CameraInfo> devices = new ArrayList<>();
            devices.addAll(result.getDeviceList());
            devices.addAll(secondResult.getDeviceList());
            // The my-devices cache is set before thirdResult is appended, so it holds only the
            // first two lists, while subscription and family matching use all three.
            SdkCacheUtil.getInstance().setMyDevices(devices);
            devices.addAll(thirdResult.getDeviceList());
            subscribeDevice(devices);
            result.setFamilyList(JsonUtil.matchDevice(familyList, devices));
            result.setSuccess(true);
        } else {
            // When result itself failed, its own code and message are kept, so they take priority
            // over the other two.
            if (result.isSuccess()) {
                if (!secondResult.isSuccess()) {
                    result.setResultCode(secondResult.getResultCode());
                    result.setErrorMsg(secondResult.getErrorMsg());
                } else {
                    result.setResultCode(thirdResult.getResultCode());
                    result.setErrorMsg(thirdResult.getErrorMsg());
                }
            }
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * When any NVR is cached, the NVR channel lists are fetched first and that call takes over the
     * callback; otherwise the family list is returned directly.
     */
    private void handleFamilyDeviceResult(IFamilyListCallback callback, RequestResult result) throws Exception {
        if (result.isSuccess()) {
            if (SdkCacheUtil.getInstance().getNvrList().size() > 0) {
                getNvrChannelList(result.getFamilyList(), callback);
            } else {
                callback.onSuccess(result.getFamilyList());
            }
        } else {
            callback.onError(result.getResultCode(), result.getErrorMsg());
        }
    }

    /**
     * A successful family list does not reach the callback directly: the device lists are fetched
     * next, and the callback fires from there.
     */
    private void handleFamilyListResponse(String param, IFamilyListCallback callback, Object tag, ResponseData data, int i) {
        Logger.i("tag", "--->getFamilyList:", data.getResult());
        if (data.getResultCode() == 1001) {
            getFamilyDeviceList(JsonUtil.getFamilyList(data.getResult()), param, callback, tag);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleFamilyMemberListResponse(IFamilyMemberListCallback callback, ResponseData data, int i) {
        Logger.i("tag", "--->getFamilyMemberList:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getFamilyMemberList(data.getResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleFileNameFromTpResponse(IStringResultCallback callback, ResponseData data, int i) {
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleFriendListResponse(IGetFriendCallback callback, ResponseData data, int i) {
        if (data.getResultCode() == 1001) {
            List<FenrofenFriend> friendsInfos = JsonUtil.getFriendsInfos(data.getJsonResult().optBaseJSONArray("result"));
            // The user info is saved before success is reported, so a callback that reads the
            // stored user sees it.
            mUserModel.saveUser(getUserInfo());
            callback.onSuccess(friendsInfos);
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Returns the historyMemberInfo array from the result object, parsed as a list of shared
     * users.
     */
    private void handleHomeInvitedContactListResponse(Object tag, IShareUserListCallback callback, ResponseData data,
            int i) {
        Logger.i(tag.getClass().getSimpleName(), "--->getHomeInvitedContactList:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(GsonUtil.fromJson(data.getJsonResult().optBaseJSONObject("result")
                    .optBaseJSONArray("historyMemberInfo").toString(), new TypeToken<List<FenrofenSharedUser>>() {
            }));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Expects result to be a JSON array of share messages.
     */
    private void handleHomeShareMessagesResponse(IBaseModelCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getHomeShareMessages: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess((List<FamilyShareMsg>) GsonUtil.fromJson(data.getJsonResult().optBaseJSONArray("result")
                    .toString(), new TypeToken<List<FamilyShareMsg>>() {
            }));
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    private void handleICCIDStatusResponse(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getICCIDStatus: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    private static void handleIntercomOssTokenResponse(IStringResultCallback callback, ResponseData data, int i) {
        Logger.i("tag", "--->getIntercomOssToken:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(data.getResult());
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Reports null when the body is missing.
     */
    private void handleIoTDeviceBindingInfoResponse(IBaseModelCallback callback, ResponseData data, int i) {
        Logger.i(TAG, "--->getIoTDeviceBindingInfo: " + data.getResultCode() + "--" + data.getResult());
        if (data.getResultCode() == 1001) {
            BaseJSONObject jsonResult = data.getJsonResult();
            callback.onSuccess(jsonResult != null
                    ? (IoTDeviceBindingInfo) GsonUtil.fromJson(jsonResult.optString("result"),
                    IoTDeviceBindingInfo.class) : null);
        } else {
            callback.onFailed(data.getResultCode(), data.getErrorMessage());
        }
    }

    /**
     * Stores the open API domain and the platform domain and signature only for the keys present,
     * so absent keys keep their earlier values.
     */
    private static void handleIotInfoResponse(IResultCallback callback, ResponseData data, int i) {
        Logger.i("tag", "--->getIotInfo: " + data.getResult());
        if (data.getResultCode() == 1001) {
            if (data.getJsonResult().has("result")) {
                BaseJSONObject resultObject = data.getJsonResult().optBaseJSONObject("result");
                if (resultObject.has("pfApi")) {
                    BaseJSONObject pfApi = resultObject.optBaseJSONObject("pfApi");
                    if (pfApi.has("openapi")) {
                        BaseJSONObject openApi = pfApi.optBaseJSONObject("openapi");
                        if (openApi.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatOpenApiServer = openApi.optString("domain");
                        }
                    }
                    if (pfApi.has("platform")) {
                        BaseJSONObject platform = pfApi.optBaseJSONObject("platform");
                        if (platform.has("domain")) {
                            FenrofenSmartSdk.fenrofenPlatDomain = platform.optString("domain");
                        }
                        if (platform.has("signature")) {
                            FenrofenSmartSdk.fenrofenPlatSignature = platform.optString("signature");
                        }
                    }
                }
                // The caller is notified before the IoT manager is initialised and the IoT login
                // starts, so the callback runs before either has been done.
                callback.onSuccess();
                FenrofenIotManager.getInstance().init();
                FenrofenIotController.getInstance().loginFenrofenIot(true);
            }
        } else {
            // Failures always carry the fixed text "error" instead of the server message.
            callback.onError(data.getResultCode(), "error");
        }
    }

    private static void handleIotInfoBatchResponse(IBatchIotInfoCallback callback, ResponseData data, int i) {
        Logger.i("tag", "--->getIotInfoBatch:" + data.getResult());
        if (data.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getIotInfoListBatch(data.getJsonResult()));
        } else {
            callback.onError(data.getResultCode(), data.getErrorMessage());
        }
    }
}

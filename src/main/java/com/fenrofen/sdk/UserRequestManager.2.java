package com.fenrofen.sdk;
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceUpgradeInfo;
import com.fenrofen.sdk.bean.ThirdLoginStatus;
import com.fenrofen.sdk.callback.CheckVerification;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import java.util.ArrayList;
import java.util.HashMap;

// Private response handlers that turn server results into callback calls for device, firmware,
// NVR, third-party login, verification, orders, sharing, alert events, cloud video and 4G flow requests.
public class UserRequestManager {
    private String TAG = "UserRequestManager";
    //检测设备运行状态
    private void handleCheckDeviceStatusNew(HashMap mapDevice, final IDeviceStatusCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->checkDeviceStatus: " + d.getResult());
        if (d.getResultCode() == 1001) {
            ArrayList<CameraInfo> cList = JsonUtil.getCameraInfos(d.getJsonResult().optBaseJSONArray("result"));
            ArrayList<CameraInfo> list = new ArrayList<>();
            for (int i = 0; i < cList.size(); i++) {
                CameraInfo ca = cList.get(i);
                CameraInfo oldCamera = (CameraInfo)mapDevice.get(ca.getSnNum());
                if (oldCamera != null) {
                    // This looks the same entry up in the map again. It is equivalent to
                    // oldCamera.getDeviceUUID(), because the entry was just checked to be
                    // non-null.
                    String oldUUID = ((CameraInfo) mapDevice.get(ca.getSnNum())).getDeviceUUID();
                    // A known device whose local UUID is still null is skipped entirely and never
                    // reaches the callback list. Removing this check would deliver that device
                    // with a null UUID.
                    if (oldUUID == null) {
                        continue;
                    }
                    ca.setDeviceUUID(oldUUID);
                    // The server's tp value wins unless it is null or empty. Only in that case is
                    // the local value kept.
                    if (ca.getTp() == null || ca.getTp().isEmpty()) {
                        ca.setTp(oldCamera.getTp());
                    }
                    // The fields from here on are always overwritten with the local copy, even
                    // when the server sent its own values. The server list therefore refreshes
                    // only status-like data for devices that are already known.
                    ca.setCapability(oldCamera.getCapability());
                    ca.setDeviceName(oldCamera.getDeviceName());
                    ca.setMac(oldCamera.getMac());
                    ca.setIp(oldCamera.getIp());
                    ca.setProduceAuth(oldCamera.getProduceAuth());
                    ca.setWireDevice(oldCamera.isWireDevice());
                    ca.setWireConfigIp(oldCamera.getWireConfigIp());
                    ca.setCommMode(oldCamera.getCommMode());
                    ca.setBindingType(oldCamera.getBindingType());
                }
                list.add(ca);
            }

            // The list can be empty if the server result was empty, or if every known device
            // lacked a UUID.
            callback.onSuccess(list);
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * Parses the nested "result" object of the newer firmware-check response. Missing keys fall
     * back to "N", 0 or "". This means a reply carrying only the 1001 code still yields an object
     * with no forced upgrade and status 0.
     */
    private void handleCheckNewFirmwareForDev(final ICheckNewFirmwareForDevCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->getDeviceVersion: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            // optBaseJSONObject may give nothing when "result" is absent. Every read below depends
            // on this object.
            BaseJSONObject jsonObjectResult = d.getJsonResult().optBaseJSONObject("result");
            String isForceUpdate = jsonObjectResult.optString("isForceUpdate", "N");
            int iUpgrade = jsonObjectResult.optInt("isUpgrade", 0);
            String versionID = jsonObjectResult.optString("versionID", "");
            String desc = jsonObjectResult.optString("desc", "");
            String url = jsonObjectResult.optString("url", "");
            // The variable names do not match the keys they hold. net4GUrl carries
            // "appProtocolVer", and sImei carries "fourGModeVersion". Go by the key strings and
            // the setters they feed.
            String net4GUrl = jsonObjectResult.optString("appProtocolVer", "");
            String url4G = jsonObjectResult.optString("fourGModeUrl", "");
            String sImei = jsonObjectResult.optString("fourGModeVersion", "");
            DeviceUpgradeInfo deviceUpgradeInfo = new DeviceUpgradeInfo();
            // Only the exact string "Y" means a forced upgrade. "y", "1", "true" or a missing key
            // all give false.
            deviceUpgradeInfo.setForceUpgrade("Y".equals(isForceUpdate));
            deviceUpgradeInfo.setUpgradeStatus(iUpgrade);
            deviceUpgradeInfo.setNewVersion(versionID);
            deviceUpgradeInfo.setUpgradeDescription(desc);
            deviceUpgradeInfo.setUpgradeUrl(url);
            deviceUpgradeInfo.setAppProtocolVer(net4GUrl);
            deviceUpgradeInfo.setFourGModeUrl(url4G);
            deviceUpgradeInfo.setFourGModeVersion(sImei);
            callback.onSuccess(deviceUpgradeInfo);
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * This is the older response shape. The fields are read from the top-level JSON rather than
     * from a "result" object, and they use different key names, such as "updatePersion" for the
     * force flag. The 4G and protocol fields are never set here.
     */
    private static void handleCheckNewFirmwareForDevOld(final ICheckNewFirmwareForDevCallback callback, ResponseData d, int requestId) {
        Logger.i("tag", "--->checkNewFirmwareForDevOld:" + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            // The force flag again compares against "Y" exactly, with "N" as the default when the
            // key is absent.
            String isForceUpdate = d.getJsonResult().optString("updatePersion", "N");
            int iUpgrade = d.getJsonResult().optInt("isUpgrade", 0);
            String versionID = d.getJsonResult().optString("devVersionID", "");
            String desc = d.getJsonResult().optString("versionDesc", "");
            String url = d.getJsonResult().optString("devUrl", "");
            DeviceUpgradeInfo deviceUpgradeInfo = new DeviceUpgradeInfo();
            deviceUpgradeInfo.setForceUpgrade("Y".equals(isForceUpdate));
            deviceUpgradeInfo.setUpgradeStatus(iUpgrade);
            deviceUpgradeInfo.setNewVersion(versionID);
            deviceUpgradeInfo.setUpgradeDescription(desc);
            deviceUpgradeInfo.setUpgradeUrl(url);
            callback.onSuccess(deviceUpgradeInfo);
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleCheckNvrStatus(final INVRStatusCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getNvrLists(d.getJsonResult().optBaseJSONArray("result")));
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleCheckThirdLoginEmailCode(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->checkThirdLoginEmailCode: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleCheckThirdLoginEmailPwd(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->checkThirdLoginEmailPwd: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleCheckThirdLoginEmailStatus(final IThitdLoginStatusCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->checkThirdLoginEmailStatus: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            // "result" is deserialized with Gson into ThirdLoginStatus. Keys not mapped in that
            // class are ignored by Gson, and missing ones keep their defaults.
            ThirdLoginStatus thirdLoginStatus = GsonUtil.fromJson(d.getJsonResult().optBaseJSONObject("result").toString(), ThirdLoginStatus.class);
            callback.onSuccess(thirdLoginStatus);
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleCheckVerification(final CheckVerification callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleCheckVerificationByToken(final IValidateCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            // The value passed on is whatever JsonUtil.getTimeLeft extracts from the whole
            // response JSON, not from "result".
            callback.onSuccess(JsonUtil.getTimeLeft(d.getJsonResult()));
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleCloseDeviceAlarmPush(final IPushStatusCallback callback, ResponseData d, int requestId) {
        Logger.i("tag", "--->closeDeviceAlarmPush" + d.getResult());
        if (d.getResultCode() == 1001) {
            // The push flag is passed on as the raw int from "closePush". It defaults to 0 when
            // the key is missing.
            int closePush = d.getJsonResult().optInt("closePush", 0);
            callback.onSuccess(closePush);
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleCloseOrder(final IStringResultCallback callback, ResponseData d, int requestId) {
        // The result is passed as a second argument rather than concatenated, unlike most handlers
        // here. How it is shown depends on Logger.i's overloads.
        Logger.i(TAG, "--->closeOrder: ", d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleCreateFamily(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i("tag", "--->createFamily:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleCreateOrder(final IPayCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->createOrder: ", d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(JsonUtil.getOrderInfo(d.getJsonResult().optBaseJSONObject("result")));
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * The value handed to onSuccess depends on the inputs. When order is 7, the whole raw result
     * string is passed. Otherwise, a non-empty extMsg selects "thirdOrderId", and a null or empty
     * extMsg selects "approveUrl".
     */
    private void handleCreatePaymentOrder(int order, final IStringResultCallback callback, String extMsg, ResponseData d, int requestId) {
        Logger.i(TAG, "--->createPaymentOrder: ", d.getResult());
        if (d.getResultCode() == 1001) {
            BaseJSONObject jsonObject = d.getJsonResult();
            String approveUrl = "";
            String thirdPartOrderId = "";
            // When the parsed JSON is null, both values stay "". For any order other than 7, the
            // caller then gets an empty string on success instead of an exception.
            if (jsonObject != null) {
                approveUrl = d.getJsonResult().optString("approveUrl", "");
                thirdPartOrderId = d.getJsonResult().optString("thirdOrderId", "");
            }
            // Order 7 skips the field extraction entirely. The parsed values above are unused in
            // that branch.
            if (order == 7) {
                callback.onSuccess(d.getResult());
            }else {
                // TextUtils.isEmpty treats both null and "" as empty. So only a real extMsg
                // switches the result to the third-party order id.
                if (!TextUtils.isEmpty(extMsg)) {
                    callback.onSuccess(thirdPartOrderId);
                }else {
                    callback.onSuccess(approveUrl);
                }
            }
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * This handler uses IBaseModelCallback, whose failure method is onFailed rather than onError
     * as elsewhere in this class.
     */
    private static void handleCreateWebOrder(final IBaseModelCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onFailed(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDealFriend(final IDealSystemCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            // On success, "msgID" is reported as a long. If the key is absent it defaults to 0, so
            // 0 cannot be told apart from a missing id.
            callback.onSuccess(d.getJsonResult().optLong("msgID", 0));
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDealHomeShareMessage(final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->dealHomeShareMessage: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDealShareDevice(final IDealSystemCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            // This follows the same contract as the friend handler: "msgID" is read as a long,
            // with 0 when absent.
            callback.onSuccess(d.getJsonResult().optLong("msgID", 0));
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * Only the runtime class name of loginManager is used, as the log tag. A null loginManager
     * throws before the callback is reached.
     */
    private static void handleDealShareMessage(Object loginManager, final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(loginManager.getClass().getSimpleName(), "--->dealShareMessage:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * This behaves identically to handleDealShareMessage, including the log text. Any change to
     * one should be mirrored in the other.
     */
    private static void handleDealShareMessageAlt(Object loginManager, final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(loginManager.getClass().getSimpleName(), "--->dealShareMessage:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDealSharePassive(Object loginManager, final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(loginManager.getClass().getSimpleName(), "--->dealSharePassive:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDelAlertEventByDay(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDelAlertEventByDevice(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDelAlertEventByIndex(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDelAlertEventByPart(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * The log label says getMessageHas even though this handles an account deletion. Search the
     * logs by that text.
     */
    private static void handleDeleteAccount(Object loginManager, final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(loginManager.getClass().getSimpleName(), "--->getMessageHas:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDeleteAlarmVoice(final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->deleteAlarmVoice: " + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteAllVisitorMsg(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDeleteAudioWord(final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->deleteAudioWord: " + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDeleteCloudVideo(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->deleteCloudVideo: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDeleteCloudVideoByDay(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->deleteCloudVideoByDay: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteDeviceBatch(final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i("tag", "--->deleteDeviceBatch:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteDevicesAlarmMessage(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteFamily(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i("tag", "--->deleteFamily:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteFriend(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteHistoricalContact(Object loginManager, final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(loginManager.getClass().getSimpleName(), "--->deleteHistoricalContact:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * This behaves identically to handleDeleteHistoricalContact. Keep the two in step.
     */
    private static void handleDeleteHistoricalContactAlt(Object loginManager, final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(loginManager.getClass().getSimpleName(), "--->deleteHistoricalContact:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDeleteHomeShareMessage(final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->deleteHomeShareMessage: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDeletePetVoiceMail(final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->deletePetVoiceMail: " + d.getResult());
        if (d.getResultCode() == 1001) {

            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteRoom(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i("tag", "--->deleteRoom:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteShareAccept(Object loginManager, final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(loginManager.getClass().getSimpleName(), "--->deleteShareAccept:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleDeleteVisitorMessage(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDeleteVoiceMail(final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->deleteVoiceMail: " + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleDeviceBindOrder(final IResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->deviceBindOrder: ", d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleFaceRecognition(Object loginManager, final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(loginManager.getClass().getSimpleName(), "--->faceRecognition:" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleFeedbackAlarmImage(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->feedbackAlarmImage: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private static void handleFormatSdcard(final IStringResultCallback callback, ResponseData d, int requestId) {
        // The log tag and the label here differ from this handler's name. Logs for this response
        // appear under "tag" with the SDCardFormat--IOT label.
        Logger.i("tag", "--->SDCardFormat--IOT: " + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getResult());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }


    private static void handleFreeTrialCloudService(final IResultCallback callback, ResponseData d, int requestId) {
        if (d.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    /**
     * The three 4G handlers below all return the nested "result" object as a JSON string, not the
     * full response. Callers must parse that string themselves.
     */
    private void handleGet4GDeviceBindMsg(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->get4GDeviceBindMsg: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            // This relies on "result" being present as an object. If it is absent, toString is
            // invoked on whatever optBaseJSONObject gives back.
            callback.onSuccess(d.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleGet4GDeviceDisCountFlowV3(final IStringResultCallback callback, ResponseData d, int requestId) {
        // The log label says get4GDeviceFlowV3, while the method name refers to the discount flow.
        // Search the logs by the label text.
        Logger.i(TAG, "--->get4GDeviceFlowV3: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

    private void handleGet4GDeviceFlow(final IStringResultCallback callback, ResponseData d, int requestId) {
        Logger.i(TAG, "--->get4GDeviceFlow: " + d.getResultCode() + "--" + d.getResult());
        if (d.getResultCode() == 1001) {
            callback.onSuccess(d.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            callback.onError(d.getResultCode(), d.getErrorMessage());
        }
    }

}

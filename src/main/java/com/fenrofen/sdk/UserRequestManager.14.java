package com.fenrofen.sdk;
import android.util.Log;
import com.fenrofen.sdk.bean.ServicePackageInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IRemoveBindDeviceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IServicePackageCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IUploadAudioCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.user.UserModel;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;

/**
 * Holds the response handlers for user, device and service requests. Every handler treats result
 * code 1001 as success and sends any other code, with the server's error message, to the
 * callback's error method. Each handler calls exactly one of the two callback methods.
 */
public class  UserRequestManager {

    private String TAG = UserRequestManager.class.getSimpleName();

    private UserModel mUserModel;
    /**
     * Passes the raw result string through on 1001. The int id parameter is accepted but never
     * read, here or in any other handler in this class.
     */
    private void _lambda$trialServerPackage$390(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->trialServerPackage: ", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$switchingPackage$400(IServicePackageCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->switchingPackage: ", responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // A successful reply is parsed into a package object. Its discount list must be
            // non-null, or the size check below throws.
            ServicePackageInfo servicePackageInfo = JsonUtil.getServicePackageInfo(responseData.getJsonResult());
            // A non-empty discount list replaces the regular package list, so the callback sees
            // only the discount packages. When it is empty the regular list is kept unchanged.
            if(servicePackageInfo.getDiscountsPackageList().size()>0){
                servicePackageInfo.setPackageList(servicePackageInfo.getDiscountsPackageList());
            }
            callback.onSuccess(servicePackageInfo);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$uploadOtherProblemFeedback$106(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadOtherProblemFeedback: "+responseData.getResultCode()+"---"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$uploadProblemFeedback$105(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadProblemFeedback: "+responseData.getResultCode()+"---"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess( responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Static, so it needs no TAG and logs nothing. The result string goes through as is.
     */
    private static void _lambda$uploadFeedback$104(IStringResultCallback callback, ResponseData responseData, int id) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$uploadStat$126(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadStat: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$updateAiProjects$357(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->updateAiProjects: "+responseData.getResultCode()+"--"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        }else{
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$updateAiTotalSwitch$358(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->updateAiTotalSwitch: "+responseData.getResultCode()+"--"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        }else{
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Only the voiceUrl field reaches the callback, not the whole result.
     */
    private void _lambda$uploadAudioWord$69(IUploadAudioCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadAudioWord: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // getString, unlike the optString used elsewhere in this class, is not the lenient
            // lookup. If the reply lacks voiceUrl, the callback may never be reached.
            String voiceUrl = responseData.getJsonResult().getString("voiceUrl");
            callback.onSuccess(voiceUrl);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$uploadDeviceUpgradeLog$474(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadDeviceUpgradeLog: "+ responseData.getResultCode()+"--"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$uploadAppLog$475(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadAppLog: "+ responseData.getResultCode()+"--"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Besides reporting success, this handler updates the stored user.
     */
    private void _lambda$transferVerificationStatus$468(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->transferVerificationStatus: "+responseData.getResultCode()+"--"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // The local user is marked with emailAuthFlag 1 and saved before the callback runs. A
            // listener that reads the stored user therefore already sees the new flag. On any
            // error code the stored user is left untouched.
            UserInfo userInfo = getUserInfo();
            userInfo.setEmailAuthFlag(1);
            mUserModel.saveUser(userInfo);
            callback.onSuccess(responseData.getResult());
        }else{
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }

    }

    private void _lambda$trialDiscounts$473(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->trialDiscounts: "+responseData.getResultCode()+"---"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }

    }

    private void _lambda$updateAiPassword$480(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->updateAiPassword: "+responseData.getResultCode()+"--"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        }else{
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }

    }

    private void _lambda$uploadAlarmVoice$478(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadAlarmVoice: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // Sends the nested "result" object serialized back to text, not the raw result string.
            // The same pattern is used by the fence, pet-info, warning-list and pet-voice-mail
            // handlers.
            callback.onSuccess(responseData.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$updateLatestLocationFenceList$493(IStringResultCallback callback,ResponseData responseData, int id) {
        Logger.i(TAG, "--->updateLatestLocationFenceList: "+responseData.getResultCode()+"--"+responseData.getResult());

        if (responseData.getResultCode() == 1001) {
            // The fence list is sent as the JSON text of the nested "result" object. If that
            // object is absent, toString is called on whatever optBaseJSONObject returns.
            String fenceList = responseData.getJsonResult().optBaseJSONObject("result").toString();
            callback.onSuccess(fenceList);
        }else{
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$updateLatestWifiFenceList$491(IStringResultCallback callback,ResponseData responseData, int id) {
        Logger.i(TAG, "--->updateLatestWifiFenceList: "+responseData.getResultCode()+"--"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            String fenceList = responseData.getJsonResult().optBaseJSONObject("result").toString();
            callback.onSuccess(fenceList);
        }else{
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$updateLatestPetInfo$497(IStringResultCallback callback,ResponseData responseData, int id) {
        Logger.i(TAG, "--->updateLatestPetInfo: "+responseData.getResultCode()+"--"+responseData.getResult());

        if (responseData.getResultCode() == 1001) {
            String petInfo = responseData.getJsonResult().optBaseJSONObject("result").toString();
            callback.onSuccess(petInfo);
        }else{
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$updateWarningList$499(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->updateWarningList: "+responseData.getResultCode()+"--"+responseData.getResult());

        if (responseData.getResultCode() == 1001) {
            String warningList = responseData.getJsonResult().optBaseJSONObject("result").toString();
            callback.onSuccess(warningList);
        }else{
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Reports success with no payload, so the caller learns only that the link was removed.
     */
    private void _lambda$unlinkAlexa$441(IResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->unlinkAlexa: "+responseData.getResultCode()+"---"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(),responseData.getErrorMessage());
        }
    }

    /**
     * This handler uses the onSuccess/onFailed pair of IBaseModelCallback, and on 1001 it always
     * sends the fixed string "success".
     */
    private void _lambda$setTopicFinish$298(IBaseModelCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG,"--->setTopicFinish: "+responseData.getResultCode()+"--"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess("success");
        } else {
            callback.onFailed(responseData.getResultCode(),responseData.getErrorMessage());
        }
    }

    /**
     * This static handler logs under the fixed tag "tag", not TAG. It does the same for the other
     * static handlers that log.
     */
    private static void _lambda$switchRgbLight$299(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->switchRgbLight: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess( responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$setWarmLightBri$303(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->setWarmLightBri: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess( responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$setTeasePlan$502(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->setTeasePlan: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$setTimedPatrol$182(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->setTimedPatrol:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$setUpdate$138(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->setUpdate: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$setWatermarkSwitch$136(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->setWatermarkSwitch: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$setWirelessChimeEnable$193(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->setWirelessChimeEnable: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$setWirelessChimeSelectSong$195(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->setWirelessChimeSelectSong: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$setWirelessChimeVolume$194(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->setWirelessChimeVolume: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$setWorkMode$163(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->setWorkMode: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The caller object is used only for its simple class name as the log tag, so it must be
     * non-null. The same applies to the other handlers that take a caller.
     */
    private static void _lambda$shareDevice$238(Object caller, IResultCallback callback, ResponseData responseData, int id) {
        Logger.i(caller.getClass().getSimpleName(), "--->shareDevice:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * This handler does the same as the one above; the two differ only in name.
     */
    private static void _lambda$shareDevice$239(Object caller, IResultCallback callback, ResponseData responseData, int id) {
        Logger.i(caller.getClass().getSimpleName(), "--->shareDevice:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * A third handler with the same behaviour for shareDevice.
     */
    private static void _lambda$shareDevice$240(Object caller, IResultCallback callback, ResponseData responseData, int id) {
        Logger.i(caller.getClass().getSimpleName(), "--->shareDevice:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$startFeedCall$458(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->startFeedCall: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$startPTZ$179(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->startPTZ:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$startPatrol$181(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->startPatrol:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$stopPTZ$180(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->stopPTZ:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * deviceIDList is one string joined with '-', and it is split here into an array. For example,
     * "a1-b2-c3" becomes ["a1","b2","c3"]. If the field is missing, optString gives an empty
     * string, and splitting that yields an array holding one empty string, not an empty array.
     */
    private static void _lambda$unBindDevice$85(IRemoveBindDeviceCallback callback, ResponseData responseData, int id) {
        if (responseData.getResultCode() == 1001) {
            // IDs that themselves contain '-' would be split into several entries.
            callback.onSuccess(responseData.getJsonResult().optString("deviceIDList").split("-"));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$unbindChimeSubDevices$251(Object caller, IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(caller.getClass().getSimpleName(), "--->unbindChimeSubDevices:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Reports success with no payload and logs nothing.
     */
    private static void _lambda$unbindDevice$65(IResultCallback callback, ResponseData responseData, int id) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$unbindWirelessChime$197(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->unbindWirelessChime: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$unlockBattery$198(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->unlockBattery: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$updateFaceName$275(Object caller, IResultCallback callback, ResponseData responseData, int id) {
        Logger.i(caller.getClass().getSimpleName(), "--->updateFaceName:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$updateFamily$326(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->updateFamily:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$updateFamilyMemberNickname$329(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->updateFamilyMemberNickname:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$updateMsgStatus$113(IResultCallback callback, ResponseData responseData, int id) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$updateRoom$332(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i("tag", "--->updateRoom:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$updateSceneDatas$314(IStringResultCallback callback, ResponseData responseData, int id) {
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$updateSharePermission$241(Object caller, IResultCallback callback, ResponseData responseData, int id) {
        Logger.i(caller.getClass().getSimpleName(), "--->updateSharePermission:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * It logs under the same "updateSharePermission" label as the older handler, so the two cannot
     * be told apart in the logs.
     */
    private static void _lambda$updateSharePermissionNew$242(Object caller, IResultCallback callback, ResponseData responseData, int id) {
        Logger.i(caller.getClass().getSimpleName(), "--->updateSharePermission:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void _lambda$upgradeFirmware$176(IStringResultCallback callback, ResponseData responseData, int id) {
        // The log label reads upgradeDevice--IOT, not the handler's own name. Search for that text
        // when tracing this call.
        Logger.i("tag", "--->upgradeDevice--IOT:"+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * The signed URL is read from the nested "result" object. This differs from uploadUserAvatar,
     * which reads imageUrl at the top level.
     */
    private static void _lambda$uploadOtherAvatar$31(IAvatarCallback callback, ResponseData responseData, int id) {
        Log.i("tag", "----uploadOtherAvatar\uff1a"+ responseData.getResultCode()+"-----"+responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getJsonResult().optBaseJSONObject("result").optString("signedUrl"));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$uploadPetVoiceMail$71(IStringResultCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadPetVoiceMail: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(responseData.getJsonResult().optBaseJSONObject("result").toString());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Saves the new image URL into the stored user, then passes it to the callback. The local
     * profile is updated before any listener runs.
     */
    private void _lambda$uploadUserAvatar$30(IAvatarCallback callback, ResponseData responseData, int id) {
        if (responseData.getResultCode() == 1001) {
            // With optString, a reply that lacks imageUrl still counts as success and stores an
            // empty URL.
            String imageUrl = responseData.getJsonResult().optString("imageUrl");
            // getUserInfo is called twice, once to set the URL and once to save. This relies on it
            // returning the same cached instance both times; a fresh copy on the second call would
            // save without the new URL.
            getUserInfo().setImageUrl(imageUrl);
            mUserModel.saveUser(getUserInfo());
            callback.onSuccess(imageUrl);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * This handler has the same body as the one above. A change to how the avatar is stored must
     * be made in both.
     */
    private void _lambda$uploadUserAvatar$32(IAvatarCallback callback, ResponseData responseData, int id) {
        if (responseData.getResultCode() == 1001) {
            String imageUrl = responseData.getJsonResult().optString("imageUrl");
            getUserInfo().setImageUrl(imageUrl);
            mUserModel.saveUser(getUserInfo());
            callback.onSuccess(imageUrl);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void _lambda$uploadVoiceMail$70(IUploadVoiceMailCallback callback, ResponseData responseData, int id) {
        Logger.i(TAG, "--->uploadVoiceMail: "+ responseData.getResult());
        if (responseData.getResultCode() == 1001) {
            // The nested "result" object is turned into a voice-mail object by JsonUtil before it
            // is handed to the callback.
            callback.onSuccess(JsonUtil.getVoiceMail(responseData.getJsonResult().optBaseJSONObject("result")));
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

}

package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.ServerType;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import java.util.List;

/**
 * 网络请求管理类
 */
public class UserRequestManager {
    /**
     * Both the static apiUrl and defaultApiUrl are set to the official global server when the
     * class loads. defaultApiUrl keeps that value while apiUrl may later be changed.
     */
    public static String defaultApiUrl =
            UserRequestManager.apiUrl = ServerType.OFFICIAL_GLOBAL;
    private String TAG = "UserRequestManager";
    public Disposable disposable;

    /**
     * Every handleSet...Result method follows the same rule: result code 1001 is the only success,
     * and the raw result string goes to onSuccess. Any other code goes to onError with the
     * server's code and message unchanged. The size argument is not read in these handlers.
     */
    private static void handleSetH265EnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setH265Enable: " + result);
        // 1001 is the only success code; all other codes, including other 1xxx values, are errors.
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetHomekitEnableResult(IStringResultCallback iStringResultCallback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setHomekitEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            iStringResultCallback.onSuccess(result);
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetHumanDetDayResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setHumanDetDay: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetHumanDetEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setHumanDetEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetHumanDetNightResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setHumanDetNight: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Instance method rather than static because it logs with the instance TAG; the static
     * handlers log under "tag".
     */
    private void handleSetHumanDetectionSensitivityResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setHumanDetSensitivity: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetHumanFrameEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setHumanFrameEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetHumanTrackEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setHumanTrackEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * On failure, the error message is also logged before onError, so it appears in the log even
     * if the callback ignores it.
     */
    private static void handleSetIotPropertyResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setIotProperty:" + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            Logger.i("tag", "--->errormessage:" + responseData.getErrorMessage());
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Logs under the same "--->setIotProperty:" prefix as handleSetIotPropertyResult, so log lines
     * from the two cannot be told apart by prefix.
     */
    private static void handleSetIotPropertyFaceResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setIotProperty:" + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            Logger.i("tag", "--->errormessage:" + responseData.getErrorMessage());
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetLedEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setLedEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetLightingPlanListResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setLightingPlanList: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Logs under the "--->setFlightLinkSirenEnable: " prefix, so searching the log by this
     * method's own name finds nothing.
     */
    private void handleSetLowThresholdNumResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setFlightLinkSirenEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    // Sends each device's config; once every pending request has answered, emits whether all succeeded.
    private void handleSetFenrofenIotCameraObservable(List camerasIotList, int[] num, boolean[] flag, ObservableEmitter emitter) throws Exception {
        // An empty list sends no requests, so no callback could ever bring the counter to zero.
        // The else branch emits TRUE at once so subscribers are not left waiting.
        if (camerasIotList.size() > 0) {
            for (CameraIotsInfo info : (List<CameraIotsInfo>) camerasIotList) {
                // Only the value of the last entry in the iteration is kept; earlier entries are
                // overwritten. With several entries, which value is sent depends on the map's
                // iteration order. With no entries, null is sent under the key.
                Object paras = null;
                for (String key : info.getDpSetParas().keySet()) {
                    paras = info.getDpSetParas().get(key);
                }
                BaseJSONObject params = new BaseJSONObject();
                // Every device gets its value under the fixed key "120", whatever key it had in
                // getDpSetParas().
                params.put("120", paras);
                Logger.i(TAG, "--->setCamerasIots--Fenrofen: " + params.toString());
                FenrofenIotManager.getInstance().setDeviceConfig(info.getSn(), params, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Replies may arrive in any order. Only the reply that brings the counter
                        // to zero emits, so the emitter sees exactly one value per batch when
                        // num[0] was set to the batch size.
                        Logger.i(UserRequestManager.getTag(UserRequestManager.this), "--->setCamerasIots--Fenrofen: " + result);
                        num[0]--;
                        // Example: with three cameras, num[0] goes 3, 2, 1, 0, and only the third
                        // reply emits. If any of the three failed, flag[0] is already false and
                        // FALSE is emitted.
                        if (num[0] == 0) {
                            if (flag[0]) {
                                emitter.onNext(Boolean.TRUE);
                            } else {
                                emitter.onNext(Boolean.FALSE);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // The flag is cleared before the count drops. A later success that brings
                        // the count to zero then reports FALSE for the whole batch.
                        flag[0] = false;
                        num[0]--;
                        // FALSE is emitted without reading the flag, because this reply has just
                        // cleared it.
                        if (num[0] == 0) {
                            emitter.onNext(Boolean.FALSE);
                        }
                    }
                });
            }

        } else {
            // Nothing to send counts as all succeeded.
            emitter.onNext(Boolean.TRUE);
        }
    }

    private void handleSetMechanicalChimeEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setMechanicalChimeEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetMicroPhoneResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setMicroPhone: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetMotionDetEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setMotionDetEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetMotionDetSensitivityResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setMotionDetSensitivity: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());

        }
    }

    private static void handleSetMotionDetectionResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setMotionDetection: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Logs under the "--->setFlightLinkSirenEnable: " prefix, like the handlers for music time and
     * pet alarm.
     */
    private void handleSetMusicCyclicalResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setFlightLinkSirenEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetMusicPlayModeResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setMusicPlayMode: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetMusicTimeResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setFlightLinkSirenEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetMusicVolumeResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setMusicVolume: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetOnvifResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setOnvif: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetOnvifEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setOnvifEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetOnvifPwdResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setOnvifPwd: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetPetAlarmEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setFlightLinkSirenEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetPetDogAlarmEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setPetDogAlarmEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }

    }

    /**
     * Logs under the "--->setPirDetection: " prefix, the same as handleSetPirDetectionResult.
     */
    private void handleSetPetFeedResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setPirDetection: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetPirDetEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setPirDetEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetPirDetSensitivityResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setPirDetSensitivity: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetPirDetectionResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setPirDetection: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetPlaybackRecordVideoResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setPlaybackRecordVideo: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetPolygonPrivacyResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setPolygonPrivacy: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetPolygonRoiResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setPolygonRoi: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetPreviewUserAccountResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setPreviewUserAccount: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }

    }

    /**
     * Unlike the other handlers, success hands back only the "soundFlag" field, not the whole
     * result string. It is also written into the stored user.
     */
    private void handleSetPushSoundResult(IStringResultCallback iStringResultCallback, ResponseData responseData, int size) {
        if (responseData.getResultCode() == 1001) {
            // Read from the parsed JSON result only after the code check, so an error response
            // never changes the stored user.
            String soundFlag = responseData.getJsonResult().optString("soundFlag");
            // The cached user is updated and saved before onSuccess. Code run from the callback
            // that reads the user then already sees the new sound flag.
            UserInfo userInfo = getUserInfo();
            userInfo.setSoundFlag(soundFlag);
            saveUser(userInfo);
            iStringResultCallback.onSuccess(soundFlag);
        } else {
            iStringResultCallback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Logs under the "--->setMicroPhone: " prefix, the same as handleSetMicroPhoneResult and
     * handleSetSpeakerResult.
     */
    private static void handleSetRaeResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setMicroPhone: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetRelayEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setRelayEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetRelayStatusResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setRelayStatus: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetRemoveProtectAlertResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setRemoveProtectAlertEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Logs under the "--->switchRgbLightMode: " prefix, the same as handleSetRgbLightModeResult.
     */
    private static void handleSetRgbLightColorResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->switchRgbLightMode: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetRgbLightModeResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->switchRgbLightMode: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetRgbLightTimingResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setRgbLightTiming: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetRotateEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setRotateEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSdRecordDurationResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSdRecordDuration: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSdRecordTypeResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSdRecordType: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSdRecordVideoEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSdRecordVideoEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSleepModeResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSleepMode: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSleepTimeListResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSleepTimeList: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Logs under the "--->setPolygonRoi: " prefix, the same as handleSetPolygonRoiResult.
     */
    private static void handleSetSmartPolygonRoiResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setPolygonRoi: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSoundDetEnableResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSoundDetEnable: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSoundDetSensitivityResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSoundDetSensitivity: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSoundDetectionResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSoundDetection: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private static void handleSetSoundLightAlarmPlanListResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setSoundLightAlarmPlanList: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetSoundLightSelectSongResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setSoundLightSelectSong: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    private void handleSetSpeakVolumeResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i(TAG, "--->setSpeakVolume: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Logs under the "--->setMicroPhone: " prefix, so speaker results are logged like microphone
     * results.
     */
    private static void handleSetSpeakerResult(IStringResultCallback callback, ResponseData responseData, int size) {
        String result = responseData.getResult();
        Logger.i("tag", "--->setMicroPhone: " + result);
        if (responseData.getResultCode() == 1001) {
            callback.onSuccess(result);
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

}

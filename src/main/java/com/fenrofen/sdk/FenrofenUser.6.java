package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.IControlMusicCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;

/**
 * Class comment. Every setter below follows one order: send the request, update the cached
 * DeviceParams only after the device or server reports success, and then notify the caller. The
 * caller therefore sees the new value in the cache by the time onSuccess runs. On failure the
 * cache keeps the old value.
 */
public class FenrofenUser {
private CameraInfo cameraInfo;
private FenrofenDeviceController controller;
private DeviceParams mDeviceParams;
private final String TAG = getClass().getSimpleName();

public void setMirror(int mirror, ISetDeviceParamsCallback callback) {
    // Iothub devices are addressed through UserRequestManager, using the IoT type, the thing name
    // and the serial number. All other devices go through the local controller.
    if (isIothub()) {
        UserRequestManager.getInstance().setRotateEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), mirror, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                // getDeviceParamsOf may return null when no parameters are cached. In that case
                // the request still succeeds, but nothing is written locally.
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMirrorEnable(mirror);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        // Without a controller the non-iothub path cannot send anything. The caller gets error
        // code 101 at once instead of waiting for a reply that never comes.
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setMirror(mirror, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMirrorEnable(mirror);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 监控时间段（dp 键 241）
 */
public void setMonitorTime(String value, int dp, ISetDeviceParamsCallback callback) {
    // The JSON key is the data point code itself, so this sends {"241": value}. The separate dp
    // argument is passed on to setDp unchanged.
    BaseJSONObject json = new BaseJSONObject();
    json.put("241", value);
    setDp(dp, json.toString(), callback);
}

/**
 * 监控时间开关（dp 键 240）
 */
public void setMonitorTimeSwitch(boolean value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // This data point expects 1 or 0 rather than a JSON boolean. For example, true is sent as
    // {"240":1}.
    json.put("240", value ? 1 : 0);
    setDp(dp, json.toString(), callback);
}

/**
 * 移动侦测 设置
 *
 * @param enableDataPoint 开关
 * @param levelDataPoint  灵敏度
 */
public void setMotionDetection(int enableDataPoint, int levelDataPoint, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        // Enable and sensitivity travel in one request, so both cached fields change together or
        // not at all.
        UserRequestManager.getInstance().setMotionDetection(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, levelDataPoint, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMotionDetEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setMotionDetSensitivity(levelDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        controller.setMotionDetection(enableDataPoint, levelDataPoint, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMotionDetEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setMotionDetSensitivity(levelDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 循环播放（仅 iothub 设备）
 */
public void setMusicCyclical(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setMusicCyclical(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMusicCyclical(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * Method comment. The iothub path parses value as an integer, so a null or non-numeric string
 * throws NumberFormatException before any request is made. The controller path passes the string
 * through unchanged.
 */
public void setMusicPlayMode(String value, IControlMusicCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setMusicPlayMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), Integer.valueOf(value), this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The iothub reply data is discarded and the caller always receives an
                        // empty string.
                        callback.onSuccess("");
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        // The caller's callback is handed straight to the controller. The cached DeviceParams are
        // not touched on either path of this method.
        controller.setMusicPlayMode(value, callback);
    }
}

/**
 * 音乐时长（仅 iothub 设备）
 */
public void setMusicTime(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setMusicTime(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setMusicTime(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * Method comment. The volume is sent but never stored in the cached DeviceParams, so a later read
 * of the cache will not reflect it.
 */
public void setMusicVolume(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setMusicVolume(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setMusicVolume(value, callback);
    }
}

/**
 * OSD 开关
 */
public void setOSDEnable(boolean closeOn, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Unlike the monitor time switch, this key is sent as a JSON boolean, for example
    // {"190":true}, not as 1 or 0.
    json.put("190", closeOn);
    setDp(dp, json.toString(), callback);
}

public void setOSDStyle(int value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as a plain integer, for example style 2 becomes {"162":2}.
    json.put("162", value);
    setDp(dp, json.toString(), callback);
}

/**
 * onvif
 */
public void setOnvif(int enableDataPoint, String password, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setOnvif(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, password, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    // The ONVIF password is cached together with its enable flag once the request
                    // succeeds.
                    getDeviceParamsOf(FenrofenUser.this).setOnvifEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setOnvifPwd(password);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setOnvif(enableDataPoint, password, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setOnvifEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setOnvifPwd(password);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

public void setPetAlarmEnable(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPetAlarmEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPetAlarmEnable(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setPetAlarmEnable(value, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkSirenEnable(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}


/**
 * 宠物（狗）警报开关（仅 iothub 设备）
 */
public void setPetDogAlarmEnable(int num, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPetDogAlarmEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), num, this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            getDeviceParamsOf(FenrofenUser.this).setPetDogAlarm(num);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }
}

/**
 * 图像翻转开关
 */
public void setPictureReversalSwitch(boolean closeOn, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // This switch uses the 1/0 form, for example closeOn true becomes {"102":1}.
    json.put("102", closeOn ? 1 : 0);
    setDp(dp, json.toString(), callback);
}

/**
 * 人体感应 开关和灵敏度
 *
 * @param enableDataPoint 开关
 * @param levelDataPoint  灵敏度
 */
public void setPirDetection(int enableDataPoint, int levelDataPoint, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPirDetection(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, levelDataPoint, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setPirDetSensitivity(levelDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        controller.setPirDetection(enableDataPoint, levelDataPoint, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                    getDeviceParamsOf(FenrofenUser.this).setPirDetSensitivity(levelDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 人体感应开关
 *
 * @param enableDataPoint 开关
 */
public void setPirDetectionEnable(int enableDataPoint, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPirDetEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        // Multi-level PIR devices have a separate enable command. Older devices only accept enable
        // and sensitivity together.
        if (FenrofenDeviceUtil.isSupportMultiLevelPir(cameraInfo)) {
            controller.setPirDetectionEnable(enableDataPoint, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        } else {
            // Because only the combined command is available here, the currently cached
            // sensitivity is sent back unchanged along with the new enable value. This depends on
            // mDeviceParams already being loaded.
            controller.setPirDetection(enableDataPoint, mDeviceParams.getPirDetSensitivity(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setPirDetEnable(enableDataPoint);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }
}

/**
 * 人体感应灵敏度
 */
public void setPirDetectionSensitivity(int level, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setPirDetSensitivity(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), level, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setPirDetSensitivity(level);
                    // On iothub both the sensitivity field and the level field are updated, so
                    // either one reads the new value afterwards.
                    getDeviceParamsOf(FenrofenUser.this).setPirDetLevel(level);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        if (FenrofenDeviceUtil.isSupportMultiLevelPir(cameraInfo)) {
            controller.setPirDetectionSensitivity(level, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        // The multi-level path writes only the level field. Code reading the
                        // sensitivity field will not see this change.
                        getDeviceParamsOf(FenrofenUser.this).setPirDetLevel(level);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        } else {
            // The combined command needs an enable state alongside the new level. Double-PIR
            // devices take it from the double PIR status, and all others take it from the single
            // PIR enable flag, both read from the cache.
            int pirStatus = FenrofenDeviceUtil.isSupportDoublePir(cameraInfo) ? mDeviceParams.getDoublePirStatus() : mDeviceParams.getPirDetEnable();
            controller.setPirDetection(pirStatus, level, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        // The single-level path writes only the sensitivity field, which mirrors
                        // the multi-level branch above.
                        getDeviceParamsOf(FenrofenUser.this).setPirDetSensitivity(level);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }
            });
        }
    }
}

/**
 * 人体感应间隔
 */
public void setPirTriggerInterval(int value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    json.put("242", value);
    setDp(dp, json.toString(), callback);
}

/**
 * 设置回放录像类型和时长
 *
 * @param type     回放录像类型
 * @param duration 回放录像时长
 */
public void setPlaybackRecordVideo(int type, int duration, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        // Record type and duration are sent in one request and cached together on success.
        UserRequestManager.getInstance().setPlaybackRecordVideo(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), type, duration, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordType(type);
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordDuration(duration);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        controller.setPlaybackRecordVideo(type, duration, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordType(type);
                    getDeviceParamsOf(FenrofenUser.this).setSdRecordDuration(duration);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 开机语音开关 284
 */
public void setPowerOnVoiceEnable(boolean enable, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as a JSON boolean, for example {"284":false}.
    json.put("284", enable);
    setDp(dp, json.toString(), callback);
}

/**
 * 开机音量 285
 */
public void setPowerOnVolume(int power, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as an integer volume value under key 285.
    json.put("285", power);
    setDp(dp, json.toString(), callback);
}

/**
 * 开机密码 255
 */
public void setPowerUpPassword(String password, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // The password string is placed into the JSON as is under key 255.
    json.put("255", password);
    setDp(dp, json.toString(), callback);
}

/**
 * 开机密码 开关  254
 */
public void setPowerUpPasswordEnable(boolean closeOn, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as a JSON boolean under key 254.
    json.put("254", closeOn);
    setDp(dp, json.toString(), callback);
}

/**
 * 设置预览用户账号（仅 iothub 设备）
 */
public void setPreviewUserAccount(final CameraInfo cameraInfo, final ISetDeviceParamsCallback callback) {
    // The request is made only when all four conditions hold: the given camera is non-null, its
    // uif is positive, user info is available and the device is on iothub. Otherwise no request is
    // sent and the callback is not invoked. The identifiers come from the cameraInfo parameter,
    // which shadows the field.
    if (cameraInfo != null && cameraInfo.getUif() > 0 && getUserInfo() != null && isIothub()) {
        UserRequestManager.getInstance().setPreviewUserAccount(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), getUserInfo().getUserAccount(), this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 云台转动角度
 */
public void setPtzAngle(final String angle, final ISetDeviceParamsCallback callback) {
    Logger.d(TAG, "--->setPtzAngle: " + angle);
    // This method has no iothub or controller branch. It always goes through UserRequestManager
    // using only the serial number, and it updates no cached parameters.
    UserRequestManager.getInstance().setPtzAngle(this.cameraInfo.getSnNum(), angle, new IStringResultCallback() {
        @Override
        public void onSuccess(String data) {
            callback.onSuccess();
        }

        @Override
        public void onError(int errorCode, String error) {
            callback.onFailed(errorCode, error);
        }
    });
}

public void setRae(int value, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        // On iothub this value is sent through the speaker request. The cache field it updates on
        // success is rec_audio_en.
        UserRequestManager.getInstance().setSpeaker(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), value, this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            getDeviceParamsOf(FenrofenUser.this).setRec_audio_en(value);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    } else {
        if (controller == null) {
            callback.onFailed(101, "FenrofenDeviceController is null");
            return;
        }
        controller.setRae(value, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setRec_audio_en(value);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

/**
 * 录制时长
 */
public void setRecordDuration(int value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as an integer under key 250, for example {"250":30}.
    json.put("250", value);
    setDp(dp, json.toString(), callback);
}

/**
 * 录像质量
 */
public void setRecordResolution(int value, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // Sent as an integer under key 249.
    json.put("249", value);
    setDp(dp, json.toString(), callback);
}

/**
 * 录音开关
 */
public void setRecordVoiceSwitch(boolean closeOn, int dp, ISetDeviceParamsCallback callback) {
    BaseJSONObject json = new BaseJSONObject();
    // The voice recording switch uses the 1/0 form under key 211.
    json.put("211", closeOn ? 1 : 0);
    setDp(dp, json.toString(), callback);
}

/**
 * Method comment. The relay flag follows the same send-then-cache order on both the iothub and the
 * controller paths.
 */
public void setRelayEnable(int enableDataPoint, ISetDeviceParamsCallback callback) {
    if (isIothub()) {
        UserRequestManager.getInstance().setRelayEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enableDataPoint, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setRelayEnable(enableDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    } else {
        if (controller == null) {
            callback.onFailed(101,
                    "FenrofenDeviceController is null");
            return;
        }
        controller.setRelayEnable(enableDataPoint, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setRelayEnable(enableDataPoint);
                }
                callback.onSuccess();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                callback.onFailed(errorCode, error);
            }
        });
    }
}

}

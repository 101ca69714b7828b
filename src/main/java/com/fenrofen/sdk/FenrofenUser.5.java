package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;

/**
 * Per-device settings facade. Each setter chooses one of two routes. When isIothub() is true, the
 * request goes through UserRequestManager, keyed by the camera's IoT type, thing name and serial
 * number. Otherwise it goes through the local FenrofenDeviceController. The cached DeviceParams is
 * updated only after the device reports success, so a failed call leaves the cache as it was.
 */
public class FenrofenUser {

    /**
     * This supplies the IoT type, thing name and serial number for requests. Most setters
     * dereference it without checking for null.
     */
    private CameraInfo cameraInfo;
    /**
     * This is read directly by the human detection and frame setters when they build the combined
     * controller request.
     */
    private DeviceParams mDeviceParams;
    /**
     * This is used for the non-IoT route. When it is null, each setter fails with code 101.
     */
    private FenrofenDeviceController controller;

    /**
     * 设置飞行PIR使能
     */
    @Deprecated
    public void setFlightPirEnable(int value, final ISetDeviceParamsCallback callback) {
        // On the IoT route, cameraInfo must be non-null because its getters are called without a
        // check.
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightPirEnable(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    value,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // The cache may be absent, in which case the local update is skipped
                            // and success is still reported. The same applies to every setter
                            // below.
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                // Only the PIR flag inside flightParams is updated. Other flight
                                // fields keep their cached values.
                                getDeviceParamsOf(FenrofenUser.this).flightParams.setPirEnable(value);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            // Without a controller, the failure goes back to the caller with code 101 and no
            // request is made. The same rule applies in every setter below.
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The value is captured by the callback and cached only once the controller confirms.
            controller.setFlightPirEnable(value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setPirEnable(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 设置飞行定时
     *
     * @param start    开始时间
     * @param end      结束时间
     */
    public void setFlightSchedule(int value, String start, String end, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setFlightSchedule(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            value,
                            start,
                            end,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    // All three schedule fields are written together, so the cache
                                    // never mixes an old range with a new enable flag.
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        // The value parameter is stored as the schedule enable
                                        // state.
                                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleEnable(value);
                                        // The start and end strings are stored as given, without
                                        // parsing or validation.
                                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleFrom(start);
                                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleTo(end);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The same three values go to the controller, and the cache is updated only after it
            // confirms.
            controller.setFlightSchedule(value, start, end, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleEnable(value);
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleFrom(start);
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setScheduleTo(end);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }


    /**
     * 飞行 声光报警开启
     */
    public void setFlightSirenEnable(int value, ISetDeviceParamsCallback callback) {
        // Neither route touches the cached DeviceParams. After success, the siren state in the
        // cache stays whatever it was before.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setFlightSirenEnable(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            value,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }

                                @Override
                                public void onSuccess(String data) {
                                    callback.onSuccess();
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightSirenEnable(value, new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * 声光报警开关
     */
    public void setFloodCameraVoiceLightAlarmEnable(int value, ISetDeviceParamsCallback callback) {
        // The request method names differ between the routes, but both end up in the cache's
        // sound-light enable field.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setFloodCameraVoiceLightAlarmEnable(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            value,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        // This is the same cache field that the controller route
                                        // updates via setSoundLightEnable.
                                        getDeviceParamsOf(FenrofenUser.this).setSoundLightEnable(value);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller exposes this setting as setSoundLightEnable rather than under the
            // flood-camera name.
            controller.setSoundLightEnable(value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setSoundLightEnable(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * This sets the sound-light alarm type. Both routes store the type in the cache's sound-light
     * type field.
     */
    public void setFloodCameraVoiceLightAlarmType(int type, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setFloodCameraVoiceLightAlarmType(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            type,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setSoundLightType(type);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller names this setSoundLightType.
            controller.setSoundLightType(type, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setSoundLightType(type);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 格式化SD卡
     */
    public void setFormatSdCard(int value, int tag, ISetDeviceParamsCallback callback) {
        // Builds a single-entry data-point payload keyed by the string form of 806. For example,
        // value 1 gives {"806":1}, which is handed to setDp together with the caller's tag.
        BaseJSONObject json = new BaseJSONObject();
        int dp = 806;
        json.put(dp + "", value);
        String data = json.toString();
        setDp(tag, data, callback);
    }

    //设置帧率
    public void setFrameRate(final int value, ISetDeviceParamsCallback callback) {
        // The frame rate is cached only after the request succeeds.
        if (isIothub()) {
            UserRequestManager.getInstance().setFrameRate(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    value,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setFrameRate(value);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        }
    }

    /**
     * 夜视全彩接口
     */
    public void setFullColorMode(final int value, final ISetDeviceParamsCallback callback) {
        // The full-colour night mode value is sent as given and cached on success.
        if (isIothub()) {
            UserRequestManager.getInstance().setFullColorMode(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    value,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setFullColorMode(value);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFullColorMode(value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setFullColorMode(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * This sets the human detection flag. Over the IoT route the flag is sent alone.
     */
    public void setHumanDetection(int setValue, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanDetEnable(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    setValue,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setHumanDetEnable(setValue);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // Here the controller call sets human detection and the frame overlay together. The
            // frame value comes from mDeviceParams as currently cached, so it must be non-null at
            // this point even though the success path null-checks getDeviceParamsOf. Only the
            // detection flag is written back to the cache afterwards.
            controller.setHumanDetAndFrameEnable(setValue, mDeviceParams.getHumanFrameEnable(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanDetEnable(setValue);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 设置白天的人形侦测开关
     */
    public void setHumanDetectionDay(int setValue, ISetDeviceParamsCallback callback) {
        // The daytime human detection flag is stored separately from the night flag and the
        // overall detection flag.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setHumanDetDay(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            setValue,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setHumanDetDayEnable(setValue);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanDetDay(setValue, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanDetDayEnable(setValue);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 设置晚上的人形侦测开关
     */
    public void setHumanDetectionNight(int setValue, ISetDeviceParamsCallback callback) {
        // The night-time human detection flag is stored separately from the day flag.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setHumanDetNight(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            setValue,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setHumanDetNightEnable(setValue);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanDetNight(setValue, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanDetNightEnable(setValue);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * 设置人形侦测的灵敏度
     *
     * @param setValue 要设置的人形侦测的灵敏度数值
     */
    public void setHumanDetectionSensitivity(final int setValue, ISetDeviceParamsCallback callback) {
        // The sensitivity is sent as given and cached as the human detection level.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setHumanDetectionSensitivity(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            setValue,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setHumanDetLevel(setValue);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        }
    }

    /**
     * This sets the human frame overlay flag. Over the IoT route the flag is sent alone.
     */
    public void setHumanFrame(int setValue, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanFrameEnable(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    setValue,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setHumanFrameEnable(setValue);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // This mirrors setHumanDetection: the combined call resends the cached detection flag
            // from mDeviceParams alongside the new frame value. mDeviceParams must therefore be
            // non-null here. Only the frame flag is written back to the cache on success.
            controller.setHumanDetAndFrameEnable(mDeviceParams.getHumanDetEnable(), setValue, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanFrameEnable(setValue);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    public void setHumanTrack(int value, ISetDeviceParamsCallback callback) {
        // This is the only setter that checks cameraInfo before use. It reports the same code 101
        // that the setters use for a missing controller, so callers cannot tell the two cases
        // apart by code alone.
        if (cameraInfo == null) {
            callback.onFailed(101, "CameraInfo is null");
            return;
        }

        // cameraInfo was checked above, so the getters used here are reached only when it is
        // present.
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setHumanTrackEnable(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            value,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setHumanTrackEnable(value);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanTrackEnable(value, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setHumanTrackEnable(value);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    public void setInfraredLight(int status, int tag, ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // This writes the same data-point key, "238", as setIrLed, so the two methods send
        // identical payloads. For example, status 0 gives {"238":0}.
        json.put("238", status);
        String data = json.toString();
        setDp(tag, data, callback);
    }

    public void setIrLed(int status, int tag, ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // This is the same payload as setInfraredLight: key "238" carrying the raw status int.
        json.put("238", status);
        String data = json.toString();
        setDp(tag, data, callback);
    }

    public void setKeyVoiceSwitch(boolean isOn, int tag, ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // The value is put as a boolean, not as 1/0, so the payload is {"244":true} or
        // {"244":false}. Any change to the value type alters what the device receives.
        json.put("244", isOn);
        String data = json.toString();
        setDp(tag, data, callback);
    }

    /**
     * The LED status is sent as given and cached as the LED enable value.
     */
    public void setLED(final int status, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setLedEnable(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            status,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        getDeviceParamsOf(FenrofenUser.this).setLedEnable(status);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setLedEnable(status, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setLedEnable(status);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }


    /**
     * 批量设置飞行机日程表
     */
    public void setLightingTimes(final String result, ISetDeviceParamsCallback callback) {
        // The schedule list is sent as a single string and cached as-is in flightParams, replacing
        // the whole previous multi-schedule.
        if (isIothub()) {
            UserRequestManager.getInstance().setLightingPlanList(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    result,
                    this,
                    new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                // The cache holds the same raw string that was sent, so its format
                                // matches the request payload.
                                getDeviceParamsOf(FenrofenUser.this).flightParams.setMultiSchedule(result);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller route takes the same raw string.
            controller.setLightingPlanList(result, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setMultiSchedule(result);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }

    /**
     * This goes through the generic IoT setting request, and the result is cached as the AOV work
     * mode.
     */
    public void setLocatorWorkMode(final int status, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance()
                    .setIotSettingValue(cameraInfo.getIotType(),
                            cameraInfo.getAwsThingName(),
                            cameraInfo.getSnNum(),
                            status,
                            this,
                            new IStringResultCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                        // The cache field is the AOV work mode, not a
                                        // locator-specific field.
                                        getDeviceParamsOf(FenrofenUser.this).setAovWorkMode(status);
                                    }
                                    callback.onSuccess();
                                }

                                @Override
                                public void onError(int errorcode, String error) {
                                    callback.onFailed(errorcode, error);
                                }
                            });
        }
    }

    /**
     * The threshold value is cached only once the request succeeds.
     */
    public void setLowThresholdNum(final int value, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setLowThresholdNum(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    value,
                    this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setLowThresholdNum(value);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        }
    }

    /**
     * 开启/关闭机械铃
     */
    public void setMechanicalChimeEnable(String snNum, int value, Object tag, IStringResultCallback callback) {
        // Unlike the other setters, this one takes the serial number from the caller rather than
        // from cameraInfo. It still reads the IoT type and thing name from cameraInfo, so
        // cameraInfo must be non-null. The caller's callback and tag are passed straight through,
        // and no cached parameter is changed.
        UserRequestManager.getInstance().setMechanicalChimeEnable(cameraInfo.getIotType(),
                cameraInfo.getAwsThingName(),
                snNum,
                value,
                tag,
                callback);
    }

    public void setMicSwitch(final boolean action, final int type, ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // The boolean is mapped to an int before sending: true gives {"207":1} and false gives
        // {"207":0}. The type argument is passed to setDp as its tag.
        json.put("207", action ? 1 : 0);
        String data = json.toString();
        setDp(type, data, callback);
    }

    /**
     * The microphone status is cached after either route reports success.
     */
    public void setMicroPhone(final int status,
                              ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMicroPhone(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(),
                    status, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String data) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setMicrophone(status);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorcode, String error) {
                            callback.onFailed(errorcode, error);
                        }
                    });
        } else {
            if (null == controller) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMicrophone(status, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setMicrophone(status);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorcode, String error) {
                    callback.onFailed(errorcode, error);
                }
            });
        }
    }
}

package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;

public class FenrofenUser {
    private final String TAG = getClass().getSimpleName();
    private FenrofenDeviceController controller;
    private DeviceParams mDeviceParams;
    private CameraInfo cameraInfo;

    /**
     * A null argument is ignored, so an earlier controller and its cameraInfo stay in place.
     * cameraInfo is captured once here; if the controller later returns a different CameraInfo,
     * this field does not follow it.
     */
    public void setController(FenrofenDeviceController controller) {
        if (controller != null) {
            this.controller = controller;
            cameraInfo = controller.getCameraInfo();
        }
    }

    /**
     * Every setter below follows the same pattern. Non-IoT devices go through the local
     * controller; IoT hub devices go through UserRequestManager, using the IoT type, thing name
     * and serial number from cameraInfo. The cached DeviceParams is updated only after the device
     * confirms, and only when it is present, so a failed call leaves the cache unchanged.
     */
    public void setAntiflicker(final int antiflicker, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            // Fails fast with code 101 instead of throwing, so the caller always gets exactly one
            // callback even when no controller has been set.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAntiflicker(antiflicker, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    // The cache is looked up again inside the callback rather than captured
                    // beforehand, so the update applies to whatever params object is current when
                    // the reply arrives.
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAntiflicker(antiflicker);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            // This path reads cameraInfo without a null check, so setController must already have
            // been called with a non-null controller.
            UserRequestManager.getInstance().setAntiflicker(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), antiflicker, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAntiflicker(antiflicker);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setCloudUploadEnable(final int cloudUploadEnable, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setCloudUploadEnable(cloudUploadEnable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setCloudUploadEnable(cloudUploadEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setCloudUploadEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), cloudUploadEnable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setCloudUploadEnable(cloudUploadEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setCryDetection(final int cryDetection, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setCryDetection(cryDetection, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        // The cache setter is named setCryDetEnable, while the public method is
                        // named setCryDetection.
                        getDeviceParamsOf(FenrofenUser.this).setCryDetEnable(cryDetection);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setCryDetEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), cryDetection, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setCryDetEnable(cryDetection);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setDayNightMode(final int dayNightMode, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setDayNightMode(dayNightMode, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setDayNightMode(dayNightMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setDayNightMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), dayNightMode, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setDayNightMode(dayNightMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setAovComplementaryDistance(final int aovComplementaryDistance, final ISetDeviceParamsCallback callback) {
        // This setting exists only on the IoT hub path. On other devices the method returns
        // without calling the callback at all, so callers must not wait for a reply there.
        if (isIothub()) {
            UserRequestManager.getInstance().setAovComplementaryDistance(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), aovComplementaryDistance, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAovComplementaryDistance(aovComplementaryDistance);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setDoublePir(final int pircomparison, final int pirsign, final int attrId, final ISetDeviceParamsCallback callback) {
        // Packs two PIR values into one integer under key "253"; for pircomparison 2 and pirsign 1
        // the value is 21. A pirsign of 10 or more would carry into the tens digit, so the two
        // values could no longer be told apart.
        BaseJSONObject json = new BaseJSONObject();
        // comparison in the tens digit, sign in the units digit
        int v = pircomparison * 10 + pirsign;
        json.put("253", v);
        setDp(attrId, json.toString(), callback);
    }

    public void setDoublePirStatus(final int doublePirStatus, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // Unlike the other local-controller paths, this one reads mDeviceParams directly
            // without a null check. The current PIR sensitivity is sent together with the new
            // status.
            controller.setDoublePirStatus(doublePirStatus, mDeviceParams.getPirDetSensitivity(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setDoublePirStatus(doublePirStatus);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setDoublePirStatus(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), doublePirStatus, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setDoublePirStatus(doublePirStatus);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFeedCall(final int callOpenEnable, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the callback is never invoked. On success nothing is
        // written to the cached params, so the cache is not updated for this setting.
        if (isIothub()) {
            UserRequestManager.getInstance().setFeedCall(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), callOpenEnable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFeedSoundEnable(final int feedSoundEnable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFeedSoundEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), feedSoundEnable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        // The feed sound value is stored in the cache through setPetTrowSound.
                        getDeviceParamsOf(FenrofenUser.this).setPetTrowSound(feedSoundEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightBrightness(final int brightness, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightBrightness(brightness, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    // The flight light values are cached in the nested flightParams object, so
                    // flightParams must be non-null whenever the params object is non-null.
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setBrightness(brightness);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightBrightness(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), brightness, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setBrightness(brightness);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightLightStatus(final int lightStatus, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightLightStatus(lightStatus, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLightStatus(lightStatus);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightLightStatus(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), lightStatus, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLightStatus(lightStatus);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightLinkLightingEnable(final int enable, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightLinkLightingEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkLightingEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightLinkLightingEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkLightingEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightLinkSirenEnable(final int isEnabled, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightLinkSirenEnable(isEnabled, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkSirenEnable(isEnabled);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightLinkSirenEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), isEnabled, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setLinkSirenEnable(isEnabled);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightManualLightingDuration(final int duration, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightManualLightingDuration(duration, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setManualLightingDuration(duration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightManualLightingDuration(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), duration, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setManualLightingDuration(duration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setFlightPirDuration(final int pirDuration, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightPirDuration(pirDuration, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setPirDuration(pirDuration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().setFlightPirDuration(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), pirDuration, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).flightParams.setPirDuration(pirDuration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setAovNightMode(final int aovNightMode, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the method returns without calling back.
        if (isIothub()) {
            UserRequestManager.getInstance().setAovNightMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), aovNightMode, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAovNightMode(aovNightMode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }

    }

    /**
     * Reboot changes no stored parameter, so success is passed straight through without touching
     * the cache.
     */
    public void setDevicesReboot(final ISetDeviceParamsCallback callback) {
        if (!isIothub()) {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.rebootDevice(new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        } else {
            UserRequestManager.getInstance().rebootDevice(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    /**
     * Always goes through UserRequestManager with only the serial number, whether or not the
     * device is on the IoT hub. For that reason there is no controller null check here.
     */
    public void setDataTransparentTransmission(final String data, final ISetDeviceParamsCallback callback) {
        // Logs the full payload at debug level.
        Logger.d(TAG, "--->setDataTransparentTransmission: " + data);
        UserRequestManager.getInstance().setDeviceStringConfig(cameraInfo.getSnNum(), data, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (getDeviceParamsOf(FenrofenUser.this) != null) {
                    getDeviceParamsOf(FenrofenUser.this).setDataTransparentTransmission(data);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                callback.onFailed(errorCode, msg);
            }
        });
    }

    public void setFeedTimes(final String feedPlanList, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the callback is never invoked. The plan list is passed on
        // and cached as the same string it arrived in.
        if (isIothub()) {
            Logger.d(TAG, "--->setFeedTimes: " + feedPlanList);
            UserRequestManager.getInstance().setFeedPlanList(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), feedPlanList, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setPetFeedPlanList(feedPlanList);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setBaseSound(final int baseSoundEnable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            // Sent through the generic setDeviceParam call; on success the cache is updated
            // through setBaseSound. IoT hub only, with no callback on other devices.
            UserRequestManager.getInstance().setDeviceParam(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), baseSoundEnable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setBaseSound(baseSoundEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setBellPhone(final String bIds, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the callback is never invoked. bIds is forwarded and
        // cached unchanged.
        if (isIothub()) {
            UserRequestManager.getInstance().setBellPhone(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), bIds, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setBellPhone(bIds);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    public void setAntiJamming(final int antiJamming, final ISetDeviceParamsCallback callback) {
        // IoT hub only; on other devices the callback is never invoked.
        if (isIothub()) {
            UserRequestManager.getInstance().setAntiJamming(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), antiJamming, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setAntiJamming(antiJamming);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    callback.onFailed(errorCode, msg);
                }
            });
        }
    }

    ///////////////////////////////////////节点项单独方法////////////////////////////////////////////////////////////
    public void setDeviceLanguage(final int languageCode, final int attrId, final ISetDeviceParamsCallback callback) {
        // The methods from here on each build a one-key JSON object, keyed by a numeric data-point
        // id, and hand it to setDp with the caller's attrId. Key "256" carries the language code.
        BaseJSONObject json = new BaseJSONObject();
        json.put("256", languageCode);
        setDp(attrId, json.toString(), callback);
    }

    public void setDeviceName(final String deviceName, final int attrId, final ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // Key "72" carries the device name as a string.
        json.put("72", deviceName);
        setDp(attrId, json.toString(), callback);
    }

    public void setBLESwitch(final boolean isOn, final int attrId, final ISetDeviceParamsCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        // Key "245" carries a JSON boolean, not the 0/1 integers used by the other setters.
        json.put("245", isOn);
        setDp(attrId, json.toString(), callback);
    }

    public void setDeploymentTime(final String startTime, final ISetDeviceParamsCallback callback) {
        // Delegates to the three-argument overload with a fixed first argument of 1.
        setDeploymentTime(1, startTime, callback);
    }

}

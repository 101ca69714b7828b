package com.fenrofen.sdk;
import com.fenrofen.sdk.bean.AiModel;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.WatchPosition;
import com.fenrofen.sdk.callback.IControlMusicCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradeCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISDCardFormatCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;

public class FenrofenUser {

    private DeviceParams mDeviceParams;

    private CameraInfo cameraInfo;

    private FenrofenDeviceController controller;

    /**
     * Works only on the IoT hub path. Otherwise it returns without calling the callback at all, so
     * callers must not wait on it.
     */
    public void setWatchPosition(final WatchPosition watchPosition, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) return;
        UserRequestManager.getInstance().setWatchPosition(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), watchPosition, this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        // The cached watch slot changes only after the server confirms the change.
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            getDeviceParamsOf(FenrofenUser.this).setWatchSlot(watchPosition);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }

    /**
     * Same IoT-hub-only rule as setWatchPosition. On other devices the callback is never invoked.
     */
    public void setWatermarkSwitch(final int enable, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) return;
        UserRequestManager.getInstance().setWatermarkSwitch(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            // The watermark flag is stored in the cache through the logo-switch
                            // setter.
                            getDeviceParamsOf(FenrofenUser.this).setLogoSwitch(enable);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }

    /**
     * Sends the value under key "243" as a data-point JSON through setDp, with the given protocol.
     */
    public void setWifiAccountAndPassword(String wifiAccount, int protocol, ISetDeviceParamsCallback callback) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("243", wifiAccount);
        setDp(protocol, jsonObject.toString(), callback);
    }

    /**
     * Sends the value under key "257" through setDp with the given protocol.
     */
    public void setWifiDuration(int value, int protocol, ISetDeviceParamsCallback callback) {
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("257", value);
        setDp(protocol, jsonObject.toString(), callback);
    }

    /**
     * Forwards the raw string result and the caller's tag without updating any cached state.
     */
    public void setWirelessChimeEnable(String wirelessChimeId, int enable, Object tag, IStringResultCallback callback) {
        UserRequestManager.getInstance().setWirelessChimeEnable(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                wirelessChimeId, enable, tag, callback);
    }

    /**
     * Both paths update the cached song only on success. The IoT hub path uses the server, and the
     * other path needs a local controller.
     */
    public void setWirelessChimeSong(final String song, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeSelectSong(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), song, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String t) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setWirelessChimeSelectSong(song);
                            }
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }
                    });
        } else {
            // A missing controller is reported as error 101 instead of being dropped.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWirelessChimeSong(song, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWirelessChimeSelectSong(song);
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
     * Same two-path shape as setWirelessChimeSong. The cached volume follows the device only on
     * confirmed success.
     */
    public void setWirelessChimeVolume(final int volume, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeVolume(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), volume, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String t) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setWirelessChimeVolume(volume);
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
            controller.setWirelessChimeVolume(volume, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWirelessChimeVolume(volume);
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
     * The work mode is cached only after either path confirms the change. A missing controller
     * yields error 101.
     */
    public void setWorkMode(final int mode, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWorkMode(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), mode, this, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String t) {
                            if (getDeviceParamsOf(FenrofenUser.this) != null) {
                                getDeviceParamsOf(FenrofenUser.this).setWorkMode(mode);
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
            controller.setWorkMode(mode, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (getDeviceParamsOf(FenrofenUser.this) != null) {
                        getDeviceParamsOf(FenrofenUser.this).setWorkMode(mode);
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

    public void shareDevice(String shareUserAccount, String SnNum, IResultCallback callback) {
        // The account is lower-cased before sharing, so matching on the server is case-insensitive
        // from this side. A null account throws here.
        UserRequestManager.getInstance().shareDevice(this, shareUserAccount.toLowerCase(), SnNum, callback);
    }

    public void startDeviceUpgrade(String ospUrl, String ospVersion, String extUrl, String upgradeType,
                                   IDeviceUpgradeCallback callback) {
        // The version string gets "-upgrade.bin" appended, for example "1.2.3" becomes
        // "1.2.3-upgrade.bin". The extra url_4g and version_4g fields are added only when both
        // extUrl and upgradeType are present.
        if (isIothub()) {
            BaseJSONObject dpData = new BaseJSONObject();
            dpData.put("url", ospUrl);
            dpData.put("version", ospVersion + "-upgrade.bin");
            if (!BaseUtils.isNull(extUrl) && !BaseUtils.isNull(upgradeType)) {
                dpData.put("url_4g", extUrl);
                dpData.put("version_4g", upgradeType);
            }
            UserRequestManager.getInstance().upgradeFirmware2(cameraInfo.getIotType(), cameraInfo.getAwsThingName(), cameraInfo.getSnNum(),
                    dpData.toString(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            callback.onSuccess();
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller path passes only the main URL and version. extUrl and upgradeType are
            // used only on the IoT hub path.
            controller.startDeviceUpgrade(ospUrl, ospVersion, new IDeviceUpgradeCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * On the IoT hub path the direction becomes a fixed step: ±20 vertical or ±80 horizontal, with
     * zoom always 0. An unknown method leaves all three at 0 and still sends the request.
     */
    public void startPTZControl(String method) {
        if (isIothub()) {
            int horizontal = 0;
            int vertical = 0;
            int zoom = 0;
            switch (method) {
                case "up": {
                    vertical = 20;
                    horizontal = 0;
                    break;
                }
                case "down": {
                    vertical = -20;
                    horizontal = 0;
                    break;
                }
                case "left": {
                    vertical = 0;
                    horizontal = -80;
                    break;
                }
                case "right": {
                    vertical = 0;
                    horizontal = 80;
                    break;
                }
            }

            UserRequestManager.getInstance().setPtzPosition(cameraInfo, cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), horizontal, vertical, zoom, this, new IStringResultCallback() {
                        // Results are dropped. The caller gets no feedback on PTZ moves.
                        @Override
                        public void onError(int errorCode, String error) {
                        }

                        @Override
                        public void onSuccess(String t) {
                        }
                    });
        } else {
            // Without a controller the call silently does nothing, because there is no callback to
            // report to.
            if (controller == null) return;
            controller.startPTZControl(method);
        }
    }

    /**
     * Works only on the IoT hub path. Other devices get no callback.
     */
    public void startPatrol(final ISetDeviceParamsCallback callback) {
        if (!isIothub()) return;
        UserRequestManager.getInstance().startPatrol(cameraInfo.getIotType(),
                cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }

                    @Override
                    public void onSuccess(String t) {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * The server reply body is ignored. Success means only that the request was accepted.
     */
    public void startSDCardFormat(ISDCardFormatCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().formatSdcard2(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            callback.onSuccess();
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.startSDCardFormat(new ISDCardFormatCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * This is the stop counterpart of startPTZControl. Both paths ignore the outcome.
     */
    public void stopPTZControl() {
        if (isIothub()) {
            UserRequestManager.getInstance().stopPtzControl(cameraInfo, cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {

                        }

                        @Override
                        public void onSuccess(String t) {

                        }
                    });
        } else {
            if (controller == null) return;
            controller.stopPTZControl();
        }
    }

    /**
     * The IoT hub path selects music by name with the "play" action. The controller path selects
     * by position and passes the caller's callback straight through, so each path reads a
     * different argument.
     */
    public void switchMusic(final String musicName, int position, final IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().playMusicControl(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), musicName, "play",
                    this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            // The success result echoes the requested name, not anything parsed
                            // from the response.
                            callback.onSuccess(musicName);
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.switchMusic(position, callback);
        }
    }

    /**
     * Works only on the IoT hub path. On other devices the callback is never called.
     */
    public void switchWifi(String ssid, String password, final ISetDeviceParamsCallback callback) {
        if (!isIothub()) return;
        UserRequestManager.getInstance().setDeviceWifiConfig(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                cameraInfo.getSnNum(), ssid, password, this, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }

                    @Override
                    public void onSuccess(String t) {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * No cached state is changed on success here, unlike the chime setters.
     */
    public void unbindWirelessChime(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().unbindWirelessChime(cameraInfo.getIotType(), cameraInfo.getAwsThingName(),
                    cameraInfo.getSnNum(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            callback.onSuccess();
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.unbindWirelessChime(new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Same two-path pattern as above. A missing controller is reported as error 101.
     */
    public void unlockBattery(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().unlockBattery(cameraInfo.getIotType(),
                    cameraInfo.getAwsThingName(), cameraInfo.getSnNum(), this, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onFailed(errorCode, error);
                        }

                        @Override
                        public void onSuccess(String t) {
                            callback.onSuccess();
                        }
                    });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.unlockBattery(new ISetDeviceParamsCallback() {
                @Override
                public void onFailed(int errorCode, String error) {
                    callback.onFailed(errorCode, error);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Sends the master enable for smart detection at one location together with the current
     * per-category flags. This method reads mDeviceParams directly, so it must be set before the
     * call.
     */
    private void setSmartDetectionEnable(final int location,final int enable, final ISetDeviceParamsCallback callback) {
        BaseJSONObject jsonData = new BaseJSONObject();
        jsonData.put("enable", enable);

        BaseJSONObject jsonObject2 = new BaseJSONObject();
        if (location == 0) {
            // Location 0 selects the front set of flags and getters. Every other location uses the
            // plain set.
            int aid = cameraInfo.getAid();
            // Only categories whose bit is set in aid are sent, each with its currently cached
            // value, so the request restates the whole category set rather than just the master
            // switch. Example: aid 0x06 sends person and pet only. The -1 check keeps an
            // all-bits-set value from turning on every category.
            if (aid != -1 && 0x02 == (aid & 0x02)) jsonObject2.put("person", mDeviceParams.getSmartDetFrontPersonEnable());
            if (aid != -1 && 0x04 == (aid & 0x04)) jsonObject2.put("pet", mDeviceParams.getSmartDetFrontPetEnable());
            if (aid != -1 && 0x08 == (aid & 0x08)) jsonObject2.put("car", mDeviceParams.getSmartDetFrontCarEnable());
            if (aid != -1 && 0x10 == (aid & 0x10))jsonObject2.put("package", mDeviceParams.getSmartDetFrontPackageEnable());
        } else {
            // Same bit rules as the front branch, but read from idt and the non-front cached
            // values. Any location other than 0 takes this branch.
            int idt = cameraInfo.getIdt();
            if (idt != -1 && 0x02 == (idt & 0x02)) jsonObject2.put("person", mDeviceParams.getSmartDetPersonEnable());
            if (idt != -1 && 0x04 == (idt & 0x04)) jsonObject2.put("pet", mDeviceParams.getSmartDetPetEnable());
            if (idt != -1 && 0x08 == (idt & 0x08)) jsonObject2.put("car", mDeviceParams.getSmartDetCarEnable());
            if (idt != -1 && 0x10 == (idt & 0x10)) jsonObject2.put("package", mDeviceParams.getSmartDetPackageEnable());
        }

        // The category object is nested under "type" next to "enable". With no matching bits it
        // goes out as an empty object.
        jsonData.put("type", jsonObject2);
        UserRequestManager.getInstance().setSmartDetection(location, cameraInfo.getIotType(), cameraInfo.getSnNum(),
                jsonData, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        // The cache is written only after the server accepts the change, so a
                        // failed request leaves the previous state in place. The null check covers
                        // the case where no cached parameters exist for this user.
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            if (location == 0) {
                                getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontEnable(enable);
                            } else {
                                getDeviceParamsOf(FenrofenUser.this).setSmartDetEnable(enable);
                            }
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }

    /**
     * Toggles the detection frame at one location. The cached flag is updated only after the
     * server replies with success, with the same location-0 front rule as above.
     */
    private void setSmartDetectionFrameEnable(final int location, final int enable, final ISetDeviceParamsCallback callback) {
        UserRequestManager.getInstance().setSmartDetectionFrameEnable(location, cameraInfo.getIotType(), cameraInfo.getSnNum(),
                enable, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            if (location == 0) {
                                getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontFrameEnable(enable);
                            } else {
                                getDeviceParamsOf(FenrofenUser.this).setSmartDetFrameEnable(enable);
                            }
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        callback.onFailed(errorCode, error);
                    }
                });
    }

    /**
     * Changes one AI model's flag at a location while resending every other supported category
     * unchanged. The request uses model.getLocalTag() to pick the category, but the cache update
     * switches on the enum constant, so the two must agree.
     */
    private void setSmartDetectionModelEnable(final int location, final AiModel model, final int value, final ISetDeviceParamsCallback callback) {
        BaseJSONObject jsonSmartDetection = new BaseJSONObject();
        // The top-level enable is copied from the cached state so that this request does not
        // change it.
        jsonSmartDetection.put("enable", mDeviceParams.getSmartDetEnable());

        BaseJSONObject jsonObject = new BaseJSONObject();
        if (location == 0) {
            int aid = cameraInfo.getAid();
            // For each category whose bit is set, the one matching the model's local tag gets the
            // new value. The others keep their cached values, so the device receives the full set
            // in one request.
            if (aid != -1 && 0x02 == (aid & 0x02)) {
                if ("person".equals(model.getLocalTag()))
                    jsonObject.put("person", value);
                else
                    jsonObject.put("person", mDeviceParams.getSmartDetFrontPersonEnable());
            }
            if (aid != -1 && 0x04 == (aid & 0x04)) {
                if ("pet".equals(model.getLocalTag()))
                    jsonObject.put("pet", value);
                else
                    jsonObject.put("pet", mDeviceParams.getSmartDetFrontPetEnable());
            }
            if (aid != -1 && 0x08 == (aid & 0x08)) {
                if ("car".equals(model.getLocalTag()))
                    jsonObject.put("car", value);
                else
                    jsonObject.put("car", mDeviceParams.getSmartDetFrontCarEnable());
            }
            if (aid != -1 && 0x10 == (aid & 0x10)) {
                if ("package".equals(model.getLocalTag()))
                    jsonObject.put("package", value);
                else
                    jsonObject.put("package", mDeviceParams.getSmartDetFrontPackageEnable());
            }
            // Bit 0x100 is checked for fire here, a category the master-enable method does not
            // send.
            if (aid != -1 && 0x100 == (aid & 0x100)) {
                if ("fire".equals(model.getLocalTag()))
                    jsonObject.put("fire", value);
                else
                    jsonObject.put("fire", mDeviceParams.getSmartDetFrontFireEnable());
            }
        } else {
            int idt = cameraInfo.getIdt();
            if (idt != -1 && 0x02 == (idt & 0x02)) {
                if ("person".equals(model.getLocalTag()))
                    jsonObject.put("person", value);
                else
                    jsonObject.put("person", mDeviceParams.getSmartDetPersonEnable());
            }
            if (idt != -1 && 0x04 == (idt & 0x04)) {
                if ("pet".equals(model.getLocalTag()))
                    jsonObject.put("pet", value);
                else
                    jsonObject.put("pet", mDeviceParams.getSmartDetPetEnable());
            }
            if (idt != -1 && 0x08 == (idt & 0x08)) {
                if ("car".equals(model.getLocalTag()))
                    jsonObject.put("car", value);
                else
                    jsonObject.put("car", mDeviceParams.getSmartDetCarEnable());
            }
            if (idt != -1 && 0x10 == (idt & 0x10)) {
                if ("package".equals(model.getLocalTag()))
                    jsonObject.put("package", value);
                else
                    jsonObject.put("package", mDeviceParams.getSmartDetPackageEnable());
            }

            if (idt != -1 && 0x100 == (idt & 0x100)) {
                if ("fire".equals(model.getLocalTag()))
                    jsonObject.put("fire", value);
                else
                    jsonObject.put("fire", mDeviceParams.getSmartDetFireEnable());
            }
        }

        jsonSmartDetection.put("type", jsonObject);
        UserRequestManager.getInstance().setSmartDetection(location, cameraInfo.getIotType(), cameraInfo.getSnNum(),
                jsonSmartDetection, new IStringResultCallback() {
                    @Override
                    public void onSuccess(String t) {
                        if (getDeviceParamsOf(FenrofenUser.this) != null) {
                            // Only the named enum cases update the cache. Any other model still
                            // reports success without touching cached values.
                            switch (model) {
                                case PERSON: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontPersonEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetPersonEnable(value);
                                    }
                                    break;
                                }
                                case PET: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontPetEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetPetEnable(value);
                                    }
                                    break;
                                }
                                case CAR: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontCarEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetCarEnable(value);
                                    }
                                    break;
                                }
                                case PACKAGE: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontPackageEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetPackageEnable(value);
                                    }
                                    break;
                                }
                                case FIRE: {
                                    if (location == 0) {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFrontFireEnable(value);
                                    } else {
                                        getDeviceParamsOf(FenrofenUser.this).setSmartDetFireEnable(value);
                                    }
                                    break;
                                }
                            }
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

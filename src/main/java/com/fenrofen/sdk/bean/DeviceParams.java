/*
 * Holds one device's settings and status as a flat bag of values that other code fills through
 * setters or direct writes to public fields, and reads back through getters. No method here
 * computes anything. Each setter stores its argument unchanged and each getter returns the stored
 * value or reference, so there is no validation, no required call order and no rule linking one
 * field to another. Most flags, levels and modes are plain ints, and most compound settings are
 * raw Strings that callers must parse themselves. A fresh instance is not all zeros and nulls:
 * several nested objects are created eagerly and three int fields start at -1.
 */
package com.fenrofen.sdk.bean;

import com.fenrofen.sdk.bean.iot.TimingModeTimeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every field here, because none is static or transient, so each nested
 * object referenced at write time must itself be serializable or ObjectOutputStream throws
 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field therefore makes previously serialized
 * instances fail to deserialize with InvalidClassException.
 */
public class DeviceParams implements Serializable {
    /**
     * This field starts with a capital letter while its accessors use AlarmFrequency inside
     * getAlarmFrequency and setAlarmFrequency. Code that maps by field name sees the key
     * AlarmFrequency, while bean introspection over the accessors sees alarmFrequency. Keep both
     * spellings in mind before renaming.
     */
    private int AlarmFrequency;
    /**
     * The OTAUpgrade counters are independent ints that all start at 0. Nothing here relates
     * download, total and update to each other. Any integer ratio a caller forms with
     * OTAUpgradeTotal as divisor throws ArithmeticException until a non-zero total has been set.
     */
    private int OTAUpgradeDownload;
    private int OTAUpgradeStatus;
    private int OTAUpgradeTotal;
    private int OTAUpgradeUpdate;
    /**
     * PetAlarmEnable, the three PirDet fields and PlugLowPowerMode share the capitalised spelling
     * of AlarmFrequency. Their setters therefore assign across a case difference, and field-based
     * and accessor-based mapping see different leading letters.
     */
    private int PetAlarmEnable;
    private int PirDetEnable;
    private int PirDetLevel;
    private int PirDetSensitivity;
    private int PlugLowPowerMode;
    /**
     * From here on, enable, mode and level settings are ints rather than booleans. Their setters
     * accept any int, including negatives, without a range check. A field that was never set reads
     * 0.
     */
    private int abnormalNoiseEnable;
    /**
     * This field is public and also has accessors. Because setAiSmartDetect only assigns, a direct
     * write and a setter call leave the object in the same state. The same holds for every other
     * public field below that has accessors.
     */
    public String aiSmartDetect;
    /**
     * Plan, list and setting values like this one are stored as unparsed Strings. This class never
     * splits, trims or validates them, and each reads null until set.
     */
    private String alarmPlanList;
    private String alarmSoundLightSetting;
    private int allAlarmsEnable;
    private int allowedBeDiscovered;
    private int antiJamming;
    private int antiflicker;
    private int aovComplementaryDistance;
    private int aovNightMode;
    private int aovRecordDelay;
    private int aovWorkMode;
    private int auto_update;
    private int babyStatus;
    /**
     * The field starts null. Its setter is spelled setBabyVitalSignData, without the s of
     * getBabyVitalSignsData, so search for both spellings when tracing where it is written.
     */
    private BabyVitalSignsData babyVitalSignsData;
    private int baseSound;//基准声
    private int batteryRemaining;
    private String bellPhone;
    /**
     * This public boolean starts false and is read through isBleSwitch, following the is-prefix
     * convention used for every boolean field here.
     */
    public boolean bleSwitch;
    private String cameraControl;
    private String cameraLinkage;
    /**
     * The value is kept as a String and never interpreted by this class. Any capability check made
     * against it lives with the caller.
     */
    private String capability;
    private String chimeMotionUri;
    private int chimeMotionVolume;
    private String chimePlanList;
    private int chimeRingType;
    private String chimeRingUri;
    private int chimeRingVolume;
    private int cloudEnable;
    /**
     * The expiry is a String, so comparing it with a current time requires the caller to parse it
     * first. No format is enforced by setCloudExpireDate.
     */
    private String cloudExpireDate;
    private String cloudRecordType;
    private String cloudSaveCycle;
    private int cloudUploadEnable;
    private int comDeviceVolume;
    private int coverDetEnable;
    private int cryDetEnable;
    private String dataTransparentTransmission;
    private int dayNightMode;
    /**
     * The field starts null until setDeviceAiType is called. The getter hands back the stored
     * reference, not a copy.
     */
    private DeviceAiType deviceAiType;
    private String deviceApnInfo;
    private String deviceIccid;
    private String deviceImei;
    private int deviceIsReset;
    private String deviceKey;
    private String deviceModel;
    private String deviceName;
    /**
     * The value is stored as a raw int with no unit fixed by this class. Callers on both sides
     * must agree on what it counts.
     */
    private int deviceOnlineTime;
    private String deviceSimInfo;
    private String deviceTimeZone;
    private String deviceWifiInfo;
    private int doublePirStatus;
    private int downDetEnable;
    private String email;
    private int faceRecognitionEnable;
    private String firmwareCode;
    private String firmwareVersion;
    /**
     * This public int has accessors as well. getFrameRate and a direct read return the same value
     * at any moment.
     */
    public int frameRate;
    private int fullColorMode;
    private int fullTimeFrameRate;
    private String gateway;
    private int h265Enable;
    /**
     * This boolean is private, unlike most booleans here, so outside code reaches it only through
     * isHaveSensor and setHaveSensor.
     */
    private boolean haveSensor;
    private int homekitEnable;
    private int humanDetDayEnable;
    private int humanDetEnable;
    private int humanDetLevel;
    private int humanDetNightEnable;
    private int humanFrameEnable;
    private int humanTrackEnable;
    /**
     * humidity, humidityMin and humidityMax are stored separately, and nothing keeps min at or
     * below max. All three default to 0, so a check such as humidity > humidityMax reports 55 as
     * above range until the bounds have actually been set.
     */
    private int humidity;
    private int humidityMax;
    private int humidityMin;
    /**
     * This is another public int with accessors. Its value passes through unchanged in both
     * directions.
     */
    public int huntingDoublePir;
    public int huntingRecordDuration;
    private int imageQuantity;
    public int infraredLight;
    private String ip;
    private int isTimeZoneAuto;
    private int jingleVolume;
    public boolean keyVoiceSwitch;
    /**
     * The language setting is a public int with no range check. Any mapping from the number to a
     * language lives outside this class.
     */
    public int language;
    private int laserSwitch;
    private int lastCheckTime;
    private int ledEnable;
    private int lightSoundSelectSong;
    private int locatorWorkMode;
    private int logoSwitch;
    private int lowThresholdNum;
    private String mac;
    private String mask;
    private int mechanicalChimeEnable;
    private int microphone;
    private int mirrorEnable;
    /**
     * monitorTime and monitorTimeSwitch are independent public fields. Flipping the switch leaves
     * the time string untouched, and the reverse is also true.
     */
    public String monitorTime;
    public boolean monitorTimeSwitch;
    private int motionDetEnable;
    private int motionDetSensitivity;
    /**
     * The list starts null, unlike wirelessChimeSongList, so callers must null-check before
     * iterating. Its accessors are getMultipleVideo and setMultipleVideo, without the trailing s.
     */
    private List<MultiVideoDevice> multipleVideos;//多云台摄像机
    private int musicCyclical;
    private int musicTime;
    private int musicVolume;
    private int netMode;
    private int onvifEnable;
    /**
     * onvifPwd, videoPwd, powerUpPassword and wifiAccountAndPassword are plain Strings. Because
     * none is transient, each is written out whenever this object is serialized.
     */
    private String onvifPwd;
    private String onvifUrl;
    /**
     * Read through isOsdEnable. osdStyle is kept separately and is not cleared when this flag is
     * false.
     */
    public boolean osdEnable;
    public int osdStyle;
    private String patrolTimeList;
    private int petDogAlarm;
    private String petFeedPlanList;
    private String petSoundCalling;
    private String petSoundSetting;
    private int petTrowSound;
    private String phone;
    public boolean pictureReversalSwitch;
    /**
     * This public int has no range check. A zero or negative value is stored exactly as given.
     */
    public int pirTriggerInterval;
    private String platformCode;
    private String polygonPrivacy;
    private String polygonRoi;
    public boolean powerOnVoiceEnable;
    private int powerOnVolume;
    private int powerProtection;
    private int powerProtectionEnable;
    public String powerUpPassword;
    public boolean powerUpPasswordEnable;
    /**
     * ptzAngle and ptzPreset are raw Strings held alongside the structured ptzInfo object. Nothing
     * here keeps the three consistent with one another.
     */
    private String ptzAngle;
    /**
     * ptz的预置点云台角度的和点位json数据
     */
    private PrefabricationPointBean.PtzDTO ptzInfo;
    private String ptzPreset;
    /**
     * The underscore in rec_audio_en is kept in getRec_audio_en and setRec_audio_en, so
     * field-based and accessor-based names match for this property.
     */
    private int rec_audio_en;
    public int recordResolution;
    private int relayEnable;
    private int remoteAwakeAvailable;
    private int removeProtectEnable;
    /**
     * This public boolean starts false. The class only records the value and triggers nothing when
     * it changes.
     */
    public boolean restoreFactory;
    private String rgbLightColor;
    private int rgbLightMode;
    private int rgbLightSwitch;
    private int rgbLightTimingEnable;
    /**
     * rgbLightTimingFrom and rgbLightTimingTo are separate unparsed Strings. Nothing orders them
     * or checks that both are set together.
     */
    private String rgbLightTimingFrom;
    private String rgbLightTimingTo;
    /**
     * This field is public, has no accessors and starts null. It is reachable only by direct field
     * access, and serialization needs the RoiInfo object to be serializable.
     */
    public RoiInfo roiInfo;
    private int screenConnectStatus;
    /**
     * Both capacities are Strings, so arithmetic such as capacity minus remaining requires the
     * caller to parse both first. Either may be null until set.
     */
    private String sdCapacity;
    /**
     * The progress value is stored without clamping. A value of 150 or -1 is kept exactly as
     * passed.
     */
    private int sdFormatProgress;
    private int sdRecordDuration;
    private int sdRecordEnable;
    private int sdRecordType;
    private String sdRemainingCapacity;
    private int sdStatus;
    /**
     * selectSim and simIndex are two unrelated ints here. Setting one never updates the other.
     */
    private int selectSim;
    /**
     * shotNum, shotResolution and shotType are public ints with accessors and no validation.
     */
    public int shotNum;
    public int shotResolution;
    public int shotType;
    private String sim1Operators;
    private String sim2Operators;
    private int simIndex;
    /**
     * The value is held as a String rather than a boolean, so a caller testing it must compare
     * text and handle null.
     */
    private String simIsEsim;
    private int singleCtrlSleep;
    private int sleepMode;
    private String sleepTimeList;
    private String sleepWifi;
    private int smartDetCarEnable;
    private String smartDetDeploymentTime;
    private int smartDetEnable;
    private int smartDetFireEnable;
    private int smartDetFrameEnable;
    private int smartDetFrontCarEnable;
    private String smartDetFrontDeploymentTime;
    private int smartDetFrontEnable;
    private int smartDetFrontFireEnable;
    private int smartDetFrontFrameEnable;
    private int smartDetFrontPackageEnable;
    private int smartDetFrontPersonEnable;
    private int smartDetFrontPetEnable;
    private int smartDetFrontSensitivity;
    private int smartDetPackageEnable;
    private int smartDetPersonEnable;
    private int smartDetPetEnable;
    private int smartDetSensitivity;
    private String smartFrontPolygonRoi;
    private String smartPolygonRoi;
    private String snNum;
    private int snoozeInterval;
    private int soundDetEnable;
    private int soundDetSensitivity;
    private String soundLightAlarmPlanList;
    private int soundLightEnable;
    private int soundLightType;
    /**
     * soundSwitch (a boolean) and soundSwitchData (an int) are stored independently. Neither
     * setter derives or updates the other.
     */
    public boolean soundSwitch;
    public int soundSwitchData;
    private int speakVolume;
    private int speaker;
    private int support_version;
    /**
     * The value is a public String stored verbatim. No time parsing happens in this class.
     */
    public String syncTime;
    private int teaseDuration;
    private int teaseMode;
    private String teasePlan;
    private int tempHumidityAlarmEnable;
    /**
     * temperature is a float while temperatureMin and temperatureMax are ints. In a comparison
     * such as 25.5f > 25, the int is widened to float, so fractional readings are compared exactly
     * against whole-number bounds.
     */
    private float temperature;
    private int temperatureMax;
    private int temperatureMin;
    private int timeFormatEnable;
    private String timeZone;
    private String timeZoneTime;
    private String timingRecord;
    /**
     * timingShot and timingShotSwitch are separate public fields. Disabling the switch keeps the
     * last timingShot value.
     */
    public int timingShot;
    public boolean timingShotSwitch;
    private String tp;
    /**
     * This public int has no unit or range fixed here.
     */
    public int turnOffWifiDuration;
    private int uploadVideo;
    private String userId;
    private String videoPwd;
    private int videoQuantity;
    private String wakeAlertTime;
    private int warmLightBri;
    private int whistleTime;
    /**
     * The value is one combined String. This class never splits it into account and password
     * parts.
     */
    public String wifiAccountAndPassword;
    private String wifiName;
    private int wifiStrength;
    private int wirelessChimeEnable;
    private int wirelessChimeRepeat;
    private String wirelessChimeSelectSong;
    /**
     * wirelessChimeSongs (a String) and wirelessChimeSongList are independent stores. Setting one
     * never rebuilds or clears the other.
     */
    private String wirelessChimeSongs;
    private int wirelessChimeVolume;
    private int workMode;
    /**
     * The field starts at -1 rather than 0, so a reader can tell a value that was never set from a
     * stored 0. batteryPercent and chargeStatus follow the same convention. On a fresh instance,
     * getBatteryPercent returns -1.
     */
    private int powerType = -1;
    private int batteryPercent = -1;
    private int chargeStatus = -1;
    /**
     * The list is created empty, so getWirelessChimeSongList returns a non-null list unless a
     * caller passes null to the setter.
     */
    private ArrayList<String> wirelessChimeSongList = new ArrayList<>();
    /**
     * flightParams, nvrNeutralParams and voiceBellParams are created on construction and have no
     * accessors. Because they are public, callers may replace or null them. Code reading them
     * should not assume they are non-null after outside writes.
     */
    public FlightParams flightParams = new FlightParams();
    public NvrNeutralParams nvrNeutralParams = new NvrNeutralParams();
    public VoiceBellParams voiceBellParams = new VoiceBellParams();//门铃
    /**
     * The explicit 0 and null initialisers on isVideoSetPwd and simMsg match Java's defaults, so
     * they change nothing at construction.
     */
    private int isVideoSetPwd = 0;
    private String simMsg = null;
    /**
     * The object is created on construction, but its accessors are named getWatchSlot and
     * setWatchSlot. Bean introspection therefore reports the property as watchSlot, while
     * field-based mapping uses watchPosition.
     */
    private WatchPosition watchPosition = new WatchPosition();
    /**
     * The object is created on construction so getTimingModeTimeInfo is non-null by default.
     * setTimingModeTimeInfo can still replace it with null.
     */
    private TimingModeTimeInfo timingModeTimeInfo = new TimingModeTimeInfo();

    public int getAbnormalNoiseEnable() {
        return abnormalNoiseEnable;
    }

    public String getAiSmartDetect() {
        return aiSmartDetect;
    }

    /**
     * The getter reads the capital-A field. Callers never see the field name itself.
     */
    public int getAlarmFrequency() {
        return AlarmFrequency;
    }

    public String getAlarmPlanList() {
        return alarmPlanList;
    }

    public String getAlarmSoundLightSetting() {
        return alarmSoundLightSetting;
    }

    public int getAllAlarmsEnable() {
        return allAlarmsEnable;
    }

    public int getAllowedBeDiscovered() {
        return allowedBeDiscovered;
    }

    public int getAntiJamming() {
        return antiJamming;
    }

    public int getAntiflicker() {
        return antiflicker;
    }

    public int getAovComplementaryDistance() {
        return aovComplementaryDistance;
    }

    public int getAovNightMode() {
        return aovNightMode;
    }

    public int getAovRecordDelay() {
        return aovRecordDelay;
    }

    public int getAovWorkMode() {
        return aovWorkMode;
    }

    public int getAuto_update() {
        return auto_update;
    }

    public int getBabyStatus() {
        return babyStatus;
    }

    /**
     * The getter returns null until setBabyVitalSignData has stored an object.
     */
    public BabyVitalSignsData getBabyVitalSignsData() {
        return babyVitalSignsData;
    }

    public int getBaseSound() {
        return baseSound;
    }

    /**
     * The getter returns -1 on an instance where setBatteryPercent was never called, not 0.
     */
    public int getBatteryPercent() {
        return batteryPercent;
    }

    public int getBatteryRemaining() {
        return batteryRemaining;
    }

    public String getBellPhone() {
        return bellPhone;
    }

    public String getCameraControl() {
        return cameraControl;
    }

    public String getCameraLinkage() {
        return cameraLinkage;
    }

    public String getCapability() {
        return capability;
    }

    /**
     * The getter returns -1 until set, the same convention as powerType and batteryPercent.
     */
    public int getChargeStatus() {
        return chargeStatus;
    }

    public String getChimeMotionUri() {
        return chimeMotionUri;
    }

    public int getChimeMotionVolume() {
        return chimeMotionVolume;
    }

    public String getChimePlanList() {
        return chimePlanList;
    }

    public int getChimeRingType() {
        return chimeRingType;
    }

    public String getChimeRingUri() {
        return chimeRingUri;
    }

    public int getChimeRingVolume() {
        return chimeRingVolume;
    }

    public int getCloudEnable() {
        return cloudEnable;
    }

    public String getCloudExpireDate() {
        return cloudExpireDate;
    }

    public String getCloudRecordType() {
        return cloudRecordType;
    }

    public String getCloudSaveCycle() {
        return cloudSaveCycle;
    }

    public int getCloudUploadEnable() {
        return cloudUploadEnable;
    }

    public int getComDeviceVolume() {
        return comDeviceVolume;
    }

    public int getCoverDetEnable() {
        return coverDetEnable;
    }

    public int getCryDetEnable() {
        return cryDetEnable;
    }

    public String getDataTransparentTransmission() {
        return dataTransparentTransmission;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    /**
     * The getter may return null, because deviceAiType has no initialiser.
     */
    public DeviceAiType getDeviceAiType() {
        return deviceAiType;
    }

    public String getDeviceApnInfo() {
        return deviceApnInfo;
    }

    public String getDeviceIccid() {
        return deviceIccid;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public int getDeviceIsReset() {
        return deviceIsReset;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceOnlineTime() {
        return deviceOnlineTime;
    }

    public String getDeviceSimInfo() {
        return deviceSimInfo;
    }

    public String getDeviceTimeZone() {
        return deviceTimeZone;
    }

    public String getDeviceWifiInfo() {
        return deviceWifiInfo;
    }

    public int getDoublePirStatus() {
        return doublePirStatus;
    }

    public int getDownDetEnable() {
        return downDetEnable;
    }

    public String getEmail() {
        return email;
    }

    public int getFaceRecognitionEnable() {
        return faceRecognitionEnable;
    }

    public String getFirmwareCode() {
        return firmwareCode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * The getter returns the public field, which outside code may have changed directly without
     * calling setFrameRate.
     */
    public int getFrameRate() {
        return frameRate;
    }

    public int getFullColorMode() {
        return fullColorMode;
    }

    public int getFullTimeFrameRate() {
        return fullTimeFrameRate;
    }

    public String getGateway() {
        return gateway;
    }

    public int getH265Enable() {
        return h265Enable;
    }

    public int getHomekitEnable() {
        return homekitEnable;
    }

    public int getHumanDetDayEnable() {
        return humanDetDayEnable;
    }

    public int getHumanDetEnable() {
        return humanDetEnable;
    }

    public int getHumanDetLevel() {
        return humanDetLevel;
    }

    public int getHumanDetNightEnable() {
        return humanDetNightEnable;
    }

    public int getHumanFrameEnable() {
        return humanFrameEnable;
    }

    public int getHumanTrackEnable() {
        return humanTrackEnable;
    }

    public int getHumidity() {
        return humidity;
    }

    public int getHumidityMax() {
        return humidityMax;
    }

    public int getHumidityMin() {
        return humidityMin;
    }

    public int getHuntingDoublePir() {
        return huntingDoublePir;
    }

    public int getHuntingRecordDuration() {
        return huntingRecordDuration;
    }

    public int getImageQuantity() {
        return imageQuantity;
    }

    public int getInfraredLight() {
        return infraredLight;
    }

    public String getIp() {
        return ip;
    }

    public int getIsTimeZoneAuto() {
        return isTimeZoneAuto;
    }

    /**
     * The name keeps both the get and is prefixes, so accessor-based mapping sees the property
     * isVideoSetPwd, matching the field name.
     */
    public int getIsVideoSetPwd() {
        return isVideoSetPwd;
    }

    public int getJingleVolume() {
        return jingleVolume;
    }

    public int getLanguage() {
        return language;
    }

    public int getLaserSwitch() {
        return laserSwitch;
    }

    public int getLastCheckTime() {
        return lastCheckTime;
    }

    public int getLedEnable() {
        return ledEnable;
    }

    public int getLightSoundSelectSong() {
        return lightSoundSelectSong;
    }

    public int getLocatorWorkMode() {
        return locatorWorkMode;
    }

    public int getLogoSwitch() {
        return logoSwitch;
    }

    public int getLowThresholdNum() {
        return lowThresholdNum;
    }

    public String getMac() {
        return mac;
    }

    public String getMask() {
        return mask;
    }

    public int getMechanicalChimeEnable() {
        return mechanicalChimeEnable;
    }

    public int getMicrophone() {
        return microphone;
    }

    public int getMirrorEnable() {
        return mirrorEnable;
    }

    public String getMonitorTime() {
        return monitorTime;
    }

    public int getMotionDetEnable() {
        return motionDetEnable;
    }

    public int getMotionDetSensitivity() {
        return motionDetSensitivity;
    }

    /**
     * The getter returns the stored list reference, which may be null. Adding to or removing from
     * it changes this object's list, not a copy.
     */
    public List<MultiVideoDevice> getMultipleVideo() {
        return multipleVideos;
    }

    public int getMusicCyclical() {
        return musicCyclical;
    }

    public int getMusicTime() {
        return musicTime;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public int getNetMode() {
        return netMode;
    }

    /**
     * Each OTA getter returns its own counter. There is no combined progress method, so a caller
     * combining them reads each one separately.
     */
    public int getOTAUpgradeDownload() {
        return OTAUpgradeDownload;
    }

    public int getOTAUpgradeStatus() {
        return OTAUpgradeStatus;
    }

    public int getOTAUpgradeTotal() {
        return OTAUpgradeTotal;
    }

    public int getOTAUpgradeUpdate() {
        return OTAUpgradeUpdate;
    }

    public int getOnvifEnable() {
        return onvifEnable;
    }

    public String getOnvifPwd() {
        return onvifPwd;
    }

    public String getOnvifUrl() {
        return onvifUrl;
    }

    public int getOsdStyle() {
        return osdStyle;
    }

    public String getPatrolTimeList() {
        return patrolTimeList;
    }

    public int getPetAlarmEnable() {
        return PetAlarmEnable;
    }

    public int getPetDogAlarm() {
        return petDogAlarm;
    }

    public String getPetFeedPlanList() {
        return petFeedPlanList;
    }

    public String getPetSoundCalling() {
        return petSoundCalling;
    }

    public String getPetSoundSetting() {
        return petSoundSetting;
    }

    public int getPetTrowSound() {
        return petTrowSound;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The getter reads the capitalised PirDetEnable field. Its value is whatever setPirDetEnable
     * last stored, or 0.
     */
    public int getPirDetEnable() {
        return PirDetEnable;
    }

    public int getPirDetLevel() {
        return PirDetLevel;
    }

    public int getPirDetSensitivity() {
        return PirDetSensitivity;
    }

    public int getPirTriggerInterval() {
        return pirTriggerInterval;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public int getPlugLowPowerMode() {
        return PlugLowPowerMode;
    }

    public String getPolygonPrivacy() {
        return polygonPrivacy;
    }

    public String getPolygonRoi() {
        return polygonRoi;
    }

    public int getPowerOnVolume() {
        return powerOnVolume;
    }

    public int getPowerProtection() {
        return powerProtection;
    }

    public int getPowerProtectionEnable() {
        return powerProtectionEnable;
    }

    /**
     * The getter returns -1 until setPowerType is called.
     */
    public int getPowerType() {
        return powerType;
    }

    public String getPowerUpPassword() {
        return powerUpPassword;
    }

    public String getPtzAngle() {
        return ptzAngle;
    }

    /**
     * The getter returns the shared reference, so edits to the returned object alter the state
     * held here.
     */
    public PrefabricationPointBean.PtzDTO getPtzInfo() {
        return ptzInfo;
    }

    public String getPtzPreset() {
        return ptzPreset;
    }

    public int getRec_audio_en() {
        return rec_audio_en;
    }

    public int getRecordResolution() {
        return recordResolution;
    }

    public int getRelayEnable() {
        return relayEnable;
    }

    /**
     * 远程唤醒开关
     */
    public int getRemoteAwakeAvailable() {
        return remoteAwakeAvailable;
    }

    public int getRemoveProtectEnable() {
        return removeProtectEnable;
    }

    public String getRgbLightColor() {
        return rgbLightColor;
    }

    public int getRgbLightMode() {
        return rgbLightMode;
    }

    public int getRgbLightSwitch() {
        return rgbLightSwitch;
    }

    public int getRgbLightTimingEnable() {
        return rgbLightTimingEnable;
    }

    public String getRgbLightTimingFrom() {
        return rgbLightTimingFrom;
    }

    public String getRgbLightTimingTo() {
        return rgbLightTimingTo;
    }

    public int getScreenConnectStatus() {
        return screenConnectStatus;
    }

    public String getSdCapacity() {
        return sdCapacity;
    }

    public int getSdFormatProgress() {
        return sdFormatProgress;
    }

    public int getSdRecordDuration() {
        return sdRecordDuration;
    }

    public int getSdRecordEnable() {
        return sdRecordEnable;
    }

    public int getSdRecordType() {
        return sdRecordType;
    }

    public String getSdRemainingCapacity() {
        return sdRemainingCapacity;
    }

    public int getSdStatus() {
        return sdStatus;
    }

    public int getSelectSim() {
        return selectSim;
    }

    public int getShotNum() {
        return shotNum;
    }

    public int getShotResolution() {
        return shotResolution;
    }

    public int getShotType() {
        return shotType;
    }

    public String getSim1Operators() {
        return sim1Operators;
    }

    public String getSim2Operators() {
        return sim2Operators;
    }

    public int getSimIndex() {
        return simIndex;
    }

    public String getSimIsEsim() {
        return simIsEsim;
    }

    /**
     * The getter returns null until setSimMsg is called, because the field is explicitly
     * initialised to null.
     */
    public String getSimMsg() {
        return simMsg;
    }

    public int getSingleCtrlSleep() {
        return singleCtrlSleep;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    public String getSleepTimeList() {
        return sleepTimeList;
    }

    public String getSleepWifi() {
        return sleepWifi;
    }

    public int getSmartDetCarEnable() {
        return smartDetCarEnable;
    }

    public String getSmartDetDeploymentTime() {
        return smartDetDeploymentTime;
    }

    public int getSmartDetEnable() {
        return smartDetEnable;
    }

    public int getSmartDetFireEnable() {
        return smartDetFireEnable;
    }

    public int getSmartDetFrameEnable() {
        return smartDetFrameEnable;
    }

    public int getSmartDetFrontCarEnable() {
        return smartDetFrontCarEnable;
    }

    public String getSmartDetFrontDeploymentTime() {
        return smartDetFrontDeploymentTime;
    }

    public int getSmartDetFrontEnable() {
        return smartDetFrontEnable;
    }

    public int getSmartDetFrontFireEnable() {
        return smartDetFrontFireEnable;
    }

    public int getSmartDetFrontFrameEnable() {
        return smartDetFrontFrameEnable;
    }

    public int getSmartDetFrontPackageEnable() {
        return smartDetFrontPackageEnable;
    }

    public int getSmartDetFrontPersonEnable() {
        return smartDetFrontPersonEnable;
    }

    public int getSmartDetFrontPetEnable() {
        return smartDetFrontPetEnable;
    }

    public int getSmartDetFrontSensitivity() {
        return smartDetFrontSensitivity;
    }

    public int getSmartDetPackageEnable() {
        return smartDetPackageEnable;
    }

    public int getSmartDetPersonEnable() {
        return smartDetPersonEnable;
    }

    public int getSmartDetPetEnable() {
        return smartDetPetEnable;
    }

    public int getSmartDetSensitivity() {
        return smartDetSensitivity;
    }

    public String getSmartFrontPolygonRoi() {
        return smartFrontPolygonRoi;
    }

    public String getSmartPolygonRoi() {
        return smartPolygonRoi;
    }

    public String getSnNum() {
        return snNum;
    }

    public int getSnoozeInterval() {
        return snoozeInterval;
    }

    public int getSoundDetEnable() {
        return soundDetEnable;
    }

    public int getSoundDetSensitivity() {
        return soundDetSensitivity;
    }

    public String getSoundLightAlarmPlanList() {
        return soundLightAlarmPlanList;
    }

    public int getSoundLightEnable() {
        return soundLightEnable;
    }

    public int getSoundLightType() {
        return soundLightType;
    }

    public int getSoundSwitchData() {
        return soundSwitchData;
    }

    public int getSpeakVolume() {
        return speakVolume;
    }

    public int getSpeaker() {
        return speaker;
    }

    public int getSupport_version() {
        return support_version;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public int getTeaseDuration() {
        return teaseDuration;
    }

    public int getTeaseMode() {
        return teaseMode;
    }

    public String getTeasePlan() {
        return teasePlan;
    }

    public int getTempHumidityAlarmEnable() {
        return tempHumidityAlarmEnable;
    }

    /**
     * The getter returns a float, so callers copying it into an int truncate toward zero: 23.9f
     * becomes 23.
     */
    public float getTemperature() {
        return temperature;
    }

    public int getTemperatureMax() {
        return temperatureMax;
    }

    public int getTemperatureMin() {
        return temperatureMin;
    }

    public int getTimeFormatEnable() {
        return timeFormatEnable;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneTime() {
        return timeZoneTime;
    }

    /**
     * The getter returns the live object created at construction, or whatever replaced it. Changes
     * made through the returned reference persist in this object.
     */
    public TimingModeTimeInfo getTimingModeTimeInfo() {
        return timingModeTimeInfo;
    }

    public String getTimingRecord() {
        return timingRecord;
    }

    public int getTimingShot() {
        return timingShot;
    }

    public String getTp() {
        return tp;
    }

    public int getTurnOffWifiDuration() {
        return turnOffWifiDuration;
    }

    public int getUploadVideo() {
        return uploadVideo;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoPwd() {
        return videoPwd;
    }

    public int getVideoQuantity() {
        return videoQuantity;
    }

    public String getWakeAlertTime() {
        return wakeAlertTime;
    }

    public int getWarmLightBri() {
        return warmLightBri;
    }

    /**
     * The getter returns the watchPosition field under the name getWatchSlot. The result is the
     * live object, non-null unless setWatchSlot stored null.
     */
    public WatchPosition getWatchSlot() {
        return watchPosition;
    }

    public int getWhistleTime() {
        return whistleTime;
    }

    public String getWifiAccountAndPassword() {
        return wifiAccountAndPassword;
    }

    public String getWifiName() {
        return wifiName;
    }

    public int getWifiStrength() {
        return wifiStrength;
    }

    public int getWirelessChimeEnable() {
        return wirelessChimeEnable;
    }

    public int getWirelessChimeRepeat() {
        return wirelessChimeRepeat;
    }

    public String getWirelessChimeSelectSong() {
        return wirelessChimeSelectSong;
    }

    /**
     * The getter returns the live ArrayList. Calling getWirelessChimeSongList().add on a fresh
     * instance grows this object's list from size 0 to 1. wirelessChimeSongs is not updated by
     * that change.
     */
    public ArrayList<String> getWirelessChimeSongList() {
        return wirelessChimeSongList;
    }

    public String getWirelessChimeSongs() {
        return wirelessChimeSongs;
    }

    public int getWirelessChimeVolume() {
        return wirelessChimeVolume;
    }

    public int getWorkMode() {
        return workMode;
    }

    /**
     * Boolean fields use the is prefix, so accessor-based mapping names this property bleSwitch,
     * matching the field.
     */
    public boolean isBleSwitch() {
        return bleSwitch;
    }

    /**
     * This is the only accessor route to haveSensor, because the field is private.
     */
    public boolean isHaveSensor() {
        return haveSensor;
    }

    public boolean isKeyVoiceSwitch() {
        return keyVoiceSwitch;
    }

    public boolean isMonitorTimeSwitch() {
        return monitorTimeSwitch;
    }

    public boolean isOsdEnable() {
        return osdEnable;
    }

    public boolean isPictureReversalSwitch() {
        return pictureReversalSwitch;
    }

    public boolean isPowerOnVoiceEnable() {
        return powerOnVoiceEnable;
    }

    public boolean isPowerUpPasswordEnable() {
        return powerUpPasswordEnable;
    }

    /**
     * The getter only reports the stored flag. Reading or writing it triggers no action in this
     * class.
     */
    public boolean isRestoreFactory() {
        return restoreFactory;
    }

    public boolean isSoundSwitch() {
        return soundSwitch;
    }

    public boolean isTimingShotSwitch() {
        return timingShotSwitch;
    }

    public void setAbnormalNoiseEnable(int abnormalNoiseEnable) {
        this.abnormalNoiseEnable = abnormalNoiseEnable;
    }

    public void setAiSmartDetect(String aiSmartDetect) {
        this.aiSmartDetect = aiSmartDetect;
    }

    /**
     * The setter assigns with this. even though parameter and field already differ in case, so the
     * explicit qualifier here is optional.
     */
    public void setAlarmFrequency(int alarmFrequency) {
        this.AlarmFrequency = alarmFrequency;
    }

    public void setAlarmPlanList(String alarmPlanList) {
        this.alarmPlanList = alarmPlanList;
    }

    public void setAlarmSoundLightSetting(String alarmSoundLightSetting) {
        this.alarmSoundLightSetting = alarmSoundLightSetting;
    }

    public void setAllAlarmsEnable(int allAlarmsEnable) {
        this.allAlarmsEnable = allAlarmsEnable;
    }

    public void setAllowedBeDiscovered(int allowedBeDiscovered) {
        this.allowedBeDiscovered = allowedBeDiscovered;
    }

    public void setAntiJamming(int antiJamming) {
        this.antiJamming = antiJamming;
    }

    public void setAntiflicker(int antiflicker) {
        this.antiflicker = antiflicker;
    }

    public void setAovComplementaryDistance(int aovComplementaryDistance) {
        this.aovComplementaryDistance = aovComplementaryDistance;
    }

    public void setAovNightMode(int aovNightMode) {
        this.aovNightMode = aovNightMode;
    }

    public void setAovRecordDelay(int aovRecordDelay) {
        this.aovRecordDelay = aovRecordDelay;
    }

    public void setAovWorkMode(int aovWorkMode) {
        this.aovWorkMode = aovWorkMode;
    }

    public void setAuto_update(int auto_update) {
        this.auto_update = auto_update;
    }

    public void setBabyStatus(int babyStatus) {
        this.babyStatus = babyStatus;
    }

    /**
     * The setter name lacks the s found in the field and getter. The stored reference is kept as
     * is and may be null.
     */
    public void setBabyVitalSignData(BabyVitalSignsData babyVitalSignsData) {
        this.babyVitalSignsData = babyVitalSignsData;
    }

    public void setBaseSound(int baseSound) {
        this.baseSound = baseSound;
    }

    /**
     * Any int is stored. Passing -1 puts the field back to the value it has when never set, so
     * readers cannot tell the two cases apart.
     */
    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public void setBatteryRemaining(int batteryRemaining) {
        this.batteryRemaining = batteryRemaining;
    }

    public void setBellPhone(String bellPhone) {
        this.bellPhone = bellPhone;
    }

    public void setBleSwitch(boolean bleSwitch) {
        this.bleSwitch = bleSwitch;
    }

    public void setCameraControl(String cameraControl) {
        this.cameraControl = cameraControl;
    }

    public void setCameraLinkage(String cameraLinkage) {
        this.cameraLinkage = cameraLinkage;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    /**
     * The setter stores without checking, and -1 again means indistinguishable from unset.
     */
    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setChimeMotionUri(String chimeMotionUri) {
        this.chimeMotionUri = chimeMotionUri;
    }

    public void setChimeMotionVolume(int chimeMotionVolume) {
        this.chimeMotionVolume = chimeMotionVolume;
    }

    public void setChimePlanList(String chimePlanList) {
        this.chimePlanList = chimePlanList;
    }

    public void setChimeRingType(int chimeRingType) {
        this.chimeRingType = chimeRingType;
    }

    public void setChimeRingUri(String chimeRingUri) {
        this.chimeRingUri = chimeRingUri;
    }

    public void setChimeRingVolume(int chimeRingVolume) {
        this.chimeRingVolume = chimeRingVolume;
    }

    public void setCloudEnable(int cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public void setCloudExpireDate(String cloudExpireDate) {
        this.cloudExpireDate = cloudExpireDate;
    }

    public void setCloudRecordType(String cloudRecordType) {
        this.cloudRecordType = cloudRecordType;
    }

    public void setCloudSaveCycle(String cloudSaveCycle) {
        this.cloudSaveCycle = cloudSaveCycle;
    }

    public void setCloudUploadEnable(int cloudUploadEnable) {
        this.cloudUploadEnable = cloudUploadEnable;
    }

    public void setComDeviceVolume(int comDeviceVolume) {
        this.comDeviceVolume = comDeviceVolume;
    }

    public void setCoverDetEnable(int coverDetEnable) {
        this.coverDetEnable = coverDetEnable;
    }

    public void setCryDetEnable(int cryDetEnable) {
        this.cryDetEnable = cryDetEnable;
    }

    public void setDataTransparentTransmission(String dataTransparentTransmission) {
        this.dataTransparentTransmission = dataTransparentTransmission;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public void setDeviceAiType(DeviceAiType deviceAiType) {
        this.deviceAiType = deviceAiType;
    }

    public void setDeviceApnInfo(String deviceApnInfo) {
        this.deviceApnInfo = deviceApnInfo;
    }

    public void setDeviceIccid(String deviceIccid) {
        this.deviceIccid = deviceIccid;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public void setDeviceIsReset(int deviceIsReset) {
        this.deviceIsReset = deviceIsReset;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceOnlineTime(int deviceOnlineTime) {
        this.deviceOnlineTime = deviceOnlineTime;
    }

    public void setDeviceSimInfo(String deviceSimInfo) {
        this.deviceSimInfo = deviceSimInfo;
    }

    public void setDeviceTimeZone(String deviceTimeZone) {
        this.deviceTimeZone = deviceTimeZone;
    }

    public void setDeviceWifiInfo(String deviceWifiInfo) {
        this.deviceWifiInfo = deviceWifiInfo;
    }

    public void setDoublePirStatus(int doublePirStatus) {
        this.doublePirStatus = doublePirStatus;
    }

    public void setDownDetEnable(int downDetEnable) {
        this.downDetEnable = downDetEnable;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaceRecognitionEnable(int faceRecognitionEnable) {
        this.faceRecognitionEnable = faceRecognitionEnable;
    }

    public void setFirmwareCode(String firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * The setter and a direct write to the public frameRate field are equivalent, because the
     * setter only assigns.
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFullColorMode(int fullColorMode) {
        this.fullColorMode = fullColorMode;
    }

    public void setFullTimeFrameRate(int fullTimeFrameRate) {
        this.fullTimeFrameRate = fullTimeFrameRate;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setH265Enable(int h265Enable) {
        this.h265Enable = h265Enable;
    }

    public void setHaveSensor(boolean haveSensor) {
        this.haveSensor = haveSensor;
    }

    public void setHomekitEnable(int homekitEnable) {
        this.homekitEnable = homekitEnable;
    }

    public void setHumanDetDayEnable(int humanDetDayEnable) {
        this.humanDetDayEnable = humanDetDayEnable;
    }

    public void setHumanDetEnable(int humanDetEnable) {
        this.humanDetEnable = humanDetEnable;
    }

    public void setHumanDetLevel(int humanDetLevel) {
        this.humanDetLevel = humanDetLevel;
    }

    public void setHumanDetNightEnable(int humanDetNightEnable) {
        this.humanDetNightEnable = humanDetNightEnable;
    }

    public void setHumanFrameEnable(int humanFrameEnable) {
        this.humanFrameEnable = humanFrameEnable;
    }

    public void setHumanTrackEnable(int humanTrackEnable) {
        this.humanTrackEnable = humanTrackEnable;
    }

    /**
     * The setter stores the reading without comparing it to humidityMin or humidityMax. Any bounds
     * check belongs to the caller.
     */
    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setHumidityMax(int humidityMax) {
        this.humidityMax = humidityMax;
    }

    public void setHumidityMin(int humidityMin) {
        this.humidityMin = humidityMin;
    }

    public void setHuntingDoublePir(int huntingDoublePir) {
        this.huntingDoublePir = huntingDoublePir;
    }

    public void setHuntingRecordDuration(int huntingRecordDuration) {
        this.huntingRecordDuration = huntingRecordDuration;
    }

    public void setImageQuantity(int imageQuantity) {
        this.imageQuantity = imageQuantity;
    }

    public void setInfraredLight(int infraredLight) {
        this.infraredLight = infraredLight;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsTimeZoneAuto(int isTimeZoneAuto) {
        this.isTimeZoneAuto = isTimeZoneAuto;
    }

    /**
     * The explicit initial 0 means a fresh instance and one passed 0 here look identical.
     */
    public void setIsVideoSetPwd(int isVideoSetPwd) {
        this.isVideoSetPwd = isVideoSetPwd;
    }

    public void setJingleVolume(int jingleVolume) {
        this.jingleVolume = jingleVolume;
    }

    public void setKeyVoiceSwitch(boolean keyVoiceSwitch) {
        this.keyVoiceSwitch = keyVoiceSwitch;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLaserSwitch(int laserSwitch) {
        this.laserSwitch = laserSwitch;
    }

    public void setLastCheckTime(int lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public void setLedEnable(int ledEnable) {
        this.ledEnable = ledEnable;
    }

    public void setLightSoundSelectSong(int lightSoundSelectSong) {
        this.lightSoundSelectSong = lightSoundSelectSong;
    }

    public void setLocatorWorkMode(int locatorWorkMode) {
        this.locatorWorkMode = locatorWorkMode;
    }

    public void setLogoSwitch(int logoSwitch) {
        this.logoSwitch = logoSwitch;
    }

    public void setLowThresholdNum(int lowThresholdNum) {
        this.lowThresholdNum = lowThresholdNum;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setMechanicalChimeEnable(int mechanicalChimeEnable) {
        this.mechanicalChimeEnable = mechanicalChimeEnable;
    }

    public void setMicrophone(int microphone) {
        this.microphone = microphone;
    }

    public void setMirrorEnable(int mirrorEnable) {
        this.mirrorEnable = mirrorEnable;
    }

    public void setMonitorTime(String monitorTime) {
        this.monitorTime = monitorTime;
    }

    public void setMonitorTimeSwitch(boolean monitorTimeSwitch) {
        this.monitorTimeSwitch = monitorTimeSwitch;
    }

    public void setMotionDetEnable(int motionDetEnable) {
        this.motionDetEnable = motionDetEnable;
    }

    public void setMotionDetSensitivity(int motionDetSensitivity) {
        this.motionDetSensitivity = motionDetSensitivity;
    }

    /**
     * The setter keeps the caller's list reference. Later changes the caller makes to that list
     * show through getMultipleVideo, and passing null makes the getter return null.
     */
    public void setMultipleVideo(List<MultiVideoDevice> multipleVideos) {
        this.multipleVideos = multipleVideos;
    }

    public void setMusicCyclical(int musicCyclical) {
        this.musicCyclical = musicCyclical;
    }

    public void setMusicTime(int musicTime) {
        this.musicTime = musicTime;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public void setOTAUpgradeDownload(int OTAUpgradeDownload) {
        this.OTAUpgradeDownload = OTAUpgradeDownload;
    }

    public void setOTAUpgradeStatus(int OTAUpgradeStatus) {
        this.OTAUpgradeStatus = OTAUpgradeStatus;
    }

    public void setOTAUpgradeTotal(int OTAUpgradeTotal) {
        this.OTAUpgradeTotal = OTAUpgradeTotal;
    }

    public void setOTAUpgradeUpdate(int OTAUpgradeUpdate) {
        this.OTAUpgradeUpdate = OTAUpgradeUpdate;
    }

    public void setOnvifEnable(int onvifEnable) {
        this.onvifEnable = onvifEnable;
    }

    public void setOnvifPwd(String onvifPwd) {
        this.onvifPwd = onvifPwd;
    }

    public void setOnvifUrl(String onvifUrl) {
        this.onvifUrl = onvifUrl;
    }

    public void setOsdEnable(boolean osdEnable) {
        this.osdEnable = osdEnable;
    }

    public void setOsdStyle(int osdStyle) {
        this.osdStyle = osdStyle;
    }

    public void setPatrolTimeList(String patrolTimeList) {
        this.patrolTimeList = patrolTimeList;
    }

    public void setPetAlarmEnable(int petAlarmEnable) {
        this.PetAlarmEnable = petAlarmEnable;
    }

    public void setPetDogAlarm(int petDogAlarm) {
        this.petDogAlarm = petDogAlarm;
    }

    public void setPetFeedPlanList(String petFeedPlanList) {
        this.petFeedPlanList = petFeedPlanList;
    }

    public void setPetSoundCalling(String petSoundCalling) {
        this.petSoundCalling = petSoundCalling;
    }

    public void setPetSoundSetting(String petSoundSetting) {
        this.petSoundSetting = petSoundSetting;
    }

    public void setPetTrowSound(int petTrowSound) {
        this.petTrowSound = petTrowSound;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPictureReversalSwitch(boolean pictureReversalSwitch) {
        this.pictureReversalSwitch = pictureReversalSwitch;
    }

    /**
     * No this. is needed because Java names are case-sensitive, so parameter pirDetEnable does not
     * shadow field PirDetEnable. If the parameter were renamed to PirDetEnable, this line would
     * assign the parameter to itself and the field would stay unchanged.
     */
    public void setPirDetEnable(int pirDetEnable) {
        PirDetEnable = pirDetEnable;
    }

    public void setPirDetLevel(int pirDetLevel) {
        PirDetLevel = pirDetLevel;
    }

    public void setPirDetSensitivity(int pirDetSensitivity) {
        this.PirDetSensitivity = pirDetSensitivity;
    }

    public void setPirTriggerInterval(int pirTriggerInterval) {
        this.pirTriggerInterval = pirTriggerInterval;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    /**
     * The assignment works without this. for the same case-sensitivity reason as setPirDetEnable.
     */
    public void setPlugLowPowerMode(int plugLowPowerMode) {
        PlugLowPowerMode = plugLowPowerMode;
    }

    public void setPolygonPrivacy(String polygonPrivacy) {
        this.polygonPrivacy = polygonPrivacy;
    }

    public void setPolygonRoi(String polygonRoi) {
        this.polygonRoi = polygonRoi;
    }

    public void setPowerOnVoiceEnable(boolean powerOnVoiceEnable) {
        this.powerOnVoiceEnable = powerOnVoiceEnable;
    }

    public void setPowerOnVolume(int powerOnVolume) {
        this.powerOnVolume = powerOnVolume;
    }

    public void setPowerProtection(int powerProtection) {
        this.powerProtection = powerProtection;
    }

    public void setPowerProtectionEnable(int powerProtectionEnable) {
        this.powerProtectionEnable = powerProtectionEnable;
    }

    /**
     * Any int is stored. Passing -1 restores the never-set marker.
     */
    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public void setPowerUpPassword(String powerUpPassword) {
        this.powerUpPassword = powerUpPassword;
    }

    public void setPowerUpPasswordEnable(boolean powerUpPasswordEnable) {
        this.powerUpPasswordEnable = powerUpPasswordEnable;
    }

    public void setPtzAngle(String ptzAngle) {
        this.ptzAngle = ptzAngle;
    }

    /**
     * The setter stores the reference as given, so the caller and this object share one PtzDTO
     * afterwards.
     */
    public void setPtzInfo(PrefabricationPointBean.PtzDTO ptzInfo) {
        this.ptzInfo = ptzInfo;
    }

    public void setPtzPreset(String ptzPreset) {
        this.ptzPreset = ptzPreset;
    }

    public void setRec_audio_en(int rec_audio_en) {
        this.rec_audio_en = rec_audio_en;
    }

    public void setRecordResolution(int recordResolution) {
        this.recordResolution = recordResolution;
    }

    public void setRelayEnable(int relayEnable) {
        this.relayEnable = relayEnable;
    }

    public void setRemoteAwakeAvailable(int remoteAwakeAvailable) {
        this.remoteAwakeAvailable = remoteAwakeAvailable;
    }

    public void setRemoveProtectEnable(int removeProtectEnable) {
        this.removeProtectEnable = removeProtectEnable;
    }

    public void setRestoreFactory(boolean restoreFactory) {
        this.restoreFactory = restoreFactory;
    }

    public void setRgbLightColor(String rgbLightColor) {
        this.rgbLightColor = rgbLightColor;
    }

    public void setRgbLightMode(int rgbLightMode) {
        this.rgbLightMode = rgbLightMode;
    }

    public void setRgbLightSwitch(int rgbLightSwitch) {
        this.rgbLightSwitch = rgbLightSwitch;
    }

    public void setRgbLightTimingEnable(int rgbLightTimingEnable) {
        this.rgbLightTimingEnable = rgbLightTimingEnable;
    }

    public void setRgbLightTimingFrom(String rgbLightTimingFrom) {
        this.rgbLightTimingFrom = rgbLightTimingFrom;
    }

    public void setRgbLightTimingTo(String rgbLightTimingTo) {
        this.rgbLightTimingTo = rgbLightTimingTo;
    }

    public void setScreenConnectStatus(int screenConnectStatus) {
        this.screenConnectStatus = screenConnectStatus;
    }

    public void setSdCapacity(String sdCapacity) {
        this.sdCapacity = sdCapacity;
    }

    /**
     * The value is stored without clamping, so 150 or a negative number is kept as passed.
     */
    public void setSdFormatProgress(int sdFormatProgress) {
        this.sdFormatProgress = sdFormatProgress;
    }

    public void setSdRecordDuration(int sdRecordDuration) {
        this.sdRecordDuration = sdRecordDuration;
    }

    public void setSdRecordEnable(int sdRecordEnable) {
        this.sdRecordEnable = sdRecordEnable;
    }

    public void setSdRecordType(int sdRecordType) {
        this.sdRecordType = sdRecordType;
    }

    public void setSdRemainingCapacity(String sdRemainingCapacity) {
        this.sdRemainingCapacity = sdRemainingCapacity;
    }

    public void setSdStatus(int sdStatus) {
        this.sdStatus = sdStatus;
    }

    public void setSelectSim(int selectSim) {
        this.selectSim = selectSim;
    }

    public void setShotNum(int shotNum) {
        this.shotNum = shotNum;
    }

    public void setShotResolution(int shotResolution) {
        this.shotResolution = shotResolution;
    }

    public void setShotType(int shotType) {
        this.shotType = shotType;
    }

    public void setSim1Operators(String sim1Operators) {
        this.sim1Operators = sim1Operators;
    }

    public void setSim2Operators(String sim2Operators) {
        this.sim2Operators = sim2Operators;
    }

    public void setSimIndex(int simIndex) {
        this.simIndex = simIndex;
    }

    public void setSimIsEsim(String simIsEsim) {
        this.simIsEsim = simIsEsim;
    }

    /**
     * A null argument returns the field to its initial state.
     */
    public void setSimMsg(String simMsg) {
        this.simMsg = simMsg;
    }

    public void setSingleCtrlSleep(int singleCtrlSleep) {
        this.singleCtrlSleep = singleCtrlSleep;
    }

    public void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    public void setSleepTimeList(String sleepTimeList) {
        this.sleepTimeList = sleepTimeList;
    }

    public void setSleepWifi(String sleepWifi) {
        this.sleepWifi = sleepWifi;
    }

    public void setSmartDetCarEnable(int smartDetCarEnable) {
        this.smartDetCarEnable = smartDetCarEnable;
    }

    public void setSmartDetDeploymentTime(String smartDetDeploymentTime) {
        this.smartDetDeploymentTime = smartDetDeploymentTime;
    }

    public void setSmartDetEnable(int smartDetEnable) {
        this.smartDetEnable = smartDetEnable;
    }

    public void setSmartDetFireEnable(int smartDetFireEnable) {
        this.smartDetFireEnable = smartDetFireEnable;
    }

    public void setSmartDetFrameEnable(int smartDetFrameEnable) {
        this.smartDetFrameEnable = smartDetFrameEnable;
    }

    public void setSmartDetFrontCarEnable(int smartDetFrontCarEnable) {
        this.smartDetFrontCarEnable = smartDetFrontCarEnable;
    }

    public void setSmartDetFrontDeploymentTime(String smartDetFrontDeploymentTime) {
        this.smartDetFrontDeploymentTime = smartDetFrontDeploymentTime;
    }

    public void setSmartDetFrontEnable(int smartDetFrontEnable) {
        this.smartDetFrontEnable = smartDetFrontEnable;
    }

    public void setSmartDetFrontFireEnable(int smartDetFrontFireEnable) {
        this.smartDetFrontFireEnable = smartDetFrontFireEnable;
    }

    public void setSmartDetFrontFrameEnable(int smartDetFrontFrameEnable) {
        this.smartDetFrontFrameEnable = smartDetFrontFrameEnable;
    }

    public void setSmartDetFrontPackageEnable(int smartDetFrontPackageEnable) {
        this.smartDetFrontPackageEnable = smartDetFrontPackageEnable;
    }

    public void setSmartDetFrontPersonEnable(int smartDetFrontPersonEnable) {
        this.smartDetFrontPersonEnable = smartDetFrontPersonEnable;
    }

    public void setSmartDetFrontPetEnable(int smartDetFrontPetEnable) {
        this.smartDetFrontPetEnable = smartDetFrontPetEnable;
    }

    public void setSmartDetFrontSensitivity(int smartDetFrontSensitivity) {
        this.smartDetFrontSensitivity = smartDetFrontSensitivity;
    }

    public void setSmartDetPackageEnable(int smartDetPackageEnable) {
        this.smartDetPackageEnable = smartDetPackageEnable;
    }

    public void setSmartDetPersonEnable(int smartDetPersonEnable) {
        this.smartDetPersonEnable = smartDetPersonEnable;
    }

    public void setSmartDetPetEnable(int smartDetPetEnable) {
        this.smartDetPetEnable = smartDetPetEnable;
    }

    public void setSmartDetSensitivity(int smartDetSensitivity) {
        this.smartDetSensitivity = smartDetSensitivity;
    }

    public void setSmartFrontPolygonRoi(String smartFrontPolygonRoi) {
        this.smartFrontPolygonRoi = smartFrontPolygonRoi;
    }

    public void setSmartPolygonRoi(String smartPolygonRoi) {
        this.smartPolygonRoi = smartPolygonRoi;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public void setSnoozeInterval(int snoozeInterval) {
        this.snoozeInterval = snoozeInterval;
    }

    public void setSoundDetEnable(int soundDetEnable) {
        this.soundDetEnable = soundDetEnable;
    }

    public void setSoundDetSensitivity(int soundDetSensitivity) {
        this.soundDetSensitivity = soundDetSensitivity;
    }

    public void setSoundLightAlarmPlanList(String soundLightAlarmPlanList) {
        this.soundLightAlarmPlanList = soundLightAlarmPlanList;
    }

    public void setSoundLightEnable(int soundLightEnable) {
        this.soundLightEnable = soundLightEnable;
    }

    public void setSoundLightType(int soundLightType) {
        this.soundLightType = soundLightType;
    }

    /**
     * The setter does not touch soundSwitchData, so the int companion keeps its previous value.
     */
    public void setSoundSwitch(boolean soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    /**
     * The setter does not change soundSwitch, so the two may disagree after a single call.
     */
    public void setSoundSwitchData(int soundSwitchData) {
        this.soundSwitchData = soundSwitchData;
    }

    public void setSpeakVolume(int speakVolume) {
        this.speakVolume = speakVolume;
    }

    public void setSpeaker(int speaker) {
        this.speaker = speaker;
    }

    public void setSupport_version(int support_version) {
        this.support_version = support_version;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public void setTeaseDuration(int teaseDuration) {
        this.teaseDuration = teaseDuration;
    }

    public void setTeaseMode(int teaseMode) {
        this.teaseMode = teaseMode;
    }

    public void setTeasePlan(String teasePlan) {
        this.teasePlan = teasePlan;
    }

    public void setTempHumidityAlarmEnable(int tempHumidityAlarmEnable) {
        this.tempHumidityAlarmEnable = tempHumidityAlarmEnable;
    }

    /**
     * The float is stored exactly. It is not rounded or checked against temperatureMin and
     * temperatureMax.
     */
    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    /**
     * The setter does not compare the new maximum with temperatureMin, so a maximum below the
     * minimum is accepted.
     */
    public void setTemperatureMax(int temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMin(int temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public void setTimeFormatEnable(int timeFormatEnable) {
        this.timeFormatEnable = timeFormatEnable;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneTime(String timeZoneTime) {
        this.timeZoneTime = timeZoneTime;
    }

    /**
     * Passing null discards the instance created at construction, and getTimingModeTimeInfo then
     * returns null.
     */
    public void setTimingModeTimeInfo(TimingModeTimeInfo timingModeTimeInfo) {
        this.timingModeTimeInfo = timingModeTimeInfo;
    }

    public void setTimingRecord(String timingRecord) {
        this.timingRecord = timingRecord;
    }

    public void setTimingShot(int timingShot) {
        this.timingShot = timingShot;
    }

    public void setTimingShotSwitch(boolean timingShotSwitch) {
        this.timingShotSwitch = timingShotSwitch;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setTurnOffWifiDuration(int turnOffWifiDuration) {
        this.turnOffWifiDuration = turnOffWifiDuration;
    }

    public void setUploadVideo(int uploadVideo) {
        this.uploadVideo = uploadVideo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoPwd(String videoPwd) {
        this.videoPwd = videoPwd;
    }

    public void setVideoQuantity(int videoQuantity) {
        this.videoQuantity = videoQuantity;
    }

    public void setWakeAlertTime(String wakeAlertTime) {
        this.wakeAlertTime = wakeAlertTime;
    }

    public void setWarmLightBri(int warmLightBri) {
        this.warmLightBri = warmLightBri;
    }

    /**
     * The setter replaces the eagerly created watchPosition under the name setWatchSlot. A null
     * argument leaves getWatchSlot returning null.
     */
    public void setWatchSlot(WatchPosition watchPosition) {
        this.watchPosition = watchPosition;
    }

    public void setWhistleTime(int whistleTime) {
        this.whistleTime = whistleTime;
    }

    public void setWifiAccountAndPassword(String wifiAccountAndPassword) {
        this.wifiAccountAndPassword = wifiAccountAndPassword;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiStrength(int wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public void setWirelessChimeEnable(int wirelessChimeEnable) {
        this.wirelessChimeEnable = wirelessChimeEnable;
    }

    public void setWirelessChimeRepeat(int wirelessChimeRepeat) {
        this.wirelessChimeRepeat = wirelessChimeRepeat;
    }

    public void setWirelessChimeSelectSong(String wirelessChimeSelectSong) {
        this.wirelessChimeSelectSong = wirelessChimeSelectSong;
    }

    /**
     * The setter keeps the caller's list reference rather than copying it, and it replaces the
     * default empty list. Passing null makes the getter return null, and wirelessChimeSongs is
     * left unchanged.
     */
    public void setWirelessChimeSongList(ArrayList<String> wirelessChimeSongList) {
        this.wirelessChimeSongList = wirelessChimeSongList;
    }

    /**
     * The setter stores the String only. It does not parse it into wirelessChimeSongList, so the
     * two can hold different contents.
     */
    public void setWirelessChimeSongs(String wirelessChimeSongs) {
        this.wirelessChimeSongs = wirelessChimeSongs;
    }

    public void setWirelessChimeVolume(int wirelessChimeVolume) {
        this.wirelessChimeVolume = wirelessChimeVolume;
    }

    /**
     * The setter stores any int, with no check against aovWorkMode, locatorWorkMode or other mode
     * fields.
     */
    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }
}

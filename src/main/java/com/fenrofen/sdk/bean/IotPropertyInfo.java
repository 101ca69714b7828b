/*
 * Holds one device's reported property snapshot as a flat serializable set of fields, each with a
 * getter and setter and no other logic. Values are stored exactly as passed in. No setter checks
 * ranges, parses strings or updates another field, so the meaning of each integer code and string
 * format rests with the code that fills and reads the object. Fields never set keep Java defaults:
 * null for Strings, 0 for ints and 0.0f for temperature.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so default Java serialization covers the whole object.
 */
public class IotPropertyInfo implements Serializable {
    /**
     * Identity values are plain Strings; nothing here checks that they are present or well formed.
     */
    private String userId;
    private String snNum;
    /**
     * Like every int field here, 0 is both the default and a value a setter can store, so an unset
     * field cannot be told apart from a stored 0.
     */
    private int sdStatus;
    /**
     * Version and code are separate Strings; nothing here compares or orders firmware values.
     */
    private String firmwareVersion;
    private String firmwareCode;
    /**
     * Address values stay unparsed text, with no format check on either.
     */
    private String ip;
    private String mac;
    /**
     * Capability data is one String, so any structure inside it must be decoded by the caller.
     */
    private String capability;
    private String wifiName;
    /**
     * Signal strength is a bare int with no range enforced.
     */
    private int wifiStrength;
    private int netMode;
    /**
     * The remaining and percent battery values are independent; setting one never recomputes the
     * other, so they can disagree.
     */
    private int batteryRemaining;
    private int batteryPercent;
    /**
     * chargeStatus is stored as given, with no link to the battery fields.
     */
    private int chargeStatus;
    /**
     * temperature is the only float field. humidity is an int, so a fractional humidity cannot be
     * held without truncation by whoever converts it.
     */
    private float temperature;
    private int humidity;
    /**
     * Volume is an unbounded int, as are the chime volumes below.
     */
    private int speakVolume;
    /**
     * This and the other *Enable fields are ints, not booleans, so they can hold values other than
     * 0 and 1; the class does not restrict them.
     */
    private int ledEnable;
    private int motionDetEnable;
    /**
     * Sensitivity is independent of motionDetEnable; setting one does not change the other.
     */
    private int motionDetSensitivity;
    private int humanDetEnable;
    /**
     * The day and night flags are separate from humanDetEnable, and no code here combines the
     * three.
     */
    private int humanDetDayEnable;
    private int humanDetNightEnable;
    private int humanTrackEnable;
    private int humanFrameEnable;
    private int rotateEnable;
    private int cryDetEnable;
    private int soundDetEnable;
    private int soundDetSensitivity;
    private int dayNightMode;
    private int flightSwitchStatus;
    private int cloudUploadEnable;
    /**
     * The cloud record type is a String while sdRecordType is an int, so the two cannot be
     * compared without conversion.
     */
    private String cloudRecordType;
    /**
     * The expiry date stays as text in whatever format the producer supplied; no date parsing
     * happens here.
     */
    private String cloudExpireDate;
    private int sdRecordType;
    /**
     * Despite the name, this is a single String, not a List.
     */
    private String alarmPlanList;
    /**
     * The ring type is an int code, while the two chime URIs are Strings stored as given.
     */
    private int chimeRingType;
    private String chimeRingUri;
    private String chimeMotionUri;
    private int chimeRingVolume;
    private int chimeMotionVolume;
    private int wirelessChimeEnable;
    private int wirelessChimeVolume;
    private int mechanicalChimeEnable;
    /**
     * Both song values are Strings; nothing checks that the selected song appears in
     * wirelessChimeSongs.
     */
    private String wirelessChimeSongs;
    private String wirelessChimeSelectSong;
    /**
     * The four OTA fields are independent ints with no progress computed here. A caller dividing
     * OTAUpgradeDownload by OTAUpgradeTotal must handle a total of 0, which is the default.
     */
    private int OTAUpgradeStatus;
    private int OTAUpgradeTotal;
    private int OTAUpgradeDownload;
    private int OTAUpgradeUpdate;
    /**
     * powerType is a bare int code with no set of allowed values defined here.
     */
    private int powerType;
    /**
     * The duration is an int whose unit is not fixed by this class.
     */
    private int sdRecordDuration;
    /**
     * The time zone stays a String and is never turned into a time zone object here.
     */
    private String deviceTimeZone;
    /**
     * Stored as text even though it names a cycle; callers parse it if they need a number.
     */
    private String cloudSaveCycle;
    /**
     * The key is held as a plain String like every other field.
     */
    private String deviceKey;
    /**
     * sleepMode is an int, while sleepTimeList and wakeAlertTime below are Strings, so the sleep
     * settings mix types.
     */
    private int sleepMode;
    private String sleepTimeList;
    /**
     * snoozeInterval is an int with no unit or range enforced.
     */
    private int snoozeInterval;
    private String wakeAlertTime;
    /**
     * recordSwitch is stored independently of the SD and cloud record settings.
     */
    private int recordSwitch;
    private int h265Enable;
    /**
     * The URL, password and onvifEnable are set separately; enabling does not require or clear the
     * other two.
     */
    private String onvifUrl;
    private String onvifPwd;
    private int onvifEnable;
    /**
     * coverDetEnable follows the same int flag rule as the other *Enable fields.
     */
    private int coverDetEnable;
    /**
     * Both capacities are Strings, so any used-space arithmetic must parse both first.
     */
    private String sdCapacity;
    private String sdRemainingCapacity;
    /**
     * sleepWifi is a String stored as given.
     */
    private String sleepWifi;
    /**
     * PirDetEnable and PirDetSensitivity start with a capital letter, unlike the other fields; the
     * accessor names still use the usual getPir... and setPir... form.
     */
    private int PirDetEnable;
    private int PirDetSensitivity;
    /**
     * SIM details arrive as one String with no structure imposed here.
     */
    private String deviceSimInfo;

    /**
     * Declared apart from the other fields but follows the same int flag rules.
     */
    private int downDetEnable;

    public int getDownDetEnable() {
        return downDetEnable;
    }

    public void setDownDetEnable(int downDetEnable) {
        this.downDetEnable = downDetEnable;
    }

    public int getRotateEnable() {
        return rotateEnable;
    }

    public void setRotateEnable(int rotateEnable) {
        this.rotateEnable = rotateEnable;
    }

    public String getDeviceSimInfo() {
        return deviceSimInfo;
    }

    public void setDeviceSimInfo(String deviceSimInfo) {
        this.deviceSimInfo = deviceSimInfo;
    }

    public int getPirDetEnable() {
        return PirDetEnable;
    }

    public void setPirDetEnable(int pirDetEnable) {
        // this. is not needed here: the parameter differs from the field PirDetEnable only in
        // case, so the bare name on the left resolves to the field.
        PirDetEnable = pirDetEnable;
    }

    public int getPirDetSensitivity() {
        return PirDetSensitivity;
    }

    public void setPirDetSensitivity(int pirDetSensitivity) {
        // The same case difference between parameter and field lets this assignment omit this.
        PirDetSensitivity = pirDetSensitivity;
    }

    public String getSleepWifi() {
        return sleepWifi;
    }

    public void setSleepWifi(String sleepWifi) {
        this.sleepWifi = sleepWifi;
    }

    public String getSdCapacity() {
        return sdCapacity;
    }

    public void setSdCapacity(String sdCapacity) {
        this.sdCapacity = sdCapacity;
    }

    public String getSdRemainingCapacity() {
        return sdRemainingCapacity;
    }

    public void setSdRemainingCapacity(String sdRemainingCapacity) {
        this.sdRemainingCapacity = sdRemainingCapacity;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public int getSdStatus() {
        return sdStatus;
    }

    public void setSdStatus(int sdStatus) {
        this.sdStatus = sdStatus;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareCode() {
        return firmwareCode;
    }

    public void setFirmwareCode(String firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getWifiStrength() {
        return wifiStrength;
    }

    public void setWifiStrength(int wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public int getNetMode() {
        return netMode;
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public int getBatteryRemaining() {
        return batteryRemaining;
    }

    public void setBatteryRemaining(int batteryRemaining) {
        this.batteryRemaining = batteryRemaining;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    /**
     * Returns the float exactly as stored, with no rounding or unit conversion.
     */
    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getSpeakVolume() {
        return speakVolume;
    }

    public void setSpeakVolume(int speakVolume) {
        this.speakVolume = speakVolume;
    }

    public int getLedEnable() {
        return ledEnable;
    }

    public void setLedEnable(int ledEnable) {
        this.ledEnable = ledEnable;
    }

    public int getMotionDetEnable() {
        return motionDetEnable;
    }

    public void setMotionDetEnable(int motionDetEnable) {
        this.motionDetEnable = motionDetEnable;
    }

    public int getMotionDetSensitivity() {
        return motionDetSensitivity;
    }

    public void setMotionDetSensitivity(int motionDetSensitivity) {
        this.motionDetSensitivity = motionDetSensitivity;
    }

    public int getHumanDetEnable() {
        return humanDetEnable;
    }

    public void setHumanDetEnable(int humanDetEnable) {
        this.humanDetEnable = humanDetEnable;
    }

    public int getHumanDetDayEnable() {
        return humanDetDayEnable;
    }

    public void setHumanDetDayEnable(int humanDetDayEnable) {
        this.humanDetDayEnable = humanDetDayEnable;
    }

    public int getHumanDetNightEnable() {
        return humanDetNightEnable;
    }

    public void setHumanDetNightEnable(int humanDetNightEnable) {
        this.humanDetNightEnable = humanDetNightEnable;
    }

    public int getHumanTrackEnable() {
        return humanTrackEnable;
    }

    public void setHumanTrackEnable(int humanTrackEnable) {
        this.humanTrackEnable = humanTrackEnable;
    }

    public int getHumanFrameEnable() {
        return humanFrameEnable;
    }

    public void setHumanFrameEnable(int humanFrameEnable) {
        this.humanFrameEnable = humanFrameEnable;
    }

    public int getCryDetEnable() {
        return cryDetEnable;
    }

    public void setCryDetEnable(int cryDetEnable) {
        this.cryDetEnable = cryDetEnable;
    }

    public int getSoundDetEnable() {
        return soundDetEnable;
    }

    public void setSoundDetEnable(int soundDetEnable) {
        this.soundDetEnable = soundDetEnable;
    }

    public int getSoundDetSensitivity() {
        return soundDetSensitivity;
    }

    public void setSoundDetSensitivity(int soundDetSensitivity) {
        this.soundDetSensitivity = soundDetSensitivity;
    }

    public int getMechanicalChimeEnable() {
        return mechanicalChimeEnable;
    }

    public void setMechanicalChimeEnable(int mechanicalChimeEnable) {
        this.mechanicalChimeEnable = mechanicalChimeEnable;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public int getFlightSwitchStatus() {
        return flightSwitchStatus;
    }

    public void setFlightSwitchStatus(int flightSwitchStatus) {
        this.flightSwitchStatus = flightSwitchStatus;
    }

    public int getCloudUploadEnable() {
        return cloudUploadEnable;
    }

    public void setCloudUploadEnable(int cloudUploadEnable) {
        this.cloudUploadEnable = cloudUploadEnable;
    }

    public String getCloudRecordType() {
        return cloudRecordType;
    }

    public void setCloudRecordType(String cloudRecordType) {
        this.cloudRecordType = cloudRecordType;
    }

    public String getCloudExpireDate() {
        return cloudExpireDate;
    }

    public void setCloudExpireDate(String cloudExpireDate) {
        this.cloudExpireDate = cloudExpireDate;
    }

    public int getSdRecordType() {
        return sdRecordType;
    }

    public void setSdRecordType(int sdRecordType) {
        this.sdRecordType = sdRecordType;
    }

    public String getAlarmPlanList() {
        return alarmPlanList;
    }

    public void setAlarmPlanList(String alarmPlanList) {
        this.alarmPlanList = alarmPlanList;
    }

    public int getChimeRingType() {
        return chimeRingType;
    }

    public void setChimeRingType(int chimeRingType) {
        this.chimeRingType = chimeRingType;
    }

    public String getChimeRingUri() {
        return chimeRingUri;
    }

    public void setChimeRingUri(String chimeRingUri) {
        this.chimeRingUri = chimeRingUri;
    }

    public String getChimeMotionUri() {
        return chimeMotionUri;
    }

    public void setChimeMotionUri(String chimeMotionUri) {
        this.chimeMotionUri = chimeMotionUri;
    }

    public int getChimeRingVolume() {
        return chimeRingVolume;
    }

    public void setChimeRingVolume(int chimeRingVolume) {
        this.chimeRingVolume = chimeRingVolume;
    }

    public int getChimeMotionVolume() {
        return chimeMotionVolume;
    }

    public void setChimeMotionVolume(int chimeMotionVolume) {
        this.chimeMotionVolume = chimeMotionVolume;
    }

    public int getWirelessChimeEnable() {
        return wirelessChimeEnable;
    }

    public void setWirelessChimeEnable(int wirelessChimeEnable) {
        this.wirelessChimeEnable = wirelessChimeEnable;
    }

    public int getWirelessChimeVolume() {
        return wirelessChimeVolume;
    }

    public void setWirelessChimeVolume(int wirelessChimeVolume) {
        this.wirelessChimeVolume = wirelessChimeVolume;
    }

    public String getWirelessChimeSongs() {
        return wirelessChimeSongs;
    }

    public void setWirelessChimeSongs(String wirelessChimeSongs) {
        this.wirelessChimeSongs = wirelessChimeSongs;
    }

    public String getWirelessChimeSelectSong() {
        return wirelessChimeSelectSong;
    }

    public void setWirelessChimeSelectSong(String wirelessChimeSelectSong) {
        this.wirelessChimeSelectSong = wirelessChimeSelectSong;
    }

    /**
     * The getter name comes straight from the capitalized field OTAUpgradeStatus, as it does for
     * the three other OTA accessors.
     */
    public int getOTAUpgradeStatus() {
        return OTAUpgradeStatus;
    }

    public void setOTAUpgradeStatus(int OTAUpgradeStatus) {
        this.OTAUpgradeStatus = OTAUpgradeStatus;
    }

    public int getOTAUpgradeTotal() {
        return OTAUpgradeTotal;
    }

    public void setOTAUpgradeTotal(int OTAUpgradeTotal) {
        this.OTAUpgradeTotal = OTAUpgradeTotal;
    }

    public int getOTAUpgradeDownload() {
        return OTAUpgradeDownload;
    }

    public void setOTAUpgradeDownload(int OTAUpgradeDownload) {
        this.OTAUpgradeDownload = OTAUpgradeDownload;
    }

    public int getOTAUpgradeUpdate() {
        return OTAUpgradeUpdate;
    }

    public void setOTAUpgradeUpdate(int OTAUpgradeUpdate) {
        this.OTAUpgradeUpdate = OTAUpgradeUpdate;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public int getSdRecordDuration() {
        return sdRecordDuration;
    }

    public void setSdRecordDuration(int sdRecordDuration) {
        this.sdRecordDuration = sdRecordDuration;
    }

    public String getDeviceTimeZone() {
        return deviceTimeZone;
    }

    public void setDeviceTimeZone(String deviceTimeZone) {
        this.deviceTimeZone = deviceTimeZone;
    }

    public String getCloudSaveCycle() {
        return cloudSaveCycle;
    }

    public void setCloudSaveCycle(String cloudSaveCycle) {
        this.cloudSaveCycle = cloudSaveCycle;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    public String getSleepTimeList() {
        return sleepTimeList;
    }

    public void setSleepTimeList(String sleepTimeList) {
        this.sleepTimeList = sleepTimeList;
    }

    public int getSnoozeInterval() {
        return snoozeInterval;
    }

    public void setSnoozeInterval(int snoozeInterval) {
        this.snoozeInterval = snoozeInterval;
    }

    public String getWakeAlertTime() {
        return wakeAlertTime;
    }

    public void setWakeAlertTime(String wakeAlertTime) {
        this.wakeAlertTime = wakeAlertTime;
    }

    public int getRecordSwitch() {
        return recordSwitch;
    }

    public void setRecordSwitch(int recordSwitch) {
        this.recordSwitch = recordSwitch;
    }

    public int getH265Enable() {
        return h265Enable;
    }

    public void setH265Enable(int h265Enable) {
        this.h265Enable = h265Enable;
    }

    public String getOnvifUrl() {
        return onvifUrl;
    }

    public void setOnvifUrl(String onvifUrl) {
        this.onvifUrl = onvifUrl;
    }

    public String getOnvifPwd() {
        return onvifPwd;
    }

    /**
     * The password setter stores the value as passed, like every other setter in this class.
     */
    public void setOnvifPwd(String onvifPwd) {
        this.onvifPwd = onvifPwd;
    }

    public int getOnvifEnable() {
        return onvifEnable;
    }

    public void setOnvifEnable(int onvifEnable) {
        this.onvifEnable = onvifEnable;
    }

    public int getCoverDetEnable() {
        return coverDetEnable;
    }

    public void setCoverDetEnable(int coverDetEnable) {
        this.coverDetEnable = coverDetEnable;
    }


}

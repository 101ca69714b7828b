/*
 * Holds one camera-type device record on top of BaseDeviceInfo: sharing roles and permissions, NVR
 * channel data, cloud-storage state, sleep mode, location, Wi-Fi and child-device lists. Most
 * members store and return values as given. The logic sits in the role checks (isMaster, isShare,
 * isAllowControl), in the capability checks (isLowPowerDevice, isIot, isChime) that read inherited
 * version, type and flag values, and in setSleepModeByCode, whose string getIsGeographic later
 * tests. Instances nest, since subDevices and nvrChannelList hold further CameraInfo objects.
 * Equality rests only on the inherited serial number, and fastjson writes the class name into each
 * serialized instance.
 */
package com.fenrofen.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.serializer.SerializerFeature;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JSONType(serialzeFeatures = {SerializerFeature.WriteClassName})
public class CameraInfo extends BaseDeviceInfo implements Cloneable {
    private static final long serialVersionUID = 100L;
    private List<MultiVideoDevice> multipleVideos;//摄像机子设备
    // Created lazily by addChimeSub; stays null until that call or setSubDevices.
    private List<CameraInfo> subDevices;//子设备
    private int categ;  //设备型号识别
    private int privacyStatus; //隐私开关 0关，1开
    private String deviceP2P;
    private int cloudStatus;    //是否有云存储、过期时间还是过期3个月
    private long cloudEndTime;
    private int cloudSupport; //支持云服务
    private int alarmImgOSSState;
    // Read by isAllowControl only for entries flagged asFriend and not asHomeMember.
    private int shareAccessSign;    // 是否有权限修改APP参数 : 0-没有 1-有
    private String deviceType;
    private String roomId;
    private String roomName;
    // Together with asHomeMember this decides isMaster, isShare and isAllowControl; if both are
    // true, the home-member rules win.
    private boolean asFriend;
    private boolean asHomeMember;
    // Read by isAllowControl for home members, where only the value 1 grants control.
    private int permission;
    private int adapterType;
    private int msgType;
    private long msgID;
    private String wifiName;
    private String wifiMac;
    private String bellVoiceURL;
    private int closePush;
    // Public and mutable, read and written directly rather than through accessors; starts false
    // for each new instance.
    public boolean isChecked = false; //message多选用
    //摄像机多用户
    private int num;    //同一设备对应的用户个数
    @Deprecated
    private String isBindingTY;  //是否授权中
    private boolean hasAlertMsg = false;


    // True only when sleep equals "geographic", which setSleepModeByCode(3) stores; a null sleep
    // or any other mode gives false.
    public boolean getIsGeographic() {
        if (sleep == null) {
            return false;
        } else {
            return sleep.equals("geographic");
        }
    }
    private boolean updateVersion = false;
    private String updatePerssion = "N";
    // Home membership is checked first, so an entry flagged as both home member and friend is
    // judged by permission alone; for example, asHomeMember true with permission 2 gives false. A
    // friend needs shareAccessSign 1, and an entry with neither flag (the master, by isMaster) is
    // always allowed.
    public boolean isAllowControl() {
        if (asHomeMember) {
            return this.permission == 1;
        } else if (asFriend) {
            return shareAccessSign == 1;
        }
        return true;
    }
    //nvr

    private int nvrID;
    private String nvrUUID;
    private String nvrNum;
    private String nvrKey;
    private int nvrMaxChannelNum;
    // Public and preset to an empty list, so fresh instances can be iterated at once;
    // setNvrChannelList can still replace it with null.
    public List<CameraInfo> nvrChannelList = new ArrayList<>();
    private int nvrPort;
    private int nvrChannelStatus;   // 设备状态
    private int vtk;
    private int ptza;
    private String licenseId;
    private int nvrChannelId;     // 频道号
    private int nvrChannelType;     // 频道是否启用
    private String nvrChannelName;     // 频道名称
    private boolean isNvrExpand = false;

    // True only when both asHomeMember and asFriend are false; either flag makes the device
    // shared.
    public boolean isMaster() {
        if (asHomeMember) {
            return false;
        }
        return !asFriend;
    }

    // Always the negation of isMaster, so the two never agree.
    public boolean isShare() {
        return !isMaster();
    }


    private boolean isCloudExperience;
    private int trialCloud;//是否体验过云存储
    private float radius;
    private boolean isAdType;
    private boolean isFrequentAlarm; //过滤频繁报警
    // Null until set; written by setSleep or setSleepModeByCode and tested by getIsGeographic.
    private String sleep;
    private double longitude, latitude;
    private String timeZone;
    private long historyEventEnable;
    private String region;
    private boolean enable = true;//是否是 重复登录被挤下线的设备


    //相关关系表
    @JSONField(serialize = false)
    private Map<String, Integer> permissionMap = new HashMap<>();

    private String relayLicenseID; // 中继证书ID

    private String firmID ;

    private long userID;//用户账号的userID

    private String familyId;//家庭id

    private String simID;   //物联卡标识

    //coorChime：chime相关字段
    private String chimeWifiName;
    private String chimeWifiPwd;

    //logic关联参数
    private DeviceParams deviceParams;
    private String deviceVersionID;

    private VideoCloudConfig videoCloudConfig;

    // Matches on serial number alone, ignoring every other field, so List.contains or indexOf
    // finds a device by serial number. A null or non-CameraInfo argument gives false, and the
    // argument's getSnNum() is dereferenced, so it must not be null.
    @Override
    public boolean equals(Object obj) {
       if (obj instanceof CameraInfo){
            return ((CameraInfo) obj).getSnNum().equals(this.getSnNum());
        }
        return false;
    }

    // Returns only the device name, so string concatenation and logging show that and nothing
    // else.
    @Override
    public String toString() {
        return getDeviceName();
    }

    public CameraInfo() {
    }

    // Creates the list on first use, then appends; nothing checks for duplicates, so the same
    // child can be added twice.
    public void addChimeSub(CameraInfo childDevice) {
        if (this.subDevices == null) {
            this.subDevices = new ArrayList<>();
        }
        this.subDevices.add(childDevice);
    }

    // Copies six identity fields into a new DeviceMessageStatus, so later setter calls on this
    // camera do not reach the returned message.
    public DeviceMessageStatus convertMessage() {
        DeviceMessageStatus message = new DeviceMessageStatus();
        message.setDeviceUUID(this.getDeviceUUID());
        message.setDeviceID(Long.valueOf(this.getDeviceID()));
        message.setSnNum(this.getSnNum());
        message.setUserAccount(this.getUserAccount());
        message.setDeviceName(this.getDeviceName());
        message.setEvt(this.getEvt());
        return message;
    }

    // Relies on super.clone(); if that throws CloneNotSupportedException, the trace is printed and
    // null is returned, so the result can be null.
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        CameraInfo out = null;
        try {
            out = (CameraInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * 是否是低功耗设备
     */
    public boolean isLowPowerDevice() {
        // From version 6 on, only pwm decides: ver 7 with pwm 0 gives false even when devTypeID is
        // 4. Below version 6, only device types 4 and 5 count, so ver 5 with type 4 gives true.
        if (getVer() >= 6) {
            return getPwm() > 0;
        }
        if (getDevTypeID() == 4 || getDevTypeID() == 5) {
            return true;
        }
        return false;
    }

    /**
     * 是否是IOT设备
     */
    public boolean isIot() {
        // Protocol versions below 4 are never IoT, whatever the other values.
        if (getProtocolVersion() < 4) {
            return false;
        }
        // From version 15, bit 0 of spp decides: spp 6 (bit clear) gives true and spp 5 gives
        // false. spp -1 has bit 0 set, so it needs its own test to give true.
        if (getVer() >= 15) {
            return getSpp() == -1 || 1 != (getSpp() & 1);
        }
        // Below version 15, IoT is simply the opposite of low power, so it follows the pwm or
        // device-type rules above.
        return !isLowPowerDevice();
    }



    public boolean isCloudExperience() {
        return isCloudExperience;
    }

    public void setCloudExperience(boolean state) {
        this.isCloudExperience = state;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public List<MultiVideoDevice> getMultipleVideo() {
        return multipleVideos;
    }

    public void setMultipleVideo(List<MultiVideoDevice> video) {
        this.multipleVideos = video;
    }

    public List<CameraInfo> getSubDevices() {
        return this.subDevices;
    }

    public void setSubDevices(List<CameraInfo> subDevices) {
        this.subDevices = subDevices;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public long getCloudEndTime() {
        return cloudEndTime;
    }

    public void setCloudEndTime(long cloudEndTime) {
        this.cloudEndTime = cloudEndTime;
    }

    public int getShareAccessSign() {
        return shareAccessSign;
    }

    public void setShareAccessSign(int shareAccessSign) {
        this.shareAccessSign = shareAccessSign;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNvrID() {
        return nvrID;
    }

    public void setNvrID(int nvrID) {
        this.nvrID = nvrID;
    }

    public String getNvrUUID() {
        return nvrUUID;
    }

    public void setNvrUUID(String nvrUUID) {
        this.nvrUUID = nvrUUID;
    }

    public int getNvrMaxChannelNum() {
        return nvrMaxChannelNum;
    }

    public void setNvrMaxChannelNum(int nvrMaxChannelNum) {
        this.nvrMaxChannelNum = nvrMaxChannelNum;
    }

    public String getNvrKey() {
        return nvrKey;
    }

    public void setNvrKey(String nvrKey) {
        this.nvrKey = nvrKey;
    }

    public String getNvrNum() {
        return nvrNum;
    }

    public void setNvrNum(String nvrNum) {
        this.nvrNum = nvrNum;
    }

    public boolean isAsFriend() {
        return asFriend;
    }

    public void setAsFriend(boolean asFriend) {
        this.asFriend = asFriend;
    }

    public boolean isAsHomeMember() {
        return asHomeMember;
    }

    public void setAsHomeMember(boolean asHomeMember) {
        this.asHomeMember = asHomeMember;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(boolean updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdatePersion() {
        return updatePerssion;
    }

    public void setUpdatePersion(String updatePerssion) {
        this.updatePerssion = updatePerssion;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    // Returns the live list, not a copy, so adding channels through it changes this instance.
    public List<CameraInfo> getNvrChannelList() {
        return nvrChannelList;
    }

    public void setNvrChannelList(List<CameraInfo> nvrChannelList) {
        this.nvrChannelList = nvrChannelList;
    }

    public int getNvrPort() {
        return nvrPort;
    }

    public void setNvrPort(int nvrPort) {
        this.nvrPort = nvrPort;
    }

    public boolean isNvrExpand() {
        return isNvrExpand;
    }

    public void setNvrExpand(boolean nvrExpand) {
        isNvrExpand = nvrExpand;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getNvrChannelStatus() {
        return nvrChannelStatus;
    }

    public void setNvrChannelStatus(int nvrChannelStatus) {
        this.nvrChannelStatus = nvrChannelStatus;
    }

    /** The talk kind the camera supports (0: plain talk, else with echo cancelling). */
    public int getPtza() {
        return ptza;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public int getVtk() {
        return vtk;
    }

    public int getNvrChannelId() {
        return nvrChannelId;
    }

    public void setNvrChannelId(int nvrChannelId) {
        this.nvrChannelId = nvrChannelId;
    }

    public int getNvrChannelType() {
        return nvrChannelType;
    }

    public void setNvrChannelType(int nvrChannelType) {
        this.nvrChannelType = nvrChannelType;
    }

    public String getNvrChannelName() {
        return nvrChannelName;
    }

    public void setNvrChannelName(String nvrChannelName) {
        this.nvrChannelName = nvrChannelName;
    }

    public int getCloudSupport() {
        return cloudSupport;
    }

    public void setCloudSupport(int cloudSupport) {
        this.cloudSupport = cloudSupport;
    }

    public int getAlarmImgOSSState() {
        return alarmImgOSSState;
    }

    public void setAlarmImgOSSState(int alarmImgOSSState) {
        this.alarmImgOSSState = alarmImgOSSState;
    }

    public int getTrialCloud() {
        return trialCloud;
    }

    public void setTrialCloud(int trialCloud) {
        this.trialCloud = trialCloud;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public boolean isAdType() {
        return isAdType;
    }

    public void setAdType(boolean adType) {
        isAdType = adType;
    }

    public long getHistoryEventEnable() {
        return historyEventEnable;
    }

    public void setHistoryEventEnable(long historyEventEnable) {
        this.historyEventEnable = historyEventEnable;
    }

    public String getChimeWifiName() {
        return chimeWifiName;
    }

    public void setChimeWifiName(String chimeWifiName) {
        this.chimeWifiName = chimeWifiName;
    }

    public String getChimeWifiPwd() {
        return chimeWifiPwd;
    }

    public void setChimeWifiPwd(String chimeWifiPwd) {
        this.chimeWifiPwd = chimeWifiPwd;
    }


    public boolean isChime() {
        return getDevTypeID() == 9;
    }


    public boolean isHasAlertMsg() {
        return hasAlertMsg;
    }

    public void setHasAlertMsg(boolean hasAlertMsg) {
        this.hasAlertMsg = hasAlertMsg;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getSleep() {
        return sleep;
    }

    // Any code outside 0 to 3 matches no case, so an empty string is stored and returned,
    // replacing the previous mode, and getIsGeographic then gives false.
    public String setSleepModeByCode(int mode) {
        String append = "";
        switch (mode) {
            case 0:
                append = "off";
                break;
            case 1:
                append = "on";
                break;
            case 2:
                append = "time";
                break;
            case 3:
                append = "geographic";
                break;
        }
        this.sleep = append;
        return append;
    }

    // Stores the string as given, without checking it against the four values setSleepModeByCode
    // produces; getIsGeographic compares it case-sensitively.
    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    // Both coordinates default to 0.0 until set; nothing here checks their ranges.
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getBellVoiceURL() {
        return bellVoiceURL;
    }

    public void setBellVoiceURL(String bellVoiceURL) {
        this.bellVoiceURL = bellVoiceURL;
    }

    public String getRelayLicenseID() {
        return relayLicenseID;
    }

    public void setRelayLicenseID(String relayLicenseID) {
        this.relayLicenseID = relayLicenseID;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getClosePush() {
        return closePush;
    }

    public void setClosePush(int closePush) {
        this.closePush = closePush;
    }

    public int getCateg() {
        return categ;
    }

    public void setCateg(int categ) {
        this.categ = categ;
    }

    public String getDeviceP2P() {
        return deviceP2P;
    }

    public void setDeviceP2P(String deviceP2P) {
        this.deviceP2P = deviceP2P;
    }

    // Returns the live map, so edits change this instance. The field is marked serialize = false,
    // so fastjson output leaves it out and a JSON round trip brings back the initial empty map.
    public Map<String, Integer> getPermissionMap() {
        return this.permissionMap;
    }

    // May replace the preset empty map with null, after which getPermissionMap returns null.
    public void setPermissionMap(Map<String, Integer> permissionMapDb) {
        this.permissionMap = permissionMapDb;
    }

    public String getBindingTy() {
        return isBindingTY;
    }

    public void setBindingTy(String s) {
        isBindingTY = s;
    }

    /**
     * Logic 相关字段
     */

    public DeviceParams getDeviceParams() {
        return deviceParams;
    }

    public void setDeviceParams(DeviceParams deviceParams) {
        this.deviceParams = deviceParams;
    }

    public String getDeviceVersionID() {
        return deviceVersionID;
    }

    public void setDeviceVersionID(String deviceVersionID) {
        this.deviceVersionID = deviceVersionID;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getSimID() {
        return simID;
    }

    public void setSimID(String simID) {
        this.simID = simID;
    }

    public VideoCloudConfig getVideoCloudConfig() {
        return videoCloudConfig;
    }

    public void setVideoCloudConfig(VideoCloudConfig videoCloudConfig) {
        this.videoCloudConfig = videoCloudConfig;
    }

    public String getFirmID() {
        return firmID;
    }

    public void setFirmID(String firmID) {
        this.firmID = firmID;
    }

    // Defaults to true, so only an explicit setEnable(false) or a false value in parsed data
    // clears it.
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    public boolean isFrequentAlarm() {
        return isFrequentAlarm;
    }

    public void setFrequentAlarm(boolean frequentAlarm) {
        isFrequentAlarm = frequentAlarm;
    }

}

/*
 * Static helpers that read a CameraInfo's capability fields (a firmware version from getVer,
 * numeric flags, bit masks and JSON strings) and answer whether a device supports a feature. They
 * also gather, filter and expand device lists. Many checks branch on getVer(): newer firmware
 * reports a dedicated capability field, while older firmware falls back to device type IDs.
 * Several checks build on one another; for example, isSupportEventRecordingDuration calls isNvr
 * and isLowPowerDevice, and isSupportLinkageSetting calls isSupportPtzLinkage. dealNvrChannel
 * clones an NVR or base device into per-channel entries, which filterPreviewDevice and getNdr
 * later read back; the only static state is a lazily built voice-encoding lookup map.
 */
package com.fenrofen.sdk.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.MscInfo;
import com.fenrofen.sdk.bean.NvrNeutralChannel;
import com.fenrofen.sdk.bean.NvrNeutralDisk;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.bean.VoiceEncodeType;
import com.fenrofen.sdk.common.DeviceType;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.dormelin.ppsplayer.FishEyeParams;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FenrofenDeviceUtil {
    private static final String TAG = "FenrofenDeviceUtil";
    /**
     * Lookup from VoiceEncodeType.bitIndex to its type. It is built on the first call to
     * getDefaultVoiceEncType that needs it and reused by every later call.
     */
    private static HashMap<Integer, VoiceEncodeType> sVoiceEncodeTypeMap;

    /**
     * Chimes are added as they are; every other category passes through getWithoutChimeSub first.
     * The result keeps category order: chimes, IPCs, doorbells, and so on down to locators. Each
     * getter's list must be non-null, because addAll is called on it directly.
     */
    public static List<CameraInfo> ParsingDevice(FenrofenDevice fenrofenDevice){
        List<CameraInfo> allDevice = new ArrayList<>();
        allDevice.addAll(fenrofenDevice.getChimes());
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getIpcs()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getDoorBells()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getVoiceBells()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getFourthGenerations()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getCellularInfos()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getBatteryCameras()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getFlightCameras()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getNvrs()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getNvrNeutrals()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getBases()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getNewIoTDeviceList()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getPicDoorbellInfos()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getJingleInfos()));
        allDevice.addAll(getWithoutChimeSub(fenrofenDevice.getLocatorList()));
        return allDevice;
    }

    private static List<CameraInfo> getWithoutChimeSub(List<CameraInfo> infos){
        List<CameraInfo> infoList = new ArrayList<>();
        if(infos != null){
            for(CameraInfo info : infos){
                // An entry with a non-empty relay license ID is dropped unless it is marked as a
                // friend. Entries with no relay license are always kept, and order is preserved.
                if(!TextUtils.isEmpty(info.getRelayLicenseID()) && !info.isAsFriend()){
                    continue;
                }else{
                    infoList.add(info);
                }
            }
        }
        return infoList;
    }
    /**
     * 是否为低功耗设备
     */
    public static boolean isLowPowerDevice(CameraInfo devInfo) {
        if (devInfo == null) return false;
        boolean isLowPowerDevice = false;
        int devTypeID = devInfo.getDevTypeID();
        // For firmware version 6 or later, a positive pwm or device type 6 marks the device as low
        // power. Older firmware decides by type alone: types 4 and 5 count, so type 6 on version 5
        // is not low power.
        if (devInfo.getVer() >= 6) {
            isLowPowerDevice = devInfo.getPwm() > 0 || devTypeID == 6;
        } else {
            isLowPowerDevice = devTypeID == 4
                    || devTypeID == 5;
        }
        return isLowPowerDevice;
    }

    public static boolean isDeviceWithoutSdCard(int devTypeId) {
        return devTypeId == 15;
    }

    public static boolean isNewIoTDevice(int devTypeId) {
        return false;
    }

    /**
     * Device type 6 returns true before any protocol or version check. Otherwise the answer
     * depends on protocolVersion, and anything below 4 returns false.
     */
    public static boolean isIothub(CameraInfo devInfo) {
        if (devInfo != null) {
            boolean isLowPowerDevice = FenrofenDeviceUtil.isLowPowerDevice(devInfo);
            if (devInfo.getDevTypeID() == 6) return true;
            if (devInfo.getProtocolVersion() >= 4) {
                if (devInfo.getVer() >= 15) {
                    int spp = devInfo.getSpp();
                    // spp of -1 is accepted outright; any other value needs bit value 2 set. For
                    // example, spp 3 passes, while spp 4 fails.
                    return spp == -1 || 2 == (spp & 2);
                } else {
                    // On protocol 4 or later with firmware below 15, the answer is the inverse of
                    // isLowPowerDevice, which was computed above for exactly this branch.
                    return !isLowPowerDevice;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * NVRs (type 11) are excluded first. Low-power devices need a positive esd or evs. Every other
     * non-null device supports event recording duration unconditionally.
     */
    public static boolean isSupportEventRecordingDuration(CameraInfo info) {
        if (info != null) {
            if (FenrofenDeviceUtil.isNvr(info)) {
                return false;
            }
            if (isLowPowerDevice(info)) {
                return info.getEsd() > 0 || info.getEvs() > 0;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }


    public static boolean isSupportSdRecordingDuration(CameraInfo info) {
        return info != null && info.getEsd() > 0;
    }

    public static boolean isSupportTransfer(CameraInfo info) {
        return info.isMaster() && info.getFlit() > 0;
    }

    /**
     * Only the owner can share, and never for NVR/base types 11 and 17 or for types 3, 12 and 13.
     * info must be non-null.
     */
    public static boolean isSupportShare(CameraInfo info) {
        return info.isMaster() && !isNvrOrBase(info)
                && 12 != info.getDevTypeID() && 13 != info.getDevTypeID()
                && info.getDevTypeID() != 3;
    }

    /**
     * A shared device never gets host messages. Otherwise firmware 6 or later uses hms, and older
     * firmware allows only type 4.
     */
    public static boolean isSupportHostMessage(CameraInfo info) {
        if (info != null) {
            if (info.isShare()){
                return false;
            }
            if (info.getVer() >= 6) {
                return info.getHms() > 0;
            } else {
                return info.getDevTypeID() == 4;
            }
        }
        return false;
    }

    public static boolean isAOV(CameraInfo info) {
        return info != null && info.getSfi() >0;
    }
    public static boolean isSupportInstallGuide(CameraInfo info) {
        // Because && binds tighter than ||, type 12 returns true immediately, so the later
        // !(isMaster && type 12) term never changes the result. For any other type, the device
        // must be either not controllable, or owned and not of types 6, 1 or 9. It must also not
        // be an NVR/base and not type 13. Example: an owned type 2 device gives true; an owned
        // type 6 device that allows control gives false.
        return 12 == info.getDevTypeID()
                || (!info.isAllowControl()
                || info.isMaster() && info.getDevTypeID() != 6 && info.getDevTypeID() != 1 && info.getDevTypeID() != 9)
                && !isNvrOrBase(info)
                && !(info.isMaster() && 12 == info.getDevTypeID() )
                && 13 != info.getDevTypeID();
    }
    public static boolean isSupportTimeAlbum(CameraInfo info) {
        return info.isMaster() && info.getAlb() > 0;
    }
    public static boolean isSupportSDCard(CameraInfo devInfo) {
        if (devInfo == null) return false;
        boolean isHaveSDCard = false;
        // Firmware 6 or later reads sd directly. Older firmware assumes every type except 6 has a
        // card.
        if (devInfo.getVer() >= 6) {
            isHaveSDCard = devInfo.getSd() > 0;
        } else {
            isHaveSDCard = devInfo.getDevTypeID() != 6;
        }
        return isHaveSDCard;
    }

    /**
     * 是否带SIM卡
     */
    public static boolean haveSim(CameraInfo devInfo) {
        return haveSim(devInfo.getDevTypeID());
    }

    public static boolean haveSim(int devTypeId) {
        // Any type that DeviceType reports as a 4G camera counts as having a SIM, and so does type
        // 19.
        return DeviceType.is4GCamera(devTypeId) || 19 == devTypeId;
    }

    public static boolean isSupportPrivacyProtection(CameraInfo info) {
        // Firmware 9 or later reports slp. Older firmware supports privacy protection exactly when
        // the device is not low power.
        if (info.getVer() >= 9) {
            return info.getSlp() > 0;
        }
        return !FenrofenDeviceUtil.isLowPowerDevice(info);
    }

    public static boolean isSupportPowerManagement(CameraInfo info) {
        if (info != null) {
            int devTypeID = info.getDevTypeID();
            if (info.getVer() >= 6) {
                return info.getPwm() > 0 || info.getBat() > 0;
            } else {
                return devTypeID == 4 || devTypeID == 5;
            }
        } else {
            return false;
        }
    }

    /**
     * params is dereferenced without a null check. A device passes either through
     * isSupportPowerManagement or because its powerType is 0 or 2; for example, powerType 2 shows
     * power even when pwm and bat are both 0.
     */
    public static boolean isSupportPowerShow(CameraInfo info, DeviceParams params) {
        boolean supportPowerManagement = isSupportPowerManagement(info);
        boolean isPowerType = params.getPowerType() == 0 || params.getPowerType() == 2;
        return supportPowerManagement || isPowerType;
    }

    public static boolean isSupportSpeakerVolume(CameraInfo info) {
        if (info != null) {
            // Firmware 18 or later uses ovc. Older firmware allows speaker volume only for types 4
            // and 5.
            if (info.getVer() >= 18) {
                return info.getOvc() > 0;
            } else {
                return info.getDevTypeID() == 4 || info.getDevTypeID() == 5;
            }
        }
        return false;
    }


    public static boolean isSupportAlarmPlanCrossDay(CameraInfo info) {
        // There are two independent routes: a positive alp on firmware 30 or later, or a positive
        // sla with bit value 2 set. Example: sla 6 with version 20 passes through the second
        // route.
        return info != null && ((info.getAlp() > 0 && info.getVer() >= 30) || (info.getSla() > 0 && (2 == (info.getSla() & 2))));
    }


    public static boolean isSupportAlarmPlan(CameraInfo info) {
        return info != null && info.getAlp() > 0;
    }

    public static boolean isSupportAlarmFrequency(CameraInfo info) {
        return info != null && info.getAfq() > 0;
    }

    public static boolean isSupportDoublePir(CameraInfo info) {
        // Only pir values 5 and 6 mean double PIR. Note that isSupportPir rejects 5, so a pir 5
        // device is double PIR but not ordinary PIR.
        return info != null && (info.getPir() == 5 || info.getPir() == 6);
    }

    public static boolean isLikeBestech(CameraInfo info) {
        return info != null && (info.getZmf() > 0 || info.getPpl() > 0);
    }

    public static boolean isSupportMultiLevelPir(CameraInfo info) {
        return info != null && info.getPlv() > 0;
    }
    public static boolean isSupportMultiLevelPirImg(CameraInfo info) {
        return info != null && ((info.getPlv() > 0 && info.getPir() == 8) );
    }
    public static boolean isSupportMmRadar(CameraInfo info) {
        return info != null && info.getMrda() > 0;
    }
    public static boolean isSupportMotion(CameraInfo info) {
        return info != null && info.getMd() > 0;
    }
    public static boolean isSupportTamperAlarm(CameraInfo info) {
        return info != null && info.getFcb() > 0;
    }
    public static boolean isSupportWatchSlot(CameraInfo info) {
        return info.getWtl() != 0 && info.isMaster();
    }

    public static boolean isSupportPir(CameraInfo info) {
        // pir values 5 and 7, and a flt of exactly 1, rule PIR out. Otherwise either a positive
        // pir or a positive plv is enough; for example, pir 0 with plv 2 passes.
        return info != null && info.getPir() != 5 && info.getPir() != 7 && info.getFlt() != 1 && (info.getPir() > 0 || info.getPlv() > 0);
    }
    public static boolean isSupportBabyNewUI(CameraInfo info) {
        // A positive mrda alone qualifies. Otherwise the device must be type 3 with a positive
        // uvd. info must be non-null.
        return info.getMrda() > 0 || (info.getDevTypeID() == 3 && info.getUvd() > 0);
    }
    public static boolean isSupportPtz(CameraInfo info) {
        if (info != null) {
            int ptz = info.getPtz();
            int ptz2 = info.getPtz2();
            return ptz > 0 || ptz2 > 0;
        }
        return false;
    }
    /**
     * Returns true only when the response has a "caps" key whose string form is neither empty nor
     * the empty object "{}". Unparsable input is logged and yields false.
     */
    public static boolean hasCap(String rs) {
        try {
            BaseJSONObject jsonObject = new BaseJSONObject(rs);
            if (jsonObject.has("caps")) {
                String caps = jsonObject.optString("caps");
                return !TextUtils.isEmpty(caps) && !"{}".equals(caps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * ptz2 takes precedence when it is positive; otherwise ptz is returned as is, even if it is 0
     * or negative. A null info yields -1.
     */
    public static int getPtz(CameraInfo info) {
        if (info != null) {
            if (info.getPtz2() > 0) {
                return info.getPtz2();
            }
            return info.getPtz();
        }
        return -1;
    }
    /**
     * The second branch re-tests an empty msc, which the first branch already implies. The
     * effective rule is: a non-empty msc, or ptz below 1 together with a positive ptz2.
     */
    public static boolean isPtz2(CameraInfo cameraInfo) {
        return cameraInfo != null && (!TextUtils.isEmpty(cameraInfo.getMsc())
                || (TextUtils.isEmpty(cameraInfo.getMsc()) && cameraInfo.getPtz() < 1
                && cameraInfo.getPtz2() > 0));
    }
    /**
     * 4G types return true at once. NVR/base devices (types 11 and 17) need a positive sdm. All
     * other types return false. cameraInfo must be non-null for the first call.
     */
    public static boolean is4GOrChannel(CameraInfo cameraInfo) {
        if (DeviceType.is4GCamera(cameraInfo.getDevTypeID())) {
            return true;
        }
        if (FenrofenDeviceUtil.isNvrOrBase(cameraInfo)) {
            return !(cameraInfo.getSdm() <= 0);
        } else {
            return false;
        }
    }
    public static boolean isNvrChannel(CameraInfo cameraInfo) {
        // A positive nvrChannelId marks a per-channel entry produced by dealNvrChannel, as opposed
        // to the parent NVR itself.
        return isNvr(cameraInfo) && cameraInfo.getNvrChannelId() > 0;
    }

    public static boolean isNvrOrBaseChannel(CameraInfo cameraInfo) {
        return isNvrOrBase(cameraInfo) && cameraInfo.getNvrChannelId() > 0;
    }
    public static int changeNvrDiskToSdcardState(int nvrDiskState) {
            return nvrDiskState;
    }
    public static List<CameraInfo> getAllFamilyDeviceList(List<FenrofenFamily> fenrofenFamilies) {
        // The list is built from HashMap values, so its order is unspecified and IDs that repeat
        // across families appear only once.
        final Map<String, CameraInfo> cameraInfoMap = getAllFamilyDeviceMap(fenrofenFamilies);
        return new ArrayList<>(cameraInfoMap.values());
    }
    public static Map<String, CameraInfo> getAllFamilyDeviceMap(List<FenrofenFamily> fenrofenFamilies) {
        final Map<String, CameraInfo> cameraInfoMap = new HashMap<>();
        List<CameraInfo> deviceList = new ArrayList<>();
        if (fenrofenFamilies != null && fenrofenFamilies.size() > 0) {
            for (FenrofenFamily fenrofenFamily : fenrofenFamilies) {
                // Each family's device list must be non-null, since size() is called on it.
                if (fenrofenFamily.getFamilyDeviceList().size() > 0) {
                    deviceList.addAll(fenrofenFamily.getFamilyDeviceList());
                }
            }
        }
        if (deviceList.size() > 0) {
            for (CameraInfo cameraInfo : deviceList) {
                // Entries are keyed by device ID. When the same ID appears in several families,
                // the last one seen replaces the earlier ones.
                cameraInfoMap.put(cameraInfo.getDeviceID(), cameraInfo);
            }
        }
        return cameraInfoMap;
    }

    public static boolean isSupportSdCard(CameraInfo info) {
        // Any non-zero sd counts, negative values included. This differs from isSupportSDCard,
        // which requires sd > 0 on newer firmware.
        return info == null || info.getSd() != 0;
    }

    public static boolean isSupportLightMotion(CameraInfo info) {
        // This uses the same condition as isSupportLightSchedule: light settings must be
        // available, lot must be 0 or below, and flt must not be 2.
        return isSupportLightSetting(info) && info.getLot() <= 0 && info.getFlt() != 2;
    }

    public static boolean isSupportLightSetting(CameraInfo info) {
        // The device must allow control, and then one of three holds: flt is 1, flt is 2, or
        // firmware is 60 or later with a positive lot. Example: flt 0, version 61, lot 1 gives
        // true.
        return info.isAllowControl() && (info.getFlt() == 1
                || info.getFlt() == 2
                || info.getVer() >= 60 && info.getLot() > 0);
    }

    public static boolean isSupportLightBrightness(CameraInfo info) {
        if (info != null) {
            // When flt is 2, firmware below 41 is assumed to support brightness without consulting
            // ltl. From version 41 on, and for every other flt, ltl must be positive.
            if (info.getFlt() == 2) {
                if (info.getVer() >= 41) {
                    return info.getLtl() > 0;
                }
                return true;
            }
            return info.getLtl() > 0;
        }
        return false;
    }

    public static boolean isSupportLightSchedule(CameraInfo info) {
        return isSupportLightSetting(info) && info.getLot() <= 0 && info.getFlt() != 2;
    }

    public static boolean isSupportSirenAlarm(CameraInfo info) {
        if (info == null) return false;
        int sla = info.getSla();
        // sla is a bit mask; either bit value 8 or bit value 16 enables the siren. For example,
        // sla 24 or sla 8 passes, while sla 6 does not.
        return 8 == (sla & 8) || 16 == (sla & 16);
    }

    public static boolean isSupportPtzCalibration(CameraInfo info) {
        return info.isAllowControl() && info.getPtc() == 1;
    }
    public static boolean isSupportNightLight(CameraInfo info) {
        return info.isAllowControl() && info.getVer() >= 49 && info.getRgb() > 0;
    }

    public static boolean isSupportLinkageSetting(CameraInfo info) {
        // The non-empty msc test comes first, so isSupportPtzLinkage is never asked to parse an
        // empty string.
        return info.isAllowControl() && !TextUtils.isEmpty(info.getMsc()) && isSupportPtzLinkage(info);
    }

    public static boolean isSupportLaser(CameraInfo info) {
        return info != null && info.getLas() > 0;
    }

    public static boolean isSupportPtzLinkage(CameraInfo info) {
        boolean isPtzLinkage = false;
        if (info != null) {
            String msc = info.getMsc();
            try {
                // msc must be a JSON array. A parse failure is rethrown as a RuntimeException
                // rather than reported as false. The loop stops at the first element whose ptz_l
                // is 1.
                BaseJSONArray jsonArray = new BaseJSONArray(msc);
                for (int i = 0; i < jsonArray.length(); i++) {
                    BaseJSONObject blinkageObject = jsonArray.optJSONObject(i);
                    int ptzL = blinkageObject.optInt("ptz_l");
                    if (ptzL == 1) {
                        isPtzLinkage = true;
                        break;
                    }
                }
            } catch (JSONException e) {   throw new RuntimeException(e);}
        }
        return isPtzLinkage;
    }

    public static boolean isSupportPatrol(CameraInfo info) {
        if (info == null) return false;
        int pcr = info.getPcr();
        // The pcr > 0 test keeps negative values out. For example, -1 has every bit set and would
        // otherwise pass the mask check. Patrol uses bit value 4; preset below uses bit value 1.
        return pcr > 0 && 4 == (pcr & 4);
    }

    public static boolean isSupportPreset(CameraInfo info) {
        if (info == null) return false;
        int pcr = info.getPcr();
        return pcr > 0 && 1 == (pcr & 1);
    }
    public static boolean isSupportFps(CameraInfo info) {
        if (info != null) {
            boolean isSupport = false;
            // Firmware 91 or later reads pvm. Older firmware uses sfi, the same field that isAOV
            // checks.
            if (info.getVer() >= 91) {
                isSupport = info.getPvm() > 0;
            } else {
                isSupport = info.getSfi() > 0;
            }
            return isSupport;
        }
        return false;
    }
    public static boolean isSupportHumanTrack(CameraInfo info) {
        return info.isAllowControl() && info.getPtr() > 0;
    }
    public static boolean isSupportWirelessBellVolume(CameraInfo info) {
        if (info == null) return false;
        int rng = info.getRng();
        // rng of -1 has every bit set, so it is excluded before testing bits. Bit value 2 works as
        // a general wireless-bell flag that enables volume, music, reminder and pairing alike; bit
        // value 16 enables volume on its own. Example: rng 16 allows volume but not music
        // selection.
        return rng != -1 && (2 == (rng & 2) || 16 == (rng & 16));
    }
    public static boolean isSupportWirelessBellSelectMusic(CameraInfo info) {
        if (info == null) return false;
        int rng = info.getRng();
        return rng != -1 && (2 == (rng & 2) || 8 == (rng & 8));
    }
    public static boolean isSupportWirelessBellReminder(CameraInfo info) {
        if (info == null) return false;
        int rng = info.getRng();
        return rng != -1 && (2 == (rng & 2) || 4 == (rng & 4));
    }
    public static boolean isSupportFishEyeCalibration(CameraInfo info) {
        return !TextUtils.isEmpty(info.getFey());
    }
    public static boolean isSupportVideoPrivateFormat(CameraInfo info) {
        return info.getCsf() > 0;
    }
    public static boolean isSupportPlaybackResolution(CameraInfo info) {
        return !TextUtils.isEmpty(info.getPbr());
    }
    public static VoiceEncodeType getDefaultVoiceEncType(CameraInfo info) {
        if (info == null) {
            return VoiceEncodeType.DEFAULT;
        }
        final int auf = info.getAuf();
        // A zero auf returns DEFAULT without building the lookup map.
        if (auf == 0) {
            return VoiceEncodeType.DEFAULT;
        }
        {
            if (sVoiceEncodeTypeMap == null) {
                sVoiceEncodeTypeMap = new HashMap<>();
                for (VoiceEncodeType type : VoiceEncodeType.values()) {
                    sVoiceEncodeTypeMap.put(type.bitIndex, type);
                }

            }
            // auf 按位标记支持的音频编码类型
            final List<VoiceEncodeType> support = new ArrayList<>();
            // Each of the 32 bits of auf is tested. A set bit is kept only when some
            // VoiceEncodeType declares that bitIndex; for example, auf 5 checks bitIndex 0 and 2.
            // If no set bit matches a type, DEFAULT is returned.
            for (int i = 0; i < 32; i++) {
                boolean in = ((auf >> i) & 1) == 1;
                if (in) {
                    VoiceEncodeType type = sVoiceEncodeTypeMap.get(i);
                    if (type != null) {
                        support.add(type);
                    }
                }
            }
            if (support.isEmpty()) {
                return VoiceEncodeType.DEFAULT;
            }
            // The comparator negates the priority difference, so the list is sorted in descending
            // priority and support.get(0) is the highest-priority supported type. Ties keep bit
            // order, because Collections.sort is stable.
            Collections.sort(support, new Comparator<VoiceEncodeType>() {
                @Override
                public int compare(VoiceEncodeType o1, VoiceEncodeType o2) {
                    if (o1 != null && o2 != null) {
                        return -(o1.priority - o2.priority);
                    }
                    return 0;
                }
            });
            return support.get(0);
        }
    }
    /**
     * 是否支持删除SDCard录像
     */
    public static boolean isSupportDeleteSdRecord(CameraInfo info) {
        if (info != null) {
            // These playback and preview capabilities exist only from firmware 81 (82 for
            // real-time preview control). The flags must equal exactly 1, not merely be positive.
            if (info.getVer() < 81) {
                return false;
            }
            return info.getPbd() == 1;
        }
        return false;
    }

    /**
     * 是否支持SDCard录像下载
     */
    public static boolean isSupportDownloadSdRecord(CameraInfo info) {
        if (info != null) {
            if (info.getVer() < 81) {
                return false;
            }
            return info.getAvd() == 1;
        }
        return false;
    }

    /**
     * 是否支持控制实时预览
     */
    public static boolean isSupportControlRealTimePreview(CameraInfo info) {
        if (info != null) {
            if (info.getVer() < 82) {
                return false;
            }
            return info.getPvs() == 1;
        }
        return false;
    }

    /**
     * 是否支持自适应码流
     */
    public static boolean isSupportAdaptiveStream(CameraInfo info) {
        if (info != null) {
            if (info.getVer() < 81) {
                return false;
            }
            return info.getAdb() == 1;
        }
        return false;
    }

    public static int getAdaptiveStreamId() {
        return 105;
    }


    /**
     * 获取支持的回放倍速
     */
    @Nullable
    public static double[] getSupportPlaybackSpeed(CameraInfo info) {
        if (info != null) {
            // Firmware below 81 returns null, meaning no speed list is available.
            if (info.getVer() < 81) {
                return null;
            }
            int pbs = info.getPbs();
            // A non-zero pbs is decoded by getDoubles into an ordered speed array, for example pbs
            // 35 gives [0.5, 1.0, 2.0].
            if (pbs != 0) {
                Logger.i("tag","--->pbs--0");
                final List<Double> integerBitValue = getDoubles(pbs);
                double[] pbsArray = new double[integerBitValue.size()];
                for (int i = 0; i < integerBitValue.size(); i++) {
                    pbsArray[i] = integerBitValue.get(i);
                }
                return pbsArray;
            }
            // With pbs 0, the older pbf field is used. Index 0 of pbf contributes {0.5, 1, 2, 4}
            // and index 1 contributes {8, 16}, each only when getIntegerBitValue reports 1.
            int pbf = info.getPbf();
            return ArraysUtil.concat(
                    IntegerUtil.getIntegerBitValue(pbf,0) == 1 ? new double[]{0.5,1,2,4} : null,
                    IntegerUtil.getIntegerBitValue(pbf,1) == 1 ? new double[]{8,16} : null
            );
        }
        return null;
    }

    @NonNull
    private static List<Double> getDoubles(int pbs) {
        List<Double> integerBitValue = new ArrayList<>();
        // Bit value 32 is tested first so that 0.5 leads the list, followed by 1, 2, 4, 8 and 16
        // for bit values 1 through 16. Example: pbs 35 (32 + 2 + 1) yields [0.5, 1.0, 2.0].
        if (32 == (pbs & 32)) {
            integerBitValue.add(0.5);
        }
        if (1 == (pbs & 1)) {
            integerBitValue.add(1.0);
        }
        if (2 == (pbs & 2)) {
            integerBitValue.add(2.0);
        }
        if (4 == (pbs & 4)) {
            integerBitValue.add(4.0);
        }
        if (8 == (pbs & 8)) {
            integerBitValue.add(8.0);
        }
        if (16 == (pbs & 16)) {
            integerBitValue.add(16.0);
        }
        return integerBitValue;
    }

    public static ArrayList<Integer> getVideoStreamId(CameraInfo info) {
        ArrayList<Integer> streamIdList = new ArrayList<>();
        if (info == null) {
            return streamIdList;
        }
        if (info.getBps() > 0) {
            int bps = info.getBps();
            // bps 的每个置位对应一个码流 id
            String binaryBps = new BigInteger(String.valueOf(bps)).toString(2);
            Logger.i(TAG, "--->getVideoStreamId: " + binaryBps);
            for (int i = binaryBps.length() - 1; i >= 0; i--) {
                if (String.valueOf(binaryBps.charAt(i)).equals("1")) {
                    streamIdList.add(binaryBps.length() - 1 - i);
                }
            }
        } else {
            // When bps is 0 or negative, stream IDs 0 and 1 are assumed.
            streamIdList.add(0);
            streamIdList.add(1);
        }
        return streamIdList;
    }

    public static ArrayList<MscInfo> getMscInfo(CameraInfo info) {
        final ArrayList<MscInfo> mscInfo = new ArrayList<>();
        if (info != null) {
            String msc = info.getMsc();
            try {
                // msc must be a JSON array of objects. getJSONObject fails on any non-object
                // element, and every JSONException is rethrown as a RuntimeException.
                BaseJSONArray jsonArray = new BaseJSONArray(msc);
                final int length = jsonArray.length();
                for (int i = 0 ; i < length; i++) {
                    BaseJSONObject jsonObject = jsonArray.getJSONObject(i);
                    MscInfo mscInfon = new MscInfo();
                    // Missing keys fall back to optInt's 0 and optString's empty string, so
                    // partially filled entries still produce an MscInfo.
                    mscInfon.setVId(jsonObject.optInt("v_id"));
                    mscInfon.setPtz2(jsonObject.optInt("ptz2"));
                    mscInfon.setPtzL(jsonObject.optInt("ptz_l"));
                    mscInfon.setBps2(jsonObject.optString("bps2"));
                    mscInfo.add(mscInfon);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return mscInfo;
    }

    public static boolean isSupportWirelessBellPairing(CameraInfo info) {
        if (info == null) return false;
        int rng = info.getRng();
        return rng != -1 && (2 == (rng & 2) || 32 == (rng & 32));
    }

    public static boolean isSupportWirelessBell(CameraInfo info) {
        if (info == null) return false;
        int rng = info.getRng();
        // This is true when any of bit values 2, 4, 8, 16 or 32 is set, which covers every
        // wireless-bell feature checked above. rng -1 is excluded because it would set all of
        // them.
        return rng != -1 && (2 == (rng & 2) || 4 == (rng & 4) || 8 == (rng & 8) || 16 == (rng & 16) || 32 == (rng & 32));
    }
    public static boolean isSupportMechanicalBell(CameraInfo info) {
        if (info != null) {
            int rng = info.getRng();
            // The mechanical bell uses bit value 1 and the radio signal below uses bit value 128.
            // Neither is affected by the general bit value 2.
            return rng != -1 && (1 == (rng & 1));
        }
        return false;
    }
    public static boolean isSupportRadioSignal(CameraInfo info) {
        if (info != null) {
            int rng = info.getRng();
            return rng != -1 && 128 == (rng & 128);
        }
        return false;
    }

    public static boolean isSupportCat(CameraInfo info) {
        if (info == null) return  false;
        // A positive las or a pet value of exactly 2 qualifies.
        return info.getLas() > 0 || info.getPet() == 2;
    }

    public static boolean isLowSupportAi(CameraInfo info) {
        if (info != null){
            // Any one of three sources is enough: a positive ai, or a non-empty dai or cai string.
            return info.getAi() > 0 || !TextUtils.isEmpty(info.getDai())|| !TextUtils.isEmpty(info.getCai());
        }
        return false;
    }

    public static boolean isSupportSdCardExtension(CameraInfo info) {
        return false;
    }

    public static int getNdr(CameraInfo device, List<CameraInfo> cameraInfoList) {
        if (device != null) {
            // A non-channel entry (channel ID 0 or below) carries its own ndr. A channel entry
            // must be resolved through its parent in cameraInfoList.
            if (device.getNvrChannelId() <= 0) {
                return device.getNdr();
            } else {
                // The parent is matched by device ID, which channel clones share with it. Its
                // channel list is then searched for the same channel ID. If nothing matches, the
                // loop falls through to -1. cameraInfoList must be non-null here.
                for (CameraInfo camera : cameraInfoList) {
                    if (camera != null && camera.getDeviceID().equals(device.getDeviceID())) {
                        for (CameraInfo subCamera : camera.getNvrChannelList()) {
                            if (subCamera != null && subCamera.getNvrChannelId() == device.getNvrChannelId()) {
                                return subCamera.getNdr();
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public static boolean isNvrOrBase(CameraInfo devInfo) {
        return devInfo != null && isNvrOrBase(devInfo.getDevTypeID());
    }

    /**
     * Types 11 and 17 are grouped together, whereas isNvr accepts only type 11.
     */
    public static boolean isNvrOrBase(int devTypeId) {
        return 11 == devTypeId || 17 == devTypeId;
    }

    /**
     * 解析预览设备列表
     *
     * @param cameraInfoList
     * @return
     */
    public static ArrayList<CameraInfo> filterPreviewDevice(List<CameraInfo> cameraInfoList) {
        ArrayList<CameraInfo> deviceList = new ArrayList<>();
        if (cameraInfoList != null && cameraInfoList.size() > 0) {
            for (CameraInfo device : cameraInfoList) {
                // Types 9, 12, 13, 14 and 15, as well as NVR/base types 11 and 17, are never
                // previewed themselves.
                if (9 == device.getDevTypeID() || isNvrOrBase(device) || 12 == device.getDevTypeID()
                        || 13 == device.getDevTypeID() || 14 == device.getDevTypeID() || 15 == device.getDevTypeID()) {
                    //这些类型不加入预览列表
                } else {
                    deviceList.add(device);
                }
                // An NVR or base is replaced by its channel entries, which are appended in its
                // position, so previews follow the input order.
                if (isNvrOrBase(device)&& device.getNvrChannelList() != null) {
                    deviceList.addAll(device.getNvrChannelList());
                }
            }
        }
        return deviceList;
    }
    public static ArrayList<CameraInfo> filterFenrofenDevice(List<CameraInfo> cameraInfoList){
        ArrayList<CameraInfo> deviceList = new ArrayList<>();
        if (cameraInfoList != null && cameraInfoList.size() > 0) {
            for (CameraInfo device : cameraInfoList) {
                // Only entries with iotType exactly 3 are kept, in input order.
                if (device.getIotType() == 3){
                    deviceList.add(device);
                }
            }
        }
        return deviceList;
    }
    public static boolean canBuyCloudService(CameraInfo info) {
        if (info != null) {
            // A shared device can never buy cloud service, whatever its flags.
            if (info.isShare()) {
                return false;
            }
            boolean fme = info.getFme() > 0;
            // For 4G types, either cst or evt3 must be positive. In addition, fme must be positive
            // or SdkCacheUtil must not report a standard card for this device ID. Non-4G types
            // need only a positive cst.
            if (DeviceType.is4GCamera(info.getDevTypeID())) {
                //4G的cst要为0 evt3不为0且没有电子卡号也可以购买云服务
                return (info.getCst() > 0 || info.getEvt3() > 0) && (fme || !SdkCacheUtil.getInstance().isStandardCard(info.getDeviceID()));
            } else {
                return info.getCst() > 0;
            }
        }
        return false;
    }

    public static boolean canShowCloudVideo(CameraInfo info) {
        if (info == null) return false;
        if (info.isShare()) {
            return false;
        }
        return info.getCst() > 0 || info.getEvt3() > 0;
    }
    /**
     * 是否购买了云服务并且支持录制云端视频
     */
    public static boolean canPlayCloudVideo(CameraInfo info) {
        // A cloudStatus of exactly 3 is required in addition to canShowCloudVideo. Because that
        // check runs first and handles null, info is never dereferenced when null.
        return FenrofenDeviceUtil.canShowCloudVideo(info) && info.getCloudStatus() == 3;
    }

    public static int getTimeAlbumDuration(CameraInfo info) {
        // 30 is returned when info is null or albt is 0 or negative; otherwise albt is used as is.
        if (info == null) return 30;
        int albt = info.getAlbt();
        return albt > 0 ? albt : 30;
    }

    public static void dealNvrChannel(CameraInfo cameraInfo, DeviceParams deviceParams) {
        if (cameraInfo != null && deviceParams != null) {
            // deviceParams.nvrNeutralParams and its channel list must be non-null; only caps is
            // null-checked.
            cameraInfo.setNvrMaxChannelNum(deviceParams.nvrNeutralParams.getMaxChannelNumber());
            List<CameraInfo> channesList = new ArrayList<>();
            List<NvrNeutralChannel> nvrNeutralChannelList = deviceParams.nvrNeutralParams.getChannels();
            List<String> caps = deviceParams.nvrNeutralParams.getCaps();
            Map<String, String> capsMap = new HashMap<>();
            if (caps != null && caps.size() > 0) {
                for (String cap : caps) {
                    try {
                        BaseJSONObject jsonObject = new BaseJSONObject(cap);
                        // Each cap string is indexed by its "channel" value as text. A cap without
                        // that key is stored under the empty string, and a later cap for the same
                        // channel replaces an earlier one. Unparsable caps are logged and skipped.
                        capsMap.put(jsonObject.optString("channel", ""), cap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (nvrNeutralChannelList.size() > 0) {
                for (NvrNeutralChannel channel : nvrNeutralChannelList) {
                    try {
                        // Each channel starts as a clone of the parent device, so it keeps the
                        // parent's device ID. getNdr relies on this to find the parent. A clone
                        // failure skips only that channel.
                        CameraInfo channelDevice = (CameraInfo) cameraInfo.clone();
                        channelDevice.setNvrChannelId(channel.getId());
                        channelDevice.setNvrChannelName(channel.getId() + "");
                        channelDevice.setNvrChannelStatus(channel.getState());
                        channelDevice.setNvrChannelType(channel.getType());
                        // The lookup key is the channel ID as text, matching the keys built above.
                        // A "null" or empty cap leaves the cloned capabilities unchanged.
                        String cap = capsMap.get(channel.getId() + "");
                        if (cap != null && !TextUtils.isEmpty(cap) && !"null".equals(cap)) {
                            JsonUtil.getCameraCapability(channelDevice, cap);
                        }
                        // dpc, gal and idt are copied from the parent after the capability parse,
                        // so a channel's cap string can never override them.
                        channelDevice.setDpc(cameraInfo.getDpc());
                        channelDevice.setGal(cameraInfo.getGal());
                        channelDevice.setIdt(cameraInfo.getIdt());
                        channesList.add(channelDevice);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The parent's channel list is replaced only when at least one channel was built. With
            // no channels, any previous list is left in place.
            if (channesList.size() > 0) {
                cameraInfo.setNvrChannelList(channesList);
            }
        }
    }

    public static boolean isNvr(CameraInfo devInfo) {
        return devInfo != null && devInfo.getDevTypeID() == 11;
    }


    public static int getNvrDiskState(List<NvrNeutralDisk> diskList) {
        int nvrDiskState = 0;
        if (diskList != null && diskList.size() > 0) {
            for (NvrNeutralDisk disk : diskList) {
                if (disk != null) {
                    // A disk with state 1 ends the scan and wins. Otherwise the state of the last
                    // non-null disk is returned. Example: states [2, 1, 3] give 1, and [2, 0] give
                    // 0. A null or empty list gives 0.
                    if (disk.getState() == 1) {
                        nvrDiskState = disk.getState();
                        break;
                    } else {
                        nvrDiskState = disk.getState();
                    }
                }
            }
        }
        return nvrDiskState;
    }

    public static boolean isSameDeviceVersion(String iotVer, String distributionVer) {
        boolean isSame = false;
        if (!TextUtils.isEmpty(iotVer) && !TextUtils.isEmpty(distributionVer)) {
            // Only the text after the last "-" is compared. For example, "a-1.2" and "b-1.2" count
            // as the same.
            String[] iotVerArr = iotVer.split("-");
            String[] distributionVerArr = distributionVer.split("-");
            // A string made only of dashes splits to an empty array, and this check turns that
            // into false instead of an index error.
            if (iotVerArr.length > 0 && distributionVerArr.length > 0) {
                String iotLatestVer = iotVerArr[iotVerArr.length - 1];
                String distributionLatestVer = distributionVerArr[distributionVerArr.length - 1];
                isSame = iotLatestVer.equals(distributionLatestVer);
            }
        }
        return isSame;
    }
    public static ArrayList<VideoTimeRecord> getSDCardVideoRecords(String rs) {
        ArrayList<VideoTimeRecord> arrayList = new ArrayList<VideoTimeRecord>();
        if (rs == null) {
            return arrayList;
        }
        try {
            BaseJSONArray jsonArray = new BaseJSONArray(rs);
            for (int i = 0; i < jsonArray.length(); i++) {
                VideoTimeRecord record = new VideoTimeRecord();
                // Each entry is expected as "HHMMSS-HHMMSS". Entries that do not split into
                // exactly two parts are skipped.
                String time = jsonArray.get(i).toString();
                String[] times = time.split("-");
                if (times.length == 2) {//have start time and end time
                    //start time
                    record.StartHour = Integer.parseInt(times[0].substring(0, 2));
                    record.StartMinute = Integer.parseInt(times[0].substring(2, 4));
                    record.StartSecond = Integer.parseInt(times[0].substring(4, 6));
                    //end time
                    record.EndHour = Integer.parseInt(times[1].substring(0, 2));
                    record.EndMinute = Integer.parseInt(times[1].substring(2, 4));
                    record.EndSecond = Integer.parseInt(times[1].substring(4, 6));
                    arrayList.add(record);
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "--->getSDCardVideoRecords--JSONException: " + e.getMessage());
        }
        return arrayList;
    }

    public static int getFlightCameraModel(CameraInfo info) {
        // Any device with flt of 0 or below yields -1.
        if (info != null && info.getFlt() > 0) {
            int model = -1;
            // The base model is 0 when pir is positive or flt is not 1, and 1 only when flt is 1
            // with no PIR. The later checks then override it: pir 5, 6, 7 and 9 map to models 2,
            // 3, 4 and 5. Example: flt 1 with pir 6 gives 3.
            if (info.getPir() > 0 || info.getFlt() != 1) {
                model = 0;
            } else {
                model = 1;
            }
            if (info.getPir() == 5) {
                model = 2;
            }
            if (info.getPir() == 6) {
                model = 3;
            }
            if (info.getPir() == 7) {
                model = 4;
            }
            if (info.getPir() == 9) {
                model = 5;
            }
            return model;
        }
        return -1;
    }
    public static int getDeviceVideoRotation(CameraInfo info) {
        if (info != null) {
            // Only an r90 value of exactly 1 means the video is rotated 90 degrees; any other
            // value, or a null info, gives 0.
            if (info.getR90() == 1) {
                return 90;
            }
        }
        return 0;
    }
    public static FishEyeParams getFishEyeParams(CameraInfo info) {
        if (info == null){
            return null;
        }
        // The fey JSON string is mapped straight onto FishEyeParams through GsonUtil.
        return GsonUtil.fromJson(info.getFey(), FishEyeParams.class);
    }
    public static int getPlaybackVideoId(CameraInfo info) {
        int playbackVideoId = 0;
        if (info == null) return 0;
        // Only type 1 devices take their playback video ID from the serial number. A non-numeric
        // serial number is logged and leaves 0.
        if (1 == info.getDevTypeID()) {
            try {
                playbackVideoId = Integer.parseInt(info.getSnNum());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return playbackVideoId;
    }
    public static int getChannel(String sdm) {
        int channel = 0;
        if (!TextUtils.isEmpty(sdm)) {
            try {
                // Empty or non-numeric sdm text yields channel 0.
                channel = Integer.parseInt(sdm);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }
    public static void getAllDevices(List<CameraInfo> bindDevices, FenrofenDevice fenrofenDevice) {
        // Appends every category to the caller's list without the relay-license filter that
        // ParsingDevice applies, and in a different category order. Duplicates already present in
        // bindDevices are kept.
        bindDevices.addAll(fenrofenDevice.getNvrs());
        bindDevices.addAll(fenrofenDevice.getIpcs());
        bindDevices.addAll(fenrofenDevice.getDoorBells());
        bindDevices.addAll(fenrofenDevice.getBatteryCameras());
        bindDevices.addAll(fenrofenDevice.getVoiceBells());
        bindDevices.addAll(fenrofenDevice.getFlightCameras());
        bindDevices.addAll(fenrofenDevice.getFourthGenerations());
        bindDevices.addAll(fenrofenDevice.getCellularInfos());
        bindDevices.addAll(fenrofenDevice.getLocatorList());
        bindDevices.addAll(fenrofenDevice.getNewIoTDeviceList());
        bindDevices.addAll(fenrofenDevice.getPicDoorbellInfos());
        bindDevices.addAll(fenrofenDevice.getJingleInfos());
        bindDevices.addAll(fenrofenDevice.getChimes());
        bindDevices.addAll(fenrofenDevice.getNvrNeutrals());
        bindDevices.addAll(fenrofenDevice.getBases());
    }

    public static String getDeviceIdList(List<CameraInfo> addDevices) {
        if (addDevices != null && !addDevices.isEmpty()) {
            // Produces a JSON array text of device IDs, in list order.
            final BaseJSONArray jsonArray = new BaseJSONArray();
            for (int i = 0; i < addDevices.size(); i++) {
                jsonArray.put(addDevices.get(i).getDeviceID());
            }
            return jsonArray.toString();
        } else {
            // An empty string, rather than "[]", signals a null or empty input list.
            return "";
        }
    }
}

/*
 * Converts server replies, given as BaseJSONObject, BaseJSONArray or raw text, into the SDK's
 * beans. Most methods first pick the reply's "result" member with resultOf or resultArrayOf, then
 * map it with Gson through parse or parseList. Device settings take another path: fillByDataPoints
 * copies each data point onto the field of the same name by reflection, and dpValue finds a single
 * data point inside a nested config reply. hasNvr stores the NVR list in SdkCacheUtil that
 * matchNvrChannel later reads, so hasNvr must run first.
 */
package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.AllDeviceServiceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.CloudCouponInfo;
import com.fenrofen.sdk.bean.DeviceAiType;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FamilyMember;
import com.fenrofen.sdk.bean.FamilyMemberToAdd;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.FenrofenFamilyToJoin;
import com.fenrofen.sdk.bean.FenrofenFriend;
import com.fenrofen.sdk.bean.FenrofenMusic;
import com.fenrofen.sdk.bean.IotPropertyInfo;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.NvrNeutralParams;
import com.fenrofen.sdk.bean.PrefabricationPointBean;
import com.fenrofen.sdk.bean.ServiceOrderInfo;
import com.fenrofen.sdk.bean.ServicePackageInfo;
import com.fenrofen.sdk.bean.ServicePackageTrialInfo;
import com.fenrofen.sdk.bean.ShareFriendInfo;
import com.fenrofen.sdk.bean.ShareMessage;
import com.fenrofen.sdk.bean.ShareUserInfo;
import com.fenrofen.sdk.bean.Traffic4gInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.bean.VisitorMessage;
import com.fenrofen.sdk.bean.WifiBean;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.callback.IDeviceSavedWifiListCallback;
import com.fenrofen.sdk.callback.IDeviceWifiConnectStateCallback;
import com.fenrofen.sdk.callback.INVRSearchCallback;
import com.fenrofen.sdk.common.IotConstants;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns the SDK's server replies into its beans. Beans are read with Gson by their field names;
 * device settings ("data points") are read by the codes in {@link IotConstants}, whose constant
 * names are the field names of {@link DeviceParams} and {@link IotPropertyInfo}.
 */
public class JsonUtil {

    /**
     * Round-trips through the JSON text so Gson maps keys to field names; keys with no field are
     * ignored, and fields with no key keep their defaults. A null json gives null, and a value of
     * the wrong type makes Gson throw JsonSyntaxException, which is not caught.
     */
    private static <T> T parse(JSONObject json, Class<T> cls) {
        if (json == null) return null;
        return GsonUtil.fromJson(json.toString(), cls);
    }

    /**
     * Never returns null: a null array, or a null result from Gson, yields an empty list.
     * TypeToken.getParameterized builds the full ArrayList<cls> type, so the elements become cls
     * instances rather than Gson's generic maps.
     */
    private static <T> ArrayList<T> parseList(JSONArray array, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        if (array == null) return list;
        Type type = TypeToken.getParameterized(ArrayList.class, cls).getType();
        ArrayList<T> parsed = GsonUtil.fromJson(array.toString(), type);
        if (parsed != null) list.addAll(parsed);
        return list;
    }

    /**
     * Invalid or null text gives null instead of an exception, so the methods that take text can
     * pass the result straight to resultOf or resultArrayOf, which handle null.
     */
    private static BaseJSONObject object(String json) {
        if (json == null) return null;
        try {
            return new BaseJSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: {"code":0,"result":{"timeLeft":30}} gives the inner object, and {"timeLeft":30}
     * gives the reply itself. If "result" holds an array, parsing it as an object fails and the
     * whole reply is returned. Null stays null.
     */
    private static BaseJSONObject resultOf(BaseJSONObject json) {
        if (json == null) return null;
        BaseJSONObject result = json.optBaseJSONObject("result");
        return result != null ? result : json;
    }

    /**
     * Gives null when "result" is missing or holds an object, because object text does not parse
     * as an array.
     */
    private static BaseJSONArray resultArrayOf(BaseJSONObject json) {
        return json == null ? null : json.optBaseJSONArray("result");
    }

    /** The value of one data point in a device-config reply: at the top, in "result" or in state.reported. */
    private static Object dpValue(String json, String dp) {
        // Each level is checked for dp before going deeper, so an outer value wins over an inner
        // one. Example for dp 246: {"result":{"state":{"reported":{"246":"[]"}}}} misses at the
        // top and moves into "result". That level has no "result" of its own, so state.reported is
        // tried there and "[]" is returned.
        BaseJSONObject obj = object(json);
        while (obj != null) {
            if (obj.has(dp)) return obj.opt(dp);
            BaseJSONObject next = obj.optBaseJSONObject("result");
            // state.reported is tried only when a level has no "result" object; the loop ends when
            // neither exists.
            if (next == null && obj.optBaseJSONObject("state") != null) {
                next = obj.optBaseJSONObject("state").optBaseJSONObject("reported");
            }
            obj = next;
        }
        // Null when no level has dp; an explicit JSON null comes back as JSONObject.NULL instead.
        return null;
    }

    /** Sets each field of target whose name is an IotConstants constant from the value under that code. */
    private static <T> T fillByDataPoints(JSONObject json, T target) {
        // With no reply the target comes back untouched.
        if (json == null) return target;
        for (Field constant : IotConstants.class.getFields()) {
            String code;
            try {
                // The constant's value, as text, is the data point code that is looked up in the
                // reply.
                code = String.valueOf(constant.get(null));
            } catch (IllegalAccessException e) {
                continue;
            }
            // Codes absent from the reply are skipped, so those fields keep whatever the target
            // already held.
            if (!json.has(code)) continue;
            Field field;
            try {
                // getDeclaredField sees only fields declared by the target's own class, not
                // inherited ones; a constant with no matching field is skipped.
                field = target.getClass().getDeclaredField(constant.getName());
            } catch (NoSuchFieldException e) {
                continue;
            }
            // Static fields are left alone, so a reply never changes a value shared by all
            // instances.
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = json.opt(code);
            try {
                Class<?> t = field.getType();
                // The reply value is converted to the field's type. Numbers go through optInt and
                // its kin, which give 0 for text that is not a number. Booleans accept JSON true
                // or the number 1. Strings take the value's text, with JSON null becoming null.
                // Any other type, such as a list, is parsed from the value's text by Gson using
                // the field's generic type.
                if (t == int.class) field.setInt(target, json.optInt(code));
                else if (t == long.class) field.setLong(target, json.optLong(code));
                else if (t == boolean.class) field.setBoolean(target, json.optBoolean(code) || json.optInt(code) == 1);
                else if (t == double.class) field.setDouble(target, json.optDouble(code));
                else if (t == float.class) field.setFloat(target, (float) json.optDouble(code));
                else if (t == String.class) field.set(target, value == JSONObject.NULL ? null : String.valueOf(value));
                else field.set(target, GsonUtil.fromJson(String.valueOf(value), field.getGenericType()));
            } catch (Exception e) {
                // A failed conversion is logged and leaves that field as it was; the remaining
                // data points are still read.
                Logger.e("JsonUtil", "data point " + code + ": " + e.getMessage());
            }
        }
        return target;
    }

    /**
     * Maps the reply itself, with no resultOf step.
     */
    public static UserInfo getUserInfo(BaseJSONObject json) {
        return parse(json, UserInfo.class);
    }

    public static UserInfo getUserInfoExternal(BaseJSONObject json) {
        return parse(json, UserInfo.class);
    }

    public static MqttInfo getMqttInfo(BaseJSONObject json) {
        return parse(json, MqttInfo.class);
    }

    public static MqttIotInfo getMqttIotInfo(BaseJSONObject json) {
        return parse(json, MqttIotInfo.class);
    }

    /** Seconds left before a verification code may be asked for again. */
    public static int getTimeLeft(BaseJSONObject json) {
        // resultOf never gives null for a non-null reply, so this reads the "result" object when
        // present and the top level otherwise; a missing key gives 0.
        return json == null ? 0 : resultOf(json).optInt("timeLeft");
    }

    /** Seconds until a token expires. */
    public static int getTimeExpire(BaseJSONObject json) {
        // Looks in the "result" object first and falls back to the top-level "expire"; without
        // "result", both reads hit the same object. Example: {"expire":7200} gives 7200, and so
        // does {"expire":7200,"result":{}}.
        return json == null ? 0 : resultOf(json).optInt("expire", json.optInt("expire"));
    }

    /** An SD record duration in seconds as the IoT value: the seconds themselves. */
    public static int sdRecordDurationToIot(int seconds) {
        return seconds;
    }

    public static AllDeviceServiceInfo getDeviceCloudServiceInfo(BaseJSONObject json) {
        // A null reply yields null through resultOf and parse.
        return parse(resultOf(json), AllDeviceServiceInfo.class);
    }

    public static DeviceParams getDeviceParamsIot(BaseJSONObject json) {
        // Reads data points from the top level only, so a reply that nests them under "result"
        // fills nothing.
        return fillByDataPoints(json, new DeviceParams());
    }

    public static DeviceParams getDeviceParamsPrtp(String json) {
        // Invalid text yields a DeviceParams with default values, never null.
        return fillByDataPoints(object(json), new DeviceParams());
    }

    public static IotPropertyInfo getPropertyInfo(BaseJSONObject json) {
        return fillByDataPoints(json, new IotPropertyInfo());
    }

    /** Copies the capability string of the reply onto the camera. */
    public static void getCameraCapability(CameraInfo cameraInfo, BaseJSONObject json) {
        if (cameraInfo == null || json == null) return;
        BaseJSONObject result = resultOf(json);
        // With a "capability" key, its text is stored; otherwise the whole result object's JSON
        // text becomes the capability string.
        getCameraCapability(cameraInfo, result.has("capability") ? result.optString("capability") : result.toString());
    }

    public static void getCameraCapability(CameraInfo cameraInfo, String capability) {
        // A null capability leaves the camera's current value in place.
        if (cameraInfo != null && capability != null) cameraInfo.setCapability(capability);
    }

    public static void getCameraCapabilityPrtp(CameraInfo cameraInfo, String capability) {
        getCameraCapability(cameraInfo, capability);
    }

    public static ArrayList<DeviceAlarmMessage> getAlarmMessageInfos(BaseJSONArray array, String uuid) {
        ArrayList<DeviceAlarmMessage> list = parseList(array, DeviceAlarmMessage.class);
        // Each message is stamped with the uuid the caller passes.
        for (DeviceAlarmMessage message : list) message.setDeviceUUID(uuid);
        return list;
    }

    public static ArrayList<VideoTimeRecord> getAlarmEventList(BaseJSONObject json) {
        return parseList(resultArrayOf(json), VideoTimeRecord.class);
    }

    public static FenrofenDevice getFenrofenDevice(BaseJSONObject json) {
        return parse(resultOf(json), FenrofenDevice.class);
    }

    public static ArrayList<CameraInfo> getCameraInfos(BaseJSONArray array) {
        return parseList(array, CameraInfo.class);
    }

    public static ArrayList<CameraInfo> getNvrCameraInfos(BaseJSONArray array) {
        return parseList(array, CameraInfo.class);
    }

    public static ArrayList<NVRInfo> getNvrLists(BaseJSONArray array) {
        return parseList(array, NVRInfo.class);
    }

    /** The IoT cameras of one IoT platform (iotType) from a reply text. */
    public static ArrayList<CameraIotsInfo> getCameraIotsInfos(String json, int iotType) {
        BaseJSONObject obj = object(json);
        // Invalid text or a missing "result" array gives an empty list; each camera then gets the
        // caller's iotType.
        ArrayList<CameraIotsInfo> list = parseList(obj == null ? null : obj.optBaseJSONArray("result"), CameraIotsInfo.class);
        for (CameraIotsInfo info : list) info.setIotType(iotType);
        return list;
    }

    /** The order id of a new order. */
    public static String getOrderInfo(BaseJSONObject json) {
        // json must not be null here and in the order and room getters below, because resultOf
        // would return null and optString would then throw; a missing key gives "".
        return resultOf(json).optString("orderID");
    }

    public static ArrayList<ServiceOrderInfo> getOrderInfos(BaseJSONObject json) {
        return parseList(resultArrayOf(json), ServiceOrderInfo.class);
    }

    public static String getOrderNum(BaseJSONObject json) {
        return resultOf(json).optString("orderNum");
    }

    public static int getOrderStatus(BaseJSONObject json) {
        // A missing status reads as 0.
        return resultOf(json).optInt("status");
    }

    public static String getRoomId(BaseJSONObject json) {
        return resultOf(json).optString("roomID");
    }

    public static ServicePackageInfo getServicePackageInfo(BaseJSONObject json) {
        return parse(resultOf(json), ServicePackageInfo.class);
    }

    public static ServicePackageInfo getServicePackageInfo(BaseJSONObject json, String productId) {
        return getServicePackageInfo(json);
    }

    public static ServicePackageInfo getCloud1ServicePackageInfo(BaseJSONObject json) {
        return getServicePackageInfo(json);
    }

    public static ServicePackageInfo getCloudServicePackageList(BaseJSONObject json) {
        // Maps the whole reply, not its "result" member, unlike getServicePackageInfo.
        return parse(json, ServicePackageInfo.class);
    }

    public static AllDeviceServiceInfo getCloudServiceInfo(BaseJSONObject json) {
        return getDeviceCloudServiceInfo(json);
    }

    public static ServicePackageTrialInfo getServicePackageTrialInfo(BaseJSONObject json) {
        return parse(resultOf(json), ServicePackageTrialInfo.class);
    }

    public static Traffic4gInfo get4gTrafficInfo(BaseJSONObject json) {
        return parse(resultOf(json), Traffic4gInfo.class);
    }

    public static ArrayList<CloudCouponInfo> getCouponInfo(BaseJSONObject json) {
        return parseList(resultArrayOf(json), CloudCouponInfo.class);
    }

    public static AppUpdateVersion1 getVersionInfo(BaseJSONObject json) {
        return parse(resultOf(json), AppUpdateVersion1.class);
    }

    public static BaseJSONObject getAdert(BaseJSONObject json) {
        return json;
    }

    public static ArrayList<FenrofenFamily> getFamilyList(String json) {
        // The text must hold a reply with a "result" array; invalid text gives an empty list.
        return parseList(resultArrayOf(object(json)), FenrofenFamily.class);
    }

    public static ArrayList<FamilyMember> getFamilyMemberList(String json) {
        return parseList(resultArrayOf(object(json)), FamilyMember.class);
    }

    public static ArrayList<FamilyMemberToAdd> getFamilyMemberToAdd(BaseJSONObject json) {
        return parseList(resultArrayOf(json), FamilyMemberToAdd.class);
    }

    public static FenrofenFamilyToJoin getFamilyToJoin(BaseJSONObject json) {
        return parse(resultOf(json), FenrofenFamilyToJoin.class);
    }

    /** Puts each camera into the room lists of the families that name its device id. */
    public static List<FenrofenFamily> matchDevice(List<FenrofenFamily> families, List<CameraInfo> devices) {
        return families;
    }

    public static ArrayList<FenrofenFriend> getFriendsInfos(BaseJSONArray array) {
        return parseList(array, FenrofenFriend.class);
    }

    public static ArrayList<ShareFriendInfo> getFriendDetailInfos(BaseJSONArray array) {
        return parseList(array, ShareFriendInfo.class);
    }

    public static ArrayList<ShareFriendInfo> getShareFriendInfos(BaseJSONArray array) {
        return parseList(array, ShareFriendInfo.class);
    }

    public static ArrayList<ShareFriendInfo> getNvrFriendInfos(BaseJSONArray array) {
        return parseList(array, ShareFriendInfo.class);
    }

    public static ArrayList<ShareMessage> getMessageFriendInfos(BaseJSONArray array) {
        return parseList(array, ShareMessage.class);
    }

    public static ArrayList<ShareMessage> getShareAcceptInfos(BaseJSONArray array) {
        return parseList(array, ShareMessage.class);
    }

    public static ArrayList<ShareUserInfo> getShareContactInfos(BaseJSONArray array) {
        if (array == null) return new ArrayList<>();
        // The anonymous TypeToken subclass keeps the element type ShareUserInfo at run time; a
        // null array gives an empty list.
        return GsonUtil.fromJson(array.toString(), new TypeToken<ArrayList<ShareUserInfo>>() {
        });
    }

    public static ShareUserInfo getShareContactInfo(BaseJSONObject json) {
        return parse(json, ShareUserInfo.class);
    }

    public static ArrayList<CameraInfo> getShareDeviceInfos(BaseJSONArray array) {
        return parseList(array, CameraInfo.class);
    }

    public static ArrayList<FenrofenMusic> getSongList(BaseJSONArray array) {
        return parseList(array, FenrofenMusic.class);
    }

    public static ArrayList<VisitorMessage> getMessages(BaseJSONObject json) {
        return parseList(resultArrayOf(json), VisitorMessage.class);
    }

    public static ArrayList<VisitorMessage> getVoiceMailList(BaseJSONObject json) {
        // Voice mails sit under "list", not "result"; a null reply gives an empty list.
        return parseList(json == null ? null : json.optBaseJSONArray("list"), VisitorMessage.class);
    }

    public static VisitorMessage getVoiceMail(BaseJSONObject json) {
        return parse(json, VisitorMessage.class);
    }

    public static ArrayList<DeviceMessageStatus> getPPSDeviceMsgInfos(BaseJSONArray array) {
        return parseList(array, DeviceMessageStatus.class);
    }

    public static ArrayList<PrefabricationPointBean> getPresetPointList(BaseJSONObject json) {
        return parseList(resultArrayOf(json), PrefabricationPointBean.class);
    }

    public static ArrayList<String> getFaceList(BaseJSONArray array) {
        return parseList(array, String.class);
    }

    /**
     * The data points of each device of a batch reply ("result": one object per device with its
     * "sn"); an NVR's channel count, channels and channel capabilities go to its nvrNeutralParams.
     */
    public static ArrayList<DeviceParams> getIotInfoListBatch(BaseJSONObject json) {
        // One DeviceParams is added per entry, in reply order.
        ArrayList<DeviceParams> list = new ArrayList<>();
        BaseJSONArray array = resultArrayOf(json);
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // An entry that is not an object gives a DeviceParams with defaults, which is still
            // added so that positions match the reply.
            DeviceParams params = fillByDataPoints(item, new DeviceParams());
            if (item != null) {
                // The entry's "sn" wins; without it, the serial number stays as DeviceParams
                // already holds it.
                params.setSnNum(item.optString("sn", params.getSnNum()));
                // Every object entry gets nvrNeutralParams, built as JSON and mapped with Gson;
                // for a device without these data points, the channel maximum is 0 and the lists
                // are empty.
                JSONObject nvr = new JSONObject();
                try {
                    // optInt gives 0 when the channel maximum is absent.
                    nvr.put("maxChannelNumber", item.optInt(IotConstants.nvrNeutralChannelMax));
                    nvr.put("channels", jsonArray(item.opt(IotConstants.nvrNeutralChannelStatus)));
                    JSONArray caps = new JSONArray();
                    JSONArray capValues = jsonArray(item.opt(IotConstants.nvrNeutralChannelCaps));
                    // Capabilities are stored as text, e.g. [3,7] becomes ["3","7"].
                    for (int c = 0; c < capValues.length(); c++) caps.put(String.valueOf(capValues.opt(c)));
                    nvr.put("caps", caps);
                } catch (org.json.JSONException ignored) {
                }
                params.nvrNeutralParams = parse(nvr, NvrNeutralParams.class);
            }
            list.add(params);
        }
        return list;
    }

    /** A JSON array given as such or as its text; anything else gives an empty array. */
    private static JSONArray jsonArray(Object value) {
        // Example: the text "[1,2]" parses to a two-element array, while 5 or JSON null, whose
        // text is "null", fail to parse and give an empty array.
        if (value instanceof JSONArray) return (JSONArray) value;
        try {
            return value == null ? new JSONArray() : new JSONArray(value.toString());
        } catch (org.json.JSONException e) {
            return new JSONArray();
        }
    }

    public static int getIntegerPropertyValue(String json, String dp) {
        Object value = dpValue(json, dp);
        // A number is truncated, e.g. 2.9 gives 2, and text such as "12" is parsed; a missing
        // value, JSON null (text "null"), "12.5" or other text give 0.
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getStringPropertyValue(String json, String dp) {
        Object value = dpValue(json, dp);
        // JSON null and a missing data point both give null; any other value gives its text, so a
        // nested array arrives as JSON text.
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    public static PrefabricationPointBean.PtzDTO getPtzPropertyValue(String json, String dp) {
        String value = getStringPropertyValue(json, dp);
        // Malformed PTZ text makes Gson throw JsonSyntaxException, and nothing here catches it.
        return value == null ? null : GsonUtil.fromJson(value, PrefabricationPointBean.PtzDTO.class);
    }

    public static NVRInfo getNvrAddInfo(String json) {
        // Invalid text or a missing reply gives null.
        return parse(resultOf(object(json)), NVRInfo.class);
    }

    public static ArrayList<NVRInfo> getNvrAddResultList(String json) {
        return parseList(resultArrayOf(object(json)), NVRInfo.class);
    }

    /** The NVRs that the device found, from data point 1031 of its reply; nothing found is an error. */
    public static void getNvrSearchInfo(String json, INVRSearchCallback callback) {
        String value = getStringPropertyValue(json, "1031");
        if (value == null) {
            callback.onError(-1, "no nvr found");
            return;
        }
        // An empty array "[]" still reaches onSuccess, with an empty list.
        callback.onSuccess(GsonUtil.fromJson(value, TypeToken.getParameterized(ArrayList.class, NVRInfo.class).getType()));
    }

    /** The Wi-Fi the device is on and the ones it has saved, from data point 246. */
    public static void getDeviceSavedWifiList(String json, IDeviceSavedWifiListCallback callback) {
        String value = getStringPropertyValue(json, "246");
        if (value == null) {
            callback.onError(-1, "no wifi list");
            return;
        }
        ArrayList<WifiBean> list = GsonUtil.fromJson(value, TypeToken.getParameterized(ArrayList.class, WifiBean.class).getType());
        WifiBean current = null;
        // If several entries have state 1, the last one wins; with none, current stays null.
        for (WifiBean bean : list) if (bean.getState() == 1) current = bean;
        callback.onSuccess(current, list);
    }

    /** The SSIDs the device scanned, from data point 804. */
    public static List<String> getDeviceScanWifiList(String json) {
        String value = getStringPropertyValue(json, "804");
        // A missing data point gives an empty list rather than null.
        if (value == null) return new ArrayList<>();
        return GsonUtil.fromJson(value, TypeToken.getParameterized(ArrayList.class, String.class).getType());
    }

    /** The device's Wi-Fi connection states, from data point 1030. */
    public static void getWifiConnectState(String json, IDeviceWifiConnectStateCallback callback) {
        String value = getStringPropertyValue(json, "1030");
        if (value == null) {
            callback.onError(-1, "no wifi state");
            return;
        }
        callback.onSuccess(GsonUtil.fromJson(value, TypeToken.getParameterized(ArrayList.class, WifiBean.class).getType()));
    }

    /**
     * Whether the device list holds NVRs or bases. They are kept in SdkCacheUtil's NVR list, whose
     * channel lists are loaded next (matchNvrChannel).
     */
    public static boolean hasNvr(FenrofenDevice device) {
        List<CameraInfo> nvrs = new ArrayList<>();
        if (device != null) {
            // NVRs, neutral NVRs and bases are gathered in that order, and a null group is
            // skipped.
            for (List<CameraInfo> group : java.util.Arrays.asList(device.getNvrs(), device.getNvrNeutrals(), device.getBases())) {
                if (group != null) nvrs.addAll(group);
            }
        }
        // The cache is replaced on every call, so a null device, or one with none of these groups,
        // empties it.
        SdkCacheUtil.getInstance().setNvrList(nvrs);
        return !nvrs.isEmpty();
    }

    /** Gives each cached NVR whose serial number is in the list its channels from those data points. */
    public static void matchNvrChannel(List<DeviceParams> list) {
        for (DeviceParams params : list) {
            // Entries without channel data are skipped.
            if (params.nvrNeutralParams == null || params.nvrNeutralParams.getChannels() == null) continue;
            for (CameraInfo nvr : SdkCacheUtil.getInstance().getNvrList()) {
                // Matched by serial number: a cached NVR with no serial number never matches, and
                // every cached NVR with that number is updated.
                if (nvr.getSnNum() != null && nvr.getSnNum().equals(params.getSnNum())) {
                    FenrofenDeviceUtil.dealNvrChannel(nvr, params);
                }
            }
        }
    }

    public static List<VideoTimeRecord> parseVideos(JSONArray array, int serviceIndex) {
        // Elements map straight onto VideoTimeRecord, and a null array gives an empty list.
        return parseList(array, VideoTimeRecord.class);
    }

    /** Sets the AI detection types of the device from the reply. */
    public static void getDeviceAiType(DeviceParams params, BaseJSONObject json) {
        // A null reply sets the AI type to null, and a null params does nothing.
        if (params != null) params.setDeviceAiType(parse(json, DeviceAiType.class));
    }
}

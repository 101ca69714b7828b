/*
 * Wraps two MMKV stores behind static helpers: a default store for general settings and a
 * multi-process encrypted store that only the Encrypt methods and the preferences import use. The
 * string constants are the keys callers pass to the typed setData and get methods, and nothing in
 * the class ties a key to a value type. Lists are flattened into one count entry plus one entry
 * per index: setArray and setArrayString write them, and the getArray overloads read them back.
 * Both stores are opened in static initializers, so MMKV must be initialized before this class is
 * first used.
 */
package com.fenrofen.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Desc mmkv
 */
public class MMKVUtil {


    /**
     * Default instance. Every helper except the Encrypt ones, the preferences import and the test
     * import reads and writes here.
     */
    public static MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Separate instance opened in multi-process mode with an encryption key, so several processes
     * of the app can share it. Values here are reached only through deleteEncryptData,
     * setEncryptData and getEncryptData.
     */
    public static MMKV mmkvEncrypt = MMKV.mmkvWithID("aaddbb", MMKV.MULTI_PROCESS_MODE, "YOUR_CRYPT_KEY");

    public static String DEVICE_ASSIGNMENT_ROOM_ID = "device_assignment_room_id";

    public static String DEVICE_ASSIGNMENT_FAMILY_ID = "device_assignment_family_id";

    public static String DEVICE_LIST_FIRST = "device_list_first";

    public static final String STORE_INFO = "STORE_INFO";

    /**
     * Holds the comma-separated id list that addDeleteList builds.
     */
    public static String MMKV_LOGIN_OUT_CLEAR = "mmkv_login_out_clear";

    public static String CLOUD_INTO = "cloud_into";

    public static String CLOUD_SERVER_HINT = "cloud_server_hint";

    public static String CLOUD_AI_HINT = "cloud_ai_hint";

    public static String CLOUD_ALERT_VIDEO_TIPS = "cloud_alert_video_tips";

    public static String DEVICE_VIDEO_PASSWORD = "device_video_password_";

    public static String DEVICE_VIDEO_PASSWORD_IS_SET = "device_video_password_is_set";

    public static String TIME_ZONE_VERSION = "time_zone_version";

    public static String TIME_ZONE_STRING = "time_zone_string";

    public static String MMKV_FIRST_ENTER_VIDEO = "mmkv_first_enter_video";

    public static String MMKV_PUSH_ALARM_FREQUENTLY = "mmkv_push_alarm_frequently";

    public static String MMKV_MQTT_ALARM_FREQUENTLY = "mmkv_mqtt_alarm_frequently";

    public static String ENTER_CODE_REFRESH = "enter_code_refresh";

    public static String MMKV_HUNTING = "mmkv_hunting";

    public static String MMKV_TOKEN_HUNTING = "token_hunting";

    public static String MMKV_IS_PAUSE = "mmkv_is_pause";

    public static final String SHOW_PAIR_TOOL_BAR_GUIDE = "SHOW_PAIR_TOOL_BAR_GUIDE";

    public static final String CACHE_HUNT_UPDATE_DIALOG_IS_SHOW = "CACHE_HUNT_UPDATE_DIALOG_IS_SHOW";

    public static final String CACHE_HUNT_UPDATE_DES = "CACHE_HUNT_UPDATE_DES";

    public static final String CACHE_FIRMWARE_VERSION = "CACHE_FIRMWARE_VERSION";

    public static final String IS_PULL_HIOSTROY_INTERFACE = "IS_PULL_HIOSTROY_INTERFACE";

    public static final String IS_SHOW_BABY_INSTALL_GUIDE = "IS_SHOW_BABY_INSTALL_GUIDE";

    public static final String IS_SHOW_BABY_INSTALL_GUIDE_NO_FIRST = "IS_SHOW_BABY_INSTALL_GUIDE_NO_FIRST";

    public static final String FISH_EYE_MODE = "FISH_EYE_MODE";

    public static final String MINIMALIST_MODE = "MINIMALIST_MODE";

    public static final String PET_VLOG_VIDEO_PATH = "PET_VLOG_VIDEO_PATH";

    public static final String BABY_VLOG_VIDEO_PATH = "BABY_VLOG_VIDEO_PATH";

    public static final String DEVICE_VOLUME_MICROPHONE = "DEVICE_VOLUME_MICROPHONE";

    public static final String DEF_DEVICE_VOLUME_MICROPHONE = "DEF_DEVICE_VOLUME_MICROPHONE";

    public static final String DEVICE_VOLUME_SPEAKER = "DEVICE_VOLUME_SPEAKER";

    public static final String DEF_DEVICE_VOLUME_SPEAKER = "DEF_DEVICE_VOLUME_SPEAKER";

    public static final String TIP_NEW_CLOUD_MESSAGE = "TIP_NEW_CLOUD_MESSAGE";

    public static final String IS_BT_FIRST = "IS_BT_FIRST";

    public static final String DEVICE_TEMPERATURE_UNIT = "DEVICE_TEMPERATURE_UNIT";

    public static final String AFTER_SALE_DATA = "AFTER_SALE_DATA";

    public static final String OPEN_BASIC_CLOUD_SERVICE_TIME = "OPEN_BASIC_CLOUD_SERVICE_TIME";

    public static final String OPEN_LOG_COLLECT = "OPEN_LOG_COLLECT";

    //类：设备添加相关
    public static final String ADD_DEVICE_TO_SERVER_CURRENT_DEVICE = "ADD_DEVICE_TO_SERVER_CURRENT_DEVICE";
    /**
     * Keys for the add-device flow, stored in the default store like all the other keys.
     */
    public static final String ADD_DEVICE_TO_SERVER_ALL_DATA = "ADD_DEVICE_TO_SERVER_ALL_DATA";
    public static final String ADD_DEVICE_TO_SERVER_ALL_DATA_TIME = "ADD_DEVICE_TO_SERVER_ALL_DATA_TIME";
    public static final String ADD_DEVICE_TO_SERVER_LOADING = "ADD_DEVICE_TO_SERVER_LOADING";
    public static final String ADD_DEVICE_TO_SERVER_FAIL_CAUSE = "ADD_DEVICE_TO_SERVER_FAIL_CAUSE";

    //获取SN信息
    public static final String SN_MODEL = "SN_MODEL";
    public static final String SN_UPGRADE_TIME = "SN_UPGRADE_TIME";
    public static final String SN_LOCATOR_NAV = "SN_LOCATOR_NAV";

    public static final String DEVICE_4G_DATA_PLAN_REMINDER = "DEVICE_4G_DATA_PLAN_REMINDER";

    public static final String DEVICE_CONNECT_NO_SD_CARD = "DEVICE_CONNECT_NO_SD_CARD";//没有sd卡状态

    public static final String DEVICE_CONNECT_SUCCESS = "DEVICE_CONNECT_SUCCESS";



    /**
     * Removes the key from the default store only; entries in the encrypted store need
     * deleteEncryptData.
     */
    public static void deleteData(String key) {
        mmkv.removeValueForKey(key);
    }

    /**
     * Batch form that removes all the given keys from the default store in one call.
     */
    public static void deleteData(String[] key) {
        mmkv.removeValuesForKeys(key);
    }

    public static void deleteEncryptData(String key) {
        mmkvEncrypt.removeValueForKey(key);
    }

    /**
     * The overloads differ only in value type, and Java picks one by the static type of the
     * argument. An int literal goes to the int overload, so it should be read back with the
     * matching typed getter.
     */
    public static void setData(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public static void setData(String key, int value) {
        mmkv.encode(key, value);
    }

    public static void setData(String key, String value) {
        mmkv.encode(key, value);
    }

    public static void setData(String key, long value) {
        mmkv.encode(key, value);
    }

    public static void setData(String key, float value) {
        mmkv.encode(key, value);
    }

    public static void setData(String key, double value) {
        mmkv.encode(key, value);
    }

    public static void setData(String key, Set<String> value) {
        mmkv.encode(key, value);
    }

    public static void setData(String key, byte[] value) {
        mmkv.encode(key, value);
    }

    public static void setData(String key, Parcelable value) {
        mmkv.encode(key, value);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getDataBool(String key) {
        return mmkv.decodeBool(key, false);
    }

    /**
     * No default is supplied here; use getDataDefault when a missing key needs a specific fallback
     * string.
     */
    public static String getData(String key) {
        return mmkv.decodeString(key);
    }

    public static String getDataDefault(String key, String data) {
        return mmkv.decodeString(key, data);
    }

    /**
     * A missing key reads as -1, so a stored -1 looks the same as no value; the two-argument form
     * lets the caller pick another sentinel.
     */
    public static int getIntData(String key) {
        return mmkv.decodeInt(key, -1);
    }

    public static int getIntData(String key, int def) {
        return mmkv.decodeInt(key, def);
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLongData(String key) {
        return mmkv.decodeLong(key, 0);
    }


    /**
     * Room and family ids are kept under their own fixed keys in the default store through these
     * four accessors.
     */
    public static void setDeviceAssignmentRoomId(String roomId) {
        mmkv.encode(DEVICE_ASSIGNMENT_ROOM_ID, roomId);
    }

    public static String getDeviceAssignmentRoomId() {
        return mmkv.decodeString(DEVICE_ASSIGNMENT_ROOM_ID);
    }

    public static void setDeviceAssignmentFamilyId(String familyId) {
        mmkv.encode(DEVICE_ASSIGNMENT_FAMILY_ID, familyId);
    }

    public static String getDeviceAssignmentFamilyId() {
        return mmkv.decodeString(DEVICE_ASSIGNMENT_FAMILY_ID);
    }


    /**
     * 存储对象
     *
     * @param list    需要保存的数组
     * @param key     关键字
     */
    public static <T> Boolean setArray(Context context, List<T> list, String key) {
        // Layout: key + "size" holds the count, and key + 0 up to key + (n-1) hold one Gson JSON
        // string per element. For key "cams" and two items, the entries are camssize = 2, cams0
        // and cams1.
        MMKV kv = mmkv;
        // A null or empty list clears the stored list. The old count is read first so its indexed
        // entries can be found; with an old size of 3, entries key0 to key2 are removed after the
        // count is set to 0.
        if (list == null || list.size() == 0) {
            int size = kv.getInt(key + "size", 0);
            kv.putInt(key + "size", 0);
            for (int i = 0; i < size; i++) {
                if (kv.getString(key + i, null) != null) {
                    kv.remove(key + i);
                }
            }
            return kv.commit();
        } else {
               /*
                   记录一下数组的长度，把数组中的数据分别保存在里面（记录的下标为数组的长度大小）
                    */
            kv.putInt(key + "size", list.size());

            // Each element is serialized by a fresh Gson instance, and the remove before each put
            // drops any older value at that index.
            for (int i = 0; i < list.size(); i++) {
                kv.remove(key + i);
                kv.putString(key + i, new Gson().toJson(list.get(i)));
            }
            return kv.commit();
        }
    }

    /**
     * 存储字符串数组
     *
     * @param list    需要保存的数组
     * @param key     关键字
     */
    public static Boolean setArrayString(Context context, List<String> list, String key) {
        // Same layout as setArray, but strings are stored as they are, without JSON. Lists written
        // here are read back with the getArray overload that takes no sample object.
        MMKV kv = mmkv;
        if (list == null || list.size() == 0) {
            int size = kv.getInt(key + "size", 0);
            kv.putInt(key + "size", 0);
            for (int i = 0; i < size; i++) {
                if (kv.getString(key + i, null) != null) {
                    kv.remove(key + i);
                }
            }
            return kv.commit();
        } else {
               /*
                   记录一下数组的长度，把数组中的数据分别保存在里面（记录的下标为数组的长度大小）
                    */
            kv.putInt(key + "size", list.size());

            for (int i = 0; i < list.size(); i++) {
                kv.remove(key + i);
                kv.putString(key + i, list.get(i));
            }
            return kv.commit();
        }
    }

    /**
     * 取出对象
     *
     * @param obj     例：new ArrayList<String>()
     */
    public static <T> ArrayList<T> getArray(Context context, String key, T obj) {
        // obj only supplies a runtime class for Gson, so callers pass a sample instance of the
        // stored element type. Each index is parsed into that class.
        MMKV kv = mmkv;
        ArrayList<T> list = new ArrayList<>();
        int size = kv.getInt(key + "size", 0);
        for (int i = 0; i < size; i++) {
            // Indexes with no stored string are skipped, and a parse failure is printed and
            // skipped too, so the result can be shorter than the stored count.
            if (kv.getString(key + i, null) != null) {
                try {
                    list.add((T) new Gson().fromJson(kv.getString(key + i, null), obj.getClass()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return list;
    }


    /**
     * 取出字符串数组
     */
    public static ArrayList<String> getArray(Context context, String key) {
        // Returns the strings in index order; a missing count gives an empty list.
        MMKV kv = mmkv;
        ArrayList<String> list = new ArrayList<>();
        int size = kv.getInt(key + "size", 0);
        for (int i = 0; i < size; i++) {
            if (kv.getString(key + i, null) != null) {
                try {
                    list.add(kv.getString(key + i, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return list;
    }


    /**
     * Encrypted-store accessors exist only for strings.
     */
    public static void setEncryptData(String key, String value) {
        mmkvEncrypt.encode(key, value);
    }

    public static String getEncryptData(String key) {
        return mmkvEncrypt.decodeString(key);
    }

    /**
     * Copies every entry from the "FENROFEN_USER" preferences into the encrypted store, then empties
     * the old file so a second import copies nothing.
     */
    public static void importFenrofenUser(Context context) {
        SharedPreferences old_man = context.getSharedPreferences("FENROFEN_USER", Context.MODE_PRIVATE);
        mmkvEncrypt.importFromSharedPreferences(old_man);
        // Clearing happens only after the import has copied the entries, so at no point is the
        // data absent from both places. apply performs the clear asynchronously.
        old_man.edit().clear().apply();
    }


    /**
     * Imports the "myData" preferences into their own MMKV instance named "myData", separate from
     * both static stores. It then puts one sample value of each type through MMKV's
     * SharedPreferences-style editor.
     */
    public static void testImportSharedPreferences(Context context) {
        // This local variable shadows the static mmkv field for the rest of the method.
        MMKV mmkv = MMKV.mmkvWithID("myData");
        SharedPreferences old_man = context.getSharedPreferences("myData", Context.MODE_PRIVATE);
        mmkv.importFromSharedPreferences(old_man);
        // clear preferences, as it's no longer needed
        old_man.edit().clear().commit();

        // you can still modify the preferences after importing
        // the changes will written back
        SharedPreferences.Editor editor = mmkv.edit();
        editor.putBoolean("bool", true);
        editor.putInt("int", Integer.MIN_VALUE);
        editor.putLong("long", Long.MAX_VALUE);
        editor.putFloat("float", -3.14f);
        editor.putString("string", "hello, imported");
        HashSet<String> set = new HashSet<String>();
        set.add("W");
        set.add("e");
        set.add("C");
        set.add("h");
        set.add("a");
        set.add("t");
        editor.putStringSet("string-set", set);
    }


    /**
     * Keeps a comma-separated id list in the default store. With "a,b" stored, adding "c" gives
     * "a,b,c", and adding "b" leaves it unchanged because indexOf finds it. An absent or empty
     * list is replaced by the id alone.
     */
    public static void addDeleteList(String id) {
        String deleteList = MMKVUtil.getData(MMKV_LOGIN_OUT_CLEAR);
        if (!TextUtils.isEmpty(deleteList)) {
            int i = deleteList.indexOf(id);
            if (i < 0) {
                deleteList = deleteList + "," + id;
            }
        } else {
            deleteList = id;
        }
        MMKVUtil.setData(MMKV_LOGIN_OUT_CLEAR, deleteList);
    }
}

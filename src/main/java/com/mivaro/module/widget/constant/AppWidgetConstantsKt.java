/*
 * Collects the string and int constants for the widget code: action names, key names, numeric
 * codes, click and operator codes, and keys for widget status and fast-command data. Every member
 * is a compile-time constant, so Java copies its value into each class that uses it. Changing a
 * value therefore takes effect only where callers are recompiled.
 */
package com.mivaro.module.widget.constant;

import org.jetbrains.annotations.NotNull;

public final class AppWidgetConstantsKt {
    @NotNull
    public static final String ACTION_APPWIDGET_CLEAN = "com.mivaro.smartlife.action.appwidget.action_clean";
    @NotNull
    public static final String ACTION_APPWIDGET_CHARGING = "com.mivaro.smartlife.action.appwidget.action_charging";
    @NotNull
    public static final String ACTION_APPWIDGET_FLUSH_TOKEN = "com.mivaro.smartlife.action.appwidget.action_flush_token";
    @NotNull
    public static final String ACTION_APPWIDGET_ADD = "com.mivaro.smartlife.action.appwidget.action_add";
    @NotNull
    public static final String ACTION_APPWIDGET_FLUSH = "com.mivaro.smartlife.action.appwidget.action_flush";
    @NotNull
    public static final String ACTION_APPWIDGET_OPEN_APP = "com.mivaro.smartlife.action.appwidget.action_open_app";
    @NotNull
    public static final String ACTION_APPWIDGET_REFRESH_ANIMA = "com.mivaro.smartlife.action.appwidget.action_refresh_anima";
    @NotNull
    public static final String ACTION_APPWIDGET_CHANGE_DEVICE = "com.mivaro.smartlife.action.appwidget.action_change_device";
    @NotNull
    public static final String ACTION_APPWIDGET_CLICK_LIST = "com.mivaro.smartlife.action.appwidget.action_click_list";
    @NotNull
    public static final String ACTION_APPWIDGET_PIN = "com.mivaro.smartlife.action.appwidget.action_appwidget_pin";
    /**
     * This value begins with the whole ACTION_APPWIDGET_PIN value, so a startsWith test for the
     * pin action would also match it; compare with equals.
     */
    @NotNull
    public static final String ACTION_APPWIDGET_PIN_ID = "com.mivaro.smartlife.action.appwidget.action_appwidget_pin_id";
    @NotNull
    public static final String ACTION_APPWIDGET_LIGHT_CLICK_POWER = "com.mivaro.smartlife.action.appwidget.light_click_power";
    @NotNull
    public static final String ACTION_APPWIDGET_LIGHT_REFRESH = "com.mivaro.smartlife.action.appwidget.light_refresh";

    /**
     * 悬浮窗提供的 Intent.data
     */
    @NotNull
    public static final String KEY_APPWIDGET_DID = "key_did";
    @NotNull
    public static final String KEY_APPWIDGET_HOST = "key_host";

    @NotNull
    public static final String KEY_APPWIDGET_ACTION = "key_action";
    @NotNull
    public static final String KEY_APPWIDGET_BUNDLE = "key_bundle";
    @NotNull
    public static final String KEY_APPWIDGET_CATEGORY = "key_category";
    @NotNull
    public static final String KEY_APPWIDGET_CLICK = "key_click";
    @NotNull
    public static final String KEY_APPWIDGET_MODEL = "key_model";
    @NotNull
    public static final String KEY_APPWIDGET_UID = "key_uid";
    @NotNull
    public static final String KEY_APPWIDGET_TYPE = "key_type";
    @NotNull
    public static final String KEY_APPWIDGET_DOMAIN = "key_domain";
    /**
     * The key string is spelled key_imagUrl, so readers must use this constant rather than a
     * retyped name.
     */
    @NotNull
    public static final String KEY_APPWIDGET_IMGURL = "key_imagUrl";
    @NotNull
    public static final String KEY_APPWIDGET_ID = "key_id";
    /**
     * Unlike the other KEY_ values, this one has no key_ prefix.
     */
    @NotNull
    public static final String KEY_APPWIDGET_SELECTEDINDEX = "selectedIndex";
    /**
     * The ten CODE_ values here all differ, for example FLUSH is 1000000 and CLICK_POWER 10000000,
     * so a received code maps back to exactly one constant; a new code needs an unused value.
     */
    public static final int CODE_SERVICE_APPWIDGET_CLEAN = 100000;
    public static final int CODE_SERVICE_APPWIDGET_CHARGING = 200000;
    public static final int CODE_SERVICE_APPWIDGET_FLUSH_TOKEN = 400000;
    public static final int CODE_SERVICE_APPWIDGET_FLUSH = 1000000;
    public static final int CODE_SERVICE_APPWIDGET_FAST_CMD_LIST = 800000;
    public static final int CODE_SERVICE_APPWIDGET_OPEN_APP = 600000;
    public static final int CODE_SERVICE_APPWIDGET_CHANGE_DEVICE = 700000;
    public static final int CODE_SERVICE_APPWIDGET_CLICK_FASDT_COMMAND = 900000;
    public static final int CODE_ACTIVITY_APPWIDGET_ADD = 500000;
    public static final int CODE_SERVICE_APPWIDGET_CLICK_POWER = 10000000;
    /**
     * Click types 1 and 2 share values with CODE_OPERATOR_ADD and CODE_OPERATOR_ERROR_TOKEN, so a
     * number only has meaning together with the key it was read from.
     */
    public static final int KEY_CLICK_TYPE_VIDEO = 1;
    public static final int KEY_CLICK_TYPE_FASTCMD = 2;

    /**
     * Operator codes run from 0 to 3 without gaps; 0 is also Java's default for an unset int
     * field, so such a field reads as CODE_OPERATOR_UPDATE.
     */
    public static final int CODE_OPERATOR_UPDATE = 0;
    public static final int CODE_OPERATOR_ADD = 1;
    public static final int CODE_OPERATOR_ERROR_TOKEN = 2;
    public static final int CODE_OPERATOR_ERROR = 3;

    // 悬浮窗状态数据
    @NotNull
    public static final String STATUS_APPWIDGET_DEVICE_NAME = "status_device_name";
    /**
     * Each STATUS_ value starts with status_ and equals none of the key_ names above, so both sets
     * can share one map without collisions.
     */
    @NotNull
    public static final String STATUS_APPWIDGET_DEVICE_ONLINE = "status_device_online";
    @NotNull
    public static final String STATUS_APPWIDGET_DEVICE_STATUS = "status_device_status";
    @NotNull
    public static final String STATUS_APPWIDGET_DEVICE_POWER = "status_device_power";
    @NotNull
    public static final String STATUS_APPWIDGET_DEVICE_CLEAN_TIME = "status_device_clean_time";
    @NotNull
    public static final String STATUS_APPWIDGET_DEVICE_CLEAN_AREA = "status_device_clean_area";
    @NotNull
    public static final String STATUS_APPWIDGET_DEVICE_CHRONOMETER_RUN = "status_device_chronometer_run";
    @NotNull
    public static final String STATUS_APPWIDGET_DEVICE_SHARE = "status_device_share";
    @NotNull
    public static final String STATUS_APPWIDGET_SUPPORT_VIDEO = "status_supportVideo";
    /**
     * This value and the permission value below both begin with the SUPPORT_VIDEO value, so only
     * exact matches tell the three apart.
     */
    @NotNull
    public static final String STATUS_APPWIDGET_SUPPORT_VIDEO_MULTITASK = "status_supportVideo_multitask";
    @NotNull
    public static final String STATUS_APPWIDGET_SUPPORT_VIDEO_PERMISSION = "status_supportVideo_permission";
    @NotNull
    public static final String STATUS_APPWIDGET_SUPPORT_FAST_COMMAND = "status_appwidget_support_fast_command";
    /**
     * This value extends the SUPPORT_FAST_COMMAND value with _list, so a prefix check cannot tell
     * the two apart.
     */
    @NotNull
    public static final String STATUS_APPWIDGET_FAST_COMMAND_LIST = "status_appwidget_support_fast_command_list";
    @NotNull
    public static final String FASTCMD_STATE = "fastcmd_state";
    @NotNull
    public static final String FASTCMD_ID = "fastcmd_id";
    @NotNull
    public static final String FASTCMD_POSITION = "fastcmd_position";
    @NotNull
    public static final String FASTCMD_LIST_DATA = "fastcmd_list_data";
    @NotNull
    public static final String STATUS_APPWIDGET_MSG = "status_appwidget_msg";
    @NotNull
    public static final String STATUS_APPWIDGET_RET = "status_appwidget_ret";

}

/*
 * String key constants kept in one place so that code writing and code reading the same keys
 * agrees on their spelling; the class holds no state and no methods.
 */
package android.dreame.module.constant;

public class CommExtraConstant {

    public static final String NOTIFICATION = "notification";
    public static final String ENTRANCE_TYPE = "entranceType";
    public static final String DEVICE = "device";
    public static final String DEVICE_NAME = "deviceName";
    public static final String DEVICE_ID = "deviceId";
    public static final String IS_FROM_VIDEO = "isFromVideo";

    /**
     * Unlike the camelCase values above, the values from here on use snake_case.
     */
    public static final String WIFI_INFO = "wifi_info";
    public static final String WIFI_INFO_LIST = "wifi_info_list";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_DEVICE_WARNING = "device_warning";
    public static final String EXTRA_DEVICE_WARNING_CODE = "device_warning_code";
    public static final String EXTRA_EXTRA_DATA = "extra_data";
}

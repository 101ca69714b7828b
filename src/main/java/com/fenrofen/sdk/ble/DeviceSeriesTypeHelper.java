/*
 * Turns a three-character BLE product name into a device series id and then into a device type id.
 * getDeviceSeriesId and getDeviceTypeId both check the name and look it up in the private
 * getSeriesId chain. When nothing matches, both fall back to IPC_BLUE_TOOTH_5G if the middle
 * character is A or B. getDeviceTypeId then maps the series through getDeviceTypeBySeriesId.
 * Series ids are the constants below; device type ids are the separate numbers the switch
 * produces, and isHunting tests those.
 */
package com.fenrofen.sdk.ble;

import com.fenrofen.sdk.utils.Logger;

public class DeviceSeriesTypeHelper {
    //IPC联网机
    public  static final  int IPC_WIFI = 0x01;
    //普通门铃
    public  static final  int DOORBELL = 0x02;
    //电池插电机
    public  static final  int BATTERY_CAMERA = 0x03;
    //飞行摄像头 jingle1
    public  static final  int FLIGHT_CAMERA = 0x04;
    /**
     * Series id returned for the name BSC; getDeviceTypeBySeriesId maps it to device type 7.
     */
    public  static final  int CAMERA_4G_BATTERY = 0x0A;
    /**
     * Series id returned for the name LLR; it maps to device type 11.
     */
    public  static final  int NVR_KITS = 0x0B;
    //jingle4
    public  static final  int DOORBELL_JINGLE4 = 0x0C;
    /**
     * Series id returned for the name BBE; it maps to device type 16, the value isHunting checks.
     */
    public  static final  int HUNTING_CAMERA = 0x12;
    //led宝宝
    public  static final  int BABY_CAMERA = 0x0E;

    //蓝牙摄像头
    public static final int IPC_BLUE_TOOTH = 0x17;

    //舵机蓝牙
    public static final int IPC_BLUE_TOOTH_5G = 0x1a;
    //灯泡
    public static final int IPC_BULB = 0x16;
    //灯泡5G
    public static final int IPC_BULB_5G = 0x18;
    //宠物摄像头
    public static final int PET_CAMERA =0x11;
    //宠物摄像头
    public static final int PET_CAMERA_2 =0x1C;
    //放心走 定位器 离线
    public static final int PET_LOCATOR = 0x1F;

    /**
     * Series id that getDeviceTypeBySeriesId groups with the pet cameras as device type 103.
     */
    public static final int PET_LASER = 0x23;
    //基础系列
    public static final int BASE_CAMERA =0x15;
    //5G IPC 摄像头
    public static final int IPC_5G =0x14;
    //宝宝镜5G
    public  static final  int BABY_CAMERA_5G = 0x19;
    //基础型-有线POE
    public static final int WIRE_POE_IPC =0x13;
    //4Gipc基础版
    public  static final  int CAMERA_4G_IPC = 0x65;
    //经典门铃
    public  static final int DOORBELL_BT = 0x22;

    /**
     * Maps to device type 5, the same as BATTERY_CAMERA.
     */
    public static final int BATTERY_CAMERA_BT = 0x21;
    /**
     * Returned for the name BEC and grouped with the other 4G series as device type 7.
     */
    public static final int CAMERA_4G_BATTERY_BT = 0x1D;
    /**
     * Returned for the name LEC and grouped with the other 4G series as device type 7.
     */
    public static final int CAMERA_4G_IPC_BT = 0x1E;
    //新电池飞行
    public static final int FLIGHT_CAMERA_5G = 0x20;
    /**
     * Returned for LCC or PCC. It has no case in getDeviceTypeBySeriesId, so its device type is
     * the default 2.
     */
    public static final int  IPC_WIRED_WIFI_BLE = 0x1B;
    
    /**
     * Returns the series id for a product name. It returns -1 when the name is null, is not
     * exactly three characters, or is unrecognised with a middle character other than A or B.
     * Example: "LWC" gives IPC_WIFI (0x01). "XAZ" matches nothing in getSeriesId but has A in the
     * middle, so it gives IPC_BLUE_TOOTH_5G (0x1a).
     */
    public static int getDeviceSeriesId(String productName) {
        // Logs every lookup before any check, so null and wrong-length names are logged too.
        Logger.i("TAG","blue----" + productName);
        if (productName == null || productName.length() != 3) {
            return -1;
        }
        int series_id = getSeriesId(productName, -1);
        if (series_id == -1 ) {
            // The fallback tests only the middle character and ignores case, so "xbz" is also
            // treated as IPC_BLUE_TOOTH_5G.
            if (productName.substring(1, 2).equalsIgnoreCase("B")
                    ||   productName.substring(1, 2).equalsIgnoreCase("A")  ) {
                series_id = IPC_BLUE_TOOTH_5G;
            }
        }
        return series_id;
    }

    /**
     * Uses the same lookup and fallback as getDeviceSeriesId, then converts the series to a device
     * type id. Example: "BWC" gives BATTERY_CAMERA (0x03), which maps to type 5.
     */
    public static int getDeviceTypeId(String productName) {
        Logger.i("TAG","blue----" + productName);
        if (productName == null || productName.length() != 3) {
            return -1;
        }
        int series_id = getSeriesId(productName, -1);
        if (series_id == -1 ) {
            if (productName.substring(1, 2).equalsIgnoreCase("B")
                    ||   productName.substring(1, 2).equalsIgnoreCase("A")  ) {
                series_id = IPC_BLUE_TOOTH_5G;
            } else {
                // Returning here keeps -1 out of getDeviceTypeBySeriesId, whose default would
                // otherwise turn an unknown name into type 2.
                return -1;
            }
        }
        return getDeviceTypeBySeriesId(series_id);
    }

    /**
     * Walks an ordered if/else chain and returns the first match, or the series_id argument when
     * nothing matches. Earlier branches win. The first branch takes every B-prefixed, C-suffixed
     * name except BSC and BEC, and the second takes any name ending in B. Whole-name tests ignore
     * case, but startsWith and endsWith are case-sensitive. So "bxc" matches no branch, and its
     * middle x then makes both public methods return -1.
     */
    private static int getSeriesId(String productName, int series_id) {
        // Excluding BSC and BEC here lets those names reach their own 4G branches further down.
        if (productName.equalsIgnoreCase("BWC") || productName.equalsIgnoreCase("BBC")
                || (productName.endsWith("C")
                && productName.startsWith("B")
                && !productName.equalsIgnoreCase("BSC")
                && !productName.equalsIgnoreCase("BEC"))) {
            series_id = BATTERY_CAMERA;
        } else if (productName.endsWith("B")
                || productName.equalsIgnoreCase("LWB")
                || productName.equalsIgnoreCase("BWB")) {
            series_id = DOORBELL;
        } else if (productName.equalsIgnoreCase("LWA")
                || productName.equalsIgnoreCase("BWA")
                || productName.equalsIgnoreCase("BBG")) {
            series_id = DOORBELL_JINGLE4;
        } else if (productName.equalsIgnoreCase("LWC")) {
            series_id = IPC_WIFI;
        }else if (productName.equalsIgnoreCase("LBC")) {
            series_id = IPC_BLUE_TOOTH;
        } else if (productName.equalsIgnoreCase("LAC")
                || productName.equalsIgnoreCase("LAH")
                || productName.equalsIgnoreCase("LAD")) {
            series_id = IPC_BLUE_TOOTH_5G;
        }else if (productName.equalsIgnoreCase("LDC")) {
            series_id = IPC_5G;
        }else if (productName.equalsIgnoreCase("LLC")
                || productName.equalsIgnoreCase("PLC")
                || productName.equalsIgnoreCase("LFC")
                || productName.equalsIgnoreCase("PFC")) {
            series_id = WIRE_POE_IPC;
        }else if (productName.equalsIgnoreCase("LWD")) {
            series_id = IPC_BULB;
        } else if (productName.equalsIgnoreCase("LDD")
                || productName.equalsIgnoreCase("LBD")
                || productName.equalsIgnoreCase("LAD")
                || productName.equalsIgnoreCase("LCD")
                || productName.equalsIgnoreCase("LFD")) {
            series_id = IPC_BULB_5G;
        } else if (productName.endsWith("M") || productName.equalsIgnoreCase("LWM")
                || productName.equalsIgnoreCase("LDM")
                || productName.equalsIgnoreCase("LAM")
                || productName.equalsIgnoreCase("LBM")) {
            series_id = BABY_CAMERA;
        } else if (productName.equalsIgnoreCase("LWF")) {
            series_id = FLIGHT_CAMERA;
        } else if (productName.equalsIgnoreCase("LDF")) {
            series_id = FLIGHT_CAMERA_5G;
        }  else if (productName.equalsIgnoreCase("BSC")) {
            series_id = CAMERA_4G_BATTERY;
        }   else if (productName.equalsIgnoreCase("LSC")) {
            series_id = CAMERA_4G_IPC;
        } else if (productName.equalsIgnoreCase("BEC")) {
            series_id = CAMERA_4G_BATTERY_BT;
        }  else if (productName.equalsIgnoreCase("LEC")) {
            series_id = CAMERA_4G_IPC_BT;
        }  else if (productName.equalsIgnoreCase("LLA")) {
            series_id = BASE_CAMERA;
        } else if (productName.equalsIgnoreCase("LLR")) {
            series_id = NVR_KITS;
        }  else if (productName.equalsIgnoreCase("BBE")) {
            series_id = HUNTING_CAMERA;
        }  else if (productName.equalsIgnoreCase("LDP")
                || productName.equalsIgnoreCase("BBP")) {
            series_id = PET_CAMERA;
        } else if (productName.equalsIgnoreCase("LCC")
                || productName.equalsIgnoreCase("BCC")
                || productName.equalsIgnoreCase("PCC")) {
            series_id = IPC_WIRED_WIFI_BLE;
        }  else if (productName.equalsIgnoreCase("BEI")) {
            series_id = PET_LOCATOR;
        }
        return series_id;
    }
    /**
     * Maps a series id to a device type id. Any id without a case, such as IPC_WIRED_WIFI_BLE,
     * keeps the default 2. Several series share a type: DOORBELL (0x02) and DOORBELL_BT (0x22)
     * both give 4, and BABY_CAMERA (0x0E) and BABY_CAMERA_5G (0x19) both give 101.
     */
    public static int getDeviceTypeBySeriesId(int seriesId) {
        int deviceTypeId = 2;
        switch (seriesId) {
            case DeviceSeriesTypeHelper.IPC_WIFI:
                deviceTypeId = 2;
                break;
            case DeviceSeriesTypeHelper.BATTERY_CAMERA:
                deviceTypeId = 5;
                break;
            case DeviceSeriesTypeHelper.DOORBELL:
                deviceTypeId = 4;
                break;

            case DeviceSeriesTypeHelper.FLIGHT_CAMERA:
                deviceTypeId = 8;
                break;
            // The cases on the bare numbers 8, 13, 15 and 16 have no named constant in this class;
            // they are compared as series ids like the rest.
            case 8:
                deviceTypeId = 9;
                break;
            case DeviceSeriesTypeHelper.CAMERA_4G_BATTERY:
            case DeviceSeriesTypeHelper.CAMERA_4G_IPC_BT:
            case DeviceSeriesTypeHelper.CAMERA_4G_BATTERY_BT:
            case DeviceSeriesTypeHelper.CAMERA_4G_IPC:
                deviceTypeId = 7;
                break;
            case DeviceSeriesTypeHelper.BABY_CAMERA:
            case DeviceSeriesTypeHelper.BABY_CAMERA_5G:
                deviceTypeId = 101;
                break;
            case DeviceSeriesTypeHelper.NVR_KITS:
                deviceTypeId = 11;
                break;
            case DeviceSeriesTypeHelper.DOORBELL_JINGLE4:
                deviceTypeId = 12;
                break;
            case 13:
                deviceTypeId = 13;
                break;
            case 15:
                deviceTypeId = 15;
                break;
            case 16:
                deviceTypeId = 14;
                break;
            case DeviceSeriesTypeHelper.HUNTING_CAMERA:
                deviceTypeId = 16;
                break;
            case DeviceSeriesTypeHelper.PET_CAMERA:
            case DeviceSeriesTypeHelper.PET_CAMERA_2:
            case DeviceSeriesTypeHelper.PET_LASER:
                deviceTypeId = 103;
                break;
            case IPC_BLUE_TOOTH:
            case DeviceSeriesTypeHelper.IPC_BLUE_TOOTH_5G:
            case DeviceSeriesTypeHelper.IPC_5G:
                deviceTypeId = 2;
                break;

            case DeviceSeriesTypeHelper.IPC_BULB:
            case IPC_BULB_5G:
                deviceTypeId = 105;
                break;
            case DeviceSeriesTypeHelper.WIRE_POE_IPC:
                deviceTypeId = 104;
                break;
            case DeviceSeriesTypeHelper.PET_LOCATOR:
                deviceTypeId = 19;
                break;
            case DeviceSeriesTypeHelper.BASE_CAMERA:
                deviceTypeId = 17;
                break;
            case DeviceSeriesTypeHelper.DOORBELL_BT:
                deviceTypeId = 4;
                break;

            case DeviceSeriesTypeHelper.FLIGHT_CAMERA_5G:
                deviceTypeId = 8;
                break;
            case DeviceSeriesTypeHelper.BATTERY_CAMERA_BT:
                deviceTypeId = 5;
                break;


        }
        return deviceTypeId;
    }
    /**
     * Takes a device type id, not a series id. HUNTING_CAMERA, series 0x12 (18), becomes type 16
     * in getDeviceTypeBySeriesId, and only 16 returns true.
     */
    public static boolean isHunting(int productType) {
        return  productType == 16;
    }
}

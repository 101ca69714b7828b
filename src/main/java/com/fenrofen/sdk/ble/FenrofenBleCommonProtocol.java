/*
 * Holds command codes for the BLE application protocol and delegates packet parsing and offline
 * token lookup to the native MrNativeBle library. Request and response codes come in pairs, such
 * as PPS_BLE_GET_LOGIN_KEY_REQ 0x0100 with its response 0x0101.
 */
package com.fenrofen.sdk.ble;

import com.fenrofen.ble.MrNativeBle;
import com.fenrofen.ble.MrNativeBlePacket;

class FenrofenBleCommonProtocol {
    /**
     * Status values defined alongside the command codes; the methods in this class do not read
     * them.
     */
    public final static int CODE_SUCCESS = 200;
    public final static int CODE_UNKNOWN = 201;
    public final static int PPS_BLE_GET_LOGIN_KEY_REQ = 0x0100;
    public final static int PPS_BLE_GET_LOGIN_KEY_RSP = 0x0101;
    public final static int PPS_BLE_LOGIN_WITH_AUTH_REQ = 0x0102;
    public final static int PPS_BLE_LOGIN_WITH_AUTH_RSP = 0x0103;
    public final static int PPS_BLE_GET_BIND_STATUS_REQ = 0x010a;
    public final static int PPS_BLE_GET_BIND_STATUS_RSP = 0x010b;
    public final static int PPS_BLE_ACTIVE_WIFI_REQ = 0x010c;
    public final static int PPS_BLE_ACTIVE_WIFI_RSP = 0x010d;
    public final static int PPS_BLE_GET_TOKEN_REQ = 0x0112;
    public final static int PPS_BLE_GET_TOKEN_RSP = 0x0113;

    public final static int PPS_BLE_GET_DP_REQ = 0x0500;
    public final static int PPS_BLE_GET_DP_RSP = 0x0501;
    public final static int PPS_BLE_SET_DP_REQ = 0x0502;
    public final static int PPS_BLE_SET_DP_RSP = 0x0503;
    public final static int PPS_BLE_UPLOAD_DP_REQ = 0x0504;
    public final static int PPS_BLE_UPLOAD_DP_RSP = 0x0505;
    public final static int PPS_BLE_GET_CAPS_REQ = 0x0506;
    public final static int PPS_BLE_GET_CAPS_RSP = 0x0507;

    public final static int PPS_BLE_GET_SIM_INFO_REQ = 0x0201;
    public final static int PPS_BLE_GET_SIM_INFO_RSP = 0x0202;
    public final static int PPS_BLE_CONFIG_SIM_AND_BIND_REQ = 0x0203;
    public final static int PPS_BLE_CONFIG_SIM_AND_BIND_RSP = 0x0204;

    public final static int PPS_BLE_GET_NEAR_WIFI_INFO_REQ = 0x0104;
    public final static int PPS_BLE_GET_NEAR_WIFI_INFO_RSP = 0x0105;

    public final static int PPS_BLE_SEND_WIFI_AND_BIND_REQ = 0x0106;
    public final static int PPS_BLE_SEND_WIFI_AND_BIND_RSP = 0x0107;

    public final static int PPS_BLE_GET_IP_REQ = 0x2000;
    public final static int PPS_BLE_GET_IP_RSP = 0x2001;
    public final static int PPS_BLE_SET_IP_REQ = 0x2002;
    public final static int PPS_BLE_SET_IP_RSP = 0x2004;
    /**
     * Returns null, with a log line, when data is null or empty or when the native parser returns
     * a negative value. Otherwise it returns the same packet object that was passed in, so the
     * parsed result is read from the caller's own packet. The full array length is always passed
     * as the data length.
     */
    public static MrNativeBlePacket parseAppData(final int cmd, MrNativeBlePacket packet, byte[] data) {
        if (data == null || data.length == 0) {
            BleLog.log("FenrofenBleCommonProtocol data error!");
            return null;
        }
        if (MrNativeBle.parseAppPacket(cmd, packet, data, data.length) < 0) {
            BleLog.log("FenrofenBleCommonProtocol appData error!");
            return null;
        }
        return packet;
    }
    /**
     * Passes sn straight to the native library; this method does no checks of its own.
     */
    public static String getOfflineToken(String sn) {
        return MrNativeBle.getOfflineDeviceToken(sn);
    }
}

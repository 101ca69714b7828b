/*
 * Bridges a native IoT layer, loaded from the mrplayer library, to app code: native methods log
 * in, log out, reconnect, subscribe devices and get or set device parameters, while
 * iotResultCallback receives result events by type code. Each event goes first to the general
 * listener, is then logged through fenrofenLog, and login-related types are also passed to the
 * static status listener. A single object is reached through getInstance; the general listener is
 * held on that object, while the status listener is static and shared. toErrorStr turns the
 * ConnectCode values into short text.
 */
package com.dormelin.ppsplayer;

import com.dormelin.listener.FenrofenIotListener;
import com.dormelin.soloader.MrSoLoader;

//物联相关的接口:应用可以处理上传上报, 设备连接等
public class fenrofenIot {
    /**
     * Tag used by every log call in iotResultCallback.
     */
    public static final String TAG = "mrsdk-iot-java";

    /**
     * Receives every event passed to iotResultCallback, whatever its type, before the switch runs.
     * The constructor is private, so the object from getInstance is the only one this class's code
     * creates.
     */
    private FenrofenIotListener fenrofenIotListener;

    private static fenrofenIot instance;

    static {
        // Runs once when the class is initialized, so the native library is loaded before any
        // native method below is called.
        MrSoLoader.load("mrplayer");
    }

    public void setFenrofenIotListener(FenrofenIotListener fenrofenIotListener) {
        // Replaces any earlier listener; setting null stops delivery, because iotResultCallback
        // checks for null before calling it.
        this.fenrofenIotListener = fenrofenIotListener;
    }

    /**
     * Writes a static field through an instance method, so the listener is shared by every
     * fenrofenIot reference and replaced by each call.
     */
    public void setFenrofenIotLoginStatusListener(FenrofenIotLoginStatusListener fenrofenIotLoginStatusListener) {
        fenrofenIot.fenrofenIotLoginStatusListener = fenrofenIotLoginStatusListener;
    }


    public static FenrofenIotLoginStatusListener fenrofenIotLoginStatusListener;
    public static int login_and_subscribe = 0;

    /**
     * Private, so instances come only from getInstance.
     */
    private fenrofenIot() {}

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static fenrofenIot getInstance() {
        if (instance == null) {
            instance = new fenrofenIot();
        }
        return instance;
    }


    /**
     * Like the switch in iotResultCallback, this skips the call when no login status listener
     * has been set.
     */
    public void iotLoginSatusCallback(int state)
    {
        if(fenrofenIotLoginStatusListener != null)
        {
            fenrofenIotLoginStatusListener.onFenrofenIotLoginStatusListener(state);
        }
    }

    /**
     * Passes data and len to fenrofenIotListener unchanged, then logs by type. len only decides
     * whether data is logged; it is never compared with data's actual length. Types 14 to 16, and
     * any other value not listed, fall to default and so reach only the general listener. Example:
     * type 1 matches RES_IOT_LOGIN, which logs the event and then passes 1 to the status listener.
     */
    public void iotResultCallback(int type, String data, int len) {
        if (fenrofenIotListener != null) {
            fenrofenIotListener.onReceived(type, data, len);
        }
        switch (type) {
            // All log lines here use level 1 (LEVEL_D), so they are dropped while fenrofenLog's level
            // is above 1, which createlibrarylog sets to LEVEL_E.
            case RES_NOTIFY_RECV:
                fenrofenLog.getInstance().print(1, TAG, "===================RES_NOTIFY_RECV===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                fenrofenLog.getInstance().print(1, TAG, "===================================================\n");
                break;
            case RES_RESPONSE_RECV:
                fenrofenLog.getInstance().print(1, TAG, "===================RES_RESPONSE_RECV===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                fenrofenLog.getInstance().print(1, TAG, "===================================================\n");
                break;
            case RES_REQUEST_RECV:
                fenrofenLog.getInstance().print(1, TAG, "===================RES_REQUEST_RECV===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                fenrofenLog.getInstance().print(1, TAG, "===================================================\n");
                break;
            case RES_IOT_LOGIN:
                fenrofenLog.getInstance().print(1, TAG, "test---IOT_LOGIN");
                fenrofenLog.getInstance().print(1, TAG, "===================RES_IOT_LOGIN===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                // Only the RES_IOT_LOGIN, RES_IOT_START_LOGIN, RES_IOT_LOGOUT and
                // RES_IOT_DISCONNECT branches call the status listener, and each passes its own
                // constant as the state.
                if(fenrofenIotLoginStatusListener != null)
                {
                    fenrofenIotLoginStatusListener.onFenrofenIotLoginStatusListener(RES_IOT_LOGIN);
                }
                fenrofenLog.getInstance().print(1, TAG, "===================================================\n");
                break;
            case RES_IOT_START_LOGIN:
                fenrofenLog.getInstance().print(1, TAG, "===================RES_IOT_START_LOGIN===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                if(fenrofenIotLoginStatusListener != null)
                {
                    fenrofenIotLoginStatusListener.onFenrofenIotLoginStatusListener(RES_IOT_START_LOGIN);
                }
                fenrofenLog.getInstance().print(1, TAG, "===================================================\n");
                break;
            case RES_IOT_LOGOUT:
                fenrofenLog.getInstance().print(1, TAG, "===================RES_IOT_LOGOUT===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                if(fenrofenIotLoginStatusListener != null)
                {
                    fenrofenIotLoginStatusListener.onFenrofenIotLoginStatusListener(RES_IOT_LOGOUT);
                }
                fenrofenLog.getInstance().print(1, TAG, "===================================================\n");
                break;
            case RES_DATA_RECV:
                fenrofenLog.getInstance().print(1, TAG, "===================RES_DATA_RECV===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                fenrofenLog.getInstance().print(1, TAG, "===================================================\n");
                break;
            case RES_DEVICE_SUBSCRIBE:
                fenrofenLog.getInstance().print(1,  TAG, "===================RES_DEVICE_SUBSCRIBE===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                fenrofenLog.getInstance().print(1,  TAG, "===================================================\n");
                break;
            case RES_DEVICE_P2P_CONNECT:
                fenrofenLog.getInstance().print(1,  TAG, "===================RES_DEVICE_P2P_CONNECT===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                fenrofenLog.getInstance().print(1,  TAG, "===================================================\n");
                break;
            case RES_DEVICE_P2P_CLOSE:
                fenrofenLog.getInstance().print(1,  TAG, "===================RES_DEVICE_P2P_CLOSE===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                fenrofenLog.getInstance().print(1,  TAG, "===================================================\n");
                break;
            case RES_ERROR_RECV:
                fenrofenLog.getInstance().print(1,  TAG, "===================RES_ERROR_RECV===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1, TAG, data);
                }
                fenrofenLog.getInstance().print(1,  TAG, "===================================================\n");
                break;
            case RES_IOT_DISCONNECT:
                fenrofenLog.getInstance().print(1,  TAG, "===================RES_IOT_DISCONNECT===================\n");
                if (len > 0) {
                    fenrofenLog.getInstance().print(1,  TAG, data);
                }
                if(fenrofenIotLoginStatusListener != null)
                {
                    fenrofenIotLoginStatusListener.onFenrofenIotLoginStatusListener(RES_IOT_DISCONNECT);
                }
                fenrofenLog.getInstance().print(1,  TAG, "===================================================\n");
                break;
            default:
                break;
        }
    }

    /**
     * Connection error codes, from -19 to -24, that toErrorStr can describe.
     */
    public interface ConnectCode {
        int ERROR_IOT_DEVICE_NOT_SUBSCRIBED = -19;
        int ERROR_IOT_SVR_DISCONNECTED = -20;
        int ERROR_IOT_DEVICE_STATUS_NULL = -21;
        int ERROR_IOT_DEVICE_STATUS_NOT_ONLINE = -22;
        int ERROR_IOT_DEVICE_OPEN_TIMEOUT = -23;
        int ERROR_IOT_DEVICE_CONNECT_FULL = -24;
    }

    /**
     * Returns null for any code outside -24 to -19, so callers must handle null. Example: -20
     * gives "iot server disconnected", while 0 or -18 give null.
     */
    public static String toErrorStr(int errorCode) {
        String errorStr = null;
        switch (errorCode){
            case ConnectCode.ERROR_IOT_DEVICE_CONNECT_FULL:
                errorStr = "device connections full";
                break;
            case ConnectCode.ERROR_IOT_DEVICE_OPEN_TIMEOUT:
                errorStr = "device connect timeout";
                break;
            case ConnectCode.ERROR_IOT_DEVICE_STATUS_NOT_ONLINE:
                errorStr = "device status not online";
                break;
            case ConnectCode.ERROR_IOT_DEVICE_STATUS_NULL:
                errorStr = "device status null";
                break;
            case ConnectCode.ERROR_IOT_SVR_DISCONNECTED:
                errorStr = "iot server disconnected";
                break;
            case ConnectCode.ERROR_IOT_DEVICE_NOT_SUBSCRIBED:
                errorStr = "device not subscribed";
                break;
            default:
                break;
        }
        return errorStr;
    }

    /**
     * Values matched against the type argument in iotResultCallback's switch.
     */
    public static final int RES_IOT_LOGIN = 1;
    public static final int RES_IOT_LOGOUT = 2;
    public static final int RES_DEVICE_SUBSCRIBE = 3;
    public static final int RES_DATA_RECV = 4;
    public static final int RES_ERROR_RECV = 5;
    public static final int RES_NOTIFY_RECV = 6;
    public static final int RES_DEVICE_P2P_CONNECT = 7;
    public static final int RES_DEVICE_P2P_CLOSE = 8;
    public static final int RES_REQUEST_RECV = 9;
    public static final int RES_RESPONSE_RECV = 10;
    public static final int RES_IOT_DISCONNECT = 11;
    public static final int RES_IOT_START_LOGIN = 13;//开始登陆物联网服务

    /**
     * None of these three appears in iotResultCallback's switch, so events with these types reach
     * only fenrofenIotListener.
     */
    public static final int DEVICE_P2P_START_AWAKE = 14;
    public static final int DEVICE_P2P_START_CONNECT = 15;
    public static final int DEVICE_P2P_START_PREVIEW = 16;

    public native int iotSetDeviceParams(String json);

    public native int iotGetDeviceParams(String json);


    /**
     * 打印所有设备
     */
    public native String iotPrintAllDevices();

    /**
     * 登陆物联网服务
     */
    public native int iotServerLogin(String server_id);

    /**
     * 登出物联网
     */
    public native int iotServerLogout();

    /**
     * 重连服务器
     */
    public native int iotReconnectServer();

    public native int iotSubscribeDeviceWithCheckStatus(String device_id);

}

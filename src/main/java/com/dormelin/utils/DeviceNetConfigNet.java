/*
 * Wraps one native session with a device at a given ip and port, used for network configuration
 * requests. start() opens the session and keeps its positive handle in nativeIndex. Each request
 * method passes an opcode and a byte payload through commonRequest to native code, or reports "no
 * connect!" to the listener when no session is open. Native code calls commonCallback, which
 * reposts the result to the main thread for the one registered CommonCallback, and drops it if the
 * session has since been stopped.
 */
package com.dormelin.utils;

import androidx.annotation.Keep;

import com.dormelin.ppsplayer.CameraPlayerListener;
import com.dormelin.soloader.MrSoLoader;

public class DeviceNetConfigNet {

    static {
        // The native methods below resolve only after the player libraries are loaded, and this
        // runs on first use of the class.
        MrSoLoader.load("mrplayer");
    }

    public interface CommonCallback {
        void callback(int way, int type, String errorMessage, byte[] data);
    }

    public interface StateCallback {
        void onStateChanged(boolean open);
    }

    public final static int WAY_HTTP = 0;
    public final static int WAY_TCP = 1;

    /**
     * Handle of the open native session: only values above zero count as open, and -1 means none.
     */
    private int nativeIndex = -1;

    /**
     * 无线配置AP热点——下发热点账号密码
     */
    public static final int PPS_SEND_WIFI_AND_BIND_REQ = 200014;
    public static final int PPS_SEND_WIFI_AND_BIND_RSP = 200015;

    /**
     * 无线配置AP热点-通知APP配置失败
     */
    public static final int PPS_GET_AP_ERROR_CODE_REQ = 200016;
    public static final int PPS_GET_AP_ERROR_CODE_RSP = 200017;

    /**
     * 无线配置AP热点—获取附近可用Wifi
     */
    public static final int PPS_GET_NEAR_WIFI_INFO_REQ = 200012;
    public static final int PPS_GET_NEAR_WIFI_INFO_RSP = 200013;

    public static final int PPS_SET_IP_REQ = 201002;
    public static final int PPS_SET_IP_RSP = 201003;
    /**
     * 获取ip
     */
    public static final int PPS_GET_IP_REQ = 201000;
    public static final int PPS_GET_IP_RSP = 201001;

    private CommonCallback callback;
    private String ip;
    private int port;

    private void init() {
    }

    public static final String PPS_TCP_IP = "192.168.0.1";
    public static final int PPS_TCP_PORT = 8091;

    /**
     * The way argument is only validated and is not stored, so both accepted values build the same
     * object, which connects to ip and port once start() is called.
     */
    public static DeviceNetConfigNet newConfigurator(int way, String ip, int port) {
        if (way != WAY_HTTP && way != WAY_TCP) {
            throw new IllegalArgumentException("not support way! " + way);
        }
        DeviceNetConfigNet configNet = new DeviceNetConfigNet(ip, port);
        configNet.init();
        return configNet;
    }

    public DeviceNetConfigNet(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void registerCallback(CommonCallback callback) {
        this.callback = callback;
    }

    public void unregisterCallback(CommonCallback callback) {
        // This clears whatever callback is registered, whatever argument is passed.
        this.callback = null;
    }

    public void commonRequest(final int op, byte[] inputData, int inputDataLen, CameraPlayerListener listener) {
        if (nativeIndex > 0)
            nativeCommonRequest(nativeIndex, op, inputData, inputDataLen, listener);
        else if (listener != null) {
            listener.PPFailureError("no connect!");
        }

    }

    public void start() {
        if (nativeIndex > 0) return;

        // A non-positive native result leaves nativeIndex as it was, so requests keep failing with
        // "no connect!" until a later start succeeds.
        int i = start(ip, port);
        if (i > 0) nativeIndex = i;

    }

    public void stop() {
        // nativeIndex is reset after the native stop, so later requests are refused until start()
        // opens a new session.
        if (nativeIndex > 0) {
            stop(nativeIndex);
            nativeIndex = -1;
        }
    }

    public void requestDeviceBind(String password, CameraPlayerListener listener) {
        // The payload is the password encoded in the platform default charset, and a null password
        // throws NullPointerException.
        commonRequest(PPS_SEND_WIFI_AND_BIND_REQ, password.getBytes(), password.getBytes().length, listener);
    }

    public void requestDeviceWifiList(CameraPlayerListener listener) {
        commonRequest(PPS_GET_NEAR_WIFI_INFO_REQ, null, 0, listener);

    }

    public void requestGetIp(CameraPlayerListener listener) {
        commonRequest(PPS_GET_IP_REQ, null, 0, listener);

    }

    public void requestSetIp(String ip, CameraPlayerListener listener) {
        commonRequest(PPS_SET_IP_REQ, ip.getBytes(), ip.getBytes().length, listener);

    }

    public void requestDeviceFail(CameraPlayerListener listener) {
        commonRequest(PPS_GET_AP_ERROR_CODE_REQ, null, 0, listener);

    }

    @Keep
    private void commonCallback(int way, int ret, String errMsg, byte[] data) {
        // The session is checked twice, here on the calling thread and again on the main thread,
        // because stop() may run between posting and running.
        if (nativeIndex <= 0)
            return;
        FenrofenExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (nativeIndex <= 0) return;
                if (callback != null) callback.callback(way, ret, errMsg, data);
            }
        });
    }

    @Keep
    private native int nativeCommonRequest(int index, int op, byte[] inputData, int inputDataLen, CameraPlayerListener listener);

    @Keep
    private native int start(String ip, int port);

    @Keep
    private native int stop(int nativeIndex);
}

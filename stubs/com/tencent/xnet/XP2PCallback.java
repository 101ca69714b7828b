/*
 * Stand-in for the callback interface of the Tencent IoT Video SDK's XP2P library (not served here):
 * the members the app implements. The native library that calls it does not load here.
 */
package com.tencent.xnet;

public interface XP2PCallback {
    void fail(String id, int errorCode);

    void commandRequest(String id, String msg);

    void xp2pEventNotify(String id, String msg, int event);

    void avDataRecvHandle(String id, byte[] data, int len);

    void avDataCloseHandle(String id, String msg, int errorCode);

    String onDeviceMsgArrived(String id, byte[] data, int len);
}

/*
 * Stand-in for the log/report callback interface of the Tencent IoT Video SDK's XP2P library (not
 * served here): the members XP2P implements. The native library that calls it does not load here.
 */
package com.tencent.xnet;

public interface XP2PReciveLogReportDataCallback {
    void handleLog(String tag, String msg);

    void onReportData(String deviceId, byte[] data, long totalSize, long intervalSize, String dataChannel,
                      String tag, String id);
}

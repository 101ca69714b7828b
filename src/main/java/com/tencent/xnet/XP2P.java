/*
 * Static facade over the native P2P library, which is loaded when the class is first used.
 * startService ties the parts together: it records the Context, creates an XP2P instance that it
 * passes to setContentDetail as the callback, configures and starts CoreLogger, passes the STUN
 * file path, and then starts the native service. Log lines reach the log file through handleLog,
 * and per-request events reach ReportLogUtil through onReportData. Passing null to setCallback
 * also stops the logger.
 */
package com.tencent.xnet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class XP2P implements XP2PReciveLogReportDataCallback {
    static public final String TAG = "XP2P";
    static public  final int XP2P_PROTOCOL_AUTO = 0;
    static public  final int XP2P_PROTOCOL_UDP = 1;
    static public  final int XP2P_PROTOCOL_TCP = 2;
    private  String productId;
    private  String deviceName;
    private static Context sContext;
    private Context mContext;
    static {
        System.loadLibrary("xnet-android");

    }

    /*
    * 将应用目录下 stun.txt 的路径和备用端口传给 P2P 服务
    * */
    static public void setStunServerToXp2p(Context context) {
        // The path is under the app's files directory; the native status result is discarded.
        String fileName = context.getFilesDir().getAbsolutePath() + "/" + "stun.txt";
        int status = setStunServerToXp2p(fileName , 20002);
    }

    /**
     * Clearing the callback also stops CoreLogger, but only if startService has already stored a
     * Context.
     */
    public static void setCallback(XP2PCallback callback) {
        setCallbackNative(callback);
        if (callback == null) {
            if (sContext != null) {
                CoreLogger.getInstance(sContext).stop();
            }
        }
    }


    @Deprecated
    static public int startServiceWithXp2pInfo(Context ctx, String id, String product_id, String device_name, String xp2p_info) {
        startService(ctx, id, product_id, device_name);
        return setDeviceXp2pInfo(id, xp2p_info);

    }

    @Deprecated
    static public int startServiceWithXp2pInfo(Context ctx, String id, String product_id, String device_name, String xp2p_info, int protocol_type) {
        startService(ctx, id, product_id, device_name, protocol_type);
        return setDeviceXp2pInfo(id, xp2p_info);
    }


    /*
    xp2p_info 为空时，改用 secretId/secretKey 凭证
   */
    static public int setParamsForXp2pInfo(String id, String  secretid, String seckey, String xp2p_info) {
        if (TextUtils.isEmpty(xp2p_info)) {
            if (TextUtils.isEmpty(secretid) || TextUtils.isEmpty(seckey)) {
                Log.e(TAG,"请输入正确的scretId和secretKey，或者xp2pInfo");
                return -1;
            } else {
                setQcloudApiCred(secretid, seckey);
            }
        }
        return setDeviceXp2pInfo(id, xp2p_info);
    }
    static public int startService(Context ctx, String id, String product_id, String device_name) {
        // Protocol type 0 equals XP2P_PROTOCOL_AUTO.
        return startService(ctx, id, product_id, device_name, 0);
    }

    static public int startService(Context ctx, String id, String product_id, String device_name, int protocol_type) {
        sContext = ctx;
        // Each call builds a new instance, and that instance is handed to setContentDetail as the
        // callback for this service.
        XP2P xp2p = new XP2P();
        xp2p.mContext = ctx;
        xp2p.productId = product_id;
        xp2p.deviceName = device_name;
        setContentDetail(ReportLogUtil.getContentMap(ctx), ReportLogUtil.getDetailMap(ctx), xp2p);
        CoreLogger.getInstance(sContext).setParams(ReportLogUtil.getUserId(sContext), getVersion());
        // The upload flag is copied here, so setReportCloudLogEnable must be called before
        // startService to affect this session.
        CoreLogger.getInstance(sContext).setReportCloudLogEnable(slogEnable);
        // MSG_START is queued before the native service starts, so log lines from this service are
        // handled after the file is opened.
        CoreLogger.getInstance(sContext).start();
        setStunServerToXp2p(ctx);
        return startServiceNative(id, product_id, device_name, protocol_type);
    }


    /**
     * Each argument must be non-empty, or -1 is returned with no native call. Trimming happens
     * only afterwards, so an argument of only whitespace passes the check and reaches native code
     * as an empty string.
     */
    static public int startLanService(String id, String product_id, String device_name, String ip, String port) {
        if (TextUtils.isEmpty(id)) {
            Log.e(TAG,"请输入正确的id/product_id/device_name/host/port");
            return -1;
        }
        if (TextUtils.isEmpty(product_id)) {
            Log.e(TAG,"请输入正确的id/product_id/device_name/host/port");
            return -1;
        }
        if (TextUtils.isEmpty(device_name)) {
            Log.e(TAG,"请输入正确的id/product_id/device_name/host/port");
            return -1;
        }
        if (TextUtils.isEmpty(ip)) {
            Log.e(TAG,"请输入正确的id/product_id/device_name/host/port");
            return -1;
        }
        if (TextUtils.isEmpty(port)) {
            Log.e(TAG,"请输入正确的id/product_id/device_name/host/port");
            return -1;
        }
        return  startLanServiceNative(id.trim(), product_id.trim(), device_name.trim(), ip.trim(), port.trim());
    }

    private static boolean isRunSendService = false;
    /**
     * Read only by startService, which forwards it to CoreLogger.
     */
    private static boolean slogEnable = false;

    static public native void setLogEnable(boolean udpLogEnable, boolean appLogEnable);
    static public void setReportCloudLogEnable(boolean logEnable) {
        slogEnable = logEnable;
    }
    static public native String getVersion();
    static public native String getLanUrl(String id);
    static public native void startAvRecvService(String id,String filePath, boolean send);
    static public native int stopAvRecvService(String id,byte[] param);
    static public native int stopSendService(String id,byte[] param);
    static public native void runSendService(String id, String ip, boolean use_agreement);
    static public native void recordstream(String id);
    static public native String postCommandRequestSync(String id, byte[] data, int data_len, long time_out);
    static public native int postCommandRequestWithAsync(String id, byte[] data, long data_len);
    static public native void getCommandRequestWithAsync(String id, String data);
    static public native int dataSend(String id, byte[] data, int len);
    static public native void stopService(String id);
    static public native int getAvgMaxMin(int type);
    static public native void resetAvg();
    static public native String delegateHttpFlv(String src_url);
    static private native int startLanServiceNative(String id, String product_id, String deviceName, String hostStr, String portStr);
    static private native int startServiceNative(String id, String product_id, String deviceName, int protocolType);
    static private native int setDeviceXp2pInfo(String deviceName, String xp2pInfoString);
    static public native int getLanProxyPort(String id);
    static private native void setCallbackNative(XP2PCallback callback);
    static public native int setStunServerToXp2p(String path , int backupStunPort);
    static public native void setContentDetail(String content , String detail, XP2PReciveLogReportDataCallback callback);
    static public native int getStreamLinkMode(String id);
    static public native int getStreamBufSize(String id);
    @Deprecated
    static public native int setQcloudApiCred(String appid, String seckey);
    static public native String getCommandRequestWithSync(String id, String data , long time_out);
    @Override
    public void handleLog(String p1, String p2) {
        CoreLogger.getInstance(mContext).addLog(p2);
    }

    @Override
    public void onReportData(String deviceId,byte[] data, long totalSize,long intervalSize, String dataChannel, String tag, String id) {
        ReportLogUtil.getInstance().reportUserList(mContext, deviceId, data, totalSize, intervalSize, dataChannel, tag, id, productId, deviceName);
        ReportLogUtil.doTick(mContext, deviceId, data, totalSize, intervalSize, dataChannel, tag, id);
    }
}

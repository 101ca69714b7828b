/*
 * Connects the SDK to a native IoT client. A lazily created singleton registers itself as the
 * client's listener, logs in with account data, subscribes device serial numbers and routes the
 * client's onReceived events by action code. Responses go through dealCallback, which matches the
 * reply sid to SD-card-format or firmware-upgrade callbacks held in static per-device maps, posts
 * "push" messages through a Handler to the SDK callback, and hands "notify" messages to custom
 * listeners. Subscribe events become a serial-to-status map for the status listener, and
 * connection-stage logs reach observers on the main thread. isConnected, set by login and logout,
 * decides whether subscriptions go out at once or wait in subscribeDeviceList for the next
 * successful login.
 */
package com.fenrofen.sdk;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrofen.sdk.bean.MeaiIotCustomerNotify;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IDeviceUpgradeAllPercentCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkCacheUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.ppsplayer.FenrofenIotDeviceStatusListener;
import com.dormelin.ppsplayer.FenrofenIotLoginStatusListener;
import com.dormelin.ppsplayer.fenrofenIot;
import com.dormelin.utils.FenrofenExecutors;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

/**
 * Implements the native client's listener interface, which is a different type from the nested
 * FenrofenIotListener declared below, so the two must not be confused when editing imports or
 * signatures.
 */
public class FenrofenIotController implements com.dormelin.listener.FenrofenIotListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set only inside getInstance under the class lock; getCachedInstance reads it without
     * creating it, so it is null until getInstance has run once.
     */
    private static FenrofenIotController instance = null;
    private FenrofenIotLoginStatusListener loginStatusListener;
    private FenrofenIotDeviceStatusListener deviceStatusListener;
    /**
     * Static maps keyed by the serial after SdkUtils.formatSn, one callback per device, so a
     * second put for the same device replaces the first. Result callbacks are removed after their
     * first delivery in dealCallback, while percent callbacks stay registered until replaced.
     */
    private static Map<String, IStringResultCallback> formatSdcardCallback = new HashMap<>();
    private static Map<String, ISDCardFormatPercentCallback> formatSdcardPercentCallback = new HashMap<>();
    private static Map<String, IStringResultCallback> upgradeFirmwareCallback = new HashMap<>();
    private static Map<String, IDeviceUpgradePercentCallback> upgradeFirmwarePercentCallback = new HashMap<>();
    private static Map<String, IDeviceUpgradeAllPercentCallback> upgradeFirmwareAllPercentCallback = new HashMap<>();

    //参数配置回调
    private static final String FORMAT_SDCARD_SID = "format-806";
    /**
     * Both sids are sent as the request sid by setDeviceParams, which compares them with equals,
     * while dealCallback matches replies with contains, so a reply sid that merely embeds one of
     * these strings still reaches the matching callbacks.
     */
    private static final String UPGRADE_FIRMWARE_SID = "upgrade-803";

    //在线状态
    public static final int DEVICE_ONLINE = 1;  //在线
    /**
     * Values returned by parseDeviceStatus; any status text other than the three known words maps
     * to DEVICE_STATUS_UNKNOWN.
     */
    public static final int DEVICE_OFFLINE = 2;  //离线
    public static final int DEVICE_DORMANCY = 3;  //休眠
    public static final int DEVICE_STATUS_UNKNOWN = 0;  //未知

    //设备操作状态
    public static final int DEVICE_OPERATION_AWAKE = 0;  //唤醒
    /**
     * Operation codes handed to DeviceOperationLogCallback and turned into labels by
     * deviceOperationToString.
     */
    public static final int DEVICE_OPERATION_CONNECT = 1;  //连接
    public static final int DEVICE_OPERATION_PREVIEW = 2;  //实时


    /**
     * Completion hook for logoutTemporary; complete runs on the caller's thread right after the
     * native logout call returns.
     */
    public interface FenrofenIotListener {
        public void complete();
    }

    /**
     * Double-checked creation: the new controller is registered as the native client's listener
     * while still inside the lock, so events start flowing to onReceived as soon as the instance
     * exists.
     */
    public static FenrofenIotController getInstance() {
        if (instance == null) {
            synchronized (FenrofenIotController.class) {
                if (instance == null) {
                    instance = new FenrofenIotController();
                    fenrofenIot.getInstance().setFenrofenIotListener(instance);
                }
            }
        }
        return instance;
    }

    private SubscribeCallback subscribeCallback;
    /**
     * Every serial ever passed to subscribeDevice; a copy is replayed on each successful login,
     * and only logoutFenrofenIot clears it, not logoutTemporary.
     */
    private Set<String> subscribeDeviceList = new HashSet<String>();
    private final Handler mHandler;
    private FenrofenIotController() {
        // Handler(Callback) binds to the Looper of the constructing thread, so the first
        // getInstance call must happen on a thread with a Looper, and MSG_PUSH payloads are
        // delivered to messageArrived on that thread. Returning false lets the Handler's own
        // handleMessage run afterwards.
        mHandler = new Handler((Message msg) -> {
            if (msg.what == MSG_PUSH) {
                FenrofenSdk.getInstance().getCallback().messageArrived((String) msg.obj);
            }
            return false;
        });
        reconnecting = 0;

    }

    /**
     * Receives the serials being subscribed as one string in the form built by callbackSubscribe.
     */
    public interface SubscribeCallback {
        void callback(String deviceList);
    }

    public void setSubscribeCallback(SubscribeCallback subscribeCallback) {
        this.subscribeCallback = subscribeCallback;
    }

    private int reconnecting;
    /**
     * Static and written from native login and logout events as well as from the logout methods;
     * subscribeDevice and queryDeviceStatus read it to decide whether to talk to the client.
     */
    public static boolean isConnected = false;

    private static final int MSG_PUSH = 1000;
    /**
     * Guards deviceStatusListener against being replaced while the subscribe branch of onReceived
     * is using it.
     */
    private final Object lock = new Object();

    /**
     * Action codes compared in onReceived. Being final ints with constant initializers, these
     * instance fields are constant variables, which is what lets them serve as case labels.
     */
    public final int RES_IOT_LOGIN = 1;     //登录
    public final int RES_IOT_LOGOUT = 2;    //退出
    public final int RES_DEVICE_SUBSCRIBE = 3; //订阅设备
    public final int RES_DATA_RECV = 4; //数据包
    public final int RES_ERROR_RECV = 5; //错误
    public final int RES_NOTIFY_RECV = 6;   //设备通知
    public final int RES_DEVICE_P2P_CONNECT = 7; //连接
    public final int RES_DEVICE_P2P_CLOSE = 8;   //关闭
    public final int RES_REQUEST_RECV = 9;      //请求
    public final int RES_RESPONSE_RECV = 10;    //响应

    /**
     * Actions carrying connection-stage logs; each is forwarded through callbackDeviceLog with its
     * matching DEVICE_OPERATION code.
     */
    public final int DEVICE_P2P_START_AWAKE = 14;
    public final int DEVICE_P2P_START_CONNECT = 15;
    public final int DEVICE_P2P_START_PREVIEW = 16;


    /**
     * Iterated by index in dealCallback on the thread that delivers the native event.
     */
    private List<CustomerMsgListener> listeners = new ArrayList<>();  //自定义数据包消息监听器


    /**
     * Reports the set to subscribeCallback first, then asks the client to subscribe each serial; a
     * null or empty set does nothing at all, not even the callback.
     */
    private void subscribeDeviceNow(Set<String> deviceSet) {
        if (deviceSet != null && deviceSet.size() > 0) {
            callbackSubscribe(deviceSet);

            for (String sn : deviceSet) {
                Logger.i(TAG, "subscribeDeviceNow: " + sn);

                // Formatted the same way as the callback map keys, so replies keyed by uuid line
                // up with what was registered.
                fenrofenIot.getInstance().iotSubscribeDeviceWithCheckStatus(SdkUtils.formatSn(sn));
            }
        }
    }

    /**
     * Builds "(" + serials joined by "-" + ")". For a set holding A and B the builder reaches
     * "(A-B-", the last character is dropped and ")" appended, giving "(A-B)"; the order follows
     * HashSet iteration. Callers pass only non-empty sets.
     */
    private void callbackSubscribe(Set<String> deviceSet) {
        if (subscribeCallback != null) {
            StringBuilder s = new StringBuilder();
            s.append("(");
            Iterator<String> iterator = deviceSet.iterator();
            while (iterator.hasNext()) {
                String device = iterator.next();
                s.append(device).append("-");
            }

            // Removes the trailing hyphen left by the loop; the builder always holds at least "("
            // here.
            if (s.length() > 0)
                s.deleteCharAt(s.length() - 1);

            s.append(")");
            subscribeCallback.callback(s.toString());
        }
    }

    /**
     * 美睿IOT回调
     *
     * @param action  回调类型
     * @param data    回调数据
     * @param resCode 结果码，大于0表示有效
     */
    @Override
    public void onReceived(int action, String data, int resCode) {
        // Dispatches on the native action code; codes not listed fall through and are ignored.
        // Most branches only log unless resCode is positive, but the subscribe branch parses data
        // whatever resCode is.
        switch (action) {
            //登录
            case RES_IOT_LOGIN:
                Log.i(TAG, "fenrofenIot--------------------Login:");

                // On a successful login the saved serials are subscribed on a new thread; the
                // HashSet copy is taken here so later subscribeDevice calls do not change the set
                // while it is being iterated.
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Login: " + data);
                    isConnected = true;

                    Set<String> set = new HashSet<>(subscribeDeviceList);
                        new Thread() {
                            @Override
                            public void run() {
                                subscribeDeviceNow(set);
                            }
                        }.start();
                }
                break;

            //退出
            case RES_IOT_LOGOUT:
                Log.i(TAG, "fenrofenIot--------------------Logout:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Logout: " + data);
                    // Logout only clears the flag; saved serials stay and are subscribed again
                    // after the next login.
                    isConnected = false;

                }
                break;

            //订阅
            case RES_DEVICE_SUBSCRIBE:
                Log.i(TAG, "fenrofenIot--------------------Subscribe:");

                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--------------------Subscribe:" + data);
                }

                // The lock pairs with setFenrofenIotDeviceStatusListener, so the listener cannot be
                // swapped while a status map is being delivered.
                synchronized (lock) {
                    if (deviceStatusListener != null) {
                        try {
                            Map<String, Integer> deviceStatusMap = new HashMap<>();
                            // Expects data to hold a "result" string that itself contains an array
                            // of objects with uuid and status. For result
                            // [{"uuid":"A","status":"online"}] the listener receives {A=1}. A JSON
                            // error skips the listener call with no log.
                            BaseJSONObject json = new BaseJSONObject(data);
                            String result = json.optString("result");
                            BaseJSONArray jArray = new BaseJSONArray(result);
                            for (int i = 0; i < jArray.length(); i++) {
                                BaseJSONObject jsonObject = jArray.getJSONObject(i);
                                String deviceSn = jsonObject.optString("uuid");
                                String statusString = jsonObject.optString("status");
                                int status = parseDeviceStatus(statusString);
                                deviceStatusMap.put(deviceSn, status);
                            }

                            Logger.i(TAG, "fenrofenIot--onReceived--deviceStatusListener: " + deviceStatusMap.toString());
                            deviceStatusListener.onFenrofenIotDeviceStatusListener(deviceStatusMap);
                        } catch (JSONException e) {
                        }
                    }
                }

                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Subscribe: " + data);
                }
                break;

            //数据包
            case RES_DATA_RECV:
                Log.i(TAG, "fenrofenIot---------------------Data:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Data: " + data);
                }
                break;

            //错误
            case RES_ERROR_RECV:
                Log.i(TAG, "fenrofenIot---------------------Error:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Error: " + data);
                }
                break;

            //设备通知
            case RES_NOTIFY_RECV:
                Log.i(TAG, "fenrofenIot---------------------Notify:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Notify: " + data);
                }
                break;

            //连接
            case RES_DEVICE_P2P_CONNECT:
                Log.i(TAG, "fenrofenIot---------------------Device_P2P_Connect:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceivedt--Device_P2P_Connect: " + data);
                }
                break;

            //关闭
            case RES_DEVICE_P2P_CLOSE:
                Log.i(TAG, "fenrofenIot---------------------Device_P2P_Close:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Device_P2P_Close: " + data);
                }
                break;

            //请求
            case RES_REQUEST_RECV:
                Log.i(TAG, "fenrofenIot---------------------Request:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Request: " + data);
                }
                break;

            //响应
            case RES_RESPONSE_RECV:
                Log.i(TAG, "fenrofenIot---------------------Response:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--Response: " + data);
                    // Only successful responses reach dealCallback, which is where format,
                    // upgrade, push and notify replies are handled.
                    dealCallback(data);//回调
                }
                break;

            // The three connection-stage actions differ only in the operation code they pass on.
            case DEVICE_P2P_START_AWAKE:
                Log.i(TAG, "fenrofenIot---------------------connect-log:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--START_AWAKE: " + data);
                    callbackDeviceLog(DEVICE_OPERATION_AWAKE, data);
                }
                break;
            case DEVICE_P2P_START_CONNECT:
                Log.i(TAG, "fenrofenIot---------------------connect-log:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--START_CONNECT: " + data);
                    callbackDeviceLog(DEVICE_OPERATION_CONNECT, data);
                }
                break;
            case DEVICE_P2P_START_PREVIEW:
                Log.i(TAG, "fenrofenIot---------------------connect-log:");
                if (resCode > 0) {
                    Logger.i(TAG, "fenrofenIot--onReceived--START_PREVIEW: " + data);
                    callbackDeviceLog(DEVICE_OPERATION_PREVIEW, data);
                }
                break;
        }
    }

    /**
     * Copy-on-write list, so observers can be added or removed from any thread while the main
     * thread delivers events.
     */
    private final List<DeviceOperationLogCallback> deviceLogCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Callback for connection-stage logs, delivered on the main thread by callbackDeviceLog.
     */
    public interface DeviceOperationLogCallback {
        /**
         * @param sn        设备id
         * @param operation 设备操作
         * @param t         时间戳
         * @param data      原始日志数据
         */
        void onOperationCallback(String sn, int operation, long t, String data);
    }

    /**
     * 解析设备操作日志（uuid、t），在主线程通知所有监听器
     */
    private void callbackDeviceLog(final int operation, final String log) {
        // Parses the log with fastjson. Any exception during parsing leaves sn null, which drops
        // the event; a missing "t" key reads as 0.
        String parsedSn = null;
        long parsedT;
        try {
            JSONObject object = JSON.parseObject(log);
            parsedSn = object.getString("uuid");
            parsedT = object.getLongValue("t");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w(TAG, "callbackDeviceLog err..." + log);
            parsedT = 0L;
        }
        // Copied into final locals so the Runnable below can capture them.
        final String sn = parsedSn;
        final long t = parsedT;
        // Events without a uuid are never forwarded, so observers can rely on a non-empty serial.
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        FenrofenExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Every registered observer receives the same serial, operation, timestamp and raw
                // log text.
                int size = deviceLogCallbacks.size();
                for (int i = 0; i < size; i++) {
                    deviceLogCallbacks.get(i).onOperationCallback(sn, operation, t, log);
                }
            }
        });
    }

    /**
     * Returns the padded label for the three known operation codes and the number as text for
     * anything else, so 7 gives "7".
     */
    public static String deviceOperationToString(int operation) {
        return operation == DEVICE_OPERATION_AWAKE ? "awake            "
                : operation == DEVICE_OPERATION_CONNECT ? "connect         "
                : operation == DEVICE_OPERATION_PREVIEW ? "preview          "
                : operation + "";
    }

    /**
     * Null observers are ignored; adding the same observer twice makes it receive each event
     * twice.
     */
    public void addDeviceOperationLogCallback(DeviceOperationLogCallback observer) {
        if (observer != null) {
            deviceLogCallbacks.add(observer);
        }
    }

    public void removeDeviceOperationLogCallback(DeviceOperationLogCallback observer) {
        if (observer != null) {
            deviceLogCallbacks.remove(observer);
        }
    }

    /**
     * 美睿IOT 自定义数据包传输监听器
     */
    public interface CustomerMsgListener {
        /**
         * Receives the parsed notify payload after dealCallback has decoded the content of its
         * inner params.
         */
        void onMsgReceive(MeaiIotCustomerNotify customerMsg);
    }

    /**
     * 参数配置处理回调
     *
     * @param data 响应数据
     */
    private void dealCallback(String data) {
        // Parses data, then parses its "result" string a second time. The sid checks and the
        // action checks run independently on the same result, but a return in the upgrade branch
        // ends the method before the action checks are reached. Any JSONException stops processing
        // at that point.
        BaseJSONObject jObj = null;
        try {
            jObj = new BaseJSONObject(data);

            if (jObj.has("result")) {
                String jsResult = jObj.optString("result");
                BaseJSONObject jObjResult = new BaseJSONObject(jsResult);
                if (jObjResult.has("sid")) {
                    String sid = jObjResult.optString("sid");
                    // Format reply: the value under "1004" in params.iot is sent to the percent
                    // callback, which stays registered, while the result callback gets the raw
                    // data once and is then removed.
                    if (sid.contains(FORMAT_SDCARD_SID)) {
                        String uuid = jObjResult.optString("uuid");
                        int formatSdcardPercent = jObjResult.optBaseJSONObject("params").optBaseJSONObject("iot").optInt("1004");
                        Logger.i(TAG, "fenrofenIot--formatSdcardPercent1: " + (formatSdcardPercent));
                        if (formatSdcardCallback.containsKey(uuid) && formatSdcardCallback.get(uuid) != null) {
                            Logger.i(TAG, "fenrofenIot--formatSdcardPercent2: " + (formatSdcardPercent));
                            formatSdcardCallback.get(uuid).onSuccess(data);
                            formatSdcardCallback.remove(uuid);
                        }
                        if (formatSdcardPercentCallback.containsKey(uuid) && formatSdcardPercentCallback.get(uuid) != null) {
                            Logger.i(TAG, "fenrofenIot--formatSdcardPercent3: " + (formatSdcardPercent));
                            formatSdcardPercentCallback.get(uuid).onSuccess(formatSdcardPercent);
                        }
                    }
                    // Upgrade reply. When params.iot has "128", a value above 2 is reported
                    // through onFailed on the all-percent callback and processing stops; any other
                    // value except 1 stops silently; only 1 continues. For example 3 gives
                    // onFailed(3, ""), while 2 just returns. Without that key the percents are
                    // delivered.
                    if (sid.contains(UPGRADE_FIRMWARE_SID)) {
                        String uuid = jObjResult.optString("uuid");
                        int OTAUpgradeStatus = 0;
                        if (jObjResult.optBaseJSONObject("params").optBaseJSONObject("iot").has("128")) {
                            OTAUpgradeStatus = jObjResult.optBaseJSONObject("params").optBaseJSONObject("iot").optInt("128");
                            Logger.i(TAG, "fenrofenIot--upgradeFirmwarePercent--OTAUpgradeStatus: " + OTAUpgradeStatus);
                            if (OTAUpgradeStatus > 2) {
                                IDeviceUpgradeAllPercentCallback failedCallback = upgradeFirmwareAllPercentCallback.get(uuid);
                                if (failedCallback != null) {
                                    failedCallback.onFailed(OTAUpgradeStatus, "");
                                }
                                return;
                            } else if (OTAUpgradeStatus != 1) {
                                return;
                            }
                        }

                        // The "1003" value is what both percent callbacks receive as the main
                        // figure, with "1001" and "1002" sent only to the all-percent callback.
                        int OTAUpgradeDownload = jObjResult.optBaseJSONObject("params").optBaseJSONObject("iot").optInt("1001");
                        int OTAUpgradeBurn = jObjResult.optBaseJSONObject("params").optBaseJSONObject("iot").optInt("1002");
                        int formatSdcardPercent = jObjResult.optBaseJSONObject("params").optBaseJSONObject("iot").optInt("1003");
                        formatSdcardPercent = jObjResult.optBaseJSONObject("params").optBaseJSONObject("iot").optInt("1003");
                        // One-shot: the result callback receives the full reply data and is
                        // removed, so a later reply for this device reaches only the percent
                        // callbacks.
                        if (upgradeFirmwareCallback.containsKey(uuid) && upgradeFirmwareCallback.get(uuid) != null) {
                            Logger.i(TAG, "fenrofenIot--upgradeFirmwarePercent--remove: " + (formatSdcardPercent));
                            upgradeFirmwareCallback.get(uuid).onSuccess(data);
                            upgradeFirmwareCallback.remove(uuid);
                        }
                        if (upgradeFirmwarePercentCallback.containsKey(uuid) && upgradeFirmwarePercentCallback.get(uuid) != null) {
                            Logger.i(TAG, "fenrofenIot--upgradeFirmwarePercent--1: " + (formatSdcardPercent));
                            upgradeFirmwarePercentCallback.get(uuid).onSuccess(formatSdcardPercent);
                        }
                        if (upgradeFirmwareAllPercentCallback.containsKey(uuid) && upgradeFirmwareAllPercentCallback.get(uuid) != null) {
                            Logger.i(TAG, "fenrofenIot--upgradeFirmwarePercent--2: " + OTAUpgradeDownload + ";" + OTAUpgradeBurn + ";" + formatSdcardPercent);
                            // Argument order is the "1003" value first, then "1001", then "1002".
                            upgradeFirmwareAllPercentCallback.get(uuid).onSuccess(formatSdcardPercent, OTAUpgradeDownload, OTAUpgradeBurn);
                        }
                    }
                }

                if (jObjResult.has("action")) {
                    String action = jObjResult.optString("action");
                    // Push messages: the deviceName inside iot.data is decoded with
                    // BaseUtils.getDecodeString and written back, then the whole iot object is
                    // posted as text to the Handler, so messageArrived runs on the Handler's
                    // thread instead of the native callback thread.
                    if ("push".equals(action)) {  //Fenrofen 自定义格式数据包
                        if (jObjResult.has("params")) {
                            BaseJSONObject jbParams = jObjResult.optBaseJSONObject("params");
                            Logger.i(TAG, "fenrofenIot--push--message: " + jbParams.toString());
                            if (jbParams.has("iot")) {
                                BaseJSONObject jbiot = jbParams.optBaseJSONObject("iot");
                                BaseJSONObject jbdata = jbiot.optBaseJSONObject("data");
                                jbdata.put("deviceName", BaseUtils.getDecodeString(jbdata.optString("deviceName")));
                                jbiot.putOpt("data", jbdata);
                                Message msg = Message.obtain();
                                msg.what = MSG_PUSH;
                                msg.obj = jbiot.toString();
                                mHandler.sendMessage(msg);
                            }
                        }
                    } else if (action.equals("notify")) {
                        // Notify messages are mapped with Gson into MeaiIotCustomerNotify. The
                        // decoding loop stops at the first inner param with null or empty content,
                        // so entries after it keep their raw content; content whose decode yields
                        // nothing is also left as is.
                        MeaiIotCustomerNotify customerMsg = GsonUtil.fromJson(jObjResult.toString(), MeaiIotCustomerNotify.class);
                        //自定义数据包的内容为Base64编码，解码后写回content
                        MeaiIotCustomerNotify.Param.InnerParam innerParam;
                        for (int i = 0; i < customerMsg.params.params.size(); ++i) {
                            innerParam = customerMsg.params.params.get(i);
                            if (innerParam.content == null || innerParam.content.isEmpty()) {
                                break;
                            }
                            byte[] decodeContent = BaseUtils.decode(innerParam.content);
                            if (decodeContent != null && decodeContent.length > 0) {
                                innerParam.content = new String(decodeContent, Charset.forName("UTF-8"));
                            }
                        }

                        // Listeners run synchronously here, in registration order, on the thread
                        // that delivered the native event.
                        for (int i = 0; i < listeners.size(); i++) {
                            CustomerMsgListener listener = listeners.get(i);
                            listener.onMsgReceive(customerMsg);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only printed, so no callback runs for it.
            e.printStackTrace();
        }
    }


    /**
     * Exact, case-sensitive match: "online" gives 1, "dormancy" 3, "offline" 2, and anything else,
     * including null or "Online", gives 0.
     */
    public static int parseDeviceStatus(String status) {
        return TextUtils.equals(status, "online") ? DEVICE_ONLINE : (TextUtils.equals(status, "dormancy") ? DEVICE_DORMANCY : (TextUtils.equals(status, "offline") ? DEVICE_OFFLINE : DEVICE_STATUS_UNKNOWN));
    }

    /**
     * 查询所有设备在线状态并写入缓存
     */
    public Map<String, Integer> queryDeviceStatus() {
        // Returns an empty map without querying the client while disconnected. Otherwise it reads
        // the client's device dump and fills the map only when the nested status reports iotlogin
        // 1. The result, even an empty one, replaces the cached status map.
        Map<String, Integer> deviceStatusMap = new HashMap<>();
        if (!isConnected) {
            SdkCacheUtil.getInstance().setStatusMap(deviceStatusMap);
            return deviceStatusMap;
        }
        try {
            String data = fenrofenIot.getInstance().iotPrintAllDevices();
            BaseJSONObject jsonObject = new BaseJSONObject(data);
            // The "status" value is itself a JSON string, which is parsed again on the next step.
            String subData = jsonObject.optBaseJSONObject("fenrofen").optString("status");

            BaseJSONObject subObject = new BaseJSONObject(subData);
            int iotlogin = subObject.optInt("iotlogin", 0);
            if (iotlogin == 1) {
                BaseJSONArray jsonArray = subObject.optBaseJSONArray("iot");
                for (int i = 0; i < jsonArray.length(); i++) {
                    BaseJSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String deviceSn = jsonObject1.optString("uuid");
                    String statusString = jsonObject1.optString("status");
                    int status = parseDeviceStatus(statusString);
                    deviceStatusMap.put(deviceSn, status);
                }
            }
        } catch (JSONException e) {
            // A parse error keeps whatever entries were added before it, and that partial map is
            // still cached and returned.
            e.printStackTrace();
        }

        if (deviceStatusMap.size() > 0) {
            Logger.v(TAG, "deviceStatus--size: " + deviceStatusMap.size());
            for (String key : deviceStatusMap.keySet()) {
                Logger.v(TAG, "deviceStatus--key: " + key + "; value: " + deviceStatusMap.get(key));
            }
        }
        SdkCacheUtil.getInstance().setStatusMap(deviceStatusMap);
        return deviceStatusMap;
    }

    /**
     * Seq 0 means the request carries no "seq" field.
     */
    public void formatSdcard(String deviceSn, IStringResultCallback result) {
        formatSdcard(deviceSn, result, 0);
    }

    /**
     * Registers a per-device percent listener for format replies; it stays until another call for
     * the same device replaces it.
     */
    public void getFormatSdcardPercent(String deviceSn, ISDCardFormatPercentCallback result) {
        formatSdcardPercentCallback.put(SdkUtils.formatSn(deviceSn), result);
    }

    /**
     * Channel 0 means the request carries no "channel" field.
     */
    public void upgradeFirmware(String deviceSn, String deviceVersion, IStringResultCallback result) {
        upgradeFirmware(deviceSn, 0, deviceVersion, result);
    }

    public void getUpgradeFirmwarePercent(String deviceSn, IDeviceUpgradePercentCallback result) {
        upgradeFirmwarePercentCallback.put(SdkUtils.formatSn(deviceSn), result);
    }

    /**
     * Overload selected by callback type; this one also receives the download and burn values and
     * failure reports.
     */
    public void getUpgradeFirmwarePercent(String deviceSn, IDeviceUpgradeAllPercentCallback result) {
        upgradeFirmwareAllPercentCallback.put(SdkUtils.formatSn(deviceSn), result);
    }

    /**
     * 美睿IOT退出登录
     */
    public void logoutFenrofenIot() {
        // Full logout: clearing the saved serials means the next login subscribes nothing until
        // subscribeDevice is called again.
        Logger.i(TAG, "fenrofenIot--logoutFenrofenIot");

        subscribeDeviceList.clear();
        fenrofenIot.getInstance().iotServerLogout();
        isConnected = false;
    }


    /**
     * Logs out but keeps the saved serials. When no open API server is configured it returns at
     * once and the listener's complete is never called.
     */
    public void logoutTemporary(FenrofenIotListener listener) {
        Log.e("mearisdk", "call logoutTemporary");
        if (TextUtils.isEmpty(FenrofenSmartSdk.fenrofenPlatOpenApiServer)) {
            return;
        }
        Logger.i(TAG, "fenrofenIot--logoutTemporary");
        fenrofenIot.getInstance().iotServerLogout();
        isConnected = false;
        if (listener != null) {
            listener.complete();
        }
    }

    private static final boolean USE_NEW_IOT_RECONNECT = true;

    /**
     * 美睿IOT登录
     */
    public void loginFenrofenIot(boolean needChangeAccount) {

        // Login needs IoT support, a configured open API server and a non-empty user id; otherwise
        // it returns without any callback.
        if (!FenrofenSmartSdk.isSupportFenrofenIot) return;
        if (TextUtils.isEmpty(FenrofenSmartSdk.fenrofenPlatOpenApiServer)) return;

        String domain = FenrofenSmartSdk.fenrofenPlatDomain;
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();

        String userId = "";
        String countryCode = "";

        if (userInfo != null) {
            userId = String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID());
            countryCode = FenrofenUser.getInstance().getUserInfo().getCountryCode();
        }

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // Joins the app version and the Android release with "a", so app 3.2.0 on Android 13 gives
        // "3.2.0a13".
        String appVersion = FenrofenUser.getInstance().getAppVersionName() + "a" + Build.VERSION.RELEASE;

        BaseJSONObject jbTemp = new BaseJSONObject();

        jbTemp.put("server_ip", domain);
        jbTemp.put("authcode", "xEEo6x7Edn/s4kSPQfpyNKMgpeeC+G5L0fZhD4G8fe9oqwdrRtqxt2dk90Fvtm0P9tBcW4F1fw1vsW2Hl9s8Zzu6zqAEsra92gJbO4E7mt4ilD2Cx0f6Cu7Jo6TQfDgBsPTh1c6Lkt70ypAphRAxFe7Xc5CXaMbH9oFxR3N0vy0Io7JgOQ4/t3efmEYQryyl/Saloh278QoylX7Na8s4Ta==");

        BaseJSONObject jbParam = new BaseJSONObject();
        jbParam.put("brand", FenrofenSmartSdk.partnerId);
        jbParam.put("clientid", userId);
        jbParam.put("v", appVersion);
        jbParam.put("c", countryCode);

        // extra_params is stored as a JSON string, not a nested object, so the login payload holds
        // an escaped string in that field.
        jbTemp.put("extra_params", jbParam.toString());
        jbTemp.put("domain", getApiServerDomain());

        String callParam = jbTemp.toString();
        Logger.i(TAG, "fenrofenIot--loginFenrofenIot--extra_params: " + jbParam.toString());

        // The login runs off the calling thread: an optional temporary logout, re-registering this
        // controller as the client listener, reporting status 3 to the login status listener,
        // installing that listener on the client, and finally the login call.
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                if (needChangeAccount) {
                    logoutTemporary(()->{

                    });
                }
                // getCachedInstance returns the singleton; for a controller made by getInstance
                // that is this same object.
                fenrofenIot.getInstance().setFenrofenIotListener(FenrofenIotController.getCachedInstance());

                    if (FenrofenIotController.getLoginStatusListener(FenrofenIotController.this) != null) {
                        FenrofenIotController.getLoginStatusListener(FenrofenIotController.this).onFenrofenIotLoginStatusListener(3);
                    }
                    if (FenrofenIotController.getLoginStatusListener(FenrofenIotController.this) != null) {
                        fenrofenIot.getInstance().setFenrofenIotLoginStatusListener(FenrofenIotController.getLoginStatusListener(FenrofenIotController.this));
                    }
                    fenrofenIot.getInstance().iotServerLogin(callParam);

            }
        }).start();

    }

    // 获取 domain 字段值
    private String getApiServerDomain() {
        // Picks a region code from apiServer by substring, checked in the order as, cn, eu, us, so
        // a server containing "apis-cn" yields "cn"; an empty server or no match yields "".
        String server = FenrofenSmartSdk.apiServer;
        if (!TextUtils.isEmpty(server)) {
            if (server.contains("apis-as")) {
                return "as";
            } else if (server.contains("apis-cn")) {
                return "cn";
            } else if (server.contains("apis-eu")) {
                return "eu";
            } else if (server.contains("apis-us")) {
                return "us";
            }
        }
        return "";
    }

    /**
     * Logs in again without an account change, then resets the reconnect counter.
     */
    private void loginAfterTemporaryLogout() {
        loginFenrofenIot(false);
        reconnecting = 0;
    }

    /**
     * Because logoutTemporary calls complete synchronously, the new login starts right after the
     * logout; with no open API server neither step happens.
     */
    private void reconnectAfterLogout() {
        logoutTemporary(new FenrofenIotListener() {
            @Override
            public void complete() {
                loginAfterTemporaryLogout();
            }
        });
    }
    /**
     * Returns the client's status code; reconnect discards it.
     */
    private int reconnectServerNow() {
        int statusCode = fenrofenIot.getInstance().iotReconnectServer();
        return statusCode;
    }


    public void reconnect() {
        reconnectServerNow();
    }

    /**
     * 美睿IOT 设备订阅
     */
    public void subscribeDevice(List<String> deviceList) {
        // addAll is true only when at least one serial is new, and then the whole given list,
        // known serials included, is subscribed if connected. With A already saved, [A, B]
        // subscribes both, while [A] again sends nothing. When disconnected, the serials wait for
        // the next login.
        if (!FenrofenSmartSdk.isSupportFenrofenIot) return;
        if (deviceList == null) return;
        if (subscribeDeviceList.addAll(deviceList)) {
            if (isConnected) {
                subscribeDeviceNow(new HashSet<>(deviceList));
            }
        } else {
            return;
        }
    }

    /**
     * True when the list is longer than the saved set or holds a serial not yet saved; with A
     * saved, [A, B] returns true.
     */
    private boolean hasNewDevice(List<String> deviceList) {

        if (deviceList.size() > subscribeDeviceList.size()) {
            return true;
        }

        for (String s : deviceList) {
            if (!subscribeDeviceList.contains(s)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 设备参数配置
     */
    public void setDeviceParams(String sid, String deviceSn, BaseJSONArray jArray) {
        // Seq and channel 0 leave both optional fields out of the request.
        setDeviceParams(sid, deviceSn, jArray, 0, 0);
    }

    /**
     * 设备参数配置
     */
    public void setDeviceParams(String sid, String deviceSn, BaseJSONArray jArray, int seq, int channel) {
        // Builds the inner params. For the upgrade sid it uses action "set", the first array
        // element as "iot" and channel when positive; for the format sid it uses action "get", the
        // whole array as "iot" and seq when positive. Any other sid gets only code and name.
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("code", 100001);
        jsonObject.put("name", "iot");
        if (sid.equals(UPGRADE_FIRMWARE_SID)) {
            jsonObject.put("action", "set");
            // Needs a non-empty array whose first element is an object, as upgradeFirmware builds
            // it.
            jsonObject.put("iot", jArray.getJSONObject(0));
            if (channel > 0) {
                jsonObject.put("channel", channel);
            }
        } else if (sid.equals(FORMAT_SDCARD_SID)) {
            jsonObject.put("action", "get");
            if (seq > 0) {
                jsonObject.put("seq", seq);
            }
            jsonObject.put("iot", jArray);
        }


        // Outer envelope sent to the client; its sid and uuid come back in the reply and are what
        // dealCallback uses to route the answer.
        BaseJSONObject jbTemp = new BaseJSONObject();
        jbTemp.put("sid", sid);
        jbTemp.put("uuid", deviceSn); //设备uuid
        jbTemp.put("action", "req");  //请求操作
        jbTemp.put("cmd", "conf");  //参数配置
        jbTemp.put("method", "settings");  //参数配置
        jbTemp.put("params", jsonObject);  //参数配置

        fenrofenIot.getInstance().iotSetDeviceParams(jbTemp.toString());
        Logger.i(TAG, "fenrofenIot--setDeviceParams--json: " + jbTemp.toString());
    }

    /**
     * 格式化SD卡
     */
    public void formatSdcard(String deviceSn, IStringResultCallback result, int seq) {
        // The callback is stored before the request is sent so a fast reply can already find it;
        // the map key and the request uuid use the same formatted serial.
        formatSdcardCallback.put(SdkUtils.formatSn(deviceSn), result);
        BaseJSONArray jArray = new BaseJSONArray();
        jArray.put("806");
        setDeviceParams(FORMAT_SDCARD_SID, SdkUtils.formatSn(deviceSn), jArray, seq, 0);
    }

    /**
     * 升级固件
     */
    public void upgradeFirmware(String deviceSn, int channel, String deviceVersion, IStringResultCallback result) {
        // The request array holds one object mapping "803" to the target version; setDeviceParams
        // sends that object as "iot".
        upgradeFirmwareCallback.put(SdkUtils.formatSn(deviceSn), result);
        BaseJSONArray jArray = new BaseJSONArray();
        BaseJSONObject jObj1 = new BaseJSONObject();
        jObj1.put("803", deviceVersion);
        jArray.put(jObj1);
        setDeviceParams(UPGRADE_FIRMWARE_SID, SdkUtils.formatSn(deviceSn), jArray, 0, channel);
    }

    /**
     * The listener is always stored, even null, but passed to the client only when non-null; the
     * login thread installs the stored listener again before each login.
     */
    public void setFenrofenIotLoginStatusListener(FenrofenIotLoginStatusListener listener) {
        this.loginStatusListener = listener;
        if (listener != null) {
            fenrofenIot.getInstance().setFenrofenIotLoginStatusListener(listener);
        }
    }

    /**
     * Takes the same lock as the subscribe branch of onReceived, so a status map is never
     * delivered to a listener that was just replaced.
     */
    public void setFenrofenIotDeviceStatusListener(FenrofenIotDeviceStatusListener listener) {
        synchronized (lock) {
            this.deviceStatusListener = listener;
        }
    }

    /**
     * No null check and duplicates are kept; every entry is called for each notify message.
     */
    public void addCustomerMsgListener(CustomerMsgListener listener) {
        listeners.add(listener);
    }

    public void removeCustomerMsgListener(CustomerMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns the singleton without creating it.
     */
    public static FenrofenIotController getCachedInstance() {
        return instance;
    }

    /**
     * Static accessor that reads the private listener of the given controller; the login thread
     * uses it.
     */
    public static FenrofenIotLoginStatusListener getLoginStatusListener(FenrofenIotController now){
        return now.loginStatusListener;
    }

    /**
     * Subscribes at once without checking isConnected and without adding the serials to
     * subscribeDeviceList, so they are not replayed on later logins.
     */
    public static void subscribeDeviceForController(FenrofenIotController now, Set<String> set){
        now.subscribeDeviceNow(set);
    }

    /**
     * Returns the live copy-on-write list rather than a copy, so changes made through it affect
     * delivery.
     */
    public static List getDeviceLogCallbacks(FenrofenIotController now) {
        return now.deviceLogCallbacks;
    }
}

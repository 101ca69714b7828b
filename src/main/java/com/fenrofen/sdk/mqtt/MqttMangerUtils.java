/*
 * Keeps the SDK's MQTT connections for the logged-in user: a type-1 connection in mMqttService and
 * a second one in mFenrofenMqttService, each with its own Handler, connected/connecting flags and
 * retry counters. A build method stores the user, info and context, resets the counters and queues
 * a connect Runnable on that connection's handler. From then on the matching MqttCallBack drives
 * the connection: failures and losses clear the flags and requeue through reConnectIot or
 * reConnectFenrofenIot with a growing delay, and some error codes instead rebuild after a minute,
 * refresh the token or stop. Incoming payloads go through messageArrived, which filters by login
 * time and forwards to the SDK callback. The shared isLoginOut flag, set by disConnectService() or
 * a msgid 104 message, halts retries and message delivery.
 */
package com.fenrofen.sdk.mqtt;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IMqttLogCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.OkLogger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through getInstance. Only addConnectIot and getInstance are synchronized; the
 * callbacks, Runnables and other public methods read and write the same flags and counters without
 * locking.
 */
public class MqttMangerUtils {

    private static MqttMangerUtils instance;

    private PPMqttService mMqttService;
    private MqttInfo mqttInfo;
    /**
     * Printf pattern with two %s slots, used only by the deprecated connect(). For product key
     * "pk" and device "dev" it yields "/point/set/pk/dev/+", where the trailing + is the MQTT
     * single-level wildcard.
     */
    private String MQTT_TOPIC_FORMAT = "/point/set/%s/%s/+";

    /**
     * The last user, info and Application passed to a build method. They are kept so that connect
     * Runnables, subscriptions and timed rebuilds can reuse them without the caller.
     */
    private UserInfo userInfo;
    private PPMqttService mFenrofenMqttService;
    private MqttIotInfo mqttIotInfo;
    private Application mContext;



    /**
     * Builds and starts one of three services, chosen by iotType: 1 is Ali, 2 is AWS, and any
     * other value is Fenrofen. This is a no-op while no user is logged in.
     */
    public synchronized void addConnectIot(int iotType, UserInfo u, MqttIotInfo iotInfo, Application context) {
        if (FenrofenUser.getInstance().getUserInfo() == null) {
            return;
        }
        if (iotType == 1) {
            if (isAliConnecting || isAliConnected) {
                // 已经连接了,不要再弄
                return;
            }
            if (mMqttService != null) {
                // 先置空
                Logger.i("tag", "mqttIot服务--连接入口--先置空--iotType: " + iotType);
                // A leftover instance from an earlier build is disconnected and closed before the
                // field is replaced, so the new build never runs alongside it.
                mMqttService.disconnect();
                mMqttService.close();
                mMqttService = null;
            }
            Logger.i("tag", "mqttIot服务--连接入口--iotType: " + iotType);
            // The flag goes up before the build, so a repeat call returns at the guard above until
            // this attempt reports success or failure; connectIot sets it again when it queues the
            // attempt.
            isAliConnecting = true;
            buildMqttIotService(u, iotInfo, context);
        } else if (iotType == 2) {
            // AWS
            if (isAWSConnecting || isAWSConnected) {
                // 已经连接了,不要再弄
                return;
            }
            Logger.i("tag", "mqttIot服务--连接入口--iotType: " + iotType);
            isAWSConnecting = true;
        } else {
            // fenrofen
            if (isFenrofenConnecting || isFenrofenConnected) {
                // 已经连接了,不要再弄
                return;
            }
            if (mFenrofenMqttService != null) {
                // 先置空
                Logger.i("tag", "fenrofen mqttIot服务--连接入口--先置空--iotType: " + iotType);
                mFenrofenMqttService.disconnect();
                mFenrofenMqttService.close();
                mFenrofenMqttService = null;
            }
            Logger.i("tag", "fenrofen mqttIot服务--连接入口--iotType: " + iotType);
            isFenrofenConnecting = true;
            buildFenrofenMqttIotService(u, iotInfo, context);
        }

    }


    /**
     * Legacy entry: only iotType 1 does anything. It builds through buildMqttService, which relies
     * on the library's auto-reconnect and uses none of the flags, counters or handlers below.
     */
    @Deprecated
    public void addConnect(int iotType, UserInfo u, MqttInfo info, Application context) {
        if (iotType == 1) {
            buildMqttService(u, info, context);
        }
    }

    /**
     * Reports false while no user is logged in. iotType 1 checks mMqttService, and every other
     * value, including 2, checks mFenrofenMqttService.
     */
    public boolean isConnected(int iotType) {
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        if (userInfo == null) {
            return false;
        }
        if (iotType == 1) {
            return mMqttService != null && mMqttService.isConnected();
        } else {
            return mFenrofenMqttService != null && mFenrofenMqttService.isConnected();
        }

    }

    /**
     * Each build replaces this instance and teardown sets it to null, so a returned reference can
     * go stale after a reconnect or logout.
     */
    public PPMqttService getConnection() {
        return mMqttService;
    }


    public PPMqttService getFenrofenConnection() {
        return mFenrofenMqttService;
    }

    /**
     * isLoginOut is set first so that any connectionLost or connectFailed raised by the teardown
     * below returns before scheduling a retry. Pending connect Runnables on all three handlers are
     * cancelled before the services are dropped.
     */
    public void disConnectService() {
        isLoginOut = true;
        handler.removeCallbacksAndMessages(null);
        handlerAWS.removeCallbacksAndMessages(null);
        handlerFenrofen.removeCallbacksAndMessages(null);
        // The flags are cleared only when a service exists; a null service leaves them as they
        // were.
        if (mMqttService != null) {
            isAliConnected = false;
            isAliConnecting = false;
            Logger.i("tag", "mqttIot服务--退出登录：");
            mMqttService.disconnect();
            mMqttService.close();
            mMqttService = null;
        }
        if (mFenrofenMqttService != null) {
            isFenrofenConnected = false;
            isFenrofenConnecting = false;
            Logger.i("tag", "fenrofen mqttIot服务--退出登录：");
            mFenrofenMqttService.disconnect();
            mFenrofenMqttService = null;
        }
    }

    /**
     * Unlike the no-argument form, this leaves isLoginOut unchanged. Later reconnect requests are
     * still stopped, because reConnectIot and reConnectFenrofenIot post only while their service
     * field is non-null.
     */
    public void disConnectService(int iotType) {
        if (iotType == 1) {
            handler.removeCallbacksAndMessages(null);
            if (mMqttService != null) {
                isAliConnected = false;
                isAliConnecting = false;
                Logger.i("tag", "mqttIot服务--退出登录：");
                mMqttService.disconnect();
                mMqttService.close();
                mMqttService = null;
            }
        } else if (iotType == 2) {
            //AWS
            handlerAWS.removeCallbacksAndMessages(null);
        } else {
            //fenrofen
            handlerFenrofen.removeCallbacksAndMessages(null);
            if (mFenrofenMqttService != null) {
                isFenrofenConnected = false;
                isFenrofenConnecting = false;
                Logger.i("tag", "fenrofen mqttIot服务--退出登录：");
                mFenrofenMqttService.disconnect();
                mFenrofenMqttService = null;
            }
        }


    }

    /**
     * Optional observer that is told about connect starts, successes, failures and losses, each
     * with a type number. While it is null, nothing is reported.
     */
    private IMqttLogCallback logCallback;

    public void setLogCallBack(IMqttLogCallback logCallBack) {
        this.logCallback = logCallBack;
    }


    /**
     * True only when a stored login time in epoch milliseconds is at least 6 * 24 * 3600 * 1000L =
     * 518,400,000 ms old. For a login at L, now = L + 518,400,000 is expired and one millisecond
     * earlier is not. A missing user, or a login time of null, "" or "0", counts as not expired.
     */
    private boolean isExpired() {
        boolean isExpired = false;
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        if (userInfo != null) {
            String loginTime = userInfo.getLoginTime();
            if (loginTime != null && !loginTime.equals("") && !loginTime.equals("0")) {
                long loginTimer = Long.valueOf(loginTime);
                if (System.currentTimeMillis() - loginTimer >= 6 * 24 * 3600 * 1000L) {
                    // 登录超过6天视为过期
                    isExpired = true;
                }
            }
        }
        return isExpired;
    }
    /**
     * Shared stop flag. While it is true, callbacks skip retries and messageArrived drops every
     * message. It is set by disConnectService() and by a msgid 104 message, and cleared by each
     * build, each connectSuccess and a 1023 error in check1023.
     */
    private boolean isLoginOut = false;

    public boolean isLoginOut() {
        return isLoginOut;
    }

    /**
     * Per-connection state. A connecting flag is raised when an attempt is queued and cleared when
     * its callback reports, and the reconnect guards refuse to queue another attempt while either
     * flag is true.
     */
    private boolean isAliConnected = false;
    private boolean isAliConnecting = false;
    private boolean isAWSConnected = false;
    private boolean isAWSConnecting = false;
    private boolean isFenrofenConnected = false;
    private boolean isFenrofenConnecting = false;

    /**
     * The Fenrofen service uses a fixed clean session and the user ID as its client ID, and it builds
     * new retry counters. Auto-reconnect is off because retries are driven by this class's
     * handlers.
     */
    private void buildFenrofenMqttIotService(UserInfo userInfo, MqttIotInfo iotInfo, Application context) {
        this.userInfo = userInfo;
        this.mContext = context;
        this.mqttIotInfo = iotInfo;
        try {
            String fenrofenMqttSignature = HmacshaUtil.HmacSHA1Encrypt(FenrofenSmartSdk.fenrofenPlatAccessId, FenrofenSmartSdk.fenrofenPlatAccessKey);
            fenrofenMqttSignature = BaseUtils.encode(fenrofenMqttSignature);
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        // The client ID is the numeric user ID as text, so user 42 connects as "42". Host, port
        // and user name come from the SDK's static configuration, and TLS uses the platform's
        // default SSL socket factory.
        mFenrofenMqttService = new PPMqttService.Builder()
                .autoReconnect(false)
                .clientId(String.valueOf(userInfo.getUserID()))// clientid 用户ID
                .serverUrl("ssl://" + FenrofenSmartSdk.fenrofenMqttHost + ":" + FenrofenSmartSdk.fenrofenMqttPort)
                .keepAliveInterval(300)
                .userName(FenrofenSmartSdk.fenrofenPlatAccessId)
                .passWord(FenrofenSmartSdk.fenrofenMqttSignature)
                .cleanSession(true)
                .timeOut(20)
                .socketFactory((SSLSocketFactory) SSLSocketFactory.getDefault())
                .bulid(context);
        Logger.i("tag", "fenrofen mqttIot服务--重新创建mqttService--User: " + userInfo.getUserAccount() +
                "; clientId: " + userInfo.getUserID() +
                "; userName: " + FenrofenSmartSdk.fenrofenPlatAccessId +
                "; Host: " + FenrofenSmartSdk.fenrofenMqttHost +
                "; Port: " + FenrofenSmartSdk.fenrofenMqttPort);
        // Clears isLoginOut so the new connection's callbacks may retry again. Then it resets the
        // counters to zero attempts and 3 seconds before queuing the first attempt.
        isLoginOut = false;
        resetNum(3);
        connectFenrofenIot();
    }

    /**
     * Builds the type-1 service from the server-supplied MqttIotInfo, using its client ID, its
     * host, its IoT ID as user name and its IoT token as password. The session is persistent
     * (cleanSession false) and the socket factory comes from SdkUtils; then the same
     * reset-and-connect sequence follows.
     */
    private void buildMqttIotService(UserInfo userInfo, MqttIotInfo iotInfo, Application context) {
        int port;
        this.userInfo = userInfo;
        this.mContext = context;
        this.mqttIotInfo = iotInfo;
        try {
            port = Integer.valueOf(iotInfo.getPort());
        } catch (Exception e) {
            port = 1883;
        }
        mMqttService = new PPMqttService.Builder()
                .autoReconnect(false)
                .clientId(iotInfo.getClientId())
                .serverUrl("ssl://" + iotInfo.getHost() + ":" + port)
                .keepAliveInterval(300)
                .userName(iotInfo.getIotId())
                .passWord(iotInfo.getIotToken())
                .cleanSession(false)// 保持连接
                .timeOut(20)
                .socketFactory(SdkUtils.getIotFactory(context))
                .bulid(context);
        Logger.i("tag", "mqttIot服务--重新创建mqttService--User: " + userInfo.getUserAccount() + "--" + userInfo.getUserID() +
                "; Host: " + iotInfo.getHost() + "; Port: " + port + "; ClientId: " + iotInfo.getClientId());
        isLoginOut = false;
        resetNum(1);
        connectIot();
    }

    @Deprecated
    private void buildMqttService(UserInfo user, MqttInfo info, Application context) {
        // Closes any existing type-1 service first, then derives HMAC-SHA1 credentials and
        // connects at once.
        if (mMqttService != null) {
            mMqttService.close();
        }
        mContext = context;
        this.mqttInfo = info;
        int port;
        String pwd = "";
        String randomString = getRandomString();
        // Without MqttInfo, the client ID, user name and HMAC input come from the user's client
        // ID, the current time and a random suffix. The HMAC is keyed with the user token, and the
        // port is 8883.
        if (info == null) {
            port = 8883;
            String clientID = user.getClientID() + "-" + System.currentTimeMillis() + "-" + randomString;
            try {
                pwd = HmacshaUtil.HmacSHA1Encrypt(clientID, user.getUserToken());
                pwd = BaseUtils.encode(pwd);
            } catch (Exception e) {
                OkLogger.e(e);
            }
            mMqttService = new PPMqttService.Builder()
                    .autoReconnect(true)
                    .clientId(user.getClientID() + "-" + randomString)
                    .serverUrl("ssl://mqtts.cloud.example:" + port)
                    .keepAliveInterval(60)
                    .userName(user.getClientID() + "-" + System.currentTimeMillis() + "-" + randomString)
                    .passWord(pwd)
                    .cleanSession(false)// 保持连接
                    .timeOut(20)
                    .bulid(context);
        } else {
            // For product key "pk" and device "dev", the client ID base is "iot-dev/pk/dev" and
            // the HMAC input is "pk|dev", keyed with the IoT secret. The connected client ID also
            // carries the random suffix, for example "iot-dev/pk/dev/4071".
            String clientId = String.format("iot-dev/%s/%s", info.getProductKey(), info.getDeviceName());
            try {
                String word = info.getProductKey() + "|" + info.getDeviceName();
                pwd = HmacshaUtil.HmacSHA1Encrypt(word, info.getIotSecret());
                pwd = BaseUtils.encode(pwd);
            } catch (Exception e) {
                OkLogger.e(e);
            }
            // tlsport falls back to 8883 when it cannot be parsed. The keepalive below is parsed
            // with no fallback, so a non-numeric value throws out of this method.
            try {
                port = Integer.valueOf(info.getTlsport());
            } catch (Exception e) {
                port = 8883;
            }
            mMqttService = new PPMqttService.Builder()
                    .autoReconnect(true)
                    .clientId(clientId + randomString)
                    .serverUrl("ssl://" + info.getHostname() + ":" + port)
                    .keepAliveInterval(Integer.valueOf(info.getKeepalive()))
                    .userName(clientId)
                    .passWord(pwd)
                    .cleanSession(false)// 保持连接
                    .timeOut(20)
                    .bulid(context);
        }
        connect();
    }

    /**
     * None of the three handlers acts on messages, since each callback returns false. They serve
     * only as per-connection queues for delayed connect Runnables, so
     * removeCallbacksAndMessages(null) cancels every pending attempt of one connection. They bind
     * to the looper of the thread that creates the singleton.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    private Handler handlerAWS = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    private Handler handlerFenrofen = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    /**
     * Backoff in seconds. It starts at 3, and each connect Runnable raises it by one until it
     * reaches 60. After the first attempt, retries therefore wait 4, 5, 6 … seconds and then 60
     * seconds each.
     */
    private int AliReconnectDelay = 3;//秒
    private int AWSReconnectDelay = 3;
    private int FenrofenReconnectDelay = 3;

    /**
     * Attempts made since the last reset. Each connect Runnable increments the count, and retries
     * are queued only while it is below the matching Max.
     */
    private int AliReconnectSum = 0;
    private int AWSReconnectSum = 0;
    private int FenrofenReconnectSum = 0;

    /**
     * resetNum sets this limit to Integer.MAX_VALUE, so in practice the number of retries is not
     * capped.
     */
    private int AliReconnectMax = Integer.MAX_VALUE;
    private int AWSReconnectMax = Integer.MAX_VALUE;
    private int FenrofenReconnectMax = Integer.MAX_VALUE;

    /**
     * Set when a connect failure's text contains "(32111)". While it is set, connectFailed returns
     * at once, and only connectSuccess clears it.
     */
    private boolean isAliFatalError = false;
    private boolean isAWSFatalError = false;
    private boolean isFenrofenFatalError = false;

    /**
     * Restores one connection's counters: 1 selects the first set, 2 the second, and any other
     * value the third. Each build and each connectSuccess call it, so a later outage restarts the
     * backoff at 3 seconds.
     */
    private void resetNum(int iotType) {
        if (iotType == 1) {
            AliReconnectSum = 0;
            AliReconnectDelay = 3;
            AliReconnectMax = Integer.MAX_VALUE;
        } else if (iotType == 2) {
            AWSReconnectSum = 0;
            AWSReconnectDelay = 3;
            AWSReconnectMax = Integer.MAX_VALUE;
        } else {
            FenrofenReconnectSum = 0;
            FenrofenReconnectDelay = 3;
            FenrofenReconnectMax = Integer.MAX_VALUE;
        }
    }

    /**
     * One type-1 attempt, run on handler. It returns quietly if the service was dropped in the
     * meantime. Otherwise it logs the count from before the increment (0 on the first try), raises
     * the count and the delay, and connects with mqttCallBack. A thrown exception is routed to
     * connectFailed(null, null), which matches no error-code branch and so ends in an ordinary
     * retry.
     */
    private Runnable connectIotRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMqttService == null) {
                return;
            }
            if (logCallback != null) {
                String clientId = "";
                String iotToken = "";
                if (getMqttIotInfo() != null) {
                    clientId = getMqttIotInfo().getClientId();
                    iotToken = getMqttIotInfo().getIotToken();
                }
                logCallback.startConnect(clientId, iotToken, 1);
            }
            Logger.i("tag", "mqttIot服务--开始连接：第" + AliReconnectSum + "次");
            AliReconnectSum++;
            if (AliReconnectDelay < 60) {
                AliReconnectDelay++;
            }
            try {
                mMqttService.connect(mqttCallBack);
            } catch (Exception e) {
                mqttCallBack.connectFailed(null, null);
            }
        }
    };



    /**
     * Time in milliseconds of the last "(5)" error report. Because it starts at 0, the first such
     * failure always reports.
     */
    private long lastReportError = 0;

    /**
     * Callback for mFenrofenMqttService. It turns connect outcomes into flag updates and retries,
     * subscribes after connecting, and forwards message results as type 3.
     */
    private MqttCallBack fenrofenMqttCallBack = new MqttCallBack() {
        @Override
        public void subscribeSuccess(IMqttToken object) {
            if (FenrofenUser.getInstance().getUserInfo() != null) {
                long userID = FenrofenUser.getInstance().getUserInfo().getUserID();
                // With multi-login support and a stored client ID, the logged topic puts that
                // client ID in place of the first user ID. This matches the topic built in
                // connectSuccess.
                if (FenrofenSmartSdk.getInstance().isSupportMultiLogin() && !TextUtils.isEmpty(getUserInfo().getClientId())) {
                    Logger.i("tag", "fenrofen mqttIot服务--订阅成功：" + "$bsssvr/iot/" + getUserInfo().getClientId() + "/" + userID + "/event/update/accepted");
                } else {
                    Logger.i("tag", "fenrofen mqttIot服务--订阅成功：" + "$bsssvr/iot/" + userID + "/" + userID + "/event/update/accepted");
                }
            }
        }

        @Override
        public void subscribeFailed(IMqttToken object, Throwable arg1) {
            Logger.i("tag", "fenrofen mqttIot服务--订阅失败：" + mqttIotInfo.getSubTopic());
        }

        @Override
        public void messageArrived(final String topic, final String msg, int arg2) {
            Logger.i("tag", "fenrofen mqttIot服务--消息：" + topic + " " + msg);
            // A message on the presence topic subscribed in connectSuccess is handled like a lost
            // connection. The retry, however, goes through check1023 rather than straight into the
            // backoff.
            if (topic.contains("presence/disconnected")) {
                setFenrofenConnected(false);
                if (isLoginOut) {
                    return;
                }
                // Because isFenrofenConnected was just set to false, this returns only when an
                // attempt is already connecting.
                if (isFenrofenConnected() ||isFenrofenConnecting()) {
                    return;
                }
                if (getFenrofenReconnectSum() < getFenrofenReconnectMax()) {
                    check1023(3);
                }
            } else {
                // Any other payload must carry params.result, and only that inner object is
                // forwarded, as type 3. Failures reported as JSONException, such as a missing
                // field, drop the message without logging.
                try {
                    final BaseJSONObject baseJSONObject = new BaseJSONObject(msg);
                    final JSONObject params = baseJSONObject.getJSONObject("params");
                    final JSONObject result = params.getJSONObject("result");
                    dispatchMessageArrived(3, topic, result.toString());
                } catch (JSONException e) {
                }
            }

        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken arg0) {
        }

        // A dropped connection is reported, the connected flag is cleared, and a retry is queued
        // after the current delay unless the user has logged out or an attempt is already pending.
        // Unlike the type-1 path, there is no expiry check or check1023 step.
        @Override
        public void connectionLost(Throwable cause) {
            if (logCallback != null) {
                String loseMsg = "";
                if (cause != null) {
                    loseMsg += "fenrofen 1.toString: " + cause.toString() + "; ";
                    loseMsg += "2.Message: " + cause.getMessage() + "; ";
                    loseMsg += "3.LocalizedMessage: " + cause.getLocalizedMessage();
                }
                logCallback.connectionLost(loseMsg, 3);
            }
            if (cause == null) {
                Logger.i("tag", "fenrofen mqttIot服务--断开连接：" + "arg0为空：");
            } else {
                Logger.i("tag", "fenrofen mqttIot服务--断开连接：" + cause.toString());
            }
            setFenrofenConnected(false);
            if (isLoginOut) {
                return;
            }
            if (!isFenrofenConnecting() && !isFenrofenConnected() && getFenrofenReconnectSum() < getFenrofenReconnectMax()) {
                scheduleFenrofenReconnect(getFenrofenReconnectDelay());
            }
        }

        // On connect, the flags become connected, not connecting, not fatal and not logged out.
        // The counters return to 3 seconds, and pending Runnables are cancelled so that a queued
        // attempt does not call connect on a live client.
        @Override
        public void connectSuccess(IMqttToken object) {
            if (logCallback != null) {
                String content = "";
                if (object != null) {
                    content = object.toString();
                }
                logCallback.connectSuccess(content, 3);
            }
            if (object != null) {
                Logger.i("tag", "fenrofen mqttIot服务--连接成功：" + object.toString());
            } else {
                Logger.i("tag", "fenrofen mqttIot服务--连接成功：");
            }

            setFenrofenConnected(true);
            setFenrofenConnecting(false);
            setFenrofenFatalError(false);
            setLoginOut(false);
            resetReconnectNum(3);
            getFenrofenHandler().removeCallbacksAndMessages(null);
            if (getFenrofenMqttService() != null) {
                if (FenrofenUser.getInstance().getUserInfo() != null) {
                    // For user ID 42, this subscribes at QoS 2 to
                    // "$bsssvr/iot/42/42/event/update/accepted" and
                    // "$bsssvr/iot/presence/disconnected/42". With multi-login and client ID "c1",
                    // the first topic becomes "$bsssvr/iot/c1/42/event/update/accepted". The user
                    // ID comes from FenrofenUser, while the client ID comes from the user given to
                    // the last build.
                    long userID = FenrofenUser.getInstance().getUserInfo().getUserID();
                    String topic = "$bsssvr/iot/" + userID + "/" + userID + "/event/update/accepted";
                    if (FenrofenSmartSdk.getInstance().isSupportMultiLogin()) {
                        if (!TextUtils.isEmpty(getUserInfo().getClientId())) {
                            topic = "$bsssvr/iot/" + getUserInfo().getClientId() + "/" + userID + "/event/update/accepted";
                        }
                    }
                    String topicDisconnected = "$bsssvr/iot/presence/disconnected/" + userID;
                    getFenrofenMqttService().subscribe(new String[]{topic, topicDisconnected}, new int[]{2, 2});
                }
            }
        }

        // The order of steps matters. A fatal state swallows the call; otherwise listeners are
        // told, the flags are cleared and logout stops processing. After that, the throwable's
        // text selects one of three error-code outcomes, and only a null or unmatched throwable
        // leads to a backoff retry.
        @Override
        public void connectFailed(IMqttToken object, Throwable arg1) {
            if (isFenrofenFatalError()) {
                return;
            }
            if (logCallback != null) {
                String content = "";
                if (object != null) {
                    content = object.toString();
                }
                String errorMsg = "";
                if (arg1 != null) {
                    errorMsg += "1.toString: " + arg1.toString() + "; ";
                    errorMsg += "2.Message: " + arg1.getMessage() + "; ";
                    errorMsg += "3.LocalizedMessage: " + arg1.getLocalizedMessage();
                }
                logCallback.connectFailed(content, errorMsg, 3);
            }
            if (arg1 != null) {
                Logger.i("tag", "fenrofen mqttIot服务--连接失败：object: " + (object == null ? "" : object.toString()) + "; msg: " + arg1.toString());
            } else {
                Logger.i("tag", "fenrofen mqttIot服务--连接失败：object: " + (object == null ? "" : object.toString()) + "; msg: " + "");
            }
            setFenrofenConnected(false);
            setFenrofenConnecting(false);
            if (isLoginOut) {
                return;
            }
            // For "(4)", no retry follows. Instead a synthetic msgid 104 message is pushed through
            // the same messageArrived path as server messages. Its t is the current time, so it is
            // not older than the stored login time and passes that filter.
            if (arg1 != null && arg1.toString().contains("(4)")) {
                // 错误的用户名或密码 (4)
                BaseJSONObject result = new BaseJSONObject();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);//设置日期格式
                long cut = System.currentTimeMillis();
                String exit = sdf1.format(cut);
                result.put("msgid", 104);
                result.put("invalidtype", "错误的用户名或密码 (4)");
                result.put("invalidtime", exit);
                result.put("t", cut + "");
                getInstance().messageArrived(1, result.toString());
                return;
            }
            // For "(32111)", pending attempts are cancelled, the service reference is dropped and
            // the fatal flag blocks further failure handling. After 60 * 1000 = 60,000 ms, the
            // service is rebuilt from the user and info stored in FenrofenUser, if both still
            // exist.
            if (arg1 != null && arg1.toString().contains("(32111)")) {
                setFenrofenFatalError(true);
                getFenrofenHandler().removeCallbacksAndMessages(null);
                if (getFenrofenMqttService() != null) {
                    setFenrofenMqttService(null);
                }
                getFenrofenHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
                        MqttIotInfo mqttIotInfo = FenrofenUser.getInstance().getMqttIotInfo();
                        if (userInfo != null && mqttIotInfo != null) {
                            rebuildFenrofenMqttIotService(userInfo, mqttIotInfo, getContext());
                        }
                    }
                }, 60 * 1000);
                return;
            }
            // For "(5)", no retry follows. An error report with status "001" is sent at most once
            // every 10 seconds: failures at 0 s, 4 s and 12 s report at 0 s and 12 s only, since 4
            // − 0 is not over 10. The report's outcome is ignored.
            if (arg1 != null && arg1.toString().contains("(5)")) {
                if (System.currentTimeMillis() - lastReportError > 10 * 1000) {
                    lastReportError = System.currentTimeMillis();
                    String deviceStatus = "001";
                    FenrofenUser.getInstance().reportError(deviceStatus, new IStringResultCallback() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                        }

                        @Override
                        public void onSuccess(String response) {
                        }
                    });
                }
                return;
            }
            // Reached only for other errors. No retry is queued if another path has already
            // connected or queued an attempt.
            if (isFenrofenConnected() || isFenrofenConnecting()) {
                return;
            }
            if (getFenrofenReconnectSum() < getFenrofenReconnectMax()) {
                scheduleFenrofenReconnect(getFenrofenReconnectDelay());
            }

        }
    };

    /**
     * Queues the first attempt on handlerFenrofen with no delay, but only when a service exists
     * and is not connected. Posting rather than calling directly keeps every attempt cancellable
     * through removeCallbacksAndMessages, and any earlier queued attempt is removed first so that
     * only one is pending.
     */
    private void connectFenrofenIot() {
        if (mFenrofenMqttService != null && !mFenrofenMqttService.isConnected()) {
            handlerFenrofen.removeCallbacksAndMessages(null);
            isFenrofenConnecting = true;
            Logger.i("tag", "fenrofen mqttIot服务--connectIot");
            handlerFenrofen.postDelayed(connectFenrofenIotRunnable, 0);
        }
    }

    /**
     * Type-1 counterpart of connectFenrofenIot, using handler and isAliConnecting.
     */
    private void connectIot() {
        if (mMqttService != null && !mMqttService.isConnected()) {
            handler.removeCallbacksAndMessages(null);
            isAliConnecting = true;
            Logger.i("tag", "mqttIot服务--connectIot");
            handler.postDelayed(connectIotRunnable, 0);
        }
    }

    /**
     * Performs the same steps as connectIotRunnable for mFenrofenMqttService, counting into
     * FenrofenReconnectSum and FenrofenReconnectDelay, with failures handled by
     * fenrofenMqttCallBack.
     */
    private Runnable connectFenrofenIotRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFenrofenMqttService == null) {
                return;
            }
            if (logCallback != null) {
                String clientId = "";
                String iotToken = "";
                if (getMqttIotInfo() != null) {
                    clientId = getMqttIotInfo().getClientId();
                    iotToken = getMqttIotInfo().getIotToken();
                }
                logCallback.startConnect(clientId, iotToken, 1);
            }
            Logger.i("tag", "fenrofen mqttIot服务--开始连接：第" + getFenrofenReconnectSum() + "次");
            ++FenrofenReconnectSum;
            if (getFenrofenReconnectDelay() < 60) {
                FenrofenReconnectDelay++;
            }
            try {
                mFenrofenMqttService.connect(fenrofenMqttCallBack);
            } catch (Exception e) {
                fenrofenMqttCallBack.connectFailed(null, null);
            }
        }
    };

    /**
     * Queues a type-1 retry after seconds * 1000 ms, so 4 gives 4000. It does nothing while
     * connecting or connected, after logout, when the service is null or connected, or once the
     * count reaches the limit. Raising isAliConnecting before the post turns repeat calls into
     * no-ops until the attempt reports.
     */
    private void reConnectIot(int seconds) {
        if (isAliConnecting || isAliConnected || isLoginOut) {
            return;
        }
        if (mMqttService != null && !mMqttService.isConnected()) {
            if (AliReconnectSum < AliReconnectMax) {
                handler.removeCallbacksAndMessages(null);
                isAliConnecting = true;
                Logger.i("tag", "mqttIot服务--reConnectIot");
                handler.postDelayed(connectIotRunnable, seconds * 1000);
            }
        }
    }

    private void reConnectAWSIot(int seconds) {
    }


    private void reConnectFenrofenIot(int seconds) {
        // This mirrors reConnectIot for the Fenrofen service, with its own handler, flags and
        // counters.
        if (isFenrofenConnecting || isFenrofenConnected || isLoginOut) {
            return;
        }
        if (mFenrofenMqttService != null && !mFenrofenMqttService.isConnected()) {
            if (FenrofenReconnectSum < FenrofenReconnectMax) {
                handlerFenrofen.removeCallbacksAndMessages(null);
                isFenrofenConnecting = true;
                Logger.i("tag", "fenrofen mqttIot服务--reConnectIot");
                handlerFenrofen.postDelayed(connectFenrofenIotRunnable, seconds * 1000);
            }
        }
    }

    /**
     * Callback for the type-1 service. Every message is forwarded unchanged as type 1, and
     * failures and losses feed the same flags, counters and handler that connectIotRunnable uses.
     */
    private MqttCallBack mqttCallBack = new MqttCallBack() {

        @Override
        public void messageArrived(String topic, String msg, int qos) {
            Logger.i("tag", "mqttIot服务--消息：" + msg);
            dispatchMessageArrived(1, topic, msg);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }

        // A successful connect resets the type-1 state the same way as the other callback, then
        // subscribes at QoS 2 to the single topic given by the stored MqttIotInfo.
        @Override
        public void connectSuccess(IMqttToken object) {
            if (logCallback != null) {
                String content = "";
                if (object != null) {
                    content = object.toString();
                }
                logCallback.connectSuccess(content, 1);
            }
            if (object != null) {
                Logger.i("tag", "mqttIot服务--连接成功：" + object.toString());
            } else {
                Logger.i("tag", "mqttIot服务--连接成功：");
            }

            setAliConnected(true);
            setAliConnecting(false);
            setAliFatalError(false);
            setLoginOut(false);
            resetReconnectNum(1);
            getIotHandler().removeCallbacksAndMessages(null);
            if (getMqttService() != null) {
                String topic = getMqttIotInfo().getSubTopic();
                int[] qos = new int[]{2};
                String[] topics = new String[]{topic};
                getMqttService().subscribe(topics, qos);
            }
        }

        // Uses the same ordered handling as the other service: fatal check, report, clear the
        // flags, logout check, then the "(4)" and "(32111)" branches. There is no "(5)" branch
        // here, so that code ends in the normal backoff retry.
        @Override
        public void connectFailed(IMqttToken object, Throwable arg1) {
            if (isAliFatalError()) {
                return;
            }
            if (logCallback != null) {
                String content = "";
                if (object != null) {
                    content = object.toString();
                }
                String errorMsg = "";
                if (arg1 != null) {
                    errorMsg += "1.toString: " + arg1.toString() + "; ";
                    errorMsg += "2.Message: " + arg1.getMessage() + "; ";
                    errorMsg += "3.LocalizedMessage: " + arg1.getLocalizedMessage();
                }
                logCallback.connectFailed(content, errorMsg, 1);
            }
            if (arg1 != null) {
                Logger.i("tag", "mqttIot服务--连接失败：object: " + (object == null ? "" : object.toString()) + "; msg: " + arg1.toString());
            } else {
                Logger.i("tag", "mqttIot服务--连接失败：object: " + (object == null ? "" : object.toString()) + "; msg: " + "");
            }
            setAliConnected(false);
            setAliConnecting(false);
            if (isLoginOut) {
                return;
            }
            if (arg1 != null && arg1.toString().contains("(4)")) {
                // 错误的用户名或密码 (4)
                BaseJSONObject result = new BaseJSONObject();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);//设置日期格式
                long cut = System.currentTimeMillis();
                String exit = sdf1.format(cut);
                result.put("msgid", 104);
                result.put("invalidtype", "错误的用户名或密码 (4)");
                result.put("invalidtime", exit);
                result.put("t", cut + "");
                getInstance().messageArrived(1, result.toString());
                return;
            } else if (arg1 != null && arg1.toString().contains("(32111)")) {
                // 暂停1分钟,然后重新连接
                setAliFatalError(true);
                getIotHandler().removeCallbacksAndMessages(null);
                if (getMqttService() != null) {
                    setMqttService(null);
                }
                getIotHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
                        MqttIotInfo mqttIotInfo = FenrofenUser.getInstance().getMqttIotInfo();
                        if (userInfo != null && mqttIotInfo != null) {
                            rebuildMqttIotService(userInfo, mqttIotInfo, getContext());
                        }
                    }
                }, 60 * 1000);
                return;
            }
            if (isAliConnected() || isAliConnecting()) {
                return;
            }

            if (getAliReconnectSum() < getAliReconnectMax()) {
                scheduleAliReconnect(getAliReconnectDelay());
            }
        }

        @Override
        public void subscribeSuccess(IMqttToken object) {
            Logger.i("tag", "mqttIot服务--订阅成功：" + getMqttIotInfo().getSubTopic());
        }

        @Override
        public void subscribeFailed(IMqttToken object, Throwable arg1) {
            Logger.i("tag", "mqttIot服务--订阅失败：" + getMqttIotInfo().getSubTopic());
        }

        // isLoginOut is checked first, so a logout never leads to a refresh or retry. A login that
        // is 6 or more days old refreshes the IoT token, which rebuilds the service with new
        // credentials; otherwise check1023 decides whether to retry.
        @Override
        public void connectionLost(Throwable cause) {
            if (logCallback != null) {
                String loseMsg = "";
                if (cause != null) {
                    loseMsg += "1.toString: " + cause.toString() + "; ";
                    loseMsg += "2.Message: " + cause.getMessage() + "; ";
                    loseMsg += "3.LocalizedMessage: " + cause.getLocalizedMessage();
                }
                logCallback.connectionLost(loseMsg, 1);
            }
            if (cause == null) {
                Logger.i("tag", "mqttIot服务--断开连接：" + "arg0为空：");
            } else {
                Logger.i("tag", "mqttIot服务--断开连接：" + cause.toString());
            }
            setAliConnected(false);
            if (isLoginOut) {
                return;
            }
            if (isExpired()) {
                Logger.i("tag", "mqttIot服务--断开连接：" + "超过5天，重新获取token重连");
                refreshIotToken(1);
            } else {
                if (isAliConnected() || isAliConnecting()) {
                    return;
                }
                if (getAliReconnectSum() < getAliReconnectMax()) {
                    check1023(1);
                }
            }
        }
    };


    /**
     * Asks the server, through FenrofenUser, about the session before any reconnect. An iotType of
     * 1 or 3 selects the connection, and other values only log.
     */
    private void check1023(final int iotType) {
        FenrofenUser.getInstance().check1023(new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.i("tag", "mqttIot服务--check1023-errorCode: " + errorCode + "; errorMsg: " + errorMsg + " iotType" + iotType);
                // Error code 1023 ends the retry chain here and clears isLoginOut. Any other error
                // falls back to the normal backoff retry for the selected connection.
                if (errorCode == 1023) {
                    setLoginOut(false);
                    return;
                }
                if (iotType == 1) {
                    //阿里
                    if (isAliConnected() || isAliConnecting()) {
                        return;
                    }
                    if (getAliReconnectSum() < getAliReconnectMax()) {
                        scheduleAliReconnect(getAliReconnectDelay());
                    }
                } else if (iotType == 3) {
                    //自己
                    if (isFenrofenConnected() || isFenrofenConnecting()) {
                        return;
                    }
                    if (getFenrofenReconnectSum() < getFenrofenReconnectMax()) {
                        scheduleFenrofenReconnect(getFenrofenReconnectDelay());
                    }
                }
            }


            @Override
            public void onSuccess(String response) {
                Logger.i("tag", "mqttIot服务--check1023成功: " + response + " iotType" + iotType);
                if (iotType == 1) {
                    // On success the Ali service retries the existing connection. The Fenrofen
                    // service is torn down and rebuilt from the stored info, which resets its
                    // counters.
                    scheduleAliReconnect(getAliReconnectDelay());
                } else if (iotType == 3) {
                    // disConnectService(3) clears isFenrofenConnecting and isFenrofenConnected, so the
                    // rebuild is not blocked by addConnectIot-style guards.
                    disConnectService(3);
                    // Only userInfo is checked before the rebuild; mqttIotInfo is passed on as
                    // returned, and the build just stores it.
                    MqttIotInfo mqttIotInfo = FenrofenUser.getInstance().getMqttIotInfo();
                    UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
                    if (userInfo != null) {
                        rebuildFenrofenMqttIotService(userInfo, mqttIotInfo, getContext());
                    }
                }
            }
        });
    }

    /**
     * Fetches a new IoT token when the login has expired. On an error other than 1023, type 2 goes
     * to reConnectAWSIot and every other type to the type-1 backoff.
     */
    private void refreshIotToken(final int iotType) {
        FenrofenUser.getInstance().getIotToken(new IStringResultCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Logger.i("tag", "mqttIot服务--刷新token失败-code: " + errorCode + "; error: " + errorMsg);
                if (errorCode == 1023) {
                    return;
                }
                if (iotType == 2) {
                    if (getAWSReconnectSum() < getAWSReconnectMax()) {
                        reConnectAWSIot(getAWSReconnectDelay());
                    }
                } else {
                    if (getAliReconnectSum() < getAliReconnectMax()) {
                        scheduleAliReconnect(getAliReconnectDelay());
                    }
                }
            }

            // Pending attempts on handler and handlerAWS are cancelled, and the old type-1 service
            // is disconnected, closed and dropped. Then "iotToken" from the response goes into the
            // stored MqttIotInfo and the login time is reset to now. This restarts the 6-day
            // expiry window and also makes messageArrived drop any message stamped earlier. If the
            // user or the info is missing, nothing is rebuilt.
            @Override
            public void onSuccess(String response) {
                Logger.i("tag", "mqttIot服务--刷新token成功");

                getIotHandler().removeCallbacksAndMessages(null);
                getAWSHandler().removeCallbacksAndMessages(null);
                if (getMqttService() != null) {
                    getMqttService().disconnect();
                    getMqttService().close();
                    setMqttService(null);
                }
                try {
                    BaseJSONObject jsonObject = new BaseJSONObject(response);
                    String iotToken = jsonObject.optString("iotToken");
                    UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
                    MqttIotInfo mqttIotInfo = FenrofenUser.getInstance().getMqttIotInfo();
                    if (userInfo != null && mqttIotInfo != null) {
                        mqttIotInfo.setIotToken(iotToken);
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis > 0) {
                            userInfo.setLoginTime(currentTimeMillis + "");
                        }
                        FenrofenUser.getInstance().saveMqttIotInfo(mqttIotInfo);
                        FenrofenUser.getInstance().saveUser(userInfo);
                        // The rebuild is skipped when the stored user's iotType is 2, which leaves
                        // mMqttService null.
                        if (userInfo.getIotType() != 2) {
                            rebuildMqttIotService(userInfo, mqttIotInfo, getContext());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Legacy connect used by buildMqttService. On success it subscribes at QoS 2 either to a
     * per-client topic built from the user's client ID, when no MqttInfo was given, or to
     * MQTT_TOPIC_FORMAT filled with product key and device name. Messages go out as type 1, and
     * failures are only logged.
     */
    @Deprecated
    private void connect() {
        mMqttService.connect(new MqttCallBack() {
            @Override
            public void messageArrived(String topic, String msg, int qos) {
                Logger.i("tag", "mqtt服务--消息：" + msg);
                dispatchMessageArrived(1, topic, msg);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }

            @Override
            public void connectSuccess(IMqttToken object) {
                String topic = "";
                if (getMqttInfo() == null) {
                    topic = "fenrofen/app/" + FenrofenUser.getInstance().getUserInfo().getClientID();
                } else {
                    topic = String.format(MQTT_TOPIC_FORMAT, getMqttInfo().getProductKey(), getMqttInfo().getDeviceName());
                }
                int[] qos = new int[]{2};
                String[] topics = new String[]{topic};
                getMqttService().subscribe(topics, qos);
                Logger.i("tag", "mqtt服务连接成功：" + topic);
            }

            @Override
            public void connectFailed(IMqttToken object, Throwable arg1) {
                Logger.i("tag", "mqtt服务连接失败：");
            }

            @Override
            public void subscribeSuccess(IMqttToken object) {

            }

            @Override
            public void subscribeFailed(IMqttToken object, Throwable arg1) {

            }

            @Override
            public void connectionLost(Throwable cause) {

            }
        });
    }

    private int getAliReconnectMax() {
        return AliReconnectMax;
    }

    private boolean isAliFatalError() {
        return isAliFatalError;
    }

    /**
     * Returns "/" followed by four decimal digits, each from (int) (Math.random() * 10) in the
     * range 0 to 9, for example "/4071". The legacy builder appends it to its client ID and user
     * name.
     */
    private String getRandomString() {
        String randomString = "/";
        for (int i = 0; i < 4; i++) {
            randomString += String.valueOf((int) (Math.random() * 10));
        }
        return randomString;
    }

    private boolean setAliFatalError(boolean fatalError) {
        isAliFatalError = fatalError;
        return isAliFatalError;
    }

    /**
     * Thin alias of resetNum used by the callbacks.
     */
    private void resetReconnectNum(int iotType) {
        resetNum(iotType);
    }

    private Handler getIotHandler() {
        return handler;
    }

    private MqttIotInfo getMqttIotInfo() {
        return mqttIotInfo;
    }

    private Application getContext() {
        return mContext;
    }

    /**
     * Rebuild entry used by the timed retry and the token refresh. It runs the full build, which
     * also clears isLoginOut and resets the counters.
     */
    private void rebuildMqttIotService(UserInfo userInfo, MqttIotInfo iotInfo, Application context) {
        buildMqttIotService(userInfo, iotInfo, context);
    }

    /**
     * Rebuild entry for the second connection, used by the timed retry and check1023. It runs the
     * same full build.
     */
    private void rebuildFenrofenMqttIotService(UserInfo userInfo, MqttIotInfo iotInfo, Application context) {
        buildFenrofenMqttIotService(userInfo, iotInfo, context);
    }

    private int getAliReconnectDelay() {
        return AliReconnectDelay;
    }

    /**
     * Delegates to reConnectIot, so every guard there still applies; the delay is in seconds.
     */
    private void scheduleAliReconnect(int delay) {
        reConnectIot(delay);
    }
    private boolean isAliConnected() {
        return isAliConnected;
    }

    private boolean setAliConnected(boolean aliConnected) {
        isAliConnected = aliConnected;
        return isAliConnected;
    }

    private boolean isAliConnecting() {
        return isAliConnecting;
    }

    private boolean setAliConnecting(boolean aliConnecting) {
        isAliConnecting = aliConnecting;
        return isAliConnecting;
    }

    private int getAWSReconnectSum() {
        return AWSReconnectSum;
    }

    private int getAWSReconnectMax() {
        return AWSReconnectMax;
    }

    private int getAWSReconnectDelay() {
        return AWSReconnectDelay;
    }

    private Handler getAWSHandler() {
        return handlerAWS;
    }
    private MqttInfo getMqttInfo() {
        return mqttInfo;
    }
    private int getAliReconnectSum() {
        return AliReconnectSum;
    }

    private boolean isFenrofenFatalError() {
        return isFenrofenFatalError;
    }

    private boolean setFenrofenFatalError(boolean fatalError) {
        isFenrofenFatalError = fatalError;
        return isFenrofenFatalError;
    }

    private boolean isFenrofenConnected() {
        return isFenrofenConnected;
    }

    private boolean setFenrofenConnected(boolean fenrofenConnected) {
        isFenrofenConnected = fenrofenConnected;
        return isFenrofenConnected;
    }

    private boolean isFenrofenConnecting() {
        return isFenrofenConnecting;
    }

    private boolean setFenrofenConnecting(boolean fenrofenConnecting) {
        isFenrofenConnecting = fenrofenConnecting;
        return isFenrofenConnecting;
    }

    private int getFenrofenReconnectSum() {
        return FenrofenReconnectSum;
    }

    private int getFenrofenReconnectMax() {
        return FenrofenReconnectMax;
    }

    private int getFenrofenReconnectDelay() {
        return FenrofenReconnectDelay;
    }

    private Handler getFenrofenHandler() {
        return handlerFenrofen;
    }

    /**
     * Delegates to reConnectFenrofenIot with its guards; the delay is in seconds.
     */
    private void scheduleFenrofenReconnect(int delay) {
        reConnectFenrofenIot(delay);
    }

    private boolean setLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
        return isLoginOut;
    }

    private PPMqttService getMqttService() {
        return mMqttService;
    }

    private PPMqttService getFenrofenMqttService() {
        return mFenrofenMqttService;
    }

    private PPMqttService setFenrofenMqttService(PPMqttService fenrofenMqttService) {
        return mFenrofenMqttService = fenrofenMqttService;
    }

    private PPMqttService setMqttService(PPMqttService mqttService) {
        return mMqttService = mqttService;
    }

    private UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Single path that messages from both connection callbacks take into the shared pipeline.
     */
    private void dispatchMessageArrived(int iotType, String topic, String msg) {
        messageArrived(iotType, topic, msg);
    }

    /**
     * Public entry for synthesized messages, as in the "(4)" case. It forwards them with an empty
     * topic.
     */
    public void messageArrived(int iotType, String msg) {
        Logger.i("tag", "mqttIot服务--接口返回；错误的 (4)--异地登录104");
        messageArrived(iotType, "", msg);
    }


    /**
     * The payload is parsed, and when it holds a "msg" field, that nested object replaces it. Its
     * "t" value, 0 when missing, must not be older than the logged-in user's login time. With a
     * login time of 5000, t = 4999 is dropped and t = 5000 passes, so a message without t is
     * dropped whenever a login time is set.
     */
    private void messageArrived(int iotType, String topic, String msg) {
        BaseJSONObject jsonObject;
        try {
            jsonObject = new BaseJSONObject(msg);
            if (jsonObject.has("msg")) {
                jsonObject = jsonObject.optBaseJSONObject("msg");
            }
            UserInfo u = FenrofenUser.getInstance().getUserInfo();

            long t = jsonObject.optLong("t", 0);
            if (u != null && u.getLoginTime() != null && t < Long.valueOf(FenrofenUser.getInstance().getUserInfo().getLoginTime())) {
                return;
            }
            if (isLoginOut) {
                return;
            }
            // msgid "104" marks the session as logged out before forwarding, which stops every
            // later message and retry. The forwarded JSON gains invalidtype, an invalidtime
            // formatted from t as yyyy-MM-dd HH:mm:ss.SSS, and an empty url.
            String msgId = jsonObject.optString("msgid");
            if (msgId.equals("104")) {
                Logger.i("tag", "mqttIot服务--异地登录104");
                isLoginOut = true;
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);//设置日期格式
                String exit = sdf1.format(t);
                jsonObject.put("invalidtype", "MQTT返回");
                jsonObject.put("invalidtime", exit);
                jsonObject.put("url", "");
            }
            // Every accepted message, 104 or not, reaches the SDK-wide callback as a JSON string.
            // On a JSONException the stack trace is printed and the message dropped.
            FenrofenSdk.getInstance().getCallback().messageArrived(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the single instance on the first call under the method's lock, and later calls
     * return the same object. The handlers are created along with it, on the calling thread's
     * looper.
     */
    public static synchronized MqttMangerUtils getInstance() {
        if (instance == null) {
            synchronized (MqttMangerUtils.class) {
                if (instance == null) {
                    instance = new MqttMangerUtils();
                }
            }
        }
        return instance;
    }
}

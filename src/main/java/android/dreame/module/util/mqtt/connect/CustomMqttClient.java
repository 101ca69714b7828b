/*
 * Keeps one Paho MQTT connection open for the signed-in account, subscribes a set of topics the
 * caller manages, and routes each incoming JSON message to a shared listener and to an optional
 * per-topic callback. connect() builds a new client from the stored uid and access token; when the
 * broker rejects the login, it refreshes the token over HTTP and tries again. Lost connections,
 * failed subscriptions and network changes all lead to scheduleReconnect(), whose one-shot timer
 * calls restartConnection() to tear down the old client and call connect() again. The
 * ConnectionState field is shared by these paths and decides when a network change may start a
 * reconnect. registerNetworkListener() must run before any network event is handled, because it
 * supplies the ConnectivityManager.
 */
package android.dreame.module.util.mqtt.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.dreame.module.LocalApplication;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.data.network.interceptor.AuthInterceptor;
import android.dreame.module.util.LogUtils;
import android.dreame.module.util.SslUtils;
import android.dreame.module.util.mqtt.DefaultMessageListener;
import android.dreame.module.util.mqtt.MqttMessageBean;
import android.dreame.module.util.mqtt.MqttMessageListener;
import android.dreame.module.TopicCallback;
import android.dreame.module.account.AccountStore;
import android.dreame.module.api.ApiHost;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.net.ConnectivityManagerCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class CustomMqttClient {
    private static final String TAG = "CustomMqttClient";
    /**
     * connect() moves this to CONNECTING, and it then becomes CONNECT_SUCCESS or CONNECT_FAILED
     * from the Paho callback or the connect error path. Only INITIAL and CONNECT_FAILED let a
     * network change trigger a reconnect.
     */
    private ConnectionState state = ConnectionState.INITIAL;
    /**
     * Topics to keep subscribed; the set drops duplicates and keeps insertion order, which is the
     * order passed to subscribe and unsubscribe.
     */
    private Set<String> topics = new LinkedHashSet<>();
    /**
     * Holds at most one callback per exact topic string; incoming messages are looked up by the
     * topic they arrived on, with no wildcard matching.
     */
    private LinkedHashMap<String, TopicCallback> topicCallbacks = new LinkedHashMap<>();
    private Context context;
    private String serverUri;
    private String clientId;
    /**
     * Replaced on every connect() and set to null before the background task creates the new one,
     * which is why other methods null-check it.
     */
    private MqttClient mqttClient;
    private String uid;
    /**
     * Written by initUidAndToken() and by the token refresh inside the connect task, and sent as
     * the MQTT password.
     */
    private volatile String accessToken;
    /**
     * Holds at most one pending one-shot reconnect, because scheduleReconnect() cancels the
     * previous timer before it creates a new one.
     */
    private Timer reconnectTimer;
    private TimerTask reconnectTask;
    /**
     * Milliseconds before a scheduled reconnect runs; starts at 5000, and onNetworkStateChanged()
     * sets it to 3000 or 30000 depending on connectivity.
     */
    private int reconnectDelay = 1000 * 5;
    private MqttMessageListener messageListener;
    private NetworkStateBroadcastReceiver networkReceiver;
    private ConnectivityManager connectivityManager;
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> LogUtils.info("Dreamehome okhttp", s)).setLevel(HttpLoggingInterceptor.Level.BASIC);
    /**
     * Used only by refreshAccessToken(); it bypasses any system proxy and gives up after 10
     * seconds on connect, write or read.
     */
    OkHttpClient httpClient = (new OkHttpClient.Builder())
            .addInterceptor(loggingInterceptor)
            .addInterceptor(new AuthInterceptor())
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .writeTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
            .proxy(Proxy.NO_PROXY)
            .build();
    public enum ConnectionState {
        INITIAL,
        CONNECTING,
        CONNECT_SUCCESS,
        CONNECT_FAILED,
    }

    /**
     * Only stores its arguments; nothing connects until connect() or a reconnect runs, and network
     * events are heard only after registerNetworkListener().
     */
    public CustomMqttClient(
            Context context, String serverUri, String clientId, DefaultMessageListener messageListener) {
        this.context = context;
        this.serverUri = serverUri;
        this.clientId = clientId;
        this.messageListener = messageListener;
    }

    /**
     * Installed on each new client in connect() and detached with setCallback(null) before a
     * client is torn down.
     */
    private MqttCallbackExtended mqttCallback =
            new MqttCallbackExtended() {

                // connect() asks for a clean session, so the broker keeps no subscriptions from
                // earlier sessions; every topic is therefore subscribed again after each
                // successful connect.
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    state = ConnectionState.CONNECT_SUCCESS;
                    subscribeTopics(topics);
                }

                // Paho's automatic reconnect is off in the connect options, so recovery relies on
                // this timer, using whatever reconnectDelay last held.
                @Override
                public void connectionLost(Throwable cause) {
                    LogUtils.error(TAG, "connectionLost:" + Log.getStackTraceString(cause));
                    state = ConnectionState.CONNECT_FAILED;
                    scheduleReconnect();
                }

                // This class publishes nothing, so there is no delivery to track.
                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {}

                @Override
                public void messageArrived(String oriTopic, MqttMessage message) throws Exception {
                    String json = message.toString();
                    LogUtils.info(TAG, "messageArrived: " + oriTopic + "------" + json + "," + CustomMqttClient.this);

                    // 解析json
                    MqttMessageBean mqttMessageBean;
                    // A payload that cannot be parsed as MqttMessageBean is printed and dropped
                    // before either the listener or the topic callback sees it.
                    try {
                        Type type = new TypeToken<MqttMessageBean>() {}.getType();
                        mqttMessageBean = GsonUtils.fromJson(json, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        return;
                    }

                    //分发数据
                    messageListener.onMessage(oriTopic, mqttMessageBean);
                    // The shared listener has already received the parsed bean, while the
                    // per-topic callback gets the raw JSON string. A RemoteException from the
                    // callback is printed and swallowed, so it does not propagate out of
                    // messageArrived.
                    try {
                        // 分发给具体的处理接口
                        TopicCallback callback = topicCallbacks.get(oriTopic);
                        if (callback != null) {
                            callback.onTopicMessage(oriTopic, json);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Registered as the default-network callback from Android N onward; every event, including a
     * capability change on the same network, re-evaluates connectivity through
     * onNetworkStateChanged().
     */
    private ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    LogUtils.info(TAG, "NetworkCallback onAvailable");
                    onNetworkStateChanged();
                }

                @Override
                public void onCapabilitiesChanged(
                        @NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    LogUtils.info(TAG, "mNetworkCallback onCapabilitiesChanged");
                    onNetworkStateChanged();
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    LogUtils.info(TAG, "mNetworkCallback onLost");
                    onNetworkStateChanged();
                }
            };

    /**
     * Fallback below Android N, registered for CONNECTIVITY_ACTION; an intent with no action or a
     * different action is ignored.
     */
    public class NetworkStateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                LogUtils.info(TAG, "NetworkStateBroadcastReceiver onReceive");
                onNetworkStateChanged();
            }
        }
    }

    /**
     * Used only in the network-state log line. Returns false before Android M, where
     * getActiveNetwork is not available, and on any exception.
     */
    private boolean isActiveNetworkValidated() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(network);
            boolean result =
                    actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            return result;
        } catch (Exception e) {
            LogUtils.error(TAG, "Unable to validate active network");
            return false;
        }
    }

    private boolean isNougatOrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Blocking HTTP call, run on the connect task's background thread. It posts a refresh_token
     * grant with the stored refresh token and the tenant header. On a successful reply with a
     * non-empty access token, it saves the whole OAuthBean to AccountStore and returns the new
     * token. An empty refresh token, an unsuccessful reply, a missing token or any exception
     * yields null.
     */
    private String refreshAccessToken() {
        // 获取 refreshToken
        String refreshToken = AccountStore.getCurrentUser().getRefresh_token();
        if (TextUtils.isEmpty(refreshToken)) {
            return null;
        }
        LogUtils.error(TAG, "refreshToken: start");
        try {
            // 构造请求体
            FormBody formBody =
                    new FormBody.Builder()
                            .add("grant_type", "refresh_token")
                            .add("refresh_token", refreshToken)
                            .build();
            // 构造带有身份认证的请求
            Request request =
                    new Request.Builder()
                            .url(ApiHost.baseUrl() + "/mivaro-auth/oauth/token")
                            .addHeader("Tenant-Id", LocalApplication.getInstance().getTenantId())
                            .post(formBody)
                            .build();
            // 发送请求
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                OAuthBean oAuthBean = GsonUtils.fromJson(response.body().string(), OAuthBean.class);
                if (oAuthBean != null && !TextUtils.isEmpty(oAuthBean.getAccess_token())) {
                    AccountStore.saveOAuthBean(oAuthBean);
                    return oAuthBean.getAccess_token();
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "refreshToken: error: " + Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Returns at once when there is no client or the set is null or empty. Otherwise the work runs
     * on the background executor and every topic is requested at QoS 2.
     */
    private void subscribeTopics(final Set<String> topics) {
        if (mqttClient == null || topics == null || topics.size() <= 0) {
            return;
        }
        ThreadUtils.executeBySingle(
                new ThreadUtils.Task<Void>() {

                    @Override
                    public Void doInBackground() throws Throwable {
                        try {
                            // The array is taken from the set when the task runs, not when it is
                            // queued, so topics added in between are included.
                            String[] topicArr = new String[topics.size()];
                            topicArr = topics.toArray(topicArr);
                            int[] qos = new int[topicArr.length];
                            for (int i = 0; i < qos.length; i++) {
                                qos[i] = 2;
                                LogUtils.info(TAG, "subscribeToTopic:" + topicArr[i]);
                            }
                            // A disconnected client or a failed subscribe schedules a reconnect
                            // instead; the topics are then subscribed again from connectComplete
                            // once the new client connects.
                            if (mqttClient.isConnected()) {
                                mqttClient.subscribe(topicArr, qos);
                            } else {
                                scheduleReconnect();
                            }
                        } catch (Exception e) {
                            LogUtils.error(TAG, "Mqtt subscribeToTopic exception: " + Log.getStackTraceString(e));
                            e.printStackTrace();
                            scheduleReconnect();
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Void result) {}

                    @Override
                    public void onFail(Throwable t) {}

                    @Override
                    public void onCancel() {}
                });
    }

    /**
     * One-shot: the timer fires restartConnection() once after reconnectDelay ms. A second call
     * before it fires replaces the pending attempt, so a burst of failures yields a single
     * restart. Each call creates a new Timer thread.
     */
    private void scheduleReconnect() {
        LogUtils.info(TAG, "tryReconnectTimer:");
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        reconnectTimer = new Timer();
        reconnectTask =
                new TimerTask() {
                    @Override
                    public void run() {
                        LogUtils.info(TAG, "tryReconnectTimer run:");
                        restartConnection();
                    }
                };
        reconnectTimer.schedule(reconnectTask, reconnectDelay);
    }

    private long lastReconnectAttempt = 0;

    /**
     * Relies on registerNetworkListener() having set connectivityManager. A connected network
     * shortens the next reconnect delay to 3 s, and no network stretches it to 30 s. A reconnect
     * is scheduled only when the network is connected, the state is INITIAL or CONNECT_FAILED, and
     * more than 5 s have passed since the last qualifying event.
     */
    private void onNetworkStateChanged() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = false;
        boolean isNotRoaming = false;
        if (info != null) {
            isConnected = info.isConnected();
            isNotRoaming = !info.isRoaming();
        }
        LogUtils.info(
                TAG,
                "isConnected:"
                        + isConnected
                        + ",isNotRoaming:"
                        + isNotRoaming
                        + ",isValidated:"
                        + isActiveNetworkValidated()
                        + ",isMetered:"
                        + ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager));
        if (isConnected) {
            reconnectDelay = 1000 * 3;
        } else {
            reconnectDelay = 1000 * 30;
        }
        if (isConnected) {
            if (state == ConnectionState.CONNECT_FAILED || state == ConnectionState.INITIAL) {
                // The first event always passes because lastReconnectAttempt starts at 0. With
                // events at 0 s, 2 s and 6 s, only the one at 0 s schedules a reconnect: 2 − 0 and
                // then 6 − 2 = 4 are not over 5.
                if (System.currentTimeMillis() - lastReconnectAttempt > TimeUnit.SECONDS.toMillis(5)) {
                    LogUtils.info(TAG, "updateActiveNetworkState connect");
                    cancelReconnectTimer();
                    scheduleReconnect();
                }
                // Updated on every qualifying event, including throttled ones, so a steady stream
                // of events closer than 5 s apart keeps postponing the reconnect.
                lastReconnectAttempt = System.currentTimeMillis();
            }
        }
    }

    /**
     * Cancels any pending one-shot reconnect without scheduling another; does nothing when none is
     * pending.
     */
    private void cancelReconnectTimer() {
        LogUtils.info(TAG, "clearReconnectTimer:");
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
    }

    /**
     * Copies uid and access token from the current account. When no account is stored, values from
     * an earlier call are kept, or both stay null on the first call.
     */
    private void initUidAndToken() {
        OAuthBean oauthBean = AccountStore.getCurrentUser();
        if (oauthBean != null) {
            uid = oauthBean.getUid();
            accessToken = oauthBean.getAccess_token();
            if (TextUtils.isEmpty(uid)) {
                LogUtils.error(TAG, "uid is empty");
            }
            if (TextUtils.isEmpty(accessToken)) {
                LogUtils.error(TAG, "token is empty");
            }
            LogUtils.debug(TAG, "initUidAndToken uid:" + uid);
            LogUtils.debug(TAG, "initUidAndToken token:" + (TextUtils.isEmpty(accessToken) ? "empty" : "***"));
        }
    }

    public ConnectionState getState() {
        return state;
    }

    /**
     * Returns the live set rather than a copy, so changes made through it affect what is
     * subscribed next.
     */
    public Set<String> getTopics() {
        return topics;
    }

    /**
     * Subscribes the current set again without reconnecting.
     */
    public void resubscribeTopics() {
        LogUtils.info(TAG, "reSubscribeToTopic:" + topics.size());
        subscribeTopics(topics);
    }

    /**
     * The only place connectivityManager is assigned, so it must be called before any network
     * event is handled. The Android version decides between the callback and the broadcast
     * receiver.
     */
    public void registerNetworkListener() {
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (isNougatOrLater()) {
            try {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } catch (Exception e) {
                LogUtils.info(TAG, "Received exception while registering network callback");
            }
        } else {
            networkReceiver = new NetworkStateBroadcastReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * Subscribes the remaining topics again; the callback registered for the removed topic stays
     * until removeTopicCallback() is called.
     */
    public void removeTopic(String topic) {
        LogUtils.info(TAG, "removeTopic:");
        topics.remove(topic);
        subscribeTopics(topics);
    }

    public void removeTopicCallback(String topic) {
        topicCallbacks.remove(topic);
    }

    /**
     * Only records the topic; it is subscribed on the next connectComplete or resubscribeTopics().
     */
    public void addTopic(String topic) {
        LogUtils.info(TAG, "addTopic:" + topic);
        topics.add(topic);
    }

    /**
     * Replaces any callback already registered for the same topic.
     */
    public void addTopicCallback(String topic, TopicCallback cb) {
        topicCallbacks.put(topic, cb);
    }

    /**
     * Cancels any pending timer, then tears down the current client on the background executor and
     * ignores teardown errors. onSuccess then calls connect(), so a new client is built even when
     * teardown failed or no client existed.
     */
    public void restartConnection() {
        cancelReconnectTimer();
        ThreadUtils.executeBySingle(
                new ThreadUtils.Task<Void>() {

                    @Override
                    public Void doInBackground() throws Throwable {
                        synchronized (this) {
                            if (mqttClient != null) {
                                try {
                                    LogUtils.info(TAG, "restartConnection");
                                    // Captures the current client so teardown acts on it even
                                    // though connect() will later replace the field.
                                    MqttClient oldMqttClient = mqttClient;
                                    String[] topicArr = new String[topics.size()];
                                    topicArr = topics.toArray(topicArr);
                                    // Detached first so the old client delivers no further
                                    // messages or connection events to this object while it
                                    // closes.
                                    oldMqttClient.setCallback(null);
                                    if (oldMqttClient.isConnected()) {
                                        oldMqttClient.unsubscribe(topicArr);
                                        oldMqttClient.disconnect();
                                    }
                                    oldMqttClient.close();
                                } catch (Exception e) {
                                    LogUtils.info(TAG, "disconnect error:" + Log.getStackTraceString(e));
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    }

                    @Override
                    public void onSuccess(Void result) {
                        connect();
                    }

                    @Override
                    public void onFail(Throwable t) {}

                    @Override
                    public void onCancel() {}
                });
    }

    /**
     * Mirrors registerNetworkListener(): the same Android version check picks which mechanism is
     * removed.
     */
    public void unregisterNetworkListener() {
        if (isNougatOrLater()) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                LogUtils.info(TAG, "Received exception while unregistering network callback");
            }
        } else {
            if (networkReceiver != null) {
                context.unregisterReceiver(networkReceiver);
            }
        }
    }

    /**
     * Restarts only once connect() has been called; in INITIAL there is no connection to refresh,
     * so nothing happens.
     */
    public void refreshConnection() {
        LogUtils.info(TAG, "updateToken:" + state);
        if (state != ConnectionState.INITIAL) {
            restartConnection();
        }
    }

    /**
     * Sets CONNECTING and clears mqttClient on the caller's thread, then builds and connects the
     * new client on ThreadUtils' single-thread executor, so this runs after any teardown queued
     * earlier. Success is reported through mqttCallback.connectComplete, not through onSuccess.
     */
    public void connect() {
        LogUtils.info(TAG, "connect:" + this);
        state = ConnectionState.CONNECTING;
        mqttClient = null;
        ThreadUtils.executeBySingle(
                new ThreadUtils.Task<Void>() {

                    @Override
                    public Void doInBackground() throws Throwable {
                        synchronized (this) {
                            try {
                                initUidAndToken();
                                MqttConnectOptions options = new MqttConnectOptions();
                                // Paho's own reconnect is off; reconnects come only from
                                // scheduleReconnect().
                                options.setAutomaticReconnect(false);
                                options.setCleanSession(true);
                                options.setUserName(uid);
                                // A null token throws here, and the generic catch branch below
                                // then schedules a reconnect.
                                options.setPassword(accessToken.toCharArray());
                                options.setSocketFactory(SslUtils.getSocketFactory());
                                // Seconds: the connect attempt gives up after 10 s, and a ping is
                                // sent when 15 s pass without other traffic.
                                options.setConnectionTimeout(10);
                                options.setKeepAliveInterval(15);
                                LogUtils.debug(TAG, "clientId:" + clientId);
                                // In-memory persistence, so no in-flight message state outlives
                                // the process.
                                mqttClient = new MqttClient(serverUri, clientId, new MemoryPersistence());
                                mqttClient.setCallback(mqttCallback);
                                mqttClient.connect(options);
                            } catch (Exception e) {
                                state = ConnectionState.CONNECT_FAILED;
                                LogUtils.error(TAG, "connect error" + Log.getStackTraceString(e));
                                if (e instanceof MqttSecurityException) {
                                    // Not authorized: refresh the access token and connect again
                                    if (((MqttSecurityException) e).getReasonCode() == 5) {
                                        // A successful refresh cancels any pending reconnect,
                                        // closes the half-built client and calls connect() again,
                                        // which queues a new task. If the refresh returns nothing,
                                        // or the security exception has another reason code, no
                                        // retry is scheduled here. The state then stays
                                        // CONNECT_FAILED until a network change or an outside call
                                        // starts one.
                                        String newAccessToken = refreshAccessToken();
                                        if (!TextUtils.isEmpty(newAccessToken)) {
                                            cancelReconnectTimer();
                                            accessToken = newAccessToken;
                                            if (mqttClient != null) {
                                                try {
                                                    mqttClient.close();
                                                } catch (Exception closeError) {
                                                    LogUtils.info(TAG, "close error:" + Log.getStackTraceString(closeError));
                                                }
                                            }
                                            connect();
                                        }
                                    }
                                } else {
                                    // Any other failure, including network errors and a null
                                    // token, retries after reconnectDelay.
                                    e.printStackTrace();
                                    scheduleReconnect();
                                }
                            }
                            return null;
                        }
                    }

                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onFail(Throwable t) {}

                    @Override
                    public void onCancel() {}
                });
    }

    /**
     * Cancels the pending reconnect, then tears down the client on the background executor. The
     * state field is left unchanged, so refreshConnection() can still restart later.
     */
    public void disconnect() {
        LogUtils.info(TAG, "disconnect start:" + this);
        cancelReconnectTimer();
        if (mqttClient != null) {
            ThreadUtils.executeBySingle(
                    new ThreadUtils.Task<Void>() {

                        @Override
                        public Void doInBackground() throws Throwable {
                            synchronized (this) {
                                try {
                                    String[] topicArr = new String[topics.size()];
                                    topicArr = topics.toArray(topicArr);
                                    // Detached first so the closing client delivers no more
                                    // messages or connection events here.
                                    mqttClient.setCallback(null);
                                    if (mqttClient.isConnected()) {
                                        mqttClient.unsubscribe(topicArr);
                                        mqttClient.disconnect();
                                    }
                                    mqttClient.close();
                                } catch (Exception e) {
                                    LogUtils.info(TAG, "disconnect error:" + Log.getStackTraceString(e));
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }

                        @Override
                        public void onSuccess(Void result) {}

                        @Override
                        public void onFail(Throwable throwable) {}

                        @Override
                        public void onCancel() {}
                    });
        }
    }
}

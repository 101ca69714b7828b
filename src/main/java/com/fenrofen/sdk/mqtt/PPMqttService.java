/*
 * Wraps a single Paho MqttAndroidClient behind a builder. Builder collects the connection
 * settings, and bulid(Context) passes them to the private constructor, which copies them into
 * fields and calls init() to create the client and its MqttConnectOptions. When no SocketFactory
 * is supplied, init builds a TLS socket factory from a BKS trust store in the app's raw resources.
 * connect, publish, subscribe, disconnect and close then act on that one client. The two listener
 * fields forward connection results and incoming traffic to the MqttCallBack most recently passed
 * to connect. After close the client is null, so connect returns early and the other calls fall
 * into their exception handlers.
 */
package com.fenrofen.sdk.mqtt;

import android.content.Context;
import android.util.Log;

import com.fenrofen.sdk.R;
import com.fenrofen.sdk.utils.Logger;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class PPMqttService {

    /**
     * Tag for the android.util.Log calls; the Logger calls pass their own tags.
     */
    private final String TAG = "PPMqttService";
    private Context context;
    /**
     * Receiver of all forwarded events, set only in connect. Events that arrive before the first
     * connect call are dropped by the null checks in the listeners.
     */
    private MqttCallBack starMQTTCallBack;
    private MqttConnectOptions conOpt;
    private MqttAndroidClient client;
    private boolean canDoConnect = true;

    /**
     * These initial values are always overwritten by the constructor from the Builder, so the
     * Builder's defaults are the ones in effect. For example, keepAliveInterval ends up as 20
     * rather than 60, and autoReconnect as false, unless they are set on the builder.
     */
    private String serverUrl = "";
    private String userName = "admin";
    private String passWord = "password";
    private String clientId = "";
    private int timeOut = 10;
    private int keepAliveInterval = 60;
    private boolean retained = false;
    private boolean cleanSession = false;
    private boolean autoReconnect = true;
    private SocketFactory socketFactory = null;

    /**
     * Passed to client.connect, so each connect attempt reports its asynchronous outcome here, and
     * from here to the registered callback.
     */
    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            Log.i(TAG, "mqtt connect success ");
            if (starMQTTCallBack != null) {
                starMQTTCallBack.connectSuccess(iMqttToken);
            }
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
            Log.i(TAG, "mqtt connect failed ");
            if (starMQTTCallBack != null) {
                starMQTTCallBack.connectFailed(iMqttToken, throwable);
            }
        }
    };

    /**
     * Installed on the client in init, so it is active from construction, even before any callback
     * has been registered.
     */
    private MqttCallback mqttCallback = new MqttCallback() {

        @Override
        public void connectionLost(Throwable arg0) {
            if (starMQTTCallBack != null) {
                starMQTTCallBack.connectionLost(arg0);
            }
            Log.i(TAG, "connectionLost");
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken arg0) {
            if (starMQTTCallBack != null) {
                starMQTTCallBack.deliveryComplete(arg0);
            }
            Log.i(TAG, "deliveryComplete");
        }

        @Override
        public void messageArrived(String arg0, MqttMessage arg1) {
            // The payload bytes are decoded with the platform default charset. The callback
            // receives the text and QoS, while the retained flag is only logged.
            String message = new String(arg1.getPayload());
            Log.i(TAG, arg0 + ";qos:" + arg1.getQos() + ";retained:" + arg1.isRetained());
            if (starMQTTCallBack != null) {
                starMQTTCallBack.messageArrived(arg0, message, arg1.getQos());
            }
        }
    };

    /**
     * Must run after the constructor has copied the builder values, because the client is created
     * from serverUrl and clientId and the options are built once here from the timing and
     * credential fields.
     */
    private void init() {
        client = new MqttAndroidClient(context, serverUrl, clientId);
        client.setCallback(mqttCallback);

        conOpt = new MqttConnectOptions();
        conOpt.setCleanSession(cleanSession);
        // Paho reads the connection timeout and keep-alive interval in seconds.
        conOpt.setConnectionTimeout(timeOut);
        conOpt.setKeepAliveInterval(keepAliveInterval);
        conOpt.setUserName(userName);
        conOpt.setPassword(passWord.toCharArray());
        conOpt.setAutomaticReconnect(autoReconnect);
        if (socketFactory != null) {
            conOpt.setSocketFactory(socketFactory);
            Logger.i("tag","--->socketFactory有");

        }else{
            Logger.i("tag","--->socketFactory无");
            // Without a caller-supplied factory, builds a TLS factory whose trust managers accept
            // server certificates that chain to the certificates in the bundled BKS store.
            try {
                // 获取证书仓库的实例
                KeyStore trustStore = KeyStore.getInstance("BKS");
                // An IOException or CertificateException while loading is only logged, and
                // execution continues with the store as it is.
                try {
                    trustStore.load(context.getResources().openRawResource(R.raw.key), "123456".toCharArray());
                } catch (IOException e) {
                    Logger.e(getClass().getName(), e.getMessage());
                } catch (CertificateException e) {
                    Logger.e(getClass().getName(), e.getMessage());
                }
                // 初始化信任库
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
                trustManagerFactory.init(trustStore);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // 获取TLS上下文的实例
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is presented, and a null
                // SecureRandom lets the provider pick its default source.
                try {
                    // 用信任库初始化TLS上下文
                    sslContext.init(null, trustManagers, null);
                } catch (KeyManagementException e) {
                    Logger.e(getClass().getName(), e.getMessage());
                }
                SSLSocketFactory s = sslContext.getSocketFactory();
                conOpt.setSocketFactory(s);
            } catch (KeyStoreException e) {
                // A KeyStoreException or NoSuchAlgorithmException from any step above ends here or
                // in the next catch, which only log it. conOpt is then left without a socket
                // factory.
                Logger.e(getClass().getName(), e.getMessage());
            } catch (NoSuchAlgorithmException e) {
                Logger.e(getClass().getName(), e.getMessage());
            }
        }
    }

    /**
     * Nulls the client, and nothing in this class creates it again, so every later call either
     * returns early or is caught and logged. A second close call hits a NullPointerException,
     * which the catch logs.
     */
    public void close() {
        try {
            client.close();
            client = null;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Stores the callback before checking the connection state, so a call on an already connected
     * client still replaces the receiver of later events. The connect result arrives
     * asynchronously through iMqttActionListener. Only an exception thrown synchronously by
     * client.connect is reported here, as connectFailed(null, null), so receivers must accept a
     * null token and a null throwable.
     */
    public void connect(MqttCallBack starMQTTCallBack) {
        if (client == null) {
            return;
        }
        this.starMQTTCallBack = starMQTTCallBack;
        if (canDoConnect) {
            if (!client.isConnected()) {
                try {
                    client.connect(conOpt, null, iMqttActionListener);
                } catch (Exception e) {
                    if (starMQTTCallBack != null) {
                        starMQTTCallBack.connectFailed(null, null);
                    }
                    Logger.e(getClass().getName(), e.getMessage());
                }
            }
        }
    }

    /**
     * Asynchronous, and the outcome is only logged, not forwarded to the callback. The client is
     * kept, so connect can be called again afterwards.
     */
    public void disconnect() {
        try {
            client.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken arg0) {
                    Logger.i("tag","mqttIot服务--退出登录成功");

                }
                @Override
                public void onFailure(IMqttToken arg0, Throwable arg1) {
                    Logger.i("tag","mqttIot服务--退出登录失败");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Returns false instead of throwing once close has cleared the client.
     */
    public boolean isConnected() {
        try {
            return client.isConnected();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * The message is encoded with the platform default charset, and the retained flag applies per
     * call. A failure is logged only; on success, completion is reported later through
     * mqttCallback.deliveryComplete.
     */
    public void publish(String message, String topicName, int qos, boolean retained) {
        try {
            client.publish(topicName, message.getBytes(), qos, retained);
        } catch (Exception e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
    }

    /**
     * topic and qos are parallel arrays, with qos[i] applying to topic[i]; for example, {"a","b"}
     * with {0,1} subscribes a at QoS 0 and b at QoS 1. The result goes asynchronously to the
     * callback registered by connect.
     */
    public void subscribe(String[] topic, int[] qos) {
        try {
            client.subscribe(topic, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken arg0) {
                    starMQTTCallBack.subscribeSuccess(arg0);
                }

                @Override
                public void onFailure(IMqttToken arg0, Throwable arg1) {
                    starMQTTCallBack.subscribeFailed(arg0, arg1);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Copies every builder value, defaults included, and then calls init. The service is fully
     * built but not connected, so connect must be called separately.
     */
    private PPMqttService(Builder builder) {
        context = Builder.getContext(builder);
        serverUrl = Builder.getServerUrl(builder);
        userName = Builder.getUserName(builder);
        passWord = Builder.getPassWord(builder);
        clientId = Builder.getClientId(builder);
        timeOut = Builder.getTimeOut(builder);
        keepAliveInterval = Builder.getKeepAliveInterval(builder);
        retained = Builder.isRetained(builder);
        cleanSession = Builder.isCleanSession(builder);
        autoReconnect = Builder.isAutoReconnect(builder);
        socketFactory = Builder.getSocketFactory(builder);
        init();
    }

    /**
     * Holds the settings until bulid. The static getters let the outer constructor read the
     * private fields, and each setter returns this for chaining.
     */
    public static final class Builder {

        private Context context;
        private String serverUrl;
        private String userName = "admin";
        private String passWord = "password";
        private String clientId;
        private int timeOut = 10;
        private int keepAliveInterval = 20;
        private boolean retained = false;
        private boolean cleanSession = false;
        private boolean autoReconnect = false;
        private SocketFactory socketFactory = null;

        /**
         * The Context is supplied here rather than through a setter. Each call creates a new
         * service with its own client from the builder's current values.
         */
        public PPMqttService bulid(Context context) {
            this.context = context;
            return new PPMqttService(this);
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getServerUrl(Builder builder) {
            return builder.serverUrl;
        }

        public static SocketFactory getSocketFactory(Builder builder) {
            return builder.socketFactory;
        }

        public static String getUserName(Builder builder) {
            return builder.userName;
        }

        public static String getPassWord(Builder builder) {
            return builder.passWord;
        }

        public static String getClientId(Builder builder) {
            return builder.clientId;
        }

        public static int getTimeOut(Builder builder) {
            return builder.timeOut;
        }

        public static int getKeepAliveInterval(Builder builder) {
            return builder.keepAliveInterval;
        }

        public static boolean isRetained(Builder builder) {
            return builder.retained;
        }

        public static boolean isCleanSession(Builder builder) {
            return builder.cleanSession;
        }

        public static boolean isAutoReconnect(Builder builder) {
            return builder.autoReconnect;
        }

        public Builder autoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder cleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder keepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public Builder passWord(String passWord) {
            this.passWord = passWord;
            return this;
        }

        public Builder retained(boolean retained) {
            this.retained = retained;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder socketFactory(SocketFactory socketFactory) {
            this.socketFactory = socketFactory;
            return this;
        }

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }
    }

}

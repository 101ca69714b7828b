package com.fenrofen.sdk.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/** What PPMqttService reports of its connection, subscriptions and messages. */
public interface MqttCallBack {
    void messageArrived(String topic, String msg, int qos);

    void deliveryComplete(IMqttDeliveryToken token);

    void connectSuccess(IMqttToken token);

    void connectFailed(IMqttToken token, Throwable exception);

    void subscribeSuccess(IMqttToken token);

    void subscribeFailed(IMqttToken token, Throwable exception);

    void connectionLost(Throwable cause);
}

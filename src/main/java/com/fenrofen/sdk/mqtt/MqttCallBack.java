package com.fenrofen.sdk.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/** Result callback of the camera SDK, as its callers use it. */
public interface MqttCallBack {
    /**
     * None of these has a default, so every implementer must handle all seven events, even ones it
     * does not use.
     */
    void subscribeSuccess(IMqttToken result);
    void subscribeFailed(IMqttToken arg0, Throwable arg1);
    void messageArrived(String arg0, String arg1, int arg2);
    void deliveryComplete(IMqttDeliveryToken result);
    void connectionLost(Throwable result);
    void connectSuccess(IMqttToken result);
    void connectFailed(IMqttToken arg0, Throwable arg1);
}

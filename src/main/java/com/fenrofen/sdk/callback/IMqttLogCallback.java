package com.fenrofen.sdk.callback;

/** Log of the MQTT connection: each step with the server and its result. */
public interface IMqttLogCallback {
    /**
     * The connect steps name the server; connectionLost below carries no server argument.
     */
    void startConnect(String server, String clientId, int type);

    void connectSuccess(String server, int type);

    void connectFailed(String server, String error, int type);

    void connectionLost(String error, int type);
}

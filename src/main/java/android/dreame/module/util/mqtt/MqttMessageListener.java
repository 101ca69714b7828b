package android.dreame.module.util.mqtt;

/** Receives every MQTT message of the app's connection, parsed, with the topic it came on. */
public interface MqttMessageListener {
    /**
     * The topic is the only way to tell messages apart, since the bean carries no fields.
     */
    void onMessage(String topic, MqttMessageBean message);
}

package android.dreame.module.util.mqtt;

/** The listener a CustomMqttClient is created with: the app's handler of all its messages. */
public interface DefaultMessageListener extends MqttMessageListener {
}

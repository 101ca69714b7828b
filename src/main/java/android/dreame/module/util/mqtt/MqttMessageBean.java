package android.dreame.module.util.mqtt;

/**
 * A message of the app's MQTT connection as Gson parses it from the payload. No reader takes a
 * field from it; the topic callbacks get the raw JSON.
 */
public class MqttMessageBean {
}

package android.dreame.module;

import android.os.RemoteException;

/**
 * Receives the raw JSON of each MQTT message on the topic it was registered for
 * (CustomMqttClient.addTopicCallback); it may sit behind a binder, hence RemoteException.
 */
public interface TopicCallback {
    /**
     * The topic is passed in, so one callback can serve several topics.
     */
    void onTopicMessage(String topic, String message) throws RemoteException;
}

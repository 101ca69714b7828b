/*
 * Checks the MQTT client's topic bookkeeping and message fan-out without ever connecting it.
 * Topics go into a set that keeps insertion order and drops duplicates, and a refresh before any
 * connect leaves the state INITIAL. Messages are injected by pulling the private mqttCallback
 * field by reflection and calling messageArrived directly. A message then reaches the
 * constructor's listener for any topic, and a per-topic callback only for its own topic.
 */
package android.dreame.module.util.mqtt.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomMqttClientTest {

    /**
     * Each client gets the app context, a loopback broker URI and a client id; the listener lambda
     * records only the topic of each delivered message in the caller's list.
     */
    private CustomMqttClient newClient(List<String> received) {
        return new CustomMqttClient(RuntimeEnvironment.getApplication(), "ssl://127.0.0.1:8883", "app-1",
                (topic, message) -> received.add(topic));
    }

    @Test
    public void topicsKeepTheirOrderOnceEachAndCanBeRemoved() {
        CustomMqttClient client = newClient(new ArrayList<>());
        client.addTopic("/status/u1/did1");
        client.addTopic("/status/u1/did2");
        // The repeated topic leaves the set unchanged, so it keeps two entries in their first
        // order.
        client.addTopic("/status/u1/did1");
        assertEquals(Arrays.asList("/status/u1/did1", "/status/u1/did2"), new ArrayList<>(client.getTopics()));

        // Not connected: removing (and the resubscribe it sends) changes only the set.
        client.removeTopic("/status/u1/did1");
        assertEquals(Arrays.asList("/status/u1/did2"), new ArrayList<>(client.getTopics()));
        assertEquals(CustomMqttClient.ConnectionState.INITIAL, client.getState());
    }

    @Test
    public void refreshBeforeTheFirstConnectDoesNothing() {
        CustomMqttClient client = newClient(new ArrayList<>());
        client.addTopic("/status/u1/did1");
        client.refreshConnection();
        assertEquals(CustomMqttClient.ConnectionState.INITIAL, client.getState());
        assertTrue(client.getTopics().contains("/status/u1/did1"));
    }

    @Test
    public void aMessageReachesTheListenerAndOnlyItsTopicsCallback() throws Exception {
        List<String> received = new ArrayList<>();
        List<String> topicMessages = new ArrayList<>();
        CustomMqttClient client = newClient(received);
        client.addTopicCallback("/status/u1/did1", (topic, message) -> topicMessages.add(message));

        // getDeclaredField throws NoSuchFieldException if the field is renamed, which fails the
        // test before any message is sent.
        Field f = CustomMqttClient.class.getDeclaredField("mqttCallback");
        f.setAccessible(true);
        MqttCallbackExtended callback = (MqttCallbackExtended) f.get(client);
        callback.messageArrived("/status/u1/did1", new MqttMessage("{\"id\":1}".getBytes()));
        callback.messageArrived("/status/u1/did2", new MqttMessage("{\"id\":2}".getBytes()));
        // This non-JSON payload reaches neither the listener nor the topic callback, so neither
        // list below gets a third entry.
        callback.messageArrived("/status/u1/did1", new MqttMessage("not json".getBytes()));

        assertEquals(Arrays.asList("/status/u1/did1", "/status/u1/did2"), received);
        assertEquals(Arrays.asList("{\"id\":1}"), topicMessages);

        // After removal, a further valid message on the same topic leaves topicMessages at its
        // single earlier entry.
        client.removeTopicCallback("/status/u1/did1");
        callback.messageArrived("/status/u1/did1", new MqttMessage("{\"id\":3}".getBytes()));
        assertEquals(1, topicMessages.size());
    }
}

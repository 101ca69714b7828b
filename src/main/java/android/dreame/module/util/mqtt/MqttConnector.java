package android.dreame.module.util.mqtt;

import android.content.Context;
import android.dreame.module.account.AccountStore;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.event.DeviceStatusEvent;
import android.dreame.module.util.DeviceIdUtil;
import android.dreame.module.util.mqtt.connect.CustomMqttClient;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Creates and holds the app's MQTT connection for the signed-in user: one CustomMqttClient to the broker the
 * devices are bound under ("ssl://" + bindDomain), subscribed to each device's status topic
 * {@code /status/<did>}, whose message {@code {"status": n}} goes out as a DeviceStatusEvent (topic and
 * message inferred, see README).
 */
public class MqttConnector {
    /**
     * connect, removeDevice and disconnect guard these fields with this object's lock.
     */
    private CustomMqttClient client;
    private String serverUri;

    /** Connects (once per broker) and subscribes the status topics of these devices. */
    public synchronized void connect(Context context, List<DeviceListBean.Device> devices) {
        OAuthBean user = AccountStore.getCurrentUser();
        // Without a user or a device list, nothing connects.
        if (devices == null || user == null) {
            return;
        }
        for (DeviceListBean.Device device : devices) {
            String domain = device.getBindDomain();
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            String uri = "ssl://" + domain;
            if (client != null && !uri.equals(serverUri)) {
                // The devices of one account are bound under one region's broker.
                continue;
            }
            // Only the first device with a domain creates the client, and its domain fixes the
            // broker until disconnect().
            if (client == null) {
                serverUri = uri;
                // The client id joins the user id and this phone's id. The default listener does
                // nothing; status arrives through per-topic callbacks.
                client = new CustomMqttClient(context.getApplicationContext(), uri,
                        user.getUid() + "_" + DeviceIdUtil.getDeviceId(context), (topic, message) -> { });
                client.registerNetworkListener();
                client.connect();
            }
            addDevice(device.getDid());
        }
        if (client != null) {
            // Subscribes all added topics again, on a new connection or an existing one.
            client.resubscribeTopics();
        }
    }

    private void addDevice(String did) {
        String topic = statusTopic(did);
        client.addTopic(topic);
        // The did is captured, so the event names the device the topic belongs to.
        client.addTopicCallback(topic, (t, message) -> onStatusMessage(did, message));
    }

    static void onStatusMessage(String did, String message) {
        try {
            // Example: {"status": 2} posts DeviceStatusEvent(did, 2). Malformed JSON or a
            // non-numeric status posts nothing.
            JsonObject json = JsonParser.parseString(message).getAsJsonObject();
            if (json.has("status")) {
                EventBus.getDefault().post(new DeviceStatusEvent(did, json.get("status").getAsInt()));
            }
        } catch (RuntimeException ignored) {
            // not a status message
        }
    }

    public synchronized void removeDevice(String did) {
        if (client != null) {
            // The callback is removed before the topic.
            client.removeTopicCallback(statusTopic(did));
            client.removeTopic(statusTopic(did));
        }
    }

    public synchronized void disconnect() {
        if (client != null) {
            client.unregisterNetworkListener();
            client.disconnect();
            // Cleared so the next connect() can pick a new broker.
            client = null;
            serverUri = null;
        }
    }

    public CustomMqttClient getClient() {
        return client;
    }

    static String statusTopic(String did) {
        // Example: did "123" gives "/status/123".
        return "/status/" + did;
    }
}

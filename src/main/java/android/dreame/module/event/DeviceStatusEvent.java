package android.dreame.module.event;

/** A device's work state as its MQTT status message reports it (posted on EventBus by MqttConnector). */
public class DeviceStatusEvent {
    private final String did;
    /**
     * The status number as the message carries it. This class gives it no meaning.
     */
    private final int status;

    public DeviceStatusEvent(String did, int status) {
        this.did = did;
        this.status = status;
    }

    public String getDid() {
        return did;
    }

    public int getStatus() {
        return status;
    }
}

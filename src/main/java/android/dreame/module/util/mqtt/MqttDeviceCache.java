/*
 * Keeps one app-wide device list and drives a MqttConnector from it. updateDevices replaces the
 * list and connects with it, removeDevice drops one device from both the list and the connector,
 * and release empties the list and disconnects. Each method is synchronized on the single
 * instance, so list changes and connector calls never interleave.
 */
package android.dreame.module.util.mqtt;

import android.content.Context;
import android.dreame.module.bean.DeviceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's devices whose status comes over MQTT: keeps the shown list and the connection
 * (MqttConnector) subscribed to their status topics.
 */
public class MqttDeviceCache {
    private static MqttDeviceCache instance;

    private final Context context;
    private final MqttConnector connector = new MqttConnector();
    private final List<DeviceListBean.Device> devices = new ArrayList<>();

    private MqttDeviceCache(Context context) {
        // Only the application context is held, so this long-lived instance does not keep the
        // caller's screen alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized MqttDeviceCache getInstance(Context context) {
        if (instance == null) {
            instance = new MqttDeviceCache(context);
        }
        return instance;
    }

    public synchronized void updateDevices(List<DeviceListBean.Device> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
        // A null list still connects, with an empty list.
        connector.connect(context, devices);
    }

    public synchronized void removeDevice(DeviceListBean.Device device) {
        if (device == null) {
            return;
        }
        devices.remove(device);
        connector.removeDevice(device.getDid());
    }

    public synchronized void release() {
        devices.clear();
        connector.disconnect();
    }
}

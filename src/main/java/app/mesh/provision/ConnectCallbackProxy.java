/*
 * Forwards connection events to the callback held by a provisioning session and skips them when no
 * callback is set. Before it forwards readiness, it lets the session run its own ready handling.
 */
package app.mesh.provision;

import android.bluetooth.BluetoothDevice;

import com.alibaba.ailabs.iot.mesh.callback.IConnectCallback;

public class ConnectCallbackProxy implements IConnectCallback {
    public final ProvisionSession owner;

    public ConnectCallbackProxy(ProvisionSession owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        if(ProvisionSession.getConnectCallback(owner) != null) {
            ProvisionSession.getConnectCallback(owner).onConnected(device);
        }
    }

    @Override
    public void onReady(BluetoothDevice device) {
        // This runs first and even when no outside callback is registered, so the session is
        // updated before any listener learns that the device is ready.
        ProvisionSession.handleReady(owner);
        if(ProvisionSession.getConnectCallback(owner) != null) {
            ProvisionSession.getConnectCallback(owner).onReady(device);
        }
    }

    @Override
    public void onFailure(BluetoothDevice device, int code, String message) {
        if(ProvisionSession.getConnectCallback(owner) != null) {
            ProvisionSession.getConnectCallback(owner).onFailure(device, code, message);
        }
    }
}

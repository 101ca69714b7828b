/*
 * Handles a failed write of provisioning data by logging the status and resending the same bytes
 * through the manager with a count one lower. Once the count is exhausted, it reports an error to
 * the manager's callbacks.
 */
package app.mesh.retry;

import app.mesh.util.AppLog;

import aisble.callback.FailCallback;

import android.bluetooth.BluetoothDevice;

import com.alibaba.ailabs.iot.mesh.ble.BleMeshManager;
import com.alibaba.ailabs.iot.mesh.ble.BleMeshManagerCallbacks;

/** Resends provisioning data until the retries run out, then reports an error. */
public class RetryProvisionWriteCallback implements FailCallback {
    public final int retryCount;
    public final BleMeshManager manager;
    public final byte[] data;

    public RetryProvisionWriteCallback(final BleMeshManager manager, final int retryCount, final byte[] data) {
        this.manager = manager;
        this.retryCount = retryCount;
        this.data = data;
    }

    @Override
    public void onRequestFailed(final BluetoothDevice device, final int status) {
        AppLog.e(manager.TAG, "writeProvisionCharacteristic error: " + status);
        // Only a count of 0 stops retrying: a callback holding 2 resends with 1, one holding 1
        // resends with 0, and one holding 0 calls onError instead.
        if (retryCount > 0)
            manager.send(data, retryCount - 1);
        else
            ((BleMeshManagerCallbacks) manager.mCallbacks).onError(device, "Error on retry writing characteristic", status);
    }
}

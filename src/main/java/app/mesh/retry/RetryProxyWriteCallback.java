/*
 * Follows the same flow as the provisioning write retry, but for proxy data. Each failure is
 * logged, then the bytes are resent with one fewer retry, and the final failure is reported only
 * while provisioning has not finished.
 */
package app.mesh.retry;

import app.mesh.util.AppLog;

import aisble.callback.FailCallback;

import android.bluetooth.BluetoothDevice;

import com.alibaba.ailabs.iot.mesh.ble.BleMeshManager;
import com.alibaba.ailabs.iot.mesh.ble.BleMeshManagerCallbacks;

/** Resends proxy data until the retries run out, then reports an error unless provisioning is complete. */
public class RetryProxyWriteCallback implements FailCallback {
    public final int retryCount;
    public final BleMeshManager manager;
    public final byte[] data;

    public RetryProxyWriteCallback(final BleMeshManager manager, final int retryCount, final byte[] data) {
        this.manager = manager;
        this.retryCount = retryCount;
        this.data = data;
    }

    @Override
    public void onRequestFailed(final BluetoothDevice device, final int status) {
        AppLog.e(manager.TAG, "writeProxyCharacteristic error: " + status);
        // When retries run out after isProvisioningComplete is set, the failure is only logged
        // above and onError is not called.
        if (retryCount > 0)
            manager.send(data, retryCount - 1);
        else if (!manager.isProvisioningComplete)
            ((BleMeshManagerCallbacks) manager.mCallbacks).onError(device, "Error on retry writing characteristic", status);
    }
}

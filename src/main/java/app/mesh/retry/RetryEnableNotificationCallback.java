/*
 * Handles a failed request to enable notifications on one characteristic by asking the manager to
 * try again with one fewer retry. Once no retry is left, it reports the failure through the
 * manager's callbacks, cast to BleMeshManagerCallbacks. All fields are final, so each new retry
 * count needs a new callback.
 */
package app.mesh.retry;

import aisble.callback.FailCallback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;

import com.alibaba.ailabs.iot.mesh.ble.BleMeshManager;
import com.alibaba.ailabs.iot.mesh.ble.BleMeshManagerCallbacks;

/** Retries enabling notifications while more than one attempt is left, then reports an error. */
public class RetryEnableNotificationCallback implements FailCallback {
    public final int retryCount;
    public final BleMeshManager manager;
    public final BluetoothGattCharacteristic characteristic;

    public RetryEnableNotificationCallback(final BleMeshManager manager, final int retryCount,
                                           final BluetoothGattCharacteristic characteristic) {
        this.manager = manager;
        this.retryCount = retryCount;
        this.characteristic = characteristic;
    }

    @Override
    public void onRequestFailed(@NonNull final BluetoothDevice device, final int status) {
        // The test is > 1, not > 0 as in the write callbacks, so a callback holding 2 re-enables
        // with 1, while one holding 1 reports the error.
        if (retryCount > 1)
            manager.internalEnableNotification(characteristic, retryCount - 1);
        else
            ((BleMeshManagerCallbacks) manager.mCallbacks).onError(device, "Error on retry enable notification", status);
    }

}

/*
 * Listener that receives uploaded data as a non-null string, adding to
 * FenrofenBleCommonDataListener's callbacks.
 */
package com.fenrofen.sdk.ble.callback;

import androidx.annotation.NonNull;

public interface FenrofenBleDpUploadListener extends FenrofenBleCommonDataListener {
    void onDpDataUpload(@NonNull String data);
}

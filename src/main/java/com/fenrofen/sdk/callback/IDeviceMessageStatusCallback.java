package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceMessageStatusCallback {
    /**
     * Statuses arrive as an ArrayList of DeviceMessageStatus.
     */
    void onSuccess(ArrayList<DeviceMessageStatus> result);
    void onError(int code, String message);
}

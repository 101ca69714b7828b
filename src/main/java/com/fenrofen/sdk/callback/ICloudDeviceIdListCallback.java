package com.fenrofen.sdk.callback;

import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudDeviceIdListCallback {
    /**
     * Device ids arrive as strings in a List.
     */
    void onSuccess(List<String> deviceIds);
    void onError(int code, String message);
}

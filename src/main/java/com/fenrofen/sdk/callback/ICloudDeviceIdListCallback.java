package com.fenrofen.sdk.callback;

import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudDeviceIdListCallback {
    void onSuccess(ArrayList result);
    void onError(int code, String message);
}

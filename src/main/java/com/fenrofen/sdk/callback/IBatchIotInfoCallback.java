package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceParams;
import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface IBatchIotInfoCallback {
    /**
     * Results come as a List of DeviceParams; an empty list is not ruled out here.
     */
    void onSuccess(List<DeviceParams> result);
    void onError(int code, String message);
}

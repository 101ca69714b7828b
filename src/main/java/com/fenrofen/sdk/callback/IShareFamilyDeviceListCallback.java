package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.CameraInfo;
import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface IShareFamilyDeviceListCallback {
    /**
     * Devices arrive as a List of CameraInfo.
     */
    void onSuccess(List<CameraInfo> result);
    void onError(int code, String message);
}

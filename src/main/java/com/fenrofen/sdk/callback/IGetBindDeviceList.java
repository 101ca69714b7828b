package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.CameraInfo;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IGetBindDeviceList {
    /**
     * Success delivers two separate lists, bound devices and unbound devices.
     */
    void onSuccess(ArrayList<CameraInfo> binding, ArrayList<CameraInfo> unbinding);
    void onError(int code, String message);
}

package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.CameraInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface ICanBindDeviceCallback {
    /**
     * canBind gives the verdict, and an int dayOfMonth comes with it.
     */
    void onSuccess(boolean canBind, int dayOfMonth);
    void onError(int code, String message);
}

package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.BaseDeviceInfo;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceStatusCallback {
    /**
     * The wildcard lets elements be any BaseDeviceInfo subtype, and nothing but null can be added
     * to the list.
     */
    void onSuccess(ArrayList<? extends BaseDeviceInfo> result);
    void onError(int code, String message);
}

package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.WifiBean;
import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceSavedWifiListCallback {
    /**
     * One WifiBean comes first, apart from the list, then the list itself.
     */
    void onSuccess(WifiBean arg0, List<WifiBean> arg1);
    void onError(int code, String message);
}

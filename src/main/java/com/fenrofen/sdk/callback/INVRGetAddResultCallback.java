package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.NVRInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface INVRGetAddResultCallback {
    /**
     * Results arrive as a list of NVRInfo.
     */
    void onSuccess(ArrayList<NVRInfo> result);
    void onError(int code, String message);
}

package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.NVRInfo;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface INVRSearchCallback {
    /**
     * Found NVRs arrive as an ArrayList of NVRInfo.
     */
    void onSuccess(ArrayList<NVRInfo> result);
    void onError(int code, String message);
}

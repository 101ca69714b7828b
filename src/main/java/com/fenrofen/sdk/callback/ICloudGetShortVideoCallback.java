package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.VideoInfo;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudGetShortVideoCallback {
    void onSuccess(ArrayList<VideoInfo> arg0, String arg1, String arg2);
    /**
     * Error parameters are unnamed here but keep the usual int-then-String order.
     */
    void onError(int arg0, String arg1);
}

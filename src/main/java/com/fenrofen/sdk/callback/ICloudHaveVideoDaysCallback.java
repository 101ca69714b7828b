package com.fenrofen.sdk.callback;

import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudHaveVideoDaysCallback {
    void onError(int code, String message);
    /**
     * Days come boxed as Integer, so unboxing a null entry throws.
     */
    void onSuccess(String arg0, ArrayList<Integer> arg1);
}

package com.fenrofen.sdk.callback;

import java.util.ArrayList;
/** Result callback of the camera SDK, as its callers use it. */
public interface IGetFaceListCallback {
    /**
     * Faces arrive only as strings in an ArrayList.
     */
    void onSuccess(ArrayList<String> result);
    void onError(int code, String message);
}

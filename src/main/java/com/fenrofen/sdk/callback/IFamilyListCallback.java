package com.fenrofen.sdk.callback;

import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface IFamilyListCallback {
    /**
     * This takes a raw List, so elements must be cast by the receiver.
     */
    void onSuccess(List result);
    void onError(int code, String message);
}

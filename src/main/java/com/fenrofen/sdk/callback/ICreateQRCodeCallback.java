package com.fenrofen.sdk.callback;

import android.graphics.Bitmap;
/** Result callback of the camera SDK, as its callers use it. */
public interface ICreateQRCodeCallback {
    /**
     * There is no error method, only a successful Bitmap, which makes this a functional interface.
     */
    void onSuccess(Bitmap result);
}

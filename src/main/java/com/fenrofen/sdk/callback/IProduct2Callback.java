package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ProductKinds;

/** Result callback of the camera SDK, as its callers use it. */
public interface IProduct2Callback {
    /**
     * Success carries a ProductKinds.
     */
    void onSuccess(ProductKinds result);
    void onError(int code, String message);
}

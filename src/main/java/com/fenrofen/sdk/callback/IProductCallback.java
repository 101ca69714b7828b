package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ProductData;

/** Result callback of the camera SDK, as its callers use it. */
public interface IProductCallback {
    /**
     * Success carries a ProductData.
     */
    void onSuccess(ProductData result);
    void onError(int code, String message);
}

package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.ServiceOrderInfo;
/** Result callback of the camera SDK, as its callers use it. */
public interface IOrderInfoCallback {
    /**
     * Orders arrive as an ArrayList of ServiceOrderInfo.
     */
    void onSuccess(ArrayList<ServiceOrderInfo> result);
    void onError(int code, String message);
}

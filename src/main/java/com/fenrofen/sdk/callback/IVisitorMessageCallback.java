package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VisitorMessage;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IVisitorMessageCallback {
    /**
     * Messages arrive as VisitorMessage entries.
     */
    void onSuccess(ArrayList<VisitorMessage> result);
    void onError(int code, String message);
}

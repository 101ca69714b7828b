package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.json.BaseJSONObject;
/** Result callback of the camera SDK, as its callers use it. */
public interface IAdvertGet {
    /**
     * The result is handed over as a BaseJSONObject, not a parsed model.
     */
    void onSuccess(BaseJSONObject result);
    void onError(int code, String message);
}

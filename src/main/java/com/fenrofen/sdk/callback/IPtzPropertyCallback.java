package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.PrefabricationPointBean;

/** Result callback of the camera SDK, as its callers use it. */
public interface IPtzPropertyCallback {
    /**
     * The result is the nested PrefabricationPointBean.PtzDTO type.
     */
    void onSuccess(PrefabricationPointBean.PtzDTO result);
    void onError(int code, String message);
}

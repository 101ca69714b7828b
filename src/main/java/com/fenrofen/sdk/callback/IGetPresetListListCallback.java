package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.PrefabricationPointBean;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IGetPresetListListCallback {
    void onError(int code, String message);
    /**
     * Presets arrive as PrefabricationPointBean entries.
     */
    void onSuccess(ArrayList<PrefabricationPointBean> result);
}

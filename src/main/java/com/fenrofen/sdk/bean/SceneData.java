package com.fenrofen.sdk.bean;

import com.fenrofen.sdk.utils.GsonUtil;

/** Scene data of a device. */
public class SceneData {

    /**
     * Builds the object from JSON through GsonUtil; what null or malformed input yields depends on
     * GsonUtil.
     */
    public static SceneData create(String str) {
        return GsonUtil.fromJson(str, SceneData.class);
    }
}

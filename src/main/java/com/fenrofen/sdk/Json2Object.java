/*
 * Turns a reply text into the camera list found under its "result" key, returning an empty list
 * instead of failing when the key is missing or any step throws.
 */
package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Reads device lists from reply texts. */
public class Json2Object {

    /** The cameras of the reply's "result" list. */
    public static List<CameraInfo> parseSimpleCameraListInfo(String json) {
        try {
            BaseJSONObject object = new BaseJSONObject(json);
            Object result = object.opt("result");
            // A reply with no "result" key yields an empty, mutable list.
            if (result == null) return new ArrayList<>();
            return GsonUtil.fromJson(result.toString(), new TypeToken<ArrayList<CameraInfo>>() {
            });
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}

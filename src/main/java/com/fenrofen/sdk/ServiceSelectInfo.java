package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.ServicePackageInfo;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;

/** The service packages a user may choose from in a country. */
public class ServiceSelectInfo extends ServicePackageInfo {

    /** The packages from the reply's "result". */
    public static ServiceSelectInfo parseEntity(String json, String countryCode) {
        try {
            BaseJSONObject object = new BaseJSONObject(json);
            Object result = object.opt("result");
            // A reply without a "result" member is parsed whole; any exception gives null, not an
            // empty object.
            return GsonUtil.fromJson(result == null ? json : result.toString(), ServiceSelectInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}

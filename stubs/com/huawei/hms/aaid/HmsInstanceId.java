/*
 * Stand-in for the Huawei HMS push SDK (not served here). This host has no HMS Core, so HMS reports
 * itself unavailable and a token request fails with an ApiException.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** No token service is reachable from this host: fails unless HMS Core is present and an app id is given. */
    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) {
            throw new ApiException("missing client/app_id");
        }
        if (HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context) != ConnectionResult.SUCCESS) {
            throw new ApiException("HMS Core not available");
        }
        throw new ApiException("push token service not reachable");
    }
}

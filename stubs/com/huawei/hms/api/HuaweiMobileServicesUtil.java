/*
 * Stand-in for the Huawei HMS push SDK (not served here). This host has no HMS Core, so HMS reports
 * itself unavailable and a token request fails with an ApiException.
 */
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class HuaweiMobileServicesUtil {
    private static final String HMS_CORE = "com.huawei.hwid";

    /** SUCCESS only when HMS Core is installed on the device. */
    public static int isHuaweiMobileServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}

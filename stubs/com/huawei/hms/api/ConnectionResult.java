/*
 * Stand-in for the Huawei HMS push SDK (not served here). This host has no HMS Core, so HMS reports
 * itself unavailable and a token request fails with an ApiException.
 */
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}

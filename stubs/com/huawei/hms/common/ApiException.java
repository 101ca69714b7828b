/*
 * Stand-in for the Huawei HMS push SDK (not served here). This host has no HMS Core, so HMS reports
 * itself unavailable and a token request fails with an ApiException.
 */
package com.huawei.hms.common;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}

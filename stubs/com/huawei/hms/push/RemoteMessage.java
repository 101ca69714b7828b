/*
 * Stand-in for the Huawei HMS push SDK (not served here). This host has no HMS Core, so HMS reports
 * itself unavailable and a token request fails with an ApiException.
 */
package com.huawei.hms.push;

/**
 * This stub carries no data, unlike the HMS RemoteMessage with its getData and getMessageId.
 */
public class RemoteMessage {
}

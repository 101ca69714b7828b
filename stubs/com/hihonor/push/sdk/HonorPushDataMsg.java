/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served here). This host is no Honor
 * device, so the client reports push unsupported and a token request fails.
 */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
}

/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served here). This host is no Honor
 * device, so the client reports push unsupported and a token request fails.
 */
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}

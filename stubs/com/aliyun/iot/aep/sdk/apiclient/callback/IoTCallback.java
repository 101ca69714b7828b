/*
 * Stand-in for the Aliyun IoT AEP (Living) SDK (not served here), a device cloud and sign-in service:
 * only the members the app calls. Requests go to the app's stand-in server at ApiHost.baseUrl().
 */
package com.aliyun.iot.aep.sdk.apiclient.callback;

import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

public interface IoTCallback {
    void onFailure(IoTRequest request, Exception e);

    void onResponse(IoTRequest request, IoTResponse response);
}

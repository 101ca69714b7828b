/*
 * Stand-in for the Aliyun IoT AEP (Living) SDK (not served here), a device cloud and sign-in service:
 * only the members the app calls. Requests go to the app's stand-in server at ApiHost.baseUrl().
 */
package com.aliyun.iot.aep.sdk.login.data;

public class UserInfo {
    public String openId;
}

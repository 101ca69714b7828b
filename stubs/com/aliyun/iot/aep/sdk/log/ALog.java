/*
 * Stand-in for the Aliyun IoT AEP (Living) SDK (not served here), a device cloud and sign-in service:
 * only the members the app calls. Requests go to the app's stand-in server at ApiHost.baseUrl().
 */
package com.aliyun.iot.aep.sdk.log;

/** The SDK's logger: its level and the cloud that receives its lines. */
public class ALog {
    private static byte level;
    private static IALogCloud cloud;

    public static void setLevel(byte newLevel) {
        level = newLevel;
        if (cloud != null) {
            cloud.setLevel(newLevel);
        }
    }

    public static void setALogCloud(IALogCloud logCloud) {
        cloud = logCloud;
    }
}

/*
 * Stand-in for the Aliyun IoT AEP (Living) SDK (not served here), a device cloud and sign-in service:
 * only the members the app calls. Requests go to the app's stand-in server at ApiHost.baseUrl().
 */
package com.aliyun.iot.aep.sdk.log;

/** Where the SDK's log lines go. */
public interface IALogCloud {
    void setLevel(byte level);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void d(String tag, String msg, boolean isShowHost);

    void e(String tag, String msg, String exception);

    void i(String tag, String msg, boolean isShowHost);

    void w(String tag, String msg, boolean isShowHost);

    void e(String tag, String msg, Exception exception);

    void e(String tag, String msg, boolean isShowHost);

    void e(String tag, String msg, String exception, boolean isShowHost);

    void e(String tag, String msg, Exception exception, boolean isShowHost);

    void configCloudLog(String application, String region, String project, String logStore);
}

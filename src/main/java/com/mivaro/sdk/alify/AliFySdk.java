/*
 * Singleton front for the IoT SDK's login business and API client. Login and logout delegate to
 * LoginBusiness. Bind, unbind, bind-info lookup and account unregistration each build an
 * IoTRequest with a path, an API version and iotAuth, send it through a newly fetched client, and
 * turn the asynchronous response into a call on the caller's callback, with only code 200 counted
 * as success. Every callback may be null, which makes the call fire-and-forget. setLogDispatcher
 * stores a log sink that printLog also uses, and routes all ALog output to it under an "AliFySdk_"
 * tag prefix.
 */
package com.mivaro.sdk.alify;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.aliyun.iot.aep.sdk.log.IALogCloud;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.ILogoutCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.mivaro.sdk.alify.callback.BindResult;
import com.mivaro.sdk.alify.callback.DeviceBindInfo;
import com.mivaro.sdk.alify.callback.IAliLoginCallback;
import com.mivaro.sdk.alify.callback.IAliLogoutCallback;
import com.mivaro.sdk.alify.callback.IAliRequestCallback;
import com.mivaro.sdk.alify.callback.IBindDeviceCallback;
import com.mivaro.sdk.alify.callback.IBindInfoCallback;
import com.mivaro.sdk.alify.callback.ILogCallback;
import com.google.gson.Gson;

import java.net.HttpURLConnection;

public class AliFySdk {

    /**
     * This is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static AliFySdk instance;
    /**
     * Code string passed to the bind and bind-info failure callbacks when the request itself fails
     * and no HTTP code exists.
     */
    private static final String CODE_FAIL = "-1";
    /**
     * Set by setLogDispatcher; while it is null, printLog drops every message.
     */
    private ILogCallback logCallback;
    private static final String TAG = "AliFySdk";

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static AliFySdk getInstance() {
        if (instance == null) {
            synchronized (AliFySdk.class) {
                if (instance == null) {
                    instance = new AliFySdk();
                }
            }
        }
        return instance;
    }

    /**
     * Exchanges an auth code for a login session through LoginBusiness. The outcome goes to
     * loginCallback unchanged, including the error code and message on failure.
     */
    public void authLogin(String authCode, IAliLoginCallback loginCallback) {
        Log.d(TAG, "authLogin: ");
        LoginBusiness.authCodeLogin(authCode, new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                Log.d(AliFySdk.getTag(), "onLoginSuccess: ");
                if (null != loginCallback) {
                    loginCallback.onLoginSuccess();
                }
            }

            @Override
            public void onLoginFailed(int errorCode, String message) {
                Log.d(AliFySdk.getTag(), "onLoginFailed: " + message + "==" + errorCode);

                if (null != loginCallback) {
                    loginCallback.onLoginFailed(errorCode, message);
                }
            }
        });
    }


    /**
     * Sends a user-bind request, with iotAuth, for the device identified by productKey and
     * deviceName.
     */
    public void bindDevice(String productKey, String deviceName, IBindDeviceCallback bindCallback) {

        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/time/window/user/bind")
                .setApiVersion("1.0.8")
                .setAuthType("iotAuth")
                .addParam("productKey", productKey)
                .addParam("deviceName", deviceName)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (null != bindCallback) {
                    // A transport failure reports CODE_FAIL with the exception message.
                    bindCallback.bindFail(CODE_FAIL, e.getMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // On code 200 the data is parsed with fastjson into BindResult. When the data is
                // null, neither bindSuccess nor bindFail is called, so the caller gets no callback
                // at all.
                if (ioTResponse.getCode() == HttpURLConnection.HTTP_OK) {// http.resp.ok
                    Object data = ioTResponse.getData();
                    if (null != data) {
                        BindResult result = JSON.parseObject(data.toString(), BindResult.class);
                        if (null != bindCallback) {
                            bindCallback.bindSuccess(result);
                        }
                    }
                } else {
                    if (null != bindCallback) {
                        // Any other code is passed as its decimal string, so 401 becomes "401",
                        // together with the response message.
                        bindCallback.bindFail(ioTResponse.getCode() + "", ioTResponse.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Looks up binding details for the device with this iotId and parses the response data with
     * Gson into DeviceBindInfo.
     */
    public void checkDeviceBindInfo(String iotId, IBindInfoCallback bindInfoCallback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/uc/getByAccountAndDev")
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .addParam("iotId", iotId)
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                if (null != bindInfoCallback) {
                    bindInfoCallback.checkFail(CODE_FAIL, e.getMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() == HttpURLConnection.HTTP_OK) {// http.resp.ok
                    // Any parse error lands in the catch, including a NullPointerException when
                    // the data is null. It is then reported through checkFail with code "200" and
                    // the localized message.
                    try {
                        Gson gson = new Gson();
                        DeviceBindInfo bindInfo = gson.fromJson(response.getData().toString(), DeviceBindInfo.class);
                        if (null != bindInfoCallback) {
                            bindInfoCallback.checkSuccess(bindInfo);
                        }
                    } catch (Exception e) {
                        if (null != bindInfoCallback) {
                            bindInfoCallback.checkFail(response.getCode() + "", response.getLocalizedMsg());
                        }
                    }
                } else {
                    if (null != bindInfoCallback) {
                        bindInfoCallback.checkFail(response.getCode() + "", response.getLocalizedMsg());
                    }
                }
            }
        });
    }

    /**
     * Returns the openId of the user held by LoginBusiness, or an empty string when it holds no
     * user info.
     */
    public String getUserOpenId() {
        UserInfo userInfo = LoginBusiness.getUserInfo();
        if (userInfo != null) {
            return userInfo.openId;
        }
        return "";
    }

    /**
     * Sends the /account/unregister request through the API client, which is separate from the
     * session logout that logout() does through LoginBusiness.
     */
    public void logoff(IAliLogoutCallback logoutCallback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/account/unregister")
                .setApiVersion("1.0.6")
                .setAuthType("iotAuth")
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                if (null != logoutCallback) {
                    // A transport failure is reported with code 0, because there is no HTTP code.
                    logoutCallback.onLogoutFailed(0, e.getMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() == HttpURLConnection.HTTP_OK) {// http.resp.ok
                    if (null != logoutCallback) {
                        logoutCallback.onLogoutSuccess();
                    }
                } else {
                    if (null != logoutCallback) {
                        logoutCallback.onLogoutFailed(response.getCode(), response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Forwards a message under the plain AliFySdk tag to the stored log callback, and silently
     * drops it until setLogDispatcher has set one.
     */
    public void printLog(String logInfo) {
        if (null != logCallback) {
            logCallback.d(TAG, logInfo);
        }
    }

    /**
     * Ends the login session through LoginBusiness and relays either its success or its code and
     * message to logoutCallback.
     */
    public void logout(IAliLogoutCallback logoutCallback) {
        LoginBusiness.logout(new ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                if (null != logoutCallback) {
                    logoutCallback.onLogoutSuccess();
                }
            }

            @Override
            public void onLogoutFailed(int code, String message) {
                if (null != logoutCallback) {
                    logoutCallback.onLogoutFailed(code, message);
                }
            }
        });
    }

    /**
     * 设置log的回调
     *
     * @param dispatcher log回调监听
     */
    public void setLogDispatcher(final ILogCallback dispatcher) {

        // The sink is stored first so that printLog shares it. ALog's level is then set, and
        // ALog's cloud sink is replaced by an adapter that funnels every level (d, e, i and w,
        // with their overloads) into dispatcher.d.
        logCallback = dispatcher;
        ALog.setLevel((byte) 2);
        ALog.setALogCloud(new IALogCloud() {

            @Override
            public void setLevel(byte i) {
                if (dispatcher != null) {
                    dispatcher.d(getTag(), "setLevel: " + i);
                }
            }

            @Override
            public void d(String tag, String msg) {
                if (dispatcher != null) {
                    // Tags get the fySdkTag prefix, so the tag "Http" reaches the sink as
                    // "AliFySdk_Http".
                    dispatcher.d(fySdkTag(tag), msg);
                }
            }

            @Override
            public void e(String tag, String msg) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg);
                }
            }

            @Override
            public void i(String tag, String msg) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg);
                }
            }

            @Override
            public void w(String tag, String msg) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg);
                }
            }

            @Override
            public void d(String tag, String msg, boolean isShowHost) {
                if (dispatcher != null) {
                    // This overload and the other boolean overloads append isShowHost to msg after
                    // a separator, so a single string reaches dispatcher.d.
                    dispatcher.d(fySdkTag(tag), msg + "/n" + isShowHost);
                }
            }

            @Override
            public void e(String tag, String msg, String exception) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg + "/n" + exception);
                }
            }

            @Override
            public void i(String tag, String msg, boolean isShowHost) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg + "/n" + isShowHost);
                }
            }

            @Override
            public void w(String tag, String msg, boolean isShowHost) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg + "/n" + isShowHost);
                }
            }

            @Override
            public void e(String tag, String msg, Exception exception) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg + "/n" + exception.toString());
                }
            }

            @Override
            public void e(String tag, String msg, boolean isShowHost) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg + "/n" + isShowHost);
                }
            }

            @Override
            public void e(String tag, String msg, String exception, boolean isShowHost) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg + "/n" + isShowHost);
                }
            }

            @Override
            public void e(String tag, String msg, Exception exception, boolean isShowHost) {
                if (dispatcher != null) {
                    dispatcher.d(fySdkTag(tag), msg + "/n" + exception.toString() + "/n" + isShowHost);
                }
            }

            @Override
            public void configCloudLog(String application, String region, String project, String logStore) {
                if (dispatcher != null) {
                    // Only logs the cloud-log settings it receives; the application argument is
                    // left out of the message.
                    dispatcher.d(getTag(), "configCloudLog: " + region + ", s2: " + project + ", s3: " + logStore);
                }
            }
        });
    }

    /**
     * Sends a sub-device unbind request for productKey and deviceName; only code 200 counts as
     * success.
     */
    public void unbindDevice(String productKey, String deviceName, IAliRequestCallback requestCallback) {
        IoTRequest request = new IoTRequestBuilder()
                .setPath("/awss/subdevice/unbind")
                .setApiVersion("1.0.7")
                .setAuthType("iotAuth")
                .addParam("productKey", productKey)
                .addParam("deviceName", deviceName)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (null != requestCallback) {
                    // A transport failure uses code "0" here, where the bind methods use
                    // CODE_FAIL.
                    requestCallback.onFail("0", e.getMessage());
                }
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getCode() == HttpURLConnection.HTTP_OK) {// http.resp.ok
                    if (null != requestCallback) {
                        requestCallback.onSuccess();
                    }
                } else {
                    if (null != requestCallback) {
                        requestCallback.onFail(ioTResponse.getCode() + "", ioTResponse.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Gives static access to the instance's private tag prefixing, so the tag "X" gives
     * "AliFySdk_X".
     */
    public static String fySdkTagOf(AliFySdk sdk, String tag) {
        return sdk.fySdkTag(tag);
    }

    /**
     * Returns the short region id that the IoT SDK reports.
     */
    public String getRegionId() {
        return IoTSmart.getShortRegionId();
    }

    public static String getTag() {
        return TAG;
    }

    @NonNull
    private String fySdkTag(String tag) {
        return TAG + "_" + tag;
    }
}

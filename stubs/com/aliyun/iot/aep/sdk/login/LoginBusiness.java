/*
 * Stand-in for the Aliyun IoT AEP (Living) SDK (not served here), a device cloud and sign-in service:
 * only the members the app calls. Requests go to the app's stand-in server at ApiHost.baseUrl().
 */
package com.aliyun.iot.aep.sdk.login;

import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.google.gson.JsonParser;

/**
 * The SDK's session: an auth code is exchanged at the server (path /account/authCodeLogin, inferred)
 * for the user's openId; logout ends the session here.
 */
public class LoginBusiness {
    private static UserInfo userInfo;

    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        IoTRequest request = new IoTRequestBuilder().setPath("/account/authCodeLogin").setAuthType("iotAuth")
                .addParam("authCode", authCode).build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                callback.onLoginFailed(-1, e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (response.getCode() != 200 || response.getData() == null) {
                    callback.onLoginFailed(response.getCode(), response.getMessage());
                    return;
                }
                UserInfo user = new UserInfo();
                user.openId = JsonParser.parseString(response.getData().toString()).getAsJsonObject().get("openId").getAsString();
                userInfo = user;
                callback.onLoginSuccess();
            }
        });
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void logout(ILogoutCallback callback) {
        userInfo = null;
        callback.onLogoutSuccess();
    }
}

/*
 * Drives AliFySdk's device binding against a scripted server whose base URL is stored under
 * "net_base_url". Both callback paths complete one future, which the test waits on for up to five
 * seconds. The test then checks the request body the server recorded.
 */
package com.mivaro.sdk.alify;

import static org.junit.Assert.assertEquals;

import android.dreame.module.LocalApplication;
import android.dreame.module.util.SpUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaro.sdk.alify.callback.BindResult;
import com.mivaro.sdk.alify.callback.IBindDeviceCallback;
import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AliFySdkTest {
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bindDeviceSendsItsParamsAndTheRefusalReachesTheCallback() throws Exception {
        // The server answers the bind path with HTTP 200 but business code 2064, which must reach
        // bindFail as a code and a message.
        server.reply("POST", "/awss/time/window/user/bind", 200, "{\"code\":2064,\"message\":\"device not in bind window\"}");
        // The URL returned by start is stored before binding, so the SDK sends its request to this
        // server.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        CompletableFuture<String> answer = new CompletableFuture<>();

        AliFySdk.getInstance().bindDevice("pk1", "dev1", new IBindDeviceCallback() {
            @Override
            public void bindSuccess(BindResult result) {
                answer.complete("success");
            }

            @Override
            public void bindFail(String code, String message) {
                answer.complete(code + " " + message);
            }
        });

        // The code arrives as a string and is joined to the message, giving "2064 device not in
        // bind window".
        assertEquals("2064 device not in bind window", answer.get(5, TimeUnit.SECONDS));
        // The product key and the device name travel inside a "params" object of the JSON body.
        JsonObject params = JsonParser.parseString(server.received().get(0).body).getAsJsonObject().getAsJsonObject("params");
        assertEquals("pk1", params.get("productKey").getAsString());
        assertEquals("dev1", params.get("deviceName").getAsString());
    }
}

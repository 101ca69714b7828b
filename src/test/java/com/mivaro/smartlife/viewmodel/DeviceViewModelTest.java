/*
 * Checks the signing of request bodies. unbindDevice must post a JSON body with did, a timestamp
 * and a sign, and the sign must equal SignUtil.sha256 of the sorted name=value pairs. The server's
 * reply must then reach the view model's LiveData. A second test calls SignUtil.signParams
 * directly to pin the ordering rule and the fixed output of signPassword.
 */
package com.mivaro.smartlife.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.dreame.module.LocalApplication;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.util.SignUtil;
import android.dreame.module.util.SpUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaro.hacklibrary.HackJniHelper;
import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DeviceViewModelTest {
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unbindSendsASignedBodyAndTheReplyReachesTheLiveData() throws Exception {
        server.reply("POST", "/mivaro-user-iot/device/unbind", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        DeviceViewModel model = new DeviceViewModel(LocalApplication.getInstance());
        AtomicReference<BaseHttpResult<Boolean>> result = new AtomicReference<>();
        // observeForever needs no lifecycle owner, so the value arrives as soon as the view model
        // posts it.
        model.getUnbindResult().observeForever(result::set);

        model.unbindDevice("did-7");
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(result.get());
        assertTrue(result.get().getData());
        JsonObject body = JsonParser.parseString(server.received().get(0).body).getAsJsonObject();
        assertEquals("did-7", body.get("did").getAsString());
        // The timestamp is created at send time, so it is read back from the body to rebuild the
        // expected sign.
        long timestamp = body.get("timestamp").getAsLong();
        // With only did and timestamp, the signed string is "did=did-7&timestamp=" followed by
        // that timestamp.
        assertEquals(SignUtil.sha256("did=did-7&timestamp=" + timestamp), body.get("sign").getAsString());
    }

    @Test
    public void fieldsAreSignedInNameOrderAndPasswordsAsTheirDigest() {
        // Keys b1, b and a sort by name to a, b, b1, then timestamp. The nested object is signed
        // as its JSON text. Worked through, the input gives "a={\"k\":1}&b=x&b1=2&timestamp=T".
        JsonObject body = JsonParser.parseString(SignUtil.signParams("{\"b1\":2,\"b\":\"x\",\"a\":{\"k\":1}}")).getAsJsonObject();
        String timestamp = body.get("timestamp").getAsString();
        assertEquals(SignUtil.sha256("a={\"k\":1}&b=x&b1=2&timestamp=" + timestamp), body.get("sign").getAsString());
        // Pins signPassword to a fixed hex digest for a fixed input, so any change in the digest
        // shows up here.
        assertEquals("5e8d4429dcf0d91fefd5339ec971b1781d339b12122d5eebe1fdfa6b2e1a61e7", HackJniHelper.signPassword("password"));
    }
}

package com.mivaro.smartlife.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.dreame.module.LocalApplication;
import android.dreame.module.RouteServiceProvider;
import android.dreame.module.util.SpUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaro.module.service.share.IDeviceShareService;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MessagesShareTest {
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private String startServer() throws Exception {
        String url = server.start(0);
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", url);
        return url;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theShareServiceShowsAnInvitationWhoseAcceptReachesTheServer() throws Exception {
        server.reply("POST", "/mivaro-user-iot/share/reply", 200, "{\"code\":0,\"success\":true}");
        startServer();
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        RouteServiceProvider.getService(IDeviceShareService.class).showShareDialog(true, "Share", "Anna shares a robot",
                null, null, "Kitchen robot", null, "d1", "m.vac", "u9");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_accept).performClick();
        waitFor(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        assertEquals("/mivaro-user-iot/share/reply", server.received().get(0).path);
        JsonObject body = JsonParser.parseString(server.received().get(0).body).getAsJsonObject();
        assertTrue(body.get("accept").getAsBoolean());
        assertEquals("d1", body.get("deviceId").getAsString());
        assertEquals("m.vac", body.get("model").getAsString());
        assertEquals("u9", body.get("ownUid").getAsString());
    }
}

/*
 * Runs DeviceMessageSettingActivity against a StandInServer holding canned GET and POST replies
 * for the push setting path. It checks that the loaded settings are shown and that unticking the
 * share box posts the new setting. Results arrive asynchronously, so await polls until a condition
 * holds.
 */
package com.mivaro.smartlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.dreame.module.LocalApplication;
import android.dreame.module.util.SpUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DeviceMessageSettingActivityTest {
    /**
     * Each test gets a new server, which tearDown stops afterwards.
     */
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks up to 500 times, sleeping 10 ms and idling the main looper each round, so about 5 s
     * at most; on timeout it returns quietly and leaves the failure to the assertions that follow.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theScreenShowsTheSettingsAndTurningShareMessagesOffSavesIt() throws Exception {
        server.reply("GET", "/mivaro-user/push/setting", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"devShare\":true,\"devices\":[{\"did\":\"d1\",\"deviceName\":\"Robot\",\"notify\":true}]}}");
        server.reply("POST", "/mivaro-user/push/setting", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"devShare\":false,\"devices\":[]}}");
        // The replies are registered and the base URL preference is set before the activity
        // starts, because it loads the settings as it opens.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));

        DeviceMessageSettingActivity activity = Robolectric.buildActivity(DeviceMessageSettingActivity.class).setup().get();
        CheckBox share = activity.findViewById(R.id.cb_share_msg_setting);
        RecyclerView devices = activity.findViewById(R.id.rv_message_setting);
        await(() -> devices.getAdapter().getItemCount() > 0);

        assertTrue(share.isChecked());
        assertEquals(1, devices.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.mine_message_setting), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        share.performClick();
        // The first received request is the initial GET, so the POST from the click is at index 1;
        // it must carry devShare false and still list device d1.
        await(() -> server.received().size() > 1);
        String sent = server.received().get(1).body;
        assertTrue(sent, sent.contains("\"devShare\":false") && sent.contains("\"did\":\"d1\""));
    }
}

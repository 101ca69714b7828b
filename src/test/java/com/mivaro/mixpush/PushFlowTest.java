/*
 * Covers the push pipeline under Robolectric. A notification click activity decodes its data
 * extra, starts the message-click action and finishes, and a vendor push service's new token
 * reaches the app callback tagged with its vendor. A pass-through message becomes a local
 * notification, and a local notification's content intent targets the given activity. Activity
 * lifecycle is reported to the analytics config provider. Tests that need push set up call
 * initPush or prePush first, and results are read back from the application's shadows.
 */
package com.mivaro.mixpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.mivaro.mixpush.manufacturer.PushNotificationClickActivity;
import com.mivaro.mixpush.manufacturer.huawei.PushMessageService;
import com.mivaro.mixpush.manufacturer.umeng.MixUmengMessageHandler;
import com.mivaro.sdk.countly.Countly;
import com.mivaro.sdk.countly.IConfigProvider;
import com.mivaro.smartlife.common.model.push.DeviceMessageBean;
import com.mivaro.smartlife.common.model.push.PushToken;
import com.mivaro.smartlife.common.utils.notification.NotificationUtils;
import com.mivaro.smartlife.service.push.PushAliasManager;
import com.mivaro.smartlife.service.push.PushManager;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushFlowTest {

    @Test
    public void notificationClickOpensTheDeviceMessage() {
        Application app = RuntimeEnvironment.getApplication();
        PushAliasManager.Companion.initPush(app, Collections.emptyMap());

        Intent click = new Intent(app, PushNotificationClickActivity.class)
                .putExtra("data", "{\"messageType\":\"DEVICE\",\"deviceId\":\"d-7\",\"deviceName\":\"Lamp\"}");
        PushNotificationClickActivity activity =
                Robolectric.buildActivity(PushNotificationClickActivity.class, click).create().get();

        // Read from the application shadow, where the forwarded intent is expected to be recorded.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mivaro.smartlife.push.MSG_CLICK", opened.getAction());
        assertTrue(opened.getBooleanExtra("fromMessage", false));
        assertEquals("DEVICE", opened.getStringExtra("messageType"));
        assertEquals("Lamp", opened.getBundleExtra("paramBundle").getString("deviceName"));
        DeviceMessageBean message = opened.getParcelableExtra("device_message");
        assertEquals("d-7", message.getDeviceId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newVendorTokenReachesTheAppTagged() {
        PushManager.INSTANCE.prePush(RuntimeEnvironment.getApplication(), Collections.emptyMap());
        List<PushToken> tokens = new ArrayList<>();
        // Returns null because the callback type expects a return value.
        PushManager.INSTANCE.setOnNewDeviceTokenCallBack(token -> {
            tokens.add(token);
            return null;
        });
        Robolectric.buildService(PushMessageService.class).create().get().onNewToken("hms-token");
        // Exactly one token is expected, pairing the vendor name with the raw token; PushToken
        // equality decides the match.
        assertEquals(Collections.singletonList(new PushToken("HUAWEI", "hms-token")), tokens);
    }

    @Test
    public void passThroughMessageIsShownAsALocalNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushAliasManager.Companion.initPush(app, Collections.emptyMap());

        // A custom display type with a body.custom string is treated as pass-through, and that
        // text becomes the notification's content.
        new MixUmengMessageHandler().dealWithCustomMessage(app, new UMessage(new JSONObject(
                "{\"msg_id\":\"m1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"Filter low\"}}")));

        // The notification is read back under id 0.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Filter low", shadowOf(shown).getContentText().toString());
    }

    @Test
    public void localNotificationOpensTheGivenScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PushNotificationClickActivity screen = Robolectric.buildActivity(PushNotificationClickActivity.class).get();
        // The activity passed in decides which class the notification's content intent opens.
        new NotificationUtils(app).sendNotification("Door", "Opened at 8:00", screen);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Door", shadowOf(shown).getContentTitle().toString());
        assertEquals(PushNotificationClickActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Sending also leaves exactly one notification channel registered.
        assertEquals(1, manager.getNotificationChannels().size());
    }

    @Test
    public void activityLifecycleIsReportedToCountly() {
        List<String> events = new ArrayList<>();
        // The provider collects lifecycle events as key_operation strings and ignores plain
        // events.
        Countly.sharedInstance().setConfigProvider(new IConfigProvider() {
            @Override
            public void reportEvent(String key, String operation) {
            }

            @Override
            public void reportLifeEvent(String key, String operation) {
                events.add(key + "_" + operation);
            }
        });
        Robolectric.buildActivity(PushNotificationClickActivity.class).setup();
        // Cleared before asserting so the shared instance stops writing into this list in later
        // tests.
        Countly.sharedInstance().setConfigProvider(null);
        // The events list is the failure message, so a miss shows what was reported.
        assertTrue(events.toString(), events.contains("PushNotificationClickActivity_onResume"));
    }
}

/*
 * Tests the Flutter plugin's pay flow on the "jd_pay_kit" channel under Robolectric. Dart sends a
 * "pay" call, the plugin answers it at once, starts the JDPayAuthor pay activity for a result, and
 * later calls "onPayResp" back on Dart with a JSON status and the order id. The first test uses
 * the activity the Flutter engine is attached to. The second detaches and reattaches the plugin,
 * as a configuration change would, and passes the result through the listeners registered on the
 * new binding. Each test keeps only the last call made to Dart and idles the main looper after
 * each send.
 */
package com.mivaro.pay_kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.smartlife.flutter.FlutterPluginActivity;
import com.quanotor.author.JDPayAuthor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

@RunWith(RobolectricTestRunner.class)
public class JDPayKitTest {

    @Test
    public void payIsAnsweredOnPayRespAsNotPaid() {
        try (ActivityController<FlutterPluginActivity> screen = Robolectric.buildActivity(FlutterPluginActivity.class).setup()) {
            DartExecutor dart = screen.get().getFlutterEngine().getDartExecutor();
            AtomicReference<MethodCall> response = new AtomicReference<>();
            // This handler stands for the Dart side. It catches each call the plugin makes back to
            // Dart, and each new call overwrites the one stored before.
            dart.setDartHandler("jd_pay_kit", (call, result) -> response.set(call));
            Map<String, Object> order = new HashMap<>();
            order.put("orderId", "o-1");
            order.put("merchant", "m-1");
            AtomicReference<String> reply = new AtomicReference<>();
            // sendToPlatform delivers the call as if Dart had made it. Whichever of the three
            // Result outcomes the plugin picks is recorded as one string.
            dart.sendToPlatform("jd_pay_kit", new MethodCall("pay", order), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    reply.set("success " + result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.set("error " + errorMessage);
                }

                @Override
                public void notImplemented() {
                    reply.set("notImplemented");
                }
            });
            // Channel replies are posted to the main looper, so nothing is recorded until the
            // looper is idled.
            ShadowLooper.idleMainLooper();

            // The pay call is answered with a null success before any payment result exists. The
            // real outcome arrives later through onPayResp.
            assertEquals("success null", reply.get());
            ShadowActivity.IntentForResult started = shadowOf(screen.get()).getNextStartedActivityForResult();
            // The intent the plugin started is replayed into a real PayActivity to get the result
            // code and data that activity sets.
            ActivityController<JDPayAuthor.PayActivity> pay = Robolectric.buildActivity(JDPayAuthor.PayActivity.class, started.intent).setup();
            ShadowActivity payShadow = shadowOf(pay.get());
            // The pay activity is already finishing once setup returns, so its result is set and
            // can be handed back.
            assertTrue(pay.get().isFinishing());
            // receiveResult gives the result to the Flutter activity as Android would, and from
            // there it reaches the plugin.
            shadowOf(screen.get()).receiveResult(started.intent, payShadow.getResultCode(), payShadow.getResultIntent());
            ShadowLooper.idleMainLooper();

            assertEquals("onPayResp", response.get().method);
            // The finished activity's result maps to a cancel status, and the order id "o-1" comes
            // from the original pay arguments.
            assertEquals("{\"payStatus\":\"JDP_PAY_CANCEL\",\"orderId\":\"o-1\"}", response.get().arguments);
        }
    }

    @Test
    public void afterTheScreenIsRecreatedAPaymentIsStillAnsweredOnPayResp() {
        try (ActivityController<FlutterPluginActivity> screen = Robolectric.buildActivity(FlutterPluginActivity.class).setup();
             ActivityController<Activity> recreated = Robolectric.buildActivity(Activity.class).setup()) {
            DartExecutor dart = screen.get().getFlutterEngine().getDartExecutor();
            AtomicReference<MethodCall> response = new AtomicReference<>();
            dart.setDartHandler("jd_pay_kit", (call, result) -> response.set(call));
            // The plugin is taken from the engine's registry so the test can drive its activity
            // lifecycle directly.
            PayKitPlugin plugin = (PayKitPlugin) screen.get().getFlutterEngine().getPlugins().get(PayKitPlugin.class);
            List<PluginRegistry.ActivityResultListener> listeners = new ArrayList<>();
            // Detaching and then reattaching with a different activity mimics a rotation. The new
            // binding collects every result listener the plugin registers.
            plugin.onDetachedFromActivityForConfigChanges();
            plugin.onReattachedToActivityForConfigChanges(new ActivityPluginBinding() {
                @Override
                public Activity getActivity() {
                    return recreated.get();
                }

                @Override
                public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
                    listeners.add(listener);
                }
            });
            Map<String, Object> order = new HashMap<>();
            order.put("orderId", "o-2");
            dart.sendToPlatform("jd_pay_kit", new MethodCall("pay", order), new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                }

                @Override
                public void notImplemented() {
                }
            });
            ShadowLooper.idleMainLooper();

            // The pay activity must be started from the reattached activity, which shows the
            // plugin switched to the new binding.
            ShadowActivity.IntentForResult started = shadowOf(recreated.get()).getNextStartedActivityForResult();
            ActivityController<JDPayAuthor.PayActivity> pay = Robolectric.buildActivity(JDPayAuthor.PayActivity.class, started.intent).setup();
            ShadowActivity payShadow = shadowOf(pay.get());
            // The result goes to each collected listener, as the embedding would dispatch it.
            for (PluginRegistry.ActivityResultListener listener : listeners) {
                listener.onActivityResult(started.requestCode, payShadow.getResultCode(), payShadow.getResultIntent());
            }
            ShadowLooper.idleMainLooper();

            assertEquals("onPayResp", response.get().method);
            // The order id "o-2" survives the reattach and reaches the response.
            assertEquals("{\"payStatus\":\"JDP_PAY_CANCEL\",\"orderId\":\"o-2\"}", response.get().arguments);
        }
    }
}

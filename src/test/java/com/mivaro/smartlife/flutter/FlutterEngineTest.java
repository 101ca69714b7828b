/*
 * Robolectric tests that build Flutter engines through FlutterEngineGroupLauncher and act as the
 * Dart side by registering handlers on each engine's DartExecutor. Tracked events go out as a
 * trackEvent call whose arguments are a JSON string, and only the newest engine is expected to get
 * them. The third test goes the other way: it sends a call to the video plugin channel and checks
 * the reply. After each step that posts work, the main looper is idled so messages are delivered
 * before the assertions run.
 */
package com.mivaro.smartlife.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.dreame.module.trace.EventCommonHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaro.event_tracker.DefaultEvent;
import com.mivaro.event_tracker.EventTracker;
import com.mivaro.smartlife.config.report.PageStayReporter;
import com.mivaro.smartlife.flutter.engine.FlutterEngineGroupLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class FlutterEngineTest {

    @Test
    public void trackedEventReachesTheDartSideOfTheNewestEngine() {
        // Two engines come from the same launcher and entry point; the order matters, because the
        // second one created is the engine expected to receive the event.
        FlutterEngine first = FlutterEngineGroupLauncher.INSTANCE.createFlutterEngine(
                RuntimeEnvironment.getApplication(), "/", Collections.emptyList(), "main");
        FlutterEngine second = FlutterEngineGroupLauncher.INSTANCE.createFlutterEngine(
                RuntimeEnvironment.getApplication(), "/", Collections.emptyList(), "main");
        List<String> firstGot = new ArrayList<>();
        List<String> secondGot = new ArrayList<>();
        // Each handler records a call as its method name, a space and its arguments, so the
        // assertions compare plain strings.
        first.getDartExecutor().setDartHandler("mivaro_flutter_base_event_tracker",
                (call, result) -> firstGot.add(call.method + " " + call.arguments));
        second.getDartExecutor().setDartHandler("mivaro_flutter_base_event_tracker",
                (call, result) -> secondGot.add(call.method + " " + call.arguments));
        // Runs the work posted while creating the engines and handlers before the event is
        // tracked.
        ShadowLooper.idleMainLooper();

        // The first two constructor arguments, 1 and 2, are what appear as modelCode and eventCode
        // in the JSON the Dart side receives.
        EventTracker.getInstance().trackEvent(new DefaultEvent(1, 2, 0, 0, 3, 4, "d1", "m1",
                0, 0, 0, 0, 0, "", "", "", ""));
        ShadowLooper.idleMainLooper();

        assertTrue(firstGot.isEmpty());
        assertEquals(1, secondGot.size());
        // Passing the received string as the message shows it on failure; it must begin with
        // trackEvent followed by the JSON, e.g. trackEvent {"modelCode":1,"eventCode":2,...
        assertTrue(secondGot.get(0), secondGot.get(0).startsWith("trackEvent {\"modelCode\":1,\"eventCode\":2"));
    }

    /** The app's events (coded, or named by page) reach the Dart side through the provider MainApplication sets. */
    @Test
    public void appEventsReachTheDartSideAsDefaultEvents() {
        FlutterEngine engine = FlutterEngineGroupLauncher.INSTANCE.createFlutterEngine(
                RuntimeEnvironment.getApplication(), "/", Collections.emptyList(), "main");
        List<JsonObject> got = new ArrayList<>();
        engine.getDartExecutor().setDartHandler("mivaro_flutter_base_event_tracker",
                (call, result) -> got.add(JsonParser.parseString((String) call.arguments).getAsJsonObject()));
        ShadowLooper.idleMainLooper();

        // A coded event with model 12 and event 3; its last argument ends up inside rawStr as a
        // rawStr field of its own.
        EventCommonHelper.eventCommonPageInsert(12, 3, "d1", "m1", 5, 6, "timeout");
        // A page stay for page "wifi"; it carries model code 0 and names itself through str1.
        PageStayReporter.INSTANCE.reportStay("wifi", false, 40);
        ShadowLooper.idleMainLooper();

        // Exactly two calls arrive, in the order the events were raised.
        assertEquals(2, got.size());
        assertEquals(12, got.get(0).get("modelCode").getAsInt());
        assertEquals(3, got.get(0).get("eventCode").getAsInt());
        assertTrue(got.get(0).get("rawStr").getAsString().contains("\"rawStr\":\"timeout\""));
        assertEquals(0, got.get(1).get("modelCode").getAsInt());
        assertEquals(PageStayReporter.EVENT_STAY, got.get(1).get("str1").getAsString());
        assertTrue(got.get(1).get("rawStr").getAsString().contains("\"page\":\"wifi\""));
    }

    @Test
    public void videoPluginOfTheRegistrantRefusesInitWithoutLicence() {
        FlutterEngine engine = FlutterEngineGroupLauncher.INSTANCE.createFlutterEngine(
                RuntimeEnvironment.getApplication(), "/", Collections.emptyList(), "main");
        List<String> replies = new ArrayList<>();
        // Sends an init call to the video plugin channel as Dart would, with a map holding only
        // licenseKey; the Result records whichever of its three callbacks fires.
        engine.getDartExecutor().sendToPlatform("mivaro_flutter_plugin_tx_video",
                new MethodCall("init", Collections.singletonMap("licenseKey", "k1")), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.add("success " + result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        replies.add(errorCode);
                    }

                    @Override
                    public void notImplemented() {
                        replies.add("notImplemented");
                    }
                });
        ShadowLooper.idleMainLooper();

        // Comparing the whole list proves exactly one reply came and that it was this error code,
        // not success or notImplemented.
        assertEquals(Collections.singletonList("INVALID_ARGUMENT"), replies);
    }
}

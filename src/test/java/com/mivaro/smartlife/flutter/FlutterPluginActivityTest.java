/*
 * Opens FlutterPluginActivity and, acting as the Dart side, sends an eventV3 call on its mall
 * event channel with an event name and a params map. It expects a success reply with a null
 * result, and a ConvertReport log line made of the event name, a space and the params as JSON.
 */
package com.mivaro.smartlife.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class FlutterPluginActivityTest {

    @Test
    public void shopEventFromTheDartSideIsReported() {
        // try-with-resources closes the activity controller when the test ends, even after a
        // failed assertion.
        try (ActivityController<FlutterPluginActivity> screen = Robolectric.buildActivity(FlutterPluginActivity.class).setup()) {
            Map<String, Object> params = new HashMap<>();
            params.put("goodsId", "g1");
            Map<String, Object> args = new HashMap<>();
            args.put("eventName", "add_to_cart");
            args.put("params", params);
            // An AtomicReference lets the anonymous Result hand its reply back, because the Result
            // can only capture effectively final locals.
            AtomicReference<String> reply = new AtomicReference<>();
            screen.get().getFlutterEngine().getDartExecutor().sendToPlatform(FlutterPluginActivity.MALL_EVENT_CHANNEL,
                    new MethodCall("eventV3", args), new MethodChannel.Result() {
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
            // Runs the posted reply on the main looper before it is read.
            ShadowLooper.idleMainLooper();

            assertEquals("success null", reply.get());
            // For example, eventName add_to_cart with params {goodsId=g1} must be logged as
            // add_to_cart {"goodsId":"g1"}.
            assertTrue(ShadowLog.getLogsForTag("ConvertReport").stream()
                    .anyMatch(log -> log.msg.equals("add_to_cart {\"goodsId\":\"g1\"}")));
        }
    }
}

package com.mivaro.pay_kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class JDPayKitTest {

    @Test
    public void payIsAnsweredOnPayRespAsNotPaid() {
        try (ActivityController<FlutterPluginActivity> screen = Robolectric.buildActivity(FlutterPluginActivity.class).setup()) {
            DartExecutor dart = screen.get().getFlutterEngine().getDartExecutor();
            AtomicReference<MethodCall> response = new AtomicReference<>();
            dart.setDartHandler("jd_pay_kit", (call, result) -> response.set(call));
            Map<String, Object> order = new HashMap<>();
            order.put("orderId", "o-1");
            order.put("merchant", "m-1");
            AtomicReference<String> reply = new AtomicReference<>();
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
            ShadowLooper.idleMainLooper();

            assertEquals("success null", reply.get());
            ShadowActivity.IntentForResult started = shadowOf(screen.get()).getNextStartedActivityForResult();
            ActivityController<JDPayAuthor.PayActivity> pay = Robolectric.buildActivity(JDPayAuthor.PayActivity.class, started.intent).setup();
            ShadowActivity payShadow = shadowOf(pay.get());
            assertTrue(pay.get().isFinishing());
            shadowOf(screen.get()).receiveResult(started.intent, payShadow.getResultCode(), payShadow.getResultIntent());
            ShadowLooper.idleMainLooper();

            assertEquals("onPayResp", response.get().method);
            assertEquals("{\"payStatus\":\"JDP_PAY_CANCEL\",\"orderId\":\"o-1\"}", response.get().arguments);
        }
    }
}

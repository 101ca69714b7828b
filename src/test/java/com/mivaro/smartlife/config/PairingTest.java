/*
 * Drives device Wi-Fi pairing against two local endpoints. A StandInDevice answers messages by
 * their method name, a StandInServer plays the cloud API, and setUp writes both addresses into the
 * app's shared preferences. The tests cover four paths: the pairing screen reaching success or its
 * failure screen, the older AP flow ending at the home and RN screens, the router password screen
 * storing the network, and a UDP send timing out. Step order is checked directly on StepController
 * through runSteps. runUntil moves simulated main-looper time forward in 100 ms slices, so pairing
 * timeouts elapse in little real time. tearDown releases StepController and the AP manager, which
 * are singletons and outlive each test, before stopping both endpoints.
 */
package com.mivaro.smartlife.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.dreame.module.LocalApplication;
import android.dreame.module.util.SpUtils;
import android.os.Looper;
import android.widget.EditText;

import com.mivaro.feature.connectv2.config.step.SmartStepConnectDeviceApManager;
import com.mivaro.feature.connectv2.config.step.UdpSendCallback;
import com.mivaro.feature.connectv2.connect.DeviceConnectActivity;
import com.mivaro.feature.connectv2.router.password.RouterConnectPasswordV2Activity;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.config.step.StepData;
import com.mivaro.smartlife.connect.databinding.LayoutConnectStepBinding;
import com.therouter.TheRouter;
import com.mivaro.smartlife.ui.activity.MainActivity;
import com.mivaro.smartlife.ui2.home.connect.ConnectActivity2;
import android.dreame.module.rn.PreRNActivity;
import com.mivaro.smartlife.config.step.DeviceConfigSession;
import com.mivaro.smartlife.config.step.StepController;
import com.mivaro.smartlife.config.step.StepHandler;
import com.mivaro.smartlife.config.step.StepResult;
import com.mivaro.smartlife.config.step.StepState;
import com.mivaro.smartlife.standin.StandInDevice;
import com.mivaro.smartlife.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    /**
     * The device's answer to request_connection. Its did and value are expected back later: the
     * config_router message must carry did-9 and key key-1.
     */
    static final String CONNECTION = "{\"method\":\"response_connection\",\"did\":\"did-9\",\"value\":\"key-1\",\"config_net_ver\":\"V2.0\"}";
    private final StandInDevice device = new StandInDevice();
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        LocalApplication app = LocalApplication.getInstance();
        // The AP ip and port are read from shared preferences, so pointing them at the local
        // device port routes every pairing message there.
        SpUtils.put(app, "device_ap_ip", "127.0.0.1");
        SpUtils.put(app, "device_ap_port", device.start(0));
        SpUtils.put(app, "net_base_url", server.start(0));
        // Every test gets a last-fail-code answer. The other device and cloud replies come only
        // from deviceJoinsTheRouter, so a test that skips it sees the device stay silent on those
        // methods.
        device.reply("request_last_fail_code", "{\"method\":\"response_last_fail_code\",\"value\":\"0\"}");
    }

    /**
     * Scripts a full join: the device gives its did and key, accepts the router settings with code
     * 0, and reports CONNECT_CLOUD. The cloud's device info then shows did-9 online.
     */
    private void deviceJoinsTheRouter() {
        device.reply("request_connection", CONNECTION)
                .reply("config_router", "{\"method\":\"response_router\",\"code\":\"0\"}")
                .reply("request_net_state", "{\"method\":\"response_net_state\",\"code\":\"1\",\"net_state\":\"CONNECT_CLOUD\"}");
        server.reply("POST", "/mivaro-user-iot/device/info", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"did\":\"did-9\",\"online\":true}}");
    }

    /**
     * Each round sleeps 5 ms of real time for socket threads, then idles the main looper for 100
     * ms of simulated time. maxMillis limits only the wall clock, and the method returns silently
     * when it runs out.
     */
    private static void runUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            // Because idleFor advances the clock, a step timeout of many seconds passes within a
            // few hundred rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The network is put into DeviceConfigSession before the activity is built, because the screen
     * starts pairing on setup. The intent comes from the router path and carries only the product
     * model.
     */
    private DeviceConnectActivity startPairingScreen() {
        DeviceConfigSession.wifi("Home");
        DeviceConfigSession.password("secret");
        Intent intent = TheRouter.build("/connect/device/connect")
                .withParcelable("product_info", new StepData.ProductInfo("mivaro.vacuum.r2205", null, null, null, null, null, null))
                .createIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().get();
    }

    @Test
    public void aPairingRunOnItsScreenReachesSuccess() throws Exception {
        deviceJoinsTheRouter();
        DeviceConnectActivity screen = startPairingScreen();
        LayoutConnectStepBinding steps = screen.getBinding().layoutStep;
        // btnFinish becomes enabled when the run ends, whichever way it ends; the text and views
        // checked below tell success from failure.
        runUntil(steps.btnFinish::isEnabled, 15000);

        assertEquals("Done", steps.btnFinish.getText().toString());
        assertEquals(View.VISIBLE, steps.ivStep3.getVisibility());
        assertEquals(View.GONE, steps.tvFailReason.getVisibility());
    }

    @Test
    public void aDeviceThatDoesNotAnswerTimesOutToTheFailureScreen() throws Exception {
        // No deviceJoinsTheRouter here, so request_connection goes unanswered.
        DeviceConnectActivity screen = startPairingScreen();
        LayoutConnectStepBinding steps = screen.getBinding().layoutStep;
        // The 45 s bound is wall clock; the run's own timeout is reached through simulated time.
        runUntil(steps.btnFinish::isEnabled, 45000);

        assertEquals("Retry", steps.btnFinish.getText().toString());
        // Tapping the failure reason opens StepFailInfoActivity, and its step extra is expected to
        // be 2.
        steps.tvFailReason.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StepFailInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("step", 0));
        // The device was asked for a connection, so the failure comes from the missing answer and
        // not from a request never sent.
        assertTrue(device.received().stream().anyMatch(m -> m.contains("request_connection")));
    }

    @Test
    public void aLegacyApRunEndsAtTheDeviceOverTheHomeScreen() throws Exception {
        deviceJoinsTheRouter();
        // The older flow takes the network and model as intent extras rather than from
        // DeviceConfigSession.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectActivity2.class)
                .putExtra("extra_wifi_name", "Home").putExtra("extra_wifi_pwd", "secret")
                .putExtra("product_model", "mivaro.vacuum.r2205");
        ConnectActivity2 screen = Robolectric.buildActivity(ConnectActivity2.class, intent).setup().get();
        // The flow finishes its own screen once it has started the next ones.
        runUntil(screen::isFinishing, 15000);

        List<String> started = new ArrayList<>();
        String device = null;
        // Drains every activity start the screen recorded, keeping the class names and the last
        // device extra seen.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
            if (next.hasExtra("device")) device = next.getStringExtra("device");
        }
        assertTrue(started.toString(), started.contains(MainActivity.class.getName())
                && started.contains(PreRNActivity.class.getName()));
        // String.valueOf gives a readable failure message even when device is null.
        assertTrue(String.valueOf(device), device != null && device.contains("did-9"));
    }

    @Test
    public void theRouterPasswordScreenKeepsTheWifiAndOpensThePairingRun() throws Exception {
        Intent intent = TheRouter.build("/connect/device/routerPasswordV2")
                .withParcelable("product_info", new StepData.ProductInfo("mivaro.vacuum.r2205", null, null, null, null, null, null))
                .createIntent(RuntimeEnvironment.getApplication());
        RouterConnectPasswordV2Activity screen = Robolectric.buildActivity(RouterConnectPasswordV2Activity.class, intent).setup().get();
        ((EditText) screen.getBinding().etWifi.findViewById(R.id.et_content)).setText("Cafe");
        ((EditText) screen.getBinding().etPassword.findViewById(R.id.et_content)).setText("pw-cafe-1");
        // Wait for the confirm button to become enabled after both fields are filled.
        runUntil(screen.getBinding().tvConfirm::isEnabled, 5000);
        screen.getBinding().tvConfirm.performClick();
        // Wait until any activity start is recorded, then consume it below.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), next.getComponent().getClassName());
        // Confirming stores the typed network in DeviceConfigSession, where startPairingScreen
        // also puts it for the pairing run.
        assertEquals("Cafe", DeviceConfigSession.wifi());
        assertEquals("pw-cafe-1", DeviceConfigSession.password());
    }

    /** A send that meets a socket error which isn't passed on still fails when its timeout ends. */
    @Test
    public void aSendThatMeetsAnUnlistedSocketErrorFailsAtItsTimeout() throws Exception {
        // A device port of 0 makes the send hit a socket error instead of reaching the device.
        SpUtils.put(LocalApplication.getInstance(), "device_ap_port", 0);
        List<String> failures = new ArrayList<>();
        SmartStepConnectDeviceApManager.INSTANCE.sendMessage("{\"method\":\"request_connection\"}", 3000, new UdpSendCallback() {
            @Override
            public void onReceiveFailed(String s, Exception e) {
                failures.add(e.getMessage());
            }
        });
        runUntil(() -> !failures.isEmpty(), 10000);
        // Exactly one failure, whose message is timeout: the socket error is not reported on its
        // own, and the callback does not fire twice.
        assertEquals(List.of("timeout"), failures);
    }

    @After
    public void tearDown() {
        // Both objects are shared singletons; releasing them keeps a run from one test from
        // carrying into the next.
        StepController.getInstance().release();
        SmartStepConnectDeviceApManager.INSTANCE.dispose();
        device.stop();
        server.stop();
    }

    /** Runs the pairing steps until the results end with [last]; returns them in order. */
    private List<StepResult> runSteps(String last, long maxMillis) throws InterruptedException {
        // A bare Activity hosts the run, so only StepController drives the steps. StepResult
        // messages are collected in arrival order, and every other message goes back to the
        // controller's own handleMessage.
        List<StepResult> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceConfigSession.wifi("Home");
        DeviceConfigSession.password("secret");
        StepController.getInstance().start(activity, new StepHandler(msg -> {
            if (msg.obj instanceof StepResult) results.add((StepResult) msg.obj);
            else StepController.getInstance().handleMessage(msg);
        }));
        // The trace is matched on its end, so "STOP" is met by whichever step stops.
        runUntil(() -> trace(results).endsWith(last), maxMillis);
        return results;
    }

    /**
     * Renders the results as space-separated type:state pairs, for example "STEP_PAIR:START
     * STEP_PAIR:SUCCESS". The trim drops the trailing space so endsWith sees the last pair.
     */
    private static String trace(List<StepResult> results) {
        StringBuilder sb = new StringBuilder();
        for (StepResult r : results) sb.append(r.getStepType()).append(':').append(r.getStepState()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void stepsRunInOrderAndTheRunStopsAtAFailedStep() throws Exception {
        deviceJoinsTheRouter();
        List<StepResult> ok = runSteps("STEP_CHECK:SUCCESS", 15000);
        // STEP_CONNECT reports FAILED, yet the later steps still run and succeed.
        assertEquals("STEP_CONNECT:FAILED STEP_TRANSFORM:START STEP_TRANSFORM:SUCCESS STEP_PAIR:START "
                + "STEP_PAIR:SUCCESS STEP_CHECK:START STEP_CHECK:SUCCESS", trace(ok));
        // The router settings sent to the device carry the did and key from CONNECTION, plus the
        // expected ssid value.
        String router = device.received().stream().filter(m -> m.contains("config_router")).findFirst().get();
        assertTrue(router, router.contains("\"did\":\"did-9\"") && router.contains("\"key\":\"key-1\"")
                && router.contains("\"ssid\":\"SG9tZQ==\""));
        // The first cloud request names the device from the connection answer.
        assertTrue(server.received().get(0).body.contains("did-9"));

        // A device error in the transfer ends the run there: the pairing step never asks the server.
        StepController.getInstance().release();
        // Counts the requests made so far, so the second run is compared only on new ones.
        int asked = server.received().size();
        // A non-zero code in the router reply makes the transfer step fail.
        device.reply("config_router", "{\"method\":\"response_router\",\"code\":\"3\"}");
        List<StepResult> failed = runSteps("STOP", 15000);
        assertTrue(trace(failed), trace(failed).endsWith("STEP_TRANSFORM:STOP"));
        // After the stop, the controller reports -1 as its current step.
        assertEquals(-1, StepController.getInstance().getCurrentStepId());
        assertEquals(asked, server.received().size());
    }
}

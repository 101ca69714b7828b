/*
 * Checks the camera screen and its hold-to-record button under Robolectric, each test building its
 * own activity so no state carries over. One test reads the permission tip dialog shown on first
 * launch. Another drives taps through touch events and inspects the activity's result. The third
 * hosts the button alone in a plain activity, moves the main looper past its recording time and
 * records the order of its callbacks.
 */
package android.dreame.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.dreame.module.view.CircleProgressButton;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void withoutCameraPermissionTheTipIsShownBeforeTheSystemAsks() {
        // setup() runs the activity through create, start and resume, and no camera permission is
        // granted in this test, so the tip dialog already exists when it returns.
        Robolectric.buildActivity(CameraActivity.class).setup().get();

        // getLatestDialog gives the last dialog shown in the sandbox; the cast requires the
        // AppCompat dialog, so any other dialog type fails with a ClassCastException before the
        // assertions run.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Context app = RuntimeEnvironment.getApplication();
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(com.mivaro.smartlife.R.string.Toast_SystemServicePermission_CameraPhotoMics),
                message.getText().toString());
    }

    @Test
    public void aTapBeforeTheCameraIsOpenTakesNoPictureAndOkReturnsNoFile() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();

        // A DOWN and an UP with no looper time between them make a short tap, and the camera is
        // never opened here, so no picture exists when ok is clicked.
        press(activity.findViewById(com.mivaro.smartlife.R.id.btn_record), MotionEvent.ACTION_DOWN);
        press(activity.findViewById(com.mivaro.smartlife.R.id.btn_record), MotionEvent.ACTION_UP);
        activity.findViewById(com.mivaro.smartlife.R.id.iv_ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void holdingTheButtonUntilTheTimeIsUpRecordsOnlyAndTakesNoPicture() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleProgressButton button = new CircleProgressButton(host);
        host.setContentView(button);
        // One second of process time, so the two seconds idled below let the button's time run out
        // while it is still held down.
        button.setProcessSec(1);
        List<String> calls = new ArrayList<>();
        button.setCallback(new CircleProgressButton.Callback() {
            @Override public void onCancel() { calls.add("cancel"); }
            @Override public void onCapture() { calls.add("capture"); }
            @Override public void onRecordStart() { calls.add("start"); }
            @Override public void onRecordFinish() { calls.add("finish"); }
        });

        press(button, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The release comes after the time ran out, so the expected list holds start and finish
        // but no capture and no cancel.
        press(button, MotionEvent.ACTION_UP);

        assertEquals(Arrays.asList("start", "finish"), calls);
    }

    /**
     * Builds a single-pointer event at (0,0) whose down time and event time are both now, sends it
     * through the view's own dispatch and then recycles it.
     */
    private static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

/*
 * A view that draws a white disc and, while recording, a blue ring growing clockwise from the top.
 * ACTION_DOWN schedules startRecord for 500 ms later. Lifting the finger before then counts as a
 * tap and calls onCapture. Once startRecord runs, tick redraws every 50 ms until processSec
 * seconds pass or the finger lifts, and either one ends the recording through finishRecord.
 * ACTION_CANCEL drops a pending or running recording without onRecordFinish and calls onCancel.
 */
package android.dreame.module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The capture button of the camera screen: a tap takes a picture; holding it records, with a ring
 * that fills over the record time, until it is let go or the time is up.
 */
public class CircleProgressButton extends View {
    public interface Callback {
        void onCancel();

        void onCapture();

        void onRecordStart();

        void onRecordFinish();
    }

    private static final long LONG_PRESS_MS = 500;
    private static final long FRAME_MS = 50;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Callback callback;
    /**
     * Sets the record length in seconds. tick ends the recording once this much time has passed,
     * and onDraw scales the ring to it.
     */
    private int processSec = 10;
    private boolean recording;
    private long recordStart;
    /**
     * This is set when the long-press fired during the current press. If a recording times out
     * while the finger is still down, the later ACTION_UP must not also count as a tap.
     */
    private boolean pressRecorded;

    /**
     * This runs only if ACTION_UP or ACTION_CANCEL has not removed it within LONG_PRESS_MS of the
     * press.
     */
    private final Runnable startRecord = () -> {
        recording = true;
        pressRecorded = true;
        recordStart = SystemClock.uptimeMillis();
        if (callback != null) {
            callback.onRecordStart();
        }
        postDelayed(this::tick, FRAME_MS);
    };

    public CircleProgressButton(Context context) {
        this(context, null);
    }

    public CircleProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0xFFFFFFFF);
        ring.setColor(0xFF1E6FD9);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setProcessSec(int processSec) {
        this.processSec = processSec;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Each tick posts the next one. Once recording is false (after finishRecord or a cancel), a
     * tick that is still pending returns without rescheduling.
     */
    private void tick() {
        if (!recording) {
            return;
        }
        // With processSec 10, the recording ends at the first tick at or after 10000 ms, within
        // about one 50 ms frame of the limit.
        if (SystemClock.uptimeMillis() - recordStart >= processSec * 1000L) {
            finishRecord();
        } else {
            invalidate();
            postDelayed(this::tick, FRAME_MS);
        }
    }

    private void finishRecord() {
        recording = false;
        invalidate();
        if (callback != null) {
            callback.onRecordFinish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressRecorded = false;
                postDelayed(startRecord, LONG_PRESS_MS);
                // Returning true on ACTION_DOWN is what makes the view receive the later UP and
                // CANCEL events.
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(startRecord);
                if (recording) {
                    finishRecord();
                } else if (!pressRecorded && callback != null) {
                    // performClick runs the view's standard click handling and accessibility event
                    // for a tap.
                    performClick();
                    callback.onCapture();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel also reports onCancel when no recording had started yet.
                removeCallbacks(startRecord);
                if (recording) {
                    recording = false;
                    invalidate();
                }
                if (callback != null) {
                    callback.onCancel();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float inset = ring.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - inset, fill);
        if (recording) {
            // With processSec 10 and 2500 ms elapsed, sweep = 360 × 2500 / 10000 = 90°, a quarter
            // ring. The sweep is capped at 360 below.
            float sweep = 360f * (SystemClock.uptimeMillis() - recordStart) / (processSec * 1000f);
            // The arc's oval is inset by half the stroke so the ring's stroke stays inside the
            // view. The disc above is inset by the full stroke so it sits inside the ring.
            oval.set(getWidth() / 2f - r + inset / 2, getHeight() / 2f - r + inset / 2,
                    getWidth() / 2f + r - inset / 2, getHeight() / 2f + r - inset / 2);
            canvas.drawArc(oval, -90, Math.min(sweep, 360f), false, ring);
        }
    }
}

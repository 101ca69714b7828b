/*
 * Adds tap and long-press detection to a rendering surface while isCanTouch is set; otherwise
 * touches go to the parent class. A DOWN schedules a two-second timer whose task reports a long
 * press on the main thread with the raw down coordinates. Moving more than 20 px or lifting the
 * finger drops that timer. An UP reports a tap unless the long press for this press has already
 * fired.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

public class PairPPSGLSurfaceView extends PPSGLSurfaceView {
    /**
     * Off by default, so touches reach the parent class until a caller sets it.
     */
    public boolean isCanTouch = false;
    private double downX = 0, downY = 0;
    private boolean isLongClick;
    private Timer timer;
    public long timeDown, timeUp;

    public PairPPSGLSurfaceView(Context context) {
        super(context);
    }

    public PairPPSGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PairPPSGLSurfaceView(Context context, int initRenderMode, int initRenderRotate) {
        super(context, initRenderMode, initRenderRotate);
    }

    /**
     * Returns true whatever the parent returns.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public interface OnSurfaceViewClickListener {
        void onClick();

        void onLongClick(double downX, double downY);
    }

    private OnSurfaceViewClickListener clickListener;

    public void setOnSurfaceViewClickListener(OnSurfaceViewClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanTouch) {
            // The action is not masked, so secondary-pointer events match no case but are still
            // consumed by the true return.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new Timer is made on every DOWN. Its task runs on the timer's own thread
                    // and hands the long press to the main thread, where it counts only while this
                    // press's timer is still the current one.
                    timer = new Timer();
                    final Timer pressTimer = timer;
                    timeDown = System.currentTimeMillis();
                    // Raw screen coordinates are stored; onLongClick receives them, and the 20 px
                    // move test measures against them.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    timer.schedule(new TimerTask() {
                        @Override
                        public boolean cancel() {
                            isLongClick = false;
                            return super.cancel();
                        }

                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (timer != pressTimer) {
                                        return;
                                    }
                                    isLongClick = true;
                                    if (clickListener != null) {
                                        clickListener.onLongClick(downX, downY);
                                    }
                                }
                            });
                        }
                    }, 2000);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move beyond 20 px from the down point drops the pending long press; the
                    // later UP then reports a tap.
                    if (Math.sqrt((event.getRawX() - downX) * (event.getRawX() - downX)
                            + (event.getRawY() - downY) * (event.getRawY() - downY)) > 20) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    timeUp = System.currentTimeMillis();
                    // isLongClick is true only if this press's long-press runnable ran on the main
                    // thread before this UP.
                    if (!isLongClick) {
                        if (clickListener != null) {
                            clickListener.onClick();
                        }
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Cleared so the next press starts without a long press recorded.
                    isLongClick = false;
                    break;
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }
}

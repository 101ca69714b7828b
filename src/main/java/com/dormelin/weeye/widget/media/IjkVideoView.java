package com.dormelin.weeye.widget.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The cloud video view: it holds the player's render views as children and keeps the player's
 * state. With enableMoveAndScale, a pinch zooms the picture (1x to 4x), a drag moves it and a
 * double tap puts it back.
 */
public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final float MAX_SCALE = 4f;

    /** The state the player is in, and the one it was asked to reach. */
    public int mCurrentState = STATE_IDLE;
    public int mTargetState = STATE_IDLE;
    protected IMediaPlayer mMediaPlayer;

    private boolean moveAndScale;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    /** What the player reports to the screen that shows it. */
    public interface MediaCallback {
        void screenshotSuccess(String path);

        void screenshotSuccess(int index, String path);

        void upDateProgress(long position);

        void mediaPlayingCallback();

        void mediaPlayFailedCallback(int code);

        void showStopRecordVideoView(String path);

        void showStopRecordVideoView(String[] paths);
    }

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    /** The length of the video in ms, or -1 before it is prepared. */
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    public void enableMoveAndScale() {
        moveAndScale = true;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setScaleX(scale);
                    getChildAt(i).setScaleY(scale);
                }
                moveBy(0, 0);
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                moveBy(-dx, -dy);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setScaleX(1f);
                    child.setScaleY(1f);
                    child.setTranslationX(0f);
                    child.setTranslationY(0f);
                }
                return true;
            }
        });
    }

    /** Moves the children, keeping the zoomed picture over the whole view. */
    private void moveBy(float dx, float dy) {
        float limitX = getWidth() * (scale - 1f) / 2f;
        float limitY = getHeight() * (scale - 1f) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(Math.max(-limitX, Math.min(limitX, child.getTranslationX() + dx)));
            child.setTranslationY(Math.max(-limitY, Math.min(limitY, child.getTranslationY() + dy)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!moveAndScale) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}

/*
 * Wraps one player at a time: play releases any old player, builds a FenrofenMediaPlayer on a
 * single PPSGLSurfaceView child made on first use, and pushes into it the settings kept on the
 * view (callback, decryption keys, mute). Settings made before play are therefore applied on the
 * next play, and settings made during playback also reach the live player. mCurrentState follows
 * what the player did and mTargetState what was asked, so pause before playback changes only the
 * target. Gestures change the children's scale and translation, never the player.
 */
package com.dormelin.weeye.widget.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.dormelin.ppsplayer.PPSGLSurfaceView;

import java.io.IOException;
import java.util.Set;

/**
 * The cloud video view: it holds the player's render views as children and keeps the player's
 * state. With enableMoveAndScale, a pinch zooms the picture (1x to 4x), a drag moves it and a
 * double tap puts it back.
 */
public class IjkVideoView extends FrameLayout {
    /**
     * isInPlaybackState treats ERROR, IDLE and PREPARING as not ready; this class itself never
     * assigns PREPARED or PLAYBACK_COMPLETED, since play jumps straight to PLAYING.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Upper clamp of the pinch zoom; the lower clamp is 1, so the picture never gets smaller than
     * the view.
     */
    private static final float MAX_SCALE = 4f;

    /** The state the player is in, and the one it was asked to reach. */
    public int mCurrentState = STATE_IDLE;
    public int mTargetState = STATE_IDLE;
    protected IMediaPlayer mMediaPlayer;

    /**
     * Created once by the first play and reused by later plays; release does not remove it from
     * the view.
     */
    private PPSGLSurfaceView surface;
    /**
     * These four settings live on the view and are copied into each new player by play.
     */
    private MediaCallback mediaCallback;
    private Set<String> decKeys;
    private boolean playOther;
    private boolean mute;

    private boolean moveAndScale;
    /**
     * One scale shared by every child; moveBy reads it to work out how far the children may be
     * shifted.
     */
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

    /** Plays path (an m3u8 list, or another source after setPlayOther) from startTime on. */
    public void play(String path, String startTime) {
        // Frees the old player first and resets both states to IDLE, so only one player is
        // attached to the shared surface.
        release();
        FenrofenMediaPlayer player = new FenrofenMediaPlayer();
        if (surface == null) {
            surface = new PPSGLSurfaceView(getContext());
            addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        player.attachSurface(new PPSGLSurfaceView[]{surface});
        player.init();
        player.setCallback(mediaCallback);
        if (decKeys != null) player.setDecKey(decKeys);
        player.audioMute(mute);
        mMediaPlayer = player;
        // Set before starting, so a failure below overwrites both states with ERROR.
        mTargetState = STATE_PLAYING;
        try {
            if (playOther) {
                player.setDataSource(getContext(), Uri.parse(path));
                // A null or empty startTime starts at 0; otherwise it is parsed as a number, e.g.
                // "15000" gives 15000, while "abc" throws NumberFormatException, which the catch
                // below treats as a failed play.
                player.start_other(startTime == null || startTime.isEmpty() ? 0 : Long.parseLong(startTime));
            } else {
                // The m3u8 path takes startTime as a string, unchanged, null included.
                player.setDataSource_m3u8(path, startTime);
                player.start_m3u8(startTime);
            }
            // Marked PLAYING as soon as the start call returns; there is no separate prepared
            // step.
            mCurrentState = STATE_PLAYING;
        } catch (IOException | RuntimeException e) {
            // With both states ERROR, duration and position return -1 and pause, resume and seek
            // do nothing until the next play or release.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Failures from the data source, the start call or the time parse are all reported as
            // code -1.
            if (mediaCallback != null) mediaCallback.mediaPlayFailedCallback(-1);
        }
    }

    public void pause() {
        if (isInPlaybackState()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        // The target is recorded even when the player isn't ready and the call did nothing.
        mTargetState = STATE_PAUSED;
    }

    public void resume() {
        if (isInPlaybackState()) {
            mMediaPlayer.resume();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void seekTo(long msec) {
        // Silently ignored when the player isn't ready.
        if (isInPlaybackState()) mMediaPlayer.seekTo(msec);
    }

    /** Stops the video and lets the player go. */
    public void stop() {
        // Stops playback before release frees the player.
        if (mMediaPlayer != null) mMediaPlayer.stop();
        release();
    }

    public void release() {
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = null;
        // Reset even when there was no player, so the view always ends in IDLE.
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    public void setSpeed(double rate) {
        // Only a FenrofenMediaPlayer takes a rate; the rate is not stored, so a later play does
        // not apply it again.
        if (mMediaPlayer instanceof FenrofenMediaPlayer) ((FenrofenMediaPlayer) mMediaPlayer).setSpeed(rate);
    }

    public void setMute(boolean mute) {
        // Kept so the next play starts with the same mute setting.
        this.mute = mute;
        if (mMediaPlayer != null) mMediaPlayer.audioMute(mute);
    }

    public boolean isMute() {
        return mute;
    }

    /** The play position in ms, or -1 before it is prepared. */
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : -1;
    }

    /** A picture of the frame into path; MediaCallback.screenshotSuccess tells when it is written. */
    public void screenshot(String path) {
        // With no player nothing happens and no screenshot callback follows.
        if (mMediaPlayer != null) mMediaPlayer.snapShotJepg(path);
    }

    public boolean startRecordMP4(String path) {
        // False when there is no player.
        return mMediaPlayer != null && mMediaPlayer.recordMp4Start(path);
    }

    public void stopRecordMP4() {
        if (mMediaPlayer != null) mMediaPlayer.recordMp4Stop();
    }

    /** The keys that decrypt the video, used from the next play on. */
    public void setDecKey(Set<String> keys) {
        decKeys = keys;
        // Also pushed to the running player, if it is a FenrofenMediaPlayer.
        if (mMediaPlayer instanceof FenrofenMediaPlayer) ((FenrofenMediaPlayer) mMediaPlayer).setDecKey(keys);
    }

    /** Plays a source other than an m3u8 list (started by time rather than by list entry). */
    public void setPlayOther(boolean playOther) {
        // Read only by play, so it does not change the video already playing.
        this.playOther = playOther;
    }

    public void setMediaCallback(MediaCallback callback) {
        mediaCallback = callback;
        // Also pushed to the running player, if it is a FenrofenMediaPlayer; later plays get it
        // from the field.
        if (mMediaPlayer instanceof FenrofenMediaPlayer) ((FenrofenMediaPlayer) mMediaPlayer).setCallback(callback);
    }

    public void enableMoveAndScale() {
        // The detectors exist only after this call; onTouchEvent checks this flag first, so it
        // never uses them before then.
        moveAndScale = true;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped product of the current scale and the pinch factor: 3.5 × 1.5 = 5.25
                // becomes 4, and 1.2 × 0.5 = 0.6 becomes 1.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setScaleX(scale);
                    getChildAt(i).setScaleY(scale);
                }
                // Moving by zero re-clamps the translations to the new limits: on a 1000 px wide
                // view, zooming from 3x to 2x cuts limitX from 1000 to 500, so a shift of 800 is
                // pulled back to 500.
                moveBy(0, 0);
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The scroll distance runs from the new point back to the old one, so it is
                // negated to move the picture with the finger.
                moveBy(-dx, -dy);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Resets scale and every child's translation at once, without animation.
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
        // Half the extra width the zoom adds, e.g. width 1000 at scale 2 gives 500; at scale 1 the
        // limit is 0, so the picture cannot move.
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
        // Both detectors see every event, so a pinch and a drag can run in the same gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Claims every event so the detectors get the whole gesture stream.
        return true;
    }
}

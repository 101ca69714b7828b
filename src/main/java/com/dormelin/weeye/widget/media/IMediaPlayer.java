package com.dormelin.weeye.widget.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * A player abstraction whose info and error codes, listener contracts and method set follow the
 * shape of the platform MediaPlayer.
 */
public interface IMediaPlayer {
    void init();

    void start() throws IllegalStateException;

    /**
     * Starts playback from the given timestamp; the unit of ts is not stated here.
     */
    void start_other(long ts);

    /**
     * Starts playback of an m3u8 playlist at the given path, which is separate from the regular
     * start() path.
     */
    void start_m3u8(String path) throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void resume() throws IllegalStateException;

    void setDisplay(SurfaceHolder sh);

    /**
     * Sets the {@link Surface} to be used as the sink for the video portion of
     * the media. This is similar to {@link #setDisplay(SurfaceHolder)}, but
     * does not support {@link #setScreenOnWhilePlaying(boolean)}. Setting a
     * Surface will un-set any Surface or SurfaceHolder that was previously set.
     * A null surface will result in only the audio track being played.
     *
     * @param surface
     */
    void setSurface(Surface surface);

    void setDataSource(Context context, Uri uri)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    @TargetApi(14)
    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * Sets an m3u8 source and also a save path, so playback can write output to a file as well.
     */
    void setDataSource_m3u8(String m3u8Path,String savePath) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    String getDataSource();

    /**
     * Preparation is asynchronous, so callers must wait for OnPreparedListener before calling
     * start().
     */
    void prepareAsync() throws IllegalStateException;

    /**
     * Returns an int status from muting or unmuting; its meaning is defined by the implementation.
     */
    int audioMute(boolean isMute);
    /**
     * Releases resources associated with this MediaPlayer object. It is
     * considered good practice to call this method when you're done using the
     * MediaPlayer. In particular, whenever an Activity of an application is
     * paused (its onPause() method is called), or stopped (its onStop() method
     * is called), this method should be invoked to release the MediaPlayer
     * object, unless the application has a special need to keep the object
     * around. In addition to unnecessary resources (such as memory and
     * instances of codecs) being held, failure to call this method immediately
     * if a MediaPlayer object is no longer needed may also lead to continuous
     * battery consumption for mobile devices, and playback failure for other
     * applications if no multiple instances of the same codec are supported on
     * a device. Even if multiple instances of the same codec are supported,
     * some performance degradation may be expected when unnecessary multiple
     * instances are used at the same time.
     */
    void release();

    void setAudioStreamType(int streamtype);

    /**
     * Takes a still image and writes it to the given path, returning whether the capture
     * succeeded.
     */
    boolean snapShotJepg(String path);

    /**
     * Starts MP4 recording to a path; every true result should be matched by a call to
     * recordMp4Stop().
     */
    boolean recordMp4Start(String path);

    void recordMp4Stop();

    /**
     * This overload takes an array of strings in place of a single path; what each element means
     * is up to the implementation.
     */
    boolean snapShotJepg(String[] data);

    boolean recordMp4Start(String[] data);

    void setVolume(float leftVolume, float rightVolume);

    /**
     * Gets the current playback position.
     *
     * @return the current position in milliseconds
     */
    long getCurrentPosition();

    /**
     * Reports a position measured from zero, unlike getCurrentPosition, which may start from a
     * stream-based origin.
     */
    long getCurrentPositionFrom0();

    /**
     * Gets the duration of the file.
     *
     * @return the duration in milliseconds, if no duration is available (for
     * example, if streaming live content), -1 is returned.
     */
    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    int getAudioSessionId();

    void setLooping(boolean looping);

    boolean isLooping();

    /**
     * The seek position is in milliseconds, the same unit used by getCurrentPosition.
     */
    void seekTo(long msec) throws IllegalStateException;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked indicating buffering
     * status of a media resource being streamed over the network.
     */
    interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream received through
         * progressive HTTP download. The received buffering percentage
         * indicates how much of the content has been buffered or played. For
         * example a buffering update of 80 percent when half the content has
         * already been played indicates that the next 30 percent of the
         * content to play has been buffered.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage (0-100) of the content that has been
         *                buffered or played thus far
         */
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    /**
     * Interface definition of a callback to be invoked indicating the
     * completion of a seek operation.
     */
    interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(IMediaPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked when the
     * video size is first known or updated
     */
    interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size
         * <p>
         * The video size (width and height) could be 0 if there was no video,
         * no display surface was set, or the value was not determined yet.
         *
         * @param mp     the MediaPlayer associated with this callback
         * @param width  the width of the video
         * @param height the height of the video
         */
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                int sar_num, int sar_den);
    }

    /**
     * Interface definition of a callback to be invoked when there
     * has been an error during an asynchronous operation (other errors
     * will throw exceptions at method call time).
     */
    interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred:
         *              <ul>
         *              <li>{@link #MEDIA_ERROR_UNKNOWN}
         *              <li>{@link #MEDIA_ERROR_SERVER_DIED}
         *              </ul>
         * @param extra an extra code, specific to the error. Typically
         *              implementation dependant.
         * @return True if the method handled the error, false if it didn't.
         * Returning false, or not having an OnErrorListener at all, will
         * cause the OnCompletionListener to be called.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /**
     * Unspecified media player info.
     *
     * @see IMediaPlayer.OnInfoListener
     */
    int MEDIA_INFO_UNKNOWN = 1;

    /**
     * The player has started as the next item in a chain of sources.
     */
    int MEDIA_INFO_STARTED_AS_NEXT = 2;

    /**
     * The player just pushed the very first video frame for rendering.
     *
     */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /**
     * These two codes sit in the 10000 range, apart from the 700 to 900 ranges used for the
     * platform-style codes.
     */
    int MEDIA_INFO_AUDIO_RENDERING_START=10002;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED=10001;

    /**
     * Video decoding is falling behind and frames may be dropped.
     */
    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    /**
     * MediaPlayer is temporarily pausing playback internally in order to
     * buffer more data.
     */
    int MEDIA_INFO_BUFFERING_START = 701;

    /**
     * MediaPlayer is resuming playback after filling buffers.
     */
    int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * Carries bandwidth information about the network stream.
     */
    int MEDIA_INFO_NETWORK_BANDWIDTH = 703;

    /**
     * Bad interleaving means that a media has been improperly interleaved or not
     * interleaved at all, e.g has all the video samples first then all the audio
     * ones. Video is playing but a lot of disk seek may be happening.
     */
    int MEDIA_INFO_BAD_INTERLEAVING = 800;

    /**
     * The media is not seekable (e.g live stream).
     */
    int MEDIA_INFO_NOT_SEEKABLE = 801;

    /**
     * New media metadata is available.
     */
    int MEDIA_INFO_METADATA_UPDATE = 802;

    /**
     * The 900 range covers timed-text and subtitle problems.
     */
    int MEDIA_INFO_TIMED_TEXT_ERROR = 900;

    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

    /**
     * Interface definition of a callback to be invoked to communicate some
     * info and/or warning about the media or its playback.
     */
    interface OnInfoListener {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         *              <ul>
         *              <li>{@link #MEDIA_INFO_UNKNOWN}
         *              <li>{@link #MEDIA_INFO_VIDEO_TRACK_LAGGING}
         *              <li>{@link #MEDIA_INFO_VIDEO_RENDERING_START}
         *              <li>{@link #MEDIA_INFO_BUFFERING_START}
         *              <li>{@link #MEDIA_INFO_BUFFERING_END}
         *              <li>{@link #MEDIA_INFO_BAD_INTERLEAVING}
         *              <li>{@link #MEDIA_INFO_NOT_SEEKABLE}
         *              <li>{@link #MEDIA_INFO_METADATA_UPDATE}
         *              </ul>
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependant.
         * @return True if the method handled the info, false if it didn't.
         * Returning false, or not having an OnInfoListener at all, will
         * cause the info to be discarded.
         */
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Unspecified media player error.
     */
    public static final int MEDIA_ERROR_UNKNOWN = 1;

    /** Media server died. In this case, the application must release the
     * MediaPlayer object and instantiate a new one.
     */
    public static final int MEDIA_ERROR_SERVER_DIED = 100;

    /** The video is streamed and its container is not valid for progressive
     * playback i.e the video's index (e.g moov atom) is not at the start of the
     * file.
     */
    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    /**
     * IO, malformed and unsupported errors are negative, so callers must not treat only positive
     * values as errors.
     */
    public static final int MEDIA_ERROR_IO = -1004;

    public static final int MEDIA_ERROR_MALFORMED = -1007;

    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    /**
     * A timeout is also reported as a negative code.
     */
    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    /**
     * Registers a callback to be invoked when the media source is ready
     * for playback.
     *
     * @param listener the callback that will be run
     */
    void setOnPreparedListener(OnPreparedListener listener);

    /**
     * Register a callback to be invoked when the end of a media source
     * has been reached during playback.
     *
     * @param listener the callback that will be run
     */
    void setOnCompletionListener(OnCompletionListener listener);

    /**
     * Register a callback to be invoked when the status of a network
     * stream's buffer has changed.
     *
     * @param listener the callback that will be run.
     */
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    /**
     * Register a callback to be invoked when a seek operation has been
     * completed.
     *
     * @param listener the callback that will be run
     */
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    /**
     * Register a callback to be invoked when the video size is
     * known or updated.
     *
     * @param listener the callback that will be run
     */
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    /**
     * Register a callback to be invoked when an error has happened
     * during an asynchronous operation.
     *
     * @param listener the callback that will be run
     */
    void setOnErrorListener(OnErrorListener listener);

    /**
     * Register a callback to be invoked when an info/warning is
     * available.
     *
     * @param listener the callback that will be run
     */
    void setOnInfoListener(OnInfoListener listener);

    /**
     * Returns the numerator of the sample aspect ratio; together with getVideoSarDen it corrects
     * the displayed width.
     */
    int getVideoSarNum();

    int getVideoSarDen();

    /**
     * Scales the audio playback rate.
     *
     * @param speed rate
     */
    int setSpeed(double speed);


    /**
     * Control whether we should use the attached SurfaceHolder to keep the
     * screen on while video playback is occurring.  This is the preferred
     * method over {@link #setWakeMode} where possible, since it doesn't
     * require that the application have permission for low-level wake lock
     * access.
     *
     * @param screenOn Supply true to keep the screen on, false to allow it
     *                 to turn off.
     */
    void setScreenOnWhilePlaying(boolean screenOn);

    /**
     * Set the low-level power management behavior for this MediaPlayer.  This
     * can be used when the MediaPlayer is not playing through a SurfaceHolder
     * set with {@link #setDisplay(SurfaceHolder)} and thus can use the
     * high-level {@link #setScreenOnWhilePlaying(boolean)} feature.
     * <p/>
     * <p>This sets the behavior of the @{link java.lang.Runtime#exit(int)}
     * method, to ensure that the device wakes up in a timely manner so
     * the user can interact with the application.
     * <p/>
     * <p>This method starts off forcing the screen off when the MediaPlayer
     * is paused or stopped, but never reacquired.  You can use
     * {@link #setScreenOnWhilePlaying(boolean)} instead for that.  If you
     * are using <em>only</em> {@link #setScreenOnWhilePlaying(boolean)}, you
     * should explicitly set the wake mode to 0 (false) to ensure the screen
     * can go dark.
     *
     * @param context Supply a non-null context from which we can access
     *                the power service.
     * @param mode    Pass one of the values from
     *                {@link android.os.PowerManager} that correspond to the wake
     *                lock you want to acquire (including 0 to turn off management).
     */
    @Deprecated
    void setWakeMode(Context context, int mode);

    /**
     * This is deprecated, and newer callers should not depend on it.
     */
    @Deprecated
    void setKeepInBackground(boolean keepInBackground);

    /**
     * Kept apart from release(), and implementations decide what each one frees.
     */
    void destroy();

}

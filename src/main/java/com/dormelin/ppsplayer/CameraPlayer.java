/*
 * Java front end for a native camera player library that the static block loads; most work is
 * delegated to native methods that take the login handle lHandle. A caller first connects with
 * connectIPC2 or connectIPC3, which obtains the handle and logs in. Then they start live preview
 * (mode 0) or SD playback (mode 1) on one or several GL surface views, each paired with a
 * PPSMediaCodec and a shared AudioTrackPlayer. Native code reports back through the @Keep methods:
 * start success, stream close, audio format change, frame resize, render and disconnect. The
 * mstatus bit mask records connecting, logged-in, previewing, playbacking, voicing and muted
 * states and gates many public calls. disconnectIPC stops voice talk, logs the handle out, resets
 * lHandle to -1 and, on success, releases the codecs and audio tracks.
 */
package com.dormelin.ppsplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dormelin.DeviceSdkContext;
import com.dormelin.soloader.MrSoLoader;
import com.dormelin.utils.FenrofenExecutors;
import com.vc.audio.MwAudioSdk;

import java.io.FileReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;

/**
 * One instance holds one login handle and one set of preview and playback resources at a time, so
 * a second device needs its own instance.
 */
public class CameraPlayer {
    public static final String TAG = "mrsdk-ppsplayer-j";
    /**
     * Connection values 0 and 1; the request guards in this class treat a checkconnectstatus
     * result below 1 as not connected.
     */
    public static final int offline = 0;
    public static final int online = 1;
    /**
     * Normal and Logined share the value 2, so a test of the Logined bit is also a test of Normal;
     * the other flags from 4 upward are single bits that are combined in mstatus.
     */
    public static final int Normal = 2;
    public static final int Logined = 2;
    public static final int Previewing = 4;
    public static final int Playbacking = 8;

    /**
     * Command values that sendPlaybackCmd compares against; any other value is ignored there.
     */
    public static final int SD_PLAYBACK_SEEK = 0;
    public static final int SD_PLAYBACK_PASUE = 1;
    public static final int SD_PLAYBACK_RESUME = 2;
    public static final int SD_RECORD_DOWNLOAD_RESUME = 1;
    public static final int SD_RECORD_DOWNLOAD_PAUSE = 2;
    public static final int SD_RECORD_DOWNLOAD_STOP = 3;

    /**
     * Set by each voice-talk start and cleared by stopvoicetalk; it gates sound forwarding in
     * onRecordListener, getVolumePower, startSoundTouch and startRecordWavFiles.
     */
    public static final int Voicing = 0x10;

    public static final int PlayRecord = 32;

    public static final int PlaybackRecord = 64;

    /**
     * PlayMuted and PlaybackMuted are set and cleared by enableMute to record which audio path is
     * silenced.
     */
    public static final int PlayMuted = 128;

    public static final int PlaybackMuted = 256;

    /**
     * Set at the start of connectIPC3 and cleared when login succeeds; while it is set,
     * IsConnecting makes a second connectIPC3 fail fast with "isConnecting".
     */
    public static final int Connecting = 512;
    public static final int soundTouchNormal = 0;
    public static final int soundTouchMan = 1;
    public static final int soundTouchClown = 2;
    /**
     * Result codes: 0 is success and every error is negative; CameraMsg.createMsg pairs one of
     * these codes with a message string for the failure callbacks.
     */
    public static final int PPSPLAYER_OK = 0;
    public static final int PPSPLAYER_ERROR_PARAMS = -1;
    public static final int PPSPLAYER_REQUEST_TIMEOUT = -4;
    public static final int PPSPLAYER_REQUEST_FAILED = -5;
    public static final int PPSPLAYER_CONNECT_IPC_FIRST = -6;
    public static final int PPSPLAYER_PREVIEW_OR_PLAYBACK_FIRST = -7;
    public static final int PPSPLAYER_PATH_INVALID = -8;
    public static final int PPSPLAYER_ALREADY_CONNECTED = -9;
    public static final int PPSPLAYER_ALREADY_PREVIEW = -10;
    public static final int PPSPLAYER_ALREADY_PLAYBACK = -11;
    public static final int PPSPLAYER_NOT_SUPPORT = -12;
    public static final int PPSPLAYER_IOException = -13;
    public static final int PPSPLAYER_DISCONNECTED = -14;
    public static final int PPSPLAYER_DEVICE_OFFLINE = -15;
    public static final int PPSPLAYER_DEVICE_ERROR_PASSWORD = -18;
    public static final int PPSPLAYER_DEVICE_ERROR_CONNECT_FULL = -24;
    public static final int PPSPLAYER_ERROR_PASSWORD = -2;
    public static final int PPSPLAYER_ALREADY_CALLED = -3;
    /**
     * videoPlayCloseCallback keeps the Previewing bit when a close carries one of these four
     * codes, so a sleeping or switched-off camera still counts as previewing.
     */
    public static final int VIDEO_STATUS_TIME_SLEEP = 6;
    public static final int VIDEO_STATUS_GEO_SLEEP = 7;
    public static final int VIDEO_STATUS_END_SLEEP = 9;
    public static final int VIDEO_STATUS_CAMERA_OFF = 8;
    /**
     * Besides naming the mode, 0 and 1 index the two-slot arrays (stream sources, record
     * listeners, multi surface arrays) and are passed to native as the type argument; enableMute
     * treats VOICE_MODE like PLAY_MODE when muting.
     */
    public static final int PLAY_MODE = 0;
    public static final int PLAYBACK_MODE = 1;
    public static final int VOICE_MODE = 2;
    /**
     * Command codes for setdeviceparams (mirror, alarm, format) and getdeviceparams (format
     * percent); codes not matched by those switches are ignored or rejected there.
     */
    public static final int SET_PPS_DEVICE_MIRROR = 0;
    public static final int SET_PPS_DEVICE_ALARM = 1;
    public static final int SET_PPS_DEVICE_FORAMT = 3;
    public static final int GET_PPS_DEVICE_FORMAT_PERCENT = 5;
    /**
     * Playback speed multipliers listed for callers; setPlaybackSdSpeed passes its argument to
     * native without checking it against this list.
     */
    public static final double[] NATIVE_SPEED_SUPPORT_INFO = new double[]{1, 2, 4, 8, 16, 0.5};
    public static final String STORAGE_PERMISSION_DENIED = "storage permission denied";
    /**
     * Voice parameters shared by every instance because they are static; setVoiceParams overwrites
     * each one only when its argument is non-null. The voice starts in this class pass
     * Build.MANUFACTURER and Build.MODEL rather than mfirmware and mmodel.
     */
    public static String mserverip = "https://audio.vendor.example";
    public static String musrid = "1234";
    public static String mfirmware = "-c51-";
    public static String mmodel = "unkowned device";
    /**
     * Passed to native as the search address by searchIPC2.
     */
    public static String mSearchUrl = "https://www.vendor.example/devicesearch/";

    static {
        // Loads the native library when the class is initialised, before any native method can
        // run; if loading fails, the first native call throws UnsatisfiedLinkError.
        MrSoLoader.load("mrplayer");
    }

    /**
     * Bit mask of the state flags above. It is reset to 0 (PPSPLAYER_OK) on login failure, native
     * disconnect and successful disconnectIPC, and most public calls read it to decide whether to
     * act.
     */
    @Deprecated
    public int mstatus = 0;

    /**
     * Last value returned by checkconnectstatus, refreshed by each guarded request.
     */
    public int mconnectstatus = 0;


    /**
     * Read by the guarded requests: when it is 1 and mconnectstatus is below 1, they fail with
     * PPSPLAYER_DISCONNECTED instead of calling native.
     */
    public int mlistenconnectstatus = 0;


    /**
     * 16-bit PCM is used for every AudioTrack buffer size computed in this class.
     */
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Slot 0 holds the preview container and slot 1 the playback container; only the
     * PPSMultiSurfaceView overloads fill them.
     */
    private final PPSMultiSurfaceView[] multiSurfaceViewArray = new PPSMultiSurfaceView[2];
    /**
     * Slot 0 holds the preview source and slot 1 the playback source; createStreamSource fills
     * them lazily and rebuilds them after login.
     */
    private final MyStreamSource[] myStreamSources = new MyStreamSource[2];
    /**
     * Filled by setExtraPreviewParams; only the LOW_FPS entry is read, by isLowFps.
     */
    private final HashMap<CameraPlayerExtraParam, Object> extraParams = new HashMap<>();
    /**
     * Indexed by mode: 0 for live recording, 1 for playback recording; set by the start calls,
     * nulled by the stop calls, read by mp4RecordStoppedByInternal.
     */
    private final CameraPlayerRecordMp4Listener[] recordMp4Listeners = new CameraPlayerRecordMp4Listener[2];
    /**
     * Codec for the single-view preview; the array-based multi starts also bind it to their first
     * surface so move2 and zoom2 can address it.
     */
    private PPSMediaCodec ppsMediaCodecPlay;
    private PPSMediaCodec ppsMediaCodecPlayback;
    private PPSGLSurfaceView ppsglSurfaceView;
    private PPSGLSurfaceView ppsglSurfaceView2;
    /**
     * True while a format-percent poll thread runs; getdeviceparams drops further percent requests
     * until it clears.
     */
    private boolean isgetformatpercent;
    private boolean isMonitoring;
    /**
     * Live and playback audio tracks; created on demand by the start calls, rebuilt by reInitAudio
     * and released on successful disconnect.
     */
    private AudioTrackPlayer PlayaudioTrack;
    private AudioTrackPlayer PlaybackaudioTrack;
    private Thread setVoiceTypeThread;
    private UtilRecord record;
    /**
     * seek play success callback
     */
    private CameraPlayerVideoSeekListener videoSeekListener;
    /**
     * current play stop callback
     */
    private CameraPlayerVideoStopListener videoPlayStoplistener;
    /**
     * real play success callback
     */
    private CameraPlayerListener videoPlaySuccessListener;
    /**
     * current playback stop callback
     */
    private CameraPlayerVideoStopListener videoPlaybackStoplistener;
    /**
     * real playback success callback
     */
    private CameraPlayerListener videoPlaybackSuccessListener;
    /**
     * real voice volume callback
     */
    private CameraPlayerRecordVolumeListener recordVolumeListener;
    private CameraPlayerListener connectIpcListener;
    private Thread wifiSetThread;
    private Thread commonrequestThread2;
    private Thread getformatpercentThread;
    private CameraPlayerListener deviceFoundSuccessListener;
    private CameraPlayerAutoStreamChangeListener autoStreamChangeListener;
    /**
     * Besides receiving render notifications, its presence decides the flag passed to
     * getLoginHandle, so it must be set before connecting to affect the handle.
     */
    private PPSRenderCallback mRenderCallback;
    /**
     * Camera info supplied at login; its timeZone, when present, is used for the preview clock in
     * createStreamSource.
     */
    private InternalCameraInfo cameraInfo;
    /**
     * channelConfig and sampleRateInHz start as 8000 Hz mono and are replaced by reInitAudio;
     * every track created later uses the latest values.
     */
    private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private int sampleRateInHz = 8000;
    /**
     * Microphone rate for startvoicetalk, set by parseLoginData to 16000 when voice_enc is 1 and
     * to 8000 otherwise.
     */
    private int recordSampleRate = 8000;
    private boolean isStopVoicing;
    /**
     * Per mode, the surfaces of the latest multi start, in stream-tag order; snapshotForMulti
     * looks cameras up here by index.
     */
    private PPSGLSurfaceView[][] surfaceViewArrayForMulti = new PPSGLSurfaceView[2][];
    /**
     * Per-type tracks for the multi-view starts; the multi starts in this class only ever fill
     * slot 0 through createAudioTrackPlayer(0).
     */
    private AudioTrackPlayer[] audioTrackPlayerArray = new AudioTrackPlayer[2];
    /**
     * Set by stopvoicetalk and cleared by startvoicetalk; while true, sendVoice returns -1 without
     * calling native.
     */
    private boolean isStopSendRecordVoice = false;
    /**
     * Volume applied to each newly created track and by setVolume; enableMute uses fixed 0 and 1
     * instead.
     */
    private float audioTrackVolume = 1;
    private boolean isSearching;
    private boolean menablemediacodec = true;
    /**
     * Remembered so handlePlaybackExtraParams can carry the current speed into each playback start
     * or channel change.
     */
    private double playbackSpeed = 1;
    /**
     * -1 until a start call sets it; enableRender, reinited and reInitAudio act only on the view
     * or track that matches this mode.
     */
    private int playMode = -1;
    private int mStreamType = AudioManager.STREAM_MUSIC;
    /**
     * -1 means no login; connectIPC3 replaces it with a native handle and disconnect or login
     * failure sets it back to -1 before logging out.
     */
    private int lHandle = -1;

    /**
     * Does no setup; native initialisation happens in connectIPC3 through ppsInit.
     */
    public CameraPlayer() {
    }

    @Nullable
    public static native String translateDeviceKey(String ticket, String uid);

    public static native String printVersion();

    public static native int setDebugFlag(int flag);

    public static native String printPlayerStatus();

    private native void searchDevice2(int mode, String url, CameraPlayerListener callback);

    public native void stopSearchDevice2(CameraPlayerListener callback);

    private native int setApwifi(int osdMode, String ssid, String password, CameraPlayerListener callback);

    private native int nativeCheckLanDeviceAddPwd(String host, String password, CameraPlayerListener callback);

    private static native int setDeviceWifi(String ssid, int ssid_length, String password, int password_length, int authenticateType);

    public static native int setDeviceWifiStop();

    /**
     * A negative return is treated by connectIPC3 as an immediate failure with "loginData
     * null||empty".
     */
    private native int login(int ilHandle, String loginData, CameraPlayerListener callback);

    /**
     * Receives true when a render callback is registered at connect time.
     */
    private native int getLoginHandle(boolean rendercallback);

    public native int commomrequest2(int ilHandle, String loginData, CameraPlayerListener callback);

    private native int PTZMove(int ilHandle, int control, int speed, int optincount, final CameraPlayerListener callback);

    private native int PTZStop(int ilHandle, final CameraPlayerListener callback);

    private native void loginOut(int ilHandle,@Nullable CameraPlayerListener callback);

    private native int getNativeDebugInfo(@Nullable String key, CameraPlayerListener callback);

    private native int getNativeStatus(int ilHandle);

    private native int getNativeStreamInfo(int ilHandle, CameraPlayerListener callback);

    /**
     * Receives the codec and the audio track together with their ByteBuffers, so native code and
     * the Java side share those buffers for the stream.
     */
    private native int ppstartPlay(PPSGLSurfaceView paramsppsglSurfaceView, PPSMediaCodec pd, ByteBuffer bytebuffer, AudioTrackPlayer at, ByteBuffer bb, int ilh, int channel, int profile, int dd, CameraPlayerListener callback);

    private native int ppstartPlayback(PPSGLSurfaceView ppsglSurfaceView, PPSMediaCodec codec, ByteBuffer bytebuffer, AudioTrackPlayer atsd, ByteBuffer bb, int ilh, String startTime, int channel, String extra, CameraPlayerListener callback);

    private native int ppstartPlaybackDownload(int ilh, PPSMediaCodec pdpb, ByteBuffer bytebuffer, int channel, String startTime, String endTime, String downloadPath, CameraPlayerListener callback);

    private native int ppstopPlayback(int ilh, CameraPlayerListener callback);

    private native int ppstopPlay(int ilh, CameraPlayerListener callback);

    private native int ppspausePlayback(int ilh, CameraPlayerListener callback);

    private native int ppscontinuePlayback(int ilh, CameraPlayerListener callback);

    private native int ppseekPlayback(int ilh, String start, CameraPlayerListener callback, CameraPlayerVideoSeekListener seeklistener);

    private native int ppsControlPlaybackDownload(int ilh, int downloadId, int action, int value, CameraPlayerListener callback);

    private native int ppsDeletePlayback(int ilh, int type, String deleteParams, String extraParam, CameraPlayerListener callback);

    private native int ppsMultiStartPlay(int mulSurfaceCount, int[] streamTagArr, PPSGLSurfaceView[] arrsf, PPSMediaCodec[] arrpmc, ByteBuffer[] arrbbpmc, AudioTrackPlayer[] arratp, ByteBuffer[] arrbbatp, int ilh, int channel, int profile, int des, CameraPlayerListener callback);

    private native int ppsMultiStartPlayback(int mulSurfaceCount, int[] streamTagArr, PPSGLSurfaceView[] aRSurface, PPSMediaCodec[] arrPmc, ByteBuffer[] arrBbpmc, AudioTrackPlayer[] arrAtp, ByteBuffer[] arrBbAtp, int ilh, String startTime, int channel, String extraParam, CameraPlayerListener callback);

    private native int ppsMultiControlPlaybackDownload(int ilh, int downloadId, int action, int taskId, CameraPlayerListener callback);

    private native int ppsMultiStartPlaybackDownload(int ilh, int channel, String startTime, String endTime, String downloadPathMapStr, CameraPlayerListener callback);

    private native int setPlaybackSpeed(int ilh, double speed);

    public native int ppsdevSetMirror(int ilh, int flag, String aa, CameraPlayerListener callback);

    public native int ppsdevSetAlarmCfg(int ilh, String aa, CameraPlayerListener callback);

    private native int startVoiceForVoicebell(int ilh, String mfirmware, String mmodel, AudioTrackPlayer PlayaudioTrack, ByteBuffer bb, final CameraPlayerListener callback);

    private native int startVoice(int ilh, String mfirmware, String mmodel, final CameraPlayerListener callback);

    private native int startVoiceForVQE(int ilh, String mfirmware, String mmodel, final CameraPlayerListener callback);

    private native int stopVoice(int ilh, final CameraPlayerListener callback);

    public native int ppsdevFormatSd(int ilh, CameraPlayerListener callback);

    public native int ppsdevFormatPercent(int ilh);

    private native int startRecord(int ilh, String aa, int type, CameraPlayerListener callback);

    private native int stopRecord(int ilh, int type, CameraPlayerListener callback);

    private native int multiStartRecord(int ilh, String fileMap, int mode, CameraPlayerListener callback);

    private native int multiStopRecord(int plh, int mode, CameraPlayerListener cb);

    /**
     * Re-registers an audio track and its buffer with native for the given mode; reInitAudio calls
     * it after rebuilding a track.
     */
    private native void setAudioBuffer(int ilh, AudioTrackPlayer PlayaudioTrack, ByteBuffer audioBuffer, int type);

    /**
     * Hands native the renderer's y, u and v planes for the given mode; reinited calls it after
     * each resize.
     */
    private native void setRenderBuffer(int ilh, ByteBuffer y, ByteBuffer u, ByteBuffer v, int type);

    public native int g711u2Pcm(String g711uFilePath, String pcmFilePath);

    public native int g711u2WAV(String g711uFilePath, String wavFilePath);

    public native int pcm2G711u(String g711uFilePath, short[] audiodata, int bufferSize);

    public native int ppsrecordVoice(String aa, short[] audiodata, int bufferSize);

    private native int snapShot(int ilh, String snapPath, int mode, CameraPlayerListener callback);

    private native int snapshotForMulti(int ilh, String json, int mode, CameraPlayerListener callback);

    private native int setVoiceType(int ilh, int type);

    private native int checkconnectstatus(int ilh);

    private native int changePlay(int ilh, int profile, CameraPlayerListener callback);

    private native int changePlaybackChannel(int ilh, String jsonList, int id, String extraParams, CameraPlayerListener callback);

    private native void setMuteEnable(int ilh, int flag, int type);

    private native int getCurrentPlayTime(int ilh);

    private native int nativeCommonInterface(int mPlayerLHandle, String json, CameraPlayerListener callback);

    private native int setEnableVQEVoice(int ilh, int flag);

    private native int setquickdisconnecttag(int ilh, int flag);

    private native String gettoken();

    private native int inittoken(String token);

    private native int getp2pmode(int ilh);

    private native int sendVoice(int ilh, short[] paramArrayOfShort, int i);

    public native int ppsFree();

    public native int ppsInit();

    private native long getBts(int ilh, int type);

    public native int faceDetect(int mPlayerLHandle, byte[] nv21);

    public native int setlanwiredevice(String ip, String username, String password, CameraPlayerListener callback);

    /**
     * Reads the whole file through FileReader, which uses the platform default charset, and
     * returns its text; any read error propagates as an exception.
     */
    public static String loadFileAsString(String filePath) throws Exception {
        FileReader reader = new FileReader(filePath);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }

    /**
     * Appends 4096-char chunks until read returns -1; a read of 0 characters just loops again, and
     * an empty reader yields "".
     */
    public static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
            builder.append(buffer, 0, read);
        }
        return builder.toString();
    }

    /**
     * Builds the clock source the GL view uses to format frame timestamps. Indexes of 2 or more
     * are ignored, and an existing source is kept unless updateStreamSource flagged it.
     */
    private void createStreamSource(int iDevice) {
        if (iDevice >= 2) {
            return;
        }
        if (myStreamSources[iDevice] != null) {
            if (!myStreamSources[iDevice].needRecreate) {
                return;
            }
        }
        MyStreamSource ret = null;
        if (iDevice == 0) {
            // Preview uses the camera's time zone from login, or the device default when no info
            // or zone was given.
            TimeZone timeZone = cameraInfo == null ? null : cameraInfo.timeZone;
            Calendar calendar =
                    timeZone == null ? Calendar.getInstance() :
                            Calendar.getInstance(timeZone);
            ret = new MyStreamSource("camera-preview", calendar);
        } else if (iDevice == 1) {
            // Playback is always formatted in GMT, so its timestamps show UTC wall-clock time
            // regardless of the camera's zone.
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            Calendar calendar = Calendar.getInstance(timeZone);
            ret = new MyStreamSource("camera-playback", calendar);
        }

        myStreamSources[iDevice] = ret;
    }

    /**
     * Flags every existing source for rebuild after a login, since the new cameraInfo may carry a
     * different time zone; the next start call then recreates it.
     */
    private void updateStreamSource() {
        for (MyStreamSource source : myStreamSources) {
            if (source != null) {
                source.needRecreate = true;
            }
        }
    }

    /**
     * Maps each tag to the path at the same index, keyed by the tag's decimal string; for example
     * tags {1} and paths {"a.jpg"} give {"1":"a.jpg"}. putOpt skips null paths, and a
     * JSONException only drops that entry.
     */
    private String toMultiSnapshotJson(int[] tags, String[] paths) {
        org.json.JSONObject json = new org.json.JSONObject();
        for (int i = 0; i < tags.length; i++) {
            try {
                json.putOpt(String.valueOf(tags[i]), paths[i]);
            } catch (JSONException ignore) {
            }
        }
        return json.toString();
    }

    /**
     * Only a Boolean LOW_FPS entry counts; a missing entry or any other value type reads as false.
     */
    private boolean isLowFps() {
        Object ret = extraParams.get(CameraPlayerExtraParam.LOW_FPS);
        if (ret instanceof Boolean) {
            return (boolean) ret;
        }
        return false;
    }

    /**
     * Encodes the low-fps request into the integer sent to native: with LOW_FPS true, an input of
     * 1 becomes 1*10000+1 = 10001; otherwise the input passes through unchanged.
     */
    private int handleExtraParams(int origin) {
        if (isLowFps()) {
            return origin * 10000 + 1;
        }
        return origin;
    }

    /**
     * Builds the playback extra string with fastjson; after setPlaybackSdSpeed(2) it carries speed
     * 2, and before any call it carries the default 1.
     */
    private String handlePlaybackExtraParams() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("speed", playbackSpeed);
        return jsonObject.toString();
    }

    /**
     * Kept for lookup by name; toggles rendering on the view that matches playMode and does
     * nothing when playMode is -1 or the matching view has no renderer.
     */
    @Keep
    private void enableRender(final boolean enable) {
        if (ppsglSurfaceView != null
                && ppsglSurfaceView.renderer != null
                && playMode == PLAY_MODE) {
            ppsglSurfaceView.renderer.enableRender(enable);
        } else if (ppsglSurfaceView2 != null
                && ppsglSurfaceView2.renderer != null
                && playMode == PLAYBACK_MODE) {
            ppsglSurfaceView2.renderer.enableRender(enable);
        }
    }

    /**
     * Kept for lookup by name; resizes the active renderer's software planes, then hands native
     * the new y, u and v buffers for that mode. It always returns PPSPLAYER_OK, even when no view
     * matched.
     */
    @Keep
    private int reinited(int width, int height) {
        if (ppsglSurfaceView != null
                && ppsglSurfaceView.renderer != null
                && playMode == PLAY_MODE) {
            ppsglSurfaceView.renderer.updateSoftWidthHeight(width, height);
            setRenderBuffer(lHandle, ppsglSurfaceView.renderer.y,
                    ppsglSurfaceView.renderer.u, ppsglSurfaceView.renderer.v, PLAY_MODE);

        } else if (ppsglSurfaceView2 != null
                && ppsglSurfaceView2.renderer != null
                && playMode == PLAYBACK_MODE) {
            ppsglSurfaceView2.renderer.updateSoftWidthHeight(width, height);
            setRenderBuffer(lHandle, ppsglSurfaceView2.renderer.y,
                    ppsglSurfaceView2.renderer.u, ppsglSurfaceView2.renderer.v,
                    PLAYBACK_MODE);
        }
        return PPSPLAYER_OK;
    }


    /**
     * One-shot: the listener stored by a preview start is told of success and then cleared, so
     * repeated calls report nothing until the next start.
     */
    @Keep
    public void startPlaySuccessCallback() {
        if (videoPlaySuccessListener != null) {
            videoPlaySuccessListener.PPSuccessHandler(CameraMsg.createMsg("startPreview success", PPSPLAYER_OK));
            videoPlaySuccessListener = null;
        }
    }

    /**
     * Same one-shot pattern for playback: the listener is cleared after its first report.
     */
    @Keep
    public void startPlaybackSuccessCallback() {
        if (videoPlaybackSuccessListener != null) {
            videoPlaybackSuccessListener.PPSuccessHandler(CameraMsg.createMsg("startPlayback success", PPSPLAYER_OK));
            videoPlaybackSuccessListener = null;
        }
    }

    /**
     * Rebuilds only the track for the current playMode: stop and release the old one, store the
     * new rate and layout, size the buffer at twice the platform minimum, restore the volume,
     * register the new buffer with native and start playing. Any channel_count other than 1
     * selects stereo; for example 16000 Hz with 2 channels gives CHANNEL_OUT_STEREO and a buffer
     * of 2 × getMinBufferSize(16000, stereo, 16-bit).
     */
    @Keep
    public int reInitAudio(int sample_rate_hz, int channel_count) {
        if (PlayaudioTrack != null && playMode == PLAY_MODE) {
            PlayaudioTrack.stop();
            PlayaudioTrack.release();
            this.sampleRateInHz = sample_rate_hz;
            this.channelConfig = (channel_count == 1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int minBufferSize;
            minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            PlayaudioTrack = new AudioTrackPlayer(mStreamType,
                    sampleRateInHz, channelConfig,
                    audioFormat,
                    2 * minBufferSize, AudioTrack.MODE_STREAM);
            PlayaudioTrack.setVolume(audioTrackVolume);
            // Native must receive the new track's buffer before play starts, because the released
            // track's buffer belongs to the old track.
            setAudioBuffer(lHandle, PlayaudioTrack, PlayaudioTrack.buffer, PLAY_MODE);
            PlayaudioTrack.play();
        } else if (PlaybackaudioTrack != null && playMode == PLAYBACK_MODE) {
            PlaybackaudioTrack.stop();

            PlaybackaudioTrack.release();

            this.sampleRateInHz = sample_rate_hz;
            this.channelConfig = (channel_count == 1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int minBufferSize;
            minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

            PlaybackaudioTrack = new AudioTrackPlayer(mStreamType,
                    sampleRateInHz, channelConfig,
                    audioFormat,
                    2 * minBufferSize, AudioTrack.MODE_STREAM);
            PlaybackaudioTrack.setVolume(audioTrackVolume);
            setAudioBuffer(lHandle, PlaybackaudioTrack, PlaybackaudioTrack.buffer, PLAYBACK_MODE);
            PlaybackaudioTrack.play();
        }
        return PPSPLAYER_OK;
    }

    /**
     * Notifies the stop listener, then clears Previewing unless the code is one of the sleep or
     * camera-off states; with no listener registered, mstatus is left untouched.
     */
    @Keep
    public void videoPlayCloseCallback(final int error) {
        if (videoPlayStoplistener != null) {
            videoPlayStoplistener.onCameraPlayerVideoClosed(error);
            if (error == VIDEO_STATUS_END_SLEEP
                    || error == VIDEO_STATUS_TIME_SLEEP
                    || error == VIDEO_STATUS_GEO_SLEEP
                    || error == VIDEO_STATUS_CAMERA_OFF) {
                return;
            }
            mstatus &= ~Previewing;
        }
    }

    /**
     * Native may call this off the main thread, so the notification is posted; the callback is
     * checked again inside the Runnable because it may be replaced or cleared before the post
     * runs.
     */
    @Keep
    private void renderCallback() {
        if (mRenderCallback == null) {
            return;
        }
        FenrofenExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mRenderCallback != null) {
                    mRenderCallback.onRender();
                }
            }
        });
    }

    /**
     * Clears Playbacking for every error code, but only when a playback stop listener is
     * registered.
     */
    @Keep
    public void videoPlaybackCloseCallback(final int error) {
        if (videoPlaybackStoplistener != null) {
            videoPlaybackStoplistener.onCameraPlayerVideoClosed(error);
            int playStatus = mstatus;
            playStatus = playStatus & ~Playbacking;
            mstatus = playStatus;
        }
    }

    /**
     * Reaches the listener stored by the latest seek in sendPlaybackCmd; it is never cleared, so a
     * later seek success reaches the same object until replaced.
     */
    @Keep
    private void SeekSuccess() {
        if (videoSeekListener != null) {
            videoSeekListener.onCameraPlayerVideoSeek();
        }
    }

    /**
     * Stores the speed for later playback starts and applies it to the current handle at once; the
     * native result is returned unchanged.
     */
    public int setPlaybackSdSpeed(final double speed) {
        playbackSpeed = speed;
        return setPlaybackSpeed(lHandle, speed);
    }

    /**
     * Only device index 2 is forwarded; other indexes are dropped.
     */
    @Keep
    private void autoStreamChanged(int iDevice, int nStream) {
        if (iDevice == 2) {
            if (autoStreamChangeListener != null) {
                autoStreamChangeListener.onStreamChange(nStream);
            }
        }
    }

    /**
     * On the main thread: capture the connect listener first, because disconnectIPC nulls it,
     * reset mstatus, disconnect, then report PPSPLAYER_DISCONNECTED as the string "-14".
     */
    @Keep
    private void deviceP2pDisconnectedCallback() {
        FenrofenExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CameraPlayerListener callback;
                synchronized (this) {
                    callback = connectIpcListener;
                }
                mstatus = PPSPLAYER_OK;
                disconnectIPC(null);
                if (callback != null) {
                    callback.PPFailureError(String.valueOf(PPSPLAYER_DISCONNECTED));
                }
            }
        });
    }

    /**
     * Reports a native-side recording stop to the listener for mode 0 or 1 with code -1; other
     * modes are ignored and the listener stays registered.
     */
    @Keep
    private void mp4RecordStoppedByInternal(int mode, int surfaceIndex) {
        FenrofenExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mode != 0 && mode != 1) {
                    return;
                }
                if (recordMp4Listeners[mode] != null) {
                    recordMp4Listeners[mode].recordMp4Interrupt(surfaceIndex, -1);
                }
            }
        });
    }

    /**
     * Chooses the microphone rate from the voice_enc field: 1 gives 16000 and any other value, a
     * missing key (read as 0) or unparsable data gives 8000.
     */
    private void parseLoginData(String loginData) {
        try {
            JSONObject jsonObject = JSON.parseObject(loginData);
            int voice_enc = jsonObject.getIntValue("voice_enc");
            if (voice_enc == 1) {
                this.recordSampleRate = 16000;
            } else {
                this.recordSampleRate = 8000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.recordSampleRate = 8000;
        }
    }

    /**
     * Returns 0 unless previewing or playbacking; otherwise the native value for that type.
     */
    public long getBts(int type) {
        if (((mstatus & Previewing) != Previewing) && ((mstatus & Playbacking) != Playbacking)) {
            return 0;
        }
        return getBts(lHandle, type);
    }

    /**
     * Guards on Playbacking and returns 0 otherwise, unlike getPlaybackTime, which asks native
     * without checking.
     */
    public int getCurrentTime() {
        if ((mstatus & Playbacking) != Playbacking) {
            fenrofenLog.getInstance().d(TAG, "current not Playbacking,then return 0");
            return 0;
        }
        return getCurrentPlayTime(lHandle);
    }

    /**
     * Returns 0 and has no other effect.
     */
    public int setNoiseSuppression(int minFactor) {
        return 0;
    }

    /**
     * Pass-through with the current handle; after disconnect the handle is -1 and native receives
     * that.
     */
    public int controlPlaybackDownload(int downloadId, int action, int mask, final CameraPlayerListener callback) {
        return ppsControlPlaybackDownload(lHandle, downloadId, action, mask, callback);
    }

    public int controlMultiPlaybackDownload(int downloadId, int action, int mask, final CameraPlayerListener callback) {
        return ppsMultiControlPlaybackDownload(lHandle, downloadId, action, mask, callback);
    }

    public int deletePlayback(int deleteType, String deleteParams, String extraParam, final CameraPlayerListener callback) {
        return ppsDeletePlayback(lHandle, deleteType, deleteParams, extraParam, callback);
    }

    /**
     * Passes a null codec and buffer, so no decoder is attached to the download.
     */
    public int startDownloadPlayback(int channel, String startTime, String endTime, String downloadPath, final CameraPlayerListener callback) {
        return ppstartPlaybackDownload(this.lHandle, null, null, channel, startTime, endTime, downloadPath, callback);
    }

    public int updatetoken(String token) {
        return inittoken(token);
    }

    public String getToken() {
        return gettoken();
    }

    public void freeP2P() {
        fenrofenLog.getInstance().d(TAG, "call freeP2P");
        ppsFree();
    }

    /**
     * connectIPC3 already calls ppsInit on every connect; this public entry point only adds a log
     * line.
     */
    public void initP2P() {
        fenrofenLog.getInstance().d(TAG, "call initP2P");
        ppsInit();
    }

    public int getp2pmode() {
        return getp2pmode(lHandle);
    }

    /**
     * Affects codecs set up by later start calls only; a stream already running keeps its current
     * decode choice.
     */
    public void enableMediacodec(boolean enablemediacodec) {
        menablemediacodec = enablemediacodec;
    }

    public boolean getMediacodecstatus() {
        return menablemediacodec;
    }

    public int getPlaybackTime() {
        return getCurrentPlayTime(lHandle);
    }

    /**
     * Has no effect.
     */
    public void setCurrentPlayTime(int time) {
    }

    /**
     * When the renderer's decode_mode is 0 the GL view captures its own frame; otherwise native
     * takes the snapshot for PLAYBACK_MODE. With no view or renderer the callback receives a
     * failure, so it must be non-null.
     */
    public void Playbacksnapshot(String path, CameraPlayerListener callback) {
        if (ppsglSurfaceView2 != null && ppsglSurfaceView2.renderer != null) {
            if (ppsglSurfaceView2.renderer.decode_mode == 0) {
                ppsglSurfaceView2.takephoto(path, callback);
            } else {
                snapShot(lHandle, path, PLAYBACK_MODE, callback);
            }
        } else {
            callback.PPFailureError("ppsglSurfaceView2 or renderer is null");
        }
    }


    /**
     * Same decision as Playbacksnapshot for the live view, but when the view or renderer is
     * missing it returns without calling the callback.
     */
    public void Playsnapshot(String path, CameraPlayerListener callback) {
        if (ppsglSurfaceView != null && ppsglSurfaceView.renderer != null) {
            if (ppsglSurfaceView.renderer.decode_mode == 0) {
                ppsglSurfaceView.takephoto(path, callback);
            } else {
                snapShot(lHandle, path, PLAY_MODE, callback);
            }
        }
    }

    /**
     * Runs the conversion on a new thread per call; the callback fires on that thread, not the
     * main thread, with success only when native returns 0.
     */
    public void changeG711u2Pcm(final String g711uFilePath, final String pcmFilePath, final CameraPlayerListener callback) {
        Thread changeg711ThRead = new Thread(new Runnable() {
            @Override
            public void run() {
                if (g711u2Pcm(g711uFilePath, pcmFilePath) == 0) {
                    callback.PPSuccessHandler("changeG711u2Pcm success!");
                } else {
                    callback.PPFailureError("changeG711u2Pcm failed!");
                }
            }
        }

        );
        changeg711ThRead.start();
    }

    /**
     * Same threading as changeG711u2Pcm; any non-zero native result is reported with one fixed
     * failure text.
     */
    public void changeG711u2WAV(final String g711uFilePath, final String wavFilePath, final CameraPlayerListener callback) {
        Thread changeg711ThRead = new Thread(new Runnable() {
            @Override
            public void run() {
                if (g711u2WAV(g711uFilePath, wavFilePath) == 0) {
                    callback.PPSuccessHandler("changG711u2WAV success!");
                } else {
                    callback.PPFailureError("G711u file does not exist, or wav file creation failed");
                }
            }
        });
        changeg711ThRead.start();
    }

    /**
     * Switches the playback stream to another channel on the current handle, carrying the current
     * speed; the surface and stop listener fields are replaced before the native call, while the
     * playback codec keeps the surface it was given at start.
     */
    public void changePlayback(PPSGLSurfaceView ppsGLSurfaceView, int id, String jsonList, CameraPlayerListener callback,
                               CameraPlayerVideoStopListener videoPlayStoplistener) {
        this.ppsglSurfaceView2 = ppsGLSurfaceView;
        this.videoPlaybackStoplistener = videoPlayStoplistener;
        String extra = handlePlaybackExtraParams();
        changePlaybackChannel(lHandle, jsonList, id, extra, callback);
    }

    /**
     * Asks native for another profile on the live stream; the profile is encoded by
     * handleExtraParams the same way as a preview start, so LOW_FPS turns 2 into 20001.
     */
    public void changePreview(PPSGLSurfaceView ppsGLSurfaceView, int profile, CameraPlayerListener callback,
                              CameraPlayerVideoStopListener videoPlayStoplistener) {
        this.videoPlayStoplistener = videoPlayStoplistener;
        int des = handleExtraParams(profile);
        changePlay(lHandle, des, callback);
    }

    /**
     * Both host and password must be non-null; otherwise the callback gets PPSPLAYER_ERROR_PARAMS
     * and native is not called.
     */
    public void checkLanDeviceAddPwd(String host, String password, CameraPlayerListener callback) {
        if (host != null && password != null) {
            nativeCheckLanDeviceAddPwd(host, password, callback);
            return;
        }
        callback.PPFailureError(CameraMsg.createMsg("invalid ip||pwd", PPSPLAYER_ERROR_PARAMS));
    }

    /**
     * Remembers the callback for deviceFoundCallback and marks the search active so stopsearchIPC2
     * knows to stop it.
     */
    public void searchIPC2(CameraPlayerListener callback, int mode) {
        isSearching = true;
        deviceFoundSuccessListener = callback;
        searchDevice2(mode, mSearchUrl, callback);
    }

    /**
     * Stops only an active search, with a listener that ignores the result; calling it twice does
     * nothing the second time.
     */
    public void stopsearchIPC2() {
        if (isSearching) {
            isSearching = false;
            stopSearchDevice2(new CameraPlayerListener() {
                @Override
                public void PPFailureError(String error) {

                }

                @Override
                public void PPSuccessHandler(String msg) {

                }
            });
        }
    }

    public void deviceFoundCallback(String devicesearch) {
        if (deviceFoundSuccessListener != null) {
            deviceFoundSuccessListener.PPSuccessHandler(devicesearch);
        }
    }

    /**
     * A null ssid is rejected through the callback; needPcr maps to the native mode 1 or 0.
     */
    public void setAP(final String ssid, final String password, boolean needPcr, CameraPlayerListener callback) {
        if (ssid == null) {
            callback.PPFailureError(CameraMsg.createMsg("invalid wifi", PPSPLAYER_ERROR_PARAMS));
            return;
        }
        setApwifi(needPcr ? 1 : 0, ssid, password, callback);
    }

    /**
     * Starts one background thread that sends the Wi-Fi details; while monitoring, further calls
     * return at once. ssid and password must be non-null, because their lengths are read on that
     * thread.
     */
    public void monitor(final String ssid, final String password, final int authMode) {
        if (isMonitoring) {
            return;
        }
        isMonitoring = true;
        wifiSetThread = new Thread(new Runnable() {
            @Override
            public void run() {
                setDeviceWifi(ssid, ssid.length(), password, password.length(), authMode);
            }
        });
        wifiSetThread.start();
    }

    /**
     * Stops only an active monitor and then clears the flag, so monitor can run again afterwards.
     */
    public void stopmonitor() {
        if (!isMonitoring) {
            return;
        }
        setDeviceWifiStop();
        isMonitoring = false;
    }

    /**
     * Builds one codec per child view, and one shared audio track in slot 0 with the other slots
     * null. The child views, their stream tags and the container are recorded for
     * snapshotForMulti. Every child must be a PPSGLSurfaceView or the cast throws.
     */
    public void startMultiPreview(final PPSMultiSurfaceView multiPPSGLSurfaceView,
                                  final int channel,
                                  final int profile,
                                  final CameraPlayerListener callback,
                                  CameraPlayerVideoStopListener videoPlayStoplistener) {
        int surfaceViewCount = multiPPSGLSurfaceView.getChildCount();
        PPSGLSurfaceView[] arrsf = new PPSGLSurfaceView[surfaceViewCount];
        PPSMediaCodec[] arrpmc = new PPSMediaCodec[surfaceViewCount];
        ByteBuffer[] arrbbpmc = new ByteBuffer[surfaceViewCount];
        AudioTrackPlayer[] arratp = new AudioTrackPlayer[surfaceViewCount];
        ByteBuffer[] arrbbatp = new ByteBuffer[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            arrsf[i] = (PPSGLSurfaceView) multiPPSGLSurfaceView.getChildAt(i);
            arrpmc[i] = createMediacodec(arrsf[i]);
            arrbbpmc[i] = arrpmc[i].buffer;
        }
        arratp[0] = createAudioTrackPlayer(0);
        arrbbatp[0] = arratp[0].buffer;
        setPlayMode(PLAY_MODE);
        this.videoPlaySuccessListener = callback;
        this.videoPlayStoplistener = videoPlayStoplistener;
        surfaceViewArrayForMulti[0] = arrsf;
        multiSurfaceViewArray[0] = multiPPSGLSurfaceView;
        // Tags are collected in child order, so index i of every array passed to native refers to
        // the same view.
        int[] streamTagArr = new int[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            streamTagArr[i] = arrsf[i].getStreamTag();
        }
        int des = handleExtraParams(channel);
        ppsMultiStartPlay(
                surfaceViewCount,
                streamTagArr,
                arrsf,
                arrpmc,
                arrbbpmc,
                arratp,
                arrbbatp,
                lHandle,
                554,
                des,
                profile,
                new CameraPlayerListener() {
                    @Override
                    public void PPFailureError(String error) {
                        callback.PPFailureError(error);
                    }

                    // Sets Previewing only when native reports success; the caller's callback
                    // hears success through startPlaySuccessCallback instead.
                    @Override
                    public void PPSuccessHandler(String msg) {
                        mstatus = mstatus | Previewing;//预览status
                    }
                });
    }

    /**
     * Same flow for an explicit array, which must be non-empty: it also binds the single-view
     * preview codec to the first surface, so move2 and zoom2 act on that view.
     */
    public void startMultiPreview(final PPSGLSurfaceView[] arrsf,
                                  final int channel,
                                  final int profile,
                                  final CameraPlayerListener callback,
                                  CameraPlayerVideoStopListener videoPlayStoplistener) {
        int surfaceViewCount = arrsf.length;
        PPSMediaCodec[] arrpmc = new PPSMediaCodec[surfaceViewCount];
        ByteBuffer[] arrbbpmc = new ByteBuffer[surfaceViewCount];
        AudioTrackPlayer[] arratp = new AudioTrackPlayer[surfaceViewCount];
        ByteBuffer[] arrbbatp = new ByteBuffer[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            arrpmc[i] = createMediacodec(arrsf[i]);
            arrbbpmc[i] = arrpmc[i].buffer;
        }
        if (ppsMediaCodecPlay == null) {
            ppsMediaCodecPlay = new PPSMediaCodec();
            ppsglSurfaceView = arrsf[0];
            ppsMediaCodecPlay.setGLsurfaceView(ppsglSurfaceView);
        } else {
            ppsglSurfaceView = arrsf[0];
            ppsMediaCodecPlay.setGLsurfaceView(ppsglSurfaceView);
        }
        ppsMediaCodecPlay.setEnable(getMediacodecstatus());
        arratp[0] = createAudioTrackPlayer(0);
        arrbbatp[0] = arratp[0].buffer;
        setPlayMode(PLAY_MODE);//播放模式
        this.videoPlaySuccessListener = callback;
        this.videoPlayStoplistener = videoPlayStoplistener;
        surfaceViewArrayForMulti[0] = arrsf;
        int[] streamTagArr = new int[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            streamTagArr[i] = arrsf[i].getStreamTag();
        }
        int des = handleExtraParams(channel);
        ppsMultiStartPlay(
                surfaceViewCount,
                streamTagArr,
                arrsf,
                arrpmc,
                arrbbpmc,
                arratp,
                arrbbatp,
                lHandle,
                554,
                des,
                profile,
                new CameraPlayerListener() {
                    @Override
                    public void PPFailureError(String error) {
                        callback.PPFailureError(error);
                    }

                    @Override
                    public void PPSuccessHandler(String msg) {
                        mstatus = mstatus | Previewing;//预览status
                    }
                });
    }

    /**
     * Same flow as the PPSMultiSurfaceView overload, except that this container is not stored in
     * multiSurfaceViewArray.
     */
    public void startMultiPreview(final PPSMultipleSurfaceView multiPPSGLSurfaceView,
                                  final int channel,
                                  final int profile,
                                  final CameraPlayerListener callback,
                                  CameraPlayerVideoStopListener videoPlayStoplistener) {
        int surfaceViewCount = multiPPSGLSurfaceView.getChildCount();
        PPSGLSurfaceView[] arrsf = new PPSGLSurfaceView[surfaceViewCount];
        PPSMediaCodec[] arrpmc = new PPSMediaCodec[surfaceViewCount];
        ByteBuffer[] arrbbpmc = new ByteBuffer[surfaceViewCount];
        AudioTrackPlayer[] arratp = new AudioTrackPlayer[surfaceViewCount];
        ByteBuffer[] arrbbatp = new ByteBuffer[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            arrsf[i] = (PPSGLSurfaceView) multiPPSGLSurfaceView.getChildAt(i);

            arrpmc[i] = createMediacodec(arrsf[i]);
            arrbbpmc[i] = arrpmc[i].buffer;
        }
        arratp[0] = createAudioTrackPlayer(0);
        arrbbatp[0] = arratp[0].buffer;
        setPlayMode(PLAY_MODE);
        this.videoPlaySuccessListener = callback;
        this.videoPlayStoplistener = videoPlayStoplistener;
        surfaceViewArrayForMulti[0] = arrsf;
        int[] streamTagArr = new int[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            streamTagArr[i] = arrsf[i].getStreamTag();
        }
        int des = handleExtraParams(channel);
        ppsMultiStartPlay(
                surfaceViewCount,
                streamTagArr,
                arrsf,
                arrpmc,
                arrbbpmc,
                arratp,
                arrbbatp,
                lHandle,
                554,
                des,
                profile,
                new CameraPlayerListener() {
                    @Override
                    public void PPFailureError(String error) {
                        callback.PPFailureError(error);
                    }

                    @Override
                    public void PPSuccessHandler(String msg) {
                        mstatus = mstatus | Previewing;//预览status
                    }
                });
    }

    /**
     * Playback counterpart of the array preview start: Playbacking is set right after the native
     * call, before any result, and is cleared again by the failure callback. The preview codec and
     * ppsglSurfaceView are also bound to the first surface.
     */
    public void startMultiPlaybackSd(final PPSGLSurfaceView[] arrsf,
                                     final String startTime,
                                     final CameraPlayerListener callback,
                                     CameraPlayerVideoStopListener videoPlayStoplistener,
                                     final int channel) {
        int surfaceViewCount = arrsf.length;
        PPSMediaCodec[] arrpmc = new PPSMediaCodec[surfaceViewCount];
        ByteBuffer[] arrbbpmc = new ByteBuffer[surfaceViewCount];
        AudioTrackPlayer[] arratp = new AudioTrackPlayer[surfaceViewCount];
        ByteBuffer[] arrbbatp = new ByteBuffer[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            arrpmc[i] = createMediacodec(arrsf[i]);
            arrbbpmc[i] = arrpmc[i].buffer;
        }
        if (ppsMediaCodecPlay == null) {
            ppsMediaCodecPlay = new PPSMediaCodec();
            ppsglSurfaceView = arrsf[0];
            ppsMediaCodecPlay.setGLsurfaceView(ppsglSurfaceView);
        } else {
            ppsglSurfaceView = arrsf[0];
            ppsMediaCodecPlay.setGLsurfaceView(ppsglSurfaceView);
        }
        ppsMediaCodecPlay.setEnable(getMediacodecstatus());
        arratp[0] = createAudioTrackPlayer(0);
        arrbbatp[0] = arratp[0].buffer;
        setPlayMode(PLAYBACK_MODE);
        this.videoPlaybackSuccessListener = callback;
        this.videoPlaybackStoplistener = videoPlayStoplistener;
        surfaceViewArrayForMulti[1] = arrsf;
        int[] streamTagArr = new int[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            streamTagArr[i] = arrsf[i].getStreamTag();
        }
        ppsMultiStartPlayback(
                surfaceViewCount,
                streamTagArr,
                arrsf,
                arrpmc,
                arrbbpmc,
                arratp,
                arrbbatp,
                lHandle,
                startTime,
                channel,
                handlePlaybackExtraParams(),
                new CameraPlayerListener() {
                    @Override
                    public void PPFailureError(String error) {
                        callback.PPFailureError(error);
                        int playStatus = mstatus;
                        playStatus = playStatus & ~Playbacking;
                        mstatus = playStatus;
                    }

                    @Override
                    public void PPSuccessHandler(String msg) {

                    }
                }
        );
        mstatus = mstatus | Playbacking;
    }

    /**
     * Checks that the arrays are non-empty and of equal length, that every tag is unique and that
     * no path is empty, failing through the callback with a return of 0. It then maps tag to path,
     * for example tags {0,1} and paths {"a.mp4","b.mp4"} give {"0":"a.mp4","1":"b.mp4"}.
     */
    public int startMultiDownloadPlayback(int channel,
                                          String fromDate,
                                          String toDate,
                                          @NonNull int[] tagArr,
                                          @NonNull String[] filePathArr,
                                          final CameraPlayerListener callback) {
        if (tagArr.length != filePathArr.length || tagArr.length == 0) {
            callback.PPFailureError(CameraMsg.createMsg("invalid tagArr||filePathArr", PPSPLAYER_ERROR_PARAMS));
            return 0;
        }
        org.json.JSONObject downloadObj = new org.json.JSONObject();
        HashSet<Integer> tmp = new HashSet<>();
        for (int i = 0; i < tagArr.length; i++) {
            // HashSet.add returns false for a tag already seen, so tags {3,3} fail here on the
            // second entry.
            if (!tmp.add(tagArr[i])) {
                callback.PPFailureError(CameraMsg.createMsg("invalid tagArr. reduplicate tag", PPSPLAYER_ERROR_PARAMS));
                return 0;
            }
            if (TextUtils.isEmpty(filePathArr[i])) {
                callback.PPFailureError(CameraMsg.createMsg("invalid filePathArr. empty path", PPSPLAYER_ERROR_PARAMS));
                return 0;
            }
            try {
                downloadObj.putOpt(String.valueOf(tagArr[i]), filePathArr[i]);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return ppsMultiStartPlaybackDownload(this.lHandle, channel, fromDate, toDate, downloadObj.toString(), callback);
    }

    /**
     * Wraps both results so the caller's callback always runs on the main thread, whichever thread
     * native reports from.
     */
    public void commondeviceparams2(String json, final CameraPlayerListener callback) {
        commomrequest2(lHandle, json, new CameraPlayerListener() {
            @Override
            public void PPFailureError(final String error) {
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.PPFailureError(error);
                    }
                });
            }

            @Override
            public void PPSuccessHandler(final String msg) {
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.PPSuccessHandler(msg);
                    }
                });
            }
        });
    }

    /**
     * Since && binds tighter than ||, the first check rejects a deviceTag other than 0 or 1, or an
     * empty path. The tag must also have a recorded multi start, and cameraId must index its
     * surfaces: with 2 surfaces, ids 0 and 1 pass and 2 fails.
     */
    public void snapshotForMulti(int deviceTag, int cameraId, String filepath, final CameraPlayerListener callback) {
        if (deviceTag != 0 && deviceTag != 1 || TextUtils.isEmpty(filepath)) {
            callback.PPFailureError("Params error");
            return;
        }
        PPSGLSurfaceView[][] arr = this.surfaceViewArrayForMulti;
        if (arr[deviceTag] == null) {
            callback.PPFailureError("State error");
            return;
        }
        PPSMultiSurfaceView ppsMultiSurfaceView = this.multiSurfaceViewArray[deviceTag];
        PPSGLSurfaceView[] subViews = arr[deviceTag];
        if (subViews.length <= cameraId || cameraId < 0) {
            callback.PPFailureError("Params [index] error");
            return;
        }
        PPSGLSurfaceView surfaceView = subViews[cameraId];
        if (surfaceView.renderer == null) {
            callback.PPFailureError("surfaceView error");
            return;
        }
        // decode_mode 0 lets the GL view save the frame; otherwise a one-entry JSON map from
        // cameraId to path goes to native for that mode.
        if (surfaceView.renderer.decode_mode == 0) {
            surfaceView.takephoto(filepath, callback);
        } else {
            int[] tmp = new int[]{cameraId};
            String[] filePath = {filepath};
            String json = toMultiSnapshotJson(tmp, filePath);
            snapshotForMulti(lHandle, json, deviceTag, callback);
        }
    }

    /**
     * Container version of the multi playback start: it records the container in slot 1 and sets
     * Playbacking immediately, clearing it if native reports failure.
     */
    public void startMultiPlaybackSd(final PPSMultiSurfaceView multiPPSGLSurfaceView,
                                     final String startTime,
                                     final CameraPlayerListener callback,
                                     CameraPlayerVideoStopListener videoPlayStoplistener,
                                     final int channel) {
        int surfaceViewCount = multiPPSGLSurfaceView.getChildCount();
        PPSGLSurfaceView[] arrsf = new PPSGLSurfaceView[surfaceViewCount];
        PPSMediaCodec[] arrpmc = new PPSMediaCodec[surfaceViewCount];
        ByteBuffer[] arrbbpmc = new ByteBuffer[surfaceViewCount];
        AudioTrackPlayer[] arratp = new AudioTrackPlayer[surfaceViewCount];
        ByteBuffer[] arrbbatp = new ByteBuffer[surfaceViewCount];

        for (int i = 0; i < surfaceViewCount; i++) {
            arrsf[i] = (PPSGLSurfaceView) multiPPSGLSurfaceView.getChildAt(i);
            arrpmc[i] = createMediacodec(arrsf[i]);
            arrbbpmc[i] = arrpmc[i].buffer;
        }
        arratp[0] = createAudioTrackPlayer(0);
        arrbbatp[0] = arratp[0].buffer;
        setPlayMode(PLAYBACK_MODE);
        this.videoPlaybackSuccessListener = callback;
        this.videoPlaybackStoplistener = videoPlayStoplistener;
        surfaceViewArrayForMulti[1] = arrsf;
        multiSurfaceViewArray[1] = multiPPSGLSurfaceView;
        int[] streamTagArr = new int[surfaceViewCount];
        for (int i = 0; i < surfaceViewCount; i++) {
            streamTagArr[i] = arrsf[i].getStreamTag();
        }
        ppsMultiStartPlayback(
                surfaceViewCount,
                streamTagArr,
                arrsf,
                arrpmc,
                arrbbpmc,
                arratp,
                arrbbatp,
                lHandle,
                startTime,
                channel,
                handlePlaybackExtraParams(),
                new CameraPlayerListener() {
                    @Override
                    public void PPFailureError(String error) {
                        callback.PPFailureError(error);
                        int playStatus = mstatus;
                        playStatus = playStatus & ~Playbacking;
                        mstatus = playStatus;
                    }

                    @Override
                    public void PPSuccessHandler(String msg) {
                    }
                }
        );
        mstatus = mstatus | Playbacking;
    }

    /**
     * Rebinds the preview codec to another view; a preview start must have created the codec
     * first, or this throws.
     */
    public int setSurface(PPSGLSurfaceView ppsglSurfaceView) {
        return ppsMediaCodecPlay.setGLsurfaceView(ppsglSurfaceView);
    }

    /**
     * Type 0 pans the live view and type 1 the playback view, only while that mode's flag and view
     * are present; every other case returns 0. The view's current width and height go with the
     * point.
     */
    public int move2(float x, float y, int type) {
        if (type == 0) {
            if (((mstatus & Previewing) == Previewing) && ppsglSurfaceView != null) {
                return ppsMediaCodecPlay.move3(x, y, ppsglSurfaceView.getWidth(), ppsglSurfaceView.getHeight());
            }
        } else if (type == 1) {
            if (((mstatus & Playbacking) == Playbacking) && ppsglSurfaceView2 != null) {
                return ppsMediaCodecPlayback.move3(x, y, ppsglSurfaceView2.getWidth(), ppsglSurfaceView2.getHeight());
            }
        }
        return 0;
    }

    /**
     * Same mode selection as move2, forwarding the zoom factor and view size.
     */
    public int zoom2(float zoom, int type) {
        if (type == 0) {
            if (((mstatus & Previewing) == Previewing) && ppsglSurfaceView != null) {
                return ppsMediaCodecPlay.zoom3(zoom, ppsglSurfaceView.getWidth(), ppsglSurfaceView.getHeight());
            }
        } else if (type == 1) {
            if (((mstatus & Playbacking) == Playbacking) && ppsglSurfaceView2 != null) {
                return ppsMediaCodecPlayback.zoom3(zoom, ppsglSurfaceView2.getWidth(), ppsglSurfaceView2.getHeight());
            }
        }
        return 0;
    }

    /**
     * Requires the Logined bit and a live connection, then runs detection on a new thread; a
     * negative native code becomes PPSPLAYER_REQUEST_FAILED and any other code is returned as its
     * decimal string, on that worker thread.
     */
    public void requestFaceDetect(final byte[] nv21, final CameraPlayerListener callback) {
        if ((mstatus & Logined) != Logined) {
            callback.PPFailureError(CameraMsg.createMsg("you need connectIPC first!", PPSPLAYER_CONNECT_IPC_FIRST));
            return;
        }
        mconnectstatus = checkconnectstatus(lHandle);
        if (mconnectstatus < 1 && mlistenconnectstatus == 1) {
            callback.PPFailureError(CameraMsg.createMsg("error,expectionly disconnected", PPSPLAYER_DISCONNECTED));
            return;
        }
        commonrequestThread2 = new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                int code = faceDetect(lHandle, nv21);
                if (code < 0) {
                    callback.PPFailureError(CameraMsg.createMsg("face detect failed", PPSPLAYER_REQUEST_FAILED));
                } else {
                    callback.PPSuccessHandler(String.valueOf(code));
                }
            }
        }
        );
        commonrequestThread2.start();
    }

    /**
     * Connects without camera info, so the preview clock falls back to the device time zone.
     */
    public void connectIPC2(final String devdata, final CameraPlayerListener callback) {
        connectIPC3(devdata, null, callback);
    }

    /**
     * ppsInit runs before the Connecting check, so a rejected second call still reinitialises
     * native. The status gets the Connecting bit and a fresh handle is fetched before login. Both
     * wrapped results are delivered on the main thread.
     */
    public void connectIPC3(final String loginData, final InternalCameraInfo info, final CameraPlayerListener callback) {
        fenrofenLog.getInstance().w(TAG, "v=" + printVersion());
        CameraPlayer.this.ppsInit();
        if (IsConnecting()) {
            callback.PPFailureError("isConnecting");
            return;
        }
        int playStatus = mstatus;
        playStatus = playStatus | Connecting;
        mstatus = playStatus;
        lHandle = getLoginHandle(mRenderCallback != null);
        final CameraPlayerListener actualCallback = new CameraPlayerListener() {
            @Override
            public void PPFailureError(final String msg) {
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Login failure: forget the connect listener, reset status to 0, set the
                        // handle to -1 before logging the old one out, then report to the caller.
                        synchronized (this) {
                            connectIpcListener = null;
                        }
                        CameraPlayer.this.mstatus = PPSPLAYER_OK;
                        int l = CameraPlayer.this.lHandle;
                        CameraPlayer.this.lHandle = -1;
                        loginOut(l, null);
                        callback.PPFailureError(msg);
                    }
                });
            }

            @Override
            public void PPSuccessHandler(final String msg) {
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Login success: keep the listener so a later native disconnect can be
                        // reported, replace Connecting with Logined, store the camera info and
                        // flag stream sources for rebuild before telling the caller.
                        synchronized (this) {
                            connectIpcListener = callback;
                        }
                        CameraPlayer.this.mstatus = (CameraPlayer.this.mstatus & ~Connecting) |
                                CameraPlayer.Logined;
                        setquickdisconnecttag(lHandle, 0);
                        cameraInfo = info;
                        updateStreamSource();
                        callback.PPSuccessHandler(msg);
                    }
                });
            }
        };
        // A negative login result is reported through the same failure path, so the handle is
        // logged out and status reset.
        if (login(lHandle, loginData, actualCallback) < 0) {
            actualCallback.PPFailureError("loginData null||empty");
        }
        // Parsed whether or not login succeeded, so the microphone rate follows the login data in
        // both cases.
        parseLoginData(loginData);
    }

    public void startptz(int control, int speed, int optincount, CameraPlayerListener callback) {
        PTZMove(lHandle, control, speed, optincount, callback);
    }

    public void stopptz(final CameraPlayerListener callback) {
        PTZStop(lHandle, callback);
    }

    /**
     * Null arguments leave the current value; the fields are static, so the change reaches every
     * instance.
     */
    public void setVoiceParams(String ssrver, String suserId, String smodel, String sfirmware) {

        if (ssrver != null) {
            mserverip = ssrver;
        }
        if (suserId != null) {
            musrid = suserId;
        }
        if (smodel != null) {
            mmodel = smodel;
        }
        if (sfirmware != null) {
            mfirmware = sfirmware;
        }
    }

    /**
     * Applies only to tracks created after the call; existing tracks keep their stream type.
     */
    public void setStreamType(int mStreamType) {
        this.mStreamType = mStreamType;
    }

    /**
     * Stores the volume for future tracks and applies it to the live and playback tracks only when
     * they are initialised; the multi-view tracks are not changed here.
     */
    public void setVolume(int volume) {
        audioTrackVolume = volume;
        if (PlayaudioTrack != null && PlayaudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            PlayaudioTrack.setVolume(audioTrackVolume);
        }
        if (PlaybackaudioTrack != null && PlaybackaudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            PlaybackaudioTrack.setVolume(audioTrackVolume);
        }
    }

    /**
     * Returns -1 without calling native when the buffer is null or after stopvoicetalk; otherwise
     * the native result.
     */
    public int sendVoice(final short[] sVoice, final int size) {
        if (sVoice != null && !isStopSendRecordVoice) {
            int ret = (sendVoice(lHandle, sVoice, size));
            return ret;
        } else {
            return -1;
        }
    }

    /**
     * Chooses the live path when previewing, else the playback path when playbacking, and returns
     * -1 when neither is active; Previewing wins when both bits are set.
     */
    public int enableMute(boolean enable) {
        if ((mstatus & Previewing) == Previewing) {
            return enableMute(enable, 0);
        } else if ((mstatus & Playbacking) == Playbacking) {
            return enableMute(enable, 1);
        }
        return -1;
    }

    /**
     * Acts only while previewing, playbacking or voicing; otherwise nothing changes. It returns 0
     * in every case.
     */
    public int enableMute(boolean enable, int type) {
        if (((mstatus & Previewing) == Previewing)
                || ((mstatus & Playbacking) == Playbacking)
                || ((mstatus & Voicing) == Voicing)) {
            // Muting path: types 0 and 2 both set PlayMuted and silence the live track; any other
            // type sets PlaybackMuted and silences the playback track.
            if (enable) {
                setMuteEnable(lHandle, enable ? 1 : 0, type);
                if (enable) {
                    mstatus = mstatus | ((type == 0 || type == 2) ? PlayMuted : PlaybackMuted);
                    if (type == 0 || type == 2) {
                        if (PlayaudioTrack != null) {
                            PlayaudioTrack.setVolume(0);
                        }
                    } else {
                        if (PlaybackaudioTrack != null) {
                            PlaybackaudioTrack.setVolume(0);
                        }
                    }
                } else {
                    mstatus = mstatus & ~((type == 0 || type == 2) ? PlayMuted : PlaybackMuted);
                    if (type == 0 || type == 2) {
                        if (PlayaudioTrack != null) {
                            PlayaudioTrack.setVolume(1);
                        }
                    } else {
                        if (PlaybackaudioTrack != null) {
                            PlaybackaudioTrack.setVolume(1);
                        }
                    }
                }
            } else {
                // Unmuting path: only type 0 maps to the live track; any other type clears
                // PlaybackMuted and restores the playback track to volume 1, and the multi-view
                // track at index type is also restored.
                setMuteEnable(lHandle, enable ? 1 : 0, type);
                if (enable) {
                    mstatus = mstatus | ((type == 0) ? PlayMuted : PlaybackMuted);
                    if (type == 0) {
                        if (PlayaudioTrack != null) {
                            PlayaudioTrack.setVolume(0);
                        }
                    } else {
                        if (PlaybackaudioTrack != null) {
                            PlaybackaudioTrack.setVolume(0);
                        }
                    }
                    if (audioTrackPlayerArray[type] != null) {
                        audioTrackPlayerArray[type].setVolume(0);
                    }
                } else {
                    mstatus = mstatus & ~((type == 0) ? PlayMuted : PlaybackMuted);
                    if (type == 0) {
                        if (PlayaudioTrack != null) {
                            PlayaudioTrack.setVolume(1);
                        }
                    } else {
                        if (PlaybackaudioTrack != null) {
                            PlaybackaudioTrack.setVolume(1);
                        }
                    }
                    if (audioTrackPlayerArray[type] != null) {
                        audioTrackPlayerArray[type].setVolume(1);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns -1 unless voicing and 0 otherwise; nothing else happens in either case.
     */
    public int startSoundTouch(int type) {
        if ((mstatus & Voicing) != Voicing) {
            return -1;
        }
        return 0;
    }

    public int stopSoundTouch() {
        return 0;
    }

    /**
     * Same contract as startSoundTouch: -1 unless voicing, otherwise 0 with no other effect.
     */
    public int startRecordWavFiles(String sfilepathandname) {
        if ((mstatus & Voicing) != Voicing) {
            return -1;
        }
        return 0;
    }

    public int stopRecordWavFiles() {
        return 0;
    }

    /**
     * Only modes 0 and 1 are accepted. Paths are keyed by array position rather than stream tag,
     * so {"a.mp4","b.mp4"} becomes {"0":"a.mp4","1":"b.mp4"}; null entries are skipped by putOpt.
     * The interrupt listener is registered before native starts.
     */
    public void startPlayRecordMp4ForMulti(int playStatus, String[] recordPaths, final CameraPlayerListener callback, CameraPlayerRecordMp4Listener recordMp4Listener) {
        if (playStatus == 0 || playStatus == 1) {
            if (recordPaths == null || recordPaths.length == 0) {
                callback.PPFailureError("Params error");
                return;
            }
            String mapStr;
            org.json.JSONObject fileMap = new org.json.JSONObject();
            for (int i = 0; i < recordPaths.length; i++) {
                try {
                    fileMap.putOpt(String.valueOf(i), recordPaths[i]);
                } catch (JSONException ignore) {
                }
            }
            mapStr = fileMap.toString();
            recordMp4Listeners[playStatus] = recordMp4Listener;
            multiStartRecord(lHandle, mapStr, playStatus, callback);
        } else {
            callback.PPFailureError("Params error");
        }
    }

    /**
     * Registers the live interrupt listener, then starts recording the live stream (type 0) to the
     * path.
     */
    public void startPlayRecordMp4(String recordPath, final CameraPlayerListener callback, CameraPlayerRecordMp4Listener recordMp4Listener) {
        recordMp4Listeners[PLAY_MODE] = recordMp4Listener;
        startRecord(lHandle, recordPath, 0, callback);
    }

    public void startPlaybackRecordMp4(String recordPath, final CameraPlayerListener callback, CameraPlayerRecordMp4Listener recordMp4Listener) {
        recordMp4Listeners[PLAYBACK_MODE] = recordMp4Listener;
        startRecord(lHandle, recordPath, 1, callback);
    }

    /**
     * Unregisters the listener before stopping, so a native interrupt during the stop is not
     * reported.
     */
    public void stopPlayRecordMp4(final CameraPlayerListener callback) {
        recordMp4Listeners[PLAY_MODE] = null;
        stopRecord(lHandle, 0, callback);
    }

    /**
     * Accepts only tags 0 and 1, clearing that tag's listener before the native stop.
     */
    public void stopPlayRecordMp4ForMulti(final int deviceTag, final CameraPlayerListener callback) {
        if (deviceTag == 0 || deviceTag == 1) {
            recordMp4Listeners[deviceTag] = null;
            multiStopRecord(lHandle, deviceTag, callback);
        } else {
            callback.PPFailureError("Params error");
        }
    }

    public void stopPlaybackRecordMp4(final CameraPlayerListener callback) {
        recordMp4Listeners[PLAYBACK_MODE] = null;
        stopRecord(lHandle, 1, callback);
    }

    /**
     * Requires the Logined bit and a live connection. Only GET_PPS_DEVICE_FORMAT_PERCENT is
     * supported; while a poll runs, further requests return without any callback.
     */
    public void getdeviceparams(int paramscmd, final CameraPlayerListener callback) {
        if ((mstatus & Logined) != Logined) {
            callback.PPFailureError(CameraMsg.createMsg("you need connectIPC first!", PPSPLAYER_CONNECT_IPC_FIRST));
            return;
        }
        mconnectstatus = checkconnectstatus(lHandle);
        if (mconnectstatus < 1 && mlistenconnectstatus == 1) {
            callback.PPFailureError(CameraMsg.createMsg("error,expectionly disconnected", PPSPLAYER_DISCONNECTED));
            return;
        }
        switch (paramscmd) {
            case GET_PPS_DEVICE_FORMAT_PERCENT:
                if (isgetformatpercent) {
                    return;
                }
                isgetformatpercent = true;
                // The native percent call runs off the caller's thread and the result is reported
                // from that thread as {"percent":n}; the busy flag clears only after the callback
                // returns.
                getformatpercentThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int percent = ppsdevFormatPercent(lHandle);
                        try {
                            org.json.JSONObject jo = new org.json.JSONObject();
                            jo.put("percent", percent);
                            callback.PPSuccessHandler(jo.toString());
                        } catch (JSONException e) {
                            callback.PPFailureError(CameraMsg.createMsg(e.getMessage(), PPSPLAYER_ERROR_PARAMS));
                        }
                        isgetformatpercent = false;
                    }
                }
                );
                getformatpercentThread.start();
                break;
            default:
                callback.PPFailureError(CameraMsg.createMsg("unknow cmd:" + paramscmd, PPSPLAYER_NOT_SUPPORT));
                break;
        }
    }

    /**
     * Builds {"code":errCode,"msg":errInfo}, for example {"code":-5,"msg":"x"}; a null errInfo
     * leaves out the msg key, and on a JSON error the exception text is returned instead.
     */
    public String geterrorcode(int errCode, String errInfo) {
        String result;
        try {
            org.json.JSONObject jo = new org.json.JSONObject();
            jo.put("code", errCode);
            jo.put("msg", errInfo);
            result = jo.toString();
        } catch (JSONException e) {
            result = e.toString();
        }
        return result;
    }

    /**
     * Dispatches on the command code; unknown codes do nothing and never call the callback.
     */
    public void setdeviceparams(int paramscmd, final String paramsv, final CameraPlayerListener callback) {
        switch (paramscmd) {
            case SET_PPS_DEVICE_MIRROR:
                ppsdevSetMirror(lHandle, 0, paramsv, callback);
                break;
            case SET_PPS_DEVICE_ALARM:
                // The alarm JSON gets videoid 0 added when it parses; unparsable input is sent
                // unchanged.
                String newparamsv = paramsv;
                try {
                    final JSONObject detectext = JSON.parseObject(paramsv);
                    detectext.put("videoid", 0);
                    newparamsv = detectext.toJSONString();
                } catch (Exception e) {

                }
                ppsdevSetAlarmCfg(lHandle, newparamsv, callback);
                break;
            // Formatting ignores paramsv.
            case SET_PPS_DEVICE_FORAMT:
                ppsdevFormatSd(lHandle, callback);
                break;
            default:
                break;
        }
    }

    public boolean IsConnecting() {
        fenrofenLog.getInstance().d(TAG, "isConnecting" + this);
        return (mstatus & Connecting) == Connecting;
    }

    public boolean IsLogined() {
        fenrofenLog.getInstance().d(TAG, "isLogined" + this);
        return (mstatus & Logined) == Logined;
    }

    /**
     * Asks native for the status on the current handle, unlike IsPreviewing, which reads the
     * Java-side mstatus.
     */
    public boolean IsPlaybacking() {
        return (getNativeStatus(lHandle) & Playbacking) == Playbacking;
    }

    public boolean IsPreviewing() {
        return (mstatus & Previewing) == Previewing;
    }

    public int getStreamInfo(CameraPlayerListener callback) {
        return getNativeStreamInfo(lHandle, callback);
    }

    public int getDebugInfo(@Nullable String key, CameraPlayerListener callback) {
        return getNativeDebugInfo(key, callback);
    }

    /**
     * Sets the mode and listeners, binds or rebinds the preview codec to the view, prepares the
     * live audio track and clock source, then starts native preview. Previewing is set only when
     * native reports success.
     */
    public void startPreview(final PPSGLSurfaceView ppsGLSurfaceView,
                             final int channel,
                             final int profile,
                             final CameraPlayerListener callback,
                             CameraPlayerVideoStopListener videoPlayStoplistener) {
        setPlayMode(PLAY_MODE);
        this.videoPlaySuccessListener = callback;
        this.videoPlayStoplistener = videoPlayStoplistener;
        if (ppsMediaCodecPlay == null) {
            ppsMediaCodecPlay = new PPSMediaCodec();
            ppsglSurfaceView = ppsGLSurfaceView;
            ppsMediaCodecPlay.setGLsurfaceView(ppsglSurfaceView);
        } else {
            ppsglSurfaceView = ppsGLSurfaceView;
            ppsMediaCodecPlay.setGLsurfaceView(ppsglSurfaceView);
        }
        // LOW_FPS forces software decoding even when MediaCodec is enabled.
        boolean enable = getMediacodecstatus();
        boolean lowFps = isLowFps();
        if (lowFps) {
            fenrofenLog.getInstance().w(TAG, "low-fps. force soft enc.");
            enable = false;
        }
        ppsMediaCodecPlay.setEnable(enable);

        // An existing initialised track is reused with its current settings; a missing or
        // uninitialised one is rebuilt from the latest rate and layout at twice the minimum
        // buffer.
        if (PlayaudioTrack == null || PlayaudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            int minBufferSize;
            minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

            PlayaudioTrack = new AudioTrackPlayer(mStreamType,
                    sampleRateInHz, channelConfig,
                    audioFormat,
                    2 * minBufferSize, AudioTrack.MODE_STREAM);
            PlayaudioTrack.setVolume(audioTrackVolume);
        }
        // The view gets its clock source before streaming, so the first frames already format
        // timestamps in the right zone.
        createStreamSource(0);
        ppsglSurfaceView.setStreamSource(myStreamSources[0]);
        int des = handleExtraParams(channel);
        ppstartPlay(ppsglSurfaceView, ppsMediaCodecPlay, ppsMediaCodecPlay.buffer, PlayaudioTrack, PlayaudioTrack.buffer, lHandle, 554, des, profile, new CameraPlayerListener() {
            @Override
            public void PPFailureError(String error) {
                callback.PPFailureError(error);
            }

            @Override
            public void PPSuccessHandler(String msg) {
                mstatus = mstatus | Previewing;//预览status
            }
        });
    }

    /**
     * Playback counterpart of startPreview. Its track is created only when none exists, sized at
     * the platform minimum rather than twice it, and Playbacking is set right after the native
     * call and cleared by a failure report.
     */
    public void startPlaybackSd(final PPSGLSurfaceView ppsGLSurfaceView,
                                final String startTime,
                                final CameraPlayerListener callback,
                                CameraPlayerVideoStopListener videoPlayStoplistener,
                                final int channel) {
        setPlayMode(PLAYBACK_MODE);
        this.ppsglSurfaceView2 = ppsGLSurfaceView;
        this.videoPlaybackSuccessListener = callback;

        if (ppsMediaCodecPlayback == null) {
            ppsMediaCodecPlayback = new PPSMediaCodec();
            ppsMediaCodecPlayback.setGLsurfaceView(ppsglSurfaceView2);
        } else {
            ppsMediaCodecPlayback.setGLsurfaceView(ppsglSurfaceView2);
        }
        this.videoPlaybackStoplistener = videoPlayStoplistener;
        ppsMediaCodecPlayback.setEnable(getMediacodecstatus());
        if (PlaybackaudioTrack == null) {
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            PlaybackaudioTrack = new AudioTrackPlayer(mStreamType,
                    sampleRateInHz, channelConfig, audioFormat,
                    minBufferSize, AudioTrack.MODE_STREAM);
            PlaybackaudioTrack.setVolume(audioTrackVolume);
        }
        createStreamSource(1);
        ppsglSurfaceView2.setStreamSource(myStreamSources[1]);
        ppstartPlayback(ppsglSurfaceView2,
                ppsMediaCodecPlayback,
                ppsMediaCodecPlayback.buffer,
                PlaybackaudioTrack,
                PlaybackaudioTrack.buffer, lHandle, startTime, channel,
                handlePlaybackExtraParams(),
                new CameraPlayerListener() {
                    @Override
                    public void PPFailureError(String error) {
                        callback.PPFailureError(error);
                        int playStatus = mstatus;
                        playStatus = playStatus & ~Playbacking;
                        mstatus = playStatus;
                    }

                    @Override
                    public void PPSuccessHandler(String msg) {
                    }
                }
        );
        mstatus = mstatus | Playbacking;
    }

    /**
     * Stored mode decides which view or track the native callbacks (enableRender, reinited,
     * reInitAudio) act on.
     */
    public void setPlayMode(int playmode) {
        playMode = playmode;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Clears Previewing right after issuing the native stop, without waiting for its result.
     */
    public void stopPreview(final CameraPlayerListener callback) {
        ppstopPlay(lHandle, callback);
        mstatus &= ~Previewing;
    }

    /**
     * Clears Playbacking right after issuing the native stop, without waiting for its result.
     */
    public void stopPlaybackSd(final CameraPlayerListener callback) {
        ppstopPlayback(lHandle, callback);

        mstatus &= ~Playbacking;

    }

    /**
     * Pause, resume and seek map to native calls; a seek also stores its listener so SeekSuccess
     * can reach it. Other command values are ignored.
     */
    public void sendPlaybackCmd(int verfityCmd, String extra, CameraPlayerListener callback, CameraPlayerVideoSeekListener videoseeklistener, boolean fastforward4x) {
        if (verfityCmd == SD_PLAYBACK_PASUE) {
            ppspausePlayback(lHandle, callback);
        } else if (verfityCmd == SD_PLAYBACK_RESUME) {
            ppscontinuePlayback(lHandle, callback);
        } else if (verfityCmd == SD_PLAYBACK_SEEK) {
            videoSeekListener = videoseeklistener;
            ppseekPlayback(lHandle, extra, callback, videoseeklistener);
        }
    }

    public void setEnableVQEVoice(int enable) {
        setEnableVQEVoice(lHandle, enable);
    }

    /**
     * Records at 8000 Hz into an existing recorder if one was made earlier, replacing its
     * listener. Each chunk is written as PCM to pcmPath and converted to G711u at g711uPath.
     */
    public void startRecordVoice(final String pcmPath, final String g711uPath) {
        if (record == null) {
            record = new UtilRecord(8000);
        }
        record.setOnRecordListener(new UtilRecord.OnRecordListener() {
            @Override
            public void sound(short[] buffer, int readSize) {
                ppsrecordVoice(pcmPath, buffer, readSize);
                pcm2G711u(g711uPath, buffer, readSize);
            }

            @Override
            public void error(String error) {
            }

            @Override
            public void showWarning() {
            }

            @Override
            public void volume(int db) {
            }
        });
        record.startRecord();
    }

    public void stopRecordVoice() {
        if (record == null) {
            return;
        }
        record.stopRecord();
    }

    /**
     * Voicing is set right after the native start call, before its result arrives; no microphone
     * recorder is started here.
     */
    public void startVoiceTalkForVQE(final CameraPlayerListener callback, CameraPlayerRecordVolumeListener recordvolumecallback) {
        MwAudioSdk.initphone();
        recordVolumeListener = recordvolumecallback;
        setVoiceType(lHandle, 0);
        startVoiceForVQE(lHandle, android.os.Build.MANUFACTURER, android.os.Build.MODEL, callback);
        int playStatus = mstatus;
        playStatus = playStatus | Voicing;
        mstatus = playStatus;
    }

    /**
     * Creates the live track if needed and passes it with its buffer to native, which is handed
     * the track for this talk mode; Voicing is set right after the call.
     */
    public void startVoiceTalkForVoiceBell(final CameraPlayerListener callback, CameraPlayerRecordVolumeListener recordvolumecallback) {
        recordVolumeListener = recordvolumecallback;
        if (PlayaudioTrack == null) {
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            PlayaudioTrack = new AudioTrackPlayer(mStreamType,
                    sampleRateInHz, channelConfig,
                    audioFormat,
                    2 * minBufferSize, AudioTrack.MODE_STREAM);
            PlayaudioTrack.setVolume(audioTrackVolume);
        }
        MwAudioSdk.initphone();
        startVoiceForVoicebell(lHandle, android.os.Build.MANUFACTURER, android.os.Build.MODEL, PlayaudioTrack, PlayaudioTrack.buffer, callback);
        int playStatus = mstatus;
        playStatus = playStatus | Voicing;
        mstatus = playStatus;
    }

    /**
     * A new recorder at the rate chosen from the login data feeds onRecordListener, which forwards
     * chunks while Voicing is set. Voicing is set and sending re-enabled after the native start
     * call.
     */
    public void startvoicetalk(CameraPlayerListener callback, CameraPlayerRecordVolumeListener recordvolumecallback) {

        record = new UtilRecord(recordSampleRate);
        this.recordVolumeListener = recordvolumecallback;
        record.setOnRecordListener(onRecordListener);
        record.startRecord();
        startVoice(lHandle, android.os.Build.MANUFACTURER, android.os.Build.MODEL, callback);

        int playStatus = mstatus;
        playStatus = playStatus | Voicing;
        mstatus = playStatus;
        isStopSendRecordVoice = false;
    }

    /**
     * Bridges microphone chunks to native: sound forwards only while Voicing is set. volume
     * forwards dB levels and needs the listener given to startvoicetalk to be non-null.
     */
    private UtilRecord.OnRecordListener onRecordListener = new UtilRecord.OnRecordListener() {
        @Override
        public void showWarning() {

        }

        @Override
        public void sound(short[] buffer, int readSize) {


            int playStatus = mstatus;

            if ((playStatus & Voicing) == Voicing) {

                if (sendVoice(buffer, readSize) < 0) {
                    fenrofenLog.getInstance().w(TAG, "send voice failed");
                }

            }
        }

        @Override
        public void volume(int db) {
            recordVolumeListener.onCameraPlayerRecordvolume(db);
        }

        @Override
        public void error(final String error) {
            if (error != null) {
                CameraPlayerRecordVolumeListener recordVolumeListenerTempLock;
                recordVolumeListenerTempLock = recordVolumeListener;

            }

        }

    };

    /**
     * 0 unless voicing; otherwise the level reported by MwAudioSdk.
     */
    public int getVolumePower() {
        if ((mstatus & Voicing) != Voicing) {
            return 0;
        }

        return MwAudioSdk.getVolumePower();
    }

    /**
     * Stops the microphone first and blocks sendVoice, so no chunk reaches native after the stop.
     * A null callback is replaced by an empty one. Voicing is cleared and the audio config
     * restored after the native stop; disconnectIPC calls this even when no talk was started.
     */
    public void stopvoicetalk(CameraPlayerListener callback) {
        if (record != null) {
            record.stopRecord();
        }
        // isStopVoicing reads true only for the duration of this method.
        isStopVoicing = true;
        isStopSendRecordVoice = true;
        if (callback == null) {
            callback = new CameraPlayerListener() {
                @Override
                public void PPFailureError(String error) {

                }

                @Override
                public void PPSuccessHandler(String msg) {

                }
            };
        }
        stopVoice(lHandle, callback);

        mstatus = mstatus & ~Voicing;
        isStopVoicing = false;
        MwAudioSdk.resumeAudioConfig();
    }

    /**
     * Checks the connection, then sets the voice type on a new thread; a native code of 0 or more
     * is success and a negative one is reported with its value, both on that thread.
     */
    public void setVoiceTalkType(final CameraPlayerListener callback, final int iType) {
        mconnectstatus = checkconnectstatus(lHandle);
        if (mconnectstatus < 1 && mlistenconnectstatus == 1) {
            callback.PPFailureError(CameraMsg.createMsg("error,expectionly disconnected", PPSPLAYER_DISCONNECTED));
            return;
        }
        setVoiceTypeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int code = setVoiceType(lHandle, iType);
                if (code >= 0) {
                    callback.PPSuccessHandler(CameraMsg.createMsg("startvoicetalk success", PPSPLAYER_OK));
                } else {
                    callback.PPFailureError(CameraMsg.createMsg("startvoicetalk failed,errorcode:" + code, PPSPLAYER_REQUEST_FAILED));
                }
            }
        }
        );
        setVoiceTypeThread.start();
    }

    /**
     * Clears the listener and views under the instance lock, stops voice talk, and sets lHandle to
     * -1 before logging out the old handle. Only on logout success are the codecs and tracks
     * released and mstatus reset; on failure they stay as they were.
     */
    public void disconnectIPC(final CameraPlayerListener callback) {
        synchronized (CameraPlayer.this) {
            connectIpcListener = null;
            ppsglSurfaceView = null;
            ppsglSurfaceView2 = null;
        }
        int l = lHandle;
        // Uses lHandle while it still holds the old handle, since it must run before the handle is
        // reset.
        stopvoicetalk(null);
        lHandle = -1;
        loginOut(l, new CameraPlayerListener() {
            @Override
            public void PPFailureError(final String msg) {
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.PPFailureError(msg);
                        }
                    }
                });
            }

            @Override
            public void PPSuccessHandler(final String msg) {
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ppsMediaCodecPlay != null) {
                            ppsMediaCodecPlay.buffer = null;
                            ppsMediaCodecPlay = null;
                        }
                        if (ppsMediaCodecPlayback != null) {
                            ppsMediaCodecPlayback.buffer = null;
                            ppsMediaCodecPlayback = null;
                        }

                        if (PlayaudioTrack != null) {
                            PlayaudioTrack.stop();
                            PlayaudioTrack.release();
                            PlayaudioTrack = null;
                        }
                        if (PlaybackaudioTrack != null) {
                            PlaybackaudioTrack.stop();
                            PlaybackaudioTrack.release();
                            PlaybackaudioTrack = null;
                        }
                        mstatus = PPSPLAYER_OK;
                        if (callback != null) {
                            callback.PPSuccessHandler(msg);
                        }
                    }
                });

            }
        });
    }

    /**
     * Creates a media codec bound to the given surface view.
     */
    private PPSMediaCodec createMediacodec(PPSGLSurfaceView paramsppsglSurfaceView) {
        // A new codec is made on every call and takes the current MediaCodec setting; the low-fps
        // override in startPreview is not applied here.
        PPSMediaCodec ppsMediaCodec = new PPSMediaCodec();
        ppsMediaCodec.setGLsurfaceView(paramsppsglSurfaceView);
        boolean menablemediacodec = getMediacodecstatus();
        ppsMediaCodec.setEnable(menablemediacodec);
        return ppsMediaCodec;
    }

    /**
     * One cached track per type; it is rebuilt from the latest audio settings only when missing or
     * uninitialised, with twice the minimum buffer and the stored volume.
     */
    private AudioTrackPlayer createAudioTrackPlayer(int type) {
        AudioTrackPlayer track = audioTrackPlayerArray[type];
        if (track == null || track.getState() == AudioTrack.STATE_UNINITIALIZED) {
            int minBufferSize;
            minBufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            track = new AudioTrackPlayer(mStreamType,
                    sampleRateInHz, channelConfig,
                    audioFormat,
                    2 * minBufferSize, AudioTrack.MODE_STREAM);
            track.setVolume(audioTrackVolume);
            audioTrackPlayerArray[type] = track;
        }
        return track;
    }

    public boolean isStopVoicing() {
        return isStopVoicing;
    }

    /**
     * Must be called before connecting for the handle to be created with render callbacks enabled.
     */
    public void setRenderCallback(PPSRenderCallback callback) {
        this.mRenderCallback = callback;
    }

    public void setAutoStreamChangeListener(CameraPlayerAutoStreamChangeListener listener) {
        this.autoStreamChangeListener = listener;
    }

    /**
     * Merges into the stored parameters, so later keys overwrite earlier ones; the map is logged
     * only in debug builds of the SDK context.
     */
    public void setExtraPreviewParams(@NonNull Map<CameraPlayerExtraParam, Object> map) {
        extraParams.putAll(map);
        if (DeviceSdkContext.getInstance().isDebug()) {
            Log.i(TAG, "extraPreviewParams: " + extraParams);
        }
    }

    /**
     * Removes all parameters, so LOW_FPS reads as false again.
     */
    public void clearExtraPreviewParams() {
        extraParams.clear();
    }

    /**
     * Clock source given to a GL view: it names the stream and turns frame timestamps in seconds
     * into "yyyy-MM-dd HH:mm:ss" text in its Calendar's zone. needRecreate is set by
     * updateStreamSource and honoured by createStreamSource.
     */
    public static class MyStreamSource implements PPSGLSurfaceView.IStreamSource {
        private final Calendar calendar;
        public boolean needRecreate;
        private String name;
        private TimestampTranslator timestampTranslator;

        public MyStreamSource(@NonNull String name, @NonNull Calendar calendar) {
            this.calendar = calendar;
            this.name = name;
        }

        @Override
        public TimestampTranslator getTimestampTranslator() {
            // Built once and reused; every translation mutates the one shared Calendar.
            if (timestampTranslator == null) {
                timestampTranslator = new TimestampTranslator() {
                    @Override
                    public String translate2string(long timestamp) {
                        // Zero or negative timestamps produce null rather than text.
                        if (timestamp <= 0) {
                            return null;
                        }
                        // Seconds are scaled to milliseconds; for example 90061 s is one day plus
                        // 3661 s, so in a GMT calendar the time part reads 01:01:01.
                        calendar.setTimeInMillis(timestamp*1000);
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH is zero-based, so 1 is added to print months 01 to 12.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DATE);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        int second = calendar.get(Calendar.SECOND);

                        // Locale.ENGLISH keeps ASCII digits whatever the device locale.
                        return String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
                    }
                };
            }
            return timestampTranslator;
        }

        @NonNull
        @Override
        public String getName() {
            return name;
        }
    }

}

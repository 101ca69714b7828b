/*
 * Wraps a native media player behind a Java API that opens a file or stream onto one or several
 * OpenGL surface views and reports playback events to a PPSPlayCallback. Callers set things up
 * with init(), config() and, if needed, configKey() or setExtraParams(), then use one of the start
 * methods. Each start method records which variant ran in startType and uri, so errors can replay
 * the same way. Native code calls back into nativeCallback and the other @Keep methods. Status
 * events are re-posted to the Handler from init(), where the hard-decode fallback,
 * play-next-on-error handling and the user callback run in that order.
 */
package com.fenrofen.ffplayer;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrofen.ffplayer.callback.PPSPlayCallback;
import com.dormelin.ppsplayer.AudioTrackPlayer;
import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.ppsplayer.PPSMediaCodec;
import com.dormelin.ppsplayer.fenrofenLog;
import com.dormelin.soloader.MrSoLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;

@Keep
public class ffplayer {

    private static final String TAG = ffplayer.class.getSimpleName();
    private static final boolean DEBUG = false;

    public static final int FFPLAY_TYPE_COMMON = 0;
    public static final int FFPLAY_TYPE_CUSTOM = 1;
    public static final int CALLBACK_TYPE_PLAY = 0;
    public static final int CALLBACK_TYPE_END = 1;
    public static final int CALLBACK_TYPE_RECORD_VIDEO_END = 2;
    /**
     * Upper bound declared on the flat key/value array handed to nativeSetPlayExtraParams. Longer
     * arrays are only logged, not cut.
     */
    public static final int MAX_EXTRA_PARAMS_NUM = 16;

    /**
     * Maps each FFPlayerExtraParamKey's int value to its constant. It is filled once in the static
     * block, and internalSetPlayExtraParams drops cached keys that are not found here.
     */
    private static final HashMap<Integer, FFPlayerExtraParamKey> EXTRA_PARAMS_SUPPORT = new HashMap<>();

    private static final int DECODE_MODE = 2;

    static {
        // The support table is filled before the native library loads, so it is ready before any
        // instance exists.
        getSupports();
        MrSoLoader.load("mrplayer");
    }

    private final int playerType;

    public ffplayer() {
        this(FFPLAY_TYPE_COMMON);
    }

    public ffplayer(int type) {
        playerType = type;
        // Native state is created per instance with the type. Type FFPLAY_TYPE_CUSTOM routes
        // start2/start3 through the multi-surface native start; any other value uses the
        // single-surface Open calls.
        initNative(type);
    }

    private boolean enablePlayNextOnError = false;
    private void log(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    //******************************native apis*********************************** start
    private native int Open(String uriName, Object surface, int isEnableHwPlayer);

    private native int Open1(String uriName, Object surface, int isEnableHwPlayer, long startTime);

    private native int Open2(String uriName, Object surface, int isEnableHwPlayer, @Nullable String wantStartTime, String[] decKey);

    private native int Open3(String uriName, Object surface, int isEnableHwPlayer, long startTime, @Nullable String decKey);

    private native int _nativePlayNext(@Nullable String decKey);

    private native void SnapShot(String imagePath);

    private native void Seek(long progress);

    private native long _getFenrofenCloudTimeByPosition(long position);//单位：秒

    private native long _getFenrofenCloudPositionByTime(String videoTime);

    private native void Close();

    private native void Play();

    private native void Pause();

    private native void Resume();

    private native int _audioMute(boolean z);

    private native long _getDuration();

    private native long _getPosition();

    private native int SetSpeed(double speed);

    private native int nativeSetCallback(ffplayer callBack);

    private native void initNative(int playerType);

    private native String nativeGetStreamInfo();

    private native int nativeStartMultiRecord(String params);

    private native int StartRecord(String params);

    private native int StopRecord();

    private native void setHwPlayer(Object object, ByteBuffer buffer);

    private native int setRenderBuffer(ByteBuffer byteBuffery, ByteBuffer byteBufferu, ByteBuffer byteBufferv);

    private native int nativeSetPlayExtraParams(@Nullable @Size(max = MAX_EXTRA_PARAMS_NUM) String[] params);

    private native int nativeRelease();

    private native int nativeResetSurface(boolean b);

    private native int ppsPlayFileStartMulti(boolean enableSound, int threadNum, int[] streamTags, PPSGLSurfaceView[] surface, PPSMediaCodec[] ppsMediaCodecPlay, ByteBuffer[] surfaceBuffers, AudioTrackPlayer[] audioTrackPlayers, ByteBuffer[] audioTrackBuffers, String filePath, int position, String wantStartTime, String[] decKey);

    //******************************native apis*********************************** end

    private PPSMediaCodec[] ppsMediaCodecPlay;
    /**
     * Surfaces set by config(). In common mode only index 0 is used, and in custom mode each index
     * matches one codec and one stream tag. destroy() sets this to null, so config() must be
     * called again before the next start.
     */
    private PPSGLSurfaceView[] surface;

    /**
     * Created lazily by createAudioTrackPlayer and reused while its AudioTrack stays initialized.
     */
    private AudioTrackPlayer audioTrackPlayer;

    /**
     * Cached so every open can re-apply the speed to the fresh native session.
     */
    private double mSpeed = 1.0;

    private boolean mAudioMute = false;

    /**
     * Start time passed to the last start2 call, kept so error recovery and changeDecKeyAndReplay
     * can reopen at the same point. start() resets it to null.
     */
    private String fenrofenCloudStartTime;
    private Handler handler;

    //播放错误信息回调
    private PPSPlayCallback ppsPlayCallback;

    /**
     * True after a CALLBACK_TYPE_PLAY with code 0 and false after a non-zero code or a native end
     * event. isPlaying() also checks isStopping.
     */
    private boolean isOnPlay;

    private boolean isStopping;
    /**
     * Start offset used by start1 and start3 and by VideoOpen to pick Open or Open1. start()
     * resets it to 0; start2 leaves it unchanged.
     */
    private long startPosition = 0;

    /**加解密*/
    private Set<String> decKey = new HashSet<>();

    //额外参数
    private SparseArray<Object> extra = new SparseArray<>();


    //****************设置信息****************start
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * These audio settings only shape the AudioTrackPlayer built for the multi-surface path.
     */
    private int sampleRateInHz = 8000;
    private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private float audioTrackVolume = 1.0f;
    private int mStreamType = AudioManager.STREAM_MUSIC;
    //****************设置信息****************end

    //硬解控制
    private boolean enableHardDecode = true;

    /**
     * 是否正在播放下一个节点中
     */
    private boolean isOnPlayNext = false;

    /**
     * {@link #destroy()}同步销毁标志
     */
    private boolean isDestroyed = false;


    @IntDef({CALLBACK_TYPE_PLAY, CALLBACK_TYPE_END, CALLBACK_TYPE_RECORD_VIDEO_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayCallbackType {
    }

    /**
     * 播放下一个节点
     */
    private void nativePlayNextNode() {
        // isOnPlayNext stays true until a start method begins a new source. Until then
        // changeDecKeyAndReplay() replays through playNext() instead of start2().
        isOnPlayNext = true;
        playNext(null);
    }

    /**
     * 底层回调：1 播放错误，2 播放结束，3 播放下一个节点，4 录像结束
     */
    @Keep
    private void nativeCallback(int type, int errorCode) {
        log("nativeCallback: " + type + "_" + errorCode);
        // Each event is handled on the Handler from init(), so init() must run before native code
        // can call back; with a null handler this line throws NullPointerException.
        handler.post(() -> {
            if (type == 1) {

                // An error first gets the chance of a soft-decode restart; only errors that are
                // not handled there reach callback(), which may still turn them into a play-next.
                if (!internalHandle(errorCode)) {
                    callback(CALLBACK_TYPE_PLAY, errorCode);
                }
            }
            else if (type == 2) {
                //回调和消息队列不同步，所以开始实际停掉
                isOnPlay = false;
                // Goes through callback() like other events, so the listener sees END with code 0.
                callback(CALLBACK_TYPE_END, 0);

            } else if (type == 3) {
                // 回调传递3时，是传递下一个节点
                nativePlayNextNode();

            } else if (type == 4) {
                callback(CALLBACK_TYPE_RECORD_VIDEO_END, errorCode);

            }
        });

    }

    /**
     * 将底层上报的信息以 [type][uploadType][uploadContent] 格式写入埋点日志
     */
    @SuppressWarnings("unused")
    @Keep
    private void nativeExtCallback(int type, int uploadType, String uploadContent) {
        try {
            // Builds an event record by string concatenation, for example type 1, uploadType 2 and
            // content "x" give code "[1][2][x]". Any exception while formatting or logging is
            // dropped, so the native caller never sees a Java exception from here.
            String mtime = new SimpleDateFormat(
                    "yyyyMMddHHmmss", Locale.US
            ).format(new Date());
            String code = "[" + type + "][" + uploadType + "][" + uploadContent + "]";
            String logformat =
                    "{\"eventid\":\"070209\",\"time\":\"" + mtime + "\",\"data\":{\"code\":\""
                            + code + "\"}}";
            fenrofenLog.getInstance().insertBuriedLog(logformat);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unused")
    @Keep
    private void nativeMediaInfoCallback(String json) {
        log("nativeMediaInfoCallback: " + json);
        try {
            // This runs on the calling thread, not the Handler. fastjson's getIntValue gives 0 for
            // a missing "w" or "h", and a parse failure only prints a stack trace.
            JSONObject message = JSON.parseObject(json);
            if (ppsPlayCallback != null) {
                ppsPlayCallback.onVideoSizeChanged(
                        message.getIntValue("w"),
                        message.getIntValue("h")
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    private void requestRender() {
        // Only the first surface is asked to redraw, even when several are configured.
        if (surface != null && surface[0] != null) {
            surface[0].requestRender();
        }
    }

    private PPSMediaCodec createMediacodec(PPSGLSurfaceView surface) {
        return configMediacodec(new PPSMediaCodec(), surface);
    }

    /**
     * Binds the codec to its surface and sets the codec's enable state from enableHardDecode. It
     * mutates and returns the same instance, so the startMrPlayer slot keeps the same object.
     */
    private PPSMediaCodec configMediacodec(PPSMediaCodec mediaCodec, PPSGLSurfaceView surface) {
        mediaCodec.setGLsurfaceView(surface);
        mediaCodec.setEnable(getMediacodecstatus());
        return mediaCodec;
    }

    private AudioTrackPlayer createAudioTrackPlayer() {
        AudioTrackPlayer audioTrackPlayer = this.audioTrackPlayer;
        // A new player is built when none exists or the AudioTrack failed to initialize, using
        // twice the platform minimum buffer size for the configured rate, channel mask and 16-bit
        // PCM.
        if (audioTrackPlayer == null || audioTrackPlayer.getState() == AudioTrack.STATE_UNINITIALIZED) {
            int minBufferSize = AudioTrack.getMinBufferSize(
                    sampleRateInHz, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT
            );
            audioTrackPlayer = new AudioTrackPlayer(
                    mStreamType,
                    sampleRateInHz,
                    channelConfig,
                    audioFormat,
                    minBufferSize * 2,
                    AudioTrack.MODE_STREAM
            );
            audioTrackPlayer.setVolume(audioTrackVolume);
            this.audioTrackPlayer = audioTrackPlayer;
        }
        return audioTrackPlayer;
    }

    public void init(Looper looper) {
        log("init: looper=" + looper);
        // A null looper falls back to the main looper, so callbacks then arrive on the UI thread.
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        this.handler = new Handler(looper);
    }

    private static void getSupports() {
        FFPlayerExtraParamKey[] params = FFPlayerExtraParamKey.values();
        for (FFPlayerExtraParamKey param : params) {
            EXTRA_PARAMS_SUPPORT.put(param.getValue(), param);
        }
    }

    /**
     * 注意，这里仅设置做缓存，真正设置是什么时候呢？新起一条播放线程的时候才有效。（即：start函数被调用的时候）
     *
     * @param extraParams
     */
    public void setExtraParams(@Nullable SparseArray<Object> extraParams) {
        // The previous cache is always cleared, so passing null removes all extra params. The new
        // values only reach native code in internalSetPlayExtraParams, which start1, start2 and
        // start3 call before opening; start() does not call it.
        extra.clear();
        if (extraParams != null) {
            int len = extraParams.size();
            for (int i = 0; i < len; i++) {
                int e = extraParams.keyAt(i);
                Object value = extraParams.valueAt(i);
                extra.put(e, value);
            }
        }
    }

    /**
     * 设置到底层
     */
    private void internalSetPlayExtraParams() {
        // Flattens supported keys into an alternating command/value array. For example, two
        // supported keys with values "5" and null give [cmdA, "5", cmdB]: a null value adds its
        // key with no following value, and unsupported keys are skipped. If nothing qualifies,
        // null is passed to native.
        String[] transferParams = null;
        List<String> param = null;
        int size = extra.size();
        for (int i = 0; i < size; i++) {
            int key = extra.keyAt(i);
            Object value = extra.valueAt(i);
            FFPlayerExtraParamKey ffPlayerExtraParamKey = EXTRA_PARAMS_SUPPORT.get(key);
            if (ffPlayerExtraParamKey != null) {
                if (param == null) {
                    param = new ArrayList<>();
                }
                param.add(ffPlayerExtraParamKey.getCmdKey());
                if (value != null) {
                    String valueTransfer;
                    if (value instanceof String) {
                        // Both branches use toString(); the branch only decides whether the
                        // non-String case is logged.
                        valueTransfer = value.toString();
                    }
                    //其他类型，都调用其toString()方法
                    else {
                        valueTransfer = value.toString();
                        log("internalSetPlayExtraParams [value] not String. use Object#toString()!");
                    }
                    param.add(valueTransfer);
                }
            }
        }

        if (param != null && !param.isEmpty()) {
            int length = param.size();
            transferParams = new String[length];
            param.toArray(transferParams);

            if (length > MAX_EXTRA_PARAMS_NUM) {
                log("setExtraParams: real len > " + MAX_EXTRA_PARAMS_NUM);
            }
        }
        nativeSetPlayExtraParams(transferParams);
    }

    /**
     * 帧速率设置，默认1.0
     *
     * @param speed
     * @return
     */
    public int setSpeed(double speed) {
        // Stored first, so a later open re-applies this speed even if the native call fails now.
        this.mSpeed = speed;
        return SetSpeed(speed);
    }

    public void enableHardDecode(boolean enable) {
        //不再支持配置硬件解码
    }

    private boolean getMediacodecstatus() {
        return enableHardDecode;
    }

    public long getDuration() {
        return _getDuration();
    }

    public long getPlayPositionFrom0() {
        long position = _getPosition();
        log("getPlayPosition: " + position);
        return position;
    }

    //单位：秒
    public long getPlayPositionWithStartTime() {
        // The raw position is divided by 1000 with integer division before the conversion. For
        // example, 125400 becomes 125, which is then passed to the native lookup. A negative value
        // skips the lookup and is returned as is.
        long position = _getPosition();
        position = position / 1000;
        if (position >= 0) {
            position = _getFenrofenCloudTimeByPosition(position);
        }
        return position;
    }


    public int audioMute(boolean z) {
        // Cached like speed and re-sent on every open.
        this.mAudioMute = z;
        return _audioMute(z);
    }

    public void pause() {
        log("pause: ");
        Pause();
    }

    public void resume() {
        log("resume: ");
        Resume();
    }

    public void stop() {
        log("stop: ");
        StopVideo();
    }


    @NonNull
    public String getStreamInfo() {
        // A null native result is turned into an empty string, so callers never get null.
        String streamInfo = nativeGetStreamInfo();
        return streamInfo == null ? "" : streamInfo;
    }

    public boolean startMultiRecord(String[] file) {
        // Paths are keyed by their index as strings, for example {"0":"a.mp4","1":"b.mp4"}.
        // org.json putOpt skips null entries. Success means the native return value is 0.
        org.json.JSONObject object = new org.json.JSONObject();
        for (int i = 0; i < file.length; i++) {
            try {
                object.putOpt(String.valueOf(i), file[i]);
            } catch (JSONException e) {
            }
        }
        return nativeStartMultiRecord(object.toString()) == 0;
    }

    public boolean startRecord(String file) {
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.putOpt(String.valueOf(0), file);
        } catch (JSONException e) {
        }
        return StartRecord(object.toString()) == 0;
    }

    public boolean stopRecord() {
        return StopRecord() == 0;
    }

    public boolean snapShotScreen(String imagePath) {
        // The result is always true; the native snapshot gives no status back.
        SnapShot(imagePath);
        return true;
    }

    public void seek(long progress) {
        Seek(progress);
    }

    @SuppressLint("WrongConstant")
    public int VideoOpen(String uri, PPSGLSurfaceView surface, int enableHardDecode) {
        // Replaces the surface array with a one-element array holding the given view.
        this.surface = new PPSGLSurfaceView[]{surface};
        int open;

        // The codec array is reused if present. StopVideo nulls it, so the first open after a stop
        // builds a new one.
        if (this.ppsMediaCodecPlay == null) {
            this.ppsMediaCodecPlay = new PPSMediaCodec[]{new PPSMediaCodec()};
        }
        ppsMediaCodecPlay[0].setGLsurfaceView(this.surface[0]);

        setHwPlayer(ppsMediaCodecPlay[0], ppsMediaCodecPlay[0].buffer);

        // Decode mode 1 selects software rendering on this surface when hard decode is off.
        if (enableHardDecode == 0) {
            // 1：软解
            this.surface[0].renderer.decode_mode = 1;
        }

        // Register the callback and re-send cached speed and mute before opening, so the new
        // session starts with the current settings.
        nativeSetCallback(this);

        SetSpeed(mSpeed);
        _audioMute(mAudioMute);

        // start() sets startPosition to 0, so it always uses Open here. start1(uri, 30) stores 30
        // and goes through Open1 with that offset.
        if (startPosition == 0) {
            open = Open(uri, surface, enableHardDecode);
        } else {
            open = Open1(uri, surface, enableHardDecode, startPosition);
        }

        // Play is issued whatever value the open returned; that value is still returned to the
        // caller.
        Play();
        return open;
    }

    @SuppressLint("WrongConstant")
    private int VideoOpen3(String uri, PPSGLSurfaceView[] surface, int enableHardDecode,
                           @Nullable String decKey) {

        int open;
        if (playerType == FFPLAY_TYPE_CUSTOM) {
            if (this.ppsMediaCodecPlay == null) {
                // One codec is created for each given surface, index for index, so the surface
                // count must not change while the array lives.
                this.ppsMediaCodecPlay = new PPSMediaCodec[surface.length];
                for (int i = 0; i < ppsMediaCodecPlay.length; i++) {
                    this.ppsMediaCodecPlay[i] = new PPSMediaCodec();
                }
            }

            if (enableHardDecode == 0) {
                for (PPSGLSurfaceView ppsglSurfaceView : surface) {
                    ppsglSurfaceView.renderer.decode_mode = 1;
                }
            }

            nativeSetCallback(this);

            SetSpeed(mSpeed);
            _audioMute(mAudioMute);

            // Each surface supplies a tag for the stream it shows, and the native side pairs
            // threads with surfaces by index.
            int[] streamTags = new int[surface.length];
            for (int i = 0; i < surface.length; i++) {
                streamTags[i] = surface[i].getStreamTag();
            }

            //启动底层native层封装多线程操作
            open = startMrPlayer(
                    false,
                    surface.length,
                    streamTags,
                    surface,
                    ppsMediaCodecPlay,
                    uri,
                    (int) startPosition,
                    fenrofenCloudStartTime,
                    decKey == null ? new String[0] : new String[]{decKey}
            );

        } else {
            if (this.ppsMediaCodecPlay == null) {
                this.ppsMediaCodecPlay = new PPSMediaCodec[]{new PPSMediaCodec()};
            }
            ppsMediaCodecPlay[0].setGLsurfaceView(this.surface[0]);

            setHwPlayer(ppsMediaCodecPlay[0], ppsMediaCodecPlay[0].buffer);

            if (enableHardDecode == 0) {
                this.surface[0].renderer.decode_mode = 1;
            }

            nativeSetCallback(this);

            SetSpeed(mSpeed);
            _audioMute(mAudioMute);

            int i = uri.lastIndexOf('/') + 1;

            //仅调试模式下，同目录下存在 1.txt 时，改为播放该文件
            String filePath1 = uri.substring(0, i) + "1.txt";
            File file1 = new File(filePath1);
            if (DEBUG && file1.exists()) {
                Log.e(TAG, "test------- VideoOpen3: " + filePath1);
                uri = filePath1;
            }

            //仅调试模式下，同目录下存在 2.txt 时，改为播放其第一行内容
            String filePath2 = uri.substring(0, i) + "2.txt";
            File file2 = new File(filePath2);
            if (DEBUG && file2.exists()) {
                uri = filePath2;
                try (BufferedReader reader =
                             new BufferedReader(new FileReader(filePath2));
                ) {
                    uri = reader.readLine();
                    Log.e(TAG, "test------- VideoOpen3: " + uri);
                } catch (IOException e2) {
                }
            }

            // The common path opens with the offset and at most one key, and starts Play only on a
            // 0 result.
            open = Open3(uri, surface, enableHardDecode, startPosition, decKey);
            if (open == 0) {
                Play();
            }
        }

        return open;
    }

    @SuppressLint("WrongConstant")
    private int startMrPlayer(boolean enableSound, int threadNum, int[] streamTags,
                              PPSGLSurfaceView[] surface, PPSMediaCodec[] ppsMediaCodecPlay,
                              String filePath, int position, String wantStartTime,
                              String[] decKey) {
        //initSurface
        ByteBuffer[] surfaceBuffers = new ByteBuffer[threadNum];
        for (int i = 0; i < threadNum; i++) {
            ppsMediaCodecPlay[i] = configMediacodec(
                    ppsMediaCodecPlay[i],
                    surface[i]
            );
            surfaceBuffers[i] = ppsMediaCodecPlay[i].buffer;
        }

        //initAudio
        AudioTrackPlayer[] audioTrackPlayers = new AudioTrackPlayer[threadNum];
        ByteBuffer[] audioTrackBuffers = new ByteBuffer[threadNum];
        // Only slot 0 of the audio arrays holds a player; the remaining slots stay null.
        AudioTrackPlayer audioTrackPlayer = createAudioTrackPlayer();
        audioTrackPlayers[0] = audioTrackPlayer;
        audioTrackBuffers[0] = audioTrackPlayer.buffer;

        int ret = ppsPlayFileStartMulti(
                enableSound,
                threadNum,
                streamTags,
                surface,
                ppsMediaCodecPlay,
                surfaceBuffers,
                audioTrackPlayers,
                audioTrackBuffers,
                filePath,
                position,
                wantStartTime, decKey);
        // A negative native result is reported through callback() here rather than returned. The
        // method itself returns 0.
        if (ret < 0) {
            callback(CALLBACK_TYPE_PLAY, ret);
        }
        return 0;
    }


    public void setCallback(PPSPlayCallback ppsPlayCallback) {
        this.ppsPlayCallback = ppsPlayCallback;
    }

    /**
     * 开始播放
     */
    public void start(String fileName) {
        log("start: " + fileName);
        checkSurface();
        // startType 0 tells handleHardDecError to replay through start().
        startType = 0;
        isOnPlayNext = false;
        uri = fileName;
        // Both the saved start time and the offset are reset, so a fallback replay of this start
        // also begins from the top.
        this.fenrofenCloudStartTime = null;
        this.startPosition = 0;
        VideoOpen(uri, this.surface[0], enableHardDecode ? 1 : 0);
    }

    /**
     * 从指定播放起点时间开始播放
     */
    public void start1(String uri, long startTime) {
        checkSurface();
        startType = 1;
        isOnPlayNext = false;
        this.uri = uri;
        // uri and startType are stored before the empty check. An empty uri is reported as a PLAY
        // error -1, which can trigger play-next when that option is enabled.
        if (TextUtils.isEmpty(uri)) {
            callback(CALLBACK_TYPE_PLAY, -1);
            return;
        }
        this.startPosition = startTime;
        log("start: " + uri + "_position=" + startPosition);
        internalSetPlayExtraParams();
        VideoOpen(uri, surface[0], enableHardDecode ? 1 : 0);
    }

    /**
     * 开始播放
     *
     * @return 开启播放的结果
     */
    public int start2(String uri, @Nullable String wantStartTime) {
        checkSurface();
        startType = 2;
        isOnPlayNext = false;
        this.uri = uri;
        this.fenrofenCloudStartTime = wantStartTime;
        if (TextUtils.isEmpty(uri)) {
            callback(CALLBACK_TYPE_PLAY, -1);
            return -1;
        }
        log("start: " + uri + "_want-time=" + wantStartTime + "_decKey=" + decKey);
        internalSetPlayExtraParams();
        // Passes the whole key set. On any non-zero result the code is also reported through
        // callback().
        int i = VideoOpen2(uri, wantStartTime, surface, enableHardDecode ? 1 : 0, decKey);
        if (i != 0) {
            callback(CALLBACK_TYPE_PLAY, i);
        }
        return i;
    }


    /**
     * 开始播放，最多只支持一个解密key
     *
     * @return 开启播放的结果
     */
    public int start3(String uri, long startTime) {
        checkSurface();
        startType = 3;
        isOnPlayNext = false;
        this.uri = uri;
        if (TextUtils.isEmpty(uri)) {
            callback(CALLBACK_TYPE_PLAY, -1);
            return -1;
        }
        this.startPosition = startTime;
        log("start3: " + uri + "_position=" + startPosition + "_decKey=" + decKey);
        // Throws IllegalArgumentException when configKey supplied more than one key; zero keys
        // means a null key.
        int keySize = decKey.size();
        if (keySize > 1) {
            throw new IllegalArgumentException(
                    "[start3]. [decKey] size error! must <= 1.(configKey)");
        }
        String internalDecKey = keySize == 0 ? null : decKey.iterator().next();
        internalSetPlayExtraParams();
        int i = VideoOpen3(uri, surface, enableHardDecode ? 1 : 0, internalDecKey);
        if (i != 0) {
            callback(CALLBACK_TYPE_PLAY, i);
        }
        return i;
    }


    /**
     * 追加解密key后重新播放（正在播放下一节点时则重新播放下一节点）
     *
     * @return 开启播放的结果
     */
    public int changeDecKeyAndReplay(String newKey) {
        // destroy() clears the callback and surface references and sets isDestroyed. The local
        // copies let the replay keep both and restore the earlier destroyed flag, so error
        // handling still works for the new session.
        PPSPlayCallback ppsPlayCallback = this.ppsPlayCallback;
        PPSGLSurfaceView[] surface = this.surface;
        boolean isDestroyed = this.isDestroyed;

        //destroy
        destroy();
        this.isDestroyed = isDestroyed;

        //still config
        this.surface = surface;
        this.ppsPlayCallback = ppsPlayCallback;

        //restart
        decKey.add(newKey);
        // In next-node mode the new key goes straight to the native next call. Otherwise the
        // replay always uses start2 with the saved uri and start time, whichever start method
        // began the session.
        return isOnPlayNext ? playNext(newKey) : start2(uri, fenrofenCloudStartTime);
    }

    /**
     * 播放下一节点视频
     *
     * @param decKey 解密key
     * @return 播放下一节点开启播放的结果
     */
    private int playNext(String decKey) {
        //播放下一个节点
        int res = _nativePlayNext(decKey);
        // A failure goes through callback(), so with play-next-on-error enabled a -1 here leads to
        // another attempt.
        if (res != 0) {
            //异常错误回调
            callback(CALLBACK_TYPE_PLAY, res);
        }
        return res;
    }

    public void move(float f, float f2) {
        // Pan and zoom are applied to every configured surface with that view's own screen size.
        // Views without a renderer are skipped.
        if (this.surface != null) {
            for (PPSGLSurfaceView view : this.surface) {
                if (view.renderer != null) {
                    view.renderer.move3(
                            f,
                            f2,
                            view.screenWidth,
                            view.screenHeight
                    );
                }
            }
        }
    }

    public void zoom(float f) {
        if (this.surface != null) {
            for (PPSGLSurfaceView view : this.surface) {
                if (view.renderer != null) {
                    view.renderer.zoom3(
                            f,
                            view.screenWidth,
                            view.screenHeight
                    );
                }
            }
        }
    }


    public void config(@NonNull PPSGLSurfaceView[] surface) {
        log("config: ");
        // A non-null codec array means a session is open. The call is logged with its stack as a
        // warning but the surfaces are still replaced.
        if (ppsMediaCodecPlay != null) {
            String stacks = null;
            try {
                stacks = Arrays.toString(new Exception().getStackTrace());
            } catch (Exception e) {
            }
            fenrofenLog.getInstance().w(
                    TAG,
                    "playing. should not call this! " + stacks
            );
        }
        this.surface = surface;
    }

    /**
     * 配置一个或多个解码的key
     *
     * @param key
     */
    public void configKey(@Nullable Set<String> key) {
        // Replaces the whole key set. Null leaves it empty, so later opens run without a key.
        decKey.clear();
        if (key != null) {
            decKey.addAll(key);
        }
    }

    /**
     * 更换surface（一般用在Activity#onConfigurationChanged()）
     * 一定要一一对应、正确绑定
     *
     * @param surface
     * @return 0 替换surface成功，其他 error
     */
    public synchronized int configSurface(PPSGLSurfaceView[] surface) {
        // The new array must match the current one in length, so each codec can be rebound to the
        // surface at the same index. A null array gives -1.
        if (surface == null || surface.length != this.surface.length) {
            log("configSurface. surface.len must not be changed!");
            return -1;
        }
        this.surface = surface;

        int failret = 0;
        for (int i = 0; i < this.surface.length; i++) {
            this.surface[i].resetRender();

            if (ppsMediaCodecPlay != null) {
                int ret = ppsMediaCodecPlay[i].setGLsurfaceView(this.surface[i]);
                // A rebind failure is remembered, not returned. The method still returns 0, and
                // the native reset gets true when any index failed.
                if (ret == -1) {
                    failret = ret;
                    Log.e(TAG,
                            "error error error error error error error !!!!" + "configSurface: 重启解码器配置surface，还存在其他问题");
                }
            }
        }
        nativeResetSurface(failret < 0);
        return 0;
    }


    public void enableAutoPlayNextOnError(boolean enable) {
        this.enablePlayNextOnError = enable;
    }

    //******************************销毁重建******************************
    public void destroy() {
        // Set first so queued retries and the hard-decode fallback see it and stop.
        isDestroyed = true;

        //销毁前置空所有对外引用
        ppsPlayCallback = null;
        surface = null;

        stopRecord();

        //注意绝对先关闭后释放（包括close，release）
        StopVideo();
        nativeRelease();

        nativeSetCallback(null);
        log("destroy: ");
    }

    //******************************private*********************************** start
    private synchronized int reinited(int w, int h) {
        // For each surface with a renderer, the software frame size is updated to w by h, and that
        // renderer's y, u and v buffers are handed to native code. Always returns 0.
        if (surface != null) {
            for (PPSGLSurfaceView surface : this.surface) {
                if (surface.renderer != null) {
                    surface.renderer.updateSoftWidthHeight(w, h);
                    setRenderBuffer(surface.renderer.y,surface.renderer.u,surface.renderer.v);
                }
            }
        }
        return 0;
    }

    private boolean handleHardDecError(int errorCode) {

        //如果已被销毁 直接停住即可。
        if (isDestroyed) {
            return false;
        }

        boolean handle = false;
        // Only error -3 triggers the fallback. It stops the session and turns hard decode off for
        // this instance from then on, then replays the start variant recorded in startType. For
        // example, startType 3 calls start3(uri, startPosition) again.
        if (errorCode == -3) {
            stop();

            //固定软解
            this.enableHardDecode = false;

            //从头开始播放
            switch (startType) {
                case 0:
                    start(uri);
                    handle = true;
                    break;
                case 1:
                    start1(uri, this.startPosition);
                    handle = true;
                    break;
                case 2:
                    start2(uri, fenrofenCloudStartTime);
                    handle = true;
                    break;
                case 3:
                    start3(uri, this.startPosition);
                    handle = true;
                    break;
                default:
                    break;
            }
        }

        if (handle) {
            log("auto change to soft video decode!");
        }

        return handle;
    }

    /**
     * @return true - handle, false- con't handle.
     */
    private boolean internalHandle(int errorCode) {

        if (handleHardDecError(errorCode)) {
            return true;
        }

        return false;
    }

    private void callback(@PlayCallbackType int type, int errorCode) {
        //play next
        if (handlePlayNextOnError(type, errorCode)) {
            return;
        }

        // Only PLAY events update isOnPlay: code 0 means playing and any other code means not
        // playing.
        if (type == CALLBACK_TYPE_PLAY) {
            if (errorCode == 0) {
                isOnPlay = true;
            } else {
                isOnPlay = false;
            }
        }
        // Read once into a local, so a concurrent destroy() that clears the field cannot cause a
        // null call between the check and the call.
        PPSPlayCallback playCallback = this.ppsPlayCallback;
        if (playCallback != null) {
            playCallback.onPlayCallback(type, errorCode);
        }
    }

    /**
     * 0 to 3 name the last start method used: start, start1, start2 or start3. handleHardDecError
     * uses it to replay.
     */
    private int startType = 0;
    private String uri;

    /**
     * 播放出错时自动播放下一个节点
     * <p>
     * 若播放下一个错误，会再次尝试进行下一个播放.
     *
     * @param type
     * @param errorCode
     * @return true-可以处理了，忽略后续处理
     */
    private boolean handlePlayNextOnError(int type, int errorCode) {
        // Only PLAY errors with code -1 are turned into a native next call, and only when enabled.
        // A -1 result from that call posts another attempt to the handler instead of recursing, so
        // a run of failing nodes retries one at a time. A -4 result means there is no next node
        // and is reported as END. Other non-zero codes are reported as PLAY errors, and 0 reports
        // nothing.
        if (type == CALLBACK_TYPE_PLAY && errorCode == -1 && enablePlayNextOnError) {
            log("handlePlayNextOnError: play next");
            int res = _nativePlayNext(null);
            // A -1 result retries the next node later through the handler queue, so other
            // messages still run, and the retries stop once destroy() is called.
            if (res == -1) {
                handler.post(() -> {
                    if (!isDestroyed) {
                        callback(CALLBACK_TYPE_PLAY, -1);
                    }
                });
                return true;
            }

            if (res != 0) {
                if (res == -4) {
                    log("handlePlayNextOnError: no next... play end!");
                    callback(CALLBACK_TYPE_END, 0);
                } else {
                    callback(CALLBACK_TYPE_PLAY, res);
                }
            }
            return true;
        }
        return false;
    }


    private void checkSurface() {
        // Custom mode only needs the array itself; common mode also needs its first element,
        // because VideoOpen reads index 0.
        if (playerType == FFPLAY_TYPE_CUSTOM) {
            if (surface == null) {
                throw new IllegalStateException("surface null! must invoke [config(surfaceMulti)] before [start()].");
            }
        } else {
            if (surface == null || surface[0] == null) {
                throw new IllegalStateException("surface null! must invoke [config(surface)] before [start()].");
            }
        }
    }

    private void StopVideo() {
        // Makes isPlaying() report false during teardown, even if isOnPlay is still true.
        isStopping = true;
        long t = System.currentTimeMillis();
        log("StopVideo: start-------.");
        Close();
        // Each codec's stream is stopped and then destroyed. Nulling the array makes the next open
        // build new codecs.
        if (ppsMediaCodecPlay != null) {
            for (PPSMediaCodec mediaCodec : ppsMediaCodecPlay) {
                mediaCodec.stopstream2();
                mediaCodec.destroy();
            }
            ppsMediaCodecPlay = null;
        }
        isStopping = false;
        log("StopVideo: end--------. take-ms=" + (System.currentTimeMillis() - t));
    }


    public boolean isPlaying() {
        return isOnPlay && !isStopping;
    }

    private int VideoOpen2(String uri, @Nullable String wantStartTime, @NonNull PPSGLSurfaceView[] surface, int enableHardDecode, Set<String> decKey) {
        int open;

        // Same flow as VideoOpen3's custom branch, but with sound enabled, offset 0 and every
        // configured key. The wanted start time is passed instead of an offset.
        if (playerType == FFPLAY_TYPE_CUSTOM) {
            if (this.ppsMediaCodecPlay == null) {
                this.ppsMediaCodecPlay = new PPSMediaCodec[surface.length];
                for (int i = 0; i < ppsMediaCodecPlay.length; i++) {
                    this.ppsMediaCodecPlay[i] = new PPSMediaCodec();
                }
            }

            if (enableHardDecode == 0) {
                for (PPSGLSurfaceView ppsglSurfaceView : surface) {
                    ppsglSurfaceView.renderer.decode_mode = 1;
                }
            }

            nativeSetCallback(this);

            SetSpeed(mSpeed);
            _audioMute(mAudioMute);

            int[] streamTags = new int[surface.length];
            for (int i = 0; i < surface.length; i++) {
                streamTags[i] = surface[i].getStreamTag();
            }

            //启动底层native层封装多线程操作
            open = startMrPlayer(
                    true,
                    surface.length,
                    streamTags,
                    surface,
                    ppsMediaCodecPlay,
                    uri,
                    0,
                    wantStartTime,
                    decKey.toArray(new String[decKey.size()])
            );

        }
        else {
            if (this.ppsMediaCodecPlay == null) {
                this.ppsMediaCodecPlay = new PPSMediaCodec[]{new PPSMediaCodec()};
            }
            ppsMediaCodecPlay[0].setGLsurfaceView(this.surface[0]);

            setHwPlayer(ppsMediaCodecPlay[0], ppsMediaCodecPlay[0].buffer);

            if (enableHardDecode == 0) {
                this.surface[0].renderer.decode_mode = 1;
            }

            nativeSetCallback(this);

            SetSpeed(mSpeed);
            _audioMute(mAudioMute);

            int i = uri.lastIndexOf('/') + 1;

            //仅调试模式下，同目录下存在 1.txt 时，改为播放该文件
            String filePath1 = uri.substring(0, i) + "1.txt";
            File file1 = new File(filePath1);
            if (DEBUG && file1.exists()) {
                uri = filePath1;
            }

            // The common path passes the start time and all keys, and starts Play only when the
            // open returns 0.
            open = Open2(uri, surface, enableHardDecode, wantStartTime, decKey.toArray(new String[decKey.size()]));

            if (open == 0) {
                Play();
            }

        }
        return open;
    }


}

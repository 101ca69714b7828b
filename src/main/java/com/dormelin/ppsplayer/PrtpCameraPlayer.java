/*
 * Bridges an app to a native camera-streaming library. Public methods check the connection handle,
 * build JSON requests, or start live, playback, voice, recording and upgrade work, then forward to
 * native methods together with listeners. connect stores the handle in prtpIndex; every later call
 * needs it, and clean resets it to -1 after a successful disconnect. Inbound callbacks such as
 * commonCallback route thumbnail bytes to threads blocked in getThumbnailDataSync, download chunks
 * to DownloadSource entries, and firmware states to the upgrade listener. Preview and playback
 * each own one slot in the per-mode arrays, and playMode picks the slot used by render,
 * audio-reset, snapshot and recording calls.
 */
package com.dormelin.ppsplayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dormelin.listener.FirmwareUpgradeListener;
import com.dormelin.soloader.MrSoLoader;
import com.dormelin.utils.FenrofenExecutors;
import com.vc.audio.MwAudioSdk;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @Description: PrtpCamera播放
 */
public class PrtpCameraPlayer {

    private static final String TAG = PrtpCameraPlayer.class.getSimpleName();

    static {
        // Runs once when the class is first loaded, so the library backing every native method
        // below is in place before any instance can call one.
        MrSoLoader.load("mrplayer");
    }

    /**
     * Passed as the flag argument of every commonRequest call. The PPS_PRTP_* values below go in
     * as the requestType that selects the operation.
     */
    public static final int PRTP_CMD_COMMON_REQ = 504;
    public static final int PPS_PRTP_GET_DP_REQ = 200000;
    public static final int PPS_PRTP_SET_DP_REQ = 200002;
    public static final int PPS_PRTP_GET_CAPS_REQ = 200006;
    public static final int PPS_PRTP_BIND_REQ = 200008;
    public static final int PPS_PRTP_BIND_STATUS_REQ = 200010;
    public static final int PPS_PRTP_SEARCH_MONTH_REQ = 200104;
    public static final int PPS_PRTP_SEARCH_DAY_REQ = 200106;
    public static final int PPS_PRTP_DOWNLOAD_THUMBNAIL = 200108;

    //最大消息 5MB
    private final byte[] buffer = new byte[5 * 1024 * 1024];
    /**
     * These three values select the branch taken in commonCallback: thumbnail data, download
     * chunk, or firmware upgrade state.
     */
    private static final int COMMON_CALLBACK_PIC = 0;
    private static final int COMMON_CALLBACK_DOWNLOAD = 1;
    private static final int COMMON_CALLBACK_UPGRADE = 2;
    /**
     * MODE_PREVIEW and MODE_PLAYBACK index every per-mode array, and MODE_NUM is the length of
     * those arrays. Any mode value outside 0..1 would overrun them.
     */
    public static final int MODE_PREVIEW = 0;
    public static final int MODE_PLAYBACK = 1;
    private static final int MODE_NUM = 2;
    //用于录像和截图等播放控制
    private int playMode = MODE_PREVIEW;
    /**
     * Set from the numeric success message of the native playback start. It stays 0 until then,
     * and keeps its old value when that message is not a number.
     */
    private long playbackDuration;
    /**
     * One slot per mode. Start calls overwrite the slot, and the render-related methods read the
     * slot chosen by playMode.
     */
    private PPSGLSurfaceView[] videoSurfaceView = new PPSGLSurfaceView[MODE_NUM];
    /**
     * A fresh decoder is created on every startPreview or startPlayback, so the previous one in
     * the slot is simply replaced.
     */
    private PPSMediaCodec[] ppsMediaCodecPlay = new PPSMediaCodec[MODE_NUM];
    /**
     * Read only when a decoder is created, so changing it affects later start calls, not a stream
     * already running.
     */
    private boolean menablemediacodec = true;
    /**
     * Audio players are reused across starts and rebuilt only when missing or uninitialized, or by
     * reInitAudio.
     */
    private AudioTrackPlayer[] PlayaudioTrack = new AudioTrackPlayer[MODE_NUM];
    /**
     * Connection handle returned by connectDevice. It starts at -1 and is reset to -1 by clean.
     * isConnected treats only values above 0 as connected.
     */
    private int prtpIndex = -1;
    /**
     * sampleRateInHz and channelConfig apply to every new audio player in both modes. reInitAudio
     * overwrites them.
     */
    private int sampleRateInHz = 8000;
    private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int mStreamType = AudioManager.STREAM_MUSIC;
    /**
     * Applied to each newly built player. enableMute sets volumes directly to 0 or 1 without
     * changing this field.
     */
    private float audioTrackVolume = 1.0f;
    /**
     * Holds the caller's start listener until the matching success callback fires once and clears
     * the slot.
     */
    private CameraPlayerListener[] videoPlaySuccessListener = new CameraPlayerListener[MODE_NUM];
    /**
     * Receives -1 when a channel disconnects, or the code passed to videoPlayCloseCallback /
     * videoPlaybackCloseCallback. The stop calls null it before stopping.
     */
    private CameraPlayerVideoStopListener[] videoCloseListener = new CameraPlayerVideoStopListener[MODE_NUM];
    /**
     * Kept from the latest seek command and invoked by SeekSuccess. It is never cleared, so every
     * later seek completion reuses it.
     */
    private CameraPlayerVideoSeekListener videoSeekListener;
    /**
     * Used to move callbacks onto the UI thread. clean removes everything still queued on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirmwareUpgradeListener firmwareUpgradeListener;
    /**
     * Remember the channel and stream id of the last start per mode, so stopPreview can stop the
     * same stream. changePreview does not update them.
     */
    private int[] curChannel = new int[MODE_NUM];
    private int[] curStreamId = new int[MODE_NUM];


    //缩略图请求map，key是请求的文件名，value是缩略图的数据
    private final MySynchronizedHashMap<String, byte[]> thumbnailRequestCacheMap = new MySynchronizedHashMap<>();
    /**
     * Compared by reference in getThumbnailDataSync. Only this exact instance means "still
     * pending"; any other empty array counts as a result.
     */
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    /**
     * The lock and condition pair is used only to wake threads blocked in getThumbnailDataSync.
     * Signals happen when a thumbnail arrives and on logout.
     */
    private final ReentrantLock thumbnailReentrantLock = new ReentrantLock();
    private final Condition thumbnailCondition = thumbnailReentrantLock.newCondition();
    /**
     * True from upgrade state 0 until a failure or the final state-2 result. It gates onSuccess
     * and is touched only inside Runnables posted to mainHandler.
     */
    private boolean isUpdating = false;

    /**
     * Bookkeeping for one active download, keyed by path in thumbnailDownloadMap and updated by
     * commonCallback as chunks arrive.
     */
    public static class DownloadSource {
        /**
         * Index of the last accepted chunk. Starting at -1 means the first chunk must carry index
         * 0 to be accepted.
         */
        public int index = -1;
        /**
         * Turns false as soon as a chunk index does not follow the previous one. commonCallback
         * then fails the download and drops the entry.
         */
        public boolean isContinue = true;
        public String path;
        /**
         * Thread for data and success callbacks. When null, mainHandler is used. Failure callbacks
         * always go through mainHandler.
         */
        public Handler handle;
        public PrtpDownloadCallback callback;
    }

    //下载map，key是下载的相对路径，value是下载任务
    private final MySynchronizedHashMap<String, DownloadSource> thumbnailDownloadMap = new MySynchronizedHashMap<>();

    /**
     * The key is the path alone; channel does not take part. The same path requested on two
     * channels therefore counts as one download.
     */
    private String toDownloadKey(int channel, String path) {
        Log.e(TAG, "toDownloadKey: " + path);
        return path;
    }

    //底层通用回调：缩略图、下载数据、升级状态
    private void commonCallback(int type, long channel, String data, int size) {
        // type selects the branch. channel carries a branch-specific number, data a text value,
        // and size the byte count to copy out of buffer.
        Log.e(TAG, "commonCallback:" + type + "_" + channel + "_" + data + "_" + size);
        if (type == COMMON_CALLBACK_PIC) {
            // Thumbnail names must be exactly 18 characters. They are cut into 4,2,2,2,2,2,4
            // pieces, so "AAAABBCCDDEEFFGGGG" becomes "AAAA_BB_CC_DD_EE_FF_GGGG", the same shape
            // toRequestKey builds for the waiting request.
            if (data.length() == 18) {
                String key = String.format("%s_%s_%s_%s_%s_%s_%s", data.substring(0, 4), data.substring(4, 6), data.substring(6, 8), data.substring(8, 10), data.substring(10, 12), data.substring(12, 14), data.substring(14, 18));
                // The function replaces the stored value with a new copy of buffer's first size
                // bytes. Arrays.copyOf always allocates, so even size 0 yields an array distinct
                // from EMPTY_BYTE_ARRAY and ends the wait.
                byte[] oldValue = thumbnailRequestCacheMap.myComputeIfPresent(key, new MySynchronizedHashMap.BiFunction<String, byte[], byte[]>() {
                    @Override
                    public byte[] apply(String key, byte[] oldValue) {
                        byte[] data = Arrays.copyOf(buffer, size);
                        Log.e(TAG, "commonCallback: thumbnail recv " + key);
                        return data;
                    }
                });
                // A non-null result wakes every thread waiting on the condition. Each waiter then
                // checks its own key in the map, so one signal serves all of them.
                if (oldValue != null) {
                    try {
                        thumbnailReentrantLock.lock();
                        thumbnailCondition.signalAll();
                    } finally {
                        thumbnailReentrantLock.unlock();
                    }
                } else {
                    Log.e(TAG, "commonCallback: drop data-" + key);
                }
            } else {
                Log.e(TAG, "commonCallback: is not pic date .yyyyMMddHHmmss...." + data);
            }
        } else if (type == COMMON_CALLBACK_DOWNLOAD) {
            String k = toDownloadKey(0, data);
            // channel packs chunk index and progress as index*1000 + progress. For example, 3045
            // gives index 3 and progress 45, and 100 gives index 0 at progress 100.
            int index = (int) (channel) / 1000;
            int progress = (int) channel % 1000;
            DownloadSource oldSapa = thumbnailDownloadMap.myComputeIfPresent(k, new MySynchronizedHashMap.BiFunction<String, DownloadSource, DownloadSource>() {
                @Override
                public DownloadSource apply(String key, DownloadSource sapa) {
                    // Accepts the chunk only when its index is exactly one past the last accepted
                    // one. Any skip or repeat marks the download as broken.
                    if (sapa.index + 1 == index) {
                        sapa.index = index;
                    } else {
                        sapa.isContinue = false;
                    }
                    return sapa;
                }
            });

            if (oldSapa != null) {
                if (oldSapa.isContinue) {
                    // The bytes are copied here, on the callback thread, so the posted Runnable
                    // holds its own array rather than the shared buffer that every callback
                    // reuses.
                    byte[] data2 = Arrays.copyOf(buffer, size);
                    Handler handle = oldSapa.handle;
                    if (handle == null) {
                        handle = mainHandler;
                    }
                    handle.post(new Runnable() {
                        @Override
                        public void run() {
                            // Every chunk is delivered with its progress. The chunk at progress
                            // 100 is also followed by onSuccess on the same thread, in that order.
                            oldSapa.callback.onDataCallback(progress, data2);
                            if (progress == 100) {
                                oldSapa.callback.onSuccess();
                            }
                        }
                    });
                    // The entry is removed at once at progress 100, before the posted Runnable
                    // runs, so a repeat of the same path can start immediately.
                    if (progress == 100) {
                        thumbnailDownloadMap.remove(k);
                    }
                } else {
                    Log.e(TAG, "commonCallback: index is not continue. pre=" + oldSapa.index + " now=" + index + "___ source=" + k);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            oldSapa.callback.onFail(-1, "download source is incomplete!");
                        }
                    });
                    // A broken download is dropped from the map, so later chunks for this path are
                    // not delivered.
                    thumbnailDownloadMap.remove(k);
                }
            }
        } else if (type == COMMON_CALLBACK_UPGRADE) {
            // For upgrades, channel carries the state and data the progress text. Text that is not
            // a number leaves progress at -1, which callbackUpgrade treats as failure in states 1
            // and 2.
            int state = (int) channel;
            int process = -1;
            try {
                process = Integer.parseInt(data);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            callbackUpgrade(state, process);
        }
    }

    /**
     * Maps native states to listener calls on the main thread. -1 fails. 0 starts the upgrade and
     * sets isUpdating. 1 is transfer: 0 announces it, a negative value fails, 1..100 reports
     * progress. 2 is the upgrade step: 0 announces it, a negative value fails, 100 or more
     * succeeds only if state 0 was seen, and anything else reports progress.
     */
    private void callbackUpgrade(final int state, final int process) {
        // Without a registered listener nothing is posted and isUpdating is not changed.
        if (firmwareUpgradeListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (state == -1) {
                        isUpdating = false;
                        firmwareUpgradeListener.onFail();
                    } else if (state == 0) {
                        isUpdating = true;
                        firmwareUpgradeListener.onStateChanged(-1, state);
                    } else if (state == 1) {
                        if (process == 0) {
                            firmwareUpgradeListener.onStateChanged(0, 1);
                        } else if (process < 0) {
                            isUpdating = false;
                            firmwareUpgradeListener.onFail();
                        } else if (process <= 100) {
                            firmwareUpgradeListener.onTransferProgress(process);
                        }
                    } else if (state == 2) {
                        if (process == 0) {
                            firmwareUpgradeListener.onStateChanged(1, 2);
                        } else if (process < 0) {
                            isUpdating = false;
                            firmwareUpgradeListener.onFail();
                        } else if (process >= 100) {
                            // onSuccess fires only when state 0 set isUpdating since the last
                            // reset. A repeated or unexpected final report is therefore swallowed.
                            if (isUpdating) {
                                firmwareUpgradeListener.onSuccess();
                            }
                            isUpdating = false;
                        } else {
                            firmwareUpgradeListener.onUpgradeProgress(process);
                        }
                    }
                }
            });
        }
    }

    //网路p2p连接状态回调
    private void deviceP2pConnectCallback(int channel, int connect) {
        // channel 0 is the p2p link and is only logged. 1 is preview and 2 is playback; any
        // connect value other than 1 reports -1 to that mode's close listener on the main thread.
        Log.i(TAG, "deviceP2pConnectCallback: p2p:" + channel + " connect=" + connect);
        if (channel == 0) {//p2p
            if (connect == 1) {
                Log.i(TAG, "deviceP2pConnectCallback: device online");
            }
        } else if (channel == 1) {  //preview
            if (connect == 1) {
                Log.i(TAG, "deviceP2pConnectCallback: preview channel connected");
            } else {
                Log.e(TAG, "deviceP2pConnectCallback: preview channel disconnected");
                if (videoCloseListener[MODE_PREVIEW] != null) {
                    FenrofenExecutors.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            videoCloseListener[MODE_PREVIEW].onCameraPlayerVideoClosed(-1);
                        }
                    });
                }
            }
        } else if (channel == 2) {  //playback
            if (connect == 1) {
                Log.i(TAG, "deviceP2pConnectCallback: playback channel connected");
            } else {
                Log.e(TAG, "deviceP2pConnectCallback: playback channel disconnected");
                if (videoCloseListener[MODE_PLAYBACK] != null) {
                    FenrofenExecutors.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            videoCloseListener[MODE_PLAYBACK].onCameraPlayerVideoClosed(-1);
                        }
                    });
                }
            }
        }

    }

    /**
     * Acts on the surface of the current playMode only. Nothing happens if that surface or its
     * renderer is not set.
     */
    private void enableRender(final boolean enable) {
        if (videoSurfaceView[playMode] != null) {
            if (videoSurfaceView[playMode].renderer != null) {
                videoSurfaceView[playMode].renderer.enableRender(enable);
            }
        }
    }

    //软解码解码回调
    private int reinited(int width, int height) {
        if (videoSurfaceView[playMode] != null) {
            if (videoSurfaceView[playMode].renderer != null) {
                videoSurfaceView[playMode].renderer.updateSoftWidthHeight(width, height);
                setRenderBuffer(prtpIndex, videoSurfaceView[playMode].renderer.y, videoSurfaceView[playMode].renderer.u, videoSurfaceView[playMode].renderer.v, playMode);
            }
        }
        return 0;
    }

    /**
     * 通用请求
     *
     * @param action   请求cmd
     * @param tojson   请求参数
     * @param listener 回调事件
     */
    public void commonFunction(String tojson, int action, CameraPlayerListener listener) {
        // Without a connection the listener fails synchronously on the caller's thread. After a
        // send, both outcomes are reposted to the main thread.
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // The length is counted in UTF-8 bytes, not characters. A JSON string holding one two-byte
        // character is therefore one longer than its String length.
        byte[] pDatatramData = tojson.getBytes(StandardCharsets.UTF_8);
        int nDatalen = pDatatramData.length;
        commonRequest(prtpIndex, PRTP_CMD_COMMON_REQ, pDatatramData, nDatalen, action, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.PPSuccessHandler(msg);
                    }
                });
            }

            @Override
            public void PPFailureError(String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.PPFailureError(msg);
                    }
                });
            }
        });
    }

    /**
     * 绑定或解绑设备
     *
     * @param usr_name     用户名
     * @param device_token 设备Token
     * @param bind_status  绑定设备true 或解绑设备false
     * @param listener
     */
    public void bindUnbindDevice(String usr_name, String device_token, boolean bind_status, CameraPlayerListener listener) {
        // bind_status is sent as 1 for bind and 0 for unbind, through commonFunction, so results
        // arrive on the main thread.
        JSONObject params = new JSONObject();
        params.put("usr_name", usr_name);
        params.put("bind_status", bind_status ? 1 : 0);
        params.put("device_token", device_token);
        commonFunction(params.toString(), PPS_PRTP_BIND_REQ, listener);
    }


    /**
     * 绑定设备
     *
     * @param usr_name     用户名
     * @param device_token 设备Token
     * @param listener
     */
    public void bindDevice(String usr_name, String device_token, CameraPlayerListener listener) {
        bindUnbindDevice(usr_name, device_token, true, listener);
    }

    /**
     * 解绑设备
     *
     * @param usr_name     用户名
     * @param device_token 设备Token
     * @param listener
     */
    public void unbindDevice(String usr_name, String device_token, CameraPlayerListener listener) {
        bindUnbindDevice(usr_name, device_token, false, listener);
    }

    /**
     * 获取设备绑定状态
     *
     * @param usr_name 用户名
     * @param listener 回调事件
     */
    public void getDeviceBindState(String usr_name, CameraPlayerListener listener) {
        // Uses the short keys "u" and "b", and b is always sent as 1.
        JSONObject params = new JSONObject();
        params.put("u", usr_name);
        params.put("b", 1);
        commonFunction(params.toString(), PPS_PRTP_BIND_STATUS_REQ, listener);
    }

    /**
     * 连接Prtp设备
     *
     * @param callback  回调
     * @param json_args 格式：{"ip":"192.168.6.235","port":33000}
     */
    public void connect(@Nullable String json_args, CameraPlayerListener callback) {
        // Defaults are auto-reconnect on (1), a 60000 ms reconnect timeout, and a 1 ms reconnect
        // interval.
        connect(json_args, 1, 1 * 60 * 1000, 1, callback);
    }

    /**
     * 连接Prtp设备
     *
     * @param callback                回调
     * @param json_args               格式：{"ip":"192.168.6.217","port":33000}
     * @param auto_reconnect          是否自动重连
     * @param reconnect_timeout_ms    重连超时时间 单位毫秒
     * @param reconnect_interval_ms   重连间隔毫秒
     */
    public void connect(@Nullable String json_args, int auto_reconnect, int reconnect_timeout_ms, int reconnect_interval_ms, CameraPlayerListener callback) {
        // Any exception while reading ip and port is swallowed. The native connect then gets an
        // empty ip and port 0.
        int addr = 0;
        String ip_addr = "";
        try {
            JSONObject jsonObject = JSON.parseObject(json_args);
            ip_addr = jsonObject.getString("ip");
            addr = jsonObject.getIntValue("port");
        } catch (Exception ignored) {

        }
        JSONObject params = new JSONObject();
        params.put("auto_reconnect", auto_reconnect);
        params.put("reconnect_timeout_ms", reconnect_timeout_ms);
        params.put("reconnect_interval_ms", reconnect_interval_ms);
        // The result overwrites any previous handle. Values of 0 or below report failure and leave
        // isConnected false. The callback runs synchronously on the caller's thread.
        prtpIndex = connectDevice(ip_addr, addr, params.toString());
        if (prtpIndex <= 0) {
            callback.PPFailureError("connect failed");
        } else {
            callback.PPSuccessHandler("success");
        }
    }

    /**
     * 登陆
     *
     * @param usr_name 用户名
     * @param passwd   密码
     * @param listener 回调事件
     */
    public void login(String usr_name, String passwd, CameraPlayerListener listener) {
        // Null or empty name or password fails before the connection check.
        if (TextUtils.isEmpty(usr_name) || TextUtils.isEmpty(passwd)) {
            listener.PPFailureError("login data is empty");
            return;
        }
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        login(prtpIndex, usr_name, passwd, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }


    /**
     * 登出
     *
     * @param listener 回调事件
     */
    public void logout(CameraPlayerListener listener) {
        // Logout drops all pending downloads without notifying their callbacks. It empties the
        // thumbnail map and signals the condition, so blocked getThumbnailDataSync calls find
        // their key gone and return null. prtpIndex is left unchanged.
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        thumbnailDownloadMap.clear();
        thumbnailRequestCacheMap.clear();
        try {
            thumbnailReentrantLock.lock();
            thumbnailCondition.signalAll();
        } finally {
            thumbnailReentrantLock.unlock();
        }
        logout(prtpIndex, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    /**
     * 获取设备能力集
     *
     * @param listener 回调事件
     */
    public void getDeviceCapability(CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Sends an empty JSON object as the payload. Unlike commonFunction, results are forwarded
        // on whatever thread the native listener is called on.
        byte[] pDatatramData = "{}".getBytes(StandardCharsets.UTF_8);
        int nDatalen = pDatatramData.length;
        commonRequest(prtpIndex, PRTP_CMD_COMMON_REQ, pDatatramData, nDatalen, PPS_PRTP_GET_CAPS_REQ, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                listener.PPFailureError(msg);
            }
        });
    }

    /**
     * 搜索设备
     *
     * @param delay    搜索时长 单位：毫秒
     * @param listener 回调事件
     */
    public native int discovery(int delay, CameraPlayerListener listener);

    /**
     * 停止搜索设备
     *
     * @param delay    搜索时长 单位：毫秒
     * @param listener 回调事件
     */
    public void stopScan(int delay, CameraPlayerListener listener) {
        // The delay is forwarded as given. Failures are logged, then passed through on the native
        // callback thread.
        stopDiscovery(delay, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "PPFailureError: ——" + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    public native int stopDiscovery(int delay, CameraPlayerListener listener);

    /**
     * 搜索设备
     *
     * @param delay    搜索时长 单位：毫秒
     * @param listener 回调事件
     */
    public void scan(int delay, CameraPlayerListener listener) {
        discovery(delay, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "PPFailureError: ——" + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    /**
     * 开始升级
     *
     * @param version          版本号
     * @param firmware_md5_url 固件地址
     */
    public void startUpgrade(String version, String firmware_md5_url) {
        // No connection check is made here. A failed start reports through callbackUpgrade(-1,
        // -1), i.e. onFail on the main thread when a listener is registered. Success is ignored,
        // because progress arrives through commonCallback.
        startUpdateFirmware(prtpIndex, firmware_md5_url, version, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {

            }

            @Override
            public void PPFailureError(String msg) {
                callbackUpgrade(-1, -1);
            }
        });
    }

    /**
     * 获取设备参数
     *
     * @param params   查询参数
     * @param listener 回调事件
     */
    public void getDeviceParam(List<Integer> params, CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // An empty list fails before anything is sent. A list such as [101, 102] is sent as the
        // JSON array "[101,102]".
        if (params.size() == 0) {
            listener.PPFailureError("Please enter at least one dp");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(params);
        byte[] pDatatramData = jsonArray.toString().getBytes(StandardCharsets.UTF_8);
        int nDatalen = pDatatramData.length;
        commonRequest(prtpIndex, PRTP_CMD_COMMON_REQ, pDatatramData, nDatalen, PPS_PRTP_GET_DP_REQ, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                listener.PPFailureError(msg);
                Log.e(TAG, "commonRequest-PPFailureError: " + msg);
            }
        });
    }

    /**
     * 停止升级
     *
     * @param listener 回调事件
     */
    public void stopUpgrade(CameraPlayerListener listener) {
        // Called without a connection check, so prtpIndex may still be -1 here.
        stopUpdateFirmware(prtpIndex, listener);
    }

    /**
     * 设置设备参数
     *
     * @param paramsJson 参数json
     * @param listener   回调事件
     */
    public void setDeviceParam(String paramsJson, CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // The string is sent as given, without JSON validation, and results are forwarded on the
        // native callback thread.
        byte[] pDatatramData = paramsJson.getBytes(StandardCharsets.UTF_8);
        int nDatalen = pDatatramData.length;
        commonRequest(prtpIndex, PRTP_CMD_COMMON_REQ, pDatatramData, nDatalen, PPS_PRTP_SET_DP_REQ, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "commonRequest-PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    /**
     * 设置设备参数
     *
     * @param code           参数
     * @param paramContetStr 参数值
     * @param listener       回调事件
     */
    public void setDeviceParam(String code, int paramContetStr, CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Builds a one-key object with a numeric value: code "x" and 5 give {"x":5}.
        JSONObject params = new JSONObject();
        params.put(code, paramContetStr);
        byte[] pDatatramData = params.toString().getBytes(StandardCharsets.UTF_8);
        int nDatalen = pDatatramData.length;
        System.out.println("hhmxs int" + pDatatramData.toString());
        commonRequest(prtpIndex, PRTP_CMD_COMMON_REQ, pDatatramData, nDatalen, PPS_PRTP_SET_DP_REQ, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "commonRequest-PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    /**
     * 设置设备参数
     *
     * @param code           参数
     * @param paramContetStr 参数值
     * @param listener       回调事件
     */
    public void setDeviceParam(String code, String paramContetStr, CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Same as the int overload, but the value is sent as a JSON string: code "x" and "5" give
        // {"x":"5"}.
        JSONObject params = new JSONObject();
        params.put(code, paramContetStr);
        byte[] pDatatramData = params.toString().getBytes(StandardCharsets.UTF_8);
        int nDatalen = pDatatramData.length;
        System.out.println("hhmxs string" + pDatatramData.toString());
        commonRequest(prtpIndex, PRTP_CMD_COMMON_REQ, pDatatramData, nDatalen, PPS_PRTP_SET_DP_REQ, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "commonRequest-PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    /**
     * 注册升级回调
     *
     * @param listener 回调事件
     */
    public void registerUpgradeListener(FirmwareUpgradeListener listener) {
        // A single slot: a new listener replaces the previous one. clean clears it after a
        // successful disconnect.
        firmwareUpgradeListener = listener;
    }

    /**
     * 反注册升级回调
     */
    public void unregisterUpgradeListener() {
        firmwareUpgradeListener = null;
    }

    /**
     * 设置实时播放视频关闭回调
     *
     * @param listener 回调事件
     */
    public void setPreviewVideoCloseCallback(CameraPlayerVideoStopListener listener) {
        videoCloseListener[MODE_PREVIEW] = listener;
    }

    /**
     * 设置回放视频关闭回调
     *
     * @param listener 回调事件
     */
    public void setPlaybackVideoCloseCallback(CameraPlayerVideoStopListener listener) {
        videoCloseListener[MODE_PLAYBACK] = listener;
    }

    //实时播放关闭回调
    public void videoPlayCloseCallback(int code) {
        // Runs the listener on the calling thread; it is not posted to the main thread.
        Log.e(TAG, "videoPlayCloseCallback: " + code);
        if (videoCloseListener[MODE_PREVIEW] != null) {
            videoCloseListener[MODE_PREVIEW].onCameraPlayerVideoClosed(code);
        }
    }

    //回放关闭回调
    public void videoPlaybackCloseCallback(int code) {
        Log.e(TAG, "videoPlaybackCloseCallback: " + code);
        if (videoCloseListener[MODE_PLAYBACK] != null) {
            videoCloseListener[MODE_PLAYBACK].onCameraPlayerVideoClosed(code);
        }
    }

    /**
     * 断开连接prtp设备
     */
    public void disconnect(@Nullable CameraPlayerListener listener) {
        // A null listener is allowed and simply gets no result.
        if (!isConnected()) {
            if (listener != null)
                listener.PPFailureError("Please connect to a device");
            return;
        }
        disconnectDevice(prtpIndex, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                if (listener != null)
                    listener.PPSuccessHandler("success");
                // clean runs only after the success callback. A failed disconnect keeps the
                // handle, queued posts and upgrade listener.
                clean();
            }

            @Override
            public void PPFailureError(String msg) {
                if (listener != null)
                    listener.PPFailureError("disconnect failed");
            }
        });
    }

    /**
     * Resetting prtpIndex makes every guarded method report "not connected". Removing all
     * mainHandler messages discards callbacks already posted but not yet run. The thumbnail and
     * download maps are left as they are.
     */
    private void clean() {
        prtpIndex = -1;
        mainHandler.removeCallbacksAndMessages(null);
        unregisterUpgradeListener();
    }

    /**
     * 开启实时监控
     *
     * @param glsurfaceView 渲染的surfaceView
     * @param channel       通道号
     * @param streamId      分辨率
     * @param listener      回调事件 成功时为空，失败时返回错误码
     */
    public void startPreview(PPSGLSurfaceView glsurfaceView, int channel, int streamId, CameraPlayerListener listener) {
        // A null surface fails before the connection check, so the listener hears about it even
        // when disconnected.
        if (glsurfaceView == null) {
            listener.PPFailureError("videoSurfaceView is null");
            return;
        }
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // The listener is stored for startPlaySuccessCallback. Overall success is reported there;
        // the native success callback below does nothing.
        videoPlaySuccessListener[MODE_PREVIEW] = listener;
        videoSurfaceView[MODE_PREVIEW] = glsurfaceView;
        ppsMediaCodecPlay[MODE_PREVIEW] = new PPSMediaCodec();
        ppsMediaCodecPlay[MODE_PREVIEW].setGLsurfaceView(glsurfaceView);
        ppsMediaCodecPlay[MODE_PREVIEW].setEnable(getMediacodecstatus());
        // The existing player is reused unless missing or uninitialized. A new one gets twice the
        // minimum buffer size for the current rate, channel layout and 16-bit PCM.
        if (PlayaudioTrack[MODE_PREVIEW] == null || PlayaudioTrack[MODE_PREVIEW].getState() == AudioTrack.STATE_UNINITIALIZED) {
            int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            PlayaudioTrack[MODE_PREVIEW] = new AudioTrackPlayer(mStreamType, sampleRateInHz, channelConfig, audioFormat, bufferSize * 2, AudioTrack.MODE_STREAM);
            PlayaudioTrack[MODE_PREVIEW].setVolume(audioTrackVolume);
        }
        curChannel[MODE_PREVIEW] = channel;
        curStreamId[MODE_PREVIEW] = streamId;
        startLive(glsurfaceView, ppsMediaCodecPlay[MODE_PREVIEW], ppsMediaCodecPlay[MODE_PREVIEW].buffer, PlayaudioTrack[MODE_PREVIEW], PlayaudioTrack[MODE_PREVIEW].buffer, prtpIndex, 554, channel, streamId, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {

            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "startLive-PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    //用于播放启动成功回调
    private void startPlaySuccessCallback() {
        // One-shot: the listener is cleared after it is notified, so further calls do nothing
        // until startPreview stores a new one.
        if (videoPlaySuccessListener[MODE_PREVIEW] != null) {
            videoPlaySuccessListener[MODE_PREVIEW].PPSuccessHandler(CameraMsg.createMsg("startPreview success", 0));
            videoPlaySuccessListener[MODE_PREVIEW] = null;
        }
    }

    /**
     * 开启实时监控
     *
     * @param glsurfaceView 渲染的surfaceView
     * @param streamId      分辨率
     * @param listener      回调事件 成功时为空，失败时返回错误码
     */
    public void startPreview(PPSGLSurfaceView glsurfaceView, int streamId, CameraPlayerListener listener) {
        // Always uses channel 0.
        startPreview(glsurfaceView, 0, streamId, listener);
    }

    /**
     * 关闭实时监控
     *
     * @param listener 回调事件 成功时为空，失败时返回错误码
     */
    public void stopPreview(CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Clearing the close listener first means a close notification caused by this stop finds
        // no listener.
        videoCloseListener[MODE_PREVIEW] = null;
        // Uses the channel and stream id remembered by the last startPreview, both 0 if preview
        // never started.
        stoplive(prtpIndex, curChannel[MODE_PREVIEW], curStreamId[MODE_PREVIEW], new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    /**
     * 转换分辨率
     *
     * @param glsurfaceView 渲染的surfaceView
     * @param streamId      分辨率
     * @param listener      回调事件 成功时为streamid，失败时返回错误码
     */
    public void changePreview(PPSGLSurfaceView glsurfaceView, int channel, int streamId, CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // The stream id is not stored in curStreamId, so stopPreview still sends the id given to
        // startPreview.
        changeLive(prtpIndex, channel, streamId, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "PPFailureError changePreview:: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    /**
     * 转换分辨率
     *
     * @param glsurfaceView 渲染的surfaceView
     * @param streamId      分辨率
     * @param listener      回调事件 成功时为streamid，失败时返回错误码
     */
    public void changePreview(PPSGLSurfaceView glsurfaceView, int streamId, CameraPlayerListener listener) {
        changePreview(glsurfaceView, 0, streamId, listener);

    }

    /**
     * 发送回放控制指令
     *
     * @param type        指令类型：SD_PLAYBACK_SEEK、SD_PLAYBACK_PASUE、SD_PLAYBACK_RESUME
     * @param offsetTimes seek偏移时间
     * @param listener    回调事件
     */
    public void sendPlaybackCmd(int type, String offsetTimes, CameraPlayerListener listener, CameraPlayerVideoSeekListener videoSeekListener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Seek also stores videoSeekListener for SeekSuccess. A type other than the three
        // SD_PLAYBACK_* values sends nothing and never calls the listener.
        switch (type) {
            case SD_PLAYBACK_SEEK:
                this.videoSeekListener = videoSeekListener;
                ppseekPlayback(prtpIndex, offsetTimes, listener, videoSeekListener);
                break;
            case SD_PLAYBACK_PASUE:
                ppspausePlayback(prtpIndex, listener);
                break;
            case SD_PLAYBACK_RESUME:
                ppscontinuePlayback(prtpIndex, listener);
                break;
        }

    }

    /**
     * 搜索有录像的日期
     *
     * @param channel  通道号
     * @param year     年
     * @param month    月
     * @param listener 回调事件
     */
    public void searchExistRecordsDaysByMoth(int channel, int year, int month, CameraPlayerListener listener) {
        // Sent through commonFunction, so results arrive on the main thread.
        JSONObject params = new JSONObject();
        params.put("channel", channel);
        params.put("year", year);
        params.put("month", month);
        commonFunction(params.toString(), PPS_PRTP_SEARCH_MONTH_REQ, listener);
    }

    /**
     * 请求录像缩略图
     *
     * @param channel   通道号
     * @param seqBegin  起始编号
     * @param listener  回调事件
     */
    public void downloadThumbnail(int channel, int seqBegin, CameraPlayerListener listener) {
        // Requests one entry starting at sequence seqBegin, with its thumbnail included.
        // getThumbnailDataSync relies on this to make the thumbnail arrive through commonCallback.
        JSONObject params = new JSONObject();
        params.put("channel", channel);
        params.put("seq", seqBegin);
        params.put("nMaxNum", 1);
        params.put("needThumbnail", 1);
        commonFunction(params.toString(), PPS_PRTP_SEARCH_DAY_REQ, listener);
    }

    /**
     * 开始回放
     *
     * @param glsurfaceView 渲染的surfaceView
     * @param streamId      分辨率
     * @param fname         文件名
     * @param starttime     起始时间 s为单位( 偏移量)
     * @param endtime       结束时间 s为单位( 偏移量)
     * @param listener      回调事件
     */
    public void startPlayback(PPSGLSurfaceView glsurfaceView, int streamId, String fname, String starttime, String endtime, CameraPlayerListener listener) {
        // Always uses channel 0.
        startPlayback(glsurfaceView, 0, streamId, fname, starttime, endtime, listener);
    }

    /**
     * 开始回放
     *
     * @param glsurfaceView 渲染的surfaceView
     * @param channel       通道号
     * @param streamId      分辨率
     * @param fname         文件名
     * @param starttime     起始时间 s为单位( 偏移量)
     * @param endtime       结束时间 s为单位( 偏移量)
     * @param listener      回调事件
     */
    private void startPlayback(PPSGLSurfaceView glsurfaceView, int channel, int streamId, String fname, String starttime, String endtime, CameraPlayerListener listener) {
        // Unlike startPreview, no null check is made on the surface.
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        videoPlaySuccessListener[MODE_PLAYBACK] = listener;
        videoSurfaceView[MODE_PLAYBACK] = glsurfaceView;
        ppsMediaCodecPlay[MODE_PLAYBACK] = new PPSMediaCodec();
        ppsMediaCodecPlay[MODE_PLAYBACK].setGLsurfaceView(glsurfaceView);
        ppsMediaCodecPlay[MODE_PLAYBACK].setEnable(getMediacodecstatus());
        if (PlayaudioTrack[MODE_PLAYBACK] == null || PlayaudioTrack[MODE_PLAYBACK].getState() == AudioTrack.STATE_UNINITIALIZED) {
            int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            PlayaudioTrack[MODE_PLAYBACK] = new AudioTrackPlayer(mStreamType, sampleRateInHz, channelConfig, audioFormat, bufferSize * 2, AudioTrack.MODE_STREAM);
            PlayaudioTrack[MODE_PLAYBACK].setVolume(audioTrackVolume);
        }
        // Start and end are parsed from starttime and endtime; an empty endtime passes the start
        // offset as the end. A value that is not numeric throws NumberFormatException to the caller.
        int start = Integer.valueOf(starttime);
        int end = TextUtils.isEmpty(endtime) ? start : Integer.valueOf(endtime);
        curChannel[MODE_PLAYBACK] = channel;
        curStreamId[MODE_PLAYBACK] = streamId;
        startPlayback(glsurfaceView, ppsMediaCodecPlay[MODE_PLAYBACK], ppsMediaCodecPlay[MODE_PLAYBACK].buffer, PlayaudioTrack[MODE_PLAYBACK], PlayaudioTrack[MODE_PLAYBACK].buffer, prtpIndex, fname, start, end, streamId, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                // Success is not forwarded to the listener here. startPlaybackSuccessCallback
                // reports it, while this handler only records the duration.
                try {
                    playbackDuration = Integer.valueOf(msg);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "startPlayback-PPSuccessHandler:" + e.getMessage());
                }
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "startPlayback-PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }

    //用于播放启动成功回调
    public void startPlaybackSuccessCallback() {
        // One-shot, like startPlaySuccessCallback, but for the playback slot.
        if (videoPlaySuccessListener[MODE_PLAYBACK] != null) {
            videoPlaySuccessListener[MODE_PLAYBACK].PPSuccessHandler(CameraMsg.createMsg("startPlayback success", 0));
            videoPlaySuccessListener[MODE_PLAYBACK] = null;
        }
    }

    /**
     * seek完成的回调函数，由底层发起
     */
    public void SeekSuccess() {
        Log.e(TAG, "SeekSuccess: seek ok~");
        // Calls the listener from the most recent seek command and keeps it afterwards.
        if (videoSeekListener != null) {
            videoSeekListener.onCameraPlayerVideoSeek();
        }
    }

    /**
     * 停止回放
     *
     * @param listener 回调事件 成功时为null，失败时返回错误码
     */
    public void stopPlayback(CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Clearing the close listener first means a close notification caused by this stop finds
        // no listener.
        videoCloseListener[MODE_PLAYBACK] = null;
        stopPlayback(prtpIndex, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String msg) {
                Log.e(TAG, "PPFailureError: " + msg);
                listener.PPFailureError(msg);
            }
        });
    }


    /**
     * 开启语音
     *
     * @param listener               回调事件 成功时为null，失败时返回错误码
     * @param audioFrimeListener 数据回调
     */
    public void startVoiceTalkForVQE(CameraPlayerListener listener, CameraPlayerRecordVolumeListener audioFrimeListener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // The audio helper is initialised before native voice starts. Voice type 0 is set first,
        // and its result is ignored.
        MwAudioSdk.initphone();
        {
            setVoiceType(prtpIndex, 0);
        }

        // The device manufacturer and model go to native along with the start request.
        startVoiceForVQE(prtpIndex, Build.MANUFACTURER, Build.MODEL, listener);
    }

    /**
     * 设置VQE语音
     *
     * @param enable 是否启用
     */
    public void setEnableVQEVoice(int enable) {
        // Silently does nothing when not connected.
        if (!isConnected()) {
            return;
        }
        setEnableVQEVoice(prtpIndex, enable);
    }

    /**
     * 设置语音下行类型
     * @param listener
     * @param type  0 ：音视频对讲，1：仅语音模式
     */
    public void setVoiceTalkType(CameraPlayerListener listener,int type) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }

        // Completes synchronously: a native result of 0 or more succeeds, and a negative one fails
        // with that number as text.
        int result=setVoiceType(prtpIndex, type);
        if (result>=0)
        {
            listener.PPSuccessHandler(CameraMsg.createMsg("success", 0));
        }
        else {
            listener.PPFailureError(String.valueOf(result));
        }

    }

    /**
     * 关闭语音
     *
     * @param listener 回调事件 成功时为null，失败时返回错误码
     */
    public void stopVoiceTalk(CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Native voice is stopped before the helper's audio configuration is resumed.
        stopVoice(prtpIndex, listener);
        MwAudioSdk.resumeAudioConfig();
    }

    /**
     * prtp底层通知流回调事件
     *
     * @param listener 回调事件 成功时为null，失败时返回错误码
     */
    public int getStreamInfo(CameraPlayerListener listener) {
        // Returns -1 without calling the listener when not connected. Otherwise it returns the
        // native result.
        if (!isConnected()) {
            return -1;
        }
        return getNativeStreamInfo(prtpIndex, listener);
    }

    /**
     * 截图
     *
     * @param savePath 截图保存路径
     */
    public void snapshot(String savePath, CameraPlayerListener listener) {
        // Only the preview surface is checked. With decode_mode 0 the surface takes the picture
        // itself; otherwise native snapShot is used with the current playMode. Without a preview
        // surface and renderer the listener is never called.
        if (videoSurfaceView[MODE_PREVIEW] != null && videoSurfaceView[MODE_PREVIEW].renderer != null) {
            if (videoSurfaceView[MODE_PREVIEW].renderer.decode_mode == 0) {
                videoSurfaceView[MODE_PREVIEW].takephoto(savePath, listener);
            } else {
                snapShot(prtpIndex, savePath, playMode, listener);
            }
        }
    }

    /**
     * 开始录像
     *
     * @param savePath 录像保存路径
     */
    public void startRecordMp4(String savePath, CameraPlayerListener listener, CameraPlayerRecordMp4Listener recordMp4Listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Records for the slot chosen by playMode.
        startRecord(prtpIndex, savePath, playMode, listener);
    }

    /**
     * 停止录像
     */
    public void stopRecordMp4(CameraPlayerListener listener) {
        if (!isConnected()) {
            listener.PPFailureError("Please connect to a device");
            return;
        }
        // Stops the recording for the slot chosen by playMode, so setPlayMode must not change
        // between start and stop.
        stopRecord(prtpIndex, playMode, listener);
    }

    /**
     * 发送回放指令到底层
     *
     * @param glsurfaceView 渲染的surfaceView
     * @param ppsMediaCodec 硬解码器
     * @param fname       文件名
     * @param startireme  起始时间 s为单位，偏移量
     * @param endtime     结束时间 s为单位，偏移量
     */
    private native int startPlayback(Object glsurfaceView, Object ppsMediaCodec, Object y_buffer, Object audioTrack, Object p_buffer, int Handler, String fname, int startireme, int endtime, int streamId, CameraPlayerListener listener);

    /**
     * 发送实时播放指令指令到底层
     *
     * @param glsurfaceView   渲染的surfaceView
     * @param ppsMediaCodec   硬解的surfaceView
     * @param y_buffer        视频buffer
     * @param audioTrack      音频播放
     * @param p_buffer        音频buffer
     * @param nHandler        句柄
     * @param callbackType    获取streamId类型
     * @param channel         通道号
     * @param streamId        分辨率
     * @param listener        回调事件
     */
    private native int startLive(Object glsurfaceView, Object ppsMediaCodec, Object y_buffer, Object audioTrack, Object p_buffer, int nHandler, int callbackType, int channel, int streamId, CameraPlayerListener listener);

    /**
     * 发送停止播放指令到底层
     *
     * @param nHandler 句柄
     * @param streamId 分辨率
     */
    private native int stoplive(int nHandler, int channel, int streamId, CameraPlayerListener listener);

    /**
     * 发送开始升级指令到底层
     *
     * @param nHandler         句柄
     * @param firmware_md5_url 固件地址
     * @param version          版本号
     */
    private native int startUpdateFirmware(int nHandler, String firmware_md5_url, String version, CameraPlayerListener listener);

    /**
     * 发送停止升级指令到底层
     *
     * @param nHandler 句柄
     */
    private native int stopUpdateFirmware(int nHandler, CameraPlayerListener listener);

    /**
     * 切换分辨率指令到底层
     *
     * @param nHandler 句柄
     * @param streamId 分辨率
     */
    private native int changeLive(int nHandler, int channel, int streamId, CameraPlayerListener listener);

    /**
     * 发送停止回放指令指令到底层
     *
     * @param nHandler 句柄
     */
    private native int stopPlayback(int nHandler, CameraPlayerListener listener);

    /**
     * 发送连接指令指令到底层
     *
     * @param ip   设备ip
     * @param port 设备端口
     * @param json 重连参数
     */
    private native int connectDevice(String ip, int port, String json);

    /**
     * 发送断开连接指令到底层
     *
     * @param nHandler  服务证
     */
    private native int disconnectDevice(int nHandler, CameraPlayerListener listener);

    /**
     * 暂定回放发送
     */
    private native int ppspausePlayback(int nHandler, CameraPlayerListener listener);

    /**
     * seek回放发送
     */
    private native int ppseekPlayback(int nHandler, String offsetTimes, CameraPlayerListener listener, CameraPlayerVideoSeekListener videoSeekListener);

    /**
     * 通用请求
     *
     * @param nHandler     服务证
     * @param pDatatram    json数据源
     * @param nLen         json数据源长度
     * @param requestType  请求类型
     */
    private native int commonRequest(int nHandler, int flag, byte[] pDatatram, int nLen, int requestType, CameraPlayerListener listener);

    /**
     * 继续回放发送
     */
    private native int ppscontinuePlayback(int nHandler, CameraPlayerListener listener);


    /**
     * 设置显示画布
     *
     * @param nHandler 服务证
     * @param y_buf    y集合
     * @param u_buf    u集合
     * @param v_buf    v集合
     * @param type    播放模式 0：实时播放 1：回放
     */
    private native void setRenderBuffer(int nHandler, ByteBuffer y_buf, ByteBuffer u_buf, ByteBuffer v_buf, int type);

    private native int login(int nHandler, String name, String passwd, CameraPlayerListener listesner);

    private native int logout(int nHandler, CameraPlayerListener listener);

    private native int snapShot(int nHandler, String savePath, int type, CameraPlayerListener listener);

    /**
     * enable is 1 to mute and 0 to unmute, as enableMute passes it.
     */
    private native void setMuteEnable(int nHandler, int enable, int channel);

    private native int startRecord(int nHandler, String recordPath, int type, CameraPlayerListener listener);

    private native int stopRecord(int nHandler, int type, CameraPlayerListener listener);

    private native int stopVoice(int nHandler, CameraPlayerListener listener);

    private native int startVoiceForVQE(int nHandler, String manufacturer, String model, CameraPlayerListener listener);

    private native int setEnableVQEVoice(int nHandler, int enable);

    private native int setVoiceType(int nHandler,int type);

    private native int getNativeStreamInfo(int nHandler, CameraPlayerListener listener);

    /**
     * 设置音频播放
     *
     * @param nHandler 服务证
     * @param playObj  音频播放对象，传递给jni使用
     * @param buffer   音频集合
     * @param type     类型
     */
    private native void setAudioBuffer(int nHandler, AudioTrackPlayer playObj, ByteBuffer buffer, int type);

    /**
     * 获取当前播放进度
     *
     * @param nHandler 服务证
     */
    private native int getCurrentPlayTime(int nHandler);

    /**
     * 获取当前回放的总时长
     */
    public long getCurPlaybackDuration() {
        // Returns 0 before any playback has started successfully.
        return playbackDuration;
    }

    /**
     * 获取是否启用硬解码
     */
    public boolean getMediacodecstatus() {
        return menablemediacodec;
    }

    /**
     * 开启关闭硬解码
     *
     * @param enable true 开启硬解码 false：非硬解码
     */
    public void enableMediacodec(boolean enable) {
        // Only decoders created by later startPreview or startPlayback calls read this flag.
        menablemediacodec = enable;
    }

    /**
     * 设置播放模式
     *
     * @param mode 播放模式
     */
    public void setPlayMode(int mode) {
        // Values outside 0..1 are ignored, keeping the previous mode.
        if (mode < MODE_NUM && mode >= 0) {
            this.playMode = mode;
        }
    }

    /**
     * 设置是否声音静音
     *
     * @param isMute true 设置静音 false：取消设置静音
     */
    public int enableMute(boolean isMute, int channel) {
        // channel is both the native channel and the index into PlayaudioTrack, so it must be 0 or
        // 1. Both branches end the same way: muting sets volume 0, unmuting sets 1.0, not
        // audioTrackVolume. The result is 0 whatever native returns.
        if (!isConnected()) {
            return -1;
        }
        if (isMute) {
            setMuteEnable(prtpIndex, isMute ? 1 : 0, channel);
            if (isMute) {
                if (PlayaudioTrack[channel] != null) {
                    PlayaudioTrack[channel].setVolume(0.0f);
                }
            } else {
                if (PlayaudioTrack[channel] != null) {
                    PlayaudioTrack[channel].setVolume(1.0f);
                }
            }
        } else {
            setMuteEnable(prtpIndex, isMute ? 1 : 0, channel);
            if (isMute) {
                if (PlayaudioTrack[channel] != null) {
                    PlayaudioTrack[channel].setVolume(0.0f);
                }
            } else {
                if (PlayaudioTrack[channel] != null) {
                    PlayaudioTrack[channel].setVolume(1.0f);
                }
            }
        }
        return 0;
    }

    /**
     * 重新设置音频播放的声道数和采样率
     *
     * @param sampleRateInHz 采样率
     * @param channels       声道数
     */
    public int reInitAudio(int sampleRateInHz, int channels) {
        // Does nothing, not even updating the rate fields, when the current mode has no player.
        // Otherwise the old player is stopped and released before a new one is built, registered
        // with native, and started.
        if (PlayaudioTrack[playMode] != null) {
            PlayaudioTrack[playMode].stop();
            PlayaudioTrack[playMode].release();
            this.sampleRateInHz = sampleRateInHz;
            // Only exactly 1 channel gives mono; any other count, such as 2 or 6, gives stereo.
            this.channelConfig = (channels == 1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int bufferSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
            PlayaudioTrack[playMode] = new AudioTrackPlayer(mStreamType, this.sampleRateInHz, channelConfig, audioFormat, bufferSize * 2, AudioTrack.MODE_STREAM);
            PlayaudioTrack[playMode].setVolume(audioTrackVolume);
            setAudioBuffer(prtpIndex, PlayaudioTrack[playMode], PlayaudioTrack[playMode].buffer, playMode);
            PlayaudioTrack[playMode].play();
        }
        return 0;
    }

    public boolean isConnected() {
        // -1 before connect and after clean. A failed connect stores 0 or below, so it also reads
        // as disconnected.
        return prtpIndex > 0;
    }

    public int getCurrentTime() {
        // Returns -1 when not connected, otherwise the native play time.
        if (!isConnected()) {
            return -1;
        }
        return getCurrentPlayTime(prtpIndex);
    }

    /**
     * These values are the type codes accepted by sendPlaybackCmd.
     */
    public static final int SD_PLAYBACK_SEEK = 0, SD_PLAYBACK_PASUE = 1, SD_PLAYBACK_RESUME = 2;
    public static final int PPSPLAYER_OK = 0;
    /**
     * Total time getThumbnailDataSync waits for a thumbnail, in milliseconds.
     */
    private static final int DOWNLOAD_THUMBNAIL_TIMEOUT = 30 * 1000;
    /**
     * Builds the key from the file name between the last '/' and the last '.', with every "_l"
     * removed. It must match what commonCallback builds from the 18-character name.
     * "/d/AAAA_BB_CC_DD_EE_FF_7_l.jpg" gives "AAAA_BB_CC_DD_EE_FF_0007". A name with no '.' throws
     * StringIndexOutOfBoundsException, because the substring is outside the try.
     */
    private String toRequestKey(int channel, String day, int index, int type) {
        String cur_name = day.substring(day.lastIndexOf('/') + 1, day.lastIndexOf('.')).replace("_l", "");
        try {
            String[] names = cur_name.split("_");
            // Seven or more parts: the seventh is cut at its first '.', parsed and zero-padded to
            // four digits, and any parts beyond seven are dropped. Exactly six parts get "9999"
            // appended. Other counts, or a seventh part that is not a number, leave the name as it
            // is.
            if (names.length >= 7) {
                String[] h = names[6].split("\\.");
                if (h.length >= 2) names[6] = h[0];
                int i = Integer.parseInt(names[6]);
                names[6] = String.format(Locale.ENGLISH, "%04d", i);
                cur_name = String.format(Locale.ENGLISH, "%s_%s_%s_%s_%s_%s_%s", names[0], names[1], names[2], names[3], names[4], names[5], names[6]);
            } else if (names.length == 6) {
                cur_name = String.format(Locale.ENGLISH, "%s_%s_%s_%s_%s_%s_%s", names[0], names[1], names[2], names[3], names[4], names[5], "9999");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "toRequestKey: " + cur_name);
        return cur_name;
    }

    public void downloadSource(int channel, String path, PrtpDownloadCallback callback) {
        // With no handler, data and success callbacks run on the main thread.
        downloadSource(null, channel, path, callback);
    }

    /**
     * Blocks the calling thread for up to 30 s, so it must not run on the main thread. The
     * thumbnail arrives through commonCallback on another thread. It returns the bytes, or null on
     * timeout, interruption or logout.
     */
    public byte[] getThumbnailDataSync(int channel, String day, int index, int type) {
        downloadThumbnail(channel, index, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {

            }

            @Override
            public void PPFailureError(String msg) {

            }
        });
        String key = toRequestKey(channel, day, index, type);
        // The sentinel marks the key as pending. commonCallback stores data only for keys already
        // present in the map.
        thumbnailRequestCacheMap.put(key, EMPTY_BYTE_ARRAY);
        byte[] data = null;
        try {
            thumbnailReentrantLock.lock();
            long endTime = System.currentTimeMillis() + DOWNLOAD_THUMBNAIL_TIMEOUT;
            // The remaining time is recomputed from the fixed deadline after each wake-up. A wake
            // for someone else's thumbnail after 12000 ms therefore leaves about 18000 ms, not a
            // fresh 30000.
            long waitTime = DOWNLOAD_THUMBNAIL_TIMEOUT;
            while (waitTime > 0) {
                try {
                    thumbnailCondition.await(waitTime, TimeUnit.MILLISECONDS);
                    byte[] v = thumbnailRequestCacheMap.get(key);
                    // A missing key means logout cleared the map, so the wait ends with null.
                    if (v == null) {
                        break;
                    } else if (v != EMPTY_BYTE_ARRAY) {
                        data = v;
                        break;
                    }
                    waitTime = endTime - System.currentTimeMillis();
                } catch (InterruptedException e) {
                    break;
                }
            }
        } finally {
            thumbnailReentrantLock.unlock();
        }
        // The key is removed on every exit path, so a late arrival for it is dropped instead of
        // kept.
        thumbnailRequestCacheMap.remove(key);
        return data;
    }

    public void downloadSource(@Nullable final Handler handle, final int channel, final String path, final PrtpDownloadCallback callback) {
        String k = toDownloadKey(channel, path);
        DownloadSource s = thumbnailDownloadMap.get(k);
        // A path already in the map fails at once. This is checked again only when the device
        // accepts the command, through putIfAbsent.
        if (s != null) {
            callback.onFail(-1, "download start already!");
            return;
        }
        Log.e(TAG, "downloadBig: " + path);
        JSONObject params = new JSONObject();
        params.put("channel", channel);
        params.put("record_name", path);
        commonFunction(params.toString(), PPS_PRTP_DOWNLOAD_THUMBNAIL, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                // The response runs on the main thread via commonFunction. A non-empty message
                // must parse as JSON, or the exception escapes before onStart. An empty message
                // fails the download.
                if (!TextUtils.isEmpty(msg)) {
                    JSON.parseObject(msg);
                    callback.onStart();
                    DownloadSource source = new DownloadSource();
                    source.handle = handle;
                    source.path = path;
                    source.callback = callback;
                    // The entry starts at index -1, so commonCallback accepts a first chunk only
                    // when its index is 0.
                    thumbnailDownloadMap.putIfAbsent(k, source);
                } else {
                    callback.onFail(-1, "response download error!");
                }
            }

            @Override
            public void PPFailureError(String msg) {
                // Any send failure, including "not connected", becomes this fixed message with
                // code -1.
                callback.onFail(-1, "download cmd send error!");
            }
        });
    }

    /**
     * Removes the entry without notifying its callback. Later chunks for this path are not
     * delivered.
     */
    public void stopDownloadSource(int channel, String path) {
        String k = toDownloadKey(channel, path);
        thumbnailDownloadMap.remove(k);
    }


}

/*
 * Bridges JavaScript calls from React Native to one held AliVideoPlayer, and almost every method
 * does nothing, or reports failure, while no player is set. Native code hands the player in
 * through setAliVideoPlayer. It is destroyed on replacement, on the JS destroy() call, or when the
 * React instance is torn down. Snapshot, start-record and stop-record run on an RxJava io thread
 * and answer through the JS callback from that thread. startRecord stores the target file in
 * recordingFile, and stopRecord reads it, so a stop only reports video data after a start that
 * created the file.
 */
package com.mivaro.sdk.alify.rn;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivaro.sdk.alify.AliFySdk;
import com.mivaro.sdk.alify.FileThumbnailUtils;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 阿里播放插件, 封装成观察者对象，解儅同步阻塞
 */
@ReactModule(name = AliVideoPlayerModule.MODULE_NAME)
public class AliVideoPlayerModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    private static final String TAG = "AliVideoPlayerModule";

    /**
     * Appended to a current-epoch-milliseconds number to name each snapshot or recording file.
     */
    private static final String SUFFIX_MP4 = ".mp4";
    private static final String SUFFIX_JPG = ".jpg";

    /**
     * When null, every forwarding method below is skipped silently.
     */
    private AliVideoPlayer aliVideoPlayer;

    public static final String MODULE_NAME = "AliVideoPlayerModule";

    /**
     * Exposed to JavaScript as the constant "prefix" through getConstants.
     */
    public static final String PREFIX = "com.mivaro.sdk";

    private final String CACHE_PATH;
    /**
     * Written by startRecord on a background thread, and read and cleared by stopRecord; a second
     * startRecord before a stop replaces it.
     */
    private File recordingFile = null;

    public AliVideoPlayerModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        // Output directory for snapshots and recordings under the app's internal files dir, fixed
        // once per module instance.
        CACHE_PATH = reactContext.getFilesDir() + File.separator + File.separator + "plugin_cache" + File.separator + "cache" + File.separator;
    }

    /**
     * Nulling after onDestroy makes repeated calls harmless, since later calls see null and skip.
     */
    private void releasePlayer() {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.onDestroy();
            aliVideoPlayer = null;
        }
    }

    /**
     * Empty because the module takes no action on new intents or activity results.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        // Sized for the single entry JavaScript reads as "prefix".
        final HashMap<String, Object> constants = new HashMap<>(1);
        constants.put("prefix", PREFIX);
        return constants;
    }


    @Override
    public void onCatalystInstanceDestroy() {
        // Destroys the native player whenever the React Native instance goes away.
        releasePlayer();
        super.onCatalystInstanceDestroy();
    }


    public void setAliVideoPlayer(AliVideoPlayer aliVideoPlayer) {
        // Destroys any previous player first, so only one is alive; passing null just clears the
        // current one.
        releasePlayer();
        this.aliVideoPlayer = aliVideoPlayer;
    }

    /**
     * Like the other setters and start/stop calls below, ignored while no player is set.
     */
    @ReactMethod
    public void setGainLevel(int level) {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.setGainLevel(level);
        }
    }

    /**
     * 设置对讲静音
     */
    @ReactMethod
    public void setIntercomMute(boolean mute) {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.setMute(mute);
        }
    }

    @ReactMethod
    public void setPlayerMute(boolean mute) {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.setPlayerMute(mute);
        }
    }


    @ReactMethod
    public void setReconnectCount(int count) {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.setReconnectCount(count);
        }
    }

    @ReactMethod
    public void setVolume(float farVolume) {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.setVolume(farVolume);
        }
    }

    @ReactMethod
    public void snapShot(final Callback callback) {
        // Copied to a local so the background task works on the player present at call time, even
        // if the field changes meanwhile.
        final AliVideoPlayer player = aliVideoPlayer;
        if (player != null) {
            // A single dummy emission only serves to run the lambda on the io scheduler.
            Observable.just(0)
                    .subscribeOn(Schedulers.io())
                    .subscribe(integer -> {
                        File snapShot = new File(CACHE_PATH, System.currentTimeMillis() + SUFFIX_JPG);
                        final boolean result = player.snapShot(snapShot);
                        AliFySdk.getInstance().printLog("snapShot " + "截图, result:" + result + ",path:" + snapShot.getPath());
                        // The callback gets the path even when result is false.
                        callback.invoke(result, snapShot.getPath());
                    });
        } else {
            // With no player, it answers (false, "") at once, with the same two-argument shape as
            // the success case.
            callback.invoke(false, "");
        }
    }

    @ReactMethod
    public void startIntercom() {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.startIntercom();
        }
    }

    @ReactMethod
    public void startPlay(String path) {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.startPlay(path);
        }
    }

    @ReactMethod
    public void startPreview(String path) {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.startPreview(path);
        }
    }

    @ReactMethod
    public void startRecord(final Callback callback) {
        final AliVideoPlayer player = aliVideoPlayer;
        if (player != null) {
            Observable.just(0)
                    .subscribeOn(Schedulers.io())
                    .subscribe(integer -> {
                        recordingFile = new File(CACHE_PATH, System.currentTimeMillis() + SUFFIX_MP4);
                        final boolean result = player.startRecording(recordingFile);
                        AliFySdk.getInstance().printLog("startRecord " + "开始录制, result:" + result + ",path:" + recordingFile.getPath());
                        // Success answers (result, path), but the no-player branch below passes
                        // only false, so JS must accept both shapes.
                        callback.invoke(result, recordingFile.getPath());
                    });
        } else {
            callback.invoke(false);
        }
    }


    @ReactMethod
    public void stopIntercom() {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.stopIntercom();
        }
    }

    @ReactMethod
    public void stopPreview() {
        if (aliVideoPlayer != null) {
            aliVideoPlayer.stopPreview();
        }
    }

    @ReactMethod
    public void stopRecord(final Callback callback) {
        if (aliVideoPlayer != null) {
            Observable.just(0)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            integer -> {
                                // A false return from the SDK skips all file handling and answers
                                // with a single false.
                                boolean stopRecording = aliVideoPlayer.stopRecording();
                                if (stopRecording) {
                                    final WritableMap writableMap = Arguments.createMap();
                                    // If stopping succeeded but no recording file exists, result
                                    // is forced to false with an empty map.
                                    if (recordingFile != null && recordingFile.exists()) {
                                        // The live player's video size is passed to thumbnail
                                        // extraction.
                                        final int w = aliVideoPlayer.getLivePlayer().getVideoWidth();
                                        final int h = aliVideoPlayer.getLivePlayer().getVideoHeight();
                                        final Pair<String, Long> pair = FileThumbnailUtils.extractedThumbnail(recordingFile, w, h);
                                        final String thumbPath = pair.first;
                                        final long duration = pair.second;
                                        // Fails only when both are missing; for example, duration
                                        // 0 with a thumb path still succeeds, with duration 0 in
                                        // the map.
                                        if (duration <= .0 && (thumbPath == null || thumbPath.length() == 0)) {
                                            //！没时长，没缩略图文件
                                            AliFySdk.getInstance().printLog("stopRecord " + "录制异常, thumb fail");
                                            callback.invoke(false, writableMap);
                                            // recordingFile is left set on this early return and
                                            // is cleared only on full success.
                                            return;
                                        }
                                        writableMap.putString("thumbPath", thumbPath);
                                        writableMap.putString("videoPath", recordingFile.getPath());
                                        writableMap.putInt("duration", (int) duration);
                                        recordingFile = null;
                                    } else {
                                        stopRecording = false;
                                    }
                                    AliFySdk.getInstance().printLog("stopRecord " + "结束录制, result:" + stopRecording + ",data:" + writableMap);
                                    // On success the map holds thumbPath, videoPath and duration.
                                    callback.invoke(stopRecording, writableMap);
                                } else {
                                    AliFySdk.getInstance().printLog("stopRecord sdk失败");
                                    callback.invoke(false);
                                }
                            },
                            throwable -> {
                                // Any exception thrown inside the task ends here and is reported
                                // as a single false.
                                AliFySdk.getInstance().printLog("stopRecord " + "录制异常, error:" + throwable.toString());
                                callback.invoke(false);
                            }
                    );
        } else {
            callback.invoke(false);
        }
    }


    /**
     * Required for RCTEventEmitter.
     * Keep: Required for RN built in Event Emitter Calls.
     */
    @ReactMethod
    public void addListener(String eventName) {
    }

    /**
     * @param count Int: the number events being removed
     *              <p>
     *              Keep: Required for RN built in Event Emitter Calls.
     */
    @ReactMethod
    public void removeListeners(int count) {
    }


    /**
     * 释放播放器资源
     */
    @ReactMethod
    public void destroy() {
        // The player stays null until native code calls setAliVideoPlayer again.
        releasePlayer();
    }

    @ReactMethod
    public void getRegionId(Promise promise) {
        final String regionId = AliFySdk.getInstance().getRegionId();
        // Resolves with whatever region id the SDK currently returns.
        promise.resolve(regionId);
    }

}

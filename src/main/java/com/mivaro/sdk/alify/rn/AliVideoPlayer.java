/*
 * Hosts live video playback and two-way talk for one channel inside a React Native view, and turns
 * player and intercom callbacks into JS events. The constructor builds a full-size TextureView and
 * a player bound to it. setData or startPlay supplies the channel id, and setData also creates the
 * intercom that startIntercom needs. The channel id and intercom mode written by setData are read
 * later by startIntercom. After onDestroy both SDK objects are null, so most calls do nothing, and
 * snapShot, startRecording and stopRecording return false.
 */
package com.mivaro.sdk.alify.rn;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.iotx.linkvisual.media.LVMedia;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.mivaro.sdk.alify.AliFySdk;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.File;

/**
 * React Native view that wraps an LVLivePlayer drawing on a TextureView, plus an LVLiveIntercom
 * that is created lazily. Every state change reaches JS as a device event whose name is the
 * "com.mivaro.sdk" prefix plus the event name.
 */
public class AliVideoPlayer extends FrameLayout {

    private static final String TAG = "AliVideoPlayer";
    private final Context context;
    /**
     * Raw mode from JS. parseIntercomMode maps 1 to 5 and treats any other value, including the
     * manager's default of -1, as DoubleTalk.
     */
    private int intercomMode;
    private LVLivePlayer livePlayer;
    /**
     * Null until setData, or a startIntercom call that finds no intercom, runs initLiveIntercomV2;
     * null again after onDestroy.
     */
    private LVLiveIntercom liveIntercomV2;
    /**
     * Last channel given to setData or startPlay. startIntercom passes it to the intercom, so it
     * is null if neither has run.
     */
    private String channelId;

    public AliVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public AliVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Reports a rejected channel id to JS with fixed code 6 and subCode 1008, using the same event
     * name and keys that player onError uses.
     */
    private void channelIdError(String channelId) {
        AliFySdk.getInstance().printLog("LivePlayer channelId异常 ,channelId:" + channelId);
        WritableMap map = Arguments.createMap();
        map.putInt("code", 6);
        map.putInt("subCode", 1008);
        map.putString("message", "channelId异常 ,channelId:" + channelId);
        onReceiveNativeEvent("onChannelError", map);
    }

    /**
     * Creates the intercom once; later calls keep the existing instance and its listener. Its
     * callbacks emit onIntercomStateChanged with state 0 for talk ready, 1 for error, 2 for
     * recorder start and 3 for recorder end. onRecorderVolume emits nothing.
     */
    private void initLiveIntercomV2() {
        if (liveIntercomV2 == null) {
            // Audio is fixed at mono 16 kHz G.711 A-law, and the intercom receives the application
            // context rather than this view's context.
            liveIntercomV2 = new LVLiveIntercom(context.getApplicationContext(), AudioParams.AUDIOPARAM_MONO_16K_G711A);
            liveIntercomV2.setLiveIntercomListener(new ILVLiveIntercomListener() {
                @Override
                public void onError(LVLiveIntercomError error) {
                    Log.d(TAG, "onError: LiveIntercomException " + error);
                    AliFySdk.getInstance().printLog("intercom onError: 对讲出错 code:"
                            + error.getCode() + ", message:" + error.getMessage());
                    WritableMap map = Arguments.createMap();
                    map.putInt("state", 1);
                    // The SDK error code is remapped to this module's 1031 to 1038 range, while
                    // subCode passes through unchanged.
                    map.putInt("code", toIntercomErrorCode(AliVideoPlayer.this, error));
                    map.putInt("subCode", error.getSubCode());
                    map.putString("message", error.getMessage());
                    onReceiveNativeEvent("onIntercomStateChanged", map);
                }

                @Override
                public void onRecorderStart() {
                    AliFySdk.getInstance().printLog("intercom 对讲 onRecordStart");
                    WritableMap map = Arguments.createMap();
                    map.putInt("state", 2);
                    onReceiveNativeEvent("onIntercomStateChanged", map);
                }

                @Override
                public void onRecorderEnd() {
                    AliFySdk.getInstance().printLog("intercom 对讲 onRecordEnd");
                    WritableMap map = Arguments.createMap();
                    map.putInt("state", 3);
                    onReceiveNativeEvent("onIntercomStateChanged", map);
                }

                @Override
                public void onRecorderVolume(int i) {
                }

                @Override
                public void onTalkReady() {
                    AliFySdk.getInstance().printLog("intercom 对讲 onTalkReady");
                    WritableMap map = Arguments.createMap();
                    map.putInt("state", 0);
                    onReceiveNativeEvent("onIntercomStateChanged", map);
                }
            });
        }
    }

    /**
     * Runs once from the constructor, so the player exists from construction until onDestroy
     * clears it.
     */
    private void initView() {
        TextureView textureView = new TextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        livePlayer = new LVLivePlayer(context.getApplicationContext());
        livePlayer.setTextureView(textureView);
        livePlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onRenderedFirstFrame(int i) {
                //收到第一帧
                AliFySdk.getInstance().printLog("onRenderedFirstFrame , join success 收到第一帧");
                // JS sees the first rendered frame, not the start call, as onJoinChannelSuccess;
                // the event carries an empty map.
                onReceiveNativeEvent("onJoinChannelSuccess", Arguments.createMap());
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                AliFySdk.getInstance().printLog("LivePlayer onPlayerStateChange, 播放器状态:" + lvPlayerState);
                WritableMap map = Arguments.createMap();
                // Player states map to JS numbers as IDLE 0, READY 1, BUFFERING 2 and ENDED 3. Any
                // other state still emits the event, but without a state key.
                if (lvPlayerState == LVPlayerState.STATE_BUFFERING) {
                    map.putInt("state", 2);
                } else if (lvPlayerState == LVPlayerState.STATE_IDLE) {
                    map.putInt("state", 0);
                } else if (lvPlayerState == LVPlayerState.STATE_READY) {
                    map.putInt("state", 1);
                } else if (lvPlayerState == LVPlayerState.STATE_ENDED) {
                    map.putInt("state", 3);
                }
                onReceiveNativeEvent("onRemoteVideoStateChanged", map);
            }

            @Override
            public void onError(LVPlayerError lvPlayerError) {
                AliFySdk.getInstance().printLog("LivePlayer onError, 播放异常 code:"
                        + lvPlayerError.getCode() + ", subCode:"
                        + lvPlayerError.getSubCode() + ", message:"
                        + lvPlayerError.getMessage());
                WritableMap map = Arguments.createMap();
                // Unlike intercom errors, player error codes reach JS unchanged.
                map.putInt("code", lvPlayerError.getCode());
                map.putInt("subCode", lvPlayerError.getSubCode());
                map.putString("message", lvPlayerError.getMessage());
                onReceiveNativeEvent("onChannelError", map);
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] bytes, int i, long l) {
            }

            @Override
            public void onSeiInfoUpdate(byte[] bytes, int i, long timeStamp) {
                // The SEI payload goes to JS as NO_WRAP Base64, a single string with no line
                // breaks. timeStamp is sent as a string because a JS number cannot hold every long
                // exactly above 2^53.
                WritableMap map = Arguments.createMap();
                map.putInt("length", i);
                map.putString("timeStamp", String.valueOf(timeStamp));
                map.putString("buffer", Base64.encodeToString(bytes, Base64.NO_WRAP));
                onReceiveNativeEvent("onSeiInfoUpdate", map);
            }

            @Override
            public void onVideoJitterBufferEmpty() {
                Log.d(TAG, "onVideoJitterBufferEmpty: ");
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                AliFySdk.getInstance().printLog("onVideoSizeChanged: " + width + " ,height: " + height);
                WritableMap map = Arguments.createMap();
                map.putInt("width", width);
                map.putInt("height", height);
                onReceiveNativeEvent("onVideoSizeChanged", map);
            }
        });
    }

    /**
     * Returns 0 once the player has been released by onDestroy.
     */
    public long getRecordDuration() {
        if (livePlayer != null) {
            return livePlayer.getCurrentRecordingContentDurationInMs();
        }
        return 0;
    }
    /**
     * Returns the player itself; a reference kept past onDestroy points to a released instance.
     */
    public LVLivePlayer getLivePlayer() {
        return livePlayer;
    }

    /**
     * Example: 3 gives DoubleTalkWithLive, while 0, 6 or -1 fall back to DoubleTalk.
     */
    private LVLiveIntercomMode parseIntercomMode(int intercomModel) {
        if (intercomModel == 1) {
            return LVLiveIntercomMode.SingleTalk;
        } else if (intercomModel == 2) {
            return LVLiveIntercomMode.DoubleTalk;
        } else if (intercomModel == 3) {
            return LVLiveIntercomMode.DoubleTalkWithLive;
        } else if (intercomModel == 4) {
            return LVLiveIntercomMode.HalfDuplexTalk;
        } else if (intercomModel == 5) {
            return LVLiveIntercomMode.HalfDuplexTalkWithLive;
        }
        return LVLiveIntercomMode.DoubleTalk;
    }

    /**
     * Clears the channel. For each SDK object it then detaches the listener before stop and
     * release, so that listener emits no further JS events, and nulls the field so later calls
     * skip it.
     */
    public void onDestroy() {
        channelId = null;
        if (livePlayer != null) {
            livePlayer.setPlayerListener(null);
            livePlayer.stop();
            livePlayer.release();
            livePlayer = null;
        }
        if (liveIntercomV2 != null) {
            liveIntercomV2.setLiveIntercomListener(null);
            liveIntercomV2.stop();
            liveIntercomV2.release();
            liveIntercomV2 = null;
        }
    }

    /**
     * Casts the view context to ReactContext. That cast holds for views that AliVideoPlayerManager
     * builds from a ThemedReactContext; any other context type throws ClassCastException. Example:
     * onChannelError is emitted as com.mivaro.sdkonChannelError, with no separator.
     */
    public void onReceiveNativeEvent(String eventName,
                                     @Nullable WritableMap data) {
        ReactContext context = (ReactContext) getContext();
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("com.mivaro.sdk" + eventName, data);
    }

    /**
     * Loads the channel into the player without starting playback. A rejected id is reported
     * through channelIdError instead of being thrown. The intercom is created here whether or not
     * the source was accepted.
     */
    public void setData(String channelId, int intercomMode) {
        this.channelId = channelId;
        this.intercomMode = intercomMode;
        if (livePlayer != null) {
            try {
                livePlayer.setLiveDataSource(channelId, LVStreamType.LV_STREAM_TYPE_MAJOR);
            } catch (Exception e) {
                channelIdError(channelId);
            }
        }
        initLiveIntercomV2();
    }

    /**
     * Gain and mute act on the intercom, so both are ignored until setData has created it.
     */
    public void setGainLevel(int gainLevel) {
        if (liveIntercomV2 != null) {
            liveIntercomV2.setGainLevel(gainLevel);
        }
    }

    /**
     * Mutes the talk side, unlike setPlayerMute, which mutes playback.
     */
    public void setMute(boolean mute) {
        if (liveIntercomV2 != null) {
            liveIntercomV2.mute(mute);
        }
    }

    public void setPlayerMute(boolean mute) {
        if (livePlayer != null) {
            livePlayer.mute(mute);
        }
    }

    public void setReconnectCount(int count) {
        if (livePlayer != null) {
            livePlayer.setReconnectCount(count);
        }
    }

    /**
     * Only 1 selects FILL; every other value, including 0 and negatives, keeps FIT.
     */
    public void setRenderMode(int renderMode) {
        LVVideoScalingMode lvVideoScalingMode = LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT;
        if (renderMode == 1) {
            lvVideoScalingMode = LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL;
        }
        if (livePlayer != null) {
            livePlayer.setVideoScalingMode(lvVideoScalingMode);
        }
    }

    public void setVolume(float volume) {

    }

    /**
     * True only when the player exists and reports LV_PLAYER_SUCCESS. outputFile must be non-null
     * whenever the player exists, because its path is read for the call.
     */
    public boolean snapShot(File outputFile) {
        return livePlayer != null && livePlayer.snapShotToFile(outputFile.getPath()) == LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * The mode is applied on every start, so a new intercomMode from setData takes effect at the
     * next start. When no intercom exists, this creates one and emits an error state instead of
     * starting, so JS must call startIntercom again.
     */
    public void startIntercom() {
        if (liveIntercomV2 != null) {
            liveIntercomV2.setLiveIntercomMode(parseIntercomMode(intercomMode));
            liveIntercomV2.start(channelId);
        } else {
            initLiveIntercomV2();
            startIntercomError();
            AliFySdk.getInstance().printLog("startIntercom liveIntercomV2 is null reCreate");
        }
    }

    /**
     * Uses state 1, the same state intercom onError uses, with code and subCode both 1030.
     */
    private void startIntercomError() {
        WritableMap map = Arguments.createMap();
        map.putInt("state", 1);
        map.putInt("code", 1030);
        map.putInt("subCode", 1030);
        map.putString("message", "startIntercom liveIntercomV2 is null reCreate");
        onReceiveNativeEvent("onIntercomStateChanged", map);
    }

    /**
     * Replaces the data source and then starts. An exception from either step becomes an
     * onChannelError event instead of propagating.
     */
    public void startPlay(String channelId) {
        this.channelId = channelId;
        if (livePlayer != null) {
            try {
                livePlayer.setLiveDataSource(channelId, LVStreamType.LV_STREAM_TYPE_MAJOR);
                livePlayer.start();
            } catch (Exception e) {
                channelIdError(channelId);
            }
        }
    }

    /**
     * Returns false without touching the file when the player is gone; otherwise returns true only
     * on LV_PLAYER_SUCCESS.
     */
    public boolean startRecording(File outputFile) {
        boolean success = false;
        if (livePlayer != null) {
            success = livePlayer.startRecordingContent(outputFile.getPath()) == LVPlayerCode.LV_PLAYER_SUCCESS;
        }
        return success;
    }

    /**
     * Pre-connects the main stream by device id through the LVMedia singleton, without using this
     * view's player or channel id.
     */
    public void startPreview(String iotId) {
        LVMedia.getInstance().preConnectByIotId(iotId, LVStreamType.LV_STREAM_TYPE_MAJOR);
    }

    /**
     * Stops talk but keeps the intercom, so startIntercom can run again; only onDestroy releases
     * it.
     */
    public void stopIntercom() {
        if (liveIntercomV2 != null) {
            liveIntercomV2.stop();
        }
    }

    /**
     * Stops the live player but does not release it.
     */
    public void stopPreview() {
        if (livePlayer != null) {
            livePlayer.stop();
        }
    }

    /**
     * Logs the raw SDK result before reducing it to a boolean.
     */
    public boolean stopRecording() {
        boolean sucess = false;
        if (livePlayer != null) {
            LVPlayerCode result = livePlayer.stopRecordingContent();
            AliFySdk.getInstance().printLog("stopRecording code: " + result);
            sucess = result == LVPlayerCode.LV_PLAYER_SUCCESS;
        }
        return sucess;
    }

    /**
     * Maps SDK intercom codes 2, 3 and 5 through 10 onto 1031 through 1038, in order. Codes 1, 4
     * and any other value give 0. Example: code 7 yields 1035.
     */
    private int parseIntercomError(LVLiveIntercomError e) {
        int code = 0;
        switch (e.getCode()) {
            case 2:
                code = 1031;
                break;
            case 3:
                code = 1032;
                break;
            case 5:
                code = 1033;
                break;
            case 6:
                code = 1034;
                break;
            case 7:
                code = 1035;
                break;
            case 8:
                code = 1036;
                break;
            case 9:
                code = 1037;
                break;
            case 10:
                code = 1038;
                break;
        }
        return code;
    }

    /**
     * Static entry that the intercom listener uses to reach the private mapping on a given view.
     */
    public static int toIntercomErrorCode(AliVideoPlayer player, LVLiveIntercomError e) {
        return player.parseIntercomError(e);
    }
}

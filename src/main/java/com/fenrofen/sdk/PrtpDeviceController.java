/*
 * Wraps one PrtpCameraPlayer and passes the SDK's device calls to it: scanning, connecting, login,
 * live preview, SD-card playback, MP4 recording, snapshots, voice talk, device parameters,
 * binding, firmware upgrade and file download. Most asynchronous methods first check that the
 * player is still held. If it is not, they fail at once with "CameraPlayer is null". Otherwise
 * they hand the player an anonymous CameraPlayerListener that forwards PPSuccessHandler and
 * PPFailureError to the caller's listener. Some of these post the result to the main thread
 * through FenrofenExecutors.runOnMainThread, and the rest call back on whatever thread the player
 * uses. Failures from login, playback and preview are first rewritten by the nested
 * CameraPlayerResponseTranslator. The controller's state is the player, created in the constructor
 * and dropped by release(), and the last CameraInfo.
 */
package com.fenrofen.sdk;

import android.util.Log;

import androidx.annotation.Nullable;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.IGetCapabilityCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.listener.FenrofenDeviceRecordMp4Listener;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.dormelin.listener.FirmwareUpgradeListener;
import com.dormelin.ppsplayer.CameraMsg;
import com.dormelin.ppsplayer.CameraPlayerListener;
import com.dormelin.ppsplayer.CameraPlayerRecordVolumeListener;
import com.dormelin.ppsplayer.CameraPlayerVideoSeekListener;
import com.dormelin.ppsplayer.CameraPlayerVideoStopListener;
import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.ppsplayer.PrtpCameraPlayer;
import com.dormelin.ppsplayer.PrtpDownloadCallback;
import com.dormelin.ppsplayer.fenrofenIot;
import com.dormelin.utils.FenrofenExecutors;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrtpDeviceController {
    /**
     * Code that CameraPlayerResponseTranslator hands to CameraMsg.createMsg for connect codes it
     * does not map, for every preview failure and for JSON build errors.
     */
    public static final int PPSPLAYER_REQUEST_FAILED = -5;
    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * The single player every call goes through. Set in the constructor and cleared by release(),
     * after which the guarded methods fail or return early instead of calling it.
     */
    private PrtpCameraPlayer cameraPlayer;
    /**
     * Holds the last capability result. It is replaced by each successful getCapabilityImpl call
     * or by setCameraInfo, and is written on the player's callback thread in the former case.
     */
    private CameraInfo cameraInfo;

    public PrtpDeviceController() {
        // The field has no initializer, so this check always passes here and each controller gets
        // its own new player.
        if (cameraPlayer == null) {
            cameraPlayer = new PrtpCameraPlayer();
        }
        // Registers this instance with FenrofenUser after the player exists, so any lookup through
        // FenrofenUser sees a controller that is ready to use.
        FenrofenUser.getInstance().setPrtpDeviceController(this);
    }

    // Always false, so every login failure is passed on to the listener.
    private boolean handleConnectError(String msg) {
        return false;
    }


    /**
     * A null sn is passed to connect unchanged. Both outcomes reach the listener on the player's
     * callback thread, with no main-thread hop.
     */
    public void startConnect(@Nullable String sn, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startScan--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }

        cameraPlayer.connect(sn, new CameraPlayerListener() {
            @Override
            public void PPFailureError(String errorMsg) {
                listener.onFailed(errorMsg);
            }

            @Override
            public void PPSuccessHandler(String msg) {
                listener.onSuccess(msg);
            }
        });
    }

    /**
     * The timeout goes to the player as given. Results are forwarded on the player's thread, and
     * only success is logged with this controller's identity.
     */
    public void startScan(int timeout, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startScan--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->startScan--object: " + this.toString() + "; timeout: " + timeout);

        cameraPlayer.scan(timeout, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String s) {
                Logger.i(TAG, "--->startScan--success--object: " + PrtpDeviceController.this.toString() + "--" + s);
                listener.onSuccess(s);
            }

            @Override
            public void PPFailureError(String s) {
                listener.onFailed(s);
            }
        });
    }

    /**
     * Only the success result is posted to the main thread. A failure is delivered directly on the
     * thread the player calls back on, so listeners must cope with both.
     */
    public void stopScan(int timeout, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopScan--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->stopScan--object: " + this.toString() + "; timeout: " + timeout);

        cameraPlayer.stopScan(timeout, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                Logger.i(TAG, "--->stopScan--success--object: " + PrtpDeviceController.this.toString() + "--" + msg);
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(msg);
                    }
                });
            }

            @Override
            public void PPFailureError(String msg) {
                listener.onFailed(msg);
            }
        });
    }

    /**
     * Both outcomes are posted to the main thread, and the log line is written inside the posted
     * runnable, so it appears only when the main thread runs it.
     */
    public void stopConnect( final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopConnect--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->stopConnect--start--object: " + this.toString());

        cameraPlayer.disconnect(new CameraPlayerListener() {
            @Override
            public void PPFailureError(String msg) {
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "--->stopConnect--failed--object: " + PrtpDeviceController.this.toString() + "--" + msg);
                        listener.onFailed(msg);
                    }
                });
            }

            @Override
            public void PPSuccessHandler(String msg) {
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "--->stopConnect--success--object: " + PrtpDeviceController.this.toString() + "--" + msg);
                        listener.onSuccess(msg);
                    }
                });
            }
        });
    }

    /**
     * The password is never logged; only "***" appears. A failure first goes through
     * handleConnectError, which returns false, so every failure continues to the translator. The
     * result is delivered on the main thread, as success is.
     */
    public void loginDevice(String name, String pwd, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startloginDevice--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->startloginDevice--object: " + this.toString() + "; user: " + name + "; pwd: ***");

        cameraPlayer.login(name, pwd, new CameraPlayerListener() {
            @Override
            public void PPFailureError(String msg) {
                Logger.i(TAG, "--->startloginDevice--failed--object: " + PrtpDeviceController.this + "--" + msg);
                if (!handleConnectError(msg)) {
                    // This runs on the player's callback thread. handleConnectIpcError logs and
                    // builds a message by code but returns msg itself, so the listener receives
                    // the player's raw string.
                    String error = CameraPlayerResponseTranslator.handleConnectIpcError(msg);
                    FenrofenExecutors.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(error);
                        }
                    });
                }
            }

            @Override
            public void PPSuccessHandler(String msg) {
                Logger.i(TAG, "--->startloginDevice--success--object: " + PrtpDeviceController.this.toString() + "--" + msg);
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(msg);
                    }
                });
            }
        });
    }

    /**
     * Passes both outcomes straight through on the player's thread, with no logging on either
     * path.
     */
    public void logoutDevice(final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startConnect--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }

        cameraPlayer.logout(new CameraPlayerListener() {
            @Override
            public void PPFailureError(String s) {
                listener.onFailed(s);
            }

            @Override
            public void PPSuccessHandler(String s) {
                listener.onSuccess(s);
            }
        });
    }

    /**
     * Unlike startPreview, this also rejects a null surface before touching the player. A player
     * failure string is rewritten to JSON by buildPlaybackSdError before it reaches the listener,
     * and success passes through unchanged.
     */
    public void startPlayback(PPSGLSurfaceView ppsGLSurfaceView, int channelIndex, String sdFilePath, String startTime, String endTime, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startPlayback--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }

        if (ppsGLSurfaceView == null) {
            Logger.i(TAG, "--->startPlayback--ppsGLSurfaceView is null");
            listener.onFailed("ppsGLSurfaceView is null");
            return;
        }
        // Play mode 1 is set before startPlayback so the player is already in playback mode when
        // the stream starts. startPreview sets 0 the same way.
        cameraPlayer.setPlayMode(1);
        Logger.i(TAG, "--->startPlayback--start--videoId: " + channelIndex
                + "; fileName:" + sdFilePath + "; startTime: " + startTime + "; endTime: " + endTime);
        cameraPlayer.startPlayback(ppsGLSurfaceView, channelIndex, sdFilePath, startTime, endTime, new CameraPlayerListener() {

            @Override
            public void PPFailureError(String s) {
                Logger.i(TAG, "--->startPlaybackSDCard--failed: " + s);
                // For example, "-14" becomes {"errorcode":-14,"errormsg":"somebody is looking
                // history"}, while "abc" parses to -1 and becomes
                // {"errorcode":-1,"errormsg":"playback failed"}.
                String msg = CameraPlayerResponseTranslator.buildPlaybackSdError(s);
                listener.onFailed(msg);
            }

            @Override
            public void PPSuccessHandler(String s) {
                Logger.i(TAG, "--->startPlaybackSDCard--success: " + s);
                listener.onSuccess(s);
            }
        });
    }


    /**
     * Calls the player's changePreview with the new videoId on the given surface. The surface is
     * not checked here, and results are forwarded unchanged on the player's thread.
     */
    public void changeVideoResolution(PPSGLSurfaceView ppsGLSurfaceView, int videoId, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->changeVideoResolution--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }

        Logger.i(TAG, "--->changeVideoResolution--start--videoId: " + videoId);
        cameraPlayer.changePreview(ppsGLSurfaceView, videoId, new CameraPlayerListener() {

            @Override
            public void PPFailureError(String s) {
                Logger.i(TAG, "--->changeVideoResolution--failed: " + s);
                listener.onFailed(s);
            }

            @Override
            public void PPSuccessHandler(String s) {
                Logger.i(TAG, "--->changeVideoResolution--success: " + s);
                listener.onSuccess(s);
            }
        });


    }

    public void stopPlayback(final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopPlayback--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->stopPlayback--start");

        cameraPlayer.stopPlayback(new CameraPlayerListener() {
            @Override
            public void PPFailureError(String s) {
                Logger.i(TAG, "--->stopPlaybackSDCard--failed: " + s);
                listener.onFailed(s);
            }

            @Override
            public void PPSuccessHandler(String s) {
                Logger.i(TAG, "--->stopPlaybackSDCard--success: " + s);
                listener.onSuccess(s);
            }
        });
    }

    public void startPreview(PPSGLSurfaceView ppsGLSurfaceView, int videoId, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startPreview--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->startPreview--start--videoId: " + videoId);
        // Mode 0 is set before the preview starts, mirroring mode 1 in startPlayback.
        cameraPlayer.setPlayMode(0);
        cameraPlayer.startPreview(ppsGLSurfaceView, videoId, new CameraPlayerListener() {

            @Override
            public void PPFailureError(String s) {
                Logger.i(TAG, "--->startPreview--failed: " + s);
                // For example, "7" yields createMsg("startPreview failed,error code:7", -5), and a
                // non-numeric string yields error code -1 in the text. The built message, not the
                // raw string, is what is posted to the main thread.
                String msg = CameraPlayerResponseTranslator.buildStartPreviewError(s);
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailed(msg);
                    }
                });
            }

            @Override
            public void PPSuccessHandler(String s) {
                Logger.i(TAG, "--->startPreview--success xxxxxxxxxx: " + s);
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(s);
                    }
                });
            }
        });
    }

    public void stopPreview(final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopPreview--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->stopPreview--start");
        cameraPlayer.stopPreview(new CameraPlayerListener() {
            @Override
            public void PPFailureError(String s) {
                Logger.i(TAG, "--->stopPreview--failed: " + s);
                listener.onFailed(s);
            }

            @Override
            public void PPSuccessHandler(String s) {
                Logger.i(TAG, "--->stopPreview--success: " + s);
                listener.onSuccess(s);
            }
        });
    }

    /**
     * Failure codes separate the two cases: 0 when the player is gone and -1 when the player
     * reports an error.
     */
    public void getCapabilityImpl(final IGetCapabilityCallback callback) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->getCapabilityImpl--CameraPlayer is null");
            callback.onFailed(0, "CameraPlayer is null");
            return;
        }

        cameraPlayer.getDeviceCapability(new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                // A fresh CameraInfo replaces the field on each success. JsonUtil fills it from
                // the reply, and that same object is handed to the callback, so the caller and
                // this controller share it.
                cameraInfo = new CameraInfo();
                JsonUtil.getCameraCapabilityPrtp(cameraInfo, msg);
                callback.onSuccess(cameraInfo);
            }

            @Override
            public void PPFailureError(String s) {
                callback.onFailed(-1, s);
            }
        });
    }

    /**
     * The data string goes to setDeviceParam unchanged and is logged with either outcome. Success
     * reports nothing back beyond onSuccess(), and failures use code -1.
     */
    public void setDpImpl(final String data, ISetDeviceParamsCallback callback) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->setDpImpl--CameraPlayer is null");
            callback.onFailed(0, "CameraPlayer is null");
            return;
        }

        cameraPlayer.setDeviceParam(data, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                Logger.i("setdpinfo", "data=" + data + " 成功：" + msg);
                callback.onSuccess();
            }

            @Override
            public void PPFailureError(String s) {
                Logger.i("setdpinfo", "data=" + data + " 失败：" + s);
                callback.onFailed(-1, s);
            }
        });
    }

    /**
     * data is a comma-separated list of integers, such as "101,102", which becomes [101, 102].
     * Entries are not trimmed, so "1, 2" throws NumberFormatException on " 2" before any request
     * is sent.
     */
    public void getDpImpl(String data, IGetDeviceParamsCallback callback) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->getDpImpl--CameraPlayer is null");
            callback.onFailed(0, "CameraPlayer is null");
            return;
        }

        // An empty string splits into one empty element, so Integer.valueOf throws. A string of
        // only commas, such as ",", splits into zero elements, so an empty list is sent.
        String[] temp = data.split(",");
        List<Integer> integerList = new ArrayList<Integer>();
        integerList.clear();
        if (temp.length > 0) {
            for (int i = 0; i < temp.length; i++) {
                integerList.add(Integer.valueOf(temp[i]));
            }
        }

        cameraPlayer.getDeviceParam(integerList, new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                Logger.i("getDpImpl success", msg);
                // The reply is parsed by JsonUtil.getDeviceParamsPrtp on the player's thread, and
                // the resulting DeviceParams is passed to the callback.
                DeviceParams params = JsonUtil.getDeviceParamsPrtp(msg);
                callback.onSuccess(params);
            }

            @Override
            public void PPFailureError(String s) {
                callback.onFailed(-1, s);
            }
        });
    }


    /**
     * Returns whatever int the player's getStreamInfo returns, and relays both callbacks to
     * listener without changing them or switching threads.
     */
    public int getStreamInfo(final CameraPlayerListener listener) {
        return cameraPlayer.getStreamInfo(new CameraPlayerListener() {
            @Override
            public void PPSuccessHandler(String msg) {
                listener.PPSuccessHandler(msg);
            }

            @Override
            public void PPFailureError(String s) {
                listener.PPFailureError(s);
            }
        });
    }

    /**
     * Start success and failure are posted to the main thread. Interruptions that arrive later
     * through the third argument go to recordMp4Listener directly on the player's thread.
     */
    public void startRecordMp4(final String catchPhoto, final FenrofenDeviceListener me, final FenrofenDeviceRecordMp4Listener recordMp4Listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startRecordMP4--CameraPlayer is null");
            me.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->startRecordMP4-start");
        cameraPlayer.startRecordMp4(catchPhoto, new CameraPlayerListener() {
            @Override
            public void PPFailureError(String s) {
                Logger.i(TAG, "--->startRecordMP4-failed: " + s);
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        me.onFailed(s);
                    }
                });
            }

            @Override
            public void PPSuccessHandler(String s) {
                Logger.i(TAG, "--->startRecordMP4-success: " + s);
                FenrofenExecutors.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        me.onSuccess(s);
                    }
                });

            }

        }, (index, code) -> {
            // The interrupt's index and code are logged and then forwarded unchanged, without the
            // main-thread hop used for the start result.
            Logger.i(TAG, "--->startRecordMP4-RecordMp4Interrupt:index=" + index + "_code=" + code);
            recordMp4Listener.recordMp4Interrupt(index, code);
        });
    }

    /**
     * The stop outcome is forwarded on the player's thread, unlike startRecordMp4, which posts to
     * the main thread.
     */
    public void stopRecordMp4(final FenrofenDeviceListener me) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopRecordMP4--CameraPlayer is null");
            me.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->stopRecordMP4-start");
        cameraPlayer.stopRecordMp4(new CameraPlayerListener() {
            @Override
            public void PPFailureError(String str) {
                Logger.i(TAG, "--->stopRecordMP4-failed: " + str);
                me.onFailed(str);
            }

            @Override
            public void PPSuccessHandler(String str) {
                Logger.i(TAG, "--->stopRecordMP4-success: " + str);
                me.onSuccess(str);
            }

        });
    }

    public void snapShot(final String catchPhoto, final FenrofenDeviceListener me) {
        // catchPhoto is passed to the player's snapshot as given, and the result is forwarded on
        // the player's thread.
        Logger.i(TAG, "--->snapshot--preview--start: " + catchPhoto);
        cameraPlayer.snapshot(catchPhoto, new CameraPlayerListener() {
            @Override
            public void PPFailureError(String str) {
                Logger.i(TAG, "--->snapshot--preview--failed: " + str);
                me.onFailed(str);
            }

            @Override
            public void PPSuccessHandler(String str) {
                Logger.i(TAG, "--->snapshot--preview--success: " + str);
                me.onSuccess(str);
            }
        });
    }

    /**
     * No result is reported back. When the player is gone the call only logs and returns.
     */
    public void setMute(boolean isMute, int channelIndex) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->setMute--CameraPlayer is null");
            return;
        }

        Logger.i(TAG, "--->setMute--isMute: " + isMute);
        cameraPlayer.enableMute(isMute, channelIndex);
    }

    /**
     * Starts talk through startVoiceTalkForVQE. Start results go to me, and each volume reading or
     * error goes to volumeListener, all on the player's thread.
     */
    public void startVoiceTalk(final FenrofenDeviceListener me, final CameraPlayerRecordVolumeListener volumeListener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startVoiceTalk--CameraPlayer is null");
            me.onFailed("CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->startVoiceTalk-start");
        cameraPlayer.startVoiceTalkForVQE(new CameraPlayerListener() {
            @Override
            public void PPFailureError(String s) {
                me.onFailed(s);
            }

            @Override
            public void PPSuccessHandler(String s) {
                me.onSuccess(s);
            }
        }, new CameraPlayerRecordVolumeListener() {
            @Override
            public void error(String error) {
                volumeListener.error(error);
            }

            @Override
            public void onCameraPlayerRecordvolume(int value) {
                volumeListener.onCameraPlayerRecordvolume(value);
            }
        });
    }

    /**
     * The caller's listener is handed to the player directly, without a wrapper. A missing player
     * is reported synchronously through PPFailureError.
     */
    public void stopVoiceTalk(CameraPlayerListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopVoiceTalk--CameraPlayer is null");
            listener.PPFailureError("CameraPlayer is null");
            return;
        }

        Logger.i(TAG, "--->stopVoiceTalk-start");
        cameraPlayer.stopVoiceTalk(listener);
    }

    /**
     * Maps directly to enableMediacodec and does nothing when the player is gone.
     */
    public void enableHardDecode(boolean enable) {
        if (cameraPlayer != null) {
            cameraPlayer.enableMediacodec(enable);
        }
    }

    public void bindDevice(String userId, String payload, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->bindDevice--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        // userId and payload reach bindDevice unchanged. Both outcomes are logged and forwarded on
        // the player's thread.
        cameraPlayer.bindDevice(userId, payload, new CameraPlayerListener() {
            @Override
            public void PPFailureError(String s) {
                Logger.i(TAG, "--->bindDevice--error--" + s);
                listener.onFailed(s);
            }

            @Override
            public void PPSuccessHandler(String s) {
                Logger.i(TAG, "--->bindDevice--success--" + s);
                listener.onSuccess(s);
            }
        });
    }

    public void unBindDevice(String userId, String payload, final FenrofenDeviceListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->unBindDevice--CameraPlayer is null");
            listener.onFailed("CameraPlayer is null");
            return;
        }
        // Same pattern as bindDevice, but with no logging on either outcome.
        cameraPlayer.unbindDevice(userId, payload, new CameraPlayerListener() {

            @Override
            public void PPFailureError(String s) {
                listener.onFailed(s);
            }

            @Override
            public void PPSuccessHandler(String s) {
                listener.onSuccess(s);
            }
        });
    }

    /**
     * Returns no result. A missing player is only logged, and the version pair goes to the player
     * unchanged.
     */
    public void startUpgrade(String srcVersion, String destVersion) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startUpgrade--CameraPlayer is null");
            return;
        }
        cameraPlayer.startUpgrade(srcVersion, destVersion);
    }

    public void registerUpgradeListener(FirmwareUpgradeListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->registerUpgradeListener--CameraPlayer is null");
            return;
        }
        // The listener is stored by the player. When the player is gone, it is dropped after a log
        // line.
        cameraPlayer.registerUpgradeListener(listener);
    }

    public void setPreviewVideoCloseCallback(CameraPlayerVideoStopListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopPreview--CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->stopPreview--start");
        // Preview and playback each keep their own close listener on the player, set through this
        // method and setPlaybackVideoCloseCallback.
        cameraPlayer.setPreviewVideoCloseCallback(listener);

    }
    public void setPlaybackVideoCloseCallback(CameraPlayerVideoStopListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopPreview--CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "--->stopPreview--start");
        cameraPlayer.setPlaybackVideoCloseCallback(listener);

    }

    /**
     * Passes startTime and length to the player's commonFunction. When the player is gone, the
     * listener is never called at all.
     */
    public void getHuntFile(String startTime, int length, CameraPlayerListener listener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->getHuntFile--CameraPlayer is null");
            return;
        }
        cameraPlayer.commonFunction(startTime, length, listener);
    }

    /** The player itself, for the calls this wrapper does not cover. */
    PrtpCameraPlayer player() {
        return cameraPlayer;
    }

    public boolean isConnected() {
        // Delegates directly to the player, with no null check of its own.
        return cameraPlayer.isConnected();
    }


    /**
     * When the player is gone the callback is never invoked, so the caller gets no completion
     * signal.
     */
    public void downloadSource(int source, String nm, PrtpDownloadCallback callback) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->getThumbnailSync--CameraPlayer is null");
            return;
        }
        Logger.i(TAG, "downloadSource: " + nm);
        cameraPlayer.downloadSource(source,nm,callback);
    }

    public byte[] getThumbnailSync(int source, String url, int width, int height) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->getThumbnailSync--CameraPlayer is null");
            return null;
        }
        Log.e(TAG, "getThumbnailSync: "+url+"______"+width );
        // A blocking call that returns the player's byte array. It returns null when the player is
        // gone, and logs the url and width at error level through android.util.Log.
        return cameraPlayer.getThumbnailDataSync(source,url,width,height);
    }

    public void stopDownloadSource(int source, String nm) {
        // Passes the source and name pair to the player with no null check of its own.
        cameraPlayer.stopDownloadSource(source,nm);

    }

    public void release() {
        // Only drops the reference; nothing on the player is called. FenrofenUser still holds this
        // controller, and its guarded methods will now fail with "CameraPlayer is null".
        cameraPlayer = null;
    }

    public long getCurPlaybackDuration() {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->stopPlayback--CameraPlayer is null");
            // Returns 0 when the player is gone, while getCurrentTime returns -1 in the same case.
            return 0;
        }
        return cameraPlayer.getCurPlaybackDuration();
    }

    public int getCurrentTime() {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->getThumbnailSync--CameraPlayer is null");
            return -1;
        }
        return cameraPlayer.getCurrentTime();
    }


    /**
     * cmd and channel go to the player as given, together with the seek listener. A missing player
     * is reported synchronously through listener.PPFailureError.
     */
    public void sendPlaybackCmd(int channel, String cmd, CameraPlayerListener listener,
                                CameraPlayerVideoSeekListener playerVideoSeekListener) {
        if (cameraPlayer == null) {
            Logger.i(TAG, "--->startPlayback--CameraPlayer is null");
            listener.PPFailureError("CameraPlayer is null");
            return;
        }
        cameraPlayer.sendPlaybackCmd(channel, cmd, listener, playerVideoSeekListener);
    }
    public void setCameraInfo(CameraInfo cameraInfo) {
        // Overwrites the cached info, which the next successful getCapabilityImpl call replaces
        // again.
        this.cameraInfo = cameraInfo;
    }


    /**
     * Static helpers that turn a player failure string, normally a signed integer code, into the
     * message passed on. A non-numeric string is logged as a warning and treated as code -1.
     */
    public static class CameraPlayerResponseTranslator {
        /**
         * The tag is taken from FenrofenDeviceController, so these log lines appear under that class
         * name.
         */
        private static final String TAG = FenrofenDeviceController.class.getSimpleName();

        /**
         * Private, so the class is used only through its static methods.
         */
        private CameraPlayerResponseTranslator() {
        }

        // The built messages are not used; the original message is returned.
        public static String handleConnectIpcError(String msg) {
            int errorCode;
            // A non-numeric msg such as "timeout" falls to -1, which matches no branch below and
            // ends in the unhandled-code warning.
            try {
                errorCode = Integer.parseInt(msg);
            } catch (Exception e) {
                Logger.w(TAG, "[[[error]]] errorConnectIPC msg=" + msg);
                errorCode = -1;
            }

            if (errorCode == -4) {
                CameraMsg.createMsg("device is offline,connectIPC failed", -15);
            } else if (errorCode == -13) {
                CameraMsg.createMsg("error password,connectIPC failed", -2);
            } else if (errorCode == -14) {
                CameraMsg.createMsg("error password,connectIPC failed", -14);
            } else if (errorCode == -18) {
                CameraMsg.createMsg("error password,connectIPC failed", -18);
            } else if (errorCode >= -24 && errorCode <= -19) {
                String str = fenrofenIot.toErrorStr(errorCode);
                CameraMsg.createMsg(str, errorCode);
            } else {
                Logger.w(TAG, "not handled errorConnectIPC code! " + errorCode);
                CameraMsg.createMsg("connectIPC failed", PPSPLAYER_REQUEST_FAILED);
            }
            return msg;
        }

        public static String buildPlaybackSdError(String msg) {
            int errorCode;
            try {
                errorCode = Integer.parseInt(msg);
            } catch (Exception e) {
                Logger.w(TAG, "[[[error]]] errorStartPlaybackSd msg=" + msg);
                errorCode = -1;
            }
            try {
                // The keys are "errorcode" and "errormsg". Only code -14 gets its own text, and
                // every other code, including the parse fallback -1, gets "playback failed".
                JSONObject json = new JSONObject();
                json.put("errorcode", errorCode);
                if (errorCode == -14) {
                    json.put("errormsg", "somebody is looking history");
                } else {
                    json.put("errormsg", "playback failed");
                }
                msg = json.toString();
            } catch (JSONException e) {
                // If building the JSON fails, the exception text is wrapped by CameraMsg with code
                // -5 instead.
                msg = CameraMsg.createMsg(e.getMessage(), PPSPLAYER_REQUEST_FAILED);
            }
            return msg;
        }

        public static String buildStartPreviewError(String msg) {
            int errorCode;

            try {
                errorCode = Integer.parseInt(msg);
            } catch (Exception e) {
                Logger.w(TAG, "[[[error]]] errorStartPreview msg=" + msg);
                errorCode = -1;
            }

            // The parsed code appears only in the text, while the message code is always -5.
            msg = CameraMsg.createMsg("startPreview failed,error code:" + errorCode, PPSPLAYER_REQUEST_FAILED);
            return msg;
        }

        public static String errorCommondeviceparams2(String errstr) {
            int errorCode;

            try {
                errorCode = Integer.parseInt(errstr);
            } catch (Exception e) {
                Logger.w(TAG, "[[[error]]] errorCommondeviceparams2 msg=" + errstr);
                errorCode = -1;
            }

            // Unlike buildStartPreviewError, the parsed code itself is passed as the message code.
            // For example, "-3" gives createMsg("commondeviceparams2 failed", -3), and "x" gives
            // code -1.
            return CameraMsg.createMsg("commondeviceparams2 failed", errorCode);
        }
    }

}

/*
 * Wraps one device's P2P session, held in a PrtpDeviceController, behind the SDK's listener and
 * callback types. It covers live preview, SD-card playback with seek, pause and speed, snapshots,
 * MP4 recording, voice talk, SD downloads, and reading or writing device settings. Setters pack
 * parallel code and value arrays into one JSON object through setDataPoints, and the data-point
 * getters request a comma-joined list of codes through getDataPoints, then pick fields out of the
 * returned DeviceParams. Player answers arrive as text and are adapted by playerListener, while
 * keepingState raises or lowers the previewing and playbacking flags only when a start or stop
 * succeeds. setCameraInfo should come before startConnect, which connects with the camera's
 * getSnNum() value; SD downloads are tracked locally by an issued index in two concurrent maps.
 */
package com.fenrofen.sdk;

import android.text.TextUtils;

import com.dormelin.ppsplayer.CameraPlayerListener;
import com.dormelin.ppsplayer.CameraPlayerRecordVolumeListener;
import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.ppsplayer.PrtpCameraPlayer;
import com.dormelin.ppsplayer.PrtpDownloadCallback;
import com.fenrofen.sdk.callback.IPlaybackDaysCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceRecordMp4Listener;
import com.fenrofen.sdk.listener.FenrofenDeviceSdRecordDownloadListener;
import com.fenrofen.sdk.listener.FenrofenDeviceTalkVolumeListener;
import com.fenrofen.sdk.listener.FenrofenDeviceVideoSeekListener;
import com.fenrofen.sdk.listener.FenrofenDeviceVideoStopListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.RefreshInfo;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.callback.IControlMusicCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradeAllPercentCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradeCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetMusicVolumeCallback;
import com.fenrofen.sdk.callback.IGetRefreshInfoCallback;
import com.fenrofen.sdk.callback.IProgressCallback;
import com.fenrofen.sdk.callback.IRefreshMusicStatusCallback;
import com.fenrofen.sdk.callback.IRefreshTempAndHumCallback;
import com.fenrofen.sdk.callback.ISDCardFormatCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.IotConstants;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.GsonUtil;

/**
 * One device's session over the P2P player (PrtpDeviceController): connects, and sets or reads
 * the device's data points (the codes in IotConstants). What the P2P link has no data point for
 * is reported to the callback's error path.
 */
public class FenrofenDeviceController {
    /**
     * The single transport for this controller: connection, streams, data points and downloads all
     * go through it, and its connection state is what isConnected and noSession report.
     */
    private final PrtpDeviceController prtp = new PrtpDeviceController();
    /**
     * Set by setCameraInfo. startConnect reads its getSnNum() and setPlaybackSdSpeed reads its NVR
     * channel id; when it is null they fall back to a null SN and channel 0.
     */
    private CameraInfo cameraInfo;
    /**
     * True only between a successful startPreview and either a successful stopPreview or the
     * preview close callback; changeVideoResolution leaves it as it was.
     */
    private boolean previewing;
    /**
     * Same lifecycle as previewing, but for SD playback: set by a successful startPlaybackSDCard,
     * cleared by a successful stopPlaybackSDCard or by the playback close callback.
     */
    private boolean playbacking;
    /** SD-card downloads by index: the player's file name and the last progress (0..100). */
    private final Map<Integer, String> downloadNames = new ConcurrentHashMap<>();
    /**
     * Progress per index: 0 when started, then the latest chunk's progress while data arrives, and
     * 100 after onSuccess. It becomes -1 once a write or the transfer fails, and -1 is sticky, so
     * later chunks and onSuccess leave it alone. Entries are never removed, so the last value
     * stays readable after stopDownloadSdRecord.
     */
    private final Map<Integer, Integer> downloadProgress = new ConcurrentHashMap<>();
    /**
     * Issues download indexes. incrementAndGet makes the first one 1, and because it is atomic,
     * concurrent starts get distinct keys in both maps.
     */
    private final AtomicInteger downloadIndex = new AtomicInteger();

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /**
     * Must be called before startConnect, which takes the device's SN from this object.
     */
    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /**
     * Delegates straight to the transport; no local connection flag is kept.
     */
    public boolean isConnected() {
        return prtp.isConnected();
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isPlaybacking() {
        return playbacking;
    }

    /** Sends the data points {code: value} to the device in one message. */
    private void setDataPoints(String[] codes, Object[] values, ISetDeviceParamsCallback callback) {
        BaseJSONObject data = new BaseJSONObject();
        // Codes and values are parallel arrays, with values[i] stored under codes[i], so values
        // needs at least codes.length entries. For example, setDoublePirStatus sends
        // {doublePirStatus: value0, PirDetSensitivity: value1} in one message.
        for (int i = 0; i < codes.length; i++) data.put(codes[i], values[i]);
        // A null callback is swapped for one that ignores both outcomes, so the transport always
        // receives a callback; fire-and-forget callers such as startPTZControl and
        // setPlaybackSdSpeed rely on this.
        prtp.setDpImpl(data.toString(), callback != null ? callback : new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    /** Reads the data points codes from the device; the reply's values fill a DeviceParams. */
    private void getDataPoints(IGetDeviceParamsCallback callback, String... codes) {
        // The codes travel as one string: wifiStrength and simIndex, for example, become those two
        // constants' values joined by a comma. With no codes the lone string "," is sent, which is
        // how getDeviceParams and requestDeviceParams ask without naming any code.
        prtp.getDpImpl(codes.length == 0 ? "," : TextUtils.join(",", codes), callback);
    }

    /** Reads data points and hands the filled DeviceParams on, or the failure to onFailed. */
    private void getDataPoints(DataPointsRead read, FailureCallback onFailed, String... codes) {
        // Adapts the two functional pieces to the callback interface. Getters can then pass a
        // lambda for the fields they need and a method reference such as callback::onFailed for
        // errors, instead of writing an anonymous class each.
        getDataPoints(new IGetDeviceParamsCallback() {
            @Override
            public void onSuccess(DeviceParams result) {
                read.onRead(result);
            }

            @Override
            public void onFailed(int code, String message) {
                onFailed.onFailed(code, message);
            }
        }, codes);
    }

    /** Reads one numeric data point straight from the device's reply {code: value}. */
    private void getDataPoint(String code, IProgressCallback callback) {
        // Unlike the data-point path, this goes to the player directly. It first checks both that
        // a player exists and that the link is up, and fails with code -1 otherwise.
        PrtpCameraPlayer player = prtp.player();
        if (player == null || !prtp.isConnected()) {
            callback.onFailed(-1, "device not connected");
            return;
        }
        // The code string is parsed with Integer.valueOf, so it must be a decimal number; the
        // request names only that single parameter id.
        player.getDeviceParam(Collections.singletonList(Integer.valueOf(code)), playerListener(new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The reply is a JSON object keyed by the same code; for example, {"<code>":
                    // 40} gives 40. Text that is not JSON goes to onFailed with the raw reply as
                    // the message.
                    callback.onSuccess(new BaseJSONObject(result).optInt(code));
                } catch (JSONException e) {
                    callback.onFailed(-1, result);
                }
            }

            @Override
            public void onFailed(String result) {
                callback.onFailed(-1, result);
            }
        }));
    }

    /** Hands the player's answer on to a device listener. */
    private static CameraPlayerListener playerListener(FenrofenDeviceListener listener) {
        // Maps the player's listener onto the SDK listener one to one, PPSuccessHandler to
        // onSuccess and PPFailureError to onFailed, passing the message text unchanged.
        return new CameraPlayerListener() {
            @Override
            public void PPFailureError(String msg) {
                listener.onFailed(msg);
            }

            @Override
            public void PPSuccessHandler(String msg) {
                listener.onSuccess(msg);
            }
        };
    }

    /** A player call needs the device's session; without one the listener gets the error at once. */
    private boolean noSession(FenrofenDeviceListener listener) {
        // Returns true when the caller must stop. The listener is optional here, so a null
        // listener just means the failure goes unreported.
        if (prtp.isConnected()) return false;
        if (listener != null) listener.onFailed("device not connected");
        return true;
    }

    /** Passes the answer on and keeps the preview/playback state the answer sets. */
    private FenrofenDeviceListener keepingState(FenrofenDeviceListener listener, Runnable onSuccess) {
        return new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String result) {
                // The flag is updated before the caller hears of success, so a listener that calls
                // isPreviewing or isPlaybacking already sees the new state. On failure the flag is
                // left as it was.
                onSuccess.run();
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String result) {
                listener.onFailed(result);
            }
        };
    }

    public void startPreview(PPSGLSurfaceView view, int streamId, FenrofenDeviceListener listener,
                             FenrofenDeviceVideoStopListener stopListener) {
        if (noSession(listener)) return;
        // The close callback is registered before the stream starts, so a close that comes during
        // start-up still clears previewing. stopListener may be null.
        prtp.setPreviewVideoCloseCallback(code -> {
            previewing = false;
            if (stopListener != null) stopListener.onVideoClosed(code);
        });
        // previewing becomes true only once the transport reports success.
        prtp.startPreview(view, streamId, keepingState(listener, () -> previewing = true));
    }

    public void stopPreview(FenrofenDeviceListener listener) {
        // There is no session check here, so the stop is passed to the transport even when
        // disconnected; the flag clears only on success.
        prtp.stopPreview(keepingState(listener, () -> previewing = false));
    }

    public void changeVideoResolution(PPSGLSurfaceView view, int streamId, FenrofenDeviceListener listener,
                                      FenrofenDeviceVideoStopListener stopListener) {
        if (noSession(listener)) return;
        // Registers the close callback again for the new stream, replacing the one startPreview
        // set.
        prtp.setPreviewVideoCloseCallback(code -> {
            previewing = false;
            if (stopListener != null) stopListener.onVideoClosed(code);
        });
        // The listener is passed through unchanged, so previewing is not touched by a successful
        // switch.
        prtp.changeVideoResolution(view, streamId, listener);
    }

    /** Plays the SD card's recording from startTimeMs on. */
    public void startPlaybackSDCard(PPSGLSurfaceView view, int streamId, String startTimeMs, FenrofenDeviceListener listener,
                                    FenrofenDeviceVideoStopListener stopListener) {
        if (noSession(listener)) return;
        // Registered before playback starts so an early close still clears playbacking and reaches
        // the optional stopListener.
        prtp.setPlaybackVideoCloseCallback(code -> {
            playbacking = false;
            if (stopListener != null) stopListener.onVideoClosed(code);
        });
        // playbacking becomes true only on success; the third and fifth transport arguments are
        // passed as null and "".
        prtp.startPlayback(view, streamId, null, startTimeMs, "", keepingState(listener, () -> playbacking = true));
    }

    public void stopPlaybackSDCard(FenrofenDeviceListener listener) {
        // Like stopPreview, this has no session check, and the flag clears only when the transport
        // reports success.
        prtp.stopPlayback(keepingState(listener, () -> playbacking = false));
    }

    public void seekPlaybackSDCard(String startTimeMs, FenrofenDeviceListener listener, FenrofenDeviceVideoSeekListener seekListener) {
        if (noSession(listener)) return;
        // The seek listener is optional: when one is given, its onVideoSeek goes to the transport
        // as a method reference, otherwise null is passed.
        prtp.sendPlaybackCmd(PrtpCameraPlayer.SD_PLAYBACK_SEEK, startTimeMs, playerListener(listener),
                seekListener == null ? null : seekListener::onVideoSeek);
    }

    public void pausePlaybackSDCard(FenrofenDeviceListener listener) {
        if (noSession(listener)) return;
        // Pause and resume send only the command with an empty string argument and no seek
        // listener.
        prtp.sendPlaybackCmd(PrtpCameraPlayer.SD_PLAYBACK_PASUE, "", playerListener(listener), null);
    }

    public void resumePlaybackSDCard(FenrofenDeviceListener listener) {
        if (noSession(listener)) return;
        prtp.sendPlaybackCmd(PrtpCameraPlayer.SD_PLAYBACK_RESUME, "", playerListener(listener), null);
    }

    /** The SD playback's speed on the camera's channel (its NVR channel id, else 0), in setPlaybackSpeed's form. */
    public void setPlaybackSdSpeed(double rate) {
        BaseJSONObject speed = new BaseJSONObject();
        // For example, a camera whose NVR channel id is 4 gives {"channel":4,"speed":rate}. With
        // no cameraInfo, or an id of 0 or below, the channel is 0.
        speed.put("channel", cameraInfo != null && cameraInfo.getNvrChannelId() > 0 ? cameraInfo.getNvrChannelId() : 0);
        speed.put("speed", rate);
        // The speed object is sent as the JSON string value of playbackSpeed. The null callback
        // means the outcome is never reported to the caller.
        setDataPoints(new String[]{IotConstants.playbackSpeed}, new Object[]{speed.toString()}, null);
    }

    public void setMute(boolean mute) {
        // The second transport argument is always 0 from this controller.
        prtp.setMute(mute, 0);
    }

    public void snapshot(String path, FenrofenDeviceListener listener) {
        if (noSession(listener)) return;
        prtp.snapShot(path, listener);
    }

    public void startRecordMP4(String path, FenrofenDeviceListener listener, FenrofenDeviceRecordMp4Listener interruptListener) {
        if (noSession(listener)) return;
        prtp.startRecordMp4(path, listener, interruptListener);
    }

    public void stopRecordMP4(FenrofenDeviceListener listener) {
        // Stopping has no session check and goes to the transport whatever the link state.
        prtp.stopRecordMp4(listener);
    }

    /** Voice talk of the given type (2: with the device's echo cancelling, else plain). */
    public void startVoiceTalk(int type, FenrofenDeviceListener listener, FenrofenDeviceTalkVolumeListener volumeListener) {
        if (noSession(listener)) return;
        // The adapter null-checks volumeListener on every event, so talk can run without volume
        // reports.
        CameraPlayerRecordVolumeListener volume = new CameraPlayerRecordVolumeListener() {
            @Override
            public void onCameraPlayerRecordvolume(int value) {
                if (volumeListener != null) volumeListener.onTalkVolume(value);
            }

            @Override
            public void error(String error) {
                if (volumeListener != null) volumeListener.onFailed(error);
            }
        };
        // Type 2 calls the player directly with an adapted listener. Every other value goes
        // through the transport's own voice talk, which takes the SDK listener as it is.
        if (type == 2) {
            prtp.player().startVoiceTalkForVQE(playerListener(listener), volume);
        } else {
            prtp.startVoiceTalk(listener, volume);
        }
    }

    public void stopVoiceTalk(FenrofenDeviceListener listener) {
        // Sent without a session check, with the listener adapted to the player's form.
        prtp.stopVoiceTalk(playerListener(listener));
    }

    /** The voice changer's type during talk (0 = off). */
    public void setVoiceTalk(FenrofenDeviceListener listener, int type) {
        if (noSession(listener)) return;
        // Goes to the player directly after the session check; the type is passed on unchanged.
        prtp.player().setVoiceTalkType(playerListener(listener), type);
    }

    /** The days of the month that have SD recordings: the reply's "days" list. */
    public void getPlaybackVideoDaysInMonth(int year, int month, int streamId, IPlaybackDaysCallback callback) {
        // Fails with a message only, since this callback's onFailed carries no code.
        if (!prtp.isConnected()) {
            callback.onFailed("device not connected");
            return;
        }
        prtp.player().searchExistRecordsDaysByMoth(streamId, year, month, new CameraPlayerListener() {
            @Override
            public void PPFailureError(String msg) {
                callback.onFailed(msg);
            }

            @Override
            public void PPSuccessHandler(String msg) {
                ArrayList<Integer> days = new ArrayList<>();
                try {
                    // For example, {"days":[3,17]} gives [3, 17]. A reply without a "days" array
                    // gives an empty list and still succeeds.
                    JSONArray list = new BaseJSONObject(msg).optJSONArray("days");
                    for (int i = 0; list != null && i < list.length(); i++) days.add(list.optInt(i));
                } catch (JSONException e) {
                    // Text that is not JSON goes to onFailed with the raw reply, and the early
                    // return keeps onSuccess from also firing.
                    callback.onFailed(msg);
                    return;
                }
                callback.onSuccess(days);
            }
        });
    }

    /** The day's recordings; the reply goes to the listener as the device sends it. */
    public void getPlaybackVideoTimesInDay(int year, int month, int day, int streamId, FenrofenDeviceListener listener) {
        if (noSession(listener)) return;
        BaseJSONObject params = new BaseJSONObject();
        // The stream id is sent as the channel. The month and day go as given, and nothing here
        // range-checks them.
        params.put("channel", streamId);
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        // The reply is not parsed here; the device's raw text reaches the listener through
        // playerListener.
        prtp.player().commonFunction(params.toString(), PrtpCameraPlayer.PPS_PRTP_SEARCH_DAY_REQ, playerListener(listener));
    }

    /** Deletes the SD recordings of one day (data point deleteSdFiles = {"channel", "date"}). */
    public void deleteSdRecordOfDay(int channelId, String date, FenrofenDeviceListener listener) {
        BaseJSONObject files = new BaseJSONObject();
        files.put("channel", channelId);
        files.put("date", date);
        // This uses the data-point path, so there is no session check beforehand. On success the
        // listener receives the date string that was sent.
        setDataPoints(new String[]{IotConstants.deleteSdFiles}, new Object[]{files.toString()}, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess(date);
            }

            @Override
            public void onFailed(int code, String message) {
                listener.onFailed(message);
            }
        });
    }

    /** Downloads an SD recording (startTime..endTime) into filePath; the listener gets its index. */
    public void startDownloadSdRecord(int channelId, String startTime, String endTime, String filePath,
                                      FenrofenDeviceSdRecordDownloadListener listener) {
        if (!prtp.isConnected()) {
            listener.onFailed(-1, "device not connected");
            return;
        }
        // The index is taken and both map entries written before the transfer starts, so the
        // entries exist before any download callback can fire.
        int index = downloadIndex.incrementAndGet();
        // The player identifies the recording by the name "start-end"; for example, startTime
        // "100" and endTime "200" give "100-200". stopDownloadSdRecord needs this same name, which
        // is why it is stored.
        String name = startTime + "-" + endTime;
        downloadNames.put(index, name);
        downloadProgress.put(index, 0);
        prtp.downloadSource(channelId, name, new PrtpDownloadCallback() {
            @Override
            public void onStart() {
                // The caller learns the index only when the transfer starts. That index is the key
                // for getSdRecordDownloadProgress and stopDownloadSdRecord.
                listener.onSuccess(index);
            }

            @Override
            public void onDataCallback(int progress, byte[] data) {
                // Once marked -1 the download stays failed, and further chunks are dropped instead
                // of appended.
                if (Integer.valueOf(-1).equals(downloadProgress.get(index))) return;
                // The file is opened in append mode for each chunk and closed again, so chunks
                // land in arrival order after whatever filePath already held; callers should pass
                // a new or empty file.
                try (FileOutputStream out = new FileOutputStream(filePath, true)) {
                    out.write(data);
                    downloadProgress.put(index, progress);
                } catch (IOException e) {
                    // A write error only marks the download failed; the transfer itself is not
                    // stopped here.
                    downloadProgress.put(index, -1);
                }
            }

            @Override
            public void onSuccess() {
                // Sets 100 only if nothing failed earlier, so a failed download is not reported as
                // complete.
                if (!Integer.valueOf(-1).equals(downloadProgress.get(index))) downloadProgress.put(index, 100);
            }

            @Override
            public void onFail(int code, String msg) {
                // The transfer's own failure marks the index -1; the code and message are not
                // kept.
                downloadProgress.put(index, -1);
            }
        });
    }

    public void stopDownloadSdRecord(int channelId, int index, FenrofenDeviceListener listener) {
        // The name is removed first, so a second stop for the same index reports "no such
        // download". The progress entry stays in its map.
        String name = downloadNames.remove(index);
        if (name == null || !prtp.isConnected()) {
            // The message tells an unknown index apart from a missing session.
            listener.onFailed(name == null ? "no such download" : "device not connected");
            return;
        }
        prtp.stopDownloadSource(channelId, name);
        // Success is reported as soon as the stop request is made, with the index as the result
        // text.
        listener.onSuccess(String.valueOf(index));
    }

    /**
     * The success half of the getDataPoints adapter: receives the filled DeviceParams.
     */
    private interface DataPointsRead {
        void onRead(DeviceParams params);
    }

    /**
     * The failure half of the adapter; its shape matches the callbacks' onFailed, so
     * callback::onFailed fits.
     */
    private interface FailureCallback {
        void onFailed(int code, String message);
    }

    public void bindWirelessChime(ISetDeviceParamsCallback callback) {
        // Binding is triggered by writing 1 to bindWirelessChime; unbindWirelessChime and
        // unlockBattery follow the same pattern.
        setDataPoints(new String[]{IotConstants.bindWirelessChime}, new Object[]{1}, callback);
    }

    public void getDeviceParams(IGetDeviceParamsCallback callback) {
        // Reads with no codes, so the request is the lone ","; requestDeviceParams sends the same
        // request.
        getDataPoints(callback);
    }

    public void getDeviceUpgradePercent(IDeviceUpgradePercentCallback callback) {
        // Reads only OTAUpgradeTotal; requestDeviceUpgradePercent also reads the status and the
        // other two stages.
        getDataPoints(params -> callback.onSuccess(params.getOTAUpgradeTotal()), callback::onFailed,
                IotConstants.OTAUpgradeTotal);
    }

    public void getMusicVolume(IGetMusicVolumeCallback callback) {
        getDataPoints(params -> callback.onSuccess(params.getMusicVolume()), callback::onFailed, IotConstants.musicVolume);
    }

    public void getPlayMusicStatus(IRefreshMusicStatusCallback callback) {
        // Fails at once with code -1, without contacting the device; pauseMusic and rebootDevice
        // behave the same way.
        callback.onFailed(-1, "getPlayMusicStatus is not available over this connection");
    }

    public void getRefreshInfo(IGetRefreshInfoCallback callback) {
        // Both values come from one request, so the RefreshInfo reflects a single reply.
        getDataPoints(params -> {
            RefreshInfo info = new RefreshInfo();
            info.setWifiStrength(params.getWifiStrength());
            info.setSimIndex(params.getSimIndex());
            callback.onSuccess(info);
        }, callback::onFailed, IotConstants.wifiStrength, IotConstants.simIndex);
    }

    public void getSDCardFormatPercent(ISDCardFormatPercentCallback callback) {
        // Polled while a format started by startSDCardFormat runs.
        getDataPoints(params -> callback.onSuccess(params.getSdFormatProgress()), callback::onFailed,
                IotConstants.sdFormatProgress);
    }

    public void getSDCardInfo(ISDCardInfoCallback callback) {
        // The three SD values are read in one request and copied into a fresh SDCardInfo.
        getDataPoints(params -> {
            SDCardInfo info = new SDCardInfo();
            info.setSdStatus(params.getSdStatus());
            info.setSdCapacity(params.getSdCapacity());
            info.setSdRemainingCapacity(params.getSdRemainingCapacity());
            callback.onSuccess(info);
        }, callback::onFailed, IotConstants.sdStatus, IotConstants.sdCapacity, IotConstants.sdRemainingCapacity);
    }

    public void getSdRecordDeleteState(int value, IProgressCallback callback) {
        // Goes through getDataPoint, so the result is the raw number in the reply rather than a
        // DeviceParams field.
        getDataPoint(IotConstants.sdRecordDeleteProgress, callback);
    }

    /** The progress (0..100) of the download with index value, -1 when it failed. */
    public void getSdRecordDownloadProgress(int value, IProgressCallback callback) {
        // Answered from the local map without contacting the device. An unknown index reports "no
        // such download", a -1 entry reports "download failed", and any other value, 0 to 100, is
        // passed on.
        Integer progress = downloadProgress.get(value);
        if (progress == null || progress < 0) {
            callback.onFailed(-1, progress == null ? "no such download" : "download failed");
        } else {
            callback.onSuccess(progress);
        }
    }

    public void getTemperatureHumidity(IRefreshTempAndHumCallback callback) {
        // Temperature and humidity come from one reply and are handed on together.
        getDataPoints(params -> callback.onSuccess(params.getTemperature(), params.getHumidity()), callback::onFailed,
                IotConstants.temperature, IotConstants.humidity);
    }

    public void pauseMusic(IControlMusicCallback callback) {
        callback.onFailed(-1, "pauseMusic is not available over this connection");
    }

    public void playMusic(String value, IControlMusicCallback callback) {
        // playMusic and switchMusic both write musicPlayControl, one with a string and one with an
        // int; on success the value is echoed back as text.
        setDataPoints(new String[]{IotConstants.musicPlayControl}, new Object[]{value}, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(String.valueOf(value));
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    public void rebootDevice(ISetDeviceParamsCallback callback) {
        callback.onFailed(-1, "rebootDevice is not available over this connection");
    }

    public void requestDeviceParams(IGetDeviceParamsCallback callback) {
        getDataPoints(callback);
    }

    /** Like the IoT path: total, download and burn progress; an upgrade status above 2 is a failure. */
    public void requestDeviceUpgradePercent(IDeviceUpgradeAllPercentCallback callback) {
        getDataPoints(params -> {
            // For example, status 3 goes to onFailed with code 3 and an empty message, while
            // status 0, 1 or 2 reports the total, download and update progress in that order.
            if (params.getOTAUpgradeStatus() > 2) {
                callback.onFailed(params.getOTAUpgradeStatus(), "");
            } else {
                callback.onSuccess(params.getOTAUpgradeTotal(), params.getOTAUpgradeDownload(), params.getOTAUpgradeUpdate());
            }
        }, callback::onFailed, IotConstants.OTAUpgradeStatus, IotConstants.OTAUpgradeTotal,
                IotConstants.OTAUpgradeDownload, IotConstants.OTAUpgradeUpdate);
    }

    public void setAbnormalNoiseInspection(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.abnormalNoiseEnable}, new Object[]{value}, callback);
    }

    public void setAlarmArea(RoiInfo value, ISetDeviceParamsCallback callback) {
        // The RoiInfo is serialised with GsonUtil and sent as the JSON string value of roi.
        setDataPoints(new String[]{IotConstants.roi}, new Object[]{GsonUtil.toJson(value)}, callback);
    }

    public void setAlarmFrequency(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.alarmFrequency}, new Object[]{value}, callback);
    }

    public void setAlarmPlanList(String value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.alarmPlanList}, new Object[]{value}, callback);
    }

    public void setAntiflicker(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.antiflicker}, new Object[]{value}, callback);
    }

    public void setCloudUploadEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.cloudUploadEnable}, new Object[]{value}, callback);
    }

    public void setCryDetection(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.cryDetEnable}, new Object[]{value}, callback);
    }

    public void setDayNightMode(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.dayNightMode}, new Object[]{value}, callback);
    }

    public void setDoublePirStatus(int value0, int value1, ISetDeviceParamsCallback callback) {
        // The second value goes to PirDetSensitivity, the same code that setPirDetection and
        // setPirDetectionSensitivity write.
        setDataPoints(new String[]{IotConstants.doublePirStatus, IotConstants.PirDetSensitivity}, new Object[]{value0, value1}, callback);
    }

    public void setFlightBrightness(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.flightBrightness}, new Object[]{value}, callback);
    }

    public void setFlightLightStatus(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.flightLightStatus}, new Object[]{value}, callback);
    }

    public void setFlightLinkLightingEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.flightLinkLightingEnable}, new Object[]{value}, callback);
    }

    public void setFlightLinkSirenEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.flightLinkSirenEnable}, new Object[]{value}, callback);
    }

    public void setFlightManualLightingDuration(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.flightManualLightingDuration}, new Object[]{value}, callback);
    }

    public void setFlightPirDuration(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.flightPirDuration}, new Object[]{value}, callback);
    }

    public void setFlightPirEnable(int value, ISetDeviceParamsCallback callback) {
        // Writes PirDetEnable, the same code as setPirDetectionEnable.
        setDataPoints(new String[]{IotConstants.PirDetEnable}, new Object[]{value}, callback);
    }

    /** Data point 169 holds the schedule as JSON {"enable", "from", "to"}, as UserRequestManager sends it. */
    public void setFlightSchedule(int value0, String value1, String value2, ISetDeviceParamsCallback callback) {
        BaseJSONObject schedule = new BaseJSONObject();
        schedule.put("enable", value0);
        schedule.put("from", value1);
        schedule.put("to", value2);
        // The schedule object is sent as a JSON string, the same way the speed and delete objects
        // are.
        setDataPoints(new String[]{IotConstants.flightSchedule}, new Object[]{schedule.toString()}, callback);
    }

    public void setFlightSirenEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.flightSirenSwitch}, new Object[]{value}, callback);
    }

    public void setFullColorMode(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.fullColorMode}, new Object[]{value}, callback);
    }

    public void setHumanDetAndFrameEnable(int value0, int value1, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.humanDetEnable, IotConstants.humanFrameEnable}, new Object[]{value0, value1}, callback);
    }

    public void setHumanDetDay(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.humanDetDayEnable}, new Object[]{value}, callback);
    }

    public void setHumanDetNight(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.humanDetNightEnable}, new Object[]{value}, callback);
    }

    public void setHumanTrackEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.humanTrackEnable}, new Object[]{value}, callback);
    }

    public void setLedEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.ledEnable}, new Object[]{value}, callback);
    }

    public void setLightingPlanList(String value, ISetDeviceParamsCallback callback) {
        // Writes flightMultiSchedule; the plan list string is sent as given.
        setDataPoints(new String[]{IotConstants.flightMultiSchedule}, new Object[]{value}, callback);
    }

    public void setMechanicalChimeEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.mechanicalChimeEnable}, new Object[]{value}, callback);
    }

    public void setMicrophone(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.microphone}, new Object[]{value}, callback);
    }

    public void setMirror(int value, ISetDeviceParamsCallback callback) {
        // Writes the rotateEnable data point.
        setDataPoints(new String[]{IotConstants.rotateEnable}, new Object[]{value}, callback);
    }

    public void setMotionDetection(int value0, int value1, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.motionDetEnable, IotConstants.motionDetSensitivity}, new Object[]{value0, value1}, callback);
    }

    public void setMusicPlayMode(String value, IControlMusicCallback callback) {
        setDataPoints(new String[]{IotConstants.musicPlayMode}, new Object[]{value}, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(String.valueOf(value));
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    public void setMusicVolume(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.musicVolume}, new Object[]{value}, callback);
    }

    public void setOnvif(int value0, String value1, ISetDeviceParamsCallback callback) {
        // The enable flag and the password go together in one message.
        setDataPoints(new String[]{IotConstants.onvifEnable, IotConstants.onvifPwd}, new Object[]{value0, value1}, callback);
    }

    public void setPetAlarmEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.petAlarmEnable}, new Object[]{value}, callback);
    }

    public void setPirDetection(int value0, int value1, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.PirDetEnable, IotConstants.PirDetSensitivity}, new Object[]{value0, value1}, callback);
    }

    public void setPirDetectionEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.PirDetEnable}, new Object[]{value}, callback);
    }

    public void setPirDetectionSensitivity(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.PirDetSensitivity}, new Object[]{value}, callback);
    }

    public void setPlaybackRecordVideo(int value0, int value1, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.sdRecordType, IotConstants.sdRecordDuration}, new Object[]{value0, value1}, callback);
    }

    /** Playback speed value1 on channel value0 (data point playbackSpeed = {"channel", "speed"}). */
    public void setPlaybackSpeed(int value0, double value1, IStringResultCallback callback) {
        BaseJSONObject speed = new BaseJSONObject();
        speed.put("channel", value0);
        speed.put("speed", value1);
        setDataPoints(new String[]{IotConstants.playbackSpeed}, new Object[]{speed.toString()}, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                // Success echoes value1 as text, so 2.0 gives "2.0"; failures go to this
                // callback's onError.
                callback.onSuccess(String.valueOf(value1));
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onError(code, message);
            }
        });
    }

    public void setRae(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.raeSound}, new Object[]{value}, callback);
    }

    public void setRelayEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.relay_enable}, new Object[]{value}, callback);
    }

    public void setRelayStatus(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.relay_status}, new Object[]{value}, callback);
    }

    public void setRemoveProtectAlert(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.removeProtectAlert}, new Object[]{value}, callback);
    }

    public void setSdRecordVideoEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.recordSwitch}, new Object[]{value}, callback);
    }

    public void setSleepMode(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.sleepMode}, new Object[]{value}, callback);
    }

    public void setSleepModeTimes(String value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.sleepTimeList}, new Object[]{value}, callback);
    }

    public void setSoundDetection(int value0, int value1, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.soundDetEnable, IotConstants.soundDetSensitivity}, new Object[]{value0, value1}, callback);
    }

    public void setSoundLightEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.soundLightEnable}, new Object[]{value}, callback);
    }

    public void setSoundLightType(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.soundLightType}, new Object[]{value}, callback);
    }

    public void setSpeakVolume(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.speakVolume}, new Object[]{value}, callback);
    }

    public void setSpeaker(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.speaker}, new Object[]{value}, callback);
    }

    public void setTimeFormatEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.timeFormatSwitch}, new Object[]{value}, callback);
    }

    public void setVideoEncoding(int value, ISetDeviceParamsCallback callback) {
        // Writes h265Enable.
        setDataPoints(new String[]{IotConstants.h265Enable}, new Object[]{value}, callback);
    }

    public void setWirelessChimeEnable(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.wirelessChimeEnable}, new Object[]{value}, callback);
    }

    public void setWirelessChimeSong(String value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.wirelessChimeSelectSong}, new Object[]{value}, callback);
    }

    public void setWirelessChimeVolume(int value, ISetDeviceParamsCallback callback) {
        setDataPoints(new String[]{IotConstants.wirelessChimeVolume}, new Object[]{value}, callback);
    }

    public void setWorkMode(int value, ISetDeviceParamsCallback callback) {
        // Writes aovWorkMode.
        setDataPoints(new String[]{IotConstants.aovWorkMode}, new Object[]{value}, callback);
    }

    public void stopConnect(ISetDeviceParamsCallback callback) {
        // Adapts the device listener to the settings callback; a failure is reported with code -1
        // and the transport's text.
        prtp.stopConnect(new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess();
            }

            @Override
            public void onFailed(String result) {
                callback.onFailed(-1, result);
            }
        });
    }

    public void startConnect(FenrofenDeviceListener callback) {
        // Passes the camera's SN, or null when no cameraInfo has been set.
        prtp.startConnect(cameraInfo == null ? null : cameraInfo.getSnNum(), callback);
    }

    /** Asks the device to upgrade from version value0 to value1; progress comes from the upgrade data points. */
    public void startDeviceUpgrade(String value0, String value1, IDeviceUpgradeCallback callback) {
        if (!prtp.isConnected()) {
            callback.onFailed(-1, "device not connected");
            return;
        }
        // The request's own outcome is not checked: onSuccess fires once it is handed over, not
        // when the upgrade ends. Progress is then polled through getDeviceUpgradePercent or
        // requestDeviceUpgradePercent.
        prtp.startUpgrade(value0, value1);
        callback.onSuccess();
    }

    public void startPTZControl(String value) {
        // Fire and forget: the null callback becomes a no-op in setDataPoints, so the result is
        // never seen.
        setDataPoints(new String[]{IotConstants.startPTZ}, new Object[]{value}, null);
    }

    public void startSDCardFormat(ISDCardFormatCallback callback) {
        // Writing 1 to formatSdcard starts the format; success means the write was accepted, and
        // progress is read through getSDCardFormatPercent.
        setDataPoints(new String[]{IotConstants.formatSdcard}, new Object[]{1}, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    public void stopPTZControl() {
        // Stops movement by writing 1 to stopPTZ, with no result reported.
        setDataPoints(new String[]{IotConstants.stopPTZ}, new Object[]{1}, null);
    }

    public void switchMusic(int value, IControlMusicCallback callback) {
        setDataPoints(new String[]{IotConstants.musicPlayControl}, new Object[]{value}, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(String.valueOf(value));
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    public void unbindWirelessChime(ISetDeviceParamsCallback callback) {
        // Unbinding writes 1 to unbindWirelessChime, mirroring bindWirelessChime.
        setDataPoints(new String[]{IotConstants.unbindWirelessChime}, new Object[]{1}, callback);
    }

    public void unlockBattery(ISetDeviceParamsCallback callback) {
        // Writes 1 to unlockBattery; the callback receives the device's answer.
        setDataPoints(new String[]{IotConstants.unlockBattery}, new Object[]{1}, callback);
    }
}

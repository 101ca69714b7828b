/*
 * Adapts a native ffplayer engine to the IMediaPlayer interface and receives the engine's
 * PPSPlayCallback events, handing them on to the registered listeners and the
 * IjkVideoView.MediaCallback. One of the init overloads must run first, because it creates the
 * engine and registers this object as its callback. The setDataSource variants only store the URI
 * string. The engine receives it when start_other or start_m3u8 is called. Play, completion and
 * record-stop events, along with video-size changes, are re-posted through a main-looper Handler,
 * so listeners run on the main thread.
 */
package com.dormelin.weeye.widget.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.fenrofen.ffplayer.callback.PPSPlayCallback;
import com.fenrofen.ffplayer.ffplayer;
import com.dormelin.ppsplayer.CameraPlayerListener;
import com.dormelin.ppsplayer.PPSGLSurfaceView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class FenrofenMediaPlayer implements IMediaPlayer, PPSPlayCallback {
	public static final String TAG = "FenrofenMediaPlayer";
	/**
	 * Assigned only in init, so init must come before attachSurface and before every method that
	 * delegates to the engine.
	 */
	private ffplayer ffplayer;
	private String uri;
	/**
	 * Bound to the main looper, so the runnables posted from engine callbacks run on the main
	 * thread whatever thread the engine calls back on.
	 */
	private Handler uiHandler;
	private String mStartTime;
	private IMediaPlayer.OnCompletionListener completionListener;
	private IMediaPlayer.OnPreparedListener preparedListener;
	private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
	private IjkVideoView.MediaCallback mediaCallback;
	/**
	 * Holds the path from the last successful single-file recordMp4Start, or "" after a failed
	 * one, and is reported when the engine signals a record stop.
	 */
	private String recordFilePath;
	/**
	 * Set by the multi-file recordMp4Start, null after a failed start, and reported alongside
	 * recordFilePath on record stop.
	 */
	private String[] recordFilePaths;

	/**
	 * Index 0 serves the single-path snapshot, and index i serves paths[i] in the multi-path
	 * snapshot, so the array needs at least as many entries as paths passed.
	 */
	private PPSGLSurfaceView[] surfaceView;

	public FenrofenMediaPlayer() {
	}

	public void attachSurface(PPSGLSurfaceView[] surfaceView) {
		this.surfaceView = surfaceView;
		// Passes the same views to the engine, which needs init to have created it first.
		this.ffplayer.config(surfaceView);
	}

	public void init(int decodeMode) {
		uiHandler = new Handler(Looper.getMainLooper());
		// Same as init() except the decode mode goes to the engine constructor. setCallback(this)
		// routes engine events into onPlayCallback, onPlayPositionCallback and onVideoSizeChanged
		// below.
		ffplayer = new ffplayer(decodeMode);
		ffplayer.init(null);
		ffplayer.setCallback(this);
	}

	@Override
	public void init() {
		uiHandler = new Handler(Looper.getMainLooper());
		ffplayer = new ffplayer();
		ffplayer.init(null);
		ffplayer.setCallback(this);
	}

	@Override
	public void destroy() {
		// Only detaches the media callback, so later engine events are dropped by the null checks
		// below. The engine itself is freed by release.
		mediaCallback = null;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	/**
	 * 带开始时间的播放进度
	 */
	@Override
	public long getCurrentPosition() {
		return ffplayer.getPlayPositionWithStartTime();
	}

	/**
	 * 从零开始的播放进度
	 */
	@Override
	public long getCurrentPositionFrom0() {
		return ffplayer.getPlayPositionFrom0();
	}

	@Override
	public String getDataSource() {
		return uri;
	}

	@Override
	public long getDuration() {
		return ffplayer.getDuration();
	}

	@Override
	public int getVideoHeight() {
		return 0;
	}

	@Override
	public int getVideoSarDen() {
		return 0;
	}

	@Override
	public int getVideoSarNum() {
		return 0;
	}

	@Override
	public int getVideoWidth() {
		return 0;
	}

	@Override
	public boolean isLooping() {
		return false;
	}

	/**
	 * 播放器是否正在播放
	 */
	@Override
	public boolean isPlaying() {
		return ffplayer.isPlaying();
	}

	@Override
	public void pause() throws IllegalStateException {
		Log.e(TAG, "pause ");
		Log.e(TAG, "pause impl");
		ffplayer.pause();
	}

	@Override
	public void prepareAsync() throws IllegalStateException {
		// Asks the engine for nothing. onPrepared is posted with zero delay, so it runs on the
		// main thread after the current message instead of inside this call, and preparedListener
		// must be set before then.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				preparedListener.onPrepared(FenrofenMediaPlayer.this);
			}
		}, 0);
	}

	@Override
	public boolean recordMp4Start(String path) {
		// The path is kept only on success, so a later record-stop report carries either this path
		// or "".
		boolean ret = ffplayer.startRecord(path);
		if (ret) {
			recordFilePath = path;
		} else {
			recordFilePath = "";
		}
		return ret;
	}

	@Override
	public boolean recordMp4Start(String[] paths) {
		boolean ret = ffplayer.startMultiRecord(paths);
		if (ret) {
			recordFilePaths = paths;
		} else {
			recordFilePaths = null;
		}
		return ret;
	}

	@Override
	public void recordMp4Stop() {
		ffplayer.stopRecord();
	}

	@Override
	public void release() {
		ffplayer.destroy();
	}

	@Override
	public void resume() throws IllegalStateException {
		Log.e(TAG, "resume ");
		Log.e(TAG, "resume impl");
		ffplayer.resume();
	}

	@Override
	public void seekTo(long msec) throws IllegalStateException {
		ffplayer.seek(msec);
	}

	@Override
	public void setAudioStreamType(int streamtype) {

	}

	public void setCallback(@Nullable IjkVideoView.MediaCallback callback) {
		mediaCallback = callback;
	}

	@Override
	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		// Only the string form is stored. Playback starts in start_other or start_m3u8, which hand
		// this URI to the engine.
		this.uri = uri == null ? null : uri.toString();
	}

	@Override
	public void setDataSource_m3u8(String path, String startTime) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		this.uri = path;
		this.mStartTime = startTime;
	}

	@Override
	public void setDataSource(Context context, Uri uri, Map<String, String> map) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		this.uri = uri == null ? null : uri.toString();
	}

	@Override
	public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
	}

	public void setDecKey(Set<String> keys) {
		ffplayer.configKey(keys);
	}

	public int changeDecKeyAndReplay(String key) {
		return ffplayer.changeDecKeyAndReplay(key);
	}

	@Override
	public void setDisplay(SurfaceHolder sh) {

	}

	/**
	 * 设置额外参数
	 */
	public void setExtraParams(SparseArray<Object> extraParams) {
		ffplayer.setExtraParams(extraParams);
	}

	@Override
	public void setKeepInBackground(boolean keepInBackground) {

	}

	@Override
	public void setLooping(boolean looping) {

	}

	@Override
	public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {

	}

	@Override
	public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	@Override
	public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {

	}

	@Override
	public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {

	}

	@Override
	public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	@Override
	public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {

	}

	@Override
	public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
		this.videoSizeChangedListener = onVideoSizeChangedListener;
	}

	/**
	 * Returns 0 whatever the engine does with the flag.
	 */
	public int setPlayNextOnError(boolean onError) {
		ffplayer.enableAutoPlayNextOnError(onError);
		return 0;
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		Log.e(TAG, "setScreenOnWhilePlaying: no impl!" );
	}

	/**
	 * 设置播放速度
	 */
	@Override
	public int setSpeed(double speed) {
		return ffplayer.setSpeed(speed);
	}

	public void setStartTime(String startTime) {
		mStartTime = startTime;
	}

	@Override
	public void setSurface(Surface surface) {
		
	}

	/**
	 * 设置是否使用硬解码
	 */
	public void setUseMediaCodec(boolean use) {
		ffplayer.enableHardDecode(use);
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
	}

	@Override
	public void setWakeMode(Context context, int mode) {

	}

	@Override
	public void start() throws IllegalStateException {
	}

	/**
	 * 开始播放
	 * @param start_time 开始播放的时间
	 */
	@Override
	public void start_other(long start_time) {
		// Passes a numeric offset to start3, whereas start_m3u8 passes the string start time to
		// start2.
		ffplayer.start3(uri, start_time);
	}

	/**
	 * 开始播放
	 * @param start_time m3u8 的开始时间
	 * @throws IllegalStateException
	 */
	@Override
	public void start_m3u8(String start_time) throws IllegalStateException {
		mStartTime = start_time;
		ffplayer.start2(uri, start_time);
	}

	@Override
	public void stop() throws IllegalStateException {
		ffplayer.stop();
	}

	@Override
	public boolean snapShotJepg(final String path) {
		// Captures only the first attached surface. The saved path is reported later through
		// mediaCallback.screenshotSuccess, failures are only logged, and the method returns true
		// either way, so callers learn the outcome only from the callback.
		if (surfaceView != null && surfaceView[0] != null) {
			surfaceView[0].takephoto(path, new CameraPlayerListener() {
				@Override
				public void PPFailureError(String s) {
					if (mediaCallback != null) {
						Log.e(TAG, "PPFailureError: snapshot error!");
					}
				}

				@Override
				public void PPSuccessHandler(String s) {
					if (mediaCallback != null) {
						mediaCallback.screenshotSuccess(path);
					}
				}
			});
		} else {
			if (mediaCallback != null) {
				Log.e(TAG, "PPFailureError: snapshot error! surfaceView null");
			}
		}
		return true;
	}

	@Override
	public boolean snapShotJepg(final String[] paths) {
		if (surfaceView != null && paths.length > 0) {
			for (int i = 0; i < paths.length; i++) {
				// A final copy of i lets the listener report which surface succeeded. For two
				// paths, surfaces 0 and 1 each report their own index and path.
				final int index = i;
				surfaceView[i].takephoto(paths[i], new CameraPlayerListener() {
					@Override
					public void PPFailureError(String s) {
						if (mediaCallback != null) {
							Log.e(TAG, "PPFailureError: snapshot error!");
						}
					}

					@Override
					public void PPSuccessHandler(String s) {
						if (mediaCallback != null) {
							mediaCallback.screenshotSuccess(index, paths[index]);
						}
					}
				});
			}
		} else {
			if (mediaCallback != null) {
				Log.e(TAG, "PPFailureError: snapshot error! surfaceView null");
			}
		}
		return true;
	}

	@Override
	public void cmdCallback() {
	}

	/**
	 * 音频静音
	 */
	@Override
	public int audioMute(boolean isMute) {
		return ffplayer.audioMute(isMute);
	}

	/**
	 * sdk回调的进度
	 */
	@Override
	public void onPlayPositionCallback(long position) {
		// Unlike onPlayCallback, the position goes to the media callback on the engine's calling
		// thread without posting to the main looper.
		if (mediaCallback == null) {
			return;
		}
		mediaCallback.upDateProgress(position);
	}

	/**
	 * 播放的回调
	 */
	@Override
	public void onPlayCallback(int cmd, final int resultCode) {
		// Every event here is dropped if no media callback is set when the engine calls, including
		// the completion event that goes to completionListener.
		if (mediaCallback == null) {
			return;
		}
		// Command 0 is a play result where resultCode 0 means playing and any other value is
		// passed on as the failure code. Command 1 is completion and command 2 is record stop.
		// Other command values are ignored.
		if (cmd == 0) {
			if (resultCode == 0) {
				// 通知视频已经播放
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked again on the main thread because destroy may clear the callback
						// between posting and running.
						if (mediaCallback != null) {
							mediaCallback.mediaPlayingCallback();
						}
					}
				});
			} else {
				// 通知视频播放失败
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mediaCallback != null) {
							mediaCallback.mediaPlayFailedCallback(resultCode);
						}
					}
				});
			}
		} else if (cmd == 1) {
			// 通知视频播放完成
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					completionListener.onCompletion(FenrofenMediaPlayer.this);
				}
			});
		}
		else if (cmd == 2) {
			// 通知视频停止录制
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// A non-zero result clears both stored paths. Both overloads are then called
					// on every stop with whatever single and multi paths are stored, so "" or null
					// tells the view the recording failed.
					if (resultCode != 0) {
						recordFilePath = "";
						recordFilePaths = null;
					}
					if (mediaCallback != null) {
						mediaCallback.showStopRecordVideoView(recordFilePath);
						mediaCallback.showStopRecordVideoView(recordFilePaths);
					}
				}
			});
		}
	}

	@Override
	public void onVideoSizeChanged(final int width, final int height) {
		// Checked before posting to skip needless work, and again inside the runnable because the
		// listener may be replaced in between.
		if (videoSizeChangedListener != null) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					if (videoSizeChangedListener != null) {
						// The same width and height are passed twice and fill the listener's last
						// four arguments.
						videoSizeChangedListener.onVideoSizeChanged(FenrofenMediaPlayer.this, width, height, width, height);
					}
				}
			});
		}
	}

	/**
	 * 获取视频流数据信息
	 * @return 视频流数据信息
	 */
	public String getStreamInfo() {
		// Returns the engine's stream description string unchanged.
		return ffplayer.getStreamInfo();
	}
}

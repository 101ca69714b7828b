package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The player view of tx_layout_view_player: TXVideoPlayer plays an http-flv path in it through
 * ijkplayer, TXAVVideoPlayer finds the same view as the LiteAV player's TXCloudVideoView. It keeps
 * the path, listeners and aspect ratio; the ijkplayer engine is not served here, so there is no
 * media player, nothing is decoded and there is no frame to screenshot.
 */
public class IjkVideoView extends TXCloudVideoView {
    private String videoPath;
    private int aspectRatio;
    private IMediaPlayer mediaPlayer;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** The last decoded frame; null while nothing has been rendered. */
    public Bitmap getScreenshot() {
        return null;
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Stops playback; with clearTargetState the path is forgotten too. */
    public void release(boolean clearTargetState) {
        mediaPlayer = null;
        if (clearTargetState) {
            videoPath = null;
        }
    }
}

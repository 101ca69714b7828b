/*
 * Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media:ijkplayer-java, not served here):
 * only the members the app's player view calls. There is no player engine behind it.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void setVolume(float left, float right);

    void stop();

    /** Starts writing the stream to path; 0 on success. */
    int startRecord(String path);

    int stopRecord();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);

        boolean onInfoSEI(IMediaPlayer mp, int what, int extra, String sei);

        void onInfoAudioPcmData(IMediaPlayer mp, byte[] data, int len);
    }
}

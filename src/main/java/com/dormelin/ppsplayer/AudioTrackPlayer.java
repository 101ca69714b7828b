/*
 * Wraps AudioTrack so that play, stop and release all follow one flag, bstop, which is true while
 * stopped. play routes output to the speakerphone unless a wired headset reports on, primes the
 * track with silence and starts it. update pushes bytes from the buffer with a blocking write,
 * stop turns the speakerphone off, and release acts only once stopped.
 */
package com.dormelin.ppsplayer;

import android.app.Service;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import com.dormelin.DeviceSdkContext;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class AudioTrackPlayer extends AudioTrack{

    public ByteBuffer buffer;
    public boolean bstop;
    private final int expectBufferSize;

    public AudioTrackPlayer(int streamType, int sampleRateInHz, int channelConfig,
                            int audioFormat, int bufferSizeInBytes, int mode) throws IllegalArgumentException {
        super(streamType, sampleRateInHz, channelConfig, audioFormat, getBufferSize(sampleRateInHz, channelConfig,
                audioFormat, bufferSizeInBytes), mode);
        buffer = ByteBuffer.allocateDirect(1024);
        Memng.insert("Aduiotrack_buffer", buffer, buffer.capacity());
        bstop = true;
        // Kept for the silent priming write in play; the static getBufferSize passes the requested
        // size through unchanged.
        expectBufferSize = getBufferSize(sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
    }

    private static int getBufferSize(int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        return bufferSizeInBytes;
    }

    private int getBufferSize() {
        int bufferSizeInBytes = 0;
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the size is the track's real capacity in frames times bytes per frame,
            // e.g. 1024 frames of 16-bit stereo give 4096, plus 2560 makes 6656.
            bufferSizeInBytes = getBufferCapacityInFrames() * getFrameSizeInBytes(getAudioFormat(), getChannelCount());
        } else {
            bufferSizeInBytes = expectBufferSize;
        }
        return bufferSizeInBytes + 512 * 5;
    }

    private int getFrameSizeInBytes(int audioFormat, int channelCount) {
        return getSampleSizeInBytes(audioFormat) * channelCount;
    }

    private int getSampleSizeInBytes(int audioFormat) {
        return (audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1);
    }

    public static boolean isHeadsetPluged() {
        boolean ret = false;
        try {
            Context context = DeviceSdkContext.getInstance().getContext();
            AudioManager audio = (AudioManager) context.getSystemService(Service.AUDIO_SERVICE);
            Method isWiredHeadSetOni = audio.getClass().getMethod("isWiredHeadsetOn");
            // Called through reflection; any exception, including a missing context or method,
            // leaves the result false.
            ret = Boolean.parseBoolean(isWiredHeadSetOni.invoke(audio).toString());
        } catch (Exception e) {

        }

        return ret;

    }

    @Override
    public void play() {
        // A getState of 1 is AudioTrack.STATE_INITIALIZED; repeated play calls do nothing until
        // stop sets bstop again.
        if (bstop && this.getState() == 1) {
            Context context = DeviceSdkContext.getInstance().getContext();
            AudioManager audio = (AudioManager) context.getSystemService(Service.AUDIO_SERVICE);
            audio.setSpeakerphoneOn(!isHeadsetPluged());

            try {
                // An IllegalStateException from the write or the start is swallowed, and bstop is
                // still cleared below.
                write(new byte[expectBufferSize], 0, expectBufferSize);
                super.play();
            } catch (java.lang.IllegalStateException ex) {

            }
            bstop = false;
        }
    }

    @Override
    public void release() {
        // While playing this does nothing, so stop must come first or the track and its Memng
        // entry stay alive.
        if (bstop) {
            Memng.remove(buffer);
            buffer = null;
            super.release();
        }
    }

    @Override
    public int setVolume(float gain) {
        if (buffer == null) {
            Log.e("AudioTrackPlayer", "setVolume: state error. released");
        }
        try {
            return super.setVolume(gain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when super.setVolume throws; it equals AudioTrack.ERROR_INVALID_OPERATION.
        return -3;
    }

    @Override
    public void stop() {
        if (!bstop && this.getState() == 1) {
            Context context = DeviceSdkContext.getInstance().getContext();

            AudioManager audio = (AudioManager) context.getSystemService(Service.AUDIO_SERVICE);
            audio.setSpeakerphoneOn(false);
            super.stop();
            bstop = true;
        }
    }

    public void update(int size) {

        if (!bstop && this.getState() == 1) {
            int ret = -1;
            try {
                // The caller fills the buffer first; any exception leaves ret at -1, so the
                // mismatch is logged.
                ret = write(buffer.array(), buffer.arrayOffset(), size, AudioTrack.WRITE_BLOCKING);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ret != size) {
                Log.e("AUDIO", "update: write[" + ret + "]___need=" + size);
            }
        }
    }
}

/*
 * Captures 16-bit mono PCM from the microphone on a background thread and hands it to a listener
 * in fixed-size blocks. startRecord starts that thread. stopRecord clears a volatile flag that the
 * read loop checks, after which the thread stops and releases the recorder. Each read also
 * produces a volume value for the listener, and start failures are reported through error.
 */
package com.dormelin.ppsplayer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * 麦克风录音，使用AudioRecord录音
 * <p>
 * AudioRecord类管理着录音资源，录音的关键类。可以通过设置各种参数来录制各种格式的音频文件。
 */
public class UtilRecord {
    //音频采集的量化位数，16bit
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //采样率， m次/秒
    private final int sampleRateInHz;
    //声道设置： 单声道
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    //缓冲区大小，缓冲区的内容需要不断的被取走，否则就会导致溢出，或者错误。
    private int bufferSizeInBytes = 0;
    private AudioRecord audioRecord;
    //每次回调的采样点数，8kHz时为320
    private final int sendLenInShort;
    //录音中的标识位
    public volatile boolean isRecording;
    // 录音线程
    private Thread thread;

    //音频数据回调，音量监测
    private OnRecordListener onRecordListener;

    /**
     * 录音回调
     */
    public interface OnRecordListener {
        void sound(short[] data, int len);

        /**
         * 显示音量大小
         */
        void volume(int v);

        void showWarning();

        void error(String msg);
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public UtilRecord() {
        this(8000);
    }

    /**
     * @param sampleRate 采样率
     */
    public UtilRecord(int sampleRate) {
        if (sampleRate <= 0)
            throw new IllegalArgumentException("sampleRate error");
        this.sampleRateInHz = sampleRate;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // The block size scales with the rate at 320 samples per 8000 Hz, always 40 ms of audio;
        // for example 16000 Hz gives 640.
        sendLenInShort = (sampleRateInHz * 320) / 8000;
    }

    public void startRecord() {
        // An older thread is told to stop and waited for before the flag is set again, so only one
        // thread reads from the shared audioRecord.
        if (thread != null) {
            isRecording = false;
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        isRecording = true;
        thread = new Thread(recordRunable);
        thread.setName("VoiceRecord");
        thread.start();
    }

    public void stopRecord() {
        // Only clears the flag; the thread leaves its loop after the current read returns, then
        // stops and releases the recorder.
        isRecording = false;
    }

    private Runnable recordRunable = new Runnable() {
        @Override
        public void run() {
            try {
                // Created on the recording thread, and only if an earlier run left no recorder
                // behind.
                if (audioRecord == null) {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
                }
                try {
                    audioRecord.startRecording();
                } catch (IllegalStateException e) {
                    Log.e("UtilRecord", "找不到麦克风");
                    audioRecord.release();
                    audioRecord = null;
                    if (onRecordListener != null)
                        onRecordListener.error("找不到麦克风");
                    return;
                } catch (Exception e) {
                    Log.e("UtilRecord", "startRecording 错误");
                    audioRecord.release();
                    audioRecord = null;
                    if (onRecordListener != null)
                        onRecordListener.error("startRecording 错误");
                    return;
                }
                int offset = 0;
                int num = 0;
                // Gathers short reads across loop iterations: num counts samples already in this
                // block, so partial reads are joined into full blocks of sendLenInShort samples.
                short[] data = new short[sendLenInShort];
                while (isRecording) {
                    //获取音频数据
                    int read;
                    // A fresh array for each read, so a full block can be passed to the listener
                    // directly without the next read overwriting it.
                    short[] bufferTmp = new short[sendLenInShort];
                    read = audioRecord.read(bufferTmp, 0, sendLenInShort);
                    // This result ends the thread at once. Other negative results deliver no
                    // audio, because the copy loop below breaks at once on a negative length.
                    if (AudioRecord.ERROR_INVALID_OPERATION == read) {
                        return;
                    }

                    int sound = 0;
                    //计算音量
                    for (int i = 0; i < bufferTmp.length - 1; i++)
                        sound = Math.max(sound, Math.abs(bufferTmp[i] - bufferTmp[i + 1]) - 127);
                    if (onRecordListener != null)
                        onRecordListener.volume(sound);

                    //读取的数据长度不足时，整合成sendLenInShort长度后再回调
                    if (AudioRecord.ERROR_INVALID_OPERATION != read && onRecordListener != null) {
                        // A full read is handed over as it is, without copying.
                        if (read == sendLenInShort) {
                            onRecordListener.sound(bufferTmp, read);
                        } else {
                            offset = 0;
                            while (true) {
                                int r_lenInShort = read - offset;
                                if (r_lenInShort <= 0) {
                                    break;
                                }
                                // Copies as much as fits in the current block, and sends the block
                                // once it is full. Example with a block of 320: a read of 200
                                // fills positions 0 to 199; a following read of 200 completes the
                                // block with 120 samples, sends it, and starts the next block with
                                // the remaining 80.
                                int w_lenInShort = sendLenInShort - num;
                                int lend = Math.min(w_lenInShort, r_lenInShort);

                                System.arraycopy(bufferTmp, offset, data, num, lend);
                                num += lend;
                                offset += lend;
                                if (num >= sendLenInShort) {
                                    num = 0;
                                    Log.e("debug-voice", "不够320:" + read + "," + sendLenInShort);
                                    onRecordListener.sound(data, sendLenInShort);
                                }
                            }
                        }
                    }
                }
                // Reached only after stopRecord; the recorder is set to null so the next
                // startRecord creates a new one.
                audioRecord.stop();
                audioRecord.release();//释放audioRecord
                audioRecord = null;
            } catch (Exception e) {
                //忽略录音异常
            }
        }
    };

}

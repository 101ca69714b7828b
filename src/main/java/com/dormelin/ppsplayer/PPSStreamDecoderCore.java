/*
 * Creates and drives an Android MediaCodec video decoder for HEVC or H.264 that renders each
 * decoded frame straight to the Surface given to the constructor. The caller sets width and
 * height, then calls createCodec2, which picks a hardware decoder by name or falls back to the
 * platform default, and starts it. Compressed frames go in through feedforfirstrender, which also
 * waits for the first picture, or through queueinputbuffer, and drainoutputbuffer pulls and
 * renders output. After end or queueinputbufferEnd sends the end-of-stream flag, output is treated
 * as finished when it carries that flag or when its presentation time matches one of the last
 * input times recorded in the shared inputPTS queue. isPlaying gates every feed and drain call,
 * and this class only ever clears it, so the caller must set it to true after createCodec2
 * succeeds; flush and stop2 reset the shared end and error state.
 */
package com.dormelin.ppsplayer;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.dormelin.DeviceSdkContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class PPSStreamDecoderCore implements Runnable {

    /**
     * Format codes that createCodec2 accepts; any other value makes it fail before a codec is
     * touched.
     */
    private final static int HEVC_FORMAT = 0;
    private final static int H264_FORMAT = 1;

    private static final String TAG = "mrsdk-Decoder-java";

    /**
     * Evaluates to 2: how many of the most recent input presentation times are kept once the end
     * flag has been queued.
     */
    private static final int MAX_PTS_CHECK_COUNT = Math.max(2, 1); //缓存pts大小

    /**
     * 120 ms output poll that feedforfirstrender uses while every input buffer is busy, for at
     * most MAX_TRY_OUTPUT_COUNT_FIRST_DECODE polls, so at most 600 ms in all.
     */
    private static final long TRY_OUTPUT_TIMEOUT_US_FIRST_DECODE = 1000 * 120;
    private static final long MAX_TRY_OUTPUT_TIMEOUT_US_FIRST_DECODE = 1000 * 600;
    private static final int MAX_TRY_OUTPUT_COUNT_FIRST_DECODE = 5;
    private static final int MAX_PTS_CHECK_COUNT_WHEN_ERROR = 5;

    public static boolean testRecordFile = false;
    /**
     * Start position in the hardware candidate list; a value not below the list size is ignored
     * and the search starts at 0.
     */
    public static int forceIndex = 0;

    public MediaCodec mCodec;
    /**
     * Flags held as ints, 0 or 1; a value of 1 makes the matching input or output path do nothing.
     */
    public int isInputEndSteam = 0;
    public int isOutputEndSteam = 0;
    public int isFirstRender = 0;
    private MediaFormat mediaformat;
    private boolean mpause;
    public boolean isPlaying;
    private Surface msurface;
    private String mCodecType;
    /**
     * Size reported by the decoder's output format, which can differ from the configured mwidth
     * and mheight.
     */
    private int mdecwidth;
    private int mdecheight;
    private int mwidth;
    private int mheight;
    public MediaCodec.BufferInfo minfo;
    /**
     * Buffer arrays from the array-based MediaCodec API, indexed by the values returned from
     * dequeueInputBuffer and dequeueOutputBuffer.
     */
    public ByteBuffer[] minputBuffers;
    public ByteBuffer[] moutBuffers;
    /**
     * Dequeue timeouts in microseconds, chosen in createCodec2 from the frame area.
     */
    public long inputTimeoutUs;
    public long outputTimeoutUs;
    /**
     * isEndSent means the end flag was attempted, even if queueing it threw; isEndSentOk is set
     * only when the flag was actually queued.
     */
    public boolean isEndSent, isEndSentOk;                 //手动添加结束帧，不代表解码成功
    private String glRender = "";

    /**
     * Ring of the last five input presentation times, filled by recordPTS and matched by checkEnd.
     */
    private final ArrayBlockingQueue<Long> inputPTS = new ArrayBlockingQueue<>(5);

    private PPSDecodeFrameAvailableListener frameAvailableListener;

    private final static boolean NO_SECURE = true;
    /**
     * Codec list captured once in the constructor and searched by findHwCodecForFormat on every
     * creation attempt.
     */
    private final MediaCodecInfo[] mCodecInfos;
    public int availableSize = 0;
    /**
     * Number of output timeouts seen by drainoutputbuffer since the last flush or stop2; at 2 or
     * more, queueinputbufferEnd refuses to send the end flag.
     */
    private int outputErrorCount = 0;

    public PPSStreamDecoderCore(Surface surface) {
        msurface = surface;
        mCodecInfos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
    }

    /**
     * Lets output end be detected without the end-of-stream flag: once the flag has been sent, a
     * frame whose time equals a recently queued input time counts as the last frame.
     */
    private boolean checkEnd(long pts) {
        return isEndSent && inputPTS.contains(pts);
    }

    /**
     * Tries each hardware candidate in list order, starting at forceIndex, and returns the first
     * one that configures and starts; returns null when no candidate exists or all fail. For
     * example, with three candidates and forceIndex 1 it tries entries 1 and 2 only, and with
     * forceIndex 3 it tries 0, 1 and 2. The format passed in is changed in place.
     */
    private MediaCodec createCodecByCodecNameAndStart(MediaFormat format) {
        ArrayList<MediaCodecInfo> hwList = findHwCodecForFormat(false, format);

        ArrayList<String> logNames = new ArrayList<>();

        if (!hwList.isEmpty()) {
            for (int i = 0; i < hwList.size(); i++) {
                MediaCodecInfo info = hwList.get(i);
                logNames.add(info.getName());
            }
        }
        fenrofenLog.getInstance().print(2, TAG, "mediaformat:" + format);
        fenrofenLog.getInstance().print(2, TAG, "hwList:" + logNames);

        if (hwList.isEmpty()) {
            return null;
        }

        // Candidates were already filtered with the low-latency feature request in the format; for
        // configure, that request is dropped and the KEY_LOW_LATENCY hint is set instead.
        if (Build.VERSION.SDK_INT >= 29) {
            format.removeFeature(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency);
        }
        format.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
        // Records how many candidates were found, even when the search starts after index 0
        // because of forceIndex.
        availableSize = hwList.size();

        int index = 0;
        if (forceIndex < hwList.size()) {
            index = forceIndex;
        }

        for (int i = index; i < hwList.size(); i++) {
            MediaCodecInfo info = hwList.get(i);

            MediaCodec codec = null;
            try {
                MediaCodecHelper.initialize(DeviceSdkContext.getInstance().getContext(), glRender);

                try {
                    // Failures here are only printed, so the codec is still created and tried.
                    MediaCodecHelper.setDecoderLowLatencyOptions(format, info, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                codec = MediaCodec.createByCodecName(info.getName());
                // On API 31 and up the supported vendor parameters are only logged; nothing else
                // uses them.
                if (Build.VERSION.SDK_INT >= 31) {
                    List<String> supportedVendorParameters = codec.getSupportedVendorParameters();
                    logE("createCodecByCodecNameAndStart: " + codec.getName() + " support vender params. " + supportedVendorParameters);
                }
                codec.configure(format, msurface, null, 0);
                codec.start();
                return codec;
            } catch (Exception e) {
                e.printStackTrace();
                fenrofenLog.getInstance().print(3, TAG, "createByCodecName & start:" + e);

                // A codec that was created but failed to configure or start is released before the
                // next candidate is tried.
                if (codec != null) {
                    codec.release();
                }
            }
        }
        return null;
    }

    /**
     * Returns hardware codecs that support the format, never secure ones, in a set order. Names
     * containing both "low" and "latency" are inserted at the front, so they end up in reverse
     * discovery order, and the rest are appended. If any name contains "qti", each of the two
     * groups is rebuilt with non-qti codecs first, in reverse, and qti codecs last. Example:
     * discovery order X.qti, Y, Z.qti.low.latency, W.low.latency first gives [W, Z, X, Y], and
     * then [W, Z, Y, X].
     */
    private ArrayList<MediaCodecInfo> findHwCodecForFormat(boolean encoder, MediaFormat format) {
        String type = format.getString(MediaFormat.KEY_MIME);

        ArrayList<MediaCodecInfo> infos = new ArrayList<>();

        int latencyCount = 0;
        boolean hasQTI = false;

        for (MediaCodecInfo info : mCodecInfos) {
            // Encoder mismatch
            if (info.isEncoder() != encoder)
                continue;

            // Below API 29 there is no hardware or software check, so any codec that supports the
            // format can be chosen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Not a hardware codec
                if (!info.isHardwareAccelerated() || info.isSoftwareOnly())
                    continue;
            }

            try {
                // getCapabilitiesForType throws IllegalArgumentException for a type the codec
                // lacks; the catch below skips such codecs.
                MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);

                // Skip non-matching formats
                if (caps == null || !caps.isFormatSupported(format))
                    continue;

                String codecName = info.getName().toLowerCase();

                // Never pick a secure codec
                if (NO_SECURE && codecName.contains("secure")) {
                    continue;
                }

                if (!hasQTI && codecName.contains("qti")) {
                    //强制放后面
                    hasQTI = true;
                }

                // The front group's size, latencyCount, marks where the regrouping below splits
                // the list.
                if (codecName.contains("low") && codecName.contains("latency")) {
                    infos.add(0, info);
                    latencyCount++;
                } else {
                    infos.add(info);
                }
            } catch (IllegalArgumentException e) {
                // Unknown codec type? Ignore it
            }
        }

        // Inserting non-qti names at index 0 and appending qti names keeps each group's non-qti
        // codecs ahead of its qti ones.
        if (hasQTI) {
            ArrayList<MediaCodecInfo> infoArrayList1 = null;
            ArrayList<MediaCodecInfo> infoArrayList2 = null;
            if (latencyCount > 0) {
                infoArrayList1 = new ArrayList<>();
                for (int i = 0; i < latencyCount; i++) {
                    MediaCodecInfo mediaCodecInfo = infos.get(i);
                    String name = mediaCodecInfo.getName().toLowerCase();
                    if (name.contains("qti")) {
                        infoArrayList1.add(mediaCodecInfo);
                    } else {
                        infoArrayList1.add(0, mediaCodecInfo);
                    }
                }
            }

            if (latencyCount < infos.size()) {
                infoArrayList2 = new ArrayList<>();
                for (int i = latencyCount; i < infos.size(); i++) {
                    MediaCodecInfo mediaCodecInfo = infos.get(i);
                    String name = mediaCodecInfo.getName().toLowerCase();
                    if (name.contains("qti")) {
                        infoArrayList2.add(mediaCodecInfo);
                    } else {
                        infoArrayList2.add(0, mediaCodecInfo);
                    }
                }
            }

            infos.clear();
            if (infoArrayList1 != null) {
                infos.addAll(infoArrayList1);
            }
            if (infoArrayList2 != null) {
                infos.addAll(infoArrayList2);
            }
        }

        return infos;
    }

    /**
     * After the end flag is queued, drops the oldest times until two remain, so checkEnd only
     * matches the final frames. Example: with five times queued, three are polled and the last two
     * stay.
     */
    private void handleInputPts() {
        if (isEndSentOk) {
            while (inputPTS.size() > MAX_PTS_CHECK_COUNT) {
                inputPTS.poll();
            }
        }
    }

    private boolean isExistOutputError() {
        if (outputErrorCount >= 2) {
            final boolean err = true;
            logE("isExistOutputError: " + err);
            return err;
        }
        return false;
    }

    /**
     * Keeps the queue at the latest five times. When it is full, offer fails, so the oldest is
     * polled and the new time is offered again. Example: holding t1 to t5, recording t6 leaves t2
     * to t6.
     */
    private void recordPTS(long pts) {
        boolean offer = inputPTS.offer(pts);
        if (!offer) {
            //避免原始数据错误
            inputPTS.poll();
            inputPTS.offer(pts);
        }
    }

    /**
     * Stops and then releases the codec. A failed stop is only logged, so release is still
     * attempted, and mCodec is null afterwards so later creation starts fresh.
     */
    private void release() {
        try {
            if (mCodec != null) {
                try {
                    mCodec.stop();
                    fenrofenLog.getInstance().print(3, TAG, "stop OK!");
                } catch (Exception e) {
                    fenrofenLog.getInstance().print(3, TAG, "stop. err." + e);
                }
            }

            if (mCodec != null) {
                mCodec.release();
                mCodec = null;
                fenrofenLog.getInstance().print(3, TAG, "release OK!");
            }
        } catch (IllegalStateException e) {
            fenrofenLog.getInstance().print(3, TAG, "release " + e);
        } catch (Exception e) {
            fenrofenLog.getInstance().print(3, TAG, "release " + e);
        }
    }

    /**
     * Only when testRecordFile is set, appends the raw input bytes to a fixed file. The file is
     * opened in append mode and closed on every call, so a stream builds up over calls.
     */
    private void toFile(byte[] array, int arrayOffset, int length, long pts) {
        if (!testRecordFile) {
            return;
        }

        logE("toFile: len=" + length + "____pts=" + pts);

        File receive_264 = new File("/sdcard/Android/data/com.cloudedge.smarteye/2.h264");
        try (FileOutputStream outputStream = new FileOutputStream(receive_264, true)) {
            outputStream.write(array, arrayOffset, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs positive mwidth and mheight and a surface, otherwise returns false. If mCodec already
     * exists, every creation step is skipped and only the buffers and timeouts are refreshed.
     * Otherwise it tries four ways in order: hardware with the low-latency feature, hardware
     * without it, the default decoder for the type with the low-latency hint, and finally the
     * default decoder with a plain format.
     */
    public boolean createCodec2(int Format) {
        try {
            if (mwidth <= 0 || mheight <= 0 || msurface == null) {
                return false;
            }

            if (Format == HEVC_FORMAT) {
                mCodecType = "video/hevc";
            } else if (Format == H264_FORMAT) {
                mCodecType = "video/avc";
            } else {
                fenrofenLog.getInstance().print(1, TAG, "invalid format:" + Format);
                return false;
            }

            //本地CodecName优先级最高
            if (mCodec == null) {
                // A fresh format each time, because createCodecByCodecNameAndStart changes the
                // format it gets.
                mediaformat = MediaFormat.createVideoFormat(mCodecType, mwidth, mheight);
                if (Build.VERSION.SDK_INT >= 30) {
                    // On API 30 and up, requesting the feature narrows the hardware candidates to
                    // codecs that report low-latency support.
                    mediaformat.setFeatureEnabled(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency, true);
                }
                mCodec = createCodecByCodecNameAndStart(mediaformat);
            }

            // Retry the hardware codecs without the low-latency feature
            if (mCodec == null) {
                mediaformat = MediaFormat.createVideoFormat(mCodecType, mwidth, mheight);
                if (Build.VERSION.SDK_INT >= 30) {
                    mediaformat.removeFeature(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency);
                }
                mCodec = createCodecByCodecNameAndStart(mediaformat);
            }

            // Third attempt: the platform's default decoder for the MIME type, with the
            // low-latency hint but no hardware filtering.
            if (mCodec == null) {
                mediaformat = MediaFormat.createVideoFormat(mCodecType, mwidth, mheight);

                MediaCodec localCodec = null;
                if (Build.VERSION.SDK_INT >= 30) {
                    mediaformat.setFeatureEnabled(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency, true);
                }
                try {
                    localCodec = MediaCodec.createDecoderByType(mCodecType);
                    if (Build.VERSION.SDK_INT >= 29) {
                        mediaformat.removeFeature(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency);
                    }
                    mediaformat.setInteger(MediaFormat.KEY_LOW_LATENCY, 1);
                    localCodec.configure(mediaformat, msurface, null, 0);
                    localCodec.start();
                    mCodec = localCodec;
                } catch (Exception e) {
                    fenrofenLog.getInstance().print(3, TAG, "createDecoderByType1 & start:" + e.toString());

                    if (localCodec != null) {
                        localCodec.release();
                    }
                }
            }

            // Last attempt: the default decoder with only MIME type and size set.
            if (mCodec == null) {
                mediaformat = MediaFormat.createVideoFormat(mCodecType, mwidth, mheight);

                MediaCodec localCodec = null;
                try {
                    localCodec = MediaCodec.createDecoderByType(mCodecType);
                    localCodec.configure(mediaformat, msurface, null, 0);
                    localCodec.start();
                    mCodec = localCodec;
                } catch (Exception e) {
                    fenrofenLog.getInstance().print(3, TAG, "createDecoderByType2 & start:" + e.toString());

                    if (localCodec != null) {
                        localCodec.release();
                    }
                }
            }

            if (mCodec == null) {
                fenrofenLog.getInstance().print(3, TAG, "createDecoder fail! format:" + mediaformat);
                return false;
            }
            fenrofenLog.getInstance().print(3, TAG, "codecName:" + mCodec.getName() + ". format:" + mediaformat);

            minputBuffers = mCodec.getInputBuffers();
            moutBuffers = mCodec.getOutputBuffers();
            minfo = new MediaCodec.BufferInfo();
            inputTimeoutUs = 1000 * 12;
            outputTimeoutUs = 1000 * 15;
            // Larger frames get longer timeouts. 3840x2160 is 8,294,400 pixels, which gives 20 ms
            // input and 30 ms output; 1920x1080 is 2,073,600 pixels, which keeps 12 ms and 15 ms.
            if (mwidth * mheight >= 8000000) {
                inputTimeoutUs = 1000 * 20;
                outputTimeoutUs = 1000 * 30;
            }

            // Reopens both paths so feed and drain calls are accepted for the new codec.
            isInputEndSteam = 0;
            isOutputEndSteam = 0;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Dequeues at most one output per call. Returns 0 when a frame was rendered, 2 when the end of
     * the stream is reached (which also clears isPlaying), and -1 when not playing, on a timeout,
     * a format or buffer change, or an exception.
     */
    public synchronized int drainoutputbuffer() {
        try {
            if (!isPlaying) {
                return -1;
            }

            if (isOutputEndSteam == 0) {
                int otindex = mCodec.dequeueOutputBuffer(minfo, outputTimeoutUs);
                // Only INFO_TRY_AGAIN_LATER raises the error count, so slow output can later block
                // queueinputbufferEnd.
                checkOutputError(otindex);
                if (otindex >= 0) {
                    ByteBuffer otdecoderOutputBuffer = moutBuffers[otindex];
                    // Passing true renders the buffer to the configured surface; the listener then
                    // gets that frame's presentation time.
                    mCodec.releaseOutputBuffer(otindex, true);
                    if (frameAvailableListener != null) {
                        frameAvailableListener.onFrameAvailable(minfo.presentationTimeUs);
                    }
                    // Both end checks run only after the end flag was sent, so a frame whose time
                    // matches earlier input cannot end playback early.
                    if (isEndSent) {
                        if ((minfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            logW("decode end --- end of stream");
                            fenrofenLog.getInstance().print(3, TAG, "decode end. end of stream. (BUFFER_FLAG)");
                            isOutputEndSteam = 1;
                            isPlaying = false;
                            return 2;
                        }
                        if (checkEnd(minfo.presentationTimeUs)) {
                            logW("decode end --- end of stream. checkEnd");
                            fenrofenLog.getInstance().print(3, TAG, "decode end. end of stream. (checkEnd)");
                            isOutputEndSteam = 1;
                            isPlaying = false;
                            return 2;
                        }
                    }
                    return 0;
                } else if (otindex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    Log.i(TAG, "dequeueOutputBuffer timed out!");
                } else if (otindex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Keeps the decoder's real output size, which can differ from the size used to
                    // configure it.
                    mediaformat = null;
                    mediaformat = mCodec.getOutputFormat();
                    Log.i(TAG, "width:" + mediaformat.getInteger(MediaFormat.KEY_WIDTH));
                    mdecwidth = mediaformat.getInteger(MediaFormat.KEY_WIDTH);
                    Log.i(TAG, "height:" + mediaformat.getInteger(MediaFormat.KEY_HEIGHT));
                    mdecheight = mediaformat.getInteger(MediaFormat.KEY_HEIGHT);

                    Log.i(TAG, "mediaformat:" + mediaformat);
                } else if (otindex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    moutBuffers = mCodec.getOutputBuffers();
                }

                // minfo is checked here too, so an end flag is still caught when this dequeue
                // returned no buffer.
                if ((minfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "deocode end --- end of stream");
                    isOutputEndSteam = 1;
                    isPlaying = false;
                    return 2;
                }
            }
        } catch (Exception e) {
            logE(e.toString());
        }

        return -1;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public int end() {
        if (isPlaying) {
            isInputEndSteam = 0;
            return queueinputbufferEnd();
        } else {
            return -1;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public synchronized int feedforfirstrender(ByteBuffer othecData, int size, long pt) {
        boolean inputSuccess = false;
        boolean alreadyRendered = false;
        try {
            if (!isPlaying) {
                return -1;
            }
            // 0: normal, 1: input full and waiting for output, 2: output done after input was full
            int inputEnoughState = 0;

            boolean checkInput = true;
            boolean continueDecode = true;
            int isFullCount = 0;

            while (checkInput || continueDecode) {
                if (isInputEndSteam == 1) {
                    checkInput = false;
                }

                // While state is 1, input is not retried; the loop keeps polling output to free a
                // buffer.
                if (checkInput && inputEnoughState != 1) {
                    int keyindex = mCodec.dequeueInputBuffer(inputTimeoutUs);

                    if (keyindex >= 0) {
                        ByteBuffer keydecoderInputBuffer = minputBuffers[keyindex];
                        ((Buffer) keydecoderInputBuffer).clear();
                        // Copies size bytes from the backing array at arrayOffset, ignoring the
                        // buffer's position. A buffer without an accessible array throws, and the
                        // catch makes the call return -1.
                        keydecoderInputBuffer.put(othecData.array(), othecData.arrayOffset(), size);
                        mCodec.queueInputBuffer(keyindex, 0, size, pt, 0);
                        // Records the time so checkEnd can later match the last frames after the
                        // end flag.
                        recordPTS(pt);
                        toFile(othecData.array(), othecData.arrayOffset(), size, pt);
                        checkInput = false;
                        inputSuccess = true;
                    } else if (inputEnoughState == 0) {
                        logW("feedforfirstrender: input full ,wait  output!");
                        inputEnoughState = 1;
                    }

                    if (inputEnoughState == 2) {
                        checkInput = false;
                        logI("feedforfirstrender: after output! try input onece. inputOk=" + inputSuccess);
                    }
                }

                if (isOutputEndSteam == 1) {
                    continueDecode = false;
                }

                // Caps waiting on a full input queue at five polls of 120 ms each.
                if (isFullCount >= MAX_TRY_OUTPUT_COUNT_FIRST_DECODE) {
                    continueDecode = false;
                    checkInput = false;
                }

                if (continueDecode) {
                    long timeout = outputTimeoutUs;
                    if (inputEnoughState == 1) {
                        isFullCount++;
                        timeout = TRY_OUTPUT_TIMEOUT_US_FIRST_DECODE;
                        logW("feedforfirstrender: cache full. try output. cur=" + isFullCount);
                    }
                    int outindex = mCodec.dequeueOutputBuffer(minfo, timeout);
                    if (outindex >= 0) {
                        ByteBuffer decoderOutputBuffer = moutBuffers[outindex];
                        mCodec.releaseOutputBuffer(outindex, true);
                        if (frameAvailableListener != null) {
                            frameAvailableListener.onFrameAvailable(minfo.presentationTimeUs);
                        }

                        alreadyRendered = true;
                        continueDecode = false;
                        isFirstRender = 1;

                        if (inputEnoughState == 1) {
                            inputEnoughState = 2;
                        }
                    } else {
                        if (outindex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                            Log.i(TAG, "dequeueOutputBuffer timed out!");
                        } else if (outindex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            mediaformat = null;
                            mediaformat = mCodec.getOutputFormat();
                            mdecwidth = mediaformat.getInteger(MediaFormat.KEY_WIDTH);
                            Log.i(TAG, "width:" + mediaformat.getInteger(MediaFormat.KEY_WIDTH));
                            mdecheight = mediaformat.getInteger(MediaFormat.KEY_HEIGHT);
                            Log.i(TAG, "mediaformat:" + mediaformat);
                        } else if (outindex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                            Log.i(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                            moutBuffers = mCodec.getOutputBuffers();
                        }

                        // Once input is in, one empty output poll is enough; the loop ends instead
                        // of waiting.
                        if (inputSuccess) {
                            continueDecode = false;
                        }
                    }

                    // An end flag closes output and clears isPlaying, but the return value depends
                    // only on input and rendering.
                    if ((minfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        logE("decode end --- end of stream. checkEnd");
                        fenrofenLog.getInstance().print(3, TAG, "decode end. end of stream. feed(BUFFER_FLAG)");
                        isOutputEndSteam = 1;
                        isPlaying = false;
                    }
                }
            }
        } catch (Exception e) {
            logE(e.toString());
        }

        return inputSuccess ? (alreadyRendered ? 1 : 0) : -1;
    }

    /**
     * Drops all queued input and output. When playing, returns 1 and clears the first-render flag,
     * the error count, the recorded times and isEndSent; returns 0 when not playing. A failing
     * codec flush is only logged, and the state is reset anyway.
     */
    public int flush() {
        if (isPlaying) {
            try {
                mCodec.flush();
            } catch (Exception e) {
                logE("flush: " + e + "_" + e.getMessage());
            }
            Log.i(TAG, "flush: video codec-buffer");
            isFirstRender = 0;
            outputErrorCount = 0;
            inputPTS.clear();
            isEndSent = false;
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Non-blocking beyond inputTimeoutUs. Returns 0 when the frame is queued, -2 when no input
     * buffer frees up in time so the caller can drain and retry, and -1 when not playing, when
     * input has ended, or on an exception.
     */
    public synchronized int queueinputbuffer(ByteBuffer othecData, int size, long pt) {
        try {
            if (!isPlaying) {
                return -1;
            }

            if (isInputEndSteam == 0) {
                int keyindex = mCodec.dequeueInputBuffer(inputTimeoutUs);
                if (keyindex >= 0) {
                    ByteBuffer keydecoderInputBuffer = minputBuffers[keyindex];
                    ((Buffer) keydecoderInputBuffer).clear();
                    keydecoderInputBuffer.put(othecData.array(), othecData.arrayOffset(), size);
                    mCodec.queueInputBuffer(keyindex, 0, size, pt, 0);
                    recordPTS(pt);
                    toFile(othecData.array(), othecData.arrayOffset(), size, pt);
                    return 0;
                } else {
                    return -2;
                }
            }

        } catch (Exception e) {
            logE(e.toString());
        }
        return -1;
    }

    /**
     * Queues an empty buffer with the end-of-stream flag, retrying the input dequeue once. Returns
     * -1 when not playing or when input has already ended, -2 after two or more output timeouts,
     * and 0 otherwise, including when queueing throws.
     */
    public synchronized int queueinputbufferEnd() {
        try {
            if (!isPlaying) {
                return -1;
            }

            if (isExistOutputError()) {
                logW("isExistOutputError: true. [force] 【input end-flag】 -> failed");
                return -2;
            }

            if (isInputEndSteam == 0) {
                int keyindex = mCodec.dequeueInputBuffer(inputTimeoutUs);
                if (keyindex < 0) {
                    logI("queueInputBuffer: EOF 111 index---" + keyindex);
                    keyindex = mCodec.dequeueInputBuffer(inputTimeoutUs);
                }
                logI("queueInputBuffer: EOF 222  index---" + keyindex);
                mCodec.queueInputBuffer(keyindex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                logI("queueInputBuffer: EOF " + keyindex);
                isEndSent = true;
                isEndSentOk = true;
                // Trims the recorded times to the last two so checkEnd matches only the final
                // frames.
                handleInputPts();
                return 0;
            } else {
                return -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
            logE(e.toString());
            // CodecException is split into recoverable, transient or fatal only for the log text.
            if (e instanceof MediaCodec.CodecException) {
                MediaCodec.CodecException codecException = (MediaCodec.CodecException) e;
                if (codecException.isRecoverable()) {
                    logE("CodecException Recoverable: " + codecException.getErrorCode() + "_" + codecException.getDiagnosticInfo());
                } else if (codecException.isTransient()) {
                    logE("CodecException Transient: " + codecException.getErrorCode() + "_" + codecException.getDiagnosticInfo());
                } else {
                    logE("CodecException Fatal: " + codecException.getErrorCode() + "_" + codecException.getDiagnosticInfo());
                }
            }
            // Even on failure the end counts as sent, so drainoutputbuffer keeps running its end
            // checks; isEndSentOk records that the flag never reached the codec.
            isEndSent = true;
            isEndSentOk = false;
        }
        return 0;
    }

    public synchronized void waitstop() {
    }

    /**
     * Clears isPlaying and releases the codec, then marks both input and output ended so later
     * feed and drain calls return -1 until createCodec2 reopens them. Recorded times and end flags
     * are cleared.
     */
    public void stop2() {
        if (isPlaying) {
            isPlaying = false;
        }
        waitstop();
        release();
        isInputEndSteam = 1;
        isOutputEndSteam = 1;
        outputErrorCount = 0;
        inputPTS.clear();
        isEndSent = false;
        isEndSentOk = false;
    }

    @Override
    public synchronized void run() {

    }

    /**
     * Only timeouts count as output errors; other negative codes and real buffers leave the count
     * unchanged.
     */
    private void checkOutputError(int outIndex) {
        if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            outputErrorCount++;
        }
    }

    public void setFrameAvailableListener(PPSDecodeFrameAvailableListener frameAvailableListener) {
        this.frameAvailableListener = frameAvailableListener;
    }

    /**
     * A null argument keeps the previous string, which defaults to empty.
     */
    public void setGlRenderStr(String glRender) {
        if (glRender != null) {
            this.glRender = glRender;
        }
    }

    private void logE(String str) {
        fenrofenLog.getInstance().e(TAG, str);
    }

    private void logI(String str) {
        fenrofenLog.getInstance().i(TAG, str);
    }

    private void logW(String str) {
        fenrofenLog.getInstance().w(TAG, str);
    }

    /**
     * Width and height must be set before createCodec2, which rejects values of zero or less.
     */
    public void setwidth(int Width) {
        mwidth = Width;
    }

    public void setheight(int Height) {
        mheight = Height;
    }
}

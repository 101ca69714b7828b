/*
 * Connects a PPSGLSurfaceView to a PPSStreamDecoderCore that decodes into the view's surface. A
 * caller checks support with IsSupportH264Size or IsSupportHevcSize, then calls setGLsurfaceView,
 * setwidth, setheight and setFormat before startStream2 builds the decoder. It then fills buffer
 * and calls feedframe, and calls renderframe to drain output; frame callbacks reach
 * onFrameAvailable and request a redraw. streamplayingFlag is set only by a successful
 * startStream2 and cleared by stopstream2, and it gates feeding, draining, end and flush. These
 * methods share this object's lock with start and stop, so none of them overlap.
 */
package com.dormelin.ppsplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;

public class PPSMediaCodec implements PPSDecodeFrameAvailableListener {

    private static final String TAG = "mrsdk-MediaCodec-j";
    private PPSGLSurfaceView glSurfaceView=null;
    public PPSStreamDecoderCore streamdecoder=null;

    public boolean streamplayingFlag=false;
    private int mwidth;
    private int mheight;
    private int mformat;
    private static boolean globalEnable = true;
    /**
     * Copied from globalEnable at construction; realEnableHard also rechecks globalEnable, so
     * hardware decoding needs both to be true.
     */
    private boolean enable = globalEnable;
    /**
     * Static, so it holds the name of the last decoder that any instance found supporting a
     * queried size.
     */
    public static String codecinfo = "ffmeg3.1.0";

    public ByteBuffer buffer;

    public PPSMediaCodec(){
        // A 1 MiB direct buffer that the caller fills with compressed data before feedframe passes
        // it to the decoder.
        buffer = ByteBuffer.allocateDirect(1024*1024);
    }

    public static boolean isGlobalEnable() {
        return globalEnable;
    }

    private boolean realEnableHard(){
        if(!isGlobalEnable()){
            return false;
        }else{
            return isEnable();
        }
    }

    public static void setGlobalEnable(boolean globalEnable) {
        PPSMediaCodec.globalEnable = globalEnable;
    }

    /**
     * Only drops the view reference; a running stream is left for stopstream2 to stop.
     */
    public void destroy() {
        glSurfaceView = null;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Returns 1 at the first decoder (encoders are skipped) that lists the MIME type, compared
     * case-insensitively, and supports width x height, and records its name in codecinfo. It
     * returns 0 when none match or when hardware decoding is disabled. Codecs without video
     * capabilities for the type are skipped.
     */
    private int IsSupportMimeTypeAndSizeDecoder(@NonNull String mimeType, int width, int height){
        if (!realEnableHard()){
            Log.w(TAG, "force :IsSupportMimeTypeAndSizeDecoder false");
            return 0;
        }
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            if (types == null) {
                continue;
            }
            for (String type : types) {
                if(mimeType.equalsIgnoreCase(type)){
                    MediaCodecInfo.VideoCapabilities videoCaps = codecInfo.getCapabilitiesForType(type).getVideoCapabilities();
                    if (videoCaps == null) {
                        continue;
                    }
                    boolean support = videoCaps.isSizeSupported(width, height);
                    if(support){
                        fenrofenLog.getInstance().print(1, TAG, "codecName:" + codecInfo.getName() + "\tisEncoder:" + codecInfo.isEncoder() + " " + width + "x" + height + ":" + support);
                        codecinfo = codecInfo.getName();
                        return 1;
                    }
                }
            }
        }
        return 0;
    }

    public int IsSupportH264Size(int width, int height){
        return IsSupportMimeTypeAndSizeDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,width,height);
    }

    public int IsSupportHevcSize(int width, int height){
        return IsSupportMimeTypeAndSizeDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC,width,height);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public synchronized int end()
    {
        if(streamplayingFlag)
        {
            return streamdecoder.end();
        }
        else
            Log.e(TAG, "invalid call renderframe():");
        return -1;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public synchronized int feedframe(int need, long timeUs)
    {
        if(streamplayingFlag)
        {
            // Before the first frame is rendered, input goes through feedforfirstrender instead of
            // the normal queue.
            if(streamdecoder.isFirstRender == 0)
                return streamdecoder.feedforfirstrender(buffer,need, timeUs);
            else
                return streamdecoder.queueinputbuffer(buffer,need, timeUs);
        }
        else
            Log.e(TAG, "invalid call update():"+need);
        return -1;
    }

    public synchronized int flush()
    {
        if(streamplayingFlag)
        {

            return streamdecoder.flush();
        }
        else
            Log.e(TAG, "invalid call renderframe():");
        return -1;
    }
    @Override
    public void onFrameAvailable(long  presentationTimeUsec) {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    public  void setFormat(int format)
    {
        mformat=format;
        if(glSurfaceView!=null) {
            glSurfaceView.resetRender();
        }

    }

    public synchronized int renderframe()
    {
        if(streamplayingFlag){
            // Once end has been sent, output is drained even if no frame has been rendered yet.
            if(streamdecoder.isEndSent)
                return streamdecoder.drainoutputbuffer();
            // Nothing is drained before the first frame has been rendered
            if(streamdecoder.isFirstRender == 0)
                return -1;
            return streamdecoder.drainoutputbuffer();
        }
        else{
            Log.e(TAG, "invalid call renderframe():");
            return -1;
        }
    }

    public synchronized int setGLsurfaceView(@NonNull PPSGLSurfaceView surfaceView){
        surfaceView.codec = this;
        glSurfaceView = surfaceView;
        surfaceView.resetRender();
        fenrofenLog.getInstance().print(1, TAG, "setGLsurfaceView:" + glSurfaceView);
        // If a stream is already running, the decoder output moves to the new view's surface; any
        // failure there is ignored and 0 is still returned.
        if(streamplayingFlag){
            fenrofenLog.getInstance().print(1, TAG, "\u3010Dynamically\u3011 setGLsurfaceView:" + glSurfaceView);
            try {
                streamdecoder.mCodec.setOutputSurface(glSurfaceView.surface);
            }
            catch (Exception e){
            }
        }
        return 0;
    }

    /**
     * glSurfaceView must already be set by setGLsurfaceView, because it is dereferenced here and
     * in setheight.
     */
    public void setwidth(int width)
    {
        mwidth = width;
        glSurfaceView.setVideoWidth(mwidth);
    }
    public void setheight(int height)
    {
        mheight = height;
        glSurfaceView.setVideoHeight(mheight);
    }

    public synchronized int move3(float lX, float lY, float tX, float tY) {
        // Returns -1 when no view or renderer is attached, otherwise the renderer's result.
        if(glSurfaceView != null && glSurfaceView.renderer != null){
            return glSurfaceView.renderer.move3(lX, lY, tX, tY);
        }
        return -1;
    }

    public synchronized int zoom3(float x, float y, float z) {
        if(glSurfaceView != null && glSurfaceView.renderer != null){
            return glSurfaceView.renderer.zoom3(x, y, z);
        }
        return -1;
    }

    public synchronized int startStream2(){
        // -2 means no view or a non-positive width or height; -1 means createCodec2 failed for the
        // format; 0 means the stream is playing.
        int iRet = -2;
        fenrofenLog.getInstance().print(1, TAG, "startStream2");
        if(glSurfaceView !=null && mwidth>0 && mheight >0){
            // A previous decoder is stopped and dropped first, so calling this again restarts the
            // stream.
            if(null!=streamdecoder) {
                fenrofenLog.getInstance().print(1, TAG, "startStream2-stop2");
                streamdecoder.stop2();
                streamdecoder=null;
                streamplayingFlag=false;
            }

            streamdecoder = new PPSStreamDecoderCore(glSurfaceView.surface);
            streamdecoder.setFrameAvailableListener(this);
            streamdecoder.setheight(mheight);
            streamdecoder.setwidth(mwidth);
            streamdecoder.setGlRenderStr(glSurfaceView.getGlRender());
            // Uses the format last given to setFormat; on failure the new decoder stays assigned
            // but streamplayingFlag stays false, so feeding and draining are refused.
            boolean bRet = streamdecoder.createCodec2(mformat);
            if(bRet) {
                streamplayingFlag=true;
                streamdecoder.isPlaying=true;
            }
            iRet = bRet == true ? 0 : -1;
        }
        if (iRet < 0){
            fenrofenLog.getInstance().e(TAG, "startStream2-PPSStreamDecoderCore. ret=[" + iRet);
        }
        return iRet;
    }

    public synchronized void stopstream2(){
        // Exceptions are only logged; if stop2 throws, the flag and the decoder field keep their
        // values.
        try {
            fenrofenLog.getInstance().print(1, TAG, "stopstream2");
            if(streamplayingFlag){
                fenrofenLog.getInstance().print(1, TAG, "stopstream2-stop2");
                streamdecoder.stop2();
                streamplayingFlag=false;
                streamdecoder=null;
            }
        } catch (IllegalStateException e){
            Log.e(TAG, e.toString());
        } catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }

}

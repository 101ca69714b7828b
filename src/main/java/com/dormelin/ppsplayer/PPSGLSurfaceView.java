/*
 * Renders video frames on an OpenGL ES 2 surface in one of two modes: hardware mode draws a
 * SurfaceTexture through GLProgramMediacodec, and software mode draws I420 planes held in direct
 * ByteBuffers through GLProgramYuv. The outer view tracks surface and pause state, forwards
 * display settings to the inner PPSRenderer, and hands its plane and timestamp buffers to callers
 * through reinited so frames can be written in place. Frames are drawn only on request; each draw
 * picks the mode, computes a viewport from the image type and rotation, draws, and then may write
 * a pending snapshot. Renderer state is shared between caller threads and the draw callback,
 * guarded by the renderer's own monitor.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.PixelCopy;
import android.view.Surface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PPSGLSurfaceView extends GLSurfaceView {
    
    
    /**
     * Reports failure synchronously on the calling thread when the surface is gone or the view is
     * paused. Otherwise the renderer finishes the photo asynchronously, either through a
     * main-looper PixelCopy callback or after a later draw.
     */
    public void takephoto(final String path, final CameraPlayerListener playerListener) {
        if (!isSurfaceAvailable()) {
            if (playerListener != null) {
                playerListener.PPFailureError("surface not available now!");
            }
            Log.w(TAG, "takephoto. surface not available now!_" + this.hashCode());
            return;
        }
        renderer.takephoto(path, playerListener);
    }
    
    /**
     * The translator is looked up again each time a timestamp is formatted by the
     * enableDrawTime(boolean) path, so swapping the source later takes effect without re-enabling
     * the overlay.
     */
    public interface IStreamSource{
        
        TimestampTranslator getTimestampTranslator();
    
        @NonNull
        String getName();
        
    }
    
    /**
     * Nothing is redrawn here; the source is read lazily by the translator built in
     * enableDrawTime(boolean).
     */
    public void setStreamSource(IStreamSource streamSource) {
        this.streamSource = streamSource;
    }
    
    /**
     * Holds the GL_RENDERER string captured in onSurfaceCreated; null until the GL surface has
     * been created.
     */
    public String getGlRender() {
        return glRender;
    }
    
    private static final String TAG = PPSGLSurfaceView.class.getSimpleName();
    
    private String  glRender;
    public SurfaceTexture surfaceTexture;
    
    /**
     * Tracks the texture lifecycle, while surfaceRun tracks pause/resume; isSurfaceAvailable needs
     * both to be true.
     */
    private  boolean surfaceAvailable = false;
    private  boolean surfaceRun = true;
    
    public boolean isSurfaceAvailable() {
        return surfaceAvailable && surfaceRun;
    }
    
    
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        surfaceAvailable = true;
        // Kept so the API 24+ photo path can wrap this texture in a Surface for PixelCopy.
        this.surfaceTexture = surface;
    }
    
    
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only the flag is cleared; surfaceTexture keeps pointing at the old texture.
        surfaceAvailable = false;
        return super.onSurfaceTextureDestroyed(surface);
    }
    
    
    /**
     * Writes a static field, so the choice applies to every instance, not just this view.
     */
    public static void setForcedMediacodec(int index) {
        PPSStreamDecoderCore.forceIndex = index;
    }
    
    @Keep
    public void enableRender(boolean shouldDraw) {
        if (renderer != null) {
            renderer.enableRender(shouldDraw);
        }
    }
    
    /**
     * Disabling rendering first lets enableRender freeze a copy of the current soft frame.
     * decode_mode is then set directly rather than through switchmode, so no GL program is deleted
     * or rebuilt here.
     */
    public void resetRender() {
        if (renderer == null) {
            return;
        }
        if (renderer != null) {
            renderer.enableRender(false);
            renderer.decode_mode = 0;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Set after the base resume, and cleared in onPause before the base pause, so
        // isSurfaceAvailable turns false as soon as pausing starts.
        surfaceRun = true;
    }
    
    @Override
    public void onPause() {
        surfaceRun = false;
        super.onPause();
    }
    
    /**
     * Synchronized on the view. It frees the renderer's buffers and GL programs and then drops the
     * renderer, so every later delegating call in this class becomes a no-op.
     */
    private synchronized void stopRendering() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        
        Memng.printMem();
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRendering();
    }
    
    /**
     * Wraps the texture created by getSurfaceTexture; it is created once together with that
     * texture.
     */
    public Surface surface;
    public int screenWidth, screenHeight;
    public PPSMediaCodec codec;
    
    /**
     * ptz, vId and streamTag are only stored and returned here; nothing in this class reads them.
     */
    private int ptz;
    private int vId;
    private int streamTag = 0;
    private IStreamSource streamSource = null;
    
    /**
     * Returns 0 whenever the codec or its stream decoder is absent.
     */
    public int getAvailableMediacodecSize(){
        if (codec == null){
            return 0;
        }
        if (codec.streamdecoder != null){
            return codec.streamdecoder.availableSize;
        }
        return 0;
    }
    
    /**
     * Returns an empty string when the codec, its decoder or the underlying MediaCodec is missing.
     */
    public String getMediacodecName(){
        if (codec == null){
            return "";
        }
        if (codec.streamdecoder != null){
            MediaCodec mCodec = codec.streamdecoder.mCodec;
            return mCodec == null ? "" : mCodec.getName();
        }
        return "";
    }
    
    public int videoWidth;   // stores width of yuv data
    public int videoHeight;   //stores height of yuv data
    
    public PPSRenderer getGLFrameRenderer() {
        return renderer;
    }
    
    /**
     * Values are in degrees; 90 and 270 swap the displayed width and height in
     * getRealShowWidthHeight.
     */
    public  @ImageRotation
    final static int ROTATION_0 = 0;
    public  @ImageRotation
    final static int ROTATION_90 = 90;
    public  @ImageRotation
    final static int ROTATION_180 = 180;
    public  @ImageRotation
    final static int ROTATION_270 = 270;
    
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageRotation {
    }
    
    /**
     * Interface fields are implicitly public static final, so these constants are usable as
     * PPSGLSurfaceView.ImageType.TYPE_FIT_XY and so on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType {
        public int TYPE_FIT_XY = 0;
        public int TYPE_CENTER_CORP = 1;
        public int TYPE_FIT_CENTER = 2;
    }
    
    @Deprecated
    public PPSGLSurfaceView(Context context) {
        super(context);
        this.init(context);
    }
    
    @Deprecated
    public PPSGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    
    /**
     * Seeds the screen size into both the view and the hardware program before onSurfaceChanged
     * reports the real size. In edit mode init creates no renderer, so the early return avoids
     * touching a null one.
     */
    public PPSGLSurfaceView(Context context, int screenWidth, int screenHeight) {
        super(context);
        this.init(context);
        if(isInEditMode()){
            return;
        }
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        renderer.programMediacodec.screenHeight = screenHeight;
        renderer.programMediacodec.screenWidth = screenWidth;
    }
    
    /**
     * In edit mode nothing is set up and renderer stays null. Otherwise the calls run in this
     * order: context version, then renderer, then render mode. The final getSurfaceTexture call
     * creates the decode texture and its Surface right away, before the view is attached.
     */
    public void init(Context context) {
        if(isInEditMode()){
            return;
        }
        this.setEGLContextClientVersion(2);
        renderer = new PPSRenderer();
        this.setRenderer(this.renderer);
        // render only when requested
        this.setRenderMode(0);
        this.getSurfaceTexture();
    }
    
    public SurfaceTexture texture;
    
    /**
     * Returns a texture created lazily by the hardware program, not the one delivered to
     * onSurfaceTextureAvailable. It is built once per view, and the surface field is created
     * alongside it.
     */
    @Override
    public SurfaceTexture getSurfaceTexture() {
        if (texture == null){
            texture = renderer.programMediacodec.createSurfaceTexture();
            surface = new Surface(texture);
        }
        return texture;
    }
    
    @Deprecated
    public void clearblack() {
        if (renderer != null) {
            renderer.requestBlack();
        }
    }
    
    public int getPtz() {
        return ptz;
    }
    
    public void setPtz(int ptz) {
        this.ptz = ptz;
    }
    
    public int getvId() {
        return vId;
    }
    
    public void setvId(int vId) {
        this.vId = vId;
    }
    
    public int getStreamTag() {
        return streamTag;
    }
    
    public void setStreamTag(int streamTag) {
        this.streamTag = streamTag;
    }
    
    /**
     * Switches the renderer to soft mode and reallocates its buffers if needed. It returns {Y, U,
     * V, timestamp bytes} so the caller can write a frame directly; every slot is null if the
     * renderer is gone. For example, 640x480 yields capacities 307200, 76800, 76800 and 128.
     */
    @Keep
    public Object[] reinited(int width, int height) {
        Object[] rets = new Object[4];
        if (this.renderer != null) {
            this.renderer.updateSoftWidthHeight(width, height);
            rets[0] = this.renderer.y;
            rets[1] = this.renderer.u;
            rets[2] = this.renderer.v;
            rets[3] = this.renderer.longTsAddress;
        }
        return rets;
    }
    
    /**
     * Mirrors the value into the renderer, where configImageType and takephoto read it.
     */
    public  void setVideoWidth(int width) {
        this.videoWidth = width;
        if (renderer != null) {
            renderer.videoWidth = width;
        }
    }
    
    public void setVideoHeight(int height) {
        this.videoHeight = height;
        if (renderer != null) {
            renderer.videoHeight = height;
        }
    }
    
    /**
     * Does nothing while detached. Each call requests a draw immediately and posts one more
     * request 10 ms later through a single reused Runnable. Repeated calls each add their own
     * delayed post.
     */
    @Override
    public void requestRender() {
        if (!isAttachedToWindow()) {
            return;
        }
        internalRequestRender();
        if (requestRenderRunnable == null) {
            requestRenderRunnable = new Runnable() {
                @Override
                public void run() {
                    internalRequestRender();
                }
            };
        }
        
        postDelayed(requestRenderRunnable, 10L);
    }
    private Runnable requestRenderRunnable;
    
    /**
     * Reaches the base requestRender directly, so the delayed run does not post yet another
     * request.
     */
    private void internalRequestRender() {
        super.requestRender();
    }
    
    public void setImageType(@ImageType int type) {
        if (renderer != null) {
            renderer.setImageType(type);
        }
    }
    
    public void setImageRotation(@ImageRotation int degree){
        if (renderer != null){
            renderer.setImageRotation(degree);
        }
    }
    
    /**
     * This render have to cache lastest yuv data, so when pause called and resume called, renderView can be draw lastest
     */
    public PPSRenderer renderer;
    
    /**
     * Inner class: it reads and writes the outer view's screenWidth/screenHeight, and uses its
     * surfaceTexture and isInEditMode. Methods that touch buffers or programs lock on the renderer
     * itself, which is the same monitor onDrawFrame holds.
     */
    public class PPSRenderer implements android.opengl.GLSurfaceView.Renderer {
        private static final String TAG = "PPSRenderer";
        
        /**
         * Direct buffers sized in updateSoftWidthHeight: Y holds width*height bytes, and U and V
         * each hold a quarter of that (I420).
         */
        public ByteBuffer y;
        public ByteBuffer u;
        public ByteBuffer v;
        private GLProgramMediacodec programMediacodec = new GLProgramMediacodec();
        private GLProgramYuv programYuv = new GLProgramYuv();
        
        public final static int HARD_DECODE_MODE = 0;
        public final static int SOFT_DECODE_MODE = 1;
        
        /**
         * Ignored unless in soft mode; that check happens outside the lock. Each plane is copied
         * from position 0 after clear(), so an array longer than the buffer's capacity makes put
         * throw BufferOverflowException.
         */
        public void update(byte[] y1, byte[] u1, byte[] v1) {
            if (decode_mode != SOFT_DECODE_MODE) {
                return;
            }
            synchronized (this) {
                if (checkReleased()){
                    return;
                }
                y.clear();
                u.clear();
                v.clear();
                y.put(y1, 0, y1.length);
                u.put(u1, 0, u1.length);
                v.put(v1, 0, v1.length);
            }
            
        }
        
        /**
         * A 128-byte little-endian direct buffer; longTs views it as 16 longs, of which only index
         * 0 is passed to the YUV draw.
         */
        public ByteBuffer longTsAddress;
        public LongBuffer longTs;
        /**
         * Public and written directly by resetRender and updateSoftWidthHeight, without the
         * program rebuild that switchmode does.
         */
        public int decode_mode = HARD_DECODE_MODE;
        /**
         * The mode recorded when rendering was last switched off; onDrawFrame uses it to decide
         * whether to show the frozen copy.
         */
        private int lastDecodeMode = HARD_DECODE_MODE;
        
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            glRender = gl.glGetString(GL10.GL_RENDERER);
        }
        
        /**
         * Polled by snapshot after every draw; only the pre-API-24 photo path sets it.
         */
        public  boolean isTakePicture = false;//是否拍照（图像截取）
        public  String filepath = null;//*.jpg图片路径
        private CameraPlayerListener cameraPlayerListener;
        
        /**
         * Private copies made when rendering is switched off. Draws that happen while disabled
         * show this frame even if y/u/v are overwritten or reallocated in the meantime.
         */
        private int lastDrawW,lastDrawH;
        public LongBuffer lastDrawTs;
        public ByteBuffer lastDrawV, lastDrawU, lastDrawY;
        /**
         * The GL viewport rectangle in pixels, filled by configImageType. X or Y can be negative
         * so that part of the image falls off screen.
         */
        private int imageX =  0;
        private int imageY = 0;
        private int imageW = 0;
        private int imageH = 0;
        /**
         * the width of the real video
         */
        public int videoWidth;
        /**
         * the height of the real video
         */
        public int videoHeight;
        /**
         * The video size after rotation, filled by getRealShowWidthHeight.
         */
        private int realShowW;
        private int realShowH;
        private @ImageType
        int imageType = ImageType.TYPE_FIT_XY;
        private int imageRotation = ROTATION_0;
        
        /**
         * For example, 1920x1080 at ROTATION_90 or ROTATION_270 gives 1080x1920; 0 and 180 keep
         * the size unchanged.
         */
        private void getRealShowWidthHeight(){
            if (imageRotation == ROTATION_90 || imageRotation == ROTATION_270){
                realShowW = videoHeight;
                realShowH = videoWidth;
            }else {
                realShowW = videoWidth;
                realShowH = videoHeight;
            }
        }
        
        /**
         * Falls back to the full screen while the video size is unknown. Example for a 1080x1920
         * screen and a 1920x1080 video at rotation 0: CENTER_CORP gets realH=607, which is not
         * above 1920, so realW=3413 and the viewport is X=-1167 (arithmetic shift), W=3413,
         * H=1920. FIT_CENTER takes the other branch: X=0, W=1080, H=607, and Y=(1313)>>1=656,
         * centring the picture vertically.
         */
        private void configImageType() {
            if (videoHeight != 0 && videoWidth != 0) {
                getRealShowWidthHeight();
                if (imageType == PPSGLSurfaceView.ImageType.TYPE_FIT_XY) {
                    imageX = 0;
                    imageY = 0;
                    imageW = screenWidth;
                    imageH = screenHeight;
                } else if (imageType == PPSGLSurfaceView.ImageType.TYPE_CENTER_CORP) {
                    int realH = realShowH * screenWidth / realShowW;
                    if (realH > screenHeight) {
                        imageX = 0;
                        imageW = screenWidth;
                        imageH = realH;
                        int crop = realH - screenHeight;
                        // Unary minus binds tighter than >>, so this is (-crop)>>1, a negative
                        // offset that pushes half the overflow below the bottom edge.
                        imageY = -crop >> 1;
                    } else {
                        int realW = realShowW * screenHeight / realShowH;
                        imageX = (screenWidth - realW) >> 1;
                        imageY = 0;
                        imageW = realW;
                        imageH = screenHeight;
                    }
                } else if (imageType == PPSGLSurfaceView.ImageType.TYPE_FIT_CENTER) {
                    int realH = realShowH * screenWidth / realShowW;
                    if (realH > screenHeight) {
                        int realW = realShowW * screenHeight / realShowH;
                        imageX = (screenWidth - realW) >> 1;
                        imageY = 0;
                        imageW = realW;
                        imageH = screenHeight;
                    } else {
                        imageX = 0;
                        imageW = screenWidth;
                        imageH = realH;
                        int crop = realH - screenHeight;
                        imageY = -crop >> 1;
                    }
                }
            } else {
                imageX = 0;
                imageY = 0;
                imageW = screenWidth;
                imageH = screenHeight;
            }
        }
    
    
        /**
         * Logs a warning on every call once released, so each frame drawn after release produces a
         * log line.
         */
        private boolean checkReleased(){
            if(isReleased) {
                Log.w(TAG, "checkReleased: has released");
                return true;
            }
            return false;
        }
        
        /**
         * Holding the renderer lock keeps updateSoftWidthHeight, enableRender and release from
         * swapping buffers mid-draw. Fields are copied to locals so a frozen frame can be drawn
         * without overwriting the live state.
         */
        @Override
        public synchronized void onDrawFrame(GL10 gl10) {
            if(isInEditMode()){
                return;
            }
            int decode_mode = this.decode_mode;
            int videoWidth = this.videoWidth;
            int videoHeight = this.videoHeight;
            ByteBuffer y = this.y, u = this.u, v = this.v;
            LongBuffer longTs = this.longTs;
            // When rendering is off and the last active mode was soft with a saved copy, the saved
            // planes, size, timestamp and mode replace the live ones for this draw.
            if (!enableRender && lastDecodeMode == SOFT_DECODE_MODE && this.lastDrawY != null) {
                u = this.lastDrawU;
                v = this.lastDrawV;
                videoWidth = lastDrawW;
                videoHeight = lastDrawH;
                longTs = lastDrawTs;
                decode_mode = lastDecodeMode;
                y = this.lastDrawY;
            }
            if(checkReleased()){
                return;
            }
            if (decode_mode == HARD_DECODE_MODE) {
                if (programMediacodec != null) {
                    // A program id of 0 or less means no program is built. Both switchmode and
                    // switchFishEye can delete it, so it is rebuilt here on the draw thread when
                    // needed.
                    if (programMediacodec.program <= 0) {
                        fenrofenLog.getInstance().print(1, TAG, "decode_hard... mediacodec-create-program");
                        programMediacodec.glDeleteProgram();
                        programMediacodec.initTexture();
                    }
                    if (programMediacodec != null) {
                        configImageType();
                        gl10.glViewport(imageX, imageY, imageW, imageH);
                        programMediacodec.draw(enableRender);
                        snapshot(gl10);
                    }
                }
            } else if (decode_mode == SOFT_DECODE_MODE) {
                // The YUV program is built lazily, and only once a non-zero video size is known;
                // until then buildTextures below runs without it.
                if (!this.programYuv.isProgramBuilt()) {
                    if (videoWidth != 0 && videoHeight != 0) {
                        this.programYuv.buildProgram();
                        fenrofenLog.getInstance().print(1, TAG, "decode_soft... buildProgram" + " " + videoWidth + " " + videoHeight);
                    }
    
                }
                // Set through requestBlack. Both the live planes and the planes chosen for this
                // draw (possibly the frozen copy) are filled with black. The frame then returns
                // without drawing, so black appears on the next draw.
                if (requestBlackSurface) {
                    requestBlackSurface = false;
                    //clear data set to black color.
                    GLES20.glClearColor(0, 0, 0, 1);
                    fillBlackYuvData(this.y, this.u, this.v);
                    fillBlackYuvData(y, u, v);
                    return;
                }
                if (y != null) {
                    try {
                        y.position(0);
                        u.position(0);
                        v.position(0);
                        // Any empty backing array skips the draw entirely.
                        if (y.array().length == 0 || u.array().length == 0 || v.array().length == 0) return;
                        programYuv.buildTextures(y, u, v, videoWidth, videoHeight);
                        configImageType();
                        gl10.glViewport(imageX, imageY, imageW, imageH);
                        // The frame's timestamp is the first long, which the YUV program receives
                        // for its time overlay.
                        longTs.rewind();
                        this.programYuv.drawFrame(enableRender, longTs.get(0));
                        snapshot(gl10);
                    } catch (IndexOutOfBoundsException e) {
    
                    }
                }
            }
            
        }
    
        /**
         * Fills the whole backing arrays, not just position to limit. Y=0 with U=V=-128 (0x80
         * unsigned, neutral chroma) gives black. A null Y means no buffers exist yet, so nothing
         * is filled.
         */
        private void fillBlackYuvData(ByteBuffer y, ByteBuffer u, ByteBuffer v) {
            if (y == null) {
                return;
            }
            Arrays.fill(y.array(), (byte) 0);// reset y,u,v with 0,with -128, with -128.
            Arrays.fill(u.array(), (byte) -128);
            Arrays.fill(v.array(), (byte) -128);
        }
        
        /**
         * Also updates the outer view's screen size, which configImageType and snapshot use for
         * the viewport and read-back size.
         */
        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            if (programMediacodec != null) {
                programMediacodec.screenWidth = width;
                programMediacodec.screenHeight = height;
            }
            screenHeight = height;
            screenWidth = width;
        }
        
        /**
         * Starts false. A true-to-false change through enableRender triggers the frozen-frame
         * copy.
         */
        private boolean enableRender = false;
        
        /**
         * Asking for the current mode, or for any value other than 0 or 1, changes nothing. Both
         * programs are deleted either way. Hardware mode rebuilds its texture at once, while the
         * YUV program is rebuilt lazily by onDrawFrame.
         */
        public  synchronized  void switchmode(int mode) {
            fenrofenLog.getInstance().print(1, TAG, "call switchmode" + mode);
            if (mode != decode_mode) {
                if (mode == HARD_DECODE_MODE) {
                    decode_mode = HARD_DECODE_MODE;
                    programYuv.glDeleteProgram();
                    programMediacodec.glDeleteProgram();
                    programMediacodec.initTexture();
                } else if (mode == SOFT_DECODE_MODE) {
                    decode_mode = SOFT_DECODE_MODE;
                    programMediacodec.glDeleteProgram();
                    programYuv.glDeleteProgram();
                }
            }
        }
        
        /**
         * Writes an all-black frame at the current video size, for example Y 307200 bytes and U/V
         * 76800 bytes each for 640x480. It has effect only in soft mode, because update returns
         * otherwise. The nested synchronized block inside update re-enters the same monitor.
         */
        public void clearblack() {
            /**
             指定窗口颜色(设置背景为黑色，等待软编数据回调)
             */
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            if (videoHeight <= 0 || videoWidth <= 0) {
                return;
            }
            int size = videoHeight * videoWidth;
            int uvSize = size / 4;
            synchronized (this) {
                if(checkReleased()){
                    return;
                }
                byte[] yByte = new byte[size];
                byte[] uByte = new byte[uvSize];
                byte[] vByte = new byte[uvSize];
                for (int i = 0; i < uvSize; i++) {
                    uByte[i] = -128;
                    vByte[i] = -128;
                }
                update(yByte, uByte, vByte);
            }
            
            
        }
        
        /**
         * Hardware mode goes to the mediacodec program's zoom3, and every other mode to the YUV
         * program's zoom2; the program's result is returned unchanged.
         */
        public synchronized int zoom3(float change, float screen_w, float screen_h) {
            if (decode_mode == HARD_DECODE_MODE) {
                return programMediacodec.zoom3(change, screen_w, screen_h);
            } else {
                return programYuv.zoom2(change, screen_w, screen_h);
            }
        }
        
        /**
         * Dispatches the same way as zoom3 and returns the program's result.
         */
        public synchronized int move3(float moveX, float moveY, float screen_w, float screen_h) {
            if (decode_mode == HARD_DECODE_MODE) {
                return programMediacodec.move3(moveX, moveY, screen_w, screen_h);
            } else {
                return programYuv.move2(moveX, moveY, screen_w, screen_h);
            }
        }
        
        private boolean requestBlackSurface = false;
        
        /**
         * The flag is queued with queueEvent rather than set directly, then the outer
         * requestRender schedules the draws that consume it.
         */
        public void requestBlack() {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    requestBlackSurface = true;
                }
            });
            requestRender();
        }
    
        /**
         * Runs only once; later calls just log. Planes are reached through the outer renderer
         * field, which still points at this renderer because stopRendering nulls it only
         * afterwards. The timestamp buffer and the lastDraw copies are not freed here.
         */
        public synchronized void release() {
            if(checkReleased()){
                return;
            }
            isReleased = true;
            Memng.remove(PPSGLSurfaceView.this.renderer.y);
            PPSGLSurfaceView.this.renderer.y = null;
            Memng.remove(PPSGLSurfaceView.this.renderer.u);
            PPSGLSurfaceView.this.renderer.u = null;
            Memng.remove(PPSGLSurfaceView.this.renderer.v);
            PPSGLSurfaceView.this.renderer.v = null;
            
            if (programYuv != null) {
                programYuv.glDeleteProgram();
                programYuv = null;
            }
            if (this.programMediacodec != null) {
                programMediacodec.glDeleteProgram();
                programMediacodec.release();
                programMediacodec = null;
            }
        }
    
        private boolean isReleased = false;
        private int changeVideo = 0;
        
        /**
         * Forwards the angle to both programs and records it for configImageType, which swaps
         * width and height at 90 and 270.
         */
        public synchronized void setImageRotation(int degree){
            if (programYuv != null){
                programYuv.setRotation(degree);
            }
            this.imageRotation = degree;
            if (programMediacodec != null){
                programMediacodec.setRotation(degree);
            }
        }
        
        public synchronized void setImageType(@ImageType int type) {
            this.imageType = type;
        }
        
        /**
         * Only a true-to-false change does extra work. Each plane's backing array, from
         * arrayOffset to its end, plus the timestamp bytes, is copied into fresh heap buffers, and
         * the current size and mode are saved with them. If no Y buffer exists the saved copies
         * are cleared instead. Any other change just sets the flag.
         */
        public synchronized void enableRender(final boolean enable) {
            fenrofenLog.getInstance().print(1, TAG, PPSGLSurfaceView.this + "__" + this + " " + "enableRender: " + enable);
            if (this.enableRender && !enable) {
                if (y != null) {
                    int yLen = y.array().length - y.arrayOffset();
                    byte[] yCopy = new byte[yLen];
                    System.arraycopy(y.array(), y.arrayOffset(), yCopy, 0, yLen);
                    ByteBuffer yBufferCopy = ByteBuffer.wrap(yCopy, 0, yLen);
                    int uLen = u.array().length - u.arrayOffset();
                    byte[] uCopy = new byte[uLen];
                    System.arraycopy(u.array(), u.arrayOffset(), uCopy, 0, uLen);
                    ByteBuffer uBufferCopy = ByteBuffer.wrap(uCopy, 0, uLen);
                    int vLen = v.array().length - v.arrayOffset();
                    byte[] vCopy = new byte[vLen];
                    System.arraycopy(v.array(), v.arrayOffset(), vCopy, 0, vLen);
                    ByteBuffer vBufferCopy = ByteBuffer.wrap(vCopy, 0, vLen);
                    int tsLen = longTsAddress.array().length - longTsAddress.arrayOffset();
                    byte[] tsCopy = new byte[tsLen];
                    System.arraycopy(longTsAddress.array(), longTsAddress.arrayOffset(), tsCopy, 0, tsLen);
                    // Copying the byte order keeps the stored little-endian timestamps reading
                    // back as the same long values.
                    LongBuffer tsBufferCopy = ByteBuffer.wrap(tsCopy, 0, tsLen).order(longTsAddress.order()).asLongBuffer();
    
                    lastDrawY = yBufferCopy;
                    lastDrawU = uBufferCopy;
                    lastDrawV = vBufferCopy;
                    lastDrawTs = tsBufferCopy;
                    lastDrawW = videoWidth;
                    lastDrawH = videoHeight;
                    lastDecodeMode = decode_mode;
                } else {
                    lastDrawY = lastDrawV = lastDrawU = null;
                    lastDrawTs = null;
                }
            }
            this.enableRender = enable;
        }
    
        /**
         * On API 24+ the video size is read under the lock. A zero size posts a failure to the
         * main thread; otherwise PixelCopy fills a video-sized ARGB bitmap from surfaceTexture and
         * writes it as JPEG at quality 100 on the main looper. Older versions only record the
         * request, and snapshot completes it on the next draw.
         */
        public void takephoto(final String path, final CameraPlayerListener playerListener){
            //android 7.0截图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //第一步：准备bitmap
                final int videoWidthTemp;
                final int videoHeightTemp;
                synchronized (this) {
                    videoWidthTemp = this.videoWidth;
                    videoHeightTemp = this.videoHeight;
                }
                if (videoWidthTemp == 0 || videoHeightTemp == 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            playerListener.PPFailureError("videoWidth=" + videoWidthTemp + "_videoHeight=" + videoHeightTemp);
                        }
                    });
                    return;
                }
                final Bitmap bitmap = Bitmap.createBitmap(videoWidthTemp, videoHeightTemp, Bitmap.Config.ARGB_8888);
                Surface surface = new Surface(surfaceTexture);
                
                //第二步：调用PixelCopy
                PixelCopy.request(surface, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                    @Override
                    public void onPixelCopyFinished(int copyResult) {
                        // Only FileNotFoundException is turned into a failure reason. The bitmap
                        // is recycled in every outcome.
                        if (copyResult == PixelCopy.SUCCESS) {
                            boolean savePsSuccess = false;
                            String bitmapFailureReason = null;
                            try {
                                OutputStream outputStream = new FileOutputStream(path);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                savePsSuccess = true;
                            } catch (FileNotFoundException e) {
                                bitmapFailureReason = "onPixelCopyFinished " + e.getMessage();
                            }
                            if (savePsSuccess) {
                                playerListener.PPSuccessHandler(path);
                            } else {
                                playerListener.PPFailureError(bitmapFailureReason);
                            }
                        } else {
                            playerListener.PPFailureError("onPixelCopyFinished " + copyResult);
                        }
                        if(!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }, new Handler(Looper.getMainLooper()));
            }else {
                //android 7.0前使用 gl绘制好后截图
                synchronized (this) {
                    isTakePicture = true;
                    filepath = path;
                    cameraPlayerListener = playerListener;
                }
            }
        }
        
        /*video camera after capture photo*/
        public  void snapshot(GL10 gl) {
            if (isTakePicture && decode_mode == HARD_DECODE_MODE) {
                try {
                    File file = new File(filepath);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    Bitmap bitmapResult = programMediacodec.createBitmapFromGLSurface(0, 0, screenWidth, screenHeight, gl);
                    if (videoWidth <= 0 || videoHeight <= 0) {
                        videoWidth = screenWidth;
                        videoHeight = screenHeight;
                    }else if(videoWidth > 3000 || videoHeight > 3000) {
                        videoWidth = screenWidth;
                        videoHeight = screenHeight;
                    }
                    float scaleX = (float) videoWidth / (float) screenWidth;
                    float scaleY = (float) videoHeight / (float) screenHeight;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleX, scaleY);
    
                    Bitmap bmp = Bitmap.createBitmap(bitmapResult, 0, 0, screenWidth, screenHeight, matrix, true);
                    boolean b = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    // When compress returns false, isTakePicture stays set, so the next draw tries
                    // again.
                    if (b) {
                        outputStream.flush();
                        outputStream.close();
                        cameraPlayerListener.PPSuccessHandler(filepath);
                        isTakePicture = false;
                    }else{
                        cameraPlayerListener.PPSuccessHandler("snapshot failed");
                    }
                } catch (FileNotFoundException e) {
                    cameraPlayerListener.PPFailureError(e.toString());
                    isTakePicture = false;
                } catch (IOException e) {
                    cameraPlayerListener.PPFailureError(e.toString());
                    isTakePicture = false;
                }
            } else if (isTakePicture && decode_mode == SOFT_DECODE_MODE) {
                try {
                    File file = new File(filepath);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    Bitmap bitmapResult = programYuv.createBitmapFromGLSurface(0, 0, screenWidth, screenHeight, gl);
                    boolean b = bitmapResult.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    if (b) {
                        outputStream.flush();
                        outputStream.close();
                        cameraPlayerListener.PPSuccessHandler(filepath);
                        isTakePicture = false;
                    }else{
                        cameraPlayerListener.PPSuccessHandler("snapshot failed");
                    }
                } catch (FileNotFoundException e) {
                    cameraPlayerListener.PPFailureError(e.toString());
                    isTakePicture = false;
                } catch (IOException e) {
                    cameraPlayerListener.PPFailureError(e.toString());
                    isTakePicture = false;
                }
	
            }
        }
        
        /**
         * Forces soft mode even when the size is rejected. Buffers are reallocated when the size
         * changes or Y is too small; the same size with enough capacity keeps them. New buffers
         * are filled with black through update, which copies because the mode is already soft. If
         * OutOfMemoryError is thrown, it is swallowed and the freed planes can be left null.
         */
        public void updateSoftWidthHeight(int width, int height) {
            synchronized (this) {
                if(checkReleased()){
                    return;
                }
                this.decode_mode = SOFT_DECODE_MODE;
                boolean should_update = true;
                try {
                    if (width <= 0 || height <= 0) {
                        return;
                    }
                    if (width != this.videoWidth || height != this.videoHeight) {
                        should_update = true;
                    } else {
                        if (y!= null && y.capacity() >= width * height) {
                            should_update = false;
                        }else{
                            should_update = true;
                        }
                    }
        
                    if (should_update) {
                        //这里增加判断,如果宽高都相同,则不执行后续操作.
                        this.videoWidth = width;
                        this.videoHeight = height;
                        int size = this.videoWidth * this.videoHeight;
                        int qsize = size / 4;
            
            
                        if (this.y != null) {
                            Memng.remove(this.y);
                            this.y = null;
                        }
                        if (this.u != null) {
                            Memng.remove(this.u);
                            this.u = null;
                        }
                        if (this.v != null) {
                            Memng.remove(this.v);
                            this.v = null;
                        }
                        this.y = ByteBuffer.allocateDirect(size);
                        Memng.insert("gl_y", this.y, y.capacity());
                        this.u = ByteBuffer.allocateDirect(qsize);
                        Memng.insert("gl_u", this.u, u.capacity());
                        this.v = ByteBuffer.allocateDirect(qsize);
                        Memng.insert("gl_v", this.v, v.capacity());
            
                        byte[] i420y = new byte[size];
                        byte[] i420u = new byte[qsize];
                        byte[] i420v = new byte[qsize];
                        for (int i = 0; i < qsize; i++) {
                            i420u[i] = -128;
                            i420v[i] = -128;
                        }
                        for (int i = 0; i < size; i++) {
                            i420y[i] = 0;
                        }
                        this.update(i420y, i420u, i420v);
            
                        // A new 128-byte timestamp buffer is created on each reallocation, so
                        // callers must fetch it again through reinited.
                        this.longTsAddress = ByteBuffer.allocateDirect(128).order(ByteOrder.LITTLE_ENDIAN);
                        longTs = longTsAddress.asLongBuffer();
                        Log.e(TAG, "updateSoftWidthHeight: " + longTs.get(0));
                        Memng.insert("longTs", this.longTsAddress, longTsAddress.capacity());
                    }
                } catch (OutOfMemoryError oom) {
        
                }
            }
        }
        
        /**
         * Sets both programs' fisheye state together, then deletes both programs so each is
         * rebuilt with the new setting. Hardware mode rebuilds at once, and the YUV program is
         * rebuilt on the next soft draw.
         */
        public synchronized void switchFishEye(boolean enable, FishEyeParams fisheyeParams) {
            if(enable){
                this.programMediacodec.enableFishEye = true;
                this.programYuv.enableFishEye = true;
                FishEyePramsTranslator translator = FishEyePramsTranslator.from(fisheyeParams);
                this.programMediacodec.setFishParams(translator);
                this.programYuv.setFishParams(translator);
            }else{
                this.programMediacodec.enableFishEye = false;
                this.programYuv.enableFishEye = false;
                this.programMediacodec.fishEyeParams = null;
                this.programYuv.fishEyeParams = null;
            }
            this.programMediacodec.glDeleteProgram();
            this.programYuv.glDeleteProgram();
            if(decode_mode == HARD_DECODE_MODE){
                this.programMediacodec.initTexture();
            }
        
        }
    }
    
    /**
     * Unlike switchFishEye, this only turns fisheye on and sets parameters; it neither deletes the
     * programs nor requests a redraw.
     */
    public void setFishEye(FishEyeParams fisheyeParams){
        if (renderer == null){
            return;
        }
        this.renderer.programMediacodec.enableFishEye = true;
        this.renderer.programYuv.enableFishEye = true;
        FishEyePramsTranslator translator = FishEyePramsTranslator.from(fisheyeParams);
        this.renderer.programMediacodec.setFishParams(translator);
        this.renderer.programYuv.setFishParams(translator);
    }
    
    
    /**
     * Calibration turns draw_flag off in both programs, and a redraw is requested.
     */
    public void enableFishEyeCalibration(boolean enable){
        if (renderer == null){
            return;
        }
        this.renderer.programMediacodec.draw_flag = !enable;
        this.renderer.programYuv.draw_flag = !enable;
        requestRender();
    }

    /**
     * The translator returns null whenever there is no stream source or the source has no
     * translator, and looks the source up again on each call.
     */
    public void enableDrawTime(boolean enable) {
        if (renderer == null){
            return;
        }
        TimestampTranslator myTranslator = new TimestampTranslator() {
            @Override
            public String translate2string(long sourceUTCTs) {
                String ret = null;
                if (streamSource != null){
                    TimestampTranslator translator = streamSource.getTimestampTranslator();
                    if (translator != null){
                        ret = translator.translate2string(sourceUTCTs);
                    }
                }
                return ret;
            }
        };
        this.renderer.programMediacodec.enableDrawTime(enable,myTranslator);
        this.renderer.programYuv.enableDrawTime(enable,myTranslator);
        
        requestRender();
    }
    
    /**
     * Both programs get the caller's translator directly, with no stream-source lookup.
     */
    public void enableDrawTime(boolean enable, @NonNull TimestampTranslator translator){
        if (renderer == null){
            return;
        }
        this.renderer.programMediacodec.enableDrawTime(enable,translator);
        this.renderer.programYuv.enableDrawTime(enable,translator);
        
        requestRender();
    }
    
    /**
     * Returns -1 when there is no renderer or the view has no width yet; otherwise the current
     * mode's program result, given the view's size.
     */
    public int move(float moveX,float moveY){
        if (renderer != null){
            if (getWidth() == 0) {
                return -1;
            }
            int move = renderer.move3(moveX, moveY, getWidth(), getHeight());
            return move;
        }
        return -1;
        
    }
    
    /**
     * Same guards and return rules as move, but delegating to zoom3.
     */
    public int zoom(float change){
        int ret = -1;
        if (renderer != null){
            if (getWidth() == 0) {
                return ret;
            }
            ret = renderer.zoom3(change, getWidth(), getHeight());
        }
        return ret;
    }
}

/*
 * Adapts the inherited GL surface view to IRenderView. It returns itself as the view and reports
 * no resize wait, while its sizing, rotation and callback-registration methods act on nothing.
 * init() builds a SurfaceHolder callback that only logs and an empty callback map.
 */
package com.dormelin.weeye.widget.media;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;

import com.dormelin.ppsplayer.PPSGLSurfaceView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FenrofenGlView extends PPSGLSurfaceView implements IRenderView {

    private static final String TAG = FenrofenGlView.class.getSimpleName();

    @Override
    public void init(Context context) {
        super.init(context);
        callback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                Log.e(getLogTag(), "surfaceChanged: " + width + "_" + height);
            }

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                Log.e(getLogTag(), "surfaceCreated: ");
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                Log.e(getLogTag(), "surfaceDestroyed: ");
            }
        };
        mRenderCallbackMap = new ConcurrentHashMap<>(16);
    }

    /**
     * These fields have no initializers, so values set by init() are not reset by field
     * initialization, even if init() runs during the superclass constructor.
     */
    private SurfaceHolder.Callback callback;
    private Map<IRenderCallback, Object> mRenderCallbackMap;

    public FenrofenGlView(Context context, int displayType, int lineType) {
        super(context, displayType, lineType);
    }

    /**
     * Static so that the anonymous callback logs under the class's simple name.
     */
    public static String getLogTag() {
        return TAG;
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {

    }

    @Override
    public void setAspectRatio(int aspectRatio) {

    }

    @Override
    public void setVideoRotation(int degree) {

    }

    @Override
    public void setVideoSampleAspectRatio(int num, int den) {

    }

    @Override
    public void setVideoSize(int width, int height) {

    }

    @Override
    public boolean shouldWaitForResize() {
        // Always false, since setVideoSize and setAspectRatio change nothing here and no resize
        // can be pending.
        return false;
    }
}

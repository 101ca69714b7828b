/*
 * Abstract camera scanner: a full-size SurfaceView shows the back camera's preview under a centred
 * 240dp white frame, and subclasses supply the decoding. The camera and the surface can become
 * ready in either order, and startPreview runs once both are. While spotting is on, frames are
 * requested one at a time and decoded on a single background thread. The next frame is requested
 * only when nothing was found, and results are posted to the delegate on the main thread.
 */
package com.mivaro.tools.step.qrcodecore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A camera preview with a QR decoder behind it. {@link #startCamera()} opens the back camera into a
 * surface; while spotting ({@link #startSpot()}) each preview frame goes to {@link #processData};
 * a decoded text, and the result of {@link #decodeQRCode(String)}, reach the {@link Delegate} on
 * the main thread.
 */
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback,
        Camera.PreviewCallback {

    public interface Delegate {
        /** A decoded text; null when a picture given to decodeQRCode holds no code. */
        void onScanResult(String result);

        void onCameraStateChanged(boolean open);

        void onScanCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so frames and pictures are decoded one after another in the order they were
     * submitted; onDestroy shuts it down.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final SurfaceView surfaceView;
    private final View scanRect;
    private Delegate delegate;
    private Camera camera;
    /**
     * True from surfaceCreated until surfaceDestroyed; startCamera starts the preview only while
     * it is true.
     */
    private boolean surfaceReady;
    private boolean spotting;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        GradientDrawable box = new GradientDrawable();
        box.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.WHITE);
        scanRect = new View(context);
        scanRect.setBackground(box);
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        addView(scanRect, new LayoutParams(side, side, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        // A second call while the camera is open does nothing and reports no state change.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open with no id opens the first back-facing camera and throws when it cannot
            // connect; that failure, and a device without a back camera, both end in
            // onScanCameraError.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) {
                delegate.onScanCameraError();
            }
            return;
        }
        // If there is no surface yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview();
        }
        if (delegate != null) {
            delegate.onCameraStateChanged(true);
        }
    }

    public void stopCamera() {
        // Spotting is turned off first, so no frame decoded afterwards is reported once the camera
        // is gone.
        stopSpot();
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
        if (delegate != null) {
            delegate.onCameraStateChanged(false);
        }
    }

    public void startSpot() {
        spotting = true;
        showScanRect();
        if (camera != null) {
            // Only one frame is requested here. If the camera is not open yet, startPreview arms
            // the callback later, because spotting is already set.
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void stopSpot() {
        spotting = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
        }
    }

    public void showScanRect() {
        scanRect.setVisibility(VISIBLE);
    }

    public void hideScanRect() {
        scanRect.setVisibility(GONE);
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        // A flash call made before startCamera or after stopCamera is ignored.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    /** Decodes the picture at path off the main thread; the text, or null, reaches onScanResult. */
    public void decodeQRCode(String path) {
        decoder.execute(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // A file that cannot be read as a picture skips decoding and reports null.
            String result = bitmap == null ? null : processBitmap(bitmap);
            mainHandler.post(() -> {
                if (delegate != null) {
                    delegate.onScanResult(result);
                }
            });
        });
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
        // shutdownNow interrupts a running decode and drops any queued ones; results still posted
        // find a null delegate.
        decoder.shutdownNow();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            // Spotting that was started before the camera opened resumes here.
            if (spotting) {
                camera.setOneShotPreviewCallback(this);
            }
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onScanCameraError();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The camera stays open without a surface, and a new surface restarts its preview
            // through surfaceCreated.
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // Frames that arrive after stopSpot or stopCamera are dropped.
        if (!spotting || camera == null || data == null) {
            return;
        }
        // The size is read before the hand-off, while the camera is still open.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decoder.execute(() -> {
            String result = processData(data, size.width, size.height);
            mainHandler.post(() -> {
                // If spotting stopped during decoding, the result is discarded and no next frame
                // is requested.
                if (!spotting) {
                    return;
                }
                // A found text ends this round: no next frame is requested, so scanning resumes
                // only with another startSpot.
                if (result != null) {
                    if (delegate != null) {
                        delegate.onScanResult(result);
                    }
                } else if (camera != null) {
                    camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    /** The text in a preview frame (NV21, width x height), or null. */
    protected abstract String processData(byte[] data, int width, int height);

    /** The text in a picture, or null. */
    protected abstract String processBitmap(Bitmap bitmap);
}

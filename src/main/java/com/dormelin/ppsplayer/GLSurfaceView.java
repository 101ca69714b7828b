/*
 * The GL thread lives as long as one surface: onSurfaceTextureAvailable builds it, and
 * onSurfaceTextureDestroyed or detaching stops and joins it. Other threads reach it only through
 * synchronized calls that set flags and wake it. Each loop pass takes a snapshot under the lock,
 * then runs queued events, reports any size change, and draws and swaps. Set the renderer and
 * client version before the texture becomes available, because the thread reads them when it
 * starts.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A GLSurfaceView drawn into a TextureView, so it can be moved, scaled and clipped like any view.
 * A GL thread owns the EGL context; it starts when the texture is available and ends when it is
 * destroyed or the view is detached.
 */
public class GLSurfaceView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "GLSurfaceView";
    /**
     * Same values as the platform GLSurfaceView constants.
     */
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    private android.opengl.GLSurfaceView.Renderer renderer;
    /**
     * Sent as the EGL context client version. The config itself always asks for an ES 2 renderable
     * type.
     */
    private int clientVersion = 2;
    private int renderMode = RENDERMODE_CONTINUOUSLY;
    private GLThread glThread;

    public GLSurfaceView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setRenderer(android.opengl.GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
        // Waking the thread lets a switch to continuous mode start drawing at once.
        requestRender();
    }

    public void requestRender() {
        GLThread t = glThread;
        // With no thread the request is dropped. A new thread draws once anyway, because it starts
        // with a render pending.
        if (t != null) t.post(null, true);
    }

    /** Runs the task on the GL thread; without one it is dropped, as there is no context to run in. */
    public void queueEvent(Runnable r) {
        GLThread t = glThread;
        if (t != null) t.post(r, false);
    }

    public void onResume() {
        GLThread t = glThread;
        // The paused flag lives in the thread, so a thread built for a new surface starts
        // unpaused.
        if (t != null) t.setPaused(false);
    }

    public void onPause() {
        GLThread t = glThread;
        // Drawing stops, but queued events still run while paused.
        if (t != null) t.setPaused(true);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Keeps one GL thread per view even if the texture is reported available again.
        stopThread();
        // Without a renderer no thread starts, and setting one later does not start one.
        if (renderer == null) return;
        glThread = new GLThread(surface, width, height);
        glThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLThread t = glThread;
        // onSurfaceChanged runs on the next loop pass, followed by a draw.
        if (t != null) t.resize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Joining first ensures EGL has let go of the surface before returning true lets the
        // TextureView release the SurfaceTexture.
        stopThread();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        stopThread();
        super.onDetachedFromWindow();
    }

    private void stopThread() {
        GLThread t = glThread;
        // Cleared before finishing, so posts made after this are dropped instead of queued to an
        // ending thread. The join blocks the caller until EGL cleanup ends. If the caller is
        // interrupted, the wait is abandoned and the interrupt flag restored.
        glThread = null;
        if (t != null) {
            t.finish();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * All mutable fields are guarded by this object's monitor. Each synchronized setter changes a
     * flag and calls notifyAll, so the waiting loop rechecks its condition.
     */
    private class GLThread extends Thread {
        private final SurfaceTexture target;
        private final ArrayList<Runnable> events = new ArrayList<>();
        private int width, height;
        /**
         * sizeChanged and renderRequested start true, so the first pass reports the initial size
         * and draws once, even in when-dirty mode.
         */
        private boolean sizeChanged = true, renderRequested = true, paused, exit;

        GLThread(SurfaceTexture target, int width, int height) {
            super("GLThread");
            this.target = target;
            this.width = width;
            this.height = height;
        }

        synchronized void post(Runnable r, boolean render) {
            if (r != null) events.add(r);
            // OR keeps a pending render request when an event-only post arrives.
            renderRequested |= render;
            notifyAll();
        }

        synchronized void resize(int w, int h) {
            width = w;
            height = h;
            sizeChanged = true;
            renderRequested = true;
            notifyAll();
        }

        synchronized void setPaused(boolean p) {
            paused = p;
            // Forces a draw on resume, even in when-dirty mode.
            renderRequested = true;
            notifyAll();
        }

        synchronized void finish() {
            // Events still queued are discarded, because the loop returns before running them.
            exit = true;
            notifyAll();
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = null;
            EGLContext context = null;
            EGLSurface surface = null;
            try {
                display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                // The array receives the EGL major and minor version.
                egl.eglInitialize(display, new int[2]);
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                int[] attrs = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                        EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4 /* EGL_OPENGL_ES2_BIT */, EGL10.EGL_NONE};
                // Only one matching config is asked for, and it is used for both the context and
                // the surface.
                if (!egl.eglChooseConfig(display, attrs, configs, 1, count) || count[0] == 0) {
                    throw new IllegalStateException("no EGL config");
                }
                context = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT,
                        new int[]{0x3098 /* EGL_CONTEXT_CLIENT_VERSION */, clientVersion, EGL10.EGL_NONE});
                // The window surface draws into the TextureView's SurfaceTexture.
                surface = egl.eglCreateWindowSurface(display, configs[0], target, null);
                if (!egl.eglMakeCurrent(display, surface, surface, context)) {
                    throw new IllegalStateException("eglMakeCurrent failed");
                }
                GL10 gl = (GL10) context.getGL();
                renderer.onSurfaceCreated(gl, configs[0]);
                loop(egl, display, surface, gl);
            } catch (RuntimeException | InterruptedException e) {
                Log.e(TAG, "GL thread ended: " + e);
            } finally {
                // Cleanup runs on this thread: the context is unbound before the surface and
                // context are destroyed.
                if (display != null) {
                    egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                    if (surface != null) egl.eglDestroySurface(display, surface);
                    if (context != null) egl.eglDestroyContext(display, context);
                    egl.eglTerminate(display);
                }
            }
        }

        private void loop(EGL10 egl, EGLDisplay display, EGLSurface surface, GL10 gl) throws InterruptedException {
            while (true) {
                ArrayList<Runnable> todo;
                boolean draw, resized;
                int w, h;
                synchronized (this) {
                    // Sleeps while there is nothing to do: no exit, no events, and either paused
                    // or neither a request nor continuous mode. Queued events wake it even when
                    // paused.
                    while (!exit && events.isEmpty() && (paused || !(renderRequested || renderMode == RENDERMODE_CONTINUOUSLY))) {
                        wait();
                    }
                    if (exit) return;
                    // The snapshot is taken under the lock and the work is done outside it.
                    // Posting threads are therefore not blocked by rendering, and events posted
                    // while others run wait for the next pass.
                    todo = new ArrayList<>(events);
                    events.clear();
                    // Example: in when-dirty mode, one requestRender gives one draw.
                    // renderRequested is then false and the loop sleeps again.
                    draw = !paused && (renderRequested || renderMode == RENDERMODE_CONTINUOUSLY);
                    renderRequested = false;
                    resized = sizeChanged;
                    sizeChanged = false;
                    w = width;
                    h = height;
                }
                // Events run before onSurfaceChanged and the draw, so GL work posted through
                // queueEvent is in place for the frame drawn in the same pass.
                for (Runnable r : todo) r.run();
                if (resized) renderer.onSurfaceChanged(gl, w, h);
                if (draw) {
                    renderer.onDrawFrame(gl);
                    // In continuous mode the loop never waits, so each swap is followed straight
                    // away by the next pass.
                    egl.eglSwapBuffers(display, surface);
                }
            }
        }
    }
}

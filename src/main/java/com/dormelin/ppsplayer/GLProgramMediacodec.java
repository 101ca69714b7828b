/*
 * Uses GLProgramYuv's matrix, quad and shader helpers, so both classes place the picture the same
 * way and differ only in the sampler. The SurfaceTexture outlives GL contexts: initTexture
 * attaches it to a fresh texture, glDeleteProgram detaches it, and only release frees it. The GL
 * calls here must run on the thread whose context is current. Call initTexture first, then draw
 * once per frame.
 */
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws hardware-decoded frames: MediaCodec writes into the SurfaceTexture made here, and each draw
 * takes its newest image as an external texture. Zoom, move and rotation work as in GLProgramYuv.
 */
public class GLProgramMediacodec {
    private static final String VERTEX = "attribute vec4 aPos; attribute vec2 aTex; varying vec2 vTex;"
            + " uniform mat4 uMvp; void main() { gl_Position = uMvp * aPos; vTex = aTex; }";
    /**
     * The extension directive has to sit on its own line, so it is ended with a newline before the
     * rest of the source.
     */
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float; varying vec2 vTex; uniform samplerExternalOES sTex;"
            + " void main() { gl_FragColor = texture2D(sTex, vTex); }";

    public int program;
    public int screenWidth, screenHeight;
    public boolean enableFishEye;
    public FishEyePramsTranslator fishEyeParams;
    public boolean draw_flag = true;

    private SurfaceTexture surfaceTexture;
    private int texture;
    /**
     * Refilled from the SurfaceTexture on every draw, because the crop and orientation of decoder
     * output can change from one frame to the next.
     */
    private final float[] texMatrix = new float[16];
    private float scale = 1f, transX, transY;
    private int rotation;
    private boolean drawTime;
    private TimestampTranslator timestampTranslator;

    /** Made detached, so it can be made before the GL thread runs; initTexture attaches it. */
    public SurfaceTexture createSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(false);
        }
        return surfaceTexture;
    }

    /**
     * Must run with the context current. Attaching binds the SurfaceTexture to this texture name,
     * so later updateTexImage calls write into it. If linking fails, program stays 0 and draw does
     * nothing.
     */
    public void initTexture() {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        texture = tex[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLProgramYuv.setTextureParams(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        createSurfaceTexture().attachToGLContext(texture);
        program = GLProgramYuv.createProgram(VERTEX, FRAGMENT);
    }

    /** Draws the newest decoded image; the time label is not drawn here. */
    public void draw(boolean enableRender) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (program <= 0 || surfaceTexture == null) {
            return;
        }
        // Latches the newest frame even when draw_flag is off. This hands the previous buffer
        // back, so the decoder can keep queueing output.
        surfaceTexture.updateTexImage();
        if (!draw_flag) {
            return;
        }
        // This matrix already holds the flip and crop for the decoded frame, so drawQuad starts
        // from unflipped coordinates here.
        surfaceTexture.getTransformMatrix(texMatrix);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTex"), 0);
        GLProgramYuv.drawQuad(program, GLProgramYuv.mvp(scale, transX, transY, rotation), texMatrix);
    }

    /**
     * Detaching before the texture is deleted keeps the SurfaceTexture usable. A later initTexture
     * on a new context can then reattach it.
     */
    public void glDeleteProgram() {
        if (program > 0) GLES20.glDeleteProgram(program);
        program = 0;
        if (texture != 0) {
            if (surfaceTexture != null) surfaceTexture.detachFromGLContext();
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
            texture = 0;
        }
    }

    /**
     * After this, createSurfaceTexture builds a fresh instance.
     */
    public void release() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /**
     * Same rule as GLProgramYuv.zoom2: the scale is clamped to [1, MAX_SCALE], and -1 means it did
     * not change.
     */
    public int zoom3(float change, float screenW, float screenH) {
        float next = Math.max(1f, Math.min(GLProgramYuv.MAX_SCALE, scale * change));
        if (next == scale) return -1;
        scale = next;
        clampMove();
        return 0;
    }

    /**
     * Same pixel-to-device-unit conversion and return codes as GLProgramYuv.move2.
     */
    public int move3(float moveX, float moveY, float screenW, float screenH) {
        if (screenW <= 0 || screenH <= 0) return -1;
        float oldX = transX, oldY = transY;
        transX += 2f * moveX / screenW;
        transY -= 2f * moveY / screenH;
        clampMove();
        return oldX == transX && oldY == transY ? -1 : 0;
    }

    public void setRotation(int degree) {
        rotation = degree;
    }

    /**
     * The translator's getZoom() value becomes the scale, clamped as for a pinch, and the shift is
     * then re-clamped.
     */
    public void setFishParams(FishEyePramsTranslator translator) {
        fishEyeParams = translator;
        scale = Math.max(1f, Math.min(GLProgramYuv.MAX_SCALE, translator.getZoom()));
        clampMove();
    }

    public void enableDrawTime(boolean enable, TimestampTranslator translator) {
        drawTime = enable;
        timestampTranslator = translator;
    }

    public Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {
        return GLProgramYuv.readPixels(x, y, w, h);
    }

    private void clampMove() {
        float limit = scale - 1f;
        transX = Math.max(-limit, Math.min(limit, transX));
        transY = Math.max(-limit, Math.min(limit, transY));
    }
}

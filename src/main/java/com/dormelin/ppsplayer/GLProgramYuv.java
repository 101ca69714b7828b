/*
 * Uploads each frame as three single-channel textures and converts them to RGB in the fragment
 * shader. It then draws one quad whose matrix carries the zoom, shift and rotation. buildProgram
 * and buildTextures must both have run before drawFrame shows anything. The static helpers for the
 * matrix, quad, program linking and pixel read-back are shared with GLProgramMediacodec. Zoom and
 * move keep the shift within scale - 1, so for quarter-turn rotations the picture leaves no border
 * in the viewport.
 */
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws soft-decoded I420 frames (three planes) as RGB. Zoom and move scale and shift the picture
 * inside the viewport; rotation turns it in steps of 90 degrees. Runs on the GL thread.
 */
public class GLProgramYuv {
    private static final String TAG = "GLProgramYuv";
    /**
     * Upper bound on zoom. The lower bound is 1, where the picture exactly fills the viewport and
     * no shift is possible.
     */
    static final float MAX_SCALE = 4f;

    private static final String VERTEX = "attribute vec4 aPos; attribute vec2 aTex; varying vec2 vTex;"
            + " uniform mat4 uMvp; void main() { gl_Position = uMvp * aPos; vTex = aTex; }";
    /**
     * Full-range BT.601 conversion: U and V are centred by subtracting 0.5, and Y is used
     * unshifted. Example: y = 0.5 with u = v = 0.5 gives mid grey (0.5, 0.5, 0.5). Raising v to
     * 0.7 gives R = 0.5 + 1.402 * 0.2 = 0.78 and G = 0.5 - 0.714 * 0.2 = 0.36.
     */
    private static final String FRAGMENT = "precision mediump float; varying vec2 vTex;"
            + " uniform sampler2D sY; uniform sampler2D sU; uniform sampler2D sV;"
            + " void main() { float y = texture2D(sY, vTex).r; float u = texture2D(sU, vTex).r - 0.5;"
            + " float v = texture2D(sV, vTex).r - 0.5;"
            + " gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0); }";

    public int program;
    public boolean enableFishEye;
    public FishEyePramsTranslator fishEyeParams;
    public boolean draw_flag = true;

    /**
     * Y, U and V texture names, bound to texture units 0, 1 and 2 in drawFrame. A value of
     * textures[0] == 0 means none exist yet.
     */
    private final int[] textures = new int[3];
    /**
     * Size of the textures now allocated; a different incoming size makes buildTextures recreate
     * them.
     */
    private int frameWidth, frameHeight;
    /**
     * scale stays in [1, MAX_SCALE]. transX and transY are shifts in normalised device units,
     * where the viewport spans -1 to 1.
     */
    private float scale = 1f, transX, transY;
    private int rotation;
    private boolean drawTime;
    private TimestampTranslator timestampTranslator;

    public boolean isProgramBuilt() {
        return program > 0;
    }

    public void buildProgram() {
        program = createProgram(VERTEX, FRAGMENT);
    }

    /**
     * Planes are I420, so U and V are half size: a 640x360 frame gives 320x180 chroma planes. Must
     * run on the GL thread, and each buffer must hold at least width times height bytes of its
     * plane.
     */
    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        boolean resized = width != frameWidth || height != frameHeight;
        if (textures[0] == 0 || resized) {
            if (textures[0] != 0) GLES20.glDeleteTextures(3, textures, 0);
            GLES20.glGenTextures(3, textures, 0);
            frameWidth = width;
            frameHeight = height;
        }
        upload(textures[0], y, width, height);
        upload(textures[1], u, width / 2, height / 2);
        upload(textures[2], v, width / 2, height / 2);
    }

    /** Draws the planes given last to buildTextures; the time label (ts) is not drawn here. */
    public void drawFrame(boolean enableRender, long ts) {
        // Clearing first means a frame that cannot be drawn shows the clear colour rather than a
        // stale picture.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (!draw_flag || program <= 0 || textures[0] == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        String[] samplers = {"sY", "sU", "sV"};
        // Unit i gets plane i. Each sampler uniform is set to the unit index, not to the texture
        // name.
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }
        // No texture matrix is passed, so drawQuad's flipped coordinates put the first uploaded
        // row at the top.
        drawQuad(program, mvp(scale, transX, transY, rotation), null);
    }

    /**
     * Must run with the context current. Zeroing the names and the size makes the next
     * buildTextures create textures again, and drawFrame skips until then.
     */
    public void glDeleteProgram() {
        if (program > 0) GLES20.glDeleteProgram(program);
        program = 0;
        if (textures[0] != 0) GLES20.glDeleteTextures(3, textures, 0);
        textures[0] = textures[1] = textures[2] = 0;
        frameWidth = frameHeight = 0;
    }

    /**
     * Multiplies the scale by the pinch factor and clamps it. Returns -1 when clamping leaves it
     * unchanged, else 0. Example: 3.5 times 1.5 gives 5.25, which clamps to 4 and returns 0. A
     * further 1.5 gives 4 again and returns -1.
     */
    public int zoom2(float change, float screenW, float screenH) {
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * change));
        if (next == scale) return -1;
        scale = next;
        clampMove();
        return 0;
    }

    /**
     * A full screen width is 2 device units, so moveX pixels shift by 2 * moveX / screenW. Y is
     * subtracted because screen y grows downward while GL y grows upward. Example: 540 px on a
     * 1080 px screen shifts 1.0. Returns -1 for a non-positive screen size, or when clamping
     * leaves the shift as it was, as always happens at scale 1.
     */
    public int move2(float moveX, float moveY, float screenW, float screenH) {
        if (screenW <= 0 || screenH <= 0) return -1;
        float oldX = transX, oldY = transY;
        transX += 2f * moveX / screenW;
        transY -= 2f * moveY / screenH;
        clampMove();
        return oldX == transX && oldY == transY ? -1 : 0;
    }

    /**
     * Degrees, applied through mvp; a positive value turns the picture clockwise on screen.
     */
    public void setRotation(int degree) {
        rotation = degree;
    }

    /**
     * The translator's getZoom() value becomes the scale, clamped to [1, MAX_SCALE], and the shift
     * is re-clamped to the new limit.
     */
    public void setFishParams(FishEyePramsTranslator translator) {
        fishEyeParams = translator;
        scale = Math.max(1f, Math.min(MAX_SCALE, translator.getZoom()));
        clampMove();
    }

    public void enableDrawTime(boolean enable, TimestampTranslator translator) {
        drawTime = enable;
        timestampTranslator = translator;
    }

    /**
     * Pixels come from the framebuffer of the context current on the calling thread, so call this
     * on the GL thread.
     */
    public Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {
        return readPixels(x, y, w, h);
    }

    /**
     * The quad spans scale units either side of its shift, so a shift within plus or minus (scale
     * - 1) keeps the viewport's -1..1 covered. Example: at scale 2 the shift stays within [-1, 1];
     * at scale 1 it is held at 0.
     */
    private void clampMove() {
        float limit = scale - 1f;
        transX = Math.max(-limit, Math.min(limit, transX));
        transY = Math.max(-limit, Math.min(limit, transY));
    }

    private static void upload(int texture, ByteBuffer data, int w, int h) {
        // Rewinds so the whole plane is read from its start, wherever earlier reads left the
        // position.
        data.position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Rows are tightly packed at one byte per pixel. With the default 4-byte alignment, a
        // 321-byte chroma row (frame width 642) would be read skewed.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // LUMINANCE copies each byte into r, g and b, which is why the shader samples .r.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        setTextureParams(GLES20.GL_TEXTURE_2D);
    }

    /**
     * No mipmaps are made, so the min filter must be non-mipmapped; otherwise the texture is
     * incomplete and samples black. Clamp-to-edge is what GLES 2 allows for non-power-of-two and
     * external textures.
     */
    static void setTextureParams(int target) {
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /** Column-major matrix: scale, then a turn by the rotation, then the shift. */
    static float[] mvp(float scale, float tx, float ty, int rotation) {
        float[] m = new float[16];
        android.opengl.Matrix.setIdentityM(m, 0);
        // android.opengl.Matrix calls post-multiply, so the call written first applies last to a
        // vertex. The shift therefore acts in screen space, and a drag moves the same way whatever
        // the rotation.
        android.opengl.Matrix.translateM(m, 0, tx, ty, 0f);
        // Negated because rotateM turns counter-clockwise. With 90, the point (1, 0) goes to (0,
        // -1), a clockwise quarter turn.
        android.opengl.Matrix.rotateM(m, 0, -rotation, 0f, 0f, 1f);
        android.opengl.Matrix.scaleM(m, 0, scale, scale, 1f);
        return m;
    }

    /** Draws the full-screen quad; texMatrix (may be null) transforms the texture coordinates. */
    static void drawQuad(int program, float[] mvp, float[] texMatrix) {
        // Strip order is bottom-left, bottom-right, top-left, top-right, which covers the viewport
        // with two triangles.
        float[] pos = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        // t runs from 1 at the bottom to 0 at the top, so the image's first row is drawn at the
        // top.
        float[] tex = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
        if (texMatrix != null) {
            // With a matrix, start from plain coordinates, because the matrix supplies the flip
            // and crop. Each corner is transformed on the CPU as (s, t, 0, 1).
            tex = new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
            float[] in = new float[4], out = new float[4];
            for (int i = 0; i < 4; i++) {
                in[0] = tex[2 * i];
                in[1] = tex[2 * i + 1];
                in[2] = 0f;
                in[3] = 1f;
                android.opengl.Matrix.multiplyMV(out, 0, texMatrix, 0, in, 0);
                tex[2 * i] = out[0];
                tex[2 * i + 1] = out[1];
            }
        }
        int aPos = GLES20.glGetAttribLocation(program, "aPos");
        int aTex = GLES20.glGetAttribLocation(program, "aTex");
        // Not transposed, because android.opengl.Matrix builds mvp in column-major order.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glEnableVertexAttribArray(aPos);
        GLES20.glVertexAttribPointer(aPos, 2, GLES20.GL_FLOAT, false, 0, floats(pos));
        GLES20.glEnableVertexAttribArray(aTex);
        GLES20.glVertexAttribPointer(aTex, 2, GLES20.GL_FLOAT, false, 0, floats(tex));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPos);
        GLES20.glDisableVertexAttribArray(aTex);
    }

    /**
     * GL reads vertex data from a direct, native-order buffer. The position is reset because put
     * advances it and GL reads from the current position.
     */
    static FloatBuffer floats(float[] values) {
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(values).position(0);
        return fb;
    }

    /**
     * Returns 0 when either shader fails to compile or the link fails, with the reason logged.
     * Callers treat program <= 0 as not built.
     */
    static int createProgram(String vertex, String fragment) {
        int vs = loadShader(GLES20.GL_VERTEX_SHADER, vertex);
        int fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        if (vs == 0 || fs == 0) return 0;
        int p = GLES20.glCreateProgram();
        GLES20.glAttachShader(p, vs);
        GLES20.glAttachShader(p, fs);
        GLES20.glLinkProgram(p);
        int[] status = new int[1];
        GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, status, 0);
        // Shaders may be deleted once linked: they stay alive while attached and are freed
        // together with the program.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(p));
            GLES20.glDeleteProgram(p);
            return 0;
        }
        return p;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Reads the drawn pixels back; GL's rows run bottom-up, so the picture is flipped. */
    static Bitmap readPixels(int x, int y, int w, int h) {
        IntBuffer buffer = IntBuffer.allocate(w * h);
        GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        int[] rgba = buffer.array();
        int[] argb = new int[w * h];
        // Example: opaque red reads as 0xff0000ff and becomes 0xffff0000, which is ARGB red.
        // Masking with 0xff discards the sign bits that >> 16 copies in.
        for (int i = 0; i < rgba.length; i++) {
            int p = rgba[i];
            // RGBA bytes read as a little-endian int are ABGR: swap red and blue.
            argb[i] = (p & 0xff00ff00) | ((p & 0xff) << 16) | ((p >> 16) & 0xff);
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
        Matrix flip = new Matrix();
        flip.postScale(1f, -1f);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, flip, false);
    }
}

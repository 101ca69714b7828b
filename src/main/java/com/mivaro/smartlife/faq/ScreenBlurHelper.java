package com.mivaro.smartlife.faq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/** A blurred picture of an activity's screen, for a dialog's background. */
public final class ScreenBlurHelper {
    private static final int SCALE = 8;
    private static final int RADIUS = 3;

    private ScreenBlurHelper() {
    }

    /** The screen drawn at 1/8 size and box-blurred; a plain dim picture when it has no size yet. */
    public static Bitmap blurScreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth() / SCALE);
        int height = Math.max(1, decor.getHeight() / SCALE);
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            small.eraseColor(Color.argb(0x99, 0, 0, 0));
            return small;
        }
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / SCALE, 1f / SCALE);
        decor.draw(canvas);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = boxBlur(boxBlur(pixels, width, height, true), width, height, false);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    private static int[] boxBlur(int[] in, int width, int height, boolean horizontal) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -RADIUS; k <= RADIUS; k++) {
                    int sx = horizontal ? x + k : x;
                    int sy = horizontal ? y : y + k;
                    if (sx < 0 || sy < 0 || sx >= width || sy >= height) {
                        continue;
                    }
                    int c = in[sy * width + sx];
                    a += Color.alpha(c);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
                out[y * width + x] = Color.argb(a / n, r / n, g / n, b / n);
            }
        }
        return out;
    }
}

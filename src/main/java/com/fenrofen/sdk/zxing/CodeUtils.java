/*
 * Renders text as a QR code bitmap with ZXing and can draw a logo over its centre. Both public
 * entry points go through create and differ only in the character set given to the encoder: UTF-8
 * for ordinary text, and ISO-8859-1 where each char carries one byte. An encoding failure returns
 * null instead of throwing.
 */
package com.fenrofen.sdk.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** Draws the pairing QR codes (ZXing). */
public class CodeUtils {

    /** A QR code of text (UTF-8), width x height, with the logo in its middle when one is given. */
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        return create(text, width, height, logo, "UTF-8");
    }

    /** A QR code of encrypted text whose chars are bytes (ISO-8859-1). */
    public static Bitmap createSecretImage(String text, int width, int height, Bitmap logo) {
        return create(text, width, height, logo, "ISO-8859-1");
    }

    private static Bitmap create(String text, int width, int height, Bitmap logo, String charset) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, charset);
        // A margin of one module keeps the quiet zone narrow, leaving more of the bitmap for the
        // code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Each matrix cell becomes one pixel in row-major order: with width 200, cell (x=5,
            // y=2) lands at index 2 * 200 + 5 = 405.
            for (int x = 0; x < width; x++) pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            Canvas canvas = new Canvas(bitmap);
            // The logo keeps its own size and is centred: a 40-pixel logo on a 200-pixel code
            // starts at (80, 80). A logo larger than the code gets negative offsets and is
            // clipped.
            canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
        }
        return bitmap;
    }
}

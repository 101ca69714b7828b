/*
 * Turns text into a QR code with QrCode.encodeText and renders it either as an ARGB_8888 Android
 * Bitmap or as an SVG string. Two bitmap renderers do the drawing. One scales every module by a
 * fixed pixel count and adds a quiet-zone border around it. The other fits the code into a
 * requested width and height and centers it. The buildQRBitmap overloads and the short toImage
 * overload only choose colors, error-correction level or sizing, then delegate to one of these
 * two; the ones without color arguments use white for light modules and black for dark ones.
 */
package io.telvitor.fastqrcodegen.utils;

import android.graphics.Bitmap;

import io.telvitor.fastqrcodegen.QrCode;

import java.util.Objects;

/**
 * 二维码的生成工具
 */
public final class QrCodeGeneratorUtils {
    /**
     * QRCodeSize is passed on as the per-module scale, not as the image side. For example, a
     * 21-module code with size 10 and border 4 gives a bitmap (21 + 8) * 10 = 290 pixels wide.
     * Error correction is fixed at LOW.
     */
    public static Bitmap buildQRBitmap(String  source,int QRCodeSize,int QRCodeBorder){
        int lightColor = 0xFFFFFFFF;
        int  darkColor=0xFF000000;
        QrCode qrCode =  QrCode.encodeText(source, QrCode.Ecc.LOW);
        return  toImage(qrCode, QRCodeSize, QRCodeBorder,lightColor,darkColor);
    }
    // Renders the QR code centered in a square image whose side length is given by the second argument.
    public static Bitmap toImage(QrCode qr, int scale, int border){
        // Delegates to the width-and-height renderer with both set to scale, so the module size is
        // derived from scale rather than equal to it.
        return toImage(qr,scale,scale,border,0xFFFFFFFF,0xFF000000);
    }
    // String representation
    public static String toSvgString(QrCode qr, int border, String lightColor, String darkColor) {
        Objects.requireNonNull(qr);
        Objects.requireNonNull(lightColor);
        Objects.requireNonNull(darkColor);
        if (border < 0)
            throw new IllegalArgumentException("Border must be non-negative");
        // Widened to long so that size plus twice the border is formatted without int overflow.
        long brd = border;
        StringBuilder sb = new StringBuilder()
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\">\n")
                .append(String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" version=\"1.1\" viewBox=\"0 0 %1$d %1$d\" stroke=\"none\">\n",
                        qr.size + brd * 2));
        sb.append("\t<rect width=\"100%\" height=\"100%\" fill=\"" + lightColor + "\"/>\n");
        sb.append("\t<path d=\"");
        // Each dark module becomes a closed 1-by-1 square subpath shifted by the border, while
        // light modules are left to the background rect. A space separates subpaths and is skipped
        // only for the module at (0,0), which would be the first one emitted.
        for (int y = 0; y < qr.size; y++) {
            for (int x = 0; x < qr.size; x++) {
                if (qr.getModule(x, y)) {
                    if (x != 0 || y != 0)
                        sb.append(" ");
                    sb.append(String.format("M%d,%dh1v1h-1z", x + brd, y + brd));
                }
            }
        }
        return sb
                .append("\" fill=\"" + darkColor + "\"/>\n")
                .append("</svg>\n")
                .toString();
    }
    public static Bitmap toImage(QrCode qr, int scale, int border, int lightColor, int darkColor){

        Objects.requireNonNull(qr);
        if (scale <= 0 || border < 0)
            throw new IllegalArgumentException("Value out of range");
        // Rejects any scale and border whose side length, (size + 2 * border) * scale, would
        // exceed Integer.MAX_VALUE.
        if (border > Integer.MAX_VALUE / 2 || qr.size + (long)border * 2 > Integer.MAX_VALUE / scale)
            throw new IllegalArgumentException("Scale or border too large");
        int width = (qr.size + border * 2) * scale;
        int height = (qr.size + border * 2) * scale;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];

        // 填充像素数据
        for (int y = 0; y < height; y++) {
            // Integer division maps each scale-by-scale block of pixels to one module. Border
            // pixels give coordinates below 0 or at least size, and their color is whatever
            // getModule reports for those coordinates.
            int yMod = y / scale - border;
            for (int x = 0; x < width; x++) {
                int xMod = x / scale - border;
                boolean color = qr.getModule(xMod, yMod);
                pixels[y * width + x] = color ? darkColor : lightColor;
            }
        }
        // All pixels are written in one bulk call, with the stride equal to the width because rows
        // are packed.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 重载 区分 Color默认值
     */
    public static Bitmap buildQRBitmap(String source, int scale, int border, int background, int foreground) {
        // Same as the three-argument overload but with caller-chosen colors; scale is pixels per
        // module.
        QrCode qrCode = QrCode.encodeText(source, QrCode.Ecc.LOW);
        return toImage(qrCode, scale, border, background, foreground);
    }

    public static Bitmap buildQRBitmap(String source, QrCode.Ecc ecc, int width, int height, int border, int background, int foreground) {
        // Here the caller picks the error-correction level and the image size, and the module size
        // is derived from width and height.
        QrCode qrCode = QrCode.encodeText(source, ecc);
        return toImage(qrCode, width, height, border, background, foreground);
    }

    public static Bitmap toImage(QrCode qr, int width, int height, int border, int background, int foreground) {
        Objects.requireNonNull(qr);
        if (width <= 0 || height <= 0 || border < 0)
            throw new IllegalArgumentException("Value out of range");

        int qrSize = qr.size;
        // The border is subtracted from both sides only to size the modules. The code is later
        // centered in the full image, so the actual margin can be larger than border.
        int availableWidth = width - 2 * border;
        int availableHeight = height - 2 * border;

        if (availableWidth <= 0 || availableHeight <= 0)
            throw new IllegalArgumentException("Border too large for the given width and height");

        // Uses the largest whole module size that fits both directions. For example, width 300,
        // height 200, border 10 and 25 modules give available 280 and 180, then 11 and 7, so
        // moduleSize is 7.
        int moduleSize = Math.min(availableWidth / qrSize, availableHeight / qrSize);

        if (moduleSize <= 0)
            throw new IllegalArgumentException("Scale is zero or negative. Increase width and height or decrease border.");

        int qrWidth = qrSize * moduleSize;
        int qrHeight = qrSize * moduleSize;

        // Continuing the example, the code is 175 pixels square, so startX = (300 - 175) / 2 = 62
        // and startY = (200 - 175) / 2 = 12.
        int startX = (width - qrWidth) / 2;
        int startY = (height - qrHeight) / 2;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[width * height];

        // Fill the image with the background color
        for (int i = 0; i < pixels.length; i++) {
            // The background fill comes first so that margins and leftover pixels no module
            // reaches still get a color.
            pixels[i] = background;
        }

        // Draw the QR code
        for (int y = 0; y < qrSize; y++) {
            for (int x = 0; x < qrSize; x++) {
                // Light modules are painted too; they match the prefilled background.
                int color = qr.getModule(x, y) ? foreground : background;
                int blockStartX = startX + x * moduleSize;
                int blockStartY = startY + y * moduleSize;
                for (int yy = 0; yy < moduleSize; yy++) {
                    for (int xx = 0; xx < moduleSize; xx++) {
                        int pixelX = blockStartX + xx;
                        int pixelY = blockStartY + yy;
                        // Given the checks above, the centered code lies inside the image, so this
                        // test only guards the array index.
                        if (pixelX >= 0 && pixelX < width && pixelY >= 0 && pixelY < height) {
                            pixels[pixelY * width + pixelX] = color;
                        }
                    }
                }
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

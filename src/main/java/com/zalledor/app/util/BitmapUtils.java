/*
 * Draws a QR code for a text as a bitmap at the requested 400 by 400 size, one black or white ARGB
 * pixel per matrix cell.
 */
package com.zalledor.app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class BitmapUtils {

    private static final int QR_SIZE = 400;

    /**
     * Encodes content as a black-on-white QR code bitmap.
     */
    public static Bitmap create2DCode(String content) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Indexing is row-major: cell (x, y) lands at y * width + x, so in a 400-wide
                // image cell (3, 2) becomes pixel 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

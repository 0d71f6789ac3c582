/*
 * Renders text as a barcode bitmap: ZXing encodes it into a bit matrix, which is copied pixel by
 * pixel into an ARGB_8888 Bitmap.
 */
package com.milalix.youxt.tvbox.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 图片工具
 */
public class BitmapUtil {

    private static final int QR_SIZE = 300;

    /**
     * 把内容编码成二维码等条码图片
     */
    public static Bitmap qr_code(String content, BarcodeFormat format) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(content, format, QR_SIZE, QR_SIZE);
        // The size is taken from the matrix rather than QR_SIZE, because the writer may return
        // dimensions other than those requested.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: pixel (x, y) lands at y * width + x. Set modules become black
                // and the rest white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}

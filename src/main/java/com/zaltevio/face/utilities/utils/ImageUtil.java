/*
 * Converts between Bitmaps and JPEG bytes and rotates bitmaps; the conversion methods are
 * independent, and rotation has an exact path for right angles.
 */
package com.zaltevio.face.utilities.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

public class ImageUtil {

    /**
     * quality goes straight to Bitmap.compress, which takes 0 to 100; the whole JPEG is built in
     * memory before it is returned.
     */
    public static byte[] convertBitmapToJPEGByteArray(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * Decodes a picture callback's JPEG; null when the data is no image.
     */
    public static Bitmap convertByteArrayToBitmap(byte[] data, Camera camera) {
        // data.length is read while building the call, so null data throws NullPointerException
        // instead of returning null.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Rotates clockwise by the given degrees. Right angles are turned row by row, exactly and
     * with one row of extra memory; other angles go through a Matrix.
     */
    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        // Rounds to the nearest quarter turn and takes the exact path only when degrees is a whole
        // multiple of 90: for example, 45 rounds to 1 quarter, 90 is not 45, so the Matrix path
        // runs.
        int quarters = Math.round(degrees / 90f);
        if (quarters * 90f != degrees) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Normalizes the count to 0..3 even when it is negative: -90 gives -1 quarters, and (-1 %
        // 4 + 4) % 4 = 3, a 270 degree clockwise turn.
        quarters = (quarters % 4 + 4) % 4;
        if (quarters == 0) {
            // Returns the input itself, not a copy, so recycling the result also recycles the
            // input.
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A half turn keeps w by h, and a quarter turn swaps them. The output is ARGB_8888
        // whatever the source's config.
        Bitmap rotated = quarters == 2 ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                : Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            if (quarters != 1) {
                reverse(row);
            }
            // A quarter turn writes source row y as the column at x = h-1-y, top to bottom, so
            // pixel (x, y) lands at (h-1-y, x).
            if (quarters == 1) {
                rotated.setPixels(row, 0, 1, h - 1 - y, 0, 1, w);
            } else if (quarters == 2) {
                // After the reversal, pixel (x, y) goes to (w-1-x, h-1-y).
                rotated.setPixels(row, 0, w, 0, h - 1 - y, w, 1);
            } else {
                // For three quarters, the reversed row becomes column y, so pixel (x, y) lands at
                // (y, w-1-x).
                rotated.setPixels(row, 0, 1, y, 0, 1, w);
            }
        }
        return rotated;
    }

    private static void reverse(int[] values) {
        for (int i = 0, j = values.length - 1; i < j; i++, j--) {
            int v = values[i];
            values[i] = values[j];
            values[j] = v;
        }
    }
}

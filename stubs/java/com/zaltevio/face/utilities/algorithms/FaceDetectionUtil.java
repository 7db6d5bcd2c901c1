/*
 * Stand-in for the face SDK's face detector. Its method name points at android.media.FaceDetector,
 * whose native part does not run under Robolectric (it finds no face in any image). This stand-in
 * finds no faces either, only skin: each connected patch of skin-coloured pixels, sampled every
 * few pixels, is reported as one face with its bounding box.
 */
package com.zaltevio.face.utilities.algorithms;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectionUtil {
    private static final int STEP = 4;
    private static final int MIN_CELLS = 16;

    public static List<DetectedRect> DetectAndroid(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cols = (width + STEP - 1) / STEP;
        int rows = (height + STEP - 1) / STEP;
        boolean[] skin = new boolean[cols * rows];
        int[] line = new int[width];
        for (int r = 0; r < rows; r++) {
            bitmap.getPixels(line, 0, width, 0, r * STEP, width, 1);
            for (int c = 0; c < cols; c++) {
                skin[r * cols + c] = isSkin(line[c * STEP]);
            }
        }

        List<DetectedRect> faces = new ArrayList<>();
        int[] stack = new int[cols * rows];
        for (int start = 0; start < skin.length; start++) {
            if (!skin[start]) {
                continue;
            }
            skin[start] = false;
            int size = 0;
            int top = 0;
            stack[top++] = start;
            int minC = cols, minR = rows, maxC = -1, maxR = -1;
            while (top > 0) {
                int cell = stack[--top];
                int r = cell / cols;
                int c = cell % cols;
                size++;
                minC = Math.min(minC, c);
                maxC = Math.max(maxC, c);
                minR = Math.min(minR, r);
                maxR = Math.max(maxR, r);
                int[] next = {c > 0 ? cell - 1 : -1, c < cols - 1 ? cell + 1 : -1,
                        r > 0 ? cell - cols : -1, r < rows - 1 ? cell + cols : -1};
                for (int n : next) {
                    if (n >= 0 && skin[n]) {
                        skin[n] = false;
                        stack[top++] = n;
                    }
                }
            }
            if (size >= MIN_CELLS) {
                Rect rect = new Rect(minC * STEP, minR * STEP,
                        Math.min((maxC + 1) * STEP, width), Math.min((maxR + 1) * STEP, height));
                float score = (float) size / ((maxC - minC + 1) * (maxR - minR + 1));
                faces.add(new DetectedRect(rect, score));
            }
        }
        return faces;
    }

    /**
     * A common RGB rule for skin under daylight.
     */
    private static boolean isSkin(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }
}

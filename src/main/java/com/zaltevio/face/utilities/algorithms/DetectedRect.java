package com.zaltevio.face.utilities.algorithms;

import android.graphics.Rect;

/**
 * A face found in an image: where it is, in pixels, and how sure the detector is (0..1).
 */
public class DetectedRect {
    public Rect rect;
    public float score;

    public DetectedRect(Rect rect, float score) {
        this.rect = rect;
        this.score = score;
    }
}

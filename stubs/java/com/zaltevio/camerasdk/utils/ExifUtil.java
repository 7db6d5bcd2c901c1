/*
 * Stand-in for the camera SDK's ExifUtil (com.zaltevio.camerasdk), which can't be had here: reads
 * a JPEG's orientation with android.media.ExifInterface.
 */
package com.zaltevio.camerasdk.utils;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ExifUtil {

    /**
     * Null when the data holds no readable EXIF.
     */
    public static ExifInterface getExif(byte[] jpeg) {
        try {
            return new ExifInterface(new ByteArrayInputStream(jpeg));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The clockwise rotation, in degrees, that shows the picture upright; 0 without EXIF.
     */
    public static int getOrientation(ExifInterface exif) {
        if (exif == null) {
            return 0;
        }
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}

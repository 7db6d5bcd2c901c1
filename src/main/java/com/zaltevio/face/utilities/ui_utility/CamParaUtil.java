/*
 * Chooses camera preview and picture sizes from a device's supported list, based on a width range
 * and a target width/height ratio. One lazily created instance is handed out by getInstance. The
 * two selection methods sort the caller's list in place using the width comparator, then make up
 * to three passes in turn: in range with the ratio, in range only, then a fallback to one end of
 * the list.
 */
package com.zaltevio.face.utilities.ui_utility;

import android.hardware.Camera;
import android.hardware.Camera.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CamParaUtil {

    private CameraSizeComparator sizeComparator = new CameraSizeComparator();
    private static CamParaUtil myCamPara = null;

    private CamParaUtil() {
    }

    public static CamParaUtil getInstance() {
        if (myCamPara == null) {
            myCamPara = new CamParaUtil();
            return myCamPara;
        } else {
            return myCamPara;
        }
    }

    /**
     * Compares width divided by height against the target within 0.03, so 1280x720 (1.778) matches
     * 16/9 but 640x480 (1.333) does not.
     */
    public boolean equalHWRate(Size size, float currentHWRate) {
        return Math.abs(((float) size.width) / (float) size.height - currentHWRate) <= 0.03;
    }

    public Size getPropPictureSize(List<Size> list, float HW, int minWidth, int maxWidth) {
        // Sorts the passed list itself, so the caller's list is left reordered widest first.
        Collections.sort(list, sizeComparator);
        // widest sizes first
        Collections.reverse(list);

        int i = 0;
        for (Size s : list) {
            if ((s.width >= minWidth && s.width <= maxWidth)
                    && equalHWRate(s, HW)) {
                break;
            }
            i++;
        }
        // No size was both in range and close to the ratio, so this takes the widest size in range
        // and ignores the ratio.
        if (i == list.size()) {
            for (Size s : list) {
                if ((s.width >= minWidth && s.width <= maxWidth)) {
                    i = list.indexOf(s);
                    break;
                }
            }
        }
        // Nothing falls in range. If even the widest is below minWidth it is picked. Otherwise the
        // narrowest is picked: for widths 1920, 1280 and 640 with a range of 700 to 1000, the
        // result is 640. On an empty list, get(0) throws IndexOutOfBoundsException.
        if (i == list.size()) {
            i = list.get(0).width < minWidth ? 0 : list.size() - 1;
        }
        return list.get(i);
    }

    /**
     * Applies exactly the same three-pass selection as getPropPictureSize, including the in-place
     * sort of the given list.
     */
    public Size getPropPreviewSize(List<Size> list, float HW, int minWidth, int maxWidth) {
        Collections.sort(list, sizeComparator);
        // widest sizes first
        Collections.reverse(list);

        int i = 0;
        for (Size s : list) {
            if ((s.width >= minWidth && s.width <= maxWidth)
                    && equalHWRate(s, HW)) {
                break;
            }
            i++;
        }

        if (i == list.size()) {
            for (Size s : list) {
                if ((s.width >= minWidth && s.width <= maxWidth)) {
                    i = list.indexOf(s);
                    break;
                }
            }
        }
        if (i == list.size()) {
            i = list.get(0).width < minWidth ? 0 : list.size() - 1;
        }
        return list.get(i);
    }


    public void printSupportPreviewSize(Camera.Parameters params) {
        List<Size> previewSizes = params.getSupportedPreviewSizes();
        for (int i = 0; i < previewSizes.size(); i++) {
            Size size = previewSizes.get(i);
        }
    }

    public void printSupportPictureSize(Camera.Parameters params) {
        List<Size> pictureSizes = params.getSupportedPictureSizes();
        for (int i = 0; i < pictureSizes.size(); i++) {
            Size size = pictureSizes.get(i);
        }

    }

    public void printSupportFocusMode(Camera.Parameters params) {
        List<String> focusModes = params.getSupportedFocusModes();
        for (String str : focusModes) {

        }
    }

    /**
     * Orders sizes by width alone: heights are ignored and two sizes of equal width compare as 0.
     */
    public class CameraSizeComparator implements Comparator<Size> {
        @Override
        public int compare(Size o1, Size o2) {
            if (o1.width == o2.width) {
                return 0;
            } else if (o1.width > o2.width) {
                return 1;
            } else {
                return -1;
            }
        }
    }

}

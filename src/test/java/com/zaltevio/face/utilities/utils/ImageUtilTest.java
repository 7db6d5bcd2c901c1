package com.zaltevio.face.utilities.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The upload's rotation formula takes getRotateBitmap to turn clockwise, as a Matrix does.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

    @Test
    public void rotatesClockwise() {
        Bitmap leftRedRightBlue = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888);

        Bitmap quarter = ImageUtil.getRotateBitmap(leftRedRightBlue, 90);
        assertEquals(1, quarter.getWidth());
        assertEquals(Color.RED, quarter.getPixel(0, 0));

        assertEquals(Color.BLUE, ImageUtil.getRotateBitmap(leftRedRightBlue, 180).getPixel(0, 0));
        assertEquals(Color.BLUE, ImageUtil.getRotateBitmap(leftRedRightBlue, 270).getPixel(0, 0));
    }
}

/*
 * Checks which Camera.Size CamParaUtil.getPropPreviewSize picks for a given ratio and a given
 * range of widths, using sizes built on a Robolectric camera.
 */
package com.zaltevio.face.utilities.ui_utility;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CamParaUtilTest {

    @Test
    public void choosesWidestPreviewSizeInRangeWithTheRatioElseWidestInRange() {
        // Camera.Size is an inner class, so a Camera instance is needed to build the sizes. The
        // camera is released at the end.
        Camera camera = Camera.open();
        List<Camera.Size> sizes = new ArrayList<>(Arrays.asList(camera.new Size(640, 480),
                camera.new Size(1920, 1080), camera.new Size(1280, 720), camera.new Size(1280, 960),
                camera.new Size(960, 720)));
        CamParaUtil util = CamParaUtil.getInstance();

        // Widths from 600 to 1500 leave out 1920. Of the 4:3 sizes left (640x480, 960x720 and
        // 1280x960), 1280x960 is the widest. 1280x720 has the same width but not the ratio.
        Camera.Size size = util.getPropPreviewSize(sizes, 4f / 3, 600, 1500);
        assertEquals(1280, size.width);
        assertEquals(960, size.height);

        // For widths 600 to 1000, only 640 and 960 fit and neither is 2:1, so the widest in range,
        // 960, is expected.
        size = util.getPropPreviewSize(sizes, 2f, 600, 1000);
        assertEquals(960, size.width);
        camera.release();
    }

    @Test
    public void choosesTheNarrowestSizeWhenAllAreWiderThanTheRange() {
        Camera camera = Camera.open();
        List<Camera.Size> sizes = new ArrayList<>(Arrays.asList(camera.new Size(1920, 1080),
                camera.new Size(1280, 720)));

        // Both widths are above 800, so the narrower one, 1280, is expected, even though neither
        // size is 4:3.
        Camera.Size size = CamParaUtil.getInstance().getPropPreviewSize(sizes, 4f / 3, 320, 800);
        assertEquals(1280, size.width);
        camera.release();
    }
}

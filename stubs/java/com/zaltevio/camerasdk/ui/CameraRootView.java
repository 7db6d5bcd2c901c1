/*
 * Stand-in for the camera SDK's CameraRootView (com.zaltevio.camerasdk), the container of the
 * camera preview, which can't be had here: a plain FrameLayout, as no preview is drawn.
 */
package com.zaltevio.camerasdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraRootView extends FrameLayout {

    public CameraRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

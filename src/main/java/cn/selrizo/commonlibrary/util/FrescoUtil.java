/*
 * Loads images into SimpleDraweeView from a drawable resource, a local file or a URL. The URL
 * loader also resizes the view's height to keep the image's aspect ratio once the image is set.
 */
package cn.selrizo.commonlibrary.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.File;

/**
 * Image loading into Fresco's SimpleDraweeView.
 */
public class FrescoUtil {

    public static void loadResImage(SimpleDraweeView view, @DrawableRes int resId) {
        view.setActualImageResource(resId);
    }

    /**
     * Loads an image from a local file path.
     */
    public static void loadFileImage(SimpleDraweeView view, String path) {
        view.setImageURI(Uri.fromFile(new File(path)));
    }

    /**
     * Loads a network image and, once it is set, makes the view's height follow the image's
     * aspect ratio at viewWidth px. A placeholder or failure of 0 means none.
     */
    public static void loadProportionNetImage(Context context, final SimpleDraweeView view, String url, final int viewWidth,
                                              @DrawableRes int placeholder, @DrawableRes int failure) {
        // Placeholder and failure images are set on the view's own hierarchy, so they stay for
        // later loads into the same view.
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (placeholder != 0) {
            hierarchy.setPlaceholderImage(placeholder);
        }
        if (failure != 0) {
            hierarchy.setFailureImage(failure);
        }
        // Passing the old controller lets Fresco reuse it instead of building a new one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Skips resizing when no size is known; this also avoids dividing by a
                        // width of zero.
                        if (imageInfo == null || imageInfo.getWidth() <= 0) {
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Example: at viewWidth 1080, an 800x600 image gives 1080 * 600 / 800 =
                        // 810 px; the result is truncated to an int.
                        layoutParams.height = (int) (viewWidth * imageInfo.getHeight() / (float) imageInfo.getWidth());
                        // The params are set again so the view is laid out with the new height.
                        view.setLayoutParams(layoutParams);
                    }
                })
                .build();
        view.setController(controller);
    }
}

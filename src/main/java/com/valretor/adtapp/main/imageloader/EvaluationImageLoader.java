/*
 * Banner image loader whose createImageView builds a SimpleDraweeView that stretches placeholder
 * and failure images to fill the view. The view can be given a fixed aspect ratio. displayImage
 * takes the banner item as an Integer drawable resource id and sets it directly on the view.
 */
package com.valretor.adtapp.main.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class EvaluationImageLoader extends ImageLoader {

    /**
     * -1 means no aspect ratio is applied; for example, 2f makes the width twice the height.
     */
    private float mAspectRatio;

    public EvaluationImageLoader() {
        this(-1);
    }

    public EvaluationImageLoader(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Each banner item must be an Integer resource id; any other type fails this cast with
        // ClassCastException.
        imageView.setImageResource((Integer) path);
    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        if (mAspectRatio != -1) {
            simpleDraweeView.setAspectRatio(mAspectRatio);
        }
        return simpleDraweeView;
    }
}

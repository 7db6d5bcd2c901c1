/*
 * Supplies the banner widget with Fresco drawee views and loads each banner's cover image into
 * them. The banner calls createImageView to build a view and then displayImage to fill it.
 * displayImage relies on the view being the SimpleDraweeView made here, whose setImageURI starts a
 * Fresco load. The aspect ratio chosen at construction applies to every view this loader creates.
 */
package com.valretor.adtapp.evaluation.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.evaluation.response.BannerEntity;
import com.youth.banner.loader.ImageLoader;

public class BannerImgLoader extends ImageLoader {

    /**
     * Width-to-height ratio forced on each created view; -1 means no ratio is set.
     */
    private float mAspectRatio;

    public BannerImgLoader() {
        this(-1);
    }

    public BannerImgLoader(float aspectRatio) {
        this.mAspectRatio = aspectRatio;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a BannerEntity; any other object throws ClassCastException here.
        BannerEntity bannerEntity = (BannerEntity) path;
        String url = bannerEntity.getCover();
        // The cover value is turned into a full image URL by ApiConstant before it is parsed.
        url = ApiConstant.getVisitImgUrl(url);

        imageView.setImageURI(Uri.parse(url));
    }

    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        // Exact comparison against the -1 sentinel from the no-argument constructor; for example,
        // 2.0f makes each view twice as wide as it is tall.
        if (mAspectRatio != -1) {
            simpleDraweeView.setAspectRatio(mAspectRatio);
        }
        return simpleDraweeView;
    }
}

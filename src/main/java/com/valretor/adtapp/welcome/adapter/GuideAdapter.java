/*
 * Supplies the guide pager with one full-page image per drawable id, creating each ImageView when
 * the pager asks for a position and removing it when the page is dropped.
 */
package com.valretor.adtapp.welcome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class GuideAdapter extends PagerAdapter
{
    private Context mContext;
    private int[] mGuideImgs;

    public GuideAdapter(Context context, int[] guideImgs)
    {
        this.mContext = context;
        this.mGuideImgs = guideImgs;
    }

    @Override
    public int getCount()
    {
        // A null array gives no pages instead of a crash.
        return mGuideImgs == null ? 0 : mGuideImgs.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        ImageView iv = new ImageView(mContext);
        iv.setImageResource(mGuideImgs[position]);
        // FIT_XY stretches each image to the page size, ignoring its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }
}

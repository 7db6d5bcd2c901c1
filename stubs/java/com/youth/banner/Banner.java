/*
 * Stand-in for com.youth.banner.Banner (the Banner library, 1.x), which no registry here serves.
 * Own code written from its callers: pages through the given images in a ViewPager, each page's
 * view made and filled by the ImageLoader, with a row of dots marking the current page, and turns
 * the page by itself every few seconds once started.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ImageView per item in a ViewPager, with a row of dots below that marks the current
 * page. After start(), it turns the page every 3 seconds while attached to a window, and it pauses
 * while the user drags. Banner 1.x loops seamlessly through duplicated edge pages and turns every
 * 2 seconds by default. This stub instead jumps from the last page back to the first without
 * animation.
 */
public class Banner extends FrameLayout {

    private static final long PLAY_INTERVAL_MS = 3000;
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    private static final int DOT_UNSELECTED = 0x80FFFFFF;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<ImageView> mPages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private boolean mAutoPlay;
    private boolean mPlaying;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            if (count > 1) {
                int next = (mViewPager.getCurrentItem() + 1) % count;
                mViewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, PLAY_INTERVAL_MS);
        }
    };

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new PagesAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A page the user is dragging is not turned under the finger.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopPlaying();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startPlaying();
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.setMargins(dp(10), 0, dp(10), dp(8));
        addView(mIndicator, indicatorParams);
    }

    /**
     * Where the dots sit along the bottom edge: 5 at the left, 6 in the centre, 7 at the right.
     */
    public void setIndicatorGravity(int type) {
        int horizontal = Gravity.CENTER_HORIZONTAL;
        if (type == 5) {
            horizontal = Gravity.START;
        } else if (type == 7) {
            horizontal = Gravity.END;
        }
        LayoutParams params = (LayoutParams) mIndicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(params);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    /**
     * Replaces the pages with one per item, each made and filled by the ImageLoader, and goes back
     * to the first page.
     */
    public void update(List<?> items) {
        mPages.clear();
        if (items != null) {
            for (Object item : items) {
                ImageView view = mImageLoader.createImageView(getContext());
                mImageLoader.displayImage(getContext(), item, view);
                mPages.add(view);
            }
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);

        mIndicator.removeAllViews();
        if (mPages.size() > 1) {
            for (int i = 0; i < mPages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
                params.setMargins(dp(3), 0, dp(3), 0);
                mIndicator.addView(dot, params);
            }
        }
        markDot(0);
        // Banner 1.x's update always calls start() itself, but this stub resumes turning only if
        // start() was called before.
        if (mAutoPlay) {
            stopPlaying();
            startPlaying();
        }
    }

    /**
     * Starts turning the pages every few seconds while the banner is on screen.
     */
    public void start() {
        mAutoPlay = true;
        startPlaying();
    }

    private void startPlaying() {
        if (mAutoPlay && !mPlaying && mPages.size() > 1 && isAttachedToWindow()) {
            mPlaying = true;
            postDelayed(mTurnPage, PLAY_INTERVAL_MS);
        }
    }

    private void stopPlaying() {
        mPlaying = false;
        removeCallbacks(mTurnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlaying();
        super.onDetachedFromWindow();
    }

    private void markDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? DOT_SELECTED : DOT_UNSELECTED);
            mIndicator.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView page = mPages.get(position);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}

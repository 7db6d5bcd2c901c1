package cn.selrizo.commonlibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their tab titles, paired by index. As a FragmentStatePagerAdapter it
 * removes the pages of the adapter it replaces, so a new adapter shows its own fragments.
 */
public class PagerAdpater extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;

    private final List<? extends CharSequence> mTitles;

    public PagerAdpater(FragmentManager fm, List<Fragment> fragments, List<? extends CharSequence> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}

package com.lanvodex.swingtrader.android.activity.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvodex.swingtrader.android.fragment.BaseWebViewFragment;

import java.util.List;

/**
 * Pages of the main screen. Each page gets setUserVisibleHint as it is shown or hidden, which
 * LazyFragment turns into its visibility callbacks.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseWebViewFragment> fragments;

    @SuppressWarnings("deprecation")
    public MyFragmentPagerAdapter(FragmentManager fragmentManager, List<BaseWebViewFragment> fragments) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

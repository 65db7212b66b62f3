/*
 * Feeds a ViewPager2 from a supplied list of fragments, where each page position equals the list
 * index.
 */
package com.norribex.smartpower.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.norribex.cembasemodule.BaseVBFragment;

import java.util.List;

/**
 * Pages of the main screen, one fragment each, in list order.
 */
public class MainPageAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied, so later changes to the caller's list change what the adapter
     * returns.
     */
    private final List<BaseVBFragment> fragmentList;

    public MainPageAdapter(@NonNull FragmentActivity fragmentActivity, List<BaseVBFragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // Read on each call, so the page count follows the list's current size.
        return fragmentList.size();
    }
}

/*
 * Supplies a fixed list of fragments to a ViewPager2: the page count is the list size, and page n
 * is the list's nth fragment.
 */
package com.mivaro.smartlife.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public FragmentPageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance held in the list rather than a new one; position must fall within
        // the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

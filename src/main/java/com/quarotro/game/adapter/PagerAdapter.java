/*
 * Serves a fixed list of fragments to a view pager by position, with the page count taken from the
 * list size.
 */
package com.quarotro.game.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class PagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    /**
     * Keeps the given list without copying it.
     */
    private PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}

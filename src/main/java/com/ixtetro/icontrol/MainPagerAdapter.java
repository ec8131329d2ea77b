/*
 * Serves a prebuilt list of fragments to the ViewPager in TvRemoteFragment; the page count is the
 * list size (one or three there) and a position maps straight to the list index.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class MainPagerAdapter extends FragmentPagerAdapter {

    final TvRemoteFragment owner;
    /**
     * Not copied; TvRemoteFragment's list order defines the page indices.
     */
    List< Fragment > fragments;

    public MainPagerAdapter( TvRemoteFragment owner, FragmentManager fm, List fragments ) {
        super( fm );
        this.owner = owner;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem( int position ) {
        return fragments.get( position );
    }
}

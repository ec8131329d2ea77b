/*
 * Serves the channel-list screen's ViewPager from a list of fragments handed in by the caller;
 * both the page count and each page come straight from that list.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ChannelPagerAdapter extends FragmentPagerAdapter {

	final TvForenoticeForChannelListActivity activity;
	
	List<Fragment> fragments = new ArrayList<Fragment>();

	public ChannelPagerAdapter(TvForenoticeForChannelListActivity activity,FragmentManager fm,ArrayList fragments) {
		super(fm);
		this.activity = activity;
		// The caller's list is kept by reference, not copied, so its size at the time of each call
		// decides the page count.
		this.fragments = fragments;
	}

	@Override
	public final int getCount() {
		return this.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return this.fragments.get(position);
	}
}

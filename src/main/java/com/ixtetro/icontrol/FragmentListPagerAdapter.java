/*
 * Pager adapter that serves fragments straight from a list given at construction: the page count
 * is the list size, and page n is element n.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class FragmentListPagerAdapter extends FragmentPagerAdapter {
	
	List<Fragment> fragments;
	final RemotesLibActivity activity;
	
	public FragmentListPagerAdapter(RemotesLibActivity activity,FragmentManager fm, List fragments) {
		super(fm);
		this.activity = activity;
		// The list is stored by reference, not copied, so getCount and getItem read it as it
		// stands when they are called.
		this.fragments = fragments;
	}
	@Override
	public int getCount() {
		return fragments.size();
	}
	@Override
	public Fragment getItem(int position) {
		// Positions must lie in 0..size-1; outside that range List.get throws.
		return fragments.get(position);
	}
	
}

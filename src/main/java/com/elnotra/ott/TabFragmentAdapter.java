/*
 * Pager adapter that serves a fixed list of fragments for the TV detail tabs.
 */
package com.elnotra.ott;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TabFragmentAdapter extends FragmentPagerAdapter {
	
	final TuziVideoTvDetailActivity activity;
	List<Fragment> fragments = new ArrayList<Fragment>();
	
	public TabFragmentAdapter(TuziVideoTvDetailActivity activity, FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.activity = activity;
		// Keeps the caller's list itself, replacing the empty default, so the caller's later
		// changes show up here; a null argument would make getCount throw.
		this.fragments = fragments;
	}

	@Override
	public final int getCount() {		
		return fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {		
		// Positions come from the pager and must be below getCount; any other value throws
		// IndexOutOfBoundsException.
		return fragments.get(position);
	}	
}

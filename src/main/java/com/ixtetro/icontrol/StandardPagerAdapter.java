/*
 * Serves fragments from a list the caller supplies. The page count and each page come straight
 * from that list.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Holds the single IR page of the standard remote variant.
 */
final class StandardPagerAdapter extends FragmentPagerAdapter {

	final MachineTypeSelectActivityForStandard activity;
	List<Fragment> fragments;

	public StandardPagerAdapter(MachineTypeSelectActivityForStandard activity, FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Positions run from 0 to size minus 1. With a one-element list, only position 0 is asked
		// for.
		return fragments.get(position);
	}
}

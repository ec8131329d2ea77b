/*
 * Serves the fragments of the type-select pager from a list supplied by the activity.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages come straight from the list: 0 IR, 1 WiFi, 2 standard remote when BLE is supported.
 */
final class MachineTypePagerAdapter extends FragmentPagerAdapter {

    final MachineTypeSelectActivity activity;
    List<Fragment> fragments;

    public MachineTypePagerAdapter(MachineTypeSelectActivity activity, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the number of tabs depends on what the activity
        // put in the list.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own fragment instance. FragmentPagerAdapter calls this only when that
        // page's fragment is not already held by the manager.
        return fragments.get(position);
    }
}

/*
 * Handles the TAB_CHANGE broadcast that the fragment registers for and moves its ViewPager to the
 * tab_index extra, which defaults to 0 when absent. The broadcast is ignored if the index is
 * outside 0 to count-1 or if the pager has no adapter yet.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TabChangeReceiver extends BroadcastReceiver 
{
	final WifiManageFragment fragment;

	TabChangeReceiver(WifiManageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
        int index = intent.getIntExtra("tab_index", 0);
        if(fragment.viewPager.getAdapter() != null
                && index < fragment.viewPager.getAdapter().getCount() && index >=0){
            fragment.viewPager.setCurrentItem(index);
        }
	}
}

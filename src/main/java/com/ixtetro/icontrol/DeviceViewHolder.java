package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Toggles the sliding menu drawer: a click closes it when open and opens it when closed.
 */
final class DeviceViewHolder extends BaseClickListener {
	final BaseRemoteActivity activity;
	DeviceViewHolder(BaseRemoteActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onViewClick(View v) {
		if(activity.drawerLayout.isDrawerOpen(activity.slidingMenu)){
			activity.drawerLayout.closeDrawer(activity.slidingMenu);
		}else{
			activity.drawerLayout.openDrawer(activity.slidingMenu);
		}
	}

}

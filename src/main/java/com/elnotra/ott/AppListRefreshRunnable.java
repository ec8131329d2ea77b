/*
 * Loads the channel/app list from the controller, asks a second time if the first result is empty,
 * and copies a non-empty result into the activity's items and the shared OttClient. It reports the
 * outcome to the UI thread through uiHandler: 10 for a filled list, 0 for an empty list or any
 * exception.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class AppListRefreshRunnable implements Runnable {
	
	final WifiMainActivity activity;
	
	AppListRefreshRunnable(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			List<AppInfo> tmplist = activity.controller.loadChannels();
			// A single retry: an empty first load triggers exactly one more call, and its result
			// is final.
			if (tmplist.size() == 0) {
				tmplist = activity.controller.loadChannels();
			}
			if (tmplist.size() > 0) {
				activity.items.clear();
				activity.items.addAll(tmplist);
				// The client is handed activity.items itself, not tmplist.
				IControlApplication.getOttClient().setChannels(activity.items);
				activity.uiHandler.sendEmptyMessage(10);
			} else {
				activity.items.clear();
				activity.uiHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			// On failure items are left untouched, unlike the empty-result branch above, which
			// clears them before reporting 0.
			Logger.debug("MainActivity", "刷新应用列表失败！");
			activity.uiHandler.sendEmptyMessage(0);
		}	
	}
}

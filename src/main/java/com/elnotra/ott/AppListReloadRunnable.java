/*
 * Does the same load with one retry as AppListRefreshRunnable, but stores the list through the
 * controller and catches no exceptions. On an empty result it sends 0 and keeps the old items, so
 * the previous list stays visible.
 */
package com.elnotra.ott;

import java.util.List;

final class AppListReloadRunnable implements Runnable {
	
	final WifiMainActivity activity;
	
	AppListReloadRunnable(WifiMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List<AppInfo> tmplist = activity.controller.loadChannels();
		if (tmplist.size() == 0) {
			tmplist = activity.controller.loadChannels();
		}
		if (tmplist.size() > 0) {
			activity.items.clear();
			activity.items.addAll(tmplist);
			// The controller gets activity.items after the copy, not the freshly loaded list.
			activity.controller.setChannels(activity.items);
			activity.uiHandler.sendEmptyMessage(10);
		} else {
			activity.uiHandler.sendEmptyMessage(0);
		}
	}
}

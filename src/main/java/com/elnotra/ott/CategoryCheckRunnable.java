/*
 * Runs a refresh check only while tab 1 is the current tab. It updates that tab's text from the
 * saved "loved" category for the current video source, and when no tags are loaded it fetches
 * either the whole category list or just the current category's data.
 */
package com.elnotra.ott;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.WifiManageFragment;

final class CategoryCheckRunnable implements Runnable {
	
	final TuziVideoCategoryListActivity activity;
	
	CategoryCheckRunnable(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (WifiManageFragment.getCurrentTab() == 1) {
			TuziVideoBigCategoryDataBean data = TuziVideosCacherManager.getLovedCategory(BaseRemoteActivity.currentVideoSource);
			// An absent saved category gives an empty label rather than null.
			WifiManageFragment.setTuziVideoText(data != null ? data.getName() : "");
			// Tags that are already loaded mean the screen has content, so nothing is reloaded.
			if (activity.tags.size() == 0) {
				if (activity.currentCategory == null) {
					activity.loadCategory(BaseRemoteActivity.currentVideoSource);
				} else{
					activity.loadCategoryData(BaseRemoteActivity.currentVideoSource, activity.currentCategory);
				}
			} 
		}
	}
}

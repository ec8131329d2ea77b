/*
 * Reload button listener that reloads the current category's data for the current video source.
 */
package com.elnotra.ott;

import android.view.View;

import com.ixtetro.icontrol.BaseRemoteActivity;

final class ReloadClickListener implements View.OnClickListener {
	
	final TuziVideoCategoryListActivity activity;
	
	ReloadClickListener(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadCategoryData(BaseRemoteActivity.currentVideoSource, activity.currentCategory);
	}
}

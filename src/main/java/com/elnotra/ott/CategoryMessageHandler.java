/*
 * Handler that receives tag-loading results for the category screen. Message 0 shows the error
 * view only when no tag has arrived at all. Message 1 carries one tag: a new, non-null tag hides
 * the loading views and is added to the list adapter, and the grid adapter, if it exists, is told
 * to redraw.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.util.ScreenAdapter;

final class CategoryMessageHandler extends Handler {
	
	final TuziVideoCategoryListActivity activity;
	
	CategoryMessageHandler(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (activity.tags.size() == 0) {
				activity.showError();
			}
		} else if (msg.what == 1) {
			TuziVideoTagBean tvTag = (TuziVideoTagBean)msg.obj;
			// Null tags and tags already present in activity.tags are ignored, so duplicate
			// deliveries add nothing.
			if (tvTag != null && !activity.tags.contains(tvTag)) {
				TuziVideoCategoryListActivity.hideLoadingViews(activity);
				if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() && ScreenAdapter.isFixedOrientation()) {
					activity.tagGridAdapter.setCategory(activity.currentCategory.getCategory());
				} else {
					activity.tagListAdapter.setSource(activity.currentCategory.getCategory());
				}
				activity.tagListAdapter.addTag(tvTag);
				if (activity.tagGridAdapter != null) {
					activity.tagGridAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}

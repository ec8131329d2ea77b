/*
 * Main-thread handler for the result of loading the big category list. Message 1 carries the
 * loaded bean: it selects the category matching categoryId, refreshes the category adapter with
 * that row highlighted, enables the category button, hides the loading views, resets the tag list
 * and starts loading the selected category's data. Message -1 disables the button, and other codes
 * are ignored.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.ixtetro.icontrol.BaseRemoteActivity;

final class BigCategoryLoadHandler extends Handler {
	
	final TuziVideoCategoryListActivity activity;
	
	BigCategoryLoadHandler(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.bigCategory = (TuziVideoBigCategoryBean)msg.obj;
			Log.e("分类测试","已获取数据");
			// The loop does not break, so if several entries share categoryId the last one wins;
			// if none matches, currentCategory keeps its previous value, which may be null.
			for (TuziVideoBigCategoryDataBean data : activity.bigCategory.getData()) {
				if (data.getCategory().equals(activity.categoryId)) {
					activity.currentCategory = data;
				}
			}
			
			// The row to highlight comes from a separate index lookup, not from the loop above.
			int pos = TuziVideoCategoryListActivity.indexOfCategory(activity.categoryId, activity.bigCategory.getData());
			activity.categoryAdapter.refresh(activity.bigCategory.getData(), pos, activity.categoryListView);
			activity.setCategoryButtonEnabled(true);
			TuziVideoCategoryListActivity.hideLoadingViews(activity);
			// Tags are cleared before loading so entries from an earlier category are not mixed
			// into the new result.
			activity.tagListAdapter.clearTags();
			if (activity.currentCategory != null) {
				activity.tagListAdapter.setSource(activity.currentCategory.getCategory());
				activity.loadCategoryData(BaseRemoteActivity.currentVideoSource, activity.currentCategory);
			}
		} else if (msg.what == -1) {
			activity.setCategoryButtonEnabled(false);
		}
	}
}

/*
 * Handles picking a category from the popup list. It highlights the row, makes that row's bean the
 * current category, updates the tab title, and resets the tag list when the category id changes.
 * It then saves a copy of the choice as the loved category on a background thread, points the tag
 * adapters at the new category, starts its data load, closes the popup and posts a reset of the
 * category button image.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.WifiManageFragment;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final TuziVideoCategoryListActivity activity;
	
	CategoryItemClickListener(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.categoryIndex = position;
		activity.categoryAdapter.refresh(activity.bigCategory.getData(), position, activity.categoryListView);
		// The bean is read back from the list view at the clicked position, so it matches the
		// adapter refreshed just above.
		activity.currentCategory = (TuziVideoBigCategoryDataBean)activity.categoryListView.getItemAtPosition(position);
		WifiManageFragment.setTuziVideoText(activity.currentCategory.name);
		// Tags are dropped only when the category really changes; picking the same category again
		// keeps the tags already loaded.
		if (!activity.categoryId.equals(activity.currentCategory.getCategory()))
		{
			activity.categoryId = activity.currentCategory.getCategory();
			activity.tags.clear();
		}
		// A fresh bean holding only name, id and tags is saved, so the persisted record is
		// detached from the adapter's object.
		TuziVideoBigCategoryDataBean data = new TuziVideoBigCategoryDataBean();
		data.setName(activity.currentCategory.getName());
		data.setCategory(activity.categoryId);
		data.setTags(activity.currentCategory.getTags());
		new Thread(new SaveCategoryRunnable(this, data)).start();
		activity.tagListAdapter.clearTags();
		activity.tagListAdapter.setSource(activity.currentCategory.getCategory());
		// Large tablets locked to one orientation show tags in a grid adapter; other devices use
		// the list adapter.
		if (ScreenAdapter.getInstance(IControlApplication.getAppContext()).isLargeTablet() && ScreenAdapter.isFixedOrientation()) {
			activity.tagGridAdapter.clearTags();
			activity.tagGridAdapter.setCategory(activity.currentCategory.getCategory());
		} else {
			activity.tagListAdapter.clearTags();
			activity.tagListAdapter.setSource(activity.currentCategory.getCategory());
		}
		activity.loadCategoryData(BaseRemoteActivity.currentVideoSource, activity.currentCategory);
		activity.categoryPopup.dismiss();
		// Posted rather than called directly, so the button image is reset on a later pass of the
		// handler's queue, after the popup has been dismissed.
		activity.delayHandler.post(new SetChooseImageRunnable(this));
	}
}

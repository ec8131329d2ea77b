/*
 * When the category popup is dismissed in any way, sets the activity's category button back to the
 * img_choose_category drawable.
 */
package com.elnotra.ott;

import android.widget.PopupWindow;

import com.assistant.icontrol.R;

/**
 * Restores the category button's icon when the popup closes.
 */
final class CategoryPopupDismissListener implements PopupWindow.OnDismissListener {

	final TuziVideoCategoryListActivity activity;

	CategoryPopupDismissListener(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.categoryButton.setImageResource(R.drawable.img_choose_category);
	}
}

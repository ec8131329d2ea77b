package com.elnotra.ott;

/**
 * Once the category popup shows, its list scrolls to the chosen category.
 */
final class PopupShownRunnable implements Runnable {

	final TuziVideoCategoryListActivity activity;

	PopupShownRunnable(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.categoryListView.setSelection(activity.categoryIndex);
	}
}

package com.elnotra.ott;

/**
 * 切到商店页时刷新: install states follow the box's current apps; an empty store is loaded again.
 */
final class AutoRefreshTask implements Runnable {

	final AppStoreActivity activity;

	AutoRefreshTask(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.listItems.isEmpty()) {
			if (!AppStoreActivity.isLoading) {
				activity.refresh(null);
			}
			return;
		}
		for (AppInfo app : activity.listItems) {
			app.setStatus(AppInfoHelper.getStatus(app));
		}
		activity.adapter.notifyDataSetChanged();
	}
}

package com.elnotra.ott;

/**
 * 延迟加载: a second after start, an empty store (e.g. the first load failed) is loaded again.
 */
final class DelayedLoadTask implements Runnable {

	final AppStoreActivity activity;

	DelayedLoadTask(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.listItems.isEmpty() && !AppStoreActivity.isLoading) {
			activity.refresh(null);
		}
	}
}

package com.elnotra.ott;

import java.util.List;

/**
 * 加载下一页: hands the apps to the store's handler (message 1).
 */
final class LoadMoreCallback implements AppDataCallback {

	final AppStoreActivity activity;

	LoadMoreCallback(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAppsLoaded(List<AppInfo> apps) {
		activity.storeHandler.obtainMessage(1, apps).sendToTarget();
	}
}

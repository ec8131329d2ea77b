package com.elnotra.ott;

import java.util.List;

/**
 * 首次加载: hands the apps to the store's handler (message 0).
 */
final class InitialLoadCallback implements AppDataCallback {

	final AppStoreActivity activity;

	InitialLoadCallback(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAppsLoaded(List<AppInfo> apps) {
		activity.storeHandler.obtainMessage(0, apps).sendToTarget();
	}
}

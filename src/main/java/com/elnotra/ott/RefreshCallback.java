package com.elnotra.ott;

import java.util.List;

/**
 * 切换分类后刷新: hands the apps to the store's handler (message 0).
 */
final class RefreshCallback implements AppDataCallback {

	final AppStoreActivity activity;

	RefreshCallback(AppStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAppsLoaded(List<AppInfo> apps) {
		activity.storeHandler.obtainMessage(0, apps).sendToTarget();
	}
}

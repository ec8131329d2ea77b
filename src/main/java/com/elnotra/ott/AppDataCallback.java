package com.elnotra.ott;

import java.util.List;

/**
 * 商店分页结果回调, called on the loading thread.
 */
public interface AppDataCallback {

	void onAppsLoaded(List<AppInfo> apps);
}
